/*
 * Adapts HomeModule's presenter method to Dagger's Factory interface for HomeContract.Presenter.
 * The constructor, or the static create that forwards to it, captures the module and seventeen
 * Providers. get() resolves every Provider and passes the results to the static
 * provideMainPresenter, which calls the module and rejects a null result. The static method can
 * also be called directly by code that already holds the instances. All fields are final, so one
 * factory keeps the same module and Providers across repeated get() calls.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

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
import jp.co.telderel.pocketalice.family.presentation.home.HomeContract;
import jp.co.telderel.pocketalice.family.presentation.home.view.dialog.display_order.DialogDisplayOrderManager;

/**
 * Builds the home presenter from HomeModule plus seventeen dependencies. Each dependency is held as
 * a Provider, so it is resolved only when get() runs, not at construction.
 */
public final class HomeModule_ProvideMainPresenterFactory implements Factory<HomeContract.Presenter> {
  /**
   * The module whose provideMainPresenter does the actual building; this factory only gathers
   * arguments for it and checks what comes back.
   */
  private final HomeModule module;

  /**
   * Its type is what HomeModule_ProvideMainActivityFactory produces, so that factory can fill this
   * slot; the view is the first value handed to the module.
   */
  private final Provider<HomeContract.View> homeViewProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<MaintenanceUseCase> maintenanceUseCaseProvider;

  private final Provider<BonusGameUseCase> bonusGameUseCaseProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  private final Provider<NoticeModalUseCase> noticeModalUseCaseProvider;

  private final Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<HomeSliderUseCase> homeSliderUseCaseProvider;

  /**
   * Supplies the SharedPreferencesRepository, which reaches the module as the twelfth value after
   * the module argument, between the home slider use case and the announce use case.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<AnnounceUseCase> announceUseCaseProvider;

  private final Provider<PrivilegeUseCase> privilegeUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  /**
   * Only stores references: no Provider is called and nothing is validated here, so a problem with
   * any Provider first shows up when get() runs.
   */
  public HomeModule_ProvideMainPresenterFactory(HomeModule module,
      Provider<HomeContract.View> homeViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<BonusGameUseCase> bonusGameUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<NoticeModalUseCase> noticeModalUseCaseProvider,
      Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<HomeSliderUseCase> homeSliderUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<AnnounceUseCase> announceUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    this.module = module;
    this.homeViewProvider = homeViewProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.maintenanceUseCaseProvider = maintenanceUseCaseProvider;
    this.bonusGameUseCaseProvider = bonusGameUseCaseProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.noticeModalUseCaseProvider = noticeModalUseCaseProvider;
    this.dialogDisplayOrderManagerProvider = dialogDisplayOrderManagerProvider;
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
   * Every call pulls all seventeen providers afresh and calls the module again. Whether the
   * presenter or any dependency is shared depends on those providers, not on this class.
   */
  @Override
  public HomeContract.Presenter get() {
    // Java evaluates these arguments left to right, so the Providers are queried in field order,
    // view first and photo history last; if one throws, the later ones are never queried and the
    // module is not called at all.
    return provideMainPresenter(module, homeViewProvider.get(), loginUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get(), maintenanceUseCaseProvider.get(), bonusGameUseCaseProvider.get(), nengaUseCaseProvider.get(), noticeModalUseCaseProvider.get(), dialogDisplayOrderManagerProvider.get(), invitationUseCaseProvider.get(), homeSliderUseCaseProvider.get(), sPrefRepProvider.get(), announceUseCaseProvider.get(), privilegeUseCaseProvider.get(), couponUseCaseProvider.get(), smilePointUseCaseProvider.get(), photoHistoryUseCaseProvider.get());
  }

  /**
   * Takes the same eighteen arguments in the same order as the constructor.
   */
  public static HomeModule_ProvideMainPresenterFactory create(HomeModule module,
      Provider<HomeContract.View> homeViewProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<MaintenanceUseCase> maintenanceUseCaseProvider,
      Provider<BonusGameUseCase> bonusGameUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<NoticeModalUseCase> noticeModalUseCaseProvider,
      Provider<DialogDisplayOrderManager> dialogDisplayOrderManagerProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<HomeSliderUseCase> homeSliderUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<AnnounceUseCase> announceUseCaseProvider,
      Provider<PrivilegeUseCase> privilegeUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider) {
    // Forwards each argument unchanged to the constructor, so a factory built through create
    // behaves exactly like one built with new.
    return new HomeModule_ProvideMainPresenterFactory(module, homeViewProvider, loginUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider, maintenanceUseCaseProvider, bonusGameUseCaseProvider, nengaUseCaseProvider, noticeModalUseCaseProvider, dialogDisplayOrderManagerProvider, invitationUseCaseProvider, homeSliderUseCaseProvider, sPrefRepProvider, announceUseCaseProvider, privilegeUseCaseProvider, couponUseCaseProvider, smilePointUseCaseProvider, photoHistoryUseCaseProvider);
  }

  /**
   * Lets a caller that already holds all seventeen instances build a presenter without going
   * through Providers; get() is simply this method fed by its Providers, so any change to the
   * argument list must be made in get(), here and in the module together.
   */
  public static HomeContract.Presenter provideMainPresenter(HomeModule instance,
      HomeContract.View view, LoginUseCase luc, HareImageUseCase hiuc, BasePresenterUseCase bpuc,
      MaintenanceUseCase muc, BonusGameUseCase bguc, NengaUseCase nuc, NoticeModalUseCase nmuc,
      DialogDisplayOrderManager manager, InvitationUseCase iuc, HomeSliderUseCase hsuc,
      SharedPreferencesRepository repository, AnnounceUseCase auc, PrivilegeUseCase puc,
      CouponUseCase cuc, SmilePointUseCase spuc, PhotoHistoryUseCase phuc) {
    // Arguments pass straight through in the order received. A null result throws a
    // NullPointerException with the message shown, so callers of get() and of this method never
    // receive null.
    return Preconditions.checkNotNull(instance.provideMainPresenter(view, luc, hiuc, bpuc, muc, bguc, nuc, nmuc, manager, iuc, hsuc, repository, auc, puc, cuc, spuc, phuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
