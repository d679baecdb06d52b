/*
 * A Toolbar whose touch handling can be switched off: after activePropagation is called,
 * onTouchEvent returns false, so events are not consumed and go on to the parent views.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar

class TouchPropagationControlableToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : Toolbar(context, attrs, defStyleAttr) {

    private var isPropagation: Boolean = false

    /**
     * This is a one-way switch, because nothing in this class sets the flag back to false.
     */
    fun activePropagation() {
        this.isPropagation = true
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isPropagation) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
