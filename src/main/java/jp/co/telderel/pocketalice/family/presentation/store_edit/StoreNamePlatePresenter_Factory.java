/*
 * Builds StoreNamePlatePresenter objects from seven providers: one for the view, and six for the
 * use cases and the in-memory repository. The constructor or create keeps the providers. Each get
 * asks all seven for a value and passes the values to the presenter constructor in a fixed order.
 * newInstance builds the same presenter from values the caller already has. The factory holds no
 * presenter, so each get returns a new one.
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

public final class StoreNamePlatePresenter_Factory
    implements Factory<StoreNamePlatePresenter> {
  /**
   * Supplies the view the presenter will drive. Its declared type is StoreNamePlateContract.View.
   */
  private final Provider<StoreNamePlateContract.View> namePlateViewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider;

  /**
   * Only records the providers; none is called here. A provider that cannot yet produce a value
   * fails only once get runs.
   */
  public StoreNamePlatePresenter_Factory(
      Provider<StoreNamePlateContract.View> namePlateViewProvider,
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
  public StoreNamePlatePresenter get() {
    // Each provider is called once per get, left to right in this argument order. If the presenter
    // constructor's parameters are reordered, this order must change to match.
    return new StoreNamePlatePresenter(
        namePlateViewProvider.get(),
        storeEditUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        japaneseCalenderUseCaseProvider.get());
  }

  /**
   * Static entry point giving the same factory as the public constructor. The same seven providers
   * in the same order are required.
   */
  public static StoreNamePlatePresenter_Factory create(
      Provider<StoreNamePlateContract.View> namePlateViewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    return new StoreNamePlatePresenter_Factory(
        namePlateViewProvider,
        storeEditUseCaseProvider,
        storeUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        loginUseCaseProvider,
        basePresenterUseCaseProvider,
        japaneseCalenderUseCaseProvider);
  }

  /** Proxies {@link StoreNamePlatePresenter#StoreNamePlatePresenter} */
  public static StoreNamePlatePresenter newInstance(StoreNamePlateContract.View namePlateView,
      StoreEditUseCase storeEditUseCase,
      StoreUseCase storeUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository,
      LoginUseCase loginUseCase,
      BasePresenterUseCase basePresenterUseCase,
      JapaneseCalenderUseCase japaneseCalenderUseCase) {
    // Works from ready instances rather than providers, so nothing is looked up. Nothing here
    // checks for null; any value given reaches the constructor as is.
    return new StoreNamePlatePresenter(namePlateView, storeEditUseCase, storeUseCase, appMemoryCachedRepository, loginUseCase, basePresenterUseCase, japaneseCalenderUseCase);
  }
}
