/*
 * Supplies the RecievedMatiukeImageBodyContract view from RecievedMatiukeImageModule. The only
 * state is the module, and get forwards to the static provideFragment, which rejects null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract;

public final class RecievedMatiukeImageModule_ProvideFragmentFactory implements Factory<RecievedMatiukeImageBodyContract.View> {
  private final RecievedMatiukeImageModule module;

  public RecievedMatiukeImageModule_ProvideFragmentFactory(RecievedMatiukeImageModule module) {  
    this.module = module;
  }

  @Override
  public RecievedMatiukeImageBodyContract.View get() {  
    return provideFragment(module);
  }

  /**
   * Returns a new factory wrapping the given module on every call.
   */
  public static RecievedMatiukeImageModule_ProvideFragmentFactory create(RecievedMatiukeImageModule module) {  
    return new RecievedMatiukeImageModule_ProvideFragmentFactory(module);
  }

  /**
   * Proxies {@link RecievedMatiukeImageModule#provideFragment()}.
   */
  public static RecievedMatiukeImageBodyContract.View provideFragment(RecievedMatiukeImageModule instance) {  
    // A null view from the module triggers NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
