/*
 * Builds StoreCategoryListPresenter instances from eight Providers: the view and seven use case
 * types. The constructor stores the Providers without resolving them. get() resolves all eight
 * each time it is called and hands the values to the presenter constructor. create produces a new
 * factory over the same Providers, while newInstance builds a presenter directly from values that
 * are already resolved.
 */
package jp.co.telderel.pocketalice.family.presentation.store;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class StoreCategoryListPresenter_Factory implements Factory<StoreCategoryListPresenter> {
  /**
   * The view Provider is read at each get() call like the others, so the presenter receives the
   * view current at that moment rather than one fixed when the factory was made.
   */
  private final Provider<StoreCategoryListContract.View> storeCategoryListViewProvider;

  private final Provider<CategoryUseCase> categoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public StoreCategoryListPresenter_Factory(
      Provider<StoreCategoryListContract.View> storeCategoryListViewProvider,
      Provider<CategoryUseCase> categoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.storeCategoryListViewProvider = storeCategoryListViewProvider;
    this.categoryUseCaseProvider = categoryUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.hareImageUseCaseProvider = hareImageUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public StoreCategoryListPresenter get() {
    // Eight Provider lookups happen per call, left to right in constructor order. An exception in
    // any one of them stops the rest, and no presenter is built. A new presenter object results
    // each time, while sharing of use cases depends on how each Provider is scoped.
    return new StoreCategoryListPresenter(
        storeCategoryListViewProvider.get(),
        categoryUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        loginUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        hareImageUseCaseProvider.get(),
        imageMergeUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  /**
   * create calls no Provider, so any failure inside a Provider only shows up when get() is first
   * called.
   */
  public static StoreCategoryListPresenter_Factory create(
      Provider<StoreCategoryListContract.View> storeCategoryListViewProvider,
      Provider<CategoryUseCase> categoryUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<HareImageUseCase> hareImageUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreCategoryListPresenter_Factory(
        storeCategoryListViewProvider,
        categoryUseCaseProvider,
        storeUseCaseProvider,
        loginUseCaseProvider,
        systemDataUseCaseProvider,
        hareImageUseCaseProvider,
        imageMergeUseCaseProvider,
        basePresenterUseCaseProvider);
  }

  /**
   * Takes the same eight values as the presenter constructor in the same order, view first and
   * BasePresenterUseCase last. No Provider is consulted, so graph scoping plays no part in what
   * the presenter receives.
   */
  public static StoreCategoryListPresenter newInstance(
      StoreCategoryListContract.View storeCategoryListView,
      CategoryUseCase categoryUseCase,
      StoreUseCase storeUseCase,
      LoginUseCase loginUseCase,
      SystemDataUseCase systemDataUseCase,
      HareImageUseCase hareImageUseCase,
      ImageMergeUseCase imageMergeUseCase,
      BasePresenterUseCase basePresenterUseCase) {
    return new StoreCategoryListPresenter(
        storeCategoryListView,
        categoryUseCase,
        storeUseCase,
        loginUseCase,
        systemDataUseCase,
        hareImageUseCase,
        imageMergeUseCase,
        basePresenterUseCase);
  }
}
