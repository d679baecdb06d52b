/*
 * Assembles the StorePurchaseConfirmContract.Presenter from a view, fourteen use cases and a
 * SharedPreferencesRepository, all handed to
 * StorePurchaseConfirmModule.provideStorePurchaseConfirmPresenter. The factory is built once with
 * the module and sixteen providers and keeps no other state. Each get() resolves all sixteen
 * providers at that moment, in field order, and passes them by position to the module. A null
 * presenter results in a NullPointerException. The argument lists of the constructor, create, get
 * and the static method line up position by position, so adding or reordering a dependency means
 * changing all four together.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.EditSenderUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.NengaUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreEditUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StorePurchaseConfirmContract;

public final class StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory implements Factory<StorePurchaseConfirmContract.Presenter> {
  /**
   * Receiver of the provide call; its method decides how the sixteen resolved values become one
   * presenter.
   */
  private final StorePurchaseConfirmModule module;

  /**
   * Supplies the view, which is the first value resolved on each get() and the first argument the
   * module receives.
   */
  private final Provider<StorePurchaseConfirmContract.View> storePurchaseConfirmViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreEditUseCase> storeEditUseCaseProvider;

  private final Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider;

  private final Provider<CouponUseCase> couponUseCaseProvider;

  private final Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<EditSenderUseCase> editSenderUseCaseProvider;

  private final Provider<NengaUseCase> nengaUseCaseProvider;

  /**
   * The only dependency here that is a repository rather than a use case; it reaches the module as
   * the repository argument.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  /**
   * Only assigns the module and the sixteen providers; none are invoked or null-checked, so errors
   * in the bindings appear only when get() runs.
   */
  public StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory(StorePurchaseConfirmModule module, Provider<StorePurchaseConfirmContract.View> storePurchaseConfirmViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<KeImageUseCase> keImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<StoreEditUseCase> storeEditUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<EditSenderUseCase> editSenderUseCaseProvider, Provider<NengaUseCase> nengaUseCaseProvider, Provider<SharedPreferencesRepository> sPrefRepProvider, Provider<InvitationUseCase> invitationUseCaseProvider) {
    this.module = module;
    this.storePurchaseConfirmViewProvider = storePurchaseConfirmViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.storeEditUseCaseProvider = storeEditUseCaseProvider;
    this.storePurchaseConfirmUseCaseProvider = storePurchaseConfirmUseCaseProvider;
    this.couponUseCaseProvider = couponUseCaseProvider;
    this.myHistoryPhotoUseCaseProvider = myHistoryPhotoUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.editSenderUseCaseProvider = editSenderUseCaseProvider;
    this.nengaUseCaseProvider = nengaUseCaseProvider;
    this.sPrefRepProvider = sPrefRepProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
  }

  /**
   * Builds a new set of arguments on every call and does not remember earlier results.
   */
  @Override
  public StorePurchaseConfirmContract.Presenter get() {
    // All sixteen providers are called on every get(), in this order; if, for example, the fifth
    // provider (keImageUseCaseProvider) throws, the remaining eleven are skipped and no presenter
    // is built.
    return provideStorePurchaseConfirmPresenter(module, storePurchaseConfirmViewProvider.get(), storeUseCaseProvider.get(), loginUseCaseProvider.get(), hareImageUseCaseProvider.get(), keImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), systemDataUseCaseProvider.get(), storeEditUseCaseProvider.get(), storePurchaseConfirmUseCaseProvider.get(), couponUseCaseProvider.get(), myHistoryPhotoUseCaseProvider.get(), basePresenterUseCaseProvider.get(), editSenderUseCaseProvider.get(), nengaUseCaseProvider.get(), sPrefRepProvider.get(), invitationUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same sixteen providers in the same order as
   * the fields.
   */
  public static StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory create(StorePurchaseConfirmModule module, Provider<StorePurchaseConfirmContract.View> storePurchaseConfirmViewProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<KeImageUseCase> keImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<StoreEditUseCase> storeEditUseCaseProvider, Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider, Provider<CouponUseCase> couponUseCaseProvider, Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider, Provider<EditSenderUseCase> editSenderUseCaseProvider, Provider<NengaUseCase> nengaUseCaseProvider, Provider<SharedPreferencesRepository> sPrefRepProvider, Provider<InvitationUseCase> invitationUseCaseProvider) {
    return new StorePurchaseConfirmModule_ProvideStorePurchaseConfirmPresenterFactory(module, storePurchaseConfirmViewProvider, storeUseCaseProvider, loginUseCaseProvider, hareImageUseCaseProvider, keImageUseCaseProvider, imageMergeUseCaseProvider, systemDataUseCaseProvider, storeEditUseCaseProvider, storePurchaseConfirmUseCaseProvider, couponUseCaseProvider, myHistoryPhotoUseCaseProvider, basePresenterUseCaseProvider, editSenderUseCaseProvider, nengaUseCaseProvider, sPrefRepProvider, invitationUseCaseProvider);
  }

  /**
   * Static form for callers holding resolved instances: it forwards the arguments in the same
   * positions to the module and applies the same non-null check, so it works without any
   * providers.
   */
  public static StorePurchaseConfirmContract.Presenter provideStorePurchaseConfirmPresenter(StorePurchaseConfirmModule instance, StorePurchaseConfirmContract.View view, StoreUseCase suc, LoginUseCase luc, HareImageUseCase hiuc, KeImageUseCase kiuc, ImageMergeUseCase imuc, SystemDataUseCase sduc, StoreEditUseCase seuc, StorePurchaseConfirmUseCase spcuc, CouponUseCase cuc, MyHistoryPhotoUseCase mhpuc, BasePresenterUseCase bpuc, EditSenderUseCase esuc, NengaUseCase nuc, SharedPreferencesRepository repository, InvitationUseCase iuc) {
    // The module method must not return null; if it does, this raises a NullPointerException with
    // the message before the caller sees the value.
    return Preconditions.checkNotNull(instance.provideStorePurchaseConfirmPresenter(view, suc, luc, hiuc, kiuc, imuc, sduc, seuc, spcuc, cuc, mhpuc, bpuc, esuc, nuc, repository, iuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
