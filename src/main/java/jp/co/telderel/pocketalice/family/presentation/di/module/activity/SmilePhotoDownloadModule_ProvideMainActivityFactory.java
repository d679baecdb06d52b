/*
 * Supplies the SmilePhotoDownloadContract.View held by SmilePhotoDownloadModule. get and the
 * static provideMainActivity both read it from the module, and create wraps a module in a new
 * factory.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract;

public final class SmilePhotoDownloadModule_ProvideMainActivityFactory implements Factory<SmilePhotoDownloadContract.View> {
    /**
     * This is the only source of the view, fixed when the factory is built.
     */
    private final SmilePhotoDownloadModule module;

    public SmilePhotoDownloadModule_ProvideMainActivityFactory(SmilePhotoDownloadModule module) {
        this.module = module;
    }

    @Override
    public SmilePhotoDownloadContract.View get() {
        return provideMainActivity(module);
    }

    public static SmilePhotoDownloadModule_ProvideMainActivityFactory create(SmilePhotoDownloadModule module) {
        return new SmilePhotoDownloadModule_ProvideMainActivityFactory(module);
    }

    public static SmilePhotoDownloadContract.View provideMainActivity(SmilePhotoDownloadModule instance) {
        // A null from the module throws a NullPointerException with this message, so the view
        // handed out is never null.
        return Preconditions.checkNotNull(instance.provideMainActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
