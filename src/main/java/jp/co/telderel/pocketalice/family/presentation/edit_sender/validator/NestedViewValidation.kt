/*
 * Validates a view found by its id inside a parent that the subclass chooses, and uses that id, as
 * text, as the restore tag, so two rules with the same id share one tag.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.view.View
import android.view.ViewGroup

abstract class NestedViewValidation : Validator.ValidationRule {

    /**
     * ValidatorのResotorのTagにIdを使います
     *
     */
    override fun getTag(): String = getId().toString()

    /**
     * 第一引数に指定したViewにValidationRuleに定義されたエラーが含まれる場合Erroframeが適用されるViewを取得します。
     *
     */
    override fun getReplaceTarget(rootView: View): View {
        // getParentView must return a non-null ViewGroup here, or the cast throws.
        return (getParentView(rootView) as ViewGroup).findViewById(getId())
    }

    /**
     * 取得した対象ViewをValidationRuleに定義にてValidateします。
     *
     */
    override fun validationRule(rootView: View): List<String> = rule(getReplaceTarget(rootView))

    /**
     * 非表示の場合も含めてValidateする可能性があるViewのリソースIDを返します
     *
     */
    abstract fun getId():Int

    /**
     * 非表示の場合も含めてValidateする可能性のあるViewを定義します
     *
     */
    abstract fun getParentView(rootView: View):View?

    /**
     * Validatorにより取得されたViewをValidateします。
     *
     */
    abstract fun rule(targetView:View):List<String>


}
