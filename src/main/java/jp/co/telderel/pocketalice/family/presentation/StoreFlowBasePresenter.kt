package jp.co.telderel.pocketalice.family.presentation

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel

/**
 * StoreFlow関連のMethodのみ定義されたinterface。
 */
interface StoreFlowBasePresenter: BasePresenter {

    /**
     * 仮登録Idより一時保存データを取得
     * @param tempSaveId 仮登録用のId
     * @return RegisterCartModel 一時登録商品情報
     */
    fun getTempSaveItem(tempSaveId: String): Single<RegisterCartModel>

    /**
     * 一時登録の仮登録Id等の取得用のPreferencesの初期生成
     */
    fun initPref()

    /**
     * 一時登録の仮登録Idを保存
     * @param lastStepActivity 最後に表示していた画面
     */
    fun saveTempOrderItem(lastStepActivity: String)
}
