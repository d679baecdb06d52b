// Stand-in for im.delight.android:android-advancedwebview (AdvancedWebView), which no Maven
// repository here serves. A plain WebView subclass with only what the app calls: the listener
// that WebViewActivity and NoAutoLoginWebViewActivity set, told of page starts, finishes and
// errors, in front of the app's own WebViewClient.
package im.delight.android.webview

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

open class AdvancedWebView : WebView {

    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onPageError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
        fun onDownloadRequested(url: String?, suggestedFilename: String?, mimeType: String?,
                                contentLength: Long, contentDisposition: String?, userAgent: String?)
        fun onExternalPageRequest(url: String?)
    }

    private var listener: Listener? = null
    private var customClient: WebViewClient = WebViewClient()

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init() }

    /**
     * No download listener is set, so onDownloadRequested never fires here; the library's view
     * forwards downloads to it.
     */
    private fun init() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        super.setWebViewClient(ListenerClient())
    }

    /**
     * The activity is ignored here; the library keeps it to start its file chooser.
     */
    fun setListener(activity: Activity?, listener: Listener?) {
        this.listener = listener
    }

    /** The app's client keeps every decision; the listener is only told of page events. */
    override fun setWebViewClient(client: WebViewClient) {
        customClient = client
    }

    private inner class ListenerClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            listener?.onPageStarted(url, favicon)
            customClient.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            listener?.onPageFinished(url)
            customClient.onPageFinished(view, url)
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            listener?.onPageError(errorCode, description, failingUrl)
            @Suppress("DEPRECATION")
            customClient.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            listener?.onPageError(view, request, error)
            customClient.onReceivedError(view, request, error)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            @Suppress("DEPRECATION")
            return customClient.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
            customClient.shouldOverrideUrlLoading(view, request)
    }
}
