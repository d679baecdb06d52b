/*
 * Fills the presenter field of an already built PostcardAddOrderActivity. injectMembers asks the
 * stored Provider for a presenter and passes it to the static setter, which assigns it directly to
 * the activity's field, so that field must be reachable from this package.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostcardAddOrderActivity_MembersInjector implements MembersInjector<PostcardAddOrderActivity> {
  private final Provider<PostcardAddOrderContract.Presenter> postcardAddOrderPresenterProvider;

  public PostcardAddOrderActivity_MembersInjector(
      Provider<PostcardAddOrderContract.Presenter> postcardAddOrderPresenterProvider) {
    this.postcardAddOrderPresenterProvider = postcardAddOrderPresenterProvider;
  }

  public static MembersInjector<PostcardAddOrderActivity> create(
      Provider<PostcardAddOrderContract.Presenter> postcardAddOrderPresenterProvider) {
    return new PostcardAddOrderActivity_MembersInjector(postcardAddOrderPresenterProvider);
  }

  @Override
  public void injectMembers(PostcardAddOrderActivity instance) {
    // The Provider is asked on every call, so injecting the same activity twice replaces its
    // presenter with whatever the Provider returns the second time.
    injectPostcardAddOrderPresenter(instance, postcardAddOrderPresenterProvider.get());
  }

  public static void injectPostcardAddOrderPresenter(
      PostcardAddOrderActivity instance,
      PostcardAddOrderContract.Presenter postcardAddOrderPresenter) {
    instance.postcardAddOrderPresenter = postcardAddOrderPresenter;
  }
}
