/*
 * A button that flips between PRINT and NO_PRINT on each tap and relabels itself. The constructor
 * installs the internal toggle handler, and setOnClickListener only stores the caller's listener,
 * so that listener already sees the new status.
 */
package jp.co.telderel.pocketalice.family.presentation.store.purchace_confirm.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import jp.co.telderel.pocketalice.family.R

class CharacterInputPrintSwitchButton : Button{

    private var onClickListener:View.OnClickListener? = null

    /**
     * Any assignment relabels the button, but the PRINT default skips the setter, so the text
     * stays as inflated until status is first set.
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
        // The field is already stored, so PRINT shows the no-print string and NO_PRINT shows the
        // print string.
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
