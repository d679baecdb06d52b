/*
 * Builds a StoreCategoryListContract.Presenter from nine inputs: the module, the screen's view,
 * and the CategoryUseCase, StoreUseCase, LoginUseCase, SystemDataUseCase, HareImageUseCase,
 * ImageMergeUseCase and BasePresenterUseCase. Each dependency is held as a Provider and resolved
 * at get() time. The resolved values, with the module, go to
 * StoreCategoryListModule.provideStoreCategoryListPresenter, whose result must not be null.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.CategoryUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;
import jp.co.telderel.pocketalice.family.presentation.store.StoreCategoryListContract;

public final class StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory implements Factory<StoreCategoryListContract.Presenter> {
  private final StoreCategoryListModule module;

  /**
   * Holding Providers rather than values keeps lookup lazy: constructing this factory creates none
   * of the eight dependencies.
   */
  private final Provider<StoreCategoryListContract.View> storeCategoryListViewProvider;

  private final Provider<CategoryUseCase> categoryUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<HareImageUseCase> hareImageUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  /**
   * Only stores the nine arguments; the fields are final, so this wiring cannot change after
   * construction.
   */
  public StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory(StoreCategoryListModule module, Provider<StoreCategoryListContract.View> storeCategoryListViewProvider, Provider<CategoryUseCase> categoryUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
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
  public StoreCategoryListContract.Presenter get() {
    // Resolves the eight Providers left to right, from the view to BasePresenterUseCase. An
    // exception from an earlier provider stops the later ones from being asked. The module then
    // receives the values positionally, in that same order.
    return provideStoreCategoryListPresenter(module, storeCategoryListViewProvider.get(), categoryUseCaseProvider.get(), storeUseCaseProvider.get(), loginUseCaseProvider.get(), systemDataUseCaseProvider.get(), hareImageUseCaseProvider.get(), imageMergeUseCaseProvider.get(), basePresenterUseCaseProvider.get());
  }

  /**
   * Static creator with the same nine arguments, in the same order, as the constructor.
   */
  public static StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory create(StoreCategoryListModule module, Provider<StoreCategoryListContract.View> storeCategoryListViewProvider, Provider<CategoryUseCase> categoryUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider, Provider<LoginUseCase> loginUseCaseProvider, Provider<SystemDataUseCase> systemDataUseCaseProvider, Provider<HareImageUseCase> hareImageUseCaseProvider, Provider<ImageMergeUseCase> imageMergeUseCaseProvider, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new StoreCategoryListModule_ProvideStoreCategoryListPresenterFactory(module, storeCategoryListViewProvider, categoryUseCaseProvider, storeUseCaseProvider, loginUseCaseProvider, systemDataUseCaseProvider, hareImageUseCaseProvider, imageMergeUseCaseProvider, basePresenterUseCaseProvider);
  }

  /**
   * The parameter order here matches the order the module method takes. Adding a dependency means
   * changing this signature, create, the constructor, the fields and get() together.
   */
  public static StoreCategoryListContract.Presenter provideStoreCategoryListPresenter(StoreCategoryListModule instance, StoreCategoryListContract.View storeCategoryListView, CategoryUseCase categoryUseCase, StoreUseCase storeUseCase, LoginUseCase loginUseCase, SystemDataUseCase systemDataUseCase, HareImageUseCase hareImageUseCase, ImageMergeUseCase imageMergeUseCase, BasePresenterUseCase basePresenterUseCase) {
    // A null presenter from the module becomes a NullPointerException carrying this message rather
    // than being returned.
    return Preconditions.checkNotNull(instance.provideStoreCategoryListPresenter(storeCategoryListView, categoryUseCase, storeUseCase, loginUseCase, systemDataUseCase, hareImageUseCase, imageMergeUseCase, basePresenterUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
