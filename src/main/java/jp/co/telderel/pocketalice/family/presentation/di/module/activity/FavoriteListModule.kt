/*
 * Supplies the favorite-list screen's Dagger bindings. The FavoriteListActivity passed to the
 * constructor is handed out as FavoriteListContract.View. FavoriteListPresenter is then assembled
 * from that view and seven more dependencies from the graph: five use cases and two repositories.
 * Both bindings carry @ActivityScope, so within one scoped component the presenter is built once
 * and every later injection reuses it.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListContract
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListPresenter

@Module
class FavoriteListModule(private val activity: FavoriteListActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): FavoriteListContract.View {
        return activity
    }

    @Provides
    @ActivityScope
    fun provideFavoriteListPresenter(
        favoriteListContract: FavoriteListContract.View,
        storeListUseCase: StoreUseCase,
        basePresenterUseCase: BasePresenterUseCase,
        favoriteListUseCase: FavoriteListUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        keImageUseCase: KeImageUseCase,
        sharedPreferencesRepository: SharedPreferencesRepository,
        hareImageUseCase: HareImageUseCase) : FavoriteListContract.Presenter{
        // Arguments are positional, so their order here must match the FavoriteListPresenter
        // constructor. Provider parameter names, such as storeListUseCase for a StoreUseCase, do
        // not affect which object Dagger supplies; only the types do.
        return FavoriteListPresenter(
                favoriteListContract,
                storeListUseCase,
                basePresenterUseCase,
                favoriteListUseCase,
                appMemoryCachedRepository,
                keImageUseCase,
                sharedPreferencesRepository,
                hareImageUseCase
                )
    }
}
