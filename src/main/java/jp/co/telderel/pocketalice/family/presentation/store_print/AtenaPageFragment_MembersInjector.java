/*
 * Supplies an AtenaPageFragment with its presenter once the fragment exists. injectMembers pulls
 * one presenter from the stored Provider and hands it to the static helper, which writes it
 * straight into the fragment's field. The field is assigned directly, so it must stay visible from
 * this package. Each injectMembers call asks the provider again.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtenaPageFragment_MembersInjector implements MembersInjector<AtenaPageFragment> {
  private final Provider<AtenaPageContract.Presenter> atenaPageFragmentPresenterProvider;

  public AtenaPageFragment_MembersInjector(
      Provider<AtenaPageContract.Presenter> atenaPageFragmentPresenterProvider) {
    this.atenaPageFragmentPresenterProvider = atenaPageFragmentPresenterProvider;
  }

  public static MembersInjector<AtenaPageFragment> create(
      Provider<AtenaPageContract.Presenter> atenaPageFragmentPresenterProvider) {
    return new AtenaPageFragment_MembersInjector(atenaPageFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(AtenaPageFragment instance) {
    injectAtenaPageFragmentPresenter(instance, atenaPageFragmentPresenterProvider.get());
  }

  public static void injectAtenaPageFragmentPresenter(AtenaPageFragment instance,
      AtenaPageContract.Presenter atenaPageFragmentPresenter) {
    instance.atenaPageFragmentPresenter = atenaPageFragmentPresenter;
  }
}
