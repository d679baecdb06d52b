/*
 * Starts a web-store photo fetch as soon as it is constructed and passes the result out through
 * callbacks. The init block calls getPhotoWebStore, which creates a GetReceivedHareImageIdListWeb
 * observer, adds it to the shared CompositeDisposable so its owner can cancel it, and hands it to
 * shopPrivilegeUseCase.fetchPhotoWeb. On success, the observer stores the list and calls onResult
 * with a MachiukeDowloadedData. On error, it logs and calls onFailureApi. Both callbacks are read
 * only when a response arrives, so they can be assigned after construction as long as that happens
 * before the fetch completes.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.model.ShopPrivilegeModelGroupList

class ReceivedMatiukeImageBodyController(
    val hareUseCase: HareImageUseCase,
    private val shopPrivilegeUseCase: ShopPrivilegeUseCase,
    private val loginUseCase: LoginUseCase,
    val disposables: CompositeDisposable,
    var onFailureApi: ((Throwable) -> Unit)? = null,
    var onResult: ((MachiukeDowloadedData) -> Unit)? = null,
) {

    var webStoreHareImage: List<Pair<HareImage, Int?>> = arrayListOf()

    private val shopPrivilegeModelGroupList = ShopPrivilegeModelGroupList()

    init {
        getPhotoWebStore()
    }

    fun getPhotoWebStore() {
        GetReceivedHareImageIdListWeb().also { disposables.add(it) }
            .run {
                // If there is no login user, or kbHyojiTenpo is null, the elvis throws
                // IllegalStateException out of the constructor; by then the observer has already
                // been added to disposables.
                val kbHyojiTenpo = loginUseCase.getLoginUserInfo()?.kbHyojiTenpo
                    ?: throw IllegalStateException("表示区分店舗がありません。")
                shopPrivilegeUseCase.fetchPhotoWeb(kbHyojiTenpo.value, this)
            }

    }


    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) : DisposableSingleObserver<List<HareImage>>() {

        override fun onSuccess(t: List<HareImage>) {
            // A bitmap is set only when the view's tag still equals the first image's id, so a
            // late response cannot overwrite a view that now shows a different image.
            if (imageView.tag == t.firstOrNull()?.id)
                imageView.setImageBitmap(
                    t.firstOrNull()?.rawData
                )
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.java.name, e.message, e)
            onFailureApi?.invoke(e)
        }
    }

    inner class GetReceivedHareImageIdListWeb : DisposableSingleObserver<List<Pair<HareImage, Int?>>>() {

        override fun onSuccess(t: List<Pair<HareImage, Int?>>) {
            // The list is kept on the controller as well as sent out. In this result the
            // shop-privilege image list is always empty and the group list is the controller's own
            // instance.
            webStoreHareImage = t
            onResult?.invoke(
                MachiukeDowloadedData(
                    webStoreHareImage as ArrayList<Pair<HareImage, Int?>>,
                    arrayListOf(),
                    shopPrivilegeModelGroupList
                )
            )
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, "onError", e)
            onFailureApi?.invoke(e)
        }
    }
}
