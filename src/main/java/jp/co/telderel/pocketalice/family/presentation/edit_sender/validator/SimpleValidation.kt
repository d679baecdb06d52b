/*
 * Base rule that finds its target by view id, uses that id as its tag, and passes the found view
 * to rule; any returned message means the check failed.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.view.View

abstract class SimpleValidation : Validator.ValidationRule {

    abstract fun getId(): Int

    abstract fun rule(targetView: View): List<String>

    override fun getTag(): String = getId().toString()

    override fun getReplaceTarget(rootView: View): View {
        return rootView.findViewById<View>(getId())
    }

    override fun validationRule(rootView: View): List<String> {
        return rule(getReplaceTarget(rootView))
    }
}
