/*
 * Wraps onClick so subclasses receive onSingleClick only when at least 1000 ms of uptime have
 * passed since the previous tap.
 */
package jp.co.telderel.pocketalice.family.common

import android.os.SystemClock
import android.view.View

/**
 * 本クラスが設定されたビューの連打操作を無視します。
 */
abstract class OnSingleClickListener : View.OnClickListener {

    companion object {
        // 連打とみなす間隔[ms]
        private const val MIN_CLICK_INTERVAL: Long = 1000
    }

    private var lastClickTime: Long = 0

    abstract fun onSingleClick(view: View)

    override fun onClick(view: View) {
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        // The time is updated even for ignored taps. Taps kept under one second apart are
        // therefore all dropped after the first.
        lastClickTime = currentClickTime
        if (elapsedTime < MIN_CLICK_INTERVAL) { /** 連打 */
            return
        }
        onSingleClick(view)
    }

}
