/*
 * Holds two mutable nullable integers, no_chumon_zenkai and no_dp_zenkai, as one result.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCartMeisaiPostcardAddOrderResultModel(
    var no_chumon_zenkai: Int?,
    var no_dp_zenkai: Int?
)
