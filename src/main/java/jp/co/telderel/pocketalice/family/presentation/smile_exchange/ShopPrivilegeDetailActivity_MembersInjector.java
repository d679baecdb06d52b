/*
 * Injects a ShopPrivilegeDetailContract.Presenter into the shopPrivilegePresenter field of a
 * ShopPrivilegeDetailActivity, serving as that activity's Dagger MembersInjector. injectMembers
 * takes a presenter from the stored provider and calls the static setter.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopPrivilegeDetailActivity_MembersInjector implements MembersInjector<ShopPrivilegeDetailActivity> {
  private final Provider<ShopPrivilegeDetailContract.Presenter> shopPrivilegePresenterProvider;

  public ShopPrivilegeDetailActivity_MembersInjector(Provider<ShopPrivilegeDetailContract.Presenter> shopPrivilegePresenterProvider) {
    this.shopPrivilegePresenterProvider = shopPrivilegePresenterProvider;
  }

  public static MembersInjector<ShopPrivilegeDetailActivity> create(Provider<ShopPrivilegeDetailContract.Presenter> shopPrivilegePresenterProvider) {
    return new ShopPrivilegeDetailActivity_MembersInjector(shopPrivilegePresenterProvider);
  }

  @Override
  public void injectMembers(ShopPrivilegeDetailActivity instance) {
    // The provider is resolved on each injection, so one injector used for several activities
    // makes a separate lookup for each.
    injectShopPrivilegePresenter(instance, shopPrivilegePresenterProvider.get());
  }

  public static void injectShopPrivilegePresenter(ShopPrivilegeDetailActivity instance, ShopPrivilegeDetailContract.Presenter shopPrivilegePresenter) {
    // This writes the field directly, with no null check.
    instance.shopPrivilegePresenter = shopPrivilegePresenter;
  }
}
