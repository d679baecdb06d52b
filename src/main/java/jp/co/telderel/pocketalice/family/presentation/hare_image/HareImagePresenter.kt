/*
 * Runs a chain of RxJava observers that check which images need updating for a list of
 * invitations, then either ask the view to confirm a download size or download the images, record
 * download times, delete old files, recount and report the result to the view. Each inner observer
 * starts the next use-case call from its callback and adds itself to a shared disposable list,
 * which stop() disposes and clears. The no-cache flag is read each time a use-case call is made,
 * so set it before start or getHareFileCount. A failure at each of these steps ends in the view's
 * error callback.
 */
package jp.co.telderel.pocketalice.family.presentation.hare_image

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase

class HareImagePresenter @Inject constructor(
        private val hareImageView: HareImageContract.View,
        private val hareImageUseCase: HareImageUseCase,
        override val basePresenterUseCase: BasePresenterUseCase
) : HareImageContract.Presenter {

    /**
     * Holds every observer this presenter has started, including ones added from callbacks later
     * in the chain. It grows until stop() clears it, and finished observers stay in it until then.
     */
    private val disposableList = ArrayList<Disposable>()
    /**
     * Passed unchanged to every use-case call. Because it is read at call time, changing it
     * mid-chain affects only the steps that start afterwards.
     */
    var flNoCache: Int? = null

    override fun setFlagNoCache(flNoCache: Int?) {
        this.flNoCache = flNoCache
    }

    override fun start(invitationList: List<Invitation>) {
        val lastHareDownloadTime = LastHareDownloadTime()
        // Passing false sends the check on to the download path. The same LastHareDownloadTime
        // instance is later handed to the download, the timestamp update and the deletion steps.
        val checkHareImageUpdatedSubscriber = CheckHareImageUpdatedSubscriber(lastHareDownloadTime, false)
        disposableList.add(checkHareImageUpdatedSubscriber)
        hareImageUseCase.checkHareImageUpdated(checkHareImageUpdatedSubscriber, invitationList, flNoCache)
    }

    override fun stop() {
        // Disposes every registered observer, whether or not it has finished. Clearing the list
        // afterwards lets the presenter be started again without disposing the old observers
        // twice.
        disposableList.forEach { disposable ->
            Log.d(this::class.simpleName, String.format("stop %s", disposable.toString()))
            disposable.dispose()
        }
        disposableList.clear()
    }

    override fun start() {
    }

    private fun handleGetHareImageSuccess() {
        hareImageView.completeHareImageDownload()
    }

    private fun handleError(e: Throwable) {
        hareImageView.errorHareImageDownload(e)
    }

    override fun getHareFileCount(invitationList: List<Invitation>) {
        val lastHareDownloadTime = LastHareDownloadTime()
        // Passing true sends the check to the counting path, so the view is asked to confirm a
        // size and no download begins.
        val checkHareImageUpdatedSubscriber = CheckHareImageUpdatedSubscriber(lastHareDownloadTime, true)
        disposableList.add(checkHareImageUpdatedSubscriber)
        hareImageUseCase.checkHareImageUpdated(checkHareImageUpdatedSubscriber, invitationList, flNoCache)
    }

    inner class CheckHareImageUpdatedSubscriber(private val lastHareDownloadTime: LastHareDownloadTime,
                                                private val isCount: Boolean)
        : DisposableSingleObserver<List<HareImageDownloadInfo>>()
    {
        override fun onSuccess(hareImageDownloadList: List<HareImageDownloadInfo>)
        {
            Log.d(this::class.simpleName, hareImageDownloadList.toString())
            // either count the files to download or start downloading them
            if (isCount) {
                val subscriber = GetHareImageDownloadCountSubscriber()
                disposableList.add(subscriber)
                hareImageUseCase.getDownloadHareCount(hareImageDownloadList, subscriber, 0, flNoCache)
            } else {
                val subscriber = GetHareImageSubscriber(lastHareDownloadTime, hareImageDownloadList)
                disposableList.add(subscriber)
                hareImageUseCase.downloadHareImage(hareImageDownloadList, lastHareDownloadTime, subscriber, 1, flNoCache)
            }
        }

        override fun onError(e: Throwable)
        {
            Log.e(this::class.simpleName, e.message, e)

            handleError(e)
        }
    }

    inner class GetHareImageSubscriber(private val downloadTime: LastHareDownloadTime,
                                       private val downloadInfoList: List<HareImageDownloadInfo>)
        : DisposableObserver<Double>()
    {
        override fun onNext(progress: Double)
        {
            Log.d(javaClass.simpleName, "onNext")
            hareImageView.updateProgress(progress)
        }

        override fun onComplete()
        {
            Log.d(javaClass.simpleName, "onComplete")
            downloadInfoList.forEach {
                val cdInvitation = it.invitation?.cdInvitation
                // A time is stored for an invitation only when its info reports an update or a
                // time already exists for it. The code may be null when the invitation is null,
                // and it is passed on as it is.
                if (it.isUpdate() || hareImageUseCase.existsLastHareDownloadTime(cdInvitation)) {
                    hareImageUseCase.updateLastHareImageDownloadTime(downloadTime, cdInvitation)
                }
            }
            // Deletion of old files starts only after every timestamp has been written, and its
            // completion triggers the recount.
            val subscriber = HareImageDeleteOldSubscriber(downloadInfoList)
            disposableList.add(subscriber)
            hareImageUseCase.deleteHareImageOnUpdate(downloadTime, downloadInfoList, subscriber)
        }

        override fun onError(e: Throwable)
        {
            Log.e(javaClass.simpleName, "onError", e)

            // Incomplete files are removed before the error reaches the view, via
            // HareImageDeletePartialSubscriber.onComplete. If that removal fails, the original
            // error is still reported.
            val subscriber = HareImageDeletePartialSubscriber(e)
            disposableList.add(subscriber)
            hareImageUseCase.deleteIncompleteHareImageOnUpdate(downloadTime, downloadInfoList, subscriber)
        }
    }

    inner class GetHareImageDownloadCountSubscriber : DisposableObserver<Int>() {
        var hasUpdateData: Boolean = false
        override fun onNext(file: Int) {
            Log.e("TAG", "Count = $file")
            // The size is the count times 0.1; for example, a count of 25 shows 2.5. A count of
            // zero or less reports success straight away.
            if(file > 0){
                hasUpdateData = true
                hareImageView.showConfirmDownloadFileSize(file * 0.1f)
            }
            else handleGetHareImageSuccess()
        }

        override fun onError(e: Throwable) {
            handleError(e)
            Log.e("TAG", "onError = ${e.printStackTrace()}")
        }

        override fun onComplete() {
            // Success is reported here only when no positive count arrived, so the confirmation
            // path does not also signal completion.
            if(!hasUpdateData) handleGetHareImageSuccess()
            Log.e("TAG", "onComplete")
        }
    }

    inner class HareImageDeletePartialSubscriber(val exception: Throwable) : DisposableCompletableObserver() {
        override fun onComplete() {
            Log.d(this::class.simpleName, "onComplete")
            handleError(exception)
        }

        /**
         * The cleanup failure is only logged; the view receives the download error held in
         * exception.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            handleError(exception)
        }
    }

    inner class HareImageDeleteOldSubscriber(private val downloadInfoList: List<HareImageDownloadInfo>) : DisposableCompletableObserver() {
        override fun onComplete() {
            val subscriber = CountHareImageSubscriber()
            disposableList.add(subscriber)
            // The invitations are taken from the download infos in order, and null invitations are
            // kept in the list.
            hareImageUseCase.countHareImage(subscriber,  downloadInfoList.map {it.invitation})
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            handleError(e)
        }
    }

    inner class CountHareImageSubscriber : DisposableCompletableObserver() {
        override fun onComplete() {
            Log.d(this::class.simpleName, "onComplete")
            // Final success signal for the download path, reached only after the download, the
            // old-file deletion and the recount have all completed.
            handleGetHareImageSuccess()
        }

        /**
         * A failed count is logged and reported to the view.
         */
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            handleError(e)
        }
    }
}
