/*
 * Builds the app's domain use cases for the Dagger graph. Each provider method takes repositories,
 * the Application and other use cases as parameters, constructs the matching Impl class and
 * returns it under its interface type. Dagger resolves every parameter by type and builds a use
 * case's dependencies before it calls that use case's provider. Every method is @Singleton, so
 * each use case is created once per component and then handed to all of its consumers. As a
 * result, many providers receive the same LoginUseCase, StoreUseCase and AppMemoryCachedRepository
 * objects. Repositories, the Application and AnniversaryMapper are not built here and must be
 * bound elsewhere in the same component.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module

import android.app.Application

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.announce.AnnounceRepository
import jp.co.telderel.pocketalice.family.data.bonus_game.BonusGameRepository
import jp.co.telderel.pocketalice.family.data.calendar.CalendarRepository
import jp.co.telderel.pocketalice.family.data.coupon.CouponRepository
import jp.co.telderel.pocketalice.family.data.data_order.DataOrderRepository
import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository
import jp.co.telderel.pocketalice.family.data.favorite.FavoriteListRepository
import jp.co.telderel.pocketalice.family.data.github.SmileHistoryRepository
import jp.co.telderel.pocketalice.family.data.github.SmilePointRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository
import jp.co.telderel.pocketalice.family.data.information.InformationRepository
import jp.co.telderel.pocketalice.family.data.ini_file_data.IniFileDataRepository
import jp.co.telderel.pocketalice.family.data.invitation.InvitationRepository
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.kenri.KenriRepository
import jp.co.telderel.pocketalice.family.data.login.LoginRepository
import jp.co.telderel.pocketalice.family.data.member_addition.MemberAdditionRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.nenga.NengaRepository
import jp.co.telderel.pocketalice.family.data.nenga_date.DigitalNengaDowExpiredRepository
import jp.co.telderel.pocketalice.family.data.order_history.OrderHistoryListRepository
import jp.co.telderel.pocketalice.family.data.push_notification.PushNotificationRepository
import jp.co.telderel.pocketalice.family.data.smile_exchange.PhotoDownloadOrderRepository
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository
import jp.co.telderel.pocketalice.family.data.store.StoreRepository
import jp.co.telderel.pocketalice.family.data.store_edit.StoreNamePlateRepository
import jp.co.telderel.pocketalice.family.data.store_temp_save.StoreTempSaveRepository
import jp.co.telderel.pocketalice.family.data.systemdata.SystemDataRepository
import jp.co.telderel.pocketalice.family.data.version.VersionRepository
import jp.co.telderel.pocketalice.family.data.wallpaper.WallpaperRepository
import jp.co.telderel.pocketalice.family.domain.model.calendar.anniversary.AnniversaryMapper
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.CalendarUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CalendarUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.DigitalNengaImageDownloadUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.FavoriteListUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageDownloadUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.JapaneseCalenderUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.OrderHistoryListUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoDownloadOrderUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PushNotificationUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.RegisterCartModelUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.ShopPrivilegeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileExchangeMenuUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmileHistoryUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemDetailUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreItemListUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoAlbumEditUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectTopUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmImagePreviewUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmImagePreviewUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.TrimmingUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.VersionUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.VersionUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.WallpaperDownloadUseCaseImpl

@Module
class UseCaseModule {

    /**
     * Requesting this from a fresh component constructs 11 use cases in dependency order. These
     * are SystemData, KeImage, Store, Coupon, Invitation, Login, SmilePoint, Information, Version,
     * Maintenance and finally BasePresenter. A later request for SmileExchangeMenuUseCase then
     * adds only two new objects, PrivilegeUseCase and SmileExchangeMenuUseCase, because the rest
     * are already cached singletons.
     */
    @Provides
    @Singleton
    fun provideBasePresenterUseCase(
        appMemoryCachedRepository: AppMemoryCachedRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        loginUseCase: LoginUseCase,
        informationUseCase: InformationUseCase,
        versionUseCase: VersionUseCase,
        couponUseCase: CouponUseCase,
        maintenanceUseCase: MaintenanceUseCase,
        storeTempSaveRepository: StoreTempSaveRepository
    ): BasePresenterUseCase {
        // The same LoginUseCase instance passed here also reaches InformationUseCase and
        // MaintenanceUseCase. This means the presenter use case and those two collaborators all
        // work against one login object.
        return BasePresenterUseCaseImpl(
            appMemoryCachedRepository,
            sharedPreferencesRepository,
            loginUseCase,
            informationUseCase,
            versionUseCase,
            couponUseCase,
            maintenanceUseCase,
            storeTempSaveRepository
        )
    }

    /**
     * SmilePointUseCase takes LoginUseCase, and InformationUseCase and SmileExchangeMenuUseCase
     * take SmilePointUseCase. Adding SmilePointUseCase, or anything built on it, as a dependency
     * of LoginUseCase would form a cycle. Dagger rejects such a cycle at compile time unless it is
     * broken with Provider or Lazy.
     */
    @Provides
    @Singleton
    fun provideSmilePointUseCase(
        smilePointRepository: SmilePointRepository,
        loginUseCase: LoginUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): SmilePointUseCase {
        // Arguments are passed in the same order as the parameters above. Dagger fills the
        // method's parameters by type, so only this call's order has to match the constructor.
        return SmilePointUseCaseImpl(
            smilePointRepository,
            loginUseCase,
            appMemoryCachedRepository
        )
    }

    /**
     * The method name mentions SmilePointHistory, but the binding comes from the return type.
     * Consumers must therefore inject SmileHistoryUseCase.
     */
    @Provides
    @Singleton
    fun provideSmilePointHistoryUseCase(
        repository: SmileHistoryRepository,
        loginUseCase: LoginUseCase
    ): SmileHistoryUseCase {
        // Unlike SmilePointUseCaseImpl, this implementation receives no AppMemoryCachedRepository,
        // only its repository and the shared LoginUseCase.
        return SmileHistoryUseCaseImpl(
            repository,
            loginUseCase
        )
    }

    /**
     * LoginUseCase is injected into many of the other providers, so everything it needs is built
     * before any login-dependent use case. Its use-case dependencies are InvitationUseCase,
     * CouponUseCase, StoreUseCase and KeImageUseCase. None of those four takes LoginUseCase,
     * directly or through another use case, and this keeps the graph free of cycles. Adding
     * LoginUseCase to any of them would create one.
     */
    @Provides
    @Singleton
    fun provideLoginUseCase(
        invitationUseCase: InvitationUseCase,
        loginRepository: LoginRepository,
        storeRepository: StoreRepository,
        memberAdditionRepository: MemberAdditionRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        anniversaryMapper: AnniversaryMapper,
        hareImageRepository: HareImageRepository,
        dataOrderRepository: DataOrderRepository,
        systemDataRepository: SystemDataRepository,
        couponUseCase: CouponUseCase,
        storeUseCase: StoreUseCase,
        keImageUseCase: KeImageUseCase
    ): LoginUseCase {
        // CalendarUseCase also requests the AnniversaryMapper binding. Whether both receive one
        // instance depends on how that binding is scoped, which is not decided here.
        return LoginUseCaseImpl(
            invitationUseCase,
            loginRepository,
            storeRepository,
            memberAdditionRepository,
            sharedPreferencesRepository,
            appMemoryCachedRepository,
            anniversaryMapper,
            hareImageRepository,
            dataOrderRepository,
            systemDataRepository,
            couponUseCase,
            storeUseCase,
            keImageUseCase
        )
    }

    /**
     * Among use cases, StoreUseCase needs only KeImageUseCase and SystemDataUseCase, so it is
     * built early. It is constructed before LoginUseCase, CouponUseCase and the image and store
     * screen use cases that take it. IniFileDataRepository and StoreTempSaveRepository reach it
     * directly and are also requested by PhotoHistoryUseCase and BasePresenterUseCase
     * respectively.
     */
    @Provides
    @Singleton
    fun provideStoreUseCase(
        storeRepository: StoreRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        keImageUseCase: KeImageUseCase,
        systemDataUseCase: SystemDataUseCase,
        dataOrderRepository: DataOrderRepository,
        iniFileDataRepository: IniFileDataRepository,
        hareImageRepository: HareImageRepository,
        orderImageRepository: OrderImageRepository,
        editSenderRepository: EditSenderRepository,
        storeTempSaveRepository: StoreTempSaveRepository
    ): StoreUseCase {
        // This call passes systemDataUseCase before keImageUseCase, the reverse of this method's
        // parameter list. Dagger fills parameters by type, so only the order inside this call has
        // to match the constructor.
        return StoreUseCaseImpl(
            storeRepository,
            sharedPreferencesRepository,
            appMemoryCachedRepository,
            systemDataUseCase,
            keImageUseCase,
            dataOrderRepository,
            iniFileDataRepository,
            hareImageRepository,
            orderImageRepository,
            editSenderRepository,
            storeTempSaveRepository
        )
    }

    /**
     * This binds SmileExchangeMenuUseCase despite the method name. PrivilegeUseCase and
     * SmilePointUseCase both take LoginUseCase, so the login object passed here is the same one
     * those two already hold.
     */
    @Provides
    @Singleton
    fun provideSmileExchangeStateUseCase(
        loginUseCase: LoginUseCase,
        smilePointUseCase: SmilePointUseCase,
        privilegeUseCase: PrivilegeUseCase,
        systemDataUseCase: SystemDataUseCase
    ): SmileExchangeMenuUseCase {
        // smilePointUseCase comes first in this call even though loginUseCase is the first
        // parameter. The call follows the constructor's order, not the parameter list.
        return SmileExchangeMenuUseCaseImpl(
            smilePointUseCase,
            loginUseCase,
            privilegeUseCase,
            systemDataUseCase
        )
    }

    /**
     * ImageMergeUseCase itself takes LoginUseCase and StoreUseCase. Those two therefore reach this
     * implementation twice, directly and through the merge use case, as the same singleton
     * objects. HareImageUseCase is required by the PhotoHistory, ShopPrivilege, Nenga, Category,
     * PhotoSelect and WallpaperDownload use cases. Adding any of them as a dependency here would
     * close a cycle.
     */
    @Provides
    @Singleton
    fun provideHareImageUseCase(
        application: Application,
        hareImageRepository: HareImageRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        invitationUseCase: InvitationUseCase,
        imageMergeUseCase: ImageMergeUseCase
    ): HareImageUseCase {
        // The Application argument gives the implementation a Context that lives as long as the
        // app process, not one tied to a single screen.
        return HareImageUseCaseImpl(
            application,
            hareImageRepository,
            sharedPreferencesRepository,
            loginUseCase,
            storeUseCase,
            invitationUseCase,
            imageMergeUseCase
        )
    }

    /**
     * PhotoDownloadOrderUseCase depends only on its repository and the shared LoginUseCase.
     */
    @Provides
    @Singleton
    fun providePhotoDownloadOrderUseCase(
        orderRepository: PhotoDownloadOrderRepository,
        loginUseCase: LoginUseCase
    ): PhotoDownloadOrderUseCase {
        // The constructor takes LoginUseCase first and the repository second, the opposite of this
        // method's parameter order.
        return PhotoDownloadOrderUseCaseImpl(loginUseCase, orderRepository)
    }

    /**
     * This provider takes LoginRepository directly rather than LoginUseCase, and all four of its
     * dependencies are repositories. So the first request for it builds no other use case from
     * this module.
     */
    @Provides
    @Singleton
    fun providePushNotificationUseCase(
        pushNotificationRepository: PushNotificationRepository,
        loginRepository: LoginRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): PushNotificationUseCase {
        // All four repositories are passed in the same order the method declares them.
        return PushNotificationUseCaseImpl(
            pushNotificationRepository,
            loginRepository,
            sharedPreferencesRepository,
            appMemoryCachedRepository
        )
    }

    /**
     * PrivilegeUseCase reaches KenriRepository together with the shared LoginUseCase.
     * MyHistoryPhotoUseCase and ShopPrivilegeUseCase use KenriRepository directly instead of going
     * through this use case.
     */
    @Provides
    @Singleton
    fun providePrivilegeUseCase(
        kenriRepository: KenriRepository,
        loginUseCase: LoginUseCase
    ): PrivilegeUseCase {
        // SmileExchangeMenuUseCase and PhotoHistoryUseCase receive this same instance.
        return PrivilegeUseCaseImpl(kenriRepository, loginUseCase)
    }

    /**
     * This provider mixes seven repositories with two use cases, LoginUseCase and
     * SystemDataUseCase. It takes KeImageRepository directly rather than KeImageUseCase.
     * WallpaperDownloadUseCase depends on it, so it is built the first time StoreItemDetailUseCase
     * or StorePhotoSelectMultiUseCase is requested.
     */
    @Provides
    @Singleton
    fun provideOrderHistoryListUseCase(
        orderHistoryListRepository: OrderHistoryListRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        loginUseCase: LoginUseCase,
        storeRepository: StoreRepository,
        hareImageRepository: HareImageRepository,
        keImageRepository: KeImageRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        systemDataUseCase: SystemDataUseCase,
        digitalNengaDowExpiredRepository: DigitalNengaDowExpiredRepository
    ): OrderHistoryListUseCase {
        // Arguments are passed in the same order as the parameters.
        return OrderHistoryListUseCaseImpl(
            orderHistoryListRepository,
            appMemoryCachedRepository,
            loginUseCase,
            storeRepository,
            hareImageRepository,
            keImageRepository,
            sharedPreferencesRepository,
            systemDataUseCase,
            digitalNengaDowExpiredRepository
        )
    }

    /**
     * This implementation receives HareImageRepository both directly and, through
     * HareImageUseCase, as that use case's own repository. It also receives IniFileDataRepository,
     * which StoreUseCase shares. Its first construction builds the login and image-merge chains if
     * they do not exist yet.
     */
    @Provides
    @Singleton
    fun providePhotoHistoryUseCase(
        application: Application,
        hareImageRepository: HareImageRepository,
        dataOrderRepository: DataOrderRepository,
        privilegeUseCase: PrivilegeUseCase,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        iniFileDataRepository: IniFileDataRepository
    ): PhotoHistoryUseCase {
        // The Application goes first, matching both this parameter list and the constructor.
        return PhotoHistoryUseCaseImpl(
            application,
            hareImageRepository,
            dataOrderRepository,
            privilegeUseCase,
            loginUseCase,
            storeUseCase,
            hareImageUseCase,
            iniFileDataRepository
        )
    }

    /**
     * SystemDataUseCase depends on one repository and no other use case. Dagger can therefore
     * create it before any of the providers that take it, including StoreUseCase, KeImageUseCase
     * and MaintenanceUseCase.
     */
    @Provides
    @Singleton
    fun provideSystemDataUseCase(
        systemDataRepository: SystemDataRepository
    ): SystemDataUseCase {
        // The same instance reaches every consumer, so any state the implementation keeps is seen
        // by all of them.
        return SystemDataUseCaseImpl(systemDataRepository)
    }

    /**
     * Dagger matches the parameter sytemDateUseCase by its type, SystemDataUseCase, so its
     * spelling has no effect on which instance arrives. BasePresenterUseCase takes this use case.
     */
    @Provides
    @Singleton
    fun provideMaintenanceUseCase(
        sytemDateUseCase: SystemDataUseCase,
        loginUseCase: LoginUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): MaintenanceUseCase {
        // The arguments keep this method's parameter order: the system data use case, then login,
        // then the memory cache.
        return MaintenanceUseCaseImpl(
            sytemDateUseCase,
            loginUseCase,
            appMemoryCachedRepository
        )
    }

    /**
     * CalendarUseCase combines its repository, the shared LoginUseCase, AnniversaryMapper and the
     * memory cache. LoginUseCaseImpl also receives an AnniversaryMapper.
     */
    @Provides
    @Singleton
    fun provideCalendarUseCase(
        calendarRepository: CalendarRepository,
        loginUseCase: LoginUseCase,
        anniversaryMapper: AnniversaryMapper,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): CalendarUseCase {
        // Arguments follow the parameter order unchanged.
        return CalendarUseCaseImpl(
            calendarRepository,
            loginUseCase,
            anniversaryMapper,
            appMemoryCachedRepository
        )
    }

    /**
     * BonusGameUseCase takes both the persistent SharedPreferencesRepository and the in-memory
     * AppMemoryCachedRepository, alongside its repository and the login use case.
     */
    @Provides
    @Singleton
    fun provideBonusGameUseCase(
        bonusGameRepository: BonusGameRepository,
        loginUseCase: LoginUseCase,
        sharedPreferencesRepository: SharedPreferencesRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): BonusGameUseCase {
        // Arguments follow the parameter order unchanged.
        return BonusGameUseCaseImpl(
            bonusGameRepository,
            loginUseCase,
            sharedPreferencesRepository,
            appMemoryCachedRepository
        )
    }

    /**
     * InformationUseCase takes SmilePointUseCase, and BasePresenterUseCase takes
     * InformationUseCase. So the first request for the presenter use case also constructs the
     * smile point use case.
     */
    @Provides
    @Singleton
    fun provideInformationUseCase(
        informationRepository: InformationRepository,
        loginUseCase: LoginUseCase,
        smilePointUseCase: SmilePointUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): InformationUseCase {
        // Arguments follow the parameter order unchanged.
        return InformationUseCaseImpl(
            informationRepository,
            loginUseCase,
            smilePointUseCase,
            appMemoryCachedRepository
        )
    }

    /**
     * CouponUseCase takes StoreUseCase and is itself taken by LoginUseCase and
     * BasePresenterUseCase. So Dagger constructs StoreUseCase first, then this, then LoginUseCase.
     * Adding LoginUseCase as a parameter here would close a cycle.
     */
    @Provides
    @Singleton
    fun provideCouponUseCase(
        appMemoryCachedRepository: AppMemoryCachedRepository,
        couponRepository: CouponRepository,
        storeUseCase: StoreUseCase
    ): CouponUseCase {
        // The cache repository is passed first, matching both lists.
        return CouponUseCaseImpl(
            appMemoryCachedRepository,
            couponRepository,
            storeUseCase
        )
    }

    /**
     * ImageDownloadUseCase gets LoginUseCase and StoreUseCase directly and again through
     * ImageMergeUseCase, both times as the same singleton objects.
     */
    @Provides
    @Singleton
    fun provideImageDownloadUseCase(
        application: Application,
        storeUseCase: StoreUseCase,
        hareImageRepository: HareImageRepository,
        imageDownloadRepository: ImageDownloadRepository,
        loginUseCase: LoginUseCase,
        imageMergeUseCase: ImageMergeUseCase
    ): ImageDownloadUseCase {
        // Arguments follow the parameter order unchanged.
        return ImageDownloadUseCaseImpl(
            application,
            storeUseCase,
            hareImageRepository,
            imageDownloadRepository,
            loginUseCase,
            imageMergeUseCase
        )
    }

    /**
     * StoreEditUseCase is built from the name-plate repository, the memory cache and the shared
     * LoginUseCase. It takes no StoreUseCase.
     */
    @Provides
    @Singleton
    fun provideStoreEditUseCase(
        namePlateRepository: StoreNamePlateRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        loginUseCase: LoginUseCase
    ): StoreEditUseCase {
        // Arguments follow the parameter order unchanged.
        return StoreEditUseCaseImpl(
            namePlateRepository,
            appMemoryCachedRepository,
            loginUseCase
        )
    }

    /**
     * ShopPrivilegeUseCase receives HareImageRepository directly and also through
     * HareImageUseCase. It reads KenriRepository directly rather than through PrivilegeUseCase.
     */
    @Provides
    @Singleton
    fun provideShopPrivilegeUseCase(
        hareImageRepository: HareImageRepository,
        orderHistoryListRepository: OrderHistoryListRepository,
        hareImageUseCase: HareImageUseCase,
        loginUseCase: LoginUseCase,
        kenriRepository: KenriRepository
    ): ShopPrivilegeUseCase {
        // Arguments follow the parameter order unchanged.
        return ShopPrivilegeUseCaseImpl(
            hareImageRepository,
            orderHistoryListRepository,
            hareImageUseCase,
            loginUseCase,
            kenriRepository
        )
    }

    /**
     * EditSenderUseCase and EditMemorialUseCase take the same seven dependencies but are separate
     * bindings with separate singletons. Changing one provider does not change the other.
     */
    @Provides
    @Singleton
    fun provideEditSenderUseCase(
        loginRepository: LoginRepository,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        editSenderRepository: EditSenderRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        systemDataUseCase: SystemDataUseCase,
        storeRepository: StoreRepository
    ): EditSenderUseCase {
        // The constructor order puts storeUseCase and loginUseCase ahead of loginRepository, which
        // differs from the parameter list. Dagger fills the parameters by type.
        return EditSenderUseCaseImpl(
            storeUseCase,
            loginUseCase,
            loginRepository,
            editSenderRepository,
            appMemoryCachedRepository,
            systemDataUseCase,
            storeRepository
        )
    }

    /**
     * EditMemorialUseCase also receives EditSenderRepository, which StoreUseCase,
     * EditSenderUseCase and StorePurchaseConfirmUseCase request as well.
     */
    @Provides
    @Singleton
    fun provideEditMemorialUseCase(
        loginRepository: LoginRepository,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        editSenderRepository: EditSenderRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        systemDataUseCase: SystemDataUseCase,
        storeRepository: StoreRepository
    ): EditMemorialUseCase {
        // This call uses the same argument order as EditSenderUseCaseImpl above.
        return EditMemorialUseCaseImpl(
            storeUseCase,
            loginUseCase,
            loginRepository,
            editSenderRepository,
            appMemoryCachedRepository,
            systemDataUseCase,
            storeRepository
        )
    }


    /**
     * ImageMergeUseCase is required by the HareImage, ImageDownload, StorePurchaseConfirm, Nenga,
     * Category, WallpaperDownload and DigitalNengaImageDownload use cases. None of those may be
     * added here without forming a cycle. The parameter orderItemRepository is bound by its type,
     * OrderImageRepository.
     */
    @Provides
    @Singleton
    fun provideImageMergeUseCase(
        application: Application,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        storeRepository: StoreRepository,
        imageMergeRepository: ImageMergeRepository,
        hareImageRepository: HareImageRepository,
        keImageRepository: KeImageRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        orderItemRepository: OrderImageRepository
    ): ImageMergeUseCase {
        // Arguments follow the parameter order unchanged.
        return ImageMergeUseCaseImpl(
            application,
            loginUseCase,
            storeUseCase,
            storeRepository,
            imageMergeRepository,
            hareImageRepository,
            keImageRepository,
            appMemoryCachedRepository,
            orderItemRepository
        )
    }

    /**
     * StorePurchaseConfirmUseCase receives ImageMergeRepository directly and ImageMergeUseCase,
     * which also takes that repository. Together with KeImage, SystemData, Store and Login use
     * cases, its first request builds most of the graph.
     */
    @Provides
    @Singleton
    fun provideStorePurchaseConfirmUseCase(
        application: Application,
        loginUseCase: LoginUseCase,
        systemDataUseCase: SystemDataUseCase,
        storeUseCase: StoreUseCase,
        keImageUseCase: KeImageUseCase,
        hareImageRepository: HareImageRepository,
        editSenderRepository: EditSenderRepository,
        orderImageRepository: OrderImageRepository,
        imageMergeUseCase: ImageMergeUseCase,
        imageMergeRepository: ImageMergeRepository
    ): StorePurchaseConfirmUseCase {
        // Arguments follow the parameter order unchanged.
        return StorePurchaseConfirmUseCaseImpl(
            application,
            loginUseCase,
            systemDataUseCase,
            storeUseCase,
            keImageUseCase,
            hareImageRepository,
            editSenderRepository,
            orderImageRepository,
            imageMergeUseCase,
            imageMergeRepository
        )
    }

    /**
     * The Application is the last parameter here but the first constructor argument. Dagger does
     * not care about the parameter order, only about the types.
     */
    @Provides
    @Singleton
    fun provideStorePhotoSelectTopUseCase(
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        keImageUseCase: KeImageUseCase,
        storeRepository: StoreRepository,
        application: Application,
        hareImageRepository: HareImageRepository
    ): StorePhotoSelectTopUseCase {
        // The remaining arguments keep their parameter order after the Application.
        return StorePhotoSelectTopUseCaseImpl(
            application,
            loginUseCase,
            storeUseCase,
            appMemoryCachedRepository,
            keImageUseCase,
            storeRepository,
            hareImageRepository
        )
    }

    /**
     * StorePhotoAlbumEditUseCase takes the login and store use cases plus three repositories. It
     * requires no Application.
     */
    @Provides
    @Singleton
    fun provideStorePhotoAlbumEditUseCase(
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        hareImageRepository: HareImageRepository,
        storeRepository: StoreRepository
    ): StorePhotoAlbumEditUseCase {
        // Arguments follow the parameter order unchanged.
        return StorePhotoAlbumEditUseCaseImpl(
            loginUseCase,
            storeUseCase,
            appMemoryCachedRepository,
            hareImageRepository,
            storeRepository
        )
    }


    /**
     * TrimmingUseCase combines the Application with both cache layers, the memory cache and
     * SharedPreferencesRepository, as well as the store and login use cases.
     */
    @Provides
    @Singleton
    fun provideTrimmingUseCase(
        application: Application,
        loginUseCase: LoginUseCase,
        storeRepository: StoreRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        sharedPreferencesRepository: SharedPreferencesRepository,
        storeUseCase: StoreUseCase
    ): TrimmingUseCase {
        // Arguments follow the parameter order unchanged.
        return TrimmingUseCaseImpl(
            application,
            loginUseCase,
            storeRepository,
            appMemoryCachedRepository,
            sharedPreferencesRepository,
            storeUseCase
        )
    }

    /**
     * This method name lacks the provide prefix that the other methods use. The binding still
     * comes from the return type StoreItemListUseCase.
     */
    @Provides
    @Singleton
    fun storeItemListUseCase(
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        systemDataUseCase: SystemDataUseCase
    ): StoreItemListUseCase {
        // Arguments follow the parameter order unchanged.
        return StoreItemListUseCaseImpl(
            loginUseCase,
            storeUseCase,
            systemDataUseCase
        )
    }

    /**
     * MyHistoryPhotoUseCase reads KenriRepository and HareImageRepository directly rather than
     * through PrivilegeUseCase or HareImageUseCase.
     */
    @Provides
    @Singleton
    fun provideMyHistoryPhotoUseCase(
        loginUseCase: LoginUseCase,
        kenriRepository: KenriRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        hareImageRepository: HareImageRepository
    ): MyHistoryPhotoUseCase {
        // Arguments follow the parameter order unchanged.
        return MyHistoryPhotoUseCaseImpl(
            loginUseCase,
            kenriRepository,
            appMemoryCachedRepository,
            hareImageRepository
        )
    }

    /**
     * NengaUseCase takes no LoginUseCase parameter, but its first request still constructs it
     * through HareImageUseCase and ImageMergeUseCase. HomeSliderUseCase depends on this binding.
     */
    @Provides
    @Singleton
    fun provideNengaUseCase(
        application: Application,
        hareImageUseCase: HareImageUseCase,
        imageMergeUseCase: ImageMergeUseCase,
        systemDataUseCase: SystemDataUseCase,
        storeUseCase: StoreUseCase,
        nengaRepository: NengaRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository,
        storeRepository: StoreRepository
    ): NengaUseCase {
        // Arguments follow the parameter order unchanged.
        return NengaUseCaseImpl(
            application,
            hareImageUseCase,
            imageMergeUseCase,
            systemDataUseCase,
            storeUseCase,
            nengaRepository,
            appMemoryCachedRepository,
            storeRepository
        )
    }

    /**
     * NamePrintUseCase is built from the Application, the login, store and system data use cases,
     * StoreRepository and the memory cache.
     */
    @Provides
    @Singleton
    fun provideNamePrintUseCase(
        application: Application,
        loginUseCase: LoginUseCase,
        storeUseCase: StoreUseCase,
        systemDataUseCase: SystemDataUseCase,
        storeRepository: StoreRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): NamePrintUseCase {
        // Arguments follow the parameter order unchanged.
        return NamePrintUseCaseImpl(
            application,
            loginUseCase,
            storeUseCase,
            systemDataUseCase,
            storeRepository,
            appMemoryCachedRepository
        )
    }

    /**
     * CategoryUseCase receives HareImageRepository directly and also through HareImageUseCase,
     * along with the merge and store use cases.
     */
    @Provides
    @Singleton
    fun provideCategoryUseCase(
        application: Application,
        imageMergeUseCase: ImageMergeUseCase,
        storeUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        hareImageRepository: HareImageRepository
    ): CategoryUseCase {
        // Arguments follow the parameter order unchanged.
        return CategoryUseCaseImpl(
            application,
            imageMergeUseCase,
            storeUseCase,
            hareImageUseCase,
            hareImageRepository
        )
    }

    /**
     * StorePurchaseConfirmImagePreviewUseCase takes only the Application, StoreUseCase and the
     * memory cache, so its first request builds just the store chain.
     */
    @Provides
    @Singleton
    fun provideStorePurchaseConfirmImagePreviewUseCase(
        application: Application,
        storeUseCase: StoreUseCase,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): StorePurchaseConfirmImagePreviewUseCase {
        // Arguments follow the parameter order unchanged.
        return StorePurchaseConfirmImagePreviewUseCaseImpl(
            application,
            storeUseCase,
            appMemoryCachedRepository
        )
    }

    /**
     * NoticeModalUseCase depends only on SharedPreferencesRepository and triggers no other use
     * case when first built.
     */
    @Provides
    @Singleton
    fun provideNoticeModalUseCase(
        sharedPreferencesRepository: SharedPreferencesRepository
    ): NoticeModalUseCase {
        // The implementation is handed only the preferences repository.
        return NoticeModalUseCaseImpl(
            sharedPreferencesRepository
        )
    }

    /**
     * InvitationUseCase takes no use cases, only the Application and two repositories.
     * LoginUseCase and HareImageUseCase depend on it, so it is constructed before either of them.
     */
    @Provides
    @Singleton
    fun provideInvitationUseCase(
        application: Application,
        invitationRepository: InvitationRepository,
        sPrefRep: SharedPreferencesRepository
    ): InvitationUseCase {
        // Arguments follow the parameter order unchanged.
        return InvitationUseCaseImpl(
            application,
            invitationRepository,
            sPrefRep
        )
    }

    /**
     * VersionUseCase needs only the Application and its repository. BasePresenterUseCase takes it.
     */
    @Provides
    @Singleton
    fun provideVersionUseCase(
        application: Application,
        versionRepository: VersionRepository
    ): VersionUseCase {
        // Arguments follow the parameter order unchanged.
        return VersionUseCaseImpl(
            application,
            versionRepository
        )
    }

    /**
     * Among use cases, KeImageUseCase depends only on SystemDataUseCase. StoreUseCase,
     * LoginUseCase, StorePurchaseConfirmUseCase, StorePhotoSelectTopUseCase and PhotoSelectUseCase
     * take it, so it is built before all of them.
     */
    @Provides
    @Singleton
    fun providesKeImageUseCase(
        systemDataUseCase: SystemDataUseCase,
        keImageRepository: KeImageRepository,
        appMemoryCachedRepository: AppMemoryCachedRepository
    ): KeImageUseCase {
        // Arguments follow the parameter order unchanged.
        return KeImageUseCaseImpl(
            systemDataUseCase,
            keImageRepository,
            appMemoryCachedRepository
        )
    }

    /**
     * RegisterCartModelUseCase uses StoreUseCase plus the two image repositories directly, not
     * their use-case wrappers.
     */
    @Provides
    @Singleton
    fun provideRegisterCartModelUseCase(
        storeUseCase: StoreUseCase,
        hareImageRepository: HareImageRepository,
        keImageRepository: KeImageRepository
    ): RegisterCartModelUseCase {
        // Arguments follow the parameter order unchanged.
        return RegisterCartModelUseCaseImpl(storeUseCase, hareImageRepository, keImageRepository)
    }

    /**
     * The parameter memoryCachedRepository is the same AppMemoryCachedRepository binding that
     * other providers take under a different name.
     */
    @Provides
    @Singleton
    fun providePhotoSelectUseCase(
        storeUseCase: StoreUseCase,
        hareImageUseCase: HareImageUseCase,
        keImageUseCase: KeImageUseCase,
        memoryCachedRepository: AppMemoryCachedRepository
    ): PhotoSelectUseCase {
        // Arguments follow the parameter order unchanged.
        return PhotoSelectUseCaseImpl(
            storeUseCase,
            hareImageUseCase,
            keImageUseCase,
            memoryCachedRepository
        )
    }

    /**
     * The binding is keyed by the return type JapaneseCalenderUseCase, whatever spelling the
     * method name uses, and it depends only on SystemDataUseCase.
     */
    @Provides
    @Singleton
    fun provideJapaneseCalendarUseCase(
        systemDataUseCase: SystemDataUseCase
    ): JapaneseCalenderUseCase {
        // The implementation is handed only the system data use case.
        return JapaneseCalenderUseCaseImpl(systemDataUseCase)
    }

    /**
     * HomeSliderUseCase depends only on NengaUseCase. Its first request therefore builds the whole
     * Nenga chain, including the HareImage, ImageMerge, Store and Login use cases.
     */
    @Provides
    @Singleton
    fun provideHomeSliderUseCase(
        nengaUseCase: NengaUseCase
    ): HomeSliderUseCase {
        // The same NengaUseCase singleton is shared with any other consumer.
        return HomeSliderUseCaseImpl(nengaUseCase)
    }

    /**
     * This provider appears before provideWallpaperDownloadUseCase, but method order in a module
     * does not matter. Dagger builds WallpaperDownloadUseCase first because this binding depends
     * on it.
     */
    @Provides
    @Singleton
    fun provideItemDetailUseCase(
        storeUseCase: StoreUseCase,
        wallpaperDownloadUseCase: WallpaperDownloadUseCase
    ): StoreItemDetailUseCase {
        // Store use case first, then the wallpaper use case.
        return StoreItemDetailUseCaseImpl(storeUseCase, wallpaperDownloadUseCase)
    }

    /**
     * WallpaperDownloadUseCase depends on OrderHistoryList, HareImage, Store and ImageMerge use
     * cases. Its first request therefore constructs a large part of the graph.
     * StoreItemDetailUseCase and StorePhotoSelectMultiUseCase both depend on it.
     */
    @Provides
    @Singleton
    fun provideWallpaperDownloadUseCase(
        application: Application,
        hareImageUseCase: HareImageUseCase,
        orderHistoryListUseCase: OrderHistoryListUseCase,
        storeUseCase: StoreUseCase,
        wallpaperRepository: WallpaperRepository,
        imageMergeUseCase: ImageMergeUseCase
    ): WallpaperDownloadUseCase {
        // Arguments follow the parameter order unchanged.
        return WallpaperDownloadUseCaseImpl(
            application,
            hareImageUseCase,
            orderHistoryListUseCase,
            storeUseCase,
            wallpaperRepository,
            imageMergeUseCase
        )
    }
    /**
     * StorePhotoSelectMultiUseCase takes the same two dependencies as StoreItemDetailUseCase and
     * receives the same WallpaperDownloadUseCase singleton.
     */
    @Provides
    @Singleton
    fun provideStorePhotoSelectMultiUseCase(
        storeUseCase: StoreUseCase,
        wallpaperDownloadUseCase: WallpaperDownloadUseCase
    ): StorePhotoSelectMultiUseCase {
        // Arguments follow the parameter order unchanged.
        return StorePhotoSelectMultiUseCaseImpl(
            storeUseCase,
            wallpaperDownloadUseCase
        )
    }

    /**
     * This binds FavoriteListUseCase, the return type, from its repository and
     * SharedPreferencesRepository. No other use case is involved.
     */
    @Provides
    @Singleton
    fun provideFavoriteUseCase(
        favoriteListRepository: FavoriteListRepository,
        sharedPreferencesRepository: SharedPreferencesRepository
    ): FavoriteListUseCase {
        // Arguments follow the parameter order unchanged.
        return FavoriteListUseCaseImpl(
            favoriteListRepository,
            sharedPreferencesRepository
        )
    }

    /**
     * AnnounceUseCase combines its repository with SharedPreferencesRepository and depends on no
     * other use case.
     */
    @Provides
    @Singleton
    fun provideAnnounceUseCase(
        announceRepository: AnnounceRepository,
        sharedPreferencesRepository: SharedPreferencesRepository
    ): AnnounceUseCase {
        // Arguments follow the parameter order unchanged.
        return AnnounceUseCaseImpl(
            announceRepository,
            sharedPreferencesRepository
        )
    }

    /**
     * DigitalNengaImageDownloadUseCase depends only on ImageMergeUseCase, yet its first request
     * still constructs the login and store chains through that use case.
     */
    @Provides
    @Singleton
    fun provideDigitalNengaImageDownloadUseCase(
        imageMergeUseCase: ImageMergeUseCase
    ): DigitalNengaImageDownloadUseCase {
        // The implementation is handed only the shared image-merge use case.
        return DigitalNengaImageDownloadUseCaseImpl(imageMergeUseCase)
    }

}
