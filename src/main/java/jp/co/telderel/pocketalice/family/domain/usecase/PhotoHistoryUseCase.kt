/*
 * Declares the use-case contract for shoot history: paged satuei lists, single satuei lookups,
 * item pages and details, cart checks and registration, data-order photos, and thumbnail HareImage
 * retrieval. Most operations report through an RxJava SingleObserver passed near the end of the
 * parameter list, while getItemPage, getItemDetail and one thumbnail method also have overloads
 * that return a Single for the caller to subscribe to and compose. getYmHareKigen and getKaiinCd
 * return plain values synchronously instead. registerCart reports only completion or an error,
 * through a CompletableObserver.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.StoreCheckCartModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderPhotoListModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.DataOrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.OrderType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.UpdateSatueiNaiyoResult
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel

interface PhotoHistoryUseCase {
    /**
     * 商品一覧を取得する。
     *
     * @return Single<StoreItemPageModel> The list of items.
     */
    fun getItemPage(cdSyohin: Int): Single<StoreItemPageModel>

    /**
     * Delivers the same StoreItemDetailModel type as getItemDetail and takes the same cdSyohin
     * Int, but is a separate entry point, so callers pick the behaviour by method rather than by a
     * flag.
     */
    fun getPostcardDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>)

    /**
     * 写真履歴一覧を取得する。
     *
     * @param pageNum 現在のページ番号
     * @param rowNumPerPage 1ページに含まれる最大行数
     * @param kbSort 取得するレコードのソート順を示す種別
     * @param flOrder 取得するレコードのフラグ種別
     * @param invitation
     * @param subscriber
     */
    fun getSatueiList(pageNum: Int, rowNumPerPage: Int, kbSort: SortDirection,
                      flOrder: FetchType, invitation: Invitation?,
                      subscriber: SingleObserver<PhotoHistoryModel>)

    /**
     * 写真履歴情報を取得する。
     *
     * @param cdKokyaku
     * @param ymSatuei
     * @param cdTenpo
     * @param noSatuei
     */
    fun getSatuei(cdKokyaku: String?, ymSatuei: String?, cdTenpo: String?,
                  noSatuei: String,
                  subscriber: SingleObserver<PhotoHistoryModel>)

    /**
     * 特定の商品を取得する。
     *
     * @param cdSyohin
     *
     * @return Single<StoreItemDetailModel> The item.
     */
    fun getItemDetail(cdSyohin: Int): Single<StoreItemDetailModel>
    /**
     * Observer overload of the Single-returning getItemDetail above; both share
     * StoreItemDetailModel, so a change to that model affects callers of either style.
     */
    fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>)

    /**
     * 写真有効期限を取得する。
     */
    fun getYmHareKigen(): Date

    /**
     * 撮影の内容を更新する。
     */
    fun updateSatueiNaiyo(satueiModel: SatueiModel, kjNaiyo: String,
                          subscriber: SingleObserver<UpdateSatueiNaiyoResult>)

    /**
     * Both of these deliver String values rather than numbers, so any numeric use needs parsing by
     * the caller, which must then handle text that does not parse.
     */
    fun getIniYakimashiHareEnableYears(subscriber: SingleObserver<String>)
    fun getIniYakimashiExtendBeforeDays(subscriber: SingleObserver<String>)

    /**
     * 外部注文用idを取得する。
     */
    fun getSsokey(subscriber: SingleObserver<GetSsokeyResult>)

    /**
     * データオーダーの商品画像を取得する
     */
    fun getDataOrderPhotoList(kbDataOrder: DataOrderType, satueiModel: SatueiModel, subscriber: SingleObserver<DataOrderPhotoListModel>)

    /**
     * 撮影IDから撮影データのハレを取得する。
     *
     * @param noSatueiList 撮影IDのリスト
     * @param subscriber
     */
    fun getHareImageListWithoutImageByNoSatueiList(noSatueiList: List<Int>,
                                                   subscriber: SingleObserver<List<HareImage>>)
    /**
     * Observer overload of the Single-returning getItemPage declared at the top of the interface;
     * when the item page contract changes, keep both overloads in step.
     */
    fun getItemPage(cdSyohin: Int, subscriber: SingleObserver<StoreItemPageModel>)
    /**
     * Takes the same cdSyohin Int that getItemPage, getItemDetail and registerCart take, and
     * delivers a StoreCheckCartModel through the observer.
     */
    fun checkCart(cdSyohin: Int, subscriber: SingleObserver<StoreCheckCartModel>)
    /**
     * Returns a Long synchronously with no observer, so the value is available at once; an
     * implementation that did blocking work here would stall whichever thread calls it.
     */
    fun getKaiinCd(): Long
    /**
     * Delivers LoginUserAllInfo through the observer instead of returning it directly, unlike
     * getKaiinCd.
     */
    fun fetchLoginUserAllInfo(subscriber: SingleObserver<LoginUserAllInfo>)
    /**
     * tax and taxCalc come as a Double and a String, the same pair that fetchPhotoList in the
     * order history contract takes. Only completion or an error reaches the CompletableObserver,
     * so anything the caller needs after registering must be fetched separately.
     */
    fun registerCart(kbOrder: OrderType, tax: Double, taxCalc: String, cdSyohin: Int, itemDetail: StoreItemDetailSyohinModel,
                     dataOrderPhotoList: List<PhotoModel>, satueiModel: SatueiModel, subscriber: CompletableObserver)

    /**
     * 特定の撮影の画像情報から、撮影単位のサムネイルとして利用可能なHareImageを1枚返す
     *
     * @param hareImageInfo 撮影の特定の画像情報
     * @param subscriber
     */
    fun getThumbnailHareImageDataByHareImageInfo(hareImageInfo: HareImageInfo,
                                                 subscriber: SingleObserver<HareImage>)

    /**
     * 特定の撮影の画像情報の一覧から、撮影単位のサムネイルとして利用可能なHareImageをまとめて
     * 返す
     *
     * @param hareImageInfoList 撮影の特定の画像情報の一覧
     * @param subscriber
     */
    fun getThumbnailHareImageFromHareImageInfoList(hareImageInfoList: List<HareImageInfo>,
                                                   subscriber: SingleObserver<List<HareImage>>)

    /**
     * 複数撮影のサムネイル用イメージ情報をまとめて返す。
     *
     * @param specifyingHareImageList
     * @param subscriber
     * @param cdInvitation
     */
    fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(specifyingHareImageList: List<DataSpecifyingHareImage>,
                                                                           subscriber: SingleObserver<List<HareImage>>,
                                                                           cdInvitation: String? = null)

    /**
     * 撮影単位のサムネイルイメージ情報をまとめて返す。
     *
     * @param specifyingHareImage 撮影の特定の画像情報
     * @param subscriber
     */
    fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage,
                                                                       subscriber: SingleObserver<List<HareImage>>)

    /**
     * 撮影単位のサムネイルイメージ情報をまとめて返す。
     *
     * @param specifyingHareImage 撮影の特定の画像情報
     */
    fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage
    ): Single<List<HareImage>>

    /**
     * 特定の撮影の画像情報から、撮影単位のサムネイルとして利用可能なHareImageをまとめて
     * 取得する
     *
     * @param specifyingHareImage 撮影の特定の画像情報
     * @param subscriber
     */
    fun getThumbnailHareImageByDataSpecifyingHareImage(specifyingHareImage: DataSpecifyingHareImage,
                                                       subscriber: SingleObserver<List<HareImage>>)

    /**
     * 撮影IDから撮影データのハレを取得する。
     *
     * @param noSatuei 撮影ID
     * @param subscriber
     */
    fun getHareImageListByNoSatuei(noSatuei: Int, subscriber: SingleObserver<List<HareImage>>)
}
