/*
 * Drives the home screen by firing requests through the use cases and turning each result into a
 * call on homeView. For each slot of the dialog order, a result either shows its dialog or, when
 * there is nothing to tell or the call fails, tells displayOrderManager to skip that slot. The
 * invitation list is filtered and sorted into the approval, rejection and stop-sharing fields.
 * Those fields decide the move to login or the pending and active views, and later feed the popup
 * checks. The popup checks therefore find nothing until a list fetch has succeeded, and stop()
 * empties the fields again. Every observer is kept in disposables so that stop() cancels whatever
 * is still running.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.os.Handler
import android.util.Log

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PhotoDataAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.information.expirationDate.PointAvailableExpirationInformation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbTaikai
import jp.co.telderel.pocketalice.family.domain.model.invitation.LastNotificationCheckTime
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DisplayOrder

/**
 * All results reach the UI only through homeView; the stored check dates, status and download
 * times live in sPrefRep and outlast this presenter.
 */
class HomePresenter @Inject
constructor(
    private val homeView: HomeContract.View,
    private val loginUseCase: LoginUseCase,
    private val hareImageUseCase: HareImageUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    private val maintenanceUseCase: MaintenanceUseCase,
    private val bonusGameUseCase: BonusGameUseCase,
    private val nengaUseCase: NengaUseCase,
    private val noticeModalUseCase: NoticeModalUseCase,
    private val displayOrderManager: DialogDisplayOrderManager,
    private val invitationUseCase: InvitationUseCase,
    private val homeSliderUseCase: HomeSliderUseCase,
    private val sPrefRep: SharedPreferencesRepository,
    private val announceUseCase: AnnounceUseCase,
    private val privilegeUseCase: PrivilegeUseCase,
    private val couponUseCase: CouponUseCase,
    private val smilePointUseCase: SmilePointUseCase,
    private val photoHistoryUseCase: PhotoHistoryUseCase
) : HomeContract.Presenter {

    // The sorted lists are emptied so that a popup check after stop shows nothing. clear()
    // disposes every observer but leaves the composite usable, so a later load can add new ones.
    override fun stop() {
        sortedListApproval = listOf()
        sortedListReject = listOf()
        sortedListStopShare = listOf()
        disposables.clear()
    }

    override fun getSsokey() {

    }

    // True only when the stored approval check date is later than DateUtil.minDate(); a stored
    // date equal to minDate counts as a first time.
    override fun isNotFirstTimeApprove(): Boolean {
        val date = sPrefRep.lastCheckApprovalTime.date
        return date > DateUtil.minDate()
    }

    // Asks for HARE_IMAGES_LOAD_NUM (5) random images and hands that list to homeSliderUseCase,
    // which may add the nengajo feature image; nothing is subscribed here, so the caller starts
    // the work.
    override fun loadHareImages(): Single<List<HomeSliderUseCase.SlideImage>> =
        hareImageUseCase.getImagesRandom(HARE_IMAGES_LOAD_NUM)
            .flatMap(homeSliderUseCase::concatNengajoFeatureImageIfNeeded)

    // Maintenance comes first: its subscriber either shows the dialog or skips the slot and asks
    // the view for the invitation status list. The observer is registered before the call so that
    // stop() can cancel it.
    override fun loadInitData() {
        val subscriber = GetMaintenanceInfoSubscriber()
        disposables.addAll(subscriber)
        maintenanceUseCase.getMaintenanceInfo(subscriber)
    }

    // The announce check, the bonus game check and the notices are started one after another
    // without waiting, so their results may arrive in any order.
    override fun loadAnnounce() {
        val observer = GetIsNeedShowAnnounceModal()
        disposables.addAll(observer)
        announceUseCase.getIsNeedCheckAndShowAnnounceModal(observer)
        // The bonus game takes the next slot of the dialog order, so it is checked here too.
        val bonusGameObserver = GetIsNeedShowBonusGameModal()
        disposables.addAll(bonusGameObserver)
        bonusGameUseCase.getIsNeedShowBonusGameModal(bonusGameObserver)
        // So are the notices and privileges that take the slots after it.
        loadNotices()
    }

    /**
     * Each notice of the dialog order after the bonus game is shown when there is something to
     * tell, else its slot is skipped, so that the order reaches its end.
     */
    private fun loadNotices() {
        // Points that lapse at their deadline.
        smilePointUseCase.fetchSmilePoint(notice(DisplayOrder.POINT_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
            { it.deadLinePoint > 0 && it.ymKigen != null },
            { homeView.showNearnessAvailableExpiration(PointAvailableExpirationInformation(it.ymKigen!!, it.deadLinePoint)) }))
        // The photo data's deadline, within the days before it in which it can be extended (the
        // ini value the photo history's extend button also follows).
        photoHistoryUseCase.getIniYakimashiExtendBeforeDays(notice(DisplayOrder.PHOTO_DATA_AVAILABLE_EXPIRATION_INFORMATION_DIALOG,
            { DateUtil.diffDaysFromNow(basePresenterUseCase.getYmHareKigen()) in 0..(it.toIntOrNull() ?: 0) },
            { homeView.showNearnessAvailableExpiration(PhotoDataAvailableExpirationInformation(basePresenterUseCase.getYmHareKigen())) }))
        // A Maybe is used here, so an empty result arrives as onComplete and skips the coupon slot
        // instead of showing the dialog.
        couponUseCase.openCoupon(OpenCouponObserver().also { disposables.add(it) })
        // A privilege dialog is shown only when the returned list reports an available privilege;
        // otherwise NoticeSubscriber skips the slot.
        privilegeUseCase.getMyHistoryPrivilegeList(notice(DisplayOrder.PRIVILEGE_DIALOG_FOR_MY_HISTORY,
            { it.isExistAvailablePrivilege }, homeView::showMyHistoryPrivilegeDialog))
        // Accepted privileges come first in the collection, so the dialog tells of one of them.
        privilegeUseCase.getDataOrderPrivilegeList(notice(DisplayOrder.PRIVILEGE_DIALOG_FOR_DATA_ORDER,
            { it.isExistAvailablePrivilege }, homeView::showDataOrderPrivilegeDialog))
    }

    // Builds the subscriber and registers it in disposables in one step, returning it so it can be
    // passed straight to a use case. Example: the point notice skips its slot when deadLinePoint
    // is 0 or ymKigen is null. For the photo notice, an ini value that isn't an Int counts as 0,
    // so it then shows only when the day difference is exactly 0.
    private fun <T : Any> notice(order: DisplayOrder, toTell: (T) -> Boolean, show: (T) -> Unit) =
        NoticeSubscriber(order, toTell, show).also { disposables.add(it) }

    // Only the local flag is stored here; the server side is told through setAgreement.
    override fun setAgreementFlag(flag: Boolean) {
        sPrefRep.agreementFlag = flag
    }

    // On completion the view moves on from the agreement explanation; on failure the error is
    // logged and the failed API modal is shown. The local agreement flag isn't touched in either
    // case.
    override fun setAgreement() {

        val observer = object : DisposableCompletableObserver() {
            override fun onComplete() {
                homeView.showNextAfterAgreementExplanationDialog()
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                homeView.showFailedApiModal(e)
            }

        }
        disposables.add(observer)
        loginUseCase.postAgreement(observer)
    }

    override fun checkAgreementFlag(): Boolean {
        return sPrefRep.agreementFlag
    }

    // Holds every observer started by this presenter; stop() clears it.
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun MutableList<Disposable>.add(vararg diposables: Disposable) {
        diposables.forEach(::add)
    }


    //招待状態
    private var waitingInviteeNum = 0
    // Starts from the persisted status, or UNUSED when none is stored. handleInvListResponse may
    // raise it to USED or PENDING, and saveCurrentStatus writes it back.
    private var status: Int = sPrefRep.invitationStatus ?: KbState.UNUSED.value
    //招待一覧リスト（更新がある場合のみ）
    private var sortedListApproval: List<InvitationMemberInfo> = listOf()
    private var sortedListReject: List<InvitationMemberInfo> = listOf()
    private var sortedListStopShare: List<InvitationMemberInfo> = listOf()

    // Also the target of the delayed poll in startInvitationListPoll.
    override fun getInvitationList() {
        val subscriber = GetInvitationListSubscriber()
        disposables.add(subscriber)
        invitationUseCase.getInvitationListForTop(subscriber)
    }

    // A failure is only logged: no dialog, no navigation, and the sorted lists keep their previous
    // contents.
    inner class GetInvitationListSubscriber :
        DisposableSingleObserver<List<InvitationMemberInfo>>() {
        override fun onSuccess(t: List<InvitationMemberInfo>) {
            handleInvListResponse(t)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, e.toString())
        }
    }

    /**
     * 成功した場合の処理
     */
    private fun handleInvListResponse(invListInfo: List<InvitationMemberInfo>) {
        //招待状態：利用中、承諾待ち判定
        val invListInfoWithKbStateUsedAndPending =
            invListInfo.filter { it.kbState == KbState.USED || it.kbState == KbState.PENDING }
        //3年経過してないもの
        val invListInfoWithPeriodAndKbState =
            invListInfoWithKbStateUsedAndPending.filter { !it.isPastThreeYears() }
        //利用中、承諾待ち、3年経過前
        val invListInfoWithPeriod =
            invListInfoWithPeriodAndKbState.filter { it.kbTaikai == KbTaikai.VALID }
        //全数
        val invListInfoAll = invListInfo.filter { it.kbTaikai == KbTaikai.VALID }
        // Approvals are kept only when USED, within the period (not past three years, kbTaikai
        // VALID) and later than the stored approval check date, newest first. Example: a check
        // date of the 1st with approvals on the 3rd and the 10th gives [10th, 3rd], so [0] is the
        // latest.
        sortedListApproval =
            invListInfoWithPeriod
                .filter { it.kbState == KbState.USED && getApprovalDate() < it.ymApproval }
                .sortedByDescending { it.ymApproval }
        // Rejections come from every VALID entry, without the three-year filter, and only those
        // after the stored rejection check date count, newest first.
        sortedListReject =
            invListInfoAll
                .filter {
                    it.kbState == KbState.DENIED_BEFORE_APPROVAL && getRejectionDate() < it.ymHinin
                }.sortedByDescending { it.ymHinin }

        // Stop-sharing entries use the same date rule but also drop those past three years.
        sortedListStopShare =
            invListInfoAll
                .filter {
                    it.kbState == KbState.DENIED_AFTER_APPROVAL && getStopSharingDate() < it.ymHinin
                }
                .filter { !it.isPastThreeYears() }
                .sortedByDescending { it.ymHinin }
        // With no usable invitation left, the user is sent to login. A rejection before approval
        // wins over a stop of sharing, and the newest ymHinin (or minDate when it is null) is
        // passed along.
        if (invListInfoWithPeriod.isEmpty()) {
            when {
                //ここの不合格リストは、招待承認されたことないやつを対象
                sortedListReject.isNotEmpty() ->
                    homeView.goToLogin(
                            //遷移用正規リストの一番上の辞退日を渡す
                        sortedListReject[0].ymHinin ?: DateUtil.minDate(),
                        KbState.DENIED_BEFORE_APPROVAL
                        )
                sortedListStopShare.isNotEmpty() ->
                    homeView.goToLogin(
                        sortedListStopShare[0].ymHinin ?: DateUtil.minDate(),
                        KbState.DENIED_AFTER_APPROVAL
                    )
                else -> homeView.goToLogin()
            }
        } else {
            //不合格リストに居る人のプリファレンスから、ハレ画像の取得日を削除する。
            if (sortedListReject.isNotEmpty()) {
                // Each stored entry starts with an invitation code before its first ":". For each
                // rejected inviter, the first entry with that code is removed. Example: {"A1:x",
                // "B2:y"} with rejection A1 becomes {"B2:y"}. The set is written only when
                // something was removed.
                val allSet = sPrefRep.lastHareDownloadTimeInviter
                var rejectInviters: Set<String> = allSet
                sortedListReject.forEach { reject: InvitationMemberInfo ->
                    val inviv = allSet.firstOrNull {
                        it.split(":")[0] == reject.cdInvitation
                    }
                    if (inviv != null) rejectInviters = rejectInviters.minus(inviv)
                }
                if (rejectInviters != allSet) {
                    sPrefRep.lastHareDownloadTimeInviter = rejectInviters
                }
            }
            //退会リストに居る人のプリファレンスから、ハレ画像の取得日を削除する。
            if (sortedListStopShare.isNotEmpty()) {
                // The set is read again here, so any removal just made for rejections is kept.
                val allSet = sPrefRep.lastHareDownloadTimeInviter
                var stopShareInviters: Set<String> = allSet
                sortedListStopShare.forEach { reject: InvitationMemberInfo ->
                    val inviv = allSet.firstOrNull {
                        it.split(":")[0] == reject.cdInvitation
                    }
                    if (inviv != null) stopShareInviters = stopShareInviters.minus(inviv)
                }
                if (stopShareInviters != allSet) {
                    sPrefRep.lastHareDownloadTimeInviter = stopShareInviters
                }
            }
            //申請者
            if (sortedListApproval.isNotEmpty()) {
                // The return below means that, when there are new approvals, the active and
                // pending handling further down is skipped for this response.
                waitingInviteeNum = getWaitingInvitee(invListInfoWithPeriod)
                //利用中フラグを立てる
                status = KbState.USED.value
                val invitationInfo = sortedListApproval[0]
                val lastDate = sPrefRep.lastHareDownloadTime
                // With a stored download time, the approval popup check runs. Without one, the
                // newest approval date is stored as already checked, and the approved members are
                // given to hidePendingView with true.
                if (!lastDate.isNullOrEmpty()) {
                    //申請者がいて、程よい日付があるときは日付チェックダイアログ出す
                    checkApproveForPopup()
                } else {
                    val approvalDate = invitationInfo.ymApproval
                    if (approvalDate != null){
                        sPrefRep.lastCheckApprovalTime = LastNotificationCheckTime.of(approvalDate)
                    }
                    homeView.hidePendingView(sortedListApproval.map { InvitationMemberForTop(it).invitation }, true)
                }
                return
            }
            //有効期限内利用中があれば表示
            val activeList = invListInfoWithPeriod
                .filter { it.kbState == KbState.USED }
                .sortedByDescending { it.ymApproval }
            // This branch has no return, so the pending count below is still handled after the
            // active members are shown.
            if (activeList.isNotEmpty()) {
                waitingInviteeNum = getWaitingInvitee(invListInfoWithPeriod)
                status = KbState.USED.value
                //３年以内でタイムアップしてないものあるかチェック、１つでもあるなら存在してるとして、viewに渡す
                val activeListWithNoDate =
                    activeList.filter { !it.isExpired }
                // Active members are shown if at least one is not expired; when all are expired,
                // the hare image data is removed and an empty list is passed.
                if (activeListWithNoDate.isNotEmpty()) {
                    homeView.hidePendingView(activeList.map { InvitationMemberForTop(it).invitation })
                } else {
                    //全部対象外なので、今の所属者ないよって空List渡す。
                    deleteDataForHareImage()
                    homeView.hidePendingView(listOf())
                }
            }
            // The list is non-empty here, so the counts are equal only when every entry is
            // pending. Example: 2 pending out of 2 sets PENDING; 1 used and 2 pending keeps USED.
            val countPending = invListInfoWithPeriod.count { it.kbState == KbState.PENDING }
            if (countPending == invListInfoWithPeriod.size) {
                status = KbState.PENDING.value
            }
            //承諾待ちがあれば表示
            if (countPending > 0) {
                // The hare image data is removed whenever any invitation is pending, even next to
                // active ones.
                deleteDataForHareImage()
                // UNUSED becomes PENDING, but USED stays. With 1 used and 2 pending, no pending
                // view is shown, yet the notice still reports 2.
                if (status == KbState.UNUSED.value) {
                    status = KbState.PENDING.value
                }
                if (status == KbState.PENDING.value) {
                    homeView.showPendingView()
                }
                homeView.showWaitInviteeNotice(countPending)
            }
        }
    }

    // Removes the stored hare images and then their preference entries through
    // basePresenterUseCase.
    private fun deleteDataForHareImage() {
        basePresenterUseCase.removeAllHareImages()
        basePresenterUseCase.removeHareImagePref()
    }


    // Counts only PENDING entries of the in-period list that was passed in.
    private fun getWaitingInvitee(list: List<InvitationMemberInfo>): Int =
        list.count { it.kbState == KbState.PENDING }

    override fun waitingInviteeNum(): Int = waitingInviteeNum

    // Persists the in-memory status; getCurrentStatus below reads invitationUseCase.status instead
    // of this field.
    override fun saveCurrentStatus() {
        sPrefRep.invitationStatus = status
    }

    override fun getCurrentStatus(): Int? = invitationUseCase.status

    // Schedules a single getInvitationList after POLLING_DELAY (10 000 ms) on handler's thread;
    // the fetch doesn't schedule another one, so each further poll needs another call.
    override fun startInvitationListPoll() {
        handler.postDelayed({ getInvitationList() }, POLLING_DELAY)
    }

    override fun stopInvitationListPoll() {
        handler.removeMessages(0)
    }

    // Handler() with no argument binds to the Looper of the constructing thread, so the presenter
    // must be built on a thread that has one, and the polled fetches run there.
    private val handler: Handler = Handler()

    // The three setters store the date as the last checked one; the next list fetch then filters
    // out entries at or before it.
    override fun setApprovalDate(date: Date) {
        sPrefRep.lastCheckApprovalTime = LastNotificationCheckTime.of(date)
    }

    override fun setRejectionDate(date: Date) {
        sPrefRep.lastCheckRejectionTime = LastNotificationCheckTime.of(date)
    }

    override fun setStopSharingDate(date: Date) {
        sPrefRep.lastCheckStopSharingTime = LastNotificationCheckTime.of(date)
    }

    override fun getApprovalDate(): Date = sPrefRep.lastCheckApprovalTime.date

    override fun getRejectionDate(): Date = sPrefRep.lastCheckRejectionTime.date

    override fun getStopSharingDate(): Date = sPrefRep.lastCheckStopSharingTime.date

    // Works on sortedListApproval from the last successful fetch; a null ymApproval is replaced by
    // the current Date in both the comparison and the dialog.
    override fun checkApproveForPopup() {
        //通知一覧の1番最新
        if (sortedListApproval.isNotEmpty()) {
            val item = sortedListApproval[0]
            //あらかじめとられている承認日付
            val approvalPrefDate = sPrefRep.lastCheckApprovalTime
            val currentDate = approvalPrefDate.date
            //承認日が削除日以降の時だけ通知を表示する。
            if (DateUtil.after(currentDate, LastNotificationCheckTime.of(item.ymApproval ?: Date()).date)) {
                //承認日が存在する前提
                val date = item.ymApproval ?: Date()
                homeView.showApprovalNotificationDialog(date, sortedListApproval.map { InvitationMemberForTop(it).invitation })
            }
        }
    }

    // Starts a chain: rejection, then stop sharing, then displayImages. Each step returns after
    // showing its dialog, so at most one dialog appears per call.
    override fun checkRejectForPopup() {
        if (sortedListReject.isNotEmpty()) {
            val item = sortedListReject[0]
            if (item.ymHinin != null) {
                //あらかじめとられている必要性日付
                val rejectPrefDate = sPrefRep.lastCheckRejectionTime
                val currentDate = rejectPrefDate.date
                //辞退日が削除日以降の時だけ通知を表示する。
                if (DateUtil.after(currentDate, LastNotificationCheckTime.of(item.ymHinin!!).date)) {
                    homeView.showRejectionNotificationDialog(item.ymHinin!!)
                    return
                }
            }
        }

        checkStopSharingForPopup()
    }


    // When no stop-sharing dialog is due, the chain ends by showing images, passing true unless
    // status is USED.
    override fun checkStopSharingForPopup() {
        if (sortedListStopShare.isNotEmpty()) {
            val item = sortedListStopShare[0]
            if (item.ymHinin != null) {
                //あらかじめとられている必要性日付
                val stopSharingPrefDate = sPrefRep.lastCheckStopSharingTime
                val currentDate = stopSharingPrefDate.date
                //辞退日が削除日以降の時だけ通知を表示する。
                if (DateUtil.after(currentDate, LastNotificationCheckTime.of(item.ymHinin!!).date)) {
                    homeView.showStopSharingNotificationDialog(item.ymHinin!!)
                    return
                }
            }
        }
        homeView.displayImages(status != KbState.USED.value)
    }

    // The nengajo feature is turned on only for VALID_PERIOD, while the top banner receives
    // whichever acceptance value came back.
    override fun checkNengajoPeriod() {
        val subscriber = CheckNengajoAcceptanceSubscriber()
        disposables.add(subscriber)
        nengaUseCase.checkNengajoAcceptance(subscriber)
    }

    inner class CheckNengajoAcceptanceSubscriber :
        HomeGetDataSubscriber<NengajoAcceptance>() {
        override fun onSuccess(t: NengajoAcceptance) {
            homeView.setNengajoFeature(t == NengajoAcceptance.VALID_PERIOD)
            homeView.setTopBanner(t)
        }
    }


    override fun saveLastBonusGetDate() {
        bonusGameUseCase.saveLastBonusGetDate()
    }

    override fun setNoticeModalLastDisplayedDate() {
        noticeModalUseCase.setNoticeModalLastDisplayedDate()
    }

    override fun getNoticeModalLastDisplayedDate(): Date? =
        noticeModalUseCase.getNoticeModalLastDisplayedDate()

    override fun saveLastAnnounceGetDate() {
        announceUseCase.saveLastAnnounceGetDate()
    }

    override fun registerAnnounce(announceId: String, subscriber: SingleObserver<Boolean>) {
        announceUseCase.registerAnnounce(announceId, subscriber)
    }

    // The outcome is ignored, since both callbacks are empty; the observer is kept only so that
    // stop() can cancel it.
    override fun initialTempSaveDBID() {
        val dispose = object : DisposableCompletableObserver() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        }
        disposables.add(dispose)
        basePresenterUseCase.initialTempSaveId()
            .subscribe(dispose)
    }

    override fun start() {}

    // If the result can't be shown, or the call fails, the maintenance slot is skipped and the
    // view is asked for the invitation status list, so the flow goes on either way. On failure,
    // the superclass also shows the failed API modal.
    inner class GetMaintenanceInfoSubscriber : HomeGetDataSubscriber<Maintenance>() {

        override fun onSuccess(t: Maintenance) {
            if (t.canDisplayNotice) {
                homeView.showMaintenanceInfoDialog(t)
            } else {
                displayOrderManager.skipDialog(DisplayOrder.MAINTENANCE_DIALOG)
                homeView.getInvitationStatusList()
            }
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            displayOrderManager.skipDialog(DisplayOrder.MAINTENANCE_DIALOG)
            homeView.getInvitationStatusList()
        }
    }

    // Shared error handling: logs the error and shows the failed API modal. Subclasses that own a
    // dialog slot also skip it after calling super.
    abstract inner class HomeGetDataSubscriber<T> : DisposableSingleObserver<T>() {
        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), "onError", exception)
            homeView.showFailedApiModal(exception)
        }
    }

    // An empty announce list skips the slot, the same as a failed load.
    inner class AnnouncesSubscriber : HomeGetDataSubscriber<List<AnnounceItem>>() {
        override fun onSuccess(announces: List<AnnounceItem>) {
            if (announces.isNotEmpty()) {
                homeView.showAnnouncesDialog(announces)
            } else {
                displayOrderManager.skipDialog(DisplayOrder.ANNOUNCE_DIALOG)
            }
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            displayOrderManager.skipDialog(DisplayOrder.ANNOUNCE_DIALOG)
        }
    }

    // The check and the load are two steps: only a true answer starts loadAnnounce, with a new
    // AnnouncesSubscriber kept in disposables.
    inner class GetIsNeedShowAnnounceModal : HomeGetDataSubscriber<Boolean>() {
        override fun onSuccess(t: Boolean) {
            if (t) {
                val subscriber = AnnouncesSubscriber()
                disposables.add(subscriber)
                announceUseCase.loadAnnounce(subscriber)
            } else {
                displayOrderManager.skipDialog(DisplayOrder.ANNOUNCE_DIALOG)
            }
        }
    }

    // The bonus game is offered once a day. Otherwise its slot is skipped at once.
    inner class GetIsNeedShowBonusGameModal : HomeGetDataSubscriber<Boolean>() {
        override fun onSuccess(t: Boolean) {
            if (t) {
                homeView.showBonusGameModal()
            } else {
                displayOrderManager.skipDialog(DisplayOrder.BONUS_GAME)
            }
        }
    }

    // Shows its notice when the data has something to tell, else skips its slot; so does an error.
    inner class NoticeSubscriber<T : Any>(
        private val order: DisplayOrder,
        private val toTell: (T) -> Boolean,
        private val show: (T) -> Unit
    ) : HomeGetDataSubscriber<T>() {
        /**
         * The predicate decides between showing and skipping; show is never called when toTell
         * returns false.
         */
        override fun onSuccess(t: T) {
            if (toTell(t)) {
                show(t)
            } else {
                displayOrderManager.skipDialog(order)
            }
        }

        override fun onError(exception: Throwable) {
            super.onError(exception)
            displayOrderManager.skipDialog(order)
        }
    }

    // The friends' used coupons are opened; with none, openCoupon completes empty.
    inner class OpenCouponObserver : DisposableMaybeObserver<List<String>>() {
        override fun onSuccess(t: List<String>) {
            homeView.showOpenedCouponDialog()
        }

        override fun onComplete() {
            displayOrderManager.skipDialog(DisplayOrder.OPENED_COUPON_DIALOG)
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.name, "onError", e)
            homeView.showFailedApiModal(e)
            displayOrderManager.skipDialog(DisplayOrder.OPENED_COUPON_DIALOG)
        }
    }

    // HARE_IMAGES_LOAD_NUM is the count asked of getImagesRandom; POLLING_DELAY is in milliseconds
    // for postDelayed.
    companion object {
        private const val HARE_IMAGES_LOAD_NUM = 5
        private const val POLLING_DELAY = 10000L
    }
}
