package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity.Companion.FukaMeisaiType

class StoreUseCaseImpl(
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val systemDataUseCase: SystemDataUseCase,
    private val iniFileDataRepository: IniFileDataRepository,
    private val orderImageRepository: OrderImageRepository,
) : StoreUseCase {

    // fukamei
    private fun MutableList<Pair<Int, FukaMeisaiType>>.addMojiireFukameisai(
        systemData: SystemDataModel,
    ): MutableList<Pair<Int, FukaMeisaiType>> =
        apply {
            add(Pair(systemData.result.toInt(), FukaMeisaiType.MOJIIRE))
        }

    private fun fetchMojiireFukameisai(list: MutableList<Pair<Int, FukaMeisaiType>>) =
        systemDataUseCase.searchSystemData(SystemDataParams.EMAIL_MOJIIRE_FUKAMEISAI)
            .map { list.addMojiireFukameisai(it) }

    /**
     * These fetchers add to the list they are given and return that same list, so chained calls
     * build one list. A result that is not a number fails the Single.
     */
    private fun fetchAtenaFukamei(list: MutableList<Pair<Int, FukaMeisaiType>>) =
        systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_FUKAMEISAI)
            .map {
                list.apply {
                    add(Pair(it.result.toInt(), FukaMeisaiType.ATENA))
                }
            }

    private fun fetchAtenaPrintFukamei(list: MutableList<Pair<Int, FukaMeisaiType>>) =
        systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_FUKAMEISAI)
            .map {
                list.apply {
                    add(Pair(it.result.toInt(), FukaMeisaiType.ATENA_PRINT))
                }
            }

    // サイズ指定が無い場合はリストをそのまま返す
    private fun fetchHagakiFukamei(
        cdSize: Int?,
        list: MutableList<Pair<Int, FukaMeisaiType>>,
    ): Single<MutableList<Pair<Int, FukaMeisaiType>>> =
        cdSize?.let { size ->
            iniFileDataRepository.getIniHagaki(size.toString())
                .map { hagaki ->
                    list.apply {
                        // A null hagaki result adds nothing.
                        hagaki.result?.forEach {
                            add(Pair(it.cd_syohin, FukaMeisaiType.HAGAKI))
                        }
                    }
                }
        } ?: Single.just(list)

    override fun uploadItem(prefixPath: String, subscriber: SingleObserver<List<ToriFile>>) {
        // Open designs and images with no koma are skipped, so the list can be empty. Uploads run
        // off the main thread, and the result is delivered on the main thread.
        orderImageRepository.fetchAllOrderImage()
            .observeOn(Schedulers.newThread())
            .filter { !it.isOpenDesign() }
            .filter { it.existsKoma || it.existsKomaOfPtn }
            .flatMap {
                // The token is read once per order image. If any image finds no token, the whole
                // upload stream fails with TokenNotFoundException and the subscriber gets no list.
                val token = getToken() ?: throw TokenNotFoundException()
                storeRepository.uploadOrder(it, token)
                    .toSingle {
                        // The stored path is the prefix plus a file name built from the same token
                        // used for the upload, keyed by the page number.
                        ToriFile(it.noPage, prefixPath + it.getFileName(token))
                    }.toObservable()
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    override fun registerAtenaInfo(list: List<MakeAtesakiPictureModel>, subscriber: CompletableObserver) {
        systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_IMAGE_FILE_PATH)
            .map { atenaPrefix ->
                appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.get(0)?.apply {
                    // Only the first item of the cached cart gets the new address list, replacing
                    // any earlier one. With no cached cart, nothing is written and the call still
                    // completes.
                    atesaki_list = list.map { model ->
                        Atesaki(
                            gazo_file = model.fileName?.let { atenaPrefix.result + it + ".JPG" } ?: "",
                            min_couch = model.fontCode?.toInt() ?: 0,
                            unique_id = model.uniqueId ?: "",
                            yubin_no = if (model.zip1.isNullOrBlank().not() && model.zip2.isNullOrBlank().not()) model.zip1 + "-" + model.zip2 else null,
                            jyusyo3 = model.address1 ?: "",
                            jyusyo4 = model.address2 ?: "",
                            jyusyo5 = model.address3 ?: "",
                            kaisya = model.companyName ?: "",
                            buser = model.departmentName ?: "",
                            yaku = model.positionName ?: "",
                            tel = model.telephoneNumber ?: "",
                            renmei_list = model.atenaList?.mapIndexed { i, atenaName ->
                                 Renmei(
                                     jyun = i + 1,
                                     name1 = atenaName?.sei ?: "",
                                     name2 = atenaName?.mei ?: "",
                                     hurigana1 = if (i == 0) model.seiKana else "",
                                     hurigana2 = if (i == 0) model.meiKana else "",
                                     meisyo = atenaName?.title ?: ""
                                 )
                            } ?: listOf()
                        )
                    }
                }
                // The mapped value is discarded. Only success or failure reaches the
                // CompletableObserver.
                Unit
            }
            .toCompletable()
            .subscribe(subscriber)
    }

    override fun fetchPrefixPathUploadOrder(subscriber: SingleObserver<String>) {
        systemDataUseCase.searchSystemData(SystemDataParams.ORDER_IMAGE_FILE_PATH_PREFIX)
            .map { it.result }
            .subscribe(subscriber)

    }

    override fun getNengaAlert(subscriber: SingleObserver<String>) {
        // A null alert text is passed on as an empty string.
        storeRepository.getNengaAlert().map { it.result ?: "" }
            .subscribe(subscriber)
    }

    /**
     * If the ship date is missing, the zip completes empty and no model is emitted.
     */
    override fun fetchRapidDeliveryDate(): Maybe<RapidShipTypeModel> =
        Maybe.zip(
            systemDataUseCase.getServerTime().toMaybe(),
            storeRepository.fetchShipDate().flatMapMaybe { it.result?.ship_date?.let { Maybe.just(it) } ?: Maybe.empty() }
        ) { it, d -> RapidShipTypeModel.from(it, d) }


    /**
     * This is normally the koma count. For albums, mounts, or a frame item with exactly one koma,
     * it is the configured minimum instead, and 0 when that is absent.
     */
    override fun getQnSetteisuMin(
        page: StoreItemPagePageModel,
        cdBunrui: PocketAliceSyohinBunruiCd,
        selectedCdPtn: Int?
    ): Int {
        var number = getKomaNum(page, selectedCdPtn)

        if (shouldUseQnSetteisu(cdBunrui, number)) {
            number = page.qn_setteisu_min?.toInt() ?: 0
        }
        return number
    }

    /**
     * This follows the same rule as the minimum, using the configured maximum instead.
     */
    override fun getQnSetteisuMax(
        page: StoreItemPagePageModel,
        cdBunrui: PocketAliceSyohinBunruiCd,
        selectedCdPtn: Int?
    ): Int {
        var number = getKomaNum(page, selectedCdPtn)

        if (shouldUseQnSetteisu(cdBunrui, number)) {
            number = page.qn_setteisu_max?.toInt() ?: 0
        }

        return number
    }

    private fun getKomaNum(page: StoreItemPagePageModel, selectedCdPtn: Int?): Int {
        // If no pattern matches the selected code, the first pattern is used. If the page has no
        // patterns, the page's own koma count is used, or 0.
        val ptn = page.ptn?.firstOrNull { it.cd_ptn?.toInt() == selectedCdPtn } ?: page.ptn?.firstOrNull()
        val number = ptn?.koma?.size ?: (page.koma?.size ?: 0)
        return number
    }

    /**
     * コマ数の代わりに設定数（qn_setteisu）を使うかどうか
     */
    private fun shouldUseQnSetteisu(
        cdBunrui: PocketAliceSyohinBunruiCd,
        number: Int
    ) = (cdBunrui == PocketAliceSyohinBunruiCd.Album
            || cdBunrui == PocketAliceSyohinBunruiCd.PremiereMount
            || cdBunrui == PocketAliceSyohinBunruiCd.OriginalMount
            || (cdBunrui == PocketAliceSyohinBunruiCd.FrameItem && number == 1))

    override fun cacheStoreResponseItemDetailModel(responseItemDetail: ResponseItemDetail) {
        appMemoryCachedRepository.saveStoreResponseItemDetailModel(responseItemDetail)
    }
}
