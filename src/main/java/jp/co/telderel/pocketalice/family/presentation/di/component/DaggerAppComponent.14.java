package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailContract;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/*
 * Nested component implementations for the photo info, photo history, and order
 * history screens, wiring their presenters, dialogs and fragments to the shared use cases.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * This is the one Application instance handed unchanged to every
     * DigitalNengaImageDownloadFragment, whichever parent component injects it.
     */
    private final Application application;
    /**
     * Nested components read these providers through DaggerAppComponent.this. Those that pass the
     * Provider object in their initialize capture the field value when they are created, so every
     * field here must be assigned before any subcomponent is constructed.
     * FirstFragmentComponentImpl reads them only when it injects.
     */
    private Provider<LoginUseCase> provideLoginUseCaseProvider;
    private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;
    private Provider<HareImageUseCase> provideHareImageUseCaseProvider;
    private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;
    private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;
    private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;
    private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;
    private Provider<StoreUseCase> provideStoreUseCaseProvider;

    private final class PhotoInfoComponentImpl implements PhotoInfoComponent {
        private Provider<PhotoInfoContract.View> provideMainActivityProvider;

        /**
         * This holds only the module. The presenter is assembled per injection in getPresenter
         * instead of being cached in a field.
         */
        private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
            private final FirstFragmentModule firstFragmentModule;

            private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
                this.firstFragmentModule = firstFragmentModuleParam;
            }

            /**
             * Every call builds a new view and a new presenter from the module and reads the
             * app-wide use case providers at that moment. No instance is cached here, so injecting
             * two fragments through one component gives each its own presenter. The
             * DoubleCheck-scoped siblings behave differently.
             */
            private FirstFragmentContract.Presenter getPresenter() {
                return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
            }

            @Override
            public void inject(FirstFragment firstFragment) {
                injectFirstFragment(firstFragment);
            }

            private FirstFragment injectFirstFragment(FirstFragment instance) {
                FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
                return instance;
            }
        }

        /**
         * The view and presenter are scoped to this component instance and created lazily. Nothing
         * is built until the first inject, and every later inject through the same instance reuses
         * the same presenter.
         */
        private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
            private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;
            private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

            private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule module) {
                initialize(module);
            }

            private void initialize(DigitalNengaImageDownloadModule module) {
                // The view provider must be assigned before the presenter provider, because the
                // presenter factory is handed this Provider object. Swapping the two lines would
                // pass null, and the failure would only show when the presenter is first built.
                this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(module));
                // The outer use case providers are passed as Provider objects, so the fields'
                // current values are captured now. Any outer provider still null at this point
                // stays null for the life of this component.
                this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
                injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
            }

            private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
                DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
                return instance;
            }
        }
    }

    private final class PhotoHistoryComponentImpl implements PhotoHistoryComponent {
        private final HareImageModule hareImageModule;
        private Provider<PhotoHistoryContract.View> provideMainActivityProvider;
        private Provider<PhotoHistoryContract.Presenter> providePhotoHistoryPresenterProvider;
        private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

        private PhotoHistoryComponentImpl(PhotoHistoryModule module) {
            // The module is created here rather than supplied by the caller, so it carries no
            // caller state. Each PhotoHistoryComponentImpl has its own module and therefore its
            // own scoped dialog fragment.
            this.hareImageModule = new HareImageModule();
            initialize(module);
        }

        private void initialize(PhotoHistoryModule module) {
            // The view provider is assigned first, because the presenter provider on the next line
            // wraps it.
            this.provideMainActivityProvider = DoubleCheck.provider(PhotoHistoryModule_ProvideMainActivityFactory.create(module));
            // The presenter draws on four app-wide use cases. Changing their order here must match
            // the factory's parameter order, since several share no common type that would catch a
            // swap at compile time.
            this.providePhotoHistoryPresenterProvider = DoubleCheck.provider(PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            // Through DoubleCheck, every PhotoHistoryActivity injected by the same component
            // instance receives the same dialog fragment object, not a fresh one per activity.
            this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(this.hareImageModule));
        }

        @Override
        public void inject(PhotoHistoryActivity photoHistoryActivity) {
            injectPhotoHistoryActivity(photoHistoryActivity);
        }

        @Override
        public HareImageFragmentComponent plus(HareImageFragmentModule module) {
            Preconditions.checkNotNull(module);
            return new HareImageFragmentComponentImpl(module);
        }

        /**
         * Fetching the presenter is what first runs the module's view and presenter factories. The
         * dialog fragment is fetched afterwards from its own independent provider.
         */
        private PhotoHistoryActivity injectPhotoHistoryActivity(PhotoHistoryActivity instance) {
            PhotoHistoryActivity_MembersInjector.injectPhotoHistoryPresenter(instance, this.providePhotoHistoryPresenterProvider.get());
            PhotoHistoryActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, this.provideHareImageDownloadDialogFragmentProvider.get());
            return instance;
        }

        /**
         * The provideMainActivityProvider field shadows the one in PhotoHistoryComponentImpl. The
         * this. prefix in initialize refers to this class's HareImageContract.View provider, not
         * the activity-level one.
         */
        private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
            private Provider<HareImageContract.View> provideMainActivityProvider;
            private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

            private HareImageFragmentComponentImpl(HareImageFragmentModule module) {
                initialize(module);
            }

            private void initialize(HareImageFragmentModule module) {
                // As in the other components, the view provider is set before the presenter
                // provider, which is built on top of it.
                this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(module));
                this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
                injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
            }

            private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
                // The presenter comes from this child's scope, separate from the
                // PhotoHistoryContract presenter the parent injects into the activity.
                HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, this.provideHareImagePresenterProvider.get());
                return instance;
            }
        }
    }

    /**
     * This component can spawn three kinds of child components. Each child builds its own
     * presenter, none of which is the OrderHistoryListContract presenter held here.
     */
    private final class OrderHistoryListComponentImpl implements OrderHistoryListComponent {
        private Provider<OrderHistoryListContract.View> provideMainActivityProvider;
        private Provider<OrderHistoryListContract.Presenter> provideOrderHistoryListPresenterProvider;

        private OrderHistoryListComponentImpl(OrderHistoryListModule module) {
            initialize(module);
        }

        private void initialize(OrderHistoryListModule module) {
            this.provideMainActivityProvider = DoubleCheck.provider(OrderHistoryListModule_ProvideMainActivityFactory.create(module));
            // The presenter is built lazily on first inject and then reused for every activity
            // this component instance injects.
            this.provideOrderHistoryListPresenterProvider = DoubleCheck.provider(OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
        }

        @Override
        public void inject(OrderHistoryListActivity orderHistoryListActivity) {
            injectOrderHistoryListActivity(orderHistoryListActivity);
        }

        @Override
        public ImageDownloadComponent plus(ImageDownloadModule module) {
            Preconditions.checkNotNull(module);
            return new ImageDownloadComponentImpl(module);
        }

        @Override
        public FirstFragmentComponent plus(FirstFragmentModule module) {
            Preconditions.checkNotNull(module);
            return new FirstFragmentComponentImpl(module);
        }

        @Override
        public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule module) {
            Preconditions.checkNotNull(module);
            return new DigitalNengaImageDownloadComponentImpl(module);
        }

        private OrderHistoryListActivity injectOrderHistoryListActivity(OrderHistoryListActivity instance) {
            // The presenter is created on the first call and reused afterwards within this
            // component instance.
            OrderHistoryListActivity_MembersInjector.injectOrderHistoryListPresenter(instance, this.provideOrderHistoryListPresenterProvider.get());
            return instance;
        }

        /**
         * The presenter depends on five app-wide use cases, more than any other image screen here,
         * including the order history list and login use cases.
         */
        private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
            private Provider<ImageDownloadContract.View> provideMainActivityProvider;
            private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

            private ImageDownloadComponentImpl(ImageDownloadModule module) {
                initialize(module);
            }

            private void initialize(ImageDownloadModule module) {
                // The view provider must exist before the presenter provider that receives it.
                this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(module));
                this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(ImageDownloadFragment imageDownloadFragment) {
                injectImageDownloadFragment(imageDownloadFragment);
            }

            private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
                // This reuses the scoped presenter, so repeated injections through one component
                // share one presenter.
                ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                return instance;
            }
        }

        /**
         * This duplicates the FirstFragmentComponentImpl nested in PhotoInfoComponentImpl. A
         * change to presenter wiring has to be made in both places.
         */
        private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
            private final FirstFragmentModule firstFragmentModule;

            private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
                this.firstFragmentModule = firstFragmentModuleParam;
            }

            /**
             * This builds a new presenter on every call, with use cases read at call time rather
             * than captured at construction.
             */
            private FirstFragmentContract.Presenter getPresenter() {
                return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
            }

            @Override
            public void inject(FirstFragment firstFragment) {
                injectFirstFragment(firstFragment);
            }

            private FirstFragment injectFirstFragment(FirstFragment instance) {
                FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
                return instance;
            }
        }

        /**
         * This mirrors the DigitalNengaImageDownloadComponentImpl under PhotoInfoComponentImpl.
         * Both must be kept in step.
         */
        private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
            private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;
            private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

            private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule module) {
                initialize(module);
            }

            private void initialize(DigitalNengaImageDownloadModule module) {
                // This is assigned before the presenter provider, which takes it as an argument.
                this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(module));
                this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
            }

            @Override
            public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
                injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
            }

            private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
                // The presenter is fetched before the Application is set. The two do not depend on
                // each other.
                DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
                // The same outer Application is injected here as in the PhotoInfo branch.
                DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
                return instance;
            }
        }
    }

    /**
     * Unlike the other screen components, this one has no view provider. The presenter factory
     * receives only the module and use cases.
     */
    private final class OrderHistoryDetailComponentImpl implements OrderHistoryDetailComponent {
        private Provider<OrderHistoryDetailContract.Presenter> provideOrderHistoryDetailPresenterProvider;

        private OrderHistoryDetailComponentImpl(OrderHistoryDetailModule module) {
            initialize(module);
        }

        private void initialize(OrderHistoryDetailModule module) {
            // The five use case Provider objects are captured now, and the presenter itself is
            // created once, on the first inject.
            this.provideOrderHistoryDetailPresenterProvider = DoubleCheck.provider(OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory.create(module, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider));
        }

        @Override
        public void inject(OrderHistoryDetailActivity orderHistoryDetailActivity) {
            injectOrderHistoryDetailActivity(orderHistoryDetailActivity);
        }

        @Override
        public ImageDownloadComponent plus(ImageDownloadModule module) {
            Preconditions.checkNotNull(module);
            return new ImageDownloadComponentImpl(module);
        }

        @Override
        public FirstFragmentComponent plus(FirstFragmentModule module) {
            Preconditions.checkNotNull(module);
            return new FirstFragmentComponentImpl(module);
        }

        @Override
        public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule module) {
            Preconditions.checkNotNull(module);
            return new DigitalNengaImageDownloadComponentImpl(module);
        }

        private OrderHistoryDetailActivity injectOrderHistoryDetailActivity(OrderHistoryDetailActivity instance) {
            // The first call here triggers presenter construction. Later activities injected
            // through the same component instance share that presenter.
            OrderHistoryDetailActivity_MembersInjector.injectOrderHistoryDetailPresenter(instance, this.provideOrderHistoryDetailPresenterProvider.get());
            return instance;
        }

        private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
            private Provider<ImageDownloadContract.View> provideMainActivityProvider;
            private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

            private ImageDownloadComponentImpl(ImageDownloadModule module) {
                initialize(module);
            }
        }
    }
}
