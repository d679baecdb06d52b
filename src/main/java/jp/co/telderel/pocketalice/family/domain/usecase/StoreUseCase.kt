/*
 * Declares the store use case: catalogue and postcard lookups, cart registration, temporary saves,
 * fuka meisai (付加明細) and address handling, and several in-memory values. Most operations come in
 * one or both of two calling styles. One style takes a SingleObserver or CompletableObserver,
 * returns Unit and pushes its result into that observer. The other returns a Single, Maybe or
 * Completable for the caller to subscribe to. Cached or saved values are grouped into save, get
 * and clear methods, and the getters are nullable, so callers must handle a missing value.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.domain.model.store.CategorySubTag
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.discount.DiscountSyohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.tax.TaxEntity
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCategoryItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDaihyoModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNokiModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StorePostCardListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreReadNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.CategoryTag
import jp.co.telderel.pocketalice.family.domain.model.store.Coupon
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPictureModel
import jp.co.telderel.pocketalice.family.domain.model.store.MakeAtesakiPisctureResult
import jp.co.telderel.pocketalice.family.domain.model.store.ReceiverAddress
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.model.tempsave.StoreItemTempSave
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity.Companion.FukaMeisaiGroup
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams

import kotlin.Pair
import kotlin.ReplaceWith

/**
 * Kotlin forbids overriding functions from redeclaring default values, so every default below is
 * fixed here and also applies to calls made through an implementing class.
 */
interface StoreUseCase {
    /* ストア共通 */

    fun uploadItem(prefixPath: String, subscriber: SingleObserver<List<ToriFile>>)

    /**
     * Observer style: the category list arrives in onSuccess or a failure in onError, and the call
     * itself returns nothing.
     */
    fun getBunruiList(kbCategory: Int, kbHyojiTempo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreBunruiListModel>)
    fun getItemDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDaihyoModel>)
    fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>)
    /**
     * Differs from the observer overload above by its last parameter type, so there is no
     * ambiguity: getItemDetail(5, 1, 2L) resolves here with needUseCache true.
     */
    fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean = true): Single<StoreItemDetailModel>
    /**
     * Returns the mapped page model; getItemPageResponse below takes the same arguments but yields
     * the raw ResponseItemPageResult.
     */
    fun getItemPage(cdSyohin: Int, cdSize: Int? = null): Single<StoreItemPageModel>
    fun getItemPageResponse(cdSyohin: Int, cdSize: Int? = null): Single<ResponseItemPageResult>
    fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemDetailModel>)
    fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, needUseCache: Boolean = true): Single<StoreItemDetailModel>
    /**
     * The observer comes first here, so getPostCardBunruiList(obs) leaves cdCategory null.
     */
    fun getPostCardBunruiList(subscriber: SingleObserver<StorePostCardBunruiListModel>, cdCategory: Int? = null)
    /**
     * Kotlin's default deprecation level is a warning, so existing calls still compile.
     */
    @Deprecated("ポストカード商品ページ情報取得APIは廃止されました。商品ページ情報取得APIを使用してください。",
        ReplaceWith("getItemPage(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Int, subscriber: SingleObserver<StoreItemPageModel>, cdSize: Int)"))
    fun getPostCardPage(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, subscriber: SingleObserver<StoreItemPageModel>)
    /**
     * cdSyohin has a default but comes before the required subscriber, so a caller can skip it
     * only by passing subscriber as a named argument.
     */
    fun getCalendarPattern(pattern: String?, cdSyohin: String? = null, subscriber: SingleObserver<List<CalendarPattern>> )
    fun getNoki(value: String?, subscriber: SingleObserver<StoreNokiModel>)
    /**
     * The noMeisai parameter is nullable in both the returned-Single form and the observer form
     * below.
     */
    fun checkCart(cdSyohin: Int, noMeisai: Int?): Single<StoreCheckCartModel>
    fun checkCart(cdSyohin: Int, noMeisai: Int?, subscriber: SingleObserver<StoreCheckCartModel>)
    /**
     * Takes a DiscountSyohin and yields a DiscountSyohin, so callers use the emitted instance
     * rather than the one they passed in.
     */
    fun getTotalPriceDiscountSyohin(discountSyohin: DiscountSyohin): Single<DiscountSyohin>
    fun getRecommendList(kbRecommend: Constants.KbRecommend, subscriber: SingleObserver<StoreRecommendListModel>)
    fun getCategoryTagList(kbTag: TagType, cdBunrui: Int?, subscriber: SingleObserver<List<CategoryTag>>)
    /**
     * Unlike the observer overload above, this form takes kbHyojiTempo explicitly.
     */
    fun getCategoryTagList(kbTag: TagType, kbHyojiTempo: Int, cdBunrui: Int?): Single<List<CategoryTag>>
    fun getCategorySubTagList(kbTag: TagType, cdCategory: Int?, cdBunrui: Int?, subscriber: SingleObserver<List<CategorySubTag>>)
    fun getCategoryItemList(cdCategory: Int, page: Int, cnt: Int?, cdBunrui: Int?,
                            tagCdCategory: Int?, subTagCdCategory: Int?, subscriber: SingleObserver<StoreCategoryItemListModel>)
    /**
     * Same parameters as the observer overload above, minus the subscriber.
     */
    fun getCategoryItemList(cdCategory: Int, page: Int, cnt: Int?, cdBunrui: Int?, tagCdCategory: Int?, subTagCdCategory: Int?): Single<StoreCategoryItemListModel>
    /**
     * Returns Unit and takes no observer, so the caller gets neither a result nor a completion or
     * error signal from this call.
     */
    fun getCategoryItemFromDetail(isPostCard: Boolean, cdSyohinOrCdSize: Int)
    fun getItemList(cdBunrui: String, kbHyojiTempo: Int, cdKaiin: Long, page: Int, cnt: Int?, subscriber: SingleObserver<StoreItemListModel>)
    fun getPostCardList(cdBunrui: Int?, page: Int, cnt: Int?, tagCdCategory: Int?, cdCategory: Int?, subscriber: SingleObserver<StorePostCardListModel>)
    /**
     * This group of overloads takes no kbHyojiTenpo or cdKaiin from the caller.
     */
    fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>)
    /**
     * Calling getItemDetail(5) resolves here, because the observer overload needs a second
     * argument; needUseCache is then true.
     */
    fun getItemDetail(cdSyohin: Int, needUseCache: Boolean = true): Single<StoreItemDetailModel>
    fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>)
    fun getPostCardDetail(cdSize: Int, needUseCache: Boolean = true): Single<StoreItemDetailModel>
    /**
     * The subscriber sits between the required and the optional argument, so getItemPage(10, obs)
     * sends cdSize as null.
     */
    fun getItemPage(cdSyohin: Int, subscriber: SingleObserver<StoreItemPageModel>, cdSize: Int? = null)
    fun getPostcardDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, subscriber: SingleObserver<StoreItemDaihyoModel>)
    fun getNewSyohin(idNewSyohin: Int?, subscriber: SingleObserver<StoreNewSyohinModel>)
    fun readNewSyohin(idNewSyohin: Int?, cdKaiin: Long, subscriber: SingleObserver<StoreReadNewSyohinModel>)
    fun getNengaAlert(subscriber: SingleObserver<String>)
    fun getIniKey(key: String, subscriber: SingleObserver<String>)
    /**
     * Same input as the observer overload below, returned as a Single.
     */
    fun getIniHagaki(cdSize: String): Single<List<HagakiTypeModel>>
    fun getIniHagaki(cdSize: String, subscriber: SingleObserver<List<HagakiTypeModel>>)
    fun getIniYakimashiHareEnableYears(subscriber: SingleObserver<String>)
    /**
     * Exposed both as a Single-typed property and as the observer method below; iniTax follows the
     * same pairing.
     */
    val iniTaxCalc: Single<String>
    fun getIniTaxCalc(subscriber: SingleObserver<String>)
    val iniTax: Single<String>
    fun getIniTax(subscriber: SingleObserver<String>)

    /**
     * Takes no arguments and returns Unit.
     */
    fun clearStoreCache()

    /**
     * Synchronous, as are the get and clear methods in this group.
     */
    fun saveStoreInfo(storeInfo: StoreInfo)
    /**
     * Null until saveStoreInfo has been called.
     */
    fun getStoreInfo(): StoreInfo?
    fun clearTaxRatePair()
    /**
     * Null before a tax rate pair is saved and after clearTaxRatePair.
     */
    fun  getTaxRatePair(): TaxEntity?
    fun  saveTaxRatePair(tax: TaxEntity)

    /**
     * The prefix path is delivered as a String through the observer.
     */
    fun fetchPrefixPathUploadOrder(subscriber: SingleObserver<String>)
    fun fetchProductName(subscriber: SingleObserver<String>)
    /**
     * Pairs with listDisplayFlag below, a read-only property.
     */
    fun saveListDisplayFlag(isListDisplay: Boolean)
    val listDisplayFlag: Boolean

    /**
     * Read-only here, so callers cannot set either this or cdKaiin through the interface.
     */
    val kbHyojiTenpo: Int
    val cdKaiin: Long

    //セットした最大枚数を返す
    fun getQnSetteisuMax(page: StoreItemPagePageModel, cdBunrui: Constants.PocketAliceSyohinBunruiCd, selectedCdPtn: Int? = null): Int
    //セットした最小枚数を返す
    fun getQnSetteisuMin(page: StoreItemPagePageModel, cdBunrui: Constants.PocketAliceSyohinBunruiCd, selectedCdPtn: Int? = null): Int

    //商品の選択したカテゴリーリストインテントのデータ
    fun cacheCategoryItemSelected(categoryJson: String)
    /**
     * Null when no category JSON is cached.
     */
    fun getCacheCategoryItemSelected(): String?
    fun clearCacheCategoryItemSelected()

    /**
     * Stores a raw ResponseItemPage, while the two getters below are keyed by cdSyohin and a
     * nullable cdSize. One returns the mapped StoreItemPageModel and the other the raw response.
     */
    fun cacheStoreItemPageResult(responseItemPage: ResponseItemPage)
    /**
     * Null when nothing is cached for this cdSyohin and cdSize pair.
     */
    fun getCacheStoreItemPageResult(cdSyohin: Int, cdSize: Int?): StoreItemPageModel?
    fun getCacheStoreResponseItemPage(cdSyohin: Int, cdSize: Int?): ResponseItemPage?
    fun clearCacheStoreItemPageResult()
    /**
     * Stores the raw detail response, and both getters below are looked up by an integer plus the
     * isPostCard flag. The same integer with a different flag is a separate lookup.
     */
    fun cacheStoreResponseItemDetailModel(responseItemDetail: ResponseItemDetail)
    /**
     * Returns the raw cached response; getCacheStoreItemDetailModel below gives the mapped model
     * for the same key.
     */
    fun getCacheStoreItemResponseDetailModel(cdSyohinOrCdSize: Int, isPostCard: Boolean): ResponseItemDetail?
    /**
     * Null on a cache miss, as above.
     */
    fun getCacheStoreItemDetailModel(cdSyohinOrCdSize: Int, isPostCard: Boolean): StoreItemDetailModel?
    fun clearCacheResponseItemDetailModel()

    /**
     * Synchronous write; the observer form below builds the model from a noMeisai and reports only
     * completion or an error.
     */
    fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
    fun saveRegisterCartModelFromNoMeisai(noMeisai: Int, subscriber: CompletableObserver)
    /**
     * Nullable, so readers must handle the case where no model is held.
     */
    val registerCartModel: RegisterCartModel?
    fun registerCart(syohinInfo: StoreItemDetailSyohinModel, storeItemDetailModel: StoreItemDetailModel?,
                     fukaMeisaiGroup: FukaMeisaiGroup, qnSu: Int?): Maybe<Pair<MyHistoryPrivilege.PaymentType, String?>>
    /**
     * Reports through the CompletableObserver only, with no value.
     */
    fun registerCartForNengaCoupon(subscriber: CompletableObserver,
                                   nengaCouponParams: NengaCouponParams)
    /**
     * Returns Unit with no observer; resetRegisterCartBeforeCreateThumbnail below has the same
     * shape.
     */
    fun clearRegisterCartModel()
    fun resetRegisterCartBeforeCreateThumbnail()

    /**
     * Takes the image list and the picture id list as separate parameters, and completion arrives
     * through the observer.
     */
    fun saveRegisterCartModelForPhotoMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    )

    /**
     * Has the same parameter shape as the method above.
     */
    fun saveHareImageToRegisterCartForMultiSelect(
        hareImageList: List<HareImage>,
        pictureIds: List<String>,
        subscriber: CompletableObserver
    )

    /**
     * The caller supplies lastStepActivity as a String.
     */
    fun saveTempOrderItem(lastStepActivity: String): Completable
    /**
     * Yields all saved items as one list.
     */
    fun fetchAllTempSaveItems(): Single<List<StoreItemTempSave>>
    fun deleteAllTempSave(): Completable
    /**
     * A Maybe may complete without a value, whereas fetchTempSaveItem below, returning a Single,
     * must end in a value or an error. Callers that expect no match should pick this form.
     */
    fun fetchTempSaveItemByMaybe(tempSaveId: String) : Maybe<StoreItemTempSave>
    fun fetchTempSaveItem(tempSaveId: String): Single<StoreItemTempSave>
    /**
     * Removes one temporary save by its id; deleteAllTempSave above takes no id.
     */
    fun removeTempSaveItem(tempSaveId: String): Completable

    /**
     * Takes a FukaMeisaiGroup and delivers a FukaMeisaiGroup through the observer, so the caller
     * should use the emitted group.
     */
    fun fetchHagakiFukaMeisai(fukaMeisaiGroup: FukaMeisaiGroup,
                              hagakiType: HagakiTypeModel,
                              syohin: Syohin,
                              isPostCard: Boolean,
                              subscriber: SingleObserver<FukaMeisaiGroup>)

    /**
     * Same in/out shape as fetchHagakiFukaMeisai, with more inputs. sizeInfo is nullable, and
     * isNewYearCard is required.
     */
    fun fetchFukaMeisai(fukaMeisaiGroup: FukaMeisaiGroup,
                        registerCartModel: RegisterCartModel,
                        syohin: Syohin, isPostCard: Boolean,
                        syohinInfo: StoreItemDetailSyohinModel,
                        sizeInfo : StoreItemDetailSizeModel?,
                        isNewYearCard: Boolean,
                        subscriber: SingleObserver<FukaMeisaiGroup>)

    /**
     * The design price arrives as an Int through the observer.
     */
    fun fetchDesignPriceValue(syohin: StoreItemDetailSyohinModel, subscribe: SingleObserver<Int>)

    /**
     * Needs both cdSyohin and cdSize; the two variants further down split the postcard and
     * non-postcard cases.
     */
    fun createStoreCreateProductFlow(cdSyohin: Int, cdSize: Int): Single<StoreProductCreationFlow>

    /**
     * Pairs with getCoupon, which is nullable.
     */
    fun clearCoupon()
    fun getCoupon():  Coupon?

    fun fetchRapidDeliveryDate(): Maybe<StoreUseCaseImpl.RapidShipTypeModel>

    /**
     * Synchronous; the result is a non-null list.
     */
    fun getAtesakiList(): List<Atesaki>

    /**
     * Yields a list of syohin models for one cdSyohin.
     */
    fun fetchPostCardDiscount(cdSyohin: Int): Single<List<StoreItemDetailSyohinModel>>

    /**
     * Takes the price before tax as an Int and yields an Int.
     */
    fun getTotalPriceIncludeTax(priceWithoutTax: Int): Single<Int>

    /**
     * Same SystemDataParams input in both calling styles.
     */
    fun getSystemData(params: SystemDataParams): Single<SystemDataModel>
    fun getSystemData(params: SystemDataParams, subscriber: SingleObserver<SystemDataModel>)

    /**
     * The observer overload below names its observer parameter single.
     */
    fun getReceiverAddressList(): Single<List<ReceiverAddress>>
    fun getReceiverAddressList(single: SingleObserver<List<ReceiverAddress>>)

    /**
     * Synchronous and returns Unit.
     */
    fun saveSenderInfo(sender: Sender)

    /**
     * The result type keeps its spelling MakeAtesakiPisctureResult. registerAtenaInfo below takes
     * the same list type but reports only completion.
     */
    fun makeAtenaPicture(list: List<MakeAtesakiPictureModel>, singleObserver: SingleObserver<MakeAtesakiPisctureResult>)
    fun registerAtenaInfo(list: List<MakeAtesakiPictureModel>, subscriber: CompletableObserver)
    /**
     * The parameter is nullable but the return type is not, so an implementation must return a
     * list even for null input. The sort and filter methods below share this contract.
     */
    fun sortReceiverAddressForName(list: List<ReceiverAddress>?): List<ReceiverAddress>
    fun sortReceiverAddressForTakePhotoNumber(list: List<ReceiverAddress>?): List<ReceiverAddress>
    fun filterReceiverName(word: String, list: List<ReceiverAddress>?): List<ReceiverAddress>

    /**
     * Returns Unit with no observer.
     */
    fun createTempSaveIdAndSaveToRegisterCart()

    /**
     * Both builders default isNeedCopyCAtegory to false, and the postcard one also defaults
     * fl_yukou to null.
     */
    fun createStoreCreateProductFlowNotPostCard(cdSyohin: Int, isNeedCopyCAtegory: Boolean = false): Single<StoreProductCreationFlow>
    fun createStoreCreateProductFlowForPostCard(cdSyohin: Int, cdSize: Int, isNeedCopyCAtegory: Boolean = false, fl_yukou: Int? = null): Single<StoreProductCreationFlow>

    /**
     * Nullable, so readers must handle the case where no flow is held.
     */
    val registerStoreProductFlow: StoreProductCreationFlow?

    fun hasMemorialScreen(detailModel: StoreItemDetailModel?): Boolean
    /**
     * Takes a full StoreItemTempSave instead of a step name like saveTempOrderItem.
     */
    fun saveTempOrderItemClone(item: StoreItemTempSave): Completable

    /**
     * cdSize is nullable. Each emitted Pair couples an Int with an OrderHistoryConfirmActivity
     * FukaMeisaiType.
     */
    fun getFukameisaiCodeList(cdSize: Int?,
                              subscriber: SingleObserver<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>)
}
