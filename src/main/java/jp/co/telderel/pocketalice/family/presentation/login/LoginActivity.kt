/*
 * Runs the login screen, where a user enters an invitation code, a name and a three-part phone
 * number, which are passed to the injected presenter as an Invitation. The activity is the view
 * half of a presenter pairing. onInject fills loginPresenter from the LoginModule subcomponent,
 * and onStart and onStop bracket the presenter's lifecycle. onResume asks the presenter to recheck
 * maintenance and emergency notices. The presenter calls back to show validation errors, toggle
 * the login button, open the agreement modal or move on to HomeActivity.
 */
package jp.co.telderel.pocketalice.family.presentation.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import jp.co.telderel.pocketalice.common.click
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary
import jp.co.telderel.pocketalice.family.presentation.view.tutorial.TutorialView

class LoginActivity : BaseViewerActivity(), LoginContract.View {

    @Inject
    lateinit var loginPresenter: LoginContract.Presenter

    @Inject
    lateinit var sPrefRep: SharedPreferencesRepository

    /**
     * Replaces whichever presenter was injected, so all later calls, including getPresenter for
     * the base class, use the one passed here.
     */
    override fun setPresenter(presenter: LoginContract.Presenter) {
        this.loginPresenter = presenter
    }

    override fun onInject(appComponent: AppComponent) {
        // loginPresenter and sPrefRep are lateinit, so any read before this injection runs throws
        // UninitializedPropertyAccessException.
        appComponent.plus(LoginModule(this)).inject(this)
    }

    override fun getPresenter(): BasePresenter = loginPresenter

    /**
     * Each lazy lookup runs once on first use and caches its result, so none of these views may be
     * touched before loadContentView in onCreate has set the layout.
     */
    private val tutorialView: TutorialView by lazy { findViewById<TutorialView>(R.id.tutorialView) }

    private val dummyStatusBarHeightView: View by lazy { findViewById<View>(R.id.dummyStatusBarHeightView) }

    private val etInvitationCode: EditText by lazy { findViewById<EditText>(R.id.et_invitation_code) }

    /**
     * The button and the checkbox are typed nullable and always reached through ?., so a layout
     * without them silently skips the login-button logic.
     */
    private val btnSendInvitationCode: ButtonPrimary? by lazy { findViewById<ButtonPrimary>(R.id.btn_send_invitation_code) }

    private val etLastName: EditText by lazy { findViewById<EditText>(R.id.et_last_name) }

    private val etFirstName: EditText by lazy { findViewById<EditText>(R.id.et_first_name) }

    private val etTel1: EditText by lazy { findViewById<EditText>(R.id.et_tel1) }

    private val etTel2: EditText by lazy { findViewById<EditText>(R.id.et_tel2) }

    private val etTel3: EditText by lazy { findViewById<EditText>(R.id.et_tel3) }

    private val checkboxActive: CheckBox? by lazy { findViewById<CheckBox>(R.id.checkboxActive) }

    private val versionNotation: TextView by lazy { findViewById<TextView>(R.id.versionNotation) }

    private val maintenanceNotice: TextView by lazy { findViewById<TextView>(R.id.maintenanceNotice) }

    private val maintenanceNoticeArea: LinearLayout by lazy { findViewById<LinearLayout>(R.id.maintenanceNoticeArea) }

    private val llErrorList: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_error_list) }

    private val tvFaq: TextView by lazy { findViewById<TextView>(R.id.tv_faq) }

    private val tvTerms: TextView by lazy { findViewById<TextView>(R.id.tv_terms) }

    private val tvPolicy: TextView by lazy { findViewById<TextView>(R.id.tv_policy) }

    private val aboutDifferenceWithPa: TextView by lazy { findViewById<TextView>(R.id.aboutDifferenceWithPa) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideLoadingProgressBar()
        loadContentView(R.layout.activity_login)

        // 初回起動のみチュートリアル表示
        if (loginPresenter.isFirstStartup()) {
            tutorialView.visibility = View.VISIBLE
        } else {
            tutorialView.visibility = View.GONE
        }

        // Runs after the layout is loaded because it attaches listeners to the lazily found views.
        setup()
    }

    override fun clearEmergencyNotice() {
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {
        if (hasNewVersion) {
            showUpdateVersionDialog()
        }
    }

    override fun showEmergencyNotice(text: String) {
    }

    override fun onStart() {
        super.onStart()
        loginPresenter.start()
    }

    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Recomputed on every focus change; the placeholder view and the tutorial spacer both take
        // the status bar height so content starts below it.
        val stateHeight = StatusBarHelper.getStatusBarHeight(this)

        dummyStatusBarHeightView?.let { setHeight(it, stateHeight) }
        tutorialView.setDummyStatusBarHeight(stateHeight)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.sendAnalyticsScreen(this, resources.getString(R.string.login_screen_name))
        // Called on every resume, so notices refresh each time the user returns to this screen.
        loginPresenter.checkMaintenance()
        loginPresenter.checkEmergencyNotice()
    }

    override fun onStop() {
        super.onStop()
        loginPresenter.stop()
    }

    private fun setup() {
        setVersionNotation()
        // A missing extra becomes an empty string, and only a non-empty code prefills the field.
        val cdInvitation = intent.getStringExtra(LoginActivityIntentKey.CD_INVITATION.name) ?: ""
        if (cdInvitation.isNotEmpty()) etInvitationCode.setText(cdInvitation)

        hideHeaderFooter()

        btnSendInvitationCode?.setOnClickListener {
            // Field text is read at click time exactly as entered, with no trimming or checks
            // here.
            val invitation = Invitation(
                    cdInvitation = etInvitationCode.text.toString(),
                    kjSei = etLastName.text.toString(),
                    kjMei = etFirstName.text.toString(),
                    noTel1 = etTel1.text.toString(),
                    noTel2 = etTel2.text.toString(),
                    noTel3 = etTel3.text.toString()
            )
            loginPresenter.login(invitation)
        }
        // Each link opens an in-app web modal with an empty header title.
        tvFaq.setOnClickListener { addWebViewModal("https://app.example/static/familyshare_question/", "") }
        tvTerms.setOnClickListener { addWebViewModal("https://app.example/static/familyshare_agreement", "") }
        tvPolicy.setOnClickListener { addWebViewModal("https://app.example/static/familyshare_privacy", "") }

        aboutDifferenceWithPa.click {
            addWebViewModal("https://app.example/static/difference_family", "")
        }

        // Closing the tutorial immediately opens a further web modal.
        tutorialView.setOnDismissListener {
            addWebViewModal("https://app.example/static/difference_family_login", "")
        }

        loginPresenter.checkExistsUsedOrPendingInvitation()

        // isEnabled starts false and then follows the checkbox, so login can only be tapped while
        // it is checked. enableLoginButton and disableLoginButton change the button separately
        // through activate and deactivate.
        btnSendInvitationCode?.isEnabled = false
        checkboxActive?.setOnCheckedChangeListener { _, checked ->
            btnSendInvitationCode?.isEnabled = checked
        }
    }

    private fun setVersionNotation() {
        // Flags 0 request only basic package info, which is enough for versionName.
        val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)

        versionNotation.text = getString(R.string.version_notation, packageInfo.versionName)
    }

    /**
     * finish after startActivity keeps Back on the home screen from returning here.
     */
    override fun loginSuccessed() {
        val intent = Intent(baseContext, HomeActivity::class.java)
        startActivity(intent)
        finish()
        hideLoadingProgressBar()
    }

    override fun showAgreement() {
        // The two-argument callback shows the progress bar and then asks the presenter to record
        // agreement; the back-pressed listener passed in is empty.
        addWebViewModal(
                "file:///android_asset/html/first_agreement.html",
                getString(R.string.webview_modal_header_title_aggrement),
                {},
                { _, _ ->
                    showLoadingProgressBar()
                    loginPresenter.setAgreement()
                },
                true,
                onBackPressedListener = {}
        )
        // The bar is hidden as soon as the modal opens and is shown again only when the agreement
        // callback fires.
        hideLoadingProgressBar()
    }

    override fun transitionHome() {
        hideLoadingProgressBar()
        val homeIntent = Intent(baseContext, HomeActivity::class.java)
        startActivity(homeIntent)
        finish()
    }

    /**
     * Resets all six input fields to the normal border.
     */
    private fun clearETBorders() {
        listOf(etInvitationCode, etLastName, etFirstName, etTel1, etTel2, etTel3).forEach { editText ->
            editText.setBackgroundResource(R.drawable.textview_border)
        }
    }

    /**
     * Works in two passes. The first gives every empty field an error border and every filled
     * field a normal one. The second forces an error border for each tag, so a filled but rejected
     * field still turns red. For example, with tags [ET_TEL_NO] and only the second phone part
     * empty, pass one marks just that part, and pass two marks all three phone parts.
     */
    private fun setHasError(editText: List<EditText>, etTagList: ArrayList<String>) {
        editText.forEach {
            when (it.text.length) {
                0 -> it.setBackgroundResource(R.drawable.textview_error_border)
                else -> {
                    it.setBackgroundResource(R.drawable.textview_border)
                }
            }
        }
        if (etTagList.size > 0) {
            etTagList.forEach {
                when (it) {
                    // Tags are matched against the enum names as strings, so a tag must equal
                    // LoginEditTextTags.X.name exactly to have any effect.
                    LoginPresenter.LoginEditTextTags.ET_INVITATION_CODE.name -> {
                        etInvitationCode.setBackgroundResource(R.drawable.textview_error_border)
                    }
                    LoginPresenter.LoginEditTextTags.ET_KJ_SEI.name -> {
                        etLastName.setBackgroundResource(R.drawable.textview_error_border)
                    }
                    LoginPresenter.LoginEditTextTags.ET_KJ_MEI.name -> {
                        etFirstName.setBackgroundResource(R.drawable.textview_error_border)
                    }
                    // A single tag covers all three phone-number parts together.
                    LoginPresenter.LoginEditTextTags.ET_TEL_NO.name -> {
                        etTel1.setBackgroundResource(R.drawable.textview_error_border)
                        etTel2.setBackgroundResource(R.drawable.textview_error_border)
                        etTel3.setBackgroundResource(R.drawable.textview_error_border)
                    }
                    // その他のetは枠線を赤くしない
                }
            }
        }
    }

    private fun setHasError(etTagList: ArrayList<String>) {
        // Always checks the same six fields that clearETBorders resets.
        setHasError(listOf(etInvitationCode, etLastName, etFirstName, etTel1, etTel2, etTel3), etTagList)
    }

    override fun showMaintenanceNotice(spanned: Spanned) {
        maintenanceNotice.text = spanned
        maintenanceNoticeArea.visibility = View.VISIBLE
    }

    override fun clearErrorMessage() {
        // addErrMsgs only appends rows, so this clear has to run before a new showErrorMessage;
        // otherwise messages from earlier attempts would pile up.
        llErrorList.removeAllViews()
        llErrorList.visibility = View.GONE
        clearETBorders()
    }

    override fun showErrorMessage(errorList: ArrayList<ErrorListRow>, etTagList: ArrayList<String>) {
        // An error ends the login attempt, so the progress bar is hidden after the messages and
        // borders are set.
        llErrorList.visibility = View.VISIBLE
        addErrMsgs(errorList)
        setHasError(etTagList)
        hideLoadingProgressBar()
    }

    private fun addErrMsgs(errorList: ArrayList<ErrorListRow>) {
        errorList.forEach {
            // Each row is inflated without a parent and appended in list order.
            val inflated = View.inflate(this, R.layout.login_error_list_row, null)
            inflated.findViewById<TextView>(R.id.errorText).text = it.text
            llErrorList.addView(inflated)
        }
    }

    override fun disableLoginButton() {
        btnSendInvitationCode?.deactivate()
    }

    override fun enableLoginButton() {
        btnSendInvitationCode?.activate()
    }

    override fun onBackPressed() {
        // Back never returns to an earlier screen; the task is sent behind other apps first, then
        // finished.
        moveTaskToBack(true)
        // アプリを完全に終了させる対応
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the task is also removed from recents; below that, only this
            // activity is finished.
            finishAndRemoveTask()
        } else {
            this.finish()
        }
    }

    private fun setHeight(view: View, height: Int) {
        // Assigning layoutParams back requests a new layout; changing the height field alone would
        // not.
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }
}
