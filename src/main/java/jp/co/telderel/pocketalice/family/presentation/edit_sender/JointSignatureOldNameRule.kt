/*
 * Validates the former-surname field of one joint-signature row. It runs only when that row's
 * radio group has the old-name option checked, and otherwise returns no messages.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.Validator

class JointSignatureOldNameRule(
    private val index: Int,
    private val activity: EditSenderActivity
) :
    Validator.ValidationRule {
    /**
     * This is the same tag JointSignatureAgeRule builds for this index, so both rules share one
     * key per row.
     */
    override fun getTag(): String = "${R.id.jointSignaturesGroup}:$index"

    private fun getGroupView(rootView: View): View =
        rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(index)

    override fun getReplaceTarget(rootView: View): View =
        getGroupView(rootView).findViewById(R.id.jointSignaturesOldNameEditText)

    override fun validationRule(rootView: View): List<String> {
        // Inside with, findViewById searches only this row, not the whole screen.
        with(getGroupView(rootView)) {
            if (findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup).checkedRadioButtonId != R.id.useOldNameRadio) return emptyList()
            // Reusing getReplaceTarget keeps the validated field and the field that receives the
            // messages the same EditText.
            val editText = getReplaceTarget(rootView) as EditText
            return activity.editSenderPresenter.validateOldName(
                editText.text.toString(),
                "旧姓"
            )
        }
    }
}
