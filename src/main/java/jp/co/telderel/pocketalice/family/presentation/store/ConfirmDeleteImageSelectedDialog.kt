/*
 * Confirmation dialog that previews up to four bitmaps, asks the user to accept, and offers a
 * do-not-show-again checkbox. Callers build it through getInstance, which places the bitmaps in
 * the arguments bundle, and onCreateDialog reads them back from there. The outcome is reported
 * only through onConfirmResultCallback, which the caller assigns after creating the dialog. The
 * Yes button invokes that callback with true plus the checkbox state, while No only dismisses.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R

class ConfirmDeleteImageSelectedDialog : DialogFragment() {

    var images: List<Bitmap>? = null
    /**
     * Assigned by the caller. If it is left null, Yes still dismisses the dialog but reports
     * nothing.
     */
    var onConfirmResultCallback: ((resultConfirmed: Boolean, doNotShowDialogAgain: Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_confirm_delete_selected_images)
        dialog.setCanceledOnTouchOutside(false)
        // Neither back presses nor outside touches close the dialog, so the user can leave only
        // through the two buttons.
        dialog.setCancelable(false)

        val images = arguments?.getParcelableArrayList<Bitmap>(KEY_DATA_IMAGES)
        val img1: ImageView = dialog.findViewById(R.id.img1)
        val img2: ImageView = dialog.findViewById(R.id.img2)
        val img3: ImageView = dialog.findViewById(R.id.img3)
        val img4: ImageView = dialog.findViewById(R.id.img4)
        val tvMessage = dialog.findViewById<TextView>(R.id.tvMessage)
        val cbDoNotShowAgain = dialog.findViewById<CheckBox>(R.id.cbDoNotShowAgain)
        val imageViews = mutableListOf<ImageView>().apply {
            add(img1)
            add(img2)
            add(img3)
            add(img4)
        }

        // テキスト部分
        tvMessage.text = "写真の向きに合うレイアウトに自動で変更されます。以下の写真は再度選択が必要となります。"

        // Images past the fourth are skipped because there are only four slots. Five images fill
        // img1 to img4 and drop the fifth. Slots with no image keep the visibility set by the
        // layout.
        images?.forEachIndexed { index: Int, bitmap: Bitmap ->
            if (index < 4) {
                imageViews[index].visibility = View.VISIBLE
                imageViews[index].setImageBitmap(bitmap)
                imageViews[index].isClickable = false
            }
        }

        // レイアウトが3枚しか無い時
        if (images?.size == 3) {
            // With exactly three images, the fourth slot is explicitly made INVISIBLE, so it keeps
            // its space but shows nothing.
            img4.visibility = View.INVISIBLE
        }

        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        )
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<View>(R.id.confirmNo).setOnClickListener {
            dismiss()
        }

        dialog.findViewById<View>(R.id.confirmYes).setOnClickListener {
            // The callback runs before dismiss, while the checkbox view is still attached.
            onConfirmResultCallback?.invoke(/* resultConfirmed = */true, cbDoNotShowAgain.isChecked)
            dismiss()
        }

        return dialog
    }

    companion object {
        const val KEY_DATA_IMAGES = "DATA_IMAGES"

        /**
         * Bitmap is Parcelable, so the list can be stored in the arguments Bundle, which the
         * fragment keeps across recreation.
         */
        fun getInstance(imgs: ArrayList<Bitmap>): ConfirmDeleteImageSelectedDialog {
            val dialog = ConfirmDeleteImageSelectedDialog()
            dialog.apply {
                arguments = Bundle().also {
                    it.putParcelableArrayList(KEY_DATA_IMAGES, imgs)
                }
            }
            return dialog
        }
    }

}
