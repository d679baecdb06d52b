/*
 * Shows a store confirmation screen that displays a string passed in by Intent and offers either a
 * continue button or a home button. After auto-login completes, the presenter is started. The
 * presenter calls showContinueButton to pick which button appears. Pressing continue asks the
 * presenter for the privilege, which comes back through showItemDetail and opens
 * StoreItemListActivity with it. Back always leads to StoreTopActivity.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary

class StoreConfirmMyPhotoHistoryActivity : BaseActivity(), StoreConfirmMyPhotoHistoryContract.View {
    /**
     * Filled by onInject through StoreConfirmMyPhotoHistoryModule; setPresenter can also replace
     * it.
     */
    @Inject
    lateinit var storeConfirmMyPhotoHistoryPresenter: StoreConfirmMyPhotoHistoryContract.Presenter

    /**
     * These lazy lookups must first run after loadContentView sets the layout, or findViewById
     * would find nothing.
     */
    private val continueButton by lazy { findViewById<ButtonPrimary>(R.id.continueButton) }
    private val topButton by lazy { findViewById<ButtonPrimary>(R.id.topButton) }
    private val showInfo by lazy { findViewById<Button>(R.id.showInfo) }
    private val noChumon by lazy { findViewById<TextView>(R.id.noChumon) }

    override fun getPresenter(): BasePresenter = storeConfirmMyPhotoHistoryPresenter

    override fun setPresenter(presenter: StoreConfirmMyPhotoHistoryContract.Presenter) {
        storeConfirmMyPhotoHistoryPresenter = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHeaderTitle(getString(R.string.store_confirm_my_photo_history_title))
        loadContentView(R.layout.activity_store_confirm_my_photo_history)

        // Must follow loadContentView, since setup touches the lazily found views.
        setup()
    }

    /**
     * The presenter starts here rather than in onCreate, so its work waits until auto-login has
     * finished.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        storeConfirmMyPhotoHistoryPresenter.start()
    }

    override fun showContinueButton(isShowContinueButton: Boolean) {
        // Each call only sets a button to VISIBLE and never hides the other, so calls with both
        // values leave both buttons shown.
        when (isShowContinueButton) {
            true -> continueButton.visibility = View.VISIBLE
            else -> topButton.visibility = View.VISIBLE
        }
    }

    override fun onInject(appComponent: AppComponent) {
        appComponent.plus(StoreConfirmMyPhotoHistoryModule(this))
            .inject(this)
    }

    private fun setup() {
        setupButtons()
        getIntentData()
    }

    private fun setupButtons() {
        showInfo.setOnClickListener {
            addWebViewModal("https://pocket.example/contact/", "お問い合せトップ")
        }

        // The result arrives asynchronously through showItemDetail, not here.
        continueButton.setOnClickListener { storeConfirmMyPhotoHistoryPresenter.loadMyHistoryPrivilege() }

        topButton.setOnClickListener {
            startActivity(Intent(this, HomeActivity::class.java))
        }
    }

    override fun showItemDetail(privilege: MyHistoryPrivilege) {
        Intent(this, StoreItemListActivity::class.java).let {
            // The enum's name string is the extra key, so the receiving screen must read it with
            // the same key.
            it.putExtra(StoreItemListActivityIntentKey.MY_HISTORY_PHOTO_PRIVILEGE.name, privilege)

            startActivity(it)
        }
    }

    private fun getIntentData() {
        // apply runs even when the extra is absent, so the text is then formatted from a null
        // value.
        intent.getStringExtra(StoreConfirmMyPhotoHistoryActivityIntentKey.NO_CHUMON.name).apply {
            noChumon.text = getString(R.string.no_chumon, this)
        }
    }

    /**
     * Back skips the previous screen: it opens the store top and closes this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, StoreTopActivity::class.java))
        finish()
    }
}
