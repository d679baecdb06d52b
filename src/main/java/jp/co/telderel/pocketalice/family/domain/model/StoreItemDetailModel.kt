/*
 * Wraps one nullable detail result, so readers must handle its absence.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreItemDetailModel(
    var result: StoreItemDetailResultModel?
)
