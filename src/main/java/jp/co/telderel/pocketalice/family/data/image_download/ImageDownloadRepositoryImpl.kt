/*
 * Passes each image to StorageWriteCompletableObservable with the Application as context, wrapped
 * in a lambda, and subscribes on the io scheduler so the write runs off the caller's thread. No
 * observeOn is applied, so completion and errors reach subscribers on an io thread, not the main
 * thread.
 */
package jp.co.telderel.pocketalice.family.data.image_download

import android.app.Application
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.data.storage.StorageWriteCompletableObservable
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDigitalNenga

class ImageDownloadRepositoryImpl @Inject constructor(
        private val application: Application
) : ImageDownloadRepository {

    override fun insertImage(hareImage: HareImage): Completable {
        return StorageWriteCompletableObservable.create(application) { hareImage }
                .subscribeOn(Schedulers.io())
    }

    override fun insertImageDigitalNenga(image: HareImageDigitalNenga): Completable {
        return StorageWriteCompletableObservable.create(application) { image }
                .subscribeOn(Schedulers.io())
    }
}
