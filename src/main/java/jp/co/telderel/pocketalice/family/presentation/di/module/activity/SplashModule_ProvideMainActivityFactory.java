/*
 * Supplies the SplashContract.View from SplashModule. get and the static provideMainActivity read
 * it from the held module and reject null, and create builds the factory for a given module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.splash.SplashContract;

public final class SplashModule_ProvideMainActivityFactory implements Factory<SplashContract.View> {
    /**
     * Set at construction and read on each get.
     */
    private final SplashModule module;

    public SplashModule_ProvideMainActivityFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public SplashContract.View get() {
        return provideMainActivity(module);
    }

    public static SplashModule_ProvideMainActivityFactory create(SplashModule module) {
        return new SplashModule_ProvideMainActivityFactory(module);
    }

    public static SplashContract.View provideMainActivity(SplashModule instance) {
        // A null from the module throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
