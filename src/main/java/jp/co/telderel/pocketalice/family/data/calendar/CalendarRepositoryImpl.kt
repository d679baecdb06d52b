/*
 * Implements CalendarRepository on top of TeldeRelClient. Both methods follow the same path: a
 * factory builds the request from the token, the client sends it, and
 * ThrowableTeldeRelAPIFailureSingleFlatMapper turns the reply into the Result type the signature
 * returns. The finished Single is returned to the caller without being subscribed.
 */
package jp.co.telderel.pocketalice.family.data.calendar

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetBirthDayFactory
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.RequestGetEventDayFactory
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetBirthDay
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetEventDay

class CalendarRepositoryImpl @Inject constructor(
        val client: TeldeRelClient
) : CalendarRepository {
    /**
     * Nothing is sent until the caller subscribes. subscribeOn(Schedulers.newThread()) runs the
     * call on a new thread for each subscription, and observeOn hands the Result or error back on
     * the Android main thread so callers can update views directly.
     */
    override fun getEventDay(knToken: String): Single<ResponseGetEventDay.Result> {
        val day = RequestGetEventDayFactory(knToken)
        return client.getEventDay(day.create())
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same pipeline and threading as getEventDay, using the birthday factory and client call
     * instead.
     */
    override fun getBirthDay(knToken: String): Single<ResponseGetBirthDay.Result> {
        val day = RequestGetBirthDayFactory(knToken)
        return client.getBirthDay(day.create())
                .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
