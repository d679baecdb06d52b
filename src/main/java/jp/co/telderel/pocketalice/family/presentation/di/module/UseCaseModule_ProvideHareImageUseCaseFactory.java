/*
 * Creates a HareImageUseCase from seven dependencies: the Android Application, the hare image and
 * shared-preferences repositories, and the login, store, invitation and image-merge use cases.
 * get() pulls one value from each provider and passes them with the UseCaseModule to its
 * provideHareImageUseCase method, whose result is checked for null before it is returned. The
 * factory keeps only the module and the providers, so each get() call resolves every provider and
 * calls the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;

public final class UseCaseModule_ProvideHareImageUseCaseFactory implements Factory<HareImageUseCase> {
  private final UseCaseModule module;

  /**
   * Supplies the Application instance, which the module method receives ahead of all repositories
   * and use cases.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<InvitationUseCase> invitationUseCaseProvider;

  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  /**
   * Only stores its arguments; no provider is called until get() runs, and a null provider is only
   * noticed then.
   */
  public UseCaseModule_ProvideHareImageUseCaseFactory(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.invitationUseCaseProvider = invitationUseCaseProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
  }

  @Override
  public HareImageUseCase get() {
    // Providers are called left to right in this exact order; an exception from any of them stops
    // the chain before the module method runs.
    return provideHareImageUseCase(module, applicationProvider.get(), hareImageRepositoryProvider.get(), sharedPreferencesRepositoryProvider.get(), loginUseCaseProvider.get(), storeUseCaseProvider.get(), invitationUseCaseProvider.get(), imageMergeUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor and takes its arguments in the same order; since each provider
   * type is distinct, a misplaced argument is a compile error.
   */
  public static UseCaseModule_ProvideHareImageUseCaseFactory create(UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<InvitationUseCase> invitationUseCaseProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider) {
    return new UseCaseModule_ProvideHareImageUseCaseFactory(module, applicationProvider, hareImageRepositoryProvider, sharedPreferencesRepositoryProvider, loginUseCaseProvider, storeUseCaseProvider, invitationUseCaseProvider, imageMergeUseCaseProvider);
  }

  /**
   * Usable without providers when the seven values are already at hand; it goes through the same
   * null check as get().
   */
  public static HareImageUseCase provideHareImageUseCase(UseCaseModule instance,
      Application application, HareImageRepository hareImageRepository,
      SharedPreferencesRepository sharedPreferencesRepository, LoginUseCase luc, StoreUseCase suc,
      InvitationUseCase iuc, ImageMergeUseCase imuc) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning it.
    return Preconditions.checkNotNull(instance.provideHareImageUseCase(application, hareImageRepository, sharedPreferencesRepository, luc, suc, iuc, imuc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
