/*
 * Presenter for the store photo-selection screen that passes requests to the use cases and sends
 * the results back to the view or straight into an ImageView. Before each asynchronous use-case
 * call, its observer is added to disposableList, and stop() disposes and clears every entry, so
 * stop must be called when the screen goes away to cancel pending callbacks. Direction lists,
 * pattern matching, the cart model and the history privilege are synchronous pass-throughs. Image
 * observers only log errors, while the list, invitation and update-check subscribers show an
 * API-failure modal through the view.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log
import android.view.View
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import javax.inject.Inject

/**
 * 写真選択Presenter
 */

class StorePhotoSelectPresenter @Inject constructor(private val invitationUseCase: InvitationUseCase,
                                                    private val storePhotoSelectView: StorePhotoSelectContract.View,
                                                    private val storeUseCase: StoreUseCase,
                                                    private val hareImageUseCase: HareImageUseCase,
                                                    private val photoHistoryUseCase: PhotoHistoryUseCase,
                                                    override val basePresenterUseCase: BasePresenterUseCase,
                                                    private val myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
                                                    private val photoSelectUseCase:PhotoSelectUseCase) : StorePhotoSelectContract.Presenter {

    /** 商品コード */
    var cdSyohin: String? = null

    /** 購読用のリスト */
    private val disposableList = mutableListOf<Disposable>()

    /**
     * Registers several disposables in one call. Single-argument calls such as
     * disposableList.add(subscriber) still resolve to the list's own add, because a member
     * function takes precedence over an extension.
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        disposables.map { add(it) }
    }

    override fun start() {

    }

    /**
     * Disposing stops pending observers from touching the view or ImageViews after the screen
     * stops. Clearing keeps the list from holding dead observers, so later calls start with an
     * empty list.
     */
    override fun stop() {
        disposableList.forEach { it.dispose() }
        disposableList.clear()
    }

    /**
     * The caller's observer is registered here so stop() can cancel it. cdSize is forwarded only
     * when the current product flow is a postcard; a null flow or any other product uses the
     * overload that takes only the product code.
     */
    override fun getItemPage(cdSyohin: Int, cdSize: Int?, subscriber: DisposableSingleObserver<StoreItemPageModel>) {
        disposableList.add(subscriber)

        // はがきの場合のみサイズを指定する
        if (storeUseCase.registerStoreProductFlow?.isPostCard == true) {
            // サイズ指定あり版
            storeUseCase.getItemPage(cdSyohin, subscriber, cdSize)
        } else {
            // 商品コード指定版
            storeUseCase.getItemPage(cdSyohin = cdSyohin, subscriber = subscriber)
        }
    }

    /**
     * The use case receives null as its second argument, so the direction list is derived only
     * from the page number and mCdKoma.
     */
    override fun getDirectionList(noPage: Int, mCdKoma: Int): List<Pair<Int, ImageDirectionType>> {
        return photoSelectUseCase.getDirectionList(noPage, null, mCdKoma)
    }

    override fun getMatchingPatternList(
        directionList: List<Pair<Int, ImageDirectionType>>,
        mPatternList: List<StoreItemPagePagePtnModel>
    ): List<StoreItemPagePagePtnModel> {
        return photoSelectUseCase.getMatchingPatternList(
            directionList = directionList,
            patternList = mPatternList
        )
    }

    override fun getAllThumbnailsWithoutImage(subscriber: DisposableSingleObserver<List<HareImage>>) {
        disposableList.add(subscriber)
        hareImageUseCase.getAllThumbnailsWithoutImage(subscriber)
    }

    /**
     * The result is applied only if a returned thumbnail's id equals imageView.tag, so the caller
     * must set the tag to pictureId before calling.
     */
    override fun getThumbnail(pictureId: String, imageView: ImageView) {
        val subscriber = GetThumbnailImageSubscriber(imageView = imageView)
        disposableList.add(subscriber)
        hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(pictureId, subscriber)
    }

    override fun getPreview(pictureId: String, imageView: ImageView) {
        val subscriber = GetPreviewImageSubscriber(imageView = imageView)
        disposableList.add(subscriber)
        hareImageUseCase.getPreviewHareImageFromThumbnailPictureId(hareImageId = pictureId, subscriber = subscriber)
    }

    /**
     * Returns whatever cart model the store use case currently holds, which is null when none is
     * set.
     */
    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    /**
     * Results go to the view through GetThumbnailsHareImageSubscriber, the same path that
     * getThumbnailsWithoutImageByInvitation uses.
     */
    override fun getHareImageListByDataSpecifyingHareImage(dataSpecifyingHareImage: DataSpecifyingHareImage) {
        val subscriber = GetThumbnailsHareImageSubscriber()
        disposableList.add(subscriber)
        photoHistoryUseCase.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImage(dataSpecifyingHareImage).subscribe(subscriber)
    }

    /**
     * Returning the subscriber lets the caller dispose this single load, for example when the view
     * is rebound. For a null id, the image is cleared, nothing is registered and null is returned.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        return if (id != null) {
            val subscriber = GetThumbnailImageSubscriber(imageView)
            disposableList.add(subscriber)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, subscriber)
            subscriber
        } else {
            // 画像をクリア
            imageView.setImageBitmap(null)
            null
        }
    }

    /**
     * Synchronous: the privilege is read from the use case and handed to the view immediately.
     */
    override fun loadMyHistoryPhotoData() {
        val myHistoryPrivilege = myHistoryPhotoUseCase.myHistoryPrivilege
        storePhotoSelectView.setMyHistoryPrivilege(myHistoryPrivilege)
    }

    override fun getAvailableInvitationMembers() {
        val subscriber = GetAvailableInvitationMemberListSubscriber()
        disposableList.add(subscriber)

        invitationUseCase.getAvailableInvitationMemberList().subscribe(subscriber)
    }

    /**
     * The invitations are kept in the subscriber so they can be passed to the view together with
     * the update result.
     */
    override fun checkHareImageUpdate(invitations: List<Invitation>) {
        val subscriber = CheckHareImageUpdatedSubscriber(invitations = invitations)
        disposableList.add(subscriber)
        hareImageUseCase.checkHareImageUpdated(subscriber, invitations)
    }

    override fun getThumbnailsWithoutImageByInvitation(invitation: Invitation) {
        val subscriber = GetThumbnailsHareImageSubscriber()
        disposableList.add(subscriber)
        hareImageUseCase.getAllThumbnailsWithoutImageByInvitation(invitation).subscribe(subscriber)
    }

    /**
     * Picks the first THUMBNAIL whose id still equals the view's tag. If the tag changed while
     * loading, nothing matches and the bitmap is left as it is. Errors are only logged, so the
     * view keeps its previous image.
     */
    inner class GetThumbnailImageSubscriber(private val imageView: ImageView): DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.simpleName, ".onSuccess")
            t.firstOrNull {
                it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag
            }?.run {
                imageView.setImageBitmap(rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, e.toString())
        }
    }

    /**
     * The view is made visible only on success. On error it keeps its current visibility and the
     * failure is only logged.
     */
    inner class GetPreviewImageSubscriber(private val imageView: ImageView): DisposableSingleObserver<HareImage>() {
        override fun onSuccess(t: HareImage) {
            Log.d(javaClass.simpleName, ".onSuccess")
            imageView.setImageBitmap(t.rawData)
            imageView.visibility = View.VISIBLE
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, e.toString())
        }
    }

    /**
     * ご招待会員情報呼び出しSubscriber
     */
    inner class GetAvailableInvitationMemberListSubscriber : DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(availableInvitationMembers: List<InvitationMemberInfo>) {
            // Members are ordered by ymApproval from newest to oldest before being converted to
            // Invitation, so the view receives them in that order.
            val invitations = availableInvitationMembers.sortedByDescending { it.ymApproval }.map {
                Invitation(
                    cdInvitation = it.cdInvitation,
                    kjSei = it.kjSei,
                    kjMei = it.kjMei,
                    noTel1 = it.noTel1,
                    noTel2 = it.noTel2,
                    noTel3 = it.noTel3,
                    invitationKjSei = it.invitationKjSei,
                    invitationKjMei = it.invitationKjMei,
                    ymHareKigen = it.ymHareKigen)
            }
            storePhotoSelectView.updateInvitationMember(invitations)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoSelectView.showFailedApiModal(e)
        }
    }

    /**
     * はれの日イメージ更新有無を確認するSubscriber
     */
    inner class CheckHareImageUpdatedSubscriber(private val invitations: List<Invitation>): DisposableSingleObserver<List<HareImageDownloadInfo>>() {
        override fun onSuccess(t: List<HareImageDownloadInfo>) {
            Log.d(this::class.simpleName, t.toString())
            // Keeps entries that are updated or have additional customers, because filterNot of
            // (not updated and empty list) is the same as (updated or non-empty list). Example:
            // entries {isUpdate=false, list empty} and {isUpdate=true} leave one entry, so false
            // is passed.
            val filterHidden = t.filterNot {
                !it.isUpdate() && it.additionalCdKokyakuList.isEmpty()
            }
            if (filterHidden.isNotEmpty()) {
                // 更新または追加のお客様がいる場合
                storePhotoSelectView.startHareImageDownload(invitations, false)
            } else {
                // The second argument is true only when no entry is updated and none has
                // additional customers, including when the result list is empty.
                storePhotoSelectView.startHareImageDownload(invitations, true)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoSelectView.showFailedApiModal(e)
        }
    }

    /**
     * Shared by both thumbnail-list requests. It hands the images to the view unchanged, and an
     * error shows the API-failure modal.
     */
    inner class GetThumbnailsHareImageSubscriber: DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            storePhotoSelectView.getThumbnailsHareImage(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            storePhotoSelectView.showFailedApiModal(e)
        }

    }
}
