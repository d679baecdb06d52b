/*
 * Supplies the postcard add-order view by asking PostcardAddOrderModule for it. The factory holds
 * only the module, and get forwards to the static provideMainActivity, which rejects a null
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderContract;

public final class PostcardAddOrderModule_ProvideMainActivityFactory implements Factory<PostcardAddOrderContract.View> {
  private final PostcardAddOrderModule module;

  public PostcardAddOrderModule_ProvideMainActivityFactory(PostcardAddOrderModule module) {  
    this.module = module;
  }

  @Override
  public PostcardAddOrderContract.View get() {  
    return provideMainActivity(module);
  }

  public static PostcardAddOrderModule_ProvideMainActivityFactory create(PostcardAddOrderModule module) {  
    return new PostcardAddOrderModule_ProvideMainActivityFactory(module);
  }

  /**
   * Proxies {@link PostcardAddOrderModule#provideMainActivity()}.
   */
  public static PostcardAddOrderContract.View provideMainActivity(PostcardAddOrderModule instance) {  
    // A null view from the module raises a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
