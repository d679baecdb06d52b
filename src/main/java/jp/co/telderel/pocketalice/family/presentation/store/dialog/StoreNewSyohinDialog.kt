package jp.co.telderel.pocketalice.family.presentation.store.dialog

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.domain.model.CopyRight
import jp.co.telderel.pocketalice.family.domain.model.StoreNewSyohinModel
import jp.co.telderel.pocketalice.family.presentation.helper.BitmapHelper
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper
import jp.co.telderel.pocketalice.family.presentation.view.CloseButtonForModal

import kotlin.math.roundToInt

class StoreNewSyohinDialog : DialogFragment() {
    /**
     * Callback shared by the confirm and close buttons; isChecked is the checkbox state at tap
     * time, or false when the checkbox view is not found.
     */
    interface OnButtonClickListener {
        fun onClick(isChecked: Boolean)
    }

    companion object {
        /**
         * Argument keys; newInstance writes and onCreateDialog reads with these same constants, so
         * changing one side alone loses that value.
         */
        private const val STORE_NEW_SYOHIN_MODEL = "STORE_NEW_SYOHIN_MODEL"
        private const val NEW_SYOHIN_IMAGE = "NEW_SYOHIN_IMAGE"
        private const val PACKAGE_NAME = "PACKAGE_NAME"

        /**
         * 商品詳細ダイアログ表示
         */
        fun newInstance(
            model: StoreNewSyohinModel,
            newSyohinImage: Bitmap,
            packageName: String
        ): StoreNewSyohinDialog {
            val dialog = StoreNewSyohinDialog()
            val args = Bundle()
            args.apply {
                putSerializable(STORE_NEW_SYOHIN_MODEL, model)
                // 商品本画像BitmapをArgs受け渡し用に変換
                putString(NEW_SYOHIN_IMAGE, BitmapHelper.convertFromBitmap(newSyohinImage))
                putString(PACKAGE_NAME, packageName)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Plain fields, not arguments, so they are null on a new instance until the caller assigns
     * them; while null, the matching button tap does nothing.
     */
    var confirmButtonClickListener: OnButtonClickListener? = null
    var closeButtonClickListener: OnButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireActivity()
        val recommendDialog = Dialog(context)
        recommendDialog.apply {
            // requestFeature has to run before setContentView, or the window throws.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_recommend)
            // MATCH_PARENT on both sides plus a transparent window background lets the layout
            // itself draw the whole overlay.
            window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // 引数受け取り
        val model = arguments?.getSerializable(STORE_NEW_SYOHIN_MODEL) as StoreNewSyohinModel
        val newSyohinImageStr = arguments?.getString(NEW_SYOHIN_IMAGE)
        val packageName = arguments?.getString(PACKAGE_NAME)
        // 商品画像をBitmapに変換
        val newSyohinImage = newSyohinImageStr?.let { BitmapHelper.convertToBitmap(it) }

        // 商品名
        recommendDialog.findViewById<TextView>(R.id.recommendDialogItemName).text = model.nmSyohin
        // 商品詳細
        recommendDialog.findViewById<TextView>(R.id.recommendDialogDetail).apply {
            // A null description becomes an empty string, so applyTag always gets text.
            val detailText = model.kjNewSyohinDisc ?: ""
            text = TextViewHelper.applyTag(detailText)
        }
        // 商品画像
        val imageView = recommendDialog.findViewById<ImageView>(R.id.recommendDialogImage)
        // 画像の幅と高さを比較し、画像の大きい寸法を表示領域パターン(dp)に合わせ、もう片方の寸法はアスペクト比を維持して縮小表示する
        val width = newSyohinImage?.width ?: 0
        // With no image, width 0 and height 1 avoid a division by zero and give aspect 0, so the
        // else branch yields width 0 and the full max height.
        val height = newSyohinImage?.height ?: 1
        // 画像のアスペクト比
        val aspect: Double = width.toDouble().div(height.toDouble())
        // getDimensionPixelSize returns pixels, so both computed sides are pixel values.
        val imageMaxSizeDp = resources.getDimensionPixelSize(R.dimen.store_dialog_image_max_size)
        // The longer side gets the max size. Example with max 300: 400x200 gives aspect 2.0 and
        // height 150; 200x400 gives aspect 0.5 and width 150; a square takes the else branch and
        // becomes 300x300.
        val layoutParams =
            if (width > height) {
                // 横長画像
                val newImageHeight = (imageMaxSizeDp.toDouble() / aspect).roundToInt()
                LinearLayout.LayoutParams(imageMaxSizeDp, newImageHeight)
            } else {
                // 縦長・正方形画像
                val newImageWidth = (imageMaxSizeDp.toDouble() * aspect).roundToInt()
                LinearLayout.LayoutParams(newImageWidth, imageMaxSizeDp)
            }
        layoutParams.apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.marginMedium)
        }
        imageView.layoutParams = layoutParams
        imageView.setImageBitmap(newSyohinImage)

        // 著作権物識表示
        val copyRightImageView = recommendDialog.findViewById<ImageView>(R.id.recommendDialogCopyRight)
        val copyRight = model.kb_copyright?.toIntOrNull()?.let { CopyRight.from(it) }
        // 表示内容
        val drawable = packageName?.let { copyRight?.getImageResource(resources, it) }
        when (drawable != null) {
            true -> copyRightImageView.setImageDrawable(drawable)
            else -> copyRightImageView.visibility = View.GONE
        }

        // チェックボックス操作時の挙動
        val checkBox = recommendDialog.findViewById<CheckBox>(R.id.recommendDialogCheckBox)

        // Neither handler calls dismiss; the dialog stays open unless the listener closes it.
        recommendDialog.findViewById<Button>(R.id.recommendDialogConfirmButton).setOnClickListener {
            confirmButtonClickListener?.onClick(checkBox?.isChecked ?: false)
        }
        recommendDialog.findViewById<CloseButtonForModal>(R.id.recommendDialogCloseButton).setOnClickListener {
            closeButtonClickListener?.onClick(checkBox?.isChecked ?: false)
        }
        return recommendDialog
    }
}
