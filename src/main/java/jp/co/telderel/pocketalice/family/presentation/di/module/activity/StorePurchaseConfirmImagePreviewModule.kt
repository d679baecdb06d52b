/*
 * Gives the purchase-confirm image preview fragment its View and presenter under the fragment
 * scope. Unlike the activity modules, the presenter receives the module's fragment field directly
 * rather than through the View binding. Both bindings therefore still refer to the one fragment
 * the module was built with.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewPresenter

@Module
class StorePurchaseConfirmImagePreviewModule(private val fragment: StorePurchaseConfirmImagePreviewFragment) {

    /**
     * Despite the name provideMainActivity, this returns the fragment as the contract View.
     */
    @FragmentScope
    @Provides
    fun provideMainActivity(): StorePurchaseConfirmImagePreviewContract.View = fragment

    /**
     * Takes three use cases from the graph, with no injected View argument. Scoping keeps one
     * presenter per component.
     */
    @FragmentScope
    @Provides
    fun provideMainPresenter(
            basePresenterUseCase: BasePresenterUseCase,
            imageMergeUseCase: ImageMergeUseCase,
            storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase
    ): StorePurchaseConfirmImagePreviewContract.Presenter =
        StorePurchaseConfirmImagePreviewPresenter(
                fragment,
                basePresenterUseCase,
                imageMergeUseCase,
                storePurchaseConfirmUseCase
        )
}
