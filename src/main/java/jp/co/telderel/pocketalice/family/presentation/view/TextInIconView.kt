/*
 * A text view that renders HTML text in which an img tag can place a built-in icon inline, taking
 * its first text from the text_in_icon_text attribute.
 */
package jp.co.telderel.pocketalice.family.presentation.view

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class TextInIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.TextInIconView, 0, 0)
        attributes.getString(R.styleable.TextInIconView_text_in_icon_text)?.let { setCustomText(it) }
    }

    fun setCustomText(text: String) {
        // For each img source, icon_disny in any letter case gives the icon at 40 by 40 pixels;
        // any other source throws, failing the whole call.
        setText(Html.fromHtml(text, { s ->
            when {
                s.equals("icon_disny", ignoreCase = true) -> {
                    val drawable = resources.getDrawable(R.drawable.icon_disny)
                    drawable.setBounds(0, 0, 40, 40)
                    drawable
                }
                else -> throw IllegalArgumentException()
            }
        }, null))
    }
}
