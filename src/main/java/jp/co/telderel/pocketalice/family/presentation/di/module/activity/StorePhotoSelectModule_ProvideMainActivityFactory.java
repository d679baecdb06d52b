/*
 * Supplies the photo-select screen's View by calling StorePhotoSelectModule's provideMainActivity
 * on every get(), and throws a NullPointerException if that call returns null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;

public final class StorePhotoSelectModule_ProvideMainActivityFactory implements Factory<StorePhotoSelectContract.View> {
    private final StorePhotoSelectModule module;

    public StorePhotoSelectModule_ProvideMainActivityFactory(StorePhotoSelectModule module) {
        this.module = module;
    }

    @Override
    public StorePhotoSelectContract.View get() {
        return provideMainActivity(module);
    }

    public static StorePhotoSelectModule_ProvideMainActivityFactory create(StorePhotoSelectModule module) {
        return new StorePhotoSelectModule_ProvideMainActivityFactory(module);
    }

    /**
     * Static form used by get(). Callers that hold the module can call it directly and get the
     * same null check.
     */
    public static StorePhotoSelectContract.View provideMainActivity(StorePhotoSelectModule instance) {
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
