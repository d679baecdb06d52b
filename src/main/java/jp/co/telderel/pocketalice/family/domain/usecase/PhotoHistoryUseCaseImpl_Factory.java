/*
 * Supplies PhotoHistoryUseCaseImpl instances to Dagger by storing eight providers, among them the
 * Android Application and several other use cases, and resolving them only inside get(). get()
 * asks the providers in field order and passes the results positionally through newInstance to the
 * PhotoHistoryUseCaseImpl constructor. With no stored instance, every get() returns a new object;
 * whether its dependencies are shared rests on how each provider is bound.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository;

public final class PhotoHistoryUseCaseImpl_Factory implements Factory<PhotoHistoryUseCaseImpl> {
  /**
   * The Application is injected through a provider like the other dependencies, so it is fetched
   * only when an instance is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<IniFileDataRepository> iniFileDataRepositoryProvider;

  /**
   * Stores the providers unchecked; a null provider surfaces as a NullPointerException at the
   * first get().
   */
  public PhotoHistoryUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.dataOrderRepositoryProvider = dataOrderRepositoryProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.iniFileDataRepositoryProvider = iniFileDataRepositoryProvider;
  }

  @Override
  public PhotoHistoryUseCaseImpl get() {
    // Arguments evaluate left to right, so applicationProvider is asked first and
    // iniFileDataRepositoryProvider last; any exception aborts the build before the constructor is
    // called.
    return newInstance(applicationProvider.get(), hareImageRepositoryProvider.get(), dataOrderRepositoryProvider.get(), privilegeUseCaseProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), hareImageUseCaseProvider.get(), iniFileDataRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same eight providers in the same order.
   */
  public static PhotoHistoryUseCaseImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider) {
    return new PhotoHistoryUseCaseImpl_Factory(applicationProvider, hareImageRepositoryProvider, dataOrderRepositoryProvider, privilegeUseCaseProvider, loginUseCaseProvider, storeUseCaseProvider, hareImageUseCaseProvider, iniFileDataRepositoryProvider);
  }

  public static PhotoHistoryUseCaseImpl newInstance(Application application,
      HareImageRepository hareImageRepository, DataOrderRepository dataOrderRepository,
      PrivilegeUseCase puc, LoginUseCase luc, StoreUseCase suc, HareImageUseCase hiuc,
      IniFileDataRepository iniFileDataRepository) {
    // Positional call, so argument order must match PhotoHistoryUseCaseImpl's constructor; the
    // field, constructor, create, get and newInstance orders all follow it.
    return new PhotoHistoryUseCaseImpl(application, hareImageRepository, dataOrderRepository, puc, luc, suc, hiuc, iniFileDataRepository);
  }
}
