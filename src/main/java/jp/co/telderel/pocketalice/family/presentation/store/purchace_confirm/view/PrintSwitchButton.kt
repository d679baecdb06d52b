/*
 * Same toggle button: a tap switches status between PRINT and NO_PRINT, which updates the label.
 * Only after that does it call the stored listener, because setOnClickListener keeps the listener
 * rather than replacing the internal handler.
 */
package jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import jp.co.telderel.pocketalice.family.R

class PrintSwitchButton : Button{

    private var onClickListener:View.OnClickListener? = null

    /**
     * The setter relabels on every assignment, including the same value, but the PRINT default
     * never runs it, so the inflated text stands until first set.
     */
    var status : Status = Status.PRINT
        set(value) {
            field = value
            statusChange(value)
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        super.setOnClickListener {
            status = if (status == Status.PRINT){
                Status.NO_PRINT
            }else{
                Status.PRINT
            }
            onClickListener?.onClick(it)
        }
    }

    // The listener is called after the internal handler has toggled the status.
    override fun setOnClickListener(l: OnClickListener?) {
        onClickListener = l
    }

    private fun statusChange(value: Status) {
        // The label shows the opposite choice: status PRINT gives the no-print string, NO_PRINT
        // gives the print string.
        if (status == Status.PRINT){
            setText(context.getString(R.string.purchase_confirm_no_print_button_text))
        }else{
            setText(context.getString(R.string.purchase_confirm_print_button_text))
        }
    }

    enum class Status{
        PRINT,
        NO_PRINT
    }
}
