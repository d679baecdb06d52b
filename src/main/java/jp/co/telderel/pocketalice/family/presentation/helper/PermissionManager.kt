/*
 * Runs a caller-supplied action that needs write access to external storage, asking the user for
 * that permission first on releases before Android 10. checkPermission stores the action, then
 * either runs it at once or starts a permission request through the fragment, sometimes after an
 * explanation dialog. The host fragment must pass its onRequestPermissionsResult call on to this
 * class, which runs the stored action when access is granted or shows one of two dialogs when it
 * is denied. Only one action is kept, so each checkPermission call replaces the one before.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment

class PermissionManager(private val fragment: Fragment) {

    /**
     * Kept so the permission result, which arrives later, can still run the action; a newer
     * checkPermission call overwrites it.
     */
    private var runnable: (() -> Unit)? = null
    companion object {
        /**
         * Matched in onRequestPermissionsResult so that only this request's results are handled
         * here.
         */
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 1
    }

    fun checkPermission(runnable: () -> Unit) {
        this.runnable = runnable

        // From Android 10 on, the action runs at once with no permission check or request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android10以降は権限の確認をせずに処理を実行する
            this.runnable?.invoke()
        } else {
            val context = fragment.context
            // A fragment with no context counts as not granted and falls through to the request
            // path.
            if (context != null && PermissionChecker.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE)
                == PermissionChecker.PERMISSION_GRANTED
            ) {
                // すでに許可されている
                this.runnable?.invoke()

            } else {

                requestExternalStorageWritePermission()
            }
        }
    }

    private fun requestExternalStorageWritePermission() {
        // 許可されていない
        val activity = fragment.activity
        // True when the user has denied before without choosing never to be asked again; the
        // request is then sent only from the dialog's OK button, so closing the dialog any other
        // way sends no request and the action does not run.
        if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                WRITE_EXTERNAL_STORAGE
            )
        ) {
            Log.d(
                PermissionManager::class.simpleName,
                "shouldShowRequestPermissionRationale:追加説明"
            )
            val dialog = AlertDialog.Builder(fragment.activity!!)
                .setTitle("パーミッションの追加説明")
                .setMessage("このアプリで画像を保存するにはパーミッションが必要です")
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val permissions = listOf(WRITE_EXTERNAL_STORAGE).toTypedArray()
                    // The fragment form of requestPermissions delivers the result to the
                    // fragment's own onRequestPermissionsResult, which must forward it here for
                    // the action to run.
                    fragment.requestPermissions(
                        permissions,
                        REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION
                    )
                }
                .create()
            dialog.show()
            return
        }

        val permissions = listOf(WRITE_EXTERNAL_STORAGE).toTypedArray()
        fragment.requestPermissions(permissions, REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION)
    }

    /**
     * Returns false when the request code is this class's and the result was handled here, and
     * true for any other code, which is left untouched.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        when (requestCode) {
            REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION -> {
                // A grant needs exactly one result; an empty array, as from an interrupted
                // request, counts as a denial.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //「許可」をタップ
                    Log.d(PermissionManager::class.simpleName, "onRequestPermissionsResult:GRANTED")
                    // パーミッションが許可されたため画像の保存を行う
                    runnable?.invoke()
                } else {
                    //「拒否」をタップ
                    Log.d(PermissionManager::class.simpleName, "onRequestPermissionsResult:DENYED")
                    val activity = fragment.activity
                    // After a denial, true means the system will still show the prompt, so only a
                    // retry hint is shown; false means further requests are blocked, so the user
                    // is sent to the app's settings.
                    if (activity != null && ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        //「拒否」のみをタップの処理（再要求が可能）
                        Log.d(PermissionManager::class.simpleName, "[show error]")
                        val dialog = AlertDialog.Builder(fragment.activity!!)
                            .setTitle("パーミッション取得エラー")
                            .setMessage("再試行する場合は、再度保存ボタンを押してください")
                            .setPositiveButton(android.R.string.ok) { _, _ -> }
                            .create()
                        dialog.show()
                    } else {
                        //「拒否」を無効化 かつ「次回も許可しない」をタップの処理
                        Log.d(PermissionManager::class.simpleName, "[show app settings guide]")
                        val dialog = AlertDialog.Builder(fragment.activity!!)
                            .setTitle("パーミッション取得エラー")
                            .setMessage("今後は許可しないが選択されました。アプリ設定＞権限をチェックしてください（権限をON/OFFすることで状態はリセットされます）")
                            .setPositiveButton(android.R.string.ok) { _, _ ->
                                openSettings()
                            }
                            .create()
                        dialog.show()
                    }
                }
                return false
            }
        }
        return true
    }

    private fun openSettings() {
        // Opens the system details page for this app, addressed by a "package:" URI; if the
        // fragment has no context, nothing is started.
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", fragment.context?.packageName, null)

        fragment.context?.startActivity(intent)
    }

}
