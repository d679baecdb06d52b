/*
 * Supplies the postcard list screen's View from StorePostCardListModule's provideMainActivity,
 * calling it again on each get() and throwing a NullPointerException with the given message if it
 * returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListContract;

public final class StorePostCardListModule_ProvideMainActivityFactory implements Factory<StorePostCardListContract.View> {
    private final StorePostCardListModule module;

    public StorePostCardListModule_ProvideMainActivityFactory(StorePostCardListModule module) {
        this.module = module;
    }

    @Override
    public StorePostCardListContract.View get() {
        return provideMainActivity(module);
    }

    /**
     * Static shortcut for the constructor. The module is stored without a check, so a null module
     * fails at the first get().
     */
    public static StorePostCardListModule_ProvideMainActivityFactory create(StorePostCardListModule module) {
        return new StorePostCardListModule_ProvideMainActivityFactory(module);
    }

    public static StorePostCardListContract.View provideMainActivity(StorePostCardListModule instance) {
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
