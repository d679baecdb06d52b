/*
 * Supplies the android.app.Activity that SpecialViewerWebViewModule returns. This factory hands
 * out the Activity type itself, not a contract view interface. get and the static
 * provideMainActivity both read it from the module and reject null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpecialViewerWebViewModule_ProvideMainActivityFactory implements Factory<Activity> {
    /**
     * This is the only source of the Activity, fixed when the factory is built.
     */
    private final SpecialViewerWebViewModule module;

    public SpecialViewerWebViewModule_ProvideMainActivityFactory(SpecialViewerWebViewModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideMainActivity(module);
    }

    public static SpecialViewerWebViewModule_ProvideMainActivityFactory create(SpecialViewerWebViewModule module) {
        return new SpecialViewerWebViewModule_ProvideMainActivityFactory(module);
    }

    public static Activity provideMainActivity(SpecialViewerWebViewModule instance) {
        // If the module returns null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
