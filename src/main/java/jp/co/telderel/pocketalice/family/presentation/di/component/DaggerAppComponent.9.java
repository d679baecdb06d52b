package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreCategoryListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreConfirmMyPhotoHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputNameComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputPatternComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameContract;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * This is the root component. It holds one provider per use case plus the repository. The
 * per-screen components are inner classes so they can read these providers through
 * DaggerAppComponent.this. None of them can exist without an instance of this class.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * These provider fields are not final, and the inner components read them when they are
     * constructed. A screen component built before they are assigned passes null providers into
     * its factories.
     */
    private Provider<StoreUseCase> provideStoreUseCaseProvider;
    private Provider<StoreEditUseCase> provideStoreEditUseCaseProvider;
    private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;
    private Provider<LoginUseCase> provideLoginUseCaseProvider;
    private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;
    private Provider<JapaneseCalenderUseCase> provideJapaneseCalendarUseCaseProvider;
    private Provider<HareImageUseCase> provideHareImageUseCaseProvider;
    private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;
    private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;
    private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;
    private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;
    private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;
    private Provider<PrivilegeUseCase> providePrivilegeUseCaseProvider;
    private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;
    private Provider<CategoryUseCase> provideCategoryUseCaseProvider;
    /**
     * It is set once and read only by DigitalNengaImageDownloadComponentImpl, which hands it to
     * the fragment.
     */
    private final Application application;

    /**
     * This scope covers one StoreInputPatternActivity. The view and presenter live as long as this
     * instance does. A new activity gets new objects only if a new component is created for it.
     */
    private final class StoreInputPatternComponentImpl implements StoreInputPatternComponent {
        private Provider<StoreInputPatternContract.View> provideMainActivityProvider;
        private Provider<StoreInputPatternContract.Presenter> provideMainPresenterProvider;

        /**
         * The module is used only inside initialize and is not stored. All later state comes from
         * the providers built there.
         */
        private StoreInputPatternComponentImpl(StoreInputPatternModule storeInputPatternModule) {
            initialize(storeInputPatternModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreInputPatternModule storeInputPatternModule) {
            // DoubleCheck makes this provider lazy and memoizing. The module method runs on the
            // first get(), and later calls return that same instance. The view is therefore one
            // per component instance, not one per application.
            this.provideMainActivityProvider = DoubleCheck.provider(StoreInputPatternModule_ProvideMainActivityFactory.create(storeInputPatternModule));
            // The view provider is assigned first because it is passed into the presenter factory
            // here. Swapping the two lines would hand the factory a null view provider. The outer
            // use-case providers are read once, at this point, so they must already be set on the
            // enclosing component before this class is constructed.
            this.provideMainPresenterProvider = DoubleCheck.provider(StoreInputPatternModule_ProvideMainPresenterFactory.create(storeInputPatternModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideJapaneseCalendarUseCaseProvider));
        }

        @Override
        public void inject(StoreInputPatternActivity target) {
            injectStoreInputPatternActivity(target);
        }

        /**
         * It returns the same target so the call can be chained; inject ignores the return value.
         */
        private StoreInputPatternActivity injectStoreInputPatternActivity(StoreInputPatternActivity target) {
            // The presenter comes from a memoized provider. A second activity injected through the
            // same component instance receives the same presenter object as the first.
            StoreInputPatternActivity_MembersInjector.injectInputPatternPresenter(target, this.provideMainPresenterProvider.get());
            return target;
        }
    }

    /**
     * This has the same shape as StoreInputPatternComponentImpl. Its presenter takes the same six
     * outer providers in the same order. Arguments bind by position, so the order must follow the
     * factory signature.
     */
    private final class StoreInputNameComponentImpl implements StoreInputNameComponent {
        private Provider<StoreInputNameContract.View> provideMainActivityProvider;
        private Provider<StoreInputNameContract.Presenter> provideMainPresenterProvider;

        private StoreInputNameComponentImpl(StoreInputNameModule storeInputNameModule) {
            initialize(storeInputNameModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreInputNameModule storeInputNameModule) {
            this.provideMainActivityProvider = DoubleCheck.provider(StoreInputNameModule_ProvideMainActivityFactory.create(storeInputNameModule));
            this.provideMainPresenterProvider = DoubleCheck.provider(StoreInputNameModule_ProvideMainPresenterFactory.create(storeInputNameModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideJapaneseCalendarUseCaseProvider));
        }

        @Override
        public void inject(StoreInputNameActivity target) {
            injectStoreInputNameActivity(target);
        }

        private StoreInputNameActivity injectStoreInputNameActivity(StoreInputNameActivity target) {
            StoreInputNameActivity_MembersInjector.injectInputNamePresenter(target, this.provideMainPresenterProvider.get());
            return target;
        }
    }

    private final class StoreConfirmMyPhotoHistoryComponentImpl implements StoreConfirmMyPhotoHistoryComponent {
        private Provider<StoreConfirmMyPhotoHistoryContract.View> provideMainActivityProvider;
        private Provider<StoreConfirmMyPhotoHistoryContract.Presenter> provideStoreTopPresenterProvider;

        private StoreConfirmMyPhotoHistoryComponentImpl(StoreConfirmMyPhotoHistoryModule storeConfirmMyPhotoHistoryModule) {
            initialize(storeConfirmMyPhotoHistoryModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreConfirmMyPhotoHistoryModule storeConfirmMyPhotoHistoryModule) {
            this.provideMainActivityProvider = DoubleCheck.provider(StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory.create(storeConfirmMyPhotoHistoryModule));
            // This presenter needs only three outer providers: base presenter, photo history and
            // privilege use cases. The view provider passed in is the memoized one from the line
            // above.
            this.provideStoreTopPresenterProvider = DoubleCheck.provider(StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory.create(storeConfirmMyPhotoHistoryModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.providePrivilegeUseCaseProvider));
        }

        @Override
        public void inject(StoreConfirmMyPhotoHistoryActivity target) {
            injectStoreConfirmMyPhotoHistoryActivity(target);
        }

        private StoreConfirmMyPhotoHistoryActivity injectStoreConfirmMyPhotoHistoryActivity(StoreConfirmMyPhotoHistoryActivity target) {
            StoreConfirmMyPhotoHistoryActivity_MembersInjector.injectStoreConfirmMyPhotoHistoryPresenter(target, this.provideStoreTopPresenterProvider.get());
            return target;
        }
    }

    private final class StoreCategoryListComponentImpl implements StoreCategoryListComponent {
        private Provider<StoreCategoryListContract.View> provideMainActivityProvider;
        private Provider<StoreCategoryListContract.Presenter> provideStoreCategoryListPresenterProvider;

        private StoreCategoryListComponentImpl(StoreCategoryListModule storeCategoryListModule) {
            initialize(storeCategoryListModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreCategoryListModule storeCategoryListModule) {
            this.provideMainActivityProvider = DoubleCheck.provider(StoreCategoryListModule_ProvideMainActivityFactory.create(storeCategoryListModule));
            // Seven outer providers are passed, the most of any screen here. This line only wires
            // providers together and calls no get(), so building the component resolves no use
            // case.
            this.provideStoreCategoryListPresenterProvider = DoubleCheck.provider(StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory.create(storeCategoryListModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideCategoryUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideSystemDataUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
        }

        @Override
        public void inject(StoreCategoryListActivity target) {
            injectStoreCategoryListActivity(target);
        }

        private StoreCategoryListActivity injectStoreCategoryListActivity(StoreCategoryListActivity target) {
            StoreCategoryListActivity_MembersInjector.injectStoreCategoryListPresenter(target, this.provideStoreCategoryListPresenterProvider.get());
            return target;
        }
    }

    private final class StoreAlbumSelectComponentImpl implements StoreAlbumSelectComponent {
        private Provider<StoreAlbumSelectContract.View> provideMainActivityProvider;
        private Provider<StoreAlbumSelectContract.Presenter> provideStoreAlbumSelectPresenterProvider;

        private StoreAlbumSelectComponentImpl(StoreAlbumSelectModule storeAlbumSelectModule) {
            initialize(storeAlbumSelectModule);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final StoreAlbumSelectModule storeAlbumSelectModule) {
            this.provideMainActivityProvider = DoubleCheck.provider(StoreAlbumSelectModule_ProvideMainActivityFactory.create(storeAlbumSelectModule));
            this.provideStoreAlbumSelectPresenterProvider = DoubleCheck.provider(StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory.create(storeAlbumSelectModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider));
        }

        @Override
        public void inject(StoreAlbumSelectActivity target) {
            injectStoreAlbumSelectActivity(target);
        }

        private StoreAlbumSelectActivity injectStoreAlbumSelectActivity(StoreAlbumSelectActivity target) {
            StoreAlbumSelectActivity_MembersInjector.injectStoreAlbumSelectPresenter(target, this.provideStoreAlbumSelectPresenterProvider.get());
            return target;
        }
    }

    /**
     * The fragment-level components below are nested here. Every outer dependency they use still
     * comes from DaggerAppComponent.this, not from this class's field.
     */
    private final class StoreItemDetailComponentImpl implements StoreItemDetailComponent {
        private Provider<StoreItemDetailContract.View> provideMainActivityProvider;

        private final class RecievedMatiukeImageComponentImpl implements RecievedMatiukeImageComponent {
            private Provider<RecievedMatiukeImageBodyContract.Presenter> providePresenterProvider;

            private RecievedMatiukeImageBodyFragment injectRecievedMatiukeImageBodyFragment(RecievedMatiukeImageBodyFragment target) {
                RecievedMatiukeImageBodyFragment_MembersInjector.injectRecievedMatiukeImageBodyPresenter(target, this.providePresenterProvider.get());
                return target;
            }
        }

        /**
         * This is the scope for one ImageDownloadFragment. View and presenter are memoized per
         * instance, as in the activity components above.
         */
        private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
            private Provider<ImageDownloadContract.View> provideMainActivityProvider;
            private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

            private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {
                initialize(imageDownloadModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final ImageDownloadModule imageDownloadModule) {
                this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
                // The same ordering rule applies: the view provider must exist before this line
                // passes it to the presenter factory.
                this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(ImageDownloadFragment target) {
                injectImageDownloadFragment(target);
            }

            private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment target) {
                ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(target, this.provideMainPresenterProvider.get());
                return target;
            }
        }

        /**
         * It keeps the module itself instead of providers, because presenters are built on demand
         * in getPresenter.
         */
        private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
            private final FirstFragmentModule firstFragmentModule;

            private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
                this.firstFragmentModule = firstFragmentModule;
            }

            private FirstFragmentContract.Presenter getPresenter() {
                // Nothing here is cached, unlike the sibling components. Every call builds a new
                // view from the module and a new presenter around it. Two inject calls on one
                // component therefore give two different presenters. The use cases are resolved
                // with get() at this moment instead of being passed as providers.
                return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(this.firstFragmentModule), DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(), DaggerAppComponent.this.provideHareImageUseCaseProvider.get(), DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get());
            }

            @Override
            public void inject(FirstFragment target) {
                injectFirstFragment(target);
            }

            /**
             * Each call goes through getPresenter, so injecting the same fragment again replaces
             * its presenter with a new instance.
             */
            private FirstFragment injectFirstFragment(FirstFragment target) {
                FirstFragment_MembersInjector.injectFirstFragmentPresenter(target, getPresenter());
                return target;
            }
        }

        /**
         * This is the only component here that also injects the Application. Its interface and
         * module come from the jp.co.telderel.pocketalice package, not the family one.
         */
        private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
            private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;
            private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

            private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
                initialize(digitalNengaImageDownloadModule);
            }

            @SuppressWarnings("unchecked")
            private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
                this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
                // Both the general and the DigitalNenga image download use cases are passed. The
                // view provider is the memoized one assigned just above.
                this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(DigitalNengaImageDownloadFragment target) {
                injectDigitalNengaImageDownloadFragment(target);
            }

            private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment target) {
                DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(target, this.provideMainPresenterProvider.get());
                // The Application comes straight from a final field of the root component, not
                // through a provider. Every fragment injected here receives that same object.
                DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(target, DaggerAppComponent.this.application);
                return target;
            }
        }
    }

}
