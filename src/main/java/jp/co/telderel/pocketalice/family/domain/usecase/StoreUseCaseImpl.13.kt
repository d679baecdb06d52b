package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.domain.exception.TokenNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlowFactory
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

// Excerpt: this file shows part of the class StoreUseCaseImpl. This part builds the
// store product creation flows for normal and post-card items and fills in the
// item page and memorial data they need. Members declared in other parts and used here:
//   private fun getToken(): String?
//   fun getCdKaiin(): Long
//   fun getKbHyojiTenpo(): Int
//   fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
//   fun getRegisterCartModel(): RegisterCartModel?
//   private fun setRegisterCartModelDataSelectedPtn(cdSyohin: Int, cdSize: Int?)
//   private fun setIsPostCardToStoreCreateProductFlow(cdBunrui: String, storeProductCreationFlowFactory: StoreProductCreationFlowFactory): Single<StoreProductCreationFlowFactory>
//   private fun setPostCardInfoToStoreCreateProductFlow(cdSize: Int, storeProductCreationFlowFactory: StoreProductCreationFlowFactory, fl_yukou: Int?): Single<StoreProductCreationFlowFactory>
//   fun getCategoryItemFromDetail(isPostCard: Boolean, cdSyohinOrCdSize: Int)
//   private fun setSyohinItemInfoToStoreCreateProductFlow(cdSyohin: Int, storeProductCreationFlowFactory: StoreProductCreationFlowFactory, fl_yukou: Int?): Single<StoreProductCreationFlowFactory>
//   fun getCacheStoreItemDetailModel(cdSyohinOrCdSize: Int, isPostCard: Boolean): StoreItemDetailModel?
//   fun cacheStoreItemPageResult(responseItemPage: ResponseItemPage)
//   fun clearStoreCache()
//   fun hasMemorialScreen(detailModel: StoreItemDetailModel?): Boolean
class StoreUseCaseImpl(
    private val storeRepository: StoreRepository,
    private val systemDataUseCase: SystemDataUseCase
) : StoreUseCase {

    override fun getSystemData(params: SystemDataParams): Single<SystemDataModel> {
        return systemDataUseCase.searchSystemData(params)
    }

        override fun createStoreCreateProductFlow(
        cdSyohin: Int,
        cdSize: Int
    ): Single<StoreProductCreationFlow> {

        // The factory's flags decide which API calls each stage makes. Skipped stages pass the
        // same factory on unchanged, and each stage builds on fields set by the earlier ones.
        return Single.just(StoreProductCreationFlowFactory())
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedJudgeIsPostCard) {
                    // The item detail step must have filled in cdBunrui by now; if it is null, the
                    // Single fails with IllegalStateException instead of guessing the item type.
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
                    setPostCardInfoToStoreCreateProductFlow(cdSize, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi) {
                    if (storeProductCreationFlowFactory.isPostCard == true) {
                        // Post-card pages are requested per size as well, so cdSize goes along.
                        // For normal items it stays null.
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
                    storeProductCreationFlowFactory.hasMemorialScreen = true
                }
                Single.just(storeProductCreationFlowFactory)
            }
            .map { it.create() }
    }

    override fun createStoreCreateProductFlowNotPostCard(
        cdSyohin: Int,
        isNeedCopyCAtegory: Boolean
    ): Single<StoreProductCreationFlow> {

        // The cache is cleared first so that the detail and page lookups below only see data
        // fetched for this item, not for one opened earlier.
        clearStoreCache()

        return Single.just(StoreProductCreationFlowFactory(isPostCard = false))
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi) {
                    setDataOfPageInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .map { factory -> factory.create() }
            .doOnSuccess {
                if (isNeedCopyCAtegory) {
                    getCategoryItemFromDetail(false, cdSyohin)
                }

                // An existing cart model is reused. A new one can only be made with a token, and a
                // TokenNotFoundException thrown here reaches the subscriber as an error even
                // though the flow was built.
                val registerCartModel = this.getRegisterCartModel()
                    ?: RegisterCartModel(this.getToken()
                        ?: throw TokenNotFoundException(), null)

                registerCartModel.apply {
                    storeProductCreationFlow = it
                }

                this.saveRegisterCartModel(registerCartModel)
            }
    }

    override fun createStoreCreateProductFlowForPostCard(
        cdSyohin: Int,
        cdSize: Int,
        isNeedCopyCAtegory: Boolean,
        fl_yukou: Int?
    ): Single<StoreProductCreationFlow> {

        clearStoreCache()
        // The factory is marked as a post card up front, so there is no judge-by-category stage.
        // fl_yukou is passed to every request below.
        return Single.just(StoreProductCreationFlowFactory(isPostCard = true))
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedItemDetailApi) {
                    setSyohinItemInfoToStoreCreateProductFlow(cdSyohin, storeProductCreationFlowFactory, fl_yukou)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPostCardDetailAPi) {
                    setPostCardInfoToStoreCreateProductFlow(cdSize, storeProductCreationFlowFactory, fl_yukou)
                } else {
                    Single.just(storeProductCreationFlowFactory)
                }
            }
            .flatMap { storeProductCreationFlowFactory ->
                if (storeProductCreationFlowFactory.isNeedPageDetailApi) {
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
                    getCategoryItemFromDetail(true, cdSize)
                }

                // A new model gets the flow through its constructor. An existing one gets it
                // through the assignment below.
                val registerCartModel = this.getRegisterCartModel()
                    ?: RegisterCartModel(this.getToken()
                        ?: throw TokenNotFoundException(), null,
                        storeProductCreationFlow = storeProductCreationFlow)

                registerCartModel.apply {
                    this.storeProductCreationFlow = storeProductCreationFlow

                    val storeItemDetail = getCacheStoreItemDetailModel(cdSyohinOrCdSize = cdSize, isPostCard = true)
                    // This is true only when the first syohin's kb_nenga equals NENGAJYO. A
                    // missing cached detail or syohin gives false.
                    nengaPostCard =
                        storeItemDetail?.result?.syohin?.firstOrNull()?.kb_nenga?.toInt() ==
                                Constants.KbNenga.NENGAJYO.rawValue

                    val part = storeItemDetail?.result?.size?.firstOrNull()?.kj_memorial_part
                    // The memorial part is overwritten only when the first size has one and
                    // dataSenderMemorial exists. Otherwise the previous value stays.
                    part?.let { dataSenderMemorial?.part = it }
                }
                this.saveRegisterCartModel(registerCartModel)
            }
    }

    private fun setDataOfPageInfoToStoreCreateProductFlow(
        cdSyohin: Int,
        storeProductCreationFlowFactory: StoreProductCreationFlowFactory,
        cdSize: Int? = null,
        flYukou: Int? = null
    ): Single<StoreProductCreationFlowFactory> {
        val cdKaiin = this.getCdKaiin()
        val kbHyojiTenpo = this.getKbHyojiTenpo()

        return this.storeRepository.getItemPage(cdSyohin, kbHyojiTenpo, cdKaiin, cdSize, flYukou)
            .map { responsePage ->
                if (responsePage.page.isEmpty()) {
                    storeProductCreationFlowFactory.apply {
                        kbPages = arrayListOf()
                        komaSize = 0
                    }
                }
                // Caching and the cart update happen inside map, so they run again on every
                // subscription.
                this.cacheStoreItemPageResult(ResponseItemPage(responsePage))
                this.setRegisterCartModelDataSelectedPtn(cdSyohin, cdSize)

                storeProductCreationFlowFactory.apply {
                    // Each page's kb_page becomes an Int, so pages with 1 and 2 give [1, 2].
                    // komaSize comes from the first page's koma only, and an empty page list gives
                    // 0.
                    kbPages = responsePage.page.map { it.kb_page.toInt() }
                    komaSize = responsePage.page.firstOrNull()?.koma?.size ?: 0
                }
            }
    }
}
