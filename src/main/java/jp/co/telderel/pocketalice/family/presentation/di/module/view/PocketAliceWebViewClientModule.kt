/*
 * Dagger module for the custom web view client, scoped with @ViewScope so each binding is made
 * once per component carrying that scope. The client passed in at construction is exposed as the
 * contract's Client. Dagger routes that binding into providePresenter together with seven use
 * cases, which yields a presenter wired to this exact client object.
 */
package jp.co.telderel.pocketalice.family.presentation.di.module.view

import dagger.Module
import dagger.Provides
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.BonusGameUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.CouponUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InformationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.SmilePointUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.di.scope.ViewScope
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClient
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientContract
import jp.co.telderel.pocketalice.family.presentation.view.webView.PocketAliceWebViewClientPresenter

/**
 * Androidのライブラリを使用しないUI関連のクラス
 * (DataやDomainのRepositoryが必要なクラス)を生成する
 */
@Module
class PocketAliceWebViewClientModule(private val client: PocketAliceWebViewClient) {

    /**
     * This client parameter shadows the module's property; Dagger fills it from provideClient, so
     * both refer to the same object.
     */
    @Provides
    @ViewScope
    fun providePresenter(client: PocketAliceWebViewClientContract.Client,
                                   storeUseCase: StoreUseCase,
                                   smilePointUseCase: SmilePointUseCase,
                                   couponUseCase: CouponUseCase,
                                   bonusGameUseCase: BonusGameUseCase,
                                   informationUseCase: InformationUseCase,
                                   loginUseCase: LoginUseCase,
                                   basePresenterUseCase: BasePresenterUseCase): PocketAliceWebViewClientContract.Presenter {
        // Arguments are positional, so their order must match the presenter constructor's
        // parameter order.
        return PocketAliceWebViewClientPresenter(client, storeUseCase, smilePointUseCase, couponUseCase,
                bonusGameUseCase, informationUseCase, loginUseCase, basePresenterUseCase)
    }

    @Provides
    @ViewScope
    fun provideClient(): PocketAliceWebViewClientContract.Client {
        // Returned as the contract interface, so the presenter sees the client only through
        // PocketAliceWebViewClientContract.Client.
        return client
    }
}
