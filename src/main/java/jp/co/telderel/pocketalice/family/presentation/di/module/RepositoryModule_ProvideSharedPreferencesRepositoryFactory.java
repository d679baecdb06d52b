/*
 * Yields a SharedPreferencesRepository built by RepositoryModule from the Application object,
 * which is resolved through the provider on each get() call; the static proxy rejects a null
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;

public final class RepositoryModule_ProvideSharedPreferencesRepositoryFactory implements Factory<SharedPreferencesRepository> {
  private final RepositoryModule module;

  /**
   * Typed to Application rather than a plain Context, and passed into the module's parameter named
   * context.
   */
  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideSharedPreferencesRepositoryFactory(RepositoryModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesRepository get() {  
    return provideSharedPreferencesRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideSharedPreferencesRepositoryFactory create(RepositoryModule module, Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideSharedPreferencesRepositoryFactory(module, applicationProvider);
  }

  /** Proxies {@link RepositoryModule#provideSharedPreferencesRepository(Application)} */
  public static SharedPreferencesRepository provideSharedPreferencesRepository(RepositoryModule instance, Application context) {
    // Each call returns whatever the module method returns, so whether callers share one
    // repository instance depends on the module method, not on this factory.
    return Preconditions.checkNotNull(instance.provideSharedPreferencesRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
