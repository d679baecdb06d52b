/*
 * Supplies the DialogDisplayOrderManager by calling the stored HomeModule on every get() call. It
 * holds no instance of its own and rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager;

public final class HomeModule_ProvideDialogDisplayOrderManagerFactory
  implements Factory<DialogDisplayOrderManager> {
  private final HomeModule module;

  public HomeModule_ProvideDialogDisplayOrderManagerFactory(HomeModule module) {
    this.module = module;
  }

  @Override 
  public DialogDisplayOrderManager get() {
    return provideDialogDisplayOrderManager(module);
  }

  public static HomeModule_ProvideDialogDisplayOrderManagerFactory create(HomeModule module) {
    return new HomeModule_ProvideDialogDisplayOrderManagerFactory(module);
  }

  /**
   * Any reuse of one manager across calls is up to the module. If the module returns null,
   * checkNotNull throws a NullPointerException carrying the quoted message.
   */
  public static DialogDisplayOrderManager provideDialogDisplayOrderManager(HomeModule instance) {
    return Preconditions.checkNotNull(instance.provideDialogDisplayOrderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
