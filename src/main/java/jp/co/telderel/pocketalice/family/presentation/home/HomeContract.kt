/*
 * Declares the home screen's contract as two nested interfaces. View holds the display operations:
 * pending views, notice and announcement dialogs, the top banner, images and the login transition.
 * Presenter holds data loading, invitation polling, stored dates and flags, and announcement
 * handling. View is typed as BaseView<Presenter>, which binds an implementing view to this
 * Presenter type. Several presenter members come as setter and getter pairs over the same stored
 * value, and polling is split into separate start and stop calls.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.annotation.SuppressLint

import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PhotoDataAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PointAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.model.privilege.DataOrderPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

/**
 * Nests both roles under one name, so implementations refer to them as HomeContract.View and
 * HomeContract.Presenter.
 */
interface HomeContract {
    /**
     * The default arguments declared here are isNewApprove = false for hidePendingView, and
     * latestDateTime = null with kbState = KbState.INVALID for goToLogin. They apply to every
     * call, because in Kotlin an overriding implementation cannot redeclare defaults and always
     * uses these. The two showNearnessAvailableExpiration overloads are chosen at compile time by
     * the argument's static type, either point or photo-data expiration information. The
     * CheckResult suppressions on reserve and displayImages only silence lint and do not change
     * runtime behaviour.
     */
    interface View : BaseView<Presenter> {
        /**
         * 招待状態をチェックするために招待情報を取得します。
         */
        fun getInvitationStatusList()

        /**
         * 招待情報に格納されている状態を見て、ペンディング表示を隠します。
         *
         * @param invitation 招待情報
         * @param isNewApprove 新たに承認されたかどうか
         * @return Unit
         */
        fun hidePendingView(invitation: List<Invitation>, isNewApprove: Boolean = false)

        /**
         * ペンディング表示を表示させます。
         *
         * @return Unit
         */
        fun showPendingView()

        /**
         * ログイン画面に戻るメソッドです。
         *
         * @return Unit
         */
        fun goToLogin(latestDateTime: Date? = null, kbState: KbState = KbState.INVALID)

        /**
         * SSOキーを使って処理を行います。
         *
         * @param ssoKey SSOキー
         * @return Unit
         */
        @SuppressLint("CheckResult")
        fun reserve(ssoKey: String?)

        /**
         * 画像を表示します。
         *
         * @param isShowDefaultImgs デフォルトの画像を表示するかどうか
         * @return Unit
         */
        @SuppressLint("CheckResult")
        fun displayImages(isShowDefaultImgs: Boolean)

        /**
         * 承認待ちの招待者数を表示します。
         *
         * @param pendingStateNum 承認待ちの人数
         */
        fun showWaitInviteeNotice(pendingStateNum: Int)

        /**
         * PileUpViewerのAdapterを設定します。
         */
        fun setPileUpViewerAdapter()

        /**
         * 年賀状の受付状況に応じてトップバナーを設定します。
         */
        fun setTopBanner(nengajoAcceptance: NengajoAcceptance)

        /**
         * API呼び出しに失敗した場合に呼び出します。
         */
        fun showFailedApiModal(exception: Throwable)

        /**
         * 承認通知のダイアログを表示します。
         */
        fun showApprovalNotificationDialog(date: Date, invitationList: List<Invitation>)

        /**
         * 拒否通知のダイアログを表示します。
         */
        fun showRejectionNotificationDialog(date: Date)

        /**
         * 家族共有の停止通知のダイアログを表示します。
         */
        fun showStopSharingNotificationDialog(date: Date)

        /**
         * 各種アナウンスダイアログ
         */
        fun showAnnouncesDialog(announces: List<AnnounceItem>)

        /**
         * 同意後の説明ダイアログを表示
         */
        fun showNextAfterAgreementExplanationDialog()

        /**
         * 年賀状機能の表示を設定します。
         *
         * @return Unit
         */
        fun setNengajoFeature(isAcceptingNengajo: Boolean)

        /**
         * 開封済みクーポンのダイアログを表示します。
         */
        fun showOpenedCouponDialog()

        /**
         * マイヒストリー特典のアナウンス
         */
        fun showMyHistoryPrivilegeDialog(privilegeCollection: PrivilegeCollection<MyHistoryPrivilege>)

        /**
         * データ注文特典のアナウンス
         */
        fun showDataOrderPrivilegeDialog(privilegeCollection: PrivilegeCollection<DataOrderPrivilege>)

        /**
         * ボーナスゲームのアナウンス
         */
        fun showBonusGameModal()

        /**
         * 有効ポイント期限のアナウンス
         */
        fun showNearnessAvailableExpiration(availableExpirationInformation: PointAvailableExpirationInformation)

        /**
         * 写真データ有効期限のアナウンス
         */
        fun showNearnessAvailableExpiration(availableExpirationInformation: PhotoDataAvailableExpirationInformation)

        /**
         * メンテナンスのお知らせ表示
         */
        fun showMaintenanceInfoDialog(maintenance: Maintenance)
    }

    /**
     * Stored values are reached through paired accessors: the approval, rejection and stop-sharing
     * dates, the agreement flag, and the notice-modal display date.
     * setNoticeModalLastDisplayedDate takes no date, unlike the other setters, so the
     * implementation supplies the value. getCurrentStatus may return null, so callers must handle
     * a missing saved status, while the date getters are declared non-null and
     * getNoticeModalLastDisplayedDate is nullable. loadHareImages returns an RxJava Single, which
     * the caller must subscribe to in order to get the slide list. registerAnnounce instead takes
     * a SingleObserver from the caller, which receives the Boolean result or an error through that
     * observer's callbacks.
     */
    interface Presenter : BasePresenter {
        /**
         * SSOキーを取得します。
         */
        fun getSsokey()

        /**
         * 一時保存用DBのIDを初期化します。
         */
        fun initialTempSaveDBID()

        /**
         * 初期データを読み込みます。
         */
        fun loadInitData()

        /**
         * 現在の状態を保存します。
         */
        fun saveCurrentStatus()

        /**
         * 保存された現在の状態を取得します。
         */
        fun getCurrentStatus(): Int?

        /**
         * 招待情報の一覧を取得します。
         *
         * @return Unit
         */
        fun getInvitationList()

        /**
         * 承諾状態のポップアップ表示を確認します。
         */
        fun checkApproveForPopup()

        /**
         * 拒否状態のポップアップ表示を確認します。
         */
        fun checkRejectForPopup()

        /**
         * 家族共有の停止のポップアップ表示を確認します。
         */
        fun checkStopSharingForPopup()

        /**
         * 年賀状の受付期間かをチェックします。
         */
        fun checkNengajoPeriod()

        /**
         * 承諾日時を保存します。
         *
         * @param date 承諾日時
         * @return Unit
         */
        fun setApprovalDate(date: Date)

        /**
         * 承諾日時を取得します。
         */
        fun getApprovalDate(): Date

        /**
         * 初回の承諾ではないかを取得します。
         *
         * @return Boolean
         */
        fun isNotFirstTimeApprove(): Boolean

        /**
         * 拒否日時を保存します。
         *
         * @param date 拒否日時
         * @return Unit
         */
        fun setRejectionDate(date: Date)

        /**
         * 拒否日時を取得します。
         */
        fun getRejectionDate(): Date

        /**
         * 家族共有の停止日時を保存します。
         *
         * @param date 停止日時
         * @return Unit
         */
        fun setStopSharingDate(date: Date)

        /**
         * 家族共有の停止日時を取得します。
         */
        fun getStopSharingDate(): Date

        /**
         * 画像表示用に画像のリストを取得します。
         */
        fun loadHareImages(): Single<List<HomeSliderUseCase.SlideImage>>

        /**
         * 招待状態のポーリングをスタートします。
         *
         * @return Unit
         */
        fun startInvitationListPoll()

        /**
         * 招待状態のポーリングを停止します。
         *
         * @return Unit
         */
        fun stopInvitationListPoll()

        /**
         * 承認待ちの招待者の人数を返します。
         */
        fun waitingInviteeNum(): Int


        /**
         * お知らせモーダルの最終表示日時を取得
         */
        fun getNoticeModalLastDisplayedDate(): Date?

        /**
         * お知らせモーダルの最終表示日時を保存
         */
        fun setNoticeModalLastDisplayedDate()

        /**
         * 同意フラグを保存
         */
        fun setAgreementFlag(flag: Boolean)

        /**
         * 同意フラグを確認する
         */
        fun checkAgreementFlag(): Boolean

        /**
         * 同意を登録
         */
        fun setAgreement()

        /**
         * アナウンス情報を取得
         */
        fun loadAnnounce()

        /**
         * アナウンスの最終取得日を保存
         */
        fun saveLastAnnounceGetDate()

        /**
         * ボーナスの最終取得日を保存
         */
        fun saveLastBonusGetDate()

        /**
         * アナウンスを既読
         */
        fun registerAnnounce(announceId: String, subscriber: SingleObserver<Boolean>)
    }
}
