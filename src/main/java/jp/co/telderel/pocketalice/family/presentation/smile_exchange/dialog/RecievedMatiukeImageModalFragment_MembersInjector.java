/*
 * Supplies the presenter to the received image modal fragment. injectMembers pulls one presenter
 * from the held provider and hands it to the static setter, which writes the fragment's field
 * directly. The setter can also be called on its own to put in a chosen presenter without any
 * provider.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecievedMatiukeImageModalFragment_MembersInjector implements MembersInjector<RecievedMatiukeImageModalFragment> {
  private final Provider<RecievedMatiukeImageModalContract.Presenter> recievedMatiukeImageModalPresenterProvider;

  public RecievedMatiukeImageModalFragment_MembersInjector(
      Provider<RecievedMatiukeImageModalContract.Presenter> recievedMatiukeImageModalPresenterProvider) {
    this.recievedMatiukeImageModalPresenterProvider = recievedMatiukeImageModalPresenterProvider;
  }

  public static MembersInjector<RecievedMatiukeImageModalFragment> create(
      Provider<RecievedMatiukeImageModalContract.Presenter> recievedMatiukeImageModalPresenterProvider) {
    return new RecievedMatiukeImageModalFragment_MembersInjector(recievedMatiukeImageModalPresenterProvider);
  }

  @Override
  public void injectMembers(RecievedMatiukeImageModalFragment instance) {
    // Provider.get() runs on every injection, so injecting the same fragment twice may give it a
    // different presenter, depending on the provider's scope.
    injectRecievedMatiukeImageModalPresenter(instance, recievedMatiukeImageModalPresenterProvider.get());
  }

  public static void injectRecievedMatiukeImageModalPresenter(RecievedMatiukeImageModalFragment instance,
      RecievedMatiukeImageModalContract.Presenter recievedMatiukeImageModalPresenter) {
    // A direct assignment with no check, so the fragment's field cannot be private.
    instance.recievedMatiukeImageModalPresenter = recievedMatiukeImageModalPresenter;
  }
}
