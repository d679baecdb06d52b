/*
 * Gives a FirstFragment its presenter: injectMembers takes one value from the stored provider and
 * assigns it to the fragment's firstFragmentPresenter field. The fragment can rely on that field
 * only after this has run.
 */
package jp.co.telderel.pocketalice.family.presentation.image_download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstFragment_MembersInjector implements MembersInjector<FirstFragment> {
  private final Provider<FirstFragmentContract.Presenter> firstFragmentPresenterProvider;

  public FirstFragment_MembersInjector(
      Provider<FirstFragmentContract.Presenter> firstFragmentPresenterProvider) {
    this.firstFragmentPresenterProvider = firstFragmentPresenterProvider;
  }

  public static MembersInjector<FirstFragment> create(
      Provider<FirstFragmentContract.Presenter> firstFragmentPresenterProvider) {
    return new FirstFragment_MembersInjector(firstFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(FirstFragment instance) {
    // The field's type is the contract interface, so any implementation the provider returns is
    // accepted.
    injectFirstFragmentPresenter(instance, firstFragmentPresenterProvider.get());
  }

  public static void injectFirstFragmentPresenter(FirstFragment instance,
      FirstFragmentContract.Presenter firstFragmentPresenter) {
    instance.firstFragmentPresenter = firstFragmentPresenter;
  }
}
