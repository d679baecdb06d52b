/*
 * Provides CalendarUseCaseImpl wired to a calendar repository, the login use case, an
 * AnniversaryMapper and the in-memory cache repository. Each get() asks all four providers once,
 * in constructor order, and hands the results to a new use case. create() builds the factory from
 * providers, and newInstance() builds the use case from values already in hand.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper;

public final class CalendarUseCaseImpl_Factory implements Factory<CalendarUseCaseImpl> {
  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<AnniversaryMapper> anniversaryMapperProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Only keeps references; the providers are first called in get().
   */
  public CalendarUseCaseImpl_Factory(Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.anniversaryMapperProvider = anniversaryMapperProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public CalendarUseCaseImpl get() {
    // A new CalendarUseCaseImpl is made on every call. Any provider that throws stops construction
    // before the use case exists.
    return new CalendarUseCaseImpl(calendarRepositoryProvider.get(), loginUseCaseProvider.get(), anniversaryMapperProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static CalendarUseCaseImpl_Factory create(
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<AnniversaryMapper> anniversaryMapperProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new CalendarUseCaseImpl_Factory(calendarRepositoryProvider, loginUseCaseProvider, anniversaryMapperProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * Parameter order must match the constructor: repository, login use case (luc), mapper, then
   * cache repository.
   */
  public static CalendarUseCaseImpl newInstance(CalendarRepository calendarRepository,
      LoginUseCase luc, AnniversaryMapper anniversaryMapper,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return new CalendarUseCaseImpl(calendarRepository, luc, anniversaryMapper, appMemoryCachedRepository);
  }
}
