/*
 * Creates StoreNamePrintAddressPresenter objects from four providers: the activity view, a store
 * use case, a name-print use case and a base presenter use case. The providers are captured once,
 * at construction, and are read only when get is called, so the dependencies are resolved per
 * presenter at that moment. newInstance performs the same construction from objects already in
 * hand, without providers.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StoreNamePrintAddressPresenter_Factory implements Factory<StoreNamePrintAddressPresenter> {
  private final Provider<StoreNamePrintAddressContract.View> activityViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NamePrintUseCase> namePrintUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StoreNamePrintAddressPresenter_Factory(
      Provider<StoreNamePrintAddressContract.View> activityViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.activityViewProvider = activityViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.namePrintUseCaseProvider = namePrintUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreNamePrintAddressPresenter get() {
    // Each get call asks all four providers in this order before constructing. A provider that
    // fails stops construction before the presenter exists.
    return new StoreNamePrintAddressPresenter(activityViewProvider.get(), storeUseCaseProvider.get(), namePrintUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  public static StoreNamePrintAddressPresenter_Factory create(
      Provider<StoreNamePrintAddressContract.View> activityViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NamePrintUseCase> namePrintUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreNamePrintAddressPresenter_Factory(activityViewProvider, storeUseCaseProvider, namePrintUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static StoreNamePrintAddressPresenter newInstance(
      StoreNamePrintAddressContract.View activityView,
      StoreUseCase storeUseCase,
      NamePrintUseCase namePrintUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    // Builds the presenter directly from the supplied objects, in the same argument order as get,
    // without consulting any provider.
    return new StoreNamePrintAddressPresenter(activityView, storeUseCase, namePrintUseCase, basePresenterUseCase);
  }
}
