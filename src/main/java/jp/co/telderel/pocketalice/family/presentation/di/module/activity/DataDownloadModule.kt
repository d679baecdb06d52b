/*
 * Dagger module that wires DataDownloadActivity to its presenter through the contract interfaces,
 * with both bindings cached per ActivityScope component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadContract
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadPresenter

@Module
class DataDownloadModule(private val activity: DataDownloadActivity) {
    /**
     * dataDownloadView comes from provideMainActivity below, so the presenter talks to the
     * activity held by this module. PhotoHistoryUseCase and BasePresenterUseCase are provided
     * elsewhere in the graph.
     */
    @Provides
    @ActivityScope
    fun provideDataDownloadPresenter(
        dataDownloadView: DataDownloadContract.View,
        photoHistoryUseCase: PhotoHistoryUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): DataDownloadContract.Presenter = DataDownloadPresenter(
        dataDownloadView,
        photoHistoryUseCase,
        basePresenterUseCase
    )

    /**
     * The binding key is DataDownloadContract.View, so any class that asks for that interface gets
     * this activity.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): DataDownloadContract.View = activity

}
