/*
 * Builds a new OkHttpClient with the builder's defaults on every call, adding no interceptors or
 * timeouts.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import okhttp3.OkHttpClient

class OkHttpClientGetter {
    companion object {
        fun get(): OkHttpClient {

            val client = OkHttpClient.Builder()

            return client.build()
        }
    }
}
