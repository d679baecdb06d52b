/*
 * Pairs the smile exchange menu's view and presenter. The view receives the exchange state and API
 * failures. The presenter supplies the hare image count and the hareKigen date, which the activity
 * reads to choose between the buttons and the album.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.SmileModel
import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface SmileExchangeMenuContract {

    interface View : BaseView<Presenter> {

        /**
         * 交換への状態をもとに、ボタンの制御をする
         *
         * @param exchangeState ExchangeState 交換の種類
         */
        fun setExchangeState(exchangeState: SmileModel.ExchangeState)

        /**
         * 通信エラー時にモーダルを表示する
         */
        fun showFailedApiModal(e: Throwable)
    }

    interface Presenter : BasePresenter {

        fun getHareImageCount(): Int

        fun getHareKigen(): Date
    }
}
