/*
 * Builds an ImageMergeUseCase on demand by taking one object from each of nine dependency
 * providers and handing them, with the UseCaseModule, to the module's provideImageMergeUseCase
 * method. The constructor and the static create method only store the module and the providers, so
 * no dependency is built until get() runs. The static provideImageMergeUseCase overload is the
 * single route to the module call. get() feeds it provider results, other callers can pass
 * ready-made objects, and in both cases a null result is rejected.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

/**
 * Nothing here keeps the returned use case, so each get() call reaches the module again and
 * returns whatever that call produces.
 */
public final class UseCaseModule_ProvideImageMergeUseCaseFactory
    implements Factory<ImageMergeUseCase> {
  /**
   * Receiver of the provide call, stored as given. It is first dereferenced inside
   * provideImageMergeUseCase, so a null module fails there with NullPointerException rather than
   * at construction.
   */
  private final UseCaseModule module;

  /**
   * Supplies the Application, the first argument of the module call.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<ImageMergeRepository> imageMergeRepositoryProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<KeImageRepository> keImageRepositoryProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Supplies the OrderImageRepository that becomes the module call's last argument,
   * orderImageRepository.
   */
  private final Provider<OrderImageRepository> orderItemRepositoryProvider;

  /**
   * Only stores references and never calls Provider.get(), so constructing the factory builds none
   * of the nine dependencies.
   */
  public UseCaseModule_ProvideImageMergeUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ImageMergeRepository> imageMergeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<OrderImageRepository> orderItemRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.imageMergeRepositoryProvider = imageMergeRepositoryProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.keImageRepositoryProvider = keImageRepositoryProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.orderItemRepositoryProvider = orderItemRepositoryProvider;
  }

  @Override
  public ImageMergeUseCase get() {
    // Java evaluates these arguments left to right, so the providers are asked in this order,
    // application first and order images last. If one throws, the later ones are never called and
    // no use case is built.
    return provideImageMergeUseCase(
        module,
        applicationProvider.get(),
        loginUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        storeRepositoryProvider.get(),
        imageMergeRepositoryProvider.get(),
        hareImageRepositoryProvider.get(),
        keImageRepositoryProvider.get(),
        appMemoryCachedRepositoryProvider.get(),
        orderItemRepositoryProvider.get());
  }

  /**
   * Calls the constructor with the same ten arguments in the same order and does nothing else.
   */
  public static UseCaseModule_ProvideImageMergeUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ImageMergeRepository> imageMergeRepositoryProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<KeImageRepository> keImageRepositoryProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<OrderImageRepository> orderItemRepositoryProvider) {
    return new UseCaseModule_ProvideImageMergeUseCaseFactory(
        module,
        applicationProvider,
        loginUseCaseProvider,
        storeUseCaseProvider,
        storeRepositoryProvider,
        imageMergeRepositoryProvider,
        hareImageRepositoryProvider,
        keImageRepositoryProvider,
        appMemoryCachedRepositoryProvider,
        orderItemRepositoryProvider);
  }

  /**
   * Delegates to the module and wraps the result in Preconditions.checkNotNull. A null
   * ImageMergeUseCase from the module therefore throws NullPointerException with the message below
   * instead of reaching the class being injected. It can also be called directly with concrete
   * objects, which skips the providers.
   */
  public static ImageMergeUseCase provideImageMergeUseCase(
      UseCaseModule instance,
      Application application,
      LoginUseCase luc,
      StoreUseCase suc,
      StoreRepository storeRepository,
      ImageMergeRepository imageMergeRepository,
      HareImageRepository hareImageRepository,
      KeImageRepository keImageRepository,
      AppMemoryCachedRepository appMemoryCachedRepository,
      OrderImageRepository orderImageRepository) {
    return Preconditions.checkNotNull(
        instance.provideImageMergeUseCase(
            application,
            luc,
            suc,
            storeRepository,
            imageMergeRepository,
            hareImageRepository,
            keImageRepository,
            appMemoryCachedRepository,
            orderImageRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
