package jp.co.telderel.pocketalice.family.presentation.album

import java.util.Date

import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoHistoryModel
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.ThumbnailLoadablePresenter

/**
 * Holds no state of its own and only groups the View and Presenter interfaces of the album screen.
 */
class AlbumContract {

    /**
     * Binds the view to this contract's Presenter through BaseView. setInvitationMemberList
     * defaults invitation to null, which every implementation inherits.
     */
    interface View : BaseView<Presenter> {
        /**
         * SSOキーを使って予約へ進む
         *
         */
        fun reserve(ssoKey: String?)

        /**
         * ローディングインジケーターのオン・オフ
         *
         * @param shouldUse trueでローディングインジケーターを表示、falseで非表示
         *
         */
        fun shouldUseLoadingIndicator(shouldUse: Boolean)

        /**
         * ハレカメ画像リストを保存
         *
         * @param hareImageList ハレカメ画像のリスト
         *
         */
        fun saveHareImageList(hareImageList: List<HareImage>)

        /**
         * Separate from shouldUseLoadingIndicator, so callers pair it with hideLoadingProgressBar
         * themselves.
         */
        fun showLoadingProgressBar()

        /**
         * @param memberList 招待者メンバーのリスト
         * @param invitation 選択された招待者 未選択時はnull
         *
         */
        fun setInvitationMemberList(memberList: List<InvitationMemberForAlbum>, invitation: Invitation? = null)

        /**
         * PhotoHistoryModelを保存
         */
        fun savePhotoHistoryModel(photoHistoryModel: PhotoHistoryModel)

        /**
         * Takes no message or callback, unlike showEmptyInviteesPopup, so its content is fixed by
         * the implementation.
         */
        fun emptyInvitationListPopup()

        /**
         * 共有終了時に表示するモーダル
         *
         * @param invitationMemberList 共有終了の招待者
         *
         */
        fun showStopSharingNotification(invitationMemberList: List<InvitationMemberForAlbum>)

        fun hideLoadingProgressBar()

        /**
         * 招待者が空の時のポップアップ表示
         *
         * @param message モーダルに表示する文言
         * @param onClickFun ボタンを押下した際に行う処理
         */
        fun showEmptyInviteesPopup(message: String, onClickFun: () -> Unit)

        /**
         * 通信に失敗した際に表示するモーダル
         *
         */
        fun showFailedApiModal(exception: Throwable)
    }

    /**
     * Implementations also supply loadThumbnailImage, whose returned Disposable lets the caller
     * cancel a pending load. Defaults declared here, such as invitation = null on
     * getInvitationMemberList, carry over to implementations, because Kotlin does not let an
     * override redeclare them. getSatueiList and getHareImageList take a non-null Invitation, so a
     * selected invitee must exist before either is called.
     */
    interface Presenter : ThumbnailLoadablePresenter {
        /**
         * SSOキー取得
         *
         */
        fun getSsokey()

        /**
         * ハレキゲンを取得
         *
         * @return ハレキゲン
         *
         */
        fun getHareKigen(): Date

        /**
         * 会員コード取得
         *
         * @return 会員コード
         */
        fun getKaiinCd(): Long

        /**
         * トークン取得
         *
         * @return トークン
         */
        fun getToken(): String

        /**
         * 撮影リスト取得
         *
         * @param pageNum ページ番号
         * @param rowNumPerPage 1ページあたりの件数
         * @param kbSort ソート順
         * @param invitation 選択中の招待者
         *
         */
        fun getSatueiList(pageNum: Int, rowNumPerPage: Int, kbSort: SortDirection, invitation: Invitation?)

        /**
         * ハレカメ画像リスト取得
         *
         * @param specifyingDataList データを取ってくるハレカメリスト
         * @param invitation 選択中の招待者
         */
        fun getHareImageList(specifyingDataList: List<DataSpecifyingHareImage>, invitation: Invitation?)

        /**
         * 招待者メンバーリストを取得
         *
         * @param invitation 選択中の招待者
         *
         */
        fun getInvitationMemberList(invitation: Invitation? = null)

        /**
         * ハレカメ画像の更新を確認
         *
         * @param invitationList 招待リスト
         *
         */
        fun checkHareImageUpdate(invitationList: List<Invitation>)

        /**
         * ハレカメ用のデータを削除
         *
         */
        fun deleteDataForHareImage()

        /**
         * 現在のステータスを取得
         *
         * @return 現在のステータス
         *
         */
        fun getCurrentStatus(): Int?

        /**
         * 選択された招待者の招待者メンバーリストを取得
         *
         * @param selectedInvitation 選択された招待者
         *
         */
        fun getInvitationMemberListForOnSelectedMember(selectedInvitation: Invitation)
    }
}
