/*
 * Contract for New Year card support: a sample merged image that may be absent, a check of whether
 * card orders are being accepted, and the server time paired with ship-date data. The acceptance
 * check comes in two forms, one returning a Single and one pushing to an observer.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseShipDate
import jp.co.telderel.pocketalice.family.domain.model.nenga.NengajoAcceptance

interface NengaUseCase {
    /**
     * 年賀状用サンプル合成画像を取得する
     *
     * @return Bitmap
     */
    fun fetchSampleNengajoMergedImage(): Maybe<Bitmap>

    /**
     * 年賀状受付可能状態をチェックする
     */
    fun checkNengajoAcceptance(): Single<NengajoAcceptance>


    /**
     * 年賀状受付可能状態をチェックする
     */
    fun checkNengajoAcceptance(subscriber: SingleObserver<NengajoAcceptance>)

    /**
     * サーバー時間と発送日時情報を取得
     */
    fun fetchServerTimeAndShipDate(): Maybe<Pair<String, ResponseShipDate.Result>>
}
