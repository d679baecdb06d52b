package jp.co.telderel.pocketalice.family.common.url

object UrlUtils {
    /** HTTPSでもHTTPでもない時はHTTPSスキームを付ける **/
    fun addHTTPSSchemeToUrl(url: String): String {
        return if (url.startsWith(Urls.HTTPS_SCHEME) || url.startsWith(Urls.HTTP_SCHEME)) url else Urls.HTTPS_SCHEME + url
    }

    fun addTeldeRelWebHost(url: String): String {
        // Only absolute http(s) URLs pass through unchanged. A path without a leading "/", such as
        // "a", is glued straight onto the host.
        return if (url.startsWith(Urls.HTTPS_SCHEME) || url.startsWith(Urls.HTTP_SCHEME)) url else EnvUrls.POCKET_ALICE_WEB + url
    }
}
