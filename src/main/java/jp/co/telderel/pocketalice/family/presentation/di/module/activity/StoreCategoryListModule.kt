/*
 * Provides the category list screen's presenter and View to Dagger. The StoreCategoryListActivity
 * supplied when the module is created acts as the View. The presenter is assembled from that View
 * and seven domain dependencies: category, store, login, system data, image, image merge and base
 * presenter use cases. Dagger must find each of them in the wider graph.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListContract
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListPresenter

@Module
class StoreCategoryListModule(private val activity: StoreCategoryListActivity) {

    /**
     * This is the largest dependency set among these store screens' presenters. Each argument is
     * forwarded positionally, so any change to StoreCategoryListPresenter's constructor order must
     * be mirrored here. ActivityScope gives one presenter per component.
     */
    @Provides
    @ActivityScope
    fun provideStoreCategoryListPresenter(
        storeCategoryListView: StoreCategoryListContract.View,
        categoryUseCase: CategoryUseCase,
        storeUseCase: StoreUseCase,
        loginUseCase: LoginUseCase,
        systemDataUseCase: SystemDataUseCase,
        hareImageUseCase: HareImageUseCase,
        imageMergeUseCase: ImageMergeUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): StoreCategoryListContract.Presenter = StoreCategoryListPresenter(
        storeCategoryListView,
        categoryUseCase,
        storeUseCase,
        loginUseCase,
        systemDataUseCase,
        hareImageUseCase,
        imageMergeUseCase,
        basePresenterUseCase
    )

    /**
     * This is the sole provider of StoreCategoryListContract.View in the module, and it returns
     * the same activity the module was constructed with.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): StoreCategoryListContract.View = activity
}
