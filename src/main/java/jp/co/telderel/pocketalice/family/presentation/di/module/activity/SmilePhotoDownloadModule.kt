/*
 * Provides the smile photo download screen's View and Presenter. The SmilePhotoDownloadActivity
 * given to the module is returned as the View, and Dagger passes that View, a HareImageUseCase and
 * a BasePresenterUseCase into the presenter; ActivityScope means each is made once per scoped
 * component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadPresenter

@Module
class SmilePhotoDownloadModule(private val activity: SmilePhotoDownloadActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        view: SmilePhotoDownloadContract.View,
        hareUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): SmilePhotoDownloadContract.Presenter {
        // The View handed in here is the same activity instance returned by provideMainActivity.
        return SmilePhotoDownloadPresenter(view, hareUseCase, basePresenterUseCase)
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmilePhotoDownloadContract.View {
        return activity
    }
}
