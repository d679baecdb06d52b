package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * 連名リスト
 */
data class ResponseSenderInfoRenmeiListItem(
    /**
     * 連名一連番号
     */
    val no_renmei: Int?,
    /**
     * 連名氏名
     */
    val kj_mei: String?,
    /**
     * 連名氏名カナ
     */
    val kn_mei: String?,
    /**
     * 連名旧姓
     */
    val kn_kyusei: String?,
    /**
     * 連名年齢
     */
    val qn_nenrei: Int?,
    /**
     * 連名月齢
     */
    val qn_nenrei_tuki: Int?
)
