/*
 * Maps a custom-scheme URI from WebView JavaScript to one fixed command object by its host, then
 * parses that command's own parameters. The private Host enum pairs each host string with its
 * singleton object. The companion `of` searches that enum to resolve the object. The caller then
 * passes the same URI to that object's `getParams`, which returns either the result of a
 * `*Params.of(uri)` factory or null. The private constructor means every command is one of the
 * objects declared here.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme

import android.net.Uri
import java.io.UnsupportedEncodingException
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.CloseBonusParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.ItemListParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.MailTokenParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.ModalParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.NengaCouponParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.OpenWebParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.ShutdownParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.UpdatePointParams
import jp.co.telderel.pocketalice.family.presentation.view.webView.custom_scheme.params.UpdateTokenParams

/**
 * WebView上のJavaScriptから呼び出される可能性のあるnativeメソッド
 */
sealed class WebViewCustomSchemeHost<T> private constructor(
    private val host: Host
) {
    /**
     * Lookup table for `of`. Each entry holds the host string and the matching singleton, so
     * adding a command needs both a new object and a new entry here, or `of` will never return it.
     */
    private enum class Host(
        val value: String,
        webViewCustomSchemeHost: WebViewCustomSchemeHost<*>
    ) {
        UPDATE_TOKEN("updateToken", UpdateToken),
        OPEN_WEB("openWeb", OpenWeb),
        CLOSE_BONUS("closeBonus", CloseBonus),
        /**
         * Hosts are compared with plain string equality in `equalsHost` and `of`, so the letter
         * case of each value must match the URI host exactly.
         */
        INPUT_COUPON("InputCoupon", InputCoupon),
        MODAL("modal", Modal),
        ITEMLIST("itemlist", ItemList),
        NENGA_COUPON("nengaCoupon", NengaCoupon),
        CLOSE_WEB("closeWeb", CloseWeb),
        LOGOUT("logout", Logout),
        UPDATE_MEMBER("updateMember", UpdateMember),
        STATUS_UPDATE("statusUpdate", StatusUpdate),
        DELETE_HARE_IMAGE("deleteHareImage", DeleteHareImage),
        GET_KAIIN_INFO("getKaiinInfo", GetKaiinInfo),
        MAIL_TOKEN("mailToken", MailToken),
        UPDATE_HEADER("updateHeader", UpdateHeader),
        UPDATE_POINT("updatePoint", UpdatePoint),
        SLEEP_OFF("sleepOff", SleepOff),
        SLEEP_ON("sleepOn", SleepOn),
        SHUTDOWN("shutdown", Shutdown);

        /**
         * Widens the stored object to `Any?` params so the whole table has one type. Generics are
         * erased, so no check runs at runtime; the real params type is still whatever that
         * object's `getParams` builds.
         */
        @Suppress("UNCHECKED_CAST")
        val webViewCustomSchemeHost = webViewCustomSchemeHost as WebViewCustomSchemeHost<Any?>
    }

    /**
     * 同じHOSTである
     */
    fun equalsHost(uri: Uri): Boolean = uri.host == host.value

    /**
     * HOST専用のパラメータ
     */
    @Throws(UnsupportedEncodingException::class)
    abstract fun getParams(uri: Uri): T

    /**
     * Objects like this one delegate parsing to a params factory, so any validation or errors come
     * from that factory and not from this class.
     */
    object UpdateToken : WebViewCustomSchemeHost<UpdateTokenParams>(Host.UPDATE_TOKEN) {
        override fun getParams(uri: Uri) = UpdateTokenParams.of(uri)
    }

    object OpenWeb : WebViewCustomSchemeHost<OpenWebParams>(Host.OPEN_WEB) {
        override fun getParams(uri: Uri) = OpenWebParams.of(uri)
    }

    object CloseBonus : WebViewCustomSchemeHost<CloseBonusParams>(Host.CLOSE_BONUS) {
        override fun getParams(uri: Uri) = CloseBonusParams.of(uri)
    }

    /**
     * Objects that return null here carry no payload. The host alone identifies the command, and
     * any query string on the URI is ignored.
     */
    object InputCoupon : WebViewCustomSchemeHost<Any?>(Host.INPUT_COUPON) {
        override fun getParams(uri: Uri): Any? = null
    }

    object Modal : WebViewCustomSchemeHost<ModalParams>(Host.MODAL) {
        /**
         * Only this override repeats the checked exception declaration, so Java callers of
         * `Modal.getParams` must handle `UnsupportedEncodingException` directly.
         */
        @Throws(UnsupportedEncodingException::class)
        override fun getParams(uri: Uri) = ModalParams.of(uri)
    }

    object ItemList : WebViewCustomSchemeHost<ItemListParams>(Host.ITEMLIST) {
        override fun getParams(uri: Uri) = ItemListParams.of(uri)
    }

    object NengaCoupon : WebViewCustomSchemeHost<NengaCouponParams>(Host.NENGA_COUPON) {
        override fun getParams(uri: Uri) = NengaCouponParams.of(uri)
    }

    object CloseWeb : WebViewCustomSchemeHost<Any?>(Host.CLOSE_WEB) {
        override fun getParams(uri: Uri): Any? = null
    }

    object Logout : WebViewCustomSchemeHost<Any?>(Host.LOGOUT) {
        override fun getParams(uri: Uri): Any? = null
    }

    object UpdateMember : WebViewCustomSchemeHost<Any?>(Host.UPDATE_MEMBER) {
        override fun getParams(uri: Uri): Any? = null
    }

    object StatusUpdate : WebViewCustomSchemeHost<Any?>(Host.STATUS_UPDATE) {
        override fun getParams(uri: Uri): Any? = null
    }

    object DeleteHareImage : WebViewCustomSchemeHost<Any?>(Host.DELETE_HARE_IMAGE) {
        override fun getParams(uri: Uri): Any? = null
    }

    object GetKaiinInfo : WebViewCustomSchemeHost<Any?>(Host.GET_KAIIN_INFO) {
        override fun getParams(uri: Uri): Any? = null
    }

    object MailToken : WebViewCustomSchemeHost<MailTokenParams>(Host.MAIL_TOKEN) {
        override fun getParams(uri: Uri) = MailTokenParams.of(uri)
    }

    object UpdateHeader : WebViewCustomSchemeHost<Any?>(Host.UPDATE_HEADER) {
        override fun getParams(uri: Uri): Any? = null
    }

    object UpdatePoint : WebViewCustomSchemeHost<UpdatePointParams>(Host.UPDATE_POINT) {
        override fun getParams(uri: Uri) = UpdatePointParams.of(uri)
    }

    object SleepOff : WebViewCustomSchemeHost<Any?>(Host.SLEEP_OFF) {
        override fun getParams(uri: Uri): Any? = null
    }

    object SleepOn : WebViewCustomSchemeHost<Any?>(Host.SLEEP_ON) {
        override fun getParams(uri: Uri): Any? = null
    }


    object Shutdown : WebViewCustomSchemeHost<ShutdownParams>(Host.SHUTDOWN) {
        override fun getParams(uri: Uri) = ShutdownParams.of(uri)
    }

    /**
     * Resolves a URI to its command: for example, a URI with host `openWeb` gives `OpenWeb`. It
     * checks `Host.values()` in declaration order and takes the first exact match. If the URI has
     * a null host or an unknown host, it throws `IllegalArgumentException` with the whole URI in
     * the message, so callers must catch this for URIs that are not commands.
     */
    companion object {
        fun of(uri: Uri): WebViewCustomSchemeHost<*> =
            Host.values().firstOrNull { it.value == uri.host }?.webViewCustomSchemeHost
            ?: throw IllegalArgumentException("存在しないスキーマのURLです url:$uri")
    }
}
