/*
 * Wires the smile photo selection screen: the SmileSelectPhotoActivity passed in becomes the
 * contract View, and the Presenter is built from that View, four use cases, an
 * AppMemoryCachedRepository and a BasePresenterUseCase. The repository comes from the data layer
 * and is injected into the presenter directly rather than through a use case. Both bindings are
 * ActivityScope, so one presenter and one View are shared per scoped component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoContract
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoPresenter

@Module
class SmileSelectPhotoModule(private val activity: SmileSelectPhotoActivity) {

    @Provides
    @ActivityScope
    fun provideMainPresenter(
        view: SmileSelectPhotoContract.View,
        hareUseCase: HareImageUseCase,
        photoDownloadOrderUseCase: PhotoDownloadOrderUseCase,
        photoHistoryUseCase: PhotoHistoryUseCase,
        shopPrivilegeUseCase: ShopPrivilegeUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        basePresenterUseCase: BasePresenterUseCase
    ): SmileSelectPhotoContract.Presenter {
        // Arguments are passed in the same order as the parameters; because every dependency has a
        // distinct type, a mismatch with the presenter's constructor order fails at compile time
        // rather than at run time.
        return SmileSelectPhotoPresenter(
            view,
            hareUseCase,
            photoDownloadOrderUseCase,
            photoHistoryUseCase,
            shopPrivilegeUseCase,
            appMemoryCachedRepository,
            basePresenterUseCase
        )
    }

    @Provides
    @ActivityScope
    fun provideMainActivity(): SmileSelectPhotoContract.View {
        return activity
    }
}
