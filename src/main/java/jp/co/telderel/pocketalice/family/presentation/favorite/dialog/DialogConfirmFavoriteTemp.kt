/*
 * Shows a full-screen confirmation modal with a message, a positive button, and a close button
 * relabelled with a cancel string. The positive listener and the message are copied into the views
 * when onCreateDialog runs. The host therefore assigns onClickPositiveListener and calls
 * setMessage before the dialog is created, since later changes do not reach the views already
 * shown.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class DialogConfirmFavoriteTemp : DialogFragment() {

    var onClickPositiveListener: View.OnClickListener? = null
    /**
     * The lambda reads dialog at click time, so it gets the dialog built by onCreateDialog, not
     * the null present when the fragment is constructed.
     */
    private val onClickCloseButtonListener = View.OnClickListener { this@DialogConfirmFavoriteTemp.onDismiss(dialog as DialogInterface) }

    private var message : String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.fragment_confirm_favorite_temp)
            window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            findViewById<Button>(R.id.positiveButton).setOnClickListener(onClickPositiveListener)
            findViewById<CloseButtonForModal>(R.id.closeButton).apply {
                setButtonText(getString(R.string.exit_store_flow_alert_cancel_button))
                setOnClickListener(onClickCloseButtonListener)
            }
            findViewById<TextView>(R.id.tvMessage).apply {
                // A null message leaves the TextView empty.
                text = message
            }
        }

    fun setMessage(message : String){
        this.message = message
    }

}
