/*
 * Dagger module that binds an EditMemorialActivity as the View and builds EditMemorialPresenter
 * from it, StoreUseCase, EditMemorialUseCase and BasePresenterUseCase, all cached per
 * ActivityScope component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialContract
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialPresenter

@Module
class EditMemorialModule(private val activity: EditMemorialActivity) {

    /**
     * Dagger keys this binding by its return type, so the method name provideEditSenderPresenter
     * has no effect on resolution. The view comes from provideEditMemorialActivity, and the
     * constructor takes basePresenterUseCase first, unlike the parameter list.
     */
    @Provides
    @ActivityScope
    fun provideEditSenderPresenter(
        editMemorialView: EditMemorialContract.View,
        storeUseCase: StoreUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        editMemorialUseCase: EditMemorialUseCase
    ): EditMemorialContract.Presenter = EditMemorialPresenter(
        basePresenterUseCase, editMemorialView, storeUseCase, editMemorialUseCase
    )

    /**
     * Supplies the held activity wherever EditMemorialContract.View is injected, including the
     * presenter above.
     */
    @Provides
    @ActivityScope
    fun provideEditMemorialActivity(): EditMemorialContract.View = activity
}
