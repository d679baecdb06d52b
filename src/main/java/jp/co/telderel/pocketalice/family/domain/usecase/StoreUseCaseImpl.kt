/*
 * Implements the store use case: it turns store API responses into presentation models, keeps the
 * in-memory cart (RegisterCartModel), and keeps one-slot caches for the last item detail and the
 * last item page. Most fetchers either return a Single or subscribe the caller's observer to one,
 * and they read kbHyojiTenpo and cdKaiin from memory, throwing when either is missing. Product
 * creation takes a StoreProductCreationFlowFactory through item detail, classification, post card
 * detail and page calls, which also fill the caches, and then stores the built flow on the cart.
 * On purchase confirmation, fetchFukaMeisai collects the fee details with their names and
 * tax-included prices. registerCart then checks the cart against that group, prices the item and
 * expands multi-select photos into order lines. It sends the lines to the cart endpoint or the
 * my-history endpoint. Temporary saves serialize the cart to JSON and store it through the
 * temp-save repository.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import jp.co.telderel.pocketalice.domain.model.store.CategorySubTag
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.Constants.FukaMeisaiCode
import jp.co.telderel.pocketalice.family.common.Constants.KbLicence
import jp.co.telderel.pocketalice.family.common.Constants.KbMyphotoNebiki
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceSyohinBunruiCd
import jp.co.telderel.pocketalice.family.common.ObjectUtils
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.gson.CustomExclusionStrategy
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.data_order.entity.Atesaki as OrderAtesaki
import jp.co.telderel.pocketalice.family.data.data_order.entity.AtesakiRenmei
import jp.co.telderel.pocketalice.family.data.data_order.entity.CopyOrderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.KingakuInfo as OrderKingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.NameplateRow
import jp.co.telderel.pocketalice.family.data.data_order.entity.Photo as OrderPhoto
import jp.co.telderel.pocketalice.family.data.data_order.entity.PhotoKingakuInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.PostcardAddOrderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Renmei as OrderRenmei
import jp.co.telderel.pocketalice.family.data.data_order.entity.SenderInfo as OrderSenderInfo
import jp.co.telderel.pocketalice.family.data.data_order.entity.Syohin as OrderSyohin
import jp.co.telderel.pocketalice.family.data.data_order.entity.ToriFile as OrderToriFile
import jp.co.telderel.pocketalice.family.data.data_order.entity.TrimingInfo
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModelMapper
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin as SyohinInRegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Renmei as CartAtesakiRenmei
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.KingakuInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.ImageInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.Renmei as SenderRenmei
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.Atena
import jp.co.telderel.pocketalice.family.data.store.entity.AtenaItem
import jp.co.telderel.pocketalice.family.data.store.entity.RequestAtesakiPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryItemListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyoSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNewSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseRecommendListResult
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.FailedFetchDesignValueException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.SkuNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNokiModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreReadNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DetailAdditionType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DownloadType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.CdCharLicenceJudger
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.CategoryTag
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPisctureResult
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.StoreMapper
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieType
import jp.co.telderel.pocketalice.family.domain.model.store.postcard.MovieUrl
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlowFactory
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.HareInfoKeyCreator
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.Tax
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave
import jp.co.telderel.pocketalice.family.domain.model.tempsave.TempSaveMapper
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity.Companion.FukaMeisaiType
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisai
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams
import kotlin.Pair
import kotlin.collections.firstOrNull
import kotlin.math.floor


/**
 * The class has no state of its own beyond the injected collaborators. Everything shared between
 * calls lives in appMemoryCachedRepository: the cart, the token, login info, the cached item
 * detail and page, the selected-category JSON, the coupon and the tax pair. Methods that take a
 * SingleObserver or CompletableObserver subscribe it themselves and return nothing. The overloads
 * that return Single, Maybe or Completable leave subscription to the caller.
 */
class StoreUseCaseImpl @Inject constructor(
    val storeRepository: StoreRepository,
    val sharedPreferencesRepository: SharedPreferencesRepository,
    val appMemoryCachedRepository: AppMemoryCachedRepository,
    val systemDataUseCase: SystemDataUseCase,
    val keImageUseCase: KeImageUseCase,
    val dataOrderRepository: DataOrderRepository,
    val iniFileDataRepository: IniFileDataRepository,
    val hareImageRepository: HareImageRepository,
    val orderImageRepository: OrderImageRepository,
    val editSenderRepository: EditSenderRepository,
    val storeTempSaveRepository: StoreTempSaveRepository
) : StoreUseCase {
    /**
     * Resolves the display name of the product in the cart. Post cards are looked up by the first
     * line's cd_size and answer with the first size's kj_size. Other products are looked up by
     * cd_syohin and answer with the first syohin's kj_syohin. If the response has no such row, the
     * name is an empty string rather than an error.
     */
    override fun fetchProductName(subscriber: SingleObserver<String>) {
        // A missing cart or creation flow throws here on the calling thread, before anything is
        // subscribed, so the subscriber never sees these errors.
        val registerCartModel = registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()

        val name: Single<String> =
            if (storeProductCreationFlow.isPostCard) {
                // The same holds for a missing size code here and a missing product code in the
                // other branch: both throw IllegalStateException to the caller.
                val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size ?: throw IllegalStateException("cd_sizeが取得できませんでした")
                getPostCardDetail(cdSize).map { response ->
                    response.result?.size?.firstOrNull()?.kj_size ?: ""
                }
            } else {
                val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin ?: throw IllegalStateException("cd_syohinが取得できませんでした")
                getItemDetail(cdSyohin).map { response ->
                    response.result?.syohin?.firstOrNull()?.kj_syohin ?: ""
                }
            }

        name.subscribe(subscriber)
    }

    override fun getRecommendList(
        kbRecommend: Constants.KbRecommend,
        subscriber: SingleObserver<StoreRecommendListModel>
    ) {
        // kbRecommend is sent as its rawValue. Rows keep response order, and an empty response
        // gives a model with an empty list.
        storeRepository.getRecommendList(kbRecommend = kbRecommend.rawValue)
            .map { response ->
                val list = arrayListOf<StoreRecommendListRowModel>()
                response.forEach { result ->
                    list.add(
                        StoreRecommendListRowModel(
                            cdCategory = result.cd_category?.toInt(),
                            cdSpFile = result.cd_sp_file,
                            cdSpFileDetail = result.cd_sp_file_detail
                        )
                    )
                }
                StoreRecommendListModel(list)
            }
            .subscribe(subscriber)
    }

    override fun getBunruiList(
        kbCategory: Int,
        kbHyojiTempo: Int,
        cdKaiin: Long,
        subscriber: SingleObserver<StoreBunruiListModel>
    ) {
        // Unlike most calls here, kbHyojiTempo and cdKaiin come from the caller, so nothing is
        // read from memory and nothing throws before the request is built.
        // StoreBunruiListModel.from decides how the rows are arranged in the model.
        storeRepository.getBunruiList(kbCategory, kbHyojiTempo, cdKaiin)
            .map { response ->
                val list = response.map { result ->
                    StoreBunruiRowModel.BunruiModel(
                        cdBunrui = result.cd_bunrui?.toInt(),
                        kjBunrui = result.kj_bunrui,
                        path = result.path
                    )
                }
                StoreBunruiListModel.from(list)
            }.subscribe(subscriber)

    }

    override fun getNewSyohin(idNewSyohin: Int?, subscriber: SingleObserver<StoreNewSyohinModel>) {
        // Unlike the kbHyojiTenpo property, which throws when login info is missing, this falls
        // back to KbHyojiTenpo.NONE so the request still goes out.
        val kbTenpo = loginUserInfo?.kbHyojiTenpo?.value ?: KbHyojiTenpo.NONE.value
        // idNewSyohin may be null and is passed to the repository unchanged.
        storeRepository.getNewSyohin(idNewSyohin, kbTenpo)
            .map { response ->
                if (response is ResponseNewSyohinResult.NullResponseNewSyohinResult) {
                    StoreNewSyohinModel.NullStoreNewSyohinModel()
                } else {
                    val cdSyohin = response.cd_syohin?.toInt()
                    val kjSyohin = response.kj_syohin
                    val cdSize = response.cd_size?.toInt()
                    val kjNewSyohinDisc = response.kj_new_syohin_disc
                    // kb_auto_trim arrives as a string. An empty string gives a null trim kind;
                    // any other value goes through toInt, so text that is not a number fails the
                    // Single.
                    val kb_auto_trim = if (response.kb_auto_trim.isEmpty()) {
                        null
                    } else {
                        StoreNewSyohinModel.Companion.KbAutoTrim.of(response.kb_auto_trim.toInt())
                    }
                    val path = response.path
                    val kbCopyright = response.kb_copyright
                    // An empty id_new_syohin becomes null, and a non-empty one must parse as an
                    // Int.
                    val id_new_syohin = if (response.id_new_syohin.isNotEmpty()) response.id_new_syohin.toInt() else null
                    StoreNewSyohinModel(
                        cdSyohin, kjSyohin, cdSize, kjNewSyohinDisc, kb_auto_trim, path, kbCopyright, id_new_syohin
                    )
                }
            }.subscribe(subscriber)
    }

    override fun getItemList(
        cdBunrui: String,
        kbHyojiTempo: Int,
        cdKaiin: Long,
        page: Int,
        cnt: Int?,
        subscriber: SingleObserver<StoreItemListModel>
    ) {
        // Each result row is mapped in order, with the request's own cdBunrui copied onto it and
        // cdSize left null. A cd_syohin that is null or empty becomes null instead of going
        // through toInt. Null tag names become empty strings, while a missing tag list stays null.
        storeRepository.getItemList(cdBunrui, kbHyojiTempo, cdKaiin.toInt(), page, cnt)
            .map { (num, result) ->
                StoreItemListModel(
                    headerName = num,
                    storeItemList = ArrayList(result.map {
                        // Rows from this listing are always marked as not postcards.
                        StoreItemListRowModel(
                            isPostcard = false,
                            cdBunrui = cdBunrui,
                            cdSyohin = if (it.cd_syohin.isNullOrEmpty()) null else it.cd_syohin?.toInt(),
                            kjSyohin = it.kj_syohin,
                            kjSyohinDisc = it.kj_syohin_disc,
                            kjYobi1 = it.kj_yobi1,
                            cdThumFile = it.cd_thum_file,
                            mnBaikaZeinuki = it.mn_baika_zeinuki,
                            mnBaikaHyouji = it.mn_baika_hyouji,
                            ymYukouStart = it.ym_yukou_start,
                            sizeMnBaikaZeinuki = it.size_mn_baika_zeinuki,
                            sizeMnBaikaZeikomi = it.size_mn_baika_zeikomi,
                            kb_copyright = it.kb_copyright,
                            kb_syosai = it.kb_syosai,
                            kb_parts = it.kb_parts,
                            kbTamen = it.kb_tamen,
                            mnBaikaTamen = it.mn_baika_tamen,
                            mnBaikaTamenZeikomi = it.mn_baika_tamen_zeikomi,
                            mnBaikaHyoujiZeinuki = it.mn_baika_hyouji_zeinuki,
                            mnBaikaHyoujiZeikomi = it.mn_baika_hyouji_zeikomi,
                            selectImageType = SelectImageType.of(it.kb_ticket),
                            bunrui = it.bunrui?.map { _item -> _item.kj_bunrui ?: "" }?.let { ArrayList(it) },
                            cdSize = null,
                            flFavorite = it.fl_favorite,
                            kjHinban = it.kj_hinban
                        )
                    })
                )
            }.subscribe(subscriber)
    }

    override fun getPostCardBunruiList(subscriber: SingleObserver<StorePostCardBunruiListModel>, cdCategory: Int?) {
        // Takes kbHyojiTenpo and cdKaiin from memory, so either one missing throws on the calling
        // thread before the request exists. cdCategory may be null and is passed through.
        storeRepository.getPostCardBunruiList(kbHyojiTenpo, cdKaiin, cdCategory)
            .map { response ->
                val list = arrayListOf<StorePostCardBunruiListRowModel>()
                response.forEach { _item ->
                    list.add(
                        StorePostCardBunruiListRowModel(
                            cdBunrui = _item.cd_bunrui?.toInt(),
                            kjBunrui = _item.kj_bunrui
                        )
                    )
                }
                StorePostCardBunruiListModel(list)
            }.subscribe(subscriber)
    }

    override fun getPostCardList(
        cdBunrui: Int?,
        page: Int,
        cnt: Int?,
        tagCdCategory: Int?,
        cdCategory: Int?,
        subscriber: SingleObserver<StorePostCardListModel>
    ) {
        // Like getPostCardBunruiList, the stored values are read here on the calling thread. The
        // response pair is converted by mapPostCardList.
        storeRepository.getPostCardList(cdBunrui, kbHyojiTenpo, cdKaiin, page, cnt, tagCdCategory, cdCategory)
            .map(::mapPostCardList).subscribe(subscriber)
    }

    // Maps the pair (first value, result rows) of the post-card list response to the list model.
    private fun mapPostCardList(pair: Pair<String?, List<ResponsePostCardListResult>>): StorePostCardListModel {
        // pair.first is kept under the name url and handed to the list model unchanged. Rows keep
        // their order, null tag names become empty strings, and a missing tag list stays null.
        val url = pair.first
        val response = pair.second
        return StorePostCardListModel(
                url,
                ArrayList(response.map {
                    StorePostCardListRowModel(
                            it.cd_syohin?.toInt(),
                            it.cd_size?.toInt(),
                            it.kj_size,
                            it.cd_thum_file,
                            it.mn_baika_zeinuki,
                            it.mn_baika_zeikomi,
                            it.kj_syohin,
                            it.ym_yukou_start,
                            it.kb_copyright,
                            SelectImageType.of(it.kb_ticket),
                            it.bunrui?.map { it.kj_bunrui ?: "" }?.let { ArrayList(it) },
                            it.fl_favorite,
                            it.kj_hinban)
                })
        )
    }

    /**
     * Fills in the stored cdKaiin and kbHyojiTenpo. Both getters throw when their value is not in
     * memory, so this overload throws before any Single exists.
     */
    override fun getItemDetail(cdSyohin: Int, needUseCache: Boolean): Single<StoreItemDetailModel> =
            getItemDetail(cdSyohin = cdSyohin, cdKaiin = cdKaiin, kbHyojiTenpo = kbHyojiTenpo, needUseCache = needUseCache)

    override fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>) =
            getItemDetail(cdSyohin).subscribe(subscriber)

    /**
     * Serves the single cached detail when needUseCache is set and the cache holds this product.
     * Otherwise it calls the API, maps the syohin and size rows in order, and replaces the cache
     * with the raw response.
     */
    override fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean): Single<StoreItemDetailModel> {
        // The cache is queried as a non-postcard, so a hit needs the cached first syohin's
        // cd_syohin to equal cdSyohin. A cached post card detail whose size code happens to equal
        // cdSyohin is not used.
        val cacheStoreItemDetailModel = getCacheStoreItemDetailModel(cdSyohin, false)
        if (cacheStoreItemDetailModel != null && needUseCache) {
            return Single.just(cacheStoreItemDetailModel)
        }
        // Reached on a cache miss, or when the caller asks for fresh data even though the cache
        // matches.
        return storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin).map { response ->
            val fl_favorite = response.fl_favorite
            // A null syohin or size list from the API gives an empty list in the model, not null.
            val syohinItr = response.syohin?.iterator()
            val sizeItr = response.size?.iterator()
            val syohin = ArrayList<StoreItemDetailSyohinModel>().apply {
                syohinItr?.forEach {
                    add(StoreItemDetailSyohinModel(
                            it.cd_syohin,
                            it.kj_syohin,
                            it.mn_baika_zeinuki,
                            it.mn_baika_hyouji_zeinuki,
                            it.mn_baika_hyouji_zeikomi,
                            it.mn_baika_hyouji,
                            it.kb_nenga,
                            it.cd_pair_syohin,
                            it.cd_daihyo,
                            it.cd_gazo_file,
                            it.cd_gazo_file2,
                            it.cd_gazo_file3,
                            it.cd_gazo_file4,
                            it.cd_gazo_file5,
                            it.kj_syohin_disc,
                            it.kj_syohin_disc_sp_under,
                            it.kb_syosai,
                            it.kb_parts,
                            it.kb_calendar,
                            it.kb_mojiire,
                            it.kb_myphoto_nebiki,
                            it.qn_setteisu_max,
                            it.qn_setteisu_min,
                            it.qn_chumon_su_max,
                            it.qn_chumon_su_min,
                            it.cd_fukamei1,
                            it.cd_fukamei2,
                            it.cd_fukamei3,
                            it.cd_fukamei4,
                            it.cd_fukamei5,
                            it.fl_disney,
                            it.kb_copyright,
                            it.kb_licence,
                            it.cd_hyoshi_file,
                            it.cd_bunrui,
                            it.ym_yuko_start,
                            it.cd_thum_file,
                            it.kb_zei,
                            it.cd_oya_bunrui,
                            it.kb_tamen,
                            it.mn_baika_tamen,
                            it.mn_baika_tamen_zeikomi,
                            it.mn_genka,
                            it.kj_syohin_disc_m,
                            it.kj_syohin_disc_l,
                            it.kj_syohin_cm,
                            it.kj_nameplate_cm,
                            it.cd_name_file_sp,
                            it.no_yobi1,
                            it.no_yobi2))
                }
            }
            // For each size, a null kb_movie is treated as 0 before MovieType.of. The sample movie
            // URL is wrapped with MovieUrl.from only when present.
            val size = ArrayList<StoreItemDetailSizeModel>().apply {
                sizeItr?.forEach {
                    add(StoreItemDetailSizeModel(
                            it.cd_size,
                            it.kj_size,
                            it.kj_syohin_disc,
                            it.mn_baika_zeinuki,
                            it.mn_baika_zeikomi,
                            it.fl_disney,
                            it.cd_char,
                            it.kb_copyright,
                            it.qn_setteisu_max,
                            it.qn_setteisu_min,
                            it.cd_gazo_file,
                            it.cd_thum_file,
                            it.cd_fukamei1,
                            it.cd_fukamei2,
                            it.cd_fukamei3,
                            it.cd_fukamei4,
                            it.cd_fukamei5,
                            it.fl_kichijitu,
                            it.kb_mojiire,
                            it.cd_hyoshi_file,
                            it.cd_daihyo,
                            it.cd_thum_file2,
                            it.cd_thum_file3,
                            it.cd_thum_file4,
                            it.cd_thum_file5,
                            it.kb_kichijitu_reki,
                            it.kb_kichijitu_padding,
                            it.kb_kichijitu_delimiter,
                            it.kb_kichijitu_suffix,
                            it.fl_kichijitu_gazo,
                            it.kb_atena,
                            it.kb_hagaki_limit,
                            it.cd_bunrui,
                            it.mn_genka,
                            it.sasidasi_info_font_color_main,
                            it.sasidasi_info_font_color_sub,
                            it.sasidasi_info_font_type,
                            it.sasidasi_info_hoko,
                            it.sasidasi_info_position_left,
                            it.sasidasi_info_position_top,
                            it.mn_char_baika_zeinuki,
                            it.mn_char_baika_zeikomi,
                            it.mn_char_genka,
                            MovieType.of(it.kb_movie ?: 0),
                            it.kn_samplemovie_url?.let { MovieUrl.from(it) },
                            it.no_yobi1,
                            it.no_yobi2,
                            it.kj_memorial_details,
                            it.kj_memorial_part))
                }
            }
            // Caching happens inside map, so it runs only after a successful response has been
            // mapped. It overwrites whatever detail was cached before, whether product or post
            // card.
            StoreItemDetailModel(
                                StoreItemDetailResultModel(fl_favorite, syohin, size)
            ).also {
                // Cache the raw response so later calls can be served without the repository
                cacheStoreResponseItemDetailModel(ResponseItemDetail(response))
            }
        }
    }

    override fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>) =
            getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin).subscribe(subscriber)

    /**
     * Same cache-then-API shape as getItemDetail, but keyed by size code: the cache must hold a
     * detail whose first size has this cd_size.
     */
    override fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean): Single<StoreItemDetailModel> {
        val cacheStoreItemDetailModel = getCacheStoreItemDetailModel(cdSize, isPostCard = true)
        if (cacheStoreItemDetailModel != null && needUseCache) {
            return Single.just(cacheStoreItemDetailModel)
        }
        // mapPostCardDetail also writes the raw response into the detail cache.
        return storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin).map { mapPostCardDetail(it) }
    }

    /**
     * Uses the stored kbHyojiTenpo and cdKaiin, which throw on the calling thread when missing.
     */
    override fun getPostCardDetail(cdSize: Int, needUseCache: Boolean): Single<StoreItemDetailModel> = getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin, needUseCache)

    /**
     * Builds the same StoreItemDetailModel shape as getItemDetail, from a post card response. The
     * syohin and size field lists here match getItemDetail and getCacheStoreItemDetailModel, so a
     * new response field has to be carried in all three places.
     */
    private fun mapPostCardDetail(it: ResponseItemDetailResult): StoreItemDetailModel {
        val responseItemDetailSyohinResultIterator = it.syohin?.iterator()
        val responseItemDetailSizeResultIterator = it.size?.iterator()

        val itemDetailSyohin: ArrayList<StoreItemDetailSyohinModel> = ArrayList()
        // A null syohin list leaves the model's syohin list empty; the same holds for sizes below.
        if (responseItemDetailSyohinResultIterator != null) {
            while (responseItemDetailSyohinResultIterator.hasNext()) {
                val source: ResponseItemDetailSyohinResult = responseItemDetailSyohinResultIterator.next()
                itemDetailSyohin.add(
                        StoreItemDetailSyohinModel(
                                cd_syohin = source.cd_syohin,
                                kj_syohin = source.kj_syohin,
                                mn_baika_zeinuki = source.mn_baika_zeinuki,
                                mn_baika_hyouji_zeinuki = source.mn_baika_hyouji_zeinuki,
                                mn_baika_hyouji_zeikomi = source.mn_baika_hyouji_zeikomi,
                                mn_baika_hyouji = source.mn_baika_hyouji,
                                kb_nenga = source.kb_nenga,
                                cd_pair_syohin = source.cd_pair_syohin,
                                cd_daihyo = source.cd_daihyo,
                                cd_gazo_file = source.cd_gazo_file,
                                cd_gazo_file2 = source.cd_gazo_file2,
                                cd_gazo_file3 = source.cd_gazo_file3,
                                cd_gazo_file4 = source.cd_gazo_file4,
                                cd_gazo_file5 = source.cd_gazo_file5,
                                kj_syohin_disc = source.kj_syohin_disc,
                                kj_syohin_disc_sp_under = source.kj_syohin_disc_sp_under,
                                kb_syosai = source.kb_syosai,
                                kb_parts = source.kb_parts,
                                kb_calendar = source.kb_calendar,
                                kb_mojiire = source.kb_mojiire,
                                kb_myphoto_nebiki = source.kb_myphoto_nebiki,
                                qn_setteisu_max = source.qn_setteisu_max,
                                qn_setteisu_min = source.qn_setteisu_min,
                                qn_chumon_su_max = source.qn_chumon_su_max,
                                qn_chumon_su_min = source.qn_chumon_su_min,
                                cd_fukamei1 = source.cd_fukamei1,
                                cd_fukamei2 = source.cd_fukamei2,
                                cd_fukamei3 = source.cd_fukamei3,
                                cd_fukamei4 = source.cd_fukamei4,
                                cd_fukamei5 = source.cd_fukamei5,
                                fl_disney = source.fl_disney,
                                kb_copyright = source.kb_copyright,
                                kb_licence = source.kb_licence,
                                cd_hyoshi_file = source.cd_hyoshi_file,
                                cd_bunrui = source.cd_bunrui,
                                ym_yuko_start = source.ym_yuko_start,
                                cd_thum_file = source.cd_thum_file,
                                kb_zei = source.kb_zei,
                                cd_oya_bunrui = source.cd_oya_bunrui,
                                kb_tamen = source.kb_tamen,
                                mn_baika_tamen = source.mn_baika_tamen,
                                mn_baika_tamen_zeikomi = source.mn_baika_tamen_zeikomi,
                                mn_genka = source.mn_genka,
                                kj_syohin_disc_m = source.kj_syohin_disc_m,
                                kj_syohin_disc_l = source.kj_syohin_disc_l,
                                kj_syohin_cm = source.kj_syohin_cm,
                                kj_nameplate_cm = source.kj_nameplate_cm,
                                cd_name_file_sp = source.cd_name_file_sp,
                                no_yobi1 = source.no_yobi1,
                                no_yobi2 = source.no_yobi2
                        )
                )
            }
        }

        val itemDetailSize: ArrayList<StoreItemDetailSizeModel> = ArrayList()
        if (responseItemDetailSizeResultIterator != null) {
            while (responseItemDetailSizeResultIterator.hasNext()) {
                val source: ResponseItemDetailSizeResult = responseItemDetailSizeResultIterator.next()
                itemDetailSize.add(
                        StoreItemDetailSizeModel(
                                cd_size = source.cd_size,
                                kj_size = source.kj_size,
                                kj_syohin_disc = source.kj_syohin_disc,
                                mn_baika_zeinuki = source.mn_baika_zeinuki,
                                mn_baika_zeikomi = source.mn_baika_zeikomi,
                                fl_disney = source.fl_disney,
                                cd_char = source.cd_char,
                                kb_copyright = source.kb_copyright,
                                qn_setteisu_max = source.qn_setteisu_max,
                                qn_setteisu_min = source.qn_setteisu_min,
                                cd_gazo_file = source.cd_gazo_file,
                                cd_thum_file = source.cd_thum_file,
                                cd_fukamei1 = source.cd_fukamei1,
                                cd_fukamei2 = source.cd_fukamei2,
                                cd_fukamei3 = source.cd_fukamei3,
                                cd_fukamei4 = source.cd_fukamei4,
                                cd_fukamei5 = source.cd_fukamei5,
                                fl_kichijitu = source.fl_kichijitu,
                                kb_mojiire = source.kb_mojiire,
                                cd_hyoshi_file = source.cd_hyoshi_file,
                                cd_daihyo = source.cd_daihyo,
                                cd_thum_file2 = source.cd_thum_file2,
                                cd_thum_file3 = source.cd_thum_file3,
                                cd_thum_file4 = source.cd_thum_file4,
                                cd_thum_file5 = source.cd_thum_file5,
                                kb_kichijitu_reki = source.kb_kichijitu_reki,
                                kb_kichijitu_padding = source.kb_kichijitu_padding,
                                kb_kichijitu_delimiter = source.kb_kichijitu_delimiter,
                                kb_kichijitu_suffix = source.kb_kichijitu_suffix,
                                fl_kichijitu_gazo = source.fl_kichijitu_gazo,
                                kb_atena = source.kb_atena,
                                kb_hagaki_limit = source.kb_hagaki_limit,
                                cd_bunrui = source.cd_bunrui,
                                mn_genka = source.mn_genka,
                                sasidasi_info_font_color_main = source.sasidasi_info_font_color_main,
                                sasidasi_info_font_color_sub = source.sasidasi_info_font_color_sub,
                                sasidasi_info_font_type = source.sasidasi_info_font_type,
                                sasidasi_info_hoko = source.sasidasi_info_hoko,
                                sasidasi_info_position_left = source.sasidasi_info_position_left,
                                sasidasi_info_position_top = source.sasidasi_info_position_top,
                                mn_char_baika_zeinuki = source.mn_char_baika_zeinuki,
                                mn_char_baika_zeikomi = source.mn_char_baika_zeikomi,
                                mn_char_genka = source.mn_char_genka,
                                kb_movie = MovieType.of(source.kb_movie ?: 0),
                                movie_url = source.kn_samplemovie_url?.let { MovieUrl.from(it) },
                                no_yobi1 = source.no_yobi1,
                                no_yobi2 = source.no_yobi2,
                                kj_memorial_details = source.kj_memorial_details,
                                kj_memorial_part = source.kj_memorial_part,
                        )
                )
            }
        }

        val model = StoreItemDetailResultModel(
                fl_favorite = it.fl_favorite,
                syohin = itemDetailSyohin,
                size = itemDetailSize,
        )
        // The raw response is cached while the model is built. This replaces any detail cached
        // before, including one for a product rather than a post card.
        return StoreItemDetailModel(
                result = model,
        ).apply {
            ResponseItemDetail(it).let(::cacheStoreResponseItemDetailModel)
        }
    }

    override fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>) {
        getPostCardDetail(cdSize).subscribe(subscriber)
    }

    override fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>) {
        getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin).subscribe(subscriber)
    }

    override fun checkCart(cdSyohin: Int, noMeisai: Int?, subscriber: SingleObserver<StoreCheckCartModel>) {
        checkCart(cdSyohin, noMeisai).subscribe(subscriber)
    }

    /**
     * Unlike most methods here, a missing token becomes an error Single. Subscribers therefore
     * receive TokenNotFoundException instead of the caller getting a throw.
     */
    override fun checkCart(cdSyohin: Int, noMeisai: Int?): Single<StoreCheckCartModel> {
        val token = getToken() ?: return Single.error(TokenNotFoundException())
        // Only fl_enable_cart is kept from the response.
        return storeRepository.checkCart(token, cdSyohin, noMeisai).map {
            StoreCheckCartModel(
                    fl_enable_cart = it.fl_enable_cart
            )
        }
    }

    /**
     * Groups the representative item by product. Each syohin keeps only its first size, that size
     * model carries an empty syohin list, and the result's own size list is always empty.
     * kbHyojiTenpo and cdKaiin come from the caller.
     */
    override fun getItemDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDaihyoModel>) {
        storeRepository.getItemDaihyo(cdDaihyo, kbHyojiTenpo, cdKaiin).map {
            // A null syohin list gives a model with an empty syohin list.
            val responseItemDaihyoSyohinResultIterator = it.syohin?.iterator()
            val itemDaihyoSyohin: ArrayList<StoreItemDaihyoSyohinModel> = ArrayList()
            if (responseItemDaihyoSyohinResultIterator != null)
                while (responseItemDaihyoSyohinResultIterator.hasNext()) {
                    val source: ResponseItemDaihyoSyohinResult = responseItemDaihyoSyohinResultIterator.next()
                    // When a syohin has no sizes, a size model with every field null is still
                    // added, so each product always has exactly one size entry.
                    val size = source.size?.firstOrNull()
                    val itemDaihyoSize: ArrayList<StoreItemDaihyoSizeModel> = ArrayList()
                    itemDaihyoSize.add(
                            StoreItemDaihyoSizeModel(
                                    cd_size = size?.cd_size,
                                    kj_size = size?.kj_size,
                                    kj_syohin_disc = size?.kj_syohin_disc,
                                    mn_baika_zeinuki = size?.mn_baika_zeinuki,
                                    mn_baika_zeikomi = size?.mn_baika_zeikomi,
                                    fl_disney = size?.fl_disney,
                                    cd_char = size?.cd_char,
                                    kb_copyright = size?.kb_copyright,
                                    qn_setteisu_max = size?.qn_setteisu_max,
                                    qn_setteisu_min = size?.qn_setteisu_min,
                                    cd_gazo_file = size?.cd_gazo_file,
                                    cd_thum_file = size?.cd_thum_file,
                                    cd_fukamei1 = size?.cd_fukamei1,
                                    cd_fukamei2 = size?.cd_fukamei2,
                                    cd_fukamei3 = size?.cd_fukamei3,
                                    cd_fukamei4 = size?.cd_fukamei4,
                                    cd_fukamei5 = size?.cd_fukamei5,
                                    fl_kichijitu = size?.fl_kichijitu,
                                    kb_mojiire = size?.kb_mojiire,
                                    cd_hyoshi_file = size?.cd_hyoshi_file,
                                    cd_daihyo = size?.cd_daihyo,
                                    cd_thum_file2 = size?.cd_thum_file2,
                                    cd_thum_file3 = size?.cd_thum_file3,
                                    cd_thum_file4 = size?.cd_thum_file4,
                                    cd_thum_file5 = size?.cd_thum_file5,
                                    kb_kichijitu_reki = size?.kb_kichijitu_reki,
                                    kb_kichijitu_padding = size?.kb_kichijitu_padding,
                                    kb_kichijitu_delimiter = size?.kb_kichijitu_delimiter,
                                    kb_kichijitu_suffix = size?.kb_kichijitu_suffix,
                                    fl_kichijitu_gazo = size?.fl_kichijitu_gazo,
                                    kb_atena = size?.kb_atena,
                                    kb_hagaki_limit = size?.kb_hagaki_limit,
                                    cd_bunrui = size?.cd_bunrui,
                                    mn_genka = size?.mn_genka,
                                    sasidasi_info_font_color_main = size?.sasidasi_info_font_color_main,
                                    sasidasi_info_font_color_sub = size?.sasidasi_info_font_color_sub,
                                    sasidasi_info_font_type = size?.sasidasi_info_font_type,
                                    sasidasi_info_hoko = size?.sasidasi_info_hoko,
                                    sasidasi_info_position_left = size?.sasidasi_info_position_left,
                                    sasidasi_info_position_top = size?.sasidasi_info_position_top,
                                    mn_char_baika_zeinuki = size?.mn_char_baika_zeinuki,
                                    mn_char_baika_zeikomi = size?.mn_char_baika_zeikomi,
                                    mn_char_genka = size?.mn_char_genka,
                                    syohin = listOf()
                            )
                    )

                    itemDaihyoSyohin.add(
                            StoreItemDaihyoSyohinModel(
                                    cd_syohin = source.cd_syohin,
                                    kj_syohin = source.kj_syohin,
                                    mn_baika_zeinuki = source.mn_baika_zeinuki,
                                    mn_baika_hyouji_zeinuki = source.mn_baika_hyouji_zeinuki,
                                    mn_baika_hyouji_zeikomi = source.mn_baika_hyouji_zeikomi,
                                    mn_baika_hyouji = source.mn_baika_hyouji,
                                    mn_genka = source.mn_genka,
                                    kb_nenga = source.kb_nenga,
                                    cd_pair_syohin = source.cd_pair_syohin,
                                    cd_daihyo = source.cd_daihyo,
                                    cd_gazo_file = source.cd_gazo_file,
                                    cd_gazo_file2 = source.cd_gazo_file2,
                                    cd_gazo_file3 = source.cd_gazo_file3,
                                    cd_gazo_file4 = source.cd_gazo_file4,
                                    cd_gazo_file5 = source.cd_gazo_file5,
                                    kj_syohin_disc = source.kj_syohin_disc,
                                    kj_syohin_disc_sp_under = source.kj_syohin_disc_sp_under,
                                    kb_syosai = source.kb_syosai,
                                    kb_parts = source.kb_parts,
                                    kb_calendar = source.kb_calendar,
                                    kb_mojiire = source.kb_mojiire,
                                    kb_myphoto_nebiki = source.kb_myphoto_nebiki,
                                    qn_setteisu_max = source.qn_setteisu_max,
                                    qn_setteisu_min = source.qn_setteisu_min,
                                    qn_chumon_su_max = source.qn_chumon_su_max,
                                    qn_chumon_su_min = source.qn_chumon_su_min,
                                    cd_fukamei1 = source.cd_fukamei1,
                                    cd_fukamei2 = source.cd_fukamei2,
                                    cd_fukamei3 = source.cd_fukamei3,
                                    cd_fukamei4 = source.cd_fukamei4,
                                    cd_fukamei5 = source.cd_fukamei5,
                                    fl_disney = source.fl_disney,
                                    kb_copyright = source.kb_copyright,
                                    kb_licence = source.kb_licence,
                                    cd_hyoshi_file = source.cd_hyoshi_file,
                                    cd_bunrui = source.cd_bunrui,
                                    ym_yuko_start = source.ym_yuko_start,
                                    cd_thum_file = source.cd_thum_file,
                                    kb_zei = source.kb_zei,
                                    cd_oya_bunrui = source.cd_oya_bunrui,
                                    kb_tamen = source.kb_tamen,
                                    mn_baika_tamen = source.mn_baika_tamen,
                                    mn_baika_tamen_zeikomi = source.mn_baika_tamen_zeikomi,
                                    size = itemDaihyoSize,
                                    no_yobi1 = source.no_yobi1,
                                    no_yobi2 = source.no_yobi2
                            )
                    )
                }
            StoreItemDaihyoModel(
                    result = StoreItemDaihyoResultModel(
                            syohin = itemDaihyoSyohin,
                            size = listOf()
                    )
            )
        }.subscribe(subscriber)

    }

    /**
     * Post card representatives are grouped the other way round from getItemDaihyo: by size, each
     * size carrying one product. See toStoreItemDaihyoModel.
     */
    override fun getPostcardDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, subscriber: SingleObserver<StoreItemDaihyoModel>) {
        storeRepository.getPostcardDaihyo(cdDaihyo, kbHyojiTenpo).map(::toStoreItemDaihyoModel).subscribe(subscriber)
    }

    /**
     * Builds one size model per size row, in response order, each holding a one-element product
     * list. If a size has no products, that element has every field null. The product model's own
     * size list is empty, and the result's top-level syohin list is always empty. A null size list
     * gives an empty model.
     */
    private fun toStoreItemDaihyoModel(daihyoResult: ResponseItemDaihyoResult): StoreItemDaihyoModel {
        val sizeList = arrayListOf<StoreItemDaihyoSizeModel>()
        daihyoResult.size?.forEach { size ->
            // Only the first product of each size is carried over
            val firstSyohin = size.syohin?.firstOrNull()
            val syohinList = arrayListOf(
                    StoreItemDaihyoSyohinModel(firstSyohin?.cd_syohin, firstSyohin?.kj_syohin,
                            firstSyohin?.mn_baika_zeinuki, firstSyohin?.mn_baika_hyouji_zeinuki,
                            firstSyohin?.mn_baika_hyouji_zeikomi, firstSyohin?.mn_baika_hyouji,
                            firstSyohin?.mn_genka, firstSyohin?.kb_nenga, firstSyohin?.cd_pair_syohin,
                            firstSyohin?.cd_daihyo, firstSyohin?.cd_gazo_file, firstSyohin?.cd_gazo_file2,
                            firstSyohin?.cd_gazo_file3, firstSyohin?.cd_gazo_file4, firstSyohin?.cd_gazo_file5,
                            firstSyohin?.kj_syohin_disc, firstSyohin?.kj_syohin_disc_sp_under,
                            firstSyohin?.kb_syosai, firstSyohin?.kb_parts, firstSyohin?.kb_calendar,
                            firstSyohin?.kb_mojiire, firstSyohin?.kb_myphoto_nebiki,
                            firstSyohin?.qn_setteisu_max, firstSyohin?.qn_setteisu_min,
                            firstSyohin?.qn_chumon_su_max, firstSyohin?.qn_chumon_su_min,
                            firstSyohin?.cd_fukamei1, firstSyohin?.cd_fukamei2, firstSyohin?.cd_fukamei3,
                            firstSyohin?.cd_fukamei4, firstSyohin?.cd_fukamei5, firstSyohin?.fl_disney,
                            firstSyohin?.kb_copyright, firstSyohin?.kb_licence, firstSyohin?.cd_hyoshi_file,
                            firstSyohin?.cd_bunrui, firstSyohin?.ym_yuko_start, firstSyohin?.cd_thum_file,
                            firstSyohin?.kb_zei, firstSyohin?.cd_oya_bunrui, firstSyohin?.kb_tamen,
                            firstSyohin?.mn_baika_tamen, firstSyohin?.mn_baika_tamen_zeikomi, emptyList(),
                            firstSyohin?.no_yobi1, firstSyohin?.no_yobi2)
            )
            sizeList.add(StoreItemDaihyoSizeModel(size.cd_size, size.kj_size, size.kj_syohin_disc,
                    size.mn_baika_zeinuki, size.mn_baika_zeikomi, size.fl_disney, size.cd_char,
                    size.kb_copyright, size.qn_setteisu_max, size.qn_setteisu_min, size.cd_gazo_file,
                    size.cd_thum_file, size.cd_fukamei1, size.cd_fukamei2, size.cd_fukamei3,
                    size.cd_fukamei4, size.cd_fukamei5, size.fl_kichijitu, size.kb_mojiire,
                    size.cd_hyoshi_file, size.cd_daihyo, size.cd_thum_file2, size.cd_thum_file3,
                    size.cd_thum_file4, size.cd_thum_file5, size.kb_kichijitu_reki,
                    size.kb_kichijitu_padding, size.kb_kichijitu_delimiter, size.kb_kichijitu_suffix,
                    size.fl_kichijitu_gazo, size.kb_atena, size.kb_hagaki_limit, size.cd_bunrui,
                    size.mn_genka, size.sasidasi_info_font_color_main, size.sasidasi_info_font_color_sub,
                    size.sasidasi_info_font_type, size.sasidasi_info_hoko, size.sasidasi_info_position_left,
                    size.sasidasi_info_position_top, size.mn_char_baika_zeinuki, size.mn_char_baika_zeikomi,
                    size.mn_char_genka, syohinList))
        }
        return StoreItemDaihyoModel(StoreItemDaihyoResultModel(emptyList(), sizeList))
    }

    /**
     * Returns the raw page response for the stored kbHyojiTenpo and cdKaiin. Unlike getItemPage,
     * it neither reads nor writes the page cache.
     */
    override fun getItemPageResponse(cdSyohin: Int, cdSize: Int?): Single<ResponseItemPageResult> {
        return storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize)
    }

    override fun getItemPage(cdSyohin: Int, subscriber: SingleObserver<StoreItemPageModel>, cdSize: Int?) {
        getItemPage(cdSyohin, cdSize).subscribe(subscriber)
    }

    /**
     * Reads the design fee product code from cd_fukamei1 and answers with that product's
     * mn_baika_hyouji as an Int. A missing code throws on the calling thread. A missing detail
     * row, or a price that toIntOrNull can't read, fails the Single with
     * FailedFetchDesignValueException. Results arrive on the Android main thread.
     */
    override fun fetchDesignPriceValue(syohin: StoreItemDetailSyohinModel, subscribe: SingleObserver<Int>) {
        val designCdSyohin = syohin.cd_fukamei1 ?: throw FailedFetchDesignValueException()
        getItemDetail(designCdSyohin.toInt())
                .map { model ->
                    model.result
                            ?.syohin
                            ?.firstOrNull()
                            ?.mn_baika_hyouji
                            ?.toIntOrNull()
                            ?: throw FailedFetchDesignValueException()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe)
    }

    /**
     * Serves the cached page when its first page matches both cdSyohin and cdSize. Otherwise it
     * fetches, maps pages, patterns and koma in order, and caches the raw response before
     * returning the model. There is no needUseCache switch, so a matching cache always wins.
     */
    override fun getItemPage(cdSyohin: Int, cdSize: Int?): Single<StoreItemPageModel> {
        // Only the first cached page is compared, so a multi-page response is reused whole
        // whenever its first page matches.
        val cache = getCacheStoreItemPageResult(cdSyohin, cdSize)
        if (cache != null) {
            return Single.just(cache)
        }
        return storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize)
                .map {
                    // Pattern-level koma and page-level koma both go through convertItemKomaList,
                    // so they share its HARE default.
                    val pageResult = StoreItemPageResultModel(ArrayList(it.page.map { page ->
                        StoreItemPagePageModel(page.cd_syohin, page.cd_size, page.no_page,
                                page.kb_background, page.qn_setteisu_max, page.qn_setteisu_min,
                                page.cd_gazo_file, page.cd_gazo_file2, page.kb_tori, page.kb_page,
                                page.ptn.map { ptn ->
                                    StoreItemPagePagePtnModel(ptn.cd_ptn, ptn.kj_ptn,
                                            ptn.qn_setteisu_max, ptn.qn_setteisu_min, ptn.cd_gazo_file,
                                            ptn.cd_gazo_file2, ptn.cd_gazo_file_digital, ptn.sasidasi_info_font_color_main,
                                            ptn.sasidasi_info_font_color_sub, ptn.sasidasi_info_font_type,
                                            ptn.sasidasi_info_hoko, ptn.sasidasi_info_position_left, ptn.sasidasi_info_position_top,
                                            ptn.fl_kichijitu_gazo, ptn.kb_kichijitu_reki, ptn.kb_kichijitu_padding,
                                            ptn.kb_kichijitu_delimiter, ptn.kb_kichijitu_suffix,
                                            convertItemKomaList(
                                                    ptn.koma.iterator()
                                            ), ptn.memorial_position_top, ptn.memorial_position_left,
                                            ptn.memorial_position_width, ptn.memorial_position_height,
                                            ptn.memorial_font_color, ptn.kichijitu_position_top,
                                            ptn.kichijitu_position_left, ptn.kichijitu_position_width,
                                            ptn.kichijitu_position_height, ptn.kichijitu_font_color)
                                },
                                convertItemKomaList(page.koma.iterator())
                        )
                    }))
                    // The cache write happens inside map, so only successful responses replace the
                    // cached page.
                    cacheStoreItemPageResult(ResponseItemPage(result = it))
                    StoreItemPageModel(result = pageResult)
                }
    }

    /**
     * Copies each koma in iteration order. A null kb_gazo defaults to KbGazo.HARE; other values go
     * through toInt and KbGazo.of.
     */
    private fun convertItemKomaList(iterator: Iterator<ResponseItemPagePageKoma>): ArrayList<StoreItemPagePageKomaModel> {
        val komaModel: ArrayList<StoreItemPagePageKomaModel> = arrayListOf()
        for (koma in iterator) {
            komaModel.add(
                    StoreItemPagePageKomaModel(
                            koma.cd_koma,
                            koma.cd_mask_file,
                            koma.no_mask_left,
                            koma.no_mask_top,
                            koma.no_mask_width,
                            koma.no_mask_height,
                            koma.no_mask_kakudo,
                            koma.cd_mask_file2,
                            koma.no_mask_left2,
                            koma.no_mask_top2,
                            koma.no_mask_width2,
                            koma.no_mask_height2,
                            koma.no_mask_kakudo2,
                            koma.kb_hoko,
                            koma.kb_mask2,
                            koma.no_zorder,
                            koma.qn_max_scale,
                            koma.qn_max_scale2,
                            koma.kb_use_satuei,
                            koma.cd_size,
                            koma.kb_gazo?.let { StoreItemPagePageKomaModel.Companion.KbGazo.of(it.toInt()) }
                                    ?: StoreItemPagePageKomaModel.Companion.KbGazo.HARE
                    )
            )
        }
        return komaModel
    }

    /**
     * Maps a post card page response the same way getItemPage does. It takes kbHyojiTenpo and
     * cdKaiin from the caller and neither reads nor writes the page cache.
     */
    override fun getPostCardPage(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long,
                                 subscriber: SingleObserver<StoreItemPageModel>) {
        storeRepository.getPostCardPage(cdSize, kbHyojiTenpo, cdKaiin)
                .map {
                    val pageResult = StoreItemPageResultModel(ArrayList(it.page.map { page ->
                        StoreItemPagePageModel(page.cd_syohin, page.cd_size, page.no_page,
                                page.kb_background, page.qn_setteisu_max, page.qn_setteisu_min,
                                page.cd_gazo_file, page.cd_gazo_file2, page.kb_tori, page.kb_page,
                                page.ptn.map { ptn ->
                                    StoreItemPagePagePtnModel(ptn.cd_ptn, ptn.kj_ptn,
                                            ptn.qn_setteisu_max, ptn.qn_setteisu_min, ptn.cd_gazo_file,
                                            ptn.cd_gazo_file2, ptn.cd_gazo_file_digital, ptn.sasidasi_info_font_color_main,
                                            ptn.sasidasi_info_font_color_sub, ptn.sasidasi_info_font_type,
                                            ptn.sasidasi_info_hoko, ptn.sasidasi_info_position_left,
                                            ptn.sasidasi_info_position_top,
                                            ptn.fl_kichijitu_gazo, ptn.kb_kichijitu_reki,
                                            ptn.kb_kichijitu_padding, ptn.kb_kichijitu_delimiter,
                                            ptn.kb_kichijitu_suffix,
                                            convertItemKomaList(
                                                    ptn.koma.iterator()
                                            ), ptn.memorial_position_top, ptn.memorial_position_left,
                                            ptn.memorial_position_width, ptn.memorial_position_height,
                                            ptn.memorial_font_color, ptn.kichijitu_position_top,
                                            ptn.kichijitu_position_left, ptn.kichijitu_position_width,
                                            ptn.kichijitu_position_height, ptn.kichijitu_font_color)
                                },
                                convertItemKomaList(page.koma.iterator())
                        )
                    }))
                    StoreItemPageModel(result = pageResult)
                }
                .subscribe(subscriber)
    }

    /**
     * Rebuilds the in-memory cart from an existing cart line so it can be edited again. The steps
     * run in order: fetch the line, map it with the token to a RegisterCartModel, pick the hagaki
     * type, download missing images, then build the creation flow and save. The cart in memory is
     * replaced only in that last step, and any failure along the chain reaches the observer.
     */
    override fun saveRegisterCartModelFromNoMeisai(noMeisai: Int,
                                                   subscriber: CompletableObserver) {
        // Both store caches are emptied first, so detail and page lookups in the chain can't be
        // answered with a previous product's data.
        clearStoreCache()
        // A missing token throws here on the calling thread rather than reaching the observer.
        val token = getToken()
                ?: throw IllegalStateException("トークンが存在しない状態で通信しようとされました。")
        storeRepository.getCartMeisai(token, noMeisai)
                .map { RegisterCartModelMapper.toRegisterCartModel(it, token) }
                .flatMap(this::setupSelectedHagakiType)
                .flatMap(this::createSetupKeInfoSingle)
                .flatMapCompletable(this::setupStoreProductCreationFlow)
                .subscribe(subscriber)
    }

    // For post card products, selects the hagaki type matching one of the cart's syohin codes.
    private fun setupSelectedHagakiType(registerCartModel: RegisterCartModel): SingleSource<RegisterCartModel> {
        // This runs inside flatMap, so a first line without a product code fails the chain and
        // reaches the observer.
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        // With the caches just cleared, this detail lookup goes to the API and leaves the
        // product's raw detail in the detail cache for later steps.
        return getItemDetail(cdSyohin)
            .flatMap { itemDetail ->
                val oyaBunruiCd = itemDetail.result?.syohin?.firstOrNull()?.cd_oya_bunrui?.let { OyaBunruiCd(it.toInt()) }
                val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
                // Hagaki types are fetched only for a post card parent classification with a size
                // code. The first type whose cdSyohin appears among the cart lines' cd_syohin is
                // selected. For example, lines with codes 10 and 20 and types for codes 30 and 20
                // select the type for 20. No match sets selectedHagakiType to null. The cart is
                // changed in place and passed on.
                if (oyaBunruiCd != null && oyaBunruiCd.isPostCardBunrui() && cdSize != null) {
                    getIniHagaki(cdSize.toString())
                        .map { hagakiTypes: List<HagakiTypeModel> ->
                            registerCartModel.selectedHagakiType = hagakiTypes.firstOrNull { hagakiType ->
                                registerCartModel.syohin_list.map { it.cd_syohin }.contains(hagakiType.cdSyohin)
                            }
                            registerCartModel
                        }
                } else {
                    Single.just(registerCartModel)
                }
            }
    }

    /**
     * Both codes come from the first cart line. A missing code throws inside flatMapCompletable
     * and therefore reaches the observer.
     */
    private fun setupStoreProductCreationFlow(registerCartModel: RegisterCartModel): CompletableSource {
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
            ?: throw IllegalStateException("サイズ記号マスタコードが存在しません。")
        // The flow is built through the API, which caches detail and page data for this product,
        // and then applied to the cart. toCompletable discards the value, so only completion or an
        // error reaches the observer.
        return createStoreCreateProductFlow(cdSyohin, cdSize)
            .map { flow -> applyStoreProductCreationFlow(registerCartModel, flow) }
            .toCompletable()
    }

    /**
     * Applies the flow and the related cart adjustments. The cart is saved only after all edits.
     * The selected pattern is set last because setRegisterCartModelDataSelectedPtn reads the cart
     * back from memory.
     */
    private fun applyStoreProductCreationFlow(registerCartModel: RegisterCartModel, flow: StoreProductCreationFlow) {
        registerCartModel.storeProductCreationFlow = flow
        registerCartModel.removeFukaMeisaiSyohin()
        // Only multi-select patterns convert their lines with syohinListToPhotoList; other flows
        // keep the lines as fetched.
        if (flow.isMultiSelectPattern) {
            registerCartModel.syohinListToPhotoList()
        }
        // A first line carrying copy-order info or post card add-order info marks the cart as an
        // add order through adjustAddOrder(true).
        if (registerCartModel.syohin_list.firstOrNull()?.copy_order_info != null ||
            registerCartModel.syohin_list.firstOrNull()?.postcard_add_order_info != null
        ) {
            registerCartModel.adjustAddOrder(true)
            // For post card add orders, the memorial settings are rebuilt from what the order
            // already holds. A non-empty ym_kichijitu turns the date option on, and a non-empty
            // first nameplate text turns the name option on; otherwise each is NO_INPUT. For
            // example, a date with no nameplate gives kichijitu OPTION and nameplate NO_INPUT.
            if (registerCartModel.syohin_list.firstOrNull()?.postcard_add_order_info != null) {
                val ymKichijitu = registerCartModel.syohin_list.firstOrNull()?.sender_info?.ym_kichijitu
                val knMoji = registerCartModel.syohin_list.firstOrNull()?.nameplate_row_list?.firstOrNull()?.kn_moji
                val nameplateOption = if (knMoji.isNullOrEmpty()) Option.NO_INPUT else Option.OPTION
                val kichijituOption = if (ymKichijitu.isNullOrEmpty()) Option.NO_INPUT else Option.OPTION
                registerCartModel.dataSenderMemorial =
                    DataSenderMemorial(kichijituOption, nameplateOption, "", emptyList())
            }
        }
        val isPostCard = registerCartModel.storeProductCreationFlow?.isPostCard ?: false
        // Post cards are looked up by size code, other products by syohin code.
        val cdSyohinOrCdSize = if (isPostCard) {
            registerCartModel.syohin_list.firstOrNull()?.cd_size ?: 0
        } else {
            registerCartModel.syohin_list.firstOrNull()?.cd_syohin ?: 0
        }
        // Updates the selected-category JSON from the detail cache, and does nothing when no
        // cached detail matches the code.
        getCategoryItemFromDetail(isPostCard, cdSyohinOrCdSize)
        // The cart must be saved before the next call, which reads it back through the
        // registerCartModel property.
        appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        setRegisterCartModelDataSelectedPtn(cdSyohin, registerCartModel.syohin_list.firstOrNull()?.cd_size)
    }

    // Downloads and saves the key image of every photo that has a file code but no image info yet.
    private fun createSetupKeInfoSingle(registerCartModel: RegisterCartModel): Single<RegisterCartModel> {
        // Only the first line's photos are considered.
        val photoList = registerCartModel.syohin_list.firstOrNull()?.photo_list
        // flatMap subscribes to the download of every photo that needs one, and each download
        // writes only its own photo's imageInfo. A failed download or save fails the whole Single.
        // Otherwise the same cart object is passed on, with those fields filled in.
        return Observable.fromIterable(photoList)
            .flatMap { photo ->
                val cdFile = photo.cd_file
                // Photos that already have image info, or have no file code, emit nothing and are
                // left as they are.
                if (photo.imageInfo == null && cdFile != null) {
                    keImageUseCase.downloadKeImageForFromCart(cdFile)
                        .flatMap { keImage -> keImageUseCase.saveKeImage(keImage).toSingle { keImage } }
                        .doOnSuccess { keImage -> photo.imageInfo = KeInfo(keImage.id, keImage.kbHoko) }
                        .toObservable()
                } else {
                    Observable.empty()
                }
            }
            .ignoreElements()
            .toSingle { registerCartModel }
    }

    override val listDisplayFlag: Boolean
        get() = appMemoryCachedRepository.getListDisplayFlag()

    override fun saveListDisplayFlag(isListDisplay: Boolean) {
        appMemoryCachedRepository.saveListDisplayFlag(isListDisplay)
    }

    override fun getStoreInfo(): StoreInfo? {
        return appMemoryCachedRepository.getStoreInfo()
    }

    override fun saveStoreInfo(storeInfo: StoreInfo) {
        appMemoryCachedRepository.saveStoreInfo(storeInfo)
    }

    /**
     * Read from memory on every access. A missing member code throws CdkaiinNotFoundException
     * wherever this is read, which for most request builders here is on the calling thread.
     */
    override val cdKaiin: Long
        get() = appMemoryCachedRepository.getCdKaiin() ?: throw CdkaiinNotFoundException()

    /**
     * Likewise, missing login info or a missing display-store kind throws
     * HyojiTenpoNotFoundException.
     */
    override val kbHyojiTenpo: Int
        get() = loginUserInfo?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()

    /**
     * A null result becomes an empty string.
     */
    override fun getIniKey(key: String, subscriber: SingleObserver<String>) {
        iniFileDataRepository.getIniKey(key)
            .map { it.result ?: "" }
            .subscribe(subscriber)
    }

    /**
     * A cd_category that is not an integer becomes 0, and a null result list becomes an empty
     * list.
     */
    override fun getCategoryTagList(kbTag: TagType, kbHyojiTempo: Int, cdBunrui: Int?): Single<List<CategoryTag>> {
        return storeRepository.getCategoryTagList(kbTag, kbHyojiTempo, cdBunrui)
            .map { response ->
                response.result?.map { item ->
                    CategoryTag(item.cd_category.toIntOrNull() ?: 0, item.kj_category)
                } ?: emptyList()
            }
    }

    override fun getCategoryTagList(kbTag: TagType, cdBunrui: Int?, subscriber: SingleObserver<List<CategoryTag>>) {
        getCategoryTagList(kbTag, kbHyojiTenpo, cdBunrui).subscribe(subscriber)
    }

    /**
     * Same mapping as getCategoryTagList, using the stored kbHyojiTenpo.
     */
    override fun getCategorySubTagList(kbTag: TagType, cdCategory: Int?, cdBunrui: Int?, subscriber: SingleObserver<List<CategorySubTag>>) {
        storeRepository.getCategorySubTagList(kbTag, kbHyojiTenpo, cdCategory, cdBunrui)
            .map { response ->
                response.result?.map { item ->
                    CategorySubTag(item.cd_category.toIntOrNull() ?: 0, item.kj_category)
                } ?: emptyList()
            }
            .subscribe(subscriber)
    }

    override fun getCategoryItemList(
        cdCategory: Int,
        page: Int,
        cnt: Int?,
        cdBunrui: Int?,
        tagCdCategory: Int?,
        subTagCdCategory: Int?,
        subscriber: SingleObserver<StoreCategoryItemListModel>
    ) {
        getCategoryItemList(cdCategory, page, cnt, cdBunrui, tagCdCategory, subTagCdCategory)
            .subscribe(subscriber)
    }

    /**
     * Sends the stored kbHyojiTenpo with the paging and filter values; no member code is part of
     * this request.
     */
    override fun getCategoryItemList(
        cdCategory: Int,
        page: Int,
        cnt: Int?,
        cdBunrui: Int?,
        tagCdCategory: Int?,
        subTagCdCategory: Int?
    ): Single<StoreCategoryItemListModel> {
        return storeRepository.getCategoryItemList(
            cdCategory,
            kbHyojiTenpo,
            page,
            cnt,
            cdBunrui,
            tagCdCategory,
            subTagCdCategory
        ).map { toCategoryItemListModel(it) }
    }

    // 動画商品を除いた商品一覧を行モデルに変換する
    private fun toCategoryItemListModel(pair: Pair<String, List<ResponseCategoryItemListResult>>): StoreCategoryItemListModel {
        // The first element of the pair goes to the list model unchanged as its first argument.
        val (first, second) = pair
        val list = ArrayList<StoreCategoryItemListRowModel>()
        // Rows whose kb_movie maps to any type other than NONE are dropped. A null kb_movie, or a
        // value that MovieType.of doesn't know, counts as NONE, so the row is kept.
        second.filter { result ->
            val movieType = result.kb_movie?.let { MovieType.of(it.toInt()) ?: MovieType.NONE } ?: MovieType.NONE
            movieType == MovieType.NONE
        }.forEach { result ->
            val bunruiList = if (result.bunrui != null) {
                // A missing tag list stays null, and null tag names become empty strings.
                ArrayList<String>().also { names -> result.bunrui.forEach { names.add(it.kj_bunrui ?: "") } }
            } else null
            // Rows whose cd_oya_bunrui is 3 are marked as size rows and named by kj_size instead
            // of kj_syohin. This is the same value as POSTCARD_BUNRUI_CODE.
            val isSize = result.cd_oya_bunrui?.toInt() == 3
            // Empty or null product and size codes become null instead of going through toInt.
            val cdSyohin = if (!result.cd_syohin.isNullOrEmpty()) result.cd_syohin?.toInt() else null
            val name = if (result.cd_oya_bunrui?.toInt() == 3) result.kj_size else result.kj_syohin
            val cdSize = if (!result.cd_size.isNullOrEmpty()) result.cd_size?.toInt() else null
            list.add(StoreCategoryItemListRowModel(isSize, result.cd_bunrui, cdSyohin, name, result.kj_syohin_disc, result.kj_yobi1,
                    result.cd_thum_file, result.mn_baika_zeinuki, result.mn_baika_hyouji, result.ym_yukou_start, result.size_mn_baika_zeinuki,
                    result.size_mn_baika_zeikomi, result.kb_copyright, result.kb_syosai, result.kb_parts, bunruiList, true, cdSize, result.cd_oya_bunrui,
                    result.kj_size, result.kb_tamen, result.mn_baika_tamen, result.mn_baika_tamen_zeikomi, result.mn_baika_hyouji_zeinuki,
                    result.mn_baika_hyouji_zeikomi, SelectImageType.of(result.kb_ticket), result.fl_favorite, result.kj_hinban))
        }
        return StoreCategoryItemListModel(first, list)
    }

    /**
     * A null value is sent as an empty string. The model's first field is always null here.
     */
    override fun getNoki(value: String?, subscriber: SingleObserver<StoreNokiModel>) {
        storeRepository.getNoki(value ?: "")
                .map { StoreNokiModel(null, it) }
                .subscribe(subscriber)

    }

    /*****************************
     * メモリキャッシュのカート情報取得/保存
     ***********************/

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) = appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)

    /**
     * Read from memory on every access, so each use sees the cart that was saved last.
     */
    override val registerCartModel: RegisterCartModel?
        get() = appMemoryCachedRepository.getRegisterCartModel()

    override val registerStoreProductFlow: StoreProductCreationFlow?
        get() = registerCartModel?.storeProductCreationFlow

    override fun clearRegisterCartModel() = appMemoryCachedRepository.clearRegisterCartModel()

    /**
     * Checks the cart against fukaMeisaiGroup, prices the item with the configured tax, and
     * submits it. The cart and classification checks, and each rule check, return an error Maybe
     * rather than throwing.
     */
    override fun registerCart(syohinInfo: StoreItemDetailSyohinModel,
                              storeItemDetailModel: StoreItemDetailModel?,
                              fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
                              qnSu: Int?): Maybe<Pair<MyHistoryPrivilege.PaymentType, String?>> {

        val registerCartModel = registerCartModel ?: return Maybe.error(IllegalStateException(/*カート情報が取得できません*/"カート情報が取得できません"))
        // cd_bunrui is required because the classification decides print and frame handling below.
        val syohinBunruiCd = Constants.PocketAliceSyohinBunruiCd.fromString(syohinInfo.cd_bunrui ?: return Maybe.error(IllegalStateException(/*商品情報の分類コードが取得できません*/"商品情報の分類コードが取得できません")))

        // カート送信前チェック
        checkSenderBeforeRegisterCart(registerCartModel, fukaMeisaiGroup)?.let { return Maybe.error(it) }
        // Address printing must agree in both directions. Addresses on the first line need at
        // least one of the two address-printing fees, and either fee without addresses is an
        // error.
        val isExistsAtesaki = registerCartModel.syohin_list.firstOrNull()?.atesaki_list?.isNotEmpty() ?: false
        val isAtenaInsatsuInfoExists = ObjectUtils.isExistNotNullAtLeastOne(fukaMeisaiGroup.atenaInsatsuFukaMeisai, fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai)
        if (isExistsAtesaki && ObjectUtils.isAllNull(fukaMeisaiGroup.atenaInsatsuFukaMeisai, fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai)) return Maybe.error(IllegalStateException(/*宛名印刷情報はありますが、宛名印刷基本料付加明細または宛名印刷プリント料付加明細がありません。*/"宛名印刷情報はありますが、宛名印刷基本料付加明細または宛名印刷プリント料付加明細がありません。"))
        if (!isExistsAtesaki && isAtenaInsatsuInfoExists) return Maybe.error(IllegalStateException(/*宛名印刷基本料付加明細または宛名印刷プリント料付加明細はありますが、宛名印刷情報がありません。*/"宛名印刷基本料付加明細または宛名印刷プリント料付加明細はありますが、宛名印刷情報がありません。"))
        // Trimming is checked only after the sender and address checks pass, so the first rule
        // that fails is the one reported.
        checkTrimmingInfoBeforeRegisterCart(registerCartModel)?.let { return Maybe.error(it) }

        // isPrint and isFrame are passed on as useFlashFixAdditionalPrintQuantity and
        // usePageOneForToriFile, and syohinCode is passed as cdNinsu.
        val isPrint = syohinBunruiCd == Constants.PocketAliceSyohinBunruiCd.Print
        val isFrame = syohinBunruiCd == Constants.PocketAliceSyohinBunruiCd.FrameItem
        // Reads the first line with [0], which requires a non-empty syohin_list.
        val syohinCode = registerCartModel.syohin_list[0].cd_syohin
        // Only the two listed product codes make the order OrderType.DOWNLOAD. Every other code,
        // and a null code, uses NORMAL_OR_CD.
        val orderType = if (syohinCode?.toInt() == 990002 || syohinCode?.toInt() == 990005) OrderType.DOWNLOAD else OrderType.NORMAL_OR_CD

        // The tax rate and rounding strategy are fetched together from the ini file, with null
        // results read as empty strings. They are saved to memory as a TaxEntity before pricing,
        // so later getTotalPriceIncludeTax calls can reuse them.
        return Single.zip(iniFileDataRepository.getIniTax().map { it.result ?: ""},
                iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?:"" }) { taxRate, taxCalcStrategy -> return@zip Pair(taxRate, taxCalcStrategy).also { saveTaxRatePair(TaxEntity(taxRate = taxRate, taxCalcStrategy = taxCalcStrategy)) } }
                .map { Pair(it, syohinInfo) }
                .flatMapMaybe { resultPair ->
                    // Print items repeat each additional detail per photo line; frame items put
                    // every tori file on page 1.
                    registerCartResult(registerCartModel, orderType, qnSu, this, isPrint, fukaMeisaiGroup,
                            syohinBunruiCd, syohinCode, storeItemDetailModel, isFrame, resultPair)
                }
    }

    /**
     * 税率ペアと選択された商品から注文用の商品リストを作成し、
     * カートもしくはマイヒストリー特典の注文として登録する。
     */
    private fun registerCartResult(
        registerCartModel: RegisterCartModel,
        kbOrder: OrderType,
        quantity: Int?,
        useCase: StoreUseCaseImpl,
        useFlashFixAdditionalPrintQuantity: Boolean,
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        cdBunrui: Constants.PocketAliceSyohinBunruiCd,
        cdNinsu: Int?,
        model: StoreItemDetailModel?,
        usePageOneForToriFile: Boolean,
        resultPair: Pair<*, *>
    ): Maybe<Pair<MyHistoryPrivilege.PaymentType, String?>> {
        // registerCartResult runs inside flatMapMaybe, so every throw in it fails the returned
        // Maybe instead of reaching the caller. That includes these casts and the missing codes,
        // quantities and tokens below. The pair holds the tax pair first and the product detail
        // second.
        val detailModel = resultPair.second as StoreItemDetailSyohinModel
        val drawData = resultPair.first as Pair<String, String>
        // Written onto the cart itself, so the order kind stays on the in-memory cart after this
        // call.
        registerCartModel.kb_order = kbOrder.value

        var baikaZeinuki = 0
        // kb_zei が "0" の場合は、税抜単価に税率を掛けて端数処理した税込単価を使う。
        if (detailModel.kb_zei == "0") {
            // Example with rate "0.1" and a price of 155: the product is 170.5. floor gives 170,
            // round gives 171, and ceil goes through Tax.
            baikaZeinuki =
                checkNotNull(detailModel.mn_baika_zeinuki) { "単価(税抜)を取得できません。" }.toInt().toDouble()
                    .let { a ->
                        val taxRate = 1 + drawData.first.toDouble()
                        // Adding 1 turns a configured rate such as "0.1" into the multiplier 1.1;
                        // the rate string must parse as a Double.
                        val calculationResult = a * taxRate
                        // The strategy must be exactly "floor", "ceil" or "round"; any other value
                        // throws RuntimeException and fails the Maybe.
                        when (drawData.second) {
                            "floor" -> floor(calculationResult).toInt()
                            // Only the tax part is rounded up, as Tax does: the product can lie
                            // just over a whole yen (1000 × 1.1 = 1100.0000000000002).
                            "ceil" -> Tax(a.toInt(), drawData.first.toDouble(), Tax.TaxCalc.CEIL).priceIncludeTax
                            "round" -> Math.round(calculationResult).toInt()
                            else -> throw RuntimeException()
                        }
                    }
        } else {
            // Any other kb_zei, including null, uses mn_baika_zeinuki unchanged as the unit price.
            // A null price throws IllegalStateException through checkNotNull.
            baikaZeinuki =
                checkNotNull(detailModel.mn_baika_zeinuki) { "単価(税抜)を取得できません。" }.toInt()
        }

        // Every cart line is converted, but only the first converted line is used by the
        // multi-select and single branches below.
        val syohinList = registerCartModel.syohin_list.map { syohin ->
            val nameplateRowList =
                syohin.nameplate_row_list.toMutableList().apply {//ミュータブル化
                    /** 思い出の印刷が無し かつ お名前入力無し の場合は、ネームプレートを全て外す */
                    if ((registerCartModel.dataSenderMemorial?.isShouldPrintMemorial != true) && registerCartModel.isNoPrintInputName) {
                        clear()
                    }
                }

            // A nameplate code that isNoValue reports as having no value is sent as null.
            val cdNameplate =
                if (jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin.CdNamePlate.isNoValue(syohin.cd_nameplate)) null else syohin.cd_nameplate?.value
            // Wallpaper is marked WALLPAPER unless cdNinsu, which the caller fills with the first
            // line's product code, is the one excluded code. Otherwise, a first size whose
            // kb_movie is SLIDE_MOVIE marks ONLY_SLIDE_MOVIE, and anything else sends no download
            // type.
            val downloadType =
                if (cdBunrui == Constants.PocketAliceSyohinBunruiCd.Wallpaper && cdNinsu != 971498) {
                    /** 壁紙 */
                    DownloadType.WALLPAPER
                } else if ((model?.result?.size?.firstOrNull()?.kb_movie ?: MovieType.NONE) == MovieType.SLIDE_MOVIE) {
                    DownloadType.ONLY_SLIDE_MOVIE
                } else null
            // The kichijitu fields are sent only when the memorial settings ask for the date to be
            // printed. Otherwise they go out as null, even when the sender info holds a date.
            val isNeedQuantityResetIfNecessary = (registerCartModel.dataSenderMemorial?.isShouldPrintKichi == true)
            // A blank no_meisai becomes null; non-blank text must parse as an Int.
            val noMeisaiSyohin = syohin.no_meisai?.let { if (it.isNotBlank()) it.toInt() else null }

            //アプリ商品
            OrderSyohin(
                cd_syohin = syohin.cd_syohin ?: throw IllegalArgumentException(), // 商品コードだけはエラー
                cd_size = syohin.cd_size,
                kingaku_info = OrderKingakuInfo(
                    qn_su = quantity ?: 1,// 数量は引数を使う
                    mn_baika = baikaZeinuki,// 税込金額
                    mn_baika_zeinuki = detailModel.mn_baika_zeinuki.toInt(),
                    mn_genka = detailModel.mn_genka?.toInt()
                ),
                no_meisai = noMeisaiSyohin,// SyohinオブジェクトのNoMeisaiを使う
                kb_fukamei = syohin.kb_fukamei ?: 0,
                cd_nameplate = cdNameplate,
                nameplate_row_list = nameplateRowList.map {
                    // unwrapNullable throws IllegalArgumentException for a null row number or
                    // text, which fails the Maybe.
                    NameplateRow(
                        no_row = useCase.unwrapNullable(it.no_row),
                        kn_moji = useCase.unwrapNullable(it.kn_moji)
                    )
                },
                sender_info = if (registerCartModel.shouldPrintSenderInfo) {
                    // Sender info is sent in full only when the cart says it is printed. A line
                    // without sender_info sends null.
                    syohin.sender_info?.let { senderInfo ->

                        val senderInfoEntity = OrderSenderInfo(
                            no_yubin = senderInfo.no_yubin,
                            kj_jusyo1 = senderInfo.kj_jusyo1,
                            kj_jusyo2 = senderInfo.kj_jusyo2,
                            kj_jusyo3 = senderInfo.kj_jusyo3,
                            no_tel1 = senderInfo.no_tel1,
                            kb_tel1 = senderInfo.kb_tel1.takeIf {
                                /** 「印刷しない」の時は、アプリから情報を送信しない */
                                Tel.Companion.Type.of(senderInfo.kb_tel1 ?: 0).isNotPrint().not() && senderInfo.no_tel1.orEmpty()
                                    .isNotBlank()
                            },
                            no_tel2 = senderInfo.no_tel2,
                            kb_tel2 = senderInfo.kb_tel2.takeIf {
                                /** 「印刷しない」の時は、アプリから情報を送信しない */
                                Tel.Companion.Type.of(senderInfo.kb_tel2 ?: 0).isNotPrint().not() && senderInfo.no_tel2.orEmpty()
                                    .isNotBlank()
                            },
                            kn_mail = senderInfo.kn_mail,
                            kj_sei = senderInfo.kj_sei,
                            ym_kichijitu = if (isNeedQuantityResetIfNecessary) senderInfo.ym_kichijitu else null,
                            kb_kichijitu_suffix = if (isNeedQuantityResetIfNecessary) senderInfo.kb_kichijitu_suffix else null,
                            renmei_list = senderInfo.renmei_list
                                .sortedBy { it.no_renmei }
                                .let sequence@{ sequence ->
                                    val result = mutableListOf<OrderRenmei>()
                                    // 連名リストがない場合は、空リストを返す
                                    if (sequence.isEmpty()) return@sequence result
                                    // listの最後の.noRenmei 以下のindex番号の連名を取得。 nullの場合は1に。
                                    val maxIndex = sequence.last().no_renmei ?: 1
                                    // Fills gaps so the co-signer list runs from 1 to maxIndex
                                    // without holes. For example, entries numbered 1 and 3 give 1,
                                    // then an empty placeholder numbered 2, then 3. If the last
                                    // entry has no number, maxIndex is 1 and only number 1 is
                                    // looked up.
                                    for (index in 1..maxIndex) {
                                        // The first entry with the wanted number wins, so a
                                        // duplicate number is dropped.
                                        val renmei = sequence.firstOrNull { it.no_renmei == index }
                                            ?.let {
                                                OrderRenmei(
                                                    no_renmei = it.no_renmei ?: 0,
                                                    kj_mei = it.kj_mei,
                                                    kn_mei = it.kn_mei,
                                                    kn_kyusei = it.kn_kyusei,
                                                    qn_nenrei = it.qn_nenrei,
                                                    qn_nenrei_tuki = it.qn_nenrei_tuki
                                                )
                                            }
                                        // 連名がない場合、デフォルト値を設定
                                            ?: OrderRenmei(
                                                // どの番号か明示するため、indexを使う
                                                no_renmei = index,
                                                kj_mei = "",
                                                kn_mei = "",
                                                kn_kyusei = null,
                                                qn_nenrei = null,
                                                qn_nenrei_tuki = null
                                            )
                                        result.add(renmei)
                                    }
                                    result
                                },
                            cd_sender_file = senderInfo.cd_sender_file,
                        )
                        // The sender is also stored on the server for each line converted, without
                        // observing the result or any error. A missing token throws inside the
                        // mapping and fails the Maybe.
                        editSenderRepository.changeSenderInfo(
                            token = getToken() ?: throw TokenNotFoundException(),
                            senderInfo = senderInfoEntity
                        ).subscribe()// 完了を待たずに送信する
                        // The same entity that was sent to the sender repository becomes the
                        // line's sender info.
                        senderInfoEntity
                    }
                } else {
                    // When the sender isn't printed but the date is, only the date fields, an
                    // empty co-signer list and the sender file code are sent.
                    if (isNeedQuantityResetIfNecessary) {
                        syohin.sender_info?.let {
                            OrderSenderInfo(
                                // 吉日情報のみセットする
                                ym_kichijitu = it.ym_kichijitu,
                                kb_kichijitu_suffix = it.kb_kichijitu_suffix,
                                renmei_list = listOf(),
                                cd_sender_file = it.cd_sender_file
                            )
                        }
                    } else {
                        // Neither the sender nor the date is printed, so no sender info is sent at
                        // all.
                        null
                    }
                },
                tori_file_list = syohin.tori_file_list.map {
                    // A null page number or file code throws through unwrapNullable.
                    OrderToriFile(
                        no_page = useCase.unwrapNullable(it.no_page),
                        cd_tori_file = useCase.unwrapNullable(it.cd_tori_file)
                    )
                },
                postcard_add_order_info = syohin.postcard_add_order_info?.let {
                    // Missing previous-order numbers default to 0.
                    PostcardAddOrderInfo(
                        no_chumon_zenkai = it.no_chumon_zenkai?.toLong() ?: 0,
                        no_dp_zenkai = it.no_dp_zenkai ?: 0
                    )
                },
                copy_order_info = syohin.copy_order_info?.let {
                    // Missing copy-order fields default to 0.
                    CopyOrderInfo(
                        cd_tenpo = it.cd_tenpo ?: 0,
                        no_satuei = it.no_satuei ?: 0,
                        kb_siji = it.kb_siji ?: 0,
                        no_denpyo = it.no_denpyo ?: 0,
                        no_gyo = it.no_gyo ?: 0
                    )
                },
                cd_coupon = appMemoryCachedRepository.getCoupon()?.code,
                photo_list = syohin.photo_list.map {
                    // Each photo's numbers default to 0 where missing; the tori position and scale
                    // are copied as they are. Only HareInfo image info produces hare_info; other
                    // image info sends none. The coupon code on every line comes from the coupon
                    // in memory.
                    OrderPhoto(
                        no_page = it.no_page ?: 0,
                        cd_ptn = it.cd_ptn?.value,
                        cd_koma = it.cd_koma ?: 0,
                        cd_size = it.cd_size,
                        kb_gazo = (it.kb_gazo)?.value,
                        hare_info = (it.imageInfo as? HareInfo)?.let { hareInfo ->
                            jp.co.telderel.pocketalice.family.data.data_order.entity.HareInfo(
                                ym_satuei = hareInfo.ym_satuei.orEmpty(),
                                cd_tenpo = hareInfo.cd_tenpo ?: 0,
                                no_satuei = hareInfo.no_satuei ?: 0,
                                cd_kokyaku = hareInfo.cd_kokyaku ?: 0L,
                                no_dp = hareInfo.no_dp ?: 0L,
                                no_studio = hareInfo.no_studio ?: 0,
                                no_koma = hareInfo.no_koma ?: 0,
                                kb_hoko = hareInfo.kb_hoko ?: 0,
                            )
                        },
                        cd_char = it.cd_char ?: 0,
                        cd_file = it.cd_file,
                        kingaku_info = PhotoKingakuInfo(
                            mn_baika = it.kingaku_info?.mn_baika ?: 0,
                            mn_baika_zeinuki = it.kingaku_info?.mn_baika_zeinuki ?: 0,
                            mn_genka = it.kingaku_info?.mn_genka
                        ),
                        triming_info = it.triming_info?.let { trimingInfo ->
                            TrimingInfo(
                                no_tori_pos_x = trimingInfo.no_tori_pos_x,
                                no_tori_pos_y = trimingInfo.no_tori_pos_y,
                                no_tori_scale = trimingInfo.no_tori_scale,
                                no_output_pos_x = trimingInfo.no_output_pos_x ?: 0,
                                no_output_pos_y = trimingInfo.no_output_pos_y ?: 0,
                                no_output_scale = trimingInfo.no_output_scale ?: 0f,
                                no_tori_kakudo = trimingInfo.no_tori_kakudo,
                            )
                        },
                    )
                },
                atesaki_list = syohin.atesaki_list.map { atesaki ->
                    OrderAtesaki(
                        cd_file = atesaki.cd_file ?: "",
                        cd_font = atesaki.cd_font ?: 0,
                        no_atesaki = atesaki.no_atesaki ?: "",
                        no_yubin = atesaki.no_yubin ?: "",
                        kj_jusyo1 = atesaki.kj_jusyo1 ?: "",
                        kj_jusyo2 = atesaki.kj_jusyo2,
                        kj_jusyo3 = atesaki.kj_jusyo3,
                        kj_company = atesaki.kj_company,
                        kj_department = atesaki.kj_department,
                        kj_position = atesaki.kj_position,
                        no_tel = atesaki.no_tel,
                        renmei_list = atesaki.renmei_list?.map { renmei ->
                            AtesakiRenmei(
                                no_renmei = renmei.no_renmei ?: 0,
                                kj_sei = renmei.kj_sei,
                                kj_mei = renmei.kj_mei,
                                kn_sei = renmei.kn_sei,
                                kn_mei = renmei.kn_mei,
                                kj_title = renmei.kj_title
                            )
                        }!!
                    )
                },
                fl_atena_kihon_payed = if (registerCartModel.existsAtesakiZenkai) {
                    // Tells the server whether the address base fee was already paid, following
                    // existsAtesakiZenkai.
                    Constants.FlAtenaKihonPayed.PAYED
                } else {
                    Constants.FlAtenaKihonPayed.NOT_PAYED
                }.rawValue,
                kb_download = downloadType?.value
            )
        }.let {
            // Multi-select expands the first line into one order line per photo, each with its own
            // quantity. Otherwise the first line is sent alone with the quantity argument.
            if (registerCartModel.storeProductCreationFlow?.isMultiSelectPattern == true) {
                val firstItem = it[0]
                val newItemList = mutableListOf<OrderSyohin>()
                // Quantities come from quantityMap, keyed by the photo's studio identifiers as
                // built by HareInfoKeyCreator; a photo without an entry is skipped. For example,
                // photos A, B and C with quantities only for A and C give two lines, each holding
                // one photo.
                firstItem.photo_list.forEachIndexed { index, photo ->
                    // 数量が登録されていない写真は注文しない
                    val purchaseQuantity = registerCartModel.quantityMap[
                        HareInfoKeyCreator(
                            ymSatuei = photo.hare_info?.ym_satuei.orEmpty(),
                            cdTenpo = photo.hare_info?.cd_tenpo?.toString().orEmpty(),
                            noSatuei = photo.hare_info?.no_satuei?.toString().orEmpty(),
                            cdKokyaku = photo.hare_info?.cd_kokyaku?.toString().orEmpty(),
                            noStudio = photo.hare_info?.no_studio?.toString().orEmpty(),
                            noKoma = photo.hare_info?.no_koma?.toString().orEmpty(),
                        ).key
                    ] ?: return@forEachIndexed
                    // Each new line is a copy of the first line, so shared fields such as sender
                    // info, addresses and the download type repeat on every photo line.
                    val newItem = firstItem.copy(
                        kingaku_info = firstItem.kingaku_info.copy(qn_su = purchaseQuantity),
                        tori_file_list = if (!firstItem.tori_file_list.isNullOrEmpty()) {
                            // Frame items sort the tori files by page and give photo index i the
                            // i-th file, renumbered to page 1. Other items take the i-th file in
                            // list order and give it the page number of the list's first file.
                            // Both rely on a tori file existing for every photo index.
                            if (usePageOneForToriFile) {
                                listOf(firstItem.tori_file_list.sortedBy { it.no_page }[index].copy(no_page = 1))
                            } else {
                                // The first file only supplies the page number; the file itself
                                // still comes from the photo's index.
                                firstItem.tori_file_list.firstOrNull()
                                    ?.let { firstFile ->
                                        listOf(firstItem.tori_file_list[index].copy(no_page = firstFile.no_page))
                                    }
                                    // 一枚もファイルがない時は空リストを返す
                                    ?: listOf()
                            }
                        } else {
                            // A line without tori files gives each photo line an empty list.
                            listOf()
                        },
                        photo_list = listOf(photo)
                    )
                    newItemList.add(newItem)
                }
                // The expanded list can be empty when no photo has a quantity.
                newItemList
            } else {
                // quantity must be non-null here; a null throws inside the chain and fails the
                // Maybe.
                listOf(
                    it[0].copy(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity!!,// 数量は引数を使う
                            mn_baika = it[0].kingaku_info.mn_baika,// 単価
                            mn_baika_zeinuki = it[0].kingaku_info.mn_baika_zeinuki,
                            mn_genka = it[0].kingaku_info.mn_genka //原価
                        )
                    )
                )
            }
        }
            .toMutableList()
            .apply {
                // はがき割引商品がある場合は追加する
                registerCartModel.postCardDiscountSyohin?.let { syohinDetailDiscount ->
                    add(useCase.getPostCardDiscount(
                        qn_su = quantity ?: 1,// 注文数
                        syohinDetailDiscount = syohinDetailDiscount,
                        tax_calculate_info = drawData
                    ))
                }
            }


        // A my-history privilege switches the submission. It needs cd_sku, sends the lines without
        // the fee details, and answers with the privilege's payment type and the response as text.
        // Without a privilege, the lines plus the fee details from getSyohinListAddedFukaMeisai go
        // to the cart endpoint, observed on the main thread.
        return registerCartModel.myHistoryPrivilege
            /**
             * マイヒストリー特典で注文する場合
             */
            ?.let {
                it.cd_sku?.let { cdSku ->
                    useCase.registerMyHistoryPhotoOrder(
                        syohinList = syohinList,
                        myHistoryPrivilege = it
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                } ?: throw SkuNotFoundException()
            }// <- 条件を満たせば以下オペレータは無視される。
            /**
             * その他の通常の買い物：カートにレジスト。
             */
            ?: dataOrderRepository.registerCart(
                knToken = getToken() ?: throw TokenNotFoundException(),
                kbOrder = kbOrder,
                syohinList = useCase.getSyohinListAddedFukaMeisai(
                    isPrint = useFlashFixAdditionalPrintQuantity,
                    syohinList = syohinList,
                    fukaMeisaiGroup = fukaMeisaiGroup
                )
            ).observeOn(AndroidSchedulers.mainThread()).toMaybe()
    }

    // 割引商品の明細を作成する(税抜の場合は税率と端数処理方法で税込単価を計算する)
    private fun getPostCardDiscount(
        qn_su: Int,
        tax_calculate_info: Pair<String, String>,
        syohinDetailDiscount: StoreItemDetailSyohinModel
    ): OrderSyohin {

        // Prices the post card discount line by the same rules as the main line. When kb_zei is
        // "0", the tax-included price is computed from mn_baika_zeinuki with the rate and strategy
        // in tax_calculate_info; otherwise mn_baika_zeinuki is used as it is.
        val mn_baika = if (syohinDetailDiscount.kb_zei == "0") {
            val zeinuki =
                syohinDetailDiscount.mn_baika_zeinuki ?: throw IllegalStateException("単価(税抜)を取得できません。")
            // Despite its name, zeikomi holds the tax-exclusive price as a Double, and zg is the
            // taxed product.
            val zeikomi = zeinuki.toInt().toDouble()
            val pair = tax_calculate_info
            val double = 1.0
            val zei_ritu = pair.first.toDouble()
            val zg = zeikomi * (double + zei_ritu)
            // Same three strategies as registerCartResult. For example, 155 at "0.1" gives floor
            // 170 and round 171, and any other strategy throws RuntimeException.
            when (pair.second) {
                "floor" -> floor(zg).toInt()
                // Only the tax part is rounded up, as Tax does: zg can lie just over a whole yen.
                "ceil" -> Tax(zeikomi.toInt(), zei_ritu, Tax.TaxCalc.CEIL).priceIncludeTax
                "round" -> Math.round(zg).toInt()
                else -> throw RuntimeException()
            }
        } else {
            val mn_baika_zeinuki = syohinDetailDiscount.mn_baika_zeinuki
                ?: throw IllegalStateException("単価(税抜)を取得できません。")
            mn_baika_zeinuki.toInt()
        }
        // The arguments are positional, so their meaning follows OrderSyohin's parameter order.
        // The line carries qn_su, the computed price and the discount's own tax-exclusive price
        // and cost, and no photos, files or addresses.
        return OrderSyohin(
            null,
            syohinDetailDiscount.cd_syohin?.toInt() ?: 0,
            null,
            OrderKingakuInfo(
                qn_su = qn_su,
                mn_baika = mn_baika,
                mn_baika_zeinuki = syohinDetailDiscount.mn_baika_zeinuki!!.toInt(),
                mn_genka = syohinDetailDiscount.mn_genka?.toInt()
            ),
            1,
            null,
            emptyList(),
            null,
            emptyList(),
            null,
            null,
            null,
            emptyList(),
            emptyList(),
            null,
            null
        )
    }

    /**
     * [registerCartModel]の[RegisterCartModel.syohin_list]の先頭の差出人情報と
     * [fukaMeisaiGroup]の文字入れ付加明細をチェックする
     */
    private fun checkSenderBeforeRegisterCart(
        registerCartModel: RegisterCartModel,
        fukaMeisaiGroup: FukaMeisaiGroup
    ): Exception? {

        // 編集なしの追加注文の場合は何もしない
        if (registerCartModel.isNoEditAdditionalOrder) {
            return null
        }

        // 差出人情報が写真リストのsender_info内にあるか
        val syohin: SyohinInRegisterCartModel? = registerCartModel.syohin_list?.firstOrNull()
        // The sender rules look only at the first line's sender_info.
        val sender_info: SenderInfo? = syohin?.sender_info

        // 差出人情報があるが、文字入れ料金付加明細または年賀文字入れ付加明細がない場合エラー
        if (sender_info != null && ObjectUtils.isAllNull(
                fukaMeisaiGroup.letteringFukaMeisai,
                fukaMeisaiGroup.nengaLetteringFukaMeisai
            )
        ) {
            return IllegalStateException("差出人情報がありますが、文字入れ料付加明細または年賀文字入れ付加明細がありません")
        }

        // 差出人情報なく、文字入れ料付加明細または年賀文字入れ付加明細がある場合エラー
        if (sender_info == null && ObjectUtils.isExistNotNullAtLeastOne(
                fukaMeisaiGroup.letteringFukaMeisai,
                fukaMeisaiGroup.nengaLetteringFukaMeisai
            )
        ) {
            return IllegalStateException("文字入れ料付加明細または年賀文字入れ付加明細がありますが、差出人情報がありません")
        }

        // 差出人情報がないのに、Eメール文字入れ料金付加明細がある場合エラー
        if (sender_info == null && fukaMeisaiGroup.emailLetteringFukaMeisai != null) {
            return IllegalStateException("Eメール文字入れ料金付加明細はありますが、差出人情報がありません。")
        }

        return null
    }

    /**
     * [registerCartModel]の[RegisterCartModel.syohin_list]に写真情報ある場合、
     * その写真情報のトリミング情報をチェックする
     */
    private fun checkTrimmingInfoBeforeRegisterCart(registerCartModel: RegisterCartModel): Exception? {
        // 編集なしの追加注文で店舗トリミングの追加注文がある場合、トリミング情報がなくても良いのでnull(エラーなし)を返す
        if (registerCartModel.isNoEditAdditionalOrder && registerCartModel.isExistTrimmingTenpoAddOrder) {
            return null
        }

        // 写真ごとにトリミング情報があるか
        return if (registerCartModel.isNothingTrimmingInfoWhenExistPhotoList()) {
            IllegalStateException("トリミング情報の値がありません。")
        } else null
    }

    override fun clearCoupon() {
        appMemoryCachedRepository.clearCoupon()
    }

    /**
     * マイヒストリー写真の注文を登録し、支払い種別と登録結果の値のペアを返す
     */
    private fun registerMyHistoryPhotoOrder(
        syohinList: List<OrderSyohin>,
        myHistoryPrivilege: MyHistoryPrivilege
    ): Maybe<Pair<MyHistoryPrivilege.PaymentType, String?>> {
        // A missing token throws; inside registerCartResult that happens within flatMapMaybe, so
        // it fails the Maybe.
        val token = getToken() ?: throw TokenNotFoundException()
        // The response is turned into text with toString and paired with the privilege's payment
        // type.
        return dataOrderRepository.registerMyHistoryPhotoOrder(token, syohinList, myHistoryPrivilege)
            .map<Pair<MyHistoryPrivilege.PaymentType, String?>> { myHistoryPrivilege.paymentType to it.toString() }
            .toMaybe()
    }

    /**
     * Sends a single line built from the coupon parameters, with quantity 1 and kb_fukamei NORMAL,
     * as a NORMAL_OR_CD order. A missing token throws on the calling thread.
     */
    override fun registerCartForNengaCoupon(
        subscriber: CompletableObserver,
        nengaCouponParams: NengaCouponParams
    ) {
        val syohinList = ArrayList<OrderSyohin>()
        val syohin = OrderSyohin(
            cd_syohin = nengaCouponParams.cdSyohin,
            cd_coupon = nengaCouponParams.cdCoupon,
            kingaku_info = OrderKingakuInfo(
                qn_su = 1,
                mn_baika = nengaCouponParams.mnBaika,
                mn_baika_zeinuki = nengaCouponParams.mnBaikaZeinuki,
                mn_genka = nengaCouponParams.mnGenka
            ),
            kb_fukamei = DetailAdditionType.NORMAL.value
        )
        syohinList.add(syohin)

        val token = appMemoryCachedRepository.getToken()
            ?: throw IllegalStateException("knTokenが存在しない状態で実行されました。")
        dataOrderRepository
            .registerCart(token, OrderType.NORMAL_OR_CD, syohinList)
            .subscribe(subscriber)
    }

    /**
     * [syohinList]に追加の付加明細を[fukaMeisaiGroup]より追加し返却する
     */
    private fun getSyohinListAddedFukaMeisai(
        isPrint: Boolean,
        syohinList: List<OrderSyohin>,
        fukaMeisaiGroup: FukaMeisaiGroup
    ): List<OrderSyohin> {
        // Output order: product lines, design fees, other fees, Disney, my photo, hagaki, then the
        // lettering, email lettering and coupon fees when sender info is printed, the
        // address-printing base and print fees, and last the discount. Fees are added only with a
        // quantity above 0, except the discount, and other fees for print items.
        var addedFukaMeisaiSyohinList = emptyList<OrderSyohin>().toMutableList()

        // 最初に写真リストを追加する
        syohinList.forEach { photoInfo ->
            addedFukaMeisaiSyohinList.add(photoInfo)
        }

        // デザイン付加明細を追加する
        for (designFukaMeisai in fukaMeisaiGroup.designFukaMeisaiList) {
            // A design fee with quantity 0 or less is left out.
            if (designFukaMeisai.quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = designFukaMeisai.quantity,
                            mn_baika_zeinuki = designFukaMeisai.baikaZeinuki,
                            mn_genka = designFukaMeisai.genka,
                            mn_baika = designFukaMeisai.baika
                        ),
                        cd_syohin = designFukaMeisai.code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // fukaMeisaiGroup.otherFukaMeisaiListを追加する
        for (otherFukaMeisai in fukaMeisaiGroup.otherFukaMeisaiList) {
            // For print items, each other fee is interleaved after every entry of the list built
            // so far, taking that entry's quantity. For example, lines A(3) and B(2) and design
            // fee D(1), with one other fee X, give A, X(3), B, X(2), D, X(1). A second other fee
            // is then interleaved after each of those entries, including the X lines.
            if (isPrint) {
                // 印刷の場合
                val newSyohinList = emptyList<OrderSyohin>().toMutableList()
                addedFukaMeisaiSyohinList.forEach { photoSyohin ->
                    newSyohinList.add(photoSyohin)
                    // 商品の枚数と付加明細の枚数が同じになるようにする
                    val newSyohin = OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = photoSyohin.kingaku_info.qn_su,
                            mn_baika_zeinuki = otherFukaMeisai.baikaZeinuki,
                            mn_genka = otherFukaMeisai.genka,
                            mn_baika = otherFukaMeisai.baika
                        ),
                        cd_syohin = otherFukaMeisai.code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                    newSyohinList.add(newSyohin)
                }
                // The rebuilt list replaces the working list, so the next other fee sees the
                // interleaved entries.
                addedFukaMeisaiSyohinList = newSyohinList
            } else {
                // 印刷ではない
                if (otherFukaMeisai.quantity > 0) {
                    // Outside print, each other fee is added once with its own quantity.
                    addedFukaMeisaiSyohinList.add(
                        OrderSyohin(
                            kingaku_info = OrderKingakuInfo(
                                qn_su = otherFukaMeisai.quantity,
                                mn_baika_zeinuki = otherFukaMeisai.baikaZeinuki,
                                mn_genka = otherFukaMeisai.genka,
                                mn_baika = otherFukaMeisai.baika
                            ),
                            cd_syohin = otherFukaMeisai.code,
                            kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }
        }

        // ディズニー付加明細を追加する
        fukaMeisaiGroup.disneyFukaMeisai?.apply {
            // Disney, my photo and hagaki fees are each added once when their quantity is above 0;
            // a my photo fee seeded as quantity minus one disappears for a single item.
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // マイフォト付加明細を追加する
        fukaMeisaiGroup.myPhotoFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // はがき付加明細を追加する
        fukaMeisaiGroup.hagakiFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // 文字入れ用付加明細を追加する
        if (registerCartModel?.shouldPrintSenderInfo == true) {
            // 文字入れ料金と年賀文字入れ料金
            fukaMeisaiGroup.letteringFukaMeisai?.apply {
                // This lettering fee, the two below it and the coupon fee are added only when the
                // in-memory cart, read through the registerCartModel property rather than passed
                // in, says sender info is printed.
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        OrderSyohin(
                            kingaku_info = OrderKingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            fukaMeisaiGroup.nengaLetteringFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        OrderSyohin(
                            kingaku_info = OrderKingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            // Eメール文字入れ料金
            fukaMeisaiGroup.emailLetteringFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        OrderSyohin(
                            kingaku_info = OrderKingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }

            // クーポン付加明細
            fukaMeisaiGroup.couponFukaMeisai?.apply {
                if (quantity > 0) {
                    addedFukaMeisaiSyohinList.add(
                        OrderSyohin(
                            kingaku_info = OrderKingakuInfo(
                                qn_su = quantity,
                                mn_baika_zeinuki = baikaZeinuki,
                                mn_genka = genka,
                                mn_baika = baika
                            ),
                            cd_syohin = code,
                            kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                        )
                    )
                }
            }
        }

        // 宛名印刷(通常)付加明細
        fukaMeisaiGroup.atenaInsatsuFukaMeisai?.apply {
            // The address base fee and the print fee are added regardless of sender printing.
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // 宛名印刷(印刷代)付加明細
        fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai?.apply {
            if (quantity > 0) {
                addedFukaMeisaiSyohinList.add(
                    OrderSyohin(
                        kingaku_info = OrderKingakuInfo(
                            qn_su = quantity,
                            mn_baika_zeinuki = baikaZeinuki,
                            mn_genka = genka,
                            mn_baika = baika
                        ),
                        cd_syohin = code,
                        kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                    )
                )
            }
        }

        // ディスカウント付加明細を数量に関係なく追加する
        fukaMeisaiGroup.discountFukaMeisai?.apply {
            addedFukaMeisaiSyohinList.add(
                OrderSyohin(
                    kingaku_info = OrderKingakuInfo(
                        qn_su = quantity,
                        mn_baika_zeinuki = baikaZeinuki,
                        mn_genka = genka,
                        mn_baika = baika
                    ),
                    cd_syohin = code,
                    kb_fukamei = DetailAdditionType.ADD_DETAIL.value
                )
            )
        }

        return addedFukaMeisaiSyohinList
    }

    /**
     * Turns a null into IllegalArgumentException, which fails the enclosing chain.
     */
    private fun <T> unwrapNullable(nullable: T?): T {
        return nullable ?: throw IllegalArgumentException("except not null value")
    }

    override fun getCoupon(): Coupon? {
        return this.appMemoryCachedRepository.getCoupon()
    }

    /**
     * Builds a fresh Single on each read; a null result becomes an empty string.
     */
    override val iniTax: Single<String>
        get() = iniFileDataRepository.getIniTax()
            .map{ data -> data.result ?: "" }

    override fun getIniTax(subscriber: SingleObserver<String>) {
        this.iniTax.subscribe(subscriber)
    }

    /**
     * Same as iniTax, but for the TAX_CALC key.
     */
    override val iniTaxCalc: Single<String>
        get() = iniFileDataRepository.getIniKey("TAX_CALC")
            .map{ data -> data.result ?: "" }

    override fun getIniTaxCalc(subscriber: SingleObserver<String>) {
        this.iniTaxCalc.subscribe(subscriber)
    }

    /**
     * Maps every hagaki row to HagakiTypeModel in order. A null result list gives an empty list.
     */
    override fun getIniHagaki(cdSize: String): Single<List<HagakiTypeModel>> {
        return iniFileDataRepository.getIniHagaki(cdSize)
            .map { resp ->
                return@map mutableListOf<HagakiTypeModel>().apply {
                    resp.result?.forEach { data ->
                        this.add(HagakiTypeModel(
                                data.cd_syohin,
                                data.kj_syohin,
                                data.mn_baika_zeinuki
                        ))
                    }
                }
            }
    }

    override fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>) {
        this.getIniHagaki(cdSize).subscribe(subscriber)
    }

    /**
     * Reads the key named by Constants.EsSymtemIniKey; a null result becomes an empty string.
     */
    override fun getIniYakimashiHareEnableYears(subscriber: SingleObserver<String>) {
        iniFileDataRepository.getIniKey(Constants.EsSymtemIniKey.YAKIMASHI_HARE_ENABLE_YEARS.rawValue)
            .map { data -> data.result ?: "" }
            .subscribe(subscriber)
    }

    /**
     * Fills fukaMeisaiGroup in a fixed order of steps, each relying on the ones before. It seeds
     * design or other fees from the item and size fee codes and fills their details. Then it adds
     * and fills the Disney and my photo fees, lettering and email lettering, and address printing.
     * It fills an existing coupon fee and sets tax-included prices last. Every step mutates and
     * returns the same object as fukaMeisaiGroup, so the checks against fukaMeisaiGroup see what
     * earlier steps set.
     */
    override fun fetchFukaMeisai(fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, registerCartModel: RegisterCartModel, syohin: Syohin, isPostCard: Boolean, syohinInfo: StoreItemDetailSyohinModel, sizeInfo: StoreItemDetailSizeModel?, isNewYearCard: Boolean, subscriber: SingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>) {
        // Add orders, marked by post card add info or copy info, skip design seeding and the
        // Disney fee.
        val postcardOrderInfo =
            syohin.postcard_add_order_info != null
        val copyOrderInfo =
            syohin.copy_order_info != null
        // Seeding runs only while the relevant list is empty, so a group the caller already filled
        // keeps its fees.
        return Single.just(fukaMeisaiGroup)
            // Seed the design or other fee-detail list from the item and size fee codes ("0" means none)
            .map { group ->
                if (isPostCard && fukaMeisaiGroup.designFukaMeisaiList.isEmpty()) {
                    // Each post card design fee gets quantity 1, and a code of "0" or null is
                    // skipped. For example, item codes "0" and "5" with size code "7" give two
                    // design fees, 5 and then 7. Item codes come before size codes.
                    if (!postcardOrderInfo && !copyOrderInfo) {
                        if (syohinInfo.cd_fukamei1 != null && syohinInfo.cd_fukamei1 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei1.toInt(), quantity = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei2 != null && syohinInfo.cd_fukamei2 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei2.toInt(), quantity = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei3 != null && syohinInfo.cd_fukamei3 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei3.toInt(), quantity = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei4 != null && syohinInfo.cd_fukamei4 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei4.toInt(), quantity = 1)
                            )
                        }
                        if (syohinInfo.cd_fukamei5 != null && syohinInfo.cd_fukamei5 != "0") {
                            group.designFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei5.toInt(), quantity = 1)
                            )
                        }
                        // A null sizeInfo adds no size fee codes.
                        sizeInfo?.let {
                            if (it.cd_fukamei1 != null && it.cd_fukamei1 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei1.toInt(), quantity = 1)
                                )
                            }
                            if (it.cd_fukamei2 != null && it.cd_fukamei2 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei2.toInt(), quantity = 1)
                                )
                            }
                            if (it.cd_fukamei3 != null && it.cd_fukamei3 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei3.toInt(), quantity = 1)
                                )
                            }
                            if (it.cd_fukamei4 != null && it.cd_fukamei4 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei4.toInt(), quantity = 1)
                                )
                            }
                            if (it.cd_fukamei5 != null && it.cd_fukamei5 != "0") {
                                group.designFukaMeisaiList.add(
                                    StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei5.toInt(), quantity = 1)
                                )
                            }
                        }
                    }
                } else if (!isPostCard && fukaMeisaiGroup.otherFukaMeisaiList.isEmpty()) {
                    // Fees for other products take the cart line's quantity, defaulting to 1, so a
                    // line with qn_su 3 gives each fee quantity 3.
                    val qn_su = syohin.kingaku_info?.qn_su ?: 1

                    if (syohinInfo.cd_fukamei1 != null && syohinInfo.cd_fukamei1 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei1.toInt(), quantity = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei2 != null && syohinInfo.cd_fukamei2 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei2.toInt(), quantity = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei3 != null && syohinInfo.cd_fukamei3 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei3.toInt(), quantity = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei4 != null && syohinInfo.cd_fukamei4 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei4.toInt(), quantity = qn_su)
                        )
                    }
                    if (syohinInfo.cd_fukamei5 != null && syohinInfo.cd_fukamei5 != "0") {
                        group.otherFukaMeisaiList.add(
                            StorePurchaseConfirmActivity.Companion.FukaMeisai(syohinInfo.cd_fukamei5.toInt(), quantity = qn_su)
                        )
                    }
                    // As for post cards, item codes come first and size codes after, with "0" and
                    // null skipped.
                    sizeInfo?.let {
                        if (it.cd_fukamei1 != null && it.cd_fukamei1 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei1.toInt(), quantity = qn_su)
                            )
                        }
                        if (it.cd_fukamei2 != null && it.cd_fukamei2 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei2.toInt(), quantity = qn_su)
                            )
                        }
                        if (it.cd_fukamei3 != null && it.cd_fukamei3 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei3.toInt(), quantity = qn_su)
                            )
                        }
                        if (it.cd_fukamei4 != null && it.cd_fukamei4 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei4.toInt(), quantity = qn_su)
                            )
                        }
                        if (it.cd_fukamei5 != null && it.cd_fukamei5 != "0") {
                            group.otherFukaMeisaiList.add(
                                StorePurchaseConfirmActivity.Companion.FukaMeisai(it.cd_fukamei5.toInt(), quantity = qn_su)
                            )
                        }
                    }
                }

                group
            }
            .flatMap { group ->
                Observable.fromIterable(group.designFukaMeisaiList)
                    .concatMapEager { designFukaMeisai ->
                        this.getItemDetail(designFukaMeisai.code).toObservable()
                    }
                    .toList()
                    .map { orderedList ->
                        applyDesignItemDetails(group, orderedList)
                    }
            }
            .flatMap { group ->
                fetchOtherFukaMeisai(this, group)
            }
            .map { group ->
                applyDisneyLicence(postcardOrderInfo, copyOrderInfo, fukaMeisaiGroup, syohinInfo, syohin, group)
            }
            .flatMap { group ->
                fetchDisneyItemDetail(this, group)
            }
            .map { group ->
                applyMyPhotoFukaMeisai(syohinInfo, fukaMeisaiGroup, syohin, group)
            }
            .flatMap { group ->
                fetchMyPhotoItemDetail(this, group)
            }
            .flatMap { group ->
                fetchLetteringFukaMeisai(isPostCard, syohin, fukaMeisaiGroup, isNewYearCard, this, group)
            }
            .flatMap { group ->
                applyLettering(group)
            }
            .flatMap { group ->
                applyNengaLettering(group)
            }
            .flatMap { group ->
                applyEmailLetteringDetail(group)
            }
            .flatMap { group ->
                applyAtenaInsatsu(isPostCard, syohin, fukaMeisaiGroup, postcardOrderInfo, registerCartModel, group)
            }
            .flatMap { group ->
                applyAtenaInsatsuDetail(group)
            }
            .flatMap { group ->
                applyAtenaInsatsuPrintDetail(group)
            }
            .flatMap { group ->
                fetchFukaMeisaiCoupon(group)
            }
            .flatMap { group ->
                fetchFukaMeisaiWithTax(group)
            }
            .subscribe(subscriber)
    }

    // 付加明細の商品詳細から商品情報を補完
    private fun applyDesignItemDetails(group: FukaMeisaiGroup, storeItemDetailModelList: List<StoreItemDetailModel>): FukaMeisaiGroup {
        // The detail fetch in fetchFukaMeisai uses concatMapEager, which keeps results in the
        // order of the design list, so index i here belongs to fee i. If the counts differ, the
        // group is returned without names or prices.
        if (group.designFukaMeisaiList.size != storeItemDetailModelList.size) return group

        // A detail with no syohin row, or with a null price or cost, throws IllegalStateException
        // and fails the whole chain. A null name becomes an empty string.
        group.designFukaMeisaiList.forEachIndexed { index, designFukaMeisai ->
            val syohinInfo = storeItemDetailModelList[index].result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
            val kjSyohin = syohinInfo.kj_syohin ?: ""
            val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。。")
            val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            designFukaMeisai.name = kjSyohin
            designFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            designFukaMeisai.genka = genka.toInt()
        }

        return group
    }

    // アルバムの付加明細一覧の商品詳細から商品情報を補完
    private fun fetchOtherFukaMeisai(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        // Same ordered fetch-and-fill as for design fees, applied to the other fee list.
        return Observable.fromIterable(group.otherFukaMeisaiList)
                .concatMapEager { fukaMeisai -> fetchAlbumItemDetail(useCase, fukaMeisai) }
                .toList()
                .map { applyOtherItemDetails(group, it) }
    }

    private fun fetchAlbumItemDetail(useCase: StoreUseCaseImpl, albumFukaMeisai: FukaMeisai): ObservableSource<StoreItemDetailModel> {
        return useCase.getItemDetail(albumFukaMeisai.code).toObservable()
    }

    // アルバムの付加明細一覧の商品詳細から商品情報を補完
    private fun applyOtherItemDetails(group: FukaMeisaiGroup, storeItemDetailModelList: List<StoreItemDetailModel>): FukaMeisaiGroup {
        // The counts must match for the index pairing; otherwise the group is returned untouched.
        if (group.otherFukaMeisaiList.size != storeItemDetailModelList.size) return group

        group.otherFukaMeisaiList.forEachIndexed { index, albumFukaMeisai ->
            val syohinInfo = storeItemDetailModelList[index].result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
            val kjSyohin = syohinInfo.kj_syohin ?: ""
            val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            albumFukaMeisai.name = kjSyohin
            albumFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            albumFukaMeisai.genka = genka.toInt()
        }

        return group
    }

    // 商品単位ライセンスでDisneyの写真を含む場合、Disney付加明細を追加
    private fun applyDisneyLicence(
            isExemptionDisneyLicenceQuantity: Boolean,
            isExemptionFuka: Boolean,
            fukaMeisaiGroup: FukaMeisaiGroup,
            syohinInfo: StoreItemDetailSyohinModel,
            syohin: Syohin,
            group: FukaMeisaiGroup
    ): FukaMeisaiGroup {
        // The first two arguments receive the post card add-order and copy-order flags, so add
        // orders never get the Disney fee here. An existing Disney fee is kept.
        if (isExemptionDisneyLicenceQuantity || isExemptionFuka) return group
        if (fukaMeisaiGroup.disneyFukaMeisai != null) return group

        val kbLicence = syohinInfo.kb_licence
        // Only per-product licensing looks at photos. If any photo's cd_char is judged Disney by
        // CdCharLicenceJudger, a single Disney fee with quantity 1 is added, however many such
        // photos there are.
        if (kbLicence == KbLicence.PER_SYOHIN.rawValue.toString()) {
            val hasDisneyPhoto = syohin.photo_list.any { photo ->
                val cdChar = photo.cd_char
                // A photo without cd_char counts as not Disney.
                cdChar?.let {
                    val licenceJudger = CdCharLicenceJudger(it)
                    licenceJudger.isDisney()
                } ?: false
            }
            if (hasDisneyPhoto) {
                group.disneyFukaMeisai = FukaMeisai(FukaMeisaiCode.Disney.rawValue, quantity = 1)
            }
        }
        return group
    }

    // Disney付加明細の商品詳細から商品情報を補完
    private fun fetchDisneyItemDetail(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        // Without a Disney fee, no detail is fetched and the group passes through.
        return group.disneyFukaMeisai?.let { disneyFukaMeisai ->
            useCase.getItemDetail(disneyFukaMeisai.code).map { applyDisneyItemDetail(disneyFukaMeisai, group, it) }
        } ?: Single.just(group)
    }

    // Disney付加明細の商品詳細から商品情報を補完
    private fun applyDisneyItemDetail(disneyFukaMeisai: FukaMeisai, group: FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): FukaMeisaiGroup {
        val syohinInfo = storeItemDetailModel.result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        val kjSyohin = syohinInfo.kj_syohin ?: ""
        val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
        val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
        disneyFukaMeisai.name = kjSyohin
        disneyFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
        disneyFukaMeisai.genka = genka.toInt()
        return group
    }

    // マイフォト値引き対象の商品分類なら、数量-1のマイフォト付加明細を追加
    private fun applyMyPhotoFukaMeisai(syohinInfo: StoreItemDetailSyohinModel, fukaMeisaiGroup: FukaMeisaiGroup, syohin: Syohin, group: FukaMeisaiGroup): FukaMeisaiGroup {
        // Applies only to products flagged for my photo discount in the three listed
        // classifications, and only when no my photo fee exists yet.
        if (syohinInfo.kb_myphoto_nebiki == KbMyphotoNebiki.YES.rawValue.toString() && fukaMeisaiGroup.myPhotoFukaMeisai == null) {
            val initialQuantity = syohin.kingaku_info?.qn_su ?: 1
            syohinInfo.cd_bunrui?.let { cdBunrui ->
                when (Constants.PocketAliceSyohinBunruiCd.fromString(cdBunrui)) {
                    Constants.PocketAliceSyohinBunruiCd.MyPhotoCollection,
                    Constants.PocketAliceSyohinBunruiCd.FueDigiAlbum,
                    Constants.PocketAliceSyohinBunruiCd.PictureBookCollection
                    -> {
                        // Quantity is the line quantity minus one: qn_su 3 gives 2. qn_su 1 gives
                        // 0, which getSyohinListAddedFukaMeisai later leaves out of the order.
                        group.myPhotoFukaMeisai = FukaMeisai(FukaMeisaiCode.MyPhoto.rawValue, quantity = initialQuantity - 1)
                    }
                    else -> {}
                }
            }
        }
        return group
    }

    // マイフォトの商品詳細から商品情報を補完
    private fun fetchMyPhotoItemDetail(useCase: StoreUseCaseImpl, group: FukaMeisaiGroup): SingleSource<FukaMeisaiGroup> {
        // Without a my photo fee, no detail is fetched.
        return group.myPhotoFukaMeisai?.let { myPhotoFukaMeisai ->
            useCase.getItemDetail(myPhotoFukaMeisai.code).map { applyMyPhotoItemDetail(myPhotoFukaMeisai, group, it) }
        } ?: Single.just(group)
    }

    // マイフォトで追加された付加明細の商品詳細から商品情報を補完
    private fun applyMyPhotoItemDetail(myPhotoFukaMeisai: FukaMeisai, group: FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): FukaMeisaiGroup {
        val syohinInfo = storeItemDetailModel.result?.syohin?.firstOrNull() ?: throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        val kjSyohin = syohinInfo.kj_syohin ?: ""
        val baikaZeinuki = syohinInfo.mn_baika_zeinuki ?: throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
        val genka = syohinInfo.mn_genka ?: throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
        myPhotoFukaMeisai.name = kjSyohin
        myPhotoFukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
        myPhotoFukaMeisai.genka = genka.toInt()
        return group
    }

    // 文字入れ対象で差出人情報がある場合、システムデータから文字入れ付加明細を取得
    private fun fetchLetteringFukaMeisai(
            isHandWriteLettering: Boolean,
            syohin: Syohin,
            fukaMeisaiGroup: FukaMeisaiGroup,
            isHandVisibleLetterOptionDisable: Boolean,
            useCase: StoreUseCaseImpl,
            group: FukaMeisaiGroup
    ): SingleSource<FukaMeisaiGroup> {
        // isHandWriteLettering receives isPostCard and isHandVisibleLetterOptionDisable receives
        // isNewYearCard. A fee is added only for post cards not exempted by
        // isExemptionLetteringFeeWhenPostCard, that have sender info, and that have none of the
        // three lettering fees yet.
        return if (isHandWriteLettering && !syohin.isExemptionLetteringFeeWhenPostCard()
                && fukaMeisaiGroup.letteringFukaMeisai == null && fukaMeisaiGroup.nengaLetteringFukaMeisai == null && fukaMeisaiGroup.emailLetteringFukaMeisai == null) {
            syohin.sender_info?.let { senderInfo ->
                val fetchFukaMeisai: Single<FukaMeisaiGroup> = if (!isHandVisibleLetterOptionDisable) {
                    // Non-new-year cards get the regular lettering code from system data with
                    // quantity 1.
                    useCase.systemDataUseCase.searchSystemData(SystemDataParams.MOJIIRE_FUKAMEISAI)
                            .map { applyMojiireFukaMeisai(group, it) }
                } else {
                    // New year cards get the nengajo lettering code instead, also with quantity 1.
                    useCase.systemDataUseCase.searchSystemData(SystemDataParams.NENGAJYO_MOJIIRE_FUKAMEISAI)
                            .map { applyNengajoMojiireFukaMeisai(group, it) }
                }

                // The email lettering check runs after either lettering fee has been added.
                fetchFukaMeisai.flatMap { applyEmailLettering(senderInfo, it) }
            } ?: Single.just(group)
        } else {
            Single.just(group)
        }
    }

    private fun applyMojiireFukaMeisai(group: FukaMeisaiGroup, mojiireFukaMeisaiModel: SystemDataModel): FukaMeisaiGroup {
        // The system data result must parse as an Int; otherwise toInt throws and fails the chain.
        group.letteringFukaMeisai = FukaMeisai(mojiireFukaMeisaiModel.result.toInt(), quantity = 1)
        return group
    }

    private fun applyNengajoMojiireFukaMeisai(group: FukaMeisaiGroup, nengajyoMojiireFukaMeisaiModel: SystemDataModel): FukaMeisaiGroup {
        group.nengaLetteringFukaMeisai = FukaMeisai(nengajyoMojiireFukaMeisaiModel.result.toInt(), quantity = 1)
        return group
    }

    /**
     * メール文字入れ実装。
     *
     * @param senderInfo 送信元情報
     * @param group 付加明細グループ
     *
     * @return メール文字入れ付加明細グループ
     */
    private fun applyEmailLettering(senderInfo: SenderInfo, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // A null or blank mail address adds no email fee.
        return senderInfo.kn_mail?.let { kn_mail ->
                    if (!kn_mail.isBlank()) {
                        systemDataUseCase.searchSystemData(SystemDataParams.EMAIL_MOJIIRE_FUKAMEISAI)
                                .map { systemDataModel ->
                                    fillEmailLetteringFee(group, systemDataModel)
                                }
                    } else {
                        Single.just(group)
                    }
                } ?: Single.just(group)
    }

    /**
     * メール文字入れパラメータを付加グループ明細に適用する。
     *
     * @param group 付加明細グループ
     * @param systemDataModel システムデータモデル
     *
     * @return メール文字入れを適用した付加明細グループ
     */
    private fun fillEmailLetteringFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        group.emailLetteringFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = 1)
        return group
    }

    /**
     * 文字入れ実装
     *
     * @param group 付加明細グループ
     *
     * @return 文字入れ付加明細グループ
     */
    private fun applyLettering(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Fills the lettering fee's name, price and cost from its product detail. Without a
        // lettering fee, the group passes through.
        return group.letteringFukaMeisai?.let { letteringFukaMeisai ->
                    getItemDetail(letteringFukaMeisai.code)
                            .map {storeItemDetailModel ->
                                fillLetteringDetail(letteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * 文字入れ商品を付加明細に適用する。
     *
     * @param fukaMeisai 付加明細
     * @param group 付加明細グループ
     * @param storeItemDetailModel 商品情報モデル
     *
     * @return 文字入れ商品情報を適用した付加明細グループ
     */
    private fun fillLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        // A missing detail row, price or cost throws IllegalStateException and fails the chain; a
        // null name becomes an empty string.
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 年賀文字入れ実装
     *
     * @param group 付加明細グループ
     *
     * @return 年賀文字入れ付加明細
     */
    private fun applyNengaLettering(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Same fill as applyLettering, applied to the new year lettering fee.
        return group.nengaLetteringFukaMeisai?.let { nengaLetteringFukaMeisai ->
                    getItemDetail(nengaLetteringFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillNengaLetteringDetail(nengaLetteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    /**
     * 年賀文字入れ商品を付加明細に適用する。
     *
     * @param fukaMeisai 付加明細
     * @param group 付加明細グループ
     * @param storeItemDetailModel 商品情報モデル
     *
     * @return 年賀文字入れ商品情報を適用した付加明細グループ
     */
    private fun fillNengaLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * メール文字入れ商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return メール文字入れ商品情報適用後付加明細グループ
     */
    private fun applyEmailLetteringDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Same fill, applied to the email lettering fee.
        return group.emailLetteringFukaMeisai?.let { emailLetteringFukaMeisai ->
                    getItemDetail(emailLetteringFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillEmailLetteringDetail(emailLetteringFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    private fun fillEmailLetteringDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 宛名印刷実装
     *
     * @param isAtena 宛名タイプ商品かどうか
     * @param syohin カート商品情報
     * @param fukaMeisaiGroup 宛名印刷の適用済み判定に使う付加明細グループ
     * @param calledFromZenkaiBtn 前回と同じ宛先を使用で宛名印刷を実行しているかどうか
     * @param registerCart カート登録母数
     * @param group 付加明細グループ
     *
     * @return 宛名印刷適用後付加明細グループ
     */
    private fun applyAtenaInsatsu(isAtena: Boolean, syohin: Syohin, fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, calledFromZenkaiBtn: Boolean, registerCart: RegisterCartModel, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // The caller passes isPostCard here, so only post cards get address-printing fees.
        if (!isAtena) {
            return Single.just(group)
        }
        val atesakiList = syohin.atesaki_list

        // Both fees are considered only when the first line has addresses and neither fee exists
        // yet. The base fee is skipped for a post card add order whose previous order already had
        // addresses. The print fee is always fetched, with quantity equal to the address count.
        // For example, 4 addresses on a new order give a base fee of 1 and a print fee of 4.
        return if (atesakiList.isNotEmpty() &&
                !(fukaMeisaiGroup.atenaInsatsuFukaMeisai != null) &&
                !(fukaMeisaiGroup.atenaInsatsuPrintFukaMeisai != null)) {
            // 宛名印刷の条件を満たしてる
            (if (calledFromZenkaiBtn && registerCart.existsAtesakiZenkai) {
                Single.just(group)
            } else {
                // The base fee's code comes from system data with quantity 1 and must parse as an
                // Int.
                systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_FUKAMEISAI)
                        .map { systemDataModel ->
                            fillAtenaInsatsuFee(group, systemDataModel)
                        }
            })
                    .flatMap { group ->
                        applyAtenaInsatsuPrint(atesakiList, group)
                    }
        } else {
            // 宛名印刷の条件を満たしてない
            Single.just(group)
        }
    }

    /**
     * 宛名印刷パラメータの付加グループ明細への適用
     *
     * @param group 付加明細グループ
     * @param systemDataModel システムデータモデル
     *
     * @return 宛名印刷パラメータ適用後付加明細グループ
     */
    private fun fillAtenaInsatsuFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        group.atenaInsatsuFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = 1)
        return group
    }

    /**
     * 宛名印刷印刷パラメータの付加グループ明細への適用
     *
     * @param atesakiList 宛先リスト
     * @param group 付加明細グループ
     *
     * @return 宛名印刷印刷パラメータ適用後付加明細グループ
     */
    private fun applyAtenaInsatsuPrint(atesakiList: List<Any>, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // The print fee's code also comes from system data; its quantity is set by
        // fillAtenaInsatsuPrintFee.
        return systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_FUKAMEISAI)
                .map { systemDataModel ->
                    fillAtenaInsatsuPrintFee(group, atesakiList, systemDataModel)
                }
    }

    /**
     * 宛名印刷印刷パラメータを付加グループ明細に適用する。
     *
     * @param group 付加明細グループ
     * @param atesakiList 宛先リスト
     * @param systemDataModel システムデータモデル
     *
     * @return 宛名印刷印刷パラメータを適用した付加明細グループ
     */
    private fun fillAtenaInsatsuPrintFee(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, atesakiList: List<Any>, systemDataModel: SystemDataModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        group.atenaInsatsuPrintFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                code = Integer.parseInt(systemDataModel.result),
                quantity = atesakiList.size)
        return group
    }

    /**
     * 宛名印刷商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return 付加明細グループ
     */
    private fun applyAtenaInsatsuDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Fills the base fee's name, price and cost from its product detail.
        return group.atenaInsatsuFukaMeisai?.let { atenaInsatsuFukaMeisai ->
                    getItemDetail(atenaInsatsuFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                fillAtenaInsatsuDetail(atenaInsatsuFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    private fun fillAtenaInsatsuDetail(fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai, group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup, storeItemDetailModel: StoreItemDetailModel): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()?.let { storeItemDetailSyohinModel ->
            val name = storeItemDetailSyohinModel.kj_syohin ?: ""
            val baikaZeinuki = storeItemDetailSyohinModel.mn_baika_zeinuki ?: run {
                throw IllegalStateException("付加明細商品の単価(税抜)が見つかりませんでした。")
            }
            val genka = storeItemDetailSyohinModel.mn_genka ?: run {
                throw IllegalStateException("付加明細商品の原価が見つかりませんでした。")
            }
            fukaMeisai.name = name
            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
            fukaMeisai.genka = genka.toInt()
        } ?: run {
            throw IllegalStateException("付加明細コードに対応する商品情報が見つかりませんでした。")
        }
        return group
    }

    /**
     * 宛名印刷印刷商品情報適用
     *
     * @param group 付加明細グループ
     *
     * @return 付加明細グループ
     */
    private fun applyAtenaInsatsuPrintDetail(group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // Fills the print fee through applyFukaMeisaiDetail, which applies the same checks as the
        // other fill functions.
        return group.atenaInsatsuPrintFukaMeisai?.let { atenaInsatsuPrintFukaMeisai ->
                    getItemDetail(atenaInsatsuPrintFukaMeisai.code)
                            .map { storeItemDetailModel ->
                                applyFukaMeisaiDetail(atenaInsatsuPrintFukaMeisai, group, storeItemDetailModel)
                            }
                } ?: run {
                    Single.just(group)
                }
    }

    private fun applyFukaMeisaiDetail(
        fukaMeisai: StorePurchaseConfirmActivity.Companion.FukaMeisai,
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        storeItemDetailModel: StoreItemDetailModel
    ): StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup {
        storeItemDetailModel.result?.syohin?.firstOrNull()
            ?.let {
                val name = it.kj_syohin
                val baikaZeinuki = checkNotNull(it.mn_baika_zeinuki) {
                    "付加明細商品の単価(税抜)が見つかりませんでした。"
                }
                val genka = checkNotNull(it.mn_genka) {
                    "付加明細商品の原価が見つかりませんでした。"
                }

                fukaMeisai.name = name.orEmpty()
                fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
                fukaMeisai.genka = genka.toInt()
            } ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

        return group
    }

    private fun fetchFukaMeisaiCoupon(
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
    ): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        // No coupon fee is created here; only one the caller already set is filled from its
        // product detail.
        return group.couponFukaMeisai?.let { fukaMeisai ->
            this
                .getItemDetail(fukaMeisai.code)
                .map { storeItemDetailModel ->
                    storeItemDetailModel.result?.syohin?.firstOrNull()
                        ?.let {
                            val name = it.kj_syohin
                            val baikaZeinuki = checkNotNull(it.mn_baika_zeinuki) {
                                "付加明細商品の単価(税抜)が見つかりませんでした。"
                            }
                            val genka = checkNotNull(it.mn_genka) {
                                "付加明細商品の原価が見つかりませんでした。"
                            }

                            fukaMeisai.name = name.orEmpty()
                            fukaMeisai.baikaZeinuki = baikaZeinuki.toInt()
                            fukaMeisai.genka = genka.toInt()
                        }
                        ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

                    group
                }
        } ?: Single.just(group)
    }

    /**
     * Reads the tax rate and rounding strategy fresh from the ini file, saves them to memory, and
     * sets each fee's tax-included baika from its baikaZeinuki through Tax. The rate must parse as
     * a Double. The hagaki fee isn't priced here; fetchHagakiFukaMeisai does that.
     */
    private fun fetchFukaMeisaiWithTax(
        group: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
    ): Single<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup> {
        return Single.zip(
            this.iniFileDataRepository.getIniTax().map { it.result ?: "" },
            this.iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?: "" },
            io.reactivex.functions.BiFunction<String, String, Pair<String, String>> { tax, taxCalc ->
                tax to taxCalc
            }
        ).map { taxRatePair ->
            val taxRateDouble = taxRatePair.first.toDouble()
            val taxCalcStr = taxRatePair.second

            val taxEntity = TaxEntity(
                taxRatePair.first,
                taxRatePair.second
            )
            this.saveTaxRatePair(taxEntity)

            group.designFukaMeisaiList.forEach {
                it.baika = this.getBaika(it.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.otherFukaMeisaiList.forEach {
                it.baika = this.getBaika(it.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            // Disney, lettering, address and coupon fees are priced only when present.
            group.disneyFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            // マイフォトは税抜価格をそのまま売価にする
            group.myPhotoFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = fukaMeisai.baikaZeinuki
            }

            group.letteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.nengaLetteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.emailLetteringFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.atenaInsatsuFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.atenaInsatsuPrintFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            group.couponFukaMeisai?.let { fukaMeisai ->
                fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
            }

            return@map group
        }
    }

    /**
     * For post cards, replaces the hagaki fee with one for the chosen hagaki type, with the line's
     * qn_su as its quantity. Its name and cost come from the product detail, while its
     * tax-exclusive price stays the hagaki type's mnBaikaZeinuki. The tax pair is then fetched,
     * saved and used for the tax-included price. For other products, an existing hagaki fee is
     * still filled and priced.
     */
    override fun fetchHagakiFukaMeisai(
        fukaMeisaiGroup: StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup,
        hagakiType: HagakiTypeModel,
        syohin: Syohin,
        isPostCard: Boolean,
        subscriber: SingleObserver<StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup>
    ) {
        Single.just(fukaMeisaiGroup)
            .map { group ->
                // 葉書枚数分の付加明細を生成する
                if (isPostCard) {
                    // A missing quantity becomes 0, and getSyohinListAddedFukaMeisai then leaves
                    // the fee out of the order.
                    val postCardCount = syohin.kingaku_info?.qn_su ?: 0
                    group.hagakiFukaMeisai = StorePurchaseConfirmActivity.Companion.FukaMeisai(
                        hagakiType.cdSyohin,
                        hagakiType.kjSyohin,
                        postCardCount,
                        baikaZeinuki = hagakiType.mnBaikaZeinuki
                    )
                }

                group
            }
            .flatMap { group ->
                val fukaMeisai = group.hagakiFukaMeisai

                // Only the name and cost are taken from the detail; a missing cost or detail row
                // throws and reaches the subscriber.
                return@flatMap if (fukaMeisai != null) {
                    this
                        .getItemDetail(fukaMeisai.code)
                        .map { storeItemDetailModel ->
                            storeItemDetailModel.result?.syohin?.firstOrNull()
                                ?.let {
                                    val name = it.kj_syohin
                                    val genka = checkNotNull(it.mn_genka) {
                                        "付加明細商品の原価が見つかりませんでした。"
                                    }

                                    fukaMeisai.name = name.orEmpty()
                                    fukaMeisai.genka = genka.toInt()
                                }
                                ?: error("付加明細コードに対応する商品情報が見つかりませんでした。")

                            group
                        }
                } else {
                    Single.just(group)
                }
            }
            .flatMap { group ->
                return@flatMap Single.zip(
                    this.iniFileDataRepository.getIniTax().map { it.result ?: "" },
                    this.iniFileDataRepository.getIniKey("TAX_CALC").map { it.result ?: "" },
                    io.reactivex.functions.BiFunction<String, String, Pair<String, String>> { tax, taxCalc ->
                        tax to taxCalc
                    }
                ).map { taxRatePair ->
                    val taxRateDouble = taxRatePair.first.toDouble()
                    val taxCalcStr = taxRatePair.second

                    val taxEntity = TaxEntity(
                        taxRatePair.first,
                        taxRatePair.second
                    )
                    this.saveTaxRatePair(taxEntity)

                    // The hagaki fee alone gets its tax-included price here.
                    group.hagakiFukaMeisai?.let { fukaMeisai ->
                        fukaMeisai.baika = this.getBaika(fukaMeisai.baikaZeinuki, taxRateDouble, taxCalcStr)
                    }

                    group
                }
            }
            .subscribe(subscriber)
    }

    /**
     * Delegates to Tax, with the strategy parsed by Tax.TaxCalc.of. Used wherever a fee or a photo
     * needs a tax-included price.
     */
    private fun getBaika(baikaZeinuki: Int, tax: Double, taxCalc: String): Int {
        val taxModel = Tax(baikaZeinuki, tax, Tax.TaxCalc.of(taxCalc))
        return taxModel.priceIncludeTax
    }

    override fun getSystemData(params: SystemDataParams, subscriber: SingleObserver<SystemDataModel>) {
        this.systemDataUseCase.searchSystemData(params, subscriber)
    }

    override fun getSystemData(params: SystemDataParams): Single<SystemDataModel> {
        return systemDataUseCase.searchSystemData(params)
    }

        /**
         * Builds a creation flow for a product whose post card status isn't known beforehand. Each
         * stage asks the factory whether more data is needed before calling the API, so the order
         * matters. Item detail supplies cdBunrui, the classification decides isPostCard, and post
         * card detail and the size-aware page call need that flag. Item detail, post card detail
         * and page responses are cached along the way.
         */
        override fun createStoreCreateProductFlow(
        cdSyohin: Int,
        cdSize: Int
    ): Single<StoreProductCreationFlow> {

        // The factory starts with no post card flag, unlike the two variants below that set it up
        // front.
        return Single.just(StoreProductCreationFlowFactory())
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi()) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedJudgeIsPostCard()) {
                    // A factory that asks for the post card test without a cdBunrui throws
                    // IllegalStateException, which fails the Single.
                    setIsPostCardToStoreCreateProductFlow(
                        storeProductCreationFlowFactory.cdBunrui ?: throw IllegalStateException(),
                        storeProductCreationFlowFactory
                    )
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isPostCard == true) {
                    // Post card detail is fetched by size code and cached, which the memorial
                    // check below relies on.
                    setPostCardInfoToStoreCreateProductFlow(cdSize, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi()) {
                    // Post cards pass the size to the page request; other products don't.
                    if (storeProductCreationFlowFactory.isPostCard == true) {
                        setDataOfPageInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory, cdSize)
                    } else {
                        setDataOfPageInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                    }
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isPostCard == true
                    && hasMemorialScreen(getCacheStoreItemDetailModel(cdSyohinOrCdSize = cdSize, isPostCard = true))) {
                    // The memorial check reads the post card detail cached by the earlier stage.
                    // If no matching detail is cached, the flag stays unset.
                    storeProductCreationFlowFactory.hasMemorialScreen = true
                }
                Single.just(storeProductCreationFlowFactory)
            }
            .map { it.create() }
    }

    /**
     * For a product known not to be a post card. It clears the caches so no earlier product's
     * detail or page is reused, and builds the flow from item detail and page data. On success it
     * optionally refreshes the selected-category JSON and stores the flow on the cart, creating a
     * cart with the token when none exists.
     */
    override fun createStoreCreateProductFlowNotPostCard(
        cdSyohin: Int,
        isNeedCopyCAtegory: Boolean
    ): Single<StoreProductCreationFlow> {

        // Runs on the calling thread, before the Single is subscribed.
        clearStoreCache()

        return Single.just(StoreProductCreationFlowFactory(isPostCard = false))
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi()) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi()) {
                    setDataOfPageInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .map { factory -> factory.create() }
            .doOnSuccess {
                // Runs after the detail for cdSyohin has been cached by this chain, so the
                // category lookup can match it.
                if (isNeedCopyCAtegory) {
                    getCategoryItemFromDetail(false, cdSyohin)
                }

                // A missing token throws inside doOnSuccess, which fails the Single with
                // TokenNotFoundException.
                val registerCartModel = this.registerCartModel
                    ?: RegisterCartModel(this.getToken()
                        ?: throw TokenNotFoundException(), null)

                registerCartModel.apply {
                    storeProductCreationFlow = it
                }

                this.saveRegisterCartModel(registerCartModel)
            }
    }

    /**
     * Post card version. It also fetches post card detail by size and passes fl_yukou to the
     * detail and page calls. It sets the memorial flag from the cached detail and records on the
     * cart whether the post card is a new year card and the memorial part text.
     */
    override fun createStoreCreateProductFlowForPostCard(
        cdSyohin: Int,
        cdSize: Int,
        isNeedCopyCAtegory: Boolean,
        fl_yukou: Int?
    ): Single<StoreProductCreationFlow> {

        clearStoreCache()
        return Single.just(StoreProductCreationFlowFactory(isPostCard = true))
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi()) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory, fl_yukou)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPostCardDetailAPi()) {
                    setPostCardInfoToStoreCreateProductFlow(cdSize, storeProductCreationFlowFactory, fl_yukou)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi()) {
                    setDataOfPageInfoToStoreCreateProductFlow(
                        cdSyohin,
                        storeProductCreationFlowFactory,
                        cdSize = cdSize,
                        flYukou = fl_yukou
                    )
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (hasMemorialScreen(getCacheStoreItemDetailModel(cdSyohinOrCdSize = cdSize, isPostCard = true))) {
                    storeProductCreationFlowFactory.hasMemorialScreen = true
                }
                Single.just(storeProductCreationFlowFactory)
            }
            .map { factory -> factory.create() }
            .doOnSuccess { storeProductCreationFlow ->
                if (isNeedCopyCAtegory) {
                    // Category data for post cards is looked up by size code.
                    getCategoryItemFromDetail(true, cdSize)
                }

                // A new cart gets the flow in its constructor and again in the apply block below;
                // an existing cart gets it only there.
                val registerCartModel = this.registerCartModel
                    ?: RegisterCartModel(this.getToken()
                        ?: throw TokenNotFoundException(), null,
                        storeProductCreationFlow = storeProductCreationFlow)

                registerCartModel.apply {
                    this.storeProductCreationFlow = storeProductCreationFlow

                    // Reads the post card detail cached earlier in this chain, keyed by cdSize.
                    val storeItemDetail = getCacheStoreItemDetailModel(cdSyohinOrCdSize = cdSize, isPostCard = true)
                    // kb_nenga goes through toInt; a missing value gives false.
                    isNengaPostCard =
                        storeItemDetail?.result?.syohin?.firstOrNull()?.kb_nenga?.toInt() ==
                                Constants.KbNenga.NENGAJYO.rawValue

                    val part = storeItemDetail?.result?.size?.firstOrNull()?.kj_memorial_part
                    // The part text is set only when the cart already has memorial settings; none
                    // are created here.
                    part?.let { dataSenderMemorial?.part = it }
                }
                this.saveRegisterCartModel(registerCartModel)
            }
    }

    /**
     * Fetches the page data, caches it, updates the cart's selected pattern, and records the
     * pages' kb_page values and the first page's koma count on the factory. For example, pages
     * with kb_page "0", "1", "1" and 4 koma on the first page give kbPages [0, 1, 1] and komaSize
     * 4.
     */
    private fun setDataOfPageInfoToStoreCreateProductFlow(
        cdSyohin: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        cdSize: Int? = null,
        flYukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        // Both stored values are read when this method is called, so either one missing throws
        // inside the flatMap that calls it.
        val cdKaiin = this.cdKaiin
        val kbHyojiTenpo = this.kbHyojiTenpo

        return this.storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize, flYukou)
            .map { responsePage ->
                if (responsePage.page.isEmpty()) {
                    storeProductCreationFlowFactory.apply {
                        kbPages = arrayListOf()
                        komaSize = 0
                    }
                }
                // The page has to be cached first, because setRegisterCartModelDataSelectedPtn
                // looks the page up in the cache.
                this.cacheStoreItemPageResult(ResponseItemPage(responsePage))
                this.setRegisterCartModelDataSelectedPtn(cdSyohin, cdSize)

                storeProductCreationFlowFactory.apply {
                    // Each kb_page must parse as an Int; an empty page list gives an empty list
                    // and a koma count of 0.
                    kbPages = responsePage.page.map { it.kb_page.toInt() }
                    komaSize = responsePage.page.firstOrNull()?.koma?.size ?: 0
                }
            }
    }

    /**
     * Stores the selected product as JSON for later temp saves. The JSON is built from the cached
     * detail and, when it is cached, the matching page data. Nothing happens when no cached detail
     * matches.
     */
    override fun getCategoryItemFromDetail(isPostCard: Boolean, cdSyohinOrCdSize: Int) {
        getCacheStoreItemResponseDetailModel(cdSyohinOrCdSize, isPostCard)?.let { responseItemDetail ->
            val cdSyohin = responseItemDetail.result?.syohin?.firstOrNull()?.cd_syohin?.toInt() ?: 0
            val cdSize = responseItemDetail.result?.size?.firstOrNull()?.cd_size?.toInt()
            // The page lookup uses the first product and size from the detail, so a page cached
            // for another product is simply not included.
            val itemPageResultModel = getCacheStoreItemPageResult(cdSyohin, cdSize)
            val categoryItemSelected = getCacheCategoryItemSelected()
            val cd_syohin = responseItemDetail.result?.syohin?.firstOrNull()?.cd_syohin
            val cd_thum_file = responseItemDetail.result?.syohin?.firstOrNull()?.cd_thum_file
            // This is a substring search in the stored JSON text. If the text already contains
            // both the product code and the thumbnail code, the stored value is left as it is.
            if (categoryItemSelected != null && cd_syohin != null && cd_thum_file != null &&
                categoryItemSelected.contains(cd_syohin) && categoryItemSelected.contains(cd_thum_file)) {
                // same category -> no update required
                return
            }
            // Post cards go through fromPostcardDetail and other products through fromItemDetail.
            // A detail without a result serializes to the text null.
            val jsonValue = if (isPostCard) {
                val categoryModel = responseItemDetail.result?.let {
                    TempSaveMapper.fromPostcardDetail(it, itemPageResultModel)
                }
                Gson().toJson(categoryModel)
            } else {
                val categoryModel = responseItemDetail.result?.let {
                    TempSaveMapper.fromItemDetail(it, isPostCard, itemPageResultModel)
                }
                Gson().toJson(categoryModel)
            }
            // Replaces any category JSON stored before.
            cacheCategoryItemSelected(jsonValue)
        }
    }

    private fun setIsPostCardToStoreCreateProductFlow(
        cdBunrui: String,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory
    ): Single<StoreProductCreationFlowFactory> {
        return storeRepository.getBunruiDetail(cdBunrui).map {
            // The post card flag comes from the classification's parent code; a missing parent
            // code means not a post card.
            storeProductCreationFlowFactory.isPostCard = it.cd_oya_bunrui?.let { bunrui ->
                OyaBunruiCd(bunrui).isPostCardBunrui()
            } ?: false
            return@map storeProductCreationFlowFactory
        }
    }

    private fun setPostCardInfoToStoreCreateProductFlow(
        cdSize: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        fl_yukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        val cdKaiin = this.cdKaiin
        val kbHyojiTenpo = this.kbHyojiTenpo
        // Empty product or size lists throw IllegalStateException and fail the flow. Otherwise the
        // response is cached, and the first size's kb_atena and kb_mojiire go onto the factory.
        return storeRepository.getPostCardDetail(cdSize, kbHyojiTenpo, cdKaiin, fl_yukou)
            .map {
                when {
                    it.syohin.isNullOrEmpty() -> throw IllegalStateException("商品情報が存在しません")
                    it.size.isNullOrEmpty() -> throw IllegalStateException("サイズ記号情報が存在しません")
                    else -> {
                        cacheStoreResponseItemDetailModel(ResponseItemDetail(it))
                        storeProductCreationFlowFactory.postCardKbAtena =
                            it.size.firstOrNull()?.kb_atena?.toInt()
                        storeProductCreationFlowFactory.postCardSizeKbMojiire =
                            it.size.firstOrNull()?.kb_mojiire?.toInt()
                        return@map storeProductCreationFlowFactory
                    }
                }
            }
    }

    private fun setSyohinItemInfoToStoreCreateProductFlow(
        cdSyohin: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        fl_yukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        val cdKaiin = this.cdKaiin
        val kbHyojiTenpo = this.kbHyojiTenpo
        // A detail without products throws. Otherwise the response is cached and copied to the
        // factory: the first product's flags, classification and new year kind, and the first
        // size's kb_mojiire and kb_atena.
        return storeRepository.getItemDetail(cdSyohin, kbHyojiTenpo, cdKaiin, fl_yukou)
            .map {
                when {
                    it.syohin.isNullOrEmpty() -> throw IllegalStateException("商品情報が存在しません")
                    else -> {
                        cacheStoreResponseItemDetailModel(ResponseItemDetail(it))
                        storeProductCreationFlowFactory.kbSyosai = it.syohin.firstOrNull()?.kb_syosai?.toInt()
                        storeProductCreationFlowFactory.kbParts = it.syohin.firstOrNull()?.kb_parts?.toInt()
                        storeProductCreationFlowFactory.kbCalendar = it.syohin.firstOrNull()?.kb_calendar?.toInt()
                        storeProductCreationFlowFactory.cdBunrui = it.syohin.firstOrNull()?.cd_bunrui
                        storeProductCreationFlowFactory.syohinKbMojiire = it.syohin.firstOrNull()?.kb_mojiire?.toInt()
                        storeProductCreationFlowFactory.itemSizeKbMojiire = it.size?.firstOrNull()?.kb_mojiire?.toInt()
                        storeProductCreationFlowFactory.itemKbAtena = it.size?.firstOrNull()?.kb_atena?.toInt()
                        storeProductCreationFlowFactory.kbNenga = it.syohin.firstOrNull()?.kb_nenga?.toInt()

                        return@map storeProductCreationFlowFactory
                    }
                }
            }
    }

    /**
     * Picks the pattern for the first page whose kb_page is "0", in the cached page for this
     * product and size, and stores it on the cart. The pattern is the one on the cart's photo with
     * that page number. Nothing happens without a cart or a matching cached page.
     */
    private fun setRegisterCartModelDataSelectedPtn(cdSyohin: Int, cdSize: Int?) {
        val registerCartModel = registerCartModel
        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(cdSyohin, cdSize)
        registerCartModel?.let {
            val syohin = it.syohin_list.firstOrNull()
            val noPage = cacheStoreResponseItemPage?.result?.page?.firstOrNull { page ->
                page.kb_page == "0"
            }

            // no pattern is selected when the page has no patterns; otherwise fall back to pattern 1
            val cdPtn: Photo.CdPtn? = noPage?.let { page ->
                if (page.ptn.isEmpty()) {
                    // A page without patterns leaves the selected pattern as it was.
                    null
                } else {
                    // Only the first line's photos are searched, by page number.
                    syohin?.photo_list?.firstOrNull { photo ->
                        photo.no_page == page.no_page.toInt()
                    }?.cd_ptn ?: Photo.CdPtn(1)
                }
            }

            cdPtn?.let { ptn ->
                noPage?.ptn?.firstOrNull { storePagePtnResultModel ->
                    storePagePtnResultModel.cd_ptn == ptn.value.toString()
                }?.let { pagePtnResultModel ->
                    registerCartModel.selectedPagePtn = StoreMapper.getPageModel(pagePtnResultModel)
                    // The cart is saved only when the chosen pattern code exists on the page;
                    // otherwise the cart is left untouched.
                    saveRegisterCartModel(registerCartModel)
                }
            }
        }
    }

    /**
     * Converts the form's Sender into the cart's SenderInfo. The main person becomes co-signer 1,
     * and each joint signature keeps its own index and is appended after. For example, a sender
     * with joint signatures indexed 2 and 3 gives a list numbered 1, 2, 3.
     */
    override fun saveSenderInfo(sender: Sender) {
        val senderInfo = SenderInfo(
            no_yubin = sender.zipCode.toString(),
            kj_jusyo1 = sender.address.prefectureCity,
            kj_jusyo2 = sender.address.street,
            kj_jusyo3 = sender.address.buildingName,
            no_tel1 = sender.tel.toApiString(),
            kb_tel1 = sender.tel.type.id,
            no_tel2 = sender.tel2?.toApiString(),
            kb_tel2 = sender.tel2?.type?.id,
            kn_mail = sender.mail.value,
            kj_sei = sender.person.familyName,
            ym_kichijitu = sender.anniversary?.formatApi(),
            kb_kichijitu_suffix = sender.anniversarySuffix?.id,
            sentenceNengoText = sender.sentenceNengoText,
            renmei_list = listOf(
                SenderRenmei(
                    no_renmei = 1,
                    kj_mei = sender.person.firstName,
                    kn_mei = sender.person.firstNameKana,
                    kn_kyusei = sender.person.oldName
                        ?: "",
                    qn_nenrei = sender.person.age,
                    qn_nenrei_tuki = sender.person.month
                )
            ) + (sender.jointSignatures?.map {
                // Joint signature age and month go through toInt when present.
                SenderRenmei(
                    no_renmei = it.index,
                    kj_mei = it.firstName,
                    kn_mei = it.firstNameKana,
                    kn_kyusei = it.oldName,
                    qn_nenrei = it.age?.toInt(),
                    qn_nenrei_tuki = it.month?.toInt()
                )
            }?.toList() ?: emptyList()),
            cd_sender_file = ""
        )

        // Stored on the first cart line only, and only when a cart exists. get(0) requires a
        // non-empty syohin_list.
        val cartModel =
            appMemoryCachedRepository.getRegisterCartModel()?.apply {
                syohin_list?.get(0)?.sender_info = senderInfo
            }

        if (cartModel != null) {
            appMemoryCachedRepository.saveRegisterCartModel(cartModel)
        }
    }

    /**
     * Replaces the first line's photos with one photo per selected image, prices each photo, and
     * saves the cart. Cached detail and page are looked up before the chain starts, and each is
     * fetched from the API when absent.
     */
    override fun saveRegisterCartModelForPhotoMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    ) {
        // A missing cart or product code throws on the calling thread, and so do missing
        // kbHyojiTenpo or cdKaiin.
        val cartModel = registerCartModel ?: throw IllegalStateException()
        val syohin = cartModel.syohin_list[0]
        val cdSyohin = syohin.cd_syohin ?: throw IllegalStateException()
        val kbHyojiTenpo = this.kbHyojiTenpo
        val cdKaiin = this.cdKaiin

        val cacheStoreItemResponseDetailModel = getCacheStoreItemResponseDetailModel(
            cdSyohinOrCdSize = cdSyohin,
            isPostCard = false
        )
        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(
            cdSyohin = cdSyohin,
            cdSize = syohin.cd_size
        )
        // The chain is subscribed and observed on new threads, so the photo building and pricing
        // below don't run on the caller's thread.
        Single.just(cartModel)
            .observeOn(Schedulers.newThread())
            .subscribeOn(Schedulers.newThread())
            .flatMap { cartModel: RegisterCartModel ->
                val filteredHareImageList = hareImageList.filter { image ->
                    pictureIds.contains(image.id)
                }

                // Images that aren't among pictureIds are dropped before photos are built.
                val cacheStoreItemResponseDetailObs =
                    cacheStoreResponseItemPage?.result?.let {
                        Single.just(it)
                    } ?: storeRepository.getItemPage(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                cacheStoreItemResponseDetailObs.map {
                    // Only the first page and its koma are used; an empty page list fails the
                    // chain.
                    val page = it.page[0]
                    val koma = page.koma
                    filteredHareImageList.mapIndexed { index, imageData ->
                        var imageInfo: ImageInfo? = null
                        // Studio images become HareInfo, with their identifiers parsed as numbers.
                        // Any other image becomes KeInfo, by id and direction.
                        if (imageData.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) {
                            imageInfo = HareInfo(
                                ym_satuei = imageData.ymSatuei,
                                cd_tenpo = imageData.cdTenpo.toInt(),
                                no_satuei = imageData.noSatuei.toInt(),
                                cd_kokyaku = imageData.cdKokyaku.toLong(),
                                no_dp = imageData.noDp.toLong(),
                                no_studio = imageData.noStudio.toInt(),
                                no_koma = imageData.noKoma.toInt(),
                                kb_hoko = imageData.kbHoko.value.toInt()
                            )
                        } else {
                            imageInfo = KeInfo(
                                id = imageData.id,
                                direction = imageData.kbHoko
                            )
                        }
                        val cdKoma = koma.size
                        // Images beyond the koma count reuse the first koma. For example, with 3
                        // koma and 5 images, the first three images take koma[0] to koma[2] and
                        // the last two take koma[0]. With no koma at all, the code is null.
                        val komaCd = if (cdKoma <= index) {
                            koma.firstOrNull()?.cd_koma?.toInt()
                        } else koma[index].cd_koma.toInt()

                        // Photos start with no pattern, file, price or trimming; prices are filled
                        // in the next step.
                        Photo(
                            no_page = page.no_page.toInt(),
                            cd_ptn = null,
                            cd_koma = komaCd,
                            cd_size = syohin.cd_size,
                            kb_gazo = ImageType.HARE_IMAGE,
                            imageInfo = imageInfo,
                            cd_char = imageData.cdChar.toInt(),
                            cd_file = null,
                            kingaku_info = null,
                            triming_info = null,
                            hareInfo = null
                        )
                    }.also { photoListFromHare ->
                        cartModel.syohin_list.firstOrNull()?.apply {
                            // Replaces the first line's photo list entirely.
                            this.photo_list = photoListFromHare
                        }
                    }

                    cartModel
                }
            }.flatMap { cartModel: RegisterCartModel ->
                val cacheStoreItemResponseDetailObs =
                    cacheStoreItemResponseDetailModel?.result?.let {
                        // A cached detail is reused only when it was cached for this product code.
                        Single.just(
                            it
                        )
                    } ?: storeRepository.getItemDetail(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                // The tax rate and strategy come from iniTax and iniTaxCalc, and they are not
                // saved to memory here.
                Single.zip(
                    cacheStoreItemResponseDetailObs,
                    iniTax,
                    iniTaxCalc
                ) { t1, t2, t3 -> t1 to (t2 to t3) }
                    .map { result ->
                        val detail = result.first
                        // Prices come from the first size row; get(0) requires a non-empty size
                        // list.
                        val price = detail.size?.get(0)
                        val tax = result.second.first.toDouble()
                        val taxCalc = result.second.second
                        val cdBunrui = detail.syohin?.firstOrNull()?.cd_bunrui?.let {
                            Constants.PocketAliceSyohinBunruiCd.fromString(it)
                        } ?: Constants.PocketAliceSyohinBunruiCd.None

                        cartModel.syohin_list.firstOrNull()
                            ?.photo_list?.forEach {
                                // Disney character photos use the character price when present and
                                // fall back to the normal price.
                                val baika = if (CdCharLicenceJudger(it.cd_char).isDisney()) {
                                    price?.mn_char_baika_zeinuki ?: price?.mn_baika_zeinuki
                                } else price?.mn_baika_zeinuki

                                val baikaZeinuki = baika?.toInt()
                                // A missing price leaves both prices null on the photo.
                                val baikaZeikomi = baikaZeinuki?.let { zeinuki ->
                                    getBaika(
                                        baikaZeinuki = zeinuki,
                                        tax = tax,
                                        taxCalc = taxCalc
                                    )
                                }

                                // Cost follows the same Disney fallback as the price.
                                val genka = if (CdCharLicenceJudger(it.cd_char).isDisney()) {
                                    price?.mn_char_genka ?: price?.mn_genka
                                } else price?.mn_genka

                                val genkaInt = genka?.toInt()

                                val kingakuInfo = KingakuInfo(
                                    mn_baika = baikaZeikomi,
                                    mn_baika_zeinuki = baikaZeinuki,
                                    mn_genka = genkaInt
                                )

                                it.kingaku_info = kingakuInfo
                            }

                        // Wallpaper gets quantity 1 per photo, keyed by image id in photo order.
                        // Photos sharing an id collapse into one entry.
                        if (cdBunrui == Constants.PocketAliceSyohinBunruiCd.Wallpaper) {
                            val quantity =
                                cartModel.syohin_list.firstOrNull()?.photo_list
                                    ?.associate {
                                        it.imageInfo?.id.orEmpty() to 1
                                    }

                            cartModel.apply {
                                // quantityMap is replaced, not merged, so earlier quantities are
                                // dropped.
                                this.quantityMap = LinkedHashMap(quantity!!)
                            }
                        }

                        cartModel
                    }
            }
            .doOnSuccess { cartModel ->
                appMemoryCachedRepository.saveRegisterCartModel(
                    cartModel
                )
            }
            .toCompletable()
            .subscribe(subscriber)
    }

    /**
     * Same photo building as saveRegisterCartModelForPhotoMultiSelect, but without pricing and
     * without fetching detail. Images whose id is empty are kept along with the selected ones.
     */
    override fun saveHareImageToRegisterCartForMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    ) {
        val cartModel = registerCartModel ?: throw IllegalStateException()
        val syohin = cartModel.syohin_list[0]
        val cdSyohin = syohin.cd_syohin ?: throw IllegalStateException()
        val kbHyojiTenpo = this.kbHyojiTenpo
        val cdKaiin = this.cdKaiin

        val cacheStoreResponseItemPage = getCacheStoreResponseItemPage(
            cdSyohin = cdSyohin,
            cdSize = syohin.cd_size
        )
        Single.just(cartModel)
            .observeOn(Schedulers.newThread())
            .subscribeOn(Schedulers.newThread())
            .flatMap { cartModel: RegisterCartModel ->

                val filteredHareImageList = hareImageList.filter { image ->
                    pictureIds.contains(image.id) || image.id == ""
                }

                // The page is taken from the cache when it matches the product and size, otherwise
                // fetched without a size.
                val cacheStoreItemResponseDetailObs =
                    cacheStoreResponseItemPage?.result?.let {
                        Single.just(it)
                    } ?: storeRepository.getItemPage(
                        cdSyohin = cdSyohin,
                        kbHyojiTenpo = kbHyojiTenpo,
                        cdKaiin = cdKaiin
                    )

                cacheStoreItemResponseDetailObs.map {
                    val page = it.page[0]
                    val koma = page.koma
                    filteredHareImageList.mapIndexed { index, imageData ->
                        var imageInfo: ImageInfo? = null
                        if (imageData.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) {
                            imageInfo = HareInfo(
                                ym_satuei = imageData.ymSatuei,
                                cd_tenpo = imageData.cdTenpo.toInt(),
                                no_satuei = imageData.noSatuei.toInt(),
                                cd_kokyaku = imageData.cdKokyaku.toLong(),
                                no_dp = imageData.noDp.toLong(),
                                no_studio = imageData.noStudio.toInt(),
                                no_koma = imageData.noKoma.toInt(),
                                kb_hoko = imageData.kbHoko.value.toInt()
                            )
                        } else {
                            imageInfo = KeInfo(
                                id = imageData.id,
                                direction = imageData.kbHoko
                            )
                        }
                        val cdKoma = koma.size
                        val komaCd = if (cdKoma <= index) {
                            koma.firstOrNull()?.cd_koma?.toInt()
                        } else koma[index].cd_koma.toInt()

                        Photo(
                            no_page = page.no_page.toInt(),
                            cd_ptn = null,
                            cd_koma = komaCd,
                            cd_size = syohin.cd_size,
                            kb_gazo = ImageType.HARE_IMAGE,
                            imageInfo = imageInfo,
                            cd_char = imageData.cdChar.toInt(),
                            cd_file = null,
                            kingaku_info = null,
                            triming_info = null,
                            hareInfo = null
                        )
                    }.also { photoListFromHare ->
                        cartModel.syohin_list.firstOrNull()?.apply {
                            this.photo_list = photoListFromHare
                        }
                    }

                    cartModel
                }
            }
            .doOnSuccess { cartModel ->
                appMemoryCachedRepository.saveRegisterCartModel(
                    cartModel
                )
            }
            .toCompletable()
            .subscribe(subscriber)
    }

    /**
     * 選択されたハレの思い出を商品の写真リストにセットしたカートを作成する
     */
    internal fun saveHareImageToRegisterCartForMultiSelect(
            hareImageList: List<HareImage>,
            page: ResponseItemPage?,
            pageNo: Int,
            pageSize: Int,
            cdKaiin: Long,
            pictureIds: List<Any?>,
            syohin: Syohin,
            cartModel: RegisterCartModel
    ): Single<RegisterCartModel> {

        // 選択されたハレの思い出を取り出す
        val specificHareImageList = hareImageList.filter { pictureIds.contains(it.id) }

        // Builds photos for the selected images onto cartModel and returns it without saving. When
        // no page is given, it falls back to storeRepository.getItemPage with pageNo, pageSize and
        // cdKaiin as positional arguments.
        return (page?.result?.let { Single.just(it) } ?: storeRepository.getItemPage(pageNo, pageSize, cdKaiin)).map { result ->
            val position = result.page[0]
            val photos = mutableListOf<Photo>()

            // Studio images become HareInfo and others KeInfo, as in the public multi-select
            // methods.
            specificHareImageList.forEachIndexed {
                index, image ->
                val imageInfo: ImageInfo = if (image.imageType == jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo.ImageType.HARE) HareInfo(
                        image.ymSatuei, image.cdTenpo.toInt(), image.noSatuei.toInt(), image.cdKokyaku.toLong(),
                        image.noDp.toLong(), image.noStudio.toInt(), image.noKoma.toInt(), image.kbHoko.value.toInt()
                ) else KeInfo(image.id, image.kbHoko)


                // 画像ごとにページのコマのリストから同じ順番のコマをセットする
                // コマが足りない場合は先頭のコマを使う
                val no_koma = if (position.koma.size <= index) position.koma.first().cd_koma.toInt() else position.koma[index].cd_koma.toInt()

                val photo = Photo(
                        position.no_page.toInt(),
                        null,
                        no_koma,
                        syohin.cd_size,
                        ImageType.HARE_IMAGE,
                        imageInfo,
                        image.cdChar.toInt(),
                        null,
                        null,
                        null)
                photos.add(photo)
            }

            // newCartModel is the same object as cartModel, so the caller's cart changes too;
            // first() requires at least one line.
            val newCartModel = cartModel
            newCartModel.syohin_list.first().photo_list = photos

            return@map newCartModel
        }
    }

    // 複数選択で作成したカートを保存する
    private fun saveRegisterCartModelForMultiSelect(model: RegisterCartModel) {
        appMemoryCachedRepository.saveRegisterCartModel(model)
    }

    /**
     * Empties the first line's photos before thumbnails are created, then saves the cart; without
     * a cart nothing happens.
     */
    override fun resetRegisterCartBeforeCreateThumbnail() {
        val cartModel = appMemoryCachedRepository.getRegisterCartModel()
        cartModel?.syohin_list?.firstOrNull()?.photo_list = listOf()

        cartModel?.run {
            appMemoryCachedRepository.saveRegisterCartModel(this)
        }
    }

    override fun getReceiverAddressList(single: SingleObserver<List<ReceiverAddress>>) {
        getReceiverAddressList().subscribe(single)
    }

    /**
     * A missing token throws on the calling thread.
     */
    override fun getReceiverAddressList(): Single<List<ReceiverAddress>> {
        val token = getToken() ?: throw IllegalStateException("tokenが存在しない状態で実行されました。")

        return storeRepository.getReceiverAddressList(token).map {
            result ->
            val list = result.atesaki_list.map {
                // Each entry gets a sort key, a display name, and the joined address with missing
                // second and third parts left out. It also gets the creation order number, 0 when
                // missing, the kana name parts, and an unchecked state.
                ReceiverAddress(
                        getSortKeyName(it),
                        getFullName(it),
                        "${it.kj_jusyo1}${it.kj_jusyo2 ?: ""}${it.kj_jusyo3 ?: ""}",
                        it.no_order_sakusei?.toInt() ?: 0,
                        it.kn_sei1 ?: "",
                        it.kn_mei1 ?: "",
                        MakeAtesakiPictureModel(it, null),
                        false)
            }

            /**
             * 過去の編集状態をキャッシュから復元して、チェック状態に反映する
             */
            list.forEach {
                // An address is checked when its uniqueId equals the no_atesaki of an address
                // already on the cart. getAtesakiList throws inside map when there is no cart or
                // no line, which fails the Single.
                receiverAddress ->
                getAtesakiList().forEach {
                    if (receiverAddress.atesakiPictureModel.uniqueId == it.no_atesaki) {
                        receiverAddress.checkState = true
                    }
                }
            }

            return@map list
        }
    }

    /**
     * For example, family name "A", given name "B" and title "C" give "A B C". Without a title
     * there is no trailing space.
     */
    private fun getFullName(address: jp.co.telderel.pocketalice.family.data.store.entity.ReceiverAddress): String {
        val title = address.kj_title1?.let { " ${address.kj_title1}" } ?: ""
        val name = "${address.kj_sei1} ${address.kj_mei1}$title"
        return name
    }

    private fun getSortKeyName(address: jp.co.telderel.pocketalice.family.data.store.entity.ReceiverAddress): String {
        // Both kana empty gives the full-width "Ａ" plus the kanji family and given names. Only the
        // family kana empty gives "Ｂ" plus the given-name kana. Otherwise the key is the family
        // kana plus the given-name kana.
        val isEmptySeiKn = TextUtils.isEmpty(address.kn_sei1)
        val isEmptyMeiKn = TextUtils.isEmpty(address.kn_mei1)

        if (isEmptySeiKn && isEmptyMeiKn) {
            return "Ａ" + address.kj_sei1 + address.kj_mei1
        }

        if (isEmptySeiKn) {
            val name = (address.kn_sei1 ?: "") + (address.kn_mei1 ?: "")
            return "Ｂ$name"
        }

        return (address.kn_sei1 ?: "") + (address.kn_mei1 ?: "")
    }

    /**
     * Throws when there is no cart or the cart has no lines.
     */
    override fun getAtesakiList(): List<Atesaki> {
        val cartModel = appMemoryCachedRepository.getRegisterCartModel() ?: throw NotSaveRegisterCartModelInStoreFlow()
        val syohin = cartModel.syohin_list?.firstOrNull() ?: throw IllegalStateException("商品が保存されていませんでした")
        return syohin.atesaki_list
    }

    /**
     * A null list gives an empty list; the order comes from
     * StoreUseCaseImplSortReceiverAddressForNameComparator.
     */
    override fun sortReceiverAddressForName(list: List<ReceiverAddress>?): List<ReceiverAddress> {
        return list?.sortedWith(StoreUseCaseImplSortReceiverAddressForNameComparator()) ?: listOf()
    }

    /**
     * A null list gives an empty list; the order comes from
     * StoreUseCaseImplSortReceiverAddressForTakePhotoNumberComparator.
     */
    override fun sortReceiverAddressForTakePhotoNumber(list: List<ReceiverAddress>?): List<ReceiverAddress> {
        return list?.sortedWith(StoreUseCaseImplSortReceiverAddressForTakePhotoNumberComparator()) ?: listOf()
    }

    /**
     * Case-sensitive substring match on fullName; a null list gives an empty list.
     */
    override fun filterReceiverName(word: String, list: List<ReceiverAddress>?): List<ReceiverAddress> {
        return list?.filter { it.fullName.contains(word) } ?: listOf()
    }

    /**
     * Turns each picture model into a request, with each name becoming an Atena whose fourth field
     * is null. Maps the server's result code and message into the result.
     */
    override fun makeAtenaPicture(list: List<MakeAtesakiPictureModel>, singleObserver: SingleObserver<MakeAtesakiPisctureResult>) {
        val reqList = list.map {
            model ->
            val atenaList = model.atenaList?.map { atenaName ->
                Atena(atenaName?.sei,
                        atenaName?.mei,
                        atenaName?.title,
                        null)
            }

            return@map RequestAtesakiPicture(
                    file_name = model.fileName,
                    font_code = model.fontCode,
                    zip1 = model.zip1,
                    zip2 = model.zip2,
                    address1 = model.address1,
                    address2 = model.address2,
                    address3 = model.address3,
                    company_name = model.companyName,
                    department_name = model.departmentName,
                    position_name = model.positionName,
                    atena_list = AtenaItem(atenaList),
                    kanri_code = model.kanriCode
            )
        }.toList()


        storeRepository.makeAtenaPicture(reqList).map {
            MakeAtesakiPisctureResult(
                    cdResult = it.cd_result,
                    kjMessage = it.kj_message
            )
        }.subscribe(singleObserver)
    }

    /**
     * A null pattern is sent as an empty string. Missing size, value or comment become 0 or empty
     * strings.
     */
    override fun getCalendarPattern(pattern: String?, cdSyohin: String?, subscriber: SingleObserver<List<CalendarPattern>>) {
        storeRepository.getCalendarPattern(pattern ?: "", cdSyohin).map {
            result ->
            result.map {
                CalendarPattern(
                        cdSize = it.cd_size ?: 0,
                        value = it.value ?: "",
                        comment = it.comment ?: ""
                )
            }.toList()
        }.subscribe(subscriber)
    }

    override fun readNewSyohin(idNewSyohin: Int?, cdKaiin: Long, subscriber: SingleObserver<StoreReadNewSyohinModel>) {
        // Only the status code is kept.
        storeRepository.readNewSyohin(idNewSyohin, cdKaiin).map {
            StoreReadNewSyohinModel(statusCode = it.statusCode)
        }.subscribe(subscriber)
    }

    /**
     * Builds code-to-type pairs used to tell fee lines apart, in this order: Disney, my photo,
     * regular lettering, new year lettering, email lettering, address base, address print, then
     * every hagaki code for cdSize. All three lettering codes are tagged MOJIIRE. Each system data
     * lookup runs after the previous one, and any failure reaches the subscriber.
     */
    override fun getFukameisaiCodeList(cdSize: Int?, subscriber: SingleObserver<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>) {
        // 付加明細のコードと種類をセットする
        val list = mutableListOf<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>()
        list.add(
                Pair(Constants.FukaMeisaiCode.Disney.rawValue, OrderHistoryConfirmActivity.Companion.FukaMeisaiType.DISNEY)
        )
        list.add(
                Pair(Constants.FukaMeisaiCode.MyPhoto.rawValue, OrderHistoryConfirmActivity.Companion.FukaMeisaiType.MYPHOTO)
        )

        Single.just(list)

                // 名入れの数値取得する
                .flatMap {
                    // Each system data result must parse as an Int.
                    systemDataUseCase.searchSystemData(SystemDataParams.MOJIIRE_FUKAMEISAI).map { systemData ->
                        it.add(Pair(systemData.result.toInt(), OrderHistoryConfirmActivity.Companion.FukaMeisaiType.MOJIIRE))
                        return@map it
                    }
                }

                // 年賀状名入れの数値を取得
                .flatMap {
                    // The new year lettering code is also tagged MOJIIRE.
                    systemDataUseCase.searchSystemData(SystemDataParams.NENGAJYO_MOJIIRE_FUKAMEISAI).map { systemData ->
                        return@map it.addMojiireFukameisai(systemData)
                    }
                }

                .flatMap { fetchMojiireFukameisai(it) }

                .flatMap { fetchAtenaFukamei(it) }

                .flatMap { fetchAtenaPrintFukamei(it) }

                .flatMap { fetchHagakiFukamei(cdSize, it) }

                .subscribe(subscriber)
    }

    // fukamei
    private fun MutableList<Pair<Int, FukaMeisaiType>>.addMojiireFukameisai(
        systemData: SystemDataModel,
    ): MutableList<Pair<Int, FukaMeisaiType>> =
        apply {
            add(Pair(systemData.result.toInt(), FukaMeisaiType.MOJIIRE))
        }

    /**
     * The email lettering code is tagged MOJIIRE as well.
     */
    private fun fetchMojiireFukameisai(list: MutableList<Pair<Int, FukaMeisaiType>>) =
        systemDataUseCase.searchSystemData(SystemDataParams.EMAIL_MOJIIRE_FUKAMEISAI)
            .map { list.addMojiireFukameisai(it) }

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
                        // Without cdSize no hagaki codes are added, and a null result list adds
                        // none.
                        hagaki.result?.forEach {
                            add(Pair(it.cd_syohin, FukaMeisaiType.HAGAKI))
                        }
                    }
                }
        } ?: Single.just(list)

    /**
     * Uploads every saved order image that isn't an open design and has koma on the page or in the
     * pattern. It lists the resulting tori files, each named by the prefix followed by the image's
     * file name for the token. The list reaches the subscriber on the main thread.
     */
    override fun uploadItem(prefixPath: String, subscriber: SingleObserver<List<ToriFile>>) {
        orderImageRepository.fetchAllOrderImage()
            .observeOn(Schedulers.newThread())
            .filter { !it.isOpenDesign }
            .filter { it.existsKoma || it.existsKomaOfPtn }
            .flatMap {
                // A missing token throws inside flatMap, which fails the Single.
                val token = getToken() ?: throw TokenNotFoundException()
                storeRepository.uploadOrder(it, token)
                    .toSingle {
                        // The tori file keeps the image's page number.
                        ToriFile(it.noPage, prefixPath + it.getFileName(token))
                    }.toObservable()
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Replaces the first line's addresses with ones built from the models, using the system data
     * path prefix for picture files. Without a cart nothing changes, and the observer still
     * completes.
     */
    override fun registerAtenaInfo(list: List<MakeAtesakiPictureModel>, subscriber: CompletableObserver) {
        systemDataUseCase.searchSystemData(SystemDataParams.ATENA_INSATSU_PRINT_IMAGE_FILE_PATH)
            .map { atenaPrefix ->
                appMemoryCachedRepository.getRegisterCartModel()?.syohin_list?.get(0)?.apply {
                    // For example, fileName "f1" with prefix "p/" gives "p/f1.JPG", and zip parts
                    // "123" and "4567" give "123-4567"; a blank part gives null. Co-signers are
                    // numbered from 1, and only the first one gets the kana.
                    atesaki_list = list.map { model ->
                        Atesaki(
                            cd_file = model.fileName?.let { atenaPrefix.result + it + ".JPG" } ?: "",
                            cd_font = model.fontCode?.toInt() ?: 0,
                            no_atesaki = model.uniqueId ?: "",
                            no_yubin = if (model.zip1.isNullOrBlank().not() && model.zip2.isNullOrBlank().not()) model.zip1 + "-" + model.zip2 else null,
                            kj_jusyo1 = model.address1 ?: "",
                            kj_jusyo2 = model.address2 ?: "",
                            kj_jusyo3 = model.address3 ?: "",
                            kj_company = model.companyName ?: "",
                            kj_department = model.departmentName ?: "",
                            kj_position = model.positionName ?: "",
                            no_tel = model.telephoneNumber ?: "",
                            renmei_list = model.atenaList?.mapIndexed { i, atenaName ->
                                 CartAtesakiRenmei(
                                     no_renmei = i + 1,
                                     kj_sei = atenaName?.sei ?: "",
                                     kj_mei = atenaName?.mei ?: "",
                                     kn_sei = if (i == 0) model.seiKana else "",
                                     kn_mei = if (i == 0) model.meiKana else "",
                                     kj_title = atenaName?.title ?: ""
                                 )
                            } ?: listOf()
                        )
                    }
                }
                // The value is discarded by toCompletable; only completion or an error reaches the
                // observer.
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
        storeRepository.getNengaAlert().map { it.result ?: "" }
            .subscribe(subscriber)
    }

    /**
     * Combines the server time with the ship date. A missing ship date makes the Maybe complete
     * empty, and RapidShipTypeModel.from chooses the type.
     */
    override fun fetchRapidDeliveryDate(): Maybe<RapidShipTypeModel> =
        Maybe.zip(
            systemDataUseCase.getServerTime().toMaybe(),
            storeRepository.fetchShipDate().flatMapMaybe { it.result?.ship_date?.let { Maybe.just(it) } ?: Maybe.empty() }
        ) { it, d -> RapidShipTypeModel.from(it, d) }


    /**
     * Slot count for a page comes from the koma of the selected pattern, else the first pattern,
     * else the page itself. Albums, premiere and original mounts, and frames with exactly one koma
     * use qn_setteisu_min instead, 0 when missing. For example, a frame whose pattern has 1 koma
     * and qn_setteisu_min "2" gives 2; with 3 koma it gives 3.
     */
    override fun getQnSetteisuMin(
        page: StoreItemPagePageModel,
        cdBunrui: PocketAliceSyohinBunruiCd,
        selectedCdPtn: Int?
    ): Int {
        var number = getKomaNum(page, selectedCdPtn)

        // The koma count is computed first because the frame rule depends on it.
        if (shouldUseQnSetteisu(cdBunrui, number)) {
            number = page.qn_setteisu_min?.toInt() ?: 0
        }
        return number
    }

    /**
     * Same rule as getQnSetteisuMin, using qn_setteisu_max.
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
        // A selectedCdPtn that matches no pattern falls back to the first pattern; with no
        // patterns, the page's own koma count is used.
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

    /**
     * The detail cache holds one response. Because && binds tighter than ||, the test means: a
     * post card request matches the first size's cd_size, and any other request matches the first
     * product's cd_syohin. Codes that aren't integers never match.
     */
    override fun getCacheStoreItemResponseDetailModel(
        cdSyohinOrCdSize: Int,
        isPostCard: Boolean
    ): ResponseItemDetail? {
        appMemoryCachedRepository.getStoreItemResponseDetailModel()?.let {
            val cdSize = it.result?.size?.firstOrNull()?.cd_size?.toIntOrNull()
            val cdSyohin = it.result?.syohin?.firstOrNull()?.cd_syohin?.toIntOrNull()
            // Postcards are matched by size code, other items by product code
            if (cdSize != null && isPostCard && cdSize == cdSyohinOrCdSize || !isPostCard && cdSyohin != null && cdSyohin == cdSyohinOrCdSize) {
                return it
            }
        }
        return null
    }

    /**
     * Rebuilds the presentation model from the cached raw response with the same field mapping as
     * getItemDetail and mapPostCardDetail, so the three have to stay in step.
     */
    override fun getCacheStoreItemDetailModel(
        cdSyohinOrCdSize: Int,
        isPostCard: Boolean
    ): StoreItemDetailModel? {
        return getCacheStoreItemResponseDetailModel(cdSyohinOrCdSize, isPostCard)?.let {
            val flFavorite = it.result?.fl_favorite
            val modelSyohin = arrayListOf<StoreItemDetailSyohinModel>()
            val iSyohin = it.result?.syohin?.iterator()
            val modelSize = arrayListOf<StoreItemDetailSizeModel>()
            val iSize = it.result?.size?.iterator()
            iSyohin?.forEach {
                modelSyohin.add(
                    StoreItemDetailSyohinModel(
                        cd_syohin = it.cd_syohin,
                        kj_syohin = it.kj_syohin,
                        mn_baika_zeinuki = it.mn_baika_zeinuki,
                        mn_baika_hyouji_zeinuki = it.mn_baika_hyouji_zeinuki,
                        mn_baika_hyouji_zeikomi = it.mn_baika_hyouji_zeikomi,
                        mn_baika_hyouji = it.mn_baika_hyouji,
                        kb_nenga = it.kb_nenga,
                        cd_pair_syohin = it.cd_pair_syohin,
                        cd_daihyo = it.cd_daihyo,
                        cd_gazo_file = it.cd_gazo_file,
                        cd_gazo_file2 = it.cd_gazo_file2,
                        cd_gazo_file3 = it.cd_gazo_file3,
                        cd_gazo_file4 = it.cd_gazo_file4,
                        cd_gazo_file5 = it.cd_gazo_file5,
                        kj_syohin_disc = it.kj_syohin_disc,
                        kj_syohin_disc_sp_under = it.kj_syohin_disc_sp_under,
                        kb_syosai = it.kb_syosai,
                        kb_parts = it.kb_parts,
                        kb_calendar = it.kb_calendar,
                        kb_mojiire = it.kb_mojiire,
                        kb_myphoto_nebiki = it.kb_myphoto_nebiki,
                        qn_setteisu_max = it.qn_setteisu_max,
                        qn_setteisu_min = it.qn_setteisu_min,
                        qn_chumon_su_max = it.qn_chumon_su_max,
                        qn_chumon_su_min = it.qn_chumon_su_min,
                        cd_fukamei1 = it.cd_fukamei1,
                        cd_fukamei2 = it.cd_fukamei2,
                        cd_fukamei3 = it.cd_fukamei3,
                        cd_fukamei4 = it.cd_fukamei4,
                        cd_fukamei5 = it.cd_fukamei5,
                        fl_disney = it.fl_disney,
                        kb_copyright = it.kb_copyright,
                        kb_licence = it.kb_licence,
                        cd_hyoshi_file = it.cd_hyoshi_file,
                        cd_bunrui = it.cd_bunrui,
                        ym_yuko_start = it.ym_yuko_start,
                        cd_thum_file = it.cd_thum_file,
                        kb_zei = it.kb_zei,
                        cd_oya_bunrui = it.cd_oya_bunrui,
                        kb_tamen = it.kb_tamen,
                        mn_baika_tamen = it.mn_baika_tamen,
                        mn_baika_tamen_zeikomi = it.mn_baika_tamen_zeikomi,
                        mn_genka = it.mn_genka,
                        kj_syohin_disc_m = it.kj_syohin_disc_m,
                        kj_syohin_disc_l = it.kj_syohin_disc_l,
                        kj_syohin_cm = it.kj_syohin_cm,
                        kj_nameplate_cm = it.kj_nameplate_cm,
                        cd_name_file_sp = it.cd_name_file_sp,
                        no_yobi1 = it.no_yobi1,
                        no_yobi2 = it.no_yobi2,
                    )
                )
            }
            iSize?.forEach {
                modelSize.add(
                    StoreItemDetailSizeModel(
                        cd_size = it.cd_size,
                        kj_size = it.kj_size,
                        kj_syohin_disc = it.kj_syohin_disc,
                        mn_baika_zeinuki = it.mn_baika_zeinuki,
                        mn_baika_zeikomi = it.mn_baika_zeikomi,
                        fl_disney = it.fl_disney,
                        cd_char = it.cd_char,
                        kb_copyright = it.kb_copyright,
                        qn_setteisu_max = it.qn_setteisu_max,
                        qn_setteisu_min = it.qn_setteisu_min,
                        cd_gazo_file = it.cd_gazo_file,
                        cd_thum_file = it.cd_thum_file,
                        cd_fukamei1 = it.cd_fukamei1,
                        cd_fukamei2 = it.cd_fukamei2,
                        cd_fukamei3 = it.cd_fukamei3,
                        cd_fukamei4 = it.cd_fukamei4,
                        cd_fukamei5 = it.cd_fukamei5,
                        fl_kichijitu = it.fl_kichijitu,
                        kb_mojiire = it.kb_mojiire,
                        cd_hyoshi_file = it.cd_hyoshi_file,
                        cd_daihyo = it.cd_daihyo,
                        cd_thum_file2 = it.cd_thum_file2,
                        cd_thum_file3 = it.cd_thum_file3,
                        cd_thum_file4 = it.cd_thum_file4,
                        cd_thum_file5 = it.cd_thum_file5,
                        kb_kichijitu_reki = it.kb_kichijitu_reki,
                        kb_kichijitu_padding = it.kb_kichijitu_padding,
                        kb_kichijitu_delimiter = it.kb_kichijitu_delimiter,
                        kb_kichijitu_suffix = it.kb_kichijitu_suffix,
                        fl_kichijitu_gazo = it.fl_kichijitu_gazo,
                        kb_atena = it.kb_atena,
                        kb_hagaki_limit = it.kb_hagaki_limit,
                        cd_bunrui = it.cd_bunrui,
                        mn_genka = it.mn_genka,
                        sasidasi_info_font_color_main = it.sasidasi_info_font_color_main,
                        sasidasi_info_font_color_sub = it.sasidasi_info_font_color_sub,
                        sasidasi_info_font_type = it.sasidasi_info_font_type,
                        sasidasi_info_hoko = it.sasidasi_info_hoko,
                        sasidasi_info_position_left = it.sasidasi_info_position_left,
                        sasidasi_info_position_top = it.sasidasi_info_position_top,
                        mn_char_baika_zeinuki = it.mn_char_baika_zeinuki,
                        mn_char_baika_zeikomi = it.mn_char_baika_zeikomi,
                        mn_char_genka = it.mn_char_genka,
                        kb_movie = MovieType.of(it.kb_movie ?: 0),
                        movie_url = it.kn_samplemovie_url?.let { url -> MovieUrl.from(url) },
                        no_yobi1 = it.no_yobi1,
                        no_yobi2 = it.no_yobi2,
                        kj_memorial_details = it.kj_memorial_details,
                        kj_memorial_part = it.kj_memorial_part,
                    )
                )
            }
            val responseResult = StoreItemDetailResultModel(
                fl_favorite = flFavorite,
                syohin = modelSyohin,
                size = modelSize
            )
            StoreItemDetailModel(result = responseResult)
        }
    }

    override fun clearCacheResponseItemDetailModel() {
        appMemoryCachedRepository.clearResponseItemDetailModel()
    }

    override fun cacheStoreItemPageResult(responseItemPage: ResponseItemPage) {
        appMemoryCachedRepository.saveStoreItemPageResult(responseItemPage)
    }

    /**
     * Matches when the first cached page has both this size and this product; a null cdSize
     * matches only a first page without a size.
     */
    override fun getCacheStoreResponseItemPage(cdSyohin: Int, cdSize: Int?): ResponseItemPage? {
        appMemoryCachedRepository.getStoreItemPageResult()?.let {
            if (it.result?.page?.firstOrNull()?.cd_size?.toInt() == cdSize && it.result?.page?.firstOrNull()?.cd_syohin?.toInt() == cdSyohin) {
                return it
            }
        }
        return null
    }

    /**
     * Same match as getCacheStoreResponseItemPage, then maps the cached pages the same way
     * getItemPage does.
     */
    override fun getCacheStoreItemPageResult(cdSyohin: Int, cdSize: Int?): StoreItemPageModel? {
        appMemoryCachedRepository.getStoreItemPageResult()?.let {
            if ((it.result?.page?.firstOrNull()?.cd_size?.toInt() == cdSize) && it.result?.page?.firstOrNull()?.cd_syohin?.toInt() == cdSyohin
            ) {
                val pageModel = arrayListOf<StoreItemPagePageModel>()
                val iPage = it.result?.page?.iterator()
                iPage?.forEach { pages ->
                    val modelPtn = arrayListOf<StoreItemPagePagePtnModel>()
                    // Page-level koma and pattern koma both go through convertItemKomaList, so
                    // their defaults match the uncached path.
                    val jsonKoma = convertItemKomaList(pages.koma.iterator())
                    val iPtn = pages.ptn.iterator()
                    iPtn.forEach { ptn ->
                        modelPtn.add(StoreItemPagePagePtnModel(
                            cd_ptn = ptn.cd_ptn,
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
                            koma = convertItemKomaList(ptn.koma.iterator()),
                            memorial_position_top = ptn.memorial_position_top,
                            memorial_position_left = ptn.memorial_position_left,
                            memorial_position_width = ptn.memorial_position_width,
                            memorial_position_height = ptn.memorial_position_height,
                            memorial_font_color = ptn.memorial_font_color,
                            kichijitu_position_top = ptn.kichijitu_position_top,
                            kichijitu_position_left = ptn.kichijitu_position_left,
                            kichijitu_position_width = ptn.kichijitu_position_width,
                            kichijitu_position_height = ptn.kichijitu_position_height,
                            kichijitu_font_color = ptn.kichijitu_font_color,
                        )

                        )
                    }
                    pageModel.add(
                        StoreItemPagePageModel(
                            cd_syohin = pages.cd_syohin,
                            cd_size = pages.cd_size,
                            no_page = pages.no_page,
                            kb_background = pages.kb_background,
                            qn_setteisu_max = pages.qn_setteisu_max,
                            qn_setteisu_min = pages.qn_setteisu_min,
                            cd_gazo_file = pages.cd_gazo_file,
                            cd_gazo_file2 = pages.cd_gazo_file2,
                            kb_tori = pages.kb_tori,
                            kb_page = pages.kb_page,
                            ptn = modelPtn,
                            koma = jsonKoma
                        )
                    )
                }
                return StoreItemPageModel(
                    StoreItemPageResultModel(
                        page = pageModel
                    )
                )
            }
        }
        return null
    }

    override fun clearCacheStoreItemPageResult() {
        appMemoryCachedRepository.clearStoreItemPageResult()
    }

    /**
     * Clears the page cache and the detail cache, but not the selected-category JSON, the cart or
     * the tax pair.
     */
    override fun clearStoreCache() {
        clearCacheStoreItemPageResult()
        clearCacheResponseItemDetailModel()
    }

    override fun cacheCategoryItemSelected(categoryJson: String) {
        appMemoryCachedRepository.saveCategoryItemSelected(categoryJson)
    }

    override fun getCacheCategoryItemSelected(): String? {
        return appMemoryCachedRepository.getCategoryItemSelected()
    }

    override fun clearCacheCategoryItemSelected() {
        appMemoryCachedRepository.clearCategoryItemSelected()
    }

    /**
     * Gives the cart a temp-save id when it has none: "_" plus the size code for post cards, or
     * the product code otherwise, with -1 when the code is missing. For example, a post card with
     * cd_size 12 gets "_12". Without a cart nothing is set. The id is written to the in-memory
     * cart object; the cart is not saved here.
     */
    override fun createTempSaveIdAndSaveToRegisterCart() {
        val registerCart = appMemoryCachedRepository.getRegisterCartModel()
        val createdSaveId = registerCart?.tempSaveId ?: ""
        if (createdSaveId.isEmpty()) {
            // Its return value is not used by this method.
            sharedPreferencesRepository.getNewTempSaveDBId()
            val syohin = registerCart?.syohin_list?.firstOrNull()
            val cd_syohin = syohin?.cd_syohin ?: -1
            val cd_size = syohin?.cd_size ?: -1
            // Postcards are keyed by size code, other items by product code
            val syohinNumber = if (registerCart?.storeProductCreationFlow?.isPostCard == true) {
                "_$cd_size"
            } else {
                "_$cd_syohin"
            }
            registerCart?.tempSaveId = syohinNumber
        }
    }

    /**
     * Takes a snapshot of the current cart as JSON and saves it through the temp-save repository,
     * together with its codes, step, category and thumbnail path. The same JSON is also stored in
     * memory as screen data.
     */
    override fun saveTempOrderItem(lastStepActivity: String): Completable {
        val itemRegisterCart = appMemoryCachedRepository.getRegisterCartModel()
        val categoryItemSelected = getCacheCategoryItemSelected() ?: ""
        val cdSyohin = itemRegisterCart?.syohin_list?.firstOrNull()?.cd_syohin ?: -1
        val cdSize = itemRegisterCart?.syohin_list?.firstOrNull()?.cd_size ?: -1
        val nowPosition = itemRegisterCart?.storeProductCreationFlow?.getNowPosition() ?: 0
        val isPostCard = itemRegisterCart?.storeProductCreationFlow?.isPostCard ?: false
        val thumbLocalPath = itemRegisterCart?.thumbnailPathTempSave ?: ""
        // The id is created after the other values are read but before tempSaveId is read, so a
        // first save already carries the new id.
        createTempSaveIdAndSaveToRegisterCart()
        val tempSaveId = itemRegisterCart?.tempSaveId ?: ""

        itemRegisterCart?.syohin_list?.forEach { syohin ->
            syohin.photo_list.forEach { photo ->
                photo.getImageInfoByType()
            }
        }
        // CustomExclusionStrategy decides which cart fields are left out of the JSON.
        val jsonValue = GsonBuilder()
            .setExclusionStrategies(CustomExclusionStrategy())
            .create()
            .toJson(itemRegisterCart)
        appMemoryCachedRepository.saveTempSaveScreenData(jsonValue)
        // createAt and updateAt both take the current time in yyyyMMddHHmmssSSS format.
        val itemTempSave = StoreItemTempSave(
            id = tempSaveId,
            cdSyohin = cdSyohin,
            cdSize = cdSize,
            isPostCard = isPostCard,
            categoryItemSelected = categoryItemSelected,
            stepIndex = nowPosition,
            lastStepActivity = lastStepActivity,
            createAt = DateUtil.getNowToString("yyyyMMddHHmmssSSS"),
            updateAt = DateUtil.getNowToString("yyyyMMddHHmmssSSS"),
            dataInfo = jsonValue,
            pathThumbnail = thumbLocalPath
        )
        return storeTempSaveRepository.save(itemTempSave)
    }

    override fun saveTempOrderItemClone(item: StoreItemTempSave): Completable {
        return storeTempSaveRepository.save(item)
    }

    override fun fetchTempSaveItem(tempSaveId: String): Single<StoreItemTempSave> {
        return storeTempSaveRepository.fetchTempItem(tempSaveId).toSingle()
    }

    override fun fetchTempSaveItemByMaybe(tempSaveId: String): Maybe<StoreItemTempSave> {
        return storeTempSaveRepository.fetchTempItemMayBe(tempSaveId)
    }

    override fun fetchAllTempSaveItems(): Single<List<StoreItemTempSave>> {
        return storeTempSaveRepository.fetchTempItems().toList()
    }

    override fun removeTempSaveItem(tempSaveId: String): Completable {
        return storeTempSaveRepository.delete(tempSaveId)
    }

    override fun deleteAllTempSave(): Completable {
        return storeTempSaveRepository.deleteAll()
    }

    /**
     * Fetches two discount products in parallel on new threads, choosing the pair by whether
     * cdSyohin is in the high-end list. It returns their first syohin rows in regular-then-birth
     * order. A response without a row is skipped, so the list holds 0, 1 or 2 items, observed on
     * the main thread.
     */
    override fun fetchPostCardDiscount(cdSyohin: Int): Single<List<StoreItemDetailSyohinModel>> {
        val kbHyojiTenpo = this.kbHyojiTenpo
        val cdKaiin = this.cdKaiin
        val cdSyohinRegular =
            if (Constants.highEndPostCardSyohins().contains(cdSyohin)) 990104 else 990102
        val cdSyohinBirth =
            if (Constants.highEndPostCardSyohins().contains(cdSyohin)) 990105 else 990103
        val callPostCardRegular = storeRepository
            .getItemDetail(
                cdSyohinRegular,
                kbHyojiTenpo,
                cdKaiin
            ).subscribeOn(Schedulers.newThread())
        val callPostCardBirth = storeRepository
            .getItemDetail(
                cdSyohinBirth,
                kbHyojiTenpo,
                cdKaiin
            ).subscribeOn(Schedulers.newThread())
        return Single.zip(callPostCardRegular, callPostCardBirth,
            { regular, birth ->
                mutableListOf<ResponseItemDetailResult>().apply {
                    add(regular)
                    add(birth)
                }

            })
            .map {
                val listResult = mutableListOf<StoreItemDetailSyohinModel>()
                for (postCard in it) {
                    val postCardMapper =
                        StoreMapper.storeItemDetailMapper(postCard).result?.syohin?.firstOrNull()
                    // A response that maps to no syohin row is skipped instead of failing.
                    val postCardItem = postCardMapper ?: continue
                    listResult.add(postCardItem)
                }
                return@map listResult.toList()
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the tax pair saved in memory when both values exist; otherwise reads both from the ini
     * file without saving them. The rate must parse as a Double.
     */
    override fun getTotalPriceIncludeTax(priceWithoutTax: Int): Single<Int> {
        val taxRatePair = getTaxRatePair()
        val taxCalcStrategy = taxRatePair?.taxCalcStrategy
        val taxRate = taxRatePair?.taxRate
        return if (taxRatePair != null && taxRate != null && taxCalcStrategy != null) {
            val taxRateObservable = Single.just(taxRate)
            val taxCalcStrategyObservable = Single.just(taxCalcStrategy)
            Single.zip(taxRateObservable, taxCalcStrategyObservable, { rate, strategy ->
                Pair(rate, strategy)

            }).map {
                val taxRateDouble = it.first.toDouble()
                val taxCalcStrategyPrice = it.second
                (Tax(
                    priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax)
            }
        } else {
            // get tax rate from ini file
            val callIniTax = iniFileDataRepository
                .getIniTax()
                .map { it.result ?: "" }
            // get tax calc strategy from ini file
            val callIniTaxCalcStrategy = iniFileDataRepository
                .getIniKey("TAX_CALC")
                .map { it.result ?: "" }

            return Single.zip(callIniTax, callIniTaxCalcStrategy, { taxRate, taxCalcStrategy ->
                Pair(taxRate, taxCalcStrategy)
            }).map {
                val taxRateDouble = it.first.toDouble()
                val taxCalcStrategyPrice = it.second
                Tax(
                    priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax
            }
        }
    }

    /**
     * The rate and strategy are taken from memory or the ini file independently, so a stored rate
     * can be combined with an ini strategy. Only priceWithTax is recomputed; the other fields are
     * copied.
     */
    override fun getTotalPriceDiscountSyohin(discountSyohin: DiscountSyohin): Single<DiscountSyohin> {
        val taxRatePair = getTaxRatePair()
        val taxCalcStrategy = taxRatePair?.taxCalcStrategy
        val taxRate = taxRatePair?.taxRate
        // get tax rate from memory first
        val taxRateObservable = if (taxRatePair != null && taxRate != null) {
            Single.just(taxRate)
        } else {
            iniFileDataRepository
                .getIniTax()
                .map { it.result ?: "" }
        }
        // get tax calc strategy from memory first
        val taxCalcStrategyObservable = if (taxRatePair != null && taxCalcStrategy != null) {
            Single.just(taxCalcStrategy)
        } else {
            iniFileDataRepository
                .getIniKey("TAX_CALC")
                .map { it.result ?: "" }
        }
        return Single.zip(taxRateObservable, taxCalcStrategyObservable, { rate, strategy ->
            Pair(rate, strategy)

        }).map {
            val taxRateDouble = it.first.toDouble()
            val taxCalcStrategyPrice = it.second
            val priceIncludeTax =
                Tax(
                    discountSyohin.priceWithoutTax,
                    taxRateDouble,
                    Tax.TaxCalc.of(taxCalcStrategyPrice)
                ).priceIncludeTax
            DiscountSyohin(
                priceWithoutTax = discountSyohin.priceWithoutTax,
                priceWithTax = priceIncludeTax,
                min = discountSyohin.min,
                max = discountSyohin.max
            )
        }
    }

    override fun saveTaxRatePair(tax: TaxEntity) {
        appMemoryCachedRepository.saveTaxRatePair(tax)
    }

    override fun clearTaxRatePair() {
        appMemoryCachedRepository.clearTaxRatePair()
    }

    override fun getTaxRatePair(): TaxEntity? {
        return appMemoryCachedRepository.getTaxRatePair()
    }

    /**
     * The memorial screen is shown when fl_kichijitu or no_yobi2 of the first size is a non-zero
     * number. For example, "0" and "1" give 0 or 1 = 1, so true; with both missing the result is
     * false. A null model gives false, while a present model must have at least one size for
     * first().
     */
    override fun hasMemorialScreen(detailModel: StoreItemDetailModel?): Boolean {
        val noYobi2 = detailModel?.result?.size?.first()?.no_yobi2
        val flKichijitu = detailModel?.result?.size?.first()?.fl_kichijitu
        // no flag value at all means no memorial screen
        return (flKichijitu?.toInt()?.or(noYobi2?.toInt() ?: 0) ?: 0) > 0
    }



    /**
     * Shipping choice returned by fetchRapidDeliveryDate; each case carries the ship date string
     * as received.
     */
    sealed class RapidShipTypeModel {

        abstract val date: String

        data class RapidAndExpress(
            override val date: String
        ) : RapidShipTypeModel()

        data class ExpressOnly(
            override val date: String
        ) : RapidShipTypeModel()

        data class Normal(
            override val date: String
        ) : RapidShipTypeModel()

        companion object {

            // Calendar month is zero-based: 11 is December.
            private fun getExpressOnlyThreshold(): Date {
                return DateUtil.calendarInstance.apply {
                    set(2019, 11, 27, 0, 0)
                }.time
            }

            /**
             * Compares the threshold with now through DateUtil.diffDays. A negative difference
             * gives RapidAndExpress, zero gives ExpressOnly, and a positive difference gives
             * Normal.
             */
            fun from(now: Date, shippingDate: String): RapidShipTypeModel {
                DateUtil.calendarInstance.time = now
                return when {
                    DateUtil.diffDays(getExpressOnlyThreshold(), now) < 0 ->
                        RapidAndExpress(shippingDate)
                    DateUtil.diffDays(getExpressOnlyThreshold(), now) == 0 ->
                        ExpressOnly(shippingDate)
                    DateUtil.diffDays(getExpressOnlyThreshold(), now) > 0 ->
                        Normal(shippingDate)
                    else ->
                        throw IllegalStateException()
                }
            }
        }
    }


    // MARK; - private

    private fun getToken(): String? = appMemoryCachedRepository.getToken()

    /**
     * Read from memory on every access; null when memory holds no login info.
     */
    private val loginUserInfo: LoginUserInfo?
        get() = appMemoryCachedRepository.getLoginUserInfo()

    companion object {
        // Same value that toCategoryItemListModel compares cd_oya_bunrui against.
        const val POSTCARD_BUNRUI_CODE = 3
    }
}
