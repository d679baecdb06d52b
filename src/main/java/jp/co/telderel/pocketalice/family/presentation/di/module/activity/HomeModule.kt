/*
 * Assembles the home screen's Dagger graph around the HomeActivity passed to the constructor,
 * which is bound as HomeContract.View. The presenter provider pulls that view, a
 * SharedPreferencesRepository, a DialogDisplayOrderManager and fourteen use cases from the graph,
 * and hands them to HomePresenter. The DialogDisplayOrderManager comes from
 * provideDialogDisplayOrderManager in this same module. All three bindings are activity-scoped, so
 * inside one component each is created at most once and shared by everything that injects it.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ActivityScope
import jp.co.telderel.pocketalice.family.presentation.home.HomeActivity
import jp.co.telderel.pocketalice.family.presentation.home.HomeContract
import jp.co.telderel.pocketalice.family.presentation.home.HomePresenter
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager

@Module
class HomeModule(private val activity: HomeActivity) {

    @Provides
    @ActivityScope
    fun provideMainActivity(): HomeContract.View {
        return activity
    }

    @Provides
    @ActivityScope
    fun provideMainPresenter(
            homeView: HomeContract.View,
            loginUseCase: LoginUseCase,
            hareImageUseCase: HareImageUseCase,
            basePresenterUseCase: BasePresenterUseCase,
            maintenanceUseCase: MaintenanceUseCase,
            bonusGameUseCase: BonusGameUseCase,
            nengaUseCase: NengaUseCase,
            noticeModalUseCase: NoticeModalUseCase,
            dialogDisplayOrderManager : DialogDisplayOrderManager,
            invitationUseCase: InvitationUseCase,
            homeSliderUseCase: HomeSliderUseCase,
            sPrefRep: SharedPreferencesRepository,
            announceUseCase: AnnounceUseCase,
            privilegeUseCase: PrivilegeUseCase,
            couponUseCase: CouponUseCase,
            smilePointUseCase: SmilePointUseCase,
            photoHistoryUseCase: PhotoHistoryUseCase)
            : HomeContract.Presenter {
        // Seventeen arguments are passed positionally; keep their order in step with the
        // HomePresenter constructor when adding or removing a dependency.
        return HomePresenter(
                homeView,
                loginUseCase,
                hareImageUseCase,
                basePresenterUseCase,
                maintenanceUseCase,
                bonusGameUseCase,
                nengaUseCase,
                noticeModalUseCase,
                dialogDisplayOrderManager,
                invitationUseCase,
                homeSliderUseCase,
                sPrefRep,
                announceUseCase,
                privilegeUseCase,
                couponUseCase,
                smilePointUseCase,
                photoHistoryUseCase)
    }

    @Provides
    @ActivityScope
    fun provideDialogDisplayOrderManager() : DialogDisplayOrderManager{
        return DialogDisplayOrderManager()
    }
}
