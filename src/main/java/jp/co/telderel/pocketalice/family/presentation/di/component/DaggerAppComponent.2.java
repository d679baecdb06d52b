package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository;
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository;
import jp.co.telderel.pocketalice.family.data.client.FavoriteClient;
import jp.co.telderel.pocketalice.family.data.client.HareImageClient;
import jp.co.telderel.pocketalice.family.data.client.KeImageClient;
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient;
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository;
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository;
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository;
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
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;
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
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase;
import jp.co.telderel.pocketalice.family.presentation.di.module.MapperModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.MapperModule_ProvideFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideAnnounceRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideAppMemoryCachedRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideBonusGameRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideCouponRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideDataOrderKenriRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideDataOrderRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideEditSenderRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideFavoriteClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideFavoriteRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideHareImageClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideHareImageRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideImageDownloadRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideImageMergeRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideInformationRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideIniFileDataRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideInvitationRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideKeImageClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideKeImageRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideLoginRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideMemberAdditionRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideNengaRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideOkHttpClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideOrderHistoryListRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideOrderImageRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvidePocketAliceClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvidePushNotificationRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideSharedPreferencesRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideSmilePointHistoryRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideSmilePointRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideStoreNamePlateRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideStoreRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideStoreTempSaveRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideTeldeRelClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideSystemDataRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideVersionRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideWallpaperRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideAnnounceUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideBasePresenterUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideBonusGameUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideCategoryUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideCouponUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideEditMemorialUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideEditSenderUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideFavoriteUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideHareImageUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideHomeSliderUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideImageDownloadUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideImageMergeUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideInformationUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideInvitationUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideItemDetailUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideJapaneseCalendarUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideLoginUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideMaintenanceUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideNamePrintUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideNengaUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideNoticeModalUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideOrderHistoryListUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidePhotoHistoryUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidePhotoSelectUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidePrivilegeUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidePushNotificationUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideRegisterCartModelUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideShopPrivilegeUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideSmileExchangeStateUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideSmilePointHistoryUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideSmilePointUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStoreEditUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideStoreUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideSystemDataUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideTrimmingUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideVersionUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvideWallpaperDownloadUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_ProvidesKeImageUseCaseFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule_StoreItemListUseCaseFactory;

import okhttp3.OkHttpClient;

/**
 * Component for the whole app. Every binding below is wrapped in DoubleCheck, so one component
 * instance holds at most one instance of each repository, client and use case. Two components
 * built separately would share none of them.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Application passed in when the component is built. Many repositories and use cases take
   * it, so all of them get the same object, and it lives as long as this component.
   */
  private Provider<Application> applicationProvider;

  private Provider<AnnounceRepository> provideAnnounceRepositoryProvider;

  private Provider<AnnounceUseCase> provideAnnounceUseCaseProvider;

  private Provider<AppMemoryCachedRepository> provideAppMemoryCachedRepositoryProvider;

  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<BonusGameRepository> provideBonusGameRepositoryProvider;

  private Provider<BonusGameUseCase> provideBonusGameUseCaseProvider;

  private Provider<CategoryUseCase> provideCategoryUseCaseProvider;

  private Provider<CouponRepository> provideCouponRepositoryProvider;

  private Provider<CouponUseCase> provideCouponUseCaseProvider;

  private Provider<KenriRepository> provideDataOrderKenriRepositoryProvider;

  private Provider<DataOrderRepository> provideDataOrderRepositoryProvider;

  private Provider<DigitalNengaDowExpiredRepository> provideDigitalNengaDowExpiredRepositoryProvider;

  private Provider<DigitalNengaImageDownloadUseCase> provideDigitalNengaImageDownloadUseCaseProvider;

  private Provider<EditMemorialUseCase> provideEditMemorialUseCaseProvider;

  private Provider<EditSenderRepository> provideEditSenderRepositoryProvider;

  private Provider<EditSenderUseCase> provideEditSenderUseCaseProvider;

  private Provider<FavoriteClient> provideFavoriteClientProvider;

  private Provider<FavoriteListRepository> provideFavoriteRepositoryProvider;

  private Provider<FavoriteListUseCase> provideFavoriteUseCaseProvider;

  private Provider<HareImageClient> provideHareImageClientProvider;

  private Provider<HareImageRepository> provideHareImageRepositoryProvider;

  private Provider<HareImageUseCase> provideHareImageUseCaseProvider;

  private Provider<HomeSliderUseCase> provideHomeSliderUseCaseProvider;

  private Provider<ImageDownloadRepository> provideImageDownloadRepositoryProvider;

  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<ImageMergeRepository> provideImageMergeRepositoryProvider;

  private Provider<ImageMergeUseCase> provideImageMergeUseCaseProvider;

  private Provider<InformationRepository> provideInformationRepositoryProvider;

  private Provider<InformationUseCase> provideInformationUseCaseProvider;

  private Provider<IniFileDataRepository> provideIniFileDataRepositoryProvider;

  private Provider<InvitationRepository> provideInvitationRepositoryProvider;

  private Provider<InvitationUseCase> provideInvitationUseCaseProvider;

  private Provider<StoreItemDetailUseCase> provideItemDetailUseCaseProvider;

  private Provider<JapaneseCalenderUseCase> provideJapaneseCalendarUseCaseProvider;

  private Provider<KeImageClient> provideKeImageClientProvider;

  private Provider<KeImageRepository> provideKeImageRepositoryProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<LoginUseCase> provideLoginUseCaseProvider;

  private Provider<MaintenanceUseCase> provideMaintenanceUseCaseProvider;

  private Provider<MemberAdditionRepository> provideMemberAdditionRepositoryProvider;

  private Provider<MyHistoryPhotoUseCase> provideMyHistoryPhotoUseCaseProvider;

  private Provider<NamePrintUseCase> provideNamePrintUseCaseProvider;

  private Provider<NengaRepository> provideNengaRepositoryProvider;

  private Provider<NengaUseCase> provideNengaUseCaseProvider;

  private Provider<NoticeModalUseCase> provideNoticeModalUseCaseProvider;

  /**
   * The first of two OkHttpClient providers. Both have the same type, so only the field passed to
   * each factory decides which HTTP stack a client gets. This one has no dependencies. It backs
   * the Hare and Ke image clients and one of the two API clients.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OrderHistoryListRepository> provideOrderHistoryListRepositoryProvider;

  private Provider<OrderHistoryListUseCase> provideOrderHistoryListUseCaseProvider;

  private Provider<OrderImageRepository> provideOrderImageRepositoryProvider;

  private Provider<PhotoDownloadOrderUseCase> providePhotoDownloadOrderUseCaseProvider;

  private Provider<PhotoHistoryUseCase> providePhotoHistoryUseCaseProvider;

  private Provider<PhotoSelectUseCase> providePhotoSelectUseCaseProvider;

  /**
   * The second OkHttpClient, separate from the one above. Its factory receives the
   * AppMemoryCachedRepository provider, so that provider has to be assigned before this one. Only
   * the second API client and the favorite client are built on it.
   */
  private Provider<OkHttpClient> providePocketAliceClientOkHttpClientProvider;

  private Provider<PocketAliceClient> providePocketAliceClientProvider;

  private Provider<PrivilegeUseCase> providePrivilegeUseCaseProvider;

  /**
   * Holds the AnniversaryMapper from MapperModule. The field name does not say so; the type does.
   * Of the providers assigned here, only the login use case receives it.
   */
  private Provider<AnniversaryMapper> provideProvider;

  private Provider<PushNotificationRepository> providePushNotificationRepositoryProvider;

  private Provider<PushNotificationUseCase> providePushNotificationUseCaseProvider;

  /**
   * A single SharedPreferencesRepository, passed to every use case that takes one. Invitation,
   * login-side use cases, notice modal, announce, favorite, trimming and push notification all
   * work against the same instance.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  // Builds the providers in dependency order; each one is memoized through DoubleCheck.
  private void initialize(final RepositoryModule repositoryModule, final UseCaseModule useCaseModule, final MapperModule mapperModule, final Application applicationParam) {
    // This one is not wrapped in DoubleCheck. The Application already exists, and InstanceFactory
    // hands back that same object on every get().
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Each factory keeps the provider objects passed to create() at the moment this line runs. A
    // field used as an argument must therefore be assigned on an earlier line. If a line is moved
    // above the line that assigns its dependency, null is passed in, and nothing fails until the
    // first get(). Nothing is constructed here either: DoubleCheck calls a factory only on its
    // first get() and returns the cached result after that.
    this.provideOkHttpClientProvider = DoubleCheck.provider(RepositoryModule_ProvideOkHttpClientFactory.create(repositoryModule));
    // Built on the first OkHttpClient, so this client and the Hare and Ke image clients share one
    // HTTP stack.
    this.provideTeldeRelClientProvider = DoubleCheck.provider(RepositoryModule_ProvideTeldeRelClientFactory.create(repositoryModule, provideOkHttpClientProvider));
    // Has no dependencies, but it must stay above the second OkHttpClient, which takes it.
    this.provideAppMemoryCachedRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppMemoryCachedRepositoryFactory.create(repositoryModule));
    this.providePocketAliceClientOkHttpClientProvider = DoubleCheck.provider(RepositoryModule_ProvidePocketAliceClientOkHttpClientFactory.create(repositoryModule, provideAppMemoryCachedRepositoryProvider));
    // The second API client. It is built only on the second OkHttpClient, never on the first.
    this.providePocketAliceClientProvider = DoubleCheck.provider(RepositoryModule_ProvidePocketAliceClientFactory.create(repositoryModule, providePocketAliceClientOkHttpClientProvider));
    // Arguments follow the parameter order of each module method. Here the client on the first
    // OkHttpClient comes first. The coupon and edit-sender repositories take the same two clients
    // in the opposite order, so arguments must not be copied between lines by position.
    this.provideInvitationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideInvitationRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider, providePocketAliceClientProvider));
    // Built from the Application provider only. It must be assigned before the invitation use
    // case, the first consumer below.
    this.provideSharedPreferencesRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSharedPreferencesRepositoryFactory.create(repositoryModule, applicationProvider));
    // Invitation use case. The login use case and the Hare image use case both take it, so it has
    // to stay above them.
    this.provideInvitationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideInvitationUseCaseFactory.create(useCaseModule, applicationProvider, provideInvitationRepositoryProvider, provideSharedPreferencesRepositoryProvider));
    this.provideLoginRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLoginRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider, providePocketAliceClientProvider));
    this.provideStoreRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideStoreRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider, providePocketAliceClientProvider));
    this.provideMemberAdditionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMemberAdditionRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    // Needs nothing but MapperModule. It only has to come before the login use case.
    this.provideProvider = DoubleCheck.provider(MapperModule_ProvideFactory.create(mapperModule));
    this.provideHareImageClientProvider = DoubleCheck.provider(RepositoryModule_ProvideHareImageClientFactory.create(repositoryModule, provideOkHttpClientProvider));
    // Takes the Application, both API clients and the Hare image client, so all four are assigned
    // above. Most image, store and photo use cases below take this repository.
    this.provideHareImageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideHareImageRepositoryFactory.create(repositoryModule, applicationProvider, provideTeldeRelClientProvider, providePocketAliceClientProvider, provideHareImageClientProvider));
    this.provideDataOrderRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDataOrderRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.provideSystemDataRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSystemDataRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    // The coupon repository lists the two API clients in the reverse order of the invitation and
    // login repositories.
    this.provideCouponRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCouponRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider, provideTeldeRelClientProvider));
    // System data use case. The Ke image use case on the next lines needs it, as do maintenance,
    // nenga, name print, edit sender and many others below.
    this.provideSystemDataUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSystemDataUseCaseFactory.create(useCaseModule, provideSystemDataRepositoryProvider));
    this.provideKeImageClientProvider = DoubleCheck.provider(RepositoryModule_ProvideKeImageClientFactory.create(repositoryModule, provideOkHttpClientProvider));
    this.provideKeImageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideKeImageRepositoryFactory.create(repositoryModule, applicationProvider, providePocketAliceClientProvider, provideKeImageClientProvider));
    // Needs the system data use case, the Ke image repository and the in-memory repository. That
    // is why all three are assigned first.
    this.providesKeImageUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesKeImageUseCaseFactory.create(useCaseModule, provideSystemDataUseCaseProvider, provideKeImageRepositoryProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideIniFileDataRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideIniFileDataRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    this.provideOrderImageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideOrderImageRepositoryFactory.create(repositoryModule, applicationProvider));
    // The two clients are again listed in reverse order compared with the invitation repository.
    this.provideEditSenderRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideEditSenderRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider, provideTeldeRelClientProvider));
    this.provideStoreTempSaveRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideStoreTempSaveRepositoryFactory.create(repositoryModule));
    // The store use case takes eleven providers, all assigned above, including the store temp-save
    // repository on the previous line. Coupon, login, image merge and most later use cases take
    // the store use case, so it must stay ahead of them.
    this.provideStoreUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStoreUseCaseFactory.create(useCaseModule, provideStoreRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideAppMemoryCachedRepositoryProvider, providesKeImageUseCaseProvider, provideSystemDataUseCaseProvider, provideDataOrderRepositoryProvider, provideIniFileDataRepositoryProvider, provideHareImageRepositoryProvider, provideOrderImageRepositoryProvider, provideEditSenderRepositoryProvider, provideStoreTempSaveRepositoryProvider));
    // Depends on the store use case and is itself an input of the login use case. This fixes the
    // order store, then coupon, then login.
    this.provideCouponUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCouponUseCaseFactory.create(useCaseModule, provideAppMemoryCachedRepositoryProvider, provideCouponRepositoryProvider, provideStoreUseCaseProvider));
    // The login use case has thirteen dependencies: the invitation, coupon, store and Ke image use
    // cases, the anniversary mapper and several repositories. Nearly every use case after this
    // line takes it, so anything that needs login has to sit below here.
    this.provideLoginUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideLoginUseCaseFactory.create(useCaseModule, provideInvitationUseCaseProvider, provideLoginRepositoryProvider, provideStoreRepositoryProvider, provideMemberAdditionRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideProvider, provideHareImageRepositoryProvider, provideDataOrderRepositoryProvider, provideSystemDataRepositoryProvider, provideCouponUseCaseProvider, provideStoreUseCaseProvider, providesKeImageUseCaseProvider));
    this.provideInformationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideInformationRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    this.provideSmilePointRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSmilePointRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    // Smile point needs login. The information use case on the next line needs both login and
    // smile point, so these two keep this order.
    this.provideSmilePointUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSmilePointUseCaseFactory.create(useCaseModule, provideSmilePointRepositoryProvider, provideLoginUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideInformationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideInformationUseCaseFactory.create(useCaseModule, provideInformationRepositoryProvider, provideLoginUseCaseProvider, provideSmilePointUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideImageMergeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideImageMergeRepositoryFactory.create(repositoryModule, applicationProvider));
    // Image merge is consumed by the Hare image, image download, digital nenga download, nenga,
    // category, wallpaper download and purchase-confirm use cases. It must precede all of them.
    this.provideImageMergeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideImageMergeUseCaseFactory.create(useCaseModule, applicationProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideStoreRepositoryProvider, provideImageMergeRepositoryProvider, provideHareImageRepositoryProvider, provideKeImageRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideOrderImageRepositoryProvider));
    // The Hare image use case needs both the invitation use case and the image merge use case. It
    // is in turn an input of photo history, photo select, nenga, category, shop privilege and
    // wallpaper download.
    this.provideHareImageUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideHareImageUseCaseFactory.create(useCaseModule, applicationProvider, provideHareImageRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideInvitationUseCaseProvider, provideImageMergeUseCaseProvider));
    this.provideImageDownloadRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideImageDownloadRepositoryFactory.create(repositoryModule, applicationProvider));
    // Needs image merge and login, both assigned above, and the image download repository from the
    // previous line.
    this.provideImageDownloadUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideImageDownloadUseCaseFactory.create(useCaseModule, applicationProvider, provideStoreUseCaseProvider, provideHareImageRepositoryProvider, provideImageDownloadRepositoryProvider, provideLoginUseCaseProvider, provideImageMergeUseCaseProvider));
    this.provideOrderHistoryListRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideOrderHistoryListRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.provideDigitalNengaDowExpiredRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDigitalNengaDowExpiredRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    // Takes the digital nenga dow expired repository created on the previous line, plus nine other
    // providers. The wallpaper download use case takes this use case, so it stays above that one.
    this.provideOrderHistoryListUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideOrderHistoryListUseCaseFactory.create(useCaseModule, provideOrderHistoryListRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideLoginUseCaseProvider, provideStoreRepositoryProvider, provideHareImageRepositoryProvider, provideKeImageRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideSystemDataUseCaseProvider, provideDigitalNengaDowExpiredRepositoryProvider));
    this.provideVersionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVersionRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    // The version use case needs only the Application and the version repository. It is assigned
    // here because the base presenter use case takes it.
    this.provideVersionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideVersionUseCaseFactory.create(useCaseModule, applicationProvider, provideVersionRepositoryProvider));
    this.provideMaintenanceUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideMaintenanceUseCaseFactory.create(useCaseModule, provideSystemDataUseCaseProvider, provideLoginUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
    // Base presenter use case. Login, information, version, coupon and maintenance, plus the
    // temp-save repository, must all be assigned above. Since everything is built lazily, the
    // first get() on this provider builds that whole chain. That includes the store use case and
    // its eleven inputs.
    this.provideBasePresenterUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideBasePresenterUseCaseFactory.create(useCaseModule, provideAppMemoryCachedRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideLoginUseCaseProvider, provideInformationUseCaseProvider, provideVersionUseCaseProvider, provideCouponUseCaseProvider, provideMaintenanceUseCaseProvider, provideStoreTempSaveRepositoryProvider));
    // Depends only on image merge.
    this.provideDigitalNengaImageDownloadUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDigitalNengaImageDownloadUseCaseFactory.create(useCaseModule, provideImageMergeUseCaseProvider));
    // The kenri repository is shared by the privilege use case and the my-history-photo use case,
    // and both get the same instance.
    this.provideDataOrderKenriRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDataOrderKenriRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.providePrivilegeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePrivilegeUseCaseFactory.create(useCaseModule, provideDataOrderKenriRepositoryProvider, provideLoginUseCaseProvider));
    // Photo history needs the privilege use case from the previous line and the Hare image use
    // case. Both have to be assigned first.
    this.providePhotoHistoryUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePhotoHistoryUseCaseFactory.create(useCaseModule, applicationProvider, provideHareImageRepositoryProvider, provideDataOrderRepositoryProvider, providePrivilegeUseCaseProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideHareImageUseCaseProvider, provideIniFileDataRepositoryProvider));
    this.provideMyHistoryPhotoUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideMyHistoryPhotoUseCaseFactory.create(useCaseModule, provideLoginUseCaseProvider, provideDataOrderKenriRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideHareImageRepositoryProvider));
    this.providePhotoSelectUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePhotoSelectUseCaseFactory.create(useCaseModule, provideStoreUseCaseProvider, provideHareImageUseCaseProvider, providesKeImageUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideBonusGameRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBonusGameRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.provideBonusGameUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideBonusGameUseCaseFactory.create(useCaseModule, provideBonusGameRepositoryProvider, provideLoginUseCaseProvider, provideSharedPreferencesRepositoryProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideNengaRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNengaRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    // Nenga needs the Hare image, image merge, system data and store use cases. The home slider
    // use case depends on it, so it comes first.
    this.provideNengaUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideNengaUseCaseFactory.create(useCaseModule, applicationProvider, provideHareImageUseCaseProvider, provideImageMergeUseCaseProvider, provideSystemDataUseCaseProvider, provideStoreUseCaseProvider, provideNengaRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideStoreRepositoryProvider));
    this.provideNoticeModalUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideNoticeModalUseCaseFactory.create(useCaseModule, provideSharedPreferencesRepositoryProvider));
    // Depends only on the nenga use case.
    this.provideHomeSliderUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideHomeSliderUseCaseFactory.create(useCaseModule, provideNengaUseCaseProvider));
    this.provideAnnounceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAnnounceRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    this.provideAnnounceUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAnnounceUseCaseFactory.create(useCaseModule, provideAnnounceRepositoryProvider, provideSharedPreferencesRepositoryProvider));
    this.provideCategoryUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCategoryUseCaseFactory.create(useCaseModule, applicationProvider, provideImageMergeUseCaseProvider, provideStoreUseCaseProvider, provideHareImageUseCaseProvider, provideHareImageRepositoryProvider));
    this.provideSmilePointHistoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideSmilePointHistoryRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.provideSmilePointHistoryUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSmilePointHistoryUseCaseFactory.create(useCaseModule, provideSmilePointHistoryRepositoryProvider, provideLoginUseCaseProvider));
    this.provideRegisterPhotoDownloadOrderRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRegisterPhotoDownloadOrderRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    this.providePhotoDownloadOrderUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePhotoDownloadOrderUseCaseFactory.create(useCaseModule, provideRegisterPhotoDownloadOrderRepositoryProvider, provideLoginUseCaseProvider));
    this.provideShopPrivilegeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideShopPrivilegeUseCaseFactory.create(useCaseModule, provideHareImageRepositoryProvider, provideOrderHistoryListRepositoryProvider, provideHareImageUseCaseProvider, provideLoginUseCaseProvider));
    // Needs smile point, privilege and system data as well as login. All of them are assigned
    // above.
    this.provideSmileExchangeStateUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSmileExchangeStateUseCaseFactory.create(useCaseModule, provideLoginUseCaseProvider, provideSmilePointUseCaseProvider, providePrivilegeUseCaseProvider, provideSystemDataUseCaseProvider));
    // The store item list use case is built from login, store and system data only.
    this.storeItemListUseCaseProvider = DoubleCheck.provider(UseCaseModule_StoreItemListUseCaseFactory.create(useCaseModule, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideSystemDataUseCaseProvider));
    // The favorite client uses the second OkHttpClient, while the Hare and Ke image clients use
    // the first. Swapping this argument changes which HTTP stack favorite requests go through.
    this.provideFavoriteClientProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteClientFactory.create(repositoryModule, providePocketAliceClientOkHttpClientProvider));
    // Takes both API clients plus the favorite client from the previous line.
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider, providePocketAliceClientProvider, provideFavoriteClientProvider));
    this.provideFavoriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFavoriteUseCaseFactory.create(useCaseModule, provideFavoriteRepositoryProvider, provideSharedPreferencesRepositoryProvider));
    this.provideWallpaperRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideWallpaperRepositoryFactory.create(repositoryModule));
    // Wallpaper download depends on the order history list use case as well as image merge. The
    // item detail and store photo select multi use cases take it, so it stays above both.
    this.provideWallpaperDownloadUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideWallpaperDownloadUseCaseFactory.create(useCaseModule, applicationProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideStoreUseCaseProvider, provideWallpaperRepositoryProvider, provideImageMergeUseCaseProvider));
    // Item detail is typed as StoreItemDetailUseCase. It needs only the store and wallpaper
    // download use cases.
    this.provideItemDetailUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideItemDetailUseCaseFactory.create(useCaseModule, provideStoreUseCaseProvider, provideWallpaperDownloadUseCaseProvider));
    this.provideStoreNamePlateRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideStoreNamePlateRepositoryFactory.create(repositoryModule, providePocketAliceClientProvider));
    this.provideStoreEditUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStoreEditUseCaseFactory.create(useCaseModule, provideStoreNamePlateRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideLoginUseCaseProvider));
    this.provideJapaneseCalendarUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideJapaneseCalendarUseCaseFactory.create(useCaseModule, provideSystemDataUseCaseProvider));
    this.provideRegisterCartModelUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideRegisterCartModelUseCaseFactory.create(useCaseModule, provideStoreUseCaseProvider, provideHareImageRepositoryProvider, provideKeImageRepositoryProvider));
    // The Application provider is passed in the middle of the list here, not first. The position
    // follows this factory's parameters.
    this.provideStorePhotoSelectTopUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStorePhotoSelectTopUseCaseFactory.create(useCaseModule, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideAppMemoryCachedRepositoryProvider, providesKeImageUseCaseProvider, provideStoreRepositoryProvider, applicationProvider, provideHareImageRepositoryProvider));
    // Purchase confirm takes both the image merge use case and the image merge repository. The
    // repository and the use case are separate singletons.
    this.provideStorePurchaseConfirmUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory.create(useCaseModule, applicationProvider, provideLoginUseCaseProvider, provideSystemDataUseCaseProvider, provideStoreUseCaseProvider, providesKeImageUseCaseProvider, provideHareImageRepositoryProvider, provideEditSenderRepositoryProvider, provideOrderImageRepositoryProvider, provideImageMergeUseCaseProvider, provideImageMergeRepositoryProvider));
    this.provideStorePhotoSelectMultiUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStorePhotoSelectMultiUseCaseFactory.create(useCaseModule, provideStoreUseCaseProvider, provideWallpaperDownloadUseCaseProvider));
    this.provideStorePhotoAlbumEditUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideStorePhotoAlbumEditUseCaseFactory.create(useCaseModule, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideAppMemoryCachedRepositoryProvider, provideHareImageRepositoryProvider, provideStoreRepositoryProvider));
    this.provideNamePrintUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideNamePrintUseCaseFactory.create(useCaseModule, applicationProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideSystemDataUseCaseProvider, provideStoreRepositoryProvider, provideAppMemoryCachedRepositoryProvider));
    this.provideTrimmingUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideTrimmingUseCaseFactory.create(useCaseModule, applicationProvider, provideLoginUseCaseProvider, provideStoreRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideStoreUseCaseProvider));
    // Edit sender and edit memorial take the same seven providers in the same order. They still
    // have separate DoubleCheck wrappers, so each is its own single instance.
    this.provideEditSenderUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideEditSenderUseCaseFactory.create(useCaseModule, provideLoginRepositoryProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideEditSenderRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideSystemDataUseCaseProvider, provideStoreRepositoryProvider));
    // Shares the edit sender repository with the edit sender use case, so both work on one
    // repository instance.
    this.provideEditMemorialUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideEditMemorialUseCaseFactory.create(useCaseModule, provideLoginRepositoryProvider, provideLoginUseCaseProvider, provideStoreUseCaseProvider, provideEditSenderRepositoryProvider, provideAppMemoryCachedRepositoryProvider, provideSystemDataUseCaseProvider, provideStoreRepositoryProvider));
    this.providePushNotificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePushNotificationRepositoryFactory.create(repositoryModule, provideTeldeRelClientProvider));
    // Depends on the push notification repository from the previous line, the login repository,
    // shared preferences and the in-memory repository. No provider assigned here takes it.
    this.providePushNotificationUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePushNotificationUseCaseFactory.create(useCaseModule, providePushNotificationRepositoryProvider, provideLoginRepositoryProvider, provideSharedPreferencesRepositoryProvider, provideAppMemoryCachedRepositoryProvider));
  }
}
