/*
 * Pairs a login screen View with its Presenter in a model-view-presenter split. The presenter
 * decides what happens, such as agreement checks, maintenance and emergency notices, and login
 * with an Invitation. The view only renders the outcomes: progress, button state, errors, notices
 * and navigation.
 */
package jp.co.telderel.pocketalice.family.presentation.login

import android.text.Spanned
import android.widget.EditText
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

class LoginContract {
    /**
     * Typed to the Presenter below through BaseView. In showErrorMessage, etTagList defaults to an
     * empty list, so callers can report errors without naming any fields.
     */
    interface View : BaseView<Presenter> {
        // ログイン成功時
        fun loginSuccessed()
        // ホームへ遷移
        fun transitionHome()
        // ロード画面を表示する
        fun showLoadingProgressBar()
        // ロード画面を非表示にする
        fun hideLoadingProgressBar()
        // ログインボタンを無効化する
        fun disableLoginButton()
        // ログインボタンを有効化する
        fun enableLoginButton()
        // 同意事項画面を表示する
        fun showAgreement()
        // 緊急告知を表示する
        fun showEmergencyNotice(contents: String)
        // 緊急告知を表示していれば非表示にする
        fun clearEmergencyNotice()
        // エラーを表示する
        fun showErrorMessage(errorList: ArrayList<ErrorListRow>, etTagList: ArrayList<String> = arrayListOf())
        // エラーメッセージをクリアする
        fun clearErrorMessage()
        // APIエラーダイアログを表示する
        fun showFailedApiModal(throwable: Throwable)
        // メンテナンスのお知らせ
        fun showMaintenanceNotice(contents: Spanned)
    }

    /**
     * Extends BasePresenter and holds no view reference of its own here. setupEditView receives
     * the view's EditText directly, so the presenter configures that widget itself instead of
     * going through the View interface.
     */
    interface Presenter : BasePresenter {
        // 初回起動かどうかを返す
        fun isFirstStartup(): Boolean
        // 同意事項をチェックし、同意済みならログインを開始する。同意事項を表示する
        fun agreement()
        // ログインを開始させる
        fun login(loginParam: Invitation)
        // request fetching maintenance notice api
        fun checkMaintenance()
        // 同意済みである事を設定する
        fun setAgreement()
        // 緊急告知情報を取得する
        fun checkEmergencyNotice()
        // 利用中または申請中ユーザが存在するかチェックする
        fun checkExistsUsedOrPendingInvitation()
        // EditTextの設定を行う
        fun setupEditView(mailAddress: EditText)
    }
}
