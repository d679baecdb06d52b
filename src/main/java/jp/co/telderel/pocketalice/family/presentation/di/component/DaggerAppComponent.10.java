package jp.co.telderel.pocketalice.family.presentation.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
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
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SelectAlbumModalComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumEditComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.stab.StabActivity;
import jp.co.telderel.pocketalice.family.presentation.stab.StabActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.stab.StabComponent;
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule;
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;

/**
 * Root of the object graph. Each nested component is an inner (non-static) class, so it reads the
 * use-case and repository providers from this enclosing instance. Objects built from those
 * providers are shared by every child component of one DaggerAppComponent.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * App-level providers consumed by the subcomponents below. Every presenter factory receives the
   * Provider itself rather than a value, so a use case is looked up only when that factory builds
   * its presenter.
   */
  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<StorePhotoAlbumEditUseCase> provideStorePhotoAlbumEditUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<RegisterCartModelUseCase> provideRegisterCartModelUseCaseProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<PhotoSelectUseCase> providePhotoSelectUseCaseProvider;

  private Provider<SmilePointUseCase> provideSmilePointUseCaseProvider;

  /**
   * Child of the app graph for StorePhotoAlbumEditActivity. Its plus methods create grandchild
   * components that can use both this component's bindings and the app-level providers.
   */
  private final class StoreAlbumEditComponentImpl implements StoreAlbumEditComponent {
    private Provider<StorePhotoAlbumEditContract.Presenter> provideStoreAlbumEditPresenterProvider;

    private Provider<StorePhotoAlbumEditContract.View> provideMainActivityProvider;

    /**
     * All wiring happens once here. The presenter itself is not built until the first inject call
     * reaches provider.get().
     */
    private StoreAlbumEditComponentImpl(StoreAlbumEditModule storeAlbumEditModule) {
      initialize(storeAlbumEditModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreAlbumEditModule storeAlbumEditModule) {
      // The view provider is assigned inside the argument list. Java evaluates arguments left to
      // right, so the field is set before the presenter factory receives it. If the assignment is
      // moved out, it must stay ahead of this call, or the factory gets a null provider.
      this.provideStoreAlbumEditPresenterProvider = DoubleCheck
          .provider(StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory
              .create(
                  storeAlbumEditModule,
                  provideMainActivityProvider =
                      DoubleCheck.provider(
                          StoreAlbumEditModule_ProvideMainActivityFactory.create(
                              storeAlbumEditModule)),
                  DaggerAppComponent.this.provideStoreUseCaseProvider,
                  DaggerAppComponent.this.provideHareImageUseCaseProvider,
                  DaggerAppComponent.this.provideRegisterCartModelUseCaseProvider,
                  DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                  DaggerAppComponent.this.provideStorePhotoAlbumEditUseCaseProvider,
                  DaggerAppComponent.this.provideImageMergeUseCaseProvider));
    }

    /**
     * Puts the presenter into the activity. Calling it again on the same component re-injects the
     * same memoized presenter instead of creating a second one.
     */
    @Override
    public void inject(StorePhotoAlbumEditActivity storePhotoAlbumEditActivity) {
      injectStorePhotoAlbumEditActivity(storePhotoAlbumEditActivity);
    }

    /**
     * A null module fails here with NullPointerException. Without the check, the failure would
     * surface later, at the first get().
     */
    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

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

    /**
     * Only one member is set on the activity, the presenter. Any other injectable field it
     * declares is left untouched by this path.
     */
    private StorePhotoAlbumEditActivity injectStorePhotoAlbumEditActivity(
        StorePhotoAlbumEditActivity instance) {
      StorePhotoAlbumEditActivity_MembersInjector.injectStorePhotoAlbumEditPresenter(instance,
          this.provideStoreAlbumEditPresenterProvider.get());
      return instance;
    }

    /**
     * Grandchild scope for HareImageDownloadDialogFragment under the album-edit screen. Its
     * presenter is separate from the one held by the copy of this class inside StabComponentImpl.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private Provider<HareImageContract.View> provideMainActivityProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {
        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // Same left-to-right assignment pattern as the parent: the view provider must be set
        // before the presenter factory captures it. The presenter gets only the hare-image and
        // base-presenter use cases.
        this.provideHareImagePresenterProvider = DoubleCheck
            .provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(
                hareImageFragmentModule,
                provideMainActivityProvider = DoubleCheck.provider(
                    HareImageFragmentModule_ProvideMainActivityFactory
                        .create(hareImageFragmentModule)),
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      /**
       * The fragment's presenter comes from this component's DoubleCheck. Two fragments injected
       * through one component instance therefore share a presenter, and a fresh plus() call gives
       * a fresh one.
       */
      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance,
            this.provideHareImagePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Photo-select scope under the album-edit screen. It is wired the same way as the class of the
     * same name inside StabComponentImpl, so changes to the presenter's dependencies need to be
     * made in both places.
     */
    private final class StorePhotoSelectComponentImpl implements StorePhotoSelectComponent {
      private Provider<StorePhotoSelectContract.Presenter> provideMainPresenterProvider;

      private Provider<StorePhotoSelectContract.View> provideMainActivityProvider;

      private StorePhotoSelectComponentImpl(StorePhotoSelectModule storePhotoSelectModule) {
        initialize(storePhotoSelectModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StorePhotoSelectModule storePhotoSelectModule) {
        // The view provider is built in its own statement first, because the presenter factory
        // below takes it as an argument.
        this.provideMainActivityProvider = DoubleCheck
            .provider(
                StorePhotoSelectModule_ProvideMainActivityFactory.create(storePhotoSelectModule));
        // The view provider is the third argument here, not the second as in the other presenters.
        // The order has to match the parameter order of
        // StorePhotoSelectModule_ProvideMainPresenterFactory.create.
        this.provideMainPresenterProvider = DoubleCheck
            .provider(StorePhotoSelectModule_ProvideMainPresenterFactory.create(
                storePhotoSelectModule,
                DaggerAppComponent.this.provideInvitationUseCaseProvider,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideStoreUseCaseProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider,
                DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
      }

      @Override
      public void inject(StorePhotoSelectFragment storePhotoSelectFragment) {
        injectStorePhotoSelectFragment(storePhotoSelectFragment);
      }

      private StorePhotoSelectFragment injectStorePhotoSelectFragment(
          StorePhotoSelectFragment instance) {
        StorePhotoSelectFragment_MembersInjector.injectStorePhotoSelectPresenter(instance,
            this.provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Album-picker modal scope. The view binding is named provideFragmentProvider because the
     * module supplies the fragment as the view.
     */
    private final class SelectAlbumModalComponentImpl implements SelectAlbumModalComponent {
      private Provider<SelectAlbumModalContract.Presenter> providePresenterProvider;

      private Provider<SelectAlbumModalContract.View> provideFragmentProvider;

      private SelectAlbumModalComponentImpl(SelectAlbumModalModule selectAlbumModalModule) {
        initialize(selectAlbumModalModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectAlbumModalModule selectAlbumModalModule) {
        // The view provider is assigned during argument evaluation, ahead of the four app-level
        // use-case providers. This keeps it initialized before the presenter factory holds it.
        this.providePresenterProvider = DoubleCheck.provider(
            SelectAlbumModalModule_ProvidePresenterFactory.create(
                selectAlbumModalModule,
                provideFragmentProvider = DoubleCheck
                    .provider(SelectAlbumModalModule_ProvideFragmentFactory.create(
                        selectAlbumModalModule)),
                DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideInvitationUseCaseProvider));
      }

      @Override
      public void inject(SelectAlbumModalFragment selectAlbumModalFragment) {
        injectSelectAlbumModalFragment(selectAlbumModalFragment);
      }

      private SelectAlbumModalFragment injectSelectAlbumModalFragment(
          SelectAlbumModalFragment instance) {
        SelectAlbumModalFragment_MembersInjector.injectSelectAlbumModalPresenter(instance,
            this.providePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Second child of the app graph, for StabActivity. Besides its own dialog-fragment binding, it
   * can create every grandchild scope the album-edit component offers, plus image download, first
   * fragment and digital nenga download.
   */
  private final class StabComponentImpl implements StabComponent {
    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    /**
     * The module is only read here. No reference to it is kept apart from what the factory
     * captures.
     */
    private StabComponentImpl(StabModule stabModule) {
      initialize(stabModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StabModule stabModule) {
      // Memoized, so StabActivity receives the same HareImageDownloadDialogFragment instance every
      // time it is injected through this component instance.
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck
          .provider(StabModule_ProvideHareImageDownloadDialogFragmentFactory.create(stabModule));
    }

    @Override
    public void inject(StabActivity stabActivity) {
      injectStabActivity(stabActivity);
    }

    /**
     * The null check runs before construction, so a null module never produces a half-initialized
     * child.
     */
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

    /**
     * This grandchild belongs to a different package tree than the other components, but it still
     * gets the same null check on its module.
     */
    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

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

    /**
     * Seven members are set in a fixed order. Each app-level get() runs at injection time, so all
     * of these objects must be obtainable before StabActivity uses any of them.
     */
    private StabActivity injectStabActivity(StabActivity instance) {
      // Repositories are injected first, then use cases, and the dialog fragment last. No injector
      // call depends on another one, so the order carries no data between steps.
      StabActivity_MembersInjector.injectAppMemoryCachedRepository(instance,
          DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider.get());
      StabActivity_MembersInjector.injectSharedPreferencesRepository(instance,
          DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider.get());
      StabActivity_MembersInjector.injectStoreUseCase(instance,
          DaggerAppComponent.this.provideStoreUseCaseProvider.get());
      StabActivity_MembersInjector.injectLoginUseCase(instance,
          DaggerAppComponent.this.provideLoginUseCaseProvider.get());
      StabActivity_MembersInjector.injectSmilePointUseCase(instance,
          DaggerAppComponent.this.provideSmilePointUseCaseProvider.get());
      StabActivity_MembersInjector.injectHareUseCase(instance,
          DaggerAppComponent.this.provideHareImageUseCaseProvider.get());
      // Unlike the members above, this value is scoped to this StabComponentImpl rather than to
      // the app graph.
      StabActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance,
          this.provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    /**
     * This copy lives under StabComponentImpl. A photo-select presenter created here is separate
     * from one created under StoreAlbumEditComponentImpl, even though the wiring is identical.
     */
    private final class StorePhotoSelectComponentImpl implements StorePhotoSelectComponent {
      private Provider<StorePhotoSelectContract.Presenter> provideMainPresenterProvider;

      private Provider<StorePhotoSelectContract.View> provideMainActivityProvider;

      private StorePhotoSelectComponentImpl(StorePhotoSelectModule storePhotoSelectModule) {
        initialize(storePhotoSelectModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final StorePhotoSelectModule storePhotoSelectModule) {
        // The view provider is created before the presenter factory that consumes it.
        this.provideMainActivityProvider = DoubleCheck
            .provider(
                StorePhotoSelectModule_ProvideMainActivityFactory.create(storePhotoSelectModule));
        this.provideMainPresenterProvider = DoubleCheck
            .provider(StorePhotoSelectModule_ProvideMainPresenterFactory.create(
                storePhotoSelectModule,
                DaggerAppComponent.this.provideInvitationUseCaseProvider,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideStoreUseCaseProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider,
                DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
      }

      @Override
      public void inject(StorePhotoSelectFragment storePhotoSelectFragment) {
        injectStorePhotoSelectFragment(storePhotoSelectFragment);
      }

      private StorePhotoSelectFragment injectStorePhotoSelectFragment(
          StorePhotoSelectFragment instance) {
        StorePhotoSelectFragment_MembersInjector.injectStorePhotoSelectPresenter(instance,
            this.provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Separate copy from the one under StoreAlbumEditComponentImpl. Presenters obtained through
     * the two parents are never the same object.
     */
    private final class SelectAlbumModalComponentImpl implements SelectAlbumModalComponent {
      private Provider<SelectAlbumModalContract.Presenter> providePresenterProvider;

      private Provider<SelectAlbumModalContract.View> provideFragmentProvider;

      private SelectAlbumModalComponentImpl(SelectAlbumModalModule selectAlbumModalModule) {
        initialize(selectAlbumModalModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectAlbumModalModule selectAlbumModalModule) {
        this.providePresenterProvider = DoubleCheck.provider(
            SelectAlbumModalModule_ProvidePresenterFactory.create(
                selectAlbumModalModule,
                provideFragmentProvider = DoubleCheck
                    .provider(SelectAlbumModalModule_ProvideFragmentFactory.create(
                        selectAlbumModalModule)),
                DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideInvitationUseCaseProvider));
      }

      @Override
      public void inject(SelectAlbumModalFragment selectAlbumModalFragment) {
        injectSelectAlbumModalFragment(selectAlbumModalFragment);
      }

      private SelectAlbumModalFragment injectSelectAlbumModalFragment(
          SelectAlbumModalFragment instance) {
        SelectAlbumModalFragment_MembersInjector.injectSelectAlbumModalPresenter(instance,
            this.providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Image download screen scope. Its presenter draws on the download, hare-image, order-history,
     * login and base-presenter use cases.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {
        initialize(imageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModule) {
        // The view provider must exist before the presenter factory below takes it as its first
        // provider argument.
        this.provideMainActivityProvider = DoubleCheck
            .provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        // DoubleCheck makes the presenter a singleton per ImageDownloadComponentImpl. Re-injecting
        // ImageDownloadFragment through the same component returns the same presenter.
        this.provideMainPresenterProvider = DoubleCheck
            .provider(ImageDownloadModule_ProvideMainPresenterFactory.create(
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

      /**
       * Only the presenter field is injected into ImageDownloadFragment.
       */
      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance,
            this.provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Hare-image dialog scope reachable from StabComponentImpl. Its bindings match those of the
     * class with the same name under StoreAlbumEditComponentImpl.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private Provider<HareImageContract.View> provideMainActivityProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {
        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        this.provideHareImagePresenterProvider = DoubleCheck
            .provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(
                hareImageFragmentModule,
                provideMainActivityProvider = DoubleCheck.provider(
                    HareImageFragmentModule_ProvideMainActivityFactory
                        .create(hareImageFragmentModule)),
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance,
            this.provideHareImagePresenterProvider.get());
        return instance;
      }
    }
  }
}
