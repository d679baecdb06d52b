/*
 * Builds a PhotoHistoryUseCase for Dagger from the stored UseCaseModule and eight dependencies.
 * The constructor and create only store the module and the providers, so no dependency is resolved
 * until get() runs. get() then takes one value from each provider and forwards them to the static
 * providePhotoHistoryUseCase. That method calls the module and turns a null result into a
 * NullPointerException. The static method can also be called directly with ready-made arguments,
 * without any providers.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvidePhotoHistoryUseCaseFactory
    implements Factory<PhotoHistoryUseCase> {
  /**
   * This is the receiver for every providePhotoHistoryUseCase call. It is not checked for null
   * here, so a null module fails only when get() calls through it.
   */
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<DataOrderRepository> dataOrderRepositoryProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<IniFileDataRepository> iniFileDataRepositoryProvider;

  public UseCaseModule_ProvidePhotoHistoryUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.dataOrderRepositoryProvider = dataOrderRepositoryProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.iniFileDataRepositoryProvider = iniFileDataRepositoryProvider;
  }

  /**
   * Each call reads all eight providers once, from applicationProvider to
   * iniFileDataRepositoryProvider, because Java evaluates arguments left to right. A provider that
   * throws stops the call before the module is reached. Nothing is cached here, so whether
   * repeated calls share one use case depends on the module method.
   */
  @Override
  public PhotoHistoryUseCase get() {
    return providePhotoHistoryUseCase(
        module,
        applicationProvider.get(),
        hareImageRepositoryProvider.get(),
        dataOrderRepositoryProvider.get(),
        privilegeUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        iniFileDataRepositoryProvider.get());
  }

  /**
   * Returns a new factory on every call, so two create calls with the same providers give two
   * separate factories that share only those providers.
   */
  public static UseCaseModule_ProvidePhotoHistoryUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<DataOrderRepository> dataOrderRepositoryProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<IniFileDataRepository> iniFileDataRepositoryProvider) {
    return new UseCaseModule_ProvidePhotoHistoryUseCaseFactory(
        module,
        applicationProvider,
        hareImageRepositoryProvider,
        dataOrderRepositoryProvider,
        privilegeUseCaseProvider,
        loginUseCaseProvider,
        storeUseCaseProvider,
        hareImageUseCaseProvider,
        iniFileDataRepositoryProvider);
  }

  /**
   * Passes app, hir, dor, puc, luc, suc, hiuc and ifdr to the module in that order. checkNotNull
   * returns the module's result unchanged when it is non-null and otherwise throws
   * NullPointerException with the message below.
   */
  public static PhotoHistoryUseCase providePhotoHistoryUseCase(
      UseCaseModule instance,
      Application app,
      HareImageRepository hir,
      DataOrderRepository dor,
      PrivilegeUseCase puc,
      LoginUseCase luc,
      StoreUseCase suc,
      HareImageUseCase hiuc,
      IniFileDataRepository ifdr) {
    return Preconditions.checkNotNull(
        instance.providePhotoHistoryUseCase(app, hir, dor, puc, luc, suc, hiuc, ifdr),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
