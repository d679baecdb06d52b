/*
 * Dagger module that binds an AlbumActivity as the album View and builds its presenter from that
 * View and five use cases. Both bindings are ActivityScope, so one component yields one presenter
 * tied to one activity.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity
import jp.co.telderel.pocketalice.family.presentation.album.AlbumContract
import jp.co.telderel.pocketalice.family.presentation.album.AlbumPresenter
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope

/**
 * The activity passed here is the only source of the View binding below.
 */
@Module
class AlbumModule(private val activity: AlbumActivity) {
    /**
     * Dagger resolves albumView through provideMainActivity, so the presenter receives the same
     * activity this module holds. The arguments are passed in the order the AlbumPresenter
     * constructor takes them.
     */
    @Provides
    @ActivityScope
    fun provideAlbumPresenter(
        albumView: AlbumContract.View,
        photoHistoryUseCase: PhotoHistoryUseCase,
        storeUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        invitationUseCase: InvitationUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): AlbumContract.Presenter = AlbumPresenter(
        albumView,
        photoHistoryUseCase,
        storeUseCase,
        hareImageUseCase,
        invitationUseCase,
        basePresenterUseCase
    )

    /**
     * Exposes the activity under the contract type, so consumers depend on AlbumContract.View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): AlbumContract.View = activity

}
