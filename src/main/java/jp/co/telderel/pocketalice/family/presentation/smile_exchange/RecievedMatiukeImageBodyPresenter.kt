/*
 * Loads the received plan images and limited images for display. initLoadData creates two
 * observers, registers them in a shared CompositeDisposable and hands them to
 * shopPrivilegeUseCase. The web observer receives image ID lists, and the shop observer receives
 * shop images together with privilege data. Both results are passed on to the view.
 * loadThumbnailImage loads one ImageView's thumbnail through an observer kept in the same
 * container. stop clears the container, which disposes every pending load, so the view receives no
 * results after that.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase

/**
 * 受け取った松竹梅と限定画像の表示のPresenter
 */
class RecievedMatiukeImageBodyPresenter @Inject constructor(
        val recievedMatiukeImageBodyView: RecievedMatiukeImageBodyContract.View,
        val hareUseCase: HareImageUseCase,
        private val shopPrivilegeUseCase: ShopPrivilegeUseCase,
        private val loginUseCase: LoginUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : RecievedMatiukeImageBodyContract.Presenter {
    /**
     * Holds every observer created by this presenter so that stop can dispose all of them at once.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun start() {}

    override fun stop() {
        // clear, unlike dispose, leaves the container usable, so a later initLoadData can add new
        // observers.
        disposables.clear()
    }

    /**
     * 初期データロード
     */
    override fun initLoadData() {
        val getReceivedHareImageIdListWeb = GetReceivedHareImageIdListWeb()
        // Each observer is registered before it is handed to the use case, so stop can cancel it
        // while the request is still running.
        disposables.add(getReceivedHareImageIdListWeb)
        val getReceivedHareImageListShop = GetReceivedHareImageListShop()
        disposables.add(getReceivedHareImageListShop)
        // The method throws if there is no login user, no kbHyojiTenpo or a null value. In that
        // case neither fetch is started, although both observers are already registered.
        loginUseCase.getLoginUserInfo()?.kbHyojiTenpo?.value?.let { kbHyojiTenpo ->
            shopPrivilegeUseCase.fetchPhotoWeb(kbHyojiTenpo, getReceivedHareImageIdListWeb)
            shopPrivilegeUseCase.fetchPhotoShop(getReceivedHareImageListShop)
            // Returning here means the throw below runs only when the chain above yields null.
            return
        }
        throw IllegalStateException("表示区分店舗がありません。")
    }

    /**
     * サムネイル画像データロード
     * @param id 画像ID
     * @param imageView サムネイル画像表示用ImageView
     * @return サムネイル画像取得処理したことを
     * RecievedMatiukeImageBodyPresenterで管理する為に、Disposableを返す。
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        return if (id == null) {
            // Resource 0 clears any thumbnail left over from an earlier binding of this ImageView.
            imageView.setImageResource(0)
            // 有効な画像IDが存在しないため、
            // サムネイル画像取得中にしない。
            // そのためnullを返す。
            null
        } else {
            GetThumbnailImageSubscriber(imageView = imageView).let {
                disposables.add(it)
                // The single id is passed as the pictureIdList argument.
                hareUseCase.getThumbnailHareImageFromInternalByPictureIdList(pictureIdList = id, subscriber = it)
                // The observer is also returned so the caller can dispose this one load on its
                // own, for example when the row is rebound.
                it
            }
        }
    }

    /**
     * 受け取った松竹梅と限定画像IDリストSubscriber
     */
    inner class GetReceivedHareImageIdListWeb : DisposableSingleObserver<List<Pair<HareImage, Int?>>>() {
        override fun onSuccess(t: List<Pair<HareImage, Int?>>) {
            // Each pair holds an image and an optional Int, both passed through unchanged.
            recievedMatiukeImageBodyView.setThumbnailWeb(hareImageCdInfoList = t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "onError", e)
            recievedMatiukeImageBodyView.showFailedApiModal(exception = e)
        }
    }

    /**
     * 店舗特典で受け取った画像と特典の数Subscriber
     */
    inner class GetReceivedHareImageListShop : DisposableSingleObserver<MachiukeDowloadedData>() {
        override fun onSuccess(t: MachiukeDowloadedData) {
            // A single shop result updates three parts of the view: the thumbnails, the privilege
            // count and the use-privilege button.
            recievedMatiukeImageBodyView.setThumbnailShop(receivedHareImageList = t.shopPrivilegeHareImage)
            recievedMatiukeImageBodyView.updatePrivilegeCount(t.shopPrivilegeModelGroupList.allPrivilegeCount)
            recievedMatiukeImageBodyView.updateUsePrivilegeButton(t.shopPrivilegeModelGroupList.kbUseNyukaiTokuten)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "onError", e)
            recievedMatiukeImageBodyView.showFailedApiModal(exception = e)
        }
    }

    /**
     * サムネイル画像を取得Subscriber
     */
    inner class GetThumbnailImageSubscriber(
            private val imageView: ImageView
    ) : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            // 通信中に、スクロールされてしまった場合、
            // 表示されていたサムネイル画像と違う画像IDの場合があるので、
            // 画像IDが一致する場合のみ、表示する。
            if (imageView.tag == t.firstOrNull()?.id) {
                // If the list is empty and the tag is null, the check is null == null, so the
                // bitmap is set to null and the view stays blank.
                imageView.setImageBitmap(t.firstOrNull()?.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.message, e)
            // Each failing thumbnail load reports to the view separately.
            recievedMatiukeImageBodyView.showFailedApiModal(exception = e)
        }
    }

    override fun getHareKigen(): Date? {
        // Delegates to the shared use case.
        return basePresenterUseCase.getYmHareKigen()
    }

    override fun getHareImageCount(): Int {
        // Delegates to the image use case.
        return hareUseCase.getPreviewHareImageCount()
    }
}
