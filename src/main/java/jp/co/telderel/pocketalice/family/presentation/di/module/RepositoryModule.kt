/*
 * Builds the app's Dagger graph for networking and data access, with every provider scoped
 * @Singleton. Two named OkHttpClient instances come from one shared builder routine. One is plain.
 * The other adds HeadersInterceptor, which stamps a User-Agent and session values read from the
 * shared AppMemoryCachedRepository onto each request. TeldeRelClient is bound to
 * Constants.API_URL, while PocketAliceClient, FavoriteClient, HareImageClient and KeImageClient
 * use Constants.NEW_API_URL. Repositories then receive one or more of these clients, the
 * Application, or nothing. On API 19 and lower the builder installs a socket factory that enables
 * only TLSv1.1 and TLSv1.2 and restricts connections to the MODERN_TLS spec.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module

import android.app.Application
import android.os.Build

import dagger.Module
import dagger.Provides

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import jp.co.telderel.pocketalice.family.data.Constants
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepositoryImpl

import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepositoryImpl
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepositoryImpl
import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository
import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepositoryImpl
import jp.co.telderel.pocketalice.family.data.client.FavoriteClient
import jp.co.telderel.pocketalice.family.data.client.HareImageClient
import jp.co.telderel.pocketalice.family.data.client.KeImageClient
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepositoryImpl
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepositoryImpl
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepositoryImpl
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepositoryImpl
import jp.co.telderel.pocketalice.family.data.github.PhotoDownloadOrderRepositoryImpl
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepositoryImpl
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepositoryImpl
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepositoryImpl
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepositoryImpl
import jp.co.telderel.pocketalice.family.data.information.InformationRepository
import jp.co.telderel.pocketalice.family.data.information.InformationRepositoryImpl
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepositoryImpl
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepositoryImpl
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepositoryImpl
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepositoryImpl
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepositoryImpl
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepositoryImpl
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepositoryImpl
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepositoryImpl
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepositoryImpl
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepositoryImpl
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepositoryImpl
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.SmilePointRepositoryImpl
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepositoryImpl
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepositoryImpl
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepositoryImpl
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepositoryImpl
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepositoryImpl
import jp.co.telderel.pocketalice.family.data.version.VersionRepository
import jp.co.telderel.pocketalice.family.data.version.VersionRepositoryImpl
import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository
import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepositoryImpl

import okhttp3.ConnectionSpec
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
class RepositoryModule {

    /**
     * For this binding and the photo-download one below, interface and implementation live in
     * swapped packages (github and smile_exchange). Only the declared return type decides what
     * Dagger binds.
     */
    @Provides @Singleton
    fun provideSmilePointRepository(smileExchangeClient: TeldeRelClient): SmilePointRepository = SmilePointRepositoryImpl(smileExchangeClient)

    @Provides @Singleton
    fun provideSmilePointHistoryRepository(smileExchangeClient: TeldeRelClient): SmileHistoryRepository = SmileHistoryRepositoryImpl(smileExchangeClient)

    @Provides @Singleton
    fun provideRegisterPhotoDownloadOrderRepository(smileExchangeClient: TeldeRelClient): PhotoDownloadOrderRepository =
            PhotoDownloadOrderRepositoryImpl(smileExchangeClient)

    /**
     * Only this Retrofit client uses Constants.API_URL. Moshi parses JSON bodies and the RxJava2
     * adapter lets interface methods return Rx types. It is built on the header-less OkHttpClient,
     * so HeadersInterceptor never runs on its calls.
     */
    @Provides @Singleton @Inject
    fun provideTeldeRelClient(@Named("OkHttpClient") okHttpClient: OkHttpClient): TeldeRelClient =
            Retrofit.Builder()
                    .baseUrl(Constants.API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(TeldeRelClient::class.java)

    /**
     * Returns the platform's default X509 trust manager, which OkHttp needs together with the
     * custom SSLSocketFactory installed on API 19 and lower.
     */
    private fun getTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        val trustManagers = trustManagerFactory.trustManagers
        // Fails fast when the platform returns zero managers, several, or a non-X509 one. The
        // IllegalStateException propagates out of whichever OkHttpClient provider is being built.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
        }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Wraps the default TLS socket factory and routes every created socket through
     * enableTLSOnSocket, so the protocol settings apply whichever createSocket overload OkHttp
     * calls. Being an inner class, each instance holds a reference to the module.
     */
    private inner class TLSSocketFactory : SSLSocketFactory() {

        private val internalSSLSocketFactory: SSLSocketFactory

        init {
            val context = SSLContext.getInstance("TLS")
            // Null key managers, trust managers and SecureRandom make the context fall back to the
            // platform defaults.
            context.init(null, null, null)
            internalSSLSocketFactory = context.socketFactory
        }

        /**
         * Cipher suite lists pass through unchanged; only the enabled protocols are altered.
         */
        override fun getDefaultCipherSuites(): Array<String> {
            return internalSSLSocketFactory.defaultCipherSuites
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return internalSSLSocketFactory.supportedCipherSuites
        }

        @Throws(IOException::class)
        override fun createSocket(): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket())
        }

        @Throws(IOException::class)
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose))
        }

        @Throws(IOException::class)
        override fun createSocket(host: String, port: Int): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
        }

        @Throws(IOException::class)
        override fun createSocket(host: InetAddress, port: Int): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
            return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
        }

        /**
         * The type check also excludes null, so a null or non-SSL socket is returned untouched.
         */
        private fun enableTLSOnSocket(socket: Socket?): Socket? {
            if (socket != null && socket is SSLSocket) {
                // Assigning enabledProtocols replaces the socket's whole list, so only these two
                // versions can be negotiated and TLSv1 is turned off on these sockets. A protocol
                // name the platform does not support makes this assignment throw
                // IllegalArgumentException.
                socket.enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
            }
            return socket
        }
    }


    /**
     * Level NONE makes the interceptor forward requests without writing anything. Both
     * OkHttpClient builds take their logger from here, so changing the level changes logging for
     * both clients.
     */
    fun getHttpLoggingInterceptor() : HttpLoggingInterceptor{
        return HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    /**
     * This client sends no session headers. It backs TeldeRelClient, HareImageClient and
     * KeImageClient.
     */
    @Provides
    @Named("OkHttpClient")
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        return getOkHttpClinetBuilder().build()
    }

    /**
     * Adds HeadersInterceptor on top of the common builder; PocketAliceClient and FavoriteClient
     * are built on this client. The interceptor keeps the injected singleton
     * AppMemoryCachedRepository, so values stored into it later appear on subsequent requests.
     */
    @Provides
    @Named("PocketAliceClientOkHttpClient")
    @Singleton
    fun providePocketAliceClientOkHttpClient(appMemoryCachedRepository: AppMemoryCachedRepository): OkHttpClient {
        // Application interceptors run in the order they were added. HeadersInterceptor therefore
        // runs after the two interceptors from getOkHttpClinetBuilder, and the logger sees each
        // request before the session headers are set.
        return getOkHttpClinetBuilder()
                .addInterceptor(HeadersInterceptor(appMemoryCachedRepository))
                .build()
    }

    /**
     * Each call starts from a new Builder. The two named clients therefore share no connection
     * pool or dispatcher.
     */
    private fun getOkHttpClinetBuilder(): OkHttpClient.Builder {
        var okHttpClient = OkHttpClient.Builder()
        val logging = getHttpLoggingInterceptor()

        // API 19 (Android 4.4) and lower get the custom socket factory; newer versions keep
        // OkHttp's default TLS setup.
        if (Build.VERSION.SDK_INT <= 19) {
            // OkHttp takes the trust manager alongside the factory. If getTrustManager throws,
            // building the client fails.
            okHttpClient.sslSocketFactory(TLSSocketFactory(), getTrustManager())
            val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build()
            // connectionSpecs replaces OkHttp's default list. On these devices only the MODERN_TLS
            // spec is offered, so cleartext http URLs are not allowed.
            okHttpClient = okHttpClient.connectionSpecs(Collections.singletonList(cs))
        }
        // Connect and read timeouts are 300 seconds each, five minutes per phase, and the write
        // timeout keeps OkHttp's default. The builder is returned unbuilt so callers can add
        // interceptors before build().
        okHttpClient
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor { chain ->
                    val newRequest = chain.request().newBuilder()
                            .build()

                    chain.proceed(newRequest)
                }
        return okHttpClient
    }

    /**
     * No converter factory is registered, so HareImageClient methods can only use types Retrofit
     * handles natively, such as ResponseBody. Its responses are never parsed as JSON.
     */
    @Provides @Singleton
    fun provideHareImageClient(@Named("OkHttpClient") okHttpClient: OkHttpClient): HareImageClient =
            Retrofit.Builder()
                    .baseUrl(Constants.NEW_API_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HareImageClient::class.java)

    /**
     * Same setup as HareImageClient: NEW_API_URL, the header-less client, and no converter
     * factory.
     */
    @Provides @Singleton
    fun provideKeImageClient(@Named("OkHttpClient") okHttpClient: OkHttpClient): KeImageClient =
            Retrofit.Builder()
                    .baseUrl(Constants.NEW_API_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(KeImageClient::class.java)

    /**
     * Uses the header-attaching client, so every call carries the User-Agent plus whichever
     * session values AppMemoryCachedRepository holds at send time.
     */
    @Provides @Singleton
    fun providePocketAliceClient(@Named("PocketAliceClientOkHttpClient") okHttpClient: OkHttpClient): PocketAliceClient =
            Retrofit.Builder()
                    .baseUrl(Constants.NEW_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(PocketAliceClient::class.java)

    /**
     * Same configuration as PocketAliceClient but a separate Retrofit instance. Both run on the
     * same OkHttpClient singleton and so share its connection pool.
     */
    @Provides @Singleton
    fun provideFavoriteClient(@Named("PocketAliceClientOkHttpClient") okHttpClient: OkHttpClient): FavoriteClient =
            Retrofit.Builder()
                    .baseUrl(Constants.NEW_API_URL)
                    .client(okHttpClient)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(FavoriteClient::class.java)

    @Provides @Singleton
    fun provideLoginRepository(
            teldeRelClient: TeldeRelClient,
            pocketAliceClient: PocketAliceClient
    ): LoginRepository = LoginRepositoryImpl(
            teldeRelClient,
            pocketAliceClient
    )

    @Provides @Singleton
    fun provideSystemDataRepository(
            pocketAliceClient: PocketAliceClient
    ): SystemDataRepository = SystemDataRepositoryImpl(pocketAliceClient)

    /**
     * StoreRepositoryImpl takes the PocketAlice client first, the reverse of this method's
     * parameter order. Because the two types differ, swapping them by mistake would not compile.
     */
    @Provides @Singleton
    fun provideStoreRepository(
            teldeRelClient: TeldeRelClient,
            pocketAliceClient: PocketAliceClient
    ): StoreRepository = StoreRepositoryImpl(pocketAliceClient, teldeRelClient)

    @Provides @Singleton
    fun provideDataOrderRepository(
            teldeRelClient: TeldeRelClient
    ): DataOrderRepository = DataOrderRepositoryImpl(teldeRelClient)

    /**
     * Passes the application context rather than an Activity context, so the singleton repository
     * keeps a context that lives as long as the process.
     */
    @Provides @Singleton
    fun provideSharedPreferencesRepository(application: Application): SharedPreferencesRepository = SharedPreferencesRepositoryImpl(application.applicationContext)

    @Provides @Singleton
    fun providePushNotificationRepository(smileExchangeClient: TeldeRelClient): PushNotificationRepository = PushNotificationRepositoryImpl(smileExchangeClient)

    /**
     * Holds the session values that HeadersInterceptor reads. As a singleton, the instance
     * injected anywhere in this component is the same one the interceptor sees.
     */
    @Provides @Singleton
    fun provideAppMemoryCachedRepository(): AppMemoryCachedRepository =
            AppMemoryCachedRepositoryImpl()

    /**
     * Combines the JSON TeldeRelClient and PocketAliceClient with the raw-body HareImageClient.
     * The Application goes last in this constructor.
     */
    @Provides @Singleton
    fun provideHareImageRepository(
            application: Application,
            teldeRelClient: TeldeRelClient,
            pocketAliceClient: PocketAliceClient,
            hareImageClient: HareImageClient
    ): HareImageRepository = HareImageRepositoryImpl(teldeRelClient, pocketAliceClient, hareImageClient, application)

    @Provides @Singleton
    fun provideOrderHistoryListRepository(teldeRelClient: TeldeRelClient): OrderHistoryListRepository = OrderHistoryListRepositoryImpl(teldeRelClient)

    @Provides @Singleton
    fun provideDataOrderKenriRepository(teldeRelClient: TeldeRelClient): KenriRepository = KenriRepositoryImpl(teldeRelClient)

    @Provides @Singleton
    fun provideCalendarRepository(teldeRelClient: TeldeRelClient): CalendarRepository = CalendarRepositoryImpl(teldeRelClient)

    @Provides @Singleton
    fun provideBonusGameRepository(teldeRelClient: TeldeRelClient): BonusGameRepository =
            BonusGameRepositoryImpl(teldeRelClient)

    @Provides @Singleton
    fun provideInformationRepository(pocketAliceClient: PocketAliceClient): InformationRepository = InformationRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideCouponRepository(pocketAliceClient: PocketAliceClient, teldeRelClient: TeldeRelClient): CouponRepository =
            CouponRepositoryImpl(pocketAliceClient, teldeRelClient)

    @Provides @Singleton
    fun provideStoreNamePlateRepository(
            pocketAliceClient: PocketAliceClient
    ): StoreNamePlateRepository = StoreNamePlateRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideImageDownloadRepository(
            application: Application
    ): ImageDownloadRepository = ImageDownloadRepositoryImpl(application)

    @Provides @Singleton
    fun provideEditSenderRepository(
            pocketAliceClient: PocketAliceClient,
            teldeRelClient: TeldeRelClient
    ): EditSenderRepository = EditSenderRepositoryImpl(pocketAliceClient, teldeRelClient)

    @Provides @Singleton
    fun provideIniFileDataRepository(
            pocketAliceClient: PocketAliceClient
    ): IniFileDataRepository = IniFileDataRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideMemberAdditionRepository(pocketAliceClient: PocketAliceClient): MemberAdditionRepository =
            MemberAdditionRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideImageMergeRepository(application: Application): ImageMergeRepository = ImageMergeRepositoryImpl(application)

    /**
     * There is no TeldeRelClient here, and the Application comes first, unlike in
     * HareImageRepositoryImpl.
     */
    @Provides @Singleton
    fun provideKeImageRepository(
            application: Application,
            pocketAliceClient: PocketAliceClient,
            keImageClient: KeImageClient
    ): KeImageRepository = KeImageRepositoryImpl(application, pocketAliceClient, keImageClient)

    @Provides @Singleton
    fun provideOrderImageRepository(application: Application): OrderImageRepository = OrderImageRepositoryImpl(application)

    @Provides @Singleton
    fun provideWallpaperRepository(): WallpaperRepository = WallpaperRepositoryImpl()

    @Provides @Singleton
    fun provideStoreTempSaveRepository(): StoreTempSaveRepository = StoreTempSaveRepositoryImpl()

    /**
     * Receives both session-header clients, PocketAliceClient and FavoriteClient, plus
     * TeldeRelClient, which sends no session headers.
     */
    @Provides @Singleton
    fun provideFavoriteRepository(
            teldeRelClient: TeldeRelClient,
            pocketAliceClient: PocketAliceClient,
            favoriteClient: FavoriteClient
    ): FavoriteListRepository = FavoriteListRepositoryImpl(teldeRelClient, pocketAliceClient, favoriteClient)

    @Provides @Singleton
    fun provideNengaRepository(
            pocketAliceClient: PocketAliceClient
    ): NengaRepository = NengaRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideInvitationRepository(
            teldeRelClient: TeldeRelClient,
            pocketAliceClient: PocketAliceClient
    ): InvitationRepository = InvitationRepositoryImpl(teldeRelClient, pocketAliceClient)

    @Provides @Singleton
    fun provideVersionRepository(
            pocketAliceClient: PocketAliceClient
    ): VersionRepository = VersionRepositoryImpl(pocketAliceClient)

    @Provides @Singleton
    fun provideAnnounceRepository(
            pocketAliceClient: PocketAliceClient
    ): AnnounceRepository = AnnounceRepositoryImpl(pocketAliceClient)

    @Provides
    @Singleton
    fun provideDigitalNengaDowExpiredRepository(
            pocketAliceClient: PocketAliceClient
    ): DigitalNengaDowExpiredRepository = DigitalNengaDowExpiredRepositoryImpl(pocketAliceClient)

    /**
     * Rebuilds the header set of every request on the PocketAlice client at send time. Session
     * changes stored in AppMemoryCachedRepository therefore affect the next request without
     * rebuilding the OkHttpClient.
     */
    private inner class HeadersInterceptor(val appMemoryCachedRepository: AppMemoryCachedRepository) : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain?): Response? {
            val request = chain?.request()
            // The map is new on each call, so header values never carry over between requests.
            // User-Agent is present every time.
            val headers = HashMap<String, String>()
            headers["User-Agent"] = "pocketAliceRequest_Android_Family"
            // Each session value is added only when non-null, and cdKaiin is converted with
            // toString(). For example, with cdKaiin 123 and a null token and mailToken, the
            // request carries only User-Agent and CD_KAIIN "123".
            appMemoryCachedRepository.cdKaiin?.let {
                headers[Constants.Companion.PocketAliceHeader.CD_KAIIN.keyName] = it.toString()
            }
            appMemoryCachedRepository.token?.let {
                headers[Constants.Companion.PocketAliceHeader.KN_TOKEN.keyName] = it
            }
            appMemoryCachedRepository.mailToken?.let {
                headers[Constants.Companion.PocketAliceHeader.MAIL_TOKEN.keyName] = it
            }
            // headers() replaces the request's entire header set instead of adding to it. Any
            // header set earlier, for example by @Header annotations on the Retrofit interface, is
            // dropped. Headers.of throws IllegalArgumentException for names or values containing
            // characters not allowed in headers.
            val newRequest = request?.newBuilder()?.headers(Headers.of(headers))?.build()
            // proceed passes the rebuilt request down the chain and returns its response
            // unchanged.
            return chain?.proceed(newRequest!!)
        }
    }
}
