package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Single
import jp.co.telderel.pocketalice.family.domain.model.SmileModel

/**
 * Uc ポイントメニュー
 */
interface SmileExchangeMenuUseCase {

    /**
     * メニュー画面を構築するための表示情報を取得する
     */
    fun getSmileExchangeState(): Single<SmileModel.ExchangeState>
}
