/*
 * Wraps a non-negative count of back steps, rejecting negatives on construction; zero doubles as
 * the not-found marker.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.webView_history

class NumberOfBackTimes(val value: Int) {
    init {
        if (value < 0) throw IllegalStateException("0より小さい数値は設定できません。")
    }

    fun isNotFound(): Boolean = value == NOT_FOUND.value

    companion object {
        val NOT_FOUND = NumberOfBackTimes(0)
    }
}
