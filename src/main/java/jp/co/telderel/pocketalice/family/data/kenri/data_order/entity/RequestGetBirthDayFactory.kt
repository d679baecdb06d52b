/*
 * Turns one kn token into RequestGetBirthDay parts: createRequestParam wraps the token in fresh
 * params on each call, and getMethod returns the fixed name GetBirthDay.
 */
package jp.co.telderel.pocketalice.family.data.kenri.data_order.entity

import jp.co.telderel.pocketalice.family.data.RequestFactory

class RequestGetBirthDayFactory(
        private val knToken: String
) : RequestFactory<RequestGetBirthDay>() {

    override fun createRequestParam(): RequestGetBirthDay {

        return RequestGetBirthDay(
                RequestGetBirthDay.Params(
                        knToken
                )
        )
    }

    override fun getMethod(): String {

        return "GetBirthDay"
    }
}
