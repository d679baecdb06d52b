/*
 * Holds one record as a data class with no methods of its own: an Int code and String message,
 * then nullable String and Int fields and a family_list of KaiinInfoFamilyListRowModel rows.
 */
package jp.co.telderel.pocketalice.family.domain.model

/**
 * Every property is a nullable var, so each read must handle null, and any holder can reassign
 * fields; the generated equals, hashCode and copy cover all of them, including family_list.
 */
data class KaiinInfoModel (
    var code: Int?,
    var message: String?,
    var kj_kokyaku_mei: String?,
    var kj_kokyaku_sei: String?,
    var kn_kokyaku_mei: String?,
    var kn_kokyaku_sei: String?,
    var no_yubin1: String?,
    var no_yubin2: String?,
    var kj_jusyo1: String?,
    var kj_jusyo2: String?,
    var no_tel1: String?,
    var no_tel2: String?,
    var no_tel3: String?,
    var kn_mail: String?,
    var kb_mail_magazine: Int?,
    var kb_mail_siagari: Int?,
    var kb_mail_data: Int?,
    var kb_mail_alert: Int?,
    var kb_mail_aler_point: Int?,
    var kn_mail1: String?,
    var kn_mail2: String?,
    var kn_mail3: String?,
    var cd_okiniiri_tenpo: Int?,
    var kj_secret_question: String?,
    var kj_secret_answer: String?,
    var family_list: List<KaiinInfoFamilyListRowModel>?,
    var ym_hare_kigen: String?,
    var qn_total_login: Int?,
    var ym_saisyu_login: String?,
    var ym_nyukai: String?,
    var fl_es_kaiin: Int?,
    var fl_demo_user: Int?,
    var kb_hyoji_tenpo: Int?
)
