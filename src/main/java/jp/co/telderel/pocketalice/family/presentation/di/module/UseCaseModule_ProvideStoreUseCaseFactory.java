/*
 * Adapts UseCaseModule's StoreUseCase method to Dagger's Factory interface so a StoreUseCase can
 * be requested on demand. The constructor or create stores the module and eleven Providers. Each
 * get() resolves every Provider once, in field order, and passes the results to the static
 * provideStoreUseCase, which delegates to the module and rejects a null result. Nothing is cached
 * here, so each get() asks the module again; whether it returns a fresh or shared object depends
 * on the module and the providers.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideStoreUseCaseFactory
    implements Factory<StoreUseCase> {
  /**
   * Module whose provideStoreUseCase does the actual construction. It is stored without a null
   * check, so a null module fails only when get() calls through it.
   */
  private final UseCaseModule module;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * KeImageUseCase and SystemDataUseCase are themselves use cases, so resolving them may build
   * their own dependencies before the store use case is made.
   */
  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<IniFileDataRepository> iniFileDataRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<OrderImageRepository> orderImageRepositoryProvider;

  private final Provider<EditSenderRepository> editSenderRepositoryProvider;

  private final Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider;

  /**
   * Only stores references and calls no provider, so building the factory is cheap and a null
   * provider surfaces as a NullPointerException on the first get().
   */
  public UseCaseModule_ProvideStoreUseCaseFactory(UseCaseModule module,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    this.module = module;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.dataOrderRepositoryProvider = dataOrderRepositoryProvider;
    this.iniFileDataRepositoryProvider = iniFileDataRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.orderImageRepositoryProvider = orderImageRepositoryProvider;
    this.editSenderRepositoryProvider = editSenderRepositoryProvider;
    this.storeTempSaveRepositoryProvider = storeTempSaveRepositoryProvider;
  }

  /**
   * Each call produces its value through the module from scratch; any reuse or scoping has to come
   * from outside this class.
   */
  @Override
  public StoreUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in this order, from the
    // store repository first to the store temp save repository last. An exception from one
    // provider means the later ones are never called.
    return provideStoreUseCase(module,
        storeRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        keImageUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        dataOrderRepositoryProvider.get(),
        iniFileDataRepositoryProvider.get(),
        hareImageRepositoryProvider.get(),
        orderImageRepositoryProvider.get(),
        editSenderRepositoryProvider.get(),
        storeTempSaveRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same twelve arguments in the same order.
   * Every call returns a separate factory, so callers that want a single one must keep the result.
   */
  public static UseCaseModule_ProvideStoreUseCaseFactory create(UseCaseModule module,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    return new UseCaseModule_ProvideStoreUseCaseFactory(module,
        storeRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        keImageUseCaseProvider,
        systemDataUseCaseProvider,
        dataOrderRepositoryProvider,
        iniFileDataRepositoryProvider,
        hareImageRepositoryProvider,
        orderImageRepositoryProvider,
        editSenderRepositoryProvider,
        storeTempSaveRepositoryProvider);
  }

  /**
   * Static form of get() that takes already-resolved dependencies, so a caller that has them in
   * hand can build a StoreUseCase without a factory instance.
   */
  public static StoreUseCase provideStoreUseCase(UseCaseModule instance,
      StoreRepository storeRepository, SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository, KeImageUseCase keImageUseCase,
      SystemDataUseCase systemDataUseCase, DataOrderRepository dataOrderRepository,
      IniFileDataRepository iniFileDataRepository, HareImageRepository hareImageRepository,
      OrderImageRepository orderImageRepository, EditSenderRepository editSenderRepository,
      StoreTempSaveRepository storeTempSaveRepository) {
    // Dagger's checkNotNull turns a null from the module into a NullPointerException carrying the
    // message below, so Factory.get() never hands null to consumers.
    return Preconditions.checkNotNull(
        instance.provideStoreUseCase(storeRepository, sharedPreferencesRepository, appMemoryCachedRepository, keImageUseCase, systemDataUseCase, dataOrderRepository, iniFileDataRepository, hareImageRepository, orderImageRepository, editSenderRepository, storeTempSaveRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
