/*
 * Wires the photo-select-top store screen into Dagger. The module is built around one
 * StorePhotoSelectTopActivity, exposes that activity as the screen's View, and builds the
 * presenter from that View plus nine use cases resolved elsewhere in the graph. Both bindings are
 * activity-scoped, so the component that installs this module hands out one presenter and one View
 * for its lifetime, and the presenter's View is that same activity instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopPresenter

@Module
class StorePhotoSelectTopModule(private val activity: StorePhotoSelectTopActivity) {

    /**
     * Dagger fills each parameter by type, and the View parameter comes from provideMainActivity
     * below. Arguments go to the presenter constructor positionally, in the order listed.
     */
    @Provides
    @ActivityScope
    fun provideStorePhotoSelectTopPresenter(
            storePhotoSelectTopView: StorePhotoSelectTopContract.View,
            storeUseCase: StoreUseCase,
            registerCartModelUseCase: RegisterCartModelUseCase,
            hareImageUseCase: HareImageUseCase,
            keImageUseCase: KeImageUseCase,
            imageMergeUseCase: ImageMergeUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            storePhotoSelectTopUseCase: StorePhotoSelectTopUseCase,
            storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
            photoSelectUseCase: PhotoSelectUseCase
    ): StorePhotoSelectTopContract.Presenter =
            StorePhotoSelectTopPresenter(
                    storePhotoSelectTopView,
                    storeUseCase,
                    registerCartModelUseCase,
                    hareImageUseCase,
                    keImageUseCase,
                    imageMergeUseCase,
                    basePresenterUseCase,
                    storePhotoSelectTopUseCase,
                    storePurchaseConfirmUseCase,
                    photoSelectUseCase
            )

    /**
     * Returns the held activity typed as the contract View, so the presenter reaches it only
     * through that interface.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePhotoSelectTopContract.View = activity
}
