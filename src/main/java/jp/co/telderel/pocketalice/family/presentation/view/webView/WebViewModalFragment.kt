/*
 * Shows a full-screen dialog holding a PocketAliceWebView, set up from the fragment arguments
 * (URL, title, header and close-button visibility) when onCreateDialog runs. The host activity
 * must implement WebViewModalFragmentListener, and its AppComponent and activity supplier are
 * passed to the web view client. That client's callbacks update the title, dismiss the dialog, or
 * store a web hook value and then dismiss. On dismissal, onDismiss picks one result listener
 * (value, URL or plain), runs the tag-removal listener, clears callbacks and destroys the web
 * view. Callers must assign onBackPressLister before the dialog is created, and must call
 * setFragmentHeight, showLoading or hideLoading only after it exists.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import java.net.URL

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout

class WebViewModalFragment : DialogFragment() {
    /**
     * Set in onAttach from the host activity and cleared in onDismiss; onCreateDialog installs no
     * web view client while this is null.
     */
    var listener: WebViewModalFragmentListener? = null

    lateinit var webView: PocketAliceWebView
    lateinit var content: LinearLayout
    var onDismissListener: ((DialogInterface) -> Unit)? = null
    var onDismissListenerByUrl: ((DialogInterface, URL) -> Unit)? = null
    var onDismissByValueListener: ((DialogInterface, String) -> Unit)? = null
    var onDismissRemoveTagListener: ((DialogInterface) -> Unit)? = null
    var onBackPressLister: ((DialogInterface) -> Unit)? = null
    /**
     * The default simply dismisses the dialog; assigning another lambda changes what the close
     * button does.
     */
    var onClickCloseButtonListener: ((DialogInterface) -> Unit) = {
        this.dismiss()
    }



    lateinit var mDialog: Dialog

    /**
     * Stays null until the web view client's value callback fires; onDismiss checks it to choose
     * onDismissByValueListener.
     */
    var webHookValueParameter: String? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A host that lacks the interface fails at attach time with ClassCastException, before any
        // dialog is built.
        if (activity is WebViewModalFragmentListener) {
            listener = activity
        } else {
            throw ClassCastException(
                "Don't implement WebViewModalFragmentListener."
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // On API 26 and 27 the dialog uses the platform light theme; other versions use the
        // activity's default dialog theme.
        mDialog = if (Build.VERSION.SDK_INT in 26..27) {
            Dialog(requireActivity(), android.R.style.Theme_Light)
        } else {
            Dialog(requireActivity())
        }
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.fragment_webview_modal)
        mDialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        mDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        activity?.layoutInflater
        content = mDialog.findViewById(R.id.content)
        val closeButton = mDialog.findViewById<Button>(R.id.closeButton)
        // A missing key yields null, so the button stays visible; only an explicit true hides it.
        val isHideCloseButton =
            arguments?.get(WebViewModalFragmentIntentKey.IS_HIDE_CLOSE_BUTTON.name) as Boolean?
        if (isHideCloseButton == true) {
            closeButton.visibility = View.GONE
        }
        closeButton.setOnClickListener {
            onClickCloseButtonListener(mDialog)
        }
        // The placeholder view takes the status bar height so the header sits below the status
        // bar; if the helper returns null, the inflated height is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            activity?.let { activity ->
                val statusBarHeight = StatusBarHelper.getStatusBarHeight(activity)

                val statusBarDummyView = mDialog.findViewById<View>(R.id.statusBarHeightDummyView)
                statusBarHeight?.let { height ->
                    statusBarDummyView.layoutParams.height = height
                }
            }
        }
        val titleText = mDialog.findViewById<TextView>(R.id.title)
        titleText.text = arguments?.get(WebViewModalFragmentIntentKey.TITLE.name) as String?

        webView = mDialog.findViewById(R.id.webView)

        // The three callbacks run in this order: a non-null page title replaces the header text,
        // the second dismisses, and the third stores its value and then dismisses, so onDismiss
        // routes that value to onDismissByValueListener.
        listener?.let {
            webView.setWebViewClient(
            PocketAliceWebViewClient(
                it.appComponent,
                it.activity,
                { title ->
                  title?.let {
                      titleText.text = title
                  }
                },
                {
                    this.dismiss()
                },
                { param ->
                    this.webHookValueParameter = param
                    this.dismiss()
                }
            ),
                it.appComponent
            )
        }

        // Hiding the header also hides the close button and the title, whatever
        // IS_HIDE_CLOSE_BUTTON says.
        val isHideHeader = arguments?.get(WebViewModalFragmentIntentKey.IS_HIDE_HEADER.name) as Boolean?
        if (isHideHeader == true) {
            mDialog.findViewById<View>(R.id.headerBar).visibility = View.GONE
            closeButton.visibility = View.GONE
            titleText.visibility = View.GONE

        }

        // Without a URL argument nothing is loaded into the web view.
        val url = arguments?.get(WebViewModalFragmentIntentKey.URL.name) as String?
        url?.let {
            webView.loadUrl(it)
        }

        // The listener set at this point is kept for the back key, even if the property changes later
        val backPressLister = onBackPressLister
        if (backPressLister !== null) {
            mDialog.setOnKeyListener { di, i, event ->
                val action = event.action
                // Only the back key's ACTION_UP is consumed; ACTION_DOWN and all other keys return
                // false, so default handling still sees them.
                return@setOnKeyListener if (i == KeyEvent.KEYCODE_BACK) {
                    if (action == KeyEvent.ACTION_UP) {
                        backPressLister(di)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }

        return mDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A value from the web hook takes precedence over the URL and plain dismiss listeners
        webHookValueParameter?.let { value ->
            onDismissByValueListener?.let { byValueListener ->
                byValueListener(dialog, value)
            }
        } ?: run {
            // Each level falls through when its result is null. A stored value with no value
            // listener goes on to the URL check, and a URL listener while the web view has no URL
            // goes on to onDismissListener.
            onDismissListenerByUrl?.let {
                webView.url?.let { currentUrl -> it(dialog, URL(currentUrl)) }
            } ?: run {
                onDismissListener?.let {
                    it(dialog)
                }
            }
        }

        // Runs after whichever result listener was chosen, including when none ran.
        onDismissRemoveTagListener?.let {
            it(dialog)
        }

        onDismissListener = null
        onDismissByValueListener = null
        onDismissRemoveTagListener = null
        onBackPressLister = null
        listener = null
        webView.destroy()
    }

    /**
     * Content is lateinit, so calling this before onCreateDialog throws; for example
     * setFragmentHeight(600) sets the content height to 600 pixels and reassigns the params so the
     * view lays out again.
     */
    fun setFragmentHeight(height: Int) {
        setHeight(content, height)
    }

    private fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
        params.height = height
        view.layoutParams = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set here because the dialog window exists only after onCreateDialog has run.
        dialog!!.window?.attributes?.windowAnimations =
            R.style.WebViewModalAnimation
    }

    /**
     * Like hideLoading, this needs mDialog from onCreateDialog and looks up the loading overlay by
     * id on every call.
     */
    fun showLoading() {
        val loadingView =
            mDialog.findViewById<NoEventPropagationFrameLayout>(R.id.loading_progress_bar)
        loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        val loadingView =
            mDialog.findViewById<NoEventPropagationFrameLayout>(R.id.loading_progress_bar)
        loadingView.visibility = View.GONE
    }

}
