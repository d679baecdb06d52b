/*
 * Supplies the select-album modal's view by passing each get() call on to the module's
 * provideFragment method. If the module returns null, the not-null check throws instead of handing
 * null back.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;

public final class SelectAlbumModalModule_ProvideFragmentFactory implements Factory<SelectAlbumModalContract.View> {
  private final SelectAlbumModalModule module;

  public SelectAlbumModalModule_ProvideFragmentFactory(SelectAlbumModalModule module) {
    this.module = module;
  }

  @Override
  public SelectAlbumModalContract.View get() {
    return provideFragment(module);
  }

  public static SelectAlbumModalModule_ProvideFragmentFactory create(SelectAlbumModalModule module) {
    return new SelectAlbumModalModule_ProvideFragmentFactory(module);
  }

  public static SelectAlbumModalContract.View provideFragment(SelectAlbumModalModule instance) {
    // The module is asked again on every call, and nothing is cached here, so any reuse of one
    // view depends on the module's own method.
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
