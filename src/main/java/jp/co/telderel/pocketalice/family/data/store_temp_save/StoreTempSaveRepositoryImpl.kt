/*
 * Stores and loads unfinished store item drafts in Realm, copying each field between the domain
 * StoreItemTempSave and the StoreItemTempSaveForRealm entity. Each query runs inside a
 * RealmSingleObservable or RealmCompletableObservable block, and most chains subscribe on the io
 * scheduler. The Completables from save, delete and deleteAll deliver their results on the Android
 * main thread. Listing all drafts also purges expired ones by calling delete for each one, so
 * those drafts lose both their row and their thumbnail file. The two lookups by id return an empty
 * Maybe when no row has that id.
 */
package jp.co.telderel.pocketalice.family.data.store_temp_save

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Sort
import jp.co.telderel.pocketalice.family.common.FileUtils
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.realm.RealmCompletableObservable
import jp.co.telderel.pocketalice.family.data.realm.RealmSingleObservable
import jp.co.telderel.pocketalice.family.data.realm.entity.StoreItemTempSaveForRealm
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave

class StoreTempSaveRepositoryImpl : StoreTempSaveRepository {
    override fun save(item: StoreItemTempSave): Completable {
        val realmObject = StoreItemTempSaveForRealm(
                item.id,
                item.cdSyohin,
                item.cdSize,
                item.isPostCard,
                item.categoryItemSelected,
                item.stepIndex,
                item.lastStepActivity,
                item.createAt,
                item.updateAt,
                item.dataInfo,
                item.pathThumbnail
        )

        // Looks up the stored draft for the same product, matching post cards on cdSize and other
        // items on cdSyohin. Only a match that also carries the same id is passed on. Otherwise a
        // fresh entity stands in, because the block has to return an object.
        return RealmSingleObservable.create<StoreItemTempSaveForRealm> {
            val itemDB = if (item.isPostCard)
                it.where(StoreItemTempSaveForRealm::class.java).equalTo("cdSize", item.cdSize).findFirst()
            else
                it.where(StoreItemTempSaveForRealm::class.java).equalTo("cdSyohin", item.cdSyohin).findFirst()
            if (itemDB == null || itemDB.id != item.id) {
                StoreItemTempSaveForRealm()
            } else itemDB
        }.subscribeOn(Schedulers.io()).flatMapCompletable {
            // This holds when the lookup returned the stored draft with this id. The stored
            // createAt is then kept, so an update never changes the creation time. A non-empty
            // stored categoryItemSelected also replaces the incoming value.
            if (it.id == item.id) {
                realmObject.id = it.id
                if (it.categoryItemSelected.isNotEmpty())
                    realmObject.categoryItemSelected = it.categoryItemSelected
                realmObject.createAt = it.createAt
            }

            RealmCompletableObservable.create {
                // Inserts the entity, or overwrites the row that has the same primary key.
                it.copyToRealmOrUpdate(realmObject)
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun fetchTempItems(): Observable<StoreItemTempSave> {
        return RealmSingleObservable.create<List<StoreItemTempSaveForRealm>> {
            val items = it.where(StoreItemTempSaveForRealm::class.java).findAll()
            items.toList();

        }.subscribeOn(Schedulers.io()).flatMapObservable {
            // Expired drafts are removed first, so subscribers get only the remaining drafts, each
            // mapped to the domain model, and then onComplete. No observeOn is applied, so items
            // are emitted on the thread that delivered the query result.
            Observable.create<StoreItemTempSave> { observable ->
                val allTempSave = checkRemoveTempSaveOutOffDate(it)
                allTempSave.forEach { itemTemp ->
                    observable.onNext(
                            StoreItemTempSave(
                                    itemTemp.id,
                                    itemTemp.cdSyohin,
                                    itemTemp.cdSize,
                                    itemTemp.isPostCard,
                                    itemTemp.categoryItemSelected,
                                    itemTemp.stepIndex,
                                    itemTemp.lastStepActivity,
                                    itemTemp.createAt,
                                    itemTemp.updateAt,
                                    itemTemp.dataInfo,
                                    itemTemp.pathThumbnail
                            )
                    )
                }
                observable.onComplete()
            }
        }
    }

    // Deletes temp saves whose expiry (30 days after the last update) has passed and returns the rest
    private fun checkRemoveTempSaveOutOffDate(allTempSave: List<StoreItemTempSaveForRealm>): List<StoreItemTempSaveForRealm> {
        val listNeedIgnored = arrayListOf<StoreItemTempSaveForRealm>()
        allTempSave.forEach {
            val updateDate = DateUtil.toDateString(it.updateAt, "yyyyMMddHHmmssSSS", "yyyyMMdd")
            val yyyyMMdd = DateUtil.convertYYYYMMDD(updateDate)
            val tempSaveExpireDate = DateUtil.getTempSaveExpireDate(yyyyMMdd, 30)
            val diffDate = DateUtil.diffDaysFromNow(tempSaveExpireDate)
            // A negative day count from now to the expiry date marks the draft for removal.
            if (diffDate < 0) {
                listNeedIgnored.add(it)
            }
        }

        // When nothing expired, the input list is returned as it is. Otherwise a copy is built and
        // trimmed, so the caller's list is left unchanged.
        var allTempSaveNew: List<StoreItemTempSaveForRealm> = allTempSave
        if (listNeedIgnored.isNotEmpty()) {
            val list = arrayListOf<StoreItemTempSaveForRealm>()
            list.addAll(allTempSave)
            listNeedIgnored.forEach {
                // Each delete is subscribed without waiting. The returned list leaves the draft
                // out even if the Realm delete and file removal finish later or fail.
                delete(it.id).subscribe()
                list.remove(it)
            }
            allTempSaveNew = list
        }
        return allTempSaveNew
    }

    override fun fetchTempItem(tempSaveId: String): Maybe<StoreItemTempSave> {
        // Falls back to a fresh entity when no row has this id, because the block has to produce
        // an object.
        return RealmSingleObservable.create<StoreItemTempSaveForRealm> {
            it.where(StoreItemTempSaveForRealm::class.java).equalTo("id", tempSaveId).findFirst()
                    ?: StoreItemTempSaveForRealm()
        }.subscribeOn(Schedulers.io()).flatMapMaybe {
            // An entity with an empty id and both codes at -1 counts as the not-found marker and
            // becomes Maybe.empty(). Any other entity is mapped to the domain model.
            if (it.id.isEmpty() && it.cdSyohin == -1 && it.cdSize == -1)
                Maybe.empty()
            else
                Maybe.just(
                        StoreItemTempSave(
                                it.id,
                                it.cdSyohin,
                                it.cdSize,
                                it.isPostCard,
                                it.categoryItemSelected,
                                it.stepIndex,
                                it.lastStepActivity,
                                it.createAt,
                                it.updateAt,
                                it.dataInfo,
                                it.pathThumbnail
                        )
                )

        }
    }

    /**
     * Uses the same lookup and the same empty-result rule as fetchTempItem, written with an
     * explicit null check.
     */
    override fun fetchTempItemMayBe(tempSaveId: String): Maybe<StoreItemTempSave> {
        return RealmSingleObservable.create<StoreItemTempSaveForRealm> {
            val result = it.where(StoreItemTempSaveForRealm::class.java).equalTo("id", tempSaveId).findFirst()
            if (result != null) result
            else StoreItemTempSaveForRealm()
        }.subscribeOn(Schedulers.io()).flatMapMaybe {
            if (it.id.isEmpty() && it.cdSyohin == -1 && it.cdSize == -1)
                Maybe.empty()
            else
                Maybe.just(
                        StoreItemTempSave(
                                it.id,
                                it.cdSyohin,
                                it.cdSize,
                                it.isPostCard,
                                it.categoryItemSelected,
                                it.stepIndex,
                                it.lastStepActivity,
                                it.createAt,
                                it.updateAt,
                                it.dataInfo,
                                it.pathThumbnail
                        )
                )
        }
    }

    override fun delete(tempSaveId: String): Completable {
        return RealmCompletableObservable.create {
            val item = it.where(StoreItemTempSaveForRealm::class.java).equalTo("id", tempSaveId).findFirst()
            // The thumbnail file is deleted before the row, while pathThumbnail can still be read
            // from the live object. An unknown id touches neither, and the Completable still
            // completes.
            item?.pathThumbnail?.let { path -> FileUtils.deleteThumbnailPath(path) }
            item?.deleteFromRealm()
            Log.i("REMOVE_REALM::::", "DONE")
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteAll(): Completable {
        return RealmCompletableObservable.create {
            val all = it.where(StoreItemTempSaveForRealm::class.java).findAll()
            val listPath = ArrayList<String>()
            // Paths are collected before deleteAllFromRealm, because deleted Realm objects become
            // invalid. Every thumbnail file is then removed before the rows.
            all.forEach { itemTemp -> listPath.add(itemTemp.pathThumbnail) }
            listPath.forEach { path -> FileUtils.deleteThumbnailPath(path) }
            all.deleteAllFromRealm()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun getLastId(): Single<String> {
        return RealmSingleObservable.create<String> {
            // Sorts on id in descending order, comparing the strings rather than numbers, and
            // takes the first. With no drafts stored the result is "_0".
            val item = it.where(StoreItemTempSaveForRealm::class.java).sort("id", Sort.DESCENDING).findFirst()
            item?.id ?: "_0"
        }
    }
}
