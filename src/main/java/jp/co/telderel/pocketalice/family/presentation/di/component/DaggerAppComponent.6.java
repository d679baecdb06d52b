package jp.co.telderel.pocketalice.family.presentation.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DuplicateSelectionWallpaperFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SelectAlbumModalComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoMultiSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmImagePreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;

/**
 * Application-level component. It holds one Provider per use case, and every subcomponent below
 * reads these fields through DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The subcomponents read these fields at the moment they are constructed, so each field must be
   * set before the first plus() call. A subcomponent built while a field is still null keeps that
   * null provider, and its presenter factory would then fail when it tries to get the use case.
   */
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<PhotoSelectUseCase> providePhotoSelectUseCaseProvider;

  private Provider<StorePhotoSelectMultiUseCase> provideStorePhotoSelectMultiUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  /**
   * Subcomponent for the store photo top screen. It is an inner class, so it reaches the
   * application-level providers through DaggerAppComponent.this, and each child component it
   * creates keeps this instance and the root component reachable.
   */
  private final class StorePhotoSelectTopComponentImpl implements StorePhotoSelectTopComponent {
    private Provider<StorePhotoSelectTopContract.Presenter> provideStorePhotoSelectTopPresenterProvider;

    private Provider<StorePhotoSelectTopContract.View> provideMainActivityProvider;

    /**
     * Passes the activity to the private injector; the presenter comes from
     * provideStorePhotoSelectTopPresenterProvider.
     */
    @Override
    public void inject(StorePhotoSelectTopActivity storePhotoSelectTopActivity) {
      injectStorePhotoSelectTopActivity(storePhotoSelectTopActivity);
    }

    /**
     * A null module throws a NullPointerException here, before any child component is built. Each
     * call returns a new child with its own memoized presenter and view.
     */
    @Override
    public StorePhotoSelectComponent plus(StorePhotoSelectModule storePhotoSelectModule) {
      Preconditions.checkNotNull(storePhotoSelectModule);
      return new StorePhotoSelectComponentImpl(storePhotoSelectModule);
    }

    @Override
    public SelectAlbumModalComponent plus(SelectAlbumModalModule selectAlbumModalModule) {
      Preconditions.checkNotNull(selectAlbumModalModule);
      return new SelectAlbumModalComponentImpl(selectAlbumModalModule);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    @Override
    public StorePurchaseConfirmImagePreviewComponent plus(StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
      Preconditions.checkNotNull(storePurchaseConfirmImagePreviewModule);
      return new StorePurchaseConfirmImagePreviewComponentImpl(storePurchaseConfirmImagePreviewModule);
    }

    /**
     * The presenter is taken with get() at injection time. If the activity is injected twice
     * through the same component, it receives the same presenter only when that provider memoizes.
     */
    private StorePhotoSelectTopActivity injectStorePhotoSelectTopActivity(
        StorePhotoSelectTopActivity instance) {
      StorePhotoSelectTopActivity_MembersInjector.injectStorePhotoSelectTopPresenter(instance, provideStorePhotoSelectTopPresenterProvider.get());

      return instance;
    }

    /**
     * Child of the top component for the photo select fragment. Its wiring is identical to the
     * top-level StorePhotoSelectComponentImpl, so any change to the presenter's dependencies has
     * to be made in both classes.
     */
    private final class StorePhotoSelectComponentImpl implements StorePhotoSelectComponent {
      private Provider<StorePhotoSelectContract.Presenter> provideMainPresenterProvider;

      private Provider<StorePhotoSelectContract.View> provideMainActivityProvider;

      /**
       * All providers are built eagerly in the constructor. Nothing is instantiated until the
       * first get().
       */
      private StorePhotoSelectComponentImpl(StorePhotoSelectModule storePhotoSelectModule) {

        initialize(storePhotoSelectModule);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final StorePhotoSelectModule storePhotoSelectModule) {
        // The view provider must be assigned before the presenter provider. The presenter factory
        // receives the field's current value, so reversing these two lines would hand it null.
        this.provideMainActivityProvider = DoubleCheck.provider(StorePhotoSelectModule_ProvideMainActivityFactory.create(storePhotoSelectModule));
        // DoubleCheck memoizes per component instance. The first get() builds the presenter, and
        // later calls on this component return that same object, which is thread-safe. The
        // argument order must match the factory's create signature: module, then invitation, view,
        // store, hare image, photo history, base presenter, my history photo, photo select.
        this.provideMainPresenterProvider = DoubleCheck.provider(StorePhotoSelectModule_ProvideMainPresenterFactory.create(storePhotoSelectModule, DaggerAppComponent.this.provideInvitationUseCaseProvider, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
      }

      @Override
      public void inject(StorePhotoSelectFragment fragment) {
        injectStorePhotoSelectFragment(fragment);
      }

      private StorePhotoSelectFragment injectStorePhotoSelectFragment(
          StorePhotoSelectFragment instance) {
        // Every fragment injected through this component instance shares one presenter.
        StorePhotoSelectFragment_MembersInjector.injectStorePhotoSelectPresenter(instance, provideMainPresenterProvider.get());

        return instance;
      }
    }

    /**
     * Child of the top component for the album selection modal. Its view comes from the module as
     * a fragment rather than as an activity.
     */
    private final class SelectAlbumModalComponentImpl implements SelectAlbumModalComponent {
      private Provider<SelectAlbumModalContract.Presenter> providePresenterProvider;

      private Provider<SelectAlbumModalContract.View> provideFragmentProvider;

      private SelectAlbumModalComponentImpl(SelectAlbumModalModule selectAlbumModalModule) {

        initialize(selectAlbumModalModule);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectAlbumModalModule selectAlbumModalModule) {
        // The view provider is assigned first because the presenter factory below captures it.
        this.provideFragmentProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvideFragmentFactory.create(selectAlbumModalModule));
        // The presenter is memoized for the life of this component. It depends on the fragment
        // view plus the photo history, hare image, base presenter and invitation use cases, in
        // that order.
        this.providePresenterProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvidePresenterFactory.create(selectAlbumModalModule, provideFragmentProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideInvitationUseCaseProvider));
      }

      @Override
      public void inject(SelectAlbumModalFragment fragment) {
        injectSelectAlbumModalFragment(fragment);
      }

      private SelectAlbumModalFragment injectSelectAlbumModalFragment(
          SelectAlbumModalFragment instance) {
        // The first call creates the presenter; later injections through this component reuse it.
        SelectAlbumModalFragment_MembersInjector.injectSelectAlbumModalPresenter(instance, providePresenterProvider.get());

        return instance;
      }
    }

    /**
     * Child of the top component that supplies the hare image presenter to
     * HareImageDownloadDialogFragment.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private Provider<HareImageContract.View> provideMainActivityProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {

        initialize(hareImageFragmentModule);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // This must be assigned before the presenter provider, which receives it as an argument.
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        // One presenter per component instance. Its dependencies are the view, the hare image use
        // case and the base presenter use case.
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment fragment) {
        injectHareImageDownloadDialogFragment(fragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, provideHareImagePresenterProvider.get());

        return instance;
      }
    }

    /**
     * Child of the top component for the purchase confirm preview. It has no separate view
     * provider; its presenter is built from the module and three use cases only.
     */
    private final class StorePurchaseConfirmImagePreviewComponentImpl implements StorePurchaseConfirmImagePreviewComponent {
      private Provider<StorePurchaseConfirmImagePreviewContract.Presenter> provideMainPresenterProvider;

      private StorePurchaseConfirmImagePreviewComponentImpl(StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {

        initialize(storePurchaseConfirmImagePreviewModule);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
        // The memoized presenter depends on the base presenter, image merge and store purchase
        // confirm use cases, in that order.
        this.provideMainPresenterProvider = DoubleCheck.provider(StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory.create(storePurchaseConfirmImagePreviewModule, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider, DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider));
      }

      @Override
      public void inject(StorePurchaseConfirmImagePreviewFragment fragment) {
        injectStorePurchaseConfirmImagePreviewFragment(fragment);
      }

      private StorePurchaseConfirmImagePreviewFragment injectStorePurchaseConfirmImagePreviewFragment(
          StorePurchaseConfirmImagePreviewFragment instance) {
        StorePurchaseConfirmImagePreviewFragment_MembersInjector.injectStorePurchaseConfirmImagePreviewPresenter(instance, provideMainPresenterProvider.get());

        return instance;
      }
    }
  }

  /**
   * Top-level photo select component. Its wiring matches the class of the same name nested in
   * StorePhotoSelectTopComponentImpl.
   */
  private final class StorePhotoSelectComponentImpl implements StorePhotoSelectComponent {
    private Provider<StorePhotoSelectContract.Presenter> provideMainPresenterProvider;

    private Provider<StorePhotoSelectContract.View> provideMainActivityProvider;

    private StorePhotoSelectComponentImpl(StorePhotoSelectModule storePhotoSelectModule) {

      initialize(storePhotoSelectModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoSelectModule storePhotoSelectModule) {
      // Assigned before the presenter provider, because the presenter factory below takes this
      // field's current value.
      this.provideMainActivityProvider = DoubleCheck.provider(StorePhotoSelectModule_ProvideMainActivityFactory.create(storePhotoSelectModule));
      // The dependency list and its order match the nested copy. A change here that is not made
      // there leaves the two screens with differently built presenters.
      this.provideMainPresenterProvider = DoubleCheck.provider(StorePhotoSelectModule_ProvideMainPresenterFactory.create(storePhotoSelectModule, DaggerAppComponent.this.provideInvitationUseCaseProvider, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
    }

    @Override
    public void inject(StorePhotoSelectFragment fragment) {
      injectStorePhotoSelectFragment(fragment);
    }

    private StorePhotoSelectFragment injectStorePhotoSelectFragment(StorePhotoSelectFragment instance) {
      StorePhotoSelectFragment_MembersInjector.injectStorePhotoSelectPresenter(instance, provideMainPresenterProvider.get());

      return instance;
    }
  }

  /**
   * Component for the multi-select activity. Besides its presenter it supplies a
   * HareImageDownloadDialogFragment and creates child components for the fragments shown inside
   * the activity.
   */
  private final class StorePhotoMultiSelectComponentImpl implements StorePhotoMultiSelectComponent {
    private Provider<StorePhotoMultiSelectContract.Presenter> provideStorePhotoMultiSelectPresenterProvider;

    private Provider<StorePhotoMultiSelectContract.View> provideMainActivityProvider;

    /**
     * This module is created inside the component rather than passed in by the caller, so every
     * component instance gets its own module.
     */
    private final HareImageModule hareImageModule = new HareImageModule();

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    /**
     * initialize() runs after field initializers, so hareImageModule is already non-null when its
     * factory is created.
     */
    private StorePhotoMultiSelectComponentImpl(StorePhotoMultiSelectModule storePhotoMultiSelectModule) {

      initialize(storePhotoMultiSelectModule);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoMultiSelectModule storePhotoMultiSelectModule) {
      // The view provider has to exist before the presenter factory that takes it.
      this.provideMainActivityProvider = DoubleCheck.provider(StorePhotoMultiSelectModule_ProvideMainActivityFactory.create(storePhotoMultiSelectModule));
      // The memoized presenter's dependencies are, in order: view, store, multi-select, hare
      // image, base presenter, invitation and image merge.
      this.provideStorePhotoMultiSelectPresenterProvider = DoubleCheck.provider(StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory.create(storePhotoMultiSelectModule, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideStorePhotoSelectMultiUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideInvitationUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider));
      // The dialog fragment is memoized as well, so every injection through this component
      // receives the same fragment object.
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(hareImageModule));
    }

    @Override
    public void inject(StorePhotoMultiSelectActivity activity) {
      injectStorePhotoMultiSelectActivity(activity);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    @Override
    public DuplicateSelectionWallpaperFragmentComponent plus(
        DuplicateSelectionWallpaperFragmentModule duplicateSelectionWallpaperFragmentModule) {
      Preconditions.checkNotNull(duplicateSelectionWallpaperFragmentModule);
      return new DuplicateSelectionWallpaperFragmentComponentImpl(duplicateSelectionWallpaperFragmentModule);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModule) {
      Preconditions.checkNotNull(imageDownloadModule);
      return new ImageDownloadComponentImpl(imageDownloadModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    private StorePhotoMultiSelectActivity injectStorePhotoMultiSelectActivity(
        StorePhotoMultiSelectActivity instance) {
      // Both values are created lazily on their first get(); neither provider depends on the
      // other.
      StorePhotoMultiSelectActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, provideHareImageDownloadDialogFragmentProvider.get());
      StorePhotoMultiSelectActivity_MembersInjector.injectStorePhotoMultiSelectPresenter(instance, provideStorePhotoMultiSelectPresenterProvider.get());

      return instance;
    }

    /**
     * Child of the multi-select component for ImageDownloadFragment.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {

        initialize(imageDownloadModule);

      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModule) {
        // This must precede the presenter provider, which captures it.
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        // The memoized presenter takes the view plus the image download, hare image, order history
        // list, login and base presenter use cases, in that order.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment fragment) {
        injectImageDownloadFragment(fragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        // All fragments injected through one component instance receive the same presenter.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());

        return instance;
      }
    }

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private Provider<HareImageContract.View> provideMainActivityProvider;
    }
  }
}
