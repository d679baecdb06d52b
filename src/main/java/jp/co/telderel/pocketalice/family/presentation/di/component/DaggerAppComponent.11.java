package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SelectAlbumModalComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmilePhotoDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileSelectPhotoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SpecialViewerWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SplashComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule_ProvideSplashPresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.special_viewer.SpecialViewerWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashContract;
import jp.co.telderel.pocketalice.family.presentation.stab.StabComponent;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Root of the object graph. It holds the application and the app-wide use-case and repository
 * providers. Every nested component is a non-static inner class, so it reads these fields directly
 * and shares them instead of keeping copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once for the whole graph. The same Application object is handed to every
   * DigitalNengaImageDownloadFragment injected through any subcomponent.
   */
  private final Application application;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<PhotoDownloadOrderUseCase> providePhotoDownloadOrderUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<ShopPrivilegeUseCase> provideShopPrivilegeUseCaseProvider;

  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private final class StabComponentImpl implements StabComponent {

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(hareImageDownloadDialogFragment, provideHareImagePresenterProvider.get());
        return hareImageDownloadDialogFragment;
      }
    }

    /**
     * Holds only the module and builds its objects directly on each request, without cached
     * providers.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Nothing here is memoized, unlike the DoubleCheck-based components. Every call builds a new
       * view and a new presenter, and calls get() on the app-wide use-case providers at that
       * moment. Injecting two fragments through one component therefore gives them two different
       * presenters.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment imageDownloadFragment) {
        injectFirstFragment(imageDownloadFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment imageDownloadFragment) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(imageDownloadFragment, getPresenter());
        return imageDownloadFragment;
      }
    }

    /**
     * Memoizes the view and the presenter per component instance. The fragment also receives the
     * application from the outer class.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        // The view provider has to be assigned before the presenter factory on the next line is
        // created, because that factory receives this field as an argument. Swapping the two lines
        // would pass it a null provider.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // Wrapped in DoubleCheck, so the presenter is built on the first get() and that same
        // instance is returned for the life of this component object. Injecting two fragments
        // through one component shares one presenter, while a second component made by plus()
        // builds its own. The outer use-case provider fields are read once here, so reassigning
        // one of them later never reaches a component that already exists.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(digitalNengaImageDownloadFragment, provideMainPresenterProvider.get());
        // The application is injected after the presenter. Both come from fields that are fixed
        // once this component and the outer graph exist.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(digitalNengaImageDownloadFragment, application);
        return digitalNengaImageDownloadFragment;
      }
    }
  }

  /**
   * Builds the splash view and presenter once per instance through DoubleCheck and reuses them for
   * every activity injected through it.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<SplashContract.Presenter> provideSplashPresenterProvider;

    private Provider<SplashContract.View> provideMainActivityProvider;

    private SplashComponentImpl(SplashModule splashModule) {
      initialize(splashModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashModule splashModule) {
      // The view provider is assigned before the presenter factory below takes it, so the splash
      // presenter receives a provider that is already set.
      this.provideMainActivityProvider = DoubleCheck.provider(SplashModule_ProvideMainActivityFactory.create(splashModule));
      // One splash presenter per SplashComponentImpl instance, shared by every SplashActivity
      // injected through that instance.
      this.provideSplashPresenterProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenterFactory.create(splashModule, provideMainActivityProvider, provideInvitationUseCaseProvider, provideSharedPreferencesRepositoryProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      // The presenter is obtained and set before inject() returns, so the activity can use the
      // field as soon as the call completes.
      SplashActivity_MembersInjector.injectSplashPresenter(splashActivity, provideSplashPresenterProvider.get());
      return splashActivity;
    }
  }

  private final class SpecialViewerWebViewComponentImpl implements SpecialViewerWebViewComponent {
    private SpecialViewerWebViewComponentImpl(
        SpecialViewerWebViewModule specialViewerWebViewModule) {
    }

    @Override
    public void inject(SpecialViewerWebViewActivity specialViewerWebViewActivity) {
    }
  }

  /**
   * Creates SelectAlbumModalComponentImpl through plus(). Its own presenter is memoized and
   * separate from any modal presenter.
   */
  private final class SmileSelectPhotoComponentImpl implements SmileSelectPhotoComponent {
    private Provider<SmileSelectPhotoContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileSelectPhotoContract.View> provideMainActivityProvider;

    private SmileSelectPhotoComponentImpl(SmileSelectPhotoModule smileSelectPhotoModule) {
      initialize(smileSelectPhotoModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SmileSelectPhotoModule smileSelectPhotoModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(SmileSelectPhotoModule_ProvideMainActivityFactory.create(smileSelectPhotoModule));
      // This presenter takes the largest set of app-wide providers. All of them are captured here
      // at construction, and the view provider assigned on the line above must stay first.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileSelectPhotoModule_ProvideMainPresenterFactory.create(smileSelectPhotoModule, provideMainActivityProvider, provideHareImageUseCaseProvider, providePhotoDownloadOrderUseCaseProvider, providePhotoHistoryUseCaseProvider, provideShopPrivilegeUseCaseProvider, provideAppMemoryCachedRepositoryProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileSelectPhotoActivity smileSelectPhotoActivity) {
      injectSmileSelectPhotoActivity(smileSelectPhotoActivity);
    }

    @Override
    public SelectAlbumModalComponent plus(SelectAlbumModalModule selectAlbumModalModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module. A missing module
      // fails here in plus() rather than later, at the first get() inside the new component.
      Preconditions.checkNotNull(selectAlbumModalModule);
      return new SelectAlbumModalComponentImpl(selectAlbumModalModule);
    }

    private SmileSelectPhotoActivity injectSmileSelectPhotoActivity(
        SmileSelectPhotoActivity smileSelectPhotoActivity) {
      SmileSelectPhotoActivity_MembersInjector.injectSelectPhotoPresenter(smileSelectPhotoActivity, provideMainPresenterProvider.get());
      return smileSelectPhotoActivity;
    }

    /**
     * Nested inside the select-photo component, so every modal component is created from one
     * SmileSelectPhotoComponentImpl. Its presenter draws only on the app-wide providers, not on
     * the enclosing component's presenter or view.
     */
    private final class SelectAlbumModalComponentImpl implements SelectAlbumModalComponent {
      private Provider<SelectAlbumModalContract.Presenter> providePresenterProvider;

      private Provider<SelectAlbumModalContract.View> provideFragmentProvider;

      private SelectAlbumModalComponentImpl(SelectAlbumModalModule selectAlbumModalModule) {
        initialize(selectAlbumModalModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectAlbumModalModule selectAlbumModalModule) {
        this.provideFragmentProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvideFragmentFactory.create(selectAlbumModalModule));
        // Same ordering rule as the other components: the fragment view provider is assigned
        // first, then the memoized presenter that is given it.
        this.providePresenterProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvidePresenterFactory.create(selectAlbumModalModule, provideFragmentProvider, providePhotoHistoryUseCaseProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider, provideInvitationUseCaseProvider));
      }

      @Override
      public void inject(SelectAlbumModalFragment selectAlbumModalFragment) {
        injectSelectAlbumModalFragment(selectAlbumModalFragment);
      }

      private SelectAlbumModalFragment injectSelectAlbumModalFragment(
          SelectAlbumModalFragment selectAlbumModalFragment) {
        SelectAlbumModalFragment_MembersInjector.injectSelectAlbumModalPresenter(selectAlbumModalFragment, providePresenterProvider.get());
        return selectAlbumModalFragment;
      }
    }
  }

  /**
   * Owns the image download subcomponents. Its plus overloads are chosen by module type at compile
   * time, and each call creates a new, independent subcomponent with its own memoized presenters.
   */
  private final class SmilePhotoDownloadComponentImpl implements SmilePhotoDownloadComponent {
    private Provider<SmilePhotoDownloadContract.Presenter> provideMainPresenterProvider;

    private Provider<SmilePhotoDownloadContract.View> provideMainActivityProvider;

    private SmilePhotoDownloadComponentImpl(SmilePhotoDownloadModule smilePhotoDownloadModule) {
      initialize(smilePhotoDownloadModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SmilePhotoDownloadModule smilePhotoDownloadModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(SmilePhotoDownloadModule_ProvideMainActivityFactory.create(smilePhotoDownloadModule));
      this.provideMainPresenterProvider = DoubleCheck.provider(SmilePhotoDownloadModule_ProvideMainPresenterFactory.create(smilePhotoDownloadModule, provideMainActivityProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmilePhotoDownloadActivity smilePhotoDownloadActivity) {
      injectSmilePhotoDownloadActivity(smilePhotoDownloadActivity);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule firstFragmentModule) {
      Preconditions.checkNotNull(firstFragmentModule);
      return new ImageDownloadComponentImpl(firstFragmentModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      // A new FirstFragmentComponentImpl per call. Because that component memoizes nothing, even a
      // single instance yields a fresh presenter on every inject().
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      // Null modules are rejected before construction, so initialize never runs with a null
      // module.
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    private SmilePhotoDownloadActivity injectSmilePhotoDownloadActivity(
        SmilePhotoDownloadActivity smilePhotoDownloadActivity) {
      SmilePhotoDownloadActivity_MembersInjector.injectPhotoDownloadPresenter(smilePhotoDownloadActivity, provideMainPresenterProvider.get());
      return smilePhotoDownloadActivity;
    }

    /**
     * Memoizes the view and the presenter per instance. The presenter uses five app-wide providers
     * captured at construction.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule firstFragmentModule) {
        initialize(firstFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule firstFragmentModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(firstFragmentModule));
        // The presenter is memoized per ImageDownloadComponentImpl. Two ImageDownloadFragment
        // instances injected through the same component receive the same presenter.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(firstFragmentModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(
          ImageDownloadFragment imageDownloadFragment) {
        // The presenter is fetched through the memoized provider, so only the first injection
        // through this component pays the construction cost.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(imageDownloadFragment, provideMainPresenterProvider.get());
        return imageDownloadFragment;
      }
    }

    /**
     * This class has the same body as the FirstFragmentComponentImpl inside StabComponentImpl but
     * is a separate type. Editing one leaves the other unchanged.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Builds a new presenter on every call, reading the app-wide providers of the outer class at
       * call time.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment imageDownloadFragment) {
        injectFirstFragment(imageDownloadFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment imageDownloadFragment) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(imageDownloadFragment, getPresenter());
        return imageDownloadFragment;
      }
    }

    /**
     * This class and the DigitalNengaImageDownloadComponentImpl inside StabComponentImpl are
     * separate types with identical initialize bodies, so each keeps its own memoized presenter.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // The view provider is assigned on the line above before it is passed here. The presenter
        // is then built once per component instance.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }
    }
  }
}
