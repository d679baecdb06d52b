/*
 * Fetches store data (recommendations, categories, items, post cards, cart, calendar and delivery
 * lookups) and uploads order images through two injected HTTP clients, returning RxJava Singles or
 * a Completable. Most lookups build a string map of request fields, call pocketAliceClient, pass
 * the reply through a failure flat mapper, and swap a null result for an empty list or default
 * object. Cart calls instead build request objects and go through teldeRelClient with the TeldeRel
 * mapper. Most chains subscribe on a new thread and deliver on the Android main thread. The head
 * calls and fetchShipDate have no observeOn, so they deliver on the worker thread. The class keeps
 * no mutable state, so calls are independent and can be made in any order.
 */
package jp.co.telderel.pocketalice.family.data.store

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream

import javax.inject.Inject

import jp.co.telderel.pocketalice.data.store.entity.ResponseCategorySubTag
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapperForHaveHeader
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.store.entity.ReceiverResult
import jp.co.telderel.pocketalice.family.data.store.entity.RequestAtesakiPicture
import jp.co.telderel.pocketalice.family.data.store.entity.RequestCheckCart
import jp.co.telderel.pocketalice.family.data.store.entity.RequestCheckCartParam
import jp.co.telderel.pocketalice.family.data.store.entity.RequestGetCartMeisaiFactory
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
import jp.co.telderel.pocketalice.family.data.store.factory.GetAtesakiListRequestFactory
import jp.co.telderel.pocketalice.family.data.store.factory.GetCartInfoRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.store.TagType

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Implementation of [StoreRepository]
 */
class StoreRepositoryImpl @Inject constructor(
    private val pocketAliceClient: PocketAliceClient,
    private val teldeRelClient: TeldeRelClient
) : StoreRepository {


    /**
     * レコメンド情報を取得する
     *
     * @param[kbRecommend]レコメンド区分
     */
    override fun getRecommendList(kbRecommend: Int): Single<List<ResponseRecommendListResult>> {
        // Each call runs on a new thread per subscription and delivers on the Android main thread.
        // API-level failures are turned into errors by the flat mapper before map runs. A null
        // result becomes an empty list.
        val requestMap = hashMapOf(
            "kb_recommend" to kbRecommend.toString()
        )
        return pocketAliceClient.getRecommendList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: listOf()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品カテゴリー情報を取得する
     *
     * @param[kbCategory] カテゴリー区分
     * @param[kbHyojiTempo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     */
    override fun getBunruiList(
        kbCategory: Int,
        kbHyojiTempo: Int,
        cdKaiin: Long
    ): Single<List<ResponseBunruiListResult>> {
        val requestMap = hashMapOf(
            "kb_category" to kbCategory.toString(),
            "kb_hyoji_tenpo" to kbHyojiTempo.toString()
        )

        // Same chain as getRecommendList: a null result list reaches subscribers as an empty list,
        // never as null.
        return pocketAliceClient.getBunruiList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: listOf()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * 新商品情報を取得する
     */
    override fun getNewSyohin(
        idNewSyohin: Int?,
        kbHyojiTenpo: Int
    ): Single<ResponseNewSyohinResult> {
        // kb_hyoji_tenpo is always sent. id_new_syohin is added only for a non-null id; the key is
        // then absent rather than empty.
        val requestMap = hashMapOf(
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString()
        )
        if (idNewSyohin != null) {
            requestMap["id_new_syohin"] = idNewSyohin.toString()
        }

        return pocketAliceClient.getNyuSyohin(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A null result is replaced by a NullResponseNewSyohinResult instance, so
                // subscribers always receive an object and can tell the no-data case by its type.
                it.result
                    ?: ResponseNewSyohinResult.NullResponseNewSyohinResult()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * カテゴリに属する商品情報を取得する
     *
     * @param[cdBunrui] カテゴリコード
     * @param[kbHyojiTempo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     * @param[page] ページ番号
     * @param[cnt] 取得する件数
     */
    override fun getItemList(
        cdBunrui: String,
        kbHyojiTempo: Int,
        cdKaiin: Int,
        page: Int,
        cnt: Int?
    ): Single<Pair<String, List<ResponseItemListResult>>> {
        val requestMap = hashMapOf(
            "cd_bunrui" to cdBunrui.toString(),
            "kb_hyoji_tenpo" to kbHyojiTempo.toString(),
            "cd_kaiin" to cdKaiin.toString(),
            "page" to page.toString()
        )
        // When cnt is null the "cnt" key is left out of the map entirely, not sent as an empty
        // string.
        if (cnt != null) {
            requestMap["cnt"] = cnt.toString()
        }

        // The header-aware mapper is used because this reply carries headerName as well as the
        // list. The pair's first value is headerName or "" and the second is the list or an empty
        // list. For example, headerName "Sale" with a null result gives ("Sale", []).
        return pocketAliceClient.getItemList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapperForHaveHeader())
            .map {
                it.result?.let { list ->
                    Pair<String, List<ResponseItemListResult>>(it.headerName ?: "", list)
                } ?: Pair<String, List<ResponseItemListResult>>(it.headerName ?: "", listOf())
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * ポストカード・ウェディングカテゴリー情報を取得する
     */
    override fun getPostCardBunruiList(
        kbHyojiTempo: Int,
        cdKaiin: Long,
        cdCategory: Int?
    ): Single<List<ResponsePostCardBunruiListResult>> {
        val requestMap = hashMapOf(
            "kb_hyoji_tenpo" to kbHyojiTempo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        if (cdCategory != null) {
            requestMap["cd_category"] = cdCategory.toString()
        }
        return pocketAliceClient.getPostCardBunruiList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: listOf()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * ポストカード・ウェディングカテゴリーに属する商品情報を取得する
     */
    override fun getPostCardList(
        cdBunrui: Int?,
        kbHyojiTempo: Int,
        cdKaiin: Long,
        page: Int,
        cnt: Int?,
        tagCdCategory: Int?,
        cdCategory: Int?
    ): Single<Pair<String, List<ResponsePostCardListResult>>> {
        // cd_bunrui is always present. Both null and 0 become "", so 0 never reaches the request;
        // for example 12 gives "12" and 0 gives "".
        val requestMap = hashMapOf(
            "cd_bunrui" to if (cdBunrui != null && cdBunrui != 0) {
                cdBunrui.toString()
            } else {
                ""
            },
            "kb_hyoji_tenpo" to kbHyojiTempo.toString(),
            "cd_kaiin" to cdKaiin.toString(),
            "page" to page.toString()
        )
        if (cnt != null) {
            requestMap["cnt"] = cnt.toString()
        }
        // tag follows the same rule as cd_bunrui: null or 0 is sent as "", any other value as its
        // digits.
        requestMap["tag"] = if (tagCdCategory != null && tagCdCategory != 0) {
            tagCdCategory.toString()
        } else {
            ""
        }
        // Unlike tag and cd_bunrui, only null becomes "" here. A cdCategory of 0 is sent as "0".
        requestMap["cd_category"] = cdCategory?.toString() ?: ""

        return pocketAliceClient.getPostCardList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapperForHaveHeader())
            .map {
                // As in getItemList, the pair holds headerName or "" plus the list, falling back
                // to an empty list when result is null.
                it.result?.let { list ->
                    Pair<String, List<ResponsePostCardListResult>>(it.headerName ?: "", list)
                } ?: Pair<String, List<ResponsePostCardListResult>>(it.headerName ?: "", listOf())
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品詳細を取得する
     *
     * @param[cdSyohin] 商品コード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     */
    override fun getItemDetail(
        cdSyohin: Int,
        kbHyojiTenpo: Int,
        cdKaiin: Long,
        fl_yukou: Int?
    ): Single<ResponseItemDetailResult> {
        val requestMap = hashMapOf(
            "cd_syohin" to cdSyohin.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        // fl_yukou is added only when non-null, so callers passing null omit the key.
        if (fl_yukou != null) {
            requestMap["fl_yukou"] = fl_yukou.toString()
        }
        return pocketAliceClient.getItemDetail(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A null result becomes a detail with 0 and two empty lists, so screens get no
                // null.
                it.result ?: ResponseItemDetailResult(
                    0,
                    listOf(),
                    listOf()
                )
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * ポストカードの商品詳細を取得する
     *
     * @param[cdSize] サイズコード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     * @param[fl_yukou] 有効フラグ
     */
    override fun getPostCardDetail(
        cdSize: Int,
        kbHyojiTenpo: Int,
        cdKaiin: Long,
        fl_yukou: Int?
    ): Single<ResponseItemDetailResult> {
        val requestMap = hashMapOf(
            "cd_size" to cdSize.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        if (fl_yukou != null) {
            // Same optional fl_yukou rule as getItemDetail, and the same zero-and-empty-lists
            // default below.
            requestMap["fl_yukou"] = fl_yukou.toString()
        }
        return pocketAliceClient.getPostCardDetail(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: ResponseItemDetailResult(
                    0,
                    listOf(),
                    listOf()
                )
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * カートに商品が入れられるか否かを取得する
     *
     * @param[cdSyohin] 商品コード
     * @param[noMeisai] 明細番号
     * @param[knToken] トークン
     */
    override fun checkCart(
        knToken: String,
        cdSyohin: Int,
        noMeisai: Int?
    ): Single<ResponseCheckCartResult> {

        // The request is an envelope with id, jsonrpc and a method name of "CheckCart", built from
        // Constants. auth is set to null explicitly, and params carries the token and codes as
        // strings.
        val cart = RequestCheckCart(
        ).also {
            it.id = Constants.STUDIO_ALICE_API_DATA_ID
            it.jsonrpc = Constants.STUDIO_ALICE_API_JSON_RPC
            it.method = "CheckCart"

            it.auth = null

            // noMeisai?.toString() keeps a null line number as null in params rather than turning
            // it into a string.
            it.params = RequestCheckCartParam(
                knToken, cdSyohin.toString(), noMeisai?.toString()
            )
        }

        // There is no map step. Whatever the TeldeRel mapper emits is the final value, so no
        // default replaces a missing result.
        return teldeRelClient.postCheckCart(cart)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品代表情報を取得する
     *
     * @param[cdDaihyo] 商品代表コード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     */
    override fun getItemDaihyo(
        cdDaihyo: Int,
        kbHyojiTenpo: Int,
        cdKaiin: Long
    ): Single<ResponseItemDaihyoResult> {
        val requestMap = hashMapOf(
            "cd_daihyo" to cdDaihyo.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        return pocketAliceClient.getItemDaihyo(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A null result becomes a ResponseItemDaihyoResult with two empty lists.
                it.result ?: ResponseItemDaihyoResult(
                    listOf(),
                    listOf()
                )
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ポストカードの商品代表情報を取得する
     *
     * @param[cdDaihyo] 商品代表コード
     * @param[kbHyojiTenpo] 表示店舗区分
     */
    override fun getPostcardDaihyo(
        cdDaihyo: Int,
        kbHyojiTenpo: Int
    ): Single<ResponseItemDaihyoResult> {
        val requestMap = hashMapOf(
            "cd_daihyo" to cdDaihyo.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString()
        )
        return pocketAliceClient.getPostcardDaihyo(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // Same empty-lists default as getItemDaihyo. This request sends no cd_kaiin.
                it.result ?: ResponseItemDaihyoResult(
                    listOf(),
                    listOf()
                )
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品ページ情報を取得する
     *
     * @param[cdSyohin] 商品コード
     * @param[cdSize] サイズコード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     */
    override fun getItemPage(
        cdSyohin: Int,
        kbHyojiTenpo: Int,
        cdKaiin: Long,
        cdSize: Int?,
        fl_yukou: Int?
    ): Single<ResponseItemPageResult> {
        val requestMap = hashMapOf(
            "cd_syohin" to cdSyohin.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        // cd_size and fl_yukou are each added on their own, only when non-null. Any of the four
        // combinations can be sent.
        if (cdSize != null) {
            requestMap["cd_size"] = cdSize.toString()
        }
        if (fl_yukou != null) {
            requestMap["fl_yukou"] = fl_yukou.toString()
        }
        return pocketAliceClient.getItemPage(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A null result becomes a page result with an empty list.
                it.result ?: ResponseItemPageResult(listOf())
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * ポストカードのページ情報を取得する
     *
     * @param[cdSize] サイズコード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cdKaiin] ユーザー識別子
     */
    override fun getPostCardPage(
        cdSize: Int,
        kbHyojiTenpo: Int,
        cdKaiin: Long
    ): Single<ResponseItemPageResult> {
        val requestMap = hashMapOf(
            "cd_size" to cdSize.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString(),
            "cd_kaiin" to cdKaiin.toString()
        )
        return pocketAliceClient.getPostCardPage(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // Same empty-list default as getItemPage.
                it.result ?: ResponseItemPageResult(listOf())
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * カート明細を取得する
     *
     * @param knToken トークン
     * @param noMeisai 明細番号
     */
    override fun getCartMeisai(knToken: String, noMeisai: Int): Single<ResponseGetCartMeisai.Result> {
        // The factory builds the TeldeRel request from the token and line number. create() is
        // called here, on the caller's thread, before anything is subscribed.
        val meisai = RequestGetCartMeisaiFactory(
            knToken,
            noMeisai
        ).create()

        // The TeldeRel mapper turns API failures into errors; no fallback is applied to the
        // result.
        return teldeRelClient.postGetCartMeisai(meisai)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 分類詳細を取得する
     *
     * @param[cdBunrui] カテゴリーコード
     */
    override fun getBunruiDetail(cdBunrui: String): Single<ResponseBunruiDetailResult> {
        // cdBunrui is already a String and is sent unchanged, even when it is empty.
        val requestMap = hashMapOf(
            "cd_bunrui" to cdBunrui
        )
        return pocketAliceClient.getBunruiDetail(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A null result becomes a ResponseBunruiDetailResult built with its no-argument
                // constructor.
                it.result ?: ResponseBunruiDetailResult()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * カテゴリーに属するタグ情報を取得する
     *
     * @param[kbTag] タグ区分
     * @param[kbHyojiTempo] 表示店舗区分
     * @param[cdBunrui] カテゴリーコード
     */
    override fun getCategoryTagList(
        kbTag: TagType,
        kbHyojiTempo: Int,
        cdBunrui: Int?
    ): Single<ResponseCategoryTag> {
        // kb_tag is the TagType's getValue() as text. cd_bunrui uses the null-or-0-to-"" rule, so
        // all three keys are always present.
        val requestMap = hashMapOf(
            "kb_tag" to kbTag.getValue().toString(),
            "cd_bunrui" to if (cdBunrui != null && cdBunrui != 0) {
                cdBunrui.toString()
            } else {
                ""
            },
            "kb_hyoji_tenpo" to kbHyojiTempo.toString()
        )
        return pocketAliceClient.getCategoryTagList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // A non-null tag list is wrapped in ResponseCategoryTag. Otherwise the no-argument
                // constructor is used.
                it.result?.let { tagList ->
                    ResponseCategoryTag(tagList)
                } ?: ResponseCategoryTag()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * カテゴリーに属するサブタグ情報を取得する
     *
     * @param kbTag タグ区分
     * @param kbHyojiTempo 表示店舗区分
     * @param cdCategory カテゴリーコード
     * @param cdBunrui カテゴリー分類コード
     */
    override fun getCategorySubTagList(
        kbTag: TagType,
        kbHyojiTempo: Int,
        cdCategory: Int?,
        cdBunrui: Int?
    ): Single<ResponseCategorySubTag> {
        // cdCategory is sent under the "tag" key, not "cd_category". Both it and cdBunrui turn
        // null or 0 into "".
        val requestMap = hashMapOf(
            "kb_tag" to kbTag.getValue().toString(),
            "cd_bunrui" to if (cdBunrui != null && cdBunrui != 0) {
                cdBunrui.toString()
            } else {
                ""
            },
            "tag" to if (cdCategory != null && cdCategory != 0) {
                cdCategory.toString()
            } else {
                ""
            },
            "kb_hyoji_tenpo" to kbHyojiTempo.toString()
        )
        return pocketAliceClient.getCategorySubTagList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // The sub-tag list is wrapped the same way, with a no-argument
                // ResponseCategorySubTag when result is null.
                it.result?.let { tagList ->
                    ResponseCategorySubTag(tagList)
                } ?: ResponseCategorySubTag()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * カテゴリーに属する商品情報を取得する
     *
     * @param[cdCategory] カテゴリーコード
     * @param[kbHyojiTenpo] 表示店舗区分
     * @param[cnt] 取得する数
     * @param[page] ページ番号
     * @param[cdBunrui] カテゴリー分類コード
     * @param[tagCdCategory] タグコード
     * @param[subTagCdCategory] サブタグコード
     */
    override fun getCategoryItemList(
        cdCategory: Int,
        kbHyojiTenpo: Int,
        page: Int,
        cnt: Int?,
        cdBunrui: Int?,
        tagCdCategory: Int?,
        subTagCdCategory: Int?
    ): Single<Pair<String, List<ResponseCategoryItemListResult>>> {

        // cd_category, page and kb_hyoji_tenpo are always filled. Only cnt can be left out.
        // cd_bunrui, tag and sub_tag are always present and empty for null or 0. For example,
        // (cdBunrui=3, tag=0, subTag=null) sends "3", "" and "".
        val requestMap = hashMapOf(
            "cd_category" to cdCategory.toString(),
            "page" to page.toString(),
            "kb_hyoji_tenpo" to kbHyojiTenpo.toString()
        )
        if (cnt != null) {
            requestMap["cnt"] = cnt.toString()
        }
        requestMap["cd_bunrui"] = if (cdBunrui != null && cdBunrui != 0) {
            cdBunrui.toString()
        } else {
            ""
        }
        requestMap["tag"] = if (tagCdCategory != null && tagCdCategory != 0) {
            tagCdCategory.toString()
        } else {
            ""
        }
        requestMap["sub_tag"] = if (subTagCdCategory != null && subTagCdCategory != 0) {
            subTagCdCategory.toString()
        } else {
            ""
        }

        return pocketAliceClient.getCategoryItemList(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapperForHaveHeader())
            .map {
                // Pairs headerName (or "") with the item list (or an empty list), as in
                // getItemList.
                it.result?.let { list ->
                    Pair<String, List<ResponseCategoryItemListResult>>(it.headerName ?: "", list)
                } ?: Pair<String, List<ResponseCategoryItemListResult>>(it.headerName ?: "", listOf())
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * @param[value] リクエストパラメータ
     */
    override fun getNoki(value: String): Single<String> {
        val requestMap = hashMapOf(
            "value" to value.toString()
        )
        // The single field is sent as "value", and a null result becomes an empty string.
        return pocketAliceClient.getNoki(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: ""
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The request object comes from GetCartInfoRequestFactory. The TeldeRel mapper's output is
     * returned without a default.
     */
    override fun getCartInfo(knToken: String): Single<ResponseGetCartInfo.Result> {
        val getCartInfo = GetCartInfoRequestFactory(
            knToken
        ).create()

        return teldeRelClient.getCartInfo(getCartInfo)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same shape as getCartInfo, but the request comes from GetAtesakiListRequestFactory and goes
     * to getAtesakiList.
     */
    override fun getReceiverAddressList(knToken: String): Single<ReceiverResult> {
        val getCartInfo = GetAtesakiListRequestFactory(
            knToken
        ).create()

        return teldeRelClient.getAtesakiList(getCartInfo)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCalendarPattern(
        pattern: String,
        cdSyohin: String?
    ): Single<List<ResponseGetCalendarPatternResult>> {
        // pattern is always sent; cd_syohin only when non-null. A null result list becomes an
        // empty list.
        val requestMap = hashMapOf(
            "pattern" to pattern
        )
        if (cdSyohin != null) {
            requestMap["cd_syohin"] = cdSyohin.toString()
        }
        return pocketAliceClient.getCalendarPattern(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                it.result ?: listOf()
            }
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The list is passed to the client as is. No default is applied, so a null or differently
     * typed result makes the cast throw and the Single fails.
     */
    override fun makeAtenaPicture(list: List<RequestAtesakiPicture>): Single<ResponseMakeAtenaPicture.Result> {
        return pocketAliceClient.makeAtesakiInfoImage(list)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map { it.result as ResponseMakeAtenaPicture.Result }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The reply skips the failure mapper; only its status code is kept, turned into text (200
     * becomes "200"). A non-success code therefore arrives as a value, and only transport failures
     * error. The code is logged under the class's simple name, and with no observeOn the result
     * arrives on the worker thread.
     */
    override fun headAtenaOkFile(url: String): Single<String> {
        return pocketAliceClient.headAtena(url)
            .subscribeOn(Schedulers.newThread())
            .doOnSuccess { Log.d(this::class.simpleName, it.code().toString()) }
            .map { it.code().toString() }
    }

    /**
     * Same steps as headAtenaOkFile: the status code of the response to url, logged and returned
     * as text, without observeOn.
     */
    override fun headAtenaErrFile(url: String): Single<String> {
        return pocketAliceClient.headAtena(url)
            .subscribeOn(Schedulers.newThread())
            .doOnSuccess { Log.d(this::class.simpleName, it.code().toString()) }
            .map { it.code().toString() }
    }

    /**
     * The bitmap copy, JPEG encoding and multipart map are built when uploadOrder is called, on
     * the caller's thread. Only the client call waits for subscription and runs on the new thread.
     */
    override fun uploadOrder(uploadImage: OrderImage, token: String): Completable {
        val map: HashMap<String, RequestBody> = HashMap()

        // The copy keeps the source's width, height and config. The !! throws if the source
        // bitmap's config is null.
        val bmpBody = Bitmap.createBitmap(
            uploadImage.image.width, uploadImage.image.height,
            uploadImage.image.config!!
        ).also {
            // Filling with white before drawing means transparent pixels come out white in the
            // JPEG, which has no alpha channel.
            it.eraseColor(Color.WHITE)
            Canvas(it).drawBitmap(uploadImage.image, 0f, 0f, null)
            // The source is recycled only after it has been drawn onto the copy. From then on
            // uploadImage.image must not be used by the caller.
            uploadImage.image.recycle()
        }

        val bos = ByteArrayOutputStream().also {
            // Encoded as JPEG at quality 100 into memory, so the whole image is held as a byte
            // array.
            bmpBody.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }.toByteArray()

        // The map key places a closing quote and a filename after the part name, e.g. upload_img";
        // filename="<name>. When the key is written into a quoted name in the part header, the
        // part also gets that filename. The name comes from getFileName(token).
        map["upload_img\"; filename=\"" + uploadImage.getFileName(token)] =
            RequestBody.create(MediaType.parse("multipart/form-data"), bos)

        // The Completable completes or errors with the client's upload call. No failure mapper is
        // applied here.
        return pocketAliceClient.uploadOrder(map)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 商品通知を見たかどうか提示する
     *
     * @param[idNewSyohin] 新商品ID
     * @param[cdKaiin] 顧客コード
     */
    override fun readNewSyohin(idNewSyohin: Int?, cdKaiin: Long): Single<ResponseReadNewSyohin> {
        // id_new_syohin is optional and left out when null; cd_kaiin is always added after it.
        val requestMap = hashMapOf<String, String>()
        if (idNewSyohin != null) {
            requestMap["id_new_syohin"] = idNewSyohin.toString()
        }
        requestMap["cd_kaiin"] = cdKaiin.toString()
        return pocketAliceClient.readNyuSyohin(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map {
                // Only the reply's statusCode is kept; any result body is dropped.
                ResponseReadNewSyohin(it.statusCode)
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getNengaAlert(): Single<ResponseNengaAlert> {
        // The request is sent with an empty map. A null result becomes a no-argument
        // ResponseNengaAlert; otherwise the result is wrapped.
        val requestMap = hashMapOf<String, String>()

        return pocketAliceClient.getNengaAlert(requestMap)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map { it.result?.let { ResponseNengaAlert(it) } ?: ResponseNengaAlert() }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchShipDate(): Single<ResponseShipDate> {
        // subscribeOn comes before flatMap, which still moves the request onto the new thread.
        // There is no observeOn, so subscribers are called on that thread. The cast fails the
        // Single if the mapper emits something other than a ResponseShipDate.
        return pocketAliceClient.getSearchShipDate()
            .subscribeOn(Schedulers.newThread())
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map { it as ResponseShipDate }
    }
}
