/*
 * Sets the trimming presenter on a TrimmingActivity: injectMembers asks the stored provider for a
 * presenter and passes it to the static injectTrimmingPresenter, which writes it straight into the
 * activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.trimming;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrimmingActivity_MembersInjector implements MembersInjector<TrimmingActivity> {
  private final Provider<TrimmingContract.Presenter> trimmingPresenterProvider;

  public TrimmingActivity_MembersInjector(
      Provider<TrimmingContract.Presenter> trimmingPresenterProvider) {
    this.trimmingPresenterProvider = trimmingPresenterProvider;
  }

  public static MembersInjector<TrimmingActivity> create(
      Provider<TrimmingContract.Presenter> trimmingPresenterProvider) {
    return new TrimmingActivity_MembersInjector(trimmingPresenterProvider);
  }

  @Override
  public void injectMembers(TrimmingActivity instance) {
    injectTrimmingPresenter(instance, trimmingPresenterProvider.get());
  }

  public static void injectTrimmingPresenter(
      TrimmingActivity instance, TrimmingContract.Presenter trimmingPresenter) {
    // The field is written directly, so trimmingPresenter cannot be private. A second injection
    // overwrites the earlier presenter without any check.
    instance.trimmingPresenter = trimmingPresenter;
  }
}
