/*
 * Shows a full-screen dialog that runs a download of hare images for a list of invitations through
 * an injected presenter and shows its progress. The host activity must implement both listener
 * interfaces, and onAttach injects the presenter from the component the host supplies, before
 * onCreate first uses it. In the normal path the dialog asks the presenter for the file count,
 * shows a confirm dialog with the size, and starts the download only when OK is tapped. In
 * loading-indicator mode it starts the download in onStart instead. Presenter callbacks that
 * arrive between onStop and onStart are queued and replayed on the next onStart.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.HareImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule
import jp.co.telderel.pocketalice.family.presentation.hare_image.view.DisableTouchConstraintLayout
import jp.co.telderel.pocketalice.family.presentation.view.NoEventPropagationFrameLayout

class HareImageDownloadDialogFragment: DialogFragment(), HareImageContract.View {
    companion object {

        /**
         * Each constant's name is used as a Bundle key.
         */
        enum class HareImageDownloadDialogFragmentArg {
            INVITATION_LIST,
            SHOULD_USE_LOADING_INDICATOR,
            FL_NOCACHE,
        }

        /**
         * Only the invitation list is stored, so a fragment built here reads false for the
         * loading-indicator flag and 0 for the no-cache flag.
         */
        fun newInstance(invitationList: List<Invitation> = emptyList()): HareImageDownloadDialogFragment {
            val fragment = HareImageDownloadDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList(HareImageDownloadDialogFragmentArg.INVITATION_LIST.name, ArrayList(invitationList))
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * interface OnFragmentInteractionListener with activities
     */
    interface OnFragmentInteractionListener {
        /**
         * The component returned here is extended with this fragment's module to inject
         * hareImagePresenter; a null return leaves the presenter uninjected.
         */
        fun onFragmentInteraction(): HareImageDownloadDialogFragmentComponentPlusable?
        fun showFailedApiModal(e: Throwable)
    }

    /**
     * Called after a successful download and also after an error, so the host hears of the end of
     * the download either way.
     */
    interface OnCompleteHareImageDownloadListener {
        fun onCompleteHareImageDownload()
    }

    private var onFragmentInteractionListener: OnFragmentInteractionListener? = null

    /**
     * Set by injection in onAttach or replaced through setPresenter.
     */
    @Inject
    lateinit var hareImagePresenter: HareImageContract.Presenter

    // 失敗時モーダルを表示する処理
    private lateinit var showFailedApiModalFunction: (Throwable) -> Unit

    private var onCompleteHareImageDownloadListener: OnCompleteHareImageDownloadListener? = null

    private var loadingProgressBar: NoEventPropagationFrameLayout? = null
    private var hareImageDownloadLayout: RelativeLayout? = null
    private var progressLayout: DisableTouchConstraintLayout? = null
    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var progressRateText: TextView? = null

    private var confirmDialog: ConfirmHareDownloadDialog? = null
    /**
     * Read in onActivityCreated; it picks an immediate start in onStart or the confirm flow.
     */
    private var shouldDisplayLoadingIndicator: Boolean = false

    // onStop から onStart までの間かどうか
    private var isStop = true

    // 停止中に保留した処理（onStart で実行する）
    private val shouldDoAfterResumeCallBacks = mutableListOf<() -> Unit>()

    private var invitationList: List<Invitation> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            invitationList = args.getParcelableArrayList<Invitation>(HareImageDownloadDialogFragmentArg.INVITATION_LIST.name) ?: emptyList()
            // A missing key reads as 0, which is passed on as null, so the presenter gets a flag
            // only when a non-zero value was supplied: 1 gives 1, absent gives null.
            val flNocache = args.getInt(HareImageDownloadDialogFragmentArg.FL_NOCACHE.name)
            hareImagePresenter.setFlagNoCache(if (flNocache != 0) flNocache else null)
        }

        // Set in onCreate, before the dialog itself is created, so the full-screen style takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hare_image_download_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        hareImageDownloadLayout = view.findViewById(R.id.hareImageDownloadLayout)
        progressLayout = view.findViewById(R.id.progressLayout)
        webView = view.findViewById(R.id.webView)
        progressBar = view.findViewById(R.id.progressBar)
        progressRateText = view.findViewById(R.id.progressRateText)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        shouldDisplayLoadingIndicator = arguments?.getBoolean(HareImageDownloadDialogFragmentArg.SHOULD_USE_LOADING_INDICATOR.name) ?: false
        Log.e("TAG", "Confirm shouldDisplayLoadingIndicator = $shouldDisplayLoadingIndicator")
        if (shouldDisplayLoadingIndicator) {
            hareImageDownloadLayout?.visibility = View.GONE
            loadingProgressBar?.visibility = View.VISIBLE
            // A transparent window leaves only the loading indicator visible.
            val window = dialog!!.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            loadingProgressBar?.visibility = View.VISIBLE
            progressLayout?.visibility = View.GONE

            // After recreation the child confirm dialog comes back as a new instance, so its OK
            // listener is wired again here. The file count is not requested again, which would
            // otherwise show a second confirm dialog.
            val restoredDialog = childFragmentManager.findFragmentByTag(ConfirmHareDownloadDialog::class.simpleName) as? ConfirmHareDownloadDialog
            if (restoredDialog != null) {
                confirmDialog = restoredDialog
                setConfirmOkListener()
            } else {
                hareImagePresenter.getHareFileCount(invitationList)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // 戻るキーによるダイアログの終了を防ぐ
        dialog!!.setOnKeyListener { _, keyCode, event -> (keyCode == KeyEvent.KEYCODE_BACK
                && event.action == KeyEvent.ACTION_UP) }

        // Cleared before the replay so that replayed calls such as showConfirmDownloadFileSize run
        // now instead of queueing themselves again.
        isStop = false
        // 保持していた処理を全て実行する。
        shouldDoAfterResumeCallBacks.forEach { it.invoke() }
        shouldDoAfterResumeCallBacks.clear()

        Log.d(this::class.java.simpleName, "onStart")
        // The bar is reset on each start; in loading-indicator mode the presenter is also started
        // again every time the fragment returns to the foreground.
        progressBar?.progress = 0
        if (shouldDisplayLoadingIndicator) {
            hareImagePresenter.start(invitationList)
        } else {
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                }
                }
            // Load the URL
            webView?.loadUrl("https://service.example/static/top--downloading")
            webView?.settings?.javaScriptEnabled = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            onFragmentInteractionListener = context
            // Injection happens here, before onCreate, which calls the presenter.
            onFragmentInteractionListener?.onFragmentInteraction()?.plus(HareImageFragmentModule(this))?.inject(this)
            // This lambda holds the context itself, so unlike the listener fields it is not
            // cleared in onDetach.
            showFailedApiModalFunction = { context.showFailedApiModal(it) }
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }

        if (context is OnCompleteHareImageDownloadListener) {
            this.onCompleteHareImageDownloadListener = context
        } else {
            throw RuntimeException("$context must implement OnCompleteHareImageDownloadListener")
        }
    }

    override fun onStop() {
        // Set before super so that callbacks arriving from here on are queued.
        isStop = true
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()

        Log.d(this::class.java.simpleName, "onDetach")

        // Stops the presenter's work when the fragment leaves its activity, then drops both host
        // references.
        hareImagePresenter.stop()
        onFragmentInteractionListener = null
        onCompleteHareImageDownloadListener = null
    }

    override fun setPresenter(presenter: HareImageContract.Presenter) {
        hareImagePresenter = presenter
    }

    override fun showConfirmDownloadFileSize(size: Float) {
        // 停止中は onStart まで処理を保留する
        if (isStop) {
            // Queues a call to this same method with the same size, so the dialog is built only
            // once the fragment is started.
            shouldDoAfterResumeCallBacks.add { showConfirmDownloadFileSize(size) }
            return
        }
        // One decimal place with the default locale, for example 12.345 becomes "12.3MB".
        val sizeResource = String.format("%.1f", size) + "MB"
        confirmDialog = ConfirmHareDownloadDialog.newInstance(sizeResource)
        confirmDialog?.show(childFragmentManager, ConfirmHareDownloadDialog::class.simpleName)
        setConfirmOkListener()
    }

    private fun setConfirmOkListener() {
        // Tapping OK starts the download and swaps the loading indicator for the progress layout,
        // whose bar updateProgress then fills.
        confirmDialog?.onClickOkListener = {
            hareImagePresenter.start(invitationList)

            loadingProgressBar?.visibility = View.GONE
            progressLayout?.visibility = View.VISIBLE
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closing this dialog also closes the child confirm dialog if one is open.
        confirmDialog?.dismiss()
        super.onDismiss(dialog)
    }



    override fun updateProgress(rate: Double) {
        Log.d(this::class.java.simpleName, String.format("HareImageDownloadDialogFragment = %s", Thread.currentThread().name))
        Log.d(this::class.java.simpleName, rate.toString())
        // The rate is cut toward zero, so 42.9 sets the bar to 42 and the text to "42%".
        progressBar?.progress = rate.toInt()
        progressRateText?.text = String.format("%s%%", rate.toInt())
    }

    override fun completeHareImageDownload() {
        // 停止中は onStart まで処理を保留する
        if (!isStop) {
            // Outside the stopped window the host is told at once; otherwise the call waits in the
            // queue until onStart.
            onCompleteHareImageDownloadListener?.onCompleteHareImageDownload()
        } else {
            shouldDoAfterResumeCallBacks.add {
                onCompleteHareImageDownloadListener?.onCompleteHareImageDownload()
            }
        }
    }

    override fun errorHareImageDownload(e: Throwable) {
        // 停止中は onStart まで処理を保留する
        if (!isStop) {
            // The failure modal is shown first, then completion is reported, so the host takes the
            // same ending path as after a success.
            showFailedApiModalFunction(e)

            onCompleteHareImageDownloadListener?.onCompleteHareImageDownload()
        } else {
            shouldDoAfterResumeCallBacks.add {
                showFailedApiModalFunction(e)

                onCompleteHareImageDownloadListener?.onCompleteHareImageDownload()
            }
        }

    }

}
