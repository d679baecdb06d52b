package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import jp.co.telderel.pocketalice.domain.model.store.CategorySubTag
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.domain.exception.CdkaiinNotFoundException
import jp.co.telderel.pocketalice.family.domain.exception.HyojiTenpoNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.sender.Option
import jp.co.telderel.pocketalice.family.domain.model.store.CategoryTag
import jp.co.telderel.pocketalice.family.domain.model.store.OyaBunruiCd
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel

class StoreUseCaseImpl(
    private val storeRepository: StoreRepository,
    private val appMemoryCachedRepository: AppMemoryCachedRepository,
    private val keImageUseCase: KeImageUseCase,
    private val iniFileDataRepository: IniFileDataRepository
) : StoreUseCase {

    // For post card products, selects the hagaki type matching one of the cart's syohin codes.
    private fun setupSelectedHagakiType(registerCartModel: RegisterCartModel): SingleSource<RegisterCartModel> {
        // This throws while building the chain, before subscription, so callers see it
        // synchronously rather than as an onError.
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        return getItemDetail(cdSyohin)
            .flatMap { itemDetail ->
                val oyaBunruiCd = itemDetail.result?.syohin?.firstOrNull()?.cd_oya_bunrui?.let { OyaBunruiCd(it.toInt()) }
                val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
                // Only post card bunrui with a size code get a hagaki type; the cart passes
                // through unchanged otherwise.
                if (oyaBunruiCd != null && oyaBunruiCd.isPostCardBunrui() && cdSize != null) {
                    getIniHagaki(cdSize.toString())
                        .map { hagakiTypes: List<HagakiTypeModel> ->
                            registerCartModel.selectedHagakiType = hagakiTypes.firstOrNull { hagakiType ->
                                registerCartModel.syohin_list.map { it.cd_syohin }.contains(hagakiType.cdSyohin)
                            }
                            // selectedHagakiType stays null when no hagaki type's cdSyohin is
                            // among the cart's syohin codes.
                            registerCartModel
                        }
                } else {
                    Single.just(registerCartModel)
                }
            }
    }

    /**
     * Both codes are read and checked here, so an empty cart or a missing code throws to the
     * caller rather than reaching subscribers as an error.
     */
    private fun setupStoreProductCreationFlow(registerCartModel: RegisterCartModel): CompletableSource {
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        val cdSize = registerCartModel.syohin_list.firstOrNull()?.cd_size
            ?: throw IllegalStateException("サイズ記号マスタコードが存在しません。")
        // The mapped value is discarded; completion only signals that the flow has been applied to
        // the cart.
        return createStoreCreateProductFlow(cdSyohin, cdSize)
            .map { flow -> applyStoreProductCreationFlow(registerCartModel, flow) }
            .toCompletable()
    }

    private fun applyStoreProductCreationFlow(registerCartModel: RegisterCartModel, flow: StoreProductCreationFlow) {
        // The flow must be stored first, because isPostCard further down reads it back from the
        // cart.
        registerCartModel.storeProductCreationFlow = flow
        registerCartModel.removeFukaMeisaiSyohin()
        // This runs after removeFukaMeisaiSyohin, so removed syohin are not turned into photos.
        if (flow.isMultiSelectPattern()) {
            registerCartModel.syohinListToPhotoList()
        }
        if (registerCartModel.syohin_list.firstOrNull()?.copy_order_info != null ||
            registerCartModel.syohin_list.firstOrNull()?.postcard_add_order_info != null
        ) {
            registerCartModel.adjustAddOrder(true)
            if (registerCartModel.syohin_list.firstOrNull()?.postcard_add_order_info != null) {
                val ymKichijitu = registerCartModel.syohin_list.firstOrNull()?.sender_info?.ym_kichijitu
                val knMoji = registerCartModel.syohin_list.firstOrNull()?.nameplate_row_list?.firstOrNull()?.kn_moji
                // A null or empty string counts as no input; any other value selects the option.
                val nameplateOption = if (knMoji.isNullOrEmpty()) Option.NO_INPUT else Option.OPTION
                val kichijituOption = if (ymKichijitu.isNullOrEmpty()) Option.NO_INPUT else Option.OPTION
                registerCartModel.dataSenderMemorial =
                    DataSenderMemorial(kichijituOption, nameplateOption, "", emptyList())
            }
        }
        val isPostCard = registerCartModel.storeProductCreationFlow?.isPostCard() ?: false
        // Post cards are looked up by size code, other products by syohin code.
        val cdSyohinOrCdSize = if (isPostCard) {
            // A missing code falls back to 0 rather than failing the lookup.
            registerCartModel.syohin_list.firstOrNull()?.cd_size ?: 0
        } else {
            registerCartModel.syohin_list.firstOrNull()?.cd_syohin ?: 0
        }
        getCategoryItemFromDetail(isPostCard, cdSyohinOrCdSize)
        // The cart is saved before the selected pattern is set, so the saved copy already holds
        // the flow and adjusted orders.
        appMemoryCachedRepository.saveRegisterCartModel(registerCartModel)
        // The first syohin is read again after the list was reshaped above, and an empty list
        // throws here.
        val cdSyohin = registerCartModel.syohin_list.firstOrNull()?.cd_syohin
            ?: throw IllegalStateException("商品コードが存在しません")
        setRegisterCartModelDataSelectedPtn(cdSyohin, registerCartModel.syohin_list.firstOrNull()?.cd_size)
    }

    // Downloads and saves the key image of every photo that has a file code but no image info yet.
    private fun createSetupKeInfoSingle(registerCartModel: RegisterCartModel): Single<RegisterCartModel> {
        val photoList = registerCartModel.syohin_list.firstOrNull()?.photo_list
        // Downloads run concurrently through flatMap; one failure fails the whole Single, while
        // photos already handled keep their new imageInfo.
        return Observable.fromIterable(photoList)
            .flatMap { photo ->
                val cdFile = photo.cd_file
                // Photos that already have image info or have no file code are skipped.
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
        get() = appMemoryCachedRepository.listDisplayFlag

    override fun saveListDisplayFlag(isListDisplay: Boolean) {
        appMemoryCachedRepository.saveListDisplayFlag(isListDisplay)
    }

    override fun getStoreInfo(): StoreInfo {
        return appMemoryCachedRepository.storeInfo
    }

    override fun saveStoreInfo(storeInfo: StoreInfo) {
        appMemoryCachedRepository.saveStoreInfo(storeInfo)
    }

    override fun getCdKaiin(): Long {
        // A missing member code is an error, not a default value.
        return appMemoryCachedRepository.cdKaiin ?: throw CdkaiinNotFoundException()
    }

    override fun getKbHyojiTenpo(): Int {
        return appMemoryCachedRepository.loginUserInfo?.kbHyojiTenpo?.value ?: throw HyojiTenpoNotFoundException()
    }

    override fun getIniKey(key: String, subscriber: SingleObserver<String>) {
        iniFileDataRepository.getIniKey(key)
            .map { it.result ?: "" }
            .subscribe(subscriber)
    }

    override fun getCategoryTagList(kbTag: TagType, kbHyojiTempo: Int, cdBunrui: Int?): Single<List<CategoryTag>> {
        return storeRepository.getCategoryTagList(kbTag, kbHyojiTempo, cdBunrui)
            .map { response ->
                response.result?.map { item ->
                    CategoryTag(item.cd_category.toIntOrNull() ?: 0, item.kj_category)
                } ?: emptyList()
            }
    }

    override fun getCategoryTagList(kbTag: TagType, cdBunrui: Int?, subscriber: SingleObserver<List<CategoryTag>>) {
        // getKbHyojiTenpo runs before subscribe, so a missing hyoji tenpo throws to the caller and
        // the subscriber is never notified.
        getCategoryTagList(kbTag, getKbHyojiTenpo(), cdBunrui).subscribe(subscriber)
    }

    override fun getCategorySubTagList(kbTag: TagType, cdCategory: Int?, cdBunrui: Int?, subscriber: SingleObserver<List<CategorySubTag>>) {
        // As above, the hyoji tenpo lookup can throw here before the subscriber is attached.
        storeRepository.getCategorySubTagList(kbTag, getKbHyojiTenpo(), cdCategory, cdBunrui)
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

    override fun getCategoryItemList(
        cdCategory: Int,
        page: Int,
        cnt: Int?,
        cdBunrui: Int?,
        tagCdCategory: Int?,
        subTagCdCategory: Int?
    ): Single<StoreCategoryItemListModel> {
        // getKbHyojiTenpo is evaluated while the Single is built, so its exception escapes this
        // call instead of becoming an onError.
        return storeRepository.getCategoryItemList(
            cdCategory,
            getKbHyojiTenpo(),
            page,
            cnt,
            cdBunrui,
            tagCdCategory,
            subTagCdCategory
        ).map { toCategoryItemListModel(it) }
    }
}
