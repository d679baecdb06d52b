/*
 * Callback run to send the user back to login from the home screen. A KbState denied before
 * approval stores the latest date as the rejection date, and one denied after approval stores it
 * as the stop-sharing date. Any other state stores nothing. The three presenter dates are then
 * read before HomeActivity.logout and written back afterwards.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState

internal class GoToLoginAction(private val kbState: KbState,
                               private val activity: HomeActivity,
                               private val latestDateTime: Date?) : () -> Unit {
    override fun invoke() {
        when (kbState) {
            KbState.DENIED_BEFORE_APPROVAL -> {
                // A null latest date falls back to DateUtil.minDate(), so this setter is not given
                // null.
                activity.homePresenter.setRejectionDate(latestDateTime ?: DateUtil.minDate())
            }
            KbState.DENIED_AFTER_APPROVAL -> {
                // Same minDate fallback as the rejection branch when no latest date is known.
                activity.homePresenter.setStopSharingDate(latestDateTime ?: DateUtil.minDate())
            }
            else -> {}
        }
        // Logging out clears the presenter's dates, so they are saved and restored around it
        val approvalDate = activity.homePresenter.getApprovalDate()
        val rejectionDate = activity.homePresenter.getRejectionDate()
        val stopSharingDate = activity.homePresenter.getStopSharingDate()

        // Must run after the three getters above and before the setters, or the saved values would
        // be lost.
        activity.logout()

        activity.homePresenter.setApprovalDate(approvalDate)
        activity.homePresenter.setRejectionDate(rejectionDate)
        activity.homePresenter.setStopSharingDate(stopSharingDate)
    }
}
