/*
 * A clickable, horizontal button that inflates a label and a right-arrow image into a LinearLayout
 * and configures both from XML attributes. The label text, background and arrow drawable are read
 * once in init, and setButtonText changes the label afterwards.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jp.co.telderel.pocketalice.family.R

class RightArrowButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    private val rightArrowButtonTextView: TextView by lazy { findViewById<TextView>(R.id.rightArrowButtonTextView) }
    private val rightArrowButtonImageView: ImageView by lazy { findViewById<ImageView>(R.id.rightArrowButtonImageView) }

    init {
        init(context)
        context.theme.obtainStyledAttributes(attrs, R.styleable.RightArrowButton, 0, 0).apply {
            getString(R.styleable.RightArrowButton_right_arrow_button_text).also { rightArrowButtonTextView.text = it }
            // When there is no background attribute, the gray rounded drawable is used, so this
            // step always sets some background.
            getDrawable(R.styleable.RightArrowButton_right_arrow_button_background).also {
                if (it != null) background = it
                else background = ResourcesCompat.getDrawable(context.resources, R.drawable.button_gray_rounded, null)
            }
            // Without this attribute, the image keeps whatever drawable the inflated layout gives
            // it.
            getDrawable(R.styleable.RightArrowButton_right_arrow_button_right_arrow_drawable).also {
                if (it != null) rightArrowButtonImageView.setImageDrawable(it)
            }
        }
    }

    private fun init(context: Context) {
        inflate(context, R.layout.view_right_arrow_button, this)
        this.orientation = LinearLayout.HORIZONTAL
        this.isClickable = true
        // Clearing the will-not-draw flag makes the layout run its own drawing, which a ViewGroup
        // otherwise skips by default.
        this.setWillNotDraw(false);
    }

    public fun setButtonText(str: String) {
        rightArrowButtonTextView.text = str
    }
}
