/*
 * A web page is hosted full-screen in a dialog, inset below the status bar, and both page
 * navigation and the back key go through the app's web view client. The host activity must
 * implement WebViewModalFragmentListener: onAttach captures it, and onCreateDialog uses its app
 * component and activity to build the client. The client's close callback dismisses the fragment,
 * and dismissal then reaches onDismissListener, which must already be assigned.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.view.observableScrollView.MyObservableWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentListener

class BonusGameDialog : DialogFragment() {

    lateinit var onDismissListener: (DialogInterface) -> Unit

    lateinit var webView: PocketAliceWebView
    lateinit var listener: WebViewModalFragmentListener
    lateinit var content: LinearLayout
    lateinit var mDialog: Dialog

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // This fails fast at attach time, because onCreateDialog reads listener and would
        // otherwise hit an uninitialized lateinit.
        if (activity !is WebViewModalFragmentListener) {
            throw ClassCastException("Don't implement WebViewModalFragmentListener.")
        }
        listener = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = Dialog(requireActivity())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.fragment_bonus_game_dialog)

        mDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )

        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        content = mDialog.findViewById(R.id.content)

        // On API levels above KITKAT, a spacer view is sized to the status bar height so the
        // content starts below it. When activity is null, the spacer keeps its layout height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            mDialog.findViewById<View>(R.id.statusBarHeightDummyView).apply {
                statusBarHeight?.let {
                    layoutParams.height = it
                }
            }

        }

        val webView = mDialog.findViewById<MyObservableWebView>(R.id.webView)
        // The view is kept in the property as well as the local, which the key listener below
        // captures.
        this.webView = webView
        webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        // The final lambda lets the client close the modal: calling it dismisses this fragment.
        val webViewClient = PocketAliceWebViewClient(listener.appComponent, listener.activity, null, {
            dismiss()
        })

        webView.apply {
            setWebViewClient(
                client = webViewClient,
                appComponent = listener.appComponent
            )
            loadUrl("https://app.example/bonus/")
        }

        // On back, follow the page's close link instead of closing the dialog directly
        mDialog.setOnKeyListener { _, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                // evaluateJavascript returns its result JSON-encoded, so a string href arrives
                // wrapped in double quotes, which are stripped before parsing. The resulting Uri
                // goes to the client's customScheme handling.
                webView.evaluateJavascript("document.querySelector('.btn_close').href") {
                    val uri = Uri.parse(it.removePrefix("\"").removeSuffix("\""))
                    webViewClient.customScheme(uri)
                }

                // Only the key-up of back is consumed here; the back key-down and every other key
                // return false and keep their default handling.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        return mDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener(dialog)
    }
}
