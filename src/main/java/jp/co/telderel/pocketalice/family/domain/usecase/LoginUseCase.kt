/*
 * Declares the login session contract, covering login and logout, token and mail-token storage,
 * member info, agreements, the SSO key, maintenance, invitations and account changes. Calls come
 * in two styles. One returns an RxJava Single for the caller to subscribe to. The other takes a
 * SingleObserver or CompletableObserver and returns nothing, so results arrive only through that
 * observer. Several members return plain nullable values or properties that are read at once,
 * where null means not logged in or not stored.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.CompletableObserver
import io.reactivex.Single
import io.reactivex.SingleObserver
import java.util.Date
import jp.co.telderel.pocketalice.family.data.login.entity.RequestInvitationStateParam
import jp.co.telderel.pocketalice.family.data.login.entity.RequestSaveInformationParam
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseSaveInvitationInfo
import jp.co.telderel.pocketalice.family.data.login.entity.ResponseUpdateInvitationState
import jp.co.telderel.pocketalice.family.domain.model.AgreementModel
import jp.co.telderel.pocketalice.family.domain.model.CdKaiin
import jp.co.telderel.pocketalice.family.domain.model.LoginModel
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.GetSsokeyResult
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserAllInfo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.maintenance.Maintenance

/**
 * ログイン/ログアウト/メールアドレス/パスワード関連
 *
 */
interface LoginUseCase {
    /**
     * ログインする
     * @return LoginModel
     */
    fun login(): Single<LoginModel>

    /**
     * トークンを保存する
     */
    fun saveToken(id: String)

    /**
     * Returns a plain String, not a Single, so callers get the value at once. Null before login.
     */
    fun getToken(): String?

    fun getMailToken(): String?

    /**
     * ログアウトする
     */
    fun logout()


    /**
     * 自動ログインする
     *
     * @return LoginModel
     */
    fun autoLogin(): Single<LoginModel>

    /**
     * トライアル会員かどうか
     */
    val isTrialMember: Boolean?

    /**
     * ログインユーザーの会員コード
     */
    val cdKaiin: Long?

    /**
     * ログインユーザー有効期限(ハレの写真有効期限)
     */
    fun getYmHareKigen(): Date

    /**
     * 一時保存データを削除する
     */
    fun deleteAllTempSave()

    /**
     * Takes nothing and returns nothing, so the caller gets no completion signal or error from it.
     */
    fun deleteAllKeiImage()

    /**
     * すべてのハレの写真の画像キャッシュを削除する
     */
    fun deleteALlHareImages()

    /**
     * 会員本人が使用する会員情報を取得(未ログインならnull)
     */
    fun getLoginUserInfo(): LoginUserInfo?

    /**
     * ログインに使うメールアドレスを取得(保存されていなければnull)
     */
    fun getLoginMailAddress(): String?

    /**
     * メールトークンを更新する
     *
     * @param token トークン
     */
    fun updateMailToken(token: String?)




    /**
     * ログインユーザーの全情報を取得
     */
    fun fetchLoginUserAllInfo(): Single<LoginUserAllInfo>

    /**
     * Callback form of the Single-returning overload above; the result reaches only the given
     * subscriber.
     */
    fun fetchLoginUserAllInfo(subscriber: SingleObserver<LoginUserAllInfo>)


    /**
     * Returns Unit and takes no observer, so whatever it fetches is not handed back to the caller.
     */
    fun fetchLoginUserAllInfoForUpdate()

    /**
     * 会員追加情報(ポイント、クーポン件数など)を取得して更新する
     */
    fun fetchAdditionalMemberInfoForUpdate()

    /**
     * eSmile口数を取得して更新する
     */
    fun fetchCouponNumForUpdate()

    /**
     * スマイルポイントを更新する
     */
    fun updateSmilePoint(value: Int)

    /**
     * Like the ForUpdate calls, it gives the caller no result or completion signal.
     */
    fun updateCartInfo()

    /**
     * 利用規約同意を取得する
     */
    fun getAgreement(cdKaiin: CdKaiin): Single<AgreementModel>

    /**
     * 利用規約に同意したことをしめすメソッド
     */
    fun postAgreement(subscriber: CompletableObserver)


    /**
     * SSOキーを取得する
     *
     * @param subscriber 成功時callBack
     */
    fun getSsokey(): Single<GetSsokeyResult>
    /**
     * Observer form of getSsokey; the value arrives through subscriber instead of through a
     * returned Single.
     */
    fun getSsokey(subscriber: SingleObserver<GetSsokeyResult>)

    /**
     * MaintenanceUseCaseImpl subscribes to this Single as its API source for maintenance info,
     * both directly and as the fallback when no same-day cached value exists.
     */
    fun fetchMaintenanceInfo(): Single<Maintenance>




    /**
     * キャッシュデータを削除する
     */
    fun clearAllMemCacheRepository()

    /**
     * Eスマイル会員の登録
     */
    fun registerESmileKaiin(data: Any, subscriber: SingleObserver<String>)

    /**
     * Web側でのログインパスワード変更
     *
     * @param data 送信データ
     * @param subscriber 成功時callback
     */
    fun changePassword(data: Any, subscriber: SingleObserver<String>)

    /**
     * 問合せ番号の取得(画像なし時)
     *
     * @param data 送信データ
     * @param subscriber 成功時callback
     */
    fun getToiawaseNo(data: Any, subscriber: SingleObserver<String>)

    /**
     * 問合せ番号の取得(画像あり時)
     *
     * @param data 送信データ
     * @param subscriber 成功時callback
     */
    fun checkToiawaseNo(data: Any, subscriber: SingleObserver<String>)

    /**
     * The check result comes back as a String through subscriber, not as a Boolean.
     */
    fun checkMailDuplicate(mailAddress: String, subscriber: SingleObserver<String>)

    /**
     * 招待者情報を保存
     */
    fun saveInvitationInfo(saveInvInfo: RequestSaveInformationParam, subscriber: SingleObserver<ResponseSaveInvitationInfo>)

    /**
     * 招待者ステータスを更新
     */
    fun updateInvitationState(updateInvStateParam: RequestInvitationStateParam, subscriber: SingleObserver<ResponseUpdateInvitationState>)


    /**
     * Web側でログインパスワードをリセット
     *
     * @param data 送信データ
     * @param subscriber 成功時callback
     */
    fun resetPassword(data: Any, subscriber: SingleObserver<String>)

    /**
     * 使用済みまたは保留中の招待が存在するか
     */
    fun existsUsedOrPendingInvitation(): Single<Boolean>
}
