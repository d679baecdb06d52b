/*
 * Drives name printing. saveSelectedAddressUniqueId stores the chosen address ids in the memory
 * cache. fetchMakeAtesakiPictureModel consumes them exactly once and stamps each matching model
 * with the font and a fresh file name. fetchAtenaPicture reads a path prefix from system data,
 * then polls the ".ok" and ".err" markers every two seconds until one answers "200". It then loads
 * the ".JPG" image. Observers receive results on the main thread.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.Bitmap
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.picasso.PicassoSingleObservable
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.exception.AtenaPictureCreateFailureException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintUtil

class NamePrintUseCaseImpl(
    private val application: Application,
    private val loginUseCase: LoginUseCase,
    private val storeUseCase: StoreUseCase,
    private val systemDataUseCase: SystemDataUseCase,
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
) : NamePrintUseCase {
    /**
     * Only the first product's first address is consulted. It throws when no cart model is cached
     * or the product list is empty, and returns null when that product has no addresses or the
     * address has no font code.
     */
    override fun getInitFontSetting(): Int? = appMemoryCachedRepository
        .registerCartModel
        .let {
            it ?: throw NotSaveRegisterCartModelInStoreFlow()
        }
        .syohin_list
        .let {
            it.firstOrNull() ?: throw IllegalStateException("商品が保存されていませんでした")
        }
        .atesaki_list
        .let {
            it.firstOrNull()
        }
        ?.cd_font

    override fun fetchAtenaPicture(fileName: String, subscriber: SingleObserver<Bitmap>) =
        systemDataUseCase
            .searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_IMAGE_FILE_PATH)
            .map {
                // The system-data result string becomes the prefix that makeURL places before
                // fileName.
                it.result
            }
            .flatMap { systemDataResult ->
                Single.zip(
                    headAtenaOkFile(makeURL(systemDataResult, fileName)),
                    headAtenaErrFile(makeURL(systemDataResult, fileName)),
                    BiFunction { t1: String, t2: String ->
                        Pair(t1, t2)
                    }
                )
                    .subscribeOn(Schedulers.newThread())
                    .map {
                        when {
                            // For example, ok "200" with err "404" passes through. ok "404" with
                            // err "200" fails. Both "200" also fails, because the err check wins.
                            // Neither being "200" raises FileNotFoundException and triggers a
                            // retry.
                            it.first == "200" || it.second == "200" -> {
                                if (it.second == "200") {
                                    // This exception is not matched by retryWhen, so it ends the
                                    // chain and reaches the subscriber.
                                    throw AtenaPictureCreateFailureException()
                                }
                            }
                            else -> {
                                // Marks "image not ready yet", the only case the retry logic below
                                // waits on.
                                throw FileNotFoundException()
                            }
                        }
                    }
                    .retryWhen { throwable: Flowable<Throwable> ->
                        throwable
                            .flatMap { t ->
                                when (t) {
                                    is FileNotFoundException -> {
                                        // Each FileNotFoundException waits 2000 ms and then
                                        // resubscribes the zip, which re-sends both HEAD requests.
                                        // Polling continues while neither marker returns "200" and
                                        // no other error occurs.
                                        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                                            .toFlowable(BackpressureStrategy.BUFFER)
                                    }
                                    else -> {
                                        // Any other error stops the retries and propagates to the
                                        // subscriber.
                                        Flowable.error(t)
                                    }
                                }
                            }
                    }
                    .flatMap {
                        // Reached only after the ok marker answered "200". The image URL uses the
                        // same prefix and file name with the fixed extension.
                        PicassoSingleObservable.create(application) {
                            // 画像拡張子は固定
                            makeURL(systemDataResult, fileName) + ".JPG"
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)

    /**
     * Replaces the stored id list; it does not merge with an earlier selection.
     */
    override fun saveSelectedAddressUniqueId(selectedUniqueIdList: List<String>) =
        appMemoryCachedRepository.saveNamePrintSelectedAddressUniqueIdList(selectedUniqueIdList)

    override fun fetchMakeAtesakiPictureModel(
        fontString: String,
        subscriber: SingleObserver<List<MakeAtesakiPictureModel>>,
    ) {
        // The ids are read and then cleared before anything subscribes. A second call without a
        // new save therefore finds null and yields the error below.
        val selectedAddressUniqueIdList =
            appMemoryCachedRepository.getNamePrintSelectedAddressUniqueIdList()
        appMemoryCachedRepository.clearNamePrintSelectedAddressUniqueIdList()

        (selectedAddressUniqueIdList
            ?.let { selectedAddressUniqueIdList ->
                storeUseCase
                    .getReceiverAddressList()
                    .map {
                        // Keeps only addresses whose unique id was selected. Selected ids with no
                        // matching address are dropped silently. An empty selection gives an empty
                        // list, not an error, because only null triggers the error.
                        it.filter { receiverAddress: ReceiverAddress ->
                            selectedAddressUniqueIdList.contains(receiverAddress.atesakiPictureModel.uniqueId)
                        }
                    }
                    .map {
                        it.map { receiverAddress ->
                            receiverAddress.atesakiPictureModel.apply {
                                this.fontCode = fontString
                                // A new file name is generated for every address on every call.
                                this.fileName = generateAtenaImageFileName()
                            }
                        }
                    }
            }
                // 住所が未選択の場合はエラーを返す
            ?: Single.error(IllegalStateException("住所が選択されていません")))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * For example, prefix "p/" and file "abc" give ".../atena/p/abc". Callers append ".ok", ".err"
     * or ".JPG". The host is the setting pocketalice.atena.url, the given host being the default.
     */
    private fun makeURL(prefixUrl: String, fileName: String) =
        System.getProperty("pocketalice.atena.url", "https://app.example/assets/atena/") + "$prefixUrl$fileName"

    /**
     * Callers pass the base URL without a suffix; ".ok" is appended here.
     */
    override fun headAtenaOkFile(url: String): Single<String> =
        storeRepository
            .headAtenaOkFile(url = "$url.ok")

    /**
     * Same as the ok probe, but with ".err" appended.
     */
    override fun headAtenaErrFile(url: String): Single<String> =
        storeRepository
            .headAtenaErrFile(url = "$url.err")

    /**
     * 宛先印刷写真ファイル名生成
     */
    private fun generateAtenaImageFileName(): String =
        StoreNamePrintUtil.generateAtenaImageFileName(token = loginUseCase.getToken() ?: "")
}
