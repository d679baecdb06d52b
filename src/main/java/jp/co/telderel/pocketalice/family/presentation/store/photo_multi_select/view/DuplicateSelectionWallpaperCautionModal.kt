/*
 * Shows a full-screen caution dialog over a set of downloaded wallpapers and lets the user
 * download the photos, go back, or continue once a confirmation box is ticked. newInstance packs
 * the wallpaper collection and an optional next-step runner into the fragment arguments. onAttach
 * injects the presenter and the error handler from the host activity, which must happen before
 * onCreateDialog uses them. onCreateDialog wires the buttons, shows the spinner and asks the
 * presenter for the images. addImage, completeLoadImage and showFailedApiModal implement the
 * contract's View side; completeLoadImage is the only place that hides the spinner again.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import java.io.Serializable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaper
import jp.co.telderel.pocketalice.family.domain.model.wallpaper.DownloadedWallpaperCollection
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.DuplicateSelectionWallpaperFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.view.ButtonPrimary

/**
 * Host activities must implement OnFragmentInteractionListener, or onAttach throws.
 */
class DuplicateSelectionWallpaperCautionModal : DialogFragment(), DuplicateSelectionWallpaperContract.View {

    /**
     * Set by the DI injection in onAttach; setPresenter can also replace it.
     */
    @Inject
    lateinit var modalPresenter: DuplicateSelectionWallpaperContract.Presenter
    private lateinit var mDialog: Dialog
    private lateinit var loadingProgressBar: View
    /**
     * Assigned only when the arguments hold a collection; when they don't, onCreateDialog
     * dismisses before this field is set.
     */
    private lateinit var downloadedWallpapers: DownloadedWallpaperCollection<DownloadedWallpaper>
    private lateinit var imageContainer: LinearLayout
    private var checkBoxConfirm: CheckBox? = null

    /**
     * Taken from the host in onAttach; showFailedApiModal forwards every error to it.
     */
    private lateinit var showFailedApiModalConsumer: (Throwable) -> Unit

    interface OnFragmentInteractionListener {
        val component: DuplicateSelectionWallpaperFragmentComponentPlusable
        val showFailedApiModalConsumer: (Throwable) -> Unit
    }

    companion object {
        /**
         * The enum names are used as the Bundle keys for the two arguments.
         */
        enum class DialogFragmentArg {
            DOWNLOADED_WALLPAPERS,
            TAP_NEXT_BUTTON_RUNNER,
        }

        /**
         * Extends Serializable so the runner can be stored in the arguments Bundle with
         * putSerializable.
         */
        interface TapNextButtonRunner : Serializable {
            fun tapNextButton()
        }

        /**
         * The runner is optional; when it is null, its key is left out, and confirming only
         * dismisses the dialog.
         */
        fun newInstance(
            downloadedWallpapers: DownloadedWallpaperCollection<DownloadedWallpaper>,
            tapNextButtonRunner: TapNextButtonRunner? = null,
        ) =
            DuplicateSelectionWallpaperCautionModal().apply {
                val arguments = Bundle().apply {
                    putSerializable(
                        DialogFragmentArg.DOWNLOADED_WALLPAPERS.name,
                        downloadedWallpapers,
                    )
                    tapNextButtonRunner?.also {
                        putSerializable(DialogFragmentArg.TAP_NEXT_BUTTON_RUNNER.name, it)
                    }
                }
                this.arguments = arguments
            }
    }

    override fun setPresenter(presenter: DuplicateSelectionWallpaperContract.Presenter) {
        modalPresenter = presenter
    }

    /**
     * All views are looked up on the Dialog itself rather than on a fragment view, because the
     * layout is set directly on the Dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        mDialog = Dialog(requireActivity()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.fragment_duplicate_selection_wallpaper_caution)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            )
            // The transparent background and MATCH_PARENT size make the dialog's layout fill the
            // screen without the default framed window.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
        }
        loadingProgressBar = mDialog.findViewById(R.id.loading_progress_bar)
        val closeButton = mDialog.findViewById<Button>(R.id.closeButton)
        checkBoxConfirm = mDialog.findViewById(R.id.checkBoxConfirm)
        closeButton.setOnClickListener { dismiss() }
        mDialog.findViewById<View>(R.id.changeHareImageButton).setOnClickListener { dismiss() }
        val confirmPurchase = mDialog.findViewById<ButtonPrimary>(R.id.confirmPurchase)
        // A missing or wrongly typed value becomes null through the safe cast, so the confirm
        // button then only dismisses.
        val tabNextButtonRunner =
            arguments?.get(DialogFragmentArg.TAP_NEXT_BUTTON_RUNNER.name) as? TapNextButtonRunner
        // The dialog is dismissed first, then the runner, if any, carries out the next step.
        confirmPurchase.setOnClickListener {
            dismiss()
            tabNextButtonRunner?.tapNextButton()
        }

        // KITKATより後のバージョンではステータスバーの高さ分のダミー領域を余白として指定
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Null when the fragment has no activity; the dummy view then keeps its layout height.
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            mDialog.findViewById<View>(R.id.statusBarHeightDummyView).apply {
                statusBarHeight?.let { layoutParams.height = it }
            }
        }

        imageContainer = mDialog.findViewById(R.id.imageViewContainer)

        // Read before the arguments are cleared; without a collection the dialog dismisses itself
        // and returns early, before any of the later listeners are set.
        val downloadedWallpapers =
            arguments?.get(DialogFragmentArg.DOWNLOADED_WALLPAPERS.name)
                    as? DownloadedWallpaperCollection<DownloadedWallpaper>
        if (downloadedWallpapers == null) {
            dismiss()
            return mDialog
        }
        this.downloadedWallpapers = downloadedWallpapers

        mDialog.findViewById<LinearLayout>(R.id.harePhotosDownload).setOnClickListener { _: View ->
            val hareImageIds = StringBuilder()
            val maintenanceCodes = StringBuilder()

            // Both lists are built as comma-joined strings; for IDs 10 and 20 the loop gives
            // "10,20," and the trim below leaves "10,20".
            for (wallpaper in downloadedWallpapers) {
                hareImageIds.append(wallpaper.hareImageId.value).append(",")
                maintenanceCodes.append(wallpaper.cdSyohin).append(",")
            }
            // Only trims when something was appended, so an empty collection yields two empty
            // strings.
            if (hareImageIds.isNotEmpty()) {
                hareImageIds.setLength(hareImageIds.length - 1)
            }
            if (maintenanceCodes.isNotEmpty()) {
                maintenanceCodes.setLength(maintenanceCodes.length - 1)
            }

            val dialog = ImageDownloadFragment.newInstanceFromPictureIdList(
                isNavigateFromDuplicateModal = true,
                cdSyohinString = maintenanceCodes.toString(),
                pictureIdListStr = hareImageIds.toString(),
                isWaterMarked = true,
            )

            // The download dialog is shown only when a fragment manager is available; otherwise
            // the tap does nothing.
            fragmentManager?.let {
                dialog.show(it, dialog.tag)
            }
        }

        // 写真ダウンロードボタンの横幅とchangeHareImageButtonの横幅が同じになるように設定
        mDialog.findViewById<LinearLayout>(R.id.harePhotosDownload).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed first so the width is copied on the first layout pass only, not
                    // after every later layout.
                    mDialog.findViewById<LinearLayout>(R.id.harePhotosDownload)
                        .viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The width is read here because it is zero until the view has been laid out.
                    val harePhotosDownloadWidth =
                        mDialog.findViewById<LinearLayout>(R.id.harePhotosDownload).width
                    mDialog.findViewById<ConstraintLayout>(R.id.changeHareImageButton).apply {
                        layoutParams.width = harePhotosDownloadWidth
                    }
                    // requestLayout is needed so the new width in layoutParams takes effect.
                    mDialog.findViewById<ConstraintLayout>(R.id.changeHareImageButton).requestLayout()
                }
            })

        // The purchase button starts disabled and follows the checkbox state from then on.
        confirmPurchase.deactivate()
        checkBoxConfirm?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                confirmPurchase.activate()
            } else {
                confirmPurchase.deactivate()
            }
        }

        // Cleared after both arguments have been read; any later onCreateDialog on this instance
        // therefore finds no wallpapers and dismisses.
        arguments?.clear()

        // The spinner stays visible until completeLoadImage is called.
        showLoadingProgressBar()
        modalPresenter.fetchDuplicateSelectionImage(downloadedWallpapers)

        return mDialog
    }

    override fun onStart() {
        super.onStart()
    }

    private fun showLoadingProgressBar() {
        loadingProgressBar.visibility = View.VISIBLE
    }

    private fun hideLoadingProgressBar() {
        loadingProgressBar.visibility = View.GONE
    }

    /**
     * 引数で渡された画像をリサイズして画像コンテナに追加する
     *
     * @param image Bitmap
     */
    override fun addImage(image: Bitmap) {
        // Nothing is added when the fragment is not attached to a context.
        context?.let { context ->
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(
                R.layout.fragment_duplicate_selection_wallpaper_caution_imageview,
                imageContainer,
                false,
            )
            val imageView = view.findViewById<ImageView>(R.id.image)

            // Converts a dp value to pixels with the screen density.
            val density: Int.() -> Float = {
                toFloat() * context.resources.displayMetrics.density
            }

            // フレームに対する縦又は横のbitmapのサイズ比率を算出
            val limitedWidth: Float
            val imageHeight: Int
            // The longer side is scaled to a limit: 300dp for landscape, 280dp for portrait or
            // square images. Despite its name, imageHeight holds that longer side.
            if (image.width > image.height) {
                limitedWidth = 300.density()
                imageHeight = image.width
            } else {
                limitedWidth = 280.density()
                imageHeight = image.height
            }
            // Example at density 2: a 1200x800 bitmap gives 600/1200 = 0.5, so it is scaled to
            // 600x400; an 800x1200 bitmap gives 560/1200 ≈ 0.467, so about 373x560.
            val ratio: Float = limitedWidth / imageHeight


            // 表示画像bitmapリサイズ
            imageView.setImageBitmap(
                Bitmap.createScaledBitmap(
                    image,
                    (image.width * ratio).toInt(),
                    (image.height * ratio).toInt(),
                    true
                ),
            )
            // Each call appends one more image view, in the order the calls arrive.
            imageContainer.addView(view)
        }
    }

    override fun completeLoadImage() {
        hideLoadingProgressBar()
    }

    /**
     * Errors are handed to the host's handler and not shown by this dialog itself.
     */
    override fun showFailedApiModal(e: Throwable) {
        showFailedApiModalConsumer(e)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host supplies the DI component and the error handler; the component is extended with
        // a module built from this fragment, and then injects modalPresenter.
        if (context is OnFragmentInteractionListener) {
            context.also {
                val component = it.component
                showFailedApiModalConsumer = it.showFailedApiModalConsumer
                component.plus(DuplicateSelectionWallpaperFragmentModule(this)).inject(this)
            }
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }
}
