/*
 * Builds a StoreInputNameContract.Presenter from the screen's view, four use cases, an
 * AppMemoryCachedRepository and a JapaneseCalenderUseCase. Each input is held as a Provider and
 * resolved at get() time. The values are then passed, with the module, to
 * StoreInputNameModule.provideMainPresenter, whose result must not be null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameContract;

public final class StoreInputNameModule_ProvideMainPresenterFactory implements Factory<StoreInputNameContract.Presenter> {
  private final StoreInputNameModule module;

  private final Provider<StoreInputNameContract.View> viewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  /**
   * Unlike the other inputs, this is a repository type, not a use case; it is resolved through its
   * Provider and passed to the module like the rest.
   */
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider;

  /**
   * Only stores the eight arguments in final fields; no dependency is resolved here.
   */
  public StoreInputNameModule_ProvideMainPresenterFactory(StoreInputNameModule module, Provider<StoreInputNameContract.View> viewProvider, Provider<StoreEditUseCase> storeEditUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.japaneseCalenderUseCaseProvider = japaneseCalenderUseCaseProvider;
  }

  @Override
  public StoreInputNameContract.Presenter get() {
    // Resolves the seven Providers left to right, from the view to JapaneseCalenderUseCase, on
    // every call. If one provider throws, the later ones are not asked. This class keeps no
    // presenter between calls.
    return provideMainPresenter(module, viewProvider.get(), storeEditUseCaseProvider.get(), storeUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get(), loginUseCaseProvider.get(), basePresenterUseCaseProvider.get(), japaneseCalenderUseCaseProvider.get());
  }

  /**
   * Static creator with the same eight arguments, in the same order, as the constructor.
   */
  public static StoreInputNameModule_ProvideMainPresenterFactory create(StoreInputNameModule module, Provider<StoreInputNameContract.View> viewProvider, Provider<StoreEditUseCase> storeEditUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    return new StoreInputNameModule_ProvideMainPresenterFactory(module, viewProvider, storeEditUseCaseProvider, storeUseCaseProvider, appMemoryCachedRepositoryProvider, loginUseCaseProvider, basePresenterUseCaseProvider, japaneseCalenderUseCaseProvider);
  }

  /**
   * The parameter order matches the module's provideMainPresenter. Adding or removing a dependency
   * means changing this signature, create, the constructor, the fields and get() together.
   */
  public static StoreInputNameContract.Presenter provideMainPresenter(StoreInputNameModule instance, StoreInputNameContract.View view, StoreEditUseCase storeEditUseCase, StoreUseCase storeUseCase, AppMemoryCachedRepository appMemoryCachedRepository, LoginUseCase loginUseCase, BasePresenterUseCase basePresenterUseCase, JapaneseCalenderUseCase japaneseCalenderUseCase) {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMainPresenter(view, storeEditUseCase, storeUseCase, appMemoryCachedRepository, loginUseCase, basePresenterUseCase, japaneseCalenderUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
