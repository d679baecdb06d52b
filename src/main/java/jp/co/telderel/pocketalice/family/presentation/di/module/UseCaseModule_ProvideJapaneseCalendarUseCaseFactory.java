/*
 * Yields a JapaneseCalenderUseCase from UseCaseModule.provideJapaneseCalendarUseCase, feeding it a
 * SystemDataUseCase fetched from its provider at get() time and rejecting a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideJapaneseCalendarUseCaseFactory
    implements Factory<JapaneseCalenderUseCase> {
  private final UseCaseModule module;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  public UseCaseModule_ProvideJapaneseCalendarUseCaseFactory(
      UseCaseModule module, Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    this.module = module;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
  }

  @Override
  public JapaneseCalenderUseCase get() {
    // The SystemDataUseCase is resolved anew and the module method runs on each call, so repeated
    // get() calls do not reuse an earlier use case here.
    return provideJapaneseCalendarUseCase(module, systemDataUseCaseProvider.get());
  }

  public static UseCaseModule_ProvideJapaneseCalendarUseCaseFactory create(
      UseCaseModule module, Provider<SystemDataUseCase> systemDataUseCaseProvider) {
    return new UseCaseModule_ProvideJapaneseCalendarUseCaseFactory(
        module, systemDataUseCaseProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; otherwise it
   * returns the module's object unchanged.
   */
  public static JapaneseCalenderUseCase provideJapaneseCalendarUseCase(
      UseCaseModule instance, SystemDataUseCase sduc) {
    return Preconditions.checkNotNull(
        instance.provideJapaneseCalendarUseCase(sduc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
