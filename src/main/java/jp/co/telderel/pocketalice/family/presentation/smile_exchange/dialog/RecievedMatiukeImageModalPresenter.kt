/*
 * Presenter for the modal's view contract that only holds the injected BasePresenterUseCase; its
 * start and stop hooks do nothing.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase

class RecievedMatiukeImageModalPresenter @Inject constructor(
        override val basePresenterUseCase: BasePresenterUseCase
) : RecievedMatiukeImageModalContract.Presenter {


    override fun start() {}

    override fun stop() {}

}
