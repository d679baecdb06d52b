package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditMemorialComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditSenderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FavoriteComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.GetPhotoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule_ProvideEditMemorialActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule_ProvideEditSenderPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule_ProvideEditSenderActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule_ProvideEditSenderPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule_ProvideFavoriteListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule_ProvideGetPhotoPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideHareImagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialContract;
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity;
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderContract;
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity;
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.favorite.FavoriteListContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageContract;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.home.HomeContract;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Dependency-injection component holding the shared provider fields and the nested component
 * implementations that wire activities, fragments and their presenters to the use cases and
 * repositories.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application-level providers shared by every nested component below. A nested component passes
   * these references into its own factories when it initializes, so a field reassigned afterwards
   * is not seen by components already built.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  private Provider<KeImageUseCase> providesKeImageUseCaseProvider;

  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<FavoriteListUseCase> provideFavoriteUseCaseProvider;

  private Provider<EditMemorialUseCase> provideEditMemorialUseCaseProvider;

  private Provider<EditSenderUseCase> provideEditSenderUseCaseProvider;

  /**
   * This single Application instance is handed to every DigitalNengaImageDownloadFragment injected
   * through any DigitalNengaImageDownloadComponentImpl.
   */
  private final Application application;

  /**
   * Activity-level component for the hare image screen. It owns one dialog fragment provider per
   * component instance and builds fragment-level child components on request.
   */
  private final class HareImageComponentImpl implements HareImageComponent {
    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private HareImageComponentImpl(HareImageModule hareImageModule) {

      initialize(hareImageModule);
    }

    private void initialize(final HareImageModule hareImageModule) {
      // DoubleCheck memoizes the factory: the first get() calls the module and every later get()
      // returns that same object, so each inject on this component hands out one dialog fragment.
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(hareImageModule));
    }

    @Override
    public void inject(HareImageActivity hareImageActivity) {
      // The helper injects in place; its return value is not needed here.
      injectHareImageActivity(hareImageActivity);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      // A null module fails here, before a child component is built, rather than later inside a
      // factory.
      Preconditions.checkNotNull(hareImageFragmentModule);
      // Each call builds a new child with its own memoized providers, so two children never share
      // a presenter. The child draws its use cases from the outer component, not from this
      // component's dialog fragment provider.
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    /**
     * get() runs at injection time, so the dialog fragment is created on the first injection, not
     * when the component is constructed.
     */
    private HareImageActivity injectHareImageActivity(HareImageActivity instance) {
      HareImageActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {

        initialize(hareImageFragmentModule);
      }

      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // The view provider must be assigned before the presenter line, because the presenter
        // factory receives this field's current reference; swapping the two lines would pass null.
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        // Memoized per child component, so repeated injections share one presenter bound to one
        // view.
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment view) {
        injectHareImageDownloadDialogFragment(view);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, provideHareImagePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Activity-level component for the photo screen and parent of three fragment components. The
   * children draw only from outer providers, not from this component's view or presenter.
   */
  private final class GetPhotoComponentImpl implements GetPhotoComponent {
    private Provider<GetPhotoContract.View> provideMainActivityProvider;

    private Provider<GetPhotoContract.Presenter> provideGetPhotoPresenterProvider;

    private GetPhotoComponentImpl(GetPhotoModule getPhotoModule) {

      initialize(getPhotoModule);
    }

    private void initialize(final GetPhotoModule getPhotoModule) {
      // Assigned first because the presenter factory below receives this reference as it stands at
      // that moment.
      this.provideMainActivityProvider = DoubleCheck.provider(GetPhotoModule_ProvideMainActivityFactory.create(getPhotoModule));
      // Arguments are positional and must follow the parameter order of the factory's create
      // method.
      this.provideGetPhotoPresenterProvider = DoubleCheck.provider(GetPhotoModule_ProvideGetPhotoPresenterFactory.create(getPhotoModule, provideMainActivityProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(GetPhotoActivity getPhotoActivity) {
      injectGetPhotoActivity(getPhotoActivity);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModule) {
      // A null module fails here, before any child provider is wired.
      Preconditions.checkNotNull(imageDownloadModule);
      return new ImageDownloadComponentImpl(imageDownloadModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    private GetPhotoActivity injectGetPhotoActivity(GetPhotoActivity instance) {
      GetPhotoActivity_MembersInjector.injectGetPhotoPresenter(instance, provideGetPhotoPresenterProvider.get());
      return instance;
    }

    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {

        initialize(imageDownloadModule);
      }

      private void initialize(final ImageDownloadModule imageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        // Five outer use-case providers are passed as references; they are resolved only when the
        // presenter is first requested.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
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
     * Keeps only the module and no providers, so nothing in this component is cached between
     * injections.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Every call builds a fresh view and presenter and resolves the three use cases immediately.
       * Two injections therefore receive two different presenters; whether they share use cases
       * depends on how the outer providers are scoped.
       */
      private FirstFragmentContract.Presenter getPresenter() {
          return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(), DaggerAppComponent.this.provideHareImageUseCaseProvider.get(), DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get()
        );
      }  

      @Override
      public void inject(FirstFragment view) {
        injectFirstFragment(view);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
          // The presenter is created here, once per injection.
          FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {

        initialize(digitalNengaImageDownloadModule);
      }

      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        // The presenter is memoized, so each injection through this component hands the fragment
        // the same presenter.
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
          // Reads the outer application field directly rather than through a provider, so every
          // fragment receives that same instance.
          DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, application);
        return instance;
      }
    }
  }

  /**
   * Home screen component. Its fragment-level child mirrors the one inside HareImageComponentImpl
   * and reads the same outer providers.
   */
  private final class HomeComponentImpl implements HomeComponent {
    private Provider<HomeContract.View> provideMainActivityProvider;

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      /**
       * Same ordering rule as the other components: the view provider must exist before the
       * presenter factory receives it.
       */
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        // The presenter is memoized per child instance, so it stays bound to the first view that
        // provider returns.
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment view) {
        injectHareImageDownloadDialogFragment(view);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, provideHareImagePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Activity-level component for the sender editing screen.
   */
  private final class EditSenderComponentImpl implements EditSenderComponent {
    private Provider<EditSenderContract.Presenter> provideEditSenderPresenterProvider;

    private Provider<EditSenderContract.View> provideEditSenderActivityProvider;

    private EditSenderComponentImpl(EditSenderModule editSenderModule) {

      initialize(editSenderModule);
    }

    private void initialize(final EditSenderModule editSenderModule) {
      // Assigned first even though its field is declared second; the presenter factory on the next
      // line receives this reference and would otherwise get null.
      this.provideEditSenderActivityProvider = DoubleCheck.provider(EditSenderModule_ProvideEditSenderActivityFactory.create(editSenderModule));
      // Memoized, so the activity and anything else injected from this component share one
      // presenter.
      this.provideEditSenderPresenterProvider = DoubleCheck.provider(EditSenderModule_ProvideEditSenderPresenterFactory.create(editSenderModule, provideEditSenderActivityProvider, DaggerAppComponent.this.provideEditSenderUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(EditSenderActivity editSenderActivity) {
      injectEditSenderActivity(editSenderActivity);
    }

    private EditSenderActivity injectEditSenderActivity(EditSenderActivity instance) {
      // The presenter is created on the first injection, not when the component is built.
      EditSenderActivity_MembersInjector.injectEditSenderPresenter(instance, provideEditSenderPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level component for the favorite list screen. Its presenter depends on the view plus
   * seven outer providers.
   */
  private final class FavoriteComponentImpl implements FavoriteComponent {
    private Provider<FavoriteListContract.View> provideMainActivityProvider;

    private Provider<FavoriteListContract.Presenter> provideFavoriteListPresenterProvider;

    private FavoriteComponentImpl(FavoriteListModule favoriteListModule) {

      initialize(favoriteListModule);
    }

    private void initialize(final FavoriteListModule favoriteListModule) {
      // Must precede the presenter line, which receives this provider's current reference.
      this.provideMainActivityProvider = DoubleCheck.provider(FavoriteListModule_ProvideMainActivityFactory.create(favoriteListModule));
      // All outer providers are passed as references and resolved only when the presenter is first
      // requested. Arguments are positional and must follow the factory's create method.
      this.provideFavoriteListPresenterProvider = DoubleCheck.provider(FavoriteListModule_ProvideFavoriteListPresenterFactory.create(favoriteListModule, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideFavoriteUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.providesKeImageUseCaseProvider, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider));
    }

    @Override
    public void inject(FavoriteListActivity favoriteListActivity) {
      injectFavoriteListActivity(favoriteListActivity);
    }

    private FavoriteListActivity injectFavoriteListActivity(FavoriteListActivity instance) {
      // The first call builds the presenter; later injections on the same component reuse it.
      FavoriteListActivity_MembersInjector.injectFavoritePresenter(instance, provideFavoriteListPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Activity-level component for the memorial editing screen.
   */
  private final class EditMemorialComponentImpl implements EditMemorialComponent {
    /**
     * Despite its name, this field holds the EditMemorialContract presenter built from
     * EditMemorialModule.
     */
    private Provider<EditMemorialContract.Presenter> provideEditSenderPresenterProvider;

    private Provider<EditMemorialContract.View> provideEditMemorialActivityProvider;

    private EditMemorialComponentImpl(EditMemorialModule editMemorialModule) {

      initialize(editMemorialModule);
    }

    private void initialize(final EditMemorialModule editMemorialModule) {
      // The activity provider is assigned first because the presenter factory below receives this
      // reference.
      this.provideEditMemorialActivityProvider = DoubleCheck.provider(EditMemorialModule_ProvideEditMemorialActivityFactory.create(editMemorialModule));
      // Memoized per component instance; the presenter is built on the first get() from the view,
      // the store and base use cases, and the memorial use case.
      this.provideEditSenderPresenterProvider = DoubleCheck.provider(EditMemorialModule_ProvideEditSenderPresenterFactory.create(editMemorialModule, provideEditMemorialActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideEditMemorialUseCaseProvider));
    }

  }
}
