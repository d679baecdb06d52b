/*
 * Supplies the multi-select photo screen's Presenter. The constructor or create stores the module
 * and seven providers, and nothing is built yet. get() asks each provider for its value and hands
 * all of them to the static provideStorePhotoMultiSelectPresenter, which calls the module's method
 * of the same name and rejects a null result. The final fields are the only state and nothing is
 * cached, so every get() repeats the provider lookups and the module call.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract;

public final class StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory implements Factory<StorePhotoMultiSelectContract.Presenter> {
    /**
     * The module whose provideStorePhotoMultiSelectPresenter builds the Presenter. It is not
     * null-checked here, so a null module fails only when get() runs.
     */
    private final StorePhotoMultiSelectModule module;
    private final Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider;
    private final Provider<StoreUseCase> storeUseCaseProvider;
    private final Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider;
    private final Provider<HareImageUseCase> hareImageUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;
    private final Provider<InvitationUseCase> invitationUseCaseProvider;
    private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

    /**
     * Stores the module and providers as given, without resolving or checking them, so nothing is
     * built until get() is called.
     */
    public StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory(StorePhotoMultiSelectModule module, Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
        this.module = module;
        this.storePhotoMultiSelectViewProvider = storePhotoMultiSelectViewProvider;
        this.storeUseCaseProvider = storeUseCaseProvider;
        this.storePhotoSelectMultiUseCaseProvider = storePhotoSelectMultiUseCaseProvider;
        this.hareImageUseCaseProvider = hareImageUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
        this.invitationUseCaseProvider = invitationUseCaseProvider;
        this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    }

    @Override
    public StorePhotoMultiSelectContract.Presenter get() {
        // Java evaluates arguments left to right, so the providers are asked in declaration order,
        // from the view first to image merge last. If one throws, the later providers are never
        // asked and the module is never called.
        return provideStorePhotoMultiSelectPresenter(module, storePhotoMultiSelectViewProvider.get(), storeUseCaseProvider.get(), storePhotoSelectMultiUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get(), invitationUseCaseProvider.get(), imageMergeUseCaseProvider.get());
    }

    /**
     * Static shortcut for the constructor, taking the same arguments in the same order.
     */
    public static StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory create(StorePhotoMultiSelectModule module, Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
        return new StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory(module, storePhotoMultiSelectViewProvider, storeUseCaseProvider, storePhotoSelectMultiUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider, invitationUseCaseProvider, imageMergeUseCaseProvider);
    }

    /**
     * Can be called without a factory instance when the dependencies are already at hand. The
     * values go to the module in the order received.
     */
    public static StorePhotoMultiSelectContract.Presenter provideStorePhotoMultiSelectPresenter(StorePhotoMultiSelectModule instance, StorePhotoMultiSelectContract.View storePhotoMultiSelectView, StoreUseCase storeUseCase, StorePhotoSelectMultiUseCase storePhotoSelectMultiUseCase, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase, InvitationUseCase invitationUseCase, ImageMergeUseCase imageMergeUseCase) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null, so get() never yields null.
        return Preconditions.checkNotNull(instance.provideStorePhotoMultiSelectPresenter(storePhotoMultiSelectView, storeUseCase, storePhotoSelectMultiUseCase, hareImageUseCase, basePresenterUseCase, invitationUseCase, imageMergeUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
