/*
 * newInstance stores a URI string in the arguments bundle, and onCreateDialog reads it back to
 * load the image with Picasso. The dialog gets a transparent background, a size that matches its
 * parent, and a close button that dismisses the fragment.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper

/*
入力パターンの見本画像を全画面ダイアログで表示するフラグメント
*/
class InputPatternImageFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // apply runs with the Dialog as receiver, so window and findViewById below act on the
        // dialog, and the content view must be set before those lookups.
        val dialog = Dialog(requireActivity()).apply {

            setContentView(R.layout.fragment_input_pattern_image)

            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // ステータスバーを透過する対応
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                // If activity is null the height stays null and the placeholder view keeps its
                // layout height.
                val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
                val dummyView = findViewById<View>(R.id.statusBarHeightDummyView)
                if (statusBarHeight != null) {
                    dummyView.layoutParams.height = statusBarHeight
                }
            }

            // 閉じるボタン
            findViewById<Button>(R.id.closeButton).setOnClickListener {
                this@InputPatternImageFragment.dismiss()
            }

            val uriStr = arguments?.getString(URI)
            val imageView = findViewById<ImageView>(R.id.imageView)
            Picasso.get().load(uriStr).into(imageView)
        }

        return dialog
    }


    companion object {
        private const val URI = "URI"
        /**
         * The URI is kept in arguments rather than a field, so it can be read again when the
         * dialog is rebuilt.
         */
        fun newInstance(uri: String) = InputPatternImageFragment().apply {
            arguments = Bundle().apply {
                putString(URI, uri)
            }
        }
    }

}
