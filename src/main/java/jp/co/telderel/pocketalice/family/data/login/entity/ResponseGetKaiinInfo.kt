/*
 * Holds a response whose payload is a Result: a flat record of mostly nullable values plus an
 * optional list of FamilyListItem entries. The outer class passes Result as the type argument of
 * BaseResponse and overrides its result property.
 */
package jp.co.telderel.pocketalice.family.data.login.entity

import jp.co.telderel.pocketalice.family.data.BaseResponse

/**
 * The result property is mutable and nullable, so callers must handle a response that has no
 * payload.
 */
data class ResponseGetKaiinInfo(
    override var result: Result?
) : BaseResponse<ResponseGetKaiinInfo.Result>() {

    /**
     * Every field here is nullable except kb_hyoji_tenpo, a plain Int. The family_list field may
     * be null as well as empty.
     */
    data class Result(
        val qn_total_login: Int?,
        val kb_mail_alert: Int?,
        val kj_secret_question: String?,
        val kb_mail_siagari: Int?,
        val kn_mail: String?,
        val kn_mail1: String?,
        val kn_mail2: String?,
        val kn_mail3: String?,
        val kb_mail_magazine: Int?,
        val fl_demo_user: Int?,
        val kb_hyoji_tenpo: Int,
        val kn_kokyaku_sei: String?,
        val kj_kokyaku_mei: String?,
        val family_list: List<FamilyListItem>?,
        val kb_mail_aler_point: Int?,
        val cd_okiniiri_tenpo: Int?,
        val ym_nyukai: String?,
        val ym_hare_kigen: String?,
        val kb_mail_data: Int?,
        val fl_es_kaiin: Int?,
        val kj_secret_answer: String?,
        val no_yubin1: String?,
        val ym_saisyu_login: String?,
        val no_yubin2: String?,
        val kj_kokyaku_sei: String?,
        val kn_kokyaku_mei: String?,
        val kj_jusyo1: String?,
        val kj_jusyo2: String?,
        val no_tel1: String?,
        val no_tel2: String?,
        val no_tel3: String?
    )

    /**
     * Every field of a family_list entry is nullable, so each one may be absent on its own.
     */
    data class FamilyListItem(
        val kj_kokyaku_mei: String?,
        val kb_seibetu: Int?,
        val kb_zokugara: Int?,
        val eda_no: Int?,
        val ym_tanjo: String?,
        val kn_kokyaku_mei: String?
    )
}
