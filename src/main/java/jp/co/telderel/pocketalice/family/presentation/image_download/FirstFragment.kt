/*
 * Shows a single image preview and lets the user save it with a long press, passing the loading
 * and saving work to a presenter that answers through the view methods. newInstance packs the
 * image, the flags, the invitation and an optional overlay code into arguments, and onCreate
 * unpacks them. onCreateView then asks for the preview, and showPreviewHareImage receives the
 * bitmap and sizes a border around it. A LoadingProgressListener supplied by the host is shown
 * while work runs and hidden again by the result callbacks. The isOpeningDialog flag is shared by
 * both error paths.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.helper.PermissionManager
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragmentBundleKey

class FirstFragment : Fragment(), FirstFragmentContract.View {

    private lateinit var hareImage: HareImage
    private lateinit var permissionManager: PermissionManager
    private lateinit var imageView: ImageView
    private var invitation: Invitation? = null
    private var isWaterMarked: Boolean? = null
    private var isConfirm: Boolean? = null
    /**
     * Null means no overlay code. The arguments store that case as 0.
     */
    private var overlayCdSyohin: Int? = null
    private var borderView: View? = null
    /**
     * Stays true from the first error dialog until a positive-button handler clears it. While it
     * is true, later dialogs are not shown.
     */
    private var isOpeningDialog: Boolean = false
    /**
     * Stays null until setLoadingProgressListner is called, and every use is null-safe, so
     * progress calls are skipped until then.
     */
    private var loadingProgressListener: LoadingProgressListener? = null

    companion object {
        fun newInstance(
            context: Context,
            hareImage: HareImage,
            isWaterMarked: Boolean,
            isConfirm: Boolean,
            invitation: Invitation?,
            overlayCdSyohin: Int?
        ): Fragment {

            val fragmentArgs = Bundle()
            fragmentArgs.putSerializable(
                FirstFragmentArg.THUMBNAIL_HARE_IMAGE.name,
                hareImage.removeImageData()
            )
            fragmentArgs.putBoolean(FirstFragmentArg.IS_WATER_MARKED.name, isWaterMarked)
            fragmentArgs.putBoolean(FirstFragmentArg.IS_CONFIRM.name, isConfirm)
            // A Bundle int cannot hold null, so a missing code is stored as 0 and onCreate turns 0
            // back into null.
            fragmentArgs.putInt(FirstFragmentArg.OVERLAY_CD_SYOHIN.name, overlayCdSyohin ?: 0)
            fragmentArgs.putSerializable(FirstFragmentArg.INVITATION.name, invitation)
            val instance = Fragment.instantiate(
                context,
                FirstFragment::class.java.name,
                fragmentArgs
            )

            return instance
        }

        enum class FirstFragmentArg {
            THUMBNAIL_HARE_IMAGE,
            IS_WATER_MARKED,
            IS_CONFIRM,
            OVERLAY_CD_SYOHIN,
            INVITATION
        }
    }

    @Inject
    lateinit var firstFragmentPresenter: FirstFragmentContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionManager = PermissionManager(this)

        invitation =
                arguments?.getSerializable(FirstFragmentArg.INVITATION.name) as Invitation?

        hareImage = arguments?.run {
            getSerializable(FirstFragmentArg.THUMBNAIL_HARE_IMAGE.name)
        } as HareImage

        // These values are null only when the fragment has no arguments. Otherwise getBoolean
        // gives false for an absent key.
        isWaterMarked = arguments?.getBoolean(FirstFragmentArg.IS_WATER_MARKED.name)

        isConfirm = arguments?.getBoolean(FirstFragmentArg.IS_CONFIRM.name)

        // 0 は未指定として扱う
        overlayCdSyohin = arguments?.getInt(FirstFragmentArg.OVERLAY_CD_SYOHIN.name, 0)
                ?.run {
                    takeIf { this != 0 }
                }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_first, container, false) ?: return null

        // false marks this progress as the preview load rather than a save.
        loadingProgressListener?.showLoadingProgress(false)
        // firstFragmentPresenter must already be injected or set through setPresenter, or this
        // lateinit access throws.
        firstFragmentPresenter.getPreviewHareImage(hareImage, invitation, overlayCdSyohin)

        // The layout has two image views. The watermark flag picks one, and only that one is made
        // visible below.
        imageView = if (isWaterMarked == true) {
            view.findViewById(R.id.previewHareWaterMarkedImageView)
        } else {
            view.findViewById(R.id.previewHareImageView)
        }

        // In confirm mode no save gesture is attached, so the preview can only be viewed.
        if (isConfirm != true) {
            imageView.setOnLongClickListener {
                // The save runs only inside the checkPermission callback, so it waits on
                // PermissionManager's permission handling.
                permissionManager.checkPermission {
                    loadingProgressListener?.showLoadingProgress(true)
                    firstFragmentPresenter.saveImage(hareImage.id, overlayCdSyohin, invitation)
                }
                // Returning false leaves the long click unconsumed, so other handlers on the view
                // still receive it.
                false
            }
        }
        imageView.visibility = View.VISIBLE
        borderView = view.findViewById(R.id.previewHareImageBorderView)

        return view
    }

    override fun showPreviewHareImage(hareImage: HareImage) {

        Log.d(this::class.simpleName, "${hareImage.rawData.width}:${hareImage.rawData.height}")

        imageView.setImageBitmap(hareImage.rawData)
        // Border sizing reads imageView's current width and height, so it uses the view's size at
        // the moment the bitmap arrives.
        showBorderView(hareImage.rawData)
        loadingProgressListener?.hideLoadingProgress()
    }

    override fun showSaveComplete() {

        loadingProgressListener?.hideLoadingProgress()

        context?.let {
            Toast.makeText(
                it,
                it.getString(R.string.image_download_save_complete_text),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // super is called only when PermissionManager returns true for this result.
        if (permissionManager.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun showBorderView(bitmap: Bitmap) {

        val imageLayoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams?
        val imageViewWidth = imageView.width
        val imageViewHeight = imageView.height
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        // 画像の長い方の辺を減圧倍率の基本値にする
        val baseWidth: Float
        val basedHeight: Float

        // Square bitmaps take the height branch. The longer bitmap side is matched to the view's
        // side in the same direction.
        if (bitmapHeight >= bitmapWidth) {
            baseWidth = imageViewHeight.toFloat()
            basedHeight = bitmapHeight.toFloat()
        } else {
            baseWidth = imageViewWidth.toFloat()
            basedHeight = bitmapWidth.toFloat()
        }

        // Example: a 400x800 bitmap in a 600x1000 view takes the height branch. That gives scale
        // 1000/800 = 1.25 and a 500x1000 border. horizontalDiff is 100, so each side margin is 50,
        // and verticalDiff is 0, so the top margin is 0.
        val scale = baseWidth / basedHeight

        Log.d(this::class.simpleName, "${imageLayoutParams?.width}:${imageLayoutParams?.height}")

        val updateBorderViewLayoutParams =
            borderView?.layoutParams as ConstraintLayout.LayoutParams?

        // ベースになる辺は減圧せず、もう一方の辺は scale の割合で減圧する
        val borderViewWidth = (bitmapWidth * scale).toInt()
        val borderViewHeight = (bitmapHeight * scale).toInt()

        // [実際のImageViewの幅 - 減圧後の画像の幅]で、水平方向の差分が出る
        val horizontalDiff = imageViewWidth - borderViewWidth
        // [実際のImageViewの高さ - 減圧後の画像の高さ]で、垂直方向の差分が出る
        val verticalDiff = imageViewHeight - borderViewHeight

        // 画像とImageViewとの差分をmarginで埋める
        updateBorderViewLayoutParams?.width = borderViewWidth
        updateBorderViewLayoutParams?.height = borderViewHeight
        updateBorderViewLayoutParams?.leftMargin = horizontalDiff / 2
        updateBorderViewLayoutParams?.rightMargin = horizontalDiff / 2
        // Only the top margin takes half of the vertical difference; no bottom margin is set.
        updateBorderViewLayoutParams?.topMargin = verticalDiff / 2

        // Assigning the params back is what makes the view apply the new size and margins.
        borderView?.layoutParams = updateBorderViewLayoutParams
        borderView?.visibility = View.VISIBLE
    }

    override fun setPresenter(presenter: FirstFragmentContract.Presenter) {
        this.firstFragmentPresenter = presenter
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The presenter is stopped here and again in onDetach, so stop can run twice for one
        // fragment. The drawable's bitmap is recycled before setImageDrawable(null), because after
        // that call the drawable can no longer be reached from imageView.
        firstFragmentPresenter.stop()

        (imageView.drawable as? BitmapDrawable)
            ?.bitmap
            ?.recycle()

        borderView?.visibility = View.GONE
        imageView.setImageDrawable(null)
    }

    /**
     * The host must call this for any loading progress to appear.
     */
    fun setLoadingProgressListner(loadingProgressListener: LoadingProgressListener) {
        this.loadingProgressListener = loadingProgressListener
    }

    override fun onDetach() {
        super.onDetach()
        firstFragmentPresenter.stop()
    }

    override fun showSaveErrorMessage() {
        loadingProgressListener?.hideLoadingProgress()

        val dialog = NormalAlertDialogFragment()

        // OK clears the shared flag so a later error can open a dialog again, then closes this
        // dialog.
        showAlertDialog(dialog) { _, _ ->
            isOpeningDialog = false
            dialog.dismiss()

        }
    }

    override fun showPreviewImageErrorMessage() {

        val dialog = NormalAlertDialogFragment()

        // Here OK clears the flag and asks the listener to dismiss, instead of closing only the
        // dialog.
        showAlertDialog(dialog) { _, _ ->
            isOpeningDialog = false

            loadingProgressListener?.dismiss()
        }
    }

    private fun showAlertDialog(
        dialog: NormalAlertDialogFragment,
        onClickPositiveButton: DialogInterface.OnClickListener
    ) {
        val args = Bundle()
        // The message string also serves as the fragment tag passed to show.
        val errorMessage = getString(R.string.image_download_error_message_text)
        args.putString(NormalAlertDialogFragmentBundleKey.MESSAGE.name, errorMessage)
        args.putString(
            NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name,
            "OK"
        )
        dialog.setOnClickPositiveButtonListener(onClickPositiveButton)
        args.putBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name, true)
        dialog.isCancelable = false
        dialog.arguments = args

        // 同じダイアログを重ねて表示しない
        if (!isOpeningDialog) {
            // requireFragmentManager throws if the fragment is not attached at this point.
            dialog.show(requireFragmentManager(), errorMessage)
        }
        // The flag is set even when show was skipped, and only the positive-button handlers reset
        // it.
        isOpeningDialog = true
    }

    interface LoadingProgressListener {

        /**
         * isSaving is true for the long-press save and false for the preview load in onCreateView.
         */
        fun showLoadingProgress(isSaving: Boolean)
        fun hideLoadingProgress()
        fun dismiss()
    }
}
