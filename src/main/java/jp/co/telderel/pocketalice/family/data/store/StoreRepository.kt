/*
 * Declares the store's data operations as an interface. Each operation returns an RxJava Single
 * that emits one typed result or an error. The exception is uploadOrder, which returns a
 * Completable that only signals completion or failure. Callers pass plain codes, plus TagType and
 * OrderImage from the domain model, and receive entity types from the data.store.entity packages.
 * The paged list methods emit a Pair of a String and the items for the requested page.
 */
package jp.co.telderel.pocketalice.family.data.store

import io.reactivex.Completable
import io.reactivex.Single
import jp.co.telderel.pocketalice.data.store.entity.ResponseCategorySubTag
import jp.co.telderel.pocketalice.family.data.store.entity.ReceiverResult
import jp.co.telderel.pocketalice.family.data.store.entity.RequestAtesakiPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryItemListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryTag
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCheckCartResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCalendarPatternResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCartInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCartMeisai
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseMakeAtenaPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNengaAlert
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNewSyohinResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardBunruiListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseReadNewSyohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseRecommendListResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.TagType
import kotlin.Pair

interface StoreRepository {
    fun getNoki(value: String): Single<String>

    /**
     * Takes the whole RequestAtesakiPicture list in one call and emits the nested
     * ResponseMakeAtenaPicture.Result rather than the outer type.
     */
    fun makeAtenaPicture(list: List<RequestAtesakiPicture>): Single<ResponseMakeAtenaPicture.Result>

    /**
     * The Ok and Err variants are separate calls that each take a url and emit a String, so a
     * caller needing both must subscribe to each one.
     */
    fun headAtenaOkFile(url: String): Single<String>
    fun headAtenaErrFile(url: String): Single<String>

    /**
     * cdSize and fl_yukou default to null. Kotlin does not let overriding functions declare their
     * own defaults, so implementations inherit these, and a call that omits them passes null.
     */
    fun getItemPage(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, cdSize: Int? = null, fl_yukou: Int? = null): Single<ResponseItemPageResult>
    fun getPostCardPage(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long): Single<ResponseItemPageResult>
    fun getNewSyohin(idNewSyohin: Int?, kbHyojiTenpo: Int): Single<ResponseNewSyohinResult>
    fun getRecommendList(kbRecommend: Int): Single<List<ResponseRecommendListResult>>
    /**
     * kbTag uses the TagType domain type. cdCategory and cdBunrui are nullable but have no
     * defaults, so callers must pass null explicitly.
     */
    fun getCategorySubTagList(kbTag: TagType, kbHyojiTempo: Int, cdCategory: Int?, cdBunrui: Int?): Single<ResponseCategorySubTag>
    fun getCategoryTagList(kbTag: TagType, kbHyojiTempo: Int, cdBunrui: Int?): Single<ResponseCategoryTag>
    /**
     * The second component of the emitted Pair is the item list for page. cnt and the three
     * category codes are nullable, with no defaults.
     */
    fun getCategoryItemList(cdCategory: Int, kbHyojiTenpo: Int, page: Int, cnt: Int?, cdBunrui: Int?, tagCdCategory: Int?, subTagCdCategory: Int?): Single<Pair<String, List<ResponseCategoryItemListResult>>>
    fun readNewSyohin(idNewSyohin: Int?, cdKaiin: Long): Single<ResponseReadNewSyohin>
    /**
     * Here cdBunrui is a String and cdKaiin an Int, whereas getPostCardList takes an Int? cdBunrui
     * and a Long cdKaiin.
     */
    fun getItemList(cdBunrui: String, kbHyojiTempo: Int, cdKaiin: Int, page: Int, cnt: Int?): Single<Pair<String, List<ResponseItemListResult>>>
    fun getPostCardList(cdBunrui: Int?, kbHyojiTempo: Int, cdKaiin: Long, page: Int, cnt: Int?, tagCdCategory: Int?, cdCategory: Int?): Single<Pair<String, List<ResponsePostCardListResult>>>
    fun getPostcardDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int): Single<ResponseItemDaihyoResult>
    /**
     * getCartInfo, getCartMeisai, checkCart and getReceiverAddressList all key on the knToken
     * string. In checkCart, noMeisai may be null.
     */
    fun getCartInfo(knToken: String): Single<ResponseGetCartInfo.Result>
    fun getItemDetail(cdSyohin: Int, kbHyojiTenpo: Int, cdKaiin: Long, fl_yukou: Int? = null): Single<ResponseItemDetailResult>
    fun getPostCardDetail(cdSize: Int, kbHyojiTenpo: Int, cdKaiin: Long, fl_yukou: Int? = null): Single<ResponseItemDetailResult>
    fun getCartMeisai(knToken: String, noMeisai: Int): Single<ResponseGetCartMeisai.Result>
    fun checkCart(knToken: String, cdSyohin: Int, noMeisai: Int?): Single<ResponseCheckCartResult>
    fun fetchShipDate(): Single<ResponseShipDate>
    /**
     * pattern is required, while cdSyohin defaults to null. The result is a list rather than a
     * single object.
     */
    fun getCalendarPattern(pattern: String, cdSyohin: String? = null): Single<List<ResponseGetCalendarPatternResult>>
    fun getReceiverAddressList(knToken: String): Single<ReceiverResult>
    fun getNengaAlert(): Single<ResponseNengaAlert>
    fun getItemDaihyo(cdDaihyo: Int, kbHyojiTenpo: Int, cdKaiin: Long): Single<ResponseItemDaihyoResult>
    fun getBunruiList(kbCategory: Int, kbHyojiTempo: Int, cdKaiin: Long): Single<List<ResponseBunruiListResult>>
    fun getBunruiDetail(cdBunrui: String): Single<ResponseBunruiDetailResult>
    fun getPostCardBunruiList(kbHyojiTempo: Int, cdKaiin: Long, cdCategory: Int? = null): Single<List<ResponsePostCardBunruiListResult>>
    /**
     * Success carries no value. The token is passed separately from the OrderImage being uploaded.
     */
    fun uploadOrder(uploadImage: OrderImage, token: String): Completable
}
