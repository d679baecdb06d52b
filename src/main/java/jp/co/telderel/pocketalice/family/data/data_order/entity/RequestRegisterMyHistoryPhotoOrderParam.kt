/*
 * Immutable data payload that pairs a kn_token with a list of MyPhotoHistorySyohin entries.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class RequestRegisterMyHistoryPhotoOrderParam(
    val kn_token: String,
    val syohin_list: List<MyPhotoHistorySyohin>
)
