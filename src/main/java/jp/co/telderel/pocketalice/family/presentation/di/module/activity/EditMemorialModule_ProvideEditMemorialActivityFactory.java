/*
 * Supplies the EditMemorialContract.View by calling provideEditMemorialActivity on the stored
 * EditMemorialModule each time get runs, keeping no copy.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialContract;

public final class EditMemorialModule_ProvideEditMemorialActivityFactory implements Factory<EditMemorialContract.View> {
  private final EditMemorialModule module;

  public EditMemorialModule_ProvideEditMemorialActivityFactory(EditMemorialModule module) {
    this.module = module;
  }

  @Override
  public EditMemorialContract.View get() {
    return provideEditMemorialActivity(module);
  }

  /**
   * Same as the constructor; no call to the module happens here.
   */
  public static EditMemorialModule_ProvideEditMemorialActivityFactory create(EditMemorialModule module) {
    return new EditMemorialModule_ProvideEditMemorialActivityFactory(module);
  }

  public static EditMemorialContract.View provideEditMemorialActivity(EditMemorialModule instance) {
    // A null from the module is turned into a NullPointerException carrying the message below
    // rather than returned.
    return Preconditions.checkNotNull(
        instance.provideEditMemorialActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
