/*
 * Builds a SmileLotteryWebViewContract.Presenter from a view and a BasePresenterUseCase. Each get
 * call pulls both from their providers and passes them to
 * SmileLotteryWebViewModule.provideMainPresenter. The factory holds the module and the two
 * providers from construction, and create is the static route to the same constructor. No result
 * is kept in the factory, so every get calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewContract;

public final class SmileLotteryWebViewModule_ProvideMainPresenterFactory implements Factory<SmileLotteryWebViewContract.Presenter> {
    private final SmileLotteryWebViewModule module;
    /**
     * The view is resolved from this provider at each get instead of once at construction.
     */
    private final Provider<SmileLotteryWebViewContract.View> smileViewProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

    public SmileLotteryWebViewModule_ProvideMainPresenterFactory(SmileLotteryWebViewModule module, Provider<SmileLotteryWebViewContract.View> smileViewProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        this.module = module;
        this.smileViewProvider = smileViewProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    }

    @Override
    public SmileLotteryWebViewContract.Presenter get() {
        // Java evaluates the arguments left to right, so the view is fetched before the use case,
        // and an exception from either provider stops the call before the module runs.
        return provideMainPresenter(module, smileViewProvider.get(), basePresenterUseCaseProvider.get());
    }

    public static SmileLotteryWebViewModule_ProvideMainPresenterFactory create(SmileLotteryWebViewModule module, Provider<SmileLotteryWebViewContract.View> smileViewProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        return new SmileLotteryWebViewModule_ProvideMainPresenterFactory(module, smileViewProvider, basePresenterUseCaseProvider);
    }

    public static SmileLotteryWebViewContract.Presenter provideMainPresenter(SmileLotteryWebViewModule instance, SmileLotteryWebViewContract.View smileView, BasePresenterUseCase basePresenterUseCase) {
        // A null presenter from the module turns into a NullPointerException with this message
        // instead of being returned.
        return Preconditions.checkNotNull(instance.provideMainPresenter(smileView, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
