/*
 * Wires the multi-photo selection screen. The activity given to the module is bound as
 * StorePhotoMultiSelectContract.View. The presenter provider takes that View plus six use cases
 * from the graph, including HareImageUseCase and ImageMergeUseCase, and passes them straight into
 * StorePhotoMultiSelectPresenter. Constructing the module with the activity is required because
 * Dagger cannot instantiate a module that has constructor parameters.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectPresenter

@Module
class StorePhotoMultiSelectModule(private val activity: StorePhotoMultiSelectActivity) {
    /**
     * Dagger resolves each parameter by type, so parameter names and spacing have no effect.
     * Activity scope keeps one presenter per component instance.
     */
    @Provides
    @ActivityScope
    fun provideStorePhotoMultiSelectPresenter(
            storePhotoMultiSelectView: StorePhotoMultiSelectContract.View,
            storeUseCase : StoreUseCase,
            storePhotoSelectMultiUseCase: StorePhotoSelectMultiUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            invitationUseCase: InvitationUseCase,
            imageMergeUseCase: ImageMergeUseCase
            ): StorePhotoMultiSelectContract.Presenter {
        // The argument order must stay aligned with StorePhotoMultiSelectPresenter's constructor,
        // starting with the View.
        return StorePhotoMultiSelectPresenter(
                storePhotoMultiSelectView,
                storeUseCase,
                storePhotoSelectMultiUseCase,
                hareImageUseCase,
                basePresenterUseCase,
                invitationUseCase,
                imageMergeUseCase
        )
    }

    /**
     * Despite the method name, the binding is keyed on its return type and yields the module's
     * activity as the View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePhotoMultiSelectContract.View {
        return activity
    }
}
