/*
 * A FrameLayout showing a ribbon with one anniversary entry or a placeholder, plus a settings area
 * whose clicks go to a caller's lambda. setData takes an Anniversaries value, filters and sorts
 * it, and appends a single row to anniversaryArea.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.Anniversaries

class RibbonView : FrameLayout {

    @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private val anniversaryArea: LinearLayout by lazy { findViewById<LinearLayout>(R.id.anniversaryArea) }
    private val setting: LinearLayout by lazy { findViewById<LinearLayout>(R.id.setting) }

    private fun init(context: Context) {
        inflate(context, R.layout.view_home_ribbon, this)
        setWillNotDraw(false)
    }

    public fun setData(anniversaries: Anniversaries) {
        // The list left after leftDaysFilter().sort() decides the case: empty shows the no-item
        // layout, otherwise only its first element is shown.
        val item = anniversaries.leftDaysFilter().sort().list
        if (item.isEmpty()) {
            // Inflated with no parent so it can be added explicitly; each setData call appends
            // another row without clearing earlier ones.
            val view = inflate(context, R.layout.view_home_ribbon_no_item, null) as LinearLayout
            anniversaryArea.addView(view)

            return
        }

        // Always picks the first element, which exists because the empty case has already
        // returned.
        val target = item.first {
            true
        }
        val view = inflate(context, R.layout.view_home_ribbon_anniversary_item, null) as LinearLayout
        view.findViewById<TextView>(R.id.name).text =
                context.getString(R.string.home_ribbon_anniversary_name, target.name)
        // The day count is shown as a bare number, while the name is wrapped in the
        // home_ribbon_anniversary_name format string.
        view.findViewById<TextView>(R.id.numberOfDays).text = target.numberOfDaysFromNow.toString()
        anniversaryArea.addView(view)
    }

    public fun setOnClickSettingListener(onClickListener: () -> Unit) {
        setting.setOnClickListener { _ ->
            onClickListener()
        }
    }
}
