/*
 * Provides the Dagger bindings for the photo-history screen. GetPhotoActivity is bound as
 * GetPhotoContract.View and feeds, along with four use cases from the graph, into a new
 * GetPhotoPresenter. Under @ActivityScope the component keeps one presenter per component
 * instance, and the view that presenter holds is the activity that created the module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoContract
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoPresenter

@Module
class GetPhotoModule(private val activity: GetPhotoActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): GetPhotoContract.View {
        return activity
    }

    @Provides
    @ActivityScope
    fun provideGetPhotoPresenter(
        getPhotoView: GetPhotoContract.View,
        photoHistoryUseCase: PhotoHistoryUseCase,
        storeUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): GetPhotoContract.Presenter{
        return GetPhotoPresenter(
            getPhotoView,
            photoHistoryUseCase,
            storeUseCase,
            hareImageUseCase,
            basePresenterUseCase)
    }
}
