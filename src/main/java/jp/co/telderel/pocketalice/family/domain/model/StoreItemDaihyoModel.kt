/*
 * Wraps one nullable result, so readers must handle its absence.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreItemDaihyoModel(
    var result: StoreItemDaihyoResultModel?
)
