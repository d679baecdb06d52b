/*
 * A RelativeLayout row button that inflates its own layout and fills an icon, a main text, an
 * optional supplement text and a right arrow from HomeListElementButton XML attributes. Its child
 * views are looked up lazily after inflation. Callers can later replace the texts, swap the icon
 * by resource name, or switch activation on and off.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class ListElementButton : RelativeLayout {
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
            super(context, attrs, defStyleAttr) {
        // Inflation must come first, because the lazy view properties below call findViewById on
        // first access and would find nothing before the layout is added.
        init(context)

        // ユーザの属性設定を読み込む
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.HomeListElementButton, 0,0)

        // activate設定
        if (array.getBoolean(R.styleable.HomeListElementButton_home_list_element_button_activation, true)) {
            activate()
        } else {
            deactivate()
        }

        // メインテキスト
        val primaryText = array.getString(R.styleable.HomeListElementButton_home_list_element_button_text)
        text.text = primaryText

        // サブテキスト
        val subText = array.getString(R.styleable.HomeListElementButton_home_list_element_button_supplement)
        // An absent or empty supplement hides the second line and switches the main text to
        // textSizeXLarge, given in pixels because getDimension returns pixels.
        if (TextUtils.isEmpty(subText)) {
            supplement.visibility = View.GONE

            // メインテキストを大きくする
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.textSizeXLarge))
        } else {
            supplement.text = subText
        }

        // アイコン画像
        val drawableIcon = array.getDrawable(R.styleable.HomeListElementButton_home_list_element_button_left_drawable)
        icon.setImageDrawable(drawableIcon)
        // 右矢印画像
        val drawableArrow = array.getDrawable(R.styleable.HomeListElementButton_home_list_element_button_right_drawable)
        // With no right drawable attribute, the arrow keeps whatever image the inflated layout
        // gives it.
        if (drawableArrow != null) {
            arrow.setImageDrawable(drawableArrow)
        }
    }
  /**
   * Sets both lines but leaves the supplement's visibility unchanged, so a supplement hidden by
   * the constructor stays GONE.
   */
  public fun setTextElementButton(textTop: String, subText: String) {

        supplement.text = subText
        text.text = textTop
    }
    public  fun setLeftImageDrawableLocal(nameImage: String) {

        // Looks up "drawable/<nameImage>" in this app's package, so nameImage must be a drawable
        // resource name without extension.
        val drawId = resources.getIdentifier(
            "drawable/"+nameImage, null, context.packageName
        )
        icon.setImageResource(drawId)
    }

    val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon) }
    private val text: TextView by lazy { findViewById<TextView>(R.id.text) }
    private val supplement: TextView by lazy { findViewById<TextView>(R.id.supplement) }
    private val arrow: ImageView by lazy { findViewById<ImageView>(R.id.arrow) }

    private fun init(context: Context) {
        inflate(context, R.layout.view_home_list_element_button, this)
    }

  public  fun deactivate() {
        changeActivation(false)
    }
    public fun activate() {
        changeActivation(true)
    }

    /**
     * Enabled and clickable are always set together, so a deactivated button neither looks enabled
     * nor accepts clicks.
     */
    private fun changeActivation(activation: Boolean) {
        isEnabled = activation
        isClickable = activation
    }

}
