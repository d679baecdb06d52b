/*
 * Creates StoreUseCaseImpl objects for Dagger from eleven providers. Nine are repositories:
 * StoreRepository, SharedPreferencesRepository, AppMemoryCachedRepository, DataOrderRepository,
 * IniFileDataRepository, HareImageRepository, OrderImageRepository, EditSenderRepository and
 * StoreTempSaveRepository. The other two are use cases, SystemDataUseCase and KeImageUseCase. The
 * providers are fixed when the factory is built through create() or the constructor, and every
 * get() resolves all eleven into one new use case. newInstance() takes the eleven objects
 * directly, in the same order, for callers that do not use providers.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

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

public final class StoreUseCaseImpl_Factory implements Factory<StoreUseCaseImpl> {
  /**
   * The eleven final fields follow the same order as the parameters of the constructor, create(),
   * get() and newInstance(). A new dependency has to go in at the same position in each of those
   * places.
   */
  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Positions four and five hold use cases rather than repositories; newInstance() names them sduc
   * and kiuc.
   */
  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<IniFileDataRepository> iniFileDataRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<OrderImageRepository> orderImageRepositoryProvider;

  private final Provider<EditSenderRepository> editSenderRepositoryProvider;

  private final Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider;

  /**
   * No argument is checked here. A null provider shows up only as a NullPointerException on the
   * first get() call.
   */
  public StoreUseCaseImpl_Factory(
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    // Each assignment copies one provider reference. No provider is called while the factory is
    // built, so building it never runs dependency code.
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.dataOrderRepositoryProvider = dataOrderRepositoryProvider;
    this.iniFileDataRepositoryProvider = iniFileDataRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.orderImageRepositoryProvider = orderImageRepositoryProvider;
    this.editSenderRepositoryProvider = editSenderRepositoryProvider;
    this.storeTempSaveRepositoryProvider = storeTempSaveRepositoryProvider;
  }

  @Override
  public StoreUseCaseImpl get() {
    // Java evaluates the arguments left to right, so StoreRepository is requested first and
    // StoreTempSaveRepository last. If any provider throws, the call stops before the constructor
    // runs, and no partly built use case is returned.
    return new StoreUseCaseImpl(
        storeRepositoryProvider.get(),
        sharedPreferencesRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        systemDataUseCaseProvider.get(),
        keImageUseCaseProvider.get(),
        dataOrderRepositoryProvider.get(),
        iniFileDataRepositoryProvider.get(),
        hareImageRepositoryProvider.get(),
        orderImageRepositoryProvider.get(),
        editSenderRepositoryProvider.get(),
        storeTempSaveRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameters. It returns a new factory each
   * time and keeps no earlier ones.
   */
  public static StoreUseCaseImpl_Factory create(
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<StoreTempSaveRepository> storeTempSaveRepositoryProvider) {
    // The providers go to the constructor unchanged and in parameter order.
    return new StoreUseCaseImpl_Factory(
        storeRepositoryProvider,
        sharedPreferencesRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        systemDataUseCaseProvider,
        keImageUseCaseProvider,
        dataOrderRepositoryProvider,
        iniFileDataRepositoryProvider,
        hareImageRepositoryProvider,
        orderImageRepositoryProvider,
        editSenderRepositoryProvider,
        storeTempSaveRepositoryProvider);
  }

  /**
   * Proxies {@link StoreUseCaseImpl#StoreUseCaseImpl(StoreRepository,
   * SharedPreferencesRepository, AppMemoryCachedRepository, SystemDataUseCase, KeImageUseCase,
   * DataOrderRepository, IniFileDataRepository, HareImageRepository, OrderImageRepository,
   * EditSenderRepository, StoreTempSaveRepository)}.
   */
  public static StoreUseCaseImpl newInstance(
      StoreRepository storeRepository,
      SharedPreferencesRepository sharedPreferencesRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      SystemDataUseCase sduc,
      KeImageUseCase kiuc,
      DataOrderRepository dataOrderRepository,
      IniFileDataRepository iniFileDataRepository,
      HareImageRepository hareImageRepository,
      OrderImageRepository orderImageRepository,
      EditSenderRepository editSenderRepository,
      StoreTempSaveRepository storeTempSaveRepository) {
    // All eleven parameter types are distinct, so two arguments swapped by mistake would not
    // compile. This protects the long positional list here and in get().
    return new StoreUseCaseImpl(
        storeRepository,
        sharedPreferencesRepository,
        appMemoryCachedRepository,
        sduc,
        kiuc,
        dataOrderRepository,
        iniFileDataRepository,
        hareImageRepository,
        orderImageRepository,
        editSenderRepository,
        storeTempSaveRepository);
  }
}
