/*
 * Holds one web order response as an immutable value made of scalar codes and strings, nested
 * Response objects, and lists of item entries. Every property is nullable and has no default, so
 * each constructor call must pass all seventeen values. Readers must null-check every property,
 * and equality compares the lists element by element.
 */
package jp.co.telderel.pocketalice.family.data.order_history.entity

data class ResponseWebOrderInfo(
    val no_chumon: String?,
    val fl_downloadable: Int?,
    val okurijo_list: List<ResponseOkurijoListItem>?,
    val kb_order_type: Int?,
    val ym_download_limit: String?,
    val otodokesaki_info: ResponseOtodokesakiInfo?,
    val kb_order_condition: Int?,
    val ym_chumon: String?,
    val kb_uke: Int?,
    val syohin_list: List<ResponseWebSyohinListItem>?,
    val conveni_info: ResponseConveniInfo?,
    val kb_kessai: Int?,
    val kn_download_url: String?,
    val kj_uke_tenpo: String?,
    val hiso_info: ResponseHisoInfo?,
    val kingaku_info: ResponseWebKingakuInfo?,
    val fl_matiuke: Int?
)
