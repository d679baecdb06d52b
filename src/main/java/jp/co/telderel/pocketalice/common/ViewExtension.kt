/*
 * View helpers: show switches between VISIBLE and GONE, so a hidden view takes no layout space,
 * and click installs a SafeClickListener with its 1000 ms default.
 */
package jp.co.telderel.pocketalice.common

import android.view.View

fun View.show(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
fun View.click(onSafeClick: (View) -> Unit){
    this.setOnClickListener(SafeClickListener{
        onSafeClick(it)
    })
}
