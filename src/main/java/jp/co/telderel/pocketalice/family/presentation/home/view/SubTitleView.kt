/*
 * A FrameLayout subtitle that inflates its own layout and copies the home_subtitle_text XML
 * attribute into its body text view once, at construction.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class SubTitleView : FrameLayout {
    @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0)
            : super(context, attrs, defStyleAttr) {
        // The layout must be inflated before body is first accessed, since its lazy lookup
        // searches the inflated children.
        init(context)

        // ユーザの属性設定を読み込む
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.HomeSubTitleView, 0, 0)

        // テキスト設定
        val subTitleText = array.getString(R.styleable.HomeSubTitleView_home_subtitle_text)
        // With no attribute given, getString returns null and the text view shows nothing.
        body.text = subTitleText
    }

    private val body: TextView  by lazy { findViewById<TextView>(R.id.body) }

    private fun init(context: Context) {
        inflate(context, R.layout.view_home_subtiltle, this)
    }
}
