/*
 * A reusable button-like view that inflates a text-and-icon layout into this horizontal
 * LinearLayout and gives it a gray rounded background. It then fills the text and left icon from
 * XML attributes. The lazy child lookups only work after the layout has been inflated.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

class DownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The lookup runs on first access, which happens in the init block after inflation; touching
     * it earlier would return null.
     */
    private val textView: TextView by lazy {
        findViewById<TextView>(R.id.textView)
    }

    private val icon: ImageView by lazy {
        findViewById<ImageView>(R.id.icon)
    }

    init {
        init(context)
        // If either attribute is missing, the read returns null and the text or icon is left
        // empty.
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadButton, 0, 0)
        textView.text = array.getString(R.styleable.DownloadButton_download_button_text)
        icon.setImageDrawable(array.getDrawable(R.styleable.DownloadButton_download_button_left_drawable))
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.view_download_button, this)

        setBackgroundResource(R.drawable.button_gray_rounded_background)
        orientation = HORIZONTAL
        isClickable = true
        // Clears the ViewGroup's no-draw flag so the view's own drawing pass runs.
        setWillNotDraw(false)
    }
}
