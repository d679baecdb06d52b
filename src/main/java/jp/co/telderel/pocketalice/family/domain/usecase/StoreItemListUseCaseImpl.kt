/*
 * Looks up the store category item list for a photo history item by matching position across
 * comma-separated system-data lists. The SKU code, or else the product code, is found by its index
 * in one list, and the entry at that same index in the "after" list is used as the category ID for
 * the item request. If both codes are null, the chain fails with IllegalArgumentException. Every
 * outcome, including that error, reaches the given subscriber.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

class StoreItemListUseCaseImpl(val loginUseCase: LoginUseCase,
                               val storeUseCase: StoreUseCase,
                               val systemDataUseCase: SystemDataUseCase) : StoreItemListUseCase {

    override fun getCategoryListForMyHistoryPhoto(posCdSyohin: Int?,
                                          cdSku: Long?,
                                          subscriber: SingleObserver<StoreCategoryItemListModel>) {

        // The position of cdSku / posCdSyohin in its list selects the category ID at the same position
        (if(cdSku != null){
            // The SKU code is checked first, so the product code is used only when cdSku is null.
            systemDataUseCase.searchSystemData(SystemDataParams.MYHISTORYPHOTO_ITEMLIST_CDSKU_ARI).map { systemDataModel ->
                systemDataModel.result.split(",").indexOfFirst {
                    // The match compares strings exactly, so a list entry with spaces around it
                    // does not match.
                    cdSku.toString() == it
                }
            }
        } else if(posCdSyohin != null){
            systemDataUseCase.searchSystemData(SystemDataParams.MYHISTORYPHOTO_ITEMLIST_CDSYOHIN_ARI).map {
                it.result.split(",").indexOfFirst {
                    posCdSyohin.toString() == it
                }
            }
        } else {
            Single.error<Int>(IllegalArgumentException("posCdSyohinとcdSku共に値が入っていませんでした"))
        }).flatMap {targetIndex ->
            systemDataUseCase.searchSystemData(SystemDataParams.MYHISTORYPHOTO_ITEMLIST_AFTER).map {
                // For example, cdSku 123 in the list "100,123" gives index 1, and the after list
                // "5,7" then yields "7". A code not in its list gives index -1, getOrNull returns
                // null, and the non-null assertion below turns that into an error for the
                // subscriber.
                it.result.split(",").getOrNull(targetIndex)
            }
        }.flatMap { categoryId ->
            storeUseCase.getCategoryItemList(categoryId!!.toInt(), 0, null, null, null, null)
        }.subscribe(subscriber)
    }
}
