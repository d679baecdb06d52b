/*
 * Base presenter for store-flow screens that hands temporary-order saving and loading to a
 * StoreUseCase. saveTempOrderItem subscriptions are collected in disposablesB, and stop clears
 * them. initPref must run before sharedPreferencesRepository is used, and the repository stays
 * null when the app context is null. getTempSaveItem fetches the saved record on the IO scheduler
 * and turns its JSON into a RegisterCartModel.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.util.Log

import com.google.gson.Gson

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.StoreFlowBasePresenter

abstract class BaseStoreFlowPresenter(private val storeUseCaseBase: StoreUseCase)
    : StoreFlowBasePresenter {

    var sharedPreferencesRepository: SharedPreferencesRepository? = null
    val disposablesB: CompositeDisposable = CompositeDisposable()

    override fun start() {}

    override fun stop() {
        // clear disposes the current subscriptions but keeps the container usable for later saves.
        disposablesB.clear()
    }

    override fun initPref() {
        val currentContext = PocketAliceApp.sContext
        sharedPreferencesRepository =
                currentContext?.run { SharedPreferencesRepositoryImpl(this) }

    }

    override fun saveTempOrderItem(lastStepActivity: String) {
        val subscriber = object : DisposableCompletableObserver() {
            override fun onComplete() {
                // nothing to do here
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
            }
        }
        // The subscriber is added before subscribing so that stop can cancel a save still in
        // progress. Failures are only logged.
        disposablesB.add(subscriber)
        storeUseCaseBase.saveTempOrderItem(lastStepActivity).subscribe(subscriber)
    }

    /**
     * The JSON parsing in map runs on the main thread, because observeOn comes before it.
     */
    override fun getTempSaveItem(tempSaveId: String): Single<RegisterCartModel> {
        return storeUseCaseBase.fetchTempSaveItem(tempSaveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    val gson = Gson().fromJson(it.dataInfo, RegisterCartModel::class.java)
                    // Calls returnImaInfo on every photo of every product after parsing. A null
                    // model or a null syohin_list skips this loop.
                    gson?.syohin_list?.forEach { item ->
                        item.photo_list.forEach { item ->
                            item.returnImaInfo()
                        }
                    }

                    Log.d("TAG", "OUT")
                    gson
                }
    }

}
