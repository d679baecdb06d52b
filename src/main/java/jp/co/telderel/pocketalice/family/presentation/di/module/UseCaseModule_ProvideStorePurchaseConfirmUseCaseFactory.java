/*
 * Supplies StorePurchaseConfirmUseCase objects through
 * UseCaseModule.provideStorePurchaseConfirmUseCase, which has the longest parameter list of these
 * factories. It takes ten inputs: the Application, five use cases and four repositories. Each
 * input is held as a Provider and resolved only inside get(), in the same fixed order as the
 * module method's parameters. The resolved values pass through the static
 * provideStorePurchaseConfirmUseCase, which forwards them to the module and turns a null result
 * into an exception. No instance is cached, so every get() call builds through the module again.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.edit_sender.EditSenderRepository;
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository;
import jp.co.telderel.pocketalice.family.data.image_merge.ImageMergeRepository;
import jp.co.telderel.pocketalice.family.data.store.OrderImageRepository;
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.KeImageUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StorePurchaseConfirmUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase;
import jp.co.telderel.pocketalice.family.domain.usecase.SystemDataUseCase;

public final class UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory implements Factory<StorePurchaseConfirmUseCase> {
  private final UseCaseModule module;

  /**
   * Resolved first in get(); the Application is the module method's first argument.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  /**
   * SystemDataUseCase provider; its value is passed third, as sduc, after the login use case.
   */
  private final Provider<SystemDataUseCase> systemDataUseCaseProvider;

  private final Provider<StoreUseCase> storeUseCaseProvider;

  /**
   * KeImageUseCase provider; passed fifth, as kiuc, right after the store use case.
   */
  private final Provider<KeImageUseCase> keImageUseCaseProvider;

  private final Provider<HareImageRepository> hareImageRepositoryProvider;

  /**
   * Editor-of-sender repository provider; passed seventh, between the image repository and the
   * order image repository.
   */
  private final Provider<EditSenderRepository> editSenderRepositoryProvider;

  private final Provider<OrderImageRepository> orderImageRepositoryProvider;

  /**
   * ImageMergeUseCase and ImageMergeRepository are both passed, ninth and tenth, so the module
   * receives the use case and the repository side by side.
   */
  private final Provider<ImageMergeUseCase> imageMergeUseCaseProvider;

  private final Provider<ImageMergeRepository> imageMergeRepositoryProvider;

  public UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<ImageMergeRepository> imageMergeRepositoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.systemDataUseCaseProvider = systemDataUseCaseProvider;
    this.storeUseCaseProvider = storeUseCaseProvider;
    this.keImageUseCaseProvider = keImageUseCaseProvider;
    this.hareImageRepositoryProvider = hareImageRepositoryProvider;
    this.editSenderRepositoryProvider = editSenderRepositoryProvider;
    this.orderImageRepositoryProvider = orderImageRepositoryProvider;
    this.imageMergeUseCaseProvider = imageMergeUseCaseProvider;
    this.imageMergeRepositoryProvider = imageMergeRepositoryProvider;
  }

  /**
   * Calls the ten providers left to right, each once per get(), in the module method's parameter
   * order. An exception from any provider aborts the build, and the providers after it are not
   * called.
   */
  @Override
  public StorePurchaseConfirmUseCase get() {
    return provideStorePurchaseConfirmUseCase(
        module,
        applicationProvider.get(),
        loginUseCaseProvider.get(),
        systemDataUseCaseProvider.get(),
        storeUseCaseProvider.get(),
        keImageUseCaseProvider.get(),
        hareImageRepositoryProvider.get(),
        editSenderRepositoryProvider.get(),
        orderImageRepositoryProvider.get(),
        imageMergeUseCaseProvider.get(),
        imageMergeRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor. Several parameters share the Provider wrapper but
   * differ in type argument, so a misordered call fails to compile. Keeping the order matched to
   * the fields still matters if two same-typed providers are ever added.
   */
  public static UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory create(
      UseCaseModule module,
      Provider<Application> applicationProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SystemDataUseCase> systemDataUseCaseProvider,
      Provider<StoreUseCase> storeUseCaseProvider,
      Provider<KeImageUseCase> keImageUseCaseProvider,
      Provider<HareImageRepository> hareImageRepositoryProvider,
      Provider<EditSenderRepository> editSenderRepositoryProvider,
      Provider<OrderImageRepository> orderImageRepositoryProvider,
      Provider<ImageMergeUseCase> imageMergeUseCaseProvider,
      Provider<ImageMergeRepository> imageMergeRepositoryProvider) {
    return new UseCaseModule_ProvideStorePurchaseConfirmUseCaseFactory(module, applicationProvider, loginUseCaseProvider, systemDataUseCaseProvider, storeUseCaseProvider, keImageUseCaseProvider, hareImageRepositoryProvider, editSenderRepositoryProvider, orderImageRepositoryProvider, imageMergeUseCaseProvider, imageMergeRepositoryProvider);
  }

  /**
   * Can be called with ready instances, bypassing every provider. The ten values are forwarded
   * unchanged, and checkNotNull throws a NullPointerException with the message below if the module
   * returns null.
   */
  public static StorePurchaseConfirmUseCase provideStorePurchaseConfirmUseCase(
      UseCaseModule instance,
      Application application,
      LoginUseCase luc,
      SystemDataUseCase sduc,
      StoreUseCase suc,
      KeImageUseCase kiuc,
      HareImageRepository hareImageRepository,
      EditSenderRepository editSenderRepository,
      OrderImageRepository orderImageRepository,
      ImageMergeUseCase imuc,
      ImageMergeRepository imageMergeRepository) {
    return Preconditions.checkNotNull(instance.provideStorePurchaseConfirmUseCase(application, luc, sduc, suc, kiuc, hareImageRepository, editSenderRepository, orderImageRepository, imuc, imageMergeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
