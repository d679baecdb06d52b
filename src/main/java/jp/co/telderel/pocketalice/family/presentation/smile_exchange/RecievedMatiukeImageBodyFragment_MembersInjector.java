/*
 * Fills the recievedMatiukeImageBodyPresenter field of a RecievedMatiukeImageBodyFragment, acting
 * as that fragment's Dagger MembersInjector. The presenter comes from a provider stored at
 * construction: injectMembers takes one from it and passes it to the static setter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecievedMatiukeImageBodyFragment_MembersInjector implements MembersInjector<RecievedMatiukeImageBodyFragment> {
  private final Provider<RecievedMatiukeImageBodyContract.Presenter> recievedMatiukeImageBodyPresenterProvider;

  public RecievedMatiukeImageBodyFragment_MembersInjector(Provider<RecievedMatiukeImageBodyContract.Presenter> recievedMatiukeImageBodyPresenterProvider) {
    this.recievedMatiukeImageBodyPresenterProvider = recievedMatiukeImageBodyPresenterProvider;
  }

  public static MembersInjector<RecievedMatiukeImageBodyFragment> create(Provider<RecievedMatiukeImageBodyContract.Presenter> recievedMatiukeImageBodyPresenterProvider) {
    return new RecievedMatiukeImageBodyFragment_MembersInjector(recievedMatiukeImageBodyPresenterProvider);
  }

  @Override
  public void injectMembers(RecievedMatiukeImageBodyFragment instance) {
    // There is one provider lookup per injected fragment. Whether fragments share a presenter
    // depends on the provider's binding.
    injectRecievedMatiukeImageBodyPresenter(instance, recievedMatiukeImageBodyPresenterProvider.get());
  }

  public static void injectRecievedMatiukeImageBodyPresenter(RecievedMatiukeImageBodyFragment instance, RecievedMatiukeImageBodyContract.Presenter recievedMatiukeImageBodyPresenter) {
    // This is a plain field assignment with no check, so the field has to be reachable from this
    // package.
    instance.recievedMatiukeImageBodyPresenter = recievedMatiukeImageBodyPresenter;
  }
}
