/*
 * Wraps a nullable result whose only field is a list of sizes.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StorePostcardDaihyoModel (
    var result: StorePostcardDaihyoResultModel?,
)
