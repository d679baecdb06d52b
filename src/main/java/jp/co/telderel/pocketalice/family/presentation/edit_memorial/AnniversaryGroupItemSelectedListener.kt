/*
 * Spinner listener that copies the chosen anniversary text into the edit screen and refreshes its
 * preview label.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import android.view.View
import android.widget.AdapterView
import jp.co.telderel.pocketalice.common.show
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial

class AnniversaryGroupItemSelectedListener(
    private val data: DataSenderMemorial,
    private val activity: EditMemorialActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes memorialList directly, so the spinner must show that same list; picking
        // the "please select" entry clears both fields instead of storing the prompt.
        if (data.memorialList[position] == "選択してください")
        {
            activity.mojiText = ""
            activity.itemTextSelected = ""
        } else
        {
            activity.itemTextSelected = data.memorialList[position]
            activity.mojiText = activity.itemTextSelected
        }
        // For example, entry "A" plus part "B" gives "AB", while the prompt plus an empty part
        // gives "", so show receives false.
        val displayMemorial = activity.mojiText + data.part
        activity.txtDisplayMemorial?.show(displayMemorial.isNotEmpty())
        activity.txtDisplayMemorial?.text = displayMemorial
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
