/*
 * Supplies the photo-sort screen's Presenter. get() resolves the view, store, image and
 * base-presenter providers and passes them, with the module, to the static
 * provideStorePhotoSortPresenter. That method delegates to the module and rejects null. Nothing is
 * cached, so each get() repeats the lookups and the module call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortContract;

public final class StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory implements Factory<StorePhotoSortContract.Presenter> {
    private final StorePhotoSortModule module;
    private final Provider<StorePhotoSortContract.View> storePhotoSortViewProvider;
    private final Provider<StoreUseCase> storeUseCaseProvider;
    private final Provider<HareImageUseCase> hareImageUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

    /**
     * Keeps the module and the four providers as passed; none of them is resolved here.
     */
    public StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory(StorePhotoSortModule module, Provider<StorePhotoSortContract.View> storePhotoSortViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        this.module = module;
        this.storePhotoSortViewProvider = storePhotoSortViewProvider;
        this.storeUseCaseProvider = storeUseCaseProvider;
        this.hareImageUseCaseProvider = hareImageUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    }

    @Override
    public StorePhotoSortContract.Presenter get() {
        // Providers are resolved left to right in the module method's parameter order, and an
        // exception from one leaves the later ones unasked.
        return provideStorePhotoSortPresenter(module, storePhotoSortViewProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get());
    }

    public static StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory create(StorePhotoSortModule module, Provider<StorePhotoSortContract.View> storePhotoSortViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
        return new StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory(module, storePhotoSortViewProvider, storeUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider);
    }

    /**
     * Static route for callers that already hold the dependencies. It throws a
     * NullPointerException with the message below if the module returns null.
     */
    public static StorePhotoSortContract.Presenter provideStorePhotoSortPresenter(StorePhotoSortModule instance, StorePhotoSortContract.View storePhotoSortView, StoreUseCase storeUseCase, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase) {
        return Preconditions.checkNotNull(instance.provideStorePhotoSortPresenter(storePhotoSortView, storeUseCase, hareImageUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
