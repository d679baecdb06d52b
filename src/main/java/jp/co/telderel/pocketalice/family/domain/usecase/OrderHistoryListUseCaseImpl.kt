/*
 * Fetches order history pages from OrderHistoryListRepository and enriches orders, syohin entries
 * and photos with store, image and price data, all as RxJava Singles. The order-list fetches
 * append each fetched page's orderList to the OrderListInfo kept in AppMemoryCachedRepository, and
 * fetchSyohinDetailList later reads that cached list by position, so a fetch must have run first.
 * Per-entry network calls fan out through flatMapSingle, whose results can arrive out of order, so
 * a position index or an identity index in the source list is used to restore input order.
 * fetchPhotoList turns one SyohinListItem's photo_list into Photo models with page, koma, ptn,
 * size, image info and tax-included price filled in.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.image.JpegImage
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.hare_image.entity.Photo as SatueiPhoto
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository
import jp.co.telderel.pocketalice.family.data.order_history.GetOrderListRequestFactory
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository
import jp.co.telderel.pocketalice.family.data.order_history.entity.RequestGetOrderList
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePagePtn
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.order.OrderMapper
import jp.co.telderel.pocketalice.family.domain.model.order.PhotoListItem
import jp.co.telderel.pocketalice.family.domain.model.order.SyohinListItem
import jp.co.telderel.pocketalice.family.domain.model.order.WebPhotoListItem
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoSyohinListAdapter.Companion.PageListModel

import kotlin.math.floor

/**
 * AppMemoryCachedRepository is the state shared across calls here: it holds the accumulated
 * OrderListInfo, the OrderHistoryConfirmInfo, and the login user info that one stage of
 * fetchSyohinDetailList reads.
 */
class OrderHistoryListUseCaseImpl @Inject constructor(
        val orderHistoryListRepository: OrderHistoryListRepository,
        val appMemoryCachedRepository: AppMemoryCachedRepository,
        val loginUseCase: LoginUseCase,
        val storeRepository: StoreRepository,
        val hareImageRepository: HareImageRepository,
        val keImageRepository: KeImageRepository,
        val sharedPreferencesRepository: SharedPreferencesRepository,
        val systemDataUseCase: SystemDataUseCase,
        val digitalNengaDowExpiredRepository: DigitalNengaDowExpiredRepository
) : OrderHistoryListUseCase {

    // 発注履歴情報を取得する
    override fun fetchOrderList(pageNumber: Int, rowPerPage: Int, hyojiTenpo: Int, category: Int, situation: Int, season: Int, subscriber: SingleObserver<OrderHistoryModel.OrderListInfo>, flPostcard: Int?) {
        // The token is read before the Rx chain is built, so a missing token throws straight out
        // of this call instead of reaching subscriber.onError; fetchOrderHistoryList,
        // fetchOrderListByNoChumon and existsWallpaperOrderHistory behave the same way.
        val token = this.sharedPreferencesRepository.knToken ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
        // flPostcard may be null and is handed to the factory as is.
        val param = GetOrderListRequestFactory(token, pageNumber, rowPerPage, hyojiTenpo, category, situation, season, flPostcard).create()
        // Nothing runs until subscribe at the end; the request, the mapping and the cache update
        // then run in the order written, each on the thread the previous step emits on.
        this.orderHistoryListRepository.getOrderList(param)
                .map { OrderMapper.orderHistoryModel(it) }
                .map { resultOrderListInfo ->
                    // NOTE: メモリ内のデータが存在すれば末尾に更新、なければ置き換えた後に保持する。
                    val value = this.appMemoryCachedRepository.getOrderListInfo()
                            ?.let {
                                // Merge rule: when a cached OrderListInfo with a non-null
                                // orderList exists, this page's orders are appended to it, so a
                                // cache of 20 orders plus a fetched page of 20 becomes 40. When
                                // nothing is cached, or the cached orderList is null, the fetched
                                // result itself becomes the cache.
                                if (it.orderList != null) {
                                    // apply returns the cached object with its orderList replaced
                                    // by a new list of old orders followed by new ones; when the
                                    // fetched page has a null orderList the cached object comes
                                    // back unchanged.
                                    it.apply {
                                        resultOrderListInfo.orderList?.let { orderList ->
                                            this.orderList = this.orderList?.plus(orderList)?.toMutableList()
                                        }
                                    }
                                } else {
                                    // Returning null makes the elvis below fall back to the
                                    // fetched result, replacing a cache whose orderList is null.
                                    null
                                }
                            } ?: resultOrderListInfo
                    // Saved on every success. A fresh list therefore needs clearOrderListInMemory
                    // before its first page, since every success appends to what is cached.
                    this.appMemoryCachedRepository.saveOrderListInfo(value)
                    // The subscriber receives only this page, not the accumulated list; the
                    // accumulated list is read back through getOrderListInMemory.
                    resultOrderListInfo
                }
                .subscribe(subscriber)
    }

    /**
     * Runs the same request and the same append-or-replace cache rule as fetchOrderList. It then
     * enriches the page through updateOrderListInfo and pairs the result with the server time and
     * a parsed system-data time.
     */
    override fun fetchOrderHistoryList(
            pageNumber: Int,
            rowPerPage: Int,
            hyojiTenpo: Int,
            category: Int,
            situation: Int,
            season: Int,
            subscriber: SingleObserver<Pair<OrderHistoryModel.OrderListInfo, Pair<Date, Date>>>,
            flPostcard: Int?
    ) {
        val token = this.sharedPreferencesRepository.knToken ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
        val param = GetOrderListRequestFactory(token, pageNumber, rowPerPage, hyojiTenpo, category, situation, season, flPostcard).create()
        this.orderHistoryListRepository.getOrderList(param)
                .map { OrderMapper.orderHistoryModel(it) }
                .map { resultOrderListInfo ->
                    // NOTE: メモリ内のデータが存在すれば末尾に更新、なければ置き換えた後に保持する。
                    val value = this.appMemoryCachedRepository.getOrderListInfo()
                            ?.let {
                                // Same append-or-replace rule as in fetchOrderList.
                                if (it.orderList != null) {
                                    it.apply {
                                        resultOrderListInfo.orderList?.let { orderList ->
                                            this.orderList = this.orderList?.plus(orderList)?.toMutableList()
                                        }
                                    }
                                } else null
                            } ?: resultOrderListInfo
                    this.appMemoryCachedRepository.saveOrderListInfo(value)
                    // Only this page goes on to updateOrderListInfo, so the expiry lookups cover
                    // the newly fetched orders and not earlier cached pages.
                    resultOrderListInfo
                }
                .flatMap {
                    // zip subscribes to all three Singles and emits once every one has succeeded;
                    // an error from any of them, including the system-data lookup, fails the whole
                    // result. The output is (page, (server time, TIME_DOWNLOAD_DIGITAL_NENGA value
                    // parsed by DateUtil.convertYYYYMMDD_hhmmss)).
                    return@flatMap Single.zip(
                            this.updateOrderListInfo(it),
                            this.systemDataUseCase.getServerTime(),
                            this.systemDataUseCase.searchSystemData(SystemDataParams.TIME_DOWNLOAD_DIGITAL_NENGA),
                            Function3<OrderHistoryModel.OrderListInfo,Date, SystemDataModel, Pair<OrderHistoryModel.OrderListInfo,Pair<Date, Date>>> { orderList, serverTime, basicTime ->
                                return@Function3 Pair(orderList, Pair(serverTime, DateUtil.convertYYYYMMDD_hhmmss(basicTime.result)))
                            }
                    )
                }
                .subscribe(subscriber)
    }

    /**
     * Adds the digital-nenga download-expiry date to each order that qualifies and returns the
     * same OrderListInfo with its orderList replaced by the enriched list in original order. An
     * order qualifies when it has web_order_info and ym_chumon, an orderInfo syohin_list entry
     * with kbFukamei 0 has qn_su of 30 or more, and the first web_order_info syohin_list entry's
     * flDigitalNenga maps to KbNenga.NENGAJYO.
     */
    private fun updateOrderListInfo(orderListInfo: OrderHistoryModel.OrderListInfo): Single<OrderHistoryModel.OrderListInfo>{
        // A null orderList returns the input as it is; an empty list passes through toSortedList
        // and comes back as an empty list.
        val orderList = orderListInfo.orderList ?: return Single.just(orderListInfo)
        return Observable.fromIterable(orderList)
                .flatMapSingle { syohin ->
                    val webInfo = syohin.web_order_info ?: return@flatMapSingle Single.just(syohin)
                    // Orders without web_order_info or ym_chumon skip the lookup, since ym_chumon
                    // is its key.
                    val ymChumon = webInfo.ym_chumon ?: return@flatMapSingle Single.just(syohin)

                    // kbFukameiが0の商品に、数量30以上のものがあるか
                    val isQnSu30OrMore = syohin.orderInfo
                            ?.syohin_list
                            ?.asSequence()
                            ?.filter { it.kbFukamei == 0 }
                            ?.map { it.kingakuInfo?.qn_su ?: 0 }
                            ?.any { it >= 30 } ?: false

                    // Only the first syohin_list entry of web_order_info decides this; a null
                    // list, entry or flDigitalNenga gives false.
                    val isMatiuke = syohin.web_order_info?.syohin_list?.firstOrNull()?.flDigitalNenga?.let {
                        (Constants.KbNenga.of(it) == Constants.KbNenga.NENGAJYO)
                    } ?: false

                    // Both tests must pass. Example: kbFukamei 0 entries with qn_su 10 and 30 pass
                    // the quantity test, a single entry with qn_su 50 but kbFukamei 1 fails it,
                    // and a null qn_su counts as 0.
                    return@flatMapSingle if (isQnSu30OrMore && isMatiuke) {
                        this.digitalNengaDowExpiredRepository.getNengaDate(ymChumon)
                                .map {
                                    // download_end is stored as it comes, possibly null, and the
                                    // show flag is set to true even then.
                                    webInfo.dateDigitalNengaDowExpired = it.result?.download_end
                                    webInfo.isShowDigitalNengaDowExpired = true
                                    syohin
                                }
                                .onErrorReturn {
                                    // A failed expiry lookup does not fail the page: the order is
                                    // kept with the show flag false.
                                    webInfo.isShowDigitalNengaDowExpired = false
                                    syohin
                                }
                    } else {
                        Single.just(syohin)
                    }
                }
                .toSortedList { o1, o2 ->
                    return@toSortedList orderList.indexOfFirst { it === o1 }.compareTo(orderList.indexOfFirst { it === o2 })
                }
                .map {
                    // flatMapSingle emits orders as their lookups finish, which can differ from
                    // input order; the toSortedList above sorts by each order's identity index in
                    // the original list, so orders A, B, C with B answering first still come out
                    // as A, B, C. The input OrderListInfo is mutated and returned, not copied.
                    orderListInfo.orderList = it
                    return@map orderListInfo
                }
    }

    /**
     * Fetches the orders for noChumon as one page (page 1, rowPerPage 999999, zero for category,
     * situation, season and flPostcard). The same append-or-replace cache rule as fetchOrderList
     * applies, so the matched orders are appended to any cached list.
     */
    override fun fetchOrderListByNoChumon(hyojiTenpo: Int, noChumon: Long?, subscriber: SingleObserver<OrderHistoryModel.OrderListInfo>) {
        val token = this.sharedPreferencesRepository.knToken
                ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
        val param = GetOrderListRequestFactory(token, 1, 999999, hyojiTenpo, 0, 0, 0, 0, noChumon).create()
        this.orderHistoryListRepository.getOrderList(param)
                .map { OrderMapper.orderHistoryModel(it) }
                .map { resultOrderListInfo ->
                    // NOTE: メモリ内のデータが存在すれば末尾に更新、なければ置き換えた後に保持する。
                    val value = this.appMemoryCachedRepository.getOrderListInfo()
                            ?.let {
                                if (it.orderList != null) {
                                    it.apply {
                                        resultOrderListInfo.orderList?.let { orderList ->
                                            this.orderList = this.orderList?.plus(orderList)?.toMutableList()
                                        }
                                    }
                                } else null
                            } ?: resultOrderListInfo
                    this.appMemoryCachedRepository.saveOrderListInfo(value)
                    resultOrderListInfo
                }
                .subscribe(subscriber)
    }

    /**
     * Builds a one-off query through createWallpaperConditionParam with the All values of
     * KbHyojiJokyo and KbHyojiJiki. Unlike the order-list fetches it leaves the memory cache
     * untouched and returns the Single for the caller to subscribe.
     */
    override fun fetchWallpaperDownloadOrderList(): Single<OrderHistoryModel.OrderListInfo> {
        // 事前に、ログイン成功していることが前提
        val loginInfo = this.loginUseCase.getLoginUserInfo()
        // Both lookups throw at call time: TokenNotFoundException when no token is stored,
        // HyojiTenpoNotFoundException when there is no login user info or its kbHyojiTenpo is
        // null.
        val token = this.sharedPreferencesRepository.knToken ?: throw TokenNotFoundException()
        val hyoujiTenpo = loginInfo?.kbHyojiTenpo ?: throw HyojiTenpoNotFoundException()
        val parama = GetOrderListRequestFactory.createWallpaperConditionParam(
                token,
                1,
                99999,
                hyoujiTenpo.value,
                RequestGetOrderList.Params.KbHyojiJokyo.All.value,
                RequestGetOrderList.Params.KbHyojiJiki.All.value)

        return this.orderHistoryListRepository.getOrderList(parama).map { OrderMapper.orderHistoryModel(it) }
    }

    /**
     * Answers whether any order in the createAllHistoryParam result has web_order_info.fl_matiuke
     * equal to 1; an order without web_order_info counts as not matching. The memory cache is not
     * touched.
     */
    override fun existsWallpaperOrderHistory(): Single<Boolean> {
        val token = this.sharedPreferencesRepository.knToken
                ?: throw IllegalStateException("トークン情報がない状態でAPIが実行されようとしました。")
        val param = GetOrderListRequestFactory.createAllHistoryParam(token)
        return this.orderHistoryListRepository.getOrderList(param)
                .map { OrderMapper.orderHistoryModel(it) }
                .map {
                    it.orderList?.any {
                        return@any it.web_order_info?.fl_matiuke == 1
                    }
                }
    }

    /**
     * Returns what the order-list fetches have accumulated in AppMemoryCachedRepository.
     */
    override fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo? {
        return this.appMemoryCachedRepository.getOrderListInfo()
    }

    /**
     * Call this before fetching a new first page when earlier pages must not be kept, since the
     * fetch methods append to whatever is cached.
     */
    override fun clearOrderListInMemory() {
        this.appMemoryCachedRepository.clearOrderListInfo()
    }

    /**
     * Enriches the syohin_list of the cached order at position with three sequential lookups per
     * entry: item detail when haveShohinCode is true, postcard detail for postcard entries, and
     * item page info for a non-zero syohinCode. Results are written onto the SyohinListItem
     * objects themselves and emitted as a list in their original order.
     */
    override fun fetchSyohinDetailList(position: Int, subscriber: SingleObserver<List<SyohinListItem>>) {
        // Requires a prior fetch: with no cached orderList this throws before any stream exists,
        // and a position outside the cached list throws IndexOutOfBoundsException.
        val orderListInfo = this.appMemoryCachedRepository.getOrderListInfo()?.orderList ?: throw IllegalStateException("メモリ内に情報がない状態で実行されました。")
        // An order without orderInfo or syohin_list yields an empty list, which reaches the
        // subscriber as an empty result without any store call.
        val syohinList = orderListInfo[position].orderInfo?.syohin_list ?: listOf<SyohinListItem>()

        // NOTE: 後のマージ作業のためにposition情報を保持する
        syohinList.forEachIndexed { index, syohinListItem ->
            syohinListItem.position = index
        }

        // A missing login user or kbHyojiTenpo falls back to 0 instead of failing, while a missing
        // cdKaiin throws at call time.
        val kbHyojiTenpo = this.loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: 0
        val cdKaiin = this.loginUseCase.cdKaiin ?: throw IllegalStateException("アプリ内に会員コードがない状態で実行されました。")

        // position, set just above, is the key used by toSortedList at the end, because each of
        // the three flatMapSingle stages can reorder entries as responses return.
        val syohinDetailListSingles: Observable<SyohinListItem> = Observable.fromIterable(syohinList)
        syohinDetailListSingles
                .flatMapSingle {
                    // haveShohinCode gates the call; the elvis only turns an unexpected null
                    // syohinCode into an error inside the stream, which reaches onError.
                    return@flatMapSingle if (it.haveShohinCode()) {
                        val syohinCode = it.syohinCode ?: throw IllegalStateException("起こり得ないエラー")
                        this.storeRepository.getItemDetail(
                                syohinCode,
                                kbHyojiTenpo,
                                cdKaiin,
                                1
                        ).map { detail ->
                            it.storeItemDetail = StoreMapper.storeItemDetailMapper(detail)
                            return@map it
                        }
                    } else {
                        Single.just(it)
                    }
                }
                .flatMapSingle {
                    // Postcard entries also need sizeCode. The postcard detail goes into
                    // postcardItemDetail, so storeItemDetail from the previous stage is kept.
                    return@flatMapSingle if (it.isPostCardShohin) {
                        val sizeCode = it.sizeCode ?: throw IllegalStateException("起こり得ないエラー")
                        this.storeRepository.getPostCardDetail(sizeCode, kbHyojiTenpo, cdKaiin, 1)
                                .map { detail ->
                                    it.postcardItemDetail = StoreMapper.storeItemDetailMapper(detail)
                                    return@map it
                                }
                    } else {
                        Single.just(it)
                    }
                }
                .flatMapSingle {
                    val syohinCode = it.syohinCode ?: 0
                    // This stage takes kbHyojiTenpo from AppMemoryCachedRepository's login info,
                    // not from loginUseCase as the earlier stages do; a missing value becomes 0.
                    val kbHyojiTenpo = this.appMemoryCachedRepository.getLoginUserInfo()?.kbHyojiTenpo?.value
                            ?: 0
                    // A syohinCode of 0, which includes a null code, skips the page lookup and
                    // leaves syohinPageInfo as it was.
                    if (syohinCode != 0) {
                        // getItemPage is called with 0L as its third argument and fl_yukou = 1.
                        // The mapped page model goes into syohinPageInfo, which fetchPhotoList
                        // reads for multi-face sizes.
                        return@flatMapSingle this.storeRepository
                                .getItemPage(syohinCode, kbHyojiTenpo, 0L, fl_yukou = 1)
                                .map { itemPage ->
                                    val itemPageListItem = StoreMapper.storeItemPageModelMappaer(itemPage)
                                    it.syohinPageInfo = itemPageListItem
                                    return@map it
                                }
                    } else {
                        return@flatMapSingle Single.just(it)
                    }
                }
                .toSortedList { o1, o2 ->
                    return@toSortedList o1.position.compareTo(o2.position)
                }
                .subscribe(subscriber)
    }

    /**
     * Converts one SyohinListItem's photo_list into Photo models. Each photo's chain reloads item
     * detail and item page, may assign store page, koma and ptn values, resolves the satuei photo
     * for its character code, prices it from the first size entry of storeItemDetail, and attaches
     * image info from a preview or from a downloaded and saved camera-roll image. For multi-face
     * items a last stage replaces each Photo's kingaku_info with prices looked up by that Photo's
     * own cd_size.
     */
    override fun fetchPhotoList(syohinListItem: SyohinListItem, tax: Double, taxCalc: String, isTenpoOrder: Boolean, subscriber: DisposableSingleObserver<List<Photo>>, fl_yukou: Int?) {
        val rawDataPhotoList = syohinListItem.photo_list
        val tamenKbSatueiType = syohinListItem.storeItemDetail?.result?.syohin?.firstOrNull()?.kb_tamen
        // isMulti is true only when the first syohin of storeItemDetail has kb_tamen equal to
        // KbTamen.Tamen; missing detail makes it false.
        val isMulti = tamenKbSatueiType?.toInt() == Constants.KbTamen.Tamen.rawValue
        // NOTE: 多面の時のみSizeを登録
        if (isMulti) {
            // Collects cd_size in order: each koma of the first page, then each koma of each ptn
            // of that page, with a null size as 0. Example: page koma sizes 10 and 20, then two
            // ptns with one koma each of sizes 30 and 40, give [10, 20, 30, 40], and photo i gets
            // size[i].
            val size = mutableListOf<Int>()

            val pages = syohinListItem.syohinPageInfo?.result?.page
            pages?.firstOrNull()?.let { page ->
                page.koma?.let {
                    it.forEach { koma ->
                        size.add(koma.cd_size?.toInt() ?: 0)
                    }
                }
                page.ptn?.let { ptnList ->
                    ptnList.forEach {
                        it.koma?.forEach {
                            size.add(it.cd_size?.toInt() ?: 0)
                        }
                    }
                }
            }

            // Photos take sizes by index, so a photo_list longer than the collected size list
            // throws IndexOutOfBoundsException here, before the stream starts.
            rawDataPhotoList?.let {
                it.forEachIndexed { index, photoListItem ->
                    photoListItem.tamenCdSize = size[index]
                }
            }
        }
        // Each photo runs its own chain inside flatMapSingle, and toList at the end collects the
        // Photos in the order their chains complete.
        Observable.fromIterable(rawDataPhotoList)
                .flatMapSingle { photoListItem ->
                    // NOTE: 画像情報のID by web or camera roll
                    val imageType = photoListItem.kb_gazo?.let { ImageType.of(it) } ?: ImageType.HARE_IMAGE

                    // NOTE: 画像取得情報
                    val hareInfo = photoListItem.hare_info

                    // 店頭注文でない場合のみ、カメラロール画像の情報を持つ
                    val keInfo = if (!isTenpoOrder) {
                        (photoListItem as WebPhotoListItem).ke_info
                    } else {
                        // Store orders carry no ke_info; for other orders each photo must be a
                        // WebPhotoListItem, as the cast above requires.
                        null
                    }

                    // The first size entry of storeItemDetail supplies the prices used below; an
                    // empty or missing list leaves it null and those prices 0.
                    val orderSizeInfo = syohinListItem.storeItemDetail?.result?.size?.let {
                        if (it.isNotEmpty()) {
                            it[0]
                        } else {
                            null
                        }
                    }

                    // These values are read inside the stream, so a missing token, kbHyojiTenpo,
                    // syohinCode or cdKaiin fails the subscriber through onError rather than
                    // throwing from this call.
                    val token = this.sharedPreferencesRepository.knToken
                            ?: throw IllegalStateException("tokenの取得に失敗しました")

                    val hyoujiTennpo = this.loginUseCase.getLoginUserInfo()?.kbHyojiTenpo
                            ?: throw HyojiTenpoNotFoundException()
                    val syohinCode = syohinListItem.syohinCode ?: throw IllegalStateException()
                    val cdKaiin = this.loginUseCase.cdKaiin ?: throw IllegalStateException()

                    // Item detail is fetched again with this call's fl_yukou only to decide which
                    // getItemPage form to call; storeItemDetail on the item is not replaced.
                    return@flatMapSingle this.storeRepository.getItemDetail(
                            syohinCode,
                            hyoujiTennpo.value,
                            cdKaiin,
                            fl_yukou
                    )
                            .flatMap { detail ->
                                // NOTE: SyohinPage
                                return@flatMap if (detail.syohin?.first()?.cd_oya_bunrui?.let { subBunrui -> OyaBunruiCd(subBunrui.toInt()) }?.isPostCardBunrui() == true) {
                                    // When the first syohin's cd_oya_bunrui maps to a postcard
                                    // OyaBunruiCd, the page is requested for this item's sizeCode;
                                    // otherwise it is requested without one.
                                    this.storeRepository.getItemPage(
                                            syohinCode,
                                            hyoujiTennpo.value,
                                            cdKaiin,
                                            syohinListItem.sizeCode,
                                            fl_yukou
                                    )

                                } else {
                                    this.storeRepository.getItemPage(
                                            syohinCode,
                                            hyoujiTennpo.value,
                                            cdKaiin,
                                            fl_yukou = fl_yukou
                                    )
                                }
                            }
                            .flatMap { it2 ->
                                // 店頭から引っ張ってきた場合のみ表示情報を更新
                                if (isTenpoOrder) {
                                    // Store orders have no page and koma values of their own, so
                                    // they are derived from the item page, using only the lowest
                                    // no_page page. If that page has ptns, a single PageListModel
                                    // carries all of them with a null cd_koma; otherwise there is
                                    // one PageListModel per koma.
                                    val pageList = mutableListOf<PageListModel>()
                                    // NOTE: まず、no_page順に並び直し、1ページ目のみを対象にpageInfoのリストを作成
                                    val pageInfo = it2.page.sortedBy { it.no_page.toInt() }.first()
                                    val koma = pageInfo.koma
                                    if (pageInfo.ptn.isNotEmpty()) {
                                        pageList.add(createPageListModel(noPage = pageInfo.no_page.toInt(), responseItemPagePagePtnList = pageInfo.ptn))
                                    } else {
                                        koma.forEach { pageInfoKoma ->
                                            pageList.add(PageListModel(pageInfo.no_page.stringToInt(),
                                                    pageInfoKoma.cd_koma.stringToInt(),
                                                    null))
                                        }
                                    }

                                    val itemDetail = syohinListItem.storeItemDetail
                                    val itemDetailInMainSyohinArray = itemDetail
                                            ?.result
                                            ?.syohin
                                            ?.let {
                                                if (it.isNotEmpty()) {
                                                    it[0]
                                                } else {
                                                    null
                                                }
                                            }
                                    // この時点でpageList.size < photoList.sizeの場合はオカシイ
                                    if (pageList.size < (rawDataPhotoList?.size ?: 0)) {
                                        throw IllegalStateException("商品ページ・コマ情報リストが足りません。")
                                    }
                                    // Example: a koma page with three koma gives three entries, so
                                    // up to three photos pass the size check and photo i takes the
                                    // no_page and cd_koma of entry i; a ptn page gives a single
                                    // entry, so only one photo can pass.
                                    rawDataPhotoList?.forEachIndexed { index, item ->
                                        item.tenpoCdKoma = pageList[index].cd_koma
                                        item.tenpoNoPage = pageList[index].no_page

                                        // MEMO: マイフォトの場合のみPTNがあるので、その際のみ
                                        if ((itemDetailInMainSyohinArray?.kb_syosai ?: 0) == Constants.KbSyosai.MyPhoto.rawValue) {
                                            // Only kb_syosai MyPhoto copies the ptn list; a null
                                            // ptn_list ends this photo's step and leaves its
                                            // tenpoCdPtnList as it was.
                                            item.tenpoCdPtnList = pageList[index].ptn_list ?: return@forEachIndexed
                                        }

                                    }
                                }

                                // NOTE: 画像取得API情報
                                val satueiPhotoSingle: Single<SatueiPhoto> = when (imageType) {
                                    // The satuei list is fetched with the photo's hare_info, and
                                    // from the first satuei the photo with matching no_studio and
                                    // no_koma is taken; first throws NoSuchElementException when
                                    // nothing matches, which fails the stream.
                                    ImageType.HARE_IMAGE -> {
                                        this.hareImageRepository.getSatuei(
                                                token,
                                                hareInfo?.cd_kokyaku?.toString(),
                                                hareInfo?.ym_satuei,
                                                hareInfo?.cd_tenpo?.toString(),
                                                hareInfo?.no_satuei?.toString() ?: ""
                                        ).map { satueiList ->
                                            satueiList.result?.satuei_list?.first()?.photo_list?.first {
                                                return@first it.no_studio == hareInfo?.no_studio?.toString() && it.no_koma == hareInfo?.no_koma?.toString()
                                            }
                                        }
                                    }
                                    // Camera-roll photos skip the satuei lookup and continue with
                                    // a SatueiPhoto built locally, so the code below runs the same
                                    // way for both image types.
                                    ImageType.CAMERA_ROLL -> {
                                        Single.just(SatueiPhoto("", "", "", "", "", "", "", ""))
                                    }
                                }

                                return@flatMap satueiPhotoSingle.flatMap { hareImageResultPhoto ->
                                    val charCd = hareImageResultPhoto.cd_char.toIntOrNull()

                                    // cdTamen starts as the photo's own cd_ptn and, for store
                                    // orders, is replaced below.
                                    var cdTamen = photoListItem.cd_ptn?.toString()
                                    // For store orders the result is the cd_ptn of the first
                                    // tenpoCdPtnList entry that has a koma whose kb_hoko equals
                                    // the satuei photo's kb_hoko. No match gives null, and a null
                                    // starting cd_ptn stays null, so Photo.CdPtn then receives
                                    // null.
                                    if (isTenpoOrder) {
                                        val kbHoko = hareImageResultPhoto.kb_hoko
                                        // NOTE: 店頭注文の時は、画像の向きと一致するコマを持つptnのcd_ptnを使う
                                        cdTamen = cdTamen?.let { _ ->
                                            photoListItem.tenpoCdPtnList?.find {
                                                it.koma?.find {
                                                    return@find it.kb_hoko?.let { webImageKbHoko ->
                                                        webImageKbHoko == kbHoko
                                                    }
                                                            ?: false
                                                } != null
                                            }?.cd_ptn
                                        }
                                    }

                                    // CdCharLicenceJudger picks between the character price
                                    // mn_char_baika_zeinuki and the plain mn_baika_zeinuki; a
                                    // missing size entry or value gives 0.
                                    val itemBytaika = if (CdCharLicenceJudger(charCd).isDisney()) {
                                        orderSizeInfo?.mn_char_baika_zeinuki?.toInt()
                                    } else {
                                        orderSizeInfo?.mn_baika_zeinuki?.toInt()
                                    } ?: 0
                                    // Tax-included price is base × (1 + tax), rounded by taxCalc.
                                    // With base 980 and tax 0.08 the product is 1058.4, giving
                                    // 1059 for ceil, 1058 for floor and 1058 for round. "round"
                                    // uses Math.rint, so exact halves go to the even neighbour.
                                    // "ceil" rounds up the tax part alone, as Tax does, since the
                                    // product can lie just over a whole yen (1.1 × 1000 =
                                    // 1100.0000000000002). Any other taxCalc yields 0.
                                    val salePriceTax = when (taxCalc) {
                                        "ceil" -> Tax(itemBytaika, tax, Tax.TaxCalc.CEIL).priceIncludeTax
                                        "floor" -> floor((itemBytaika * (tax + 1)).toDouble()).toInt()
                                        "round" -> Math.rint((itemBytaika * (tax + 1)).toDouble()).toInt()
                                        else -> 0
                                    }

                                    // Cost here always uses mn_genka, without a character variant,
                                    // and defaults to 0.
                                    val costPrice = orderSizeInfo?.mn_genka?.toInt() ?: 0

                                    // The arguments go in as tax-included price, pre-tax price,
                                    // cost.
                                    val kingakuInfo = KingakuInfo(salePriceTax, itemBytaika, costPrice)

                                    // no_page and cd_koma fall back to the store-derived
                                    // tenpoNoPage and tenpoCdKoma when the photo has none. Size
                                    // comes from tamenCdSize for multi-face items and from the
                                    // item's sizeCode otherwise, and cdTamen must be numeric since
                                    // toInt is applied to it.
                                    val newPhoto = Photo(
                                            photoListItem.no_page ?: photoListItem.tenpoNoPage,
                                            Photo.CdPtn(cdTamen?.toInt()),
                                            photoListItem.cd_koma ?: photoListItem.tenpoCdKoma,
                                            if (isMulti) photoListItem.tamenCdSize else syohinListItem.sizeCode,
                                            imageType,
                                            null,
                                            charCd,
                                            null,
                                            kingakuInfo,
                                            photoListItem.triming_info
                                    )

                                    return@flatMap when (imageType) {
                                        // hare_info is cast to HareImageInfo further down, so a
                                        // null or differently typed hare_info fails the stream on
                                        // this branch.
                                        ImageType.HARE_IMAGE -> {
                                            // NOTE: 画像ID by web
                                            val selectItemPhotoHareInfo = HareInfo(
                                                    photoListItem.hare_info?.ym_satuei,
                                                    photoListItem.hare_info?.cd_tenpo,
                                                    photoListItem.hare_info?.no_satuei,
                                                    photoListItem.hare_info?.cd_kokyaku,
                                                    photoListItem.hare_info?.no_dp,
                                                    photoListItem.hare_info?.no_studio,
                                                    photoListItem.hare_info?.no_koma,
                                                    null
                                            )
                                            val hareImage = HareImage.getHareImageFromHareImageInfo(photoListItem.hare_info as HareImageInfo)
                                            // The preview lookup supplies only kb_hoko; imageInfo
                                            // then carries the photo's own hare_info fields
                                            // together with that direction.
                                            this.hareImageRepository.getPreviewHareImageDataByThumbnailHareImage(hareImage)
                                                    .map { previewHareImageInfo ->
                                                        selectItemPhotoHareInfo.kb_hoko = previewHareImageInfo.kbHoko?.toInt()
                                                        newPhoto.imageInfo = selectItemPhotoHareInfo
                                                        return@map newPhoto
                                                    }
                                        }
                                        // Camera-roll photos need ke_info with a non-blank
                                        // cd_s3_dl_url; either one missing fails the stream.
                                        ImageType.CAMERA_ROLL -> {
                                            // NOTE: 画像ID by camera roll
                                            if (keInfo == null) throw IllegalStateException("kbGazoが3(カメラロール)に設定されていますが、ke_infoが取得できませんでした")

                                            val cdS3DlUrl = keInfo.cd_s3_dl_url
                                                    ?.takeUnless { it.isBlank() }
                                                    ?: throw IllegalStateException("ke_infoのcd_s3_urlが取得できませんでした")

                                            // The image is downloaded, wrapped as a JpegImage and
                                            // saved through keImageRepository; only after the save
                                            // completes does the Photo get a KeInfo with the saved
                                            // image's id and kbHoko.
                                            this.keImageRepository.downloadForAddOrder(cdS3DlUrl)
                                                    .flatMap { keImageRawData ->
                                                        val keImage = KeImage.fromDownloadForAdditionalOrder(JpegImage(keImageRawData))
                                                        this.keImageRepository.save(keImage)
                                                                .toSingle {
                                                                    return@toSingle newPhoto.apply {
                                                                        this.imageInfo = KeInfo(keImage.id, keImage.kbHoko)
                                                                    }
                                                                }
                                                    }
                                        }
                                    }
                                }
                            }
                }
                .flatMapSingle {
                    // Multi-face items get per-photo prices: getPostCardDetail is asked for each
                    // Photo's cd_size, or 0 if null, and its first size entry replaces the
                    // kingaku_info set earlier. Other items pass through unchanged.
                    return@flatMapSingle if (isMulti) {
                        this.storeRepository.getPostCardDetail(
                                it.cd_size ?: 0,
                                this.loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value
                                        ?: 0,
                                this.loginUseCase.cdKaiin ?: 0L,
                                fl_yukou
                        ).map { responseDetail ->
                            val size = responseDetail.size?.firstOrNull()
                            // Unlike the first price block, the cost here also has a character
                            // variant, mn_char_genka, chosen by the same CdCharLicenceJudger check
                            // on the Photo's cd_char.
                            val baiKaZeinuki = if (CdCharLicenceJudger(it.cd_char).isDisney()) {
                                size?.mn_char_baika_zeinuki?.toIntOrNull()
                            } else {
                                size?.mn_baika_zeinuki?.toIntOrNull()
                            } ?: 0

                            val mnGenka = if (CdCharLicenceJudger(it.cd_char).isDisney()) {
                                size?.mn_char_genka?.toIntOrNull()
                            } else {
                                size?.mn_genka?.toInt()
                            } ?: 0

                            // Same rounding rule as the first price block, applied to
                            // baiKaZeinuki.
                            val salePriceTax = when (taxCalc) {
                                "ceil" -> Tax(baiKaZeinuki, tax, Tax.TaxCalc.CEIL).priceIncludeTax
                                "floor" -> floor((baiKaZeinuki * (tax + 1)).toDouble()).toInt()
                                "round" -> Math.rint((baiKaZeinuki * (tax + 1)).toDouble()).toInt()
                                else -> 0
                            }
                            val costPrice = mnGenka

                            val kingakuInfo = KingakuInfo(salePriceTax, baiKaZeinuki, costPrice)

                            // The Photo is mutated in place and emitted again.
                            return@map it.apply {
                                this.kingaku_info = kingakuInfo
                            }
                        }
                    } else {
                        Single.just(it)
                    }
                }
                .toList()
                .subscribe(subscriber)
    }

    /**
     * Fetches item detail and the matching item page, choosing the sizeCode form for postcard
     * items as fetchPhotoList does, then hands the page result to decisionNoKoma to assign page,
     * koma and ptn values to photoList.
     */
    private fun createDecisionNoPageAndCdKomaSingle(syohinListItem: SyohinListItem, photoList: List<PhotoListItem>): Single<List<PhotoListItem>>{
        // All three values are read at call time, so a missing one throws before the Single
        // exists.
        val kbHyojiTenpo = this.loginUseCase.getLoginUserInfo()?.kbHyojiTenpo ?: throw HyojiTenpoNotFoundException()
        val syohinCode = syohinListItem.syohinCode ?: throw IllegalStateException()
        val cdKaiin = this.loginUseCase.cdKaiin ?: throw IllegalStateException()

        return this.storeRepository.getItemDetail(
                syohinCode,
                kbHyojiTenpo.value,
                cdKaiin,
                1
        ).flatMap { detail ->
            return@flatMap if (detail.syohin?.first()?.cd_oya_bunrui?.let { subBunrui -> OyaBunruiCd(subBunrui.toInt()) }?.isPostCardBunrui() == true) {
                this.storeRepository.getItemPage(
                        syohinCode,
                        kbHyojiTenpo.value,
                        cdKaiin,
                        syohinListItem.sizeCode
                )

            } else {
                this.storeRepository.getItemPage(
                        syohinCode,
                        kbHyojiTenpo.value,
                        cdKaiin
                )
            }
        }
        .flatMap { responseItemPageResults ->
            this.decisionNoKoma(responseItemPageResults, photoList)
        }
    }

    /**
     * Assigns tenpoNoPage and tenpoCdKoma, and for ptn pages also tenpoCdPtn, to each photo from
     * the item page result. Pages are sorted by no_page and flattened into PageListModel entries:
     * one per koma for a page without ptns, one per page with ptns. If the first entry has no
     * ptn_list, photos take entries by index; otherwise each ptn page takes as many photos as its
     * first ptn has koma, and a ptn is chosen whose koma directions fit the photos' thumbnail
     * directions.
     */
    private fun decisionNoKoma(responseItemPageResult: ResponseItemPageResult, photoList: List<PhotoListItem>): Single<List<PhotoListItem>> {
        // まず、no_page順に並び直す
        val page = responseItemPageResult.page
                .sortedBy { it.no_page.toInt() }

        val pageList = mutableListOf<PageListModel>()

        page.forEach {
            if (it.ptn.isNotEmpty()) {
                pageList.add(createPageListModel(noPage = it.no_page.toInt(), responseItemPagePagePtnList = it.ptn))
            } else {
                it.koma.forEach { koma ->
                    pageList.add(PageListModel(it.no_page.stringToInt(),
                            koma.cd_koma.stringToInt(),
                            null))
                }
            }
        }

        // ptn_listがなければ、ページ・コマ情報を順に写真へ割り当てる
        return if(pageList.first().ptn_list == null) {
            // The branch is chosen from the first entry only, and first() throws on an empty page
            // list. Here photo i takes entry i, so photoList must not be longer than pageList; two
            // koma pages of three koma each give six photos pages 1, 1, 1, 2, 2, 2 and each page's
            // cd_koma in koma order.
            photoList.forEachIndexed { index, photoListItem ->
                photoListItem.tenpoCdKoma = pageList[index].cd_koma
                photoListItem.tenpoNoPage = pageList[index].no_page
            }

            Single.just(photoList)

        } else {
            // 次のページで割り当てを始める写真の位置
            var seekPhotoCount = 0
            // The flatMapSingle mapper runs once per page as fromIterable emits, so seekPhotoCount
            // moves forward page by page and the slices sit back to back: first ptn koma counts of
            // 2 then 3 give photo slices 0..1 and 2..4. slice throws when photoList is too short
            // for a page's slice, and the final toList gathers each page's photos in the order
            // their Singles complete.
            Observable.fromIterable(pageList)
                    .flatMapSingle { pageInfo ->
                        val ptnList = pageInfo.ptn_list ?: throw IllegalStateException("getItemPageのptnが取得できませんでした")

                        // The first ptn's koma count sets how many photos this page takes; a null
                        // or zero count fails the stream.
                        val maxKomaCount = ptnList.firstOrNull()?.koma?.size
                        if (maxKomaCount == null || maxKomaCount == 0) throw IllegalStateException("getItemPageのptn[0].komaが取得できませんでした")

                        // concatMap fetches thumbnails one at a time in photo order, so each pair
                        // keeps its photo's index, which the filter below uses as the koma number.
                        val single = Observable.fromIterable(photoList.slice(seekPhotoCount until seekPhotoCount + maxKomaCount))
                                .concatMap { photoListItem ->
                                    val hareInfo = photoListItem.hare_info ?: throw IllegalStateException("")
                                    return@concatMap this.hareImageRepository.getThumbnailHareImageDataByHareImage(hareInfo as HareImageInfo)
                                            .map { hareImageInfoData -> Pair(photoListItem, hareImageInfoData) }.toObservable()
                                }
                                .toList()
                                .map { photosSetHareImageInfo ->
                                    // 画像の向きが一致するptnを見つける
                                    val sePtnModel = ptnList.filter { ptn ->
                                        photosSetHareImageInfo.withIndex().all { (index, pair) ->
                                            val photoListItem = pair.first
                                            val hareImageInfoData = pair.second
                                            photoListItem.tenpoCdKoma = index + 1 // 画像のindex + 1 を該当コマとする
                                            // The koma is found by comparing its cd_koma string
                                            // with that number written as text.
                                            val koma = ptn.koma?.find { it.cd_koma == photoListItem.tenpoCdKoma?.toString() }
                                            // A missing koma, koma kb_hoko or image kbHoko rejects
                                            // the ptn for this photo.
                                            val komaKbHoko = koma?.kb_hoko ?: return@all false
                                            val webKbHoko = Constants.KomaKbHoko.of(komaKbHoko.toByte())
                                            val imageKbHokoValue = hareImageInfoData.kbHoko ?: return@all false
                                            // A ptn is kept unless some photo pairs a PORTRAIT
                                            // koma with a CROSSWISE image or a LANDSCAPE koma with
                                            // a LENGTHWISE image; every other pairing, including
                                            // other direction values, is accepted.
                                            val imageKbHoko = ImageDirectionType.of(imageKbHokoValue.toByte())

                                            // 同一の向きで無いものはそのptnは該当しない
                                            !(webKbHoko == Constants.KomaKbHoko.PORTRAIT && imageKbHoko == ImageDirectionType.CROSSWISE ||
                                                    webKbHoko == Constants.KomaKbHoko.LANDSCAPE && imageKbHoko == ImageDirectionType.LENGTHWISE)
                                        }
                                    }

                                    // 今のところは[0]で
                                    val comparePtn = sePtnModel.first()
                                    // first throws when no ptn fits, failing the stream. Every
                                    // photo of the page gets the page's no_page and the chosen
                                    // ptn's cd_ptn, while tenpoCdKoma keeps the value index + 1
                                    // written during filtering.
                                    val photos = photosSetHareImageInfo.map { it.first }
                                    photos.forEach { photoLisItem ->
                                        photoLisItem.tenpoNoPage = pageInfo.no_page
                                        photoLisItem.tenpoCdPtn = comparePtn.cd_ptn?.toInt()
                                    }

                                    return@map photos
                                }
                        // Advanced after the slice is built, so the next page starts at the photo
                        // where this one ended.
                        seekPhotoCount += maxKomaCount
                        return@flatMapSingle single
                    }
                    .toList()
                    .map { it.flatten() }
        }
    }

    /**
     * Copies each ResponseItemPagePagePtn and its koma field by field into
     * StoreItemPagePagePtnModel and StoreItemPagePageKomaModel, then wraps them in a PageListModel
     * with the given noPage and a null cd_koma. The non-null ptn_list is what decisionNoKoma tests
     * to choose its ptn branch.
     */
    private fun createPageListModel(noPage: Int, responseItemPagePagePtnList: List<ResponseItemPagePagePtn>): PageListModel {
        val ptnList = responseItemPagePagePtnList.map { ptn ->
            val komaList = ptn.koma.map {
                // A null kb_gazo defaults to KbGazo.HARE; a non-numeric one throws from toInt.
                val kbGazo = it.kb_gazo?.toInt()?.let {
                    StoreItemPagePageKomaModel.Companion.KbGazo.of(it)
                } ?: StoreItemPagePageKomaModel.Companion.KbGazo.HARE

                StoreItemPagePageKomaModel(cd_koma = it.cd_koma,
                        cd_mask_file = it.cd_mask_file,
                        no_mask_left = it.no_mask_left,
                        no_mask_top = it.no_mask_top,
                        no_mask_width = it.no_mask_width,
                        no_mask_height = it.no_mask_height,
                        no_mask_kakudo = it.no_mask_kakudo,
                        cd_mask_file2 = it.cd_mask_file2,
                        no_mask_left2 = it.no_mask_left2,
                        no_mask_top2 = it.no_mask_top2,
                        no_mask_width2 = it.no_mask_width2,
                        no_mask_height2 = it.no_mask_height2,
                        no_mask_kakudo2 = it.no_mask_kakudo2,
                        kb_hoko = it.kb_hoko,
                        kb_mask2 = it.kb_mask2,
                        no_zorder = it.no_zorder,
                        qn_max_scale = it.qn_max_scale,
                        qn_max_scale2 = it.qn_max_scale2,
                        kb_use_satuei = it.kb_use_satuei,
                        cd_size = it.cd_size,
                        kb_gazo = kbGazo)
            }
            StoreItemPagePagePtnModel(cd_ptn = ptn.cd_ptn,
                    kj_ptn = ptn.kj_ptn,
                    qn_setteisu_max = ptn.qn_setteisu_max,
                    qn_setteisu_min = ptn.qn_setteisu_min,
                    cd_gazo_file = ptn.cd_gazo_file,
                    cd_gazo_file2 = ptn.cd_gazo_file2,
                    cd_gazo_file_digital = ptn.cd_gazo_file_digital,
                    sasidasi_info_font_color_main = ptn.sasidasi_info_font_color_main,
                    sasidasi_info_font_color_sub = ptn.sasidasi_info_font_color_sub,
                    sasidasi_info_font_type = ptn.sasidasi_info_font_type,
                    sasidasi_info_hoko = ptn.sasidasi_info_hoko,
                    sasidasi_info_position_left = ptn.sasidasi_info_position_left,
                    sasidasi_info_position_top = ptn.sasidasi_info_position_top,
                    fl_kichijitu_gazo = ptn.fl_kichijitu_gazo,
                    kb_kichijitu_reki = ptn.kb_kichijitu_reki,
                    kb_kichijitu_padding = ptn.kb_kichijitu_padding,
                    kb_kichijitu_delimiter = ptn.kb_kichijitu_delimiter,
                    kb_kichijitu_suffix = ptn.kb_kichijitu_suffix,
                    koma = komaList,
                    memorial_position_top = ptn.memorial_position_top,
                    memorial_position_left = ptn.memorial_position_left,
                    memorial_position_width = ptn.memorial_position_width,
                    memorial_position_height = ptn.memorial_position_height,
                    memorial_font_color = ptn.memorial_font_color,
                    kichijitu_position_top = ptn.kichijitu_position_top,
                    kichijitu_position_left = ptn.kichijitu_position_left,
                    kichijitu_position_width = ptn.kichijitu_position_width,
                    kichijitu_position_height = ptn.kichijitu_position_height,
                    kichijitu_font_color = ptn.kichijitu_font_color
            )
        }

        return PageListModel(noPage, null, ptnList)
    }

    /**
     * Behaves like toInt but rethrows with the offending string in the message, so a bad no_page
     * or cd_koma from the item page can be traced.
     */
    private fun String.stringToInt(): Int {
        try {
            return this.toInt()
        } catch (e: NumberFormatException) {
            throw NumberFormatException("Parse Error: $this")
        }

    }

    /**
     * The confirm-info methods only forward to AppMemoryCachedRepository's save, get and clear for
     * OrderHistoryConfirmInfo.
     */
    override fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo) {
        this.appMemoryCachedRepository.saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo)
    }

    override fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo? {
        return this.appMemoryCachedRepository.getOrderHistoryConfirmInfo()
    }

    override fun clearOrderHistoryConfirmInfo() {
        this.appMemoryCachedRepository.clearOrderHistoryConfirmInfo()
    }

    /**
     * Enriches the given items and returns only the postcard ones, in input order. Items where
     * haveShohinCode is true get item detail; postcard items whose kbFukamei is not ADD_DETAIL
     * also get postcard detail and the raw data of the preview image for their first photo. Unlike
     * fetchSyohinDetailList, the store calls here omit the trailing 1 argument.
     */
    override fun fetchPostcardItemList(
            orderItemList: List<SyohinListItem>,
            subscriber: SingleObserver<List<SyohinListItem>>
    ) {
        // kbHyojiTenpo falls back to 0, while a missing cdKaiin throws at call time.
        val kbHyojiTenpo = this.loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: 0
        val cdKaiin = this.loginUseCase.cdKaiin ?: throw IllegalStateException("アプリ内に会員コードがない状態で実行されました。")

        // NOTE: 後のマージ作業のためにposition情報を保持する
        orderItemList.forEachIndexed { index, syohinListItem ->
            syohinListItem.position = index
        }

        // position, set just above, lets toSortedList restore input order after the three
        // concurrent stages. The filter runs after sorting, so non-postcard items still get their
        // item detail in the first stage but are dropped from the result.
        val singles = Observable.fromIterable(orderItemList)
                .flatMapSingle {
                    return@flatMapSingle if(it.haveShohinCode()) {
                        val syohinCode = it.syohinCode ?: throw IllegalStateException("起こり得ないエラー")
                        this.storeRepository.getItemDetail(
                                syohinCode,
                                kbHyojiTenpo,
                                cdKaiin
                        ).map { detail ->
                            it.storeItemDetail = StoreMapper.storeItemDetailMapper(detail)
                            return@map it
                        }
                    } else {
                        Single.just(it)
                    }
                }
                .flatMapSingle {
                    return@flatMapSingle if(it.isPostCardShohin && it.kbFukamei != DetailAdditionType.ADD_DETAIL.value) {
                        val sizeCode = it.sizeCode ?: throw IllegalStateException("起こり得ないエラー")
                        this.storeRepository.getPostCardDetail(sizeCode, kbHyojiTenpo, cdKaiin)
                                .map { detail ->
                                    it.postcardItemDetail = StoreMapper.storeItemDetailMapper(detail)
                                    return@map it
                                }
                    } else {
                        Single.just(it)
                    }
                }
                .flatMapSingle {
                    return@flatMapSingle if(it.isPostCardShohin && it.kbFukamei != DetailAdditionType.ADD_DETAIL.value) {
                        // The first photo's hare_info is cast to HareImageInfo, so an empty
                        // photo_list or a null hare_info fails the stream here.
                        val hareInfo = it.photo_list?.first()?.hare_info
                        val hareImage = HareImage.getHareImageFromHareImageInfo(hareInfo as HareImageInfo)
                        return@flatMapSingle this.hareImageRepository.getPreviewHareImageDataByThumbnailHareImage(hareImage)
                                .map { detail ->
                                    it.postcardFirstHareImage = HareImage.getHareImageFromHareImageInfo(detail).rawData
                                    return@map it
                                }
                    } else {
                        Single.just(it)
                    }
                }
                .toSortedList { o1, o2 ->
                    return@toSortedList o1.position.compareTo(o2.position)
                }
                .map { list ->
                    return@map list.filter { it.isPostCardShohin }
                }

        // Subscribing starts all store and image calls; an error in any stage reaches
        // subscriber.onError.
        singles.subscribe(subscriber)
    }
}
