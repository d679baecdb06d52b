/*
 * Shows a smile point value beside a caption as a horizontal row of two text views inflated from a
 * layout resource. Construction inflates the row first. It then reads the SmilePointTextGroup
 * attributes to set the caption, an initial point text and a shared text color, and setSmilePoint
 * later replaces the point text with a number.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R

@Suppress("UNUSED")
class SmilePointLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up lazily, so the first access happens only after the constructor has inflated the
     * child layout into this view.
     */
    private val textViewSmilePoint: TextView by lazy {
        findViewById<TextView>(R.id.textViewSmilePoint)
    }

    private val textViewSmileText: TextView by lazy {
        findViewById<TextView>(R.id.textViewSmileText)
    }


    init {
        init(context)
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SmilePointTextGroup, 0, 0)
        val smileText = attributes.getString(R.styleable.SmilePointTextGroup_right_text)
        // A resource id of 0 means the attribute was not set, so the text and color from the
        // inflated layout are kept.
        val leftText = attributes.getResourceId(R.styleable.SmilePointTextGroup_left_text, 0)
        val textColor = attributes.getResourceId(R.styleable.SmilePointTextGroup_text_color, 0)
        attributes.recycle()

        if (!TextUtils.isEmpty(smileText)) {
            textViewSmileText.text = smileText
        }
        if (leftText != 0) {
            textViewSmilePoint.text = context.resources.getString(leftText)
        }
        if (textColor != 0) {
            val color = ContextCompat.getColor(context, textColor)
            textViewSmilePoint.setTextColor(color)
            textViewSmileText.setTextColor(color)
        }
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.smile_point_text_layout, this)
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setSmilePoint(value: Int){
        textViewSmilePoint.text = value.toString()
    }
}
