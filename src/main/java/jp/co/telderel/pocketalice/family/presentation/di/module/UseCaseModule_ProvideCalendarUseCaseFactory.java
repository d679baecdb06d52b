/*
 * Obtains a CalendarUseCase from UseCaseModule, feeding it a CalendarRepository, a LoginUseCase,
 * an AnniversaryMapper and an AppMemoryCachedRepository. The four inputs are held as providers and
 * resolved only when get is called, so building the factory does nothing beyond storing
 * references. The static provideCalendarUseCase makes the module call and turns a null result into
 * an exception.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper;
import jp.co.telderel.pocketalice.family.domain.usecase.CalendarUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;

public final class UseCaseModule_ProvideCalendarUseCaseFactory implements Factory<CalendarUseCase> {
  private final UseCaseModule module;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * The mapper is fetched through a provider like the repositories, so it is obtained afresh on
   * each get unless its provider caches it.
   */
  private final Provider<AnniversaryMapper> anniversaryMapperProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  public UseCaseModule_ProvideCalendarUseCaseFactory(UseCaseModule module,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.module = module;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.anniversaryMapperProvider = anniversaryMapperProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public CalendarUseCase get() {
    // Resolution runs calendar repository, login use case, mapper, then memory cache, matching the
    // module method's parameter order.
    return provideCalendarUseCase(module, calendarRepositoryProvider.get(), loginUseCaseProvider.get(), anniversaryMapperProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static UseCaseModule_ProvideCalendarUseCaseFactory create(UseCaseModule module,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    // Same as calling the constructor with these arguments.
    return new UseCaseModule_ProvideCalendarUseCaseFactory(module, calendarRepositoryProvider, loginUseCaseProvider, anniversaryMapperProvider, appMemoryCachedRepositoryProvider);
  }

  public static CalendarUseCase provideCalendarUseCase(UseCaseModule instance,
      CalendarRepository calendarRepo, LoginUseCase luc, AnniversaryMapper anniversaryMapper, AppMemoryCachedRepository appMemoryCachedRepo) {
    // Preconditions.checkNotNull throws NullPointerException with this text if the module yields
    // null, and otherwise returns its argument.
    return Preconditions.checkNotNull(instance.provideCalendarUseCase(calendarRepo, luc, anniversaryMapper, appMemoryCachedRepo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
