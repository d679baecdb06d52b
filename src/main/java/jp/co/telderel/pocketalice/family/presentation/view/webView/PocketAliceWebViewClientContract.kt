/*
 * Declares the two sides that the WebView client and its presenter talk through. Presenter gathers
 * the account, token, cart, coupon, point and header operations the client triggers. Client is the
 * side the presenter calls back to continue a product flow, show an API failure or open the cart,
 * and BaseView<Presenter> ties each client to this Presenter type.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams

/**
 * PocketAliceWebViewClient と PocketAliceWebViewClientPresenter の契約
 */
interface PocketAliceWebViewClientContract {

    interface Presenter : BasePresenter {
        fun deleteAllHareImage()
        fun fetchUserInfo()
        /**
         * Returns null when no user info is held, so callers must handle that case.
         */
        fun getUserInfo(): LoginUserInfo?
        fun getMailAddress(): String
        fun saveToken(id: String)
        fun addCouponIntoCart(nengaCouponParams: NengaCouponParams)
        fun statusUpdate()
        fun updateHeaderData()
        /**
         * Unlike saveToken, this accepts a null id.
         */
        fun updateMailToken(id: String?)
        fun updateSmilePoint(value: Int)
        fun saveCartFromNoMeisai(noMeisai: Int)
        fun updateBonusGameAvailableFalse()
    }

    interface Client : BaseView<Presenter> {
        fun startNextFlowOfMeisai(flow: StoreProductCreationFlow?)
        fun showFailedApiModal(e: Throwable)
        fun showCartWebView()
    }
}
