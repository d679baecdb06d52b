/*
 * Declares loading a StoreCategoryItemListModel from an optional product code and SKU, delivered
 * asynchronously to the given observer.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel

interface StoreItemListUseCase {
    fun getCategoryListForMyHistoryPhoto(posCdSyohin: Int?, cdSku: Long?, subscriber: SingleObserver<StoreCategoryItemListModel>)
}
