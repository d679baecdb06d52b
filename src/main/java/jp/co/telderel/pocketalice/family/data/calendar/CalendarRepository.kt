/*
 * Contract for fetching event-day and birthday data as RxJava Singles keyed by a kn_token. Each
 * method emits only the Result part of its response.
 */
package jp.co.telderel.pocketalice.family.data.calendar

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetBirthDay
import jp.co.telderel.pocketalice.family.data.kenri.data_order.entity.ResponseGetEventDay

interface CalendarRepository {
    fun getEventDay(
            knToken: String
    ): Single<ResponseGetEventDay.Result>

    fun getBirthDay(
            knToken: String
    ): Single<ResponseGetBirthDay.Result>
}
