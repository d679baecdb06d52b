/*
 * Builds a StoreConfirmMyPhotoHistoryContract.Presenter from the screen's view, a
 * BasePresenterUseCase, a MyHistoryPhotoUseCase and a PrivilegeUseCase. The factory holds the
 * module and one Provider per dependency. get() resolves the providers and passes their values to
 * the module's provideStoreTopPresenter, whose result must not be null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryContract;

public final class StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory implements Factory<StoreConfirmMyPhotoHistoryContract.Presenter> {
  private final StoreConfirmMyPhotoHistoryModule module;

  /**
   * Despite its name, this field supplies a StoreConfirmMyPhotoHistoryContract.View; it is the
   * first argument handed to the module.
   */
  private final Provider<StoreConfirmMyPhotoHistoryContract.View> storeTopViewProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  /**
   * Only stores the five arguments; no provider is consulted until get().
   */
  public StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory(
      StoreConfirmMyPhotoHistoryModule module,
      Provider<StoreConfirmMyPhotoHistoryContract.View> storeTopViewProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider) {
    this.module = module;
    this.storeTopViewProvider = storeTopViewProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
  }

  @Override
  public StoreConfirmMyPhotoHistoryContract.Presenter get() {
    // Every call resolves the four Providers again, left to right, view first and PrivilegeUseCase
    // last. It holds no cached presenter, so reuse depends on the providers and the module, not on
    // this class.
    return provideStoreTopPresenter(module, storeTopViewProvider.get(), basePresenterUseCaseProvider.get(), myHistoryPhotoUseCaseProvider.get(), privilegeUseCaseProvider.get());
  }

  /**
   * Static creator that takes the constructor's arguments in the same order.
   */
  public static StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory create(StoreConfirmMyPhotoHistoryModule module, Provider<StoreConfirmMyPhotoHistoryContract.View> storeTopViewProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider, Provider<PrivilegeUseCase> privilegeUseCaseProvider) {
    return new StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory(module, storeTopViewProvider, basePresenterUseCaseProvider, myHistoryPhotoUseCaseProvider, privilegeUseCaseProvider);
  }

  public static StoreConfirmMyPhotoHistoryContract.Presenter provideStoreTopPresenter(StoreConfirmMyPhotoHistoryModule instance, StoreConfirmMyPhotoHistoryContract.View storeTopView, BasePresenterUseCase basePresenterUseCase, MyHistoryPhotoUseCase myHistoryPhotoUseCase, PrivilegeUseCase privilegeUseCase) {
    // A null return from the module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStoreTopPresenter(storeTopView, basePresenterUseCase, myHistoryPhotoUseCase, privilegeUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
