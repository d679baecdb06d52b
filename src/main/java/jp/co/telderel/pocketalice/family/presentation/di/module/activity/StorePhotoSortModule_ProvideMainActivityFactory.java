/*
 * Supplies the photo-sort screen's View from StorePhotoSortModule's provideMainActivity, repeating
 * that call on every get() and rejecting a null result with a NullPointerException.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortContract;

public final class StorePhotoSortModule_ProvideMainActivityFactory implements Factory<StorePhotoSortContract.View> {
    private final StorePhotoSortModule module;

    public StorePhotoSortModule_ProvideMainActivityFactory(StorePhotoSortModule module) {
        this.module = module;
    }

    @Override
    public StorePhotoSortContract.View get() {
        return provideMainActivity(module);
    }

    public static StorePhotoSortModule_ProvideMainActivityFactory create(StorePhotoSortModule module) {
        return new StorePhotoSortModule_ProvideMainActivityFactory(module);
    }

    public static StorePhotoSortContract.View provideMainActivity(StorePhotoSortModule instance) {
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
