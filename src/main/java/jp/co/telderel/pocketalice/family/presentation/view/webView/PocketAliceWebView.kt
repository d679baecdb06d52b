/*
 * Extends AdvancedWebView with login headers and scroll reporting. setWebViewClient must run
 * first: it injects the SharedPreferencesRepository through the given AppComponent and then builds
 * the header map. Until that happens, updateCustomHttpHeaders returns early and loadUrl sends no
 * extra headers. Touch events mark the start and end of a drag, and onScrollChanged passes each
 * offset to the registered ObservableScrollViewCallbacks together with those flags.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks
import com.github.ksoichiro.android.observablescrollview.ScrollState

import im.delight.android.webview.AdvancedWebView

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.Constants.Companion.PocketAliceHeader
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.presentation.di.component.AppComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule

/**
 * アプリ内で使うWebView
 *
 * ログイン情報をHTTPヘッダーに載せてページを読み込み、スクロールを ObservableScrollViewCallbacks に通知する。
 */
open class PocketAliceWebView : AdvancedWebView, PocketAliceWebViewContract.View {

    @Inject
    lateinit var sPrefRep: SharedPreferencesRepository

    private var presenter: PocketAliceWebViewContract.Presenter? = null
    /**
     * Rebuilt by updateCustomHttpHeaders and sent with every loadUrl once it is non-empty.
     */
    private val customHttpHeaders = HashMap<String, String>()

    private var scrollViewCallbacks: ObservableScrollViewCallbacks? = null
    /**
     * prevScrollY is the offset at ACTION_DOWN, firstScroll stays true from a touch-down until the
     * next scroll report, and dragging is true between down and up or cancel.
     */
    private var prevScrollY = 0
    private var firstScroll = false
    private var dragging = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun setPresenter(presenter: PocketAliceWebViewContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * clientを設定し、clientにこのWebViewを渡す
     */
    fun setWebViewClient(client: PocketAliceWebViewClient, appComponent: AppComponent) {
        // Injection has to come before updateCustomHttpHeaders, which reads sPrefRep.
        appComponent.plus(PocketAliceWebViewModule(this)).inject(this)
        client.webView = this
        setWebViewClient(client)
        updateCustomHttpHeaders()
    }

    /**
     * 保存されているログイン情報でHTTPヘッダーを作り直す
     */
    fun updateCustomHttpHeaders() {
        // Before injection there is nothing to read, and the map stays as it was.
        if (!this::sPrefRep.isInitialized) return
        // Clearing first means a value that has become null, such as the token, is no longer sent;
        // CD_KAIIN is always written, so the map is non-empty after any update that gets past the
        // guard.
        customHttpHeaders.clear()
        sPrefRep.savedUUID?.let { customHttpHeaders[PocketAliceHeader.UUID.keyName] = it }
        customHttpHeaders[PocketAliceHeader.CD_KAIIN.keyName] = sPrefRep.cdKaiIn.toString()
        sPrefRep.knToken?.let { customHttpHeaders[PocketAliceHeader.KN_TOKEN.keyName] = it }
    }

    override fun loadUrl(url: String) {
        // The map is empty only before the first successful header update.
        if (customHttpHeaders.isEmpty()) super.loadUrl(url) else super.loadUrl(url, customHttpHeaders)
    }

    fun setScrollViewCallbacks(listener: ObservableScrollViewCallbacks) {
        scrollViewCallbacks = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewCallbacks?.onScrollChanged(t, firstScroll, dragging)
        // Only the first scroll report after a touch-down carries firstScroll as true.
        firstScroll = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                firstScroll = true
                dragging = true
                prevScrollY = scrollY
                scrollViewCallbacks?.onDownMotionEvent()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val state = when {
                    // The direction compares the offset at release with the one at touch-down:
                    // from 100 to 250 reports UP, and no change reports STOP.
                    scrollY > prevScrollY -> ScrollState.UP
                    scrollY < prevScrollY -> ScrollState.DOWN
                    else -> ScrollState.STOP
                }
                scrollViewCallbacks?.onUpOrCancelMotionEvent(state)
            }
        }
        // The event always reaches the WebView as well, so its own scrolling and clicks keep
        // working.
        return super.onTouchEvent(event)
    }
}
