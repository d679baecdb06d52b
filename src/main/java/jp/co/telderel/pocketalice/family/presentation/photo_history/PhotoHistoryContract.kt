/*
 * Defines the contract between the photo history screen and its presenter. The Presenter loads
 * paged shooting history, thumbnails, the one-time key and expiry settings. The View receives
 * results through its save and reserve callbacks and is told of API failures through
 * showFailedApiModal. Several Presenter methods return nothing, so the View's callbacks with
 * matching types are where such data arrives.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.widget.ImageView

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

class PhotoHistoryContract {

    /**
     * Several fetch and get methods here return Unit, so callers must not expect a value from them
     * directly.
     */
    interface Presenter : BasePresenter {

        /**
         * 写真履歴の取得
         */
        fun getSatueiList(
                pageNum: Int,
                rowNumPerPage: Int,
                kbSort: SortDirection,
                subscriber: DisposableSingleObserver<PhotoHistoryModel>? = null)

        /**
         * サムネイル画像読み込み
         */
        fun loadThumbnailImage(photoModel: PhotoModel, imageView: ImageView)

        /**
         * ワンタイムssoKey（写真予約用）の取得
         */
        fun getSsokey()

        /**
         * Nullable, so callers must handle a missing expiry date.
         */
        fun getHareKigen(): Date?

        /**
         * ハレ期限の取得
         */
        fun fetchHareKigen()

        /**
         * 有効年数の取得
         */
        fun getHareEnableYears()
        /**
         * 持ち越し日数の取得
         */
        fun getExtendBeforeDays()

        /**
         * Nullable, so callers must handle the case where no token is held.
         */
        fun getToken(): String?

        fun getYmHareKigen(): Date?
    }

    interface View : BaseView<Presenter> {
        /**
         * 写真予約画面を開く
         */
        fun reserve(ssoKey: String?)

        /**
         * apiレスポンスをViewに保持する
         */
        fun savePhotoHistoryModel(photoHistoryModel: PhotoHistoryModel)

        fun saveHareEnableYears(hareEnableYears: Int)

        fun saveExtendBeforeDays(extendBeforeDays: Int)

        fun saveHareKigen(hareKigen: Date?)

        /**
         * Receives the Throwable from a failed call so the View can show an error modal.
         */
        fun showFailedApiModal(exception: Throwable)
    }
}
