// Stand-in for co.ceryle:RadioRealButton (RadioRealButtonGroup), which no Maven repository here
// serves. A horizontal LinearLayout of RadioRealButtons: a tap on a button, or setting position,
// selects it and tells the listener which button was chosen.
package co.ceryle.radiorealbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class RadioRealButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnPositionChangedListener {
        fun onPositionChanged(button: RadioRealButton, currentPosition: Int, lastPosition: Int)
    }

    private var listener: OnPositionChangedListener? = null

    var position: Int = -1
        set(value) {
            val last = field
            field = value
            (getChildAt(value) as? RadioRealButton)?.let { listener?.onPositionChanged(it, value, last) }
        }

    fun setOnPositionChangedListener(listener: OnPositionChangedListener) {
        this.listener = listener
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { position = indexOfChild(child) }
    }
}
