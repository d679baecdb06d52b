/*
 * Clickable, focusable frame that inflates the modal close-button layout into itself and lets
 * callers replace its label.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class CloseButtonForModal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved on first use, which comes after init has inflated the layout that holds this view.
     */
    private val textViewClose by lazy { findViewById<TextView>(R.id.textViewClose) }

    init {
        View.inflate(context, R.layout.close_button_modal, this)
        isFocusable = true
        isClickable = true
        setWillNotDraw(false)
    }

    fun setButtonText(str: String) {
        textViewClose.text = str
    }

}
