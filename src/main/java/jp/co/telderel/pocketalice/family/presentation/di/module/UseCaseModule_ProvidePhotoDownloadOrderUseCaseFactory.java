/*
 * Supplies PhotoDownloadOrderUseCase instances to Dagger: each get() resolves a
 * PhotoDownloadOrderRepository Provider and a LoginUseCase Provider, then calls
 * UseCaseModule.providePhotoDownloadOrderUseCase through a static helper that rejects a null
 * result. Nothing is cached between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase;

public final class UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory implements Factory<PhotoDownloadOrderUseCase> {
  private final UseCaseModule module;

  /**
   * Named orderRepositoryProvider though it yields a PhotoDownloadOrderRepository; the name
   * matches the module method's orderRepository parameter.
   */
  private final Provider<PhotoDownloadOrderRepository> orderRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  public UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory(UseCaseModule module,
      Provider<PhotoDownloadOrderRepository> orderRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public PhotoDownloadOrderUseCase get() {
    // The repository is resolved before the login use case, following argument order; a failure in
    // the first skips the second and the module call.
    return providePhotoDownloadOrderUseCase(module, orderRepositoryProvider.get(), loginUseCaseProvider.get());
  }

  public static UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory create(UseCaseModule module,
      Provider<PhotoDownloadOrderRepository> orderRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    return new UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory(module, orderRepositoryProvider, loginUseCaseProvider);
  }

  public static PhotoDownloadOrderUseCase providePhotoDownloadOrderUseCase(UseCaseModule instance,
      PhotoDownloadOrderRepository orderRepository, LoginUseCase loginUseCase) {
    // A null return from the module becomes a NullPointerException carrying this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providePhotoDownloadOrderUseCase(orderRepository, loginUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
