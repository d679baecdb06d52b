package jp.co.telderel.pocketalice.family.presentation.di.component;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.PocketAliceApp;
import jp.co.telderel.pocketalice.family.PocketAliceApp_MembersInjector;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AlbumComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DataDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditMemorialComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditSenderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FavoriteComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.GetPhotoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.LoginComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PostcardAddOrderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PushNotificationComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RegisterMemberWebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ShopPrivilegeDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeMenuComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileGiftWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileLotteryWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmilePhotoDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileSelectPhotoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SpecialViewerWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SplashComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumEditComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreCategoryListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreConfirmMyPhotoHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputNameComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputPatternComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePlateComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintAddressComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintPreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintSelectFontComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreOrderHistListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoMultiSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSortComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePostCardListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreSelectNumberComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.TrimmingComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.WebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewClientComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.stab.StabComponent;
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract;

import okhttp3.OkHttpClient;

/**
 * Root of the dependency graph behind AppComponent. It holds the four app-wide bindings as
 * providers and builds one child component per screen or view through the plus overloads. Each
 * overload is picked by its module's parameter type, so two plus methods with the same module type
 * cannot coexist.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Read only in injectPocketAliceApp, like the other three provider fields. Whether repeated
     * get() calls return one shared instance depends on how the binding is scoped, not on this
     * class.
     */
    private Provider<InformationUseCase> provideInformationUseCaseProvider;

    private Provider<LoginUseCase> provideLoginUseCaseProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

    /**
     * Fills the fields of an application object that already exists instead of constructing one.
     * Calling it twice on the same app calls get() on every provider again and overwrites the four
     * fields.
     */
    @Override
    public void inject(PocketAliceApp app) {
        injectPocketAliceApp(app);
    }

    /**
     * Every plus overload follows the same two steps: reject a null module, then wrap it in a new
     * child component. The child can reach this component's providers, so app-wide bindings stay
     * shared while the module supplies screen-specific ones.
     */
    @Override
    public StabComponent plus(StabModule stabModule) {
        // Dagger's checkNotNull throws NullPointerException right here. A null module therefore
        // fails at the call site, not later when the child first asks its module for a binding.
        Preconditions.checkNotNull(stabModule);
        // A new child is built on every call and nothing is cached. Two calls with one module
        // yield two independent components, and any scoped bindings are scoped to each child
        // separately.
        return new StabComponentImpl(stabModule);
    }

    @Override
    public SplashComponent plus(SplashModule splashModule) {
        Preconditions.checkNotNull(splashModule);
        return new SplashComponentImpl(splashModule);
    }

    @Override
    public HomeComponent plus(HomeModule homeModule) {
        Preconditions.checkNotNull(homeModule);
        return new HomeComponentImpl(homeModule);
    }

    @Override
    public LoginComponent plus(LoginModule loginModule) {
        Preconditions.checkNotNull(loginModule);
        return new LoginComponentImpl(loginModule);
    }

    @Override
    public StoreTopComponent plus(StoreTopModule storeTopModule) {
        Preconditions.checkNotNull(storeTopModule);
        return new StoreTopComponentImpl(storeTopModule);
    }

    @Override
    public StoreCategoryListComponent plus(StoreCategoryListModule storeCategoryListModule) {
        Preconditions.checkNotNull(storeCategoryListModule);
        return new StoreCategoryListComponentImpl(storeCategoryListModule);
    }

    @Override
    public HareImageComponent plus(HareImageModule hareImageModule) {
        Preconditions.checkNotNull(hareImageModule);
        return new HareImageComponentImpl(hareImageModule);
    }

    @Override
    public SmileExchangeComponent plus(SmileExchangeModule smileExchangeModule) {
        Preconditions.checkNotNull(smileExchangeModule);
        return new SmileExchangeComponentImpl(smileExchangeModule);
    }

    @Override
    public SmileHistoryComponent plus(SmileHistoryModule smileHistoryModule) {
        Preconditions.checkNotNull(smileHistoryModule);
        return new SmileHistoryComponentImpl(smileHistoryModule);
    }

    @Override
    public SmileSelectPhotoComponent plus(SmileSelectPhotoModule smileSelectPhotoModule) {
        Preconditions.checkNotNull(smileSelectPhotoModule);
        return new SmileSelectPhotoComponentImpl(smileSelectPhotoModule);
    }

    @Override
    public SmileExchangeMenuComponent plus(SmileExchangeMenuModule smileExchangeMenuModule) {
        Preconditions.checkNotNull(smileExchangeMenuModule);
        return new SmileExchangeMenuComponentImpl(smileExchangeMenuModule);
    }

    @Override
    public SmilePhotoDownloadComponent plus(SmilePhotoDownloadModule smilePhotoDownloadModule) {
        Preconditions.checkNotNull(smilePhotoDownloadModule);
        return new SmilePhotoDownloadComponentImpl(smilePhotoDownloadModule);
    }

    @Override
    public ShopPrivilegeDetailComponent plus(ShopPrivilegeDetailModule shopPrivilegeDetailModule) {
        Preconditions.checkNotNull(shopPrivilegeDetailModule);
        return new ShopPrivilegeDetailComponentImpl(shopPrivilegeDetailModule);
    }

    @Override
    public StoreItemListComponent plus(StoreItemListModule storeItemListModule) {
        Preconditions.checkNotNull(storeItemListModule);
        return new StoreItemListComponentImpl(storeItemListModule);
    }

    @Override
    public StorePostCardListComponent plus(StorePostCardListModule storePostCardListModule) {
        Preconditions.checkNotNull(storePostCardListModule);
        return new StorePostCardListComponentImpl(storePostCardListModule);
    }

    @Override
    public StoreItemDetailComponent plus(StoreItemDetailModule storeItemDetailModule) {
        Preconditions.checkNotNull(storeItemDetailModule);
        return new StoreItemDetailComponentImpl(storeItemDetailModule);
    }

    @Override
    public StorePhotoSelectComponent plus(StorePhotoSelectModule storePhotoSelectModule) {
        Preconditions.checkNotNull(storePhotoSelectModule);
        return new StorePhotoSelectComponentImpl(storePhotoSelectModule);
    }

    @Override
    public StoreNamePlateComponent plus(StoreNamePlateModule storeNamePlateModule) {
        Preconditions.checkNotNull(storeNamePlateModule);
        return new StoreNamePlateComponentImpl(storeNamePlateModule);
    }

    @Override
    public StoreInputNameComponent plus(StoreInputNameModule storeInputNameModule) {
        Preconditions.checkNotNull(storeInputNameModule);
        return new StoreInputNameComponentImpl(storeInputNameModule);
    }

    @Override
    public StoreInputPatternComponent plus(StoreInputPatternModule storeInputPatternModule) {
        Preconditions.checkNotNull(storeInputPatternModule);
        return new StoreInputPatternComponentImpl(storeInputPatternModule);
    }

    @Override
    public StoreAlbumSelectComponent plus(StoreAlbumSelectModule storeAlbumSelectModule) {
        Preconditions.checkNotNull(storeAlbumSelectModule);
        return new StoreAlbumSelectComponentImpl(storeAlbumSelectModule);
    }

    @Override
    public StorePhotoSelectTopComponent plus(StorePhotoSelectTopModule storePhotoSelectTopModule) {
        Preconditions.checkNotNull(storePhotoSelectTopModule);
        return new StorePhotoSelectTopComponentImpl(storePhotoSelectTopModule);
    }

    @Override
    public StorePhotoMultiSelectComponent plus(StorePhotoMultiSelectModule storePhotoMultiSelectModule) {
        Preconditions.checkNotNull(storePhotoMultiSelectModule);
        return new StorePhotoMultiSelectComponentImpl(storePhotoMultiSelectModule);
    }

    @Override
    public StorePhotoSortComponent plus(StorePhotoSortModule storePhotoSortModule) {
        Preconditions.checkNotNull(storePhotoSortModule);
        return new StorePhotoSortComponentImpl(storePhotoSortModule);
    }

    @Override
    public StoreSelectNumberComponent plus(StoreSelectNumberModule storeSelectNumberModule) {
        Preconditions.checkNotNull(storeSelectNumberModule);
        return new StoreSelectNumberComponentImpl(storeSelectNumberModule);
    }

    @Override
    public StoreAlbumEditComponent plus(StoreAlbumEditModule storeAlbumEditModule) {
        Preconditions.checkNotNull(storeAlbumEditModule);
        return new StoreAlbumEditComponentImpl(storeAlbumEditModule);
    }

    @Override
    public StoreNamePrintSelectFontComponent plus(StoreNamePrintSelectFontModule storeNamePrintSelectFontModule) {
        Preconditions.checkNotNull(storeNamePrintSelectFontModule);
        return new StoreNamePrintSelectFontComponentImpl(storeNamePrintSelectFontModule);
    }

    @Override
    public StoreNamePrintAddressComponent plus(StoreNamePrintAddressModule storeNamePrintAddressModule) {
        Preconditions.checkNotNull(storeNamePrintAddressModule);
        return new StoreNamePrintAddressComponentImpl(storeNamePrintAddressModule);
    }

    @Override
    public StoreNamePrintPreviewComponent plus(StoreNamePrintPreviewModule storeNamePrintPreviewModule) {
        Preconditions.checkNotNull(storeNamePrintPreviewModule);
        return new StoreNamePrintPreviewComponentImpl(storeNamePrintPreviewModule);
    }

    @Override
    public SmileLotteryWebViewComponent plus(SmileLotteryWebViewModule smileLotteryWebViewModule) {
        Preconditions.checkNotNull(smileLotteryWebViewModule);
        return new SmileLotteryWebViewComponentImpl(smileLotteryWebViewModule);
    }

    @Override
    public SmileGiftWebViewComponent plus(SmileGiftWebViewModule smileGiftWebViewModule) {
        Preconditions.checkNotNull(smileGiftWebViewModule);
        return new SmileGiftWebViewComponentImpl(smileGiftWebViewModule);
    }

    @Override
    public SpecialViewerWebViewComponent plus(SpecialViewerWebViewModule specialViewerWebViewModule) {
        Preconditions.checkNotNull(specialViewerWebViewModule);
        return new SpecialViewerWebViewComponentImpl(specialViewerWebViewModule);
    }

    @Override
    public OrderHistoryListComponent plus(OrderHistoryListModule orderHistoryListModule) {
        Preconditions.checkNotNull(orderHistoryListModule);
        return new OrderHistoryListComponentImpl(orderHistoryListModule);
    }

    @Override
    public OrderHistoryDetailComponent plus(OrderHistoryDetailModule orderHistoryDetailModule) {
        Preconditions.checkNotNull(orderHistoryDetailModule);
        return new OrderHistoryDetailComponentImpl(orderHistoryDetailModule);
    }

    @Override
    public PhotoHistoryComponent plus(PhotoHistoryModule photoHistoryModule) {
        Preconditions.checkNotNull(photoHistoryModule);
        return new PhotoHistoryComponentImpl(photoHistoryModule);
    }

    @Override
    public PhotoInfoComponent plus(PhotoInfoModule photoInfoModule) {
        Preconditions.checkNotNull(photoInfoModule);
        return new PhotoInfoComponentImpl(photoInfoModule);
    }

    @Override
    public GetPhotoComponent plus(GetPhotoModule getPhotoModule) {
        Preconditions.checkNotNull(getPhotoModule);
        return new GetPhotoComponentImpl(getPhotoModule);
    }

    @Override
    public DataDownloadComponent plus(DataDownloadModule dataDownloadModule) {
        Preconditions.checkNotNull(dataDownloadModule);
        return new DataDownloadComponentImpl(dataDownloadModule);
    }

    @Override
    public TrimmingComponent plus(TrimmingModule trimmingModule) {
        Preconditions.checkNotNull(trimmingModule);
        return new TrimmingComponentImpl(trimmingModule);
    }

    @Override
    public AlbumComponent plus(AlbumModule albumModule) {
        Preconditions.checkNotNull(albumModule);
        return new AlbumComponentImpl(albumModule);
    }

    @Override
    public EditSenderComponent plus(EditSenderModule editSenderModule) {
        Preconditions.checkNotNull(editSenderModule);
        return new EditSenderComponentImpl(editSenderModule);
    }

    @Override
    public EditMemorialComponent plus(EditMemorialModule editMemorialModule) {
        Preconditions.checkNotNull(editMemorialModule);
        return new EditMemorialComponentImpl(editMemorialModule);
    }

    @Override
    public PushNotificationComponent plus(PushNotificationModule pushNotificationModule) {
        Preconditions.checkNotNull(pushNotificationModule);
        return new PushNotificationComponentImpl(pushNotificationModule);
    }

    @Override
    public StorePurchaseConfirmComponent plus(StorePurchaseConfirmModule storePurchaseConfirmModule) {
        Preconditions.checkNotNull(storePurchaseConfirmModule);
        return new StorePurchaseConfirmComponentImpl(storePurchaseConfirmModule);
    }

    @Override
    public OrderHistoryConfirmComponent plus(OrderHistoryConfirmModule orderHistoryConfirmModule) {
        Preconditions.checkNotNull(orderHistoryConfirmModule);
        return new OrderHistoryConfirmComponentImpl(orderHistoryConfirmModule);
    }

    /**
     * The component type is spelled PocketALice with a capital L and the module PocketAlice. Both
     * are the declared names, so a text search for one spelling misses the other.
     */
    @Override
    public PocketALiceWebViewComponent plus(PocketAliceWebViewModule pocketAliceWebViewModule) {
        Preconditions.checkNotNull(pocketAliceWebViewModule);
        return new PocketALiceWebViewComponentImpl(pocketAliceWebViewModule);
    }

    /**
     * Same spelling split as the overload above: PocketALice for the component, PocketAlice for
     * the module.
     */
    @Override
    public PocketALiceWebViewClientComponent plus(PocketAliceWebViewClientModule pocketAliceWebViewClientModule) {
        Preconditions.checkNotNull(pocketAliceWebViewClientModule);
        return new PocketALiceWebViewClientComponentImpl(pocketAliceWebViewClientModule);
    }

    /**
     * The child built here is the WebViewActivityComponentImpl declared at the bottom of this
     * class.
     */
    @Override
    public WebViewActivityComponent plus(WebViewActivityModule webViewActivityModule) {
        Preconditions.checkNotNull(webViewActivityModule);
        return new WebViewActivityComponentImpl(webViewActivityModule);
    }

    @Override
    public RegisterMemberWebViewActivityComponent plus(RegisterMemberWebViewActivityModule registerMemberWebViewActivityModule) {
        Preconditions.checkNotNull(registerMemberWebViewActivityModule);
        return new RegisterMemberWebViewActivityComponentImpl(registerMemberWebViewActivityModule);
    }

    @Override
    public StoreConfirmMyPhotoHistoryComponent plus(StoreConfirmMyPhotoHistoryModule storeConfirmMyPhotoHistoryModule) {
        Preconditions.checkNotNull(storeConfirmMyPhotoHistoryModule);
        return new StoreConfirmMyPhotoHistoryComponentImpl(storeConfirmMyPhotoHistoryModule);
    }

    @Override
    public PostcardAddOrderComponent plus(PostcardAddOrderModule postcardAddOrderModule) {
        Preconditions.checkNotNull(postcardAddOrderModule);
        return new PostcardAddOrderComponentImpl(postcardAddOrderModule);
    }

    @Override
    public StoreOrderHistListComponent plus(StoreOrderHistListModule storeOrderHistListModule) {
        Preconditions.checkNotNull(storeOrderHistListModule);
        return new StoreOrderHistListComponentImpl(storeOrderHistListModule);
    }

    /**
     * The module is FavoriteListModule while the component is FavoriteComponent. The overload is
     * matched on the module type, so a caller must pass a FavoriteListModule to get a
     * FavoriteComponent.
     */
    @Override
    public FavoriteComponent plus(FavoriteListModule favoriteListModule) {
        Preconditions.checkNotNull(favoriteListModule);
        return new FavoriteComponentImpl(favoriteListModule);
    }

    /**
     * Injects the four app fields in a fixed order: login use case, information use case, HTTP
     * client, shared-preferences repository. Any provider that builds its object on first get() is
     * therefore created in that order. Every provider field must be non-null by the time this
     * runs, or the first get() on a null field throws NullPointerException and the later fields
     * stay unset. It returns the same instance it was given, and inject ignores that return value.
     */
    private PocketAliceApp injectPocketAliceApp(PocketAliceApp instance) {
        // A binding that depends on another app-wide binding is created through that provider, not
        // through this method's order, so reordering these lines does not change what gets built.
        PocketAliceApp_MembersInjector.injectLoginUseCase(instance, provideLoginUseCaseProvider.get());
        PocketAliceApp_MembersInjector.injectInformationUseCase(instance, provideInformationUseCaseProvider.get());
        PocketAliceApp_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
        // injectSPrefRep is the setter name that PocketAlice_MembersInjector declares for the
        // shared-preferences field.
        PocketAliceApp_MembersInjector.injectSPrefRep(instance, provideSharedPreferencesRepositoryProvider.get());
        return instance;
    }

    /**
     * This is an inner class, not a static nested one. Each instance keeps a reference to the
     * enclosing DaggerAppComponent, which keeps the whole parent graph reachable for as long as
     * the child is held.
     */
    private final class WebViewActivityComponentImpl implements WebViewActivityComponent {
        /**
         * Named provideMainActivityProvider, but it supplies the WebViewActivityContract.View
         * binding for this child, not a main-activity type.
         */
        private Provider<WebViewActivityContract.View> provideMainActivityProvider;
    }
}
