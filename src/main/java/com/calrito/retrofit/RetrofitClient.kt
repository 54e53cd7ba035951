package com.calrito.retrofit

import android.os.Handler
import android.os.Looper

import com.calrito.R
import com.calrito.base.App
import com.calrito.localDb.sharedPref.SharedPref
import com.google.gson.GsonBuilder

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * The app's Retrofit clients. The backend address is the base_url resource; static files (images,
 * audios) are served from paths under it. Kotlin reads request/userDetails as properties too, Java
 * calls the static getters.
 */
object RetrofitClient {

    /**
     * Read on every access, but the lazy clients below capture it once, at their first use.
     */
    @JvmStatic
    val BASE_URL: String get() = App.res.getString(R.string.base_url)

    /**
     * BASE_URL must end in "/", or these paths join without a separator and Retrofit's baseUrl
     * rejects the base.
     */
    @JvmStatic
    val IMAGE_URL: String get() = BASE_URL + "uploads/"

    @JvmStatic
    val SURVEY_IMAGEURL: String get() = BASE_URL + "uploads/"

    @JvmStatic
    val AUDIO_PATH: String get() = BASE_URL + "audios/"

    private var onEventListener: ((Boolean) -> Unit)? = null

    /**
     * The listener is told true when the server answers 401 to a request that carried the saved
     * token, i.e. the session is no longer valid. It runs on the main thread; a later call
     * replaces the listener.
     */
    @JvmStatic
    fun setOnEventListener(listener: (Boolean) -> Unit) {
        onEventListener = listener
    }

    /**
     * Lenient Gson accepts loosely formed JSON (unquoted names, single quotes) instead of failing
     * the call.
     */
    private val gsonConverter by lazy { GsonConverterFactory.create(GsonBuilder().setLenient().create()) }

    /**
     * Each call builds a separate OkHttpClient with its own connection pool and threads.
     */
    private fun httpClient(vararg interceptors: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(gsonConverter)
            // Callbacks run on the main thread, as Retrofit's default on Android does.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }.build()

    // Sends the saved login token, read per request so login and logout take effect at once.
    private val authorized: Retrofit by lazy {
        retrofit(BASE_URL, httpClient(Interceptor { chain ->
            val token = SharedPref.get().getStringValue("token")
            // header() replaces any Accept or Authorization value that the call set itself.
            val request = chain.request().newBuilder().header("Accept", "application/json")
            if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
            val response = chain.proceed(request.build())
            // Checked only when a token was sent, so requests without a token never report the
            // session as ended.
            if (response.code == 401 && !token.isNullOrEmpty()) {
                // Posted to the main thread because interceptors run on OkHttp's threads. The 401
                // response is still returned to the caller unchanged.
                Handler(Looper.getMainLooper()).post { onEventListener?.invoke(true) }
            }
            response
        }))
    }

    // For the calls made before there is a login: register, login, forgot password, first question.
    private val unauthorized: Retrofit by lazy {
        retrofit(BASE_URL, httpClient(Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
        }))
    }

    @JvmStatic
    fun getUserDetails(): Retrofit = authorized

    /**
     * The JvmName avoids a clash with getUserDetails() above, which has the same JVM name. Both
     * return the same client.
     */
    val userDetails: Retrofit
        @JvmName("userDetails") get() = authorized

    private val api: RetrofitApi by lazy { authorized.create(RetrofitApi::class.java) }

    @JvmStatic
    fun getRequest(): RetrofitApi = api

    /**
     * The JvmName avoids a clash with getRequest() above. Both return the same api instance.
     */
    val request: RetrofitApi
        @JvmName("request") get() = api

    @JvmStatic
    fun getRegisterRetrofit(): Retrofit = unauthorized

    // One client per access token.
    private val vimeoClients = HashMap<String, Retrofit>()

    /**
     * For the api.vimeo.com calls: adds the Vimeo access token and sends them to the address in
     * the vimeo_base_url resource instead, keeping the path and query.
     */
    @JvmStatic
    @Synchronized
    fun getVimeoAccess(token: String): Retrofit = vimeoClients.getOrPut(token) {
        // This runs under the object's lock, so concurrent first calls with one token build only
        // one client. The resource is read once per token.
        val vimeoBaseUrl = App.res.getString(R.string.vimeo_base_url)
        retrofit(vimeoBaseUrl, httpClient(Interceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder().header("Authorization", "bearer $token")
            // Only api.vimeo.com requests are rerouted. Requests to other hosts keep their URL but
            // still carry the token.
            if (original.url.host == "api.vimeo.com") {
                val query = original.url.encodedQuery?.let { "?$it" } ?: ""
                request.url((vimeoBaseUrl + original.url.encodedPath.removePrefix("/") + query).toHttpUrl())
            }
            chain.proceed(request.build())
        }))
    }
}
