/*
 * Dialog that shows a selected photo with close, cancel and OK buttons, and must be opened with
 * show(bitmap) because the plain show() throws. onCreate sets the content view and only then runs
 * init, so the lazy view lookups never run before the views exist. Close and Cancel only dismiss,
 * while OK runs the listener passed in and does not dismiss the dialog by itself.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.fillWidthSpaceForDialog
import jp.co.telderel.pocketalice.family.presentation.view.WaterMarkedImageView

class ConfirmationDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = 0,
        val listener: View.OnClickListener
) : Dialog(context, themeResId) {

    private val imageViewSelectedPhoto by lazy {
        findViewById<WaterMarkedImageView>(R.id.imageViewSelectedPhoto)
    }

    private val buttonClose by lazy {
        findViewById<ImageButton>(R.id.buttonClose)
    }

    private val buttonCancel by lazy {
        findViewById<Button>(R.id.buttonCancel)
    }

    private val buttonOk by lazy {
        findViewById<Button>(R.id.buttonOk)
    }

    /**
     * ダイアログの水平方向のサイズを画面幅いっぱいに設定します。
     */
    private fun adjustHorizontalSize() {
        fillWidthSpaceForDialog(this, 1.0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.smile_exchange_select_modal)

        init()
    }

    /**
     * ※このメソッドは使いません。
     */
    override fun show() {
        throw IllegalStateException("show()メソッドは使わないでください。show(bitmap:Bitmap)を使ってください。")
    }

    /**
     * ダイアログを表示します
     */
    fun show(bitmap: Bitmap) {
        // The first super.show() runs onCreate and builds the views, so the bitmap can only be set
        // after this call.
        super.show()
        imageViewSelectedPhoto.setImageBitmap(bitmap)
    }

    private fun init() {
        buttonClose.setOnClickListener {
            dismiss()
        }

        buttonCancel.setOnClickListener {
            dismiss()
        }

        buttonOk.setOnClickListener(this@ConfirmationDialog.listener)

        adjustHorizontalSize()
    }
}
