package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.LoginComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmImagePreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule_ProvideDialogDisplayOrderManagerFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule_ProvideLoginPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity;
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.home.HomeContract;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity;
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.login.LoginContract;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryConfirmContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Root component. The app-wide use-case and repository providers below are shared by every nested
 * component. Each nested component reads these fields when it builds its own factories, so they
 * must already be set before any nested component is created. A factory keeps the Provider
 * reference it was given, so a field that is still null at that moment stays null inside that
 * factory.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AnnounceUseCase> provideAnnounceUseCaseProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<BonusGameUseCase> provideBonusGameUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<HomeSliderUseCase> provideHomeSliderUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<MaintenanceUseCase> provideMaintenanceUseCaseProvider;

  private Provider<NengaUseCase> provideNengaUseCaseProvider;

  private Provider<NoticeModalUseCase> provideNoticeModalUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<StoreEditUseCase> provideStoreEditUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  /**
   * Set once for the root. It is handed straight to DigitalNengaImageDownloadFragment rather than
   * going through a provider.
   */
  private final Application application;

  /**
   * Has no bindings of its own. It only groups the nested components, which take their use cases
   * from the root providers.
   */
  private final class OrderHistoryDetailComponentImpl implements OrderHistoryDetailComponent {
    /**
     * Nothing here is cached. Every inject call builds a new presenter and asks the module for the
     * view again.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      @Override
      public void inject(FirstFragment fragment) {
        injectFirstFragment(fragment);
      }

      /**
       * The view is fetched from the module before the presenter is built, because it is passed in
       * as an argument. Each use case comes from a fresh get() on the root provider, so whether
       * two fragments share one depends only on how the root provider is scoped.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    /**
     * The view and presenter sit behind DoubleCheck, so one instance of this component hands the
     * same presenter to every fragment it injects.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private void initialize(final ImageDownloadModule imageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        // This must come after the view provider is assigned. The factory captures
        // provideMainActivityProvider as it is at this moment, and if it were still null the
        // presenter could never get its view.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment dialogFragment) {
        injectImageDownloadFragment(dialogFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Like ImageDownloadComponentImpl, this caches one view and one presenter for each component
     * instance.
     */
    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {

        initialize(digitalNengaImageDownloadModule);
      }

      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // This relies on provideMainActivityProvider having been assigned on the line above.
        // Reversing the two lines would hand a null provider to the presenter factory.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment dialogFragment) {
        injectDigitalNengaImageDownloadFragment(dialogFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        // Receives the root component's Application instance, which is the same object for every
        // fragment injected anywhere.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, application);
        return instance;
      }
    }
  }

  /**
   * Caches one view and one login presenter for each component instance. The cached values stay
   * reachable for as long as the component is.
   */
  private final class LoginComponentImpl implements LoginComponent {
    private Provider<LoginContract.View> provideMainActivityProvider;

    private Provider<LoginContract.Presenter> provideLoginPresenterProvider;

    private LoginComponentImpl(LoginModule loginModule) {

      initialize(loginModule);
    }

    private void initialize(final LoginModule loginModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(LoginModule_ProvideMainActivityFactory.create(loginModule));
      // The view provider must already be assigned here. The shared-preferences provider passed in
      // is the same one that injectLoginActivity uses directly.
      this.provideLoginPresenterProvider = DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(loginModule, provideMainActivityProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider, provideSystemDataUseCaseProvider, provideInvitationUseCaseProvider, provideSharedPreferencesRepositoryProvider));
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * The repository is injected before the presenter. Both come from the root provider, so the
     * activity and the presenter see one instance only if that provider is scoped.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      LoginActivity_MembersInjector.injectSPrefRep(instance, provideSharedPreferencesRepositoryProvider.get());
      LoginActivity_MembersInjector.injectLoginPresenter(instance, provideLoginPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Caches the hare-image dialog fragment, view, display-order manager and presenter for each
   * component instance. This means the activity and its presenter share one
   * DialogDisplayOrderManager.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private final HareImageModule hareImageModule;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private Provider<HomeContract.View> provideMainActivityProvider;

    private Provider<DialogDisplayOrderManager> provideDialogDisplayOrderManagerProvider;

    private Provider<HomeContract.Presenter> provideMainPresenterProvider;

    private HomeComponentImpl(HomeModule homeModule) {
      // This module must exist before initialize runs, because initialize reads this field to
      // build the dialog-fragment provider.
      this.hareImageModule = new HareImageModule();

      initialize(homeModule);
    }

    /**
     * Order matters here. The view and display-order manager providers must be assigned before the
     * presenter factory, since the factory captures both references as they stand.
     */
    private void initialize(final HomeModule homeModule) {
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(hareImageModule));
      this.provideMainActivityProvider = DoubleCheck.provider(HomeModule_ProvideMainActivityFactory.create(homeModule));
      this.provideDialogDisplayOrderManagerProvider = DoubleCheck.provider(HomeModule_ProvideDialogDisplayOrderManagerFactory.create(homeModule));
      // The same provideDialogDisplayOrderManagerProvider goes to the presenter and to
      // injectHomeActivity. Because it is a DoubleCheck, the presenter and the activity end up
      // holding the same manager object.
      this.provideMainPresenterProvider = DoubleCheck.provider(HomeModule_ProvideMainPresenterFactory.create(homeModule, provideMainActivityProvider, provideLoginUseCaseProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider, provideMaintenanceUseCaseProvider, provideBonusGameUseCaseProvider, provideNengaUseCaseProvider, provideNoticeModalUseCaseProvider, provideDialogDisplayOrderManagerProvider, provideInvitationUseCaseProvider, provideHomeSliderUseCaseProvider, provideSharedPreferencesRepositoryProvider, provideAnnounceUseCaseProvider));
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      // A null module fails here with a NullPointerException, before any nested component is
      // built, instead of failing later at the first get().
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    /**
     * Getting the presenter first resolves the view and the display-order manager and caches them.
     * The third call then returns that same cached manager, not a new one.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, provideHareImageDownloadDialogFragmentProvider.get());
      HomeActivity_MembersInjector.injectHomePresenter(instance, provideMainPresenterProvider.get());
      HomeActivity_MembersInjector.injectDialogDisplayOrderManager(instance, provideDialogDisplayOrderManagerProvider.get());
      return instance;
    }

    /**
     * Nested in HomeComponentImpl, so it can reach both the Home component's providers and the
     * root's. Each plus() call makes a new instance with its own cached view and presenter.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {

        initialize(hareImageFragmentModule);
      }

    }
  }

  /**
   * Caches one view and one presenter for each component instance. Nested preview components use
   * only root providers, not this component's presenter.
   */
  private final class OrderHistoryConfirmComponentImpl implements OrderHistoryConfirmComponent {
    private Provider<OrderHistoryConfirmContract.View> provideMainActivityProvider;

    private Provider<OrderHistoryConfirmContract.Presenter> provideOrderHistoryConfirmPresenterProvider;

    private OrderHistoryConfirmComponentImpl(OrderHistoryConfirmModule orderHistoryConfirmModule) {

      initialize(orderHistoryConfirmModule);
    }

    private void initialize(final OrderHistoryConfirmModule orderHistoryConfirmModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(OrderHistoryConfirmModule_ProvideMainActivityFactory.create(orderHistoryConfirmModule));
      // The view provider is assigned first because this factory captures it. All the other
      // arguments are root providers read at this point.
      this.provideOrderHistoryConfirmPresenterProvider = DoubleCheck.provider(OrderHistoryConfirmModule_ProvideOrderHistoryConfirmPresenterFactory.create(orderHistoryConfirmModule, provideMainActivityProvider, provideStoreUseCaseProvider, provideLoginUseCaseProvider, provideHareImageUseCaseProvider, provideImageMergeUseCaseProvider, provideSystemDataUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideStoreEditUseCaseProvider, provideStorePurchaseConfirmUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(OrderHistoryConfirmActivity activity) {
      injectOrderHistoryConfirmActivity(activity);
    }

    @Override
    public StorePurchaseConfirmImagePreviewComponent plus(
        StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
      // A null module throws a NullPointerException here, so no half-built preview component is
      // ever returned.
      Preconditions.checkNotNull(storePurchaseConfirmImagePreviewModule);
      return new StorePurchaseConfirmImagePreviewComponentImpl(storePurchaseConfirmImagePreviewModule);
    }

    private OrderHistoryConfirmActivity injectOrderHistoryConfirmActivity(
        OrderHistoryConfirmActivity instance) {
      OrderHistoryConfirmActivity_MembersInjector.injectOrderHistoryConfirmPresenter(instance, provideOrderHistoryConfirmPresenterProvider.get());
      return instance;
    }

    /**
     * Has no view binding. Its presenter is built only from root use cases and is cached per
     * instance, so every plus() call yields a separate presenter.
     */
    private final class StorePurchaseConfirmImagePreviewComponentImpl implements StorePurchaseConfirmImagePreviewComponent {
      private Provider<StorePurchaseConfirmImagePreviewContract.Presenter> provideMainPresenterProvider;

      private StorePurchaseConfirmImagePreviewComponentImpl(StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {

        initialize(storePurchaseConfirmImagePreviewModule);
      }

      private void initialize(final StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
        // Reads the root providers at this point, so those must already be set when plus() is
        // called.
        this.provideMainPresenterProvider = DoubleCheck.provider(StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory.create(storePurchaseConfirmImagePreviewModule, provideBasePresenterUseCaseProvider, provideImageMergeUseCaseProvider, provideStorePurchaseConfirmUseCaseProvider));
      }

      @Override
      public void inject(StorePurchaseConfirmImagePreviewFragment dialogFragment) {
        injectStorePurchaseConfirmImagePreviewFragment(dialogFragment);
      }

      /**
       * A fragment injected twice by the same component instance gets the same cached presenter
       * both times.
       */
      private StorePurchaseConfirmImagePreviewFragment injectStorePurchaseConfirmImagePreviewFragment(
          StorePurchaseConfirmImagePreviewFragment instance) {
        StorePurchaseConfirmImagePreviewFragment_MembersInjector.injectStorePurchaseConfirmImagePreviewPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }
  }
}
