/*
 * Wraps a single Spinner in a vertical LinearLayout with its error messages underneath and
 * switches the spinner's background to the error style. Validator calls prepareRestore before
 * replace, so the stored background and copied layout params are the originals. getRestoredView
 * puts both back, after which Validator moves the spinner out of the container.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * エラー表示領域を追加で描画するためにSpinnerをLinearLayoutで囲むValidator.Replaceable。
 */
class SpinnerReplaceable(private val activity: Activity) : Validator.Replaceable {
    override fun isReplaceable(view: View): Boolean {
        return view is Spinner
    }

    override fun replace(targetView: View, errorList: List<String>): View {
        val container = LinearLayout(activity)
        // The cast needs margin params; the container takes over the original object so it sits
        // exactly where the spinner was.
        val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
        container.layoutParams = layoutParams
        container.orientation = LinearLayout.VERTICAL
        // Margins are zeroed because the container already carries them; start and end are cleared
        // apart from setMargins, which sets left and right.
        val newParams = LinearLayout.LayoutParams(layoutParams)
        newParams.setMargins(0, 0, 0, 0)
        newParams.marginEnd = 0
        newParams.marginStart = 0
        targetView.layoutParams = newParams
        container.addView(targetView)
        targetView.background = activity.resources.getDrawable(R.drawable.spinner_validate_error_background_style)
        val layoutInflater = activity.layoutInflater

        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        errorList.forEach {
            // One row per message, in list order.
            val view = layoutInflater.inflate(R.layout.view_error_item_list, null)
            view.findViewById<TextView>(R.id.errorMessageText).text = it
            linearLayout.addView(view)
        }
        container.addView(linearLayout)
        // The cast holds because the container generated LinearLayout params in addView;
        // marginSmall spaces the messages below the spinner.
        val layoutParamsError = linearLayout.layoutParams as LinearLayout.LayoutParams
        layoutParamsError.setMargins(0, activity.resources.getDimensionPixelSize(R.dimen.marginSmall), 0, 0)
        linearLayout.layoutParams = layoutParamsError
        return container
    }

    override fun prepareRestore(targetView: View, tag: String): Validator.Restorable {
        return object : Validator.Restorable() {
            override fun getTag(): String = tag
            /**
             * Read before replace runs, so this is the spinner's normal background.
             */
            private val background = targetView.background
            /**
             * A copy, since replace assigns new params to the spinner.
             */
            private val layoutParams = clone(targetView.layoutParams)
            override fun getRestoredView(): View {
                targetView.background = background
                targetView.layoutParams = layoutParams
                return targetView
            }
        }
    }
}
