package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ShopPrivilegeDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeMenuComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileGiftWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileLotteryWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmilePhotoDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FirstFragmentModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ImageDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.home.ImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.DigitalNengaImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.image_download.FirstFragmentContract;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment;
import jp.co.telderel.pocketalice.family.presentation.image_download.ImageDownloadFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.RecievedMatiukeImageBodyFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.ShopPrivilegeDetailContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileExchangeMenuContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileGiftWebViewContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileHistoryContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileLotteryWebViewContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;

/**
 * Nested component implementations that wire up the smile photo download, smile exchange,
 * smile history, gift and lottery web views, shop privilege detail and image download screens.
 */
public final class DaggerAppComponent 
        implements AppComponent {
  /**
   * Every nested component reads these use-case providers from this outer instance. The components
   * that build their presenter in initialize capture the provider references at that moment, so
   * these fields must be assigned before any nested component is created. A provider assigned
   * later is not seen by a component that already exists.
   */
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<SmilePointUseCase> provideSmilePointUseCaseProvider;

  private Provider<SmileHistoryUseCase> provideSmilePointHistoryUseCaseProvider;

  private Provider<SmileExchangeMenuUseCase> provideSmileExchangeStateUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<ShopPrivilegeUseCase> provideShopPrivilegeUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  /**
   * This is the one Application instance given to every fragment that asks for it. It is final, so
   * it cannot be swapped after construction.
   */
  private final Application application;

  private final class SmilePhotoDownloadComponentImpl
          implements SmilePhotoDownloadComponent {
    private Provider<SmilePhotoDownloadContract.Presenter> provideMainPresenterProvider;

    private final class DigitalNengaImageDownloadComponentImpl
            implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;
      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, application);
        return instance;
      }
    }

  }

  private final class SmileLotteryWebViewComponentImpl
          implements SmileLotteryWebViewComponent {
    private Provider<SmileLotteryWebViewContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileLotteryWebViewContract.View> provideMainActivityProvider;

    private SmileLotteryWebViewComponentImpl(SmileLotteryWebViewModule smileLotteryWebViewModule) {
      initialize(smileLotteryWebViewModule);
    }


    private void initialize(final SmileLotteryWebViewModule smileLotteryWebViewModule) {
      // The view provider is assigned inside the argument list. That way the field and the
      // presenter factory share the same memoized instance, and the field is set before the
      // presenter provider exists. DoubleCheck makes the presenter and view a single instance per
      // component, created lazily on the first get().
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileLotteryWebViewModule_ProvideMainPresenterFactory.create(smileLotteryWebViewModule, provideMainActivityProvider = DoubleCheck.provider(SmileLotteryWebViewModule_ProvideMainActivityFactory.create(smileLotteryWebViewModule)), provideBasePresenterUseCaseProvider));
    }

    /**
     * Repeat calls on the same component inject the same presenter instance. A fresh component
     * gives a fresh presenter.
     */
    @Override
    public void inject(SmileLotteryWebViewActivity smileLotteryWebViewActivity) {
      injectSmileLotteryWebViewActivity(smileLotteryWebViewActivity);
    }

    /**
     * Only the presenter field is set here. The returned instance is the argument itself, and the
     * public inject discards it.
     */
    private SmileLotteryWebViewActivity injectSmileLotteryWebViewActivity(SmileLotteryWebViewActivity instance) {
      SmileLotteryWebViewActivity_MembersInjector.injectLotteryPresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  private final class SmileHistoryComponentImpl
          implements SmileHistoryComponent {
    private Provider<SmileHistoryContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileHistoryContract.View> provideMainActivityProvider;

    private SmileHistoryComponentImpl(SmileHistoryModule smileHistoryModule) {
      initialize(smileHistoryModule);
    }


    private void initialize(final SmileHistoryModule smileHistoryModule) {
      // Same pattern as the lottery screen, with two extra inputs: the smile point use case and
      // the history use case. Argument order must match the factory's create signature, because
      // the two use-case providers have different types but sit side by side.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileHistoryModule_ProvideMainPresenterFactory.create(smileHistoryModule, provideMainActivityProvider = DoubleCheck.provider(SmileHistoryModule_ProvideMainActivityFactory.create(smileHistoryModule)), provideSmilePointUseCaseProvider, provideSmilePointHistoryUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileHistoryActivity smileHistoryActivity) {
      injectSmileHistoryActivity(smileHistoryActivity);
    }

    /**
     * The first call to get() here triggers construction of both the view and the presenter.
     */
    private SmileHistoryActivity injectSmileHistoryActivity(SmileHistoryActivity instance) {
      SmileHistoryActivity_MembersInjector.injectHistoryPresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  private final class SmileGiftWebViewComponentImpl 
          implements SmileGiftWebViewComponent{
    private Provider<SmileGiftWebViewContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileGiftWebViewContract.View> provideMainActivityProvider;

    private SmileGiftWebViewComponentImpl(SmileGiftWebViewModule smileGiftWebViewModule) {
      initialize(smileGiftWebViewModule);
    }


    private void initialize(final SmileGiftWebViewModule smileGiftWebViewModule) {
      // The gift web view presenter needs only the base presenter use case besides its view. Both
      // are memoized for this component's lifetime.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileGiftWebViewModule_ProvideMainPresenterFactory.create(smileGiftWebViewModule, provideMainActivityProvider = DoubleCheck.provider(SmileGiftWebViewModule_ProvideMainActivityFactory.create(smileGiftWebViewModule)), provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileGiftWebViewActivity smileGiftWebViewActivity) {
      injectSmileGiftWebViewActivity(smileGiftWebViewActivity);
    }

    private SmileGiftWebViewActivity injectSmileGiftWebViewActivity(SmileGiftWebViewActivity instance) {
      SmileGiftWebViewActivity_MembersInjector.injectGiftWebPresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  private final class SmileExchangeMenuComponentImpl 
          implements SmileExchangeMenuComponent {
    private Provider<SmileExchangeMenuContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileExchangeMenuContract.View> provideMainActivityProvider;

    private SmileExchangeMenuComponentImpl(SmileExchangeMenuModule smileExchangeMenuModule) {
      initialize(smileExchangeMenuModule);
    }


    private void initialize(final SmileExchangeMenuModule smileExchangeMenuModule) {
      // The exchange-state and image use cases are passed as providers, not values. The presenter
      // decides when to call get() on them.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileExchangeMenuModule_ProvideMainPresenterFactory.create(smileExchangeMenuModule, provideMainActivityProvider = DoubleCheck.provider(SmileExchangeMenuModule_ProvideMainActivityFactory.create(smileExchangeMenuModule)), provideSmileExchangeStateUseCaseProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileExchangeMenuActivity smileExchangeMenuActivity) {
      injectSmileExchangeMenuActivity(smileExchangeMenuActivity);
    }

    private SmileExchangeMenuActivity injectSmileExchangeMenuActivity(SmileExchangeMenuActivity instance) {
      SmileExchangeMenuActivity_MembersInjector.injectSmileExchangePresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  private final class SmileExchangeComponentImpl 
          implements SmileExchangeComponent{
    private Provider<SmileExchangeContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileExchangeContract.View> provideMainActivityProvider;

    private SmileExchangeComponentImpl(SmileExchangeModule smileExchangeModule) {
      initialize(smileExchangeModule);
    }


    private void initialize(final SmileExchangeModule smileExchangeModule) {
      // This screen's presenter takes the most use cases: smile point, login, system data and
      // base. The view provider is still created first, in the argument list, so the presenter
      // always receives the same view instance.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileExchangeModule_ProvideMainPresenterFactory.create(smileExchangeModule, provideMainActivityProvider = DoubleCheck.provider(SmileExchangeModule_ProvideMainActivityFactory.create(smileExchangeModule)), provideSmilePointUseCaseProvider, provideLoginUseCaseProvider, provideSystemDataUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileExchangeActivity smileExchangeActivity) {
      injectSmileExchangeActivity(smileExchangeActivity);
    }

    private SmileExchangeActivity injectSmileExchangeActivity(SmileExchangeActivity instance) {
      SmileExchangeActivity_MembersInjector.injectSmileExchangePresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }
  }

  /**
   * This component's presenter has no view provider. Unlike its siblings, it is built only from
   * the module and two use-case providers. Its plus methods create child components that can read
   * both this component's fields and the outer component's fields.
   */
  private final class ShopPrivilegeDetailComponentImpl implements ShopPrivilegeDetailComponent {
    private Provider<ShopPrivilegeDetailContract.Presenter> provideMainPresenterProvider;

    private ShopPrivilegeDetailComponentImpl(ShopPrivilegeDetailModule shopPrivilegeDetailModule) {
      initialize(shopPrivilegeDetailModule);
    }

    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      /**
       * This field shadows the enclosing component's provideMainPresenterProvider. Inside this
       * class the name refers to the image download presenter, not the shop privilege one.
       */
      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {
        initialize(imageDownloadModule);
      }


      private void initialize(final ImageDownloadModule imageDownloadModule) {
        // Five use-case providers are passed in a fixed order after the view. Reordering arguments
        // of the same Provider type would still compile, so the order must follow the factory's
        // create signature.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule)), provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider));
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
     * No provider is cached here. The component keeps only its module, and everything else is
     * resolved on demand.
     */
    private final class FirstFragmentComponentImpl 
            implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Each call builds a new view and a new presenter. It also calls get() on each use-case
       * provider right away, so the use cases are resolved at call time rather than when the
       * component is created.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule,FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }
    }

    private final class RecievedMatiukeImageComponentImpl implements RecievedMatiukeImageComponent {
      private Provider<RecievedMatiukeImageBodyContract.View> provideFragmentProvider;

      private Provider<RecievedMatiukeImageBodyContract.Presenter> providePresenterProvider;

      private RecievedMatiukeImageComponentImpl(RecievedMatiukeImageModule recievedMatiukeImageModule) {
        initialize(recievedMatiukeImageModule);
      }


      /**
       * The fragment view is memoized first and then handed to the presenter factory. The
       * presenter and the injected fragment therefore refer to the same view for this component's
       * lifetime.
       */
      private void initialize(final RecievedMatiukeImageModule recievedMatiukeImageModule) {
        this.providePresenterProvider = DoubleCheck.provider(RecievedMatiukeImageModule_ProvidePresenterFactory.create(recievedMatiukeImageModule, provideFragmentProvider = DoubleCheck.provider(RecievedMatiukeImageModule_ProvideFragmentFactory.create(recievedMatiukeImageModule)), provideHareImageUseCaseProvider, provideShopPrivilegeUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(RecievedMatiukeImageBodyFragment recievedMatiukeImageBodyFragment) {
        injectRecievedMatiukeImageBodyFragment(recievedMatiukeImageBodyFragment);
      }

      private RecievedMatiukeImageBodyFragment injectRecievedMatiukeImageBodyFragment(RecievedMatiukeImageBodyFragment instance) {
        RecievedMatiukeImageBodyFragment_MembersInjector.injectRecievedMatiukeImageBodyPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    private ShopPrivilegeDetailActivity injectShopPrivilegeDetailActivity(ShopPrivilegeDetailActivity instance) {
      ShopPrivilegeDetailActivity_MembersInjector.injectShopPrivilegePresenter(instance, provideMainPresenterProvider.get());
      return instance;
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      // A null module fails here with a NullPointerException, before any child component is built.
      // It is not deferred to the first injection.
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModule) {
      // Each call creates an independent child component with its own memoized presenter and view.
      // Calling plus twice yields two presenters.
      Preconditions.checkNotNull(imageDownloadModule);
      return new ImageDownloadComponentImpl(imageDownloadModule);
    }

    @Override
    public RecievedMatiukeImageComponent plus(RecievedMatiukeImageModule recievedMatiukeImageModule) {
      // The null check comes first, so a failed call leaves no partially built component behind.
      Preconditions.checkNotNull(recievedMatiukeImageModule);
      return new RecievedMatiukeImageComponentImpl(recievedMatiukeImageModule);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    /**
     * Called once from the constructor. The presenter is created lazily on the first injection and
     * then reused for every later inject on this component.
     */
    private void initialize(final ShopPrivilegeDetailModule shopPrivilegeDetailModule) {
      this.provideMainPresenterProvider = DoubleCheck.provider(ShopPrivilegeDetailModule_ProvideMainPresenterFactory.create(shopPrivilegeDetailModule, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    /**
     * Injecting the activity also forces creation of the shared presenter if no earlier injection
     * has done so.
     */
    @Override
    public void inject(ShopPrivilegeDetailActivity shopPrivilegeDetailActivity) {
      injectShopPrivilegeDetailActivity(shopPrivilegeDetailActivity);
    }
  }

}
