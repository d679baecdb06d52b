/*
 * Shows a full-screen, title-less modal with a transparent background, a close button and a
 * tappable row that toggles between two checkbox images. Each tap flips the private isChecked
 * flag, swaps which image is visible and reports the change through onSaveStateShowDialogFavorite.
 * That callback is read at tap time, so a null callback just skips the report. The flag starts
 * false on every new fragment instance.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class DialogActionFavoriteItem : DialogFragment() {

    private var isChecked = false
    /**
     * Receives the negation of the new checked state: checking the row passes false and unchecking
     * passes true.
     */
    var onSaveStateShowDialogFavorite: ((isChecked: Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.view_dialog_favorite)
            // MATCH_PARENT on both axes plus the transparent background lets the layout's own
            // content define the visible modal area over the whole screen.
            window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            findViewById<CloseButtonForModal>(R.id.closeButton).apply {
                setOnClickListener {
                    dialog.dismiss()
                }
            }
            // The row is looked up with a safe call, so a layout without it simply gets no toggle.
            findViewById<RelativeLayout>(R.id.relativeCheckBox)?.apply {
                setOnClickListener {
                    // Show img checkBoxTrue
                    if (!isChecked){
                        // Example: the first tap sets isChecked to true, invokes the callback with
                        // false, shows imgCheckBoxTrue and hides imgCheckBoxFalse.
                        isChecked = true
                        onSaveStateShowDialogFavorite?.invoke(!isChecked)
                        dialog.findViewById<ImageView>(R.id.imgCheckBoxTrue)?.apply {
                            visibility = View.VISIBLE
                        }
                        dialog.findViewById<ImageView>(R.id.imgCheckBoxFalse)?.apply {
                            visibility = View.GONE
                        }
                    }
                    // Show img checkBoxFalse
                    else{
                        // A second tap reverses it: isChecked becomes false, the callback gets
                        // true and imgCheckBoxFalse is shown again.
                        isChecked = false
                        onSaveStateShowDialogFavorite?.invoke(!isChecked)
                        dialog.findViewById<ImageView>(R.id.imgCheckBoxFalse)?.apply {
                            visibility = View.VISIBLE
                        }
                        dialog.findViewById<ImageView>(R.id.imgCheckBoxTrue)?.apply {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
        return dialog
    }

    companion  object {
        /**
         * Takes no arguments, so nothing reaches the dialog through a bundle, and the callback has
         * to be set on the returned instance.
         */
        fun newInstance(): DialogActionFavoriteItem {
            return DialogActionFavoriteItem()
        }
    }
}
