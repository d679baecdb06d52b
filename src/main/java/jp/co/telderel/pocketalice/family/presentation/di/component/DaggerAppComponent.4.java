package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreSelectNumberComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.TrimmingComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.WebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule_ProvideStoreTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule_ProvideTrimmingPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopContract;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingContract;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Root component: it holds the application-wide use case and repository providers, and the screen
 * components below read them through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Handed unchanged to DigitalNengaImageDownloadFragment during injection; nothing else in this
   * class reads it.
   */
  private final Application application;

  /**
   * The providers below are not final. Each screen component copies the current reference when it
   * is constructed, so a provider must be assigned before any screen component is created, or that
   * component keeps null.
   */
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<NengaUseCase> provideNengaUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<TrimmingUseCase> provideTrimmingUseCaseProvider;

  private Provider<KeImageUseCase> providesKeImageUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<EditSenderUseCase> provideEditSenderUseCaseProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  private Provider<StoreEditUseCase> provideStoreEditUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  private Provider<CouponUseCase> provideCouponUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  /**
   * One instance serves one WebViewActivityModule. Its view and presenter are memoized, so every
   * injection through the same instance gets the same presenter.
   */
  private final class WebViewActivityComponentImpl implements WebViewActivityComponent {
    private Provider<WebViewActivityContract.View> provideMainActivityProvider;

    private Provider<WebViewActivityContract.Presenter> providePresenterProvider;

    private WebViewActivityComponentImpl(WebViewActivityModule webViewActivityModuleParam) {
      initialize(webViewActivityModuleParam);
    }

    /**
     * Order matters: the view provider is assigned first because the presenter factory takes that
     * field's current value. Swapping the two lines would give the presenter factory a null view
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivityModule webViewActivityModuleParam) {
      this.provideMainActivityProvider = DoubleCheck.provider(WebViewActivityModule_ProvideMainActivityFactory.create(webViewActivityModuleParam));
      // The use case providers are passed as Provider objects, not values. They are only resolved
      // when the presenter is first built, on the first providePresenterProvider.get().
      this.providePresenterProvider = DoubleCheck.provider(WebViewActivityModule_ProvidePresenterFactory.create(webViewActivityModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider));
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    /**
     * The first get() builds the view and the presenter, and later calls return that same
     * presenter. A new presenter per activity needs a new component instance.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebviewActivityPresenterRegisterMember(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the WebView component: the view and presenter are memoized per component
   * instance, and the presenter draws on five root-level providers.
   */
  private final class TrimmingComponentImpl implements TrimmingComponent {
    private Provider<TrimmingContract.View> provideMainActivityProvider;

    private Provider<TrimmingContract.Presenter> provideTrimmingPresenterProvider;

    private TrimmingComponentImpl(TrimmingModule trimmingModuleParam) {
      initialize(trimmingModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrimmingModule trimmingModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(TrimmingModule_ProvideMainActivityFactory.create(trimmingModuleParam));
      this.provideTrimmingPresenterProvider = DoubleCheck.provider(TrimmingModule_ProvideTrimmingPresenterFactory.create(trimmingModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideTrimmingUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providesKeImageUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(TrimmingActivity trimmingActivity) {
      injectTrimmingActivity(trimmingActivity);
    }

    private TrimmingActivity injectTrimmingActivity(TrimmingActivity instance) {
      TrimmingActivity_MembersInjector.injectTrimmingPresenter(instance, provideTrimmingPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The view and presenter are memoized per instance. The view provider is assigned before the
   * presenter factory captures it.
   */
  private final class StoreSelectNumberComponentImpl implements StoreSelectNumberComponent {
    private Provider<StoreSelectNumberContract.View> provideMainActivityProvider;

    private Provider<StoreSelectNumberContract.Presenter> provideStoreSelectNumberPresenterProvider;

    private StoreSelectNumberComponentImpl(StoreSelectNumberModule storeSelectNumberModuleParam) {
      initialize(storeSelectNumberModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreSelectNumberModule storeSelectNumberModuleParam) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreSelectNumberModule_ProvideMainActivityFactory.create(storeSelectNumberModuleParam));
      this.provideStoreSelectNumberPresenterProvider = DoubleCheck.provider(StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory.create(storeSelectNumberModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreSelectNumberActivity storeSelectNumberActivity) {
      injectStoreSelectNumberActivity(storeSelectNumberActivity);
    }

    private StoreSelectNumberActivity injectStoreSelectNumberActivity(
        StoreSelectNumberActivity instance) {
      StoreSelectNumberActivity_MembersInjector.injectStoreSelectNumberPresenter(instance, provideStoreSelectNumberPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Also the parent of the image download, first fragment and digital nenga components declared
   * inside it. Each plus call builds a new child, so memoized presenters are never shared between
   * two plus calls.
   */
  private final class StoreTopComponentImpl implements StoreTopComponent {
    private Provider<StoreTopContract.View> provideMainActivityProvider;

    private Provider<StoreTopContract.Presenter> provideStoreTopPresenterProvider;

    private StoreTopComponentImpl(StoreTopModule storeTopModuleParam) {
      initialize(storeTopModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreTopModule storeTopModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(StoreTopModule_ProvideMainActivityFactory.create(storeTopModuleParam));
      this.provideStoreTopPresenterProvider = DoubleCheck.provider(StoreTopModule_ProvideStoreTopPresenterFactory.create(storeTopModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideNengaUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreTopActivity storeTopActivity) {
      injectStoreTopActivity(storeTopActivity);
    }

    private StoreTopActivity injectStoreTopActivity(StoreTopActivity instance) {
      StoreTopActivity_MembersInjector.injectStoreTopPresenter(instance, provideStoreTopPresenterProvider.get());
      return instance;
    }

    /**
     * Each call returns a new child component with its own memoized view and presenter.
     */
    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModuleParam) {
      // A null module fails here with NullPointerException, before any child state is built.
      Preconditions.checkNotNull(imageDownloadModuleParam);
      return new ImageDownloadComponentImpl(imageDownloadModuleParam);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModuleParam) {
      // A null module fails here with NullPointerException. The module is stored as given and read
      // again on every injection.
      Preconditions.checkNotNull(firstFragmentModuleParam);
      return new FirstFragmentComponentImpl(firstFragmentModuleParam);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
      // A null module fails here with NullPointerException, before any child state is built.
      Preconditions.checkNotNull(digitalNengaImageDownloadModuleParam);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModuleParam);
    }

    /**
     * Like the activity components, the view and presenter are memoized per instance. Injecting
     * two fragments through one instance shares one presenter.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModuleParam) {
        initialize(imageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModuleParam) {
        // Must run before the next line, which captures this field's value.
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModuleParam));
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Unlike the other components, nothing here is memoized. Only the module is kept, and the view
     * and presenter are rebuilt on every request.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
        this.firstFragmentModule = firstFragmentModuleParam;
      }

      /**
       * Each call builds a new view and a new presenter, and resolves the three root use case
       * providers immediately with get(). So two injections through one instance get two distinct
       * presenters.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(), DaggerAppComponent.this.provideHareImageUseCaseProvider.get(), DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }

      /**
       * The presenter is created right here, at injection time, not when the component is
       * constructed.
       */
      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    /**
     * Memoized per instance. Besides the presenter, injection also hands the fragment the root
     * Application.
     */
    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
        initialize(digitalNengaImageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
        // Must run before the next line, which captures this field's value.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModuleParam));
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment instance) {
        // The presenter is injected before the Application. The first get() on this component
        // builds the view and presenter.
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  /**
   * Holds a HareImageModule that it creates itself, next to the module supplied by the caller.
   */
  private final class StorePurchaseConfirmComponentImpl implements StorePurchaseConfirmComponent {
    private final HareImageModule hareImageModule;

    private Provider<StorePurchaseConfirmContract.View> provideMainActivityProvider;

    private Provider<StorePurchaseConfirmContract.Presenter> provideStorePurchaseConfirmPresenterProvider;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private StorePurchaseConfirmComponentImpl(
        StorePurchaseConfirmModule storePurchaseConfirmModuleParam) {
      // Must be assigned before initialize, because initialize passes this field to the dialog
      // fragment factory. Called in the other order, the factory would get null.
      this.hareImageModule = new HareImageModule();
      initialize(storePurchaseConfirmModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePurchaseConfirmModule storePurchaseConfirmModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(StorePurchaseConfirmModule_ProvideMainActivityFactory.create(storePurchaseConfirmModuleParam));
      // This presenter draws on many root providers, and all of them must already be assigned when
      // this component is constructed. They are resolved only on the first get().
      this.provideStorePurchaseConfirmPresenterProvider = DoubleCheck.provider(StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory.create(storePurchaseConfirmModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providesKeImageUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider, DaggerAppComponent.this.provideSystemDataUseCaseProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider, DaggerAppComponent.this.provideCouponUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideEditSenderUseCaseProvider, DaggerAppComponent.this.provideNengaUseCaseProvider, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider, DaggerAppComponent.this.provideInvitationUseCaseProvider));
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(hareImageModule));
    }

    @Override
    public void inject(StorePurchaseConfirmActivity storePurchaseConfirmActivity) {
      injectStorePurchaseConfirmActivity(storePurchaseConfirmActivity);
    }

  }
}
