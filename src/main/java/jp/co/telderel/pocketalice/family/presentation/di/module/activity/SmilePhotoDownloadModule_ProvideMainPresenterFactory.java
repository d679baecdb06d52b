/*
 * Builds a SmilePhotoDownloadContract.Presenter from three dependencies: a view, a
 * HareImageUseCase and a BasePresenterUseCase. On each get the factory resolves these from its
 * providers and hands them, in that order, to SmilePhotoDownloadModule.provideMainPresenter. The
 * module and the providers are fixed at construction, and create is a static shortcut to the
 * constructor. The factory stores no presenter, so each get reaches the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract;

public final class SmilePhotoDownloadModule_ProvideMainPresenterFactory implements Factory<SmilePhotoDownloadContract.Presenter> {
    private final SmilePhotoDownloadModule module;
    private final Provider<SmilePhotoDownloadContract.View> viewProvider;
    /**
     * Holds a provider rather than an instance, so the use case is looked up again on every get.
     */
    private final Provider<HareImageUseCase> hareUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

    public SmilePhotoDownloadModule_ProvideMainPresenterFactory(SmilePhotoDownloadModule module, Provider<SmilePhotoDownloadContract.View> viewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.hareUseCaseProvider = hareUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    }

    @Override
    public SmilePhotoDownloadContract.Presenter get() {
        // Arguments are evaluated left to right: view, then hare use case, then base use case. A
        // provider that throws stops the later ones and the module call.
        return provideMainPresenter(module, viewProvider.get(), hareUseCaseProvider.get(), basePresenterUseCaseProvider.get());
    }

    public static SmilePhotoDownloadModule_ProvideMainPresenterFactory create(SmilePhotoDownloadModule module, Provider<SmilePhotoDownloadContract.View> viewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        return new SmilePhotoDownloadModule_ProvideMainPresenterFactory(module, viewProvider, hareUseCaseProvider, basePresenterUseCaseProvider);
    }

    public static SmilePhotoDownloadContract.Presenter provideMainPresenter(SmilePhotoDownloadModule instance, SmilePhotoDownloadContract.View view, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
        // The static form lets a caller pass ready-made dependencies without providers. A null
        // result throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMainPresenter(view, hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
