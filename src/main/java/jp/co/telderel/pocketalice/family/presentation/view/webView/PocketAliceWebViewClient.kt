/*
 * Intercepts every navigation and page-load event of the app's WebViews and turns them into native
 * actions: opening activities and dialogs, tracking a payment flow, and adjusting the toolbar,
 * history and cache. shouldOverrideUrlLoading sorts each URL by scheme. Web URLs load normally,
 * except a cart-update URL. The app's own schemes start screens or run custom-scheme commands, and
 * other schemes are handed to external apps. onPageStarted and onPageFinished drive the loading
 * indicators and a payment mode that is set on navigation and re-checked on each finished page,
 * saving the toolbar buttons on entry and restoring them on exit. The presenter does the data work
 * and calls back through the contract methods, and stop() detaches the activity and view so later
 * callbacks touch no UI.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import java.net.URISyntaxException
import java.net.URL
import java.net.URLDecoder

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseActivity
import jp.co.telderel.pocketalice.family.presentation.baseActivity.StoreFlowBaseActivity
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey.CANCELABLE
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey.MESSAGE
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey.TITLE
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.CloseBonus
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.CloseWeb
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.DeleteHareImage
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.GetKaiinInfo
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.InputCoupon
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.ItemList
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.Logout
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.MailToken
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.Modal
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.NengaCoupon
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.OpenWeb
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.Shutdown
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.SleepOff
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.SleepOn
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.StatusUpdate
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.UpdateHeader
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.UpdateMember
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.UpdatePoint
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.WebViewCustomSchemeHost.UpdateToken
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityIntentKey

/**
 * The activity is reached only through the getActivity lambda, so every UI step re-reads it and
 * does nothing once stop() has set it to null. onCloseWebTimingOnAgreement receives the CloseWeb
 * "value" parameter; by default it ignores the value and just calls onCloseWebTaiming.
 */
open class PocketAliceWebViewClient(
    private val appComponent: AppComponent,
    private var getActivity: (() -> Activity)?,
    private val setHeaderText: ((String?) -> Unit)?,
    private val onCloseWebTaiming: () -> Unit,
    private val onCloseWebTimingOnAgreement: (String) -> Unit = {onCloseWebTaiming()},
): WebViewClient(), PocketAliceWebViewClientContract.Client {

    companion object {
        private const val TIMEOUT_IN_MILLI_SECOND = 30000
    }

    // Filled by the injection in init, so it is ready before any webView assignment registers the
    // analytics interface.
    @Inject lateinit var application: Application
    // Injected in init, but setPresenter may replace it afterwards.
    @Inject
    lateinit var myPresenter: PocketAliceWebViewClientContract.Presenter
    // Each non-null view assigned while an activity is available gets an AnalyticsWebInterface
    // exposed to page JavaScript under that class's simple name. Assigning null, or assigning
    // after stop(), registers nothing.
    var webView: WebView? = null
        set(value) {
            field = value
            getActivity?.let {
                if (value != null) {
                    value.addJavascriptInterface(
                        AnalyticsWebInterface(it, application as PocketAliceApp),
                        AnalyticsWebInterface::class.simpleName.toString()
                    )
                }
            }
        }

    // Set only if an activity is available at construction. The itemlist and CloseWeb paths read
    // it, so those paths need an activity passed in from the start.
    private lateinit var sharedPreferencesRepository: SharedPreferencesRepositoryImpl
    // True while the WebView is inside a card-authentication or order step of the store. It is set
    // in myShouldOverrideUrlLoading and re-evaluated in onPageFinished.
    private var paymentMode: Boolean
    // Path fragments matched with contains() against store URLs to detect the payment steps.
    private val prefix3DSecureNormal: String
    private val prefix3DSecureSpecial: String
    private val prefix3DHareExtend: String
    // Once an order-complete page has loaded, this stays true for the lifetime of the client and
    // keeps the back button hidden.
    private var isPaymentCompleted = false
    // The toolbar buttons as they were before payment mode first hid them. It is only assigned
    // while still None, so it is captured once per client and restored whenever payment mode is
    // off.
    private var keepToolbarState: KeepToolbarState

    init {
        // A subcomponent built with this client fills the @Inject fields. It must run before
        // anything reads application or myPresenter.
        appComponent.plus(PocketAliceWebViewClientModule(this)).inject(this)
        paymentMode = false
        getActivity?.invoke()?.let {
            sharedPreferencesRepository = SharedPreferencesRepositoryImpl(it)
        }
        prefix3DSecureNormal = "pocket_sp3/Settlement/credit-confirm-third-ds"
        prefix3DSecureSpecial = "pocket_sp3/Photo-Gallery-Order/order-third-ds"
        prefix3DHareExtend = "pocket_sp3/Hare-Extend/order"
        keepToolbarState = KeepToolbarState.None
    }

    override fun setPresenter(presenter: PocketAliceWebViewClientContract.Presenter) {
        myPresenter = presenter
    }

    // Returning false lets the WebView load the URL itself, and true means this client handled it.
    // A null URL or view is always left to the WebView.
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null || view == null) {
            return false
        }
        return myShouldOverrideUrlLoading(view, url)
    }

    private fun myShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        (view as? PocketAliceWebView)?.updateCustomHttpHeaders()
        // Entering payment mode needs both the store host and one of the three step fragments. A
        // matching fragment on another host does not count.
        if(
            url.contains("https://store.photo-shop.example") && (
                    url.contains(prefix3DSecureNormal) ||
                    url.contains(prefix3DSecureSpecial) ||
                    url.contains(prefix3DHareExtend)
            )) paymentMode = true
        val uri = Uri.parse(url)
        // Web and file URLs are normally loaded by the WebView. The one exception is the cart item
        // update: for a URL ending in "&no_meisai=12", saveCartFromNoMeisai(12) is called and true
        // is returned, so the page is not loaded. Without the parameter, nothing is saved, but the
        // load is still blocked.
        if (uri.scheme == "file" || uri.scheme == "http" || uri.scheme == "https") {
            val uriString = Uri.parse(url).toString()
            return if (uriString.startsWith("https://store.photo-shop.example/pocket_sp3/Cart?eventID=UPDATE_CART_ITEM&no_meisai")) {
                val noMeisai: Int? = Uri.parse(uriString).getQueryParameter(
                    "no_meisai")?.toInt()
                noMeisai?.let {
                    myPresenter.saveCartFromNoMeisai(it)
                }
                true
            }
            else {
                false
            }
        }

        Log.d("test", "${uri.scheme} : pocketaliceapp : ${uri.scheme == "pocketaliceapp"}")

        // Commands from page scripts use this scheme. customScheme returns false for an unknown
        // host, which hands the URL back to the WebView.
        if (uri.scheme == "pocketaliceapp") {
            return customScheme(uri)
        }

        // Screen transitions inside the app. The parsed intent is restricted first, and the host
        // picks the target; the "message" parameter only matters for "top".
        if (uri.scheme == "pocketalice") {
            //アプリ内のActivityへの遷移はすべてpocketaliceスキーマに
            val intent = restrictParsedIntent(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME))
            val message = uri.getQueryParameter("message")
            when {
                // With a message, a non-cancelable dialog is shown first, and going back to the
                // top with a cleared history happens only when OK is pressed. Without a message,
                // it happens immediately.
                uri.host == "top" -> {
                    if (message != null) {
                        val dialog = NormalAlertDialogFragment()
                        val bundle = Bundle()
                        bundle.putString(MESSAGE.name, message)
                        bundle.putString(POSITIVE_BUTTON_TEXT.name, "OK")
                        dialog.setOnClickPositiveButtonListener { _, _ ->
                            (getActivity?.invoke() as? BaseViewerActivity)?.clearHistoryAndGoTop() }
                        bundle.putBoolean(CANCELABLE.name, false)
                        dialog.arguments = bundle
                        (getActivity?.invoke() as? BaseViewerActivity)?.let {
                            dialog.show(it.supportFragmentManager, dialog::class.simpleName)
                        }
                    } else {
                        (getActivity?.invoke() as? BaseViewerActivity)?.clearHistoryAndGoTop() }
                }
                uri.host == "order" -> {
                    (getActivity?.invoke() as? BaseViewerActivity)
                        ?.let{it.startActivity(Intent(it, StoreOrderHistListActivity::class.java))}
                }
                uri.toString() == "pocketalicefamily://#" -> {
                    getActivity?.invoke().let {
                        if (it is BaseActivity) {
                            it.addWebViewModal(
                                "https://member.photo-shop.example/static/familyshare_privacy",
                                ""
                            )
                        }
                    }
                }
                // The download dialog opens only for a non-empty no_chumon; otherwise the URL is
                // consumed with no visible effect.
                uri.host == "photodownload" -> {
                    val chumonNo = uri.getQueryParameter("no_chumon")
                    if(!chumonNo.isNullOrEmpty()) {
                        getActivity?.invoke().let {
                            if (it is AppCompatActivity) {
                                val imageDownloadFragment = ImageDownloadFragment.newInstanceFromCreateOrderFinished(chumonNo)
                                imageDownloadFragment.show(it.supportFragmentManager,
                                    imageDownloadFragment::class.simpleName
                                )
                            }
                        }
                    }
                }
                // The parsed intent keeps its extras and data, but setClass fixes the target to
                // the favorites screen.
                uri.host == "favorite" -> {
                    getActivity?.invoke()?.let {
                        intent.setClass(it, FavoriteListActivity::class.java)
                        it.startActivity(intent)
                    }
                }
                uri.host == "itemlist" -> {
                    val startIntent = restrictParsedIntent(
                        Intent.parseUri(Uri.parse(url.replace("pocketalice", "pocketalicefamily")).toString(), Intent.URI_INTENT_SCHEME))
                    // Once the original-letter notice has been accepted, the item list opens
                    // straight away.
                    if (sharedPreferencesRepository.isOriginalLetterChecked()) {
                        getActivity?.invoke()?.startActivity(startIntent)
                        return true
                    }
                    val origin = uri.getQueryParameter("origin")
                    // Coming from the nenga page without acceptance, the intent is parked in
                    // PocketAliceApp.tempIntent and the notice opens as a modal without a close
                    // button. The CloseWeb command from that modal later starts the parked intent
                    // through startTempIntent.
                    if (origin == "/static/nenga") {
                        val activity = getActivity?.invoke()
                        PocketAliceApp.tempIntent = startIntent
                        (activity as? BaseViewerActivity)?.let{
                            it.addWebViewModalKeepInstance("https://member.photo-shop.example/original--letter", "", isHideCloseButton = true)
                        }
                    } else {
                        getActivity?.invoke()?.startActivity(startIntent)
                    }
                }
                else -> {
                    // Any other host is forwarded to the family scheme the same way as itemlist,
                    // without the acceptance check.
                    val startIntent = restrictParsedIntent(
                        Intent.parseUri(Uri.parse(url.replace("pocketalice", "pocketalicefamily")).toString(), Intent.URI_INTENT_SCHEME))
                    getActivity?.invoke()?.startActivity(startIntent)
                }
            }
                // Every URL of this scheme is consumed, whatever its host did.
                return true
            }

        // Remaining schemes are handled outside the WebView. For intent: URIs, an unparsable URI
        // or a missing target app returns false so the WebView handles it instead.
        when(uri.scheme) {
            "intent" -> {
                try {
                    val intent = restrictParsedIntent(Intent.parseUri(url, Intent.URI_INTENT_SCHEME))
                    // Adding CATEGORY_BROWSABLE means only activities that accept links from a
                    // browser can match.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    getActivity?.invoke()?.startActivity(intent)
                } catch (e: URISyntaxException) {
                    return false
                } catch (e: ActivityNotFoundException) {
                    return false
                }
            }
            else -> {
                // Any other scheme, for example tel: or mailto:, goes to a chooser of external
                // apps.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                getActivity?.invoke()?.startActivity(Intent.createChooser(intent, "起動アプリ選択"))
            }
        }
        return true
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        // The matching hide is in onPageFinished. showModalLoading picks between the modal's own
        // indicator and the activity's bar.
        showModalLoading()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        hideModalLoading()
        val activity = getActivity?.invoke()
        // This is the step fragment found in the finished URL, or null if there is none. It is
        // used to keep or end payment mode.
        val checkResult: String? = listOf(prefix3DSecureNormal, prefix3DSecureSpecial, prefix3DHareExtend).find { url.orEmpty().contains(it) }
        Log.i("TAG", "onPageFinished A https://store.photo-shop.example, paymentMode = $paymentMode, $url, checkResult Null $checkResult, ${checkResult == null}")
        // Payment mode is re-checked only on store pages, so it survives non-store pages loaded
        // during authentication. It ends at the first store page without a step fragment.
        if (paymentMode && url?.contains("https://store.photo-shop.example") == true) {
            paymentMode = checkResult != null
        }
        if (url?.contains("pocket_sp3/Hare-Extend/order-complete")==true) {
            isPaymentCompleted = true
            paymentMode = false
        }
        Log.i("TAG", "onPageFinished B https://store.photo-shop.example, paymentMode = $paymentMode, $url")
        // In payment mode, the header shows a fixed title and both toolbar buttons are hidden,
        // after saving their earlier state the first time. This assumes the activity is a
        // BaseViewerActivity; any other activity throws on the cast.
        if(paymentMode) {
            setHeaderText?.invoke("決済画面")
            activity?.let {
                if (keepToolbarState == KeepToolbarState.None) {
                    val bkChecked = (it as BaseViewerActivity).isToolbarBackButtonShow()
                    val hmChecked = it.isHamburgerButtonShow()
                    keepToolbarState = KeepToolbarState.getState(bkChecked, hmChecked)
                }
                (it as BaseViewerActivity).hideHamburgerButton()
                it.hideBackButton()
            }
        }
        else {
            // Outside payment mode, the header follows the page title.
            setHeaderText?.invoke(view?.title)
            // Completed flows, such as order completion, point-use confirmation and the finished
            // search form, clear history so back cannot return into them.
            if((url?.contains("https://store.photo-shop.example/pocket_sp3/Completion/completion/") == true) ||
                (url?.contains("https://store.photo-shop.example/pocket_sp3/Point-Use/confirm") == true) ||
                (view?.title == activity?.getString(R.string.webview_header_title_search_form_complete))) {
                webView?.clearHistory()
            } else if (url?.contains("https://member.photo-shop.example/member/conf") == true) {
                // The member confirmation page clears history only when it carries a registerFlg
                // parameter, whatever its value.
                val registerFlg = Uri.parse(url).getQueryParameter("registerFlg")
                if(registerFlg != null) webView?.clearHistory()
            } else if((url?.contains("https://member.photo-shop.example/info/") == true) ||
                (url?.contains("https://member.photo-shop.example/info/detail") == true)) {
                // Visiting news pages asks the presenter to refresh the unread list.
                myPresenter.updateNewsUnReadList()
            }
        }
        // The up arrow and cache settings apply only to the two WebView activities.
        if((activity is WebViewActivity || activity is NoAutoLoginWebViewActivity) && activity is BaseViewerActivity) {
            // Listed pages and the no-auto-login activity always show the up arrow. Otherwise it
            // follows canGoBack(), and reference/id pages force it on.
            if(isShouldShowBackKey(url) || activity is NoAutoLoginWebViewActivity) {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } else {
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(view?.canGoBack() ?: false)

                if(url?.contains("/reference/id") == true) {
                    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
            // Contact input and confirmation pages bypass the cache so form state is not served
            // stale. All other pages reset to the default mode, because the setting persists on
            // the view.
            if (url?.contains("/contact/conf") == true || url?.contains("/contact/input") == true) {
                view?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            } else {
                view?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
            }
        }
        // This reduces to "not in payment mode, or on a store page". The saved button state is
        // then restored, and after completion the back button stays hidden and WebViewActivity is
        // told to block back, which assumes that activity type.
        if(!paymentMode || (paymentMode && url?.contains("https://store.photo-shop.example") == true)) {
            activity?.let {
                if (keepToolbarState == KeepToolbarState.BackHamburger) {
                    (it as BaseViewerActivity).showHamburgerButton()
                    it.showBackButton()
                }
                if (keepToolbarState == KeepToolbarState.Back) { (it as BaseViewerActivity).showBackButton() }
                if (keepToolbarState == KeepToolbarState.Hamburger) { (it as BaseViewerActivity).showHamburgerButton() }
                if(isPaymentCompleted) {
                    (it as BaseViewerActivity).hideBackButton()
                    (it as WebViewActivity).paymentCompletedBlockBack = isPaymentCompleted
                }
            }
        }
    }
    // Matches use endsWith on whole URLs. A trailing slash, query or fragment that differs makes
    // the check false: the reminder page without its final slash does not match.
    private fun isShouldShowBackKey(url: String?): Boolean {
        if(url?.endsWith("https://member.photo-shop.example/reminder/") == true) return true
        if(url?.endsWith("https://member.photo-shop.example/member/input") == true) return true
        if(url?.endsWith("https://member.photo-shop.example/static/nenga") == true) return true
        if(url?.endsWith("https://member.photo-shop.example/original--letter") == true) return true
        return false
    }

    // Called by the presenter once a cart line's creation flow is known. The flow is reset to its
    // START screen, and the intent comes from the screen after it; store-flow activities first tag
    // the intent with their flag.
    override fun startNextFlowOfMeisai(flow: StoreProductCreationFlow?) {
        val activity = getActivity?.invoke()
        if(activity is BaseViewerActivity){
            val intent = flow
                ?.activeScreen(StoreProductCreationFlow.Screen.START)
                ?.nextScreen()
                ?.getStartActivityIntent(activity)
            if(activity is StoreFlowBaseActivity) { activity.putStoreFlowActivityFlag(intent) }
            activity.startActivity(intent)
        }
    }

    // Runs one page command and returns true. WebViewCustomSchemeHost.of throws
    // IllegalArgumentException for an unknown host; the catch logs it and returns false.
    fun customScheme(uri: Uri): Boolean {
        try {
            when (val host = WebViewCustomSchemeHost.of(uri)) {
                is UpdateToken -> {
                    myPresenter.saveToken(host.getParams(uri).id)
                }
                is OpenWeb -> {
                    // The url parameter is URL-decoded and opened in whatever app handles
                    // ACTION_VIEW for it.
                    startBrowserApp(
                        Uri.parse(
                            URLDecoder.decode(
                                uri.getQueryParameter("url"), "UTF-8"
                            )
                        )
                    )
                }
                is Modal -> {
                    (getActivity?.invoke() as? BaseViewerActivity)
                        ?.let {
                            it.addWebViewModal(host.getParams(uri).url, "")
                        }
                }
                is InputCoupon -> {
                    (getActivity?.invoke() as? BaseViewerActivity)
                        ?.let {
                            val title = it.getString(R.string.webview_modal_header_title_input_coupon)
                            it.addWebViewModal("https://member.photo-shop.example/coupon/input", title)
                        }
                }

                is ItemList -> {
                    // The command is rebuilt on the family scheme with the same host and the first
                    // value of each query key, so "?a=1&b=2" carries over as is. The web screen is
                    // closed after the activity starts.
                    val scheme = "pocketalicefamily"
                    val url = Uri.Builder().scheme(scheme).authority(uri.host)
                    uri.queryParameterNames.forEach { key ->
                        url.appendQueryParameter(key, uri.getQueryParameter(key))
                    }
                    val intent = Intent.parseUri(url.build().toString(), Intent.URI_INTENT_SCHEME)
                    getActivity?.invoke()?.startActivity(intent)
                    onCloseWebTaiming()
                }

                is NengaCoupon -> {
                    // The loading bar shown here is hidden again in showCartWebView, which the
                    // presenter can call once the coupon is in the cart.
                    val params: NengaCouponParams = host.getParams(uri)
                    showLoading()
                    myPresenter.addCouponIntoCart(params)
                }

                is CloseWeb -> {
                    // The path depends on whether an item-list intent is parked in tempIntent. An
                    // "agree" value is saved as the original-letter acceptance only while an
                    // intent is parked.
                    val value =
                        uri.getQueryParameter("value")
                    if (PocketAliceApp.tempIntent != null) {
                        if (value == "agree")
                            sharedPreferencesRepository
                                .saveOriginalLetter(true)

                        (getActivity?.invoke())?.let {
                            if (it is BaseViewerActivity) {
                                // If the open modal is the original-letter notice, the parked
                                // intent starts and the modal closes. Any other open modal gets
                                // its URL dismiss listener called with the member site root and is
                                // then dismissed.
                                if (it.openingModalUrl == "https://member.photo-shop.example/original--letter") {
                                    startTempIntent()
                                    it.webViewModalInstance?.dismiss()
                                } else {
                                    it.webViewModalInstance?.let { modal ->
                                        modal.onDismissListenerByUrl
                                            ?.invoke(
                                                modal.requireDialog(),
                                                URL("https://member.photo-shop.example")
                                            )
                                        modal.dismiss()
                                        return true
                                    }
                                }
                            }
                        }
                    }
                    else {
                        getActivity?.invoke().let {
                            if (it is BaseViewerActivity) {
                                // The nenga alert modal is dismissed either way; "agree" also
                                // stores that it should not be shown again.
                                if (it.openingModalUrl == "https://member.photo-shop.example/nenga/alert") {
                                    if (value == "agree") {
                                        sharedPreferencesRepository.saveNotShowNengaAlert(true)
                                        it.webViewModalInstance?.dismiss()
                                    } else {
                                        it.webViewModalInstance?.dismiss()
                                    }
                                }
                                // If a modal instance is present, its listener runs and the method
                                // returns early, so the close callbacks below are skipped. They
                                // run only when no modal is involved.
                                it.webViewModalInstance?.let { modal ->
                                    modal.onDismissListenerByUrl
                                        ?.invoke(
                                            modal.requireDialog(),
                                            URL("https://member.photo-shop.example")
                                        )
                                    modal.dismiss()
                                    return true
                                }
                            }

                        }
                        // A value-less close calls onCloseWebTaiming, and any value goes to
                        // onCloseWebTimingOnAgreement.
                        if (value == null) {
                            onCloseWebTaiming()
                        } else {
                            onCloseWebTimingOnAgreement(value)
                        }
                    }
                }
                is CloseBonus -> {
                    // The bonus result updates the point total, marks the bonus game as used, and
                    // closes the web screen.
                    val value = CloseBonus.getParams(uri).value
                    myPresenter.updateSmilePoint(value)
                    myPresenter.updateBonusGameAvailableFalse()
                    getActivity?.invoke().let { onCloseWebTaiming() }
                }
                is Logout -> {
                }
                is UpdateMember -> {
                    myPresenter.fetchUserInfo()
                }
                is StatusUpdate -> {
                    myPresenter.statusUpdate()
                }
                is DeleteHareImage -> {
                    myPresenter.deleteAllHareImage()
                }
                is GetKaiinInfo -> {
                    // The member's mail address and four name fields are passed back to the page's
                    // getKaiinInfo function. Each is escaped for a single-quoted literal, and a
                    // missing value arrives as the text "null".
                    webView?.let {
                        it.evaluateJavascript(
                            "getKaiinInfo('" +
                                    "${toJsStringContent(myPresenter.getMailAddress())}', '" +
                                    "${toJsStringContent(myPresenter.getUserInfo()?.kjKokyakuSei)}', '" +
                                    "${toJsStringContent(myPresenter.getUserInfo()?.kjKokyakuMei)}', '" +
                                    "${toJsStringContent(myPresenter.getUserInfo()?.knKokyakuSei)}', '" +
                                    "${toJsStringContent(myPresenter.getUserInfo()?.knKokyakuMei)}')",
                            null
                        )
                    }
                }
                is MailToken -> {
                    val id: String? =
                        MailToken.getParams(uri).id
                    myPresenter.updateMailToken(id)
                }
                is UpdateHeader -> {
                    myPresenter.updateHeaderData()
                }
                is UpdatePoint -> {
                    val value = UpdatePoint.getParams(uri).value
                    myPresenter.updateSmilePoint(value)
                }
                is SleepOff -> {
                    // SleepOff keeps the screen awake, and SleepOn below lets it sleep again.
                    getActivity?.invoke()?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                is SleepOn -> {
                    getActivity?.invoke()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                is Shutdown -> {
                    val params = Shutdown.getParams(uri)
                    val dialog = NormalAlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString(TITLE.name, "アプリ終了")
                    // The server message is used if present; otherwise a fixed text is shown. The
                    // dialog cannot be cancelled, so the app shuts down only through OK.
                    params.message?.let { bundle.putString(MESSAGE.name, it) } ?: bundle.putString(MESSAGE.name, "他の端末でログインされた為アプリを終了します")
                    bundle.putString(POSITIVE_BUTTON_TEXT.name, "OK")
                    dialog.setOnClickPositiveButtonListener { _, _ -> (getActivity?.invoke() as? BaseViewerActivity)?.shutDown() }
                    bundle.putBoolean(CANCELABLE.name, false)
                    dialog.arguments = bundle
                    (getActivity?.invoke() as? BaseViewerActivity)?.let {
                        dialog.show(it.supportFragmentManager, dialog::class.simpleName)
                    }
                }
            }
        } catch (e: IllegalArgumentException) {
            Log.e("WebView", "存在しないホストのカスタムスキーマが実行されました", e)
            return false
        }
        // Known hosts are always consumed, including ones that do nothing, such as Logout.
        return true
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun toJsStringContent(value: String?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    // Mutates and returns the same intent. Clearing component and selector leaves resolution to
    // the intent's action, data and categories. The AND with the inverted mask drops the four URI
    // grant flags and keeps the rest: flags 0x10000001 (NEW_TASK plus READ grant) become
    // 0x10000000.
    private fun restrictParsedIntent(intent: Intent): Intent {
        intent.component = null
        intent.selector = null
        intent.flags = intent.flags and (
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            ).inv()
        return intent
    }

    // Unlike the fallback in myShouldOverrideUrlLoading, this starts the intent directly, without
    // a chooser.
    private fun startBrowserApp(uri: Uri) {
        val handleIntent = Intent(
            Intent.ACTION_VIEW,
            uri
        )
        getActivity?.invoke()?.startActivity(handleIntent)
    }

    // Both helpers act only on a BaseActivity; with no activity or another type, nothing happens.
    private fun showLoading() {
        getActivity?.invoke().let {
            if(it is BaseActivity) { it.showLoadingProgressBar() }
        }
    }

    private fun hideLoading() {
        getActivity?.invoke().let {
            if(it is BaseActivity) { it.hideLoadingProgressBar() }
        }
    }

    // If the activity has fragments, only the last one is checked. A WebViewModalFragment there
    // shows its own indicator, and any other last fragment gets no indicator at all. The
    // activity's bar is used only when there are no fragments.
    private fun showModalLoading() {
        getActivity?.invoke().let {
            if(it is BaseViewerActivity) {
                val fragments = it.supportFragmentManager.fragments
                if(fragments.size > 0) {
                    fragments.last().let { frg ->
                       if(frg is WebViewModalFragment) {
                           frg.showLoading()
                       }
                    }
                } else {
                    it.showLoadingProgressBar()
                }
            }
        }
    }

    // Mirrors showModalLoading, so the indicator it chose is the one hidden.
    private fun hideModalLoading() {
        getActivity?.invoke().let {
            if(it is BaseViewerActivity) {
                val fragments = it.supportFragmentManager.fragments
                if(fragments.size > 0) {
                    fragments.last().let { frg ->
                        if(frg is WebViewModalFragment) {
                            frg.hideLoading()
                        }
                    }
                } else {
                    it.hideLoadingProgressBar()
                }
            }
        }
    }

    // Clearing getActivity first means the webView setter below registers nothing. Afterwards
    // every callback finds no activity and skips its UI work.
    fun stop() {
        myPresenter.stop()
        getActivity = null
        webView = null
    }

    // Presenter failures are shown by the activity's own error modal, if it is a BaseActivity.
    override fun showFailedApiModal(e: Throwable)
    {
        (getActivity?.invoke())
            ?.let { if(it is BaseActivity) {
                it.showFailedApiModal(e)
            }}
    }

    // Hides the loading bar shown for the nenga coupon, then opens the cart in a WebViewActivity
    // with header and footer hidden.
    override fun showCartWebView() {
        hideLoading()
        (getActivity?.invoke())
            ?.let { if(it is BaseActivity) {
                val intent = Intent(it, WebViewActivity::class.java)
                // A missing token is passed as an empty string.
                val url = Urls.getCartUrl(myPresenter.baseActivityGetToken() ?: "")
                intent.putExtra(WebViewActivityIntentKey.URL.name, url)
                intent.putExtra(WebViewActivityIntentKey.TITLE.name, it.getString(R.string.cart_header))
                intent.putExtra(WebViewActivityIntentKey.HIDE_HEADER_FOOTER.name, true)
                it.startActivity(intent)
            }}
    }

    // Clearing tempIntent after starting it makes the parked intent fire at most once.
    private fun startTempIntent() {
        if (PocketAliceApp.tempIntent != null) {
            getActivity?.invoke()?.startActivity(PocketAliceApp.tempIntent)
            PocketAliceApp.tempIntent = null
        }
    }
}
