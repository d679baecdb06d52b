/*
 * Fills the presenter field of an already built StoreCategoryListActivity. injectMembers asks the
 * stored Provider for one presenter and passes it to the static setter, which assigns it to the
 * activity's field.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreCategoryListActivity_MembersInjector implements MembersInjector<StoreCategoryListActivity> {
  private final Provider<StoreCategoryListContract.Presenter> storeCategoryListPresenterProvider;

  public StoreCategoryListActivity_MembersInjector(
      Provider<StoreCategoryListContract.Presenter> storeCategoryListPresenterProvider) {
    this.storeCategoryListPresenterProvider = storeCategoryListPresenterProvider;
  }

  public static MembersInjector<StoreCategoryListActivity> create(
      Provider<StoreCategoryListContract.Presenter> storeCategoryListPresenterProvider) {
    return new StoreCategoryListActivity_MembersInjector(storeCategoryListPresenterProvider);
  }

  @Override
  public void injectMembers(StoreCategoryListActivity instance) {
    injectStoreCategoryListPresenter(instance, storeCategoryListPresenterProvider.get());
  }

  public static void injectStoreCategoryListPresenter(
      StoreCategoryListActivity instance,
      StoreCategoryListContract.Presenter storeCategoryListPresenter) {
    // The static setter lets a caller that already holds a presenter set it without a Provider.
    // Calling it again simply overwrites the previous presenter.
    instance.storeCategoryListPresenter = storeCategoryListPresenter;
  }
}
