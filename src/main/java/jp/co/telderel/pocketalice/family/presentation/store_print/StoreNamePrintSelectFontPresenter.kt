/*
 * Implements the font screen presenter by delegating each call. Cart model reads and saves go to
 * StoreUseCase, the previous font setting comes from NamePrintUseCase, and the phase-one font is
 * read and saved through AppMemoryCachedRepository. No method changes a value or calls the view,
 * so each result is whatever the collaborator returns.
 */
package jp.co.telderel.pocketalice.family.presentation.store_print

import io.reactivex.disposables.Disposable

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.NamePrintUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font

/**
 * 【ネームプリント】フォント設定画面のPresenter
 *
 *
 * @property activityView                   画面：フォント設定画面
 * @property basePresenterUseCase           Presenterの基礎処理
 * @property storeUseCase                   ストア関連作業
 * @property namePrintUseCase               ネームプリント関連作業
 * @property appMemoryCachedRepository      アプリメモリー空間関連作業
 */
class StoreNamePrintSelectFontPresenter @Inject constructor(
    private val activityView: StoreNamePrintSelectFontContract.View,
    override val basePresenterUseCase: BasePresenterUseCase,
    val storeUseCase: StoreUseCase,
    private val namePrintUseCase: NamePrintUseCase,
    private val appMemoryCachedRepository: AppMemoryCachedRepository): StoreNamePrintSelectFontContract.Presenter {

    /**
     * Subscriptions held here are all disposed together when stop() runs.
     */
    private val disposables = ArrayList<Disposable>()

    override fun start() {
    }

    override fun stop() {
        // Disposes each stored subscription so that none outlives the screen.
        disposables.forEach { it.dispose() }
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        // Reads the use case property directly; null is passed through unchanged to the caller.
        return storeUseCase.registerCartModel;
    }

    override fun getInitSetting(): Int? {
        // Returns the previous font setting as a nullable Int code, not as a Font.
        return namePrintUseCase.getInitFontSetting()
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override fun getSelectedFontCodeFromAppMemory(): Font? {
        // Returns the stored Font enum, or null when nothing was saved.
        return appMemoryCachedRepository.getNamePrintSelectedFontCode()
    }

    override fun saveSelectedFontCodeToAppMemory(font: Font) {
        appMemoryCachedRepository.saveNamePrintSelectedFontCode(font)
    }


}
