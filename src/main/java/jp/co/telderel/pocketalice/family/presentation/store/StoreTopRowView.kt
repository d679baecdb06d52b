/*
 * Custom row for the store top screen that inflates its own layout and fills it from
 * StoreTopRowView XML attributes: an image, an optional subtitle, a title and body text. Its child
 * views are looked up lazily, on first use in init after inflation has added them.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R

/**
 * ストアトップのrow用カスタムView
 */
class StoreTopRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=0) : LinearLayout(context, attrs, defStyleAttr) {

    private val storeTopImage by lazy {
        findViewById<ImageView>(R.id.storeTopImage)
    }
    private val storeTopSubTitle by lazy {
        findViewById<TextView>(R.id.storeTopSubTitle)
    }
    private val storeTopTitle by lazy {
        findViewById<TextView>(R.id.storeTopTitle)
    }
    private val storeTopText by lazy {
        findViewById<TextView>(R.id.storeTopText)
    }

    init {
        // Passing this as root attaches the inflated children to this LinearLayout, which the lazy
        // findViewById lookups then search.
        LayoutInflater.from(context).inflate(R.layout.activity_top_row, this)
        // StoreTopRowViewのstyleable属性を取得
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.StoreTopRowView, 0, 0)
        try {
            // xmlで指定したsrcがnullでない時のみImageViewにセット
            val res = ta.getResourceId(R.styleable.StoreTopRowView_src, -1)
            // -1 is the fallback when src is absent, and resource ids are positive, so the image
            // is left as laid out unless src is given.
            if (res > 0) storeTopImage.setImageResource(res)
            // xmlで指定したsubTitleがnullの場合はsubTitleの部分を削除
            val subTitle = ta.getString(R.styleable.StoreTopRowView_subTitle)
            // Hidden first and shown only when subTitle is set, so a row without that attribute
            // takes no space for it.
            storeTopSubTitle.visibility = View.GONE
            subTitle?.let {
                storeTopSubTitle.visibility = View.VISIBLE
                storeTopSubTitle.text = ta.getString(R.styleable.StoreTopRowView_subTitle)
            }
            // 指定のあった特定フィールドをセット
            storeTopTitle.text = ta.getString(R.styleable.StoreTopRowView_title)
            storeTopText.text = ta.getString(R.styleable.StoreTopRowView_text)
        } finally {
            // In finally so the TypedArray is returned even if one of the setters throws.
            ta.recycle()
        }
    }
}
