/*
 * Supplies the photo-select top screen's Presenter; this is the widest of these factories, with
 * ten providers alongside the module. get() resolves every provider in order and passes the values
 * to the static provideStorePhotoSelectTopPresenter. That method calls the module method of the
 * same name and turns a null result into a NullPointerException. The factory holds only final
 * references and caches nothing. Each get() runs the whole chain again, so whether the same
 * Presenter instance is reused is decided by the module method, not here.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract;

public final class StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory implements Factory<StorePhotoSelectTopContract.Presenter> {
    /**
     * The module whose provideStorePhotoSelectTopPresenter actually builds the Presenter from the
     * ten resolved values.
     */
    private final StorePhotoSelectTopModule module;
    /**
     * View provider, resolved first in get() and passed as the module method's first argument.
     */
    private final Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider;
    private final Provider<StoreUseCase> storeUseCaseProvider;
    private final Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider;
    private final Provider<HareImageUseCase> hareImageUseCaseProvider;
    private final Provider<KeImageUseCase> keImageUseCaseProvider;
    private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;
    private final Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider;
    private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;
    private final Provider<PhotoSelectUseCase> photoSelectUseCaseProvider;

    /**
     * Stores all eleven arguments unchanged. There is no null check, so a missing provider shows
     * up as a NullPointerException only when get() dereferences it.
     */
    public StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory(StorePhotoSelectTopModule module, Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<KeImageUseCase> keImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider, Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
        this.module = module;
        this.storePhotoSelectTopViewProvider = storePhotoSelectTopViewProvider;
        this.storeUseCaseProvider = storeUseCaseProvider;
        this.registerCartModelUseCaseProvider = registerCartModelUseCaseProvider;
        this.hareImageUseCaseProvider = hareImageUseCaseProvider;
        this.keImageUseCaseProvider = keImageUseCaseProvider;
        this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
        this.storePhotoSelectTopUseCaseProvider = storePhotoSelectTopUseCaseProvider;
        this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
        this.photoSelectUseCaseProvider = photoSelectUseCaseProvider;
    }

    @Override
    public StorePhotoSelectTopContract.Presenter get() {
        // Arguments are evaluated left to right, from the view to photo select. If any provider
        // throws, the remaining providers are skipped and no Presenter is built. Each call asks
        // every provider again and forwards whatever it returns at that moment.
        return provideStorePhotoSelectTopPresenter(module, storePhotoSelectTopViewProvider.get(), storeUseCaseProvider.get(), registerCartModelUseCaseProvider.get(), hareImageUseCaseProvider.get(), keImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), basePresenterUseCaseProvider.get(), storePhotoSelectTopUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get(), photoSelectUseCaseProvider.get());
    }

    /**
     * Static shortcut, equivalent to calling the constructor with the same eleven arguments.
     */
    public static StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory create(StorePhotoSelectTopModule module, Provider<StorePhotoSelectTopContract.View> storePhotoSelectTopViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<KeImageUseCase> keImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<StorePhotoSelectTopUseCase> storePhotoSelectTopUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider, Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
        return new StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory(module, storePhotoSelectTopViewProvider, storeUseCaseProvider, registerCartModelUseCaseProvider, hareImageUseCaseProvider, keImageUseCaseProvider, imageMergeUseCaseProvider, basePresenterUseCaseProvider, storePhotoSelectTopUseCaseProvider, storePurchaseConfirmUseCaseProvider, photoSelectUseCaseProvider);
    }

    /**
     * Entry point for callers that hold the resolved dependencies. The ten values go to the module
     * in the order received.
     */
    public static StorePhotoSelectTopContract.Presenter provideStorePhotoSelectTopPresenter(StorePhotoSelectTopModule instance, StorePhotoSelectTopContract.View storePhotoSelectTopView, StoreUseCase storeUseCase, RegisterCartModelUseCase registerCartModelUseCase, HareImageUseCase hareImageUseCase, KeImageUseCase keImageUseCase, ImageMergeUseCase imageMergeUseCase, BasePresenterUseCase basePresenterUseCase, StorePhotoSelectTopUseCase storePhotoSelectTopUseCase, StorePurchaseConfirmUseCase storePurchaseConfirmUseCase, PhotoSelectUseCase photoSelectUseCase) {
        // checkNotNull passes a non-null result through and otherwise throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideStorePhotoSelectTopPresenter(storePhotoSelectTopView, storeUseCase, registerCartModelUseCase, hareImageUseCase, keImageUseCase, imageMergeUseCase, basePresenterUseCase, storePhotoSelectTopUseCase, storePurchaseConfirmUseCase, photoSelectUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
