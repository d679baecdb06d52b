/*
 * Supplies an AppMemoryCachedRepository from RepositoryModule with no other dependency. Every
 * get() calls provideAppMemoryCachedRepository on the held module. This factory keeps nothing
 * between calls, so whether callers share one repository depends on the module or the component
 * scope.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class RepositoryModule_ProvideAppMemoryCachedRepositoryFactory
    implements Factory<AppMemoryCachedRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideAppMemoryCachedRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppMemoryCachedRepository get() {
    return provideAppMemoryCachedRepository(module);
  }

  public static RepositoryModule_ProvideAppMemoryCachedRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideAppMemoryCachedRepositoryFactory(module);
  }

  public static AppMemoryCachedRepository provideAppMemoryCachedRepository(
      RepositoryModule instance) {
    // If the module returns null, this throws NullPointerException with the message below rather
    // than returning null.
    return Preconditions.checkNotNull(
        instance.provideAppMemoryCachedRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
