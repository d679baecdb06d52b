package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.domain.model.smile_point.history.PointHistory

/**
 * Uc スマイル履歴
 */
interface SmileHistoryUseCase {
    /**
     * ポイント履歴を取得する
     */
    fun getHistory(single: SingleObserver<PointHistory>)
}
