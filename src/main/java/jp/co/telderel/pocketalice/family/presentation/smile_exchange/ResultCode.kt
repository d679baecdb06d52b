/*
 * Holds request code 100 for the smile exchange top screen.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

/**
 * スマイル交換画面にフラッグメントおよびActivityのリクエストコード
 */
class ResultCode {
    companion object {
        const val SMILE_EXCHANGE_TOP = 100
    }
}
