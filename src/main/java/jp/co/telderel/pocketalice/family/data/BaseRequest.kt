/*
 * Each subclass fixes P and overrides params; the envelope fields are nullable vars set after
 * construction.
 */
package jp.co.telderel.pocketalice.family.data

/**
 * The JSON-RPC 2.0 request envelope of the TeldeRel API. RequestFactory fills jsonrpc, method
 * and id; auth stays null, since the token travels in params.
 */
abstract class BaseRequest<P> {
    var jsonrpc: String? = null
    var method: String? = null
    var id: Int? = null
    var auth: String? = null
    abstract val params: P?
}
