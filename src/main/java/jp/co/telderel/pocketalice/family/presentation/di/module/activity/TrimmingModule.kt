/*
 * Dagger module that supplies the trimming screen's presenter and view bindings, each kept once
 * per component carrying @ActivityScope. The activity handed to the constructor is returned as the
 * View. Dagger feeds that same binding into the presenter provider, so the presenter talks to the
 * activity this module was built with.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingContract
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingPresenter

/**
 * Androidのライブラリを使用しないUI関連のクラス
 * (DataやDomainのRepositoryが必要なクラス)を生成する
 *
 */
@Module
class TrimmingModule(private val activity: TrimmingActivity) {

    /**
     * Dagger resolves every parameter from other bindings; the view argument comes from
     * provideMainActivity below.
     */
    @Provides
    @ActivityScope
    fun provideTrimmingPresenter(view: TrimmingContract.View, trimmingUseCase: TrimmingUseCase,
                                 hareUseCase: HareImageUseCase,keImageUseCase: KeImageUseCase,
                                 appMemoryCachedRepository: AppMemoryCachedRepository,
                                 basePresenterUseCase: BasePresenterUseCase): TrimmingContract.Presenter {
        return TrimmingPresenter(view, trimmingUseCase, hareUseCase, keImageUseCase,
                appMemoryCachedRepository, basePresenterUseCase)
    }

    /**
     * Exposes the constructor's activity under its contract type, so the presenter depends only on
     * TrimmingContract.View.
     */
    @Provides
    @ActivityScope
    fun provideMainActivity(): TrimmingContract.View {
        return activity
    }
}
