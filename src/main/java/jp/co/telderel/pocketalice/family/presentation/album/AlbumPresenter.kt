/*
 * Presenter for the album screen that starts invitation-member, photo-history, hare-image, SSO-key
 * and thumbnail requests through the use cases, each with a DisposableSingleObserver whose
 * callbacks pass results or errors on to albumView. Most request methods add their observer to
 * disposableList before starting the request, so stop() can dispose any still pending and empty
 * the list. Member lists are reduced to KbState.USED entries, sorted by newest ymApproval first
 * and wrapped as InvitationMemberForAlbum before reaching the view. The remaining methods forward
 * directly to basePresenterUseCase, photoHistoryUseCase or invitationUseCase without subscribing.
 */
package jp.co.telderel.pocketalice.family.presentation.album

import android.util.Log
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase

/**
 * アルバム用 Presenter
 */
class AlbumPresenter @Inject constructor(
    val albumView: AlbumContract.View,
    val photoHistoryUseCase: PhotoHistoryUseCase,
    val storeUseCase: StoreUseCase,
    val hareImageUseCase: HareImageUseCase,
    private val invitationUseCase: InvitationUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
): AlbumContract.Presenter{

    /**
     * Collects the observers that the request methods create; entries are kept after their request
     * finishes and are removed only by stop().
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()

    /**
     * Subscriber の一括 add が出来る List<Disposable>用拡張関数。
     * @param disposables 通信 Subscriber
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable){
        // this.add(disposable) resolves to the list's own single-argument add, because a member
        // function wins over an extension, so this loop does not call itself; single-argument
        // calls elsewhere in the class also reach the member add.
        disposables.forEach { disposable ->
            this.add(disposable)
        }
    }

    /**
     * 全てのDisposableのdispose処理を行う
     */
    override fun stop() {
        // Disposing stops the callbacks of requests still in flight, so albumView receives no
        // result or error modal after stop().
        for (i in 0 until disposableList.size) {
            // 全ての通信に対して割り込みを行う
            disposableList[i].dispose()
        }
        // Clearing lets later requests start with an empty list instead of keeping the disposed
        // observers.
        disposableList.clear()
    }

    /**
     * 晴れ着画像関連の既存データを削除する
     * 1. 晴れ着画像を全削除
     * 2. 晴れ着画像の SharedPreference を削除
     */
    override fun deleteDataForHareImage(){
        // Images are removed first, then the stored hare-image preferences.
        basePresenterUseCase.removeAllHareImages()
        basePresenterUseCase.removeHareImagePref()
    }

    /**
     * 各々のご招待に関する晴れ着情報が更新されているかを確認する。
     */
    override fun checkHareImageUpdate(invitationList: List<Invitation>){
        // The result only decides whether the hare-image list uses its loading indicator; see
        // CheckHareImageUpdatedSubscriber.
        val subscriber = CheckHareImageUpdatedSubscriber()
        disposableList.add(subscriber)
        hareImageUseCase.checkHareImageUpdated(subscriber, invitationList)
    }

    /**
     * API 通信用のトークンを取得する。
     * @return token 秘密のキー
     */
    override fun getToken(): String = basePresenterUseCase.getToken()

    override fun getHareKigen(): Date = photoHistoryUseCase.getYmHareKigen()

    override fun getKaiinCd(): Long = photoHistoryUseCase.getKaiinCd()

    override fun start() {

    }

    /**
     * Passes through the use case's status, which may be null.
     */
    override fun getCurrentStatus(): Int? = invitationUseCase.status

    override fun getInvitationMemberList(invitation: Invitation?) {
        // The progress bar shown here is not hidden by this method's own callbacks;
        // CheckHareImageUpdatedSubscriber.onSuccess hides it.
        albumView.showLoadingProgressBar()

        val subscriber = object: DisposableSingleObserver<List<InvitationMemberInfo>>(){
            override fun onSuccess(t: List<InvitationMemberInfo>) {
                // The empty check runs on the unfiltered list, so when members exist but none is
                // USED, the view gets an empty member list rather than the popup.
                if(t.isEmpty()){
                    albumView.emptyInvitationListPopup()
                }else{
                    // Example: A (USED, latest approval), B (not USED), C (USED, earlier approval)
                    // become [A, C], each wrapped as InvitationMemberForAlbum.
                    albumView.setInvitationMemberList(memberList = t.filter { invitationMember ->
                        invitationMember.kbState == KbState.USED
                    }.sortedByDescending { approvedInvitation ->
                        approvedInvitation.ymApproval
                    }.map { filteredInvitationMember ->
                        InvitationMemberForAlbum(filteredInvitationMember)
                    }, invitation = invitation)
                }
            }

            override fun onError(e: Throwable) {
                Log.e(this.javaClass.simpleName, "onError", e)
                albumView.showFailedApiModal(e)
            }
        }

        disposableList.add(subscriber)

        invitationUseCase.getAvailableInvitationMemberList(subscriber)
    }

    /*
        ご招待を選択した場合の処理。
     */
    override fun getInvitationMemberListForOnSelectedMember(selectedInvitation: Invitation) {
        // The observer keeps the selected invitation so its onSuccess can decide between the
        // stop-sharing notification and the plain list.
        val subscriber = InvitationMemberListForOnSelectedMemberSubscriber(selectedInvitation)

        disposableList.add(subscriber)

        // Unlike getInvitationMemberList, this path shows no progress bar and calls the use case's
        // getInvitationMemberList rather than getAvailableInvitationMemberList.
        invitationUseCase.getInvitationMemberList(subscriber)
    }

    override fun getSatueiList(pageNum: Int, rowNumPerPage: Int, kbSort: SortDirection, invitation: Invitation?) {
        // Paging and sort values go through unchanged; only flOrder is fixed to FetchType.ALL.
        val subscriber = GetSatueiListSubscriber()

        disposableList.add(subscriber)

        // 写真履歴一覧を取得するAPIを呼び出す。
        photoHistoryUseCase.getSatueiList(
            pageNum = pageNum,
            rowNumPerPage = rowNumPerPage,
            kbSort = kbSort,
            flOrder = FetchType.ALL,
            invitation = invitation,
            subscriber = subscriber
        )
    }

    override fun getHareImageList(specifyingDataList: List<DataSpecifyingHareImage>, invitation: Invitation?) {
        val subscriber = GetHareImageListSubscriber()

        disposableList.add(subscriber)

        // cdInvitation is null when no invitation is given.
        photoHistoryUseCase.getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(specifyingDataList, subscriber, cdInvitation = invitation?.cdInvitation)
    }

    override fun getSsokey(){
        val subscriber = GetSsokeySubscriber()

        disposableList.add(subscriber)

        photoHistoryUseCase.getSsokey(subscriber)
    }

    /**
     * Returns null on both branches, so the caller cannot dispose this request by itself; its
     * observer is reachable only through disposableList and stop().
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if(id != null) {
            val subscriber = GetThumbnailImageSubscriber(imageView)
            disposableList.add(subscriber)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, subscriber)
        }
        else {
            // With no id, the bitmap is cleared and no request is made.
            imageView.setImageBitmap(null)
        }
        return null
    }

    /**
     * 晴れ着画像サムネイルを取得し、その Subscriber を返す
     * @return サムネイル取得用 Subscriber。[id] が null の場合は null
     */
    fun getThumbnailImageSubscriber(id: String?, imageView: ImageView): Disposable? {
        // Same request as loadThumbnailImage, but the observer is returned so the caller can
        // dispose this single load; it is also in disposableList for stop().
        return if(id != null) {
            val subscriber = GetThumbnailImageSubscriber(imageView)
            disposableList.add(subscriber)
            hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, subscriber)
            subscriber
        }
        else {
            imageView.setImageBitmap(null)
            null
        }
    }

    /**
     * [selectedInvitation] ご招待を選択した場合の処理。
     * [selectedInvitation]: 選択された Invitation オブジェクト
     */
    inner class InvitationMemberListForOnSelectedMemberSubscriber(private val selectedInvitation: Invitation): DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(t: List<InvitationMemberInfo>) {
            // The dialog decision uses the full member list, before the USED filter below.
            val isShowInvitationMemberStopSharingNotificationDialog =
                 invitationUseCase.shouldDisplayInvitedMemberStopSharingNotificationDialog(t, selectedInvitation)

            val filteredInvitationMemberList = t.filter { invitationMember ->
                invitationMember.kbState == KbState.USED
            }.sortedByDescending { approvedInvitation ->
                approvedInvitation.ymApproval
            }.map { filteredInvitationMember ->
                InvitationMemberForAlbum(filteredInvitationMember)
            }

            // The view gets either the stop-sharing notification or the member list with the
            // selected invitation, never both.
            if(isShowInvitationMemberStopSharingNotificationDialog){
                albumView.showStopSharingNotification(filteredInvitationMemberList)
            }else{
                albumView.setInvitationMemberList(filteredInvitationMemberList, selectedInvitation)
            }
        }

        override fun onError(e: Throwable) {
            albumView.showFailedApiModal(e)
            Log.e(this::class.simpleName, e.message, e)
        }
    }

    /**
     * 晴れ着画像一覧に関する各種ダウンロード処理の事前準備の結果を取得するSubscriber
     */
    inner class CheckHareImageUpdatedSubscriber: DisposableSingleObserver<List<HareImageDownloadInfo>>(){
        override fun onSuccess(t: List<HareImageDownloadInfo>) {
            Log.d(this::class.simpleName, t.toString())
            /*
                ローディングアイコンを解除する。
             */
            albumView.hideLoadingProgressBar()

            // True when at least one entry has isUpdate() or a non-empty additionalCdKokyakuList;
            // e.g. one entry with isUpdate() false but one additional cdKokyaku still passes false
            // to shouldUseLoadingIndicator.
            if(!t.filter {
                    it.isUpdate() || it.additionalCdKokyakuList.isNotEmpty()
                }.isEmpty()){
                // 更新対象がある場合は晴れ着画像一覧のローディングインジケーターを使用しない。
                albumView.shouldUseLoadingIndicator(false)
            }else{
                // 更新対象がない場合は晴れ着画像一覧のローディングインジケーターを使用する。
                albumView.shouldUseLoadingIndicator(true)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)

            albumView.showFailedApiModal(e)
        }
    }

    /**
     * 写真履歴一覧取得 API に対して Subscribe する Observable の Observer
     */
    inner class GetSatueiListSubscriber: DisposableSingleObserver<PhotoHistoryModel>() {
        override fun onSuccess(t: PhotoHistoryModel) {
            Log.d(javaClass.name, t.toString())
            // The photo-history model goes to the view unchanged.
            this@AlbumPresenter.albumView.savePhotoHistoryModel(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
            this@AlbumPresenter.albumView.showFailedApiModal(e)
        }
    }

    /**
     * 晴れ着画像一覧GET APIのリクエスト結果を処理するSubscriberオブジェクト
     */
    inner class GetHareImageListSubscriber: DisposableSingleObserver<List<HareImage>>(){
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.name, "onSuccess")
            // Each image is mapped through removeImageData() and the mapped list, not the received
            // one, is saved.
            this@AlbumPresenter.albumView.saveHareImageList(t.map {
                it.removeImageData()
            })
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, "onError", e)
            this@AlbumPresenter.albumView.showFailedApiModal(e)
        }
    }

    /**
     * SSOキー取得APIに対して Subscribe する Observable の Observer
     */
    inner class GetSsokeySubscriber: DisposableSingleObserver<GetSsokeyResult>() {
        override fun onSuccess(t: GetSsokeyResult) {
            Log.d(javaClass.name, t.toString())
            // Only ssoKey from the result reaches the view.
            this@AlbumPresenter.albumView.reserve(t.ssoKey)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
            this@AlbumPresenter.albumView.showFailedApiModal(e)
        }
    }

    /**
     * 晴れ着画像サムネイル取得処理 Subscriber
     * @param imageView サムネイル画像を置換する ImageView
     */
    inner class GetThumbnailImageSubscriber(private val imageView: ImageView): DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.simpleName, "onSuccess")
            // The match is on imageView.tag, so if the view was tagged with another id before the
            // result arrived, nothing matches and the current bitmap stays; only the first
            // matching THUMBNAIL is used.
            t.find {
                it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag
            }?.let {
                imageView.setImageBitmap(it.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "onError", e)
            // Each failing thumbnail request opens its own error modal.
            this@AlbumPresenter.albumView.showFailedApiModal(e)
        }
    }
}
