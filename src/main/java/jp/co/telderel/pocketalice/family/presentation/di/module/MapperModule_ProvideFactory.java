/*
 * Supplies an AnniversaryMapper by calling the no-argument provide() on a held MapperModule. There
 * are no other dependencies, and every get() calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper;

public final class MapperModule_ProvideFactory implements Factory<AnniversaryMapper> {
  private final MapperModule module;

  public MapperModule_ProvideFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public AnniversaryMapper get() {
    return provide(module);
  }

  public static MapperModule_ProvideFactory create(MapperModule module) {
    return new MapperModule_ProvideFactory(module);
  }

  public static AnniversaryMapper provide(MapperModule instance) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of passing null to code that asked for the mapper.
    return Preconditions.checkNotNull(
        instance.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
