/*
 * Supplies the photo-select top screen's View by calling StorePhotoSelectTopModule's
 * provideMainActivity on each get(), and fails with a NullPointerException when that call returns
 * null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract;

public final class StorePhotoSelectTopModule_ProvideMainActivityFactory implements Factory<StorePhotoSelectTopContract.View> {
    private final StorePhotoSelectTopModule module;

    public StorePhotoSelectTopModule_ProvideMainActivityFactory(StorePhotoSelectTopModule module) {
        this.module = module;
    }

    @Override
    public StorePhotoSelectTopContract.View get() {
        return provideMainActivity(module);
    }

    public static StorePhotoSelectTopModule_ProvideMainActivityFactory create(StorePhotoSelectTopModule module) {
        return new StorePhotoSelectTopModule_ProvideMainActivityFactory(module);
    }

    /**
     * Static form behind get(). It needs only the module, because the module method takes no
     * arguments, and it applies the same null check.
     */
    public static StorePhotoSelectTopContract.View provideMainActivity(StorePhotoSelectTopModule instance) {
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
