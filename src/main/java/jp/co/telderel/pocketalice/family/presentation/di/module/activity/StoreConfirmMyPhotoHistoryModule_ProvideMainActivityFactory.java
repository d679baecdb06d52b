/*
 * Supplies the StoreConfirmMyPhotoHistoryContract.View held by a StoreConfirmMyPhotoHistoryModule.
 * Both get() and the static provideMainActivity end in one module call whose result is checked for
 * null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryContract;

public final class StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory implements Factory<StoreConfirmMyPhotoHistoryContract.View> {
  private final StoreConfirmMyPhotoHistoryModule module;

  public StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory(
      StoreConfirmMyPhotoHistoryModule module) {
    this.module = module;
  }

  @Override
  public StoreConfirmMyPhotoHistoryContract.View get() {
    return provideMainActivity(module);
  }

  public static StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory create(
      StoreConfirmMyPhotoHistoryModule module) {
    return new StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory(module);
  }

  public static StoreConfirmMyPhotoHistoryContract.View provideMainActivity(
      StoreConfirmMyPhotoHistoryModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module's
    // provideMainActivity returns null, so a missing view fails here, at the point it is
    // requested.
    return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
