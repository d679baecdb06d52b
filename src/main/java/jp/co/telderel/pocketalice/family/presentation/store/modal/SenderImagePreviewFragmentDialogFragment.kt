/*
 * Shows a bitmap in a full-screen, transparent dialog with a close button. newInstance stores the
 * image as PNG bytes plus a white-text flag in the arguments. The fragment lifecycle runs
 * onAttach, which keeps the host Activity, and onCreate, which decodes the bytes back into a
 * Bitmap, before onCreateDialog. That method puts the image on screen, paints its background black
 * when the flag is set and resizes a spacer view to the status bar height.
 */
package jp.co.telderel.pocketalice.family.presentation.store.modal

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import java.io.ByteArrayOutputStream

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

class SenderImagePreviewFragmentDialogFragment : DialogFragment() {

    companion object {
        // Arguments名
        private enum class SenderImagePreviewFragmentArg {
            /**
             * Each entry's name is the argument key, read through .name by both newInstance and
             * onCreate.
             */
            IMAGE_BITMAP,
            SENDER_TEXT_COLOR_WHITE_FLAG
        }

        /**
         * SenderImagePreviewFragmentインスタンス取得用。
         * @return SenderImagePreviewFragmentインスタンス
         */
        fun newInstance(image: Bitmap, senderTextColorWhiteFlag: Boolean): SenderImagePreviewFragmentDialogFragment {
            val fragment = SenderImagePreviewFragmentDialogFragment()
            val args = Bundle()
            args.putByteArray(SenderImagePreviewFragmentArg.IMAGE_BITMAP.name, bitmapToByteArray(image))
            args.putBoolean(SenderImagePreviewFragmentArg.SENDER_TEXT_COLOR_WHITE_FLAG.name, senderTextColorWhiteFlag)
            fragment.arguments = args
            return fragment
        }

        /**
         * BitmapからByteArrayに変換する
         */
        private fun bitmapToByteArray(image: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect and the pixels survive the
            // round trip.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }

        private fun byteArrayToBitmap(byteArray: ByteArray): Bitmap {
            // Reverses bitmapToByteArray; onCreate calls it only when the stored bytes are
            // non-null.
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        }
    }

    /** Activity */
    var mActivity: Activity? = null

    private var image: Bitmap? = null // 表示する画像
    private var senderTextColorWhiteFlag: Boolean = false // 送信者テキスト色白色フラグ

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the color lookup in onCreateDialog; it stays null until the fragment is
        // attached.
        mActivity = context as Activity
    }

    /**
     * The bytes are read with getSerializable, which works because a byte array is Serializable;
     * absent bytes leave image null and the ImageView empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle
        if (arguments != null) {
            // 設定値を取得
            val image = this.arguments?.getSerializable(SenderImagePreviewFragmentArg.IMAGE_BITMAP.name) as ByteArray?
            this.image = image?.let { byteArrayToBitmap(it) }
            // getBoolean returns false when the key is absent, and the fallback covers null
            // arguments.
            this.senderTextColorWhiteFlag =
                this.arguments?.getBoolean(SenderImagePreviewFragmentArg.SENDER_TEXT_COLOR_WHITE_FLAG.name) ?: false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity()).apply {
            setContentView(R.layout.fragment_sender_image_preview)
            // 背景透明
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 最大サイズ指定
            window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }

        // 閉じるボタン
        dialog.findViewById<Button>(R.id.closeButton).setOnClickListener {
            // Dismissing through the fragment removes both the dialog and the fragment.
            dismiss()
        }

        // 画像設定
        dialog.findViewById<ImageView>(R.id.senderImageView).also { imageView ->
            imageView.setImageBitmap(image)
            // 送信者テキスト部分に白文字設定の場合は背景を黒くする
            if (senderTextColorWhiteFlag) mActivity?.let { imageView.setBackgroundColor(ContextCompat.getColor(it, R.color.colorBlack)) }
        }

        // ステータスバーの高さ確保
        // Android 4.4 以前の場合は何もしない
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Height is null when no activity is attached; the spacer then keeps the height from
            // its layout.
            val statusBarHeight = this.activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            dialog.findViewById<View>(R.id.statusBarHeightDummyView).also {
                if (null != statusBarHeight) {
                    it.layoutParams.height = statusBarHeight
                }
            }
        }

        return dialog
    }
}
