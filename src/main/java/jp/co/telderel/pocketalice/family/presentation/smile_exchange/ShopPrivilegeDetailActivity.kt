/*
 * Hosts the shop privilege image detail screen. onInject builds a ShopPrivilegeDetailComponent
 * that injects the presenter. The same component is returned through both fragment interaction
 * callbacks, so the embedded fragments can build their own subcomponents from it. onCreate loads
 * the layout and registers the scroll view. After auto-login completes, the received-image
 * fragment initialises its views, and onDestroy stops the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.os.Bundle

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ShopPrivilegeDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.RecievedMatiukeImageFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableScrollView

/**
 * 店舗特典画像詳細Activity
 */
class ShopPrivilegeDetailActivity : BaseViewerActivity(),
        ShopPrivilegeDetailContract.View,
        ImageDownloadFragment.OnFragmentInteractionListener,
        RecievedMatiukeImageBodyFragment.OnFragmentInteractionListener {

    /**
     * Assigned in onInject, and both fragment callbacks return it, so onInject must have run
     * before the fragments ask for it.
     */
    lateinit var activityComponent: ShopPrivilegeDetailComponent
    @Inject
    lateinit var shopPrivilegePresenter: ShopPrivilegeDetailContract.Presenter
    /**
     * Looked up on first use, so it must not be read before loadContentView has set the layout.
     */
    private val privilegeScroll by lazy {
        findViewById(R.id.privilegeScroll) as MyObservableScrollView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadContentView(R.layout.shop_privilege_detail)
        setHeaderTitle(title = getString(R.string.shop_privilege_download_title))
        setScrollView(scrollView = privilegeScroll)
    }

    override fun onInject(appComponent: AppComponent) {
        // The module is given this activity, so the component can provide it as the View to the
        // presenter and fragments.
        activityComponent = appComponent.plus(ShopPrivilegeDetailModule(shopPrivilegeActivity = this))
        activityComponent.inject(shopPrivilegeDetailActivity = this)
    }

    override fun getPresenter(): BasePresenter {
        return shopPrivilegePresenter
    }

    override fun setPresenter(presenter: ShopPrivilegeDetailContract.Presenter) {
        // Replaces the presenter set by injection, so getPresenter and onDestroy then use this
        // one.
        this.shopPrivilegePresenter = presenter
    }

    /**
     * The fragment is looked up by id and cast to a non-null type, so the cast throws if the
     * layout holds no such fragment.
     */
    override fun onCompleteAutoLogin(savedInstanceState: Bundle?, withoutAutoLoginFlag: Boolean) {
        (supportFragmentManager
                .findFragmentById(R.id.recievedMatiukeImageFragment) as RecievedMatiukeImageBodyFragment
                ).initViewsAfterLogin()
    }

    /**
     * A version check result needs no action on this screen.
     */
    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {

    }

    override fun onImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable {
        // Both fragment callbacks return this same component.
        return activityComponent
    }

    override fun onRecievedMatiukeImageFragmentInteraction(): RecievedMatiukeImageFragmentComponentPlusable {
        return activityComponent
    }

    override fun onResume() {
        super.onResume()
        // The screen name is sent on every resume, including returns from other screens.
        AnalyticsUtil.sendAnalyticsScreen(
                activity = this,
                name = this@ShopPrivilegeDetailActivity.resources.getString(R.string.shop_privilege_detail_screen_name)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the presenter disposes its pending subscriptions once the activity is
        // destroyed.
        shopPrivilegePresenter.stop()
    }
}
