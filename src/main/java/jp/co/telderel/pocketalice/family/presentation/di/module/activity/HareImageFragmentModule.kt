/*
 * Supplies fragment-scoped bindings for HareImageDownloadDialogFragment: the fragment passed in
 * becomes HareImageContract.View, and HareImagePresenter is built from it plus two use cases. The
 * presenter provider is declared before the view provider. That order does not matter, because
 * Dagger resolves dependencies by type, so the view binding still reaches the presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImagePresenter

@Module
class HareImageFragmentModule(private val fragment: HareImageDownloadDialogFragment) {

    @Provides
    @FragmentScope
    fun provideHareImagePresenter(
        hareImageView: HareImageContract.View,
        hareImageUseCase: HareImageUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): HareImageContract.Presenter {
        return HareImagePresenter(
            hareImageView,
            hareImageUseCase,
            basePresenterUseCase)
    }

    @Provides
    @FragmentScope
    fun provideMainActivity(): HareImageContract.View {
        return fragment
    }
}
