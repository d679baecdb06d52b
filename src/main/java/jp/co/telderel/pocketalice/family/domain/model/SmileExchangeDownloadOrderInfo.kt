package jp.co.telderel.pocketalice.family.domain.model

/**
 * スマイルによる写真DL申し込み情報
 */
data class SmileExchangeDownloadOrderInfo(
    val cosumedPoint: Int,
    val orderNo: Long
)
