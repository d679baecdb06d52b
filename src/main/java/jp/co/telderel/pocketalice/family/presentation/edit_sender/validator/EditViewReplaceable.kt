/*
 * Replaces an EditText that failed validation with a vertical LinearLayout holding the field,
 * given an error border, above a list of inflated error rows, and builds a Restorable that puts
 * the field's own background and layout params back. prepareRestore has to run before replace,
 * because replace changes the field's background and mutates the very layout params object the
 * field held.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class EditViewReplaceable(private val activity: Activity) : Validator.Replaceable {

    override fun isReplaceable(view: View): Boolean {
        return view is EditText
    }

    override fun replace(targetView: View, errorList: List<String>): View {
        val linearLayout = LinearLayout(activity)
        val targetWrapParam = targetView.layoutParams
        // The copy is taken before the height below is set, so the field keeps its original height
        // while the wrapper, which takes over the original params object, wraps its content.
        val targetLayoutParam = LinearLayout.LayoutParams(targetWrapParam)
        targetWrapParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
        linearLayout.apply {
            layoutParams = targetWrapParam
            orientation = LinearLayout.VERTICAL
        }
        // The wrapper now carries the original margins, so the field's own margins are zeroed to
        // keep them from being applied twice.
        targetLayoutParam.apply {
            setMargins(0,0,0,0)
            marginEnd = 0
            marginStart = 0
        }
        with(targetView) {
            this.layoutParams = targetLayoutParam
        }
        linearLayout.addView(targetView)
        with(targetView) {
            background = activity.resources.getDrawable(R.drawable.textview_error_border)
        }
        val layoutInflater = activity.layoutInflater
        val layoutLinearWrap = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
        }
        errorList.forEach { errText ->
            val child = layoutInflater.inflate(R.layout.view_error_item_list, null)
            val edtErrText = child.findViewById<TextView>(R.id.errorMessageText)
            edtErrText.text = errText
            layoutLinearWrap.addView(child)
        }
        linearLayout.addView(layoutLinearWrap)
        // The cast works only after addView, since adding a view to a LinearLayout gives it
        // LinearLayout.LayoutParams; the margin puts marginSmall of space between the field and
        // the first error row.
        val layoutWrapParam = layoutLinearWrap.layoutParams as LinearLayout.LayoutParams
        layoutWrapParam.setMargins(
                0, activity.resources.getDimensionPixelSize(R.dimen.marginSmall),
                0, 0)
        layoutLinearWrap.layoutParams = layoutWrapParam
        linearLayout.requestLayout()
        return linearLayout
    }

    override fun prepareRestore(targetView: View, tag: String): Validator.Restorable {
        return object : Validator.Restorable() {
            /**
             * Background and params are captured when prepareRestore runs, not when
             * getRestoredView is called.
             */
            private val background = targetView.background
            private val layoutPrams = clone(targetView.layoutParams)
            private val tag = tag
            override fun getTag(): String = tag
            override fun getRestoredView(): View {
                targetView.background = background
                targetView.layoutParams = layoutPrams
                return targetView
            }
        }
    }
}
