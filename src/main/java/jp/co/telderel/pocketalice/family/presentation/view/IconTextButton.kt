/*
 * A clickable horizontal row of an icon and a text that can be switched between enabled and
 * disabled. The constructor inflates the layout first. It then applies the XML attributes:
 * activation (default on), the text, an optional icon and the text color (default black).
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * 無効化可能なアイコン付きテキストのクリックオブジェクト
 */
class IconTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon)}
    private val textView: TextView by lazy { findViewById<TextView>(R.id.textView) }

    init {
        init(context)
        // The attributes are read after init because the activation value must override the
        // clickable flag that init sets to true.
        val typedArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.IconTextButton, 0, 0)
        val activation = typedArray.getBoolean(R.styleable.IconTextButton_icon_text_button_activation, true)
        if (activation) {
            activate()
        } else {
            deactivate()
        }

        val text = typedArray.getString(R.styleable.IconTextButton_icon_text_button_text)
        textView.text = text

        // When no drawable attribute is given, the icon keeps whatever the layout defines.
        typedArray.getDrawable(R.styleable.IconTextButton_icon_text_button_left_drawable)?.let {
            icon.setImageDrawable(it)
        }

        val textColor = typedArray.getColor(R.styleable.IconTextButton_icon_text_button_text_color, Color.BLACK)
        textView.setTextColor(textColor)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_icon_text_button, this)
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.END

        isClickable = true

        setWillNotDraw(false)
    }

    fun deactivate() {
        changeActivation(false)
    }

    fun activate() {
        changeActivation(true)
    }

    /**
     * Enabled and clickable always change together, so a deactivated button neither reports
     * enabled nor takes clicks.
     */
    private fun changeActivation(activation: Boolean) {
        isEnabled = activation
        isClickable = activation
    }

    fun setIcon(drawable: Drawable) {
        icon.setImageDrawable(drawable)
    }

}
