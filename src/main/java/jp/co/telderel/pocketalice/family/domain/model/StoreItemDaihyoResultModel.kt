/*
 * Carries nullable lists of item and size entries, each possibly absent.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreItemDaihyoResultModel(
    var syohin: List<StoreItemDaihyoSyohinModel>?,
    var size: List<StoreItemDaihyoSizeModel>?,
)
