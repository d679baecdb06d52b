/*
 * Shows a full-screen dialog that previews an order image with a watermark drawn over its top-left
 * corner. The image either arrives directly as a Bitmap, compressed into the fragment arguments by
 * newInstance, or is requested through GetOrderImageFunction with a page number and later handed
 * to showMergedProductImage. onAttach must run first: it reads the status bar height and injects
 * the presenter from the hosting activity's component. onCreateDialog waits for the first layout
 * pass to measure the free area before fitting an image into it, and onDestroy recycles the shown
 * bitmap and stops the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import java.io.ByteArrayOutputStream
import java.io.Serializable
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.di.component.plusable.StorePurchaseConfirmImagePreviewFragmentComponentPlusable
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

class StorePurchaseConfirmImagePreviewFragment : DialogFragment(), StorePurchaseConfirmImagePreviewContract.View {

    companion object {

        /**
         * The Bitmap is stored as compressed bytes rather than as the object, so onCreate rebuilds
         * a re-encoded copy; JPEG has no alpha channel, so pass isJpg = false for images that need
         * transparency.
         */
        fun newInstance(image: Bitmap, isJpg: Boolean = true): StorePurchaseConfirmImagePreviewFragment {
            val fragment = StorePurchaseConfirmImagePreviewFragment()
            fragment.arguments = Bundle().apply {
                putByteArray(StorePurchaseConfirmImagePreviewFragmentArg.IMAGE_BITMAP.name, bitmapToByteArray(image, isJpg))
            }
            return fragment
        }

        /**
         * Used when the image is not yet available: the callback is later invoked with this page
         * number and the free height measured once the dialog has been laid out.
         */
        fun newInstance(noPage: String, getOrderImageFunction: GetOrderImageFunction): StorePurchaseConfirmImagePreviewFragment {
            val fragment = StorePurchaseConfirmImagePreviewFragment()
            fragment.arguments = Bundle().apply {
                putString(StorePurchaseConfirmImagePreviewFragmentArg.NO_PAGE.name, noPage)
                putSerializable(StorePurchaseConfirmImagePreviewFragmentArg.GET_ORDER_IMAGE_FUNCTION.name, getOrderImageFunction)
            }
            return fragment
        }

        private fun bitmapToByteArray(image: Bitmap, isJpg: Boolean): ByteArray {
            val stream = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG setting; PNG is lossless and ignores the quality
            // value.
            if (isJpg) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            } else {
                image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }
            return stream.toByteArray()
        }

        private fun byteArrayToBitmap(array: ByteArray): Bitmap {
            return BitmapFactory.decodeByteArray(array, 0, array.size)
        }

        /**
         * Only the constant names are used, as Bundle keys, so renaming a constant changes the key
         * it reads and writes.
         */
        private enum class StorePurchaseConfirmImagePreviewFragmentArg {

            IMAGE_BITMAP,

            NO_PAGE,

            GET_ORDER_IMAGE_FUNCTION
        }

        /**
         * The hosting activity must implement this, or onAttach throws; it supplies the injection
         * component and the handler that error display is forwarded to.
         */
        interface OnFragmentInteractionListener {

            fun getStorePurchaseConfirmImagePreviewFragmentPlusable(): StorePurchaseConfirmImagePreviewFragmentComponentPlusable

            fun showFailedApiModal(e: Throwable)
        }
    }

    private var noPage: String? = null

    private var image: Bitmap? = null

    var getOrderImageFunction: GetOrderImageFunction? = null

    /**
     * Set in onAttach before onCreateDialog reads it; when null, the status bar dummy view keeps
     * its layout height and 0 is subtracted in the layout calculations.
     */
    private var statusHeight: Int? = null

    /**
     * Screen size in pixels as (x, y), captured in onCreateDialog; only the width is read, in
     * showMergedProductImage.
     */
    private var sizeScreen: Pair<Int, Int>? = null

    @Inject
    lateinit var storePurchaseConfirmImagePreviewPresenter: StorePurchaseConfirmImagePreviewContract.Presenter

    lateinit var previewImageView: ImageView

    /**
     * Bound in onAttach to the activity's showFailedApiModal, so errors reported to this view are
     * shown by the activity.
     */
    lateinit var showFailedApiModalFunction: (Throwable) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Which keys are present depends on the newInstance overload used; when image bytes
            // exist, the layout listener shows them and never calls the callback.
            val bytesOfBitmap = it.getSerializable(StorePurchaseConfirmImagePreviewFragmentArg.IMAGE_BITMAP.name) as ByteArray?
            this.noPage = it.getString(StorePurchaseConfirmImagePreviewFragmentArg.NO_PAGE.name)
            this.getOrderImageFunction = it.getSerializable(StorePurchaseConfirmImagePreviewFragmentArg.GET_ORDER_IMAGE_FUNCTION.name) as? GetOrderImageFunction
            this.image = if (bytesOfBitmap != null) byteArrayToBitmap(bytesOfBitmap) else null
        }
    }

    override fun setPresenter(presenter: StorePurchaseConfirmImagePreviewContract.Presenter) {
        this.storePurchaseConfirmImagePreviewPresenter = presenter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.FullScreenDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_store_purchase_confirm_image_preview)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 「閉じる」ボタン
        val closeButton = dialog.findViewById<View>(R.id.closeButton)
        closeButton.setOnClickListener { dismiss() }

        sizeScreen = getSizeScreen(dialog)

        // ステータスバー非表示領域の高さ設定
        val dummyViewStatusBarHeight = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
        val dummyViewViewBottom = dialog.findViewById<View>(R.id.viewBottom)
        statusHeight?.also { setHeight(dummyViewStatusBarHeight, it) }

        // ダウンロードした画像の表示
        previewImageView = dialog.findViewById(R.id.previewImageView)
        val dummyViewForImageView = dialog.findViewById<View>(R.id.dummyViewForImageViewHeight)
        val viewTreeObserverOfDummyView = dummyViewForImageView?.viewTreeObserver
        // Sizes depend on measured views, so the work waits for the first global layout and then
        // unregisters the listener so it runs only once.
        viewTreeObserverOfDummyView?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Example: dummy view 1800 px tall, close button at y = 100 and 80 px high,
                    // status bar 60 px gives a reserved strip of 100 + 80 - 60 = 120 px, which
                    // becomes viewBottom's height, leaving 1680 px of height for the image.
                    override fun onGlobalLayout() {
                        // viewBottomの高さ設定
                        setHeight(dummyViewViewBottom, closeButton.y.toInt() + closeButton.height - (statusHeight ?: 0))
                        // 画像設定
                        dummyViewForImageView?.also { dummyView ->
                            val height = dummyView.height - (closeButton.y.toInt() + closeButton.height - (statusHeight ?: 0))
                            // A direct image is fitted to the dummy view's width and free height;
                            // otherwise only the height and page number go to the callback.
                            image?.also {
                                setImage(height, dummyView.width, it)
                            } ?: run {
                                noPage?.also {
                                    getOrderImageFunction?.getOrderImage(it, height)
                                }
                            }
                        }
                        dummyViewForImageView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                }
        )

        return dialog
    }

    /**
     * Recycles the bitmap currently shown, which setImage created, so nothing may draw it
     * afterwards; then stops the presenter.
     */
    override fun onDestroy() {
        (previewImageView.drawable as BitmapDrawable?)?.let {
            it.bitmap?.recycle()
        }
        storePurchaseConfirmImagePreviewPresenter.stop()
        super.onDestroy()
    }

    override fun showMergedProductImage(mergedImage: Bitmap, height: Int) {
        // Drops the callback from the arguments once an image has been delivered, so the Bundle no
        // longer carries it.
        arguments?.remove(StorePurchaseConfirmImagePreviewFragmentArg.GET_ORDER_IMAGE_FUNCTION.name)
        // Fits the image to the screen width captured in onCreateDialog; nothing is shown if that
        // size was never recorded.
        sizeScreen?.also { setImage(height, it.first, mergedImage) }
    }

    /**
     * 画像にウォータマーク追加
     */
    private fun createWaterImage(image: Bitmap): Bitmap {
        // Draws on a mutable ARGB_8888 copy, leaving the caller's bitmap untouched.
        val waterImage = image.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(waterImage)

        val waterMark = BitmapFactory.decodeResource(resources, R.drawable.preview)
        var widthWaterMark = waterMark.width
        var heightWaterMark = waterMark.height

        // The watermark is scaled to the image's shorter side: a 300x600 image with a 150x100 mark
        // uses 300/150 = 2, giving 300x200; a 600x300 image uses 300/100 = 3, giving 450x300.
        val scale: Float = if (waterImage.width > waterImage.height) {
            waterImage.height / heightWaterMark.toFloat()
        } else {
            waterImage.width / widthWaterMark.toFloat()
        }

        widthWaterMark = (widthWaterMark * scale).toInt()
        heightWaterMark = (heightWaterMark * scale).toInt()

        val waterMarkResize = Bitmap.createScaledBitmap(waterMark, widthWaterMark, heightWaterMark, true)
        val paint = Paint().apply {
            isFilterBitmap = true
        }
        canvas.drawBitmap(waterMarkResize, 0f, 0f, paint)

        // Both temporary watermark bitmaps are freed after drawing; only the copy is returned.
        waterMark.recycle()
        waterMarkResize.recycle()
        return waterImage
    }

    private fun setImage(height: Int, width: Int, image: Bitmap) {
        // The watermark is added before rotation, so on a landscape image it turns with the
        // picture.
        val bitmap = prepareBitmapToDisplay(createWaterImage(image))
        val widthOfBitmap = bitmap.width
        val heightOfBitmap = bitmap.height

        var newImageHeight = height
        var newImageWidth = width

        // Fits the bitmap inside height x width keeping its aspect ratio: a 400x800 bitmap in a
        // 1000-high, 600-wide box gives 1000*400/800 = 500 wide, so 500x1000; an 800x1000 bitmap
        // gives 800 > 600, so height becomes 600*1000/800 = 750 and the result is 600x750.
        val tempImageWidth = (newImageHeight * widthOfBitmap.toFloat() / heightOfBitmap.toFloat()).toInt()
        if (tempImageWidth > newImageWidth) {
            newImageHeight = (newImageWidth * heightOfBitmap.toFloat() / widthOfBitmap.toFloat()).toInt()
        } else {
            newImageWidth = tempImageWidth
        }

        // The view is sized to exactly the computed box, not to the bitmap's own pixel size.
        previewImageView.setImageBitmap(bitmap)
        val layoutParams = previewImageView.layoutParams
        layoutParams.width = newImageWidth
        layoutParams.height = newImageHeight
        previewImageView.layoutParams = layoutParams
    }

    /**
     * Reassigning layoutParams makes the view request a new layout with the changed height.
     */
    private fun setHeight(view: View, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    override fun onAttach(activity: Activity) {
        activity?.also {
            // Read here so it is known before onCreateDialog sizes the status bar dummy view.
            this.statusHeight = StatusBarHelper.getStatusBarHeight(it)
            if (activity !is OnFragmentInteractionListener) {
                throw RuntimeException("StorePurchaseConfirmImagePreviewFragmentを使用する際は、StorePurchaseConfirmImagePreviewFragment.OnInteractionListenerを使用してください")
            } else {
                // Builds a subcomponent with a module holding this fragment and injects the
                // presenter field; this happens before super.onAttach.
                activity.getStorePurchaseConfirmImagePreviewFragmentPlusable()
                        .plus(StorePurchaseConfirmImagePreviewModule(this))
                        .inject(this)
                this.showFailedApiModalFunction = activity::showFailedApiModal
            }
        }
        super.onAttach(activity)
    }

    override fun showFailedApiModal(e: Throwable) {
        this.showFailedApiModalFunction(e)
    }

    private fun prepareBitmapToDisplay(bmp: Bitmap): Bitmap {
        var bitmap = bmp

        // Only landscape bitmaps are rotated by 90 degrees, so width and height swap (1200x800
        // becomes 800x1200); portrait and square ones are returned unchanged.
        if (bitmap.width > bitmap.height) {
            val matrix = Matrix()
            matrix.postRotate(90f)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true)
            bitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        }
        return bitmap
    }

    private fun getSizeScreen(dialog: Dialog): Pair<Int, Int> {
        // If the window or its window manager is null, getSize is skipped and the size stays (0,
        // 0).
        val display = dialog.window?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        return Pair(size.x, size.y)
    }

    /**
     * Extends Serializable so that newInstance can store it in the arguments Bundle with
     * putSerializable.
     */
    interface GetOrderImageFunction : Serializable {

        fun getOrderImage(noPage: String, height: Int)
    }
}
