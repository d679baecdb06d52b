/*
 * Turns one kn token into RequestGetEventDay parts: createRequestParam wraps the token in fresh
 * params on each call, and getMethod returns the fixed name GetEventDay.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestGetEventDayFactory(
        private val knToken: String
) : RequestFactory<RequestGetEventDay>() {

    override fun createRequestParam(): RequestGetEventDay {

        return RequestGetEventDay(
                RequestGetEventDay.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String {

        return "GetEventDay"
    }
}
