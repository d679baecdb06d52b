/*
 * Runs a one-time migration over temporarily saved cart items. Each item's stored JSON is parsed
 * into a RegisterCartModel, given memorial date and type settings taken from its product or
 * postcard detail, and saved back. migrate merges the migration Completables, runs them on the IO
 * scheduler and reports to the caller's observer on the main thread. A version number in shared
 * preferences gates the work, and it is written only after every item has completed.
 */
package jp.co.telderel.pocketalice.family

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.common.gson.CustomExclusionStrategy
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

class PocketAliceRealmValueMigration(
        private val sharedPreferencesRepository: SharedPreferencesRepository,
        private val storeUseCase: StoreUseCase
) {

    /**
     * Any error from any item reaches the observer's onError and leaves the version unsaved, so
     * the whole migration runs again on the next call.
     */
    fun migrate(completableObserver: DisposableCompletableObserver) {
        val args = mutableListOf<Completable>()
        args.add(migrateTempSaveMemorialAndKichijitu())
        return Completable.merge(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(completableObserver)
    }

    private fun migrateTempSaveMemorialAndKichijitu(): Completable {
        val version = sharedPreferencesRepository.dbTempSaveValueVersion
        // A stored version of 1 or more means this migration already finished, so the work is
        // skipped.
        if (0 < version) {
            return Completable.complete()
        }
        // Items are processed concurrently through flatMapCompletable. Each id is re-fetched as a
        // Maybe, and an empty Maybe completes without any work.
        return storeUseCase.fetchAllTempSaveItems().flatMapCompletable {
            Observable.fromIterable(it).flatMapCompletable { listItem ->
                storeUseCase.fetchTempSaveItemByMaybe(listItem.id).flatMapCompletable { tempSaveItem ->
                    val registerCartModel = Gson().fromJson(tempSaveItem.dataInfo, RegisterCartModel::class.java)
                    // A flow that already contains the edit-memo screen is treated as migrated and
                    // left untouched.
                    if (registerCartModel.storeProductCreationFlow?.getEditMemoScreenContainFlow() != null) {
                        Completable.complete()
                    } else {
                        // returnImaInfo runs on every photo right after parsing, and
                        // getImageInfoByType runs on every photo again just before serializing.
                        registerCartModel?.syohin_list?.forEach {
                            it.photo_list.forEach { photo ->
                                photo.returnImaInfo()
                            }
                        }

                        // first() throws on an empty syohin_list. Exceptions thrown inside these
                        // lambdas become stream errors and fail the whole migration.
                        val syohin = registerCartModel.syohin_list.first()
                        val flow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()
                        var isPostCard = false
                        // Postcards are looked up by cd_size and other products by cd_syohin. The
                        // flag is kept for choosing the options below.
                        val itemDetail = if (flow.isPostCard) {
                            isPostCard = true
                            storeUseCase.getPostCardDetail(syohin.cd_size ?: throw IllegalStateException("cd_sizeが取得できませんでした"), false)
                        } else {
                            storeUseCase.getItemDetail(syohin.cd_syohin ?: throw IllegalStateException("cd_syohinが取得できませんでした"), false)
                        }
                        itemDetail.flatMapCompletable { detail ->
                            val describeArgs = detail.result?.size?.firstOrNull()
                            val memorialPart = describeArgs?.kj_memorial_part ?: ""
                            val memorialDate: Option
                            val memorialType: Option
                            // Postcards take both options from the detail. Other products take
                            // only the date, and their type is fixed to NO_INPUT.
                            if (isPostCard) {
                                memorialDate = Option.getTypeValidate(describeArgs?.fl_kichijitu)
                                memorialType = Option.getTypeValidate(describeArgs?.no_yobi2)
                            } else {
                                memorialDate = Option.getTypeValidate(describeArgs?.fl_kichijitu)
                                memorialType = Option.NO_INPUT
                            }
                            // A placeholder prompt is placed at index 0, ahead of the detail
                            // entries.
                            val memorialDetails = listOf("選択してください") + (describeArgs?.kj_memorial_details ?: listOf())

                            // Nothing to migrate when neither option needs input
                            if (memorialDate == Option.NO_INPUT && memorialType == Option.NO_INPUT) {
                                Completable.complete()
                            } else {
                                // The date prints only if the sender already has a non-empty
                                // ym_kichijitu and the date option is not NO_INPUT. For example,
                                // an empty ym_kichijitu gives false.
                                val isShowAlertKichijitu = syohin.sender_info?.ym_kichijitu?.isNotEmpty() == true

                                val dataSenderMemorial = DataSenderMemorial(
                                        memorialDate,
                                        memorialType,
                                        memorialPart,
                                        memorialDetails,
                                        isShouldPrintKichi = isShowAlertKichijitu && memorialDate != Option.NO_INPUT,
                                        isShouldPrintMemorial = memorialType != Option.NO_INPUT
                                )
                                registerCartModel.dataSenderMemorial = dataSenderMemorial
                                flow.migrateMoreScreenMemorial()
                                registerCartModel.storeProductCreationFlow = flow
                                registerCartModel?.syohin_list?.forEach {
                                    it.photo_list.forEach { photo ->
                                        photo.getImageInfoByType()
                                    }
                                }
                                // Parsing uses a plain Gson, but writing applies
                                // CustomExclusionStrategy, so excluded fields are dropped from the
                                // saved JSON.
                                val json = GsonBuilder().setExclusionStrategies(CustomExclusionStrategy()).create().toJson(registerCartModel)
                                tempSaveItem.dataInfo = json
                                storeUseCase.saveTempOrderItemClone(tempSaveItem)
                            }
                        }
                    }
                }
            }
        }.doOnComplete {
            // This runs only on completion, so a failed run is retried from the start.
            sharedPreferencesRepository.saveDbTempSaveValueVersion(1)
        }
    }
}
