/*
 * Builds a clickable horizontal button with a text view and a right-side arrow image. The text and
 * arrow come from right_arrow_button_* XML attributes, and the background is always the
 * button_background drawable. The constructor inflates the layout and sets orientation and
 * clickability, then reads the attributes into the lazily resolved children.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import jp.co.telderel.pocketalice.family.R

/**
 * 右側に矢印がついたボタン
 *
 * ・button_backgroundに応じた背景色
 * ・right_arrow_button_right_arrow_drawableに設定されたアイコンを設定する
 * */
class RightArrowPrimaryButton @JvmOverloads constructor(
		context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val rightArrowButtonTextView: TextView by lazy { findViewById<TextView>(R.id.rightArrowButtonTextView) }
	private val rightArrowButtonImageView: ImageView by lazy { findViewById<ImageView>(R.id.rightArrowButtonImageView) }
	
	init {
		
		init(context)
		
		// カスタムビューに設定された文字とアイコンを設定する
		val themedAttributes = context.theme.obtainStyledAttributes(
				attrs,
				R.styleable.RightArrowButton,
				0, 0)
		val text = themedAttributes.getString(R.styleable.RightArrowButton_right_arrow_button_text)
		rightArrowButtonTextView.text = text
		// Only a non-null drawable is applied, so when the attribute is absent the image defined
		// in the layout stays.
		themedAttributes.getDrawable(R.styleable.RightArrowButton_right_arrow_button_right_arrow_drawable)?.let {
			rightArrowButtonImageView.setImageDrawable(it)
		}
		
		// This runs after the superclass constructor has applied the XML attributes, so it
		// replaces any background given in XML.
		background = ResourcesCompat.getDrawable(
				context.resources,
				R.drawable.button_background, null)
	}
	
	// 各ビューの初期化
	private fun init(context: Context) {
		View.inflate(context, R.layout.view_right_arrow_primary_button, this)
		
		orientation = HORIZONTAL
		isClickable = true
		setWillNotDraw(false)
	}
}
