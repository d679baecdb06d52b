/*
 * Contract with three operations: two asynchronous loads that push a Sender or a
 * DataSenderMemorial to a caller-supplied SingleObserver, and a synchronous call that returns the
 * StoreProductCreationFlow labels.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.SingleObserver

import jp.co.telderel.pocketalice.family.domain.model.sender.DataSenderMemorial
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow

interface EditMemorialUseCase {
    fun loadInitData(subscriber: SingleObserver<Sender>)

    fun getStoreCreationFlowLabels(): StoreProductCreationFlow

    fun fetchData(subscriber: SingleObserver<DataSenderMemorial>)
}
