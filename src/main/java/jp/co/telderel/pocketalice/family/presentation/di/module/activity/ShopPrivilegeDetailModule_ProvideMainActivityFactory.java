package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailContract;

public final class ShopPrivilegeDetailModule_ProvideMainActivityFactory implements Factory<ShopPrivilegeDetailContract.View> {
  private final ShopPrivilegeDetailModule module;

  public ShopPrivilegeDetailModule_ProvideMainActivityFactory(ShopPrivilegeDetailModule module) {
    this.module = module;
  }

  @Override
  public ShopPrivilegeDetailContract.View get() {
    return provideMainActivity(module);
  }

  public static ShopPrivilegeDetailModule_ProvideMainActivityFactory create(
      ShopPrivilegeDetailModule module) {
    return new ShopPrivilegeDetailModule_ProvideMainActivityFactory(module);
  }

  public static ShopPrivilegeDetailContract.View provideMainActivity(
      ShopPrivilegeDetailModule instance) {
    // Nothing is stored between calls, so the identity of the returned view rests entirely on the
    // module's method.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
