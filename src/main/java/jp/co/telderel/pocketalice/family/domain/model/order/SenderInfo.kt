package jp.co.telderel.pocketalice.family.domain.model.order

/**
 * 差出人情報
 */
data class SenderInfo(
    /** 郵便番号 */
    val no_yubin: String?,
    /** 住所1 */
    val kj_jusyo1: String?,
    /** 住所2 */
    val kj_jusyo2: String?,
    /** 住所3 */
    val kj_jusyo3: String?,
    /** 電話番号1 */
    val no_tel1: String?,
    /** 電話番号1種別 */
    val kb_tel1: Int?,
    /** 電話番号2 */
    val no_tel2: String?,
    /** 電話番号2種別 */
    val kb_tel2: Int?,
    /** メールアドレス */
    val kn_mail: String?,
    /** 差出人姓 */
    val kj_sei: String?,
    /** 吉日日付（年月） */
    val ym_kichijitu: String?,
    /** 吉日の補足区分 */
    val kb_kichijitu_suffix: Int?,
    /** 連名情報 */
    val renmei_list: List<SenderInfoRenmeiListItem>?,

    /** 差出人ファイルコード */
    val cd_sender_file: String?,
)
