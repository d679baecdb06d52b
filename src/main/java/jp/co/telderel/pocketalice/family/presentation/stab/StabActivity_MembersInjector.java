/*
 * Fills seven fields of the activity: a memory-cached repository, a shared preferences repository,
 * four use cases and a download dialog fragment. Each dependency is held as its own provider.
 * injectMembers asks every provider for one value and hands it to a matching static setter, which
 * writes that field on the activity directly. Each static setter can be called alone to set one
 * field with a chosen value. Nothing is resolved at construction or in create(); all of the work
 * happens in injectMembers.
 */
package jp.co.telderel.pocketalice.family.presentation.stab;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.presentation.hare_image.HareImageDownloadDialogFragment;

public final class StabActivity_MembersInjector implements MembersInjector<StabActivity> {
  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<HareImageUseCase> hareUseCaseProvider;

  /**
   * The dialog fragment arrives through a provider like the other dependencies. The module factory
   * in this package implements Factory for the same fragment type, so it can serve as this
   * provider.
   */
  private final Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider;

  public StabActivity_MembersInjector(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.hareUseCaseProvider = hareUseCaseProvider;
    this.hareImageDownloadDialogFragmentProvider = hareImageDownloadDialogFragmentProvider;
  }

  public static MembersInjector<StabActivity> create(
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider,
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<HareImageUseCase> hareUseCaseProvider,
      Provider<HareImageDownloadDialogFragment> hareImageDownloadDialogFragmentProvider) {
    // create() just forwards the seven providers to the constructor in the same order, so the two
    // signatures must change together.
    return new StabActivity_MembersInjector(appMemoryCachedRepositoryProvider, sharedPreferencesRepositoryProvider, storeUseCaseProvider, loginUseCaseProvider, smilePointUseCaseProvider, hareUseCaseProvider, hareImageDownloadDialogFragmentProvider);
  }

  @Override
  public void injectMembers(StabActivity instance) {
    // The fields are set one after another in this fixed order. If a provider throws, the fields
    // set earlier stay set and the later ones keep their previous values, leaving the activity
    // partly injected. Each call fetches new values from all seven providers, so calling
    // injectMembers again replaces every field.
    injectAppMemoryCachedRepository(instance, appMemoryCachedRepositoryProvider.get());
    injectSharedPreferencesRepository(instance, sharedPreferencesRepositoryProvider.get());
    injectStoreUseCase(instance, storeUseCaseProvider.get());
    injectLoginUseCase(instance, loginUseCaseProvider.get());
    injectSmilePointUseCase(instance, smilePointUseCaseProvider.get());
    injectHareUseCase(instance, hareUseCaseProvider.get());
    injectHareImageDownloadDialogFragment(instance, hareImageDownloadDialogFragmentProvider.get());
  }

  /**
   * Like the other setters, this one assigns without checks, so a null argument leaves the field
   * null. The field must be visible to this package.
   */
  public static void injectAppMemoryCachedRepository(StabActivity instance,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    instance.appMemoryCachedRepository = appMemoryCachedRepository;
  }

  public static void injectSharedPreferencesRepository(StabActivity instance,
      SharedPreferencesRepository sharedPreferencesRepository) {
    instance.sharedPreferencesRepository = sharedPreferencesRepository;
  }

  public static void injectStoreUseCase(StabActivity instance, StoreUseCase storeUseCase) {
    instance.storeUseCase = storeUseCase;
  }

  public static void injectLoginUseCase(StabActivity instance, LoginUseCase loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  public static void injectSmilePointUseCase(StabActivity instance,
      SmilePointUseCase smilePointUseCase) {
    instance.smilePointUseCase = smilePointUseCase;
  }

  public static void injectHareUseCase(StabActivity instance, HareImageUseCase hareUseCase) {
    instance.hareUseCase = hareUseCase;
  }

  public static void injectHareImageDownloadDialogFragment(StabActivity instance,
      HareImageDownloadDialogFragment hareImageDownloadDialogFragment) {
    instance.hareImageDownloadDialogFragment = hareImageDownloadDialogFragment;
  }
}
