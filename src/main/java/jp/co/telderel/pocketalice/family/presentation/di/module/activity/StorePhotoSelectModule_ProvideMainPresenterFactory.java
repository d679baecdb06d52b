/*
 * Supplies the photo-select screen's Presenter. get() resolves eight providers for the use cases
 * and the view, then passes their values and the stored module to the static provideMainPresenter.
 * That method delegates to the module's provideMainPresenter and rejects null. The module and
 * providers, held in final fields, are the only state and nothing is cached between calls. The
 * argument order starts with the invitation use case rather than the view, matching the module
 * method's parameter list.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;

public final class StorePhotoSelectModule_ProvideMainPresenterFactory implements Factory<StorePhotoSelectContract.Presenter> {
    private final StorePhotoSelectModule module;
    private final Provider<InvitationUseCase> invitationUseCaseProvider;
    private final Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider;
    /**
     * Despite its name, this provider supplies a StoreUseCase, which get() passes as the third
     * argument the module method expects.
     */
    private final Provider<StoreUseCase> storePhotoSelectUseCaseProvider;
    private final Provider<HareImageUseCase> hareImageUseCaseProvider;
    private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;
    private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;
    private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;
    private final Provider<PhotoSelectUseCase> photoSelectUseCaseProvider;

    /**
     * Keeps each argument as given; no provider is resolved or checked until get().
     */
    public StorePhotoSelectModule_ProvideMainPresenterFactory(StorePhotoSelectModule module, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider, Provider<StoreUseCase> storePhotoSelectUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider, Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
        this.module = module;
        this.invitationUseCaseProvider = invitationUseCaseProvider;
        this.storePhotoSelectViewProvider = storePhotoSelectViewProvider;
        this.storePhotoSelectUseCaseProvider = storePhotoSelectUseCaseProvider;
        this.hareImageUseCaseProvider = hareImageUseCaseProvider;
        this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
        this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
        this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
        this.photoSelectUseCaseProvider = photoSelectUseCaseProvider;
    }

    @Override
    public StorePhotoSelectContract.Presenter get() {
        // Providers are asked left to right, from invitation first to photo select last. A throw
        // from any of them stops the chain before the later providers and the module are reached.
        // Each call asks every provider again and passes whatever it returns at that moment.
        return provideMainPresenter(module, invitationUseCaseProvider.get(), storePhotoSelectViewProvider.get(), storePhotoSelectUseCaseProvider.get(), hareImageUseCaseProvider.get(), photoHistoryUseCaseProvider.get(), basePresenterUseCaseProvider.get(), myHistoryPhotoUseCaseProvider.get(), photoSelectUseCaseProvider.get());
    }

    /**
     * Static shortcut for the constructor, with the same argument order.
     */
    public static StorePhotoSelectModule_ProvideMainPresenterFactory create(StorePhotoSelectModule module, Provider<InvitationUseCase> invitationUseCaseProvider, Provider<StorePhotoSelectContract.View> storePhotoSelectViewProvider, Provider<StoreUseCase> storePhotoSelectUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider, Provider<PhotoSelectUseCase> photoSelectUseCaseProvider) {
        return new StorePhotoSelectModule_ProvideMainPresenterFactory(module, invitationUseCaseProvider, storePhotoSelectViewProvider, storePhotoSelectUseCaseProvider, hareImageUseCaseProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider, myHistoryPhotoUseCaseProvider, photoSelectUseCaseProvider);
    }

    /**
     * Lets callers that already hold the resolved dependencies build the Presenter without a
     * factory object.
     */
    public static StorePhotoSelectContract.Presenter provideMainPresenter(StorePhotoSelectModule instance, InvitationUseCase invitationUseCase, StorePhotoSelectContract.View storePhotoSelectView, StoreUseCase storePhotoSelectUseCase, HareImageUseCase hareImageUseCase, PhotoHistoryUseCase photoHistoryUseCase, BasePresenterUseCase basePresenterUseCase, MyHistoryPhotoUseCase myHistoryPhotoUseCase, PhotoSelectUseCase photoSelectUseCase) {
        // A null from the module raises a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideMainPresenter(invitationUseCase, storePhotoSelectView, storePhotoSelectUseCase, hareImageUseCase, photoHistoryUseCase, basePresenterUseCase, myHistoryPhotoUseCase, photoSelectUseCase), "Cannot return null from a non-@Nullable @Provides method");
    }
}
