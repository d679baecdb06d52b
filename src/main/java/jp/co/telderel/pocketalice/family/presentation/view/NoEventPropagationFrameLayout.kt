/*
 * A FrameLayout whose touch listener returns true for every event, so touches that reach it and
 * are not taken by its children stop here instead of passing on.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class NoEventPropagationFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    init {
        this.setOnTouchListener { _, _ ->
            true
        }
    }

}
