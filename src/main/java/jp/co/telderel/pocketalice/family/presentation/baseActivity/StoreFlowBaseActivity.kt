/*
 * Base activity for store-flow screens that intercepts navigation so the user can be offered a
 * save before leaving the flow. startActivity decides for each target: intents for other packages
 * pass straight through; intents carrying the store-flow flag, or sent after the presenter's
 * not-show flag was set, start and finish this screen; for all others, the presenter decides
 * whether ExitStoreFlowAlertFragment is shown first. The save button and the alert's positive
 * button both go through onLocalSaveInvoke, which shows DialogActionSaveItem and calls
 * onSaveSuccess when its timer ends. Back navigation reuses startActivity with the subclass's
 * getBeforeIntent.
 */
package jp.co.telderel.pocketalice.family.presentation.baseActivity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import io.reactivex.disposables.CompositeDisposable

import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.external_sdk.AnalyticsUtil
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.presentation.baseViewerActivity.BaseViewerActivity
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogActionSaveItem

/**
 * 一時保存を行う際の統一処理アクティビティ
 */
abstract class StoreFlowBaseActivity : BaseViewerActivity() {

    var dialogActionSaveItem: DialogActionSaveItem? = null
    var requestNotShowSaveNotify = false

    private val compositeDisposable = CompositeDisposable()

    override fun startActivity(intent: Intent?) {
        // The flag is read and then cleared on every call, so it skips the alert for one
        // navigation only; a null flag counts as false.
        val isStoreFlowExitAlertNotShow = presenter.getExitStoreFlowAlertNotShowFlag() ?: false
        presenter.clearExitStoreFlowAlertNotShowFlag()
        val isStoreFlowActivity =
            intent?.getBooleanExtra(StoreFlowBaseActivityIntentKey.IS_STORE_FLOW_ACTIVITY.name, false) ?: false
        // Only intents whose explicit component is in this app's package can trigger the alert;
        // intents with no component fall to the else branch and leave this screen open.
        if (intent?.component?.packageName == "jp.co.telderel.pocketalice.family") {
            if (isStoreFlowActivity || isStoreFlowExitAlertNotShow) {
                hideBaseSaveLocalButton()
                super.startActivity(intent)
                finish()
                return
            }
            if (presenter.needShowConfirmExitStoreFlow()) {
                showMoveStoreFlowCheckModal(intent)
            } else {
                hideBaseSaveLocalButton()
                super.startActivity(intent)
                finish()
            }
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * 現在の画面を終了せずに遷移する
     */
    fun startActivityNoFinishMe(intent: Intent?) {
        // Calls the framework method directly, which bypasses the flag checks, the exit alert and
        // finish.
        super.startActivity(intent)
    }

    /**
     * intentにストアフローの遷移であることを示すフラグを付与する
     */
    fun putStoreFlowActivityFlag(intent: Intent?) {
        // Does nothing for a null intent; a flagged intent makes startActivity skip the alert.
        intent?.putExtra(StoreFlowBaseActivityIntentKey.IS_STORE_FLOW_ACTIVITY.name, true)
    }

    private fun showMoveStoreFlowCheckModal(intent: Intent?) {
        // The date is 30 days from now formatted as MM/dd, the same value that onLocalSaveInvoke
        // shows.
        val date = DateUtil.toDateString(
            DateUtil.addDaysDateFromNow(30),
            "MM/dd"
        )

        val exitStoreFlowAlertDialog = ExitStoreFlowAlertFragment().newInstance(date)
        // requestNotShowSaveNotify is set before onLocalSaveInvoke is called, so the base
        // implementation returns without showing the save dialog, while a subclass override still
        // receives the save call.
        exitStoreFlowAlertDialog.onClickPositiveListener = View.OnClickListener {
            super.startActivity(intent)
            AnalyticsUtil.sendEvent(
                this,
                "一時保存登録",
                "一時保存",
                "一時保存登録",
                ""
            )
            hideBaseSaveLocalButton()
            requestNotShowSaveNotify = true
            onLocalSaveInvoke(false)
            finish()
        }
        // Leaves without saving; like the positive button, it starts the target first and then
        // finishes this screen.
        exitStoreFlowAlertDialog.onClickNegativeListener = View.OnClickListener {
            super.startActivity(intent)
            finish()
        }
        exitStoreFlowAlertDialog.show(supportFragmentManager, exitStoreFlowAlertDialog::class.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (presenter as? BaseStoreFlowPresenter)?.initPref()
        hideCartButton()

        // Checks this activity's own launch intent, so the decision depends on the current screen
        // and not on the next one.
        if (checkHideBtnLocalSave(intent)) {
            hideBaseSaveLocalButton()
        } else {
            showBaseSaveLocalButton()
        }

        baseSaveLocal.setOnClickListener {

            AnalyticsUtil.sendEvent(
                this,
                "一時保存登録",
                "一時保存",
                "一時保存登録",
                ""
            )
            onLocalSaveInvoke(false)
        }

        Log.e(TAG_T, "Class: $localClassName")
    }

    /**
     * ローカル一時保存ボタンを隠すかどうか判定する
     * 遷移先のクラス名とIntentのフラグから判定する
     */
    private fun checkHideBtnLocalSave(intent: Intent): Boolean {
        // Compares the last dot-separated segment of the class name (com.example.FooActivity gives
        // FooActivity) with the listed screens; the KEY_REQUIRED_HIDE_TEMP_SAVE extra hides the
        // button on any screen.
        val slashSeparateClassName = intent.component?.className?.split(".")
        val targetClassName = slashSeparateClassName?.last()
        val forceHideKeyFromIntent = intent.getBooleanExtra(KEY_REQUIRED_HIDE_TEMP_SAVE, false)

        return (
                targetClassName == StoreProductCreationFlow.Screen.TRIMMING.startTargetActivity.simpleName ||
                        targetClassName == StoreProductCreationFlow.Screen.DESTINATION_PRINT.startTargetActivity.simpleName ||
                        targetClassName == "StoreNamePrintPreviewActivity" ||
                        targetClassName == "StoreNamePrintAddressActivity" ||
                        forceHideKeyFromIntent
                )
    }

    override fun onCompleteCheckVersion(hasNewVersion: Boolean) {}

    open fun onSaveSuccess() {}

    /**
     * Automatic saves, and saves made after requestNotShowSaveNotify was set, return before any
     * dialog is shown; otherwise the method shows the save dialog with the 30-day date and calls
     * onSaveSuccess when that dialog's timer finishes.
     */
    open fun onLocalSaveInvoke(isSaveAuto: Boolean) {
        if (isSaveAuto)
            return
        if (requestNotShowSaveNotify)
            return

        val date = DateUtil.toDateString(DateUtil.addDaysDateFromNow(30), "MM/dd")
        dialogActionSaveItem = DialogActionSaveItem().newInstance(null, null, date)
        dialogActionSaveItem?.show(supportFragmentManager, dialogActionSaveItem!!::class.simpleName)
        dialogActionSaveItem?.onTimerFinishListener = object : DialogActionSaveItem.OnTimerFinishListener {
            override fun onFinishTimer() {
                onSaveSuccess()
            }
        }
    }

    /**
     * The view is looked up once, on first access, and then cached, so it must exist by that
     * point; onCreate first touches it after super.onCreate.
     */
    private val baseSaveLocal by lazy {
        findViewById<FrameLayout>(R.id.baseSaveLocal)
    }

    private fun showBaseSaveLocalButton() {
        baseSaveLocal.visibility = View.VISIBLE
    }

    private fun hideBaseSaveLocalButton() {
        baseSaveLocal.visibility = View.GONE
    }

    override fun onDestroy() {
        presenter.stop()
        compositeDisposable.clear()
        super.onDestroy()
        Log.d("Destroy", this::class.simpleName.toString())
    }

    abstract fun getBeforeIntent(): Intent?

    override fun onBackPressed() {
        // When getBeforeIntent returns null, the default back handling runs; otherwise the
        // previous screen opens through the overridden startActivity, so the exit alert can still
        // appear.
        val intent = getBeforeIntent()
        intent?.also {
            startActivity(it)
        } ?: super.onBackPressed()
    }

    companion object {
        /** ログ出力用のタグ */
        const val TAG_T = "STORE-FLOW"
        /**キーに対して値をtrueにする事でその画面からのみローカル一時保存ボタンを隠す */
        const val KEY_REQUIRED_HIDE_TEMP_SAVE = "screen required hide temp save button"
    }
}
