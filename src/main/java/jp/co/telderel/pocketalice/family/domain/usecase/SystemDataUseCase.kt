/*
 * Declares system-data operations: server time, a keyed lookup returned as a Single or pushed to
 * an observer, and a lookup that may complete empty.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams

interface SystemDataUseCase {
    fun getServerTime(): Single<Date>

    fun searchSystemData(params: SystemDataParams): Single<SystemDataModel>

    /**
     * The callback form of the lookup above; both the result and any error go to subscriber
     * instead of being returned.
     */
    fun searchSystemData(params: SystemDataParams, subscriber: SingleObserver<SystemDataModel>)

    fun getSampleNengaCdSize(): Maybe<SystemDataModel>
}
