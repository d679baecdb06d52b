/*
 * Drives the edit-memorial step of the store product creation flow. start() launches three
 * Single-based loads: initial sender data, memorial anniversary data and the product name. Each
 * result is pushed to the view, or each error is logged and shown as a modal. On save, the edits
 * are written into the first item of the cached cart model, the cart is stored back, and the flow
 * is marked at this screen and handed to the view. All observers share one CompositeDisposable,
 * which stop() disposes, ending any pending callback to the view.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_memorial

import android.util.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.NameplateRow
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo
import jp.co.telderel.pocketalice.family.domain.exception.StoreFlowNotFoundException
import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.store.Anniversary
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySuffix
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.EditMemorialUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.presentation.baseActivity.BaseStoreFlowPresenter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.entity.EditSenderModel

class EditMemorialPresenter(
    override val basePresenterUseCase: BasePresenterUseCase,
    private val view: EditMemorialContract.View,
    private val storeUseCase: StoreUseCase,
    private val editMemorialUseCase: EditMemorialUseCase,
) : BaseStoreFlowPresenter(storeUseCase), EditMemorialContract.Presenter {

    private val compositeDisposable = CompositeDisposable()

    override fun start() {
        val loadInitDataSubscriber = LoadInitDataSubscriber()
        // Registering before the use case subscribes means stop() can dispose this observer even
        // while the load is still pending.
        compositeDisposable.add(loadInitDataSubscriber)
        editMemorialUseCase.loadInitData(loadInitDataSubscriber)

        val dataSubscriber = DataSubscriber()
        editMemorialUseCase.fetchData(dataSubscriber)
        compositeDisposable.add(dataSubscriber)

        // The same flow object is also exposed through storeCreationFlow below.
        view.setStepViewLabels(editMemorialUseCase.getStoreCreationFlowLabels())

        fetchProductName()
    }

    /**
     * The cache write happens first, so it has already taken effect even when the missing cart or
     * flow then causes StoreFlowNotFoundException.
     */
    override fun save(editSenderModel: EditSenderModel?, namePlates: List<NameplateRow>, printKichi: Boolean, printMemorial: Boolean) {
        saveSenderToCache(editSenderModel, namePlates, printKichi, printMemorial)
        val registerCartModel = storeUseCase.registerCartModel
        registerCartModel?.storeProductCreationFlow?.let { flow ->
            flow.activeScreen(StoreProductCreationFlow.Screen.EDIT_MEMORIAL)
            view.transitionNextFlow(flow)
            // Because let is inline, this return leaves save itself, so the throw below runs only
            // when the cart or its flow is null.
            return
        }
        throw StoreFlowNotFoundException()
    }

    override fun saveSenderToCache(
        editSenderModel: EditSenderModel?,
        namePlates: List<NameplateRow>,
        printKichi: Boolean,
        printMemorial: Boolean
    ) {
        // Built only when year, month and day are all non-null; any missing part, or a null model,
        // leaves it null, which clears ym_kichijitu below.
        val anniversary = editSenderModel?.anniversaryYear?.let { anniversaryYear ->
            editSenderModel.anniversaryMonth?.let { anniversaryMonth ->
                editSenderModel.anniversaryDay?.let { anniversaryDay ->
                    Anniversary.of(
                        anniversaryYear,
                        anniversaryMonth,
                        anniversaryDay
                    )
                }
            }
        }
        // A null model or suffix leaves kb_kichijitu_suffix cleared.
        val anniversarySuffix = editSenderModel?.anniversarySuffix?.let { AnniversarySuffix.of(it) }
        val registerCartModel = getRegisterCartModel()
        val syohin = registerCartModel?.syohin_list?.firstOrNull()
        // When the first item has no sender info, a blank SenderInfo is filled in, but it is
        // stored only if editSenderModel is non-null (see the branch below).
        val senderInfo = syohin?.sender_info ?: SenderInfo(
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            emptyList(), null
        )

        senderInfo.ym_kichijitu = anniversary?.formatApi()
        senderInfo.kb_kichijitu_suffix = anniversarySuffix?.id
        senderInfo.sentenceNengoText = editSenderModel?.sentenceNengoText
        // If the cart is null or its item list is empty, syohin is null and the nameplates are not
        // kept.
        syohin?.nameplate_row_list = namePlates

        // save or delete SenderInfo
        if (registerCartModel?.syohin_list?.firstOrNull()?.sender_info != null || editSenderModel != null) {
            // Reached when sender info already existed or the user supplied a model;
            // shouldPrintSenderInfo then tracks whether the stored info holds any data.
            registerCartModel?.syohin_list?.firstOrNull()?.sender_info = senderInfo
            registerCartModel?.shouldPrintSenderInfo = senderInfo.isExistData()
        } else {
            // Only reached with no existing sender info and a null model, so the item stays
            // without sender info.
            registerCartModel?.syohin_list?.firstOrNull()?.sender_info = null
        }

        // save printKichi
        registerCartModel?.dataSenderMemorial?.printKichi = printKichi

        // save memorialValueSelected
        registerCartModel?.dataSenderMemorial?.memorialValueSelected =
            registerCartModel?.dataSenderMemorial?.let {
                (namePlates.firstOrNull()?.kn_moji ?: "").replace(it.part ?: "", "")}?.trim() ?: ""

        // save printMemorial
        registerCartModel?.dataSenderMemorial?.printMemorial = printMemorial

        // Persisting happens only for a non-null cart; otherwise every change above is dropped.
        registerCartModel?.let {
            saveRegisterCartModel(it)
        }
    }

    override fun getRegisterCartModel(): RegisterCartModel? {
        return storeUseCase.registerCartModel
    }

    override fun saveRegisterCartModel(registerCartModel: RegisterCartModel) {
        storeUseCase.saveRegisterCartModel(registerCartModel)
    }

    override val storeCreationFlow: StoreProductCreationFlow
        get() = editMemorialUseCase.getStoreCreationFlowLabels()

    private fun fetchProductName() {
        val subscriber = FetchProductNameSubscriber()
        compositeDisposable.add(subscriber)
        storeUseCase.fetchProductName(subscriber)
    }

    override fun stop() {
        // After this, the composite disposes any observer added to it at once, so a start() after
        // stop() would not reach the view.
        compositeDisposable.dispose()
    }

    /**
     * All three observers share one pattern: success forwards the payload to one view method, and
     * failure logs under the observer's class name and shows the failed-API modal.
     */
    inner class LoadInitDataSubscriber : DisposableSingleObserver<Sender>() {
        override fun onSuccess(t: Sender) {
            view.showInitData(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            view.showFailedApiModal(e)
        }
    }

    inner class DataSubscriber : DisposableSingleObserver<DataSenderMemorial>() {
        override fun onSuccess(t: DataSenderMemorial) {
            view.showAnniversaryGroup(t)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            view.showFailedApiModal(e)
        }
    }

    inner class FetchProductNameSubscriber : DisposableSingleObserver<String>() {
        override fun onSuccess(productName: String) {
            view.showHeaderTitle(productName)
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            view.showFailedApiModal(e)
        }
    }
}
