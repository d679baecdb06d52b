/*
 * Declares four ways to get the smile point balance: through a SingleObserver, as a returned
 * Single, as a refresh call, or through an Observer, which can receive several values.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

/**
 * Uc スマイルポイント
 */
interface SmilePointUseCase {

    /**
     * Singleを購読する
     */
    fun fetchSmilePoint(subscriver: SingleObserver<SmilePoint>)

    fun fetchSmilePoint(): Single<SmilePoint>

    fun fetchSmilePointForUpdate()

    /**
     * 購読する
     */
    fun addSmilePointSubscriber(subscriver: Observer<SmilePoint>)
}
