package network

import android.os.Handler
import android.os.Looper
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit clients for Papago's translation API and the app's own server; both answer the raw
 * body as a String. The base URLs and Papago's client id and secret are settings: a value set
 * here wins, then the system properties papago.url, server.url, papago.clientId and
 * papago.clientSecret, then the defaults.
 */
object ApiClient {
    private const val DEFAULT_NAVER_URL = "https://openapi.naver.com/"
    private const val DEFAULT_SERVER_URL = "http://www.host.example:14080/"

    @JvmStatic
    var naverBaseUrl: String? = null

    @JvmStatic
    var serverBaseUrl: String? = null

    @JvmStatic
    var naverClientId: String? = null

    @JvmStatic
    var naverClientSecret: String? = null

    private var naverApi: NaverApi? = null
    private var naverApiUrl: String? = null
    private var serverApi: ServerApi? = null
    private var serverApiUrl: String? = null

    interface NaverApi {
        @FormUrlEncoded
        @POST("v1/papago/n2mt")
        fun translate(@FieldMap params: HashMap<String, String>): Call<String>
    }

    interface ServerApi {
        @POST("translate")
        fun translate(@Body body: MultipartBody): Call<String>

        @POST("transliterate")
        fun transliterate(@Body body: MultipartBody): Call<String>
    }

    @JvmStatic
    @Synchronized
    fun getNaverApi(): NaverApi {
        val url = naverBaseUrl ?: System.getProperty("papago.url", DEFAULT_NAVER_URL)
        if (naverApi == null || url != naverApiUrl) {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("X-Naver-Client-Id", naverClientId ?: System.getProperty("papago.clientId", ""))
                            .header("X-Naver-Client-Secret", naverClientSecret ?: System.getProperty("papago.clientSecret", ""))
                            .build()
                    )
                }
                .build()
            naverApi = build(url, client).create(NaverApi::class.java)
            naverApiUrl = url
        }
        return naverApi!!
    }

    @JvmStatic
    @Synchronized
    fun getServerApi(): ServerApi {
        val url = serverBaseUrl ?: System.getProperty("server.url", DEFAULT_SERVER_URL)
        if (serverApi == null || url != serverApiUrl) {
            serverApi = build(url, OkHttpClient()).create(ServerApi::class.java)
            serverApiUrl = url
        }
        return serverApi!!
    }

    // Callbacks run on the main thread, as Retrofit does on Android by default.
    private fun build(url: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
}
