/*
 * Shows a full-screen, title-less modal with a transparent background and a close button that
 * dismisses it. It fills tvUpdateDate from a localized format string and a date passed in the
 * arguments bundle. The bundle is built by newInstance, which stores two timer values with
 * defaults along with the date. newInstance is not in a companion object, so it has to be called
 * on an existing instance.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

class DialogActionSaveItem : DialogFragment() {

    var onTimerFinishListener: OnTimerFinishListener? = null
    var tvUpdateDate: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.apply {
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.view_dialog_save)
            window?.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        tvUpdateDate = dialog.findViewById(R.id.tvUpdateDate)
        val timeInterval = arguments?.getLong("TIME_INTERVAL")
        val timeMillisecond = arguments?.getLong("TIME_MILLISECOND")
        // Read under the same key that newInstance writes. If the fragment was created without
        // newInstance, arguments is null and so is date.
        val date = arguments?.getString("KEY_DATE_SAVE_TEMP_SAVE")
        // The date is substituted into the format string's placeholder. If the context or resource
        // lookup yields null, the empty fallback format leaves the text blank.
        tvUpdateDate?.text = String.format(context?.resources?.getString(R.string.date_dialog_save) ?: "", date)
        dialog.findViewById<CloseButtonForModal>(R.id.closeButton).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }
        return dialog
    }

    fun newInstance(timeMillisecond: Long?, timeInterval: Long?, dateTempSave: String?): DialogActionSaveItem {
        val dialogActionSaveItem = DialogActionSaveItem()
        val bundle = Bundle().apply {
            // Null inputs fall back to 3000 ms and 1000 ms. The date is stored as given, null
            // included.
            putLong("TIME_MILLISECOND", timeMillisecond ?: 3000L)
            putLong("TIME_INTERVAL", timeInterval ?: 1000L)
            putString("KEY_DATE_SAVE_TEMP_SAVE", dateTempSave)
        }
        dialogActionSaveItem.arguments = bundle
        return dialogActionSaveItem
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Single-method callback type held by onTimerFinishListener.
     */
    interface OnTimerFinishListener {
        fun onFinishTimer()
    }

}
