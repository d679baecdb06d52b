package jp.co.telderel.pocketalice.family.data.store.entity

/**
 * 宛先住所
 * @property no_yubin 郵便番号
 * @property kj_jusyo1 住所1
 * @property kj_jusyo2 住所2
 * @property kj_jusyo3 住所3
 * @property kj_company 会社名
 * @property kj_department 部署
 * @property kj_position 役職
 * @property kj_sei1 顧客 漢字姓
 * @property kj_mei1 顧客 漢字名
 * @property kn_sei1 顧客 カナ姓
 * @property kn_mei1 顧客 カナ名
 * @property kj_title1 敬称1
 * @property kj_sei2 連名（漢字姓）
 * @property kj_mei2 連名（漢字名）
 * @property kj_title2 敬称2
 * @property kj_sei3 連名（漢字姓）
 * @property kj_mei3 連名（漢字名）
 * @property kj_title3 敬称3
 * @property kj_sei4 連名（漢字姓）
 * @property kj_mei4 連名（漢字名）
 * @property kj_title4 敬称4
 * @property no_order_sakusei 作成順
 * @property no_tel 電話番号
 * @property fl_duplicate 重複ﾌﾗｸﾞ
 * @property no_atesaki 宛先No.
 */
data class ReceiverAddress (
    val no_atesaki: String?,
    val no_yubin: String?,
    val kj_jusyo1: String?,
    val kj_jusyo2: String?,
    val kj_jusyo3: String?,
    val kj_company: String?,
    val kj_department: String?,
    val kj_position: String?,
    val kj_sei1: String?,
    val kj_mei1: String?,
    val kn_sei1: String?,
    val kn_mei1: String?,
    val kj_title1: String?,
    val kj_sei2: String?,
    val kj_mei2: String?,
    val kj_title2: String?,
    val kj_sei3: String?,
    val kj_mei3: String?,
    val kj_title3: String?,
    val kj_sei4: String?,
    val kj_mei4: String?,
    val kj_title4: String?,
    val no_order_sakusei: String?,
    val no_tel: String?,
    val fl_duplicate: String?,

    val out_of_sjis_keys: List<OutOfShiftKey>?
)
