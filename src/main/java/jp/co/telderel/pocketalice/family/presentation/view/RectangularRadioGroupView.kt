/*
 * A two-option toggle of asc and desc TextViews inflated into a RelativeLayout. Tapping one option
 * paints it in the active colour, turns the other white with black text, and then notifies the
 * listener. Taps are ignored while enableSwitch is false. Calling setAscending or setDescending
 * directly changes only the look and fires no callback. setNewYearColor switches the active colour
 * from the primary colour to the new-year colour.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.telderel.pocketalice.family.R

class RectangularRadioGroupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface OnTouchListener {
        fun onAscTouch()
        fun onDescTouch()
    }

    private var onTouchListener: OnTouchListener? = null
    private val asc: TextView by lazy { findViewById<TextView>(R.id.asc) }
    private val desc: TextView by lazy { findViewById<TextView>(R.id.desc) }
    private val bottomLine: View by lazy { findViewById<View>(R.id.bottomLine) }
    var isNewYearCard: Boolean = false
    var enableSwitch: Boolean = true
    /**
     * This is a colour resource id, not a colour value, so users pass it through
     * ContextCompat.getColor.
     */
    val activeColor: Int
        get() = if (isNewYearCard) R.color.colorNewYear else R.color.colorPrimary


    init {
        inflate(context, R.layout.view_rect_radio_group, this)
        // The highlight changes before the callback runs, so a listener that inspects the view
        // already sees the new state.
        asc.setOnClickListener {
            if (enableSwitch) {
                setAscending()
                onTouchListener?.onAscTouch()
            }
        }
        desc.setOnClickListener {
            if (enableSwitch) {
                setDescending()
                onTouchListener?.onDescTouch()
            }
        }
    }

    fun setAscending() {
        desc.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        desc.setTextColor(ContextCompat.getColor(context, R.color.colorBlackText))
        asc.setBackgroundColor(ContextCompat.getColor(context, activeColor))
        asc.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    fun setDescending() {
        asc.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        asc.setTextColor(ContextCompat.getColor(context, R.color.colorBlackText))
        desc.setBackgroundColor(ContextCompat.getColor(context, activeColor))
        desc.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    fun setOnTouchListener(listener: OnTouchListener) {
        this.onTouchListener = listener
    }

    /**
     * This paints desc and the bottom line in the new-year colour but leaves asc and the text
     * colours as they are. Later setAscending or setDescending calls pick up the new-year colour
     * through activeColor.
     */
    fun setNewYearColor() {
        isNewYearCard = true
        bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNewYear))
        desc.setBackgroundColor(ContextCompat.getColor(context, R.color.colorNewYear))
    }

}
