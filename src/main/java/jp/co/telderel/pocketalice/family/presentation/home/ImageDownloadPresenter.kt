/*
 * Holds the logic for the image download screen. Each load or save call creates a new observer and
 * hands it to a use case, and that observer's callbacks update the view. A load observer shows the
 * thumbnail list when it succeeds and only logs a failure. The save observer hides the progress
 * indicator, then reports success or error. All these observers go into one list, so stop disposes
 * them together, while order lookups pass the caller's own observer straight through.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.order.OrderHistoryModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import javax.inject.Inject

class ImageDownloadPresenter @Inject constructor(
        private val imageDownloadView: ImageDownloadContract.View,
        private val imageDownloadUseCase: ImageDownloadUseCase,
        private val hareImageUseCase: HareImageUseCase,
        private val orderHistoryUseCase: OrderHistoryListUseCase,
        private val loginUseCase: LoginUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : ImageDownloadContract.Presenter {
    /**
     * Gets every observer created by the load and save methods. Entries are added here and never
     * removed.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    override fun start() {

    }

    /**
     * Disposing each listed observer stops further view updates from pending loads and saves.
     * Observers passed to fetchOrderListByNoChumon are not in this list.
     */
    override fun stop() {
        disposableList.forEach {
            it.dispose()
        }
    }

    override fun loadHareImage(pictureIdList: String, isNavigateFromDuplicateModal: Boolean) {
        val subscriber = HareImageSubscriber()
        // The flag chooses between two use case queries that take the same id string and observer.
        // Both results reach the same view method.
        if (isNavigateFromDuplicateModal) {
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdListForModalDownload(
                    pictureIdList = pictureIdList,
                    subscriber = subscriber
            )
        } else {
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(
                    pictureIdList = pictureIdList,
                    subscriber = subscriber
            )
        }
        disposableList.add(subscriber)
    }

    override fun loadHareImage(hareImageInfoList: List<HareImageInfo>) {
        val subscriber = HareImageSubscriber()
        hareImageUseCase.getThumbnailHareImageFromInternalByHareImageInfoList(
                hareImageInfoList = hareImageInfoList,
                subscriber = subscriber
        )
        disposableList.add(subscriber)
    }

    override fun saveImages(pictureIdList: List<Pair<String, Int?>>, invitation: Invitation?) {
        // The indicator is shown before the request starts, and both outcomes in
        // SaveHareImageSubscriber hide it again.
        imageDownloadView.showLoadingProgress()
        val subscriber = SaveHareImageSubscriber()
        disposableList.add(subscriber)
        imageDownloadUseCase.saveImages(pictureIdList, subscriber, invitation)
    }

    inner class HareImageSubscriber : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(hareImageList: List<HareImage>) {
            Log.d(this::class.simpleName, hareImageList.toString())
            imageDownloadView.showHareImageList(hareImageList)
        }

        /**
         * A load failure is only logged, so the view keeps its current list and shows no error.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "onError", e)
        }
    }

    inner class SaveHareImageSubscriber : DisposableCompletableObserver() {

        override fun onComplete() {
            imageDownloadView.hideLoadingProgress()
            imageDownloadView.showSaveComplete()
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            imageDownloadView.hideLoadingProgress()
            imageDownloadView.showSaveErrorMessage()
        }
    }

    override fun getkbHyojiTenpo(): Int {
        // Falls back to 0 when the login user info, its kbHyojiTenpo or that value is null. For
        // example, with no logged-in user info the result is 0.
        return loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value ?: 0
    }

    /**
     * The caller owns this observer. It is not added to disposableList, so stop does not dispose
     * it.
     */
    override fun fetchOrderListByNoChumon(hyojiTenpo: Int, noChumon: Long?, subscriber: DisposableSingleObserver<OrderHistoryModel.OrderListInfo>) {
        orderHistoryUseCase.fetchOrderListByNoChumon(hyojiTenpo, noChumon, subscriber)

    }
}
