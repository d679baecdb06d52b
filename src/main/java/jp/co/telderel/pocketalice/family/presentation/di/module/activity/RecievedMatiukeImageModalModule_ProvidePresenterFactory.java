/*
 * Supplies the RecievedMatiukeImageModalContract presenter, which the module builds from a single
 * BasePresenterUseCase; this factory passes in no view. get resolves the use case provider on each
 * call and forwards it, with the module, to the static providePresenter, which rejects a null
 * result.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase;
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalContract;

public final class RecievedMatiukeImageModalModule_ProvidePresenterFactory implements Factory<RecievedMatiukeImageModalContract.Presenter> {
  private final RecievedMatiukeImageModalModule module;

  private final Provider<BasePresenterUseCase> basePresenterUseCaseProvider;

  public RecievedMatiukeImageModalModule_ProvidePresenterFactory(RecievedMatiukeImageModalModule module,
      Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    this.module = module;
    this.basePresenterUseCaseProvider = basePresenterUseCaseProvider;
  }

  @Override
  public RecievedMatiukeImageModalContract.Presenter get() {  
    // The use case is fetched at call time rather than at construction, so the factory can exist
    // before the provider is first asked for a value.
    return providePresenter(module, basePresenterUseCaseProvider.get());
  }

  public static RecievedMatiukeImageModalModule_ProvidePresenterFactory create(RecievedMatiukeImageModalModule module, Provider<BasePresenterUseCase> basePresenterUseCaseProvider) {  
    return new RecievedMatiukeImageModalModule_ProvidePresenterFactory(module, basePresenterUseCaseProvider);
  }

  /**
   * Proxies {@link RecievedMatiukeImageModalModule#providePresenter(BasePresenterUseCase)}.
   */
  public static RecievedMatiukeImageModalContract.Presenter providePresenter(RecievedMatiukeImageModalModule instance, BasePresenterUseCase bpUc) {  
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(bpUc), "Cannot return null from a non-@Nullable @Provides method");
  }
}
