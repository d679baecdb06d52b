/*
 * Declares the root Dagger graph. It is one application-wide component built from the repository,
 * use-case and mapper modules plus the bound Application, and it can inject the app object. Each
 * plus operator takes a module of the type listed below and returns a new child component. Every
 * child sees the root's bindings, including objects kept once per root instance by the Singleton
 * scope. Callers must first build the root through its Builder, supplying the Application, and
 * then derive every child from that same root instance so that shared objects really are shared.
 */
package jp.co.telderel.pocketalice.family.presentation.di.component

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.AlbumComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.DataDownloadComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditMemorialComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.EditSenderComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.FavoriteComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.GetPhotoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HareImageComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.HomeComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.LoginComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryConfirmComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.OrderHistoryListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoHistoryComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PhotoInfoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PostcardAddOrderComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.PushNotificationComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.RegisterMemberWebViewActivityComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.ShopPrivilegeDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileExchangeMenuComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileGiftWebViewComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileHistoryComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileLotteryWebViewComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmilePhotoDownloadComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SmileSelectPhotoComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SpecialViewerWebViewComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.SplashComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumEditComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreAlbumSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreCategoryListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreConfirmMyPhotoHistoryComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputNameComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreInputPatternComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemDetailComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreItemListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePlateComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintAddressComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintPreviewComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreNamePrintSelectFontComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreOrderHistListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoMultiSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSelectTopComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePhotoSortComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePostCardListComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StorePurchaseConfirmComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreSelectNumberComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.StoreTopComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.TrimmingComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.activity.WebViewActivityComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewClientComponent
import jp.co.telderel.pocketalice.family.presentation.di.component.view.PocketALiceWebViewComponent
import jp.co.telderel.pocketalice.family.presentation.di.module.MapperModule
import jp.co.telderel.pocketalice.family.presentation.di.module.RepositoryModule
import jp.co.telderel.pocketalice.family.presentation.di.module.UseCaseModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.AlbumModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.DataDownloadModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditMemorialModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.EditSenderModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.FavoriteListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.GetPhotoModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HareImageModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.HomeModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.LoginModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryConfirmModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.OrderHistoryListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PhotoInfoModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PostcardAddOrderModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.PushNotificationModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.RegisterMemberWebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.ShopPrivilegeDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeMenuModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileExchangeModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileGiftWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileLotteryWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmilePhotoDownloadModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SmileSelectPhotoModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SpecialViewerWebViewModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.SplashModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumEditModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreAlbumSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreCategoryListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreConfirmMyPhotoHistoryModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputNameModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreInputPatternModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemDetailModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreItemListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePlateModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintAddressModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintPreviewModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreNamePrintSelectFontModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreOrderHistListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoMultiSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSelectTopModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePhotoSortModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePostCardListModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StorePurchaseConfirmModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreSelectNumberModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.StoreTopModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.TrimmingModule
import jp.co.telderel.pocketalice.family.presentation.di.module.activity.WebViewActivityModule
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewClientModule
import jp.co.telderel.pocketalice.family.presentation.di.module.view.PocketAliceWebViewModule
import jp.co.telderel.pocketalice.family.presentation.stab.StabComponent
import jp.co.telderel.pocketalice.family.presentation.stab.StabModule

/**
 * Only these three modules are installed at the root. The Builder has no setter for them, so
 * Dagger must be able to create each one itself, with no constructor arguments, or code generation
 * fails. Their bindings are visible to every child returned by the plus operators. Providing the
 * same type again in a child module is therefore reported by Dagger as a duplicate binding.
 */
@Component(
    modules = [
        RepositoryModule::class,
        UseCaseModule::class,
        MapperModule::class
])
/**
 * Objects bound with the Singleton scope in the root modules are created at most once per
 * AppComponent instance, not once per process, so building a second AppComponent yields a second
 * set. Child components cannot reuse this scope, because Dagger rejects a subcomponent that shares
 * a scope with an ancestor. The inject method fills the injectable members of the given
 * PocketAliceApp from this root graph.
 */
@Singleton
interface AppComponent {
    // Application
    fun inject(app: PocketAliceApp)

    // Activity
    operator fun plus(module: AlbumModule): AlbumComponent
    /**
     * Every overload here shares the name plus, so Kotlin picks the method from the static type of
     * the module argument. Each module type appears once, and adding a second overload for a
     * module type already used does not compile. These are subcomponent factory methods, so each
     * call builds a new child with its own scoped instances. Calling plus twice with the same
     * module gives two independent graphs that share only the root's bindings.
     */
    operator fun plus(module: GetPhotoModule): GetPhotoComponent
    operator fun plus(module: TrimmingModule): TrimmingComponent
    /**
     * The module object passed in is the one the child uses. Whatever values the caller stores in
     * it are what that child's provider methods see.
     */
    operator fun plus(module: DataDownloadModule): DataDownloadComponent
    operator fun plus(module: WebViewActivityModule): WebViewActivityComponent
    operator fun plus(module: RegisterMemberWebViewActivityModule): RegisterMemberWebViewActivityComponent
    /**
     * With the operator form, a caller can write appComponent + module instead of
     * appComponent.plus(module). Both resolve to the same generated method.
     */
    operator fun plus(module: SplashModule): SplashComponent
    operator fun plus(module: LoginModule): LoginComponent
    operator fun plus(module: HomeModule): HomeComponent
    operator fun plus(module: HareImageModule): HareImageComponent
    /**
     * The root places no order on child creation. Any of these factories may be called at any time
     * after build, on the same root.
     */
    operator fun plus(module: SmileHistoryModule): SmileHistoryComponent
    operator fun plus(module: PhotoHistoryModule): PhotoHistoryComponent
    operator fun plus(module: SpecialViewerWebViewModule): SpecialViewerWebViewComponent
    operator fun plus(module: PostcardAddOrderModule): PostcardAddOrderComponent
    /**
     * The root does not cache a child returned here. The caller must hold the reference for as
     * long as the child's scoped objects should live, and dropping it lets them be collected.
     */
    operator fun plus(module: StoreTopModule): StoreTopComponent
    operator fun plus(module: StoreCategoryListModule): StoreCategoryListComponent
    operator fun plus(module: StoreItemListModule): StoreItemListComponent
    operator fun plus(module: StoreItemDetailModule): StoreItemDetailComponent
    operator fun plus(module: StorePostCardListModule): StorePostCardListComponent
    operator fun plus(module: StorePhotoSelectTopModule): StorePhotoSelectTopComponent
    operator fun plus(module: StorePhotoSelectModule): StorePhotoSelectComponent
    operator fun plus(module: StorePhotoSortModule): StorePhotoSortComponent
    operator fun plus(module: StorePhotoMultiSelectModule): StorePhotoMultiSelectComponent
    operator fun plus(module: StoreSelectNumberModule): StoreSelectNumberComponent
    operator fun plus(module: StoreInputNameModule): StoreInputNameComponent
    operator fun plus(module: StoreInputPatternModule): StoreInputPatternComponent
    operator fun plus(module: StoreNamePlateModule): StoreNamePlateComponent
    operator fun plus(module: StoreNamePrintSelectFontModule): StoreNamePrintSelectFontComponent
    operator fun plus(module: StoreNamePrintPreviewModule): StoreNamePrintPreviewComponent
    /**
     * Children are independent of one another. Bindings from a module passed to one plus call are
     * not visible to a child obtained from a different call.
     */
    operator fun plus(module: StorePurchaseConfirmModule): StorePurchaseConfirmComponent
    operator fun plus(module: StoreNamePrintAddressModule): StoreNamePrintAddressComponent
    operator fun plus(module: StoreAlbumEditModule): StoreAlbumEditComponent
    operator fun plus(module: StoreConfirmMyPhotoHistoryModule): StoreConfirmMyPhotoHistoryComponent
    operator fun plus(module: StoreAlbumSelectModule): StoreAlbumSelectComponent
    operator fun plus(module: StoreOrderHistListModule): StoreOrderHistListComponent
    operator fun plus(module: ShopPrivilegeDetailModule): ShopPrivilegeDetailComponent
    operator fun plus(module: OrderHistoryListModule): OrderHistoryListComponent
    operator fun plus(module: OrderHistoryConfirmModule): OrderHistoryConfirmComponent
    operator fun plus(module: OrderHistoryDetailModule): OrderHistoryDetailComponent
    operator fun plus(module: SmilePhotoDownloadModule): SmilePhotoDownloadComponent
    operator fun plus(module: SmileExchangeModule): SmileExchangeComponent
    operator fun plus(module: SmileExchangeMenuModule): SmileExchangeMenuComponent
    operator fun plus(module: SmileLotteryWebViewModule): SmileLotteryWebViewComponent
    operator fun plus(module: SmileGiftWebViewModule): SmileGiftWebViewComponent
    operator fun plus(module: EditMemorialModule): EditMemorialComponent
    operator fun plus(module: PhotoInfoModule): PhotoInfoComponent
    operator fun plus(module: EditSenderModule): EditSenderComponent
    operator fun plus(module: SmileSelectPhotoModule): SmileSelectPhotoComponent
    /**
     * The module and component names differ here, FavoriteListModule against FavoriteComponent.
     * Only the parameter type selects this overload, so callers must pass a FavoriteListModule.
     */
    operator fun plus(module: FavoriteListModule): FavoriteComponent
    /**
     * For any child listed here, every dependency must be met by its own module or by the root
     * bindings. Otherwise Dagger reports a missing binding at compile time.
     */
    operator fun plus(module: PushNotificationModule): PushNotificationComponent

    // View
    operator fun plus(module: PocketAliceWebViewClientModule): PocketALiceWebViewClientComponent
    /**
     * Both view-level factories return types spelled PocketALice, while their modules are spelled
     * PocketAlice, so imports must match each spelling exactly. The StabModule overload below
     * follows the same factory rule and returns a StabComponent child.
     */
    operator fun plus(module: PocketAliceWebViewModule): PocketALiceWebViewComponent

    // Stab
    operator fun plus(module: StabModule): StabComponent

    // Builder
    @Component.Builder
    interface Builder {
        /**
         * BindsInstance puts the given Application into the graph itself. Any binding in the root
         * or in a child can then request Application without a provider method. This call must
         * come before build, because the instance is required.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Each call to build returns a new root. Dagger's generated builder checks that
         * application was set and throws IllegalStateException otherwise. Keep the single returned
         * instance for the app's lifetime, since Singleton objects live only as long as it does.
         */
        fun build(): AppComponent
    }
}
