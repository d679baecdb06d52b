/*
 * Immutable data payload of a kn_token and five more String fields; every field is required and
 * non-null.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class RequestUpdateSatueiNaiyoParam(
    val kn_token: String,
    val cd_tenpo: String,
    val cd_kokyaku: String,
    val no_satuei: String,
    val ym_satuei: String,
    val kj_naiyo: String
)
