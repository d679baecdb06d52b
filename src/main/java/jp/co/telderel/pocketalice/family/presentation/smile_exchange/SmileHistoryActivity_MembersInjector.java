/*
 * Fills the historyPresenter field of an SmileHistoryActivity that already exists: injectMembers
 * pulls one presenter from the stored provider and hands it to the static setter, which writes the
 * field directly.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmileHistoryActivity_MembersInjector
    implements MembersInjector<SmileHistoryActivity> {
  private final Provider<SmileHistoryContract.Presenter> historyPresenterProvider;

  public SmileHistoryActivity_MembersInjector(
      Provider<SmileHistoryContract.Presenter> historyPresenterProvider) {
    this.historyPresenterProvider = historyPresenterProvider;
  }

  public static MembersInjector<SmileHistoryActivity> create(
      Provider<SmileHistoryContract.Presenter> historyPresenterProvider) {
    return new SmileHistoryActivity_MembersInjector(historyPresenterProvider);
  }

  @Override
  public void injectMembers(SmileHistoryActivity instance) {
    injectHistoryPresenter(instance, historyPresenterProvider.get());
  }

  public static void injectHistoryPresenter(
      SmileHistoryActivity instance, SmileHistoryContract.Presenter historyPresenter) {
    // This is a plain field write with no null check, so a null presenter is stored as is, and the
    // field must be visible within this package for the assignment to compile.
    instance.historyPresenter = historyPresenter;
  }
}
