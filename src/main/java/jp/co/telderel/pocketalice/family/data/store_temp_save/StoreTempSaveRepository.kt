package jp.co.telderel.pocketalice.family.data.store_temp_save

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave

interface StoreTempSaveRepository {

    fun save(item: StoreItemTempSave) : Completable

    fun fetchTempItems() : Observable<StoreItemTempSave>

    fun fetchTempItem(tempSaveId: String): Maybe<StoreItemTempSave>

    fun fetchTempItemMayBe(tempSaveId: String): Maybe<StoreItemTempSave>

    fun delete(tempSaveId: String): Completable

    fun deleteAll(): Completable

    /**
     * Returns the highest stored id in string order, or "_0" when no temp save exists.
     */
    fun getLastId() : Single<String>
}
