/*
 * Holds one mutable StoreCartMeisaiResultModel as its result, which may be null.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreCartMeisaiModel(
    var result: StoreCartMeisaiResultModel?
)
