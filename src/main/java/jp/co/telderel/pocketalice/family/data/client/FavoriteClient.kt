/*
 * Retrofit interface for the favorites API, with both calls sending the same fixed User-Agent
 * header. One is a GET that returns the favorite list, and the other is a POST that sends
 * registration data and reads no body.
 */
package jp.co.telderel.pocketalice.family.data.client

import io.reactivex.Completable
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.favorite.entity.FavoriteListItemResponse

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FavoriteClient {
    /* お気に入りリストを取得 */
    @Headers("User-Agent: pocketAliceRequest_Android_Family")
    @GET(URI_GET_FAVORITE_LIST)
    fun getFavoriteList(): Single<FavoriteListItemResponse>

    /**
     * Each entry in requestMap becomes a URL query parameter, not a form field. The Completable
     * only reports success or error.
     */
    @Headers("User-Agent: pocketAliceRequest_Android_Family")
    @POST(URI_UPDATE_FAVORITE)
    fun updateFavorite(@QueryMap requestMap: Map<String,String>): Completable
}

/**
 * These are absolute paths, resolved against the Retrofit base URL's host.
 */
const val URI_UPDATE_FAVORITE = "/api/favorite/register"
const val URI_GET_FAVORITE_LIST = "/api/favorite/list"
