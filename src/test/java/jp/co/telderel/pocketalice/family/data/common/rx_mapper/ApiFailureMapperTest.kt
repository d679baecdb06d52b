/*
 * Parses JSON bodies with a plain Moshi instance and runs them through the flat-mappers that turn
 * API failures into Rx errors. The TeldeRel mappers read a JSON-RPC result or error object, and
 * the PocketAlice mappers read a status code string. Each mapper returns a source that the test
 * wraps and subscribes to with a TestObserver.
 */
package jp.co.telderel.pocketalice.family.data.common.rx_mapper

import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.common.Constants.PocketAliceStatusCd
import jp.co.telderel.pocketalice.family.data.BaseNewApiUpdateResponse
import jp.co.telderel.pocketalice.family.data.data_order.entity.ResponseRegisterMyHistoryPhotoOrder
import jp.co.telderel.pocketalice.family.data.exception.PocketAliceApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.ini_file_data.entity.ResponseGetIniKey
import jp.co.telderel.pocketalice.family.data.member_addition.entitiy.ResponseMemberAddition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The responses as the Moshi converter reads them, through the mappers the repositories chain. */
class ApiFailureMapperTest {
    private val moshi = Moshi.Builder().build()

    /**
     * Reified so the adapter is looked up from the requested class; the non-null assertion fails
     * the test if the body is JSON null.
     */
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private fun order(json: String) = parse<ResponseRegisterMyHistoryPhotoOrder>(json)

    @Test
    fun teldeRelErrorCodeFailsEverySourceEvenBesideAResult() {
        // The body carries both a result and an error object, and the error must win for all three
        // source kinds.
        val response = order("""{"jsonrpc":"2.0","id":1,"result":7,"error":{"code":-32000,"message":"m","data":{"kb_error":"E12-101"}}}""")

        // errors().single() demands exactly one error, and the cast fails the test if it is some
        // other exception type.
        val error = Single.wrap(ThrowableTeldeRelAPIFailureSingleFlatMapper<Long>().apply(response))
            .test().errors().single() as TeldeRelApiResponseFailureException
        assertEquals(-32000, error.error?.code)
        // The kb_error value must be classified as a not-found member and not as an expired image.
        assertTrue(error.isNotFoundMemberError())
        assertFalse(error.isImageExpiredError())
        Maybe.wrap(ThrowableTeldeRelAPIFailureMaybeFlatMapper<Long>().apply(response)).test()
            .assertError(TeldeRelApiResponseFailureException::class.java)
        Completable.wrap(ThrowableTeldeRelAPIFailureCompletableFlatMapper<Long>().apply(response)).test()
            .assertError(TeldeRelApiResponseFailureException::class.java)
    }

    @Test
    fun teldeRelMissingResultFailsOnlyTheSingle() {
        val ok = order("""{"jsonrpc":"2.0","id":1,"result":12345}""")
        Single.wrap(ThrowableTeldeRelAPIFailureSingleFlatMapper<Long>().apply(ok)).test().assertValue(12345L)
        Maybe.wrap(ThrowableTeldeRelAPIFailureMaybeFlatMapper<Long>().apply(ok)).test().assertValue(12345L)

        val empty = order("""{"jsonrpc":"2.0","id":1}""")
        // With neither result nor error, only the Single fails, and its exception holds no error
        // object.
        val error = Single.wrap(ThrowableTeldeRelAPIFailureSingleFlatMapper<Long>().apply(empty))
            .test().errors().single() as TeldeRelApiResponseFailureException
        assertNull(error.error)
        // The Maybe completes empty and the Completable completes, so a missing result is not an
        // error for them.
        Maybe.wrap(ThrowableTeldeRelAPIFailureMaybeFlatMapper<Long>().apply(empty)).test().assertNoValues().assertComplete()
        Completable.wrap(ThrowableTeldeRelAPIFailureCompletableFlatMapper<Long>().apply(empty)).test().assertComplete()
    }

    @Test
    fun pocketAliceStatusBecomesAFailureWithTheServerMessageWhereTheResponseCarriesOne() {
        val mapper = ThrowablePocketAliceAPIFailureSingleFlatMapper<String?>()
        // Statuses 200 and 204 both succeed, and the Single emits the whole response object rather
        // than its result.
        for (status in listOf("200", "204")) {
            val response = parse<ResponseGetIniKey>("""{"statusCode":"$status","result":"7"}""")
            Single.wrap(mapper.apply(response)).test().assertValue(response)
        }

        fun failure(single: Single<*>) = single.test().errors().single() as PocketAliceApiResponseFailureException
        val withMessage = parse<ResponseMemberAddition>("""{"statusCode":"401","errorMessage":"expired"}""")
        val denied = failure(Single.wrap(ThrowablePocketAliceAPIFailureSingleFlatMapper<ResponseMemberAddition.Result>().apply(withMessage)))
        // Status "401" maps to AUTHENTICATION_FAILURE and carries the body's errorMessage.
        assertEquals(PocketAliceStatusCd.AUTHENTICATION_FAILURE to "expired", denied.statusCode to denied.errorMessage)

        // Although this body has an errorMessage, a ResponseGetIniKey yields a null message, so
        // only response types that carry it pass it on; "500" maps to SYSTEM_ERROR.
        val plain = failure(Single.wrap(mapper.apply(parse<ResponseGetIniKey>("""{"statusCode":"500","errorMessage":"x"}"""))))
        assertEquals(PocketAliceStatusCd.SYSTEM_ERROR to null, plain.statusCode to plain.errorMessage)

        // The Completable variant for update responses completes on "200" and fails with NOT_FOUND
        // on "404".
        val update = ThrowablePocketAliceAPIFailureSingleFlatMapperCompletable()
        Completable.wrap(update.apply(parse<BaseNewApiUpdateResponse>("""{"statusCode":"200"}"""))).test().assertComplete()
        val notFound = Completable.wrap(update.apply(parse<BaseNewApiUpdateResponse>("""{"statusCode":"404"}""")))
            .test().errors().single() as PocketAliceApiResponseFailureException
        assertEquals(PocketAliceStatusCd.NOT_FOUND, notFound.statusCode)
    }
}
