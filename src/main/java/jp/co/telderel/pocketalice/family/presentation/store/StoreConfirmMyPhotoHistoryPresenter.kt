/*
 * Drives the photo-history confirmation screen. start asks whether a privilege exists and shows or
 * hides the continue button to match, while loadMyHistoryPrivilege fetches the privilege list and
 * shows the detail of its first item. Each request's observer joins one CompositeDisposable, so
 * stop disposes every pending request and no later result reaches the view. Both observers log
 * failures and report them through the same failed-API modal.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.util.Log

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege
import jp.co.telderel.pocketalice.family.domain.model.privilege.PrivilegeCollection
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.MyHistoryPhotoUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PrivilegeUseCase

class StoreConfirmMyPhotoHistoryPresenter @Inject constructor(
        private val storeConfirmMyPhotoHistoryView: StoreConfirmMyPhotoHistoryContract.View,
        override val basePresenterUseCase: BasePresenterUseCase,
        private val myHistoryPhotoUseCase: MyHistoryPhotoUseCase,
        private val privilegeUseCase: PrivilegeUseCase
) : StoreConfirmMyPhotoHistoryContract.Presenter {

    /**
     * stop uses clear rather than dispose, so this container still accepts new subscribers if
     * start runs again.
     */
    private val disposables = CompositeDisposable()

    override fun start() {
        fetchExistsPrivilege()
    }

    override fun stop() {
        disposables.clear()
    }

    private fun fetchExistsPrivilege() {
        val subscriber = FetchExistsPrivilegeSubscriber()
        // The subscriber is registered before the use case is called, so a stop during the request
        // still disposes it.
        disposables.add(subscriber)
        myHistoryPhotoUseCase.fetchExistsPrivilege(subscriber)
    }

    override fun loadMyHistoryPrivilege() {
        val subscriber = GetMyHistoryPrivilegeListSubscriber()
        disposables.add(subscriber)
        privilegeUseCase.getMyHistoryPrivilegeList(subscriber)
    }

    inner class FetchExistsPrivilegeSubscriber : DisposableSingleObserver<Boolean>() {
        override fun onSuccess(existsPrivilege: Boolean) {
            storeConfirmMyPhotoHistoryView.showContinueButton(existsPrivilege)
        }

        override fun onError(e: Throwable) {
            Log.e("${this::class.simpleName}", e.message, e)
            storeConfirmMyPhotoHistoryView.showFailedApiModal(e)
        }
    }

    inner class GetMyHistoryPrivilegeListSubscriber : DisposableSingleObserver<PrivilegeCollection<MyHistoryPrivilege>>() {
        override fun onSuccess(t: PrivilegeCollection<MyHistoryPrivilege>) {
            // Only t.first is shown; any other privileges in the collection are ignored.
            storeConfirmMyPhotoHistoryView.showItemDetail(t.first)
        }

        override fun onError(e: Throwable) {
            Log.e("${this::class.simpleName}", e.message, e)
            storeConfirmMyPhotoHistoryView.showFailedApiModal(e)
        }
    }

}
