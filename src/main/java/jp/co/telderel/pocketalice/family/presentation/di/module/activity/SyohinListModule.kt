/*
 * Supplies SyohinListFragment with its View binding and presenter under the fragment scope. The
 * component that installs the module gets one of each.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListPresenter

/**
 * The fragment kept here is used only by the View binding.
 */
@Module
class SyohinListModule(private val fragment: SyohinListFragment) {

    @FragmentScope
    @Provides
    fun provideFragment(): SyohinListContract.View = fragment

    /**
     * The presenter is built from four use cases alone. Neither the fragment nor the View binding
     * is passed in, so this method does not connect the presenter to a view. The argument order,
     * starting with hareImageUseCase, follows the constructor's positions.
     */
    @FragmentScope
    @Provides
    fun providePresenter(
            hareImageUseCase: HareImageUseCase,
            storeUseCase: StoreUseCase,
            photoHistoryUseCase: PhotoHistoryUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): SyohinListContract.Presenter =
            SyohinListPresenter(
                    hareImageUseCase,
                    storeUseCase,
                    photoHistoryUseCase,
                    basePresenterUseCase
            )
}
