/*
 * Same raw-download call as HareImageClient, including the method name, declared in a separate
 * interface.
 */
package jp.co.telderel.pocketalice.family.data.client

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Url

interface KeImageClient {
    @GET
    fun getDownloadHareImage(@Url imageUrl: String): Single<ResponseBody>
}
