/*
 * Turns seventeen dependencies into a HomePresenter: the home view, fourteen use cases, a dialog
 * display order manager and a preferences repository. The fields, the constructor, create, get()
 * and newInstance all list them in one shared order, which is the order the presenter constructor
 * declares. get() is the provider-driven path and resolves every dependency on each call.
 * newInstance is the direct path for callers that already hold the resolved objects. No state is
 * kept beyond the seventeen final provider references.
 */
package jp.co.telderel.pocketalice.family.presentation.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.AnnounceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HomeSliderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MaintenanceUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NoticeModalUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager;

/**
 * Builds the home presenter from seventeen providers. Only references are stored, so constructing
 * the factory resolves nothing. A null provider fails with NullPointerException only once get()
 * reaches it.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  /**
   * The view is first in both field and parameter order, matching the presenter constructor's
   * first parameter.
   */
  private final Provider<HomeContract.View> homeViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * Both HareImageUseCase and BasePresenterUseCase also feed HareImagePresenter_Factory and
   * ImageDownloadPresenter_Factory. Whether the presenters end up sharing an instance depends on
   * the providers passed in, not on these factories.
   */
  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<MaintenanceUseCase> maintenanceUseCaseProvider;

  private final Provider<BonusGameUseCase> bonusGameUseCaseProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  private final Provider<NoticeModalUseCase> noticeModalUseCaseProvider;

  /**
   * Has the same type as the manager that HomeActivity_MembersInjector writes into the activity.
   * Whether the presenter and the activity receive the same object depends on how the two
   * providers are set up; nothing here links them.
   */
  private final Provider<DialogDisplayOrderManager> displayOrderManagerProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<HomeSliderUseCase> homeSliderUseCaseProvider;

  /**
   * Passed twelfth, between the home slider and announce use cases; it is the only repository
   * among the seventeen dependencies.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<AnnounceUseCase> announceUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  /**
   * Every field is final and assigned exactly once here, so a factory's providers never change
   * after construction.
   */
  public HomePresenter_Factory(
      Provider<HomeContract.View> homeViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<BonusGameUseCase> bonusGameUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<NoticeModalUseCase> noticeModalUseCaseProvider,
      Provider<DialogDisplayOrderManager> displayOrderManagerProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<HomeSliderUseCase> homeSliderUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<AnnounceUseCase> announceUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    this.homeViewProvider = homeViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.maintenanceUseCaseProvider = maintenanceUseCaseProvider;
    this.bonusGameUseCaseProvider = bonusGameUseCaseProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.noticeModalUseCaseProvider = noticeModalUseCaseProvider;
    this.displayOrderManagerProvider = displayOrderManagerProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.homeSliderUseCaseProvider = homeSliderUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
    this.announceUseCaseProvider = announceUseCaseProvider;
    this.privilegeUseCaseProvider = privilegeUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
  }

  /**
   * The constructor runs only after all seventeen argument expressions have been evaluated, so a
   * caller gets either a complete presenter or an exception. For example, if the ninth provider
   * throws, the first eight get() calls have already run, possibly creating objects that are then
   * dropped, and the last eight are never asked.
   */
  @Override
  public HomePresenter get() {
    // Every call asks all seventeen providers again, left to right. A provider that throws stops
    // the ones after it from being asked. The argument order must follow the presenter constructor
    // exactly.
    return new HomePresenter(
        homeViewProvider.get(), 
        loginUseCaseProvider.get(), 
        hareImageUseCaseProvider.get(), 
        basePresenterUseCaseProvider.get(), 
        maintenanceUseCaseProvider.get(), 
        bonusGameUseCaseProvider.get(), 
        nengaUseCaseProvider.get(), 
        noticeModalUseCaseProvider.get(), 
        displayOrderManagerProvider.get(), 
        invitationUseCaseProvider.get(), 
        homeSliderUseCaseProvider.get(), 
        sPrefRepProvider.get(), 
        announceUseCaseProvider.get(), 
        privilegeUseCaseProvider.get(), 
        couponUseCaseProvider.get(), 
        smilePointUseCaseProvider.get(), 
        photoHistoryUseCaseProvider.get());
  }

  /**
   * Takes the same seventeen-provider list as the constructor. Adding a dependency means changing
   * the fields, both constructors here, get() and newInstance together.
   */
  public static HomePresenter_Factory create(
      Provider<HomeContract.View> homeViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<BonusGameUseCase> bonusGameUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<NoticeModalUseCase> noticeModalUseCaseProvider,
      Provider<DialogDisplayOrderManager> displayOrderManagerProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<HomeSliderUseCase> homeSliderUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<AnnounceUseCase> announceUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    // No validation or wrapping happens here; the new factory holds exactly the providers given,
    // in the same positions.
    return new HomePresenter_Factory(
        homeViewProvider, 
        loginUseCaseProvider, 
        hareImageUseCaseProvider, 
        basePresenterUseCaseProvider, 
        maintenanceUseCaseProvider, 
        bonusGameUseCaseProvider, 
        nengaUseCaseProvider, 
        noticeModalUseCaseProvider, 
        displayOrderManagerProvider, 
        invitationUseCaseProvider, 
        homeSliderUseCaseProvider, 
        sPrefRepProvider, 
        announceUseCaseProvider, 
        privilegeUseCaseProvider, 
        couponUseCaseProvider, 
        smilePointUseCaseProvider, 
        photoHistoryUseCaseProvider);
  }

  /** Proxies {@link HomePresenter#HomePresenter(HomeContract.View, LoginUseCase, HareImageUseCase, BasePresenterUseCase, MaintenanceUseCase, BonusGameUseCase, NengaUseCase, NoticeModalUseCase, DialogDisplayOrderManager, InvitationUseCase, HomeSliderUseCase, SharedPreferencesRepository, AnnounceUseCase, PrivilegeUseCase, CouponUseCase, SmilePointUseCase, PhotoHistoryUseCase)}. */
  public static HomePresenter newInstance(
      HomeContract.View homeView, 
      LoginUseCase loginUseCase, 
      HareImageUseCase hareImageUseCase, 
      BasePresenterUseCase basePresenterUseCase, 
      MaintenanceUseCase maintenanceUseCase, 
      BonusGameUseCase bonusGameUseCase, 
      NengaUseCase nengaUseCase, 
      NoticeModalUseCase noticeModalUseCase, 
      DialogDisplayOrderManager displayOrderManager, 
      InvitationUseCase invitationUseCase, 
      HomeSliderUseCase homeSliderUseCase, 
      SharedPreferencesRepository sPrefRep, 
      AnnounceUseCase announceUseCase, 
      PrivilegeUseCase privilegeUseCase, 
      CouponUseCase couponUseCase, 
      SmilePointUseCase smilePointUseCase, 
      PhotoHistoryUseCase photoHistoryUseCase) {
    // Builds the presenter from resolved objects, so no provider is consulted and no factory
    // instance is needed. The argument order matches get() one for one, so both paths produce
    // presenters wired the same way.
    return new HomePresenter(
        homeView, 
        loginUseCase, 
        hareImageUseCase, 
        basePresenterUseCase, 
        maintenanceUseCase, 
        bonusGameUseCase, 
        nengaUseCase, 
        noticeModalUseCase, 
        displayOrderManager, 
        invitationUseCase, 
        homeSliderUseCase, 
        sPrefRep, 
        announceUseCase, 
        privilegeUseCase, 
        couponUseCase, 
        smilePointUseCase, 
        photoHistoryUseCase);
  }
}
