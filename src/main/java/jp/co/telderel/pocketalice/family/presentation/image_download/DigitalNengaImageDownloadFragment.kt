/*
 * Shows a full-screen dialog that asks its presenter to merge a product image, displays the
 * resulting bitmap, and lets the user save it by long-pressing the image or tapping the download
 * button. onAttach has to run first, because it gets a DI component from the host context and
 * injects the presenter. onCreateView then calls setupData, which triggers mergeProductImage.
 * After that the presenter drives the view through the contract callbacks: separate progress
 * overlays for merging and saving, showImage, and the save-result notices. Dismissing the dialog
 * stops the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import java.io.Serializable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.ImageDownloadDialogFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.helper.PermissionManager
import jp.co.telderel.pocketalice.family.presentation.image_download.view.DownloadButton
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule

class DigitalNengaImageDownloadFragment : DialogFragment(), DigitalNengaImageDownloadContract.View {

    @Inject
    lateinit var imageDownloadPresenter: DigitalNengaImageDownloadContract.Presenter

    @Inject
    lateinit var application: Application

    private var mListener: OnFragmentInteractionListener? = null
    private lateinit var permissionManager: PermissionManager
    private var imageSavingView: View? = null
    private var layoutProgressMerge: View? = null
    private var imageDownloadButton: DownloadButton? = null
    private var imageView: ImageView? = null
    private var savedImageToast: Toast? = null
    /**
     * Stays false until showImage runs, and both save triggers check it, so no save is requested
     * before a merged image is on screen.
     */
    private var imageShown: Boolean = false
    private lateinit var viewInflated: View
    /**
     * Resolved from viewInflated on first use, so it must not be read before onCreateView has
     * assigned that lateinit field.
     */
    private val tvSaving: TextView by lazy {
        viewInflated.findViewById<TextView>(R.id.tv_saving)
    }
    /**
     * showLoadingProgress reads this to choose whether the saving label is visible, then sets it
     * back to true.
     */
    private var loadingIsSaving: Boolean = true
    /**
     * Looks the view up through the fragment's view property, which is null until onCreateView
     * returns. Because lazy caches its first result, a read made earlier would keep null.
     */
    private val longTapInfoTextView by lazy {
        view?.findViewById<TextView>(R.id.longTapInfoTextView)
    }

    /**
     * The attaching Context must implement this and supply the component used to inject this
     * fragment.
     */
    interface OnFragmentInteractionListener : Serializable {
        fun onDigitalNengaImageDownloadFragmentInteraction(): ImageDownloadDialogFragmentComponentPlusable?
    }

    companion object {
        fun newInstance(): DigitalNengaImageDownloadFragment {
            return DigitalNengaImageDownloadFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the view exists, so the save handlers in setupData can route through it.
        permissionManager = PermissionManager(this)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before setupData, which finds every child view through this reference.
        viewInflated = inflater.inflate(R.layout.fragment_digital_nenga_image_download, container, false)
        setupData()
        return viewInflated
    }

    private fun setupData() {
        val closeButton = viewInflated.findViewById<ImageView>(R.id.closeButton)
        closeButton.setOnClickListener {
            // Removes the fragment with a transaction instead of calling dismiss.
            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        imageSavingView = viewInflated.findViewById(R.id.imageSavingView)
        layoutProgressMerge = viewInflated.findViewById(R.id.layoutProgressMerge)
        imageView = viewInflated.findViewById(R.id.image_view_download_digital_nenga)
        imageDownloadButton = viewInflated.findViewById(R.id.imageDownloadButton)
        imageView?.setOnLongClickListener {
            // Both the long press and the button save only once the merged image is shown, and
            // only through the permission check.
            if (imageShown) {
                permissionManager.checkPermission {
                    imageDownloadPresenter.saveImages()
                }
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
        imageDownloadButton?.setOnClickListener {
            if (imageShown) {
                permissionManager.checkPermission {
                    imageDownloadPresenter.saveImages()
                }
            }
        }

        // Runs last, after the views are looked up and the listeners are attached, so presenter
        // callbacks find them in place. It relies on the presenter injected in onAttach.
        imageDownloadPresenter.mergeProductImage()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            mListener = context
            // Extends the host's component with a module bound to this fragment, then fills the
            // injected fields.
            mListener?.onDigitalNengaImageDownloadFragmentInteraction()?.plus(DigitalNengaImageDownloadModule(this))?.inject(this)
            // Built once here and reused by showSaveComplete on every successful save.
            savedImageToast = Toast.makeText(context, getString(R.string.image_download_save_complete_text), Toast.LENGTH_SHORT)
        } else {
            // A host that lacks the listener is rejected at attach time.
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Lets the presenter register itself, replacing whatever instance was injected.
     */
    override fun setPresenter(presenter: DigitalNengaImageDownloadContract.Presenter) {
        imageDownloadPresenter = presenter
    }

    /**
     * 保存完了したことを通知する
     */
    override fun showSaveComplete() {
        savedImageToast?.show()
    }

    /**
     * 保存に失敗したことを通知する
     */
    override fun showSaveErrorMessage() {
        val normalAlertDialogFragment = NormalAlertDialogFragment()
        val bundle = Bundle()
        val message = getString(R.string.image_download_error_message_text)
        bundle.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, message)
        bundle.putString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name, "OK")
        // The positive button closes only the alert, and the download dialog stays open.
        normalAlertDialogFragment.setOnClickPositiveButtonListener { _, _ ->
            normalAlertDialogFragment.dismiss()
        }
        bundle.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, true)
        normalAlertDialogFragment.isCancelable = false
        normalAlertDialogFragment.arguments = bundle
        fragmentManager?.apply {
            // The message text also serves as the fragment tag.
            normalAlertDialogFragment.show(this, message)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Each dismissal stops the presenter.
        imageDownloadPresenter.stop()
    }

    override fun showLoadingProgress() {
        tvSaving.visibility = if (loadingIsSaving) View.VISIBLE else View.GONE
        imageSavingView?.visibility = View.VISIBLE
        loadingIsSaving = true
    }

    override fun showLoadingProgressMerge() {
        layoutProgressMerge?.visibility = View.VISIBLE
    }

    /**
     * A single flag shows or hides the download button and the long-tap hint together.
     */
    override fun showTextAndButtonInImageDownload(isShow: Boolean) {
        imageDownloadButton?.visibility = if (isShow) View.VISIBLE else View.GONE
        longTapInfoTextView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun hideLoadingProgress() {
        imageSavingView?.visibility = View.GONE
    }

    override fun hideLoadingProgressMerge() {
        layoutProgressMerge?.visibility = View.GONE
    }

    override fun showImage(image: Bitmap) {
        imageView?.setImageBitmap(image)
        // Set only after the bitmap is displayed, which enables both save triggers.
        imageShown = true
    }
}
