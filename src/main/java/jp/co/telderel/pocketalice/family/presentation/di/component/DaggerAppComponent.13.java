package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PostcardAddOrderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PushNotificationComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RegisterMemberWebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ShopPrivilegeDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SyohinListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewClientComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule_ProvidePhotoInfoPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule_ProvidePushNotificationPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule_ProvideClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailContract;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderContract;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientContract;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivityContract;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Root component. It holds the app-wide use case providers and the Application. Each nested Impl
 * is a per-screen subcomponent that reaches these providers through DaggerAppComponent.this. A
 * subcomponent copies the provider references when its initialize runs, so these fields must be
 * assigned before any subcomponent is built. If a field is reassigned later, subcomponents that
 * already exist keep the old provider.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are not final and are shared by every subcomponent. A field that is still null
   * when a subcomponent is created is passed on as null, and the failure only shows when that
   * presenter is first requested.
   */
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;
  private Provider<BonusGameUseCase> provideBonusGameUseCaseProvider;
  private Provider<CouponUseCase> provideCouponUseCaseProvider;
  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;
  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;
  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;
  private Provider<InformationUseCase> provideInformationUseCaseProvider;
  private Provider<LoginUseCase> provideLoginUseCaseProvider;
  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;
  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;
  private Provider<PushNotificationUseCase> providePushNotificationUseCaseProvider;
  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;
  private Provider<SmilePointUseCase> provideSmilePointUseCaseProvider;
  private Provider<StoreUseCase> provideStoreUseCaseProvider;
  /**
   * This same Application object is handed directly to PocketAliceWebViewClient and
   * DigitalNengaImageDownloadFragment. No provider is involved, so every injection gets the
   * identical instance.
   */
  private final Application application;

  /**
   * Subcomponent for PostcardAddOrderActivity. Because both bindings are wrapped in DoubleCheck,
   * one instance of this class yields at most one View and one presenter.
   */
  private final class PostcardAddOrderComponentImpl implements PostcardAddOrderComponent {
    private Provider<PostcardAddOrderContract.View> provideMainActivityProvider;

    private Provider<PostcardAddOrderContract.Presenter> providePostcardAddOrderPresenterProvider;

    private PostcardAddOrderComponentImpl(PostcardAddOrderModule postcardAddOrderModuleParam) {

        initialize(postcardAddOrderModuleParam);

    }

    /**
     * The order of these two lines matters. The presenter factory receives whatever
     * provideMainActivityProvider holds at the moment it is created. If the lines were swapped,
     * null would be captured and the presenter would fail when first built. Every initialize below
     * follows the same rule.
     */
    private void initialize(final PostcardAddOrderModule postcardAddOrderModuleParam) {

        // DoubleCheck calls the module factory only on the first get and returns that cached View
        // on every later get.
        this.provideMainActivityProvider = DoubleCheck.provider(PostcardAddOrderModule_ProvideMainActivityFactory.create(postcardAddOrderModuleParam));

        // Nothing is constructed here. The presenter, and through it the View, is built lazily on
        // the first get, which happens in inject.
        this.providePostcardAddOrderPresenterProvider = DoubleCheck.provider(PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory.create(postcardAddOrderModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PostcardAddOrderActivity postcardAddOrderActivity) {
        injectPostcardAddOrderActivity(postcardAddOrderActivity);
    }

    /**
     * Calling inject a second time on the same component hands out the cached presenter. That
     * presenter stays tied to the View resolved on the first call, so each new activity needs a
     * new subcomponent to get a fresh presenter.
     */
    private PostcardAddOrderActivity injectPostcardAddOrderActivity(PostcardAddOrderActivity instance) {
        PostcardAddOrderActivity_MembersInjector.injectPostcardAddOrderPresenter(instance, providePostcardAddOrderPresenterProvider.get());
        return instance;
    }
  }

  /**
   * Subcomponent for PocketAliceWebView. It caches nothing of its own.
   */
  private final class PocketALiceWebViewComponentImpl implements PocketALiceWebViewComponent {
    private PocketALiceWebViewComponentImpl(PocketAliceWebViewModule pocketAliceWebViewModuleParam) {
    }

    @Override
    public void inject(PocketAliceWebView pocketAliceWebView) {
        injectPocketAliceWebView(pocketAliceWebView);
    }

    /**
     * The repository is fetched from the root provider on every inject rather than cached here.
     * Whether two web views share one repository depends on that root provider.
     */
    private PocketAliceWebView injectPocketAliceWebView(PocketAliceWebView instance) {
        PocketAliceWebView_MembersInjector.injectSPrefRep(instance, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider.get());
        return instance;
    }
  }

  /**
   * Subcomponent for PocketAliceWebViewClient. It keeps one Client and one presenter per instance.
   */
  private final class PocketALiceWebViewClientComponentImpl implements PocketALiceWebViewClientComponent {
    private Provider<PocketAliceWebViewClientContract.Client> provideClientProvider;

    private Provider<PocketAliceWebViewClientContract.Presenter> providePresenterProvider;

    private PocketALiceWebViewClientComponentImpl(PocketAliceWebViewClientModule pocketAliceWebViewClientModuleParam) {

        initialize(pocketAliceWebViewClientModuleParam);

    }

    /**
     * Same ordering rule as above: the Client provider must be assigned before the presenter
     * factory captures it.
     */
    private void initialize(final PocketAliceWebViewClientModule pocketAliceWebViewClientModuleParam) {

        this.provideClientProvider = DoubleCheck.provider(PocketAliceWebViewClientModule_ProvideClientFactory.create(pocketAliceWebViewClientModuleParam));

        this.providePresenterProvider = DoubleCheck.provider(PocketAliceWebViewClientModule_ProvidePresenterFactory.create(pocketAliceWebViewClientModuleParam, provideClientProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideSmilePointUseCaseProvider, DaggerAppComponent.this.provideCouponUseCaseProvider, DaggerAppComponent.this.provideBonusGameUseCaseProvider, DaggerAppComponent.this.provideInformationUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PocketAliceWebViewClient pocketAliceWebViewClient) {
        injectPocketAliceWebViewClient(pocketAliceWebViewClient);
    }

    /**
     * Only the presenter comes from a provider. The Application is read from the root field at
     * injection time.
     */
    private PocketAliceWebViewClient injectPocketAliceWebViewClient(PocketAliceWebViewClient instance) {
        PocketAliceWebViewClient_MembersInjector.injectMyPresenter(instance, providePresenterProvider.get());
        PocketAliceWebViewClient_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
    }
  }

  /**
   * Subcomponent for PhotoInfoActivity, which also creates child subcomponents through plus. Its
   * own presenter cache is separate from the caches of its children.
   */
  private final class PhotoInfoComponentImpl implements PhotoInfoComponent {
    private Provider<PhotoInfoContract.View> provideMainActivityProvider;

    private Provider<PhotoInfoContract.Presenter> providePhotoInfoPresenterProvider;

    private PhotoInfoComponentImpl(PhotoInfoModule photoInfoModuleParam) {

        initialize(photoInfoModuleParam);

    }

    /**
     * Same ordering rule: the View provider is assigned first because the presenter factory
     * captures it when created.
     */
    private void initialize(final PhotoInfoModule photoInfoModuleParam) {

        this.provideMainActivityProvider = DoubleCheck.provider(PhotoInfoModule_ProvideMainActivityFactory.create(photoInfoModuleParam));

        this.providePhotoInfoPresenterProvider = DoubleCheck.provider(PhotoInfoModule_ProvidePhotoInfoPresenterFactory.create(photoInfoModuleParam, provideMainActivityProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PhotoInfoActivity photoInfoActivity) {
        injectPhotoInfoActivity(photoInfoActivity);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a missing module
     * fails here instead of later inside a factory. Each call builds a new child with empty
     * caches, so calling plus twice gives two separate presenters.
     */
    @Override
    public SyohinListComponent plus(SyohinListModule module) {
        Preconditions.checkNotNull(module);
        return new SyohinListComponentImpl(module);
    }

    /**
     * Same null check as above. The child resolves use cases through the root's providers, not
     * through this component's bindings.
     */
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

    /**
     * Resolving the presenter here also triggers creation of the View it was wired with, unless
     * both are already cached.
     */
    private PhotoInfoActivity injectPhotoInfoActivity(PhotoInfoActivity instance) {
        PhotoInfoActivity_MembersInjector.injectPhotoInfoPresenter(instance, providePhotoInfoPresenterProvider.get());
        return instance;
    }

    /**
     * Child subcomponent for ImageDownloadFragment, with one View and one presenter per instance.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
        private Provider<ImageDownloadContract.View> provideMainActivityProvider;

        private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

        private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModuleParam) {

            initialize(imageDownloadModuleParam);

        }

        /**
         * The View provider must be set before the presenter factory captures it, as in the other
         * initialize methods.
         */
        private void initialize(final ImageDownloadModule imageDownloadModuleParam) {

            this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModuleParam));

            this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
        }

        @Override
        public void inject(ImageDownloadFragment imageDownloadFragment) {
            injectImageDownloadFragment(imageDownloadFragment);
        }

        /**
         * Repeated inject calls on this child hand out the same presenter.
         */
        private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
            ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
            return instance;
        }
    }

    /**
     * Child subcomponent for SyohinListFragment. It has no View binding, so the presenter is built
     * only from the module and the root use case providers.
     */
    private final class SyohinListComponentImpl implements SyohinListComponent {
        private Provider<SyohinListContract.Presenter> providePresenterProvider;

        private SyohinListComponentImpl(SyohinListModule syohinListModuleParam) {

            initialize(syohinListModuleParam);

        }

        private void initialize(final SyohinListModule syohinListModuleParam) {

            this.providePresenterProvider = DoubleCheck.provider(SyohinListModule_ProvidePresenterFactory.create(syohinListModuleParam, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
        }

        @Override
        public void inject(SyohinListFragment fragment) {
            injectSyohinListFragment(fragment);
        }

        /**
         * The presenter is cached per child instance, so fragments injected through one child
         * share it.
         */
        private SyohinListFragment injectSyohinListFragment(SyohinListFragment instance) {
            SyohinListFragment_MembersInjector.injectSyohinListPresenter(instance, providePresenterProvider.get());
            return instance;
        }
    }
  }

  /**
   * Subcomponent for PushNotificationActivity. It has no View binding, and its presenter depends
   * only on the module and two root use cases.
   */
  private final class PushNotificationComponentImpl implements PushNotificationComponent {
    private Provider<PushNotificationContract.Presenter> providePushNotificationPresenterProvider;

    private PushNotificationComponentImpl(PushNotificationModule pushNotificationModuleParam) {

        initialize(pushNotificationModuleParam);

    }

    private void initialize(final PushNotificationModule pushNotificationModuleParam) {

        this.providePushNotificationPresenterProvider = DoubleCheck.provider(PushNotificationModule_ProvidePushNotificationPresenterFactory.create(pushNotificationModuleParam, DaggerAppComponent.this.providePushNotificationUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider));
    }

    @Override
    public void inject(PushNotificationActivity pushNotificationActivity) {
        injectPushNotificationActivity(pushNotificationActivity);
    }

    /**
     * The first call builds the presenter. Later calls on the same component return that cached
     * presenter.
     */
    private PushNotificationActivity injectPushNotificationActivity(PushNotificationActivity instance) {
        PushNotificationActivity_MembersInjector.injectPushNotificationPresenter(instance, providePushNotificationPresenterProvider.get());
        return instance;
    }
  }

  /**
   * Subcomponent that injects NoAutoLoginWebViewActivity, binding that activity's contract types.
   */
  private final class RegisterMemberWebViewActivityComponentImpl implements RegisterMemberWebViewActivityComponent {
    private Provider<NoAutoLoginWebViewActivityContract.View> provideMainActivityProvider;

    private Provider<NoAutoLoginWebViewActivityContract.Presenter> provideLoginPresenterProvider;

    private RegisterMemberWebViewActivityComponentImpl(RegisterMemberWebViewActivityModule registerMemberWebViewActivityModuleParam) {

        initialize(registerMemberWebViewActivityModuleParam);

    }

    /**
     * The View provider is assigned first because the presenter factory captures the field value
     * when it is created.
     */
    private void initialize(final RegisterMemberWebViewActivityModule registerMemberWebViewActivityModuleParam) {

        this.provideMainActivityProvider = DoubleCheck.provider(RegisterMemberWebViewActivityModule_ProvideMainActivityFactory.create(registerMemberWebViewActivityModuleParam));

        this.provideLoginPresenterProvider = DoubleCheck.provider(RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory.create(registerMemberWebViewActivityModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(NoAutoLoginWebViewActivity noAutoLoginWebViewActivity) {
        injectNoAutoLoginWebViewActivity(noAutoLoginWebViewActivity);
    }

    /**
     * Injection assigns the cached presenter, which is bound to the View resolved on the first
     * get.
     */
    private NoAutoLoginWebViewActivity injectNoAutoLoginWebViewActivity(NoAutoLoginWebViewActivity instance) {
        NoAutoLoginWebViewActivity_MembersInjector.injectWebviewActivityPresenterNoAutoLogin(instance, provideLoginPresenterProvider.get());
        return instance;
    }
  }

  private final class ShopPrivilegeDetailComponentImpl implements ShopPrivilegeDetailComponent {
    private Provider<ShopPrivilegeDetailContract.Presenter> provideMainPresenterProvider;

    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {

        @Override
        public void inject(FirstFragment fragment) {
            injectFirstFragment(fragment);
        }

        private FirstFragment injectFirstFragment(FirstFragment instance) {
            FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
            return instance;
        }
    }

    /**
     * Subcomponent for DigitalNengaImageDownloadFragment, with one View and one presenter per
     * instance.
     */
    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
        private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

        private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

        private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {

            initialize(digitalNengaImageDownloadModuleParam);

        }

        /**
         * Same ordering rule: the presenter factory needs the View provider field already set.
         */
        private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {

            this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModuleParam));

            this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
        }

        @Override
        public void inject(DigitalNengaImageDownloadFragment fragment) {
            injectDigitalNengaImageDownloadFragment(fragment);
        }

        /**
         * The presenter comes from this subcomponent's cache, while the Application comes straight
         * from the root, so all fragments receive the same Application.
         */
        private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
            DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
            DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
            return instance;
        }
    }
  }
}
