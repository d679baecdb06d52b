/*
 * Builds LoginUseCaseImpl objects for Dagger's dependency graph. It holds one
 * javax.inject.Provider per constructor dependency and resolves them only when an instance is
 * requested. The constructor and the static create method only store the thirteen providers. get()
 * then asks each provider for a value in field order and hands the results to newInstance, which
 * calls the LoginUseCaseImpl constructor positionally. Nothing is cached here, so each get() call
 * yields a new LoginUseCaseImpl; whether its dependencies are shared depends on how each provider
 * is bound.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository;
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper;

/**
 * Implementing Dagger's Factory, which extends Provider, lets this object be passed wherever a
 * Provider<LoginUseCaseImpl> is expected.
 */
public final class LoginUseCaseImpl_Factory implements Factory<LoginUseCaseImpl> {
  /**
   * Each provider field is final and set once in the constructor. Holding providers rather than
   * resolved objects defers creating a dependency until get() runs, so building this factory
   * constructs none of them.
   */
  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<MemberAdditionRepository> memberAdditionRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<AnniversaryMapper> anniversaryMapperProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<SystemDataRepository> systemDataRepositoryProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  /**
   * Stores the providers without checking them for null, so a null provider fails only later, with
   * a NullPointerException when get() calls it.
   */
  public LoginUseCaseImpl_Factory(Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<MemberAdditionRepository> memberAdditionRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<SystemDataRepository> systemDataRepositoryProvider,
      Provider<CouponUseCase> couponUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider) {
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.memberAdditionRepositoryProvider = memberAdditionRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.anniversaryMapperProvider = anniversaryMapperProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.dataOrderRepositoryProvider = dataOrderRepositoryProvider;
    this.systemDataRepositoryProvider = systemDataRepositoryProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
  }

  @Override
  public LoginUseCaseImpl get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order. If one
    // throws, the later ones are never asked and no LoginUseCaseImpl is built. A fresh instance is
    // returned on every call because nothing is stored.
    return newInstance(invitationUseCaseProvider.get(), loginRepositoryProvider.get(), storeRepositoryProvider.get(), memberAdditionRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), anniversaryMapperProvider.get(), hareImageRepositoryProvider.get(), dataOrderRepositoryProvider.get(), systemDataRepositoryProvider.get(), couponUseCaseProvider.get(), storeUseCaseProvider.get(), keImageUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same thirteen providers in the
   * same order.
   */
  public static LoginUseCaseImpl_Factory create(
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<MemberAdditionRepository> memberAdditionRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<SystemDataRepository> systemDataRepositoryProvider,
      Provider<CouponUseCase> couponUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider) {
    return new LoginUseCaseImpl_Factory(invitationUseCaseProvider, loginRepositoryProvider, storeRepositoryProvider, memberAdditionRepositoryProvider, sharedPreferencesRepositoryProvider, appMemoryCachedRepositoryProvider, anniversaryMapperProvider, hareImageRepositoryProvider, dataOrderRepositoryProvider, systemDataRepositoryProvider, couponUseCaseProvider, storeUseCaseProvider, keImageUseCaseProvider);
  }

  /**
   * Builds an instance from already resolved dependencies, bypassing the providers, so callers
   * that hold the objects can construct one directly.
   */
  public static LoginUseCaseImpl newInstance(InvitationUseCase iuc,
      LoginRepository loginRepository, StoreRepository storeRepository,
      MemberAdditionRepository memberAdditionRepository,
      SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, AnniversaryMapper mapper,
      HareImageRepository hareImageRepository, DataOrderRepository dataOrderRepository,
      SystemDataRepository systemDataRepository, CouponUseCase cuc, StoreUseCase suc,
      KeImageUseCase kiuc) {
    // Arguments are passed positionally, so their order here must match LoginUseCaseImpl's
    // constructor parameter order. The field, constructor, create and get orders all follow the
    // same sequence and must be kept aligned when a dependency is added or removed.
    return new LoginUseCaseImpl(iuc, loginRepository, storeRepository, memberAdditionRepository, sharedPreferencesRepository, appMemoryCachedRepository, mapper, hareImageRepository, dataOrderRepository, systemDataRepository, cuc, suc, kiuc);
  }
}
