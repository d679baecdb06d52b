package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * 差出人情報の連名リストの1人分のアイテム
 */
data class SenderInfoRenmeiListItem(
    /** 連名番号 */
    val no_renmei: Int?,
    /** 連名（漢字）名 */
    val kj_mei: String?,
    /** 連名（カナ）名 */
    val kn_mei: String?,
    /** 連名（カナ）旧姓 */
    val kn_kyusei: String?,
    /** 連名（数値）年齢 */
    val qn_nenrei: Int?,
    /** 連名（数値）年齢月 */
    val qn_nenrei_tuki: Int?,
)
