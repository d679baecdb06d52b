/*
 * A clickable LinearLayout that inflates the close-button layout into itself and enables its own
 * drawing. It adds no behaviour beyond this, so any click handling comes from a listener set on
 * it.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import jp.co.telderel.pocketalice.family.R

class SimpleDialogCloseButton  @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

  init {
    LayoutInflater.from(context)
      .inflate(
        R.layout.button_simple_dialog_close,
        this
      )
    this.isClickable = true
    this.setWillNotDraw(false);
  }
}
