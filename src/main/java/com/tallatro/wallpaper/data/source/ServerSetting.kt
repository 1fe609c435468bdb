package com.tallatro.wallpaper.data.source

/**
 * Where the app's server is: the one setting that points the app at it. It is read from the
 * system property `wallpaper.server`, else [DEFAULT_BASE_URL] (this machine). The hosts the code
 * names for the server time and for content files are answered by the same server.
 */
object ServerSetting {

    const val PROPERTY = "wallpaper.server"

    const val DEFAULT_BASE_URL = "http://127.0.0.1:8866"

    /** Hosts named in the code whose requests go to the app's server instead. */
    private val NAMED_HOSTS = listOf("worldtimeapi.org", "cdn.content-host.example")

    val baseUrl: String
        get() = (System.getProperty(PROPERTY) ?: DEFAULT_BASE_URL).trimEnd('/')

    /**
     * [url] with a named host replaced by the app's server; other URLs are left as they are.
     */
    fun resolve(url: String): String {
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val hostStart = schemeEnd + 3
        val pathStart = url.indexOf('/', hostStart).let { if (it < 0) url.length else it }
        val host = url.substring(hostStart, pathStart).substringBefore(':')
        return if (host in NAMED_HOSTS) baseUrl + url.substring(pathStart) else url
    }
}
