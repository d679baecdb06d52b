/*
 * Lets a tap on a step indicator jump to that step. The flow maps the position to a screen and
 * builds that screen's start intent. The activity flags the intent before it starts it.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender

import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView

class EditSenderStepTouchListener(
    private val flow: StoreProductCreationFlow,
    private val activity: EditSenderActivity
) : StepView.OnTouchStepListener {
    override fun onTouchStep(position: Int) {
        flow
            .screenByPosition(position)
            .getStartActivityIntent(activity)
            .also { activity.putStoreFlowActivityFlag(it) }
            .let { activity.startActivity(it) }
    }
}
