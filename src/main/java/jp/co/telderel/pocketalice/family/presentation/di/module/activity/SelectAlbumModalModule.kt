/*
 * Wires the album selection modal: the SelectAlbumModalFragment given to the constructor is
 * exposed as the contract View, and the Presenter is built from that View and four use cases
 * supplied by the enclosing graph. Both bindings are FragmentScope, so within one scoped component
 * the fragment and presenter are each resolved once and shared by every injection point.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalPresenter

@Module
class SelectAlbumModalModule(private val fragment: SelectAlbumModalFragment) {

    @Provides
    @FragmentScope
    fun provideFragment(): SelectAlbumModalContract.View {
        return fragment
    }

    @Provides
    @FragmentScope
    fun providePresenter(
        selectAlbumModalView: SelectAlbumModalContract.View,
        photoHistoryUseCase: PhotoHistoryUseCase,
        hareImageUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        invitationUseCase: InvitationUseCase): SelectAlbumModalContract.Presenter {
        // Arguments are positional and follow the presenter's constructor, not this method's
        // parameter list: invitationUseCase goes before basePresenterUseCase here, so keep the
        // constructor's order when adding or moving parameters.
        return SelectAlbumModalPresenter(
            selectAlbumModalView,
            photoHistoryUseCase,
            hareImageUseCase,
            invitationUseCase,
            basePresenterUseCase
        )
    }
}
