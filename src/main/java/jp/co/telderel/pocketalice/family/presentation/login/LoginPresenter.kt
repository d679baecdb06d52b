/*
 * Drives the login screen by checking the invitation form, then running a chain of API calls that
 * ends on the home or agreement screen. `login` validates the input, then starts the chain: look
 * up the invitation member and store their details. An unused invitation goes on to be marked
 * pending and saved, then the app logs in and fetches the EULA agreement state. Each step's
 * subscriber starts the next step from its `onSuccess`, and any `onError` ends the chain with a
 * modal or error message on the view. The steps share `errorList`, `_savedCdInvitation` and
 * `disposables`. Maintenance and emergency notices are fetched separately and only update notice
 * areas on the view.
 */
package jp.co.telderel.pocketalice.family.presentation.login

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import java.util.regex.Pattern
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.common.date.StringDateCalculator
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.exception.TeldeRelApiResponseFailureException
import jp.co.telderel.pocketalice.family.data.login.entity.RequestInvitationStateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestSaveInformationParam
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.domain.model.AgreementModel
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbTaikai
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataModel
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.SystemDataParams
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.helper.TextViewHelper

class LoginPresenter @Inject constructor(
    val loginView: LoginContract.View,
    private val loginUseCase: LoginUseCase,
    override val basePresenterUseCase: BasePresenterUseCase,
    val systemDataUseCase: SystemDataUseCase,
    val invitationUseCase: InvitationUseCase,
    val sPrefRep: SharedPreferencesRepository) : LoginContract.Presenter {

    /**
     * Messages passed to `showErrorMessage`. Only `validateInputs` clears this list, so API
     * callbacks append to what the last validation left, which is empty whenever a request was
     * actually sent.
     */
    private var errorList = ArrayList<ErrorListRow>()
    /**
     * Names of `LoginEditTextTags` entries for fields flagged as invalid. Empty-field errors add a
     * message here in `errorList` but no tag.
     */
    private var etListErrors = ArrayList<String>()
    /**
     * Needs one or more ASCII digits across the whole string, so an empty string or full-width
     * digits fail.
     */
    private val REGULAR_EXPRESSION_NUMBER = "^[0-9]+\$"
    /**
     * Accepts the full-width katakana range from ァ to ヾ plus ASCII letters. Spaces, hiragana,
     * kanji and half-width katakana make the whole match fail.
     */
    private val REGULAR_EXPRESSION_KATAKANA_AND_LATIN = "^[ァ-ヾa-zA-Z]+\$" // ーも含まれる

    private val ERROR_MESSAGE_NETWORK = "通信エラーが発生しました。"
    private val ERROR_NO_INVITATION_INFORMATION_FOUND = "一致する招待情報がありません。\n正しく入力できているか確認をしてください。"
    /**
     * Invitation code from the most recent `login` call. Later callbacks read it for the saved
     * preferences and the update and save request parameters.
     */
    private var _savedCdInvitation: String? = null
    /**
     * Only each entry's `name` string is used, and it is added to `etListErrors`.
     */
    enum class LoginEditTextTags {
        ET_INVITATION_CODE,
        ET_KJ_MEI,
        ET_KJ_SEI,
        ET_TEL_NO,
    }

    /**
     * Format of the period field inside the emergency notice value, given to
     * `StringDateCalculator.isToday`.
     */
    val DATETIME_FORMAT = "yyyy/MM/dd HH:mm:ss"

    /**
     * Only the subscriptions created here are added: `setupEditView`, `checkMaintenance`,
     * `checkExistsUsedOrPendingInvitation`, `LoginSubscriber` and `AgreementSubscriber`. Observers
     * handed directly to use case methods are not added, so `stop` does not dispose them.
     */
    val disposables = ArrayList<Disposable>()

    override fun start(): Unit {
        // Not used
    }

    override fun stop(): Unit {
        // Disposing a text-change subscription runs its `setCancellable` block, which removes the
        // `TextWatcher` from its `EditText`.
        for (disposable in disposables) {
            disposable.dispose()
        }
    }

    /**
     * Login処理のEntry point
     */
    override fun login(loginParam: Invitation): Unit {
        // When validation fails, the view gets both lists and no request is made.
        validateInputs(loginParam)
        if (errorList.isNotEmpty()) {
            loginView.showErrorMessage(errorList, etListErrors)
            return
        }

        loginView.showLoadingProgressBar()
        // The result arrives in `GetInvitationMemberInfoSubscriber`, which begins the rest of the
        // login chain.
        invitationUseCase.getInvitationMemberInfo(loginParam, GetInvitationMemberInfoSubscriber())
        _savedCdInvitation = loginParam.cdInvitation
    }

    /**
     * Login画面の入力値が正しく入力されている事をチェックする。
     */
    private fun validateInputs(loginParam: Invitation): Unit {
        // Cleared on every attempt so earlier messages and field tags are not shown again.
        errorList.clear()
        etListErrors.clear()
        loginView.clearErrorMessage()
        // 以下、バリデーションチェック
        if (loginParam.cdInvitation.isEmpty()) {
            // Invitation code checks stop at the first failure. For example, "12ab" is not empty
            // but fails `isNumeric`, so only the half-width digits message is added. An empty code
            // adds a message without a field tag.
            errorList.add(ErrorListRow("招待コードを入力してください。"))
        } else if (!isNumeric(loginParam.cdInvitation)) {
            errorList.add(ErrorListRow("招待コードは半角数字で入力してください"))
            etListErrors.add(LoginEditTextTags.ET_INVITATION_CODE.name)
        } else if (!loginParam.isValidCdInvitation()) {
            errorList.add(ErrorListRow("招待コードは12桁で入力してください"))
            etListErrors.add(LoginEditTextTags.ET_INVITATION_CODE.name)
        }
        // If either name part is empty, one message is added with no tags. If both are invalid,
        // both fields are tagged. If only one is invalid, only that field is tagged. Example:
        // kjSei "ヤマダ" and kjMei "太郎" tags only `ET_KJ_MEI`.
        if (loginParam.kjSei.isEmpty() || loginParam.kjMei.isEmpty()) {
            errorList.add(ErrorListRow("セイ・メイを入力してください。"))
        } else if (!isKatakanaAndLatin(loginParam.kjSei) && !isKatakanaAndLatin(loginParam.kjMei)) {
            errorList.add(ErrorListRow("セイ・メイは全角カタカナで入力してください"))
            etListErrors.add(LoginEditTextTags.ET_KJ_SEI.name)
            etListErrors.add(LoginEditTextTags.ET_KJ_MEI.name)
        } else if (!isKatakanaAndLatin(loginParam.kjSei)) {
            errorList.add(ErrorListRow("セイ・メイは全角カタカナで入力してください"))
            etListErrors.add(LoginEditTextTags.ET_KJ_SEI.name)
        } else if (!isKatakanaAndLatin(loginParam.kjMei)) {
            errorList.add(ErrorListRow("セイ・メイは全角カタカナで入力してください"))
            etListErrors.add(LoginEditTextTags.ET_KJ_MEI.name)
        }
        // Limits the total length of the three parts, not each part. For example, lengths 3+4+4=11
        // pass and 5+4+5=14 fail. Any empty part gives the "enter a phone number" message instead,
        // and the characters themselves are not checked.
        val telNoCount = loginParam.noTel1.length + loginParam.noTel2.length + loginParam.noTel3.length
        if ((loginParam.noTel1.isEmpty() || loginParam.noTel2.isEmpty() || loginParam.noTel3.isEmpty())) {
            errorList.add(ErrorListRow("電話番号を入力してください。"))
        } else if (telNoCount > 13) {
            errorList.add(ErrorListRow("電話番号は13文字以下で入力してください。"))
            etListErrors.add(LoginEditTextTags.ET_TEL_NO.name)
        }
    }

    private fun isKatakanaAndLatin(str: String): Boolean {
        // `Pattern.matches` requires the entire string to match the expression.
        return Pattern.matches(REGULAR_EXPRESSION_KATAKANA_AND_LATIN, str)
    }

    private fun isNumeric(str: String): Boolean {
        return Pattern.matches(REGULAR_EXPRESSION_NUMBER, str)
    }

    /**
     * APIからメンテナンス情報を取得し、必要に応じてViewからお知らせバーを表示させる。
     */
    override fun checkMaintenance() {
        // Added to `disposables` so `stop` can cancel a request still in flight.
        val subscriber = GetMaintenanceInfoSubscriber()
        disposables.add(subscriber)
        loginUseCase.fetchMaintenanceInfo()
            .subscribe(subscriber)
    }

    /**
     * 緊急のお知らせをクリアし、システムデータから取得し直す。
     */
    override fun checkEmergencyNotice() {
        // Cleared first so an old notice does not stay visible when the new lookup finds no notice
        // for today.
        loginView.clearEmergencyNotice()
        // This is the first of two lookups. `handleSearchSystemDataSuccess` decides whether the
        // detail lookup follows.
        systemDataUseCase.searchSystemData(SystemDataParams.EMERGENCY_NOTICE, SearchSystemDataSubscriber(SystemDataParams.EMERGENCY_NOTICE))
    }

    private fun handleSearchSystemDataSuccess(result: SystemDataModel, sytemDataParams: SystemDataParams) {
        when (sytemDataParams) {
            SystemDataParams.EMERGENCY_NOTICE -> {
                // The value is comma-separated and needs more than two items, with the second item
                // as the period. For example, "a,b" has size 2 and triggers nothing, while
                // "a,<period>,c" is checked.
                val list = result.result.split(",")
                // list[1] の日時が今日であれば詳細を取得する
                if (list.size > 2) {
                    val period = list[1]
                    // The detail is requested only when the period is today. It comes back through
                    // the same subscriber class with the `EMERGENCY_NOTICE_DETAIL` parameter.
                    if (StringDateCalculator(DATETIME_FORMAT).isToday(period)) {
                        systemDataUseCase.searchSystemData(SystemDataParams.EMERGENCY_NOTICE_DETAIL, SearchSystemDataSubscriber(SystemDataParams.EMERGENCY_NOTICE_DETAIL))
                    }
                }
            }
            // The detail text is shown as-is.
            SystemDataParams.EMERGENCY_NOTICE_DETAIL -> loginView.showEmergencyNotice(result.result)
            else -> Unit
        }
    }

    /**
     * 招待ユーザーの情報を保存し、招待の状態に応じて処理を分ける。
     */
    private fun handleGetInvitationMemberInfoSuccess(loginResponse: InvitationMemberInfo): Unit {
        // The code, names and phone parts are saved before the state check, so expired or invalid
        // invitations also overwrite these preferences.
        sPrefRep.setInvitationCd(_savedCdInvitation)
        sPrefRep.setFirstName(loginResponse.kjMei)
        sPrefRep.setLastName(loginResponse.kjSei)
        sPrefRep.setTel1(loginResponse.noTel1)
        sPrefRep.setTel2(loginResponse.noTel2)
        sPrefRep.setTel3(loginResponse.noTel3)

        val kbState = loginResponse.kbState
        when (kbState) {
            KbState.UNUSED -> {
                // kb_stateが「未使用」の場合
                val params = RequestInvitationStateParam(_savedCdInvitation, loginResponse.kjSei, loginResponse.kjMei, loginResponse.noTel1, loginResponse.noTel2, loginResponse.noTel3, KbState.PENDING.value.toString())
                // Marks the invitation as `PENDING`. The chain continues in
                // `UpdateInvitationStateSubscriber`, which keeps `loginResponse` for the save
                // request.
                loginUseCase.updateInvitationState(params, UpdateInvitationStateSubscriber(loginResponse))
            }
            KbState.EXPIRED_ISSUE, KbState.EXPIRED -> {
                // ・期限切れ発行
                // ・期限切れ
                errorList.add(ErrorListRow("入力されたコードは期限切れとなります。招待者へ新しいコードの発行を依頼してください。"))
                loginView.showErrorMessage(errorList)
            }
            KbState.USED, KbState.PENDING,
                KbState.DENIED_BEFORE_APPROVAL, KbState.DENIED_STOP_SHARING, KbState.DENIED_AFTER_APPROVAL -> {
                // ・使用済み、承認待ち、拒否による無効
                errorList.add(ErrorListRow("入力された招待コードは無効になっております。ご招待者に、再度、招待の手続きをご依頼ください。"))
                loginView.showErrorMessage(errorList)
            }
            else -> {
                // Any state not listed above is reported as "no matching invitation".
                errorList.add(ErrorListRow(ERROR_NO_INVITATION_INFORMATION_FOUND))
                loginView.showErrorMessage(errorList)
            }
        }
    }

    /**
     * EULAへの同意を送信し、完了したらホーム画面に遷移する。
     */
    override fun setAgreement() {

        // Behaves like `PostAgreementSubscriber`, except that errors are also logged. This
        // observer is not added to `disposables`.
        val Subscriber = object : DisposableCompletableObserver() {
            override fun onComplete() {
                loginView.transitionHome()
            }

            override fun onError(e: Throwable) {
                Log.e(this::class.simpleName, e.message, e)
                loginView.showFailedApiModal(e)
            }
        }

        loginUseCase.postAgreement(Subscriber)
    }

    /**
     * Returns true only while the stored flag is unset, and sets the flag as a side effect. A
     * second call in the same install therefore returns false.
     */
    override fun isFirstStartup(): Boolean {
        val startup = !sPrefRep.getFirstStartupIsOver()
        if (startup) {
            sPrefRep.setTrueIntoFirstStartupIsOver()
        }
        return startup
    }

    /**
     * EULAに同意済みか否かを確認し、必要に応じて同意画面に遷移する。
     * @param result 同意情報のラッパー
     */
    private fun handleAgreementSuccess(result: AgreementModel) {
        // When the EULA is already agreed, the view proceeds to login success. Otherwise it shows
        // the agreement screen, whose acceptance is sent through `agreement` or `setAgreement`.
        if (result.wasAggree) {
            loginView.loginSuccessed()
        } else {
            loginView.showAgreement()
        }
    }

    /**
     * onTextChanged イベントが発生するタイミングでエラーメッセージをクリアするリスナーを設定。
     * @param editText テキストフィールド
     */
    override fun setupEditView(editText: EditText) {
        // `subscribe` takes no handlers. The visible effect, clearing the error message, happens
        // inside the watcher on every text change while the subscription lives.
        disposables.add(createTextChangeObservable(editText)
            .observeOn(AndroidSchedulers.mainThread())
            .map { it }
            .subscribe())
    }

    /**
     * Each subscription registers a new `TextWatcher` on the `EditText` and emits the current text
     * on every change.
     */
    private fun createTextChangeObservable(editText: EditText) = Observable.create<String> { emmiter ->
        val textWatcher = object: TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                loginView.clearErrorMessage()
                s.toString().length
                editText.tag
                // Emits only when the `CharSequence` is not null.
                s?.toString()?.let { emmiter.onNext(it) }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun afterTextChanged(s: Editable?) = Unit
        }
        editText.addTextChangedListener(textWatcher)
        // Without this, disposing would leave the watcher attached and still clearing errors.
        emmiter.setCancellable { editText.removeTextChangedListener(textWatcher) }
    }

    override fun agreement() {
        // On completion the view goes to home. On error only the API failure modal is shown.
        loginUseCase.postAgreement(PostAgreementSubscriber())
    }

    /**
     * Lets a user with an existing used or pending invitation log in directly, skipping the form.
     */
    override fun checkExistsUsedOrPendingInvitation() {
        val subscriber = ExistsUsedOrPendingInvitationSubscriber()
        disposables.add(subscriber)
        loginUseCase.existsUsedOrPendingInvitation()
            .subscribe(subscriber)
    }

    // inner class

    inner class GetMaintenanceInfoSubscriber: DisposableSingleObserver<Maintenance>() {
        override fun onSuccess(t: Maintenance) {
            // メンテナンスのお知らせが表示されるかどうかを判定
            if (t.canDisplayNotice || t.isMaintenanceNow) {
                // メンテナンスのお知らせを表示
                val maintenanceMessage = t.maintenanceMessage.orEmpty()
                loginView.showMaintenanceNotice(TextViewHelper.applyTag(maintenanceMessage))
            }
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), "onError", exception)
            loginView.showFailedApiModal(exception)
        }
    }

    /**
     * Holds the query type so one subscriber class can serve both the notice lookup and the detail
     * lookup.
     */
    inner class SearchSystemDataSubscriber(val systemDataParams: SystemDataParams): DisposableSingleObserver<SystemDataModel>() {
        override fun onSuccess(t: SystemDataModel) {
            handleSearchSystemDataSuccess(t, systemDataParams)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), "onError", exception)
            loginView.showFailedApiModal(exception)
        }
    }

    inner class GetInvitationMemberInfoSubscriber: DisposableSingleObserver<InvitationMemberInfo>() {
        override fun onSuccess(t: InvitationMemberInfo) {
            // 退会済みの場合は招待情報なしとする
            if (t.kbTaikai == KbTaikai.WITHDRAWN) {
                errorList.add(ErrorListRow(ERROR_NO_INVITATION_INFORMATION_FOUND))
                loginView.showErrorMessage(errorList)
                return
            }
            handleGetInvitationMemberInfoSuccess(t)
        }

        override fun onError(exception: Throwable) {
            // Only the three listed API error codes produce their own message. Any other code, a
            // null error body or a non-API exception shows the network error message.
            var errRes: String? = null
            when (exception) {
                is TeldeRelApiResponseFailureException -> {
                    exception.error?.let {
                        when (it.code) {
                            Constants.TeldeRelAPIError.InputError.rawValue -> {
                                errRes = it.message
                            }
                            Constants.TeldeRelAPIError.DataCheckError.rawValue -> {
                                errRes = ERROR_NO_INVITATION_INFORMATION_FOUND
                            }
                            Constants.TeldeRelAPIError.OtherError.rawValue -> {
                                errRes = it.message
                            }
                        }
                    }
                }
            }
            (errRes ?: ERROR_MESSAGE_NETWORK).let { msg ->
                errorList.add(ErrorListRow(msg))
                // `errorList` was emptied by validation before the request, so it normally holds
                // just this message.
                loginView.showErrorMessage(errorList)
            }
        }
    }

    /**
     * 招待状態の更新後、招待ユーザーの情報を保存する。
     */
    inner class UpdateInvitationStateSubscriber(
        private val invitationMemberInfo: InvitationMemberInfo
    ): DisposableSingleObserver<ResponseUpdateInvitationState>() {
        override fun onSuccess(_t: ResponseUpdateInvitationState) {
            // The save request repeats the looked-up member data with state `PENDING` and adds the
            // UUID stored in preferences.
            val params = RequestSaveInformationParam(
                _savedCdInvitation,
                invitationMemberInfo.kjSei,
                invitationMemberInfo.kjMei,
                invitationMemberInfo.noTel1,
                invitationMemberInfo.noTel2,
                invitationMemberInfo.noTel3,
                KbState.PENDING.value.toString(),
                sPrefRep.getSavedUUID()
            )
            // Login starts only after the save succeeds.
            loginUseCase.saveInvitationInfo(params, SaveInvitationInfoSubscriber())
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, e.toString())
            loginView.showFailedApiModal(e)
        }
    }

    inner class SaveInvitationInfoSubscriber(): DisposableSingleObserver<ResponseSaveInvitationInfo>() {
        override fun onSuccess(t: ResponseSaveInvitationInfo) {
            val subscriber = LoginSubscriber()
            disposables.add(subscriber)
            loginUseCase.login()
                .subscribe(subscriber)
        }

        override fun onError(e: Throwable) {
            Log.e(this.javaClass.name, e.toString())
            loginView.showFailedApiModal(e)
        }
    }

    inner class LoginSubscriber(): DisposableSingleObserver<LoginModel>() {
        override fun onSuccess(t: LoginModel) {
            // The member code from the login response selects which agreement state to fetch.
            val cd_kaiin = t.cd_kaiin
            val subscriber = AgreementSubscriber()
            disposables.add(subscriber)
            // Results are moved to the main thread before `AgreementSubscriber` updates the view.
            loginUseCase.getAgreement(cd_kaiin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            loginView.showFailedApiModal(e)
        }
    }

    inner class AgreementSubscriber(): DisposableSingleObserver<AgreementModel>() {
        override fun onSuccess(t: AgreementModel) {
            handleAgreementSuccess(t)
        }

        override fun onError(exception: Throwable) {
            Log.e(this.javaClass.name.toString(), exception.message, exception)
            loginView.showFailedApiModal(exception)
        }
    }

    inner class PostAgreementSubscriber(): DisposableCompletableObserver() {
        override fun onComplete() {
            loginView.transitionHome()
        }

        override fun onError(e: Throwable) {
            loginView.showFailedApiModal(e)
        }
    }

    inner class ExistsUsedOrPendingInvitationSubscriber(): DisposableSingleObserver<Boolean>() {
        override fun onSuccess(existsUsedOrPendingInvitation: Boolean) {
            // When false, nothing happens and the user stays on the form.
            if (!existsUsedOrPendingInvitation) return

            // 使用済みまたは承認待ちの招待があればログインする
            val subscriber = LoginSubscriber()
            disposables.add(subscriber)
            loginUseCase.login()
                .subscribe(subscriber)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            loginView.showFailedApiModal(e)
        }
    }
}
