package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository;
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository;
import jp.co.telderel.pocketalice.family.data.client.FavoriteClient;
import jp.co.telderel.pocketalice.family.data.client.HareImageClient;
import jp.co.telderel.pocketalice.family.data.client.KeImageClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient;
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository;
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository;
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository;
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository;
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository;
import jp.co.telderel.pocketalice.family.data.information.InformationRepository;
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository;
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository;
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository;
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository;
import jp.co.telderel.pocketalice.family.data.login.LoginRepository;
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository;
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository;
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository;
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository;
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository;
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;
import jp.co.telderel.pocketalice.family.data.store.StoreRepository;
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository;
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository;
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository;
import jp.co.telderel.pocketalice.family.data.version.VersionRepository;
import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository;
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper;
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.VersionUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.module.MapperModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule;

import okhttp3.OkHttpClient;

/**
 * The warning suppression covers the whole class, so any unchecked cast added anywhere in this
 * component will compile without a warning.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Application is kept in two forms: this provider for dependencies that are resolved lazily,
   * and the final application field for direct use. Both wrap the same object passed to the
   * constructor.
   */
  private Provider<Application> applicationProvider;

  /**
   * The provider fields are not final, unlike application. That lets them be assigned inside
   * initialize() rather than in the constructor body. They stay null until initialize() has run
   * for them.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<VersionRepository> provideVersionRepositoryProvider;

  private Provider<VersionUseCase> provideVersionUseCaseProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<HomeSliderUseCase> provideHomeSliderUseCaseProvider;

  private Provider<CategoryUseCase> provideCategoryUseCaseProvider;

  /**
   * This field holds the SmileExchangeMenuUseCase provider even though its name says something
   * else. Match fields by their declared type when wiring or replacing one.
   */
  private Provider<SmileExchangeMenuUseCase> provideSmileExchangeStateUseCaseProvider;

  private Provider<AnnounceUseCase> provideAnnounceUseCaseProvider;

  private Provider<AnnounceRepository> provideAnnounceRepositoryProvider;

  private Provider<InformationUseCase> provideInformationUseCaseProvider;

  private Provider<InformationRepository> provideInformationRepositoryProvider;

  private Provider<PrivilegeUseCase> providePrivilegeUseCaseProvider;

  private Provider<NoticeModalUseCase> provideNoticeModalUseCaseProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<InvitationRepository> provideInvitationRepositoryProvider;

  private Provider<MaintenanceUseCase> provideMaintenanceUseCaseProvider;

  private Provider<NengaRepository> provideNengaRepositoryProvider;

  private Provider<NengaUseCase> provideNengaUseCaseProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  private Provider<ImageDownloadRepository> provideImageDownloadRepositoryProvider;

  private Provider<SystemDataUseCase> provideSystemDataUseCaseProvider;

  private Provider<SystemDataRepository> provideSystemDataRepositoryProvider;

  private Provider<RegisterCartModelUseCase> provideRegisterCartModelUseCaseProvider;

  private Provider<EditMemorialUseCase> provideEditMemorialUseCaseProvider;

  private Provider<StoreNamePlateRepository> provideStoreNamePlateRepositoryProvider;

  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<MemberAdditionRepository> provideMemberAdditionRepositoryProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<StoreRepository> provideStoreRepositoryProvider;

  private Provider<BonusGameUseCase> provideBonusGameUseCaseProvider;

  private Provider<BonusGameRepository> provideBonusGameRepositoryProvider;

  private Provider<KeImageUseCase> providesKeImageUseCaseProvider;

  private Provider<KeImageRepository> provideKeImageRepositoryProvider;

  private Provider<StorePhotoSelectTopUseCase> provideStorePhotoSelectTopUseCaseProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<HareImageRepository> provideHareImageRepositoryProvider;

  private Provider<StorePhotoSelectMultiUseCase> provideStorePhotoSelectMultiUseCaseProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  /**
   * This field holds the KenriRepository provider even though its name mentions data orders.
   * DataOrderRepository has its own field further down.
   */
  private Provider<KenriRepository> provideDataOrderKenriRepositoryProvider;

  private Provider<FavoriteListUseCase> provideFavoriteUseCaseProvider;

  private Provider<FavoriteListRepository> provideFavoriteRepositoryProvider;

  private Provider<CouponUseCase> provideCouponUseCaseProvider;

  private Provider<CouponRepository> provideCouponRepositoryProvider;

  private Provider<DataOrderRepository> provideDataOrderRepositoryProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<PhotoDownloadOrderUseCase> providePhotoDownloadOrderUseCaseProvider;

  /**
   * This field holds the PhotoDownloadOrderRepository provider. The extra word in its name does
   * not name a different type.
   */
  private Provider<PhotoDownloadOrderRepository> provideRegisterPhotoDownloadOrderRepositoryProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<ImageMergeRepository> provideImageMergeRepositoryProvider;

  private Provider<TrimmingUseCase> provideTrimmingUseCaseProvider;

  private Provider<OrderImageRepository> provideOrderImageRepositoryProvider;

  private Provider<StoreItemDetailUseCase> provideItemDetailUseCaseProvider;

  private Provider<StoreItemListUseCase> storeItemListUseCaseProvider;

  private Provider<PushNotificationUseCase> providePushNotificationUseCaseProvider;

  private Provider<PushNotificationRepository> providePushNotificationRepositoryProvider;

  private Provider<EditSenderUseCase> provideEditSenderUseCaseProvider;

  private Provider<EditSenderRepository> provideEditSenderRepositoryProvider;

  private Provider<PhotoSelectUseCase> providePhotoSelectUseCaseProvider;

  private Provider<StoreEditUseCase> provideStoreEditUseCaseProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<WallpaperDownloadUseCase> provideWallpaperDownloadUseCaseProvider;

  private Provider<NamePrintUseCase> provideNamePrintUseCaseProvider;

  /**
   * This field has a name that does not mention its type. It is the only AnniversaryMapper
   * provider here, and it goes with the MapperModule handed to the constructor.
   */
  private Provider<AnniversaryMapper> provideProvider;

  private Provider<JapaneseCalenderUseCase> provideJapaneseCalendarUseCaseProvider;

  /**
   * The field name says SmilePointHistory, but the field holds SmileHistoryUseCase. It is separate
   * from the SmilePointUseCase provider below.
   */
  private Provider<SmileHistoryUseCase> provideSmilePointHistoryUseCaseProvider;

  private Provider<SmileHistoryRepository> provideSmilePointHistoryRepositoryProvider;

  private Provider<SmilePointUseCase> provideSmilePointUseCaseProvider;

  private Provider<SmilePointRepository> provideSmilePointRepositoryProvider;

  private Provider<DigitalNengaDowExpiredRepository> provideDigitalNengaDowExpiredRepositoryProvider;

  private Provider<ShopPrivilegeUseCase> provideShopPrivilegeUseCaseProvider;

  private Provider<StorePhotoAlbumEditUseCase> provideStorePhotoAlbumEditUseCaseProvider;

  private Provider<IniFileDataRepository> provideIniFileDataRepositoryProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<WallpaperRepository> provideWallpaperRepositoryProvider;

  /**
   * Two fields share the OkHttpClient type, here and providePocketAliceClientOkHttpClientProvider.
   * The type cannot tell them apart, so swapping or merging them would compile without any
   * warning. Always check which one a dependent is given.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PocketAliceClient> providePocketAliceClientProvider;

  /**
   * This is the second OkHttpClient provider, declared right after the PocketAliceClient provider.
   * Keep it distinct from provideOkHttpClientProvider above.
   */
  private Provider<OkHttpClient> providePocketAliceClientOkHttpClientProvider;

  private Provider<OrderHistoryListRepository> provideOrderHistoryListRepositoryProvider;

  private Provider<TeldeRelClient> provideTeldeRelClientProvider;

  private Provider<FavoriteClient> provideFavoriteClientProvider;

  private Provider<HareImageClient> provideHareImageClientProvider;

  private Provider<KeImageClient> provideKeImageClientProvider;

  /**
   * This holds the in-memory cache repository. Whether its contents are shared across callers
   * depends on how this provider was built in initialize().
   */
  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<StoreTempSaveRepository> provideStoreTempSaveRepositoryProvider;

  /**
   * This field is final and is set before initialize() runs, so code reached from initialize() can
   * read it without seeing null.
   */
  private final Application application;

  /**
   * All three modules and the Application come in together. The constructor does not check any of
   * them for null, so that check belongs to whatever calls it.
   */
  private DaggerAppComponent(RepositoryModule repositoryModuleParam, UseCaseModule useCaseModuleParam, MapperModule mapperModuleParam, Application applicationParam) {
    // This assignment must stay ahead of the initialize() call. Moving it after would leave
    // application null for anything initialize() does with it.
    this.application = applicationParam;
    // The provider fields are wired inside the constructor, so a component is fully initialized
    // before a reference to it is returned. Calls made from initialize() back into this object's
    // accessors would see fields that are not yet set.
    initialize(repositoryModuleParam, useCaseModuleParam, mapperModuleParam, applicationParam);

  }

  /**
   * Each call returns a new builder. Each component built from it gets its own set of provider
   * fields, separate from those of any other component.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }
}
