/*
 * Builds StorePhotoMultiSelectPresenter objects from seven Providers: the contract's View and six
 * use case objects. The constructor and create only store the providers, and no dependency is
 * resolved until get() is called. get() then asks every provider for a value and passes the values
 * to the presenter's constructor in a fixed order. newInstance takes the same seven values already
 * in hand and calls that constructor without any provider.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePhotoSelectMultiUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class StorePhotoMultiSelectPresenter_Factory implements Factory<StorePhotoMultiSelectPresenter> {
  /**
   * The view comes through a provider like the use cases, so it must be obtainable from that
   * provider by the time get() runs.
   */
  private final Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so creating this factory resolves nothing. A
   * null provider is not caught here and would only fail with a NullPointerException inside get().
   */
  public StorePhotoMultiSelectPresenter_Factory(
      Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider, 
      Provider<StoreUseCase> storeUseCaseProvider, 
      Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider, 
      Provider<HareImageUseCase> hareImageUseCaseProvider, 
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider, 
      Provider<InvitationUseCase> invitationUseCaseProvider, 
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {  
    this.storePhotoMultiSelectViewProvider = storePhotoMultiSelectViewProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.storePhotoSelectMultiUseCaseProvider = storePhotoSelectMultiUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public StorePhotoMultiSelectPresenter get() {  
    // Each call yields a new presenter and calls every provider once, in parameter order: view,
    // StoreUseCase, StorePhotoSelectMultiUseCase, HareImageUseCase, BasePresenterUseCase,
    // InvitationUseCase, ImageMergeUseCase. This order must match the presenter constructor's
    // parameter list. Whether the use cases are shared between presenters depends on the
    // providers.
    return new StorePhotoMultiSelectPresenter(storePhotoMultiSelectViewProvider.get(), storeUseCaseProvider.get(), storePhotoSelectMultiUseCaseProvider.get(), hareImageUseCaseProvider.get(), basePresenterUseCaseProvider.get(), invitationUseCaseProvider.get(), imageMergeUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor, but offered as a static entry point that returns this factory
   * type.
   */
  public static StorePhotoMultiSelectPresenter_Factory create(
      Provider<StorePhotoMultiSelectContract.View> storePhotoMultiSelectViewProvider, 
      Provider<StoreUseCase> storeUseCaseProvider, 
      Provider<StorePhotoSelectMultiUseCase> storePhotoSelectMultiUseCaseProvider, 
      Provider<HareImageUseCase> hareImageUseCaseProvider, 
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider, 
      Provider<InvitationUseCase> invitationUseCaseProvider, 
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {  
    return new StorePhotoMultiSelectPresenter_Factory(storePhotoMultiSelectViewProvider, storeUseCaseProvider, storePhotoSelectMultiUseCaseProvider, hareImageUseCaseProvider, basePresenterUseCaseProvider, invitationUseCaseProvider, imageMergeUseCaseProvider);
  }

  /** Proxies {@link StorePhotoMultiSelectPresenter#StorePhotoMultiSelectPresenter(StorePhotoMultiSelectContract.View,StoreUseCase,StorePhotoSelectMultiUseCase,HareImageUseCase,BasePresenterUseCase,InvitationUseCase,ImageMergeUseCase)}. */
  public static StorePhotoMultiSelectPresenter newInstance(StorePhotoMultiSelectContract.View storePhotoMultiSelectView, StoreUseCase storeUseCase, StorePhotoSelectMultiUseCase storePhotoSelectMultiUseCase, HareImageUseCase hareImageUseCase, BasePresenterUseCase basePresenterUseCase, InvitationUseCase invitationUseCase, ImageMergeUseCase imageMergeUseCase) {  
    // Builds the presenter from values already resolved, so no provider is consulted. The argument
    // order is the same as in get().
    return new StorePhotoMultiSelectPresenter(storePhotoMultiSelectView, storeUseCase, storePhotoSelectMultiUseCase, hareImageUseCase, basePresenterUseCase, invitationUseCase, imageMergeUseCase);
  }
}
