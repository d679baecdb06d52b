/*
 * Compound button view that inflates a horizontal layout holding a text and an arrow image. It
 * then applies the text, background and arrow drawable from its styled XML attributes, and it is
 * clickable.
 */
package jp.co.telderel.pocketalice.family.presentation.view.webView

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jp.co.telderel.pocketalice.family.R

class LeftArrowButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val leftArrowButtonTextView by lazy {findViewById<TextView>(R.id.leftArrowButtonTextView)}
    private val leftArrowButtonImageView by lazy {findViewById<ImageView>(R.id.leftArrowButtonImageView)}

    init {
        // Inflation must come first, because the lazy child lookups below find nothing until the
        // layout is attached.
        init(context)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LeftArrowButton, 0, 0)

        // text
        val text = typedArray.getString(R.styleable.LeftArrowButton_left_arrow_button_text)
        leftArrowButtonTextView.text = text
        // background
        val background = typedArray.getDrawable(R.styleable.LeftArrowButton_left_arrow_button_background)
        // Without a background attribute, the white rounded drawable is used.
        if (background != null) {
            this.background = background
        } else {
            this.background = ResourcesCompat.getDrawable(context.resources, R.drawable.button_white_rounded, null)
        }
        // drawable
        val leftArrowDrawable = typedArray.getDrawable(R.styleable.LeftArrowButton_left_arrow_button_left_arrow_drawable)
        // Without this attribute, the arrow keeps whatever image the inflated layout sets.
        if (leftArrowDrawable != null) {
            leftArrowButtonImageView.setImageDrawable(leftArrowDrawable)
        }
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_left_arrow_button, this)
        orientation = HORIZONTAL
        isClickable = true
        // LinearLayout skips drawing itself by default, and clearing this flag lets onDraw run.
        setWillNotDraw(false)
    }


}
