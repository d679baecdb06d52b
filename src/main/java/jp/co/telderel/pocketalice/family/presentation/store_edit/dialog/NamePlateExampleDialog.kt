/*
 * Displays one example image loaded with Picasso from namePlateExampleImagePath, sized with the
 * same PER_WIDTH as NamePlateDialog. Both the close button and the left-arrow button only dismiss
 * it.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView

import com.squareup.picasso.Picasso

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.fillWidthSpaceForDialog

/**
 * お名前プレート
 */

class NamePlateExampleDialog @JvmOverloads constructor(
        context: Context,
        themeResId: Int = 0,
        private val namePlateExampleImagePath: String
) : Dialog(context, themeResId){

    private val imageView: ImageView by lazy { findViewById<ImageView>(R.id.imageView) }
    private val buttonClose: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonClose) }
    private val buttonLeftArrow: ImageButton by lazy { findViewById<ImageButton>(R.id.buttonLeftArrow) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.store_name_plate_example_dialog)
        init()
        // Runs after setContentView so the lazy imageView can resolve; the tag keeps the loaded
        // path on the view.
        Picasso.get().load(namePlateExampleImagePath).into(imageView)
        imageView.tag = namePlateExampleImagePath
    }

    private fun init() {
        fillWidthSpaceForDialog(this, PER_WIDTH)

        // 閉じる
        buttonClose.setOnClickListener {
            dismiss()
        }
        // 閉じる
        buttonLeftArrow.setOnClickListener {
            dismiss()
        }
    }
}
