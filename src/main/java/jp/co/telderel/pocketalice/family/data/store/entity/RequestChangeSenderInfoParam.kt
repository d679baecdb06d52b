/*
 * Carries a sender's postal code, three address lines, two phone numbers each with its kb_tel
 * value, mail, kj_sei, ym_kichijitu and a SenderInfoRenmei list; every field is nullable and none
 * has a default.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestChangeSenderInfoParam(
        val kn_token: String?,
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
