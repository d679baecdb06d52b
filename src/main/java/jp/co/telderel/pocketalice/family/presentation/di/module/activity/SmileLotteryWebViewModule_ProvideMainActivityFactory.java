/*
 * Supplies the SmileLotteryWebViewContract.View that SmileLotteryWebViewModule returns. get and
 * the static provideMainActivity both ask the held module for it, and create builds the factory
 * around a module just as the constructor does.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewContract;

public final class SmileLotteryWebViewModule_ProvideMainActivityFactory implements Factory<SmileLotteryWebViewContract.View> {
    /**
     * The module is fixed at construction and is the only source of the view.
     */
    private final SmileLotteryWebViewModule module;

    public SmileLotteryWebViewModule_ProvideMainActivityFactory(SmileLotteryWebViewModule module) {
        this.module = module;
    }

    @Override
    public SmileLotteryWebViewContract.View get() {
        return provideMainActivity(module);
    }

    public static SmileLotteryWebViewModule_ProvideMainActivityFactory create(SmileLotteryWebViewModule module) {
        return new SmileLotteryWebViewModule_ProvideMainActivityFactory(module);
    }

    public static SmileLotteryWebViewContract.View provideMainActivity(SmileLotteryWebViewModule instance) {
        // Preconditions.checkNotNull throws a NullPointerException with this message when the
        // module yields null, so no caller ever receives a null view.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
