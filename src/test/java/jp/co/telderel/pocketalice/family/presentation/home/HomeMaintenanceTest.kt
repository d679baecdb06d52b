package jp.co.telderel.pocketalice.family.presentation.home

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.maintenance.MaintenanceInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Home when the stand-in announces a later maintenance: the notice, then the family's invitations. */
@RunWith(RobolectricTestRunner::class)
class HomeMaintenanceTest {
    /**
     * The window's start and end are yyyyMMddHHmm strings far ahead, so maintenance is announced
     * but not under way.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start(maintenance = "209901010000" to "209901020000")
    }

    @Test
    fun maintenanceNoticeComesBeforeTheInvitationsAreLoaded() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // agreed already: the agreement dialogs are skipped
        home.skipAgreementConfirmAndAfterAgreementExplanationDialog()
        val dialogs = { home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>() }
        waitUntil { dialogs().any { it is MaintenanceInfoDialog && it.dialog != null } }
        val notice = dialogs().filterIsInstance<MaintenanceInfoDialog>().single()
        assertEquals("Maintenance", notice.dialog!!.findViewById<TextView>(R.id.message).text.toString())
        // No download yet, because the invitations wait behind the notice.
        assertFalse(dialogs().any { it is HareImageDownloadDialogFragment })

        notice.dismiss()
        // Dismissing the notice lets the download appear.
        waitUntil { dialogs().any { it is HareImageDownloadDialogFragment } }
    }
}
