package jp.co.telderel.pocketalice.family.presentation.login

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.StandIn.enter
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login screen: invitation code, name and phone number against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    /**
     * waitUntil { true } still idles the main looper once before it returns, so work posted during
     * setup has run.
     */
    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { waitUntil { true } }

    /**
     * Gives one string per child row of the error list, in display order, read from each row's
     * errorText.
     */
    private fun LoginActivity.errors() = findViewById<LinearLayout>(R.id.ll_error_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.errorText).text.toString() }
    }

    @Test
    fun familyMemberLogsInWaitsAtHomeAndGetsThePhotosOnceApproved() {
        val home = StandIn.enterHome(StandIn.CODE)
        // While its invitation is unapproved, Home shows its pending view.
        waitUntil { home.findViewById<View>(R.id.view_pending).visibility == View.VISIBLE }

        StandIn.approve(StandIn.CODE)
        // Home's next poll (every 10 s) finds the approval and downloads the inviter's photos
        MemberSession.confirmHareImageDownload(home)
        // the stand-in's pictures (160 wide), not the bundled samples
        waitUntil { (home.findViewById<ImageView>(R.id.pileUpImage1)?.drawable as? BitmapDrawable)?.bitmap?.width == 160 }
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_pending).visibility)
    }

    @Test
    fun emptyOrMalformedFieldsListTheirErrors() {
        val login = open()
        // With every field empty, the list shows one required-field message per field, in field
        // order.
        login.enter("", "", "", listOf("", "", ""))
        assertEquals(listOf("招待コードを入力してください。", "セイ・メイを入力してください。", "電話番号を入力してください。"), login.errors())

        // Every field is filled but malformed: letters in the code, Kanji where Katakana is
        // required, and a phone number over its length limit.
        login.enter("12345abc", "山田", "ジロウ", listOf("070", "12345", "567890"))
        assertEquals(listOf("招待コードは半角数字で入力してください", "セイ・メイは全角カタカナで入力してください",
            "電話番号は13文字以下で入力してください。"), login.errors())
    }

    @Test
    fun wrongDataShowsTheServersError() {
        val login = open()
        // The input is well formed but matches no seed invitation, so it passes the screen's
        // checks and the error comes from the server.
        login.enter("999999999999", "ヤマダ", "ジロウ", listOf("070", "0001", "5678"))
        // The list fills only when the server's answer arrives, hence the wait.
        waitUntil { login.errors().isNotEmpty() }
        assertEquals(listOf("一致する招待情報がありません。\n正しく入力できているか確認をしてください。"), login.errors())
    }

    @Test
    fun guestWithAnInvitationEntersWithoutTyping() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val home = StandIn.enterHome()
        // A saved token shows that the login with the device's saved invitation succeeded.
        assertNotNull(SharedPreferencesRepositoryImpl(home).knToken)
        assertEquals(View.GONE, home.findViewById<View>(R.id.view_pending).visibility)
    }

    @Test
    fun aPageAskingForTheMembersInfoGetsTheNameAndNoMailAddress() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val login = open()
        val modal = MemberSession.waitFor("the terms") { login.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        // Simulates the page loading the getKaiinInfo scheme URL; the app answers by evaluating
        // JavaScript in the page.
        shadowOf(modal.webView).webViewClient.shouldOverrideUrlLoading(modal.webView, "pocketaliceapp://getKaiinInfo")
        val script = shadowOf(modal.webView).lastEvaluatedJavascript
        // Only the start of the call is checked: an empty first argument, then the saved
        // invitation's family and given names.
        assertTrue(script, script.startsWith("getKaiinInfo('', 'ヤマダ', 'サブロウ', "))
    }
}
