/*
 * Declares the app's HTTP API as a Retrofit interface: each method binds one path constant to an
 * HTTP verb, and Retrofit builds the request, resolving relative paths against its base URL and
 * parsing replies into the named entity types. Calls return RxJava Single or Completable, so
 * nothing is sent until a caller subscribes. Most methods attach HEADER_VALUE through @Headers,
 * which needs the "Name: value" form that constant has. Parameters mostly travel as a string
 * QueryMap, while uploads send multipart parts, makeAtesakiInfoImage a serialized list body and
 * postMakeSenderInfoImage form fields. URI_SEARCH_VERSION serves two methods: getVersion yields
 * the parsed entity, while fetchServerTime wraps it in Response so status and headers stay
 * readable.
 */
package jp.co.telderel.pocketalice.family.data.client

import io.reactivex.Completable
import io.reactivex.Single

import jp.co.telderel.pocketalice.data.store.entity.ResponseCategorySubTag
import jp.co.telderel.pocketalice.family.data.announce.entity.ResponseAnnounceRegister
import jp.co.telderel.pocketalice.family.data.announce.entity.ResponseGetAnnounce
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponseGetUsedFriendCoupon
import jp.co.telderel.pocketalice.family.data.coupon.entity.ResponsePutOpenedCoupon
import jp.co.telderel.pocketalice.family.data.edit_sender.entity.ResponseSearchAddress
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSearchTenpo
import jp.co.telderel.pocketalice.family.data.information.entitiy.ResponseNewsUnReadList
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniHagaki
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniKey
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseIniTax
import jp.co.telderel.pocketalice.family.data.invitation.entity.ResponseGetInvitationList
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetAgreement
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import jp.co.telderel.pocketalice.family.data.nenga.entity.ResponseCheckNengajoAcceptance
import jp.co.telderel.pocketalice.family.data.store.entity.RequestAtesakiPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseBunruiList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryItemList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseCategoryTag
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseDigitalNengaDate
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetCalendarPattern
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDaihyo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseMakeAtenaPicture
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNengaAlert
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNewSyohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseNoki
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardBunruiList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponsePostCardList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseReadNewSyohin
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseRecommendList
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseSearchSystemData
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.data.store_edit.entity.ResponseNamePlate
import jp.co.telderel.pocketalice.family.data.systemdata.ResponseMaintenance
import jp.co.telderel.pocketalice.family.data.version.entity.ResponseVersion

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/** User-Agent */
const val HEADER_VALUE = "User-Agent: pocketAliceRequest_Android_Family"

/** URI */
/** アナウンス一覧取得URI */
const val URI_ANNOUNCE = "/api/announce/list"
/** アナウンス登録URI */
const val URI_REGISTER_ANNOUNCE = "/api/announce/register"
/** 画像アップロードURI */
const val URI_UPLOAD_ORDER = "/upload/order"
/**
 * Target of uploadCamera, a multipart POST. Every entry of the PartMap becomes one part named by
 * its key, and the RequestBody supplies that part's content and media type, so the caller must
 * build each body before the call. The return is a Completable, so only success or an error
 * reaches the subscriber and no reply body is parsed. An empty map leaves OkHttp's multipart
 * builder with no parts, which it refuses, so at least one entry is needed.
 */
const val URI_UPLOAD_CAMELA = "/upload/camela"
const val URI_UPLOAD_SENDER = "/upload/sender"
/** データベースファイルURI */
const val URI_INI_KEY = "/api/ini/key"
/**
 * getIniTax reads this path with a GET. Each QueryMap entry is appended as one query parameter,
 * URL-encoded by default: a map holding key a with value b adds ?a=b, and an empty map adds no
 * query string. Retrofit rejects a null key or value, which the non-null Kotlin types already rule
 * out.
 */
const val URI_INI_TAX = "/api/ini/tax"
/**
 * Shares the /api/ini prefix with the key, tax and noki paths. getIniHagaki queries it and returns
 * a Single that emits either one parsed ResponseGetIniHagaki or an error, never both.
 */
const val URI_INI_HAGAKI = "/api/ini/hagaki"
/**
 * Grouped with the /api/ini constants, though getNoki is declared among the store calls. Only the
 * string value decides the request path, so where the constant sits in this file changes nothing
 * at runtime.
 */
const val URI_NOKI = "/api/ini/noki"
/** NEWカレンダー・封筒パターン取得URI */
const val URI_SEARCH_CALENDAR = "/api/search/calendar"
const val URI_SYSTEM_DATA = "/api/search/systemData"
/** 規約チェックURI */
const val URI_AGREEMENT = "/api/agreement"
/** 最新datetime・最新version取得URI */
const val URI_SEARCH_VERSION = "/api/search/versionfamily"
/** クーポン関連 */
const val URI_USED_FRIEND_COUPON = "/api/usedFriendCoupon"
const val URI_OPENED_COUPON = "/api/openedcoupon"
/** ニュースリスト */
const val URI_NEWS_UNREADLIST = "/api/news/unreadlist"
/** メンバー追加 */
const val URI_MEMBER_ADDITION = "/api/member/addition"
/** 版管理・国内年賀状表示可否API */
const val URI_SEARCH_NENGA = "/api/search/nenga"
/** デジタル年賀状受付確認API */
const val URI_NENGA_ALERT = "/api/nenga/alert"
/** 画像取得ＵＲＩ(宛先情報) */
const val URI_MAKE_ATESAKI_INFO_IMAGE = "/api/makeAtesakiInfoImage"
/** 吹き出し画像取得ＵＲＩ */
const val URI_MAKE_SENDER_INFO_IMAGE = "/api/makeSenderInfoImage"
/** メンテナンスAPI */
const val URI_MAINTENANCE = "/api/maintenance"
/** 起動時招待情報保存API */
const val URI_SAVE_INVITATION_INFO = "/api/invitation/regist"
/** 年賀状印刷納期番号作成API */
const val URI_NENGA_DATE = "/api/nenga/getDigitalNengaDate"
/** 宛先検索API */
const val URI_SEARCH_ADDRESS = "/api/search/address"
/** ＜招待状機能＞招待状リスト取得ＵＲＩ */
const val URI_INVITATION_LIST = "/api/invitation/list"
/** 発送日マスタ取得API */
const val URI_SEARCH_SHIP_DATE = "/api/search/shipDate"
/** 店舗検索API */
const val URI_SEARCH_TENPO = "/api/search/tenpo"
/** 新商品取得URI */
const val URI_NEW_SYOHIN_LIST = "/api/newsyohin/list"
/**
 * readNyuSyohin posts to this path with only a QueryMap, the same pattern as postAgreement and
 * registerAnnounce. The request body is therefore empty and every value must fit in the URL query.
 * Unlike postAgreement, it returns a Single carrying a parsed ResponseReadNewSyohin.
 */
const val URI_NEW_SYOHIN_READ = "/api/newsyohin/read"
/** ミニガシャ系Api */
// 親項目一覧
const val URI_CATEGORY_TAG = "/api/category/tag"
// 子項目一覧
const val URI_CATEGORY_SUB_TAG = "/api/category/sub_tag"
// 一覧取得
const val URI_CATEGORYITEM_LIST = "/api/categoryItem/list"
/** 商品検索API */
// 文類リスト取得ＵＲＩ
const val URI_BUNRUI_LIST = "/api/bunrui/list"
// 文類詳細情報取得ＵＲＩ
const val URI_BUNRUI_DETAIL = "api/bunrui/detail"
// 商品リスト情報取得ＵＲＩ
const val URI_ITEM_LIST = "/api/item/list"
/**
 * Postcard counterpart of URI_ITEM_LIST. getPostCardList parses into its own ResponsePostCardList,
 * whereas the postcard page, daihyo and detail calls reuse the item response types.
 */
const val URI_POSTCARD_LIST = "/api/postcard/list"
// 商品ページ情報取得ＵＲＩ
const val URI_ITEM_PAGE = "/api/item/page"
/**
 * getPostCardPage and getItemPage both parse into ResponseItemPage. A change to that entity
 * therefore affects item and postcard pages alike, and both endpoints must answer in the same
 * shape.
 */
const val URI_POSTCARD_PAGE = "/api/postcard/page"
// 商品代表情報取得ＵＲＩ
const val URI_ITEM_DAIHYO = "/api/item/daihyo"
/**
 * As with pages, getPostcardDaihyo shares ResponseItemDaihyo with getItemDaihyo. Only the path and
 * the caller's map tell the two requests apart.
 */
const val URI_POSTCARD_DAIHYO = "/api/postcard/daihyo"
// 商品詳細情報取得ＵＲＩ
const val URI_ITEM_DETAIL = "/api/item/detail"
/**
 * getPostCardDetail shares ResponseItemDetail with getItemDetail, so the item and postcard detail
 * replies must stay field-compatible for that single entity to hold both.
 */
const val URI_POSTCARD_DETAIL = "/api/postcard/detail"
// おすすめ商品リスト取得ＵＲＩ
const val URI_RECOMMEND_LIST = "/api/recommend/list"
// ポストカード文類リスト取得ＵＲＩ
const val URI_POSTCARD_BUNRUI_LIST = "/api/postcard/bunrui"
/** テンプレート商品ID取得API */
const val URI_ITEM_NAME_PLATE = "/api/item/plate"

/** Client */
interface PocketAliceClient {

    /** ＣＡＭＥＬＡ画像アップロード <br> upload/camela */
    @Headers(HEADER_VALUE) @POST(URI_UPLOAD_CAMELA) @Multipart
    fun uploadCamera(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Completable

    /** 画像アップロード <br> upload/sender */
    @Headers(HEADER_VALUE) @POST(URI_UPLOAD_SENDER) @Multipart
    fun uploadSender(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Completable

    /** 画像アップロード <br> upload/order */
    @Headers(HEADER_VALUE) @POST(URI_UPLOAD_ORDER) @Multipart
    fun uploadOrder(@PartMap requestMap: Map<String, @JvmSuppressWildcards RequestBody>): Completable

    /** アナウンス一覧取得API <br> announce/list */
    @Headers(HEADER_VALUE) @GET(URI_ANNOUNCE)
    fun getAnnounce(): Single<ResponseGetAnnounce>

    /** カレンダーパターン取得API <br> search/calendar */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_CALENDAR)
    fun getCalendarPattern(@QueryMap requestMap: Map<String, String>): Single<ResponseGetCalendarPattern>

    /** リアル店舗特定取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_TENPO)
    fun getSearchTenpo(@Query("cd_tenpo") cd_tenpo: String): Single<ResponseGetSearchTenpo>

    /** システムデータ取得API */
    @GET(URI_SYSTEM_DATA)
    fun searchSystemData(@QueryMap requestMap: Map<String, String>): Single<ResponseSearchSystemData>

    /** 発送日マスタ取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_SHIP_DATE)
    fun getSearchShipDate(): Single<ResponseShipDate>

    /** 国消費税情報取得URI */
    @Headers(HEADER_VALUE) @GET(URI_INI_TAX)
    fun getIniTax(@QueryMap requestMap: Map<String, String>): Single<ResponseIniTax>

    /** 規約情報取得URI */
    @Headers(HEADER_VALUE) @GET(URI_AGREEMENT)
    fun getAgreement(@QueryMap requestMap: Map<String, String>): Single<ResponseGetAgreement>

    /** 規約チェックAPI <br> agreement */
    @Headers(HEADER_VALUE) @POST(URI_AGREEMENT)
    fun postAgreement(@QueryMap requestMap: Map<String, String>): Completable

    /** 暗号情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_INI_KEY)
    fun getIniKey(@QueryMap requestMap: Map<String, String>): Single<ResponseGetIniKey>

    /** バージョン取得API */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_VERSION)
    fun getVersion(@QueryMap requestMap: Map<String, String>): Single<ResponseVersion>

    /** バージョン取得、サーバ時間取得API */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_VERSION)
    fun fetchServerTime(): Single<Response<ResponseVersion>>

    /** クーポン関連 */
    /** 友達紹介経由で取得したクーポンの表示、使用を確認するAPI */
    @Headers(HEADER_VALUE) @GET(URI_USED_FRIEND_COUPON)
    fun getUsedFriendCoupon(): Single<ResponseGetUsedFriendCoupon>
    /** クーポン表示処理API */
    @Headers(HEADER_VALUE) @PUT(URI_OPENED_COUPON)
    fun putOpenedCoupon(@QueryMap requestMap: Map<String, String>): Single<ResponsePutOpenedCoupon>

    /** ニュースリスト取得 */
    @Headers(HEADER_VALUE) @GET(URI_NEWS_UNREADLIST)
    fun getNewsUnReadList(@QueryMap requestMap: Map<String, String>): Single<ResponseNewsUnReadList>

    /** メンバー追加・エイリアス連携API <br> member/addition */
    @Headers(HEADER_VALUE) @GET(URI_MEMBER_ADDITION)
    fun getMemberAddition(@QueryMap requestMap: Map<String, String>): Single<ResponseMemberAddition>

    /** 年賀状アラート取得 <br> nenga/alert */
    @Headers(HEADER_VALUE) @GET(URI_NENGA_ALERT)
    fun getNengaAlert(@QueryMap requestMap: Map<String, String>) : Single<ResponseNengaAlert>

    /** バージョン確認・国内年賀状表示可否 <br> search/nenga */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_NENGA)
    fun checkNengajoAcceptance(@QueryMap requestMap: Map<String, String>) : Single<ResponseCheckNengajoAcceptance>

    /** 画像取得ＵＲＩ(宛先情報) */
    @Headers(HEADER_VALUE) @POST(URI_MAKE_ATESAKI_INFO_IMAGE)
    fun makeAtesakiInfoImage(@Body parameter: List<RequestAtesakiPicture>): Single<ResponseMakeAtenaPicture>

    /** 吹き出し画像取得ＵＲＩ */
    @FormUrlEncoded @Headers(HEADER_VALUE) @POST(URI_MAKE_SENDER_INFO_IMAGE)
    fun postMakeSenderInfoImage(@FieldMap requestMap: Map<String, String>): Single<ResponseBody>

    /** メンテナンスAPI <br> maintenance */
    @GET(URI_MAINTENANCE)
    fun maintenance(@QueryMap requestMap: Map<String, String>): Single<ResponseMaintenance>

    /** 起動時招待情報保存API */
    @Headers(HEADER_VALUE) @GET(URI_SAVE_INVITATION_INFO)
    fun saveInvitationInfo(@QueryMap requestMap: Map<String, String>): Single<ResponseSaveInvitationInfo>

    /** 年賀状印刷納期番号の設定取得API <br> nenga/getDigitalNengaDate */
    @Headers(HEADER_VALUE) @GET(URI_NENGA_DATE)
    fun getDigitalNengaDate(@QueryMap requestMap: Map<String, String>): Single<ResponseDigitalNengaDate>

    /** 宛先検索API <br> search/address */
    @Headers(HEADER_VALUE) @GET(URI_SEARCH_ADDRESS)
    fun getSearchAddress(@QueryMap requestMap: Map<String, String>): Single<ResponseSearchAddress>

    /** ＜招待状機能＞招待状リスト取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_INVITATION_LIST)
    fun getInvitationList(@QueryMap requestMap: Map<String, String>): Single<ResponseGetInvitationList>

    /** 保存枚数設定取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_INI_HAGAKI)
    fun getIniHagaki(@QueryMap requestMap: Map<String, String>): Single<ResponseGetIniHagaki>

    /** KE画像の存在チェック */
    @Headers(HEADER_VALUE) @HEAD
    fun headKeImage(@Url url: String): Single<Response<Void>>

    /** 宛名画像の存在チェック */
    @Headers(HEADER_VALUE) @HEAD
    fun headAtena(@Url url: String): Single<Response<Void>>

    /** 新商品情報リスト取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_NEW_SYOHIN_LIST)
    fun getNyuSyohin(@QueryMap requestMap: Map<String, String>): Single<ResponseNewSyohin>

    /** 新商品送信ＵＲＩ */
    @Headers(HEADER_VALUE) @POST(URI_NEW_SYOHIN_READ)
    fun readNyuSyohin(@QueryMap requestMap: Map<String, String>): Single<ResponseReadNewSyohin>

    /** 納期情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_NOKI)
    fun getNoki(@QueryMap requestMap: Map<String, String>): Single<ResponseNoki>

    /** 親項目一覧取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_CATEGORY_TAG)
    fun getCategoryTagList(@QueryMap requestMap: Map<String, String>): Single<ResponseCategoryTag>

    /** 子項目リスト取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_CATEGORY_SUB_TAG)
    fun getCategorySubTagList(@QueryMap requestMap: Map<String, String>): Single<ResponseCategorySubTag>

    /** 商品一覧取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_CATEGORYITEM_LIST)
    fun getCategoryItemList(@QueryMap requestMap: Map<String, String>): Single<ResponseCategoryItemList>

    /** 文類一覧取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_BUNRUI_LIST)
    fun getBunruiList(@QueryMap requestMap: Map<String, String>): Single<ResponseBunruiList>

    /** 文類詳細情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_BUNRUI_DETAIL)
    fun getBunruiDetail(@QueryMap requestMap: Map<String, String>): Single<ResponseBunruiDetail>

    /** 商品リスト情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_ITEM_LIST)
    fun getItemList(@QueryMap requestMap: Map<String, String>): Single<ResponseItemList>

    /** 商品リスト情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_POSTCARD_LIST)
    fun getPostCardList(@QueryMap requestMap: Map<String, String>): Single<ResponsePostCardList>

    /** 商品ページ情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_ITEM_PAGE)
    fun getItemPage(@QueryMap requestMap: Map<String, String>): Single<ResponseItemPage>

    /** 商品ページ情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_POSTCARD_PAGE)
    fun getPostCardPage(@QueryMap requestMap: Map<String, String>): Single<ResponseItemPage>

    /** 商品代表情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_ITEM_DAIHYO)
    fun getItemDaihyo(@QueryMap requestMap: Map<String, String>): Single<ResponseItemDaihyo>

    /** 商品代表情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_POSTCARD_DAIHYO)
    fun getPostcardDaihyo(@QueryMap requestMap: Map<String, String>): Single<ResponseItemDaihyo>

    /** 商品詳細情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_ITEM_DETAIL)
    fun getItemDetail(@QueryMap requestMap: Map<String, String>): Single<ResponseItemDetail>

    /** 商品詳細情報取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_POSTCARD_DETAIL)
    fun getPostCardDetail(@QueryMap requestMap: Map<String, String>): Single<ResponseItemDetail>

    /** おすすめ商品リスト取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_RECOMMEND_LIST)
    fun getRecommendList(@QueryMap requestMap: Map<String, String>): Single<ResponseRecommendList>

    /** ポストカード文類リスト取得ＵＲＩ */
    @Headers(HEADER_VALUE) @GET(URI_POSTCARD_BUNRUI_LIST)
    fun getPostCardBunruiList(@QueryMap requestMap: Map<String, String>): Single<ResponsePostCardBunruiList>

    /** アナウンスを既読にするAPI <br> announce/register */
    @Headers(HEADER_VALUE) @POST(URI_REGISTER_ANNOUNCE)
    fun registerAnnounce(@QueryMap requestMap: Map<String, String>): Single<ResponseAnnounceRegister>

    /** テンプレート商品ID取得API */
    @GET(URI_ITEM_NAME_PLATE)
    fun getNamePlate(@QueryMap requestMap: Map<String, String>): Single<ResponseNamePlate>

}
