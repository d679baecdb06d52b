/*
 * Wires the edit-sender screen into Dagger. The module holds one EditSenderActivity, exposes it as
 * EditSenderContract.View, and builds EditSenderPresenter from that view plus three use cases
 * taken from the graph. Both bindings are activity-scoped, so one component yields one presenter,
 * tied to the activity the module was built with.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderContract
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderPresenter

@Module
class EditSenderModule(private val activity: EditSenderActivity) {

    @Provides
    @ActivityScope
    fun provideEditSenderActivity(): EditSenderContract.View {
        // Dagger fills the editSenderView parameter of the presenter provider from this binding,
        // matched by return type rather than by method name.
        return activity
    }

    @Provides
    @ActivityScope
    fun provideEditSenderPresenter(
        editSenderView: EditSenderContract.View,
        editSenderUseCase: EditSenderUseCase,
        storeUseCase: StoreUseCase,
        basePresenterUseCase: BasePresenterUseCase): EditSenderContract.Presenter {
        return EditSenderPresenter(editSenderView, editSenderUseCase, storeUseCase, basePresenterUseCase)
    }
}
