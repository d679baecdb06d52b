package jp.co.telderel.pocketalice.family.presentation.di.component;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import jp.co.telderel.pocketalice.family.PocketAliceApp;
import jp.co.telderel.pocketalice.family.PocketAliceApp_MembersInjector;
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
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.album.AlbumContract;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AlbumComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AtenaPageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DataDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DuplicateSelectionWallpaperFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditMemorialComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditSenderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FavoriteComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FirstFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.GetPhotoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageFragmentComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ImageDownloadComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.LoginComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryConfirmComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoHistoryComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PostcardAddOrderComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PushNotificationComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RecievedMatiukeImageModalComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RegisterMemberWebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SelectAlbumModalComponent;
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
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmImagePreviewComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreSelectNumberComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreTopComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SyohinListComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.TrimmingComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.WebViewActivityComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewClientComponent;
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewComponent;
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
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideSystemDataRepositoryFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule_ProvideTeldeRelClientFactory;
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
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule_ProvideAlbumPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AtenaPageFragmentModule_ProvideAtenaPagePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule_ProvideDataDownloadPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule_ProvidePhotoInfoPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule_ProvidePushNotificationPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModalModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RecievedMatiukeImageModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvideFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SelectAlbumModalModule_ProvidePresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule_ProvideSplashPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule_ProvideStoreAlbumEditPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule_ProvideMainPresenterFactory;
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
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule_ProvideStorePhotoMultiSelectPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule_ProvideStorePostCardListPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule_ProvideStoreTopPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SyohinListModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule_ProvideTrimmingPresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule_ProvideClientFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule_ProvidePresenterFactory;
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity;
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity_MembersInjector;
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
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryDetailContract;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.OrderHistoryListContract;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.order_history.store_order.StoreOrderHistListContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.GetPhotoContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoHistoryContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.photo_history.PhotoInfoContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListContract;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment;
import jp.co.telderel.pocketalice.family.presentation.photo_history.modal.SyohinListFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.push_notification.PushNotificationContract;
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
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmilePhotoDownloadContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.SmileSelectPhotoContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalContract;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.SelectAlbumModalFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.special_viewer.SpecialViewerWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.splash.SplashContract;
import jp.co.telderel.pocketalice.family.presentation.stab.StabActivity;
import jp.co.telderel.pocketalice.family.presentation.stab.StabActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.stab.StabComponent;
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule;
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule_ProvideHareImageDownloadDialogFragmentFactory;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.PostcardAddOrderContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreAlbumSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreConfirmMyPhotoHistoryContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemDetailContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreItemListContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoAlbumEditContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSortContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePostCardListContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewContract;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmImagePreviewFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreSelectNumberContract;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.StoreTopContract;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment;
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectContract;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperContract;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameContract;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternContract;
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
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontContract;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingContract;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientContract;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebView_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivityContract;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.NoAutoLoginWebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivityContract;
import jp.co.telderel.pocketalice.family.presentation.webViewActivity.WebViewActivity_MembersInjector;
import jp.co.telderel.pocketalice.presentation.di.component.activity.DigitalNengaImageDownloadComponent;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainActivityFactory;
import jp.co.telderel.pocketalice.presentation.di.module.activity.DigitalNengaImageDownloadModule_ProvideMainPresenterFactory;

import okhttp3.OkHttpClient;

/**
 * The warning suppression covers the whole class, so any unchecked cast added anywhere in this
 * component will compile without a warning.
 *
 * Component for the whole app. Every binding below is wrapped in DoubleCheck, so one component
 * instance holds at most one instance of each repository, client and use case. Two components
 * built separately would share none of them.
 *
 * Root of the dependency graph behind AppComponent. It holds the four app-wide bindings as
 * providers and builds one child component per screen or view through the plus overloads. Each
 * overload is picked by its module's parameter type, so two plus methods with the same module type
 * cannot coexist.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * The Application is kept in two forms: this provider for dependencies that are resolved lazily,
   * and the final application field for direct use. Both wrap the same object passed to the
   * constructor.
   *
   * The Application passed in when the component is built. Many repositories and use cases take
   * it, so all of them get the same object, and it lives as long as this component.
   */
  private Provider<Application> applicationProvider;

  /**
   * The provider fields are not final, unlike application. That lets them be assigned inside
   * initialize() rather than in the constructor body. They stay null until initialize() has run
   * for them.
   *
   * A single SharedPreferencesRepository, passed to every use case that takes one. Invitation,
   * login-side use cases, notice modal, announce, favorite, trimming and push notification all
   * work against the same instance.
   */
  private Provider<SharedPreferencesRepository> provideSharedPreferencesRepositoryProvider;

  private Provider<VersionRepository> provideVersionRepositoryProvider;

  private Provider<VersionUseCase> provideVersionUseCaseProvider;

  private Provider<LoginRepository> provideLoginRepositoryProvider;

  /**
   * These provider fields are not final. A subcomponent's factory keeps whatever value a field
   * holds when that subcomponent's initialize runs, so they must be set before any subcomponent
   * is built.
   */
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

  /**
   * Read only in injectPocketAliceApp, like the other three provider fields. Whether repeated
   * get() calls return one shared instance depends on how the binding is scoped, not on this
   * class.
   */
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

  /**
   * These provider fields are not final, and the inner components read them when they are
   * constructed. A screen component built before they are assigned passes null providers into
   * its factories.
   */
  private Provider<StoreUseCase> provideStoreUseCaseProvider;

  private Provider<StorePurchaseConfirmUseCase> provideStorePurchaseConfirmUseCaseProvider;

  private Provider<MemberAdditionRepository> provideMemberAdditionRepositoryProvider;

  /**
   * The providers below are not final. Each screen component copies the current reference when it
   * is constructed, so a provider must be assigned before any screen component is created, or that
   * component keeps null.
   */
  private Provider<BasePresenterUseCase> provideBasePresenterUseCaseProvider;

  private Provider<StoreRepository> provideStoreRepositoryProvider;

  private Provider<BonusGameUseCase> provideBonusGameUseCaseProvider;

  private Provider<BonusGameRepository> provideBonusGameRepositoryProvider;

  private Provider<KeImageUseCase> providesKeImageUseCaseProvider;

  private Provider<KeImageRepository> provideKeImageRepositoryProvider;

  private Provider<StorePhotoSelectTopUseCase> provideStorePhotoSelectTopUseCaseProvider;

  /**
   * App-level providers consumed by the subcomponents below. Every presenter factory receives the
   * Provider itself rather than a value, so a use case is looked up only when that factory builds
   * its presenter.
   */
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

  /**
   * Every nested component reads these fields while it is being constructed, so they must be
   * assigned before any child component is created. A child keeps the Provider object it was
   * given, so replacing a field afterwards does not reach children that already exist.
   */
  private Provider<ImageDownloadUseCase> provideImageDownloadUseCaseProvider;

  private Provider<WallpaperDownloadUseCase> provideWallpaperDownloadUseCaseProvider;

  private Provider<NamePrintUseCase> provideNamePrintUseCaseProvider;

  /**
   * This field has a name that does not mention its type. It is the only AnniversaryMapper
   * provider here, and it goes with the MapperModule handed to the constructor.
   *
   * Holds the AnniversaryMapper from MapperModule. The field name does not say so; the type does.
   * Of the providers assigned here, only the login use case receives it.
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
   *
   * The first of two OkHttpClient providers. Both have the same type, so only the field passed to
   * each factory decides which HTTP stack a client gets. This one has no dependencies. It backs
   * the Hare and Ke image clients and one of the two API clients.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<PocketAliceClient> providePocketAliceClientProvider;

  /**
   * This is the second OkHttpClient provider, declared right after the PocketAliceClient provider.
   * Keep it distinct from provideOkHttpClientProvider above.
   *
   * The second OkHttpClient, separate from the one above. Its factory receives the
   * AppMemoryCachedRepository provider, so that provider has to be assigned before this one. Only
   * the second API client and the favorite client are built on it.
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
   *
   * Supplied once through the Builder, and handed as-is to DigitalNengaImageDownloadFragment.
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
    this.provideShopPrivilegeUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideShopPrivilegeUseCaseFactory.create(useCaseModule, provideHareImageRepositoryProvider, provideOrderHistoryListRepositoryProvider, provideHareImageUseCaseProvider, provideLoginUseCaseProvider, provideDataOrderKenriRepositoryProvider));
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
   * This is an inner class, not a static nested one. Each instance keeps a reference to the
   * enclosing DaggerAppComponent, which keeps the whole parent graph reachable for as long as
   * the child is held.
   *
   * One instance serves one WebViewActivityModule. Its view and presenter are memoized, so every
   * injection through the same instance gets the same presenter.
   */
  private final class WebViewActivityComponentImpl implements WebViewActivityComponent {
    /**
     * Named provideMainActivityProvider, but it supplies the WebViewActivityContract.View
     * binding for this child, not a main-activity type.
     */
    private Provider<WebViewActivityContract.View> provideMainActivityProvider;

    private Provider<WebViewActivityContract.Presenter> providePresenterProvider;

    private WebViewActivityComponentImpl(WebViewActivityModule webViewActivityModuleParam) {
      initialize(webViewActivityModuleParam);
    }

    /**
     * Order matters: the view provider is assigned first because the presenter factory takes that
     * field's current value. Swapping the two lines would give the presenter factory a null view
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WebViewActivityModule webViewActivityModuleParam) {
      this.provideMainActivityProvider = DoubleCheck.provider(WebViewActivityModule_ProvideMainActivityFactory.create(webViewActivityModuleParam));
      // The use case providers are passed as Provider objects, not values. They are only resolved
      // when the presenter is first built, on the first providePresenterProvider.get().
      this.providePresenterProvider = DoubleCheck.provider(WebViewActivityModule_ProvidePresenterFactory.create(webViewActivityModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider));
    }

    @Override
    public void inject(WebViewActivity webViewActivity) {
      injectWebViewActivity(webViewActivity);
    }

    /**
     * The first get() builds the view and the presenter, and later calls return that same
     * presenter. A new presenter per activity needs a new component instance.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectWebviewActivityPresenterRegisterMember(instance, providePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the WebView component: the view and presenter are memoized per component
   * instance, and the presenter draws on five root-level providers.
   */
  private final class TrimmingComponentImpl implements TrimmingComponent {
    private Provider<TrimmingContract.View> provideMainActivityProvider;

    private Provider<TrimmingContract.Presenter> provideTrimmingPresenterProvider;

    private TrimmingComponentImpl(TrimmingModule trimmingModuleParam) {
      initialize(trimmingModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrimmingModule trimmingModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(TrimmingModule_ProvideMainActivityFactory.create(trimmingModuleParam));
      this.provideTrimmingPresenterProvider = DoubleCheck.provider(TrimmingModule_ProvideTrimmingPresenterFactory.create(trimmingModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideTrimmingUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providesKeImageUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(TrimmingActivity trimmingActivity) {
      injectTrimmingActivity(trimmingActivity);
    }

    private TrimmingActivity injectTrimmingActivity(TrimmingActivity instance) {
      TrimmingActivity_MembersInjector.injectTrimmingPresenter(instance, provideTrimmingPresenterProvider.get());
      return instance;
    }
  }

  /**
   * The view and presenter are memoized per instance. The view provider is assigned before the
   * presenter factory captures it.
   */
  private final class StoreSelectNumberComponentImpl implements StoreSelectNumberComponent {
    private Provider<StoreSelectNumberContract.View> provideMainActivityProvider;

    private Provider<StoreSelectNumberContract.Presenter> provideStoreSelectNumberPresenterProvider;

    private StoreSelectNumberComponentImpl(StoreSelectNumberModule storeSelectNumberModuleParam) {
      initialize(storeSelectNumberModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreSelectNumberModule storeSelectNumberModuleParam) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreSelectNumberModule_ProvideMainActivityFactory.create(storeSelectNumberModuleParam));
      this.provideStoreSelectNumberPresenterProvider = DoubleCheck.provider(StoreSelectNumberModule_ProvideStoreSelectNumberPresenterFactory.create(storeSelectNumberModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreSelectNumberActivity storeSelectNumberActivity) {
      injectStoreSelectNumberActivity(storeSelectNumberActivity);
    }

    private StoreSelectNumberActivity injectStoreSelectNumberActivity(
        StoreSelectNumberActivity instance) {
      StoreSelectNumberActivity_MembersInjector.injectStoreSelectNumberPresenter(instance, provideStoreSelectNumberPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Also the parent of the image download, first fragment and digital nenga components declared
   * inside it. Each plus call builds a new child, so memoized presenters are never shared between
   * two plus calls.
   */
  private final class StoreTopComponentImpl implements StoreTopComponent {
    private Provider<StoreTopContract.View> provideMainActivityProvider;

    private Provider<StoreTopContract.Presenter> provideStoreTopPresenterProvider;

    private StoreTopComponentImpl(StoreTopModule storeTopModuleParam) {
      initialize(storeTopModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreTopModule storeTopModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(StoreTopModule_ProvideMainActivityFactory.create(storeTopModuleParam));
      this.provideStoreTopPresenterProvider = DoubleCheck.provider(StoreTopModule_ProvideStoreTopPresenterFactory.create(storeTopModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideNengaUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreTopActivity storeTopActivity) {
      injectStoreTopActivity(storeTopActivity);
    }

    private StoreTopActivity injectStoreTopActivity(StoreTopActivity instance) {
      StoreTopActivity_MembersInjector.injectStoreTopPresenter(instance, provideStoreTopPresenterProvider.get());
      return instance;
    }

    /**
     * Each call returns a new child component with its own memoized view and presenter.
     */
    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModuleParam) {
      // A null module fails here with NullPointerException, before any child state is built.
      Preconditions.checkNotNull(imageDownloadModuleParam);
      return new ImageDownloadComponentImpl(imageDownloadModuleParam);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModuleParam) {
      // A null module fails here with NullPointerException. The module is stored as given and read
      // again on every injection.
      Preconditions.checkNotNull(firstFragmentModuleParam);
      return new FirstFragmentComponentImpl(firstFragmentModuleParam);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
      // A null module fails here with NullPointerException, before any child state is built.
      Preconditions.checkNotNull(digitalNengaImageDownloadModuleParam);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModuleParam);
    }

    /**
     * Like the activity components, the view and presenter are memoized per instance. Injecting
     * two fragments through one instance shares one presenter.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModuleParam) {
        initialize(imageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModuleParam) {
        // Must run before the next line, which captures this field's value.
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModuleParam));
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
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
     * Unlike the other components, nothing here is memoized. Only the module is kept, and the view
     * and presenter are rebuilt on every request.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
        this.firstFragmentModule = firstFragmentModuleParam;
      }

      /**
       * Each call builds a new view and a new presenter, and resolves the three root use case
       * providers immediately with get(). So two injections through one instance get two distinct
       * presenters.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(), DaggerAppComponent.this.provideHareImageUseCaseProvider.get(), DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }

      /**
       * The presenter is created right here, at injection time, not when the component is
       * constructed.
       */
      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    /**
     * Memoized per instance. Besides the presenter, injection also hands the fragment the root
     * Application.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
        initialize(digitalNengaImageDownloadModuleParam);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {
        // Must run before the next line, which captures this field's value.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModuleParam));
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment instance) {
        // The presenter is injected before the Application. The first get() on this component
        // builds the view and presenter.
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  /**
   * Holds a HareImageModule that it creates itself, next to the module supplied by the caller.
   *
   * Each plus call returns a brand-new child component with its own cached view and presenter.
   * Calling plus twice with the same module still gives two independent presenters.
   */
  private final class StorePurchaseConfirmComponentImpl implements StorePurchaseConfirmComponent {
    private final HareImageModule hareImageModule;

    private Provider<StorePurchaseConfirmContract.View> provideMainActivityProvider;

    private Provider<StorePurchaseConfirmContract.Presenter> provideStorePurchaseConfirmPresenterProvider;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private StorePurchaseConfirmComponentImpl(
        StorePurchaseConfirmModule storePurchaseConfirmModuleParam) {
      // Must be assigned before initialize, because initialize passes this field to the dialog
      // fragment factory. Called in the other order, the factory would get null.
      this.hareImageModule = new HareImageModule();
      initialize(storePurchaseConfirmModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePurchaseConfirmModule storePurchaseConfirmModuleParam) {
      // Must run before the next line, which captures this field's value.
      this.provideMainActivityProvider = DoubleCheck.provider(StorePurchaseConfirmModule_ProvideMainActivityFactory.create(storePurchaseConfirmModuleParam));
      // This presenter draws on many root providers, and all of them must already be assigned when
      // this component is constructed. They are resolved only on the first get().
      this.provideStorePurchaseConfirmPresenterProvider = DoubleCheck.provider(StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory.create(storePurchaseConfirmModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.providesKeImageUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider, DaggerAppComponent.this.provideSystemDataUseCaseProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider, DaggerAppComponent.this.provideCouponUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideEditSenderUseCaseProvider, DaggerAppComponent.this.provideNengaUseCaseProvider, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider, DaggerAppComponent.this.provideInvitationUseCaseProvider));
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(hareImageModule));
    }

    @Override
    public void inject(StorePurchaseConfirmActivity storePurchaseConfirmActivity) {
      injectStorePurchaseConfirmActivity(storePurchaseConfirmActivity);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      // Fails fast with NullPointerException on a null module, at creation time rather than at the
      // first get() on a provider.
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      // Without this check a null module would be stored and only fail later, when getPresenter
      // runs during injection.
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule imageDownloadModule) {
      Preconditions.checkNotNull(imageDownloadModule);
      return new ImageDownloadComponentImpl(imageDownloadModule);
    }

    @Override
    public StorePurchaseConfirmImagePreviewComponent plus(
        StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
      Preconditions.checkNotNull(storePurchaseConfirmImagePreviewModule);
      return new StorePurchaseConfirmImagePreviewComponentImpl(storePurchaseConfirmImagePreviewModule);
    }

    private StorePurchaseConfirmActivity injectStorePurchaseConfirmActivity(
        StorePurchaseConfirmActivity instance) {
      // Both values come from this component's cached providers. Every activity injected through
      // the same component instance therefore receives the same presenter and the same dialog
      // fragment.
      StorePurchaseConfirmActivity_MembersInjector.injectStorePurchaseConfirmPresenter(instance, provideStorePurchaseConfirmPresenterProvider.get());
      StorePurchaseConfirmActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    /**
     * Inner class of StorePurchaseConfirmComponentImpl. Its own provideMainActivityProvider field
     * shadows the enclosing component's field of the same name, so initialize and the factory
     * below see only this one. Its use cases come from DaggerAppComponent, not from the enclosing
     * component.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {

        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        this.provideMainPresenterProvider =
            DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(
                digitalNengaImageDownloadModule,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideImageDownloadUseCaseProvider,
                DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        // The one Application held by DaggerAppComponent goes to every fragment injected here; it
        // is not built or scoped per component.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }

    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {

        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        this.provideHareImagePresenterProvider =
            DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(
                hareImageFragmentModule,
                provideMainActivityProvider,
                DaggerAppComponent.this.provideHareImageUseCaseProvider,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment instance) {
        // The presenter is cached by this child component, so it is shared only by fragments
        // injected through the same plus result.
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, provideHareImagePresenterProvider.get());
        return instance;
      }
    }

    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      /**
       * The module is kept so that getPresenter can build from it on every call, instead of
       * wrapping the factories in providers at construction.
       */
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      private FirstFragmentContract.Presenter getPresenter() {
        // Nothing here is cached, unlike the other nested components. Every call builds a new view
        // from the module and a new presenter, and pulls each use case from its provider at that
        // moment. So two injections through one component yield two separate presenters.
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {

        initialize(imageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModule) {
        // Assigned first because the presenter factory below captures this provider when it is
        // created.
        this.provideMainActivityProvider =
            DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        this.provideMainPresenterProvider =
            DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(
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

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        // The presenter is cached by this child component, so it is shared only by fragments
        // injected through the same plus result.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }

    private final class StorePurchaseConfirmImagePreviewComponentImpl
        implements StorePurchaseConfirmImagePreviewComponent {
      private Provider<StorePurchaseConfirmImagePreviewContract.Presenter> provideMainPresenterProvider;

      private StorePurchaseConfirmImagePreviewComponentImpl(
          StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {

        initialize(storePurchaseConfirmImagePreviewModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(
          final StorePurchaseConfirmImagePreviewModule storePurchaseConfirmImagePreviewModule) {
        // This presenter is built without any view provider. Its factory takes only the module and
        // three use cases, so the module is its sole source of anything view-specific.
        this.provideMainPresenterProvider =
            DoubleCheck.provider(StorePurchaseConfirmImagePreviewModule_ProvideMainPresenterFactory.create(
                storePurchaseConfirmImagePreviewModule,
                DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
                DaggerAppComponent.this.provideImageMergeUseCaseProvider,
                DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider));
      }

      @Override
      public void inject(StorePurchaseConfirmImagePreviewFragment storePurchaseConfirmImagePreviewFragment) {
        injectStorePurchaseConfirmImagePreviewFragment(storePurchaseConfirmImagePreviewFragment);
      }

      private StorePurchaseConfirmImagePreviewFragment injectStorePurchaseConfirmImagePreviewFragment(
          StorePurchaseConfirmImagePreviewFragment instance) {
        StorePurchaseConfirmImagePreviewFragment_MembersInjector.injectStorePurchaseConfirmImagePreviewPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Holds one view and one presenter per component instance, both created lazily on first use. The
   * presenter is built from this component's view plus six use case providers shared through
   * DaggerAppComponent.
   */
  private final class StorePostCardListComponentImpl implements StorePostCardListComponent {
    private Provider<StorePostCardListContract.View> provideMainActivityProvider;

    private Provider<StorePostCardListContract.Presenter> provideStorePostCardListPresenterProvider;

    private StorePostCardListComponentImpl(StorePostCardListModule storePostCardListModule) {

      initialize(storePostCardListModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePostCardListModule storePostCardListModule) {
      // The view provider must be assigned before the presenter factory below is created, because
      // the factory keeps the provider object it receives. Swapping the two statements would hand
      // it null.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePostCardListModule_ProvideMainActivityFactory.create(storePostCardListModule));
      // DoubleCheck builds the presenter on the first get() only and returns that same instance
      // afterwards, including under concurrent calls. A new presenter therefore needs a new
      // component instance, which each plus call or component creation gives.
      this.provideStorePostCardListPresenterProvider =
          DoubleCheck.provider(StorePostCardListModule_ProvideStorePostCardListPresenterFactory.create(
              storePostCardListModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideLoginUseCaseProvider,
              DaggerAppComponent.this.provideSystemDataUseCaseProvider,
              DaggerAppComponent.this.provideCouponUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
              DaggerAppComponent.this.provideFavoriteUseCaseProvider));
    }

    @Override
    public void inject(StorePostCardListActivity storePostCardListActivity) {
      injectStorePostCardListActivity(storePostCardListActivity);
    }

    private StorePostCardListActivity injectStorePostCardListActivity(
        StorePostCardListActivity instance) {
      // The presenter is built on the first injection only; later injections through this
      // component reuse it.
      StorePostCardListActivity_MembersInjector.injectStorePostCardListPresenter(instance, provideStorePostCardListPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the store photo top screen. It is an inner class, so it reaches the
   * application-level providers through DaggerAppComponent.this, and each child component it
   * creates keeps this instance and the root component reachable.
   */
  private final class StorePhotoSelectTopComponentImpl implements StorePhotoSelectTopComponent {
    private Provider<StorePhotoSelectTopContract.View> provideMainActivityProvider;

    private Provider<StorePhotoSelectTopContract.Presenter> provideStorePhotoSelectTopPresenterProvider;

    private StorePhotoSelectTopComponentImpl(StorePhotoSelectTopModule storePhotoSelectTopModule) {

      initialize(storePhotoSelectTopModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoSelectTopModule storePhotoSelectTopModule) {
      // Same ordering rule: the view provider has to exist before the presenter factory captures
      // it.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePhotoSelectTopModule_ProvideMainActivityFactory.create(storePhotoSelectTopModule));
      this.provideStorePhotoSelectTopPresenterProvider =
          DoubleCheck.provider(StorePhotoSelectTopModule_ProvideStorePhotoSelectTopPresenterFactory.create(
              storePhotoSelectTopModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideRegisterCartModelUseCaseProvider,
              DaggerAppComponent.this.provideHareImageUseCaseProvider,
              DaggerAppComponent.this.providesKeImageUseCaseProvider,
              DaggerAppComponent.this.provideImageMergeUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider,
              DaggerAppComponent.this.provideStorePhotoSelectTopUseCaseProvider,
              DaggerAppComponent.this.provideStorePurchaseConfirmUseCaseProvider,
              DaggerAppComponent.this.providePhotoSelectUseCaseProvider));
    }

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
    private final class StorePurchaseConfirmImagePreviewComponentImpl
        implements StorePurchaseConfirmImagePreviewComponent {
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

  private final class StorePhotoSortComponentImpl implements StorePhotoSortComponent {
    private Provider<StorePhotoSortContract.View> provideMainActivityProvider;

    private Provider<StorePhotoSortContract.Presenter> provideStorePhotoSortPresenterProvider;

    private StorePhotoSortComponentImpl(StorePhotoSortModule storePhotoSortModule) {

      initialize(storePhotoSortModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StorePhotoSortModule storePhotoSortModule) {
      // Same ordering rule: the view provider has to exist before the presenter factory captures
      // it.
      this.provideMainActivityProvider =
          DoubleCheck.provider(StorePhotoSortModule_ProvideMainActivityFactory.create(storePhotoSortModule));
      this.provideStorePhotoSortPresenterProvider =
          DoubleCheck.provider(StorePhotoSortModule_ProvideStorePhotoSortPresenterFactory.create(
              storePhotoSortModule,
              provideMainActivityProvider,
              DaggerAppComponent.this.provideStoreUseCaseProvider,
              DaggerAppComponent.this.provideHareImageUseCaseProvider,
              DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StorePhotoSortActivity storePhotoSortActivity) {
      injectStorePhotoSortActivity(storePhotoSortActivity);
    }

    private StorePhotoSortActivity injectStorePhotoSortActivity(StorePhotoSortActivity instance) {
      // The presenter is built on the first injection only; later injections through this
      // component reuse it.
      StorePhotoSortActivity_MembersInjector.injectStorePhotoSortPresenter(instance, provideStorePhotoSortPresenterProvider.get());
      return instance;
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
   *
   * This is a sibling of StoreOrderHistListComponentImpl. Its nested classes share names with
   * those under that component but are separate classes with their own cached instances.
   */
  private final class StorePhotoMultiSelectComponentImpl implements StorePhotoMultiSelectComponent {
    private Provider<StorePhotoMultiSelectContract.Presenter> provideStorePhotoMultiSelectPresenterProvider;

    /**
     * Inside HareImageFragmentComponentImpl, its own field of the same name hides this one.
     */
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

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule){
        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        // This refers to HareImageFragmentComponentImpl's own view provider, not the
        // StorePhotoMultiSelect one it hides. It must be set before the presenter line
        // below captures it.
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        // The presenter is memoized per HareImageFragmentComponentImpl instance.
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      /* ハレ画像ダウンロード */
      @Override
      public void inject(HareImageDownloadDialogFragment fragment) {
        injectHareImageDownloadDialogFragment(fragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
        // Repeated injection through one component reuses the same presenter.
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, this.provideHareImagePresenterProvider.get());
        return instance;
      }
    }

    /**
     * As in the copy under StoreOrderHistListComponentImpl, nothing is cached here, and each
     * inject builds a fresh view and presenter.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule module){
        this.firstFragmentModule = module;
      }

      private FirstFragmentContract.Presenter getPresenter(){
        // Use cases are read from the root providers at each call.
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule),
            provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get() , provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment fragment) {
        injectFirstFragment(fragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule imageDownLoadModule) {
        initialize(imageDownLoadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule imageDownLoadModule) {
        // This must precede the presenter provider assignment, which captures this field.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
            provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment fragment) {
        injectDigitalNengaImageDownloadFragment(fragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        // The Application is taken from the root component, the same instance shared with
        // every other subcomponent.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }

    /**
     * There is no view provider here. The presenter is built from the module and use cases
     * alone.
     */
    private final class DuplicateSelectionWallpaperFragmentComponentImpl
        implements DuplicateSelectionWallpaperFragmentComponent {
      private Provider<DuplicateSelectionWallpaperContract.Presenter> provideDuplicateSelectionWallpaperPresenterProvider;

      private DuplicateSelectionWallpaperFragmentComponentImpl(DuplicateSelectionWallpaperFragmentModule duplicateSelectionWallpaperFragmentModule){
        initialize(duplicateSelectionWallpaperFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DuplicateSelectionWallpaperFragmentModule duplicateSelectionWallpaperFragmentModule) {
        // This is memoized, so each DuplicateSelectionWallpaperFragmentComponentImpl hands
        // out a single presenter, built on the first get.
        this.provideDuplicateSelectionWallpaperPresenterProvider = DoubleCheck.provider(DuplicateSelectionWallpaperFragmentModule_ProvideDuplicateSelectionWallpaperPresenterFactory.create(duplicateSelectionWallpaperFragmentModule, provideBasePresenterUseCaseProvider,
            provideWallpaperDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideLoginUseCaseProvider, provideShopPrivilegeUseCaseProvider));
      }

      @Override
      public void inject(DuplicateSelectionWallpaperCautionModal modal) {
        injectDuplicateSelectionWallpaperCautionModal(modal);
      }

      private DuplicateSelectionWallpaperCautionModal injectDuplicateSelectionWallpaperCautionModal(DuplicateSelectionWallpaperCautionModal instance) {
        // The presenter is created lazily on this first get, not in initialize.
        DuplicateSelectionWallpaperCautionModal_MembersInjector.injectModalPresenter(instance, this.provideDuplicateSelectionWallpaperPresenterProvider.get());
        return instance;
      }
    }
  }

  private final class StoreOrderHistListComponentImpl implements StoreOrderHistListComponent {
    private Provider<StoreOrderHistListContract.View> provideMainActivityProvider;

    private Provider<StoreOrderHistListContract.Presenter> provideOrderHistoryListPresenterProvider;

    private StoreOrderHistListComponentImpl(StoreOrderHistListModule storeOrderHistListModule){
      initialize(storeOrderHistListModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreOrderHistListModule storeOrderHistListModule){
      // The view provider must be assigned before the presenter line below. The presenter
      // factory receives this field's current value, and swapping the two lines would hand
      // it null.
      this.provideMainActivityProvider = DoubleCheck.provider(StoreOrderHistListModule_ProvideMainActivityFactory.create(storeOrderHistListModule));
      // DoubleCheck memoizes the result. Within one StoreOrderHistListComponentImpl the
      // presenter is created once and reused by every inject call, while a new component
      // instance yields a new presenter.
      this.provideOrderHistoryListPresenterProvider = DoubleCheck.provider(StoreOrderHistListModule_ProvideOrderHistoryListPresenterFactory.create(storeOrderHistListModule, provideMainActivityProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider, provideStoreUseCaseProvider));
    }

    @Override
    public void inject(StoreOrderHistListActivity activity) {
      injectStoreOrderHistListActivity(activity);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule module) {
      // A null module fails here with a NullPointerException, before any nested component or
      // factory is created.
      Preconditions.checkNotNull(module);
      return new ImageDownloadComponentImpl(module);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule module) {
      // A null module fails here. Note that the FirstFragment component does not touch the
      // module until inject runs.
      Preconditions.checkNotNull(module);
      return new FirstFragmentComponentImpl(module);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(DigitalNengaImageDownloadModule module) {
      // A null module fails here, before initialize hands it to the factories.
      Preconditions.checkNotNull(module);
      return new DigitalNengaImageDownloadComponentImpl(module);
    }

    private StoreOrderHistListActivity injectStoreOrderHistListActivity(StoreOrderHistListActivity instance) {
      // Each inject call on the same component sets the same cached presenter instance on
      // the activity.
      StoreOrderHistListActivity_MembersInjector.injectStoreOrderHistListPresenter(instance, provideOrderHistoryListPresenterProvider.get());
      return instance;
    }

    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownLoadModule) {
        initialize(imageDownLoadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownLoadModule) {
        // The view provider is assigned first because the presenter factory on the next
        // line captures this field's value at creation time.
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
        // Arguments are positional and must follow the factory's create signature. The
        // use-case providers come from the enclosing DaggerAppComponent.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
            provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider , provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment fragment) {
        injectImageDownloadFragment(fragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        // The presenter is cached per component instance, so a fragment injected twice
        // through the same component receives the same presenter.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        return instance;
      }
    }

    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      /**
       * Unlike the other components, this one only stores the module. Nothing is wrapped in
       * DoubleCheck, so nothing is cached.
       */
      private FirstFragmentComponentImpl(FirstFragmentModule module){
        this.firstFragmentModule = module;
      }

      /**
       * This builds a new view and a new presenter on every call, and pulls the use cases
       * from their providers at call time. Two inject calls on the same component therefore
       * give two distinct presenters.
       */
      private FirstFragmentContract.Presenter getPresenter(){
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule),
            provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get() , provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment fragment) {
        injectFirstFragment(fragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        // getPresenter runs here, at injection time, not when the component is created.
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule imageDownLoadModule) {
        initialize(imageDownLoadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule imageDownLoadModule) {
        // This is assigned before the presenter provider, which receives this field's
        // current value.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(imageDownLoadModule));
        // This presenter takes two download use cases plus the base presenter use case. It
        // does not use the login or order-history providers.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(imageDownLoadModule, provideMainActivityProvider,
            provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      /* デジタル年賀状画像DL 一覧画面 */
      @Override
      public void inject(DigitalNengaImageDownloadFragment fragment) {
        injectDigitalNengaImageDownloadFragment(fragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        // The presenter is injected first and the Application second. Both come from this
        // component's scope: the presenter from its DoubleCheck provider, the Application
        // from the root component's final field.
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  private final class StoreNamePrintSelectFontComponentImpl
      implements StoreNamePrintSelectFontComponent {
    private Provider<StoreNamePrintSelectFontContract.View> provideMainActivityProvider;

    private Provider<StoreNamePrintSelectFontContract.Presenter> provideMainPresenterProvider;

    private StoreNamePrintSelectFontComponentImpl(StoreNamePrintSelectFontModule storeNamePrintSelectFontModule) {
      initialize(storeNamePrintSelectFontModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreNamePrintSelectFontModule storeNamePrintSelectFontModule) {
      // This is set first because the presenter factory below receives this field's value
      // when it is created.
      this.provideMainActivityProvider = DoubleCheck.provider(StoreNamePrintSelectFontModule_ProvideMainActivityFactory.create(storeNamePrintSelectFontModule));
      // Besides use cases, this presenter also receives the app-wide memory-cached
      // repository provider, which is shared with the root component.
      this.provideMainPresenterProvider = DoubleCheck.provider(StoreNamePrintSelectFontModule_ProvideMainPresenterFactory.create(storeNamePrintSelectFontModule, provideMainActivityProvider,
          provideBasePresenterUseCaseProvider, provideStoreUseCaseProvider, provideNamePrintUseCaseProvider, provideAppMemoryCachedRepositoryProvider));
    }

    /* 名前プリント フォント選択 */
    @Override
    public void inject(StoreNamePrintSelectFontActivity activity) {
      injectStoreNamePrintSelectFontActivity(activity);
    }

    private StoreNamePrintSelectFontActivity injectStoreNamePrintSelectFontActivity(StoreNamePrintSelectFontActivity instance) {
      // Each inject call on the same component reuses the cached presenter.
      StoreNamePrintSelectFontActivity_MembersInjector.injectFontPresenter(instance, this.provideMainPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Graph for the name print preview screen. It is also the parent of the atena page fragment
   * component.
   */
  private final class StoreNamePrintPreviewComponentImpl implements StoreNamePrintPreviewComponent {
    private Provider<StoreNamePrintPreviewContract.View> provideMainActivityProvider;

    private Provider<StoreNamePrintPreviewContract.Presenter> provideMainPresenterProvider;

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

  /**
   * Graph for the store item detail screen. Besides injecting the activity, it creates child
   * components for image download, the first fragment, the digital nenga image download and the
   * Recieved Matiuke image screens, and those children share this instance's providers.
   *
   * The fragment-level components below are nested here. Every outer dependency they use still
   * comes from DaggerAppComponent.this, not from this class's field.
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
    private final class RecievedMatiukeImageModalComponentImpl
        implements RecievedMatiukeImageModalComponent {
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

      private RecievedMatiukeImageBodyFragment injectRecievedMatiukeImageBodyFragment(RecievedMatiukeImageBodyFragment target) {
        RecievedMatiukeImageBodyFragment_MembersInjector.injectRecievedMatiukeImageBodyPresenter(target, this.providePresenterProvider.get());
        return target;
      }
    }

    /**
     * This is the scope for one ImageDownloadFragment. View and presenter are memoized per
     * instance, as in the activity components above.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModule) {
        initialize(imageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule imageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModule));
        // The same ordering rule applies: the view provider must exist before this line
        // passes it to the presenter factory.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment target) {
        injectImageDownloadFragment(target);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment target) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(target, this.provideMainPresenterProvider.get());
        return target;
      }
    }

    /**
     * It keeps the module itself instead of providers, because presenters are built on demand
     * in getPresenter.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      private FirstFragmentContract.Presenter getPresenter() {
        // Nothing here is cached, unlike the sibling components. Every call builds a new
        // view from the module and a new presenter around it. Two inject calls on one
        // component therefore give two different presenters. The use cases are resolved
        // with get() at this moment instead of being passed as providers.
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(this.firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(this.firstFragmentModule), DaggerAppComponent.this.provideImageDownloadUseCaseProvider.get(), DaggerAppComponent.this.provideHareImageUseCaseProvider.get(), DaggerAppComponent.this.provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment target) {
        injectFirstFragment(target);
      }

      /**
       * Each call goes through getPresenter, so injecting the same fragment again replaces
       * its presenter with a new instance.
       */
      private FirstFragment injectFirstFragment(FirstFragment target) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(target, getPresenter());
        return target;
      }
    }

    /**
     * This is the only component here that also injects the Application. Its interface and
     * module come from the jp.co.telderel.pocketalice package, not the family one.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // Both the general and the DigitalNenga image download use cases are passed. The
        // view provider is the memoized one assigned just above.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment target) {
        injectDigitalNengaImageDownloadFragment(target);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment target) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(target, this.provideMainPresenterProvider.get());
        // The Application comes straight from a final field of the root component, not
        // through a provider. Every fragment injected here receives that same object.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(target, DaggerAppComponent.this.application);
        return target;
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
   * This scope covers one StoreInputPatternActivity. The view and presenter live as long as this
   * instance does. A new activity gets new objects only if a new component is created for it.
   */
  private final class StoreInputPatternComponentImpl implements StoreInputPatternComponent {
    private Provider<StoreInputPatternContract.View> provideMainActivityProvider;

    private Provider<StoreInputPatternContract.Presenter> provideMainPresenterProvider;

    /**
     * The module is used only inside initialize and is not stored. All later state comes from
     * the providers built there.
     */
    private StoreInputPatternComponentImpl(StoreInputPatternModule storeInputPatternModule) {
      initialize(storeInputPatternModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreInputPatternModule storeInputPatternModule) {
      // DoubleCheck makes this provider lazy and memoizing. The module method runs on the
      // first get(), and later calls return that same instance. The view is therefore one
      // per component instance, not one per application.
      this.provideMainActivityProvider = DoubleCheck.provider(StoreInputPatternModule_ProvideMainActivityFactory.create(storeInputPatternModule));
      // The view provider is assigned first because it is passed into the presenter factory
      // here. Swapping the two lines would hand the factory a null view provider. The outer
      // use-case providers are read once, at this point, so they must already be set on the
      // enclosing component before this class is constructed.
      this.provideMainPresenterProvider = DoubleCheck.provider(StoreInputPatternModule_ProvideMainPresenterFactory.create(storeInputPatternModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideJapaneseCalendarUseCaseProvider));
    }

    @Override
    public void inject(StoreInputPatternActivity target) {
      injectStoreInputPatternActivity(target);
    }

    /**
     * It returns the same target so the call can be chained; inject ignores the return value.
     */
    private StoreInputPatternActivity injectStoreInputPatternActivity(StoreInputPatternActivity target) {
      // The presenter comes from a memoized provider. A second activity injected through the
      // same component instance receives the same presenter object as the first.
      StoreInputPatternActivity_MembersInjector.injectInputPatternPresenter(target, this.provideMainPresenterProvider.get());
      return target;
    }
  }

  /**
   * This has the same shape as StoreInputPatternComponentImpl. Its presenter takes the same six
   * outer providers in the same order. Arguments bind by position, so the order must follow the
   * factory signature.
   */
  private final class StoreInputNameComponentImpl implements StoreInputNameComponent {
    private Provider<StoreInputNameContract.View> provideMainActivityProvider;

    private Provider<StoreInputNameContract.Presenter> provideMainPresenterProvider;

    private StoreInputNameComponentImpl(StoreInputNameModule storeInputNameModule) {
      initialize(storeInputNameModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreInputNameModule storeInputNameModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreInputNameModule_ProvideMainActivityFactory.create(storeInputNameModule));
      this.provideMainPresenterProvider = DoubleCheck.provider(StoreInputNameModule_ProvideMainPresenterFactory.create(storeInputNameModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreEditUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideAppMemoryCachedRepositoryProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideJapaneseCalendarUseCaseProvider));
    }

    @Override
    public void inject(StoreInputNameActivity target) {
      injectStoreInputNameActivity(target);
    }

    private StoreInputNameActivity injectStoreInputNameActivity(StoreInputNameActivity target) {
      StoreInputNameActivity_MembersInjector.injectInputNamePresenter(target, this.provideMainPresenterProvider.get());
      return target;
    }
  }

  private final class StoreConfirmMyPhotoHistoryComponentImpl
      implements StoreConfirmMyPhotoHistoryComponent {
    private Provider<StoreConfirmMyPhotoHistoryContract.View> provideMainActivityProvider;

    private Provider<StoreConfirmMyPhotoHistoryContract.Presenter> provideStoreTopPresenterProvider;

    private StoreConfirmMyPhotoHistoryComponentImpl(StoreConfirmMyPhotoHistoryModule storeConfirmMyPhotoHistoryModule) {
      initialize(storeConfirmMyPhotoHistoryModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreConfirmMyPhotoHistoryModule storeConfirmMyPhotoHistoryModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreConfirmMyPhotoHistoryModule_ProvideMainActivityFactory.create(storeConfirmMyPhotoHistoryModule));
      // This presenter needs only three outer providers: base presenter, photo history and
      // privilege use cases. The view provider passed in is the memoized one from the line
      // above.
      this.provideStoreTopPresenterProvider = DoubleCheck.provider(StoreConfirmMyPhotoHistoryModule_ProvideStoreTopPresenterFactory.create(storeConfirmMyPhotoHistoryModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideMyHistoryPhotoUseCaseProvider, DaggerAppComponent.this.providePrivilegeUseCaseProvider));
    }

    @Override
    public void inject(StoreConfirmMyPhotoHistoryActivity target) {
      injectStoreConfirmMyPhotoHistoryActivity(target);
    }

    private StoreConfirmMyPhotoHistoryActivity injectStoreConfirmMyPhotoHistoryActivity(StoreConfirmMyPhotoHistoryActivity target) {
      StoreConfirmMyPhotoHistoryActivity_MembersInjector.injectStoreConfirmMyPhotoHistoryPresenter(target, this.provideStoreTopPresenterProvider.get());
      return target;
    }
  }

  private final class StoreCategoryListComponentImpl implements StoreCategoryListComponent {
    private Provider<StoreCategoryListContract.View> provideMainActivityProvider;

    private Provider<StoreCategoryListContract.Presenter> provideStoreCategoryListPresenterProvider;

    private StoreCategoryListComponentImpl(StoreCategoryListModule storeCategoryListModule) {
      initialize(storeCategoryListModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreCategoryListModule storeCategoryListModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreCategoryListModule_ProvideMainActivityFactory.create(storeCategoryListModule));
      // Seven outer providers are passed, the most of any screen here. This line only wires
      // providers together and calls no get(), so building the component resolves no use
      // case.
      this.provideStoreCategoryListPresenterProvider = DoubleCheck.provider(StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory.create(storeCategoryListModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideCategoryUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideSystemDataUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideImageMergeUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(StoreCategoryListActivity target) {
      injectStoreCategoryListActivity(target);
    }

    private StoreCategoryListActivity injectStoreCategoryListActivity(StoreCategoryListActivity target) {
      StoreCategoryListActivity_MembersInjector.injectStoreCategoryListPresenter(target, this.provideStoreCategoryListPresenterProvider.get());
      return target;
    }
  }

  private final class StoreAlbumSelectComponentImpl implements StoreAlbumSelectComponent {
    private Provider<StoreAlbumSelectContract.View> provideMainActivityProvider;

    private Provider<StoreAlbumSelectContract.Presenter> provideStoreAlbumSelectPresenterProvider;

    private StoreAlbumSelectComponentImpl(StoreAlbumSelectModule storeAlbumSelectModule) {
      initialize(storeAlbumSelectModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final StoreAlbumSelectModule storeAlbumSelectModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(StoreAlbumSelectModule_ProvideMainActivityFactory.create(storeAlbumSelectModule));
      this.provideStoreAlbumSelectPresenterProvider = DoubleCheck.provider(StoreAlbumSelectModule_ProvideStoreAlbumSelectPresenterFactory.create(storeAlbumSelectModule, this.provideMainActivityProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider));
    }

    @Override
    public void inject(StoreAlbumSelectActivity target) {
      injectStoreAlbumSelectActivity(target);
    }

    private StoreAlbumSelectActivity injectStoreAlbumSelectActivity(StoreAlbumSelectActivity target) {
      StoreAlbumSelectActivity_MembersInjector.injectStoreAlbumSelectPresenter(target, this.provideStoreAlbumSelectPresenterProvider.get());
      return target;
    }
  }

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

    /**
     * Holds only the module and builds its objects directly on each request, without cached
     * providers.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Nothing here is memoized, unlike the DoubleCheck-based components. Every call builds a new
       * view and a new presenter, and calls get() on the app-wide use-case providers at that
       * moment. Injecting two fragments through one component therefore gives them two different
       * presenters.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment imageDownloadFragment) {
        injectFirstFragment(imageDownloadFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment imageDownloadFragment) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(imageDownloadFragment, getPresenter());
        return imageDownloadFragment;
      }
    }

    /**
     * Memoizes the view and the presenter per component instance. The fragment also receives the
     * application from the outer class.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        // The view provider has to be assigned before the presenter factory on the next line is
        // created, because that factory receives this field as an argument. Swapping the two lines
        // would pass it a null provider.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // Wrapped in DoubleCheck, so the presenter is built on the first get() and that same
        // instance is returned for the life of this component object. Injecting two fragments
        // through one component shares one presenter, while a second component made by plus()
        // builds its own. The outer use-case provider fields are read once here, so reassigning
        // one of them later never reaches a component that already exists.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(
          DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(digitalNengaImageDownloadFragment, provideMainPresenterProvider.get());
        // The application is injected after the presenter. Both come from fields that are fixed
        // once this component and the outer graph exist.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(digitalNengaImageDownloadFragment, application);
        return digitalNengaImageDownloadFragment;
      }
    }
  }

  /**
   * Builds the splash view and presenter once per instance through DoubleCheck and reuses them for
   * every activity injected through it.
   */
  private final class SplashComponentImpl implements SplashComponent {
    private Provider<SplashContract.Presenter> provideSplashPresenterProvider;

    private Provider<SplashContract.View> provideMainActivityProvider;

    private SplashComponentImpl(SplashModule splashModule) {
      initialize(splashModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SplashModule splashModule) {
      // The view provider is assigned before the presenter factory below takes it, so the splash
      // presenter receives a provider that is already set.
      this.provideMainActivityProvider = DoubleCheck.provider(SplashModule_ProvideMainActivityFactory.create(splashModule));
      // One splash presenter per SplashComponentImpl instance, shared by every SplashActivity
      // injected through that instance.
      this.provideSplashPresenterProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenterFactory.create(splashModule, provideMainActivityProvider, provideInvitationUseCaseProvider, provideSharedPreferencesRepositoryProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      // The presenter is obtained and set before inject() returns, so the activity can use the
      // field as soon as the call completes.
      SplashActivity_MembersInjector.injectSplashPresenter(splashActivity, provideSplashPresenterProvider.get());
      return splashActivity;
    }
  }

  private final class SpecialViewerWebViewComponentImpl implements SpecialViewerWebViewComponent {
    private SpecialViewerWebViewComponentImpl(
        SpecialViewerWebViewModule specialViewerWebViewModule) {
    }

    @Override
    public void inject(SpecialViewerWebViewActivity specialViewerWebViewActivity) {
    }
  }

  /**
   * Creates SelectAlbumModalComponentImpl through plus(). Its own presenter is memoized and
   * separate from any modal presenter.
   */
  private final class SmileSelectPhotoComponentImpl implements SmileSelectPhotoComponent {
    private Provider<SmileSelectPhotoContract.Presenter> provideMainPresenterProvider;

    private Provider<SmileSelectPhotoContract.View> provideMainActivityProvider;

    private SmileSelectPhotoComponentImpl(SmileSelectPhotoModule smileSelectPhotoModule) {
      initialize(smileSelectPhotoModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SmileSelectPhotoModule smileSelectPhotoModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(SmileSelectPhotoModule_ProvideMainActivityFactory.create(smileSelectPhotoModule));
      // This presenter takes the largest set of app-wide providers. All of them are captured here
      // at construction, and the view provider assigned on the line above must stay first.
      this.provideMainPresenterProvider = DoubleCheck.provider(SmileSelectPhotoModule_ProvideMainPresenterFactory.create(smileSelectPhotoModule, provideMainActivityProvider, provideHareImageUseCaseProvider, providePhotoDownloadOrderUseCaseProvider, providePhotoHistoryUseCaseProvider, provideShopPrivilegeUseCaseProvider, provideAppMemoryCachedRepositoryProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmileSelectPhotoActivity smileSelectPhotoActivity) {
      injectSmileSelectPhotoActivity(smileSelectPhotoActivity);
    }

    @Override
    public SelectAlbumModalComponent plus(SelectAlbumModalModule selectAlbumModalModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module. A missing module
      // fails here in plus() rather than later, at the first get() inside the new component.
      Preconditions.checkNotNull(selectAlbumModalModule);
      return new SelectAlbumModalComponentImpl(selectAlbumModalModule);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule hareImageFragmentModule) {
      Preconditions.checkNotNull(hareImageFragmentModule);
      return new HareImageFragmentComponentImpl(hareImageFragmentModule);
    }

    private SmileSelectPhotoActivity injectSmileSelectPhotoActivity(
        SmileSelectPhotoActivity smileSelectPhotoActivity) {
      SmileSelectPhotoActivity_MembersInjector.injectSelectPhotoPresenter(smileSelectPhotoActivity, provideMainPresenterProvider.get());
      return smileSelectPhotoActivity;
    }

    /**
     * Nested inside the select-photo component, so every modal component is created from one
     * SmileSelectPhotoComponentImpl. Its presenter draws only on the app-wide providers, not on
     * the enclosing component's presenter or view.
     */
    private final class SelectAlbumModalComponentImpl implements SelectAlbumModalComponent {
      private Provider<SelectAlbumModalContract.Presenter> providePresenterProvider;

      private Provider<SelectAlbumModalContract.View> provideFragmentProvider;

      private SelectAlbumModalComponentImpl(SelectAlbumModalModule selectAlbumModalModule) {
        initialize(selectAlbumModalModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SelectAlbumModalModule selectAlbumModalModule) {
        this.provideFragmentProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvideFragmentFactory.create(selectAlbumModalModule));
        // Same ordering rule as the other components: the fragment view provider is assigned
        // first, then the memoized presenter that is given it.
        this.providePresenterProvider = DoubleCheck.provider(SelectAlbumModalModule_ProvidePresenterFactory.create(selectAlbumModalModule, provideFragmentProvider, providePhotoHistoryUseCaseProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider, provideInvitationUseCaseProvider));
      }

      @Override
      public void inject(SelectAlbumModalFragment selectAlbumModalFragment) {
        injectSelectAlbumModalFragment(selectAlbumModalFragment);
      }

      private SelectAlbumModalFragment injectSelectAlbumModalFragment(
          SelectAlbumModalFragment selectAlbumModalFragment) {
        SelectAlbumModalFragment_MembersInjector.injectSelectAlbumModalPresenter(selectAlbumModalFragment, providePresenterProvider.get());
        return selectAlbumModalFragment;
      }
    }

    /**
     * The hare image download dialog's presenter, shown from the album modal of this screen.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private Provider<HareImageContract.View> provideMainActivityProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule hareImageFragmentModule) {
        initialize(hareImageFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final HareImageFragmentModule hareImageFragmentModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(hareImageFragmentModule));
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(hareImageFragmentModule, provideMainActivityProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(
          HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(hareImageDownloadDialogFragment, provideHareImagePresenterProvider.get());
        return hareImageDownloadDialogFragment;
      }
    }
  }

  /**
   * Owns the image download subcomponents. Its plus overloads are chosen by module type at compile
   * time, and each call creates a new, independent subcomponent with its own memoized presenters.
   */
  private final class SmilePhotoDownloadComponentImpl implements SmilePhotoDownloadComponent {
    private Provider<SmilePhotoDownloadContract.Presenter> provideMainPresenterProvider;

    private Provider<SmilePhotoDownloadContract.View> provideMainActivityProvider;

    private SmilePhotoDownloadComponentImpl(SmilePhotoDownloadModule smilePhotoDownloadModule) {
      initialize(smilePhotoDownloadModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SmilePhotoDownloadModule smilePhotoDownloadModule) {
      this.provideMainActivityProvider = DoubleCheck.provider(SmilePhotoDownloadModule_ProvideMainActivityFactory.create(smilePhotoDownloadModule));
      this.provideMainPresenterProvider = DoubleCheck.provider(SmilePhotoDownloadModule_ProvideMainPresenterFactory.create(smilePhotoDownloadModule, provideMainActivityProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(SmilePhotoDownloadActivity smilePhotoDownloadActivity) {
      injectSmilePhotoDownloadActivity(smilePhotoDownloadActivity);
    }

    @Override
    public ImageDownloadComponent plus(ImageDownloadModule firstFragmentModule) {
      Preconditions.checkNotNull(firstFragmentModule);
      return new ImageDownloadComponentImpl(firstFragmentModule);
    }

    @Override
    public FirstFragmentComponent plus(FirstFragmentModule firstFragmentModule) {
      // A new FirstFragmentComponentImpl per call. Because that component memoizes nothing, even a
      // single instance yields a fresh presenter on every inject().
      Preconditions.checkNotNull(firstFragmentModule);
      return new FirstFragmentComponentImpl(firstFragmentModule);
    }

    @Override
    public DigitalNengaImageDownloadComponent plus(
        DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
      // Null modules are rejected before construction, so initialize never runs with a null
      // module.
      Preconditions.checkNotNull(digitalNengaImageDownloadModule);
      return new DigitalNengaImageDownloadComponentImpl(digitalNengaImageDownloadModule);
    }

    private SmilePhotoDownloadActivity injectSmilePhotoDownloadActivity(
        SmilePhotoDownloadActivity smilePhotoDownloadActivity) {
      SmilePhotoDownloadActivity_MembersInjector.injectPhotoDownloadPresenter(smilePhotoDownloadActivity, provideMainPresenterProvider.get());
      return smilePhotoDownloadActivity;
    }

    /**
     * Memoizes the view and the presenter per instance. The presenter uses five app-wide providers
     * captured at construction.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule firstFragmentModule) {
        initialize(firstFragmentModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ImageDownloadModule firstFragmentModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(firstFragmentModule));
        // The presenter is memoized per ImageDownloadComponentImpl. Two ImageDownloadFragment
        // instances injected through the same component receive the same presenter.
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(firstFragmentModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideHareImageUseCaseProvider, provideOrderHistoryListUseCaseProvider, provideLoginUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(
          ImageDownloadFragment imageDownloadFragment) {
        // The presenter is fetched through the memoized provider, so only the first injection
        // through this component pays the construction cost.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(imageDownloadFragment, provideMainPresenterProvider.get());
        return imageDownloadFragment;
      }
    }

    /**
     * This class has the same body as the FirstFragmentComponentImpl inside StabComponentImpl but
     * is a separate type. Editing one leaves the other unchanged.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModule) {
        this.firstFragmentModule = firstFragmentModule;
      }

      /**
       * Builds a new presenter on every call, reading the app-wide providers of the outer class at
       * call time.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment imageDownloadFragment) {
        injectFirstFragment(imageDownloadFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment imageDownloadFragment) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(imageDownloadFragment, getPresenter());
        return imageDownloadFragment;
      }
    }

    /**
     * This class and the DigitalNengaImageDownloadComponentImpl inside StabComponentImpl are
     * separate types with identical initialize bodies, so each keeps its own memoized presenter.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private DigitalNengaImageDownloadComponentImpl(
          DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        initialize(digitalNengaImageDownloadModule);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModule) {
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModule));
        // The view provider is assigned on the line above before it is passed here. The presenter
        // is then built once per component instance.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModule, provideMainActivityProvider, provideImageDownloadUseCaseProvider, provideDigitalNengaImageDownloadUseCaseProvider, provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, application);
        return instance;
      }
    }
  }

  private final class SmileLotteryWebViewComponentImpl implements SmileLotteryWebViewComponent {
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

  private final class SmileHistoryComponentImpl implements SmileHistoryComponent {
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

  private final class SmileGiftWebViewComponentImpl implements SmileGiftWebViewComponent {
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

  private final class SmileExchangeMenuComponentImpl implements SmileExchangeMenuComponent {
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

  private final class SmileExchangeComponentImpl implements SmileExchangeComponent {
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
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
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

      @Override
      public void inject(FirstFragment fragment) {
        injectFirstFragment(fragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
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

    /**
     * Subcomponent for DigitalNengaImageDownloadFragment, with one View and one presenter per
     * instance.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {

        initialize(digitalNengaImageDownloadModuleParam);

      }

      /**
       * Same ordering rule: the presenter factory needs the View provider field already set.
       */
      private void initialize(final DigitalNengaImageDownloadModule digitalNengaImageDownloadModuleParam) {

        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(digitalNengaImageDownloadModuleParam));

        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(digitalNengaImageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment fragment) {
        injectDigitalNengaImageDownloadFragment(fragment);
      }

      /**
       * The presenter comes from this subcomponent's cache, while the Application comes straight
       * from the root, so all fragments receive the same Application.
       */
      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  /**
   * Subcomponent for PostcardAddOrderActivity. Because both bindings are wrapped in DoubleCheck,
   * one instance of this class yields at most one View and one presenter.
   */
  private final class PostcardAddOrderComponentImpl implements PostcardAddOrderComponent {
    private Provider<PostcardAddOrderContract.View> provideMainActivityProvider;

    private Provider<PostcardAddOrderContract.Presenter> providePostcardAddOrderPresenterProvider;

    private PostcardAddOrderComponentImpl(PostcardAddOrderModule postcardAddOrderModuleParam) {

      initialize(postcardAddOrderModuleParam);

    }

    /**
     * The order of these two lines matters. The presenter factory receives whatever
     * provideMainActivityProvider holds at the moment it is created. If the lines were swapped,
     * null would be captured and the presenter would fail when first built. Every initialize below
     * follows the same rule.
     */
    private void initialize(final PostcardAddOrderModule postcardAddOrderModuleParam) {

      // DoubleCheck calls the module factory only on the first get and returns that cached View
      // on every later get.
      this.provideMainActivityProvider = DoubleCheck.provider(PostcardAddOrderModule_ProvideMainActivityFactory.create(postcardAddOrderModuleParam));

      // Nothing is constructed here. The presenter, and through it the View, is built lazily on
      // the first get, which happens in inject.
      this.providePostcardAddOrderPresenterProvider = DoubleCheck.provider(PostcardAddOrderModule_ProvidePostcardAddOrderPresenterFactory.create(postcardAddOrderModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PostcardAddOrderActivity postcardAddOrderActivity) {
      injectPostcardAddOrderActivity(postcardAddOrderActivity);
    }

    /**
     * Calling inject a second time on the same component hands out the cached presenter. That
     * presenter stays tied to the View resolved on the first call, so each new activity needs a
     * new subcomponent to get a fresh presenter.
     */
    private PostcardAddOrderActivity injectPostcardAddOrderActivity(PostcardAddOrderActivity instance) {
      PostcardAddOrderActivity_MembersInjector.injectPostcardAddOrderPresenter(instance, providePostcardAddOrderPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for PocketAliceWebView. It caches nothing of its own.
   */
  private final class PocketALiceWebViewComponentImpl implements PocketALiceWebViewComponent {
    private PocketALiceWebViewComponentImpl(PocketAliceWebViewModule pocketAliceWebViewModuleParam) {
    }

    @Override
    public void inject(PocketAliceWebView pocketAliceWebView) {
      injectPocketAliceWebView(pocketAliceWebView);
    }

    /**
     * The repository is fetched from the root provider on every inject rather than cached here.
     * Whether two web views share one repository depends on that root provider.
     */
    private PocketAliceWebView injectPocketAliceWebView(PocketAliceWebView instance) {
      PocketAliceWebView_MembersInjector.injectSPrefRep(instance, DaggerAppComponent.this.provideSharedPreferencesRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for PocketAliceWebViewClient. It keeps one Client and one presenter per instance.
   */
  private final class PocketALiceWebViewClientComponentImpl
      implements PocketALiceWebViewClientComponent {
    private Provider<PocketAliceWebViewClientContract.Client> provideClientProvider;

    private Provider<PocketAliceWebViewClientContract.Presenter> providePresenterProvider;

    private PocketALiceWebViewClientComponentImpl(PocketAliceWebViewClientModule pocketAliceWebViewClientModuleParam) {

      initialize(pocketAliceWebViewClientModuleParam);

    }

    /**
     * Same ordering rule as above: the Client provider must be assigned before the presenter
     * factory captures it.
     */
    private void initialize(final PocketAliceWebViewClientModule pocketAliceWebViewClientModuleParam) {

      this.provideClientProvider = DoubleCheck.provider(PocketAliceWebViewClientModule_ProvideClientFactory.create(pocketAliceWebViewClientModuleParam));

      this.providePresenterProvider = DoubleCheck.provider(PocketAliceWebViewClientModule_ProvidePresenterFactory.create(pocketAliceWebViewClientModuleParam, provideClientProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.provideSmilePointUseCaseProvider, DaggerAppComponent.this.provideCouponUseCaseProvider, DaggerAppComponent.this.provideBonusGameUseCaseProvider, DaggerAppComponent.this.provideInformationUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PocketAliceWebViewClient pocketAliceWebViewClient) {
      injectPocketAliceWebViewClient(pocketAliceWebViewClient);
    }

    /**
     * Only the presenter comes from a provider. The Application is read from the root field at
     * injection time.
     */
    private PocketAliceWebViewClient injectPocketAliceWebViewClient(PocketAliceWebViewClient instance) {
      PocketAliceWebViewClient_MembersInjector.injectMyPresenter(instance, providePresenterProvider.get());
      PocketAliceWebViewClient_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
      return instance;
    }
  }

  /**
   * Subcomponent for PhotoInfoActivity, which also creates child subcomponents through plus. Its
   * own presenter cache is separate from the caches of its children.
   */
  private final class PhotoInfoComponentImpl implements PhotoInfoComponent {
    private Provider<PhotoInfoContract.View> provideMainActivityProvider;

    private Provider<PhotoInfoContract.Presenter> providePhotoInfoPresenterProvider;

    private PhotoInfoComponentImpl(PhotoInfoModule photoInfoModuleParam) {

      initialize(photoInfoModuleParam);

    }

    /**
     * Same ordering rule: the View provider is assigned first because the presenter factory
     * captures it when created.
     */
    private void initialize(final PhotoInfoModule photoInfoModuleParam) {

      this.provideMainActivityProvider = DoubleCheck.provider(PhotoInfoModule_ProvideMainActivityFactory.create(photoInfoModuleParam));

      this.providePhotoInfoPresenterProvider = DoubleCheck.provider(PhotoInfoModule_ProvidePhotoInfoPresenterFactory.create(photoInfoModuleParam, provideMainActivityProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(PhotoInfoActivity photoInfoActivity) {
      injectPhotoInfoActivity(photoInfoActivity);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null module, so a missing module
     * fails here instead of later inside a factory. Each call builds a new child with empty
     * caches, so calling plus twice gives two separate presenters.
     */
    @Override
    public SyohinListComponent plus(SyohinListModule module) {
      Preconditions.checkNotNull(module);
      return new SyohinListComponentImpl(module);
    }

    /**
     * Same null check as above. The child resolves use cases through the root's providers, not
     * through this component's bindings.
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

    /**
     * Resolving the presenter here also triggers creation of the View it was wired with, unless
     * both are already cached.
     */
    private PhotoInfoActivity injectPhotoInfoActivity(PhotoInfoActivity instance) {
      PhotoInfoActivity_MembersInjector.injectPhotoInfoPresenter(instance, providePhotoInfoPresenterProvider.get());
      return instance;
    }

    /**
     * Child subcomponent for ImageDownloadFragment, with one View and one presenter per instance.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule imageDownloadModuleParam) {

        initialize(imageDownloadModuleParam);

      }

      /**
       * The View provider must be set before the presenter factory captures it, as in the other
       * initialize methods.
       */
      private void initialize(final ImageDownloadModule imageDownloadModuleParam) {

        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(imageDownloadModuleParam));

        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(imageDownloadModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      /**
       * Repeated inject calls on this child hand out the same presenter.
       */
      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Child subcomponent for SyohinListFragment. It has no View binding, so the presenter is built
     * only from the module and the root use case providers.
     */
    private final class SyohinListComponentImpl implements SyohinListComponent {
      private Provider<SyohinListContract.Presenter> providePresenterProvider;

      private SyohinListComponentImpl(SyohinListModule syohinListModuleParam) {

        initialize(syohinListModuleParam);

      }

      private void initialize(final SyohinListModule syohinListModuleParam) {

        this.providePresenterProvider = DoubleCheck.provider(SyohinListModule_ProvidePresenterFactory.create(syohinListModuleParam, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(SyohinListFragment fragment) {
        injectSyohinListFragment(fragment);
      }

      /**
       * The presenter is cached per child instance, so fragments injected through one child
       * share it.
       */
      private SyohinListFragment injectSyohinListFragment(SyohinListFragment instance) {
        SyohinListFragment_MembersInjector.injectSyohinListPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * This holds only the module. The presenter is assembled per injection in getPresenter
     * instead of being cached in a field.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
        this.firstFragmentModule = firstFragmentModuleParam;
      }

      /**
       * Every call builds a new view and a new presenter from the module and reads the
       * app-wide use case providers at that moment. No instance is cached here, so injecting
       * two fragments through one component gives each its own presenter. The
       * DoubleCheck-scoped siblings behave differently.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    /**
     * The view and presenter are scoped to this component instance and created lazily. Nothing
     * is built until the first inject, and every later inject through the same instance reuses
     * the same presenter.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule module) {
        initialize(module);
      }

      private void initialize(DigitalNengaImageDownloadModule module) {
        // The view provider must be assigned before the presenter provider, because the
        // presenter factory is handed this Provider object. Swapping the two lines would
        // pass null, and the failure would only show when the presenter is first built.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(module));
        // The outer use case providers are passed as Provider objects, so the fields'
        // current values are captured now. Any outer provider still null at this point
        // stays null for the life of this component.
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  /**
   * Subcomponent for PushNotificationActivity. It has no View binding, and its presenter depends
   * only on the module and two root use cases.
   */
  private final class PushNotificationComponentImpl implements PushNotificationComponent {
    private Provider<PushNotificationContract.Presenter> providePushNotificationPresenterProvider;

    private PushNotificationComponentImpl(PushNotificationModule pushNotificationModuleParam) {

      initialize(pushNotificationModuleParam);

    }

    private void initialize(final PushNotificationModule pushNotificationModuleParam) {

      this.providePushNotificationPresenterProvider = DoubleCheck.provider(PushNotificationModule_ProvidePushNotificationPresenterFactory.create(pushNotificationModuleParam, DaggerAppComponent.this.providePushNotificationUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider));
    }

    @Override
    public void inject(PushNotificationActivity pushNotificationActivity) {
      injectPushNotificationActivity(pushNotificationActivity);
    }

    /**
     * The first call builds the presenter. Later calls on the same component return that cached
     * presenter.
     */
    private PushNotificationActivity injectPushNotificationActivity(PushNotificationActivity instance) {
      PushNotificationActivity_MembersInjector.injectPushNotificationPresenter(instance, providePushNotificationPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent that injects NoAutoLoginWebViewActivity, binding that activity's contract types.
   */
  private final class RegisterMemberWebViewActivityComponentImpl
      implements RegisterMemberWebViewActivityComponent {
    private Provider<NoAutoLoginWebViewActivityContract.View> provideMainActivityProvider;

    private Provider<NoAutoLoginWebViewActivityContract.Presenter> provideLoginPresenterProvider;

    private RegisterMemberWebViewActivityComponentImpl(RegisterMemberWebViewActivityModule registerMemberWebViewActivityModuleParam) {

      initialize(registerMemberWebViewActivityModuleParam);

    }

    /**
     * The View provider is assigned first because the presenter factory captures the field value
     * when it is created.
     */
    private void initialize(final RegisterMemberWebViewActivityModule registerMemberWebViewActivityModuleParam) {

      this.provideMainActivityProvider = DoubleCheck.provider(RegisterMemberWebViewActivityModule_ProvideMainActivityFactory.create(registerMemberWebViewActivityModuleParam));

      this.provideLoginPresenterProvider = DoubleCheck.provider(RegisterMemberWebViewActivityModule_ProvideLoginPresenterFactory.create(registerMemberWebViewActivityModuleParam, provideMainActivityProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(NoAutoLoginWebViewActivity noAutoLoginWebViewActivity) {
      injectNoAutoLoginWebViewActivity(noAutoLoginWebViewActivity);
    }

    /**
     * Injection assigns the cached presenter, which is bound to the View resolved on the first
     * get.
     */
    private NoAutoLoginWebViewActivity injectNoAutoLoginWebViewActivity(NoAutoLoginWebViewActivity instance) {
      NoAutoLoginWebViewActivity_MembersInjector.injectWebviewActivityPresenterNoAutoLogin(instance, provideLoginPresenterProvider.get());
      return instance;
    }
  }

  private final class PhotoHistoryComponentImpl implements PhotoHistoryComponent {
    private final HareImageModule hareImageModule;

    private Provider<PhotoHistoryContract.View> provideMainActivityProvider;

    private Provider<PhotoHistoryContract.Presenter> providePhotoHistoryPresenterProvider;

    private Provider<HareImageDownloadDialogFragment> provideHareImageDownloadDialogFragmentProvider;

    private PhotoHistoryComponentImpl(PhotoHistoryModule module) {
      // The module is created here rather than supplied by the caller, so it carries no
      // caller state. Each PhotoHistoryComponentImpl has its own module and therefore its
      // own scoped dialog fragment.
      this.hareImageModule = new HareImageModule();
      initialize(module);
    }

    private void initialize(PhotoHistoryModule module) {
      // The view provider is assigned first, because the presenter provider on the next line
      // wraps it.
      this.provideMainActivityProvider = DoubleCheck.provider(PhotoHistoryModule_ProvideMainActivityFactory.create(module));
      // The presenter draws on four app-wide use cases. Changing their order here must match
      // the factory's parameter order, since several share no common type that would catch a
      // swap at compile time.
      this.providePhotoHistoryPresenterProvider = DoubleCheck.provider(PhotoHistoryModule_ProvidePhotoHistoryPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      // Through DoubleCheck, every PhotoHistoryActivity injected by the same component
      // instance receives the same dialog fragment object, not a fresh one per activity.
      this.provideHareImageDownloadDialogFragmentProvider = DoubleCheck.provider(HareImageModule_ProvideHareImageDownloadDialogFragmentFactory.create(this.hareImageModule));
    }

    @Override
    public void inject(PhotoHistoryActivity photoHistoryActivity) {
      injectPhotoHistoryActivity(photoHistoryActivity);
    }

    @Override
    public HareImageFragmentComponent plus(HareImageFragmentModule module) {
      Preconditions.checkNotNull(module);
      return new HareImageFragmentComponentImpl(module);
    }

    /**
     * Fetching the presenter is what first runs the module's view and presenter factories. The
     * dialog fragment is fetched afterwards from its own independent provider.
     */
    private PhotoHistoryActivity injectPhotoHistoryActivity(PhotoHistoryActivity instance) {
      PhotoHistoryActivity_MembersInjector.injectPhotoHistoryPresenter(instance, this.providePhotoHistoryPresenterProvider.get());
      PhotoHistoryActivity_MembersInjector.injectHareImageDownloadDialogFragment(instance, this.provideHareImageDownloadDialogFragmentProvider.get());
      return instance;
    }

    /**
     * The provideMainActivityProvider field shadows the one in PhotoHistoryComponentImpl. The
     * this. prefix in initialize refers to this class's HareImageContract.View provider, not
     * the activity-level one.
     */
    private final class HareImageFragmentComponentImpl implements HareImageFragmentComponent {
      private Provider<HareImageContract.View> provideMainActivityProvider;

      private Provider<HareImageContract.Presenter> provideHareImagePresenterProvider;

      private HareImageFragmentComponentImpl(HareImageFragmentModule module) {
        initialize(module);
      }

      private void initialize(HareImageFragmentModule module) {
        // As in the other components, the view provider is set before the presenter
        // provider, which is built on top of it.
        this.provideMainActivityProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideMainActivityFactory.create(module));
        this.provideHareImagePresenterProvider = DoubleCheck.provider(HareImageFragmentModule_ProvideHareImagePresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
        injectHareImageDownloadDialogFragment(hareImageDownloadDialogFragment);
      }

      private HareImageDownloadDialogFragment injectHareImageDownloadDialogFragment(HareImageDownloadDialogFragment instance) {
        // The presenter comes from this child's scope, separate from the
        // PhotoHistoryContract presenter the parent injects into the activity.
        HareImageDownloadDialogFragment_MembersInjector.injectHareImagePresenter(instance, this.provideHareImagePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * This component can spawn three kinds of child components. Each child builds its own
   * presenter, none of which is the OrderHistoryListContract presenter held here.
   */
  private final class OrderHistoryListComponentImpl implements OrderHistoryListComponent {
    private Provider<OrderHistoryListContract.View> provideMainActivityProvider;

    private Provider<OrderHistoryListContract.Presenter> provideOrderHistoryListPresenterProvider;

    private OrderHistoryListComponentImpl(OrderHistoryListModule module) {
      initialize(module);
    }

    private void initialize(OrderHistoryListModule module) {
      this.provideMainActivityProvider = DoubleCheck.provider(OrderHistoryListModule_ProvideMainActivityFactory.create(module));
      // The presenter is built lazily on first inject and then reused for every activity
      // this component instance injects.
      this.provideOrderHistoryListPresenterProvider = DoubleCheck.provider(OrderHistoryListModule_ProvideOrderHistoryListPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
    }

    @Override
    public void inject(OrderHistoryListActivity orderHistoryListActivity) {
      injectOrderHistoryListActivity(orderHistoryListActivity);
    }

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

    private OrderHistoryListActivity injectOrderHistoryListActivity(OrderHistoryListActivity instance) {
      // The presenter is created on the first call and reused afterwards within this
      // component instance.
      OrderHistoryListActivity_MembersInjector.injectOrderHistoryListPresenter(instance, this.provideOrderHistoryListPresenterProvider.get());
      return instance;
    }

    /**
     * The presenter depends on five app-wide use cases, more than any other image screen here,
     * including the order history list and login use cases.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule module) {
        initialize(module);
      }

      private void initialize(ImageDownloadModule module) {
        // The view provider must exist before the presenter provider that receives it.
        this.provideMainActivityProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainActivityFactory.create(module));
        this.provideMainPresenterProvider = DoubleCheck.provider(ImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideLoginUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(ImageDownloadFragment imageDownloadFragment) {
        injectImageDownloadFragment(imageDownloadFragment);
      }

      private ImageDownloadFragment injectImageDownloadFragment(ImageDownloadFragment instance) {
        // This reuses the scoped presenter, so repeated injections through one component
        // share one presenter.
        ImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        return instance;
      }
    }

    /**
     * This duplicates the FirstFragmentComponentImpl nested in PhotoInfoComponentImpl. A
     * change to presenter wiring has to be made in both places.
     */
    private final class FirstFragmentComponentImpl implements FirstFragmentComponent {
      private final FirstFragmentModule firstFragmentModule;

      private FirstFragmentComponentImpl(FirstFragmentModule firstFragmentModuleParam) {
        this.firstFragmentModule = firstFragmentModuleParam;
      }

      /**
       * This builds a new presenter on every call, with use cases read at call time rather
       * than captured at construction.
       */
      private FirstFragmentContract.Presenter getPresenter() {
        return FirstFragmentModule_ProvideMainPresenterFactory.provideMainPresenter(firstFragmentModule, FirstFragmentModule_ProvideMainActivityFactory.provideMainActivity(firstFragmentModule), provideImageDownloadUseCaseProvider.get(), provideHareImageUseCaseProvider.get(), provideBasePresenterUseCaseProvider.get());
      }

      @Override
      public void inject(FirstFragment firstFragment) {
        injectFirstFragment(firstFragment);
      }

      private FirstFragment injectFirstFragment(FirstFragment instance) {
        FirstFragment_MembersInjector.injectFirstFragmentPresenter(instance, getPresenter());
        return instance;
      }
    }

    /**
     * This mirrors the DigitalNengaImageDownloadComponentImpl under PhotoInfoComponentImpl.
     * Both must be kept in step.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
      private Provider<DigitalNengaImageDownloadContract.View> provideMainActivityProvider;

      private Provider<DigitalNengaImageDownloadContract.Presenter> provideMainPresenterProvider;

      private DigitalNengaImageDownloadComponentImpl(DigitalNengaImageDownloadModule module) {
        initialize(module);
      }

      private void initialize(DigitalNengaImageDownloadModule module) {
        // This is assigned before the presenter provider, which takes it as an argument.
        this.provideMainActivityProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainActivityFactory.create(module));
        this.provideMainPresenterProvider = DoubleCheck.provider(DigitalNengaImageDownloadModule_ProvideMainPresenterFactory.create(module, this.provideMainActivityProvider, DaggerAppComponent.this.provideImageDownloadUseCaseProvider, DaggerAppComponent.this.provideDigitalNengaImageDownloadUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider));
      }

      @Override
      public void inject(DigitalNengaImageDownloadFragment digitalNengaImageDownloadFragment) {
        injectDigitalNengaImageDownloadFragment(digitalNengaImageDownloadFragment);
      }

      private DigitalNengaImageDownloadFragment injectDigitalNengaImageDownloadFragment(DigitalNengaImageDownloadFragment instance) {
        // The presenter is fetched before the Application is set. The two do not depend on
        // each other.
        DigitalNengaImageDownloadFragment_MembersInjector.injectImageDownloadPresenter(instance, this.provideMainPresenterProvider.get());
        // The same outer Application is injected here as in the PhotoInfo branch.
        DigitalNengaImageDownloadFragment_MembersInjector.injectApplication(instance, DaggerAppComponent.this.application);
        return instance;
      }
    }
  }

  /**
   * Unlike the other screen components, this one has no view provider. The presenter factory
   * receives only the module and use cases.
   *
   * Has no bindings of its own. It only groups the nested components, which take their use cases
   * from the root providers.
   */
  private final class OrderHistoryDetailComponentImpl implements OrderHistoryDetailComponent {
    private Provider<OrderHistoryDetailContract.Presenter> provideOrderHistoryDetailPresenterProvider;

    private OrderHistoryDetailComponentImpl(OrderHistoryDetailModule module) {
      initialize(module);
    }

    private void initialize(OrderHistoryDetailModule module) {
      // The five use case Provider objects are captured now, and the presenter itself is
      // created once, on the first inject.
      this.provideOrderHistoryDetailPresenterProvider = DoubleCheck.provider(OrderHistoryDetailModule_ProvideOrderHistoryDetailPresenterFactory.create(module, DaggerAppComponent.this.provideOrderHistoryListUseCaseProvider, DaggerAppComponent.this.provideBasePresenterUseCaseProvider, DaggerAppComponent.this.provideHareImageUseCaseProvider, DaggerAppComponent.this.provideStoreUseCaseProvider, DaggerAppComponent.this.providePhotoHistoryUseCaseProvider));
    }

    @Override
    public void inject(OrderHistoryDetailActivity orderHistoryDetailActivity) {
      injectOrderHistoryDetailActivity(orderHistoryDetailActivity);
    }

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

    private OrderHistoryDetailActivity injectOrderHistoryDetailActivity(OrderHistoryDetailActivity instance) {
      // The first call here triggers presenter construction. Later activities injected
      // through the same component instance share that presenter.
      OrderHistoryDetailActivity_MembersInjector.injectOrderHistoryDetailPresenter(instance, this.provideOrderHistoryDetailPresenterProvider.get());
      return instance;
    }

    /**
     * The view and presenter sit behind DoubleCheck, so one instance of this component hands the
     * same presenter to every fragment it injects.
     */
    private final class ImageDownloadComponentImpl implements ImageDownloadComponent {
      private Provider<ImageDownloadContract.View> provideMainActivityProvider;

      private Provider<ImageDownloadContract.Presenter> provideMainPresenterProvider;

      private ImageDownloadComponentImpl(ImageDownloadModule module) {
        initialize(module);
      }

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
     * Like ImageDownloadComponentImpl, this caches one view and one presenter for each component
     * instance.
     */
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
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
   *
   * Home screen component. Its fragment-level child mirrors the one inside HareImageComponentImpl
   * and reads the same outer providers.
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
      this.provideMainPresenterProvider = DoubleCheck.provider(HomeModule_ProvideMainPresenterFactory.create(homeModule, provideMainActivityProvider, provideLoginUseCaseProvider, provideHareImageUseCaseProvider, provideBasePresenterUseCaseProvider, provideMaintenanceUseCaseProvider, provideBonusGameUseCaseProvider, provideNengaUseCaseProvider, provideNoticeModalUseCaseProvider, provideDialogDisplayOrderManagerProvider, provideInvitationUseCaseProvider, provideHomeSliderUseCaseProvider, provideSharedPreferencesRepositoryProvider, provideAnnounceUseCaseProvider, providePrivilegeUseCaseProvider, provideCouponUseCaseProvider, provideSmilePointUseCaseProvider, providePhotoHistoryUseCaseProvider));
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
    private final class StorePurchaseConfirmImagePreviewComponentImpl
        implements StorePurchaseConfirmImagePreviewComponent {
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

    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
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
   *
   * Component for EditMemorialActivity. It injects only the presenter.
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
    private final class DigitalNengaImageDownloadComponentImpl
        implements DigitalNengaImageDownloadComponent {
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
