/*
 * Shows a full-screen dialog with three radio groups, for category, situation and season. Each
 * group is preselected from an integer code in the arguments, and DisplayCondition turns the code
 * into a button id. The change button runs whatever listener the host supplied through
 * setOnClickChangeConditionButtonListener. This fragment does not read the selected buttons
 * itself; that is left to the listener.
 */
package jp.co.telderel.pocketalice.family.presentation.order_history.modal

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.helper.StatusBarHelper
import jp.co.telderel.pocketalice.family.presentation.order_history.common.DisplayCondition

class ChangeDisplayConditionFragment : DialogFragment() {
    // 変更ボタンをタップした時のリスナ
    private var onClickChangeConditionButtonListener: View.OnClickListener? = null

    /**
     * The listener must be set before the dialog is created, because onCreateDialog reads this
     * field once when it wires the change button.
     */
    fun setOnClickChangeConditionButtonListener(listener: View.OnClickListener?) {
        onClickChangeConditionButtonListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.fragment_change_display_condition)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // [閉じるボタン]ボタンをタップしたときのリスナ
        dialog.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }
        // 変更ボタンをタップしたときのリスナ
        dialog.findViewById<Button>(R.id.changeConditionButton)
            .setOnClickListener(onClickChangeConditionButtonListener)

        val arguments = arguments

        // 絞り込み部分を設定
        val categoryRadioGroup = dialog.findViewById<RadioGroup>(R.id.categoryRadioGroup)
        // With no arguments at all, each group keeps whatever checked state its layout defines.
        if (arguments != null) {
            // getInt returns 0 for a missing key. A Bundle without CATEGORY_KEY therefore checks
            // category0, the "all" button.
            val category = arguments.getInt(ChangeDisplayConditionFragmentBundleKey.CATEGORY_KEY.name)
            categoryRadioGroup.check(DisplayCondition().getCategoryButtonId(category))
        }
        val situationRadioGroup = dialog.findViewById<RadioGroup>(R.id.situationRadioGroup)
        if (arguments != null) {
            // A missing SITUATION_KEY reads as 0 and checks situation0. A code of 9 or more checks
            // situation9.
            val situation = arguments.getInt(ChangeDisplayConditionFragmentBundleKey.SITUATION_KEY.name)
            situationRadioGroup.check(DisplayCondition().getSituationButtonId(situation))
        }
        val seasonRadioGroup = dialog.findViewById<RadioGroup>(R.id.seasonRadioGroup)
        if (arguments != null) {
            // Missing SEASON_KEY reads as 0 and checks season0.
            val season = arguments.getInt(ChangeDisplayConditionFragmentBundleKey.SEASON_KEY.name)
            seasonRadioGroup.check(DisplayCondition().getSeasonButtonId(season))
        }
        // ステータスバーの領域を除いた上部分を設定
        if(Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = activity?.let { StatusBarHelper.getStatusBarHeight(it) }
            val statusBarHeightDummyView = dialog.findViewById<View>(R.id.statusBarHeightDummyView)
            if (statusBarHeight != null) {
                statusBarHeightDummyView.layoutParams.height = statusBarHeight
            }
        }

        // The host shows the returned dialog through DialogFragment.
        return dialog
    }
}
