/*
 * Builds an AlertDialog from values stored in the fragment's arguments under
 * NormalAlertDialogFragmentBundleKey names. It adds the title, the message and each button only
 * when that value is present. Button listeners are kept in fields and handed to the builder inside
 * onCreateDialog, so they must be set before the dialog is created. onDismiss passes the dismissal
 * on to an optional callback a single time.
 */
package jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper

class NormalAlertDialogFragment : DialogFragment() {
    /**
     * These are plain fields, not stored in the arguments, so a fragment that the system recreates
     * starts with them null, and its buttons then only close the dialog.
     */
    private var onClickPositiveButtonListener : DialogInterface.OnClickListener? = null
    var onClickNegativeButtonListener: DialogInterface.OnClickListener? = null
    var onDismissListener: ((dialog: DialogInterface) -> Unit)? = null

    /**
     * 閉じるボタンの挙動設定(デフォルトは自身を閉じる)
     */
    private val onClickCloseButtonListener = View.OnClickListener {
        dialog?.let { onDismiss(it) }
    }

    fun setOnClickPositiveButtonListener(listener: DialogInterface.OnClickListener?) {
        onClickPositiveButtonListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString(NormalAlertDialogFragmentBundleKey.TITLE.name)
        val message = arguments?.getString(NormalAlertDialogFragmentBundleKey.MESSAGE.name)
        val isTagMessage = arguments?.getBoolean(NormalAlertDialogFragmentBundleKey.IS_TAG_MESSAGE.name, false) ?: false
        val positiveButtonText = arguments?.getString(NormalAlertDialogFragmentBundleKey.POSITIVE_BUTTON_TEXT.name)
        val negativeButtonText = arguments?.getString(NormalAlertDialogFragmentBundleKey.NEGATIVE_BUTTON_TEXT.name)
        // Bundle.getBoolean returns false for a missing key, so arguments without CANCELABLE make
        // the dialog non-cancelable; only null arguments leave cancelability unchanged.
        val cancelable = arguments?.getBoolean(NormalAlertDialogFragmentBundleKey.CANCELABLE.name)

        val builder = AlertDialog.Builder(requireActivity())
        title?.let { builder.setTitle(it) }
        message?.let {
            if (isTagMessage) {
                builder.setMessage(TextViewHelper.applyTag(it))
            } else {
                builder.setMessage(it)
            }
        }
        positiveButtonText?.let { builder.setPositiveButton(it, onClickPositiveButtonListener) }
        negativeButtonText?.let { builder.setNegativeButton(it, onClickNegativeButtonListener) }
        // The AND keeps the fragment cancelable only when it already was cancelable and the
        // argument is true; once it is false, this line never turns it back on.
        cancelable?.let { builder.setCancelable(it); isCancelable = isCancelable && it }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(dialog)
        // Cleared after the first call, so a later dismissal does not invoke the callback again.
        onDismissListener = null
    }
}
