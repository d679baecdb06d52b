/*
 * Supplies MyHistoryPhotoUseCase instances through Dagger's Factory interface by delegating to
 * UseCaseModule.provideMyHistoryPhotoUseCase. The constructor, or the static create method, stores
 * the module and four dependency Providers without calling them. Each get() resolves all four
 * Providers and passes the instances to the static helper, which calls the module and rejects a
 * null result. The class keeps no cached instance, so every get() call reaches the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;

public final class UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory implements Factory<MyHistoryPhotoUseCase> {
  /**
   * Module whose provide method builds the result; it is not null-checked on storage, so a null
   * module only fails with a NullPointerException inside the static helper once get() runs.
   */
  private final UseCaseModule module;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<KenriRepository> kenriRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  public UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory(UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    this.module = module;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.kenriRepositoryProvider = kenriRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
  }

  @Override
  public MyHistoryPhotoUseCase get() {
    // Java evaluates arguments left to right, so the login, Kenri, memory-cache and HareImage
    // dependencies are obtained in that order before the module is called; if any Provider throws,
    // the module method is never reached.
    return provideMyHistoryPhotoUseCase(module, loginUseCaseProvider.get(), kenriRepositoryProvider.get(), appMemoryCachedRepositoryProvider.get(), hareImageRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory create(UseCaseModule module,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<KenriRepository> kenriRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider) {
    return new UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory(module, loginUseCaseProvider, kenriRepositoryProvider, appMemoryCachedRepositoryProvider, hareImageRepositoryProvider);
  }

  public static MyHistoryPhotoUseCase provideMyHistoryPhotoUseCase(UseCaseModule instance,
      LoginUseCase loginUseCase, KenriRepository kenriRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      HareImageRepository hareImageRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands null to its caller.
    return Preconditions.checkNotNull(instance.provideMyHistoryPhotoUseCase(loginUseCase, kenriRepository, appMemoryCachedRepository, hareImageRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
