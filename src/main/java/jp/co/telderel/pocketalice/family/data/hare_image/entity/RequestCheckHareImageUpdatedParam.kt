/*
 * Immutable parameter set in which only ym_last_check is non-null. kn_token is nullable but has no
 * default, so callers must still pass it, while the other seven fields default to null.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

data class RequestCheckHareImageUpdatedParam(
    val kn_token: String?,
    val ym_last_check: String,
    val cd_invitation: String? = null,
    val kj_sei: String? = null,
    val kj_mei: String? = null,
    val no_tel1: String? = null,
    val no_tel2: String? = null,
    val no_tel3: String? = null,
    val fl_nocache: Int? = null
)
