/*
 * Builds StoreInputNamePresenter objects from seven providers: one for the view, and six for the
 * use cases and the in-memory repository. The constructor or create captures the providers once.
 * Each get call then asks all seven for a value and passes the values to the presenter constructor
 * in a fixed order. newInstance does the same construction with values the caller already holds.
 * The factory keeps no presenter of its own, so every get returns a new presenter.
 */
package jp.co.telderel.pocketalice.family.presentation.store_edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StoreInputNamePresenter_Factory implements Factory<StoreInputNamePresenter> {
  /**
   * Supplies the view the presenter will drive. Its declared type is StoreInputNameContract.View.
   */
  private final Provider<StoreInputNameContract.View> namePlateViewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider;

  /**
   * Only stores the providers and calls none of them until get runs. A provider that cannot yet
   * produce a value therefore causes no error at this point.
   */
  public StoreInputNamePresenter_Factory(
      Provider<StoreInputNameContract.View> namePlateViewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    this.namePlateViewProvider = namePlateViewProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.japaneseCalenderUseCaseProvider = japaneseCalenderUseCaseProvider;
  }

  @Override
  public StoreInputNamePresenter get() {
    // Each provider is called once per get, left to right in this argument order. If the presenter
    // constructor's parameters are reordered, these arguments must follow the new order.
    return new StoreInputNamePresenter(
        namePlateViewProvider.get(),
        storeEditUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        japaneseCalenderUseCaseProvider.get());
  }

  /**
   * Static entry point with the same result as the public constructor. The same seven providers,
   * in the same order, are needed.
   */
  public static StoreInputNamePresenter_Factory create(
      Provider<StoreInputNameContract.View> namePlateViewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    return new StoreInputNamePresenter_Factory(
        namePlateViewProvider,
        storeEditUseCaseProvider,
        storeUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        loginUseCaseProvider,
        basePresenterUseCaseProvider,
        japaneseCalenderUseCaseProvider);
  }

  /** Proxies {@link StoreInputNamePresenter#StoreInputNamePresenter} */
  public static StoreInputNamePresenter newInstance(StoreInputNameContract.View namePlateView,
      StoreEditUseCase storeEditUseCase,
      StoreUseCase storeUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository,
      LoginUseCase loginUseCase,
      BasePresenterUseCase basePresenterUseCase,
      JapaneseCalenderUseCase japaneseCalenderUseCase) {
    // Takes ready instances instead of providers, so nothing is looked up and no provider is
    // touched. Nothing here checks for null; any value passed goes straight to the constructor.
    return new StoreInputNamePresenter(namePlateView, storeEditUseCase, storeUseCase, appMemoryCachedRepository, loginUseCase, basePresenterUseCase, japaneseCalenderUseCase);
  }
}
