/*
 * Builds a horizontal, clickable primary button from the view_button_primary layout and configures
 * it from XML attributes. The constructor inflates the layout first. It then reads the
 * ButtonPrimary styleable for the enabled state, label, supplementary text, left and right images
 * and a background style. activate and deactivate switch enabled and clickable together, and
 * setButtonText replaces the label at runtime.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper

/**
 * 代表ボタン用のViewクラス
 */
class ButtonPrimary @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {
    private val textView2 by lazy { findViewById<TextView>(R.id.textView2) }
    val supplement by lazy { findViewById<TextView>(R.id.supplement) }
    private val icon by lazy { findViewById<ImageView>(R.id.icon) }
    private val indicator by lazy { findViewById<ImageView>(R.id.indicator) }

    init {
        // Must run before any lazy child view is read, since the children are looked up in the
        // inflated layout.
        init(context)

        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.ButtonPrimary, 0, 0)
        // The button starts enabled unless the attribute is set to false.
        val isActivation = typedArray.getBoolean(R.styleable.ButtonPrimary_button_primary_activation, true)
        if (isActivation) {
            activate()
        } else {
            deactivate()
        }

        val htmlText = typedArray.getString(R.styleable.ButtonPrimary_button_primary_html_text)
        // HTML text takes precedence over plain text; if both are empty or absent the label is set
        // to null.
        if (!htmlText.isNullOrEmpty()) {
            textView2.text = TextViewHelper.fromHtml(htmlText)
        } else {
            val text = typedArray.getString(R.styleable.ButtonPrimary_button_primary_text)
            textView2.text = text
        }

        val supplementText = typedArray.getString(R.styleable.ButtonPrimary_button_primary_supplement)
        supplement.text = supplementText

        val leftDrawable = typedArray.getDrawable(R.styleable.ButtonPrimary_button_primary_left_drawable)
        icon.setImageDrawable(leftDrawable)

        // Applied after the drawable attribute, so a nonzero resource id overrides it; 0 means
        // unset.
        val drawableResIdLeft = typedArray.getResourceId(R.styleable.ButtonPrimary_button_primary_left_drawable_from_res, 0)
        if (drawableResIdLeft != 0) {
            icon.setImageResource(drawableResIdLeft)
        }

        val rightDrawable = typedArray.getDrawable(R.styleable.ButtonPrimary_button_primary_right_drawable)
        indicator.setImageDrawable(rightDrawable)

        // Same precedence as the left icon: a nonzero resource id replaces the right drawable.
        val drawableResIdRight = typedArray.getResourceId(R.styleable.ButtonPrimary_button_primary_right_drawable_from_res, 0)
        if (drawableResIdRight != 0) {
            indicator.setImageResource(drawableResIdRight)
        }

        // Style 0, also the default, uses the standard background; 2 uses a white rounded
        // background with black text; any other value, such as 1, uses the box background.
        val style = typedArray.getInt(R.styleable.ButtonPrimary_button_primary_style, 0)
        when (style) {
            0 -> setBackgroundResource(R.drawable.button_background)
            2 -> {
                setBackgroundResource(R.drawable.button_white_rounded)
                textView2.setTextColor(ContextCompat.getColor(context, R.color.colorBlackText))
            }
            else -> setBackgroundResource(R.drawable.button_background_box)
        }
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_button_primary, this)

        //基本設定 特殊な例でない限りこれだけでOK
        orientation = HORIZONTAL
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
     * Clickable is switched along with enabled, since init set clickable to true unconditionally.
     */
    private fun changeActivation(activation: Boolean) {
        isEnabled = activation
        isClickable = activation
    }

    /**
     * ボタンのテキストを動的に設定する
     */
    fun setButtonText(str: String) {
        textView2.text = str
    }
}
