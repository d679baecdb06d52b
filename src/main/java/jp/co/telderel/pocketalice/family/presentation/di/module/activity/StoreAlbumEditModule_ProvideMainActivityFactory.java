/*
 * Supplies the StorePhotoAlbumEditContract.View from StoreAlbumEditModule. get and the static
 * provideMainActivity both ask the held module for it and throw instead of returning null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditContract;

public final class StoreAlbumEditModule_ProvideMainActivityFactory implements Factory<StorePhotoAlbumEditContract.View> {
    /**
     * The only source of the view, fixed at construction.
     */
    private final StoreAlbumEditModule module;

    public StoreAlbumEditModule_ProvideMainActivityFactory(StoreAlbumEditModule module) {
        this.module = module;
    }

    @Override
    public StorePhotoAlbumEditContract.View get() {
        return provideMainActivity(module);
    }

    public static StoreAlbumEditModule_ProvideMainActivityFactory create(StoreAlbumEditModule module) {
        return new StoreAlbumEditModule_ProvideMainActivityFactory(module);
    }

    public static StorePhotoAlbumEditContract.View provideMainActivity(StoreAlbumEditModule instance) {
        // A null result from the module raises a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
