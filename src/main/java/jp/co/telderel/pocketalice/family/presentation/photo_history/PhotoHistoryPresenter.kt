/*
 * Runs the photo history screen's requests through PhotoHistoryUseCase and passes each result to
 * the view. Each request method builds a fresh single-use observer, appends it to disposableList,
 * and hands it to the use case. On success the observer passes the value to one of the view's save
 * methods. On error it logs and shows the view's failure modal. stop() disposes every observer
 * recorded so far, and token and hare-kigen date reads are answered synchronously without an
 * observer.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase

class PhotoHistoryPresenter @Inject constructor(
        private val photoHistoryView: PhotoHistoryContract.View,
        val photoHistoryUseCase: PhotoHistoryUseCase,
        val loginUseCase: LoginUseCase,
        val hareImageUseCase: HareImageUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : PhotoHistoryContract.Presenter {

    /**
     * Each request method appends its observer here before starting the call, so stop() can
     * dispose all outstanding requests at once.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Default observer for getSatueiList when the caller supplies none, passing the fetched page
     * model straight to the view.
     */
    inner class GetSatueiListSubscriber : DisposableSingleObserver<PhotoHistoryModel>() {
        override fun onSuccess(t: PhotoHistoryModel) {
            Log.d(javaClass.simpleName, "onSuccess")
            this@PhotoHistoryPresenter.photoHistoryView.savePhotoHistoryModel(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "$e")
            this@PhotoHistoryPresenter.photoHistoryView.showFailedApiModal(e)
        }
    }

    /**
     * Paints one thumbnail into the given ImageView. The tag check in onSuccess only lets the
     * bitmap through while imageView.tag still equals photoModel.tag.
     */
    inner class GetThumbnailHareImageDataByHareImageInfo(private val photoModel: PhotoModel, val imageView: ImageView)
        : DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            Log.d(javaClass.simpleName, "onSuccess")
            // 待機中にImageViewが別の写真に再バインドされていれば描画しない
            if (imageView.tag == photoModel.tag) {
                imageView.setImageBitmap(t.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "onError", e)
            // A single failed thumbnail raises the screen-wide failure modal, so several failing
            // rows each call showFailedApiModal.
            this@PhotoHistoryPresenter.photoHistoryView.showFailedApiModal(e)
        }
    }

    inner class GetHareEnableYearsSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            Log.d(javaClass.simpleName, "$t")
            // The value arrives as text, so "3" becomes 3. Non-numeric text is shown through the
            // failure modal with the text in the message.
            val hareEnableYears: Int
            try {
                hareEnableYears = t.toInt()
            } catch (e: NumberFormatException) {
                // Routing through onError reuses its logging and modal instead of duplicating
                // them, and the return stops the view from receiving an unset value.
                onError(NumberFormatException("Parse error: $t"))
                return
            }
            this@PhotoHistoryPresenter.photoHistoryView.saveHareEnableYears(hareEnableYears)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "$e")
            this@PhotoHistoryPresenter.photoHistoryView.showFailedApiModal(e)
        }
    }

    /**
     * Observer for the extend-before-days setting, for example text "7" reaches
     * saveExtendBeforeDays as 7.
     */
    inner class GetExtendBeforeDays : DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            Log.d(javaClass.simpleName, "onSuccess")
            // This is parsed like the enable-years value. Non-numeric text is shown as a failure
            // modal.
            val extendBeforeDays: Int
            try {
                extendBeforeDays = t.toInt()
            } catch (e: NumberFormatException) {
                onError(NumberFormatException("Parse error: " + t))
                return
            }
            this@PhotoHistoryPresenter.photoHistoryView.saveExtendBeforeDays(extendBeforeDays)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "onError", e)
            this@PhotoHistoryPresenter.photoHistoryView.showFailedApiModal(e)
        }
    }

    /**
     * Only the ssoKey field of the result is forwarded, through the view's reserve method.
     */
    inner class GetSsokeySubscriber : DisposableSingleObserver<GetSsokeyResult>() {
        override fun onSuccess(t: GetSsokeyResult) {
            Log.d(javaClass.simpleName, "onSuccess")
            this@PhotoHistoryPresenter.photoHistoryView.reserve(t.ssoKey)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "$e")
            this@PhotoHistoryPresenter.photoHistoryView.showFailedApiModal(e)
        }
    }
    
    /**
     * Fetches the full login user info but forwards just loginUserInfo.ymHareKigen to the view.
     */
    inner class FetchHareKigenSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
        override fun onSuccess(t: LoginUserAllInfo) {
            Log.d(javaClass.simpleName, "$t")

            photoHistoryView.saveHareKigen(t.loginUserInfo.ymHareKigen)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "$e")
            photoHistoryView.showFailedApiModal(e)
        }
    }

    override fun start() {

    }

    /**
     * Lets several disposables be added in one call. Each element is passed to the list's own
     * single-element add.
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    /**
     * Disposing an observer cuts it off from its source, so after this no pending request reaches
     * onSuccess or onError and the view is left untouched.
     */
    override fun stop() {
        for (it in disposableList) {
            it.dispose()
        }
    }

    /**
     * Read synchronously from the use case, unlike the request methods below that answer through
     * observers.
     */
    override fun getYmHareKigen(): Date = photoHistoryUseCase.getYmHareKigen()

    override fun getSatueiList(pageNum: Int, rowNumPerPage: Int, kbSort: SortDirection, subscriber: DisposableSingleObserver<PhotoHistoryModel>?) {
        // A caller-supplied observer replaces the default one but is still tracked, so stop()
        // disposes it as well.
        val realSubscriber: DisposableSingleObserver<PhotoHistoryModel> = subscriber ?: GetSatueiListSubscriber()
        disposableList.add(realSubscriber)
        // Every call asks for FetchType.ORDERABLE with null as the fifth argument, so only the
        // paging values and sort direction vary between calls.
        photoHistoryUseCase.getSatueiList(pageNum, rowNumPerPage, kbSort, FetchType.ORDERABLE, null, realSubscriber)
    }

    override fun loadThumbnailImage(photoModel: PhotoModel, imageView: ImageView) {
        val subscriber = GetThumbnailHareImageDataByHareImageInfo(photoModel, imageView)
        disposableList.add(subscriber)
        photoHistoryUseCase.getThumbnailHareImageDataByHareImageInfo(photoModel, subscriber)
    }

    override fun getHareEnableYears() {
        val subscriber = GetHareEnableYearsSubscriber()
        disposableList.add(subscriber)
        photoHistoryUseCase.getIniYakimashiHareEnableYears(subscriber)
    }

    override fun getExtendBeforeDays() {
        val subscriber = GetExtendBeforeDays()
        disposableList.add(subscriber)
        photoHistoryUseCase.getIniYakimashiExtendBeforeDays(subscriber)
    }

    override fun getSsokey() {
        val subscriber = GetSsokeySubscriber()
        disposableList.add(subscriber)
        photoHistoryUseCase.getSsokey(subscriber)
    }

    override fun getToken(): String {
        // A missing token becomes an empty string, so callers never receive null.
        return loginUseCase.getToken() ?: ""
    }

    override fun fetchHareKigen() {
        val subscriber = FetchHareKigenSubscriber()
        disposableList.add(subscriber)
        photoHistoryUseCase.fetchLoginUserAllInfo(subscriber)
    }

    /**
     * Same synchronous read as getYmHareKigen. fetchHareKigen is the asynchronous path that pushes
     * the value to the view instead.
     */
    override fun getHareKigen(): Date {
        return photoHistoryUseCase.getYmHareKigen()
    }
}
