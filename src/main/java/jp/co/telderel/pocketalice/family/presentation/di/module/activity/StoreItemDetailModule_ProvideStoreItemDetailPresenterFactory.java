/*
 * Builds a StoreItemDetailContract.Presenter for a Dagger object graph from the module and eleven
 * dependency providers. get() resolves each provider in turn, in a fixed order. It hands the
 * values to the static provideStoreItemDetailPresenter, which forwards them to the module's method
 * of the same name. A null result from the module fails fast with a NullPointerException. create
 * builds the factory exactly as the constructor does. The static method lets a caller that already
 * holds the dependencies skip the providers.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract;

public final class StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory
    implements Factory<StoreItemDetailContract.Presenter> {
  /**
   * The module that actually builds the presenter; it is called once per get(), and the same
   * instance is used every time.
   */
  private final StoreItemDetailModule module;

  /**
   * The view provider comes first in every argument list here. Fields are read only inside get(),
   * so the constructor never triggers any provider.
   */
  private final Provider<StoreItemDetailContract.View> storeItemDetailViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<FavoriteListUseCase> favoriteListUseCaseProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  /**
   * Resolved last in get() and passed last to the module, where the static method calls it
   * repository.
   */
  private final Provider<SharedPreferencesRepository> sharedPreferenceProvider;

  public StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory(
      StoreItemDetailModule module,
      Provider<StoreItemDetailContract.View> storeItemDetailViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferenceProvider) {
    // The constructor only assigns references and checks nothing. A null provider fails only when
    // get() dereferences it.
    this.module = module;
    this.storeItemDetailViewProvider = storeItemDetailViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.storeItemDetailUseCaseProvider = storeItemDetailUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.favoriteListUseCaseProvider = favoriteListUseCaseProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  /**
   * Every call re-resolves all eleven providers, left to right, before the module runs. If one
   * provider throws, for example the ninth, favoriteListUseCaseProvider, then the later two are
   * never asked and no presenter is built.
   */
  @Override
  public StoreItemDetailContract.Presenter get() {
    return provideStoreItemDetailPresenter(
        module,
        storeItemDetailViewProvider.get(),
        storeUseCaseProvider.get(),
        storeItemDetailUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        couponUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        privilegeUseCaseProvider.get(),
        favoriteListUseCaseProvider.get(),
        nengaUseCaseProvider.get(),
        sharedPreferenceProvider.get());
  }

  /**
   * Static alternative to the constructor; the argument order matches the constructor's exactly.
   */
  public static StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory create(
      StoreItemDetailModule module,
      Provider<StoreItemDetailContract.View> storeItemDetailViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreItemDetailUseCase> storeItemDetailUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<FavoriteListUseCase> favoriteListUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sharedPreferenceProvider) {
    return new StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory(
        module,
        storeItemDetailViewProvider,
        storeUseCaseProvider,
        storeItemDetailUseCaseProvider,
        systemDataUseCaseProvider,
        couponUseCaseProvider,
        basePresenterUseCaseProvider,
        hareImageUseCaseProvider,
        privilegeUseCaseProvider,
        favoriteListUseCaseProvider,
        nengaUseCaseProvider,
        sharedPreferenceProvider);
  }

  /**
   * The abbreviated parameters follow the same order as get(). For example, the third argument,
   * siduc, must be the StoreItemDetailUseCase, matching storeItemDetailUseCaseProvider's third
   * position in get(). The module method receives them in that same order, from view through
   * repository.
   */
  public static StoreItemDetailContract.Presenter provideStoreItemDetailPresenter(
      StoreItemDetailModule instance,
      StoreItemDetailContract.View view,
      StoreUseCase suc,
      StoreItemDetailUseCase siduc,
      SystemDataUseCase sduc,
      CouponUseCase cuc,
      BasePresenterUseCase bpuc,
      HareImageUseCase hiuc,
      PrivilegeUseCase puc,
      FavoriteListUseCase fluc,
      NengaUseCase nuc,
      SharedPreferencesRepository repository) {
    // A null presenter from the module becomes a NullPointerException with this message, instead
    // of a null being injected.
    return Preconditions.checkNotNull(
        instance.provideStoreItemDetailPresenter(
            view, suc, siduc, sduc, cuc, bpuc, hiuc, puc, fluc, nuc, repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
