/*
 * Supplies the RecievedMatiukeImageModalContract view from its module. The factory keeps only the
 * module, and get forwards to the static provideFragment, which rejects a null result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalContract;

public final class RecievedMatiukeImageModalModule_ProvideFragmentFactory implements Factory<RecievedMatiukeImageModalContract.View> {
  private final RecievedMatiukeImageModalModule module;

  public RecievedMatiukeImageModalModule_ProvideFragmentFactory(RecievedMatiukeImageModalModule module) {  
    this.module = module;
  }

  @Override
  public RecievedMatiukeImageModalContract.View get() {  
    return provideFragment(module);
  }

  /**
   * Builds a new factory around the given module on every call; instances are not reused.
   */
  public static RecievedMatiukeImageModalModule_ProvideFragmentFactory create(RecievedMatiukeImageModalModule module) {  
    return new RecievedMatiukeImageModalModule_ProvideFragmentFactory(module);
  }

  /**
   * Proxies {@link RecievedMatiukeImageModalModule#provideFragment()}.
   */
  public static RecievedMatiukeImageModalContract.View provideFragment(RecievedMatiukeImageModalModule instance) {  
    // When the module's provideFragment returns null, this throws NullPointerException with the
    // message, so the view is never injected as null.
    return Preconditions.checkNotNull(
        instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
