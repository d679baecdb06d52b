/*
 * Wires the postcard add order screen into Dagger around the PostcardAddOrderActivity passed to
 * the constructor. provideMainActivity exposes the activity as the contract View, and Dagger
 * injects that binding as the presenter provider's first parameter together with six use cases
 * resolved elsewhere in the graph. Both bindings carry ActivityScope, so within one component the
 * presenter and View are created once and then reused.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderContract
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderPresenter

@Module
class PostcardAddOrderModule(private val activity: PostcardAddOrderActivity) {

    @Provides
    @ActivityScope
    fun providePostcardAddOrderPresenter(
        postcardAddOrderView: PostcardAddOrderContract.View,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        orderHistoryListUseCase: OrderHistoryListUseCase,
        photoHistoryUseCase: PhotoHistoryUseCase,
        hareImageUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): PostcardAddOrderContract.Presenter {
        // The View and the six use cases are handed over by position, so their sequence here has
        // to mirror the presenter constructor's parameter list.
        return PostcardAddOrderPresenter(
            postcardAddOrderView,
            loginUseCase,
            storeUseCase,
            orderHistoryListUseCase,
            photoHistoryUseCase,
            hareImageUseCase,
            basePresenterUseCase
        )
    }

    /**
     * Returns the held activity as the contract View; this is the value the presenter provider
     * above receives as its View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): PostcardAddOrderContract.View {
        return activity
    }
}
