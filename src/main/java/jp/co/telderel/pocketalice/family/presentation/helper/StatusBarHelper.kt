/*
 * Gives a status bar height in pixels. It returns the public cached field when it holds a positive
 * value, and otherwise reads the platform's "status_bar_height" dimension; the value read is not
 * stored back.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.content.Context

object StatusBarHelper {

    var statusBarHeightByDisplayFrame = 0
    fun getStatusBarHeight(c: Context): Int {
        // キャッシュされた結果を返す
        statusBarHeightByDisplayFrame.let {
            if (it > 0) {
                return it
            }
        }

        // キャッシュされた結果がない場合リソースから取得を試みる
        val resourceId: Int =
            c.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is absent, so the result is 0 in that case.
        return if (resourceId > 0) {
            c.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

}
