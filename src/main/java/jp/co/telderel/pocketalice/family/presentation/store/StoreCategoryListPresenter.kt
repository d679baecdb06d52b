/*
 * Runs the store category screen: start fires four independent requests (recommended items,
 * category list, new product, login user info), each answered by an inner DisposableSingleObserver
 * that hands its result to a private handler, which fills the view. Two results start a second
 * step. A new-product result saves its id and asks for a merged image, and the dialog appears only
 * when that bitmap arrives. A user-info result saves the postal code, looks up a code list, and on
 * a match fetches a message to display. Only the new-product and image-merge subscribers are
 * tracked for stop, and every failure except user info opens the API error modal.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.graphics.Bitmap
import android.util.Log

import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.domain.model.StoreBunruiListModel
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreReadNewSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.StoreRecommendListModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase

class StoreCategoryListPresenter @Inject constructor(
    val storeCategoryListView: StoreCategoryListContract.View,
    val categoryUseCase: CategoryUseCase,
    val storeUseCase: StoreUseCase,
    val loginUseCase: LoginUseCase,
    val systemDataUseCase: SystemDataUseCase,
    val hareImageUseCase: HareImageUseCase,
    val imageMergeUseCase: ImageMergeUseCase,

    override val basePresenterUseCase: BasePresenterUseCase

) : StoreCategoryListContract.Presenter {
    /**
     * Id from the last non-empty new-product response or from setIdNewSyohin; it is sent on the
     * next start and is what readNewSyohin marks as read, and null means no id yet.
     */
    private var idNewSyohin: Int? = null
    /**
     * Postal code from login user info, kept so the later system-data response can be matched
     * against it.
     */
    private var noYubin1: String? = null
    /**
     * Holds only the new-product and image-merge subscribers; the recommend, category, read,
     * system-data and user-info subscribers are not added here.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last successful recommend list, readable by callers but set only in handleGetInfoSuccess; it
     * stays null until that request succeeds.
     */
    override var storeRecommendListModel: StoreRecommendListModel? = null
        private set

    override fun start() {
        // fetching Store Recommend Info.
        storeUseCase.getRecommendList(Constants.KbRecommend.FAMILY_RECOMMEND, GetInfoSubscriber())

        // fetching Store Category Info.
        storeUseCase.getBunruiList(1, storeUseCase.kbHyojiTenpo, storeUseCase.cdKaiin, GetBunruiListSubscriber())

        // 新商品情報の取得
        val subscriber = GetNewSyohinSubscriber()
        // Added before the request is made, so stop can dispose it even while the response is
        // still pending.
        disposables.add(subscriber)
        // Null and -1 both reach getNewSyohin as null, and any other id is passed unchanged; for
        // example, after setIdNewSyohin(-1) the next start requests with null, while after
        // setIdNewSyohin(5) it requests with 5.
        if (idNewSyohin == null || idNewSyohin != -1) {
            storeUseCase.getNewSyohin(idNewSyohin, subscriber)
        } else {
            storeUseCase.getNewSyohin(null, subscriber)
        }
        // User Info ( For Hokkaido/Okinawa message )
        loginUseCase.fetchLoginUserAllInfo(LoginUserInfoSubscriber())
    }

    override fun stop() {
        // clear disposes the tracked subscribers but keeps the container usable, so a later start
        // can add new ones.
        disposables.clear()

    }

    private fun handleGetInfoSuccess(model: StoreRecommendListModel) {
        storeRecommendListModel = model
        val list = model.storeRecommendList

        // Set photo grid view's imgs
        storeCategoryListView.setPhotoGridview(list)

    }
    private fun handleGetBunruiListSuccess(model: StoreBunruiListModel){
        val list = model.storeBunruiList
        // Set store item grid view
        storeCategoryListView.setStoreItemGridView(list)
    }

    private fun handleGetNewSyohinSuccess(model: StoreNewSyohinModel) {

        // Stored before the merge step, so readNewSyohin has an id even if the image merge then
        // fails.
        idNewSyohin = model.idNewSyohin

        // The dialog needs both the model and the merged bitmap, so the model rides along in the
        // subscriber until onSuccess delivers the bitmap.
        val subscriber = MergeNewProductImageIfNeededSubscriber(model)
        disposables.add(subscriber)
        categoryUseCase.mergeNewProductImageIfNeeded(model, subscriber)
    }
    private fun handleReadNewSyohinSuccess(t: StoreReadNewSyohinModel) {
    }

    override fun setIdNewSyohin(idNewSyohin: Int) {
        this.idNewSyohin = idNewSyohin
    }

    /**
     * Does nothing until an id has been stored by a new-product response or by setIdNewSyohin.
     */
    override fun readNewSyohin() {
        idNewSyohin?.let {
            storeUseCase.readNewSyohin(it, storeUseCase.cdKaiin, ReadNewSyohinSubscriber())
        }
    }

    private fun handleGetSystemDataSuccess(systemDataModel: SystemDataModel, systemDataParams: SystemDataParams) {
        when (systemDataParams) {

            SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE -> {
                // The result is split on commas and compared for exact string equality, without
                // trimming; for result "0400001,9000001", a code of "9000001" matches and triggers
                // the message lookup, while " 9000001" with a leading space does not.
                if (systemDataModel.result.split(",").contains(noYubin1)) {
                    systemDataUseCase.searchSystemData(
                        params = SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE,
                        subscriber = GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE))
                } else return
            }

            // Second step of the chain, reached only after a postal-code match, so the view shows
            // the message only to matching users.
            SystemDataParams.HOKKAIDO_OKINAWA_MESSAGE -> {
                storeCategoryListView.setHokkaidoOkinawaMessage(systemDataModel.result)
            }
            else -> {}
        }

    }

    private fun handleLoginUserInfoResponse(userInfo: LoginUserAllInfo) {
        // Saved before the lookup starts because handleGetSystemDataSuccess reads it when the code
        // list comes back.
        this.noYubin1 = userInfo.noYubin1
        systemDataUseCase.searchSystemData(
            params = SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE,
            subscriber = GetSystemDataSubscriber(SystemDataParams.HOKKAIDO_OKINAWA_POSTAL_CODE))
    }

    /**
     * Passes the picture id and the caller's observer straight to the image use case, so the
     * result goes directly to the caller and not through this presenter.
     */
    override fun getPreView(pictureId: String, subscriber: SingleObserver<HareImage>) {
        hareImageUseCase.getPreviewHareImageFromThumbnailPictureId(pictureId, subscriber)
    }

    inner class GetInfoSubscriber : DisposableSingleObserver<StoreRecommendListModel>() {
        override fun onSuccess(t: StoreRecommendListModel) {
            handleGetInfoSuccess(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, "onError", exception)
            storeCategoryListView.showFailedApiModal(exception)
        }
    }
    inner class GetBunruiListSubscriber : DisposableSingleObserver<StoreBunruiListModel>(){
        override fun onSuccess(t: StoreBunruiListModel) {
            handleGetBunruiListSuccess(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, "onError", exception)
            storeCategoryListView.showFailedApiModal(exception)
        }

    }

    inner class GetNewSyohinSubscriber : DisposableSingleObserver<StoreNewSyohinModel>() {
        override fun onSuccess(t: StoreNewSyohinModel) {
            // An empty model is ignored, so no dialog is shown and idNewSyohin keeps its previous
            // value.
            if (t.isNotEmpty()) {
                handleGetNewSyohinSuccess(t)
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, "onError", exception)
            storeCategoryListView.showFailedApiModal(exception)
        }
    }

    inner class MergeNewProductImageIfNeededSubscriber(private val storeNewSyohinModel: StoreNewSyohinModel) : DisposableSingleObserver<Bitmap>() {
        override fun onSuccess(t: Bitmap) {
            storeCategoryListView.showNewSyohinDialog(storeNewSyohinModel, t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, "onError", exception)
            storeCategoryListView.showFailedApiModal(exception)
        }
    }

    inner class ReadNewSyohinSubscriber : DisposableSingleObserver<StoreReadNewSyohinModel>() {
        override fun onSuccess(t: StoreReadNewSyohinModel) {
            handleReadNewSyohinSuccess(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, exception.toString())
            storeCategoryListView.showFailedApiModal(exception)
        }
    }

    /**
     * Carries which lookup it answers, so one subscriber class can serve both the postal-code step
     * and the message step.
     */
    inner class GetSystemDataSubscriber(val systemDataParams: SystemDataParams) : DisposableSingleObserver<SystemDataModel>() {
        override fun onSuccess(t: SystemDataModel) {
            handleGetSystemDataSuccess(t, systemDataParams)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name, exception.toString())
            storeCategoryListView.showFailedApiModal(exception)
        }
    }

    inner class LoginUserInfoSubscriber : DisposableSingleObserver<LoginUserAllInfo>() {
        override fun onSuccess(t: LoginUserAllInfo) {
            handleLoginUserInfoResponse(t)
        }

        /**
         * A user-info failure is only logged, so no error modal appears and the Hokkaido/Okinawa
         * lookup never starts.
         */
        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, e.message, e)
        }
    }

}
