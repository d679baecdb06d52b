package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import io.reactivex.SingleObserver

import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNewSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseRecommendListResult
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.domain.exception.NotSaveRegisterCartModelInStoreFlow
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.SelectImageType
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListRowModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListRowModel
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow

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
    override fun fetchProductName(subscriber: SingleObserver<String>) {
        // Both lookups throw on the calling thread before anything is subscribed, so the caller
        // must catch these; the subscriber's onError never sees them.
        val registerCartModel = registerCartModel ?: throw NotSaveRegisterCartModelInStoreFlow()
        val storeProductCreationFlow = registerCartModel.storeProductCreationFlow ?: throw StoreFlowNotFoundException()

        // Postcards are looked up by size code and named by the size's label, while other products
        // use the product code and product name. Only the first cart line decides which one is
        // used.
        val name: Single<String> =
            if (storeProductCreationFlow.isPostCard) {
                // An empty syohin_list, or a first line with no cd_size, fails here synchronously
                // as well.
                val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size ?: throw IllegalStateException("cd_sizeが取得できませんでした")
                // A response with no result or an empty size list yields "" rather than an error,
                // so the subscriber always gets a string on success.
                getPostCardDetail(cdSize).map { response ->
                    response.result?.size?.firstOrNull()?.kj_size ?: ""
                }
            } else {
                // An empty syohin_list, or a first line with no cd_syohin, fails here
                // synchronously.
                val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin ?: throw IllegalStateException("cd_syohinが取得できませんでした")
                getItemDetail(cdSyohin).map { response ->
                    response.result?.syohin?.firstOrNull()?.kj_syohin ?: ""
                }
            }

        // Work starts only here; the detail request is not made until the subscribe call.
        name.subscribe(subscriber)
    }

    override fun getRecommendList(
        kbRecommend: Constants.KbRecommend,
        subscriber: SingleObserver<StoreRecommendListModel>
    ) {
        storeRepository.getRecommendList(kbRecommend = kbRecommend.rawValue)
            .map { response ->
                val list = arrayListOf<StoreRecommendListRowModel>()
                // Rows keep the server's order; a null cd_category becomes a null cdCategory
                // rather than being dropped.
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
        // Without login info the request still goes out, using the NONE display-store value.
        val kbTenpo = loginUserInfo?.kbHyojiTenpo?.value ?: KbHyojiTenpo.NONE.value
        storeRepository.getNewSyohin(idNewSyohin, kbTenpo)
            .map { response ->
                if (response is ResponseNewSyohinResult.NullResponseNewSyohinResult) {
                    StoreNewSyohinModel.NullStoreNewSyohinModel()
                } else {
                    val cdSyohin = response.cd_syohin?.toInt()
                    val kjSyohin = response.kj_syohin
                    val cdSize = response.cd_size?.toInt()
                    val kjNewSyohinDisc = response.kj_new_syohin_disc
                    // An empty kb_auto_trim means "not set" and becomes null. Any other
                    // non-numeric text throws inside map and is delivered as onError.
                    val kb_auto_trim = if (response.kb_auto_trim.isEmpty()) {
                        null
                    } else {
                        StoreNewSyohinModel.Companion.KbAutoTrim.of(response.kb_auto_trim.toInt())
                    }
                    val path = response.path
                    val kbCopyright = response.kb_copyright
                    // Same rule as kb_auto_trim: empty gives null, a number gives its Int value.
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
        // cdBunrui is passed through unchanged and also copied onto every row, so each row carries
        // the category it was listed under.
        storeRepository.getItemList(cdBunrui, kbHyojiTempo, cdKaiin.toInt(), page, cnt)
            .map { (num, result) ->
                StoreItemListModel(
                    total = num,
                    list = result.map {
                        // Rows from this listing are always marked as not sale-closed.
                        StoreItemListRowModel(
                            isSaleClosed = false,
                            cdBunrui = cdBunrui,
                            cdSyohin = if (it.cd_syohin.isNullOrEmpty()) null else it.cd_syohin?.toInt(),
                            kjSyohen = it.kj_syohin,
                            kjSyohinDisc = it.kj_syohin_disc,
                            kjInfo = it.kj_yobi1,
                            cdThumFile = it.cd_thum_file,
                            mnBaika = it.mn_baika_zeinuki,
                            mnBaikaHyouji = it.mn_baika_hyouji,
                            ymYukou = it.ym_yukou_start,
                            sizeBaikaZeinuki = it.size_mn_baika_zeinuki,
                            sizeBaikaZeikomi = it.size_mn_baika_zeikomi,
                            kbCopyright = it.kb_copyright,
                            kbSyosai = it.kb_syosai,
                            kbParts = it.kb_parts,
                            kbTamen = it.kb_tamen,
                            mnBaikaTamen = it.mn_baika_tamen,
                            mnBaikaTatmenZeikomi = it.mn_baika_tamen_zeikomi,
                            mnBaikaHyojiTamenZeinuki = it.mn_baika_hyouji_zeinuki,
                            mnBaikaHyojiTamenZeikomi = it.mn_baika_hyouji_zeikomi,
                            ticketType = SelectImageType.of(it.kb_ticket),
                            categories = it.bunrui?.map { _item -> _item.kj_bunrui },
                            null,
                            flFavorite = it.fl_favorite,
                            kjHinban = it.kj_hinban
                        )
                    }
                )
            }.subscribe(subscriber)
    }

    override fun getPostCardBunruiList(subscriber: SingleObserver<StorePostCardBunruiListModel>, cdCategory: Int?) {
        storeRepository.getPostCardBunruiList(kbHyojiTenpo, cdKaiin, cdCategory)
            .map { response ->
                val list = arrayListOf<StorePostCardBunruiListRowModel>()
                // Rows keep the server's order, and a null cd_bunrui is carried through as null.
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
        // The first component is passed on unchanged as the model's first value, and the same
        // result list is split into product and size views.
        storeRepository.getPostCardList(cdBunrui, kbHyojiTenpo, cdKaiin, page, cnt, tagCdCategory, cdCategory)
            .map { (objects, result) ->
                StorePostCardListModel(
                    objects,
                    result.toPostCardSyohin(),
                    result.toPostCardSize()
                )
            }.subscribe(subscriber)
    }

    // MARK; - private

    private val token: String
        get() = appMemoryCachedRepository.token

    private val loginUserInfo: LoginUserInfo?
        get() = appMemoryCachedRepository.loginUserInfo

    companion object {
        const val POSTCARD_BUNRUI_CODE = 3
    }
}
