/*
 * Once the agreement dialog is confirmed, this hides both overlay views on the edit-sender screen
 * and marks the activity as agreed.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import android.content.DialogInterface
import android.view.View

/**
 * 同意コールバック
 */
class EditSenderAgreeConfirmedCallback constructor(private val activity: EditSenderActivity) :
    (DialogInterface?, String) -> Unit {
    /**
     * Neither argument is used, so the result depends only on the activity given at construction.
     */
    override fun invoke(dialogInterface: DialogInterface?, createComment: String) {
        activity.editSenderOverlayViewForConfirmButton.visibility = View.GONE
        activity.editSenderOverlayViewForInputArea.visibility = View.GONE
        activity.agreeValueFlag = true
    }
}
