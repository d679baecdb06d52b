/*
 * Assembles a LoginUseCase from the widest dependency set among these factories. Its thirteen
 * inputs are eight repositories (login, store, member addition, shared preferences, in-memory
 * cache, hare images, data orders and system data), an AnniversaryMapper and four other use cases.
 * The constructor and create only keep the providers. get() resolves all thirteen in declaration
 * order and hands them, with the module, to the static provideLoginUseCase, which forwards them to
 * UseCaseModule and throws if the module returns null. Other factories here take a
 * Provider<LoginUseCase>, so their get() can finish only if a LoginUseCase is obtainable.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

/**
 * Holds fourteen fields: the module plus thirteen providers, one for each argument of the module's
 * provideLoginUseCase. No built LoginUseCase is kept between calls.
 */
public final class UseCaseModule_ProvideLoginUseCaseFactory implements Factory<LoginUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the InvitationUseCase, the first argument, so it is resolved before any repository.
   */
  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<MemberAdditionRepository> memberAdditionRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Supplies the AnniversaryMapper, passed as mapper between the in-memory cache repository and
   * the hare image repository.
   */
  private final Provider<AnniversaryMapper> anniversaryMapperProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<SystemDataRepository> systemDataRepositoryProvider;

  /**
   * This provider and the two after it supply the coupon, store and KeImage use cases, which fill
   * the last three argument slots in that order.
   */
  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  /**
   * Stores all thirteen providers untouched. No Provider.get() runs here, so building the factory
   * creates none of its dependencies.
   */
  public UseCaseModule_ProvideLoginUseCaseFactory(
      UseCaseModule module,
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
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider) {
    this.module = module;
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
  public LoginUseCase get() {
    // Each call builds a new set of inputs. The thirteen providers are queried left to right, from
    // the invitation use case to the KeImage use case. An exception from one leaves the later
    // providers uncalled and no LoginUseCase built.
    return provideLoginUseCase(
        module,
        invitationUseCaseProvider.get(),
        loginRepositoryProvider.get(),
        storeRepositoryProvider.get(),
        memberAdditionRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        anniversaryMapperProvider.get(),
        hareImageRepositoryProvider.get(),
        dataOrderRepositoryProvider.get(),
        systemDataRepositoryProvider.get(),
        couponUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        keImageUseCaseProvider.get());
  }

  /**
   * Passes its fourteen arguments to the constructor unchanged and in the same order. Swapping two
   * providers would not compile, because every provider here has a distinct type argument and
   * Provider is not covariant.
   */
  public static UseCaseModule_ProvideLoginUseCaseFactory create(
      UseCaseModule module,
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
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider) {
    return new UseCaseModule_ProvideLoginUseCaseFactory(
        module,
        invitationUseCaseProvider,
        loginRepositoryProvider,
        storeRepositoryProvider,
        memberAdditionRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        anniversaryMapperProvider,
        hareImageRepositoryProvider,
        dataOrderRepositoryProvider,
        systemDataRepositoryProvider,
        couponUseCaseProvider,
        storeUseCaseProvider,
        keImageUseCaseProvider);
  }

  /**
   * Forwards the thirteen dependencies to the module in the order received and checks the result,
   * so a null LoginUseCase throws NullPointerException with the message below. Callers holding
   * concrete objects may call this directly and skip the providers.
   */
  public static LoginUseCase provideLoginUseCase(
      UseCaseModule instance,
      InvitationUseCase iuc,
      LoginRepository loginRepository,
      StoreRepository storeRepository,
      MemberAdditionRepository memberAdditionRepository,
      SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      AnniversaryMapper mapper,
      HareImageRepository hareImageRepository,
      DataOrderRepository dataOrderRepository,
      SystemDataRepository systemDataRepository,
      CouponUseCase cuc,
      StoreUseCase suc,
      KeImageUseCase kiuc) {
    return Preconditions.checkNotNull(
        instance.provideLoginUseCase(
            iuc,
            loginRepository,
            storeRepository,
            memberAdditionRepository,
            sharedPreferencesRepository,
            appMemoryCachedRepository,
            mapper,
            hareImageRepository,
            dataOrderRepository,
            systemDataRepository,
            cuc,
            suc,
            kiuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
