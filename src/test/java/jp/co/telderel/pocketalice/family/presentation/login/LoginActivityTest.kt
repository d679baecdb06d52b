package jp.co.telderel.pocketalice.family.presentation.login

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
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

    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { waitUntil { true } }

    private fun LoginActivity.enter(code: String, sei: String, mei: String, tel: List<String>) {
        findViewById<EditText>(R.id.et_invitation_code).setText(code)
        findViewById<EditText>(R.id.et_last_name).setText(sei)
        findViewById<EditText>(R.id.et_first_name).setText(mei)
        listOf(R.id.et_tel1, R.id.et_tel2, R.id.et_tel3).zip(tel).forEach { (id, t) -> findViewById<EditText>(id).setText(t) }
        findViewById<CheckBox>(R.id.checkboxActive).isChecked = true
        findViewById<LinearLayout>(R.id.btn_send_invitation_code).performClick()
    }

    private fun LoginActivity.errors() = findViewById<LinearLayout>(R.id.ll_error_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.errorText).text.toString() }
    }

    private fun LoginActivity.agreementModal() =
        supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull()

    @Test
    fun familyMemberLogsInAgreesAndGoesHome() {
        val login = open()
        login.enter(StandIn.CODE, "ヤマダ", "ジロウ", listOf("070", "0001", "5678"))
        waitUntil { login.agreementModal() != null }

        // the agreement page's link (assets/html/first_agreement.html) hands "agree" back
        val modal = login.agreementModal()!!
        shadowOf(modal.webView).webViewClient.shouldOverrideUrlLoading(modal.webView, "pocketaliceapp://closeWeb?value=agree")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyOrMalformedFieldsListTheirErrors() {
        val login = open()
        login.enter("", "", "", listOf("", "", ""))
        assertEquals(listOf("招待コードを入力してください。", "セイ・メイを入力してください。", "電話番号を入力してください。"), login.errors())

        login.enter("12345abc", "山田", "ジロウ", listOf("070", "12345", "567890"))
        assertEquals(listOf("招待コードは半角数字で入力してください", "セイ・メイは全角カタカナで入力してください",
            "電話番号は13文字以下で入力してください。"), login.errors())
    }

    @Test
    fun wrongDataShowsTheServersError() {
        val login = open()
        login.enter("999999999999", "ヤマダ", "ジロウ", listOf("070", "0001", "5678"))
        waitUntil { login.errors().isNotEmpty() }
        assertEquals(listOf("一致する招待情報がありません。\n正しく入力できているか確認をしてください。"), login.errors())
    }

    @Test
    fun guestWithAnInvitationEntersWithoutTyping() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val login = open()
        waitUntil { login.agreementModal() != null }
    }

    @Test
    fun aPageAskingForTheMembersInfoGetsTheNameAndNoMailAddress() {
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val login = open()
        waitUntil { login.agreementModal() != null }
        val modal = login.agreementModal()!!
        shadowOf(modal.webView).webViewClient.shouldOverrideUrlLoading(modal.webView, "pocketaliceapp://getKaiinInfo")
        val script = shadowOf(modal.webView).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("getKaiinInfo('', 'ヤマダ', 'サブロウ', "))
    }
}
