/*
 * Defines the contract between the order history confirm screen and its presenter. View only
 * displays things: the tax-included price, merged product page images, the edited sender image,
 * kichi information and API failures. Presenter keeps stored models through get, save and clear
 * methods whose getters return nullable values, and it runs lookups. Lookups taking a
 * SingleObserver hand their result to that observer instead of returning it. getPriceIncludeTax,
 * mergeProductImage, fetchSenderImage and getKichiInfo return nothing, so their results can reach
 * the screen only through side effects such as View's show methods.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history

import android.graphics.Bitmap

import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.StoreInfo
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNamePlateModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryConfirmInfo
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarPattern
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface OrderHistoryConfirmContract {

    /**
     * Extends BaseView with this contract's Presenter, tying each View to the matching Presenter
     * type.
     */
    interface View : BaseView<Presenter> {
        fun showPriceIncludeTax(price: Int)
        fun showFailedApiModal(e: Throwable)
        fun showProductImage(mergedBitmaps: List<PageForImageMerge>)

        /**
         * 編集した差し出し人のアバター画像、もしくはイメージ画像を表示する
         * @param editSenderImage 編集した差し出し人の画像もしくはアバターの画像
         */
        fun showEditSenderImage(editSenderImage: Bitmap)

        /**
         * 吉日案内情報を画面に表示する
         * @param anniversarySentence 吉日の情報
         */
        fun showKichiInfo(anniversarySentence: AnniversarySentence? = null)
    }

    interface Presenter : BasePresenter {
        /**
         * Every getter here returns a nullable type, so callers must handle the case where nothing
         * is stored.
         */
        fun getOrderListInMemory(): OrderHistoryModel.OrderListInfo?
        fun getRegisterCartModel(): RegisterCartModel?
        fun getOrderItemImage(): OrderItemImage?
        fun getSenderOrderItemImage(): OrderItemImage?
        fun getOrderHistoryConfirmInfo(): OrderHistoryConfirmInfo?
        fun getSenderImage(): SenderImage?
        fun saveRegisterCartModel(registerCartModel: RegisterCartModel)
        /**
         * saveStoreInfo and getStoreInfo form a pair; no clear method exists for StoreInfo, unlike
         * the confirm info and image models.
         */
        fun saveStoreInfo(storeInfo: StoreInfo)
        fun getStoreInfo(): StoreInfo?
        fun getPriceIncludeTax(price: Int)
        /**
         * Stored confirm info stays until clearOrderHistoryConfirmInfo is called.
         */
        fun saveOrderHistoryConfirmInfo(orderHistoryConfirmInfo: OrderHistoryConfirmInfo)
        /**
         * Looks up nameplates by the product code cdSyohin.
         */
        fun getNameplateList(cdSyohin: Int, subscriber: SingleObserver<StoreNamePlateModel>)
        /**
         * cdSize is nullable here, unlike getPostCardDetail. Each result pairs an Int code with a
         * FukaMeisaiType from OrderHistoryConfirmActivity's companion.
         */
        fun getFukameisaiCodeList(cdSize: Int?, subscriber: SingleObserver<List<Pair<Int, OrderHistoryConfirmActivity.Companion.FukaMeisaiType>>>)
        fun clearOrderHistoryConfirmInfo()
        fun clearOrderItemImage()
        fun clearSenderImage()
        fun clearSenderOrderItemImage()
        /**
         * Looks up by size code, while getItemDetail looks up by product code; both deliver a
         * StoreItemDetailModel.
         */
        fun getPostCardDetail(cdSize: Int, subscriber: SingleObserver<StoreItemDetailModel>)
        fun getItemDetail(cdSyohin: Int, subscriber: SingleObserver<StoreItemDetailModel>)
        /**
         * The null default is declared in the interface, so implementations inherit it and cannot
         * declare their own. Callers may therefore merge without an edited sender image.
         */
        fun mergeProductImage(editSenderImage: Bitmap? = null)
        /**
         * Both address-printing methods deliver a SystemDataModel, so the observer alone does not
         * tell which query answered.
         */
        fun getAddressPrintingWording(subscriber: SingleObserver<SystemDataModel>)
        fun getAddressPrintingAcceptancePeriod(subscriber: SingleObserver<SystemDataModel>)

        /**
         * カレンダーの絵柄情報を取得する
         * @param pattern 絵柄のパターン
         * @param cdSyohin 商品コード
         * @param subscriber [List<CalendarPattern>]を返すObserver
         */
        fun getCalendarPattern(pattern: String, cdSyohin: String? = null, subscriber: SingleObserver<List<CalendarPattern>>)

        /**
         * サムネイル画像からプレビュー用のはれ丸画像を取得する
         * @param hareImage サムネイルのはれ丸画像
         * @param subscriber preview画像が含まれるHareImage型を返すObserver
         */
        fun getPreviewHareImageFromThumbnailHareImage(hareImage: HareImage, subscriber: DisposableSingleObserver<HareImage>)

        /**
         * プレビュー用の差し出し人イメージ画像を取得する
         */
        fun fetchSenderImage()

        /**
         * 吉日情報を取得する
         */
        fun getKichiInfo()

        /**
         * 内部のサムネイルはれ丸画像をhareImageInfoのリストを元に取得する
         * @param hareImageInfoList はれ丸画像が格納されたhareImageInfoのリスト
         * @param subscriber サムネイル画像を含むリストを返すObserver
         */
        fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>)
    }

}
