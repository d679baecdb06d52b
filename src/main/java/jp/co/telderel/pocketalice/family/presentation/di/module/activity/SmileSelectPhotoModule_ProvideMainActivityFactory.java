/*
 * Supplies the SmileSelectPhotoContract.View from SmileSelectPhotoModule. get delegates to the
 * static provideMainActivity, which asks the module and refuses a null result. create builds the
 * factory around a module.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoContract;

public final class SmileSelectPhotoModule_ProvideMainActivityFactory implements Factory<SmileSelectPhotoContract.View> {
    /**
     * Holds the module set at construction, which is the only source of the view.
     */
    private final SmileSelectPhotoModule module;

    public SmileSelectPhotoModule_ProvideMainActivityFactory(SmileSelectPhotoModule module) {
        this.module = module;
    }

    @Override
    public SmileSelectPhotoContract.View get() {
        return provideMainActivity(module);
    }

    public static SmileSelectPhotoModule_ProvideMainActivityFactory create(SmileSelectPhotoModule module) {
        return new SmileSelectPhotoModule_ProvideMainActivityFactory(module);
    }

    public static SmileSelectPhotoContract.View provideMainActivity(SmileSelectPhotoModule instance) {
        // A null view from the module throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
