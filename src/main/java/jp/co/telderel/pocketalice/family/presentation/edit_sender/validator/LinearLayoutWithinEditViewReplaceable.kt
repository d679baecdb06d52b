/*
 * Wraps a LinearLayout that failed validation in a new vertical LinearLayout with the error
 * messages below it, and gives each EditText directly inside the row an error border. The
 * Restorable from prepareRestore records those EditText backgrounds and the row's layout params so
 * that getRestoredView can put them back. As with the single-field version, prepareRestore must be
 * called before replace for the recorded values to be the original ones.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class LinearLayoutWithinEditViewReplaceable(private val activity: Activity) : Validator.Replaceable {

    override fun isReplaceable(view: View): Boolean {
        return view is LinearLayout
    }

    override fun replace(targetView: View, errorList: List<String>): View {
        val linearLayout = LinearLayout(activity)
        // The cast requires the row to sit inside a LinearLayout; any other kind of parent's
        // params throws ClassCastException here. The wrapper reuses this params object, so it
        // takes the row's place with the same size and margins.
        val targetLayoutParam: LinearLayout.LayoutParams = targetView.layoutParams as LinearLayout.LayoutParams
        linearLayout.apply {
            layoutParams = targetLayoutParam
            orientation = LinearLayout.VERTICAL
        }
        // A copy with zero margins goes on the row itself so the margins now held by the wrapper
        // are not applied a second time.
        var lp = LinearLayout.LayoutParams(targetLayoutParam)
        lp.apply {
            setMargins(0,0,0,0)
            marginEnd = 0
            marginStart = 0
        }
        targetView.layoutParams = lp
        linearLayout.addView(targetView)

        //EditViewに Errorを含むエラー時のborderを設定します
        (targetView as ViewGroup).let {
            // Only direct children are checked, so an EditText nested in a further layout keeps
            // its own background.
            for (index in 0 until it.childCount) {
                val child = it.getChildAt(index)
                if (child is EditText) {
                    child.setBackgroundResource(R.drawable.textview_error_border)
                }
            }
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
        val layoutWrapParam = layoutLinearWrap.layoutParams as LinearLayout.LayoutParams
        layoutWrapParam.setMargins(0, activity.resources.getDimensionPixelSize(R.dimen.marginSmall), 0, 0)
        layoutLinearWrap.layoutParams = layoutWrapParam
        return linearLayout
    }

    override fun prepareRestore(targetView: View, tag: String): Validator.Restorable {
        return object : Validator.Restorable() {
            /**
             * The cast runs when the Restorable is created, so a target that is not a ViewGroup
             * fails in prepareRestore rather than on restore.
             */
            val viewGroup = targetView.let { targetView ->
                targetView as ViewGroup
                targetView
            }

            /**
             * Keys are the EditText views themselves, so restoring matches each background to the
             * same view instance.
             */
            val replaceViewMaps = mutableMapOf<View, Drawable>().apply {
                for (index in 0 until viewGroup.childCount) {
                    val child: View = viewGroup.getChildAt(index)
                    if( child is EditText) {
                        put(child,child.background) // Backup child background
                    }
                }
            }

            val layoutParams = clone(targetView.layoutParams)
            private val tag = tag
            override fun getTag(): String = tag
            override fun getRestoredView(): View {
                for (index in 0 until viewGroup.childCount) {
                    val child: View = viewGroup.getChildAt(index)
                    // An EditText that was not a child when prepareRestore ran finds no entry and
                    // has its background set to null.
                    if ((child is EditText)) {
                        child.background = replaceViewMaps[child]
                    }
                }
                targetView.layoutParams = layoutParams
                return targetView
            }
        }
    }
}
