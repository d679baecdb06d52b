/*
 * Builds a clickable button from the gray layout and fills its text and icon children from XML
 * attributes. The constructor inflates the layout first, so the lazy child lookups find the
 * inflated views.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * 左側にアイコンがついたボタン
 *
 * ・left_icon_button_left_drawableに設定されたアイコンを設定する
 * */
class LeftIconGrayButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView by lazy { findViewById<TextView>(R.id.textView) }
    private val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon) }

    init {

        init(context)

        // カスタムビューに設定された文字とアイコンを設定する
        val themedAttributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LeftIconButton,
            0, 0)
        val text = themedAttributes.getString(R.styleable.LeftIconButton_left_icon_button_text)
        textView.text = text
        val leftDrawable = themedAttributes.getDrawable(R.styleable.LeftIconButton_left_icon_button_left_drawable)
        icon.setImageDrawable(leftDrawable)
    }

    // 各ビューの初期化
    private fun init(context: Context) {
        View.inflate(context, R.layout.view_left_icon_gray_button, this)

        isClickable = true
        // View groups normally skip their own draw pass; clearing the will-not-draw flag makes the
        // framework call this view's onDraw.
        setWillNotDraw(false)
    }
}
