/*
 * Builds a Retrofit client against a fixed sample base URL for two POST endpoints: registering a
 * photo download order and fetching photo download rights info. Every call to client() builds a
 * new OkHttp client and Retrofit instance. Each has full body logging, Moshi JSON conversion and
 * RxJava2 Single adapters.
 */
package jp.co.telderel.pocketalice.family.data.smile_exchange

import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.RequestPhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.kenri.photoDownload.entity.ResponsePhotoDownloadKenri
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.RequestRegisterPhotoDonwloadOrder
import jp.co.telderel.pocketalice.family.data.smile_exchange.entity.ResponseRegisterPhotoDownloadOrder

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class TestApiClient {
    companion object {

        @javax.inject.Singleton
        fun client(): TestClientFunctions {

            val logInterceptor = HttpLoggingInterceptor()
            // BODY level logs headers and the full request and response bodies of every call.
            logInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val okClient = OkHttpClient.Builder()

            okClient.addInterceptor(logInterceptor)

            // Rebuilds each request without changes and passes it on.
            okClient.addInterceptor { chain ->
                val request = chain.request()
                val newRequest = request.newBuilder()
                        .build()
                chain.proceed(newRequest)
            }

            // Relative paths such as ./b20/ resolve against this base URL. Retrofit accepts the
            // base URL only when it ends with a slash.
            val retrofit = Retrofit.Builder()
                    .baseUrl("http://api.sample-host.example/sample/")
                    .client(okClient.build())
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()

            return retrofit.create(TestClientFunctions::class.java)
        }
    }

    interface TestClientFunctions {

        /**
         * Posts the order request to b20 with a fixed User-Agent. It returns
         * ResponseRegisterPhotoDownloadOrder, not the Result type that
         * PhotoDownloadOrderRepository exposes.
         */
        @Headers("User-Agent: pocketAliceRequest_Android_Family")
        @POST("./b20/")
        fun postRegisterPhotoDownloadOrder(@Body parameter: RequestRegisterPhotoDonwloadOrder): Single<ResponseRegisterPhotoDownloadOrder>

        /**
         * Despite the get prefix, this is a POST to b19 that sends the rights request as its JSON
         * body.
         */
        @Headers("User-Agent: pocketAliceRequest_Android_Family")
        @POST("./b19/")
        fun getDownloadKenriInfo(@Body parameter: RequestPhotoDownloadKenri): Single<ResponsePhotoDownloadKenri>

    }
}
