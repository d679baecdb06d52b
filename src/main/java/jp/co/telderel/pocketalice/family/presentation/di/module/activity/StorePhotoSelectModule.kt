/*
 * Unlike the other screens here, this module is built around a StorePhotoSelectFragment and uses
 * FragmentScope. The fragment is bound as StorePhotoSelectContract.View, and the presenter
 * provider feeds that View and seven use cases into StorePhotoSelectPresenter. These scoped
 * bindings can only be installed in a component carrying FragmentScope.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectPresenter
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment

@Module
class StorePhotoSelectModule(private val fragment: StorePhotoSelectFragment) {
    /**
     * With fragment scope, one component instance reuses a single presenter.
     * storePhotoSelectUseCase is the graph's StoreUseCase binding, because Dagger matches by type,
     * not by name.
     */
    @Provides
    @FragmentScope
    fun provideMainPresenter(
            invitationUseCase: InvitationUseCase,
            storePhotoSelectView: StorePhotoSelectContract.View,
            storePhotoSelectUseCase: StoreUseCase,
            hareImageUseCase: HareImageUseCase,
            photoHistoryUseCase: PhotoHistoryUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
            photoSelectUseCase: PhotoSelectUseCase
    ): StorePhotoSelectContract.Presenter {
        // InvitationUseCase comes first, ahead of the View, because that is the order this
        // presenter's constructor takes them.
        return StorePhotoSelectPresenter(
                invitationUseCase,
                storePhotoSelectView,
                storePhotoSelectUseCase,
                hareImageUseCase,
                photoHistoryUseCase,
                basePresenterUseCase,
                myHistoryPhotoUseCase,
                photoSelectUseCase
        )
    }

    /**
     * Returns the fragment rather than an activity as the View, and this binding satisfies the
     * presenter provider's storePhotoSelectView parameter.
     */
    @Provides
    @FragmentScope
    fun provideMainActivity(): StorePhotoSelectContract.View {
        return fragment
    }
}
