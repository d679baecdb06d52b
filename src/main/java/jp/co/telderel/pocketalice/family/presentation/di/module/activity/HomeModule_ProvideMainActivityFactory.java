/*
 * Supplies HomeContract.View to Dagger: each get() delegates to the static provideMainActivity,
 * which asks the held HomeModule for the view and checks the result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.home.HomeContract;

public final class HomeModule_ProvideMainActivityFactory implements Factory<HomeContract.View> {
  private final HomeModule module;

  public HomeModule_ProvideMainActivityFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeContract.View get() {
    return provideMainActivity(module);
  }

  public static HomeModule_ProvideMainActivityFactory create(HomeModule module) {
    return new HomeModule_ProvideMainActivityFactory(module);
  }

  public static HomeContract.View provideMainActivity(HomeModule instance) {
    // A null from the module stops here with a NullPointerException carrying the message, so
    // whoever injects the view never receives null.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
