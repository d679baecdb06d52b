/*
 * Builds StoreInputPatternPresenter objects from seven providers: one for the view, and six for
 * the use cases and the in-memory repository. The constructor or create stores the providers. Each
 * get asks every provider for one value and hands the values to the presenter constructor in a
 * fixed order. newInstance performs the same construction from values supplied directly. No
 * presenter is kept by the factory, so every get returns a new presenter.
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

public final class StoreInputPatternPresenter_Factory
    implements Factory<StoreInputPatternPresenter> {
  /**
   * Supplies the view the presenter will drive. Its declared type is
   * StoreInputPatternContract.View.
   */
  private final Provider<StoreInputPatternContract.View> namePlateViewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalendarUseCaseProvider;

  /**
   * Stores the providers without calling them. Any failure to produce a value shows up only when
   * get runs.
   */
  public StoreInputPatternPresenter_Factory(
      Provider<StoreInputPatternContract.View> namePlateViewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalendarUseCaseProvider) {
    this.namePlateViewProvider = namePlateViewProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.japaneseCalendarUseCaseProvider = japaneseCalendarUseCaseProvider;
  }

  @Override
  public StoreInputPatternPresenter get() {
    // Each provider is called once per get, in this argument order. These arguments must track the
    // presenter constructor's parameter order if that changes.
    return new StoreInputPatternPresenter(
        namePlateViewProvider.get(),
        storeEditUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        japaneseCalendarUseCaseProvider.get());
  }

  /**
   * Static entry point equal to the public constructor. It takes the same seven providers in the
   * same order.
   */
  public static StoreInputPatternPresenter_Factory create(
      Provider<StoreInputPatternContract.View> namePlateViewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalendarUseCaseProvider) {
    return new StoreInputPatternPresenter_Factory(
        namePlateViewProvider,
        storeEditUseCaseProvider,
        storeUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        loginUseCaseProvider,
        basePresenterUseCaseProvider,
        japaneseCalendarUseCaseProvider);
  }

  /** Proxies {@link StoreInputPatternPresenter#StoreInputPatternPresenter} */
  public static StoreInputPatternPresenter newInstance(StoreInputPatternContract.View namePlateView,
      StoreEditUseCase storeEditUseCase,
      StoreUseCase storeUseCase,
      AppMemoryCachedRepository appMemoryCachedRepository,
      LoginUseCase loginUseCase,
      BasePresenterUseCase basePresenterUseCase,
      JapaneseCalenderUseCase japaneseCalendarUseCase) {
    // Uses already built instances, so no provider is consulted. Nothing here checks for null;
    // whatever is passed goes straight to the constructor.
    return new StoreInputPatternPresenter(namePlateView, storeEditUseCase, storeUseCase, appMemoryCachedRepository, loginUseCase, basePresenterUseCase, japaneseCalendarUseCase);
  }
}
