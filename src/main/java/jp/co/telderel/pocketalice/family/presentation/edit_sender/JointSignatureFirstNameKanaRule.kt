/*
 * Validates the kana first-name field of one joint-signature row, found by index among
 * jointSignaturesGroup's children, under the label 名（かな）.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.edit_sender.validator.NestedViewValidation

class JointSignatureFirstNameKanaRule(private val index: Int, private val activity: EditSenderActivity) : NestedViewValidation() {
    /**
     * An index out of range makes getChildAt return null, which fails the non-null View return.
     */
    override fun getParentView(rootView: View): View = rootView.findViewById<ViewGroup>(R.id.jointSignaturesGroup).getChildAt(index)
    override fun getId() = R.id.jointSignaturesFirstNameKanaEditText
    /**
     * The cast assumes the view found by getId is an EditText.
     */
    override fun rule(targetView: View) = activity.editSenderPresenter.validateNameKana(
        (targetView as EditText).text.toString(), "名（かな）")
}
