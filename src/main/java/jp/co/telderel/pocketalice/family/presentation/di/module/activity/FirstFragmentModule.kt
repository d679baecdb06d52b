/*
 * Builds the first fragment's presenter for Dagger. The FirstFragment given to the constructor is
 * exposed as FirstFragmentContract.View and passed, with three use cases, into
 * FirstFragmentPresenter. Neither provider carries a scope annotation, so each injection request
 * runs the provider again and creates a fresh presenter, though every one receives the same
 * fragment.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentPresenter

@Module
class FirstFragmentModule(private val fragment: FirstFragment) {

    @Provides
    fun provideMainActivity(): FirstFragmentContract.View{
        return fragment
    }

    @Provides
    fun provideMainPresenter(
            imageDownloadView : FirstFragmentContract.View,
            imageDownloadUseCase : ImageDownloadUseCase,
            hareImageUseCase : HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase)
            : FirstFragmentContract.Presenter{
        return FirstFragmentPresenter(imageDownloadView, imageDownloadUseCase,
                hareImageUseCase, basePresenterUseCase)
    }
}
