/*
 * Builds the dependencies of the store purchase-confirm screen. The StorePurchaseConfirmActivity
 * handed to the constructor becomes the screen's View. The presenter is assembled from that View,
 * fourteen use cases and a SharedPreferencesRepository from the data layer. The presenter provider
 * depends on the View provider in the same module, and both are activity-scoped, so the installing
 * component creates at most one presenter, tied to that single activity.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmPresenter

/**
 * The activity reference is held for as long as this module instance lives.
 */
@Module
class StorePurchaseConfirmModule(private val activity: StorePurchaseConfirmActivity) {

    /**
     * All sixteen parameters have distinct types, so Dagger resolves each one unambiguously. If a
     * constructor reorder swaps arguments, the build fails to compile instead of wiring the wrong
     * dependency. The repository is the one dependency not routed through a use case, so the
     * component must also expose a SharedPreferencesRepository binding.
     */
    @Provides
    @ActivityScope
    fun provideStorePurchaseConfirmPresenter(
            storePurchaseConfirmView: StorePurchaseConfirmContract.View,
            storeUseCase: StoreUseCase,
            loginUseCase: LoginUseCase,
            hareImageUseCase: HareImageUseCase,
            keImageUseCase: KeImageUseCase,
            imageMergeUseCase: ImageMergeUseCase,
            systemDataUseCase: SystemDataUseCase,
            storeEditUseCase: StoreEditUseCase,
            storePurchaseConfirmUseCase: StorePurchaseConfirmUseCase,
            couponUseCase: CouponUseCase,
            myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            editSenderUseCase: EditSenderUseCase,
            nengaUseCase: NengaUseCase,
            sPrefRep: SharedPreferencesRepository,
            invitationUseCase: InvitationUseCase
    ): StorePurchaseConfirmContract.Presenter =
            StorePurchaseConfirmPresenter(
                    storePurchaseConfirmView,
                    storeUseCase,
                    loginUseCase,
                    hareImageUseCase,
                    keImageUseCase,
                    imageMergeUseCase,
                    systemDataUseCase,
                    storeEditUseCase,
                    storePurchaseConfirmUseCase,
                    couponUseCase,
                    myHistoryPhotoUseCase,
                    basePresenterUseCase,
                    editSenderUseCase,
                    nengaUseCase,
                    sPrefRep,
                    invitationUseCase
            )

    /**
     * Returns the held activity as the contract View that the presenter provider consumes.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StorePurchaseConfirmContract.View = activity
}
