/*
 * Shows the logged-in user's name and smile point balance, together with the points needed to
 * exchange for a photo download. start() registers a SmilePointSubscriber with SmilePointUseCase
 * and requests the photo-download exchange point from SystemDataUseCase. It then calls
 * fetchSmilePointForUpdate, and the new balance reaches the registered subscriber. Each emitted
 * balance is stored in point before it is displayed. stop() disposes the subscriptions held in the
 * disposables list, and getLoginToken exposes the stored token, throwing an exception if there is
 * none.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import android.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import java.util.ArrayList
import javax.inject.Inject

/**
 * Presenter for the smile exchange screen.
 */
class SmileExchangePresenter @Inject constructor(
    val smileView: SmileExchangeContract.View,
    private val smilePointUseCase: SmilePointUseCase,
    val systemDataUseCase: SystemDataUseCase,
    private val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : SmileExchangeContract.Presenter {
    /**
     * Set on the first emitted balance; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var point: SmilePoint
    private val disposables: ArrayList<Disposable> = arrayListOf()

    /**
     * Stores the received points and shows the user's name and points.
     */
    private fun handlePointResponse(getPointResponse: SmilePoint) {
        point = getPointResponse
        val loginUserInfo = loginUseCase.getLoginUserInfo()
        // If there is no login info or no full name, an empty string is shown instead of null.
        smileView.showUserFullName(loginUserInfo?.fullname ?: "")
        smileView.showUserSmilePoint(getPointResponse.point)
    }

    private fun handelGetPhotoDlSmileExchangeRequiredPoint(getPointResponse: SystemDataModel) =
        smileView.setPhotoDlSmileExchangeRequiredPoint(getPointResponse.result)


    override fun start() {
        val pointSubscriber = SmilePointSubscriber()
        val photoDownloadPointSubscriber = PhotoDlSmileExchangeRequiredPointSubscriber()
        // The subscriber is registered before loadUserSmilePoint() runs at the end of start(), so
        // it is already listening when the update is requested.
        smilePointUseCase.addSmilePointSubscriber(pointSubscriber)
        systemDataUseCase.searchSystemData(
            SystemDataParams.PHOTO_DOWNLOAD_SMILE_EXCHANGE_POINT,
            photoDownloadPointSubscriber
        )
        disposables.add(pointSubscriber)
        loadUserSmilePoint()
    }

    override fun stop() {
        // Each stored subscription is disposed, and disposed observers ignore any later emissions
        // or errors.
        disposables.forEach { it.dispose() }
    }


    /**
     * Returns nothing; the fetched balance is delivered through the SmilePointSubscriber added in
     * start().
     */
    override fun loadUserSmilePoint() {
        smilePointUseCase.fetchSmilePointForUpdate()
    }

    /**
     * A DisposableObserver can receive many balances, and each one replaces point and refreshes
     * the view.
     */
    inner class SmilePointSubscriber : DisposableObserver<SmilePoint>() {
        override fun onNext(smilePoint: SmilePoint) = handlePointResponse(smilePoint)

        /**
         * Completion needs no handling because every value has already been shown in onNext.
         */
        override fun onComplete() = Unit

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            smileView.showFailedApiModal(exception)
        }
    }

    /**
     * Receives the points required to exchange for a photo download.
     */
    inner class PhotoDlSmileExchangeRequiredPointSubscriber :
        DisposableSingleObserver<SystemDataModel>() {
        /**
         * The result field of the system data becomes the required point shown by the view.
         */
        override fun onSuccess(smilePoint: SystemDataModel) =
            handelGetPhotoDlSmileExchangeRequiredPoint(smilePoint)

        override fun onError(exception: Throwable) {
            Log.e(javaClass.name.toString(), exception.toString())
            smileView.showFailedApiModal(exception)
        }
    }
    /**
     * Throws IllegalStateException when LoginUseCase has no token, rather than returning null.
     */
    override fun getLoginToken(): String
        = loginUseCase.getToken() ?: throw IllegalStateException("token\u304c\u306a\u3044\u72b6\u614b\u3067\u5b9f\u884c\u3055\u308c\u3088\u3046\u3068\u3057\u307e\u3057\u305f\u3002")
}
