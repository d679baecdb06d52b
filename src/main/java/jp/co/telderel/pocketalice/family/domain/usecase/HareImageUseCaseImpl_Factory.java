/*
 * Provides HareImageUseCaseImpl, which needs the Android Application plus a hare image repository,
 * shared preferences and four use cases for login, store, invitation and image merging. The
 * factory keeps one Provider per dependency and, on each get(), resolves all seven in constructor
 * order before building the use case. create() is a static way to build the factory from
 * providers, and newInstance() takes values already resolved.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;

public final class HareImageUseCaseImpl_Factory implements Factory<HareImageUseCaseImpl> {
  /**
   * Holding a Provider defers even the Application lookup to get(), like every other dependency
   * here.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Stores the seven providers only; none is called here.
   */
  public HareImageUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public HareImageUseCaseImpl get() {
    // Seven provider calls run left to right, Application first and the image merge use case last.
    // If any of them throws, no use case is built. Each get() repeats all seven calls.
    return new HareImageUseCaseImpl(applicationProvider.get(), hareImageRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), invitationUseCaseProvider.get(), imageMergeUseCaseProvider.get());
  }

  public static HareImageUseCaseImpl_Factory create(Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider, Provider<StoreUseCase> storeUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new HareImageUseCaseImpl_Factory(applicationProvider, hareImageRepositoryProvider, sharedPreferencesRepositoryProvider, loginUseCaseProvider, storeUseCaseProvider, invitationUseCaseProvider, imageMergeUseCaseProvider);
  }

  /**
   * The short names follow constructor order: luc is the login use case, suc the store use case,
   * iuc the invitation use case and imuc the image merge use case.
   */
  public static HareImageUseCaseImpl newInstance(Application application,
      HareImageRepository hareImageRepository,
      SharedPreferencesRepository sharedPreferencesRepository, LoginUseCase luc, StoreUseCase suc,
      InvitationUseCase iuc, ImageMergeUseCase imuc) {
    return new HareImageUseCaseImpl(application, hareImageRepository, sharedPreferencesRepository, luc, suc, iuc, imuc);
  }
}
