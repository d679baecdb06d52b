/*
 * Wraps a RelativeLayout in a vertical LinearLayout so error messages can be drawn below it, and
 * gives each direct Spinner child the error background. Validator calls prepareRestore before
 * replace, so the Restorable stores the original spinner backgrounds and a copy of the layout
 * params before replace changes them. getRestoredView puts those back, and Validator then moves
 * the layout out of the wrapper. Only direct children are checked, so spinners nested deeper keep
 * their background.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.validator

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class RelativeLayoutWithinSpinnerReplaceable(private val activity: Activity) : Validator.Replaceable {
    /**
     * Any RelativeLayout matches, whatever its children hold; if no Spinner is a direct child, the
     * layout is still wrapped but no background changes.
     */
    override fun isReplaceable(view: View): Boolean {
        return view is RelativeLayout
    }

    override fun replace(targetView: View, errorList: List<String>): View {
        val container = LinearLayout(activity)
        // The cast needs margin params; the container takes over the original params object, so
        // the wrapped block keeps its size, position and margins in the parent.
        val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
        container.layoutParams = layoutParams
        container.orientation = LinearLayout.VERTICAL
        // The copy used inside the container has every margin set to zero, because the container
        // already applies them and they would otherwise count twice. setMargins sets left and
        // right, so start and end are zeroed separately.
        val newParams = LinearLayout.LayoutParams(layoutParams)
        newParams.setMargins(0, 0, 0, 0)
        newParams.marginEnd = 0
        newParams.marginStart = 0
        targetView.layoutParams = newParams
        container.addView(targetView)
        // One drawable, loaded once, is assigned to every direct Spinner child found below.
        val errorBackground = activity.resources.getDrawable(R.drawable.spinner_validate_error_background_style)
        val group = targetView as ViewGroup
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is Spinner) {
                child.background = errorBackground
            }
        }
        val layoutInflater = activity.layoutInflater

        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.VERTICAL
        errorList.forEach {
            // Each message becomes one inflated row, stacked in errorList order; an empty list
            // adds no rows.
            val view = layoutInflater.inflate(R.layout.view_error_item_list, null)
            view.findViewById<TextView>(R.id.errorMessageText).text = it
            linearLayout.addView(view)
        }
        container.addView(linearLayout)
        // After addView the error block holds params generated by the LinearLayout container, so
        // this cast holds; the top margin separates the messages from the wrapped block.
        val layoutParamsError = linearLayout.layoutParams as LinearLayout.LayoutParams
        layoutParamsError.setMargins(0, activity.resources.getDimensionPixelSize(R.dimen.marginSmall), 0, 0)
        linearLayout.layoutParams = layoutParamsError
        return container
    }

    override fun prepareRestore(targetView: View, tag: String): Validator.Restorable {
        return object : Validator.Restorable() {
            override fun getTag(): String = tag
            /**
             * Filled in init, before replace swaps backgrounds, so each entry keeps a spinner's
             * original background.
             */
            val replaceViewMaps = mutableMapOf<View, Drawable>()
            /**
             * Copied because replace gives the target new params; putting this copy back restores
             * the original size and margins.
             */
            val relativeLayoutLayoutParams: ViewGroup.LayoutParams? = clone(targetView.layoutParams)
            val viewGroup = targetView as ViewGroup
            init {
                for (i in 0 until viewGroup.childCount) {
                    val child = viewGroup.getChildAt(i)
                    if (child is Spinner) {
                        replaceViewMaps[child] = child.background
                    }
                }
            }
            /**
             * A Spinner child with no map entry gets the value null as its background.
             */
            override fun getRestoredView(): View {
                for (i in 0 until viewGroup.childCount) {
                    val child = viewGroup.getChildAt(i)
                    if (child is Spinner) {
                        child.background = replaceViewMaps[child]
                    }
                }
                // After this, Validator takes the view out of the tagged container and reinserts
                // it.
                targetView.layoutParams = relativeLayoutLayoutParams
                return targetView
            }
        }
    }
}
