/*
 * Provides the photo history screen's presenter and View to Dagger, using the PhotoHistoryActivity
 * passed to the constructor. provideMainActivity exposes the activity as the contract View, and
 * Dagger reuses that binding as the presenter's first argument, next to three use cases resolved
 * from the wider graph. Both bindings are ActivityScope, so one component shares a single
 * presenter and View.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryContract
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryPresenter

@Module
class PhotoHistoryModule(private val activity: PhotoHistoryActivity) {

    @Provides
    @ActivityScope
    fun providePhotoHistoryPresenter(
            photoHistoryView: PhotoHistoryContract.View,
            photoHistoryUseCase: PhotoHistoryUseCase,
            loginUseCase: LoginUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): PhotoHistoryContract.Presenter {
        // Positional call: the View and the use cases must stay in the order the presenter
        // constructor declares.
        return PhotoHistoryPresenter(photoHistoryView, photoHistoryUseCase, 
                loginUseCase, hareImageUseCase,basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): PhotoHistoryContract.View {
        return activity
    }
}
