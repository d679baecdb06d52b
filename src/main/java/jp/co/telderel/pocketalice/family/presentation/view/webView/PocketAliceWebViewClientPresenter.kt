/*
 * Connects the web view client to the login, store, point, coupon, bonus game and news use cases,
 * mostly by forwarding each call unchanged. The two cart operations run asynchronously: each gets
 * an inner DisposableCompletableObserver that is added to compositeDisposable before the use case
 * receives it. These observers report back through the client, either to open the next screen or
 * to show an API error modal. stop disposes all of them, so results that arrive later never reach
 * the client.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.util.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.bonus_game.BonusGameAvailable
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams

class PocketAliceWebViewClientPresenter @Inject constructor(
    private val client: PocketAliceWebViewClientContract.Client,
    private val storeUseCase: StoreUseCase,
    private val smilePointUseCase: SmilePointUseCase,
    private val couponUseCase: CouponUseCase,
    private val bonusGameUseCase: BonusGameUseCase,
    private val informationUseCase: InformationUseCase,
    val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : PocketAliceWebViewClientContract.Presenter {
    /**
     * Once disposed in stop it stays disposed, and RxJava disposes anything added to it afterwards
     * at once, so cart calls made after stop produce no callbacks.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun start() {
    }

    override fun stop() {
        compositeDisposable.dispose()
    }

    override fun deleteAllHareImage() {
        loginUseCase.deleteALlHareImages()
    }

    override fun fetchUserInfo() {
        loginUseCase.fetchLoginUserAllInfoForUpdate()
    }

    override fun getUserInfo(): LoginUserInfo? = loginUseCase.getLoginUserInfo()
    /**
     * Falls back to an empty string when no address is stored, unlike getUserInfo, which passes
     * null through.
     */
    override fun getMailAddress(): String = loginUseCase.getLoginMailAddress() ?: ""

    override fun saveToken(id: String) {
        loginUseCase.saveToken(id)
    }

    override fun addCouponIntoCart(nengaCouponParams: NengaCouponParams) {
        storeUseCase.registerCartForNengaCoupon(
            NengaCouponRegisterCartSubscriber().also {
                // Registered before the use case gets the observer, so a stop that comes during
                // the request still cancels it.
                compositeDisposable.add(it)
            },
            nengaCouponParams
        )
    }

    /**
     * Receives the result of adding the coupon to the cart: on success it opens the cart web view,
     * and on failure it logs the error and shows the error modal.
     */
    inner class NengaCouponRegisterCartSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            client.showCartWebView()
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name.toString(), "onError", e)
            client.showFailedApiModal(e)
        }
    }

    override fun statusUpdate() {
        // Starts both refreshes one after the other; neither result is returned to this presenter.
        smilePointUseCase.fetchSmilePointForUpdate()
        couponUseCase.fetchCouponNumForUpdate()
    }

    override fun updateHeaderData() {
        loginUseCase.fetchLoginUserAllInfoForUpdate()
        loginUseCase.fetchAdditionalMemberInfoForUpdate()
    }

    override fun updateMailToken(id: String?) {
        loginUseCase.updateMailToken(id)
    }

    override fun updateSmilePoint(value: Int) {
        loginUseCase.updateSmilePoint(value)
    }

    override fun saveCartFromNoMeisai(noMeisai: Int) {
        storeUseCase.saveRegisterCartModelFromNoMeisai(
            noMeisai,
            SaveCartRegisterModelFromNoMeisai().also {
                compositeDisposable.add(it)
            }
        )
    }

    inner class SaveCartRegisterModelFromNoMeisai : DisposableCompletableObserver() {
        override fun onComplete() {
            // Relies on the use case having stored registerCartModel during the save; if it is
            // null, the client receives a null flow.
            val nextFlow = storeUseCase.registerCartModel?.storeProductCreationFlow
            client.startNextFlowOfMeisai(nextFlow)
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name.toString(), "onError", e)
            client.showFailedApiModal(e)
        }
    }

    override fun updateBonusGameAvailableFalse() {
        // Sends a BonusGameAvailable built with its default constructor values.
        bonusGameUseCase.updateBonusGameAvailable(BonusGameAvailable())
    }

    override fun updateNewsUnReadList() {
        informationUseCase.updateNewsUnReadList()
    }
}
