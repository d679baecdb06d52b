package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumContract;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AlbumComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DataDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditMemorialComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.MapperModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule_ProvideAlbumPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule_ProvideDataDownloadPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule_ProvideMainActivityFactory;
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
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialContract;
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
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

/**
 * Application-wide component. It holds one provider per use case and shares those providers with
 * every activity and fragment component built from it, so all screens draw use cases from the same
 * source.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  /**
   * Supplied once through the Builder, and handed as-is to DigitalNengaImageDownloadFragment.
   */
  private final Application application;

  /**
   * Component for EditMemorialActivity. It injects only the presenter.
   */
  private final class EditMemorialComponentImpl implements EditMemorialComponent {
    private Provider<EditMemorialContract.Presenter> provideEditSenderPresenterProvider;

    private EditMemorialActivity injectEditMemorialActivity(
        EditMemorialActivity instance) {
      EditMemorialActivity_MembersInjector.injectEditMemorialPresenter(
          instance, provideEditSenderPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EditMemorialActivity editMemorialActivity) {
      injectEditMemorialActivity(editMemorialActivity);
    }
  }

  /**
   * Component for DataDownloadActivity. The view provider and the presenter provider are created
   * together, once per instance of this component.
   */
  private final class DataDownloadComponentImpl implements DataDownloadComponent {
    private Provider<DataDownloadContract.Presenter> provideDataDownloadPresenterProvider;

    private Provider<DataDownloadContract.View> provideMainActivityProvider;

    private DataDownloadComponentImpl(DataDownloadModule dataDownloadModuleParam) {
      initialize(dataDownloadModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(DataDownloadModule dataDownloadModuleParam) {
      // provideMainActivityProvider is assigned inside the argument list. Java evaluates arguments
      // left to right, so the field holds the same cached view provider that the presenter factory
      // receives. The outer use-case provider fields are read now, when this component is built,
      // so they must already be set at that point.
      this.provideDataDownloadPresenterProvider =
          DoubleCheck.provider(
              DataDownloadModule_ProvideDataDownloadPresenterFactory.create(
                  dataDownloadModuleParam,
                  provideMainActivityProvider =
                      DoubleCheck.provider(
                          DataDownloadModule_ProvideMainActivityFactory.create(dataDownloadModuleParam)),
                  DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                  DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    /**
     * Each call performs get() on a DoubleCheck provider, so every activity injected through one
     * component instance receives the same presenter.
     */
    private DataDownloadActivity injectDataDownloadActivity(DataDownloadActivity instance) {
      DataDownloadActivity_MembersInjector.injectDataDownloadPresenter(
          instance, provideDataDownloadPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DataDownloadActivity dataDownloadActivity) {
      injectDataDownloadActivity(dataDownloadActivity);
    }
  }

  /**
   * Collects the Application and builds the root component. The repository, use-case and mapper
   * modules are always newly created here and can't be supplied from outside.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    /**
     * A null application fails at once with a NullPointerException, not later in build().
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called, so a root component is
      // never built without an Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(
          new RepositoryModule(), new UseCaseModule(), new MapperModule(), application);
    }
  }

  /**
   * Component for AlbumActivity, and parent of the fragment components returned by the plus
   * methods. Those inner components read the use-case providers from DaggerAppComponent.
   */
  private final class AlbumComponentImpl implements AlbumComponent {
    /**
     * Each album component owns its own HareImageModule, so the dialog fragment below is cached
     * per album component, not shared across the app.
     */
    private final HareImageModule hareImageModule = new HareImageModule();

    private Provider<AlbumContract.Presenter> provideAlbumPresenterProvider;

    private Provider<AlbumContract.View> provideMainActivityProvider;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private AlbumComponentImpl(AlbumModule albumModuleParam) {
      initialize(albumModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AlbumModule albumModuleParam) {
      // Same pattern as DataDownloadComponentImpl. The view provider field and the presenter
      // factory share one cached view provider, and the presenter receives five app-level use-case
      // providers.
      this.provideAlbumPresenterProvider =
          DoubleCheck.provider(
              AlbumModule_ProvideAlbumPresenterFactory.create(
                  albumModuleParam,
                  provideMainActivityProvider =
                      DoubleCheck.provider(AlbumModule_ProvideMainActivityFactory.create(albumModuleParam)),
                  DaggerAppComponent.this.providePhotoHistoryUseCaseProvider,
                  DaggerAppComponent.this.provideStoreUseCaseProvider,
                  DaggerAppComponent.this.provideHareImageUseCaseProvider,
                  DaggerAppComponent.this.provideInvitationUseCaseProvider,
                  DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      // Cached by DoubleCheck, so repeated injections through this component hand out the same
      // HareImageDownloadDialogFragment instance.
      this.provideHareImageDownloadDialogFragmentProvider =
          DoubleCheck.provider(
              HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(
                  hareImageModule));
    }

    /**
     * The presenter and the dialog fragment come from independent providers. Their injection order
     * only decides which provider is resolved first on the first call.
     */
    private AlbumActivity injectAlbumActivity(AlbumActivity instance) {
      AlbumActivity_MembersInjector.injectAlbumPresenter(
          instance, provideAlbumPresenterProvider.get());
      AlbumActivity_MembersInjector.injectHareImageDownloadDialogFragment(
          instance, provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    @Override
    public void inject(AlbumActivity albumActivity) {
      injectAlbumActivity(albumActivity);
    }

    /**
     * Each plus method rejects a null module with a NullPointerException before building the child
     * component. A new child, with its own cached presenter, is created on every call.
     */
    @Override
    public HareImageFragmentComponent plus(
        HareImageFragmentModule hareImageFragmentModuleParam) {
      Preconditions.checkNotNull(hareImageFragmentModuleParam);
      return new HareImageFragmentComponentImpl(hareImageFragmentModuleParam);
    }

    @Override
    public ImageDownloadComponent plus(
        ImageDownloadModule imageDownloadModuleParam) {
      Preconditions.checkNotNull(imageDownloadModuleParam);
      return new ImageDownloadComponentImpl(imageDownloadModuleParam);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModuleParam) {
      Preconditions.checkNotNull(firstFragmentModuleParam);
      return new FirstFragmentComponentImpl(firstFragmentModuleParam);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
      Preconditions.checkNotNull(digitalNengaImageDownloadModuleParam);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModuleParam);
    }

    /**
     * Component for HareImageDownloadDialogFragment. Its presenter uses the hare-image and base
     * presenter use cases.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(
          HareImageFragmentModule hareImageFragmentModuleParam) {
        initialize(hareImageFragmentModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(HareImageFragmentModule hareImageFragmentModuleParam) {
        // The view provider is assigned inline so that the field and the presenter factory share
        // one cached instance. It lives as long as this child component.
        this.provideHareImagePresenterProvider =
            DoubleCheck.provider(
                HareImageFragmentModule_ProvideHareImagePresenterFactory.create(
                    hareImageFragmentModuleParam,
                    provideMainActivityProvider =
                        DoubleCheck.provider(
                            HareImageFragmentModule_ProvideMainActivityFactory.create(
                                hareImageFragmentModuleParam)),
                    DaggerAppComponent.this.provideHareImageUseCaseProvider,
                    DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(
            instance, provideHareImagePresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }
    }

    /**
     * Component for ImageDownloadFragment. Its presenter depends on five use cases, including
     * login and order history.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModuleParam) {
        initialize(imageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(ImageDownloadModule imageDownloadModuleParam) {
        // The order of the use-case providers must match the parameter order of
        // ImageDownloadModule_ProvideMainPresenterFactory.create. Swapping two of the same type
        // would compile but wire them wrongly.
        this.provideMainPresenterProvider =
            DoubleCheck.provider(
                ImageDownloadModule_ProvideMainPresenterFactory.create(
                    imageDownloadModuleParam,
                    provideMainActivityProvider =
                        DoubleCheck.provider(
                            ImageDownloadModule_ProvideMainActivityFactory.create(
                                imageDownloadModuleParam)),
                    DaggerAppComponent.this.provideImageDownloadUseCaseProvider,
                    DaggerAppComponent.this.provideHareImageUseCaseProvider,
                    DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider,
                    DaggerAppComponent.this.provideLoginUseCaseProvider,
                    DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(
            instance, provideMainPresenterProvider.get());
        return instance;
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }
    }

    /**
     * Unlike the sibling components, nothing here is cached. Each inject builds a new presenter
     * and a new view from the module.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
        // The module is stored without a null check. plus(FirstFragmentModule) has already
        // rejected null before reaching this constructor.
        this.firstFragmentModule = firstFragmentModuleParam;
      }

      private FirstFragmentContract.Presenter getPresenter() {
        // Use cases are fetched with get() at injection time, not captured as providers. Whatever
        // those providers return now is fixed into this presenter.
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(
            firstFragmentModule,
            FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule),
            DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(),
            DaggerAppComponent.this.provideHareImageUseCaseProvider.get(),
            DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get());
      }

      /**
       * Calling inject twice on the same fragment replaces its presenter with a new one, because
       * getPresenter() never caches.
       */
      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }
    }

    /**
     * Component for DigitalNengaImageDownloadFragment. Besides the presenter, it also injects the
     * root Application.
     */
    private final class DigitalNengaImageDownloadComponentImpl implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule DigitalNengaImageDownloadModuleParam) {
        initialize(DigitalNengaImageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(DigitalNengaImageDownloadModule DigitalNengaImageDownloadModuleParam) {
        // The presenter receives both the image-download and digital-nenga use-case providers. The
        // view provider is cached per child component.
        this.provideMainPresenterProvider =
            DoubleCheck.provider(
                DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(
                    DigitalNengaImageDownloadModuleParam,
                    provideMainActivityProvider =
                        DoubleCheck.provider(
                            DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(
                                DigitalNengaImageDownloadModuleParam)),
                    DaggerAppComponent.this.provideImageDownloadUseCaseProvider,
                    DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider,
                    DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(
                instance, provideMainPresenterProvider.get());
        // Passes the same Application given to the Builder. This is the only place in this file
        // where the Application reaches an injected object.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(
                instance, DaggerAppComponent.this.application);
        return instance;
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }
    }
  }
}
