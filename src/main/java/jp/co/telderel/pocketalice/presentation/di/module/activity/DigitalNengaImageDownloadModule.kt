/*
 * Supplies the fragment-scoped bindings for the nenga image download screen. The fragment passed
 * in at construction serves as the contract View, and the Presenter is built from that View plus
 * three use cases resolved outside this module.
 */
package jp.co.telderel.pocketalice.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.FragmentScope
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadPresenter

@Module
class DigitalNengaImageDownloadModule(private val fragment: DigitalNengaImageDownloadFragment) {

    @Provides
    @FragmentScope
    fun provideMainActivity(): DigitalNengaImageDownloadContract.View = fragment

    @Provides
    @FragmentScope
    fun provideMainPresenter(
        imageDownloadView: DigitalNengaImageDownloadContract.View,
        imageDownloadUseCase: ImageDownloadUseCase,
        digitalNengaImageDownloadUseCase: DigitalNengaImageDownloadUseCase,
        basePresenterUseCase: BasePresenterUseCase
    ): DigitalNengaImageDownloadContract.Presenter = DigitalNengaImageDownloadPresenter(imageDownloadView, imageDownloadUseCase, digitalNengaImageDownloadUseCase, basePresenterUseCase)
}
