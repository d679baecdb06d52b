/*
 * Checks the age entry of one joint-signature row, picked by its child index in
 * jointSignaturesGroup. It validates only when the row's radio group has the age option checked,
 * and otherwise returns no messages.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Spinner

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.Validator

class JointSignatureAgeRule(private val index: Int, private val activity: EditSenderActivity) :
    Validator.ValidationRule {
    /**
     * The tag joins the group id and the index, so each row has its own tag.
     * JointSignatureOldNameRule builds the identical tag for the same row.
     */
    override fun getTag(): String = "${R.id.jointSignaturesGroup}:$index"

    private fun getGroupView(rootView: View): View =
        rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(index)

    /**
     * Messages attach to the whole age group view, not to either spinner.
     */
    override fun getReplaceTarget(rootView: View): View =
        getGroupView(rootView).findViewById(R.id.jointSignaturesAgeGroup)

    override fun validationRule(rootView: View): List<String> {
        val groupView = getGroupView(rootView)

        if (groupView
                .findViewById<RadioGroup>(R.id.jointSignaturesOldNameUseRadioGroup).checkedRadioButtonId != R.id.useAgeRadio
        ) return emptyList()

        val ageSelect = groupView.findViewById<Spinner>(R.id.jointSignaturesAgeSelect)
        val monthSelect = groupView.findViewById<Spinner>(R.id.jointSignaturesMonthSelect)

        // Raw spinner positions are passed, and the presenter is left to interpret them.
        return activity.editSenderPresenter.validateAge(
            ageSelect.selectedItemPosition,
            monthSelect.selectedItemPosition,
            "年齢"
        )
    }
}
