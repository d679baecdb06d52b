/*
 * Dialog that shows a fixed explanation layout with one close button that dismisses it. init runs
 * after setContentView, so the lazy button lookup finds the view, and the dialog width is
 * stretched across the screen by the shared helper.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageButton
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.fillWidthSpaceForDialog

class HowToChargeDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = 0
) : Dialog(context, themeResId) {

    private val buttonClose by lazy {
        findViewById<ImageButton>(R.id.buttonClose)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.smile_exchange_how_to_chage)

        init()
    }

    private fun init() {
        fillWidthSpaceForDialog(this, 1.0)
        buttonClose.setOnClickListener {
            dismiss()
        }
    }
}
