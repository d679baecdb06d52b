/*
 * Builds a DataDownloadContract.Presenter by asking three providers for a view, a
 * PhotoHistoryUseCase and a BasePresenterUseCase, then handing them to DataDownloadModule's
 * provideDataDownloadPresenter. The constructor and create store references only, so the providers
 * are not touched until get, and each get asks them all again. The static
 * provideDataDownloadPresenter is the single point where the module is called and a null result is
 * rejected.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase;
import jp.co.telderel.pocketalice.family.presentation.photo_history.DataDownloadContract;

public final class DataDownloadModule_ProvideDataDownloadPresenterFactory
    implements Factory<DataDownloadContract.Presenter> {
  private final DataDownloadModule module;

  /**
   * Supplies the view that is passed first to the module method.
   */
  private final Provider<DataDownloadContract.View> dataDownloadViewProvider;

  private final Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public DataDownloadModule_ProvideDataDownloadPresenterFactory(
      DataDownloadModule module,
      Provider<DataDownloadContract.View> dataDownloadViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    this.module = module;
    this.dataDownloadViewProvider = dataDownloadViewProvider;
    this.photoHistoryUseCaseProvider = photoHistoryUseCaseProvider;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public DataDownloadContract.Presenter get() {
    // Arguments are evaluated left to right, so the view is fetched first. An exception from any
    // provider stops the rest, and the module is never called.
    return provideDataDownloadPresenter(
        module,
        dataDownloadViewProvider.get(),
        photoHistoryUseCaseProvider.get(),
        basePresenterUseCaseProvider.get());
  }

  public static DataDownloadModule_ProvideDataDownloadPresenterFactory create(
      DataDownloadModule module,
      Provider<DataDownloadContract.View> dataDownloadViewProvider,
      Provider<PhotoHistoryUseCase> photoHistoryUseCaseProvider,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {
    return new DataDownloadModule_ProvideDataDownloadPresenterFactory(
        module, dataDownloadViewProvider, photoHistoryUseCaseProvider, basePresenterUseCaseProvider);
  }

  public static DataDownloadContract.Presenter provideDataDownloadPresenter(
      DataDownloadModule instance,
      DataDownloadContract.View view,
      PhotoHistoryUseCase phuc,
      BasePresenterUseCase bpuc) {
    // Throws a NullPointerException with this message if the module returns null; the view and use
    // cases go through unchecked.
    return Preconditions.checkNotNull(
        instance.provideDataDownloadPresenter(view, phuc, bpuc),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
