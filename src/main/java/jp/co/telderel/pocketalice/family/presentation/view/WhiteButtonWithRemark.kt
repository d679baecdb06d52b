/*
 * A compound button: it inflates a layout holding a main TextView and a remark TextView into this
 * RelativeLayout. It also sets a white rounded background and fills both texts from XML
 * attributes.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * 背景白の補足テキスト付きボタン
 */
class WhiteButtonWithRemark @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val buttonText: TextView by lazy {
        findViewById<TextView>(R.id.buttonText)
    }
    private val buttonTextRemark: TextView by lazy {
        findViewById<TextView>(R.id.buttonTextRemark)
    }

    /**
     * init(context) must run first, because the lazy views are looked up in the inflated layout.
     * An attribute missing from the XML yields null, which leaves an empty text.
     */
    init {
        init(context)
        val type = context.theme.obtainStyledAttributes(
                attrs, R.styleable.WhiteButtonWithRemark, defStyleAttr, 0
        )
        buttonText.text = type.getString(R.styleable.WhiteButtonWithRemark_button_text)
        buttonTextRemark.text = type.getString(R.styleable.WhiteButtonWithRemark_button_text_remark)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_white_button_with_remark, this)

        this.setBackgroundResource(R.drawable.button_white_rounded)
        isClickable = true
        // Clears the ViewGroup flag that would otherwise skip this view's own drawing.
        setWillNotDraw(false)
    }

    fun setTextRemark(text: String) {
        buttonTextRemark.text = text
    }
}
