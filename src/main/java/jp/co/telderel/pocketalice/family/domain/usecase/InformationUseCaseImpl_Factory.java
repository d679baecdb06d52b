/*
 * Provides InformationUseCaseImpl from an information repository, the login use case, a smile
 * point use case and the in-memory cache repository. get() resolves the four providers in
 * constructor order for each new instance. create() builds the factory from providers, and
 * newInstance() builds the use case from resolved values.
 */
package jp.co.telderel.pocketalice.family.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.data.information.InformationRepository;
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository;

public final class InformationUseCaseImpl_Factory implements Factory<InformationUseCaseImpl> {
  private final Provider<InformationRepository> informationRepositoryProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SmilePointUseCase> smilePointUseCaseProvider;

  private final Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider;

  /**
   * Only keeps the providers; resolution waits for get().
   */
  public InformationUseCaseImpl_Factory(
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    this.informationRepositoryProvider = informationRepositoryProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.smilePointUseCaseProvider = smilePointUseCaseProvider;
    this.appMemoryCachedRepositoryProvider = appMemoryCachedRepositoryProvider;
  }

  @Override
  public InformationUseCaseImpl get() {
    // Every call asks each provider again and returns a new InformationUseCaseImpl. The
    // information repository is requested first and the cache repository last.
    return new InformationUseCaseImpl(informationRepositoryProvider.get(), loginUseCaseProvider.get(), smilePointUseCaseProvider.get(), appMemoryCachedRepositoryProvider.get());
  }

  public static InformationUseCaseImpl_Factory create(
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SmilePointUseCase> smilePointUseCaseProvider,
      Provider<AppMemoryCachedRepository> appMemoryCachedRepositoryProvider) {
    return new InformationUseCaseImpl_Factory(informationRepositoryProvider, loginUseCaseProvider, smilePointUseCaseProvider, appMemoryCachedRepositoryProvider);
  }

  /**
   * luc is the login use case and spuc the smile point use case, second and third in constructor
   * order.
   */
  public static InformationUseCaseImpl newInstance(InformationRepository informationRepository,
      LoginUseCase luc, SmilePointUseCase spuc,
      AppMemoryCachedRepository appMemoryCachedRepository) {
    return new InformationUseCaseImpl(informationRepository, luc, spuc, appMemoryCachedRepository);
  }
}
