/*
 * Builds one shared OkHttpClient whose interceptor rewrites every outgoing request. It appends a
 * sign query parameter, replaces the User-Agent header, and adds a User-FirebaseId header for
 * register and login URLs or a User-Key header for all other URLs. The sign and the user agent are
 * both built from the per-process duid and cached on first read, so every request in one process
 * carries the same values. Identity values are read from UserSession at request time.
 */
package com.tallatro.wallpaper.data.source.remote

import android.content.res.Resources
import android.os.Build
import util.md5Hex
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import session.UserSession

object OkHttpClientFactory {

    /**
     * Built on first access to okHttpClient, and Kotlin's default lazy mode is synchronized, so
     * concurrent first callers get one instance.
     */
    private val okHttpClientDelegate: Lazy<OkHttpClient> = lazy {
        OkHttpClient.Builder().addInterceptor(RequestInterceptor()).build()
    }

    /**
     * These are matched by substring against the full URL string, so any URL that contains one of
     * these paths gets the id header.
     */
    private val firebaseIdNeededPaths = listOf(
        "/v1/api/user/register",
        "/v1/api/user/login"
    )

    // Device id generated once per process, without dashes
    private val duid = UUID.randomUUID().toString().replace("-", "")

    private fun createSign(): String {
        // The pairs are joined with no separators, giving app_key, the key, app_version4, duid and
        // then the 32 hex characters, and md5Hex hashes that string.
        val format = String.format(
            Locale.ENGLISH,
            "app_key%1\$sapp_version%2\$sduid%3\$s",
            "YOUR_APP_KEY",
            "4",
            duid
        )
        val m = md5Hex(format)
        return m
    }

    private fun createUserAgent(): String {
        val locale = Locale.getDefault()
        val country = locale.country
        val language = locale.language
        // Fall back to US / en when the locale values are not usable
        val fixCountry = if (country.isNullOrBlank()) "US" else country
        val fixLanguage = if (language.isNullOrBlank()) "en" else language
        val osVersion = Build.VERSION.SDK_INT.toString()
        // The system Resources give the density of the whole display, with no app context needed.
        val density = Resources.getSystem().displayMetrics.densityDpi
        return String.format(
            Locale.US,
            "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s",
            "cool.live.gravity4d.wallpapers.charge.widget.icon.background.uhd4k",
            "4",
            duid,
            "YOUR_APP_KEY",
            fixCountry,
            fixLanguage,
            osVersion,
            density
        )
    }

    /**
     * This stays null until the userAgent getter fills it, and cachedSign works the same way with
     * sign.
     */
    private var cachedUserAgent: String? = null

    private var cachedSign: String? = null

    class RequestInterceptor : Interceptor {
        private var sign: String? = null
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val url = request.url
            // The interceptor keeps the first sign it sees, so later requests through it reuse
            // that value.
            var s = sign ?: run {
                OkHttpClientFactory.sign
            }
            if (sign == null) {
                sign = s
            }
            // Add URL parameters centrally
            val mUrl = url.newBuilder()
                .addQueryParameter("sign", s)
                .build()

            // Add custom headers for all requests
            val requestBuilder = request.newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", OkHttpClientFactory.userAgent)
            val encodedPath = url.toString()
            val needFirebaseHeader = firebaseIdNeededPaths.any { encodedPath.contains(it) }
            if (needFirebaseHeader) {
                var firebaseUserId = UserSession.firebaseUserId
                // An empty session id is reloaded from preferences and written back to the
                // session. If preferences hold nothing, the header is sent empty.
                if (firebaseUserId.isEmpty()) {
                    firebaseUserId = UserSession.preferences
                        .getString("firebase_user_id", "") ?: ""
                    UserSession.firebaseUserId = firebaseUserId
                }
                requestBuilder.header("User-FirebaseId", firebaseUserId)
            } else {
                requestBuilder.header("User-Key", UserSession.userKey)
            }
            val newRequest = requestBuilder
                .url(mUrl)
                .build()
            return chain.proceed(newRequest)
        }
    }

    val okHttpClient: OkHttpClient by okHttpClientDelegate

    val sign: String
        get() = cachedSign ?: createSign().also { cachedSign = it }

    val userAgent: String
        get() = cachedUserAgent ?: createUserAgent().also { cachedUserAgent = it }
}
