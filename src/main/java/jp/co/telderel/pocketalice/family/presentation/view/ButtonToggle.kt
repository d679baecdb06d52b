/*
 * Builds a two-state button from an inflated icon-and-text layout, configured from XML attributes.
 * The constructor inflates the layout and reads the position, icons, default state, label and
 * nenga flag. It then picks the background drawables and applies the default state. toggleOn and
 * toggleOff only repaint the background, icon and text colour. The view keeps no record of which
 * state is shown, so callers track it themselves.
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

class ButtonToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Background drawable ids for the off and on states, filled in by setBackGround from the
     * position and nenga flag.
     */
    private var backGroundOff: Int = 0
    private var backGroundOn: Int = 0
    private var offIcon: Int = 0
    private var onIcon: Int = 0
    /**
     * Zero selects the left-rounded drawables; any other value selects the right-rounded ones.
     */
    private var mPosition: Int = 0
    private var mIsNenga: Boolean = false


    init {
        // Inflation must come first because the lines below look up child views by id.
        init(context)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ButtonToggle, 0, 0
        )
        mPosition = typedArray.getInt(R.styleable.ButtonToggle_button_position, 0)
        offIcon = typedArray.getResourceId(R.styleable.ButtonToggle_off_icon, 0)
        onIcon = typedArray.getResourceId(R.styleable.ButtonToggle_on_icon, 0)
        val defaultState = typedArray.getInt(R.styleable.ButtonToggle_default_state, 0)
        val textResId = typedArray.getResourceId(R.styleable.ButtonToggle_text_value, 0)
        mIsNenga = typedArray.getBoolean(R.styleable.ButtonToggle_nenga, false)
        typedArray.recycle()

        // Must run before toggleOff or toggleOn, which read the background ids it sets.
        setBackGround()

        findViewById<TextView>(R.id.textView).setText(context.getString(textResId))

        // A default_state of 0 starts the button off; any other value starts it on.
        if (defaultState == 0) {
            toggleOff()
        } else {
            toggleOn()
        }
    }

    fun setNenga(isNenga: Boolean) {
        mIsNenga = isNenga
        // Only the stored ids change here; the new background shows on the next toggleOn or
        // toggleOff call.
        setBackGround()
    }

    private fun setBackGround() {
        if (mPosition == 0) {
            backGroundOff = R.drawable.button_rounded_left_off
            backGroundOn =if (mIsNenga) {
                R.drawable.button_rounded_left_on_nenga
            } else {
                R.drawable.button_rounded_left_on
            }
        } else {
            backGroundOff = R.drawable.button_rounded_right_off
            backGroundOn =if (mIsNenga) {
                R.drawable.button_rounded_right_on_nenga
            } else {
                R.drawable.button_rounded_right_on
            }
        }
    }

    fun toggleOff() {
        setBackgroundResource(backGroundOff)
        findViewById<ImageView>(R.id.imageView).setImageResource(offIcon)
        findViewById<TextView>(R.id.textView).setTextColor(ContextCompat.getColor(context, R.color.colorBlackText))
    }

    fun toggleOn() {
        setBackgroundResource(backGroundOn)
        findViewById<ImageView>(R.id.imageView).setImageResource(onIcon)
        findViewById<TextView>(R.id.textView).setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.toggle_button_layout, this)
        orientation = HORIZONTAL
        isFocusable = true
        isClickable = true
        setWillNotDraw(false)
    }
}
