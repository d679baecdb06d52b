package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 送り主情報取得のレスポンス
 *
 * @param no_yubin 郵便番号
 * @param kj_jusyo1 住所１
 * @param kj_jusyo2 住所２
 * @param kj_jusyo3 住所３
 * @param no_tel1 電話１
 * @param kb_tel1 固定-携帯区分
 * @param no_tel2 電話２
 * @param kb_tel2 固定-携帯区分
 * @param kn_mail メールアドレス
 * @param kj_sei 姓
 * @param ym_kichijitu 吉日
 * @param renmei_list 連名リスト
 */
data class ResponseGetSenderInfoResult(
    val no_yubin: String?,
    val kj_jusyo1: String?,
    val kj_jusyo2: String?,
    val kj_jusyo3: String?,
    val no_tel1: String?,
    val kb_tel1: String?,
    val no_tel2: String?,
    val kb_tel2: String?,
    val kn_mail: String?,
    val kj_sei: String?,
    val ym_kichijitu: String?,
    val renmei_list: List<SenderInfoRenmei>?
)
