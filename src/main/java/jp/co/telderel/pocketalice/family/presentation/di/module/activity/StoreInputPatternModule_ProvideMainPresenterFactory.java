/*
 * Builds a StoreInputPatternContract.Presenter for a Dagger object graph. An instance holds the
 * module plus one Provider per dependency. Each get() call pulls a value from every provider and
 * passes them to the static provideMainPresenter. That method delegates to the module's own
 * provideMainPresenter and rejects a null result. create wires things the same way as the
 * constructor. The static provide method can also be called on its own when the dependency values
 * are already resolved.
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
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternContract;

public final class StoreInputPatternModule_ProvideMainPresenterFactory
    implements Factory<StoreInputPatternContract.Presenter> {
  /**
   * The module whose provideMainPresenter actually constructs the presenter; every get() call goes
   * to this same module instance.
   */
  private final StoreInputPatternModule module;

  /**
   * One provider per presenter dependency; nothing is fetched when the factory is built, only when
   * get() runs.
   */
  private final Provider<StoreInputPatternContract.View> viewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider;

  public StoreInputPatternModule_ProvideMainPresenterFactory(
      StoreInputPatternModule module,
      Provider<StoreInputPatternContract.View> viewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    // The constructor only stores references and does no null checks. A null module or provider
    // shows up later, as a NullPointerException thrown from get().
    this.module = module;
    this.viewProvider = viewProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.japaneseCalenderUseCaseProvider = japaneseCalenderUseCaseProvider;
  }

  /**
   * Each call asks every provider again, left to right in argument order. Whether the presenter
   * shares a dependency with other objects therefore depends on how that provider is scoped. If
   * any provider throws, the module method is never reached.
   */
  @Override
  public StoreInputPatternContract.Presenter get() {
    return provideMainPresenter(
        module,
        viewProvider.get(),
        storeEditUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        loginUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        japaneseCalenderUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static StoreInputPatternModule_ProvideMainPresenterFactory create(
      StoreInputPatternModule module,
      Provider<StoreInputPatternContract.View> viewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    return new StoreInputPatternModule_ProvideMainPresenterFactory(
        module,
        viewProvider,
        storeEditUseCaseProvider,
        storeUseCaseProvider,
        appMemoryCachedRepositoryProvider,
        loginUseCaseProvider,
        basePresenterUseCaseProvider,
        japaneseCalenderUseCaseProvider);
  }

  /**
   * Callable without a factory instance when the dependencies are already resolved. Its arguments
   * line up one to one with the module method's parameters, from view through jcuc.
   */
  public static StoreInputPatternContract.Presenter provideMainPresenter(
      StoreInputPatternModule instance,
      StoreInputPatternContract.View view,
      StoreEditUseCase seuc,
      StoreUseCase suc,
      AppMemoryCachedRepository repository,
      LoginUseCase luc,
      BasePresenterUseCase bpuc,
      JapaneseCalenderUseCase jcuc) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        instance.provideMainPresenter(view, seuc, suc, repository, luc, bpuc, jcuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
