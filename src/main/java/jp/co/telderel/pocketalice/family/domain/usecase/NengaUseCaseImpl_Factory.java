/*
 * Supplies NengaUseCaseImpl instances to Dagger by storing eight providers, including one for the
 * Android Application, and resolving them only inside get(). get() asks each provider in field
 * order and passes the values positionally to newInstance, which calls the NengaUseCaseImpl
 * constructor. No instance is kept, so every get() returns a new object, while the sharing of its
 * dependencies depends on how each provider is bound.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;

public final class NengaUseCaseImpl_Factory implements Factory<NengaUseCaseImpl> {
  /**
   * The Application provider is resolved like any other dependency, so this factory needs no
   * Android context at construction time.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<NengaRepository> nengaRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  /**
   * Only stores the providers. No null check is made, so a missing provider surfaces as a
   * NullPointerException at the first get().
   */
  public NengaUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NengaRepository> nengaRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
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
  public NengaUseCaseImpl get() {
    // Arguments evaluate left to right, so applicationProvider is asked first and
    // storeRepositoryProvider last; an exception from any provider aborts the build before the
    // constructor runs.
    return newInstance(applicationProvider.get(), hareImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), systemDataUseCaseProvider.get(), storeUseCaseProvider.get(), nengaRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), storeRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same eight providers in the same order.
   */
  public static NengaUseCaseImpl_Factory create(Provider<Application> applicationProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<NengaRepository> nengaRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<StoreRepository> storeRepositoryProvider) {
    return new NengaUseCaseImpl_Factory(applicationProvider, hareImageUseCaseProvider, imageMergeUseCaseProvider, systemDataUseCaseProvider, storeUseCaseProvider, nengaRepositoryProvider, appMemoryCachedRepositoryProvider, storeRepositoryProvider);
  }

  public static NengaUseCaseImpl newInstance(Application application, HareImageUseCase hiuc,
      ImageMergeUseCase imuc, SystemDataUseCase sduc, StoreUseCase suc,
      NengaRepository nengaRepository, AppMemoryCachedRepository appMemoryCachedRepository,
      StoreRepository storeRepository) {
    // Positional call, so the argument order must match NengaUseCaseImpl's constructor parameters.
    return new NengaUseCaseImpl(application, hiuc, imuc, sduc, suc, nengaRepository, appMemoryCachedRepository, storeRepository);
  }
}
