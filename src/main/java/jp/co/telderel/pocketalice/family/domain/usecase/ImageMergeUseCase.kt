/*
 * Declares the operations that paste photos (hareImages) into a product image (syohinImage) at
 * koma rectangles, and the ones that build whole pages for download, purchase confirmation and
 * thumbnails. The plural merge methods take the same arguments as their single-photo forms, but as
 * lists, plus an ImageScaleupStrategy. The layout test shows TargetImageScaleupStrategy
 * multiplying each coordinate by targetHeight/originHeight. Page-building methods return either a
 * plain Bitmap, an Rx stream, or push results to an Observer passed in. The save/get/clear trios
 * hold the sender and order item images between the steps of the store flow.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.domain.ThumbnailModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.store.OrderItemImage
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl.ImageScaleupStrategy
import jp.co.telderel.pocketalice.family.presentation.store.StorePhotoSelectTopPresenter

/**
 * Merges photos into product images (pages of a product, thumbnails, downloads) and keeps the
 * sender and order item images of the store flow.
 */
interface ImageMergeUseCase {
    /**
     * List form of mergeHareImageToSyohinWithTrimmingForFront: each photo, rect, mask, position,
     * scale and angle comes from the list of the same name. Entries of maskImages may be null,
     * although the single Front form requires a non-null mask.
     */
    fun mergeHareImagesToSyohinWithTrimmingForFront(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, maskImages: List<Bitmap?>,
                                                    noToriPosList: List<Point>, noOutputScaleList: List<Float>, noToriKakudoList: List<Float>,
                                                    imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Back counterpart of the list above, with the same argument lists and the same nullable mask
     * entries.
     */
    fun mergeHareImagesToSyohinWithTrimmingForBack(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, maskImages: List<Bitmap?>,
                                                   noToriPosList: List<Point>, noOutputScaleList: List<Float>, noToriKakudoList: List<Float>,
                                                   imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Takes exactly the argument lists of the trimming merges, for the digital card download.
     */
    fun mergeHareImagesToSyohinForDownLoadDigitalNenga(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, maskImages: List<Bitmap?>,
                                                       noToriPosList: List<Point>, noOutputScaleList: List<Float>, noToriKakudoList: List<Float>,
                                                       imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Back-side counterpart of mergeHareImagesToSyohinForDownLoadDigitalNenga, with identical
     * parameters.
     */
    fun mergeHareImagesToSyohinForDownLoadDigitalNengaForBack(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, maskImages: List<Bitmap?>,
                                                              noToriPosList: List<Point>, noOutputScaleList: List<Float>, noToriKakudoList: List<Float>,
                                                              imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Single-photo trimming merge: it takes one value of each list argument and no scale-up
     * strategy, and its mask must be non-null.
     */
    fun mergeHareImageToSyohinWithTrimmingForFront(syohinImage: Bitmap, hareImage: Bitmap, komaRect: Rect, maskImage: Bitmap,
                                                   noToriPos: Point, noOutputScale: Float, noToriKakudo: Float): Bitmap
    /**
     * Same as the Front form, except that maskImage may be null.
     */
    fun mergeHareImageToSyohinWithTrimmingForBack(syohinImage: Bitmap, hareImage: Bitmap, komaRect: Rect, maskImage: Bitmap?,
                                                  noToriPos: Point, noOutputScale: Float, noToriKakudo: Float): Bitmap
    /**
     * Non-trimming list merge: each rect has its own komaAngle instead of a position, scale and
     * angle per photo, and komaMaskImages entries may be null.
     */
    fun mergeHareImagesToSyohinForFront(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, komaAngles: List<Float>,
                                        komaMaskImages: List<Bitmap?>, imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    fun mergeHareImagesToSyohinForBack(syohinImage: Bitmap, hareImages: List<ImageInfo>, komaRects: List<Rect>, komaAngles: List<Float>,
                                       komaMaskImages: List<Bitmap?>, imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Single non-trimming merge; the Front form needs a mask, while the Back form on the next line
     * accepts null.
     */
    fun mergeHareImageToSyohinForFront(syohinImage: Bitmap, hareImage: Bitmap, komaRect: Rect, komaAngle: Float, komaMaskImage: Bitmap): Bitmap
    fun mergeHareImageToSyohinForBack(syohinImage: Bitmap, hareImage: Bitmap, komaRect: Rect, komaAngle: Float, komaMaskImage: Bitmap?): Bitmap

    /** Emits the merged bitmap and whether the background came from the size's design file. */
    fun mergeEditSenderImage(dstBitmap: Bitmap?, srcBitmap: Bitmap, imageScaleupStrategy: ImageScaleupStrategy): Single<Pair<Bitmap, Boolean>>
    /**
     * Synchronous. In the layout test, each koma shows only its own photo, and a black mask leaves
     * the base image's pixel unchanged.
     */
    fun mergeProductImagesForDownload(pageForImageMerge: PageForImageMerge, imageScaleupStrategy: ImageScaleupStrategy): Bitmap
    /**
     * Takes no page: the layout test supplies the cart, page and item detail through
     * collaborators. It then expects one emitted PageForImageMerge with a non-null mergedImage.
     */
    fun mergeProductImagesForDownLoadDigitalNenga(imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge>
    /**
     * senderImage may be null. Pages are emitted one by one on the Observable.
     */
    fun mergeProductImagesForPurchaseConfirm(senderImage: Bitmap?, imageScaleupStrategy: ImageScaleupStrategy): Observable<PageForImageMerge>
    /**
     * Results go to the given Observer rather than a return value. The default for
     * isCreateThumbnail applies only to Kotlin callers, so Java callers must pass it.
     */
    fun mergeProductImagesAndSaveRepository(subscriber: Observer<StorePhotoSelectTopPresenter.Page>, senderImage: Bitmap?,
                                            imageScaleupStrategy: ImageScaleupStrategy, isCreateThumbnail: Boolean = false)
    /**
     * Delivers a single ThumbnailModel built with the given scale-up strategy.
     */
    fun createThumbnailForOtherProduct(imageScaleupStrategy: ImageScaleupStrategy): Single<ThumbnailModel>
    fun saveThumbnail(name: String, bitmap: Bitmap)
    fun resetThumbnail()

    /**
     * Each getter in these three trios returns a nullable type, so callers must handle the case
     * where nothing is held.
     */
    fun saveSenderImage(senderImage: SenderImage)
    fun getSenderImage(): SenderImage?
    fun clearSenderImage()
    fun saveOrderItemImage(orderItemImage: OrderItemImage)
    fun getOrderItemImage(): OrderItemImage?
    fun clearOrderItemImage()
    /**
     * A slot of its own, kept apart from saveOrderItemImage's slot by its own save, get and clear.
     */
    fun saveSenderOrderItemImage(orderItemImage: OrderItemImage)
    fun getSenderOrderItemImage(): OrderItemImage?
    fun clearSenderOrderItemImage()

    /**
     * The bitmap is delivered to the SingleObserver passed in rather than returned.
     */
    fun fetchBitmapImage(path: String, subscriber: SingleObserver<Bitmap>)
    /**
     * The layout test expects the bitmaps ordered by each Photo's koma number, not by list order.
     * Photos given as koma 2 then koma 1 come back as koma 1's bitmap, then koma 2's.
     */
    fun getImageBitmaps(photos: List<Photo>): Single<List<Bitmap>>
}
