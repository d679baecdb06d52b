/*
 * Presenter for a screen listing favorite items and temporarily saved cart drafts. It marks
 * entries as new from a day count, and it can reload a saved draft into the in-memory cart.
 * start() fetches an ini key into specifiedNumberOfDays, and every isNewItem call here reads that
 * field; GetIniKeySubscriber re-flags a temp-save list that loaded before the key arrived.
 * Restoring a draft runs checkProductAvailable, then getTempSave, then checkHareImageAvailable,
 * which writes the draft to AppMemoryCachedRepository and hands it to the view. Observers
 * registered in disposableList are disposed by stop().
 */
package jp.co.telderel.pocketalice.family.presentation.favorite

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceRealmValueMigration
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.StringExtension
import jp.co.telderel.pocketalice.family.common.gson.CustomExclusionStrategy
import jp.co.telderel.pocketalice.family.common.isNewItem
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.favorite.FavoriteItemListModel
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveItemResponse
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

import org.json.JSONObject

class FavoriteListPresenter @Inject constructor(
    val mView: FavoriteListContract.View,
    val storeListUseCase: StoreUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    val favoriteListUseCase: FavoriteListUseCase,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    val keImageUseCase: KeImageUseCase,
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val hareImageUseCase: HareImageUseCase
) : FavoriteListContract.Presenter {
    /**
     * Stays 0 until the ini key returns a non-empty string. Favorites and temp saves flagged
     * before then use 0.
     */
    var specifiedNumberOfDays: Int = 0
    /**
     * Filled by several methods on each call and emptied only by stop(), so repeated loads keep
     * adding observers until then.
     */
    val disposableList: MutableList<Disposable> = ArrayList()
    /**
     * The last joined temp-save list, with postcards first. It is kept so GetIniKeySubscriber can
     * recompute isNew and send it to the view again.
     */
    var tempsaveList: List<TempSaveItemResponse> = ArrayList()

    override fun start() {
        // The result goes to GetIniKeySubscriber, which calls initReady on both success and error.
        storeListUseCase.getIniKey(Constants.EsSymtemIniKey.WEB_SYOHIN_NEW.rawValue, GetIniKeySubscriber())
    }

    override fun stop() {
        disposableList.forEach { disposable ->
            disposable.dispose()
        }
        // Clearing after disposing keeps a second stop() from touching the same observers and
        // stops the list from holding finished ones.
        disposableList.clear()
    }

    override fun updateFavorite(
        cdUpdateFavorite: Int?,
        kbUpdate: Int,
        isPostCard: Boolean,
        isDeleteAll: Boolean
    ) {
        // The subscriber does nothing on completion and shows the API error modal on failure. It
        // is not added to disposableList.
        favoriteListUseCase.updateFavorite(
            cdUpdateFavorite,
            kbUpdate,
            isPostCard,
            isDeleteAll,
            UpdateFavoriteSubscriber()
        )
    }

    override fun getListDisplayFlag(): Boolean {
        return storeListUseCase.listDisplayFlag
    }

    override fun saveListDisplayFlag(isListDisplay: Boolean) {
        storeListUseCase.saveListDisplayFlag(isListDisplay)
    }

    // Reads "kj_size" from the raw JSON, or returns "" when it is missing or invalid
    private fun getKjSizeFromJson(categoryData: String): String {
        return try {
            val jsonObject = JSONObject(categoryData)
            jsonObject.getString("kj_size")
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Two stages. The value migration runs first, and only its onComplete fetches all temp saves
     * on the io scheduler, with results observed on the main thread.
     */
    override fun getListTempSave() {
        val fetchTempSaveItemSubscriber: DisposableSingleObserver<List<StoreItemTempSave>> =
            object : DisposableSingleObserver<List<StoreItemTempSave>>() {
                override fun onSuccess(value: List<StoreItemTempSave>) {
                    val postcardTempSaveList: ArrayList<TempSaveItemResponse> = ArrayList()
                    val itemTempSaveList: ArrayList<TempSaveItemResponse> = ArrayList()
                    // Each entry's categoryItemSelected JSON is parsed as a postcard or an item
                    // model depending on isPostCard. Entries whose JSON parses to null are dropped
                    // from the list.
                    value.forEach { tempSave ->
                        if (tempSave.isPostCard) {
                            val storePostCard = Gson().fromJson(
                                tempSave.categoryItemSelected, StorePostCardListRowModel::class.java
                            )

                            if (storePostCard != null) {
                                var kjSize = ""
                                // The raw-JSON fallback runs only when both kjSize and kjSyohin
                                // are null or empty. For example, kjSize "" with kjSyohin null
                                // reads "kj_size" from the JSON, while kjSyohin "x" passes "" to
                                // the mapper.
                                if (storePostCard.kjSize.isNullOrEmpty() &&
                                        storePostCard.kjSyohin.isNullOrEmpty()) {
                                    kjSize = getKjSizeFromJson(tempSave.categoryItemSelected)
                                }

                                postcardTempSaveList.add(
                                    TempSaveMapper.fromPostCardModel(
                                        tempSave.id, storePostCard,
                                        tempSave.updateAt,
                                        tempSave.pathThumbnail, kjSize
                                    )
                                )
                            }
                        } else {
                            val storeItem = Gson().fromJson(tempSave.categoryItemSelected,
                                StoreItemListRowModel::class.java)

                            if (storeItem != null) {
                                itemTempSaveList.add(
                                    TempSaveMapper.fromItemModel(tempSave.id, storeItem,
                                        tempSave.updateAt, tempSave.pathThumbnail)
                                )
                            }
                        }
                    }

                    // Join tempSaves (postcard + item)
                    tempsaveList = postcardTempSaveList + itemTempSaveList
                    // Flags use the current day count. If the ini key has not arrived yet,
                    // GetIniKeySubscriber recomputes them later.
                    for (item in tempsaveList) {
                        item.isNew = isNewItem(
                            item.ymYukouStart,
                            specifiedNumberOfDays
                        )
                    }
                    // The view receives every postcard entry ahead of every item entry, whatever
                    // their save times.
                    mView.setTempSaveList(tempsaveList as ArrayList<TempSaveItemResponse>)
                }

                override fun onError(error: Throwable) {
                    Log.e(this::class.simpleName, error.message, error)
                    mView.showFailedApiModal(error)
                }
            }

        // The fetch is started only from onComplete. On error nothing is fetched and the view is
        // not told.
        val deleteTempSaveImageSubscriber: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                storeListUseCase.fetchAllTempSaveItems()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fetchTempSaveItemSubscriber)
            }

            override fun onError(error: Throwable) {
            }
        }
        // Both stages are registered before the migration starts, so stop() can cancel either the
        // migration callback or the pending fetch.
        disposableList.add(deleteTempSaveImageSubscriber)
        disposableList.add(fetchTempSaveItemSubscriber)
        // The migration completes through deleteTempSaveImageSubscriber, which starts the next
        // stage.
        val migration = PocketAliceRealmValueMigration(sharedPreferencesRepository, storeListUseCase)
        migration.migrate(deleteTempSaveImageSubscriber)
    }

    override fun getListFavorite() {
        favoriteListUseCase.getFavoriteList(GetItemListFavoriteSubscriber())
    }

    override fun removeItemTempSave(tempSaveId: String) {
        // On success the view removes the row itself; the list is not reloaded here.
        val removeTempSaveSubscriber: DisposableCompletableObserver = object : DisposableCompletableObserver() {
                override fun onComplete() {
                    mView.removeItemTempSaveSuccess()
                }

                override fun onError(error: Throwable) {
                    Log.e(this::class.simpleName, error.message, error)
                    mView.showFailedApiModal(error)
                }
            }

        disposableList.add(removeTempSaveSubscriber)
        // No subscribeOn or observeOn is applied, so the callbacks run on whatever thread the
        // returned Completable signals on.
        storeListUseCase.removeTempSaveItem(tempSaveId)
            .subscribe(removeTempSaveSubscriber)

    }

    /**
     * Loads one draft and passes its parsed cart to checkHareImageAvailable. This observer is not
     * added to disposableList.
     */
    override fun getTempSave(tempSaveId: String) {
        val getTempSaveSubscriber: DisposableSingleObserver<StoreItemTempSave> =
            object : DisposableSingleObserver<StoreItemTempSave>() {
                override fun onSuccess(value: StoreItemTempSave) {
                    // dataInfo holds the cart as JSON; its parsed RegisterCartModel is what the
                    // rest of the restore works on.
                    val registerCartModel = Gson().fromJson(value.dataInfo, RegisterCartModel::class.java)
                    checkHareImageAvailable(registerCartModel, value)
                }

                override fun onError(error: Throwable) {
                    Log.e(this::class.simpleName, error.message, error)
                    mView.showFailedApiModal(error)
                }
            }

        // If fetchTempSaveItem returns null, the safe calls skip the subscription and neither
        // callback reaches the view.
        storeListUseCase.fetchTempSaveItem(tempSaveId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(getTempSaveSubscriber)
    }

    /**
     * Entry point for restoring a cart; the draft is restored only if its stored images still
     * exist.
     */
    override fun checkHareImageAvailable(
        registerCartModel: RegisterCartModel,
        t: StoreItemTempSave
    ) {
        // Gathers every non-null hareInfo across all photos of all syohin. For example, photos [a,
        // null] and [b] give [a, b].
        val listHareInfo: MutableList<HareInfo> = ArrayList()
        registerCartModel.syohin_list.forEach {
            it.photo_list.mapNotNull { photo ->
                photo.hareInfo
            }.apply {
                listHareInfo.addAll(this)
            }
        }
        // There is no scheduler switch here, so onSuccess runs on the thread the use case's Single
        // emits on.
        hareImageUseCase.isExistedHareImageFromKey(listHareInfo)
            .subscribe(object : DisposableSingleObserver<Boolean>() {
                override fun onSuccess(isExisted: Boolean) {
                    if (isExisted){
                        // The model is stamped with the draft id and thumbnail file name, and each
                        // photo runs returnImaInfo, all before serializing. The saved JSON
                        // therefore includes these changes.
                        registerCartModel.tempSaveId = t.id
                        registerCartModel.thumbnailFileName =
                            with(StringExtension) { t.pathThumbnail.getFileNameFromPath() }
                        registerCartModel.syohin_list.forEach {
                            it.photo_list.forEach { photo ->
                                photo.returnImaInfo()
                            }
                        }
                        // CustomExclusionStrategy decides which fields are left out of the
                        // snapshot stored as temp-save screen data.
                        val screenData = GsonBuilder().setExclusionStrategies(CustomExclusionStrategy())
                            .create()
                            .toJson(registerCartModel)
                        appMemoryCachedRepository.saveTempSaveScreenData(screenData)
                        // The same model object, not the JSON, is stored as the register cart
                        // before the view checks the nenga alert.
                        restoreRegisterCartFromTempSave(registerCartModel)
                        mView.checkAndShowNengaAlert(registerCartModel)
                    }else {
                        // Nothing is cached when any image is reported missing.
                        mView.showTempSaveNotAvailableHareImage()
                    }
                }
                override fun onError(e: Throwable) {
                    mView.showFailedApiModal(e)
                }
            })
    }

    override fun restoreRegisterCartFromTempSave(registerCartModel: RegisterCartModel) {
        appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)
    }
    /**
     * Completion only writes a log entry; failure shows the API error modal.
     */
    fun removeAllKeImage(){
        val removeAllKeImageSubscriber: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                Log.e("removeAllKeImage:::",  "Done")
            }

            override fun onError(error: Throwable) {
                Log.e(this::class.simpleName, error.message, error)
                mView.showFailedApiModal(error)
            }
        }
        disposableList.add(removeAllKeImageSubscriber)
        keImageUseCase.deleteAllKeImage().subscribe(removeAllKeImageSubscriber)
    }
    /**
     * After every temp save is deleted, the ke images are cleared and the list is reloaded, which
     * runs the migration again.
     */
    override fun removeAllTempSave() {
        val deleteTempSaveImageSubscriber: DisposableCompletableObserver = object : DisposableCompletableObserver() {
            override fun onComplete() {
                Log.i("removeAllTempSave:::",  "Done")
                // The image deletion is started but not waited for; getListTempSave begins right
                // after it.
                removeAllKeImage()
                getListTempSave()
            }

            override fun onError(error: Throwable) {
                Log.e(this::class.simpleName, error.message, error)
                mView.showFailedApiModal(error)
            }
        }
        disposableList.add(deleteTempSaveImageSubscriber)
        storeListUseCase.deleteAllTempSave().subscribe(deleteTempSaveImageSubscriber)
    }

    /**
     * Stores the JSON string for a selected temp-save entry through the store use case.
     */
    override fun cacheCategorySelected(categoryData: String) {
        storeListUseCase.cacheCategoryItemSelected(categoryData)
    }

    /**
     * Checks that the draft's product still exists before restoring it. Postcards are looked up by
     * cdSize and items by cdSyohin.
     */
    override fun checkProductAvailable(item: TempSaveItemResponse) {
        val storeDetailSubscriber: DisposableSingleObserver<StoreItemDetailModel> =
            object : DisposableSingleObserver<StoreItemDetailModel>() {
                override fun onSuccess(value: StoreItemDetailModel) {
                    Log.d(javaClass.simpleName, "onSuccess")
                    // Missing result lists count as empty. The product is treated as removed only
                    // when both syohin and size are empty; either one non-empty lets the restore
                    // continue.
                    val itemList = value.result?.syohin ?: emptyList()
                    val size = value.result?.size ?: emptyList()
                    if (itemList.isEmpty() && size.isEmpty()) {
                        mView.showTempSaveRemoved()
                    } else {
                        // The whole TempSaveItemResponse is cached as JSON before the draft is
                        // fetched by id.
                        val itemSelectedJson = Gson().toJson(item)
                        cacheCategorySelected(itemSelectedJson)
                        getTempSave(item.id)
                    }
                }

                override fun onError(error: Throwable) {
                    Log.e(javaClass.simpleName, "onError", error)
                    mView.showFailedApiModal(error)
                }
            }
        disposableList.add(storeDetailSubscriber)
        if (item.isPostCard) {
            // A null code skips the request, so neither callback fires and the view gets no
            // response.
            item.cdSize?.toInt()?.also {
                storeListUseCase.getPostCardDetail(it, storeDetailSubscriber)
            }
        } else {
            item.cdSyohin?.toInt()?.also {
                storeListUseCase.getItemDetail(it, storeDetailSubscriber)
            }
        }
    }

    /**
     * The tab index is kept by the favorite use case and read back by getFavoriteTempSaveTabIndex.
     */
    override fun saveFavoriteTempSaveTabIndex(index: Int) {
        favoriteListUseCase.setFavoriteTempSaveIndex(index)
    }

    override fun getFavoriteTempSaveTabIndex(): Int {
        return favoriteListUseCase.getFavoriteTempSaveIndex()
    }

    /**
     * Returns the stored state of the nenga alert "do not show" check.
     */
    override fun showNengaAlertIgnored(): Boolean {
        return sharedPreferencesRepository.isNotShowNengaAlertChecked()
    }

    /**
     * Supplies the day count that marks items as new.
     */
    inner class GetIniKeySubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(value: String) {
            // An empty value leaves specifiedNumberOfDays as it was.
            if (value.isNotEmpty()) {
                specifiedNumberOfDays = value.toInt()
                // The list is re-sent only when it is already loaded. That covers a temp-save load
                // that finished before the key arrived.
                if (tempsaveList.isNotEmpty()) {
                    tempsaveList.forEach {
                        it.isNew = isNewItem(
                            it.ymYukouStart,
                            specifiedNumberOfDays
                        )
                    }
                    mView.setTempSaveList(tempsaveList as ArrayList<TempSaveItemResponse>)
                }
            }
            // initReady is called on success and on failure. A failed ini key lookup is logged and
            // the day count stays as it was.
            mView.initReady()
        }

        override fun onError(error: Throwable) {
            Log.e(javaClass.name, "$error")
            mView.initReady()
        }
    }

    /**
     * Completion does nothing, so the view is not refreshed after a favorite update.
     */
    inner class UpdateFavoriteSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, "$e", e)
            mView.showFailedApiModal(e)
        }
    }

    /**
     * Favorites are flagged with the day count current at load time. Unlike tempsaveList, they are
     * not re-flagged when the ini key arrives later.
     */
    inner class GetItemListFavoriteSubscriber : DisposableSingleObserver<FavoriteItemListModel>() {
        override fun onSuccess(value: FavoriteItemListModel) {
            value.result.forEach {
                it.isNew = isNewItem(
                    it.ymYukouStart,
                    specifiedNumberOfDays
                )
            }
            mView.setFavoriteItemList(value.result)
        }

        override fun onError(error: Throwable) {
            Log.e(javaClass.name, "$error")
            mView.showFailedApiModal(error)
        }

    }
}
