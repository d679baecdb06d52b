/*
 * Gives Dagger the photo info screen's presenter, built from the PhotoInfoActivity held by the
 * module plus three use cases from elsewhere in the graph. The activity reaches the presenter
 * through provideMainActivity, whose View binding Dagger injects as the provider's first
 * parameter. ActivityScope on both means one component reuses each instance.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoPresenter

@Module
class PhotoInfoModule(private val activity: PhotoInfoActivity) {

    @Provides
    @ActivityScope
    fun providePhotoInfoPresenter(
            photoInfoView: PhotoInfoContract.View,
            photoHistoryUseCase: PhotoHistoryUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase
    ): PhotoInfoContract.Presenter {
        // Arguments are positional, so this order must match the presenter constructor.
        return PhotoInfoPresenter(photoInfoView, photoHistoryUseCase, hareImageUseCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): PhotoInfoContract.View {
        return activity
    }
}
