/*
 * Shows announcement web content in a full-screen, transparent dialog. onAttach takes the host
 * activity as a WebViewModalFragmentListener, which must happen before onCreateDialog because that
 * method reads appComponent and activity from it to build the web view client. The page URL comes
 * from an AnnounceItem in the fragment arguments. The back key runs script in the page and hands
 * the result to the web client, the client can close the dialog through dismiss, and onDismiss
 * tells onDismissListener once.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog.announce

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import io.reactivex.observers.DisposableSingleObserver
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.announce.AnnounceItem
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentListener

class AnnounceDialog : DialogFragment() {
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
    /**
     * This is set in onAttach; onCreateDialog depends on it already being set.
     */
    lateinit var listener: WebViewModalFragmentListener
    lateinit var mDialog: Dialog
    lateinit var webView: PocketAliceWebView
    lateinit var content: LinearLayout

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host activity that does not implement the interface fails immediately with a
        // ClassCastException instead of failing later in onCreateDialog.
        if (activity !is WebViewModalFragmentListener) {
            throw ClassCastException("Don't implement WebViewModalFragmentListener.")
        } else {
            this.listener = activity
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = Dialog(requireActivity())

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.fragment_announce_webview_dialog)

        mDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )

        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        content = mDialog.findViewById(R.id.content)
        // Size the dummy view to the status bar height
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // If the fragment has no activity, this stays null and the dummy view keeps its layout
            // height.
            val statusBarHeight: Int? = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            val dummyView: View = mDialog.findViewById(R.id.statusBarHeightDummyView)
            statusBarHeight?.let {
                dummyView.layoutParams.height = it
            }
        }

        // The view is stored in the webView field, so MyObservableWebView must be a subtype of
        // PocketAliceWebView.
        val webView: MyObservableWebView = mDialog.findViewById(R.id.webView)
        this.webView = webView

        webView.setBackgroundColor(Color.TRANSPARENT)

        // onCloseWebTaiming lets the web client close this dialog through dismiss.
        val webViewClient = PocketAliceWebViewClient(
            appComponent = this.listener.appComponent,
            getActivity = this.listener.activity,
            setHeaderText = null,
            onCloseWebTaiming = this::dismiss
        )
        webView.setWebViewClient(webViewClient, this.listener.appComponent)

        // If the arguments or the item are missing, no URL is loaded and the dialog opens with an
        // empty web view.
        val item: AnnounceItem? = arguments?.getSerializable(AnnounceKey.ANNOUNCE_LIST_DATA.name) as AnnounceItem?
        if (item != null) {
            webView.loadUrl(item.announceUrl)
        }

        // Only the UP event of the back key is consumed, so the default back handling never sees a
        // complete back press.
        mDialog.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // evaluateJavascript returns its result asynchronously as a JSON value, so a
                // string result arrives wrapped in quotes.
                webView.evaluateJavascript("document.querySelector('.btn_close').href") {
                    // Removing one leading and one trailing quote turns a result such as "x" into
                    // x before it is parsed as a Uri.
                    val deepLink = Uri.parse(it.removePrefix("\"").removeSuffix("\""))
                    webViewClient.customScheme(deepLink)
                }
                true
            } else {
                false
            }
        }
        return mDialog
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.let { it(dialog) }
        this.onDismissListener = null
    }

    /**
     * This observer dismisses the dialog whether the Boolean result arrives or an error is raised;
     * only the log line differs.
     */
    inner class RegisterSubscriber : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(t: Boolean) {
            Log.d(this.javaClass.name, t.toString())
            this@AnnounceDialog.dismiss()
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, e.toString(), e)
            this@AnnounceDialog.dismiss()
        }
    }
}
