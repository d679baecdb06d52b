/*
 * Shows a full-screen dialog for editing a title passed in through newInstance, and reports what
 * happens through listener properties. The caller must assign those listeners before the dialog is
 * created, because onCreateDialog reads each one once while wiring the views. The update button
 * checks that the text is not empty, then hides the keyboard and hands the text to
 * onClickUpdateButtonListener.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.view.SimpleDialogCloseButton

class UpdateSatueiFragment : DialogFragment() {

    /**
     * Both are assigned only in onCreateDialog; calling hideKeyboard before that throws, because
     * they are lateinit.
     */
    lateinit var mainLayout: LinearLayout
    lateinit var editText: EditText

    /**
     * Read once in onCreateDialog. Assigning a listener after the dialog exists does not reach the
     * views, and a null listener leaves its view without a handler.
     */
    var onEditorActionListener: TextView.OnEditorActionListener? = null
    var onClickCloseButtonListener: View.OnClickListener? = null
    var onClickUpdateButtonListener: OnUpdateClickListener? = null
    var onClickMainLayoutListener: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_update_satuei_dialog)

        // 幅指定
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window background is made transparent while the screen behind the dialog is dimmed
        // to 0.7.
        dialog.window?.attributes?.dimAmount = 0.7f

        val satueiTitle = arguments?.getString(SATUEI_TITLE)

        mainLayout = dialog.findViewById(R.id.mainLayout)
        mainLayout.setOnClickListener(onClickMainLayoutListener)

        editText = dialog.findViewById<EditText>(R.id.editText).apply {
            setText(satueiTitle)
            setOnEditorActionListener(onEditorActionListener)
        }

        val updateButton = dialog.findViewById<Button>(R.id.updateButton)

        val errorText = dialog.findViewById<TextView>(R.id.errorText)
        updateButton.setOnClickListener {
            // Any non-empty text passes, including text made only of spaces. An empty field
            // instead shows the error border and errorText, and the listener is not called.
            if (editText.text.isNotEmpty()) {
                editText.setBackgroundResource(R.drawable.textview_border);
                errorText.visibility = View.GONE
                hideKeyboard()
                onClickUpdateButtonListener?.onClick(SpannableStringBuilder.valueOf(editText.text).toString())
            } else {
                editText.setBackgroundResource(R.drawable.textview_error_border)
                errorText.visibility = View.VISIBLE
            }
        }

        dialog.findViewById<SimpleDialogCloseButton>(R.id.closeButton).setOnClickListener(onClickCloseButtonListener)

        return dialog
    }

    fun hideKeyboard() {
        activity?.let {
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                editText.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            // Moving focus to mainLayout takes it away from the EditText once the keyboard closes.
            // Nothing happens when the fragment has no activity.
            mainLayout.requestFocus()
        }
    }

    companion object {
        fun newInstance(satueiTitle: String): UpdateSatueiFragment =
            UpdateSatueiFragment().apply {
                // The title travels in the arguments Bundle so onCreateDialog can read it back
                // under SATUEI_TITLE; a missing argument leaves the field empty.
                arguments = Bundle().apply { putString(SATUEI_TITLE, satueiTitle) }
            }

        private const val SATUEI_TITLE = "SATUEI_TITLE"
    }

    interface OnUpdateClickListener {
        fun onClick(text: String)
    }
}
