/*
 * Drives HomeActivity under Robolectric against BackendStandIn. The backend is seeded once for the
 * class so that the first member's photo data expires ten days after today in the Asia/Tokyo zone.
 * Two tests start with openAndAgree, which saves an approved invitation, builds the activity and
 * clicks through the agreement, terms page, explanation and download dialogs in that order.
 * shown() waits for each dialog before it is touched. Other tests reach a pending Home through
 * StandIn.enterHome, or leave the activity aside and run HareImageUseCaseImpl's download with the
 * Rx schedulers replaced, so that the retries run on a virtual clock.
 */
package jp.co.telderel.pocketalice.family.presentation.home

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.domain.fake
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.model.hare_image.UpdateType
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.ListElementButton
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AfterAgreementExplanationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.AgreementConfirmDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.BonusGameDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.OpenedCouponDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.PrivilegeDialogForDataOrderFragment
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce.AnnounceDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PhotoDataAvailableExpirationInformationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.expiration.PointAvailableExpirationInformationDialog
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.privilege.PrivilegeDialogForMyHistoryFragment
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreStandIn
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home after an approved invitation: its dialogs in their order, the family's photos, its menus. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // The lambda edits the seed JSON before the backend serves it. The deadline is today
            // plus ten days, computed in Tokyo time and written in BASIC_ISO_DATE (yyyyMMdd) form,
            // so the date moves with each run and the expiration notice always finds it close.
            BackendStandIn.start { seed ->
                // the seed member's photo data near its deadline
                seed.getAsJsonArray("members")[0].asJsonObject.getAsJsonObject("info")
                    .addProperty("ym_hare_kigen", LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(10).format(DateTimeFormatter.BASIC_ISO_DATE))
            }
        }
    }

    /**
     * Assigned by openAndAgree or StandIn.enterHome at the start of each test. dialogs() and
     * shown() read it, so they must not run before it is set.
     */
    private lateinit var home: HomeActivity

    /**
     * Only fragments added directly to the activity's manager are included. A dialog held in a
     * child manager, such as the download dialog's confirm, is not found here, which is why
     * openAndAgree reads childFragmentManager itself.
     */
    private fun dialogs() = home.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    /**
     * The reified T lets the wait test `is T`. A fragment counts only once its dialog exists,
     * because click() dereferences dialog!!. The state lambda names the awaited type and the
     * current dialogs. When several T are present, the first in fragment order is returned.
     */
    private inline fun <reified T : DialogFragment> shown(): T {
        waitUntil(state = { T::class.simpleName + " " + dialogs() }) { dialogs().any { it is T && it.dialog != null } }
        return dialogs().filterIsInstance<T>().first()
    }

    /**
     * Searches the dialog's own window, not the activity. It throws when dialog is null or when no
     * view has that id.
     */
    private fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).performClick()

    /** Opens home, agrees to the terms and downloads the family's photos. */
    private fun openAndAgree() {
        // Saved before the activity is built, because setup() carries the activity through create
        // and resume at once, so the invitation must already be in place.
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shown<AgreementConfirmDialog>().click(R.id.positiveButton)
        val terms = shown<WebViewModalFragment>()
        // Calls the web view client as if the terms page had navigated to the app's closeWeb URL
        // with value=agree. This stands in for a tap inside the page.
        shadowOf(terms.webView).webViewClient.shouldOverrideUrlLoading(terms.webView, "pocketaliceapp://closeWeb?value=agree")
        shown<AfterAgreementExplanationDialog>().click(R.id.positiveButton)
        val download = shown<HareImageDownloadDialogFragment>()
        // The confirm sits in the download dialog's child manager and appears after the dialog.
        // single() then also asserts that exactly one child is there.
        waitUntil { download.childFragmentManager.fragments.isNotEmpty() }
        (download.childFragmentManager.fragments.single() as DialogFragment).click(R.id.btn_ok)
    }

    @Test
    fun familysPhotosPileUpBesideTheMenus() {
        openAndAgree()
        // the viewer is made anew once the photos are there
        val photos = { listOf(R.id.pileUpImage1, R.id.pileUpImage2, R.id.pileUpImage3, R.id.pileUpImage4, R.id.pileUpImage5)
            .map { home.findViewById<ImageView>(it) } }
        // photos is a lambda, so each poll looks the views up again after the viewer is rebuilt.
        // The wait is given a longer limit of 40000.
        waitUntil(40000) { photos().all { it.drawable != null } }
        // the stand-in's pictures (160 wide), not the bundled samples (60 or 80 wide)
        assertTrue(photos().any { (it.drawable as BitmapDrawable).bitmap.width == 160 })
        assertTrue(photos().none { (it.drawable as BitmapDrawable).bitmap.width in listOf(60, 80) })
        // Once the photos are in, the share button is enabled and the pickup list holds exactly
        // one button.
        assertTrue(home.findViewById<ListElementButton>(R.id.view_share_image).isEnabled)
        assertEquals(1, home.findViewById<RecyclerView>(R.id.recyclerViewButtonPickup).adapter!!.itemCount)
    }

    @Test
    fun aMembersNoticesAndPrivilegesTakeTheirTurnsOnceThenTheDayIsKept() {
        // The returned token is used at the end to query the backend's coupon list.
        val token = MemberSession.logIn()
        openAndAgree()
        // The announcement and the bonus game come before the five notices. Each must be dismissed
        // for the next to appear.
        shown<AnnounceDialog>().dismiss()
        shown<BonusGameDialog>().dismiss()
        // each in its turn, alone among them: the points that lapse, the photo data's deadline, the
        // friend's coupon opened, then the two privileges
        val notices = listOf(PointAvailableExpirationInformationDialog::class.java, PhotoDataAvailableExpirationInformationDialog::class.java,
            OpenedCouponDialog::class.java, PrivilegeDialogForMyHistoryFragment::class.java, PrivilegeDialogForDataOrderFragment::class.java)
        for (notice in notices) {
            // Waits for this notice's dialog to exist, with the same readiness rule as shown().
            waitUntil(state = { notice.simpleName + " " + dialogs() }) { dialogs().any { notice.isInstance(it) && it.dialog != null } }
            // Exactly one of the five is present and it is this one. A later notice shown early,
            // or an earlier one left behind, fails the order.
            assertEquals(listOf(notice), dialogs().map { it.javaClass }.filter { it in notices })
            val dialog = dialogs().single { notice.isInstance(it) }
            if (dialog is PointAvailableExpirationInformationDialog) {
                // The points notice must carry the lapsing amount and date text that the backend
                // supplies.
                assertTrue(dialog.dialog!!.findViewById<TextView>(R.id.text).text.contains("12/31に100ポイント"))
            }
            if (dialog is PrivilegeDialogForMyHistoryFragment) {
                // 特典を使う: the item list of the privilege's item
                dialog.click(R.id.positiveButton)
                // The positive button starts StoreItemListActivity. follow yields that started
                // activity, and the privilege's item must be in its list.
                val items = MemberSession.follow(home, StoreItemListActivity::class.java)
                StoreStandIn.item(items.findViewById(R.id.listView), "六切り台紙")
            }
            // Dismissing this notice is what lets the next one in the list appear.
            dialog.dismiss()
        }
        // the last one shown, the day is kept so that the notices wait for another day
        waitUntil { SharedPreferencesRepositoryImpl(home).noticeModalLastDisplayedDate != null }
        assertTrue(dialogs().none { it.javaClass in notices })
        // Showing the opened-coupon notice marks the coupon as opened on the backend, so fl_opened
        // reads 1.
        assertEquals(1, MemberSession.rpc("GetCouponList", """{"kn_token":"$token"}""")
            .getAsJsonArray("coupon_list")[0].asJsonObject["fl_opened"].asInt)
    }

    @Test
    fun anInvitationDeniedWhilePendingLogsOutAndSendsHomeBackToLogin() {
        // StandIn.CODE is not approved, so Home shows its pending view rather than the agreement
        // flow.
        home = StandIn.enterHome(StandIn.CODE)
        waitUntil { home.findViewById<View>(R.id.view_pending).visibility == View.VISIBLE }
        val prefs = SharedPreferencesRepositoryImpl(home)
        assertTrue(prefs.knToken!!.isNotEmpty())

        // Changes the invitation on the backend while Home is pending. Nothing is pushed, and Home
        // finds the change on its next poll.
        StandIn.approve(StandIn.CODE, KbState.DENIED_BEFORE_APPROVAL.value)
        // Home's next poll (every 10 s) finds the invitation denied: its notice's OK leads to the login screen
        val notice = MemberSession.waitFor("the notice") {
            home.supportFragmentManager.fragments.filterIsInstance<NormalAlertDialogFragment>().mapNotNull { it.dialog as? AlertDialog }
                .firstOrNull { it.findViewById<TextView>(android.R.id.message)?.text?.contains("招待コード入力画面に戻ります") == true }
        }
        // The notice's positive button performs the logout and starts the login screen.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // waitFor polls until a started activity is recorded, and its component must be
        // LoginActivity.
        assertEquals(LoginActivity::class.java.name, MemberSession.waitFor("the login screen") { shadowOf(home).nextStartedActivity }.component?.className)
        // Logged out: the device keeps no login
        assertEquals("", prefs.knToken)
        assertEquals(0L, prefs.cdKaiIn)
    }

    @Test
    fun photosThatStillFailAfterThreeRetriesEndInTheErrorNotInSuccess() {
        // The TestScheduler replaces the computation scheduler, so timed retries move only when
        // the clock is advanced. The new-thread and main-thread schedulers become trampoline, so
        // all work runs inline on the test thread.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try {
            var requests = 0
            // Every call fails with IOException, and each call is counted.
            val photos = fake<HareImageRepository>("getSatueiList" to { _ -> requests++; Single.error<Any>(IOException("offline")) })
            val useCase = HareImageUseCaseImpl(RuntimeEnvironment.getApplication(), photos, fake(), fake<LoginUseCase>("getToken" to { _ -> "token" }), fake(), fake(), fake())
            val download = TestObserver<Double>()
            useCase.downloadHareImage(listOf(HareImageDownloadInfo(UpdateType.EXISTS_UPDATE, null, LastHareDownloadTime())), LastHareDownloadTime(), download, 1, null)
            // Ten seconds of virtual time cover every retry delay. Four requests are the first try
            // plus three retries.
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            assertEquals(4, requests)
            // After the last retry the observer gets the error, not a completion.
            download.assertError(IOException::class.java)
        } finally {
            // Reset in finally so that later tests get the real schedulers back even if an
            // assertion fails.
            RxJavaPlugins.reset()
            RxAndroidPlugins.reset()
        }
    }
}
