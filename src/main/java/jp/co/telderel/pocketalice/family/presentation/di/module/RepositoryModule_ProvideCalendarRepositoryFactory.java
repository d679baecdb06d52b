/*
 * Turns a TeldeRelClient into a CalendarRepository through
 * RepositoryModule.provideCalendarRepository. Construction stores the module and the client
 * provider. get() reads the provider, calls the static provideCalendarRepository and returns its
 * checked result. Callers that already hold a client can call that static method directly.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;

/**
 * Supplies CalendarRepository from a TeldeRelClient. This factory holds no instance, so every
 * get() goes back to the module.
 */
public final class RepositoryModule_ProvideCalendarRepositoryFactory
    implements Factory<CalendarRepository> {
  private final RepositoryModule module;

  private final Provider<TeldeRelClient> teldeRelClientProvider;

  public RepositoryModule_ProvideCalendarRepositoryFactory(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    this.module = module;
    this.teldeRelClientProvider = teldeRelClientProvider;
  }

  @Override
  public CalendarRepository get() {
    // The client is read from its provider on every get(), before the module is called.
    return provideCalendarRepository(module, teldeRelClientProvider.get());
  }

  public static RepositoryModule_ProvideCalendarRepositoryFactory create(
      RepositoryModule module,
      Provider<TeldeRelClient> teldeRelClientProvider) {
    return new RepositoryModule_ProvideCalendarRepositoryFactory(module, teldeRelClientProvider);
  }

  public static CalendarRepository provideCalendarRepository(
      RepositoryModule instance, TeldeRelClient teldeRelClient) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing null onward.
    return Preconditions.checkNotNull(
        instance.provideCalendarRepository(teldeRelClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
