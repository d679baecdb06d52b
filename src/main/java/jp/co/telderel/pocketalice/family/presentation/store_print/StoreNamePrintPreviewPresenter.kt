/*
 * Drives the name-print preview screen. It reads an image path setting, asks the store use case to
 * render address images, and then polls two result files per image, reporting progress to the
 * view. It also reloads one address and re-renders it only when the address changed, registers the
 * address list, and loads the selected models. Each request gets an inner observer that is tracked
 * in disposables so that stop can dispose it. makeAtesakiPictures must come first, because it
 * stores imageContentsList and leads to setting urlBase, and polling needs both.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import android.util.Log

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPisctureResult
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase

class StoreNamePrintPreviewPresenter @Inject constructor
    (
    private val activityView: StoreNamePrintPreviewContract.View,
    private val storeUseCase: StoreUseCase,
    private val namePrintUseCase: NamePrintUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    private val systemDataUseCase: SystemDataUseCase,
    private val appMemoryCachedRepository: AppMemoryCachedRepository
) : StoreNamePrintPreviewContract.Presenter {

    // Every observer the presenter creates is added here. stop disposes the entries but does not
    // remove them from the list.
    private var disposables: ArrayList<Disposable> = ArrayList()
    // Set by makeAtesakiPictures. It is read when pictures are requested and again when polling
    // starts, where it is dereferenced with !!.
    private var imageContentsList: List<MakeAtesakiPictureModel>? = null
    private var urlBase: String? = null
    // Stores the list before fetching the path setting. The picture request itself is only sent
    // from handlerResponse, after that fetch succeeds.
    override fun makeAtesakiPictures(imageContentsList: List<MakeAtesakiPictureModel>) {
        this.imageContentsList = imageContentsList
        val disposable = GetImageFilePathSubscriber()
        disposables.add(disposable)
        systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_IMAGE_FILE_PATH, disposable)
    }

    // The copy with a fresh file name becomes the before value compared in handleAddressResponse.
    // That comparison does not look at fileName.
    override fun reloadAddressThenMakeAtesakiPicture(info: MakeAtesakiPictureModel) {
        val model = info.copy(
            fileName = StoreNamePrintUtil.generateAtenaImageFileName(basePresenterUseCase.getToken())
        )

        val disposable = GetAddressSubscriber(model)
        disposables.add(disposable)
        storeUseCase.getReceiverAddressList(disposable)
    }

    // Disposing every tracked observer stops pending request results and the polling stream from
    // reaching the view.
    override fun stop() {
        disposables.forEach { it.dispose() }
    }

    // Runs when the path setting arrives. It fixes urlBase and then requests pictures for the
    // stored list. If no list was stored, nothing is requested.
    private fun handlerResponse(t: SystemDataModel) {

        // atena イメージ画像取得
        if (urlBase == null) {
            // Only the first system data result sets the base. Later calls keep it, and makeURL
            // appends the file name directly, for example base + "a.png". The host is the setting
            // pocketalice.atena.url, the given host being the default.
            urlBase = System.getProperty("pocketalice.atena.url", "https://images.example/assets/atena/") + t.result
        }

        // Passes a copy of the stored list, so the request gets its own list instance.
        imageContentsList?.toList()?.let {
            val disposable = MakeAtesakiPicture()
            disposables.add(disposable)
            storeUseCase.makeAtenaPicture(it, disposable)
        }
    }

    // 宛名画像作成時に実行されるメソッド
    private fun handleResponse(t: MakeAtesakiPisctureResult) {

        // Only a cdResult of 0 starts polling. Any other value, or null, ends the flow here
        // without calling the view.
        t.cdResult?.let {
            if (it == 0) {
                fetchImageFileByIntervalObserver()
            }
        }
    }

    // アドレス取得時に実行されるメソッド
    private fun handleAddressResponse(
        t: List<ReceiverAddress>,
        before: MakeAtesakiPictureModel
    ) {

        // An address that the reloaded list no longer holds (deleted meanwhile, for example) is
        // shown as a failure, as the request's own errors are.
        val after = t.firstOrNull { it.atesakiPictureModel.uniqueId == before.uniqueId }?.atesakiPictureModel
            ?: return activityView.showFailedApiModal(NoSuchElementException())
        // If none of the compared fields differ, the view is left as it is. fontCode and fileName
        // are not part of the comparison.
        if (compareMakeAtesakiPictureModel(before, after)) {
            // 変更なし
            return
        }

        // The new request keeps the font code of before but takes every address field from the
        // reloaded entry. It uses that entry's uniqueId as kanriCode and gets another fresh file
        // name.
        val params = arrayListOf(
            MakeAtesakiPictureModel(
                StoreNamePrintUtil.generateAtenaImageFileName(
                    basePresenterUseCase.getToken()
                ),
                fontCode = before.fontCode,
                zip1 = after.zip1,
                zip2 = after.zip2,
                address1 = after.address1,
                address2 = after.address2,
                address3 = after.address3,
                companyName = after.companyName,
                departmentName = after.departmentName,
                positionName = after.positionName,
                telephoneNumber = after.telephoneNumber,
                seiKana = after.seiKana,
                meiKana = after.meiKana,
                atenaList = after.atenaList,
                kanriCode = after.uniqueId
            )
        )

        // The submitted model is passed to the observer, so the view later receives exactly the
        // model that was rendered.
        val disposable = RemakeAtesakiPicture(params.first())
        disposables.add(disposable)
        storeUseCase.makeAtenaPicture(params, disposable)
    }

    // Returns true only when all thirteen listed fields are equal.
    private fun compareMakeAtesakiPictureModel(
        beforeModel: MakeAtesakiPictureModel,
        afterModel: MakeAtesakiPictureModel
    ): Boolean {
        return beforeModel.address1 == afterModel.address1 &&
                beforeModel.address2 == afterModel.address2 &&
                beforeModel.address3 == afterModel.address3 &&
                beforeModel.zip1 == afterModel.zip1 &&
                beforeModel.zip2 == afterModel.zip2 &&
                beforeModel.companyName == afterModel.companyName &&
                beforeModel.departmentName == afterModel.departmentName &&
                beforeModel.positionName == afterModel.positionName &&
                beforeModel.telephoneNumber == afterModel.telephoneNumber &&
                beforeModel.seiKana == afterModel.seiKana &&
                beforeModel.meiKana == afterModel.meiKana &&
                beforeModel.atenaList == afterModel.atenaList &&
                beforeModel.kanriCode == afterModel.kanriCode
    }

    private fun fetchImageFileByIntervalObserver() {

        val disposable = FetchImageFileByIntervalSubscriber()
        disposables.add(disposable)

        // Emits one Boolean per model. Each model checks its OK and error file URLs together, and
        // flatMapSingle runs the models concurrently, so results arrive in completion order. The
        // stream completes once every model has emitted.
        Observable.fromIterable(imageContentsList!!)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.newThread())
            .flatMapSingle { model ->
                Single.zip(
                    namePrintUseCase.headAtenaOkFile(makeURL(model.fileName ?: "")),
                    namePrintUseCase.headAtenaErrFile(makeURL(model.fileName ?: "")),
                    BiFunction<String, String, Pair<String, String>> { t1, t2 ->
                        Pair(t1, t2)
                    }
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.newThread())
                    .map {
                        // Status codes are compared as the string "200". For example,
                        // ("404","404") throws and is retried, ("200","404") gives true, and
                        // ("404","200") gives false.
                        if (it.first != "200" && it.second != "200") {
                            throw FileNotFoundException()
                        }
                        it.first == "200"
                    }
                    .retryWhen { throwableFlowable ->
                        throwableFlowable.toObservable()
                            .flatMap {
                                // Every error from the two requests or from the check is mapped to
                                // a new 2,000 ms timer. After the timer fires, the zip is
                                // subscribed again, with no limit on the number of rounds.
                                Observable.timer(
                                    2_000L,
                                    TimeUnit.MILLISECONDS
                                )
                            }
                            .toFlowable(BackpressureStrategy.BUFFER)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposable)
    }

    // Plain concatenation with no separator, so urlBase has to end exactly where the file name
    // begins.
    private fun makeURL(fileName: String): String {
        return "$urlBase$fileName"
    }

    // Sends the list the view currently holds. On completion the view moves on first, and then the
    // cached font code is cleared.
    override fun registerAtenaInfo() {
        val disposable = RegisterAtenaInfoSubscriber()
        disposables.add(disposable)
        storeUseCase.registerAtenaInfo(activityView.getReceiverAddressList(), disposable)
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    // The font string goes straight to the use case, and the resulting models are handed to the
    // view unchanged.
    override fun getSelectedAddressUniqueIdList(fontString: String) {

        val disposable = GetSelectedAddressSubscriber()
        disposables.add(disposable)
        namePrintUseCase.fetchMakeAtesakiPictureModel(fontString, disposable)
    }

    override fun start() {}

    // Passes the path setting to handlerResponse. Errors are logged and shown in the failure
    // modal.
    inner class GetImageFilePathSubscriber : DisposableSingleObserver<SystemDataModel>() {
        override fun onSuccess(t: SystemDataModel) {
            handlerResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            // エラーの場合もモーダルを表示
            activityView.showFailedApiModal(e)
        }
    }

    // Result of the batch picture request. A success continues to handleResponse, which may start
    // polling.
    inner class MakeAtesakiPicture : DisposableSingleObserver<MakeAtesakiPisctureResult>() {
        override fun onSuccess(t: MakeAtesakiPisctureResult) {
            handleResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            // エラーの場合もモーダルを表示
            activityView.showFailedApiModal(e)
        }
    }

    inner class FetchImageFileByIntervalSubscriber : DisposableObserver<Boolean>() {

        /**
         * The count lives in each subscriber, so every polling run starts from zero.
         */
        private var count = 0

        override fun onNext(t: Boolean) {
            Log.d(this::class.simpleName, "isSuccess = $t")

            // Only true results advance the count. For example, three models finishing true,
            // false, true produce updateProgress(1) and then updateProgress(2).
            if (t) {
                count = count.plus(1)
                activityView.updateProgress(count)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            activityView.showFailedApiModal(e)
        }

        /**
         * Called after every model has produced a result, including models whose result was false.
         */
        override fun onComplete() {
            activityView.completeLoadAtenaImage()
        }
    }

    inner class RegisterAtenaInfoSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            activityView.nextButton()
            appMemoryCachedRepository.clearNamePrintSelectedFontCode()
        }

        override fun onError(e: Throwable) {

            activityView.showFailedApiModal(e)
        }
    }

    inner class GetSelectedAddressSubscriber :
        DisposableSingleObserver<List<MakeAtesakiPictureModel>>() {
        override fun onSuccess(t: List<MakeAtesakiPictureModel>) {
            activityView.setImageContentsList(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            // エラーの場合もモーダルを表示
            activityView.showFailedApiModal(e)
        }
    }

    // Unlike MakeAtesakiPicture, a success here does not poll for files. A cdResult of 0 goes
    // straight to modifyAtenaPicture with the submitted model, and any other result does nothing.
    inner class RemakeAtesakiPicture(
        val model: MakeAtesakiPictureModel
    ) : DisposableSingleObserver<MakeAtesakiPisctureResult>() {
        override fun onSuccess(t: MakeAtesakiPisctureResult) {
            t.cdResult?.let {
                if (it == 0) {
                    activityView.modifyAtenaPicture(model)
                }
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            // エラーの場合もモーダルを表示
            activityView.showFailedApiModal(e)
        }
    }

    // Carries the before model into handleAddressResponse for the field comparison.
    inner class GetAddressSubscriber(val before: MakeAtesakiPictureModel) : DisposableSingleObserver<List<ReceiverAddress>>() {
        override fun onSuccess(t: List<ReceiverAddress>) {
            handleAddressResponse(t, before)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            // エラーの場合もモーダルを表示
            activityView.showFailedApiModal(e)
        }
    }
}
