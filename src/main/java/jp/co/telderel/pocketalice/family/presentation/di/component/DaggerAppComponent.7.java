package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DuplicateSelectionWallpaperFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintPreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintSelectFontComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreOrderHistListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoMultiSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListContract;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperContract;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewContract;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Root component. It holds the app-wide use-case providers and the Application. Each nested Impl
 * class is a subcomponent that reads those fields through the enclosing instance, so it always
 * draws from the same DaggerAppComponent that created it.
 */
public final class DaggerAppComponent implements AppComponent {

    private final Application application;

    /**
     * These provider fields are not final. A subcomponent's factory keeps whatever value a field
     * holds when that subcomponent's initialize runs, so they must be set before any subcomponent
     * is built.
     */
    private Provider<LoginUseCase> provideLoginUseCaseProvider;

    private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

    private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

    private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

    private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

    private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

    private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

    private Provider<WallpaperDownloadUseCase> provideWallpaperDownloadUseCaseProvider;

    private Provider<ShopPrivilegeUseCase> provideShopPrivilegeUseCaseProvider;

    private Provider<StoreUseCase> provideStoreUseCaseProvider;

    private Provider<NamePrintUseCase> provideNamePrintUseCaseProvider;

    private final class StoreOrderHistListComponentImpl implements StoreOrderHistListComponent {

        private Provider<StoreOrderHistListContract.View> provideMainActivityProvider;

        private Provider<StoreOrderHistListContract.Presenter> provideOrderHistoryListPresenterProvider;

        private StoreOrderHistListComponentImpl(StoreOrderHistListModule storeOrderHistListModule){
            initialize(storeOrderHistListModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreOrderHistListModule storeOrderHistListModule){
            // The view provider must be assigned before the presenter line below. The presenter
            // factory receives this field's current value, and swapping the two lines would hand
            // it null.
            this.provideMainActivityProvider = DoubleCheck.provider(StoreOrderHistListModule_ProvideMainActivityFactory.create(storeOrderHistListModule));
            // DoubleCheck memoizes the result. Within one StoreOrderHistListComponentImpl the
            // presenter is created once and reused by every inject call, while a new component
            // instance yields a new presenter.
            this.provideOrderHistoryListPresenterProvider = DoubleCheck.provider(StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory.create(storeOrderHistListModule, provideMainActivityProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider, provideStoreUseCaseProvider));
        }

        @Override
        public void inject(StoreOrderHistListActivity activity) {
            injectStoreOrderHistListActivity(activity);
        }

        @Override
        public ImageDownloadComponent plus(ImageDownloadModule module) {
            // A null module fails here with a NullPointerException, before any nested component or
            // factory is created.
            Preconditions.checkNotNull(module);
            return new ImageDownloadComponentImpl(module);
        }

        @Override
        public FirstFragmentComponent plus(FirstFragmentModule module) {
            // A null module fails here. Note that the FirstFragment component does not touch the
            // module until inject runs.
            Preconditions.checkNotNull(module);
            return new FirstFragmentComponentImpl(module);
        }

        @Override
        public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule module) {
            // A null module fails here, before initialize hands it to the factories.
            Preconditions.checkNotNull(module);
            return new DigitalNengaImageDownloadComponentImpl(module);
        }

        private StoreOrderHistListActivity injectStoreOrderHistListActivity(StoreOrderHistListActivity instance) {
            // Each inject call on the same component sets the same cached presenter instance on
            // the activity.
            StoreOrderHistListActivity_MembersInjector.injectStoreOrderHistListPresenter(instance, provideOrderHistoryListPresenterProvider.get());
            return instance;
        }

        private final class ImageDownloadComponentImpl implements ImageDownloadComponent {

            private Provider<ImageDownloadContract.View> provideMainActivityProvider;

            private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

            private ImageDownloadComponentImpl(ImageDownloadModule imageDownLoadModule) {
                initialize(imageDownLoadModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final ImageDownloadModule imageDownLoadModule) {
                // The view provider is assigned first because the presenter factory on the next
                // line captures this field's value at creation time.
                this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
                // Arguments are positional and must follow the factory's create signature. The
                // use-case providers come from the enclosing DaggerAppComponent.
                this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
                        provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider , provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(ImageDownloadFragment fragment) {
                injectImageDownloadFragment(fragment);
            }

            private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
                // The presenter is cached per component instance, so a fragment injected twice
                // through the same component receives the same presenter.
                ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                return instance;
            }
        }

        private final class FirstFragmentComponentImpl implements FirstFragmentComponent {

            private final FirstFragmentModule firstFragmentModule;

            /**
             * Unlike the other components, this one only stores the module. Nothing is wrapped in
             * DoubleCheck, so nothing is cached.
             */
            private FirstFragmentComponentImpl(FirstFragmentModule module){
                this.firstFragmentModule = module;
            }

            /**
             * This builds a new view and a new presenter on every call, and pulls the use cases
             * from their providers at call time. Two inject calls on the same component therefore
             * give two distinct presenters.
             */
            private FirstFragmentContract.Presenter getPresenter(){
                return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule),
                        provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get() , provideBasePresenterUseCaseProvider.get());
            }

            @Override
            public void inject(FirstFragment fragment) {
                injectFirstFragment(fragment);
            }

            private FirstFragment injectFirstFragment(FirstFragment instance) {
                // getPresenter runs here, at injection time, not when the component is created.
                FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
                return instance;
            }
        }

        private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {

            private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

            private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

            private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule imageDownLoadModule) {
                initialize(imageDownLoadModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final DigitalNengaImageDownloadModule imageDownLoadModule) {
                // This is assigned before the presenter provider, which receives this field's
                // current value.
                this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
                // This presenter takes two download use cases plus the base presenter use case. It
                // does not use the login or order-history providers.
                this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
                        provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
            }

            /* デジタル年賀状画像DL 一覧画面 */
            @Override
            public void inject(DigitalNengaImageDownloadFragment fragment) {
                injectDigitalNengaImageDownloadFragment(fragment);
            }

            private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
                // The presenter is injected first and the Application second. Both come from this
                // component's scope: the presenter from its DoubleCheck provider, the Application
                // from the root component's final field.
                DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
                return instance;
            }
        }

    }

    /**
     * This is a sibling of StoreOrderHistListComponentImpl. Its nested classes share names with
     * those under that component but are separate classes with their own cached instances.
     */
    private final class StorePhotoMultiSelectComponentImpl implements StorePhotoMultiSelectComponent {

        /**
         * Inside HareImageFragmentComponentImpl, its own field of the same name hides this one.
         */
        private Provider<StorePhotoMultiSelectContract.View> provideMainActivityProvider;

        private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {

            private Provider<HareImageContract.View> provideMainActivityProvider;

            private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

            private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule){
                initialize(hareImageFragmentModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
                // This refers to HareImageFragmentComponentImpl's own view provider, not the
                // StorePhotoMultiSelect one it hides. It must be set before the presenter line
                // below captures it.
                this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
                // The presenter is memoized per HareImageFragmentComponentImpl instance.
                this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
            }

            /* ハレ画像ダウンロード */
            @Override
            public void inject(HareImageDownloadDialogFragment fragment) {
                injectHareImageDownloadDialogFragment(fragment);
            }

            private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
                // Repeated injection through one component reuses the same presenter.
                HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, this.provideHareImagePresenterProvider.get());
                return instance;
            }

        }

        /**
         * As in the copy under StoreOrderHistListComponentImpl, nothing is cached here, and each
         * inject builds a fresh view and presenter.
         */
        private final class FirstFragmentComponentImpl implements FirstFragmentComponent {

            private final FirstFragmentModule firstFragmentModule;

            private FirstFragmentComponentImpl(FirstFragmentModule module){
                this.firstFragmentModule = module;
            }

            private FirstFragmentContract.Presenter getPresenter(){
                // Use cases are read from the root providers at each call.
                return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule),
                        provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get() , provideBasePresenterUseCaseProvider.get());
            }

            @Override
            public void inject(FirstFragment fragment) {
                injectFirstFragment(fragment);
            }

            private FirstFragment injectFirstFragment(FirstFragment instance) {
                FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
                return instance;
            }
        }

        private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {

            private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

            private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

            private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule imageDownLoadModule) {
                initialize(imageDownLoadModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final DigitalNengaImageDownloadModule imageDownLoadModule) {
                // This must precede the presenter provider assignment, which captures this field.
                this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
                this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
                        provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(DigitalNengaImageDownloadFragment fragment) {
                injectDigitalNengaImageDownloadFragment(fragment);
            }

            private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
                DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                // The Application is taken from the root component, the same instance shared with
                // every other subcomponent.
                DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
                return instance;
            }
        }

        /**
         * There is no view provider here. The presenter is built from the module and use cases
         * alone.
         */
        private final class DuplicateSelectionWallpaperFragmentComponentImpl implements DuplicateSelectionWallpaperFragmentComponent {

            private Provider<DuplicateSelectionWallpaperContract.Presenter> provideDuplicateSelectionWallpaperPresenterProvider;

            private DuplicateSelectionWallpaperFragmentComponentImpl(DuplicateSelectionWallpaperFragmentModule duplicateSelectionWallpaperFragmentModule){
                initialize(duplicateSelectionWallpaperFragmentModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final DuplicateSelectionWallpaperFragmentModule duplicateSelectionWallpaperFragmentModule) {
                // This is memoized, so each DuplicateSelectionWallpaperFragmentComponentImpl hands
                // out a single presenter, built on the first get.
                this.provideDuplicateSelectionWallpaperPresenterProvider = DoubleCheck.provider(DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory.create(duplicateSelectionWallpaperFragmentModule, provideBasePresenterUseCaseProvider,
                        provideWallpaperDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideLoginUseCaseProvider, provideShopPrivilegeUseCaseProvider));
            }

            @Override
            public void inject(DuplicateSelectionWallpaperCautionModal modal) {
                injectDuplicateSelectionWallpaperCautionModal(modal);
            }

            private DuplicateSelectionWallpaperCautionModal injectDuplicateSelectionWallpaperCautionModal(DuplicateSelectionWallpaperCautionModal instance) {
                // The presenter is created lazily on this first get, not in initialize.
                DuplicateSelectionWallpaperCautionModal_MembersInjector.injectModalPresenter(instance, this.provideDuplicateSelectionWallpaperPresenterProvider.get());
                return instance;
            }

        }

    }

    private final class StoreNamePrintSelectFontComponentImpl implements StoreNamePrintSelectFontComponent {

        private Provider<StoreNamePrintSelectFontContract.View> provideMainActivityProvider;

        private Provider<StoreNamePrintSelectFontContract.Presenter> provideMainPresenterProvider;

        private StoreNamePrintSelectFontComponentImpl(StoreNamePrintSelectFontModule storeNamePrintSelectFontModule) {
            initialize(storeNamePrintSelectFontModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreNamePrintSelectFontModule storeNamePrintSelectFontModule) {
            // This is set first because the presenter factory below receives this field's value
            // when it is created.
            this.provideMainActivityProvider = DoubleCheck.provider(StoreNamePrintSelectFontModule_ProvideMainActivityFactory.create(storeNamePrintSelectFontModule));
            // Besides use cases, this presenter also receives the app-wide memory-cached
            // repository provider, which is shared with the root component.
            this.provideMainPresenterProvider = DoubleCheck.provider(StoreNamePrintSelectFontModule_ProvideMainPresenterFactory.create(storeNamePrintSelectFontModule, provideMainActivityProvider,
                    provideBasePresenterUseCaseProvider, provideStoreUseCaseProvider, provideNamePrintUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
        }

        /* 名前プリント フォント選択 */
        @Override
        public void inject(StoreNamePrintSelectFontActivity activity) {
            injectStoreNamePrintSelectFontActivity(activity);
        }

        private StoreNamePrintSelectFontActivity injectStoreNamePrintSelectFontActivity(StoreNamePrintSelectFontActivity instance) {
            // Each inject call on the same component reuses the cached presenter.
            StoreNamePrintSelectFontActivity_MembersInjector.injectFontPresenter(instance, this.provideMainPresenterProvider.get());
            return instance;
        }

    }

    private final class StoreNamePrintPreviewComponentImpl implements StoreNamePrintPreviewComponent {

        private Provider<StoreNamePrintPreviewContract.View> provideMainActivityProvider;

        private Provider<StoreNamePrintPreviewContract.Presenter> provideMainPresenterProvider;

        private StoreNamePrintPreviewComponentImpl(StoreNamePrintPreviewModule storeNamePrintPreviewModule) {
            initialize(storeNamePrintPreviewModule);
        }

    }

}
