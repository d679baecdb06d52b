/*
 * Holds the parameters of one request as a data class, with value equality and copy() generated
 * from the constructor properties.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

/**
 * kn_token must be passed but may be null, the six contact fields default to null and may be
 * omitted, and the last eight strings are required and non-null.
 */
data class RequestGetHareImageParam(
        val kn_token: String?,

        val cd_invitation: String? = null,
        val kj_sei: String? = null,
        val kj_mei: String? = null,
        val no_tel1: String? = null,
        val no_tel2: String? = null,
        val no_tel3: String? = null,

        val cd_kokyaku: String,
        val picture_type: String,
        val resolution: String,
        val no_dp: String,
        val ym_satuei: String,
        val no_studio: String,
        val no_koma: String,
        val no_satuei: String
)
