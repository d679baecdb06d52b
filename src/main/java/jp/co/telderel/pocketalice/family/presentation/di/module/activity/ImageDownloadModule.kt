/*
 * Provides fragment-scoped bindings for ImageDownloadFragment. The fragment given to the
 * constructor is returned as ImageDownloadContract.View, and ImageDownloadPresenter is built from
 * it together with five use cases, among them order history and login. Both bindings use
 * @FragmentScope, so a component carrying that scope hands out one presenter per instance, bound
 * to the fragment the module was created with.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadPresenter
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment

@Module
class ImageDownloadModule(private val fragment: ImageDownloadFragment) {

    @Provides
    @FragmentScope
    fun provideMainActivity(): ImageDownloadContract.View {
        return fragment
    }

    @Provides
    @FragmentScope
    fun provideMainPresenter(
            imageDownloadView : ImageDownloadContract.View,
            imageDownloadUseCase : ImageDownloadUseCase,
            hareImageUseCase : HareImageUseCase,
            orderHistoryListUseCase : OrderHistoryListUseCase,
            loginUseCase: LoginUseCase,
            basePresenterUseCase: BasePresenterUseCase)
            : ImageDownloadContract.Presenter{
        // The six arguments are passed positionally, view first, so adding or removing a
        // dependency means changing both the provider parameters and this call in the same order
        // as the ImageDownloadPresenter constructor.
        return ImageDownloadPresenter(imageDownloadView, imageDownloadUseCase,
                hareImageUseCase, orderHistoryListUseCase, loginUseCase, basePresenterUseCase)
    }
}
