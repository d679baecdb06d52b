/*
 * Sets the presenter field of a SyohinListFragment from a Provider, acting as that fragment's
 * Dagger MembersInjector. injectMembers pulls one presenter from the provider and hands it to the
 * static setter, which writes the field directly.
 */
package jp.co.telderel.pocketalice.family.presentation.photo_history.modal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyohinListFragment_MembersInjector implements MembersInjector<SyohinListFragment> {
  private final Provider<SyohinListContract.Presenter> syohinListPresenterProvider;

  public SyohinListFragment_MembersInjector(Provider<SyohinListContract.Presenter> syohinListPresenterProvider) {
    this.syohinListPresenterProvider = syohinListPresenterProvider;
  }

  public static MembersInjector<SyohinListFragment> create(Provider<SyohinListContract.Presenter> syohinListPresenterProvider) {
    return new SyohinListFragment_MembersInjector(syohinListPresenterProvider);
  }

  @Override
  public void injectMembers(SyohinListFragment instance) {
    // The provider is asked on every call, so two injected fragments get the same presenter only
    // if the provider's binding hands out a shared one.
    injectSyohinListPresenter(instance, syohinListPresenterProvider.get());
  }

  public static void injectSyohinListPresenter(SyohinListFragment instance, SyohinListContract.Presenter syohinListPresenter) {
    // This writes the field directly, so the field must stay visible from this package.
    instance.syohinListPresenter = syohinListPresenter;
  }
}
