package jp.co.telderel.pocketalice.family.data.order_history.entity

/**
 * 送り主情報
 */
data class ResponseSenderInfo(
    /**
     * 郵便番号
     */
    val no_yubin: String?,
    /**
     * 住所１
     */
    val kj_jusyo1: String?,
    /**
     * 住所２
     */
    val kj_jusyo2: String?,
    /**
     * 住所３
     */
    val kj_jusyo3: String?,
    /**
     * 電話番号１
     */
    val no_tel1: String?,
    /**
     * 電話番号種別１
     */
    val kb_tel1: Int?,
    /**
     * 電話番号２
     */
    val no_tel2: String?,
    /**
     * 電話番号種別２
     */
    val kb_tel2: Int?,
    /**
     * メール
     */
    val kn_mail: String?,
    /**
     *氏名_姓
     */
    val kj_sei: String?,
    /**
     * 年月
     */
    val ym_kichijitu: String?,
    /**
     * 記念日付種別
     */
    val kb_kichijitu_suffix: Int?,
    /**
     * 連名リスト
     */
    val renmei_list: List<ResponseSenderInfoRenmeiListItem>?,
    /**
     * 送り主ファイルコード
     */
    val cd_sender_file: String?
)
