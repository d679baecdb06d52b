/*
 * Builds StorePurchaseConfirmPresenter instances from sixteen injected providers: the view,
 * fourteen use cases and a SharedPreferencesRepository. The constructor, and the equivalent static
 * create, only store the providers. Nothing is resolved until get() runs. get() asks each provider
 * once and passes the results to a new presenter, in the presenter constructor's parameter order.
 * newInstance takes the same sixteen dependencies already resolved and skips the providers
 * entirely. No state is kept between calls apart from the stored providers.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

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

/**
 * Implements Dagger's Factory so a component can request presenters through get(). Every field is
 * final and set once in the constructor, so one factory serves repeated get() calls with the same
 * set of providers.
 */
public final class StorePurchaseConfirmPresenter_Factory implements Factory<StorePurchaseConfirmPresenter> {
  /**
   * Supplies the view passed as the presenter's first constructor argument. It is read on every
   * get() call and never cached here.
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
   * Supplies the SharedPreferencesRepository, passed as the fifteenth argument, between the
   * NengaUseCase and the InvitationUseCase.
   */
  private final Provider<SharedPreferencesRepository> sPrefRepProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  /**
   * Stores each provider without calling it or checking it for null, so a null provider appears
   * only as a NullPointerException later, in get(). The sixteen parameters map one-for-one onto
   * the fields of the same name.
   */
  public StorePurchaseConfirmPresenter_Factory(
      Provider<StorePurchaseConfirmContract.View> storePurchaseConfirmViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider) {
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
   * Every call builds a fresh presenter, and none is kept here. Java evaluates the arguments left
   * to right, so the providers are asked in the listed order, from the view through the
   * InvitationUseCase. If one throws, the providers after it are not called and no presenter is
   * made.
   */
  @Override
  public StorePurchaseConfirmPresenter get() {
    return new StorePurchaseConfirmPresenter(
        storePurchaseConfirmViewProvider.get(),
        storeUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        keImageUseCaseProvider.get(),
        imageMergeUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        storeEditUseCaseProvider.get(),
        storePurchaseConfirmUseCaseProvider.get(),
        couponUseCaseProvider.get(),
        myHistoryPhotoUseCaseProvider.get(),
        basePresenterUseCaseProvider.get(),
        editSenderUseCaseProvider.get(),
        nengaUseCaseProvider.get(),
        sPrefRepProvider.get(),
        invitationUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with an identical parameter list. It adds no checks or
   * caching, so callers may use either.
   */
  public static StorePurchaseConfirmPresenter_Factory create(
      Provider<StorePurchaseConfirmContract.View> storePurchaseConfirmViewProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreEditUseCase> storeEditUseCaseProvider,
      Provider<StorePurchaseConfirmUseCase> storePurchaseConfirmUseCaseProvider,
      Provider<CouponUseCase> couponUseCaseProvider,
      Provider<MyHistoryPhotoUseCase> myHistoryPhotoUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider,
      Provider<EditSenderUseCase> editSenderUseCaseProvider,
      Provider<NengaUseCase> nengaUseCaseProvider,
      Provider<SharedPreferencesRepository> sPrefRepProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider) {
    return new StorePurchaseConfirmPresenter_Factory(
        storePurchaseConfirmViewProvider,
        storeUseCaseProvider,
        loginUseCaseProvider,
        hareImageUseCaseProvider,
        keImageUseCaseProvider,
        imageMergeUseCaseProvider,
        systemDataUseCaseProvider,
        storeEditUseCaseProvider,
        storePurchaseConfirmUseCaseProvider,
        couponUseCaseProvider,
        myHistoryPhotoUseCaseProvider,
        basePresenterUseCaseProvider,
        editSenderUseCaseProvider,
        nengaUseCaseProvider,
        sPrefRepProvider,
        invitationUseCaseProvider);
  }

  /** Proxies {@link StorePurchaseConfirmPresenter#StorePurchaseConfirmPresenter} */
  public static StorePurchaseConfirmPresenter newInstance(
      StorePurchaseConfirmContract.View storePurchaseConfirmView,
      StoreUseCase storeUseCase,
      LoginUseCase loginUseCase,
      HareImageUseCase hareImageUseCase,
      KeImageUseCase keImageUseCase,
      ImageMergeUseCase imageMergeUseCase,
      SystemDataUseCase systemDataUseCase,
      StoreEditUseCase storeEditUseCase,
      StorePurchaseConfirmUseCase storePurchaseConfirmUseCase,
      CouponUseCase couponUseCase,
      MyHistoryPhotoUseCase myHistoryPhotoUseCase,
      BasePresenterUseCase basePresenterUseCase,
      EditSenderUseCase editSenderUseCase,
      NengaUseCase nengaUseCase,
      SharedPreferencesRepository sPrefRep,
      InvitationUseCase invitationUseCase) {
    // Passes the sixteen objects straight to the presenter constructor, in the same order get()
    // uses, for callers that already hold resolved dependencies. No provider is consulted.
    return new StorePurchaseConfirmPresenter(
        storePurchaseConfirmView,
        storeUseCase,
        loginUseCase,
        hareImageUseCase,
        keImageUseCase,
        imageMergeUseCase,
        systemDataUseCase,
        storeEditUseCase,
        storePurchaseConfirmUseCase,
        couponUseCase,
        myHistoryPhotoUseCase,
        basePresenterUseCase,
        editSenderUseCase,
        nengaUseCase,
        sPrefRep,
        invitationUseCase);
  }
}
