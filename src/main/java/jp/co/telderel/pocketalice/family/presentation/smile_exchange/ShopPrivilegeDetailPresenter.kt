/*
 * Supplies the presenter for this contract through constructor injection and overrides the base
 * use case property that BasePresenter declares.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase

class ShopPrivilegeDetailPresenter @Inject constructor(
        val hareUseCase: HareImageUseCase,
        override val basePresenterUseCase: BasePresenterUseCase)
    : ShopPrivilegeDetailContract.Presenter {

    /**
     * Both lifecycle hooks have empty bodies, so calling them in any order changes nothing.
     */
    override fun start() {
    }

    override fun stop() {
    }
}
