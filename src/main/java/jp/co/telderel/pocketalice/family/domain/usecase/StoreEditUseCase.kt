/*
 * Declares the store name-plate operations: recording a no-print choice or an edit result on the
 * cart, and loading a product's plate definitions asynchronously.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.NamePlateEditResult
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel

interface StoreEditUseCase {
    fun saveNamePlateNoPrint(cdNamePlate: Int)

    fun saveNamePlateEditResult(editResult: NamePlateEditResult)

    fun getNamePlateList(cd_syohin: Int, subscriber: SingleObserver<StoreNamePlateModel>)
}
