package jp.co.telderel.pocketalice.family.presentation.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AtenaPageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageModalComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePlateComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintAddressComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintPreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule_ProvideStoreItemListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListContract;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateContract;
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageContract;
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageFragment;
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressActivity;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressContract;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewActivity;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;

/**
 * Root graph for the app: holds one provider per use case and repository, and builds per-screen
 * subcomponents as inner classes so they can read these fields directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These fields are not final. Each subcomponent's initialize copies their current values into
   * its factories, so a field still null when a subcomponent is built stays null inside that
   * subcomponent.
   */
  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<FavoriteListUseCase> provideFavoriteUseCaseProvider;

  private Provider<ShopPrivilegeUseCase> provideShopPrivilegeUseCaseProvider;

  private Provider<PrivilegeUseCase> providePrivilegeUseCaseProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<StoreEditUseCase> provideStoreEditUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<JapaneseCalenderUseCase> provideJapaneseCalendarUseCaseProvider;

  private Provider<StoreItemListUseCase> storeItemListUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<CouponUseCase> provideCouponUseCaseProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  private Provider<StoreItemDetailUseCase> provideItemDetailUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<NengaUseCase> provideNengaUseCaseProvider;

  private Provider<NamePrintUseCase> provideNamePrintUseCaseProvider;

  /**
   * Graph for the store item detail screen. Besides injecting the activity, it creates child
   * components for image download, the first fragment, the digital nenga image download and the
   * Recieved Matiuke image screens, and those children share this instance's providers.
   */
  private final class StoreItemDetailComponentImpl implements StoreItemDetailComponent {
    private Provider<StoreItemDetailContract.Presenter> provideStoreItemDetailPresenterProvider;

    private Provider<StoreItemDetailContract.View> provideMainActivityProvider;

    /**
     * All wiring happens here, once per instance. Creating a new instance gives a fresh presenter
     * and view cache.
     */
    private StoreItemDetailComponentImpl(StoreItemDetailModule module) {
      initialize(module);
    }

    /**
     * DoubleCheck.provider memoizes, so the first get() runs the factory and every later get() on
     * this component returns that same object. The presenter is therefore single per component
     * instance, not per inject call.
     */
    private void initialize(final StoreItemDetailModule module) {
      // The view provider is assigned inside the argument list so that the presenter factory
      // receives the very same memoized view provider stored in the field. Splitting it out is
      // fine as long as the field is assigned first and that same object is passed here.
      this.provideStoreItemDetailPresenterProvider =
          DoubleCheck.provider(
              StoreItemDetailModule_ProvideStoreItemDetailPresenterFactory.create(
                  module,
                  provideMainActivityProvider = DoubleCheck.provider(StoreItemDetailModule_ProvideMainActivityFactory.create(module)),
                  provideStoreUseCaseProvider,
                  provideItemDetailUseCaseProvider,
                  provideSystemDataUseCaseProvider,
                  provideCouponUseCaseProvider,
                  provideBasePresenterUseCaseProvider,
                  provideHareImageUseCaseProvider,
                  providePrivilegeUseCaseProvider,
                  provideFavoriteUseCaseProvider,
                  provideNengaUseCaseProvider,
                  provideSharedPreferencesRepositoryProvider));
    }

    /**
     * Injecting a second activity through the same component hands it the presenter already
     * created for the first one.
     */
    @Override
    public void inject(StoreItemDetailActivity activity) {
      injectStoreItemDetailActivity(activity);
    }

    /**
     * checkNotNull throws NullPointerException at once for a null module, rather than failing
     * later inside a factory.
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

    @Override
    public RecievedMatiukeImageComponent plus(RecievedMatiukeImageModule module) {
      Preconditions.checkNotNull(module);
      return new RecievedMatiukeImageComponentImpl(module);
    }

    @Override
    public RecievedMatiukeImageModalComponent plus(RecievedMatiukeImageModalModule module) {
      Preconditions.checkNotNull(module);
      return new RecievedMatiukeImageModalComponentImpl(module);
    }

    /**
     * Calling get() here is what first builds the presenter, and with it the view from the module,
     * so construction happens at inject time, not when the component is created.
     */
    private StoreItemDetailActivity injectStoreItemDetailActivity(StoreItemDetailActivity instance) {
      StoreItemDetailActivity_MembersInjector.injectStoreItemDetailPresenter(
          instance,
          provideStoreItemDetailPresenterProvider.get());
      return instance;
    }

    /**
     * Child of the item detail component. It reads the base presenter use case provider through
     * the enclosing root.
     */
    private final class RecievedMatiukeImageModalComponentImpl implements RecievedMatiukeImageModalComponent {
      private Provider<RecievedMatiukeImageModalContract.Presenter> providePresenterProvider;

      private RecievedMatiukeImageModalComponentImpl(RecievedMatiukeImageModalModule module) {
        initialize(module);
      }

      /**
       * The modal presenter depends only on the module and the base presenter use case, and is
       * memoized per modal component instance.
       */
      private void initialize(final RecievedMatiukeImageModalModule module) {
        this.providePresenterProvider =
            DoubleCheck.provider(
                RecievedMatiukeImageModalModule_ProvidePresenterFactory.create(
                    module, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(RecievedMatiukeImageModalFragment fragment) {
        injectRecievedMatiukeImageModalFragment(fragment);
      }

      private RecievedMatiukeImageModalFragment injectRecievedMatiukeImageModalFragment(
          RecievedMatiukeImageModalFragment instance) {
        // Only the presenter is set. No other member of the fragment is touched by this injector.
        RecievedMatiukeImageModalFragment_MembersInjector.injectRecievedMatiukeImageModalPresenter(
            instance,
            providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Child graph for the Recieved Matiuke image body fragment. The fragment, as the view, comes
     * from the module, not from the injected instance.
     */
    private final class RecievedMatiukeImageComponentImpl implements RecievedMatiukeImageComponent {
      private Provider<RecievedMatiukeImageBodyContract.Presenter> providePresenterProvider;

      private Provider<RecievedMatiukeImageBodyContract.View> provideFragmentProvider;

      private RecievedMatiukeImageComponentImpl(RecievedMatiukeImageModule module) {
        initialize(module);
      }

      /**
       * Same inline pattern as the detail screen: the fragment provider is memoized and the same
       * provider object is both stored and handed to the presenter factory.
       */
      private void initialize(final RecievedMatiukeImageModule module) {
        this.providePresenterProvider =
            DoubleCheck.provider(
                RecievedMatiukeImageModule_ProvidePresenterFactory.create(
                    module,
                    provideFragmentProvider = DoubleCheck.provider(RecievedMatiukeImageModule_ProvideFragmentFactory.create(module)),
                    provideHareImageUseCaseProvider,
                    provideShopPrivilegeUseCaseProvider,
                    provideLoginUseCaseProvider,
                    provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(RecievedMatiukeImageBodyFragment fragment) {
        injectRecievedMatiukeImageBodyFragment(fragment);
      }
    }
  }

  /**
   * Graph for the store item list screen. It has no child components, so its presenter is
   * reachable only through inject.
   */
  private final class StoreItemListComponentImpl implements StoreItemListComponent {
    private Provider<StoreItemListContract.Presenter> provideStoreItemListPresenterProvider;

    private Provider<StoreItemListContract.View> provideMainActivityProvider;

    private StoreItemListComponentImpl(StoreItemListModule module) {
      initialize(module);
    }

    /**
     * The argument order must match the factory's create signature. The ten use case and
     * repository providers here are positional, and swapping two of the same Provider type would
     * still compile.
     */
    private void initialize(final StoreItemListModule module) {
      this.provideStoreItemListPresenterProvider =
          DoubleCheck.provider(
              StoreItemListModule_ProvideStoreItemListPresenterFactory.create(
                  module,
                  provideMainActivityProvider = DoubleCheck.provider(StoreItemListModule_ProvideMainActivityFactory.create(module)),
                  provideStoreUseCaseProvider,
                  provideCouponUseCaseProvider,
                  provideSystemDataUseCaseProvider,
                  provideLoginUseCaseProvider,
                  storeItemListUseCaseProvider,
                  provideMyHistoryPhotoUseCaseProvider,
                  provideBasePresenterUseCaseProvider,
                  provideFavoriteUseCaseProvider,
                  provideSharedPreferencesRepositoryProvider));
    }

    @Override
    public void inject(StoreItemListActivity activity) {
      injectStoreItemListActivity(activity);
    }

    /**
     * The list presenter is cached per component, so re-injecting after a configuration change
     * with a new component yields a new presenter.
     */
    private StoreItemListActivity injectStoreItemListActivity(StoreItemListActivity instance) {
      StoreItemListActivity_MembersInjector.injectStoreItemListPresenter(
          instance,
          provideStoreItemListPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the name plate edit screen. Unlike the list and detail screens, its presenter also
   * takes the in-memory cache repository and the Japanese calendar use case.
   */
  private final class StoreNamePlateComponentImpl implements StoreNamePlateComponent {
    private Provider<StoreNamePlateContract.Presenter> provideMainPresenterProvider;

    private Provider<StoreNamePlateContract.View> provideMainActivityProvider;

    private StoreNamePlateComponentImpl(StoreNamePlateModule module) {
      initialize(module);
    }

    /**
     * The view provider is assigned before the presenter factory is created, so the presenter is
     * always given this component's memoized view.
     */
    private void initialize(final StoreNamePlateModule module) {
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              StoreNamePlateModule_ProvideMainPresenterFactory.create(
                  module,
                  provideMainActivityProvider = DoubleCheck.provider(StoreNamePlateModule_ProvideMainActivityFactory.create(module)),
                  provideStoreEditUseCaseProvider,
                  provideStoreUseCaseProvider,
                  provideAppMemoryCachedRepositoryProvider,
                  provideLoginUseCaseProvider,
                  provideBasePresenterUseCaseProvider,
                  provideJapaneseCalendarUseCaseProvider));
    }

    @Override
    public void inject(StoreNamePlateActivity activity) {
      injectStoreNamePlateActivity(activity);
    }

    private StoreNamePlateActivity injectStoreNamePlateActivity(StoreNamePlateActivity instance) {
      StoreNamePlateActivity_MembersInjector.injectNamePlatePresenter(
          instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the name print address screen. Its presenter uses the name print, store and base
   * presenter use cases only.
   */
  private final class StoreNamePrintAddressComponentImpl implements StoreNamePrintAddressComponent {
    private Provider<StoreNamePrintAddressContract.Presenter> provideMainPresenterProvider;

    private Provider<StoreNamePrintAddressContract.View> provideMainActivityProvider;

    private StoreNamePrintAddressComponentImpl(StoreNamePrintAddressModule module) {
      initialize(module);
    }

    /**
     * All three use case providers come from the root, so every address component shares whatever
     * instances those root providers return.
     */
    private void initialize(final StoreNamePrintAddressModule module) {
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              StoreNamePrintAddressModule_ProvideMainPresenterFactory.create(
                  module,
                  provideMainActivityProvider = DoubleCheck.provider(StoreNamePrintAddressModule_ProvideMainActivityFactory.create(module)),
                  provideNamePrintUseCaseProvider,
                  provideStoreUseCaseProvider,
                  provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreNamePrintAddressActivity activity) {
      injectStoreNamePrintAddressActivity(activity);
    }

    private StoreNamePrintAddressActivity injectStoreNamePrintAddressActivity(
        StoreNamePrintAddressActivity instance) {
      StoreNamePrintAddressActivity_MembersInjector.injectAddressPresenter(
          instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the name print preview screen. It is also the parent of the atena page fragment
   * component.
   */
  private final class StoreNamePrintPreviewComponentImpl implements StoreNamePrintPreviewComponent {
    private Provider<StoreNamePrintPreviewContract.Presenter> provideMainPresenterProvider;

    private Provider<StoreNamePrintPreviewContract.View> provideMainActivityProvider;

    private StoreNamePrintPreviewComponentImpl(StoreNamePrintPreviewModule module) {
      initialize(module);
    }

    /**
     * The preview presenter receives the same in-memory cache repository provider as the name
     * plate screen, so both read whatever that root provider returns.
     */
    private void initialize(final StoreNamePrintPreviewModule module) {
      this.provideMainPresenterProvider =
          DoubleCheck.provider(
              StoreNamePrintPreviewModule_ProvideMainPresenterFactory.create(
                  module,
                  provideMainActivityProvider = DoubleCheck.provider(StoreNamePrintPreviewModule_ProvideMainActivityFactory.create(module)),
                  provideStoreUseCaseProvider,
                  provideNamePrintUseCaseProvider,
                  provideBasePresenterUseCaseProvider,
                  provideSystemDataUseCaseProvider,
                  provideAppMemoryCachedRepositoryProvider));
    }

    @Override
    public void inject(StoreNamePrintPreviewActivity activity) {
      injectStoreNamePrintPreviewActivity(activity);
    }

    /**
     * Each call builds a new child with its own presenter cache, so fragments injected through
     * different children never share a presenter.
     */
    @Override
    public AtenaPageFragmentComponent plus(AtenaPageFragmentModule module) {
      Preconditions.checkNotNull(module);
      return new AtenaPageFragmentComponentImpl(module);
    }

    private StoreNamePrintPreviewActivity injectStoreNamePrintPreviewActivity(
        StoreNamePrintPreviewActivity instance) {
      StoreNamePrintPreviewActivity_MembersInjector.injectPreviewPresenter(
          instance, provideMainPresenterProvider.get());
      return instance;
    }

    /**
     * Child of the preview component. Its presenter gets no view provider from the module, only
     * the name print and base presenter use cases.
     */
    private final class AtenaPageFragmentComponentImpl implements AtenaPageFragmentComponent {
      private Provider<AtenaPageContract.Presenter> provideAtenaPagePresenterProvider;

      private AtenaPageFragmentComponentImpl(AtenaPageFragmentModule module) {
        initialize(module);
      }

      private void initialize(final AtenaPageFragmentModule module) {
        this.provideAtenaPagePresenterProvider =
            DoubleCheck.provider(
                AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory.create(
                    module, provideNamePrintUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(AtenaPageFragment fragment) {
        injectAtenaPageFragment(fragment);
      }

      /**
       * The atena presenter is created on the first inject and reused for any later fragment
       * injected through this same child.
       */
      private AtenaPageFragment injectAtenaPageFragment(AtenaPageFragment instance) {
        AtenaPageFragment_MembersInjector.injectAtenaPageFragmentPresenter(
            instance, provideAtenaPagePresenterProvider.get());
        return instance;
      }
    }
  }
}
