/*
 * Supplies OrderImageRepository by reading the Application from its provider on each get() and
 * handing it to RepositoryModule through a static proxy that rejects a null return; create() and
 * the constructor build equivalent factories.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;

public final class RepositoryModule_ProvideOrderImageRepositoryFactory implements Factory<OrderImageRepository> {
  private final RepositoryModule module;

  /**
   * The Application is not read when the factory is built; it is fetched only when get() runs.
   */
  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideOrderImageRepositoryFactory(RepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderImageRepository get() {  
    return provideOrderImageRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideOrderImageRepositoryFactory create(RepositoryModule module, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideOrderImageRepositoryFactory(module, applicationProvider);
  }

  /** Proxies {@link RepositoryModule#provideOrderImageRepository(Application)} */
  public static OrderImageRepository provideOrderImageRepository(RepositoryModule instance, Application context) {
    // Callers that skip get() and call this proxy directly still get the same null check.
    return Preconditions.checkNotNull(instance.provideOrderImageRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
