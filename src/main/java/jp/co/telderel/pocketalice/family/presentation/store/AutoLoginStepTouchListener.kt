/*
 * Turns a tap on the step bar into navigation: the tapped position picks a screen from the
 * creation flow, whose start intent gets the store-flow flag and is then launched from the
 * activity.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.edit_sender.view.StepView

internal class AutoLoginStepTouchListener(
        private val flow: StoreProductCreationFlow,
         private val activity: StorePurchaseConfirmActivity) : StepView.OnTouchStepListener {
    /**
     * StepViewにタッチした時のイベント実装、次画面への遷移処理をインテントを使って行う
     * @param position タッチされたステップ番号
     */
    override fun onTouchStep(position:Int) {
        val intent = flow.screenByPosition(position).getStartActivityIntent(activity)

        //ストアフロー用のフラグ付与
        activity.putStoreFlowActivityFlag(intent)
        // The flag is put on the intent first, because the intent's contents are read when the
        // activity starts.
        activity.startActivity(intent)
    }
}
