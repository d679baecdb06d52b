/*
 * Writes a presenter into a FavoriteListActivity's favoritePresenter field: injectMembers pulls
 * one value from the stored provider and passes it to the static setter, which does nothing but
 * the plain field assignment.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteListActivity_MembersInjector implements MembersInjector<FavoriteListActivity> {
  private final Provider<FavoriteListContract.Presenter> favoritePresenterProvider;

  public FavoriteListActivity_MembersInjector(
      Provider<FavoriteListContract.Presenter> favoritePresenterProvider) {
    this.favoritePresenterProvider = favoritePresenterProvider;
  }

  public static MembersInjector<FavoriteListActivity> create(
      Provider<FavoriteListContract.Presenter> favoritePresenterProvider) {
    return new FavoriteListActivity_MembersInjector(favoritePresenterProvider);
  }

  @Override
  public void injectMembers(FavoriteListActivity instance) {
    // The provider is asked once per call, so injecting the same activity twice replaces the field
    // with whatever the second get() returns.
    injectFavoritePresenter(instance, favoritePresenterProvider.get());
  }

  public static void injectFavoritePresenter(
      FavoriteListActivity instance, FavoriteListContract.Presenter favoritePresenter) {
    instance.favoritePresenter = favoritePresenter;
  }
}
