package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSortComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePostCardListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmImagePreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule_ProvideStorePostCardListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Generated application component. Its nested component implementations build presenters
 * and inject them into activities and fragments, reading from the shared use case providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every nested component reads these fields while it is being constructed, so they must be
   * assigned before any child component is created. A child keeps the Provider object it was
   * given, so replacing a field afterwards does not reach children that already exist.
   */
  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<FavoriteListUseCase> provideFavoriteUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<KeImageUseCase> providesKeImageUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<CouponUseCase> provideCouponUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<RegisterCartModelUseCase> provideRegisterCartModelUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<StorePhotoSelectTopUseCase> provideStorePhotoSelectTopUseCaseProvider;

  private Provider<PhotoSelectUseCase> providePhotoSelectUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  /**
   * Passed directly into fragments rather than through a provider, so every consumer sees this
   * same instance.
   */
  private final Application application;

  /**
   * Holds one view and one presenter per component instance, both created lazily on first use. The
   * presenter is built from this component's view plus six use case providers shared through
   * DaggerAppComponent.
   */
  private final class StorePostCardListComponentImpl implements StorePostCardListComponent {
    private Provider<StorePostCardListContract.View> provideMainActivityProvider;

    private Provider<StorePostCardListContract.Presenter> provideStorePostCardListPresenterProvider;

    private StorePostCardListComponentImpl(StorePostCardListModule storePostCardListModule) {

      initialize(storePostCardListModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePostCardListModule storePostCardListModule) {
      // The view provider must be assigned before the presenter factory below is created, because
      // the factory keeps the provider object it receives. Swapping the two statements would hand
      // it null.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePostCardListModule_ProvideMainActivityFactory.create(storePostCardListModule));
      // DoubleCheck builds the presenter on the first get() only and returns that same instance
      // afterwards, including under concurrent calls. A new presenter therefore needs a new
      // component instance, which each plus call or component creation gives.
      this.provideStorePostCardListPresenterProvider =
          DoubleCheck.provider(StorePostCardListModule_ProvideStorePostCardListPresenterFactory.create(
              storePostCardListModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideLoginUseCaseProvider,
              DaggerAppComponent.this.provideSystemDataUseCaseProvider,
              DaggerAppComponent.this.provideCouponUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
              DaggerAppComponent.this.provideFavoriteUseCaseProvider));
    }

    @Override
    public void inject(StorePostCardListActivity storePostCardListActivity) {
      injectStorePostCardListActivity(storePostCardListActivity);
    }

    private StorePostCardListActivity injectStorePostCardListActivity(
        StorePostCardListActivity instance) {
      // The presenter is built on the first injection only; later injections through this
      // component reuse it.
      StorePostCardListActivity_MembersInjector.injectStorePostCardListPresenter(instance, provideStorePostCardListPresenterProvider.get());
      return instance;
    }
  }

  private final class StorePhotoSelectTopComponentImpl implements StorePhotoSelectTopComponent {
    private Provider<StorePhotoSelectTopContract.View> provideMainActivityProvider;

    private Provider<StorePhotoSelectTopContract.Presenter> provideStorePhotoSelectTopPresenterProvider;

    private StorePhotoSelectTopComponentImpl(StorePhotoSelectTopModule storePhotoSelectTopModule) {

      initialize(storePhotoSelectTopModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoSelectTopModule storePhotoSelectTopModule) {
      // Same ordering rule: the view provider has to exist before the presenter factory captures
      // it.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePhotoSelectTopModule_ProvideMainActivityFactory.create(storePhotoSelectTopModule));
      this.provideStorePhotoSelectTopPresenterProvider =
          DoubleCheck.provider(StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory.create(
              storePhotoSelectTopModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideRegisterCartModelUseCaseProvider,
              DaggerAppComponent.this.provideHareImageUseCaseProvider,
              DaggerAppComponent.this.providesKeImageUseCaseProvider,
              DaggerAppComponent.this.provideImageMergeUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
              DaggerAppComponent.this.provideStorePhotoSelectTopUseCaseProvider,
              DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider,
              DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
    }

  }

  private final class StorePhotoSortComponentImpl implements StorePhotoSortComponent {
    private Provider<StorePhotoSortContract.View> provideMainActivityProvider;

    private Provider<StorePhotoSortContract.Presenter> provideStorePhotoSortPresenterProvider;

    private StorePhotoSortComponentImpl(StorePhotoSortModule storePhotoSortModule) {

      initialize(storePhotoSortModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoSortModule storePhotoSortModule) {
      // Same ordering rule: the view provider has to exist before the presenter factory captures
      // it.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePhotoSortModule_ProvideMainActivityFactory.create(storePhotoSortModule));
      this.provideStorePhotoSortPresenterProvider =
          DoubleCheck.provider(StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory.create(
              storePhotoSortModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideHareImageUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StorePhotoSortActivity storePhotoSortActivity) {
      injectStorePhotoSortActivity(storePhotoSortActivity);
    }

    private StorePhotoSortActivity injectStorePhotoSortActivity(StorePhotoSortActivity instance) {
      // The presenter is built on the first injection only; later injections through this
      // component reuse it.
      StorePhotoSortActivity_MembersInjector.injectStorePhotoSortPresenter(instance, provideStorePhotoSortPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Each plus call returns a brand-new child component with its own cached view and presenter.
   * Calling plus twice with the same module still gives two independent presenters.
   */
  private final class StorePurchaseConfirmComponentImpl implements StorePurchaseConfirmComponent {
    private Provider<StorePurchaseConfirmContract.View> provideMainActivityProvider;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private Provider<StorePurchaseConfirmContract.Presenter> provideStorePurchaseConfirmPresenterProvider;

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      // Fails fast with NullPointerException on a null module, at creation time rather than at the
      // first get() on a provider.
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      // Without this check a null module would be stored and only fail later, when getPresenter
      // runs during injection.
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModule) {
      Preconditions.checkNotNull(imageDownloadModule);
      return new ImageDownloadComponentImpl(imageDownloadModule);
    }

    @Override
    public StorePurchaseConfirmImagePreviewComponent plus(
        StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
      Preconditions.checkNotNull(storePurchaseConfirmImagePreviewModule);
      return new StorePurchaseConfirmImagePreviewComponentImpl(storePurchaseConfirmImagePreviewModule);
    }

    private StorePurchaseConfirmActivity injectStorePurchaseConfirmActivity(
        StorePurchaseConfirmActivity instance) {
      // Both values come from this component's cached providers. Every activity injected through
      // the same component instance therefore receives the same presenter and the same dialog
      // fragment.
      StorePurchaseConfirmActivity_MembersInjector.injectStorePurchaseConfirmPresenter(instance, provideStorePurchaseConfirmPresenterProvider.get());
      StorePurchaseConfirmActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    /**
     * Inner class of StorePurchaseConfirmComponentImpl. Its own provideMainActivityProvider field
     * shadows the enclosing component's field of the same name, so initialize and the factory
     * below see only this one. Its use cases come from DaggerAppComponent, not from the enclosing
     * component.
     */
    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {

        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        this.provideMainPresenterProvider =
            DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(
                digitalNengaImageDownloadModule,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideImageDownloadUseCaseProvider,
                DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        // The one Application held by DaggerAppComponent goes to every fragment injected here; it
        // is not built or scoped per component.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {

        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        this.provideHareImagePresenterProvider =
            DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(
                hareImageFragmentModule,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        // The presenter is cached by this child component, so it is shared only by fragments
        // injected through the same plus result.
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, provideHareImagePresenterProvider.get());
        return instance;
      }
    }

    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      /**
       * The module is kept so that getPresenter can build from it on every call, instead of
       * wrapping the factories in providers at construction.
       */
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      private FirstFragmentContract.Presenter getPresenter() {
        // Nothing here is cached, unlike the other nested components. Every call builds a new view
        // from the module and a new presenter, and pulls each use case from its provider at that
        // moment. So two injections through one component yield two separate presenters.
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

    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {

        initialize(imageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        this.provideMainPresenterProvider =
            DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(
                imageDownloadModule,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideImageDownloadUseCaseProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider,
                DaggerAppComponent.this.provideLoginUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        // The presenter is cached by this child component, so it is shared only by fragments
        // injected through the same plus result.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }

    private final class StorePurchaseConfirmImagePreviewComponentImpl implements StorePurchaseConfirmImagePreviewComponent {
      private Provider<StorePurchaseConfirmImagePreviewContract.Presenter> provideMainPresenterProvider;

      private StorePurchaseConfirmImagePreviewComponentImpl(
          StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {

        initialize(storePurchaseConfirmImagePreviewModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
        // This presenter is built without any view provider. Its factory takes only the module and
        // three use cases, so the module is its sole source of anything view-specific.
        this.provideMainPresenterProvider =
            DoubleCheck.provider(StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory.create(
                storePurchaseConfirmImagePreviewModule,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideImageMergeUseCaseProvider,
                DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider));
      }

      @Override
      public void inject(StorePurchaseConfirmImagePreviewFragment storePurchaseConfirmImagePreviewFragment) {
        injectStorePurchaseConfirmImagePreviewFragment(storePurchaseConfirmImagePreviewFragment);
      }

      private StorePurchaseConfirmImagePreviewFragment injectStorePurchaseConfirmImagePreviewFragment(
          StorePurchaseConfirmImagePreviewFragment instance) {
        StorePurchaseConfirmImagePreviewFragment_MembersInjector.injectStorePurchaseConfirmImagePreviewPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }
  }
}
