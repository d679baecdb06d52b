/*
 * Declares Rx operations on temp-saved store items. save, delete and deleteAll return Completable,
 * and fetchTempItems emits each saved item in turn. The single-id fetches return Maybe, which can
 * complete without a value.
 */
package jp.co.telderel.pocketalice.family.data.store_temp_save;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave;

/**
 * The store items saved part-way through their order (temp saves), kept in Realm.
 */
public interface StoreTempSaveRepository {

    Completable save(StoreItemTempSave item);

    Observable<StoreItemTempSave> fetchTempItems();

    Maybe<StoreItemTempSave> fetchTempItem(String tempSaveId);

    Maybe<StoreItemTempSave> fetchTempItemMayBe(String tempSaveId);

    Completable delete(String tempSaveId);

    Completable deleteAll();

    /**
     * Returns the highest stored id in string order, or "_0" when no temp save exists.
     */
    Single<String> getLastId();
}
