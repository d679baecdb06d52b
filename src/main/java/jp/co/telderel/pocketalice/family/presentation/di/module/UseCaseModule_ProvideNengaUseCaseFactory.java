/*
 * Supplies NengaUseCase instances to Dagger by delegating to UseCaseModule.provideNengaUseCase,
 * which takes eight dependencies. Construction, directly or through create, only stores the module
 * and eight Providers, so no dependency is built until get() is called. Each get() resolves every
 * Provider in the module method's parameter order and forwards the results to the static helper.
 * The helper invokes the module and refuses a null return with a NullPointerException. The factory
 * holds no cached result, so each get() call runs the module method again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideNengaUseCaseFactory implements Factory<NengaUseCase> {
  /**
   * Module whose provideNengaUseCase builds the result; a null module is accepted here and only
   * fails with a NullPointerException when the static helper calls it.
   */
  private final UseCaseModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NengaRepository> nengaRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Stores Providers rather than instances, so building this factory triggers no dependency
   * creation; the work is deferred to each get() call.
   */
  public UseCaseModule_ProvideNengaUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NengaRepository> nengaRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.nengaRepositoryProvider = nengaRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public NengaUseCase get() {
    // All eight Providers are resolved before the module is called, left to right: Application,
    // HareImage, image-merge, system-data, store use case, Nenga repository, memory cache, store
    // repository. If any of them throws, the module method is not invoked.
    return provideNengaUseCase(module, applicationProvider.get(), hareImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), systemDataUseCaseProvider.get(), storeUseCaseProvider.get(), nengaRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), storeRepositoryProvider.get());
  }

  /**
   * Static shortcut equal to calling the constructor; each call returns a new factory and no
   * argument is null-checked.
   */
  public static UseCaseModule_ProvideNengaUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NengaRepository> nengaRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new UseCaseModule_ProvideNengaUseCaseFactory(module, applicationProvider, hareImageUseCaseProvider, imageMergeUseCaseProvider, systemDataUseCaseProvider, storeUseCaseProvider, nengaRepositoryProvider, appMemoryCachedRepositoryProvider, storeRepositoryProvider);
  }

  /**
   * Usable with already-resolved instances, bypassing Providers entirely; the parameters after the
   * module must stay in the same order as the module method's.
   */
  public static NengaUseCase provideNengaUseCase(UseCaseModule instance, Application application,
      HareImageUseCase hareImageUseCase, ImageMergeUseCase imageMergeUseCase,
      SystemDataUseCase systemDataUseCase, StoreUseCase storeUseCase,
      NengaRepository nengaRepository, AppMemoryCachedRepository appMemoryCachedRepository,
      StoreRepository storeRepository) {
    // checkNotNull raises a NullPointerException with this message if the module yields null, so
    // callers of get() never see null.
    return Preconditions.checkNotNull(instance.provideNengaUseCase(application, hareImageUseCase, imageMergeUseCase, systemDataUseCase, storeUseCase, nengaRepository, appMemoryCachedRepository, storeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
