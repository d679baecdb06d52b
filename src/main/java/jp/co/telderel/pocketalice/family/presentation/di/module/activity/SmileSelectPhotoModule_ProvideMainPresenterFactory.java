/*
 * Builds a SmileSelectPhotoContract.Presenter from seven dependencies: the view, four use cases
 * (HareImage, PhotoDownloadOrder, PhotoHistory and ShopPrivilege), an AppMemoryCachedRepository
 * and a BasePresenterUseCase. Each get resolves every provider and passes the values, in field
 * order, to SmileSelectPhotoModule.provideMainPresenter. The module and providers are fixed at
 * construction, and create calls the same constructor. The factory keeps nothing between calls, so
 * a second get resolves all seven providers and calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoContract;

public final class SmileSelectPhotoModule_ProvideMainPresenterFactory implements Factory<SmileSelectPhotoContract.Presenter> {
    private final SmileSelectPhotoModule module;
    /**
     * The seven provider fields are listed in the order their values reach the module, and get,
     * create and provideMainPresenter all rely on that order.
     */
    private final Provider<SmileSelectPhotoContract.View> viewProvider;
    private final Provider<HareImageUseCase> hareUseCaseProvider;
    private final Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider;
    private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;
    private final Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider;
    /**
     * The repository comes through a provider like the use cases, so it is looked up on each get
     * and not held directly.
     */
    private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

    /**
     * Parameters are matched by position; swapping two providers of the same type here or in
     * create would compile but feed the wrong dependency.
     */
    public SmileSelectPhotoModule_ProvideMainPresenterFactory(SmileSelectPhotoModule module, Provider<SmileSelectPhotoContract.View> viewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.hareUseCaseProvider = hareUseCaseProvider;
        this.photoDownloadOrderUseCaseProvider = photoDownloadOrderUseCaseProvider;
        this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
        this.shopPrivilegeUseCaseProvider = shopPrivilegeUseCaseProvider;
        this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    }

    @Override
    public SmileSelectPhotoContract.Presenter get() {
        // Resolution runs left to right from view to base use case, so when one provider throws,
        // the providers after it are never called and no presenter is built.
        return provideMainPresenter(module, viewProvider.get(), hareUseCaseProvider.get(), photoDownloadOrderUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), shopPrivilegeUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get(), basePresenterUseCaseProvider.get());
    }

    public static SmileSelectPhotoModule_ProvideMainPresenterFactory create(SmileSelectPhotoModule module, Provider<SmileSelectPhotoContract.View> viewProvider, Provider<HareImageUseCase> hareUseCaseProvider, Provider<PhotoDownloadOrderUseCase> photoDownloadOrderUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<ShopPrivilegeUseCase> shopPrivilegeUseCaseProvider, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        return new SmileSelectPhotoModule_ProvideMainPresenterFactory(module, viewProvider, hareUseCaseProvider, photoDownloadOrderUseCaseProvider, photoHistoryUseCaseProvider, shopPrivilegeUseCaseProvider, appMemoryCachedRepositoryProvider, basePresenterUseCaseProvider);
    }

    /**
     * Callers can pass ready instances here without providers; the arguments are forwarded to the
     * module in the same order.
     */
    public static SmileSelectPhotoContract.Presenter provideMainPresenter(SmileSelectPhotoModule instance, SmileSelectPhotoContract.View view, HareImageUseCase hareImageUseCase, PhotoDownloadOrderUseCase photoDownloadOrderUseCase, PhotoHistoryUseCase photoHistoryUseCase, ShopPrivilegeUseCase shopPrivilegeUseCase, AppMemoryCachedRepository appMemoryCachedRepository, BasePresenterUseCase basePresenterUseCase) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so get never yields a null presenter.
        return Preconditions.checkNotNull(instance.provideMainPresenter(view, hareImageUseCase, photoDownloadOrderUseCase, photoHistoryUseCase, shopPrivilegeUseCase, appMemoryCachedRepository, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
