/*
 * Supplies the DataDownloadContract.View by calling provideMainActivity on the stored
 * DataDownloadModule each time get runs, holding no copy of its own.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadContract;

public final class DataDownloadModule_ProvideMainActivityFactory
    implements Factory<DataDownloadContract.View> {
  private final DataDownloadModule module;

  public DataDownloadModule_ProvideMainActivityFactory(DataDownloadModule module) {
    this.module = module;
  }

  @Override
  public DataDownloadContract.View get() {
    return provideMainActivity(module);
  }

  public static DataDownloadModule_ProvideMainActivityFactory create(DataDownloadModule module) {
    // Equivalent to the constructor: it only stores the module and calls nothing.
    return new DataDownloadModule_ProvideMainActivityFactory(module);
  }

  public static DataDownloadContract.View provideMainActivity(DataDownloadModule instance) {
    // A null from the module turns into a NullPointerException with the message below, so get
    // never returns null.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
