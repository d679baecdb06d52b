/*
 * Contract for the hare images: checking for updates against invitations, counting and downloading
 * images, recording download times, deleting outdated images, and reading thumbnails, previews and
 * picture ids back from storage. Many reads come in two forms, one pushing results to a
 * caller-supplied observer and one returning a Single. The update methods take the
 * HareImageDownloadInfo list from checkHareImageUpdated together with a LastHareDownloadTime.
 * Several parameters have defaults here that implementations inherit and cannot redeclare.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.MaybeObserver
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime

interface HareImageUseCase {

    /**
     * flNoCache defaults to null; the list of HareImageDownloadInfo delivered here is what the
     * count, download and delete methods below take as input.
     */
    fun checkHareImageUpdated(
        subscriber: SingleObserver<List<HareImageDownloadInfo>>,
        invitationList: List<Invitation>,
        flNoCache: Int? = null
    )

    /**
     * Runs synchronously with no observer. A null cdInvitation is accepted.
     */
    fun updateLastHareImageDownloadTime(
        downloadTime: LastHareDownloadTime,
        cdInvitation: String?
    )

    /**
     * Takes a DisposableCompletableObserver, unlike deleteHareImageOnUpdate, so the caller can
     * dispose the deletion while it runs.
     */
    fun deleteIncompleteHareImageOnUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>,
        subscriber: DisposableCompletableObserver
    )

    fun deleteHareImageOnUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>,
        subscriber: CompletableObserver
    )

    /**
     * The count arrives through an Observer<Int>, which may emit more than once. flNoSyohinList
     * must be passed explicitly, while flNoCache defaults to null.
     */
    fun getDownloadHareCount(
        hareImageDownloadInfoList: List<HareImageDownloadInfo>,
        subscriber: Observer<Int>,
        flNoSyohinList: Int?,
        flNoCache: Int? = null
    )

    /**
     * Emits Double values through an Observer rather than a single result, using the same flag
     * parameters as getDownloadHareCount.
     */
    fun downloadHareImage(
        hareImageDownloadInfoList: List<HareImageDownloadInfo>,
        lastHareDownloadTime: LastHareDownloadTime,
        subscriber: Observer<Double>,
        flNoSyohinList: Int?,
        flNoCache: Int? = null
    )

    /**
     * May return null instead of a count.
     */
    fun getHareImageCountByTakeCount(): Int?
    fun existsLastHareDownloadTime(cdInvitation: String? = null): Boolean
    /**
     * Declared non-null, so implementations must return a String even when
     * existsLastHareDownloadTime is false.
     */
    fun getLastHareImageDownloadTime(cdInvitation: String?): String
    /**
     * The list may contain null invitations and defaults to empty. Only completion or error is
     * reported.
     */
    fun countHareImage(
        subscriber: CompletableObserver,
        invitationList: List<Invitation?> = emptyList()
    )

    fun getImagesRandom(limit: Int, subscriber: SingleObserver<List<HareImage>>)

    /**
     * imageDirectionType defaults to null; the observer overload above takes no direction at all.
     */
    fun getImagesRandom(
        limit: Int,
        imageDirectionType: ImageDirectionType? = null
    ): Single<List<HareImage>>

    fun getAllImagePictureIds(subscriber: SingleObserver<List<String>>)

    fun getAllImagePictureIds(): Single<List<String>>

    fun getAllThumbnailPictureIds(subscriber: SingleObserver<List<String>>)

    fun getAllThumbnailPictureIds(): Single<List<String>>

    fun getAllThumbnailsWithoutImage(subscriber: SingleObserver<List<HareImage>>)

    /**
     * isOnlyLoginUser defaults to true in both overloads.
     */
    fun getAllThumbnailsWithoutImageIfLoginUser(
        subscriber: SingleObserver<List<HareImage>>,
        isOnlyLoginUser: Boolean = true
    )

    fun getAllThumbnailsWithoutImageIfLoginUser(isOnlyLoginUser: Boolean = true): Single<List<HareImage>>
    /**
     * Uses a MaybeObserver, so the call may complete with no list instead of emitting one.
     */
    fun getAllThumbnailsWithoutImageOrNullable(subscriber: MaybeObserver<List<HareImage>>)

    fun getThumbnailHareImageFromInternalByHareImageInfoList(
        hareImageInfoList: List<HareImageInfo>,
        subscriber: SingleObserver<List<HareImage>>
    )

    fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<HareImageInfo>): Single<List<HareImage>>

    /**
     * Same input as the overload above, but named for results without image data.
     */
    fun getThumbnailHareImageFromInternalByHareImageInfoListWithoutImage(hareImageInfoList: List<HareImageInfo>): Single<List<HareImage>>

    fun getPreviewHareImageFromThumbnailPictureId(
        hareImageId: String,
        subscriber: SingleObserver<HareImage>
    )

    /**
     * Single-returning form of the observer overload above, keyed by the same thumbnail picture
     * id.
     */
    fun getPreviewHareImageFromThumbnailPictureId(hareImageId: String): Single<HareImage>

    /**
     * invitation may be null.
     */
    fun getHighResolutionPreviewHareImageFromThumbnailPictureId(
        hareImageId: String,
        invitation: Invitation?,
        subscriber: SingleObserver<HareImage>
    )

    fun getHighResolutionPreviewHareImageFromThumbnailPictureId(
        hareImageId: String,
        invitation: Invitation?
    ): Single<HareImage>

    /**
     * overlayCdSyohin defaults to null, and the subscriber must be a DisposableSingleObserver.
     */
    fun getPreviewHareImageFromThumbnailHareImage(
        hareImage: HareImage,
        subscriber: DisposableSingleObserver<HareImage>,
        overlayCdSyohin: Int? = null
    )

    /**
     * Synchronous and non-null, unlike the per-customer map below.
     */
    fun getPreviewHareImageCount(): Int
    /**
     * Counts are keyed by String in the returned map; null before anything was counted.
     */
    fun getPreviewHareImageCountByCdKokyaku(): Map<String, Int>?
    fun getThumbnailHareImageFromInternalByPictureIdListForModalDownload(
        pictureIdList: String,
        subscriber: SingleObserver<List<HareImage>>
    )

    fun getThumbnailHareImageFromInternalByPictureIdList(
        pictureIdList: String,
        subscriber: SingleObserver<List<HareImage>>
    )

    fun getThumbnailHareImageFromInternalByPictureId(
        pictureId: String,
        subscriber: SingleObserver<HareImage>
    )

    /**
     * Takes and returns PrintHareImageListItemModel lists rather than HareImage.
     */
    fun getThumbnailHareImageFromInternalByHareImageInfo(
        hareImageInfoListItem: List<PrintHareImageListItemModel>,
        subscriber: SingleObserver<List<PrintHareImageListItemModel>>
    )

    fun getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoListItem: List<PrintHareImageListItemModel>): Single<List<PrintHareImageListItemModel>>
    fun getPreviewHareImageFromInternalByHareImageInfo(
        hareImageInfoListItem: List<PrintHareImageListItemModel>,
        subscriber: SingleObserver<List<PrintHareImageListItemModel>>
    )

    fun getRandomLatestAlbumImage(directionType: ImageDirectionType): Single<List<HareImage>>

    fun getHareImageFromPictureId(hareImageId: String): Single<HareImage>

    /**
     * The invitation here is a nullable String, whereas other methods take Invitation objects.
     */
    fun getHareImagesRandomByInvitaion(
        limit: Int, pictureType: PictureType, invitation: String?
    ): Single<List<HareImage>>

    fun getAllThumbnailsWithoutImageByInvitation(invitation: Invitation): Single<List<HareImage>>

    /**
     * Looks up thumbnails by three String keys, named to exclude image data.
     */
    fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(
        ymSatuei: String,
        cdTenpo: String,
        noSatsuei: String
    ): Single<List<HareImage>>

    /**
     * Reports through a Single<Boolean> whether images exist for the given HareInfo keys.
     */
    fun isExistedHareImageFromKey(hareInfos: List<HareInfo>): Single<Boolean>
    /**
     * Only completion or error is reported; nothing is emitted.
     */
    fun deleteAllImages(): Completable
}
