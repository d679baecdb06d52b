/*
 * Builds a StoreNamePlateContract.Presenter for a Dagger object graph from the module and seven
 * dependency providers. get() resolves each provider in order and passes the values to the static
 * provideMainPresenter. That method delegates to the module's provideMainPresenter and rejects a
 * null result. create produces the same factory as the constructor. The static method can be
 * called alone when the dependencies are already resolved.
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
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateContract;

public final class StoreNamePlateModule_ProvideMainPresenterFactory
    implements Factory<StoreNamePlateContract.Presenter> {
  /**
   * The presenter is built by this module's provideMainPresenter, called on the same instance at
   * every get().
   */
  private final StoreNamePlateModule module;

  /**
   * The providers are stored unresolved; none is called until get() runs.
   */
  private final Provider<StoreNamePlateContract.View> viewProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider;

  public StoreNamePlateModule_ProvideMainPresenterFactory(
      StoreNamePlateModule module,
      Provider<StoreNamePlateContract.View> viewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    // References are stored as given with no null checks. A null module or provider fails only
    // when get() uses it, with a NullPointerException.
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
   * Every call asks each provider again, left to right in argument order, before the module runs.
   * If one provider throws, for example loginUseCaseProvider, then the two after it are not asked
   * and no presenter is produced.
   */
  @Override
  public StoreNamePlateContract.Presenter get() {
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
   * Static alternative to the constructor, with the same arguments in the same order.
   */
  public static StoreNamePlateModule_ProvideMainPresenterFactory create(
      StoreNamePlateModule module,
      Provider<StoreNamePlateContract.View> viewProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<JapaneseCalenderUseCase> japaneseCalenderUseCaseProvider) {
    return new StoreNamePlateModule_ProvideMainPresenterFactory(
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
   * Its arguments map one to one onto the module method's parameters, from view through jcuc, in
   * the order get() supplies them.
   */
  public static StoreNamePlateContract.Presenter provideMainPresenter(
      StoreNamePlateModule instance,
      StoreNamePlateContract.View view,
      StoreEditUseCase seuc,
      StoreUseCase suc,
      AppMemoryCachedRepository repository,
      LoginUseCase luc,
      BasePresenterUseCase bpuc,
      JapaneseCalenderUseCase jcuc) {
    // A null result from the module throws a NullPointerException with this message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideMainPresenter(view, seuc, suc, repository, luc, bpuc, jcuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
