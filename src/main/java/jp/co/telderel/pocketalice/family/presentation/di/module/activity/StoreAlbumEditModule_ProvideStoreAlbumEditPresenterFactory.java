/*
 * Builds a StorePhotoAlbumEditContract.Presenter from seven dependencies: a view, a StoreUseCase,
 * a HareImageUseCase, a RegisterCartModelUseCase, a BasePresenterUseCase, a
 * StorePhotoAlbumEditUseCase and an ImageMergeUseCase. Each get resolves all seven providers and
 * passes the values, in that order, to StoreAlbumEditModule.provideStoreAlbumEditPresenter. The
 * module and providers are fixed at construction, and create calls the same constructor. The
 * factory keeps no presenter between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditContract;

public final class StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory implements Factory<StorePhotoAlbumEditContract.Presenter> {
    private final StoreAlbumEditModule module;
    private final Provider<StorePhotoAlbumEditContract.View> storeAlbumEditViewProvider;
    /**
     * Despite its name, storeAlbumEditUseCaseProvider is typed Provider<StoreUseCase> and feeds
     * the second argument, storeUseCase. The StorePhotoAlbumEditUseCase comes from
     * storePhotoAlbumEditUseCaseProvider instead.
     */
    private final Provider<StoreUseCase> storeAlbumEditUseCaseProvider;
    private final Provider<HareImageUseCase> hareImageUseCaseProvider;
    private final Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;
    /**
     * Its value goes in sixth, after the BasePresenterUseCase and not next to the StoreUseCase;
     * the constructor, create and get all use this position.
     */
    private final Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider;
    private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

    /**
     * Parameters are matched by position. All seven provider types differ, so passing one in the
     * wrong slot would fail to compile.
     */
    public StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory(StoreAlbumEditModule module, Provider<StorePhotoAlbumEditContract.View> storeAlbumEditViewProvider, Provider<StoreUseCase> storeAlbumEditUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
        this.module = module;
        this.storeAlbumEditViewProvider = storeAlbumEditViewProvider;
        this.storeAlbumEditUseCaseProvider = storeAlbumEditUseCaseProvider;
        this.hareImageUseCaseProvider = hareImageUseCaseProvider;
        this.registerCartModelUseCaseProvider = registerCartModelUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
        this.storePhotoAlbumEditUseCaseProvider = storePhotoAlbumEditUseCaseProvider;
        this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    }

    @Override
    public StorePhotoAlbumEditContract.Presenter get() {
        // Resolution runs left to right from view to ImageMergeUseCase. If a provider throws, the
        // ones after it are skipped and the module is not called.
        return provideStoreAlbumEditPresenter(module, storeAlbumEditViewProvider.get(), storeAlbumEditUseCaseProvider.get(), hareImageUseCaseProvider.get(), registerCartModelUseCaseProvider.get(), basePresenterUseCaseProvider.get(), storePhotoAlbumEditUseCaseProvider.get(), imageMergeUseCaseProvider.get());
    }

    public static StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory create(StoreAlbumEditModule module, Provider<StorePhotoAlbumEditContract.View> storeAlbumEditViewProvider, Provider<StoreUseCase> storeAlbumEditUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<RegisterCartModelUseCase> registerCartModelUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<StorePhotoAlbumEditUseCase> storePhotoAlbumEditUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
        return new StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory(module, storeAlbumEditViewProvider, storeAlbumEditUseCaseProvider, hareImageUseCaseProvider, registerCartModelUseCaseProvider, basePresenterUseCaseProvider, storePhotoAlbumEditUseCaseProvider, imageMergeUseCaseProvider);
    }

    /**
     * In this signature storeAlbumEditUseCase is the StorePhotoAlbumEditUseCase, forwarded sixth,
     * while storeUseCase is the StoreUseCase, forwarded second.
     */
    public static StorePhotoAlbumEditContract.Presenter provideStoreAlbumEditPresenter(StoreAlbumEditModule instance, StorePhotoAlbumEditContract.View storeAlbumEditView, StoreUseCase storeUseCase, HareImageUseCase hareImageUseCase, RegisterCartModelUseCase registerCartModelUseCase, BasePresenterUseCase basePresenterUseCase, StorePhotoAlbumEditUseCase storeAlbumEditUseCase, ImageMergeUseCase imageMergeUseCase) {
        // A null presenter from the module raises a NullPointerException with this message, so get
        // never returns null.
        return Preconditions.checkNotNull(instance.provideStoreAlbumEditPresenter(storeAlbumEditView, storeUseCase, hareImageUseCase, registerCartModelUseCase, basePresenterUseCase, storeAlbumEditUseCase, imageMergeUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
