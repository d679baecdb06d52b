/*
 * Step bar listener that opens the screen belonging to the tapped step of the store creation flow.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView

class StepTouchListener(
    private val flow: StoreProductCreationFlow,
    private val activity: EditMemorialActivity
) : StepView.OnTouchStepListener {

    override fun onTouchStep(position: Int) {
        val screen = flow.screenByPosition(position)
        val intent = screen.getStartActivityIntent(activity)
        // The flag is put on the intent before startActivity, because changes made after the
        // launch would not reach the started activity.
        activity.putStoreFlowActivityFlag(intent)
        activity.startActivity(intent)
    }
}
