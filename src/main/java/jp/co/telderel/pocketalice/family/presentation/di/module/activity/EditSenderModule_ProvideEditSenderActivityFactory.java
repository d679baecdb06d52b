/*
 * Supplies the EditSenderContract.View by calling provideEditSenderActivity on the stored
 * EditSenderModule on every get, holding no copy between calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderContract;

public final class EditSenderModule_ProvideEditSenderActivityFactory implements Factory<EditSenderContract.View> {
  private final EditSenderModule module;

  public EditSenderModule_ProvideEditSenderActivityFactory(EditSenderModule module) {
    this.module = module;
  }

  @Override
  public EditSenderContract.View get() {
    return provideEditSenderActivity(module);
  }

  public static EditSenderModule_ProvideEditSenderActivityFactory create(EditSenderModule module) {
    // Only stores the module; nothing is asked of it until get runs.
    return new EditSenderModule_ProvideEditSenderActivityFactory(module);
  }

  public static EditSenderContract.View provideEditSenderActivity(EditSenderModule instance) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideEditSenderActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
