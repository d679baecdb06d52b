/*
 * A FrameLayout that inflates a panel of ListElementButtons and lets callers attach plain lambdas
 * to its buttons. Each setter wraps the lambda in a view click listener that ignores the clicked
 * view.
 */
package jp.co.telderel.pocketalice.family.presentation.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import jp.co.telderel.pocketalice.family.R

class PocketStitchButtonsView : FrameLayout {
    @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr:Int = 0)
    : super(context, attrs, defStyleAttr) {
        init(context)
    }
    /**
     * Resolved on first use, which works only after init has inflated the layout into this view.
     */
    private val viewShareImage: ListElementButton by lazy { findViewById<ListElementButton>(R.id.view_share_image) }
    private val storeBtn: ListElementButton by lazy { findViewById<ListElementButton>(R.id.store_btn) }


    private fun init(context: Context) {
        inflate(context, R.layout.view_pocket_stitch_buttons, this)
        // Turns drawing back on for this FrameLayout, which skips onDraw by default.
        setWillNotDraw(false)
    }
    public fun setLookTakenImagesButtonOnClickListener(onClickListener: () -> Unit) {
        viewShareImage.setOnClickListener { _ ->
            onClickListener()
        }
    }
    public fun setRegisterActButtonOnClickListener(onClickListener: () -> Unit) {

    }
    public fun setMakeButtonOnclickListener(onClickListener: () -> Unit) {
        storeBtn.setOnClickListener { _ ->
            onClickListener()
        }
    }
}
