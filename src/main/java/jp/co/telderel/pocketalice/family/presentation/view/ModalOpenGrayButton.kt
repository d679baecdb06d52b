/*
 * A clickable, horizontal LinearLayout that inflates a gray button layout into itself and shows a
 * label in its inner TextView. The label is read from the modal_open_gray_button_text XML
 * attribute at construction, and setText replaces it afterwards.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class ModalOpenGrayButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is resolved on first use, which comes after init has inflated the layout; before that,
     * findViewById would find nothing.
     */
    private val modalOpenGrayButtonTextView: TextView by lazy { findViewById<TextView>(R.id.modalOpenGrayButtonTextView) }

    init {
        init(context)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ModalOpenGrayButton, 0, 0).apply {
            getString(R.styleable.ModalOpenGrayButton_modal_open_gray_button_text).also { modalOpenGrayButtonTextView.text = it }
        }
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_modal_open_gray_button, this)
        this.orientation = LinearLayout.HORIZONTAL
        this.isClickable = true
        this.setWillNotDraw(false);
    }

    fun setText(text: String) {
        modalOpenGrayButtonTextView.text = text
    }
}
