/*
 * Supplies StoreTempSaveRepository straight from RepositoryModule; unlike its siblings it has no
 * provider field, because the module method takes no arguments.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository;

public final class RepositoryModule_ProvideStoreTempSaveRepositoryFactory implements Factory<StoreTempSaveRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideStoreTempSaveRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public StoreTempSaveRepository get() {  
    // Nothing is resolved before the call, so the only failure points are the module method itself
    // and the null check.
    return provideStoreTempSaveRepository(module);
  }

  public static RepositoryModule_ProvideStoreTempSaveRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideStoreTempSaveRepositoryFactory(module);
  }

  /** Proxies {@link RepositoryModule#provideStoreTempSaveRepository()} */
  public static StoreTempSaveRepository provideStoreTempSaveRepository(RepositoryModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideStoreTempSaveRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
