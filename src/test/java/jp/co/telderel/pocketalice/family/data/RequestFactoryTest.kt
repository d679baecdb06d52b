/*
 * Turns each request into a generic map by writing it with Moshi and reading the JSON back, so the
 * assertions see key names and number types as they appear on the wire. The test checks the
 * JSON-RPC envelope and then shows that GetSatueiList's params carry either the token or the
 * invitation fields, never both.
 */
package jp.co.telderel.pocketalice.family.data

import com.squareup.moshi.Moshi
import jp.co.telderel.pocketalice.family.data.hare_image.factory.GetSatueiListRequestFactory
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The JSON-RPC bodies the factories build, as the Moshi converter writes them. */
class RequestFactoryTest {
    private val moshi = Moshi.Builder().build()

    @Suppress("UNCHECKED_CAST")
    private fun json(request: Any): Map<String, Any?> =
        moshi.adapter(Map::class.java).fromJson(moshi.adapter<Any>(request.javaClass).toJson(request)) as Map<String, Any?>

    @Suppress("UNCHECKED_CAST")
    private fun params(body: Map<String, Any?>) = body["params"] as Map<String, Any?>

    @Test
    fun envelopeCarriesMethodAndTheTokenOrTheInvitationButNeverBoth() {
        val own = json(GetSatueiListRequestFactory(knToken = "T", flNoSyohinList = 1).create())
        // Moshi reads JSON numbers into a Map as Double, which is why id and page_num are compared
        // with 1.0.
        assertEquals(mapOf("jsonrpc" to "2.0", "method" to "GetSatueiList", "id" to 1.0), own - "params")
        assertEquals("T", params(own)["kn_token"])
        assertEquals(1.0, params(own)["page_num"])
        // A request without an invitation sends the token and no invitation key.
        assertFalse("cd_invitation" in params(own))

        val invitation = Invitation("I1", "姓", "名", "090", "1234", "5678")
        val invited = params(json(GetSatueiListRequestFactory(knToken = "T", invitation = invitation).create()))
        // With an invitation given, the token is left out even though knToken was passed.
        assertFalse("kn_token" in invited)
        // Each invitation field is mapped to its snake_case key, in constructor order.
        assertEquals(listOf("I1", "姓", "名", "090", "1234", "5678"),
            listOf("cd_invitation", "kj_sei", "kj_mei", "no_tel1", "no_tel2", "no_tel3").map { invited[it] })
    }
}
