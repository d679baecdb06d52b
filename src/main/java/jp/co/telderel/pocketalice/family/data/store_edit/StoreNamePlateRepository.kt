/*
 * Declares a name plate lookup keyed by cd_syohin and kb_hyoji_tenpo that yields a single
 * ResponseItemPlateResult as a Single.
 */
package jp.co.telderel.pocketalice.family.data.store_edit

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.store_edit.entity.ResponseItemPlateResult

interface StoreNamePlateRepository {
    fun getNamePlateInfo(cd_syohin: Int, kb_hyoji_tenpo: Int): Single<ResponseItemPlateResult>
}
