/*
 * Saves images through ImageDownloadRepository and gives the result to the caller's observer on
 * the Android main thread. For a list of ids, each id is looked up as a preview HareImage. Its
 * nullable fields are copied into a new HareImage with defaults, that image is run through an
 * overlay-merging mapper, and each item it emits is inserted. The digital nengajo path skips the
 * lookup and the merge and inserts the given image directly.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application

import io.reactivex.CompletableObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.UUID

import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.image_download.ImageDownloadRepository
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.ResolutionType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDigitalNenga
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.usecase.mapper.HareImageMergeOverlayPictureMapper

/**
 * application, storeUseCase and imageMergeUseCase are used only to build the overlay merge mapper
 * for each image.
 */
class ImageDownloadUseCaseImpl(
    private val application: Application,
    private val storeUseCase: StoreUseCase,
    private val hareImageRepository: HareImageRepository,
    private val imageDownloadRepository: ImageDownloadRepository,
    private val loginUseCase: LoginUseCase,
    private val imageMergeUseCase: ImageMergeUseCase
) : ImageDownloadUseCase {
    /**
     * Lookups and inserts go through flatMapSingle and flatMap, so they can interleave and finish
     * out of input order. The observer completes after every insert completes, and the first error
     * from any step ends the chain through onError.
     */
    override fun saveImages(pictureIdList: List<Pair<String, Int?>>, observer: CompletableObserver, invitation: Invitation?) {
        // Each id is queried on its own as a one-element list, and only the first result is kept,
        // paired with its code; an empty result makes first() throw, which fails the whole save.
        Observable.fromIterable(pictureIdList)
            .flatMapSingle { (pictureId, tenpoCode) ->
                hareImageRepository.getPreviewHareImageDataByThumbnailPictureIdList(listOf(pictureId))
                    .map { it.first() to tenpoCode }
            }
            .flatMap { (hareImage, tenpoCode) ->
                return@flatMap Single.just(hareImage)
                    .map {
                        // Rebuilds the image as PictureType.PREVIEW. A missing id gets a random
                        // UUID and missing strings become empty. A missing resolution or kbHoko
                        // becomes byte 0 before ResolutionType.of or ImageDirectionType.of. The
                        // last argument is fixed at 0. The paired code, or a fixed default when it
                        // is null, becomes overlayCdSyohin for the merge mapper. Its Observable
                        // output is flattened, so one image can yield any number of inserts.
                        HareImage(
                            hareImage.id ?: UUID.randomUUID().toString(),
                            hareImage.cdInvitation,
                            hareImage.cdTenpo           ?: "",
                            hareImage.cdKokyaku         ?: "",
                            hareImage.kjTenmei          ?: "",
                            hareImage.kjSatueiSyosai     ?: "",
                            PictureType.PREVIEW,
                            ResolutionType.of(hareImage.resolution?.toByte() ?: 0.toByte()),
                            hareImage.noDp             ?: "",
                            hareImage.ymSatuei         ?: "",
                            hareImage.noStudio         ?: "",
                            hareImage.noKoma           ?: "",
                            hareImage.noSatuei         ?: "",
                            ImageDirectionType.of(hareImage.kbHoko?.toByte() ?: 0.toByte()),
                            hareImage.cdChar           ?: "",
                            hareImage.encodedRaw       ?: "",
                            0
                        )
                    }
                    .flatMapObservable(
                        HareImageMergeOverlayPictureMapper(
                            application = application,
                            storeUseCase = storeUseCase,
                            overlayCdSyohin = tenpoCode ?: 971498,
                            imageMergeUseCase = imageMergeUseCase
                        )
                    )

            }
            .flatMapCompletable {
                // Each merged item is inserted as its own Completable. There is no subscribeOn in
                // this chain, so any work the repositories do not move elsewhere starts on the
                // thread that calls saveImages; only the final signal is moved to the main thread.
                imageDownloadRepository.insertImage(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( observer )
    }

    /**
     * Inserts one digital nengajo image with no lookup or merge. As in saveImages, completion or
     * error reaches the observer on the main thread, and the observer receives the Disposable it
     * needs to cancel.
     */
    override fun saveImagesForDigitalNenga(image: HareImageDigitalNenga, observer: CompletableObserver) {
        imageDownloadRepository.insertImageDigitalNenga(image)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (observer)
    }

}
