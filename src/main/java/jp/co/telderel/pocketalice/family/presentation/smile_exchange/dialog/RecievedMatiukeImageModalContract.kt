/*
 * Pairs a View and a Presenter interface for the modal; neither adds members beyond BaseView and
 * BasePresenter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import jp.co.telderel.pocketalice.family.presentation.BasePresenter
import jp.co.telderel.pocketalice.family.presentation.BaseView

interface RecievedMatiukeImageModalContract {

    interface View : BaseView<Presenter> {


    }

    interface Presenter : BasePresenter {

    }
}
