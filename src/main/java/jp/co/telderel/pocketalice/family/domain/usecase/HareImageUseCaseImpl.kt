/*
 * Checks with the server whether each invitation, or the logged-in user when none is given, has
 * new hare photos, then counts and downloads thumbnail and preview images and stores them through
 * HareImageRepository. Last download times live in SharedPreferencesRepository: one plain value
 * for the logged-in user, and a list of "cdInvitation:time" strings for invitations.
 * checkHareImageUpdated reads those times and builds HareImageDownloadInfo items, which
 * getDownloadHareCount and downloadHareImage then take as input. The two inner Function classes
 * turn the merged list of satuei records into a photo count or a stream of progress percentages.
 * Most other methods map repository records to HareImage and either return the Rx source or
 * subscribe the caller's observer to it.
 */
package jp.co.telderel.pocketalice.family.domain.usecase

import android.app.Application
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeObserver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.SharedPreferencesRepository
import jp.co.telderel.pocketalice.family.data.hare_image.HareImageRepository
import jp.co.telderel.pocketalice.family.data.hare_image.entity.DownloadImageInfo
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseCheckHareImageUpdatedResult
import jp.co.telderel.pocketalice.family.data.hare_image.entity.Satuei
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.CdKokyaku
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.PrintHareImageListItemModel
import jp.co.telderel.pocketalice.family.domain.model.ResolutionType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.model.hare_image.UpdateType
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.invitation.KbState
import jp.co.telderel.pocketalice.family.domain.usecase.mapper.HareImageMergeOverlayPictureMapper

/**
 * All dependencies are injected and held as read-only fields; the only mutable state is the
 * counters inside the inner GetHareDownloadCount and ProgressObserver instances.
 */
class HareImageUseCaseImpl @Inject constructor(
        private val application: Application,
        private val hareImageRepository: HareImageRepository,
        private val sharedPreferencesRepository: SharedPreferencesRepository,
        private val loginUseCase: LoginUseCase,
        private val storeUseCase: StoreUseCase,
        private val invitationUseCase: InvitationUseCase,
        private val imageMergeUseCase: ImageMergeUseCase
) : HareImageUseCase {

    /**
     * Keeps only invitation members whose kbState is USED, so getImagesRandom asks for images from
     * those members alone and members in any other state contribute nothing.
     */
    private val filterAvailableInvitationMemberInfo = Function<List<InvitationMemberInfo>, List<InvitationMemberInfo>>{ invitationMemberInfos ->
        invitationMemberInfos.filter { it.kbState == KbState.USED }
    }

    /**
     * For an invitation it scans the "cdInvitation:time" list, takes the first entry whose part
     * before the first colon equals cdInvitation and returns the part after it, so "inv1:T" yields
     * "T". With no match, or for the logged-in user with nothing saved, it returns the string form
     * of LastHareDownloadTime built from DateUtil.minDate(), so callers always get a value.
     */
    override fun getLastHareImageDownloadTime(cdInvitation: String?): String {
        return if (cdInvitation != null) {
            sharedPreferencesRepository.lastHareDownloadTimeInviter
                    .find { it.split(LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER)[0] == cdInvitation }
                    ?.split(LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER)
                    ?.get(1) ?: LastHareDownloadTime.of(DateUtil.minDate()).toString()
        } else {
            sharedPreferencesRepository.lastHareDownloadTime ?: LastHareDownloadTime.of(DateUtil.minDate()).toString()
        }
    }

    /**
     * Replaces rather than duplicates: the first entry with the same prefix is removed and the new
     * "cdInvitation:time" string is appended at the end, so ["a:T1","b:T2"] updated for "a" with
     * T3 becomes ["b:T2","a:T3"]. The logged-in user's time is simply overwritten.
     */
    override fun updateLastHareImageDownloadTime(downloadTime: LastHareDownloadTime, cdInvitation: String?) {
        if (cdInvitation != null) {
            val prevLastHareDownloadTimeList = sharedPreferencesRepository.lastHareDownloadTimeInviter
            val newLastHareDownloadTime = "$cdInvitation$LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER$downloadTime"
            val prevLastHareImageDownloadTime = prevLastHareDownloadTimeList.find { it.split(LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER)[0] == cdInvitation }
            val removeAwareDataList = if (prevLastHareImageDownloadTime != null) {
                prevLastHareDownloadTimeList - prevLastHareImageDownloadTime
            } else {
                prevLastHareDownloadTimeList
            }
            sharedPreferencesRepository.lastHareDownloadTimeInviter = removeAwareDataList + newLastHareDownloadTime
        } else {
            sharedPreferencesRepository.lastHareDownloadTime = downloadTime.toString()
        }
    }

    /**
     * Reports whether a time was ever saved, unlike getLastHareImageDownloadTime, which falls back
     * to the minimum date; the invitation case matches on the part before the first colon.
     */
    override fun existsLastHareDownloadTime(cdInvitation: String?): Boolean {
        if (cdInvitation == null) {
            if (sharedPreferencesRepository.lastHareDownloadTime != null) {
                return true
            }
        } else {
            if (sharedPreferencesRepository.lastHareDownloadTimeInviter
                            .any { it.split(LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER)[0] == cdInvitation }) {
                return true
            }
        }
        return false
    }

    override fun getThumbnailHareImageFromInternalByPictureIdList(
            pictureIdList: String,
            subscriber: SingleObserver<List<HareImage>>) {
        // Picture ids arrive comma-separated, so "a,b" becomes ["a","b"]; an empty string yields
        // one empty id rather than an empty list.
        val splitPictureIdList = pictureIdList.split(",")
        hareImageRepository.getThumbnailHareImageDataByPictureIdList(splitPictureIdList)
                .map { infoList ->
                    infoList.map { HareImage.getHareImageFromHareImageInfo(it) }
                }
                .subscribe(subscriber)
    }

    override fun getThumbnailHareImageFromInternalByPictureIdListForModalDownload(
            pictureIdList: String,
            subscriber: SingleObserver<List<HareImage>>) {
        // Same splitting as the plain lookup above; only the repository query differs.
        val splitPictureIdList = pictureIdList.split(",")
        hareImageRepository.getThumbnailHareImageDataByPictureIdListForDownloadModal(splitPictureIdList)
                .map { infoList ->
                    infoList.map { HareImage.getHareImageFromHareImageInfo(it) }
                }
                .subscribe(subscriber)
    }

    override fun getThumbnailHareImageFromInternalByPictureId(
            pictureId: String,
            subscriber: SingleObserver<HareImage>) {
        hareImageRepository.getThumbnailHareImageDataByPictureId(pictureId)
                .map { info -> HareImage.getHareImageFromHareImageInfo(info) }
                .subscribe(subscriber)
    }

    /**
     * Results are gathered with toList in the order the requests finish, not in the order of
     * invitationList.
     */
    override fun checkHareImageUpdated(
            subscriber: SingleObserver<List<HareImageDownloadInfo>>,
            invitationList: List<Invitation>,
            flNoCache: Int?
    ) {
        // The no-cache reference time is today's midnight: hour, minute and second are zeroed and
        // the pattern drops milliseconds, so a check made at 15:42 sends today's date followed by
        // "000000".
        val calendar = DateUtil.getCalendarInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val nowResoTime = DateUtil.getTimeToString(calendar.time, "yyyyMMddHHmmss")
        // A null invitation stands for the logged-in user. flNoCache == 1 replaces the stored time
        // with today's midnight; any other value, null included, uses
        // getLastHareImageDownloadTime.
        val lastDownloadTimeCdInvitationList = if (invitationList.isEmpty()) {
            listOf<Pair<Invitation?, String>>(null to if (flNoCache != null && flNoCache == 1) nowResoTime else getLastHareImageDownloadTime(null))
        } else {
            invitationList.map { invitation -> (invitation to if (flNoCache != null && flNoCache == 1) nowResoTime else getLastHareImageDownloadTime(invitation.cdInvitation)) }
        }
        // 招待ごとに単体で更新有無をチェック
        Observable.fromIterable(lastDownloadTimeCdInvitationList)
                .flatMapSingle { lastDownloadTimeCdInvitation ->
                    val invitation = lastDownloadTimeCdInvitation.first
                    // The same string goes to the server and, wrapped as LastHareDownloadTime,
                    // into the result.
                    val lastReservationTime = lastDownloadTimeCdInvitation.second
                    val lastHareDownloadTime = LastHareDownloadTime.of(lastReservationTime)
                    // Both requests run for each invitation. The token is read once, when this zip
                    // is assembled, so a retry subscribes again to the same sources with the same
                    // token.
                    Single.zip(
                            hareImageRepository.checkHareImageUpdated(loginUseCase.getToken(), invitation, lastReservationTime, flNoCache),
                            hareImageRepository.fetchUserCdKokyakuList(invitation?.cdInvitation)
                                    .map { it.map(String::toLong) },
                            BiFunction<ResponseCheckHareImageUpdatedResult, List<Long>, HareImageDownloadInfo> { responseCheck, savedCdKokyakuList ->
                                val updateType = UpdateType.of(responseCheck.kb_updated.toByte())
                                // With NOT_EXISTS_UPDATE only the customer codes are compared.
                                // Server codes that are not yet saved become
                                // additionalCdKokyakuList, and saved codes the server no longer
                                // lists become the second list. For saved [1,2,3] and server [2,4]
                                // the result is additional [4] and unrelated [1,3].
                                if (updateType == UpdateType.NOT_EXISTS_UPDATE) {
                                    val additionalCdKokyakuList = mutableListOf<CdKokyaku>()
                                    // Starts as a copy of every saved code and loses each one the
                                    // server also returns; remove here takes a Long element, not
                                    // an index.
                                    val noRelationCdKokyakuList = savedCdKokyakuList.toMutableList()
                                    val hareInfoCdKokyakuList = responseCheck.cd_kokyaku_list.map { it.cd_kokyaku.toLong() }
                                    hareInfoCdKokyakuList.forEach {
                                        if (savedCdKokyakuList.contains(it)) {
                                            noRelationCdKokyakuList.remove(it)
                                        } else {
                                            additionalCdKokyakuList.add(CdKokyaku(it))
                                        }
                                    }

                                    HareImageDownloadInfo(
                                            updateType,
                                            invitation,
                                            lastHareDownloadTime,
                                            additionalCdKokyakuList.toList(),
                                            noRelationCdKokyakuList.asSequence().map { CdKokyaku(it) }.toList()
                                    )
                                } else {
                                    // For any other update type the result carries only the type,
                                    // the invitation and the time; no code lists are passed.
                                    HareImageDownloadInfo(
                                            updateType,
                                            invitation,
                                            lastHareDownloadTime
                                    )
                                }
                            })
                            .retryWhen {
                                // Allows up to three further attempts for this invitation's pair
                                // of requests, each one started three seconds after the failure
                                // that triggered it.
                                it.take(RETRY_TIMES)
                                        .flatMap { Flowable.timer(RETRY_WAIT_TIME_SECOND, TimeUnit.SECONDS) }
                            }
                }
                .toList()
                .subscribe(subscriber)
    }

    /**
     * Runs the same satuei selection as downloadHareImage but emits a single count of photos,
     * computed by GetHareDownloadCount and delivered on the main thread; an empty selection
     * completes without any count.
     */
    override fun getDownloadHareCount(
            hareImageDownloadInfoList: List<HareImageDownloadInfo>,
            subscriber: Observer<Int>,
            flNoSyohinList: Int?,
            flNoCache: Int?
    ) {
        val token = loginUseCase.getToken()
        // Fails at once only when there is no token and no item carries an invitation, which
        // includes an empty list with no token; when invitations are present, the requests go out
        // with a null token.
        if (token == null && hareImageDownloadInfoList.none { it.invitation != null }) {
            Observable.error<Int>(IllegalStateException("トークンも招待情報も存在しませんでした")).subscribe(subscriber)
            return
        }
        // Per-invitation results are merged in the order the satuei requests finish.
        Observable.fromIterable(hareImageDownloadInfoList)
                .flatMapSingle { hareImageDownloadInfo ->
                    // 対象店舗の哈画像情報を取得
                    val invitation = hareImageDownloadInfo.invitation
                    // Used only when isUpdate() is false: a satuei is kept if its cd_kokyaku
                    // string equals one of these codes. For example, additional [CdKokyaku(4)]
                    // keeps satuei whose cd_kokyaku is "4" and drops the rest.
                    val additionalCdKokyakuList = hareImageDownloadInfo.additionalCdKokyakuList
                    hareImageRepository.getSatueiList(token, flNoSyohinList, invitation, flNoCache)
                            .observeOn(Schedulers.newThread())
                            .map { result ->
                                if (hareImageDownloadInfo.isUpdate()) {
                                    result.satuei_list
                                } else {
                                    result.satuei_list.filter { satuei ->
                                        additionalCdKokyakuList.asSequence().map { it.value.toString() }.contains(satuei.cd_kokyaku)
                                    }
                                }
                            }
                            .map { it to invitation }
                }
                // すべての店舗からダウンロードしたい哈画像情報一覧をまとめる
                .toList()
                .map {
                    // Flattens the per-invitation lists into one list of satuei paired with their
                    // invitation, so [s1,s2] from A and [s3] from null become (s1,A), (s2,A),
                    // (s3,null).
                    it.flatMap { (satueiList, invitation) ->
                        satueiList.map { it to invitation }
                    }
                }
                // 画像ダウンロード開始準備(ダウンロードに進捗は不要なのでここでFlowableは終わらせる)
                .flatMapObservable(GetHareDownloadCount())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen {
                    // A retry resubscribes the whole chain, so every satuei list is fetched again.
                    // Once three retries are used up the last error is passed on to the
                    // subscriber.
                    var retryCount = 0L
                    it.flatMap { error ->
                        if (++retryCount > RETRY_TIMES) Observable.error<Long>(error)
                        else Observable.timer(RETRY_WAIT_TIME_SECOND, TimeUnit.SECONDS)
                    }
                }
                .subscribe(subscriber)
    }

    /**
     * Downloads the thumbnail and the preview of every selected photo, stores each with
     * lastHareDownloadTime and reports progress as a percentage through ProgressObserver; the
     * satuei selection works as in getDownloadHareCount.
     */
    override fun downloadHareImage(
            hareImageDownloadInfoList: List<HareImageDownloadInfo>,
            lastHareDownloadTime: LastHareDownloadTime,
            subscriber: Observer<Double>,
            flNoSyohinList: Int?,
            flNoCache: Int?) {
        val token = loginUseCase.getToken()
        // Same early failure as in getDownloadHareCount when there is neither a token nor an
        // invitation.
        if (token == null && hareImageDownloadInfoList.none { it.invitation != null }) {
            Observable.error<Double>(IllegalStateException("トークンも招待情報も存在しませんでした")).subscribe(subscriber)
            return
        }
        Observable.fromIterable(hareImageDownloadInfoList)
                .flatMapSingle { hareImageDownloadInfo ->
                    // 対象店舗の哈画像情報を取得
                    val invitation = hareImageDownloadInfo.invitation
                    val additionalCdKokyakuList = hareImageDownloadInfo.additionalCdKokyakuList
                    hareImageRepository.getSatueiList(token, flNoSyohinList, invitation, flNoCache)
                            .observeOn(Schedulers.newThread())
                            .map { result ->
                                if (hareImageDownloadInfo.isUpdate()) {
                                    result.satuei_list
                                } else {
                                    result.satuei_list.filter { satuei ->
                                        additionalCdKokyakuList.asSequence().map { it.value.toString() }.contains(satuei.cd_kokyaku)
                                    }
                                }
                            }
                            .map { it to invitation }
                }
                // すべての店舗からダウンロードしたい哈画像情報一覧をまとめる
                .toList()
                .map {
                    it.flatMap { (satueiList, invitation) ->
                        satueiList.map { it to invitation }
                    }
                }
                // 画像ダウンロード開始
                .flatMapObservable(ProgressObserver(lastHareDownloadTime))
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen {
                    // A retry resubscribes from the satuei requests and downloads every photo
                    // again. The same ProgressObserver instance, with its counters, is reused.
                    // Once three retries are used up the last error is passed on to the
                    // subscriber.
                    var retryCount = 0L
                    it.flatMap { error ->
                        if (++retryCount > RETRY_TIMES) Observable.error<Long>(error)
                        else Observable.timer(RETRY_WAIT_TIME_SECOND, TimeUnit.SECONDS)
                    }
                }
                .subscribe(subscriber)
    }

    override fun getPreviewHareImageFromThumbnailPictureId(hareImageId: String, subscriber: SingleObserver<HareImage>) {
        getPreviewHareImageFromThumbnailPictureId(hareImageId).subscribe(subscriber)
    }

    override fun deleteIncompleteHareImageOnUpdate(
            downloadTime: LastHareDownloadTime,
            hareImageDownloadInfoList: List<HareImageDownloadInfo>,
            subscriber: DisposableCompletableObserver) {
        hareImageRepository.deleteHareImageOnIncompletableUpdate(downloadTime, hareImageDownloadInfoList).subscribe(subscriber as CompletableObserver)
    }

    override fun deleteHareImageOnUpdate(
            downloadTime: LastHareDownloadTime,
            hareImageDownloadInfoList: List<HareImageDownloadInfo>,
            subscriber: CompletableObserver) {
        hareImageRepository.deleteHareImageOnUpdate(downloadTime, hareImageDownloadInfoList).subscribe(subscriber)
    }

    /**
     * Loads the preview record for the given thumbnail and converts it on the computation
     * scheduler. When overlayCdSyohin is set, the image passes through
     * HareImageMergeOverlayPictureMapper; otherwise it passes through unchanged. firstOrError
     * keeps only the first image the mapper emits and fails with NoSuchElementException if it
     * emits none. The result is delivered on the main thread.
     */
    override fun getPreviewHareImageFromThumbnailHareImage(hareImage: HareImage, subscriber: DisposableSingleObserver<HareImage>, overlayCdSyohin: Int?) {
        // オーバーレイ画像合成出来るようにサブスクライブに通知させる
        val convertMapper = if (overlayCdSyohin != null) {
            HareImageMergeOverlayPictureMapper(application, storeUseCase, overlayCdSyohin, imageMergeUseCase)
        } else {
            Function<HareImage, ObservableSource<HareImage>> { Observable.just(it) }
        }
        hareImageRepository.getPreviewHareImageDataByThumbnailHareImage(hareImage)
                .observeOn(Schedulers.computation())
                .map { HareImage.getHareImageFromHareImageInfo(it) }
                .flatMapObservable(convertMapper)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
    }

    override fun getAllThumbnailPictureIds(subscriber: SingleObserver<List<String>>) {
        getAllThumbnailPictureIds().subscribe(subscriber)
    }

    override fun getAllThumbnailPictureIds(): Single<List<String>> {
        return hareImageRepository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.THUMBNAIL)
    }

    override fun getAllImagePictureIds(subscriber: SingleObserver<List<String>>) {
        getAllImagePictureIds().subscribe(subscriber)
    }

    /**
     * Same query as getAllThumbnailPictureIds, but for PREVIEW pictures.
     */
    override fun getAllImagePictureIds(): Single<List<String>> {
        return hareImageRepository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.PREVIEW)
    }

    override fun getAllThumbnailsWithoutImageIfLoginUser(subscriber: SingleObserver<List<HareImage>>, isOnlyLoginUser: Boolean) {
        // 画像データを持っているもののみ取得
        getAllThumbnailsWithoutImageIfLoginUser(isOnlyLoginUser).subscribe(subscriber)
    }

    /**
     * Calls the private overload, which applies no cdInvitation filter, so thumbnails linked to
     * invitations are included.
     */
    override fun getAllThumbnailsWithoutImage(subscriber: SingleObserver<List<HareImage>>) {
        // 画像データを持っているもののみ取得
        getAllThumbnailsWithoutImageIfLoginUser().subscribe(subscriber)
    }

    override fun getPreviewHareImageFromThumbnailPictureId(hareImageId: String): Single<HareImage> {
        return hareImageRepository.getPreviewHareImageDataByThumbnailId(hareImageId)
                .map { HareImage.getHareImageFromHareImageInfo(it) }
    }

    override fun getHighResolutionPreviewHareImageFromThumbnailPictureId(hareImageId: String, invitation: Invitation?, subscriber: SingleObserver<HareImage>) {
        getHighResolutionPreviewHareImageFromThumbnailPictureId(hareImageId, invitation).subscribe(subscriber)
    }

    /**
     * Uses the stored thumbnail's keys to ask the server for the PREVIEW photo metadata, then
     * downloads the file at kn_url and builds a HareImage from it. A missing token or key is sent
     * as an empty string. The image is only returned; this method does not insert it.
     */
    override fun getHighResolutionPreviewHareImageFromThumbnailPictureId(hareImageId: String, invitation: Invitation?): Single<HareImage> {
        return hareImageRepository.getPreviewHareImageDataByThumbnailId(hareImageId)
                .flatMap { thumbnail ->
                    // 対象店舗の哈画像情報を取得
                    hareImageRepository.getHareImage(
                            loginUseCase.getToken() ?: "",
                            thumbnail.cdKokyaku ?: "",
                            PictureType.PREVIEW,
                            thumbnail.noDp ?: "",
                            thumbnail.ymSatuei ?: "",
                            thumbnail.noStudio ?: "",
                            thumbnail.noKoma ?: "",
                            thumbnail.noSatuei ?: "",
                            invitation
                    )
                            .flatMap { hareImageParam ->
                                val image = hareImageParam.hare_image_list.first()
                                // Only the first hare image and its first photo are used; first()
                                // throws NoSuchElementException on an empty list, which this
                                // flatMap turns into an error of the returned Single.
                                val photo = image.photo_list.first()
                                hareImageRepository.downloadHareImage(photo.kn_url)
                                        .map { responseBody ->
                                            val decodeData = responseBody.byteStream().readBytes()
                                            // The store, keys, resolution and direction come from
                                            // the server response; the names and codes come from
                                            // the stored thumbnail. The id falls back to a random
                                            // UUID, resolution and direction fall back to 0, and
                                            // sort is fixed at 0. BitmapFactory.decodeByteArray
                                            // returns null for bytes it cannot decode.
                                            HareImage(
                                                    id = thumbnail.id ?: UUID.randomUUID().toString(),
                                                    cdInvitation = thumbnail.cdInvitation,
                                                    cdTenpo = image.cd_tenpo,
                                                    cdKokyaku = thumbnail.cdKokyaku ?: "",
                                                    kjTenmei = thumbnail.kjTenmei ?: "",
                                                    kjSatueiSyosai = thumbnail.kjSatueiSyosai ?: "",
                                                    pictureType = PictureType.PREVIEW,
                                                    resolution = ResolutionType.of(photo.resolution?.toByte() ?: 0),
                                                    noDp = image.no_dp,
                                                    ymSatuei = image.ym_satuei,
                                                    noStudio = photo.no_studio,
                                                    noKoma = photo.no_koma,
                                                    noSatuei = image.no_satuei,
                                                    kbHoko = ImageDirectionType.of(photo.kb_hoko?.toByte() ?: 0),
                                                    cdChar = thumbnail.cdChar ?: "",
                                                    encodedImage = HareImage.convertFromBitmap(BitmapFactory.decodeByteArray(decodeData, 0, decodeData.count())),
                                                    sort = 0
                                            )
                                        }
                            }
                }
    }

    /**
     * Loads every thumbnail id, then their records without image data.
     */
    override fun getAllThumbnailsWithoutImageIfLoginUser(isOnlyLoginUser: Boolean): Single<List<HareImage>> {
        // 画像データを持っているもののみ取得
        return hareImageRepository.fetchAllHareImagePictureId(PictureType.THUMBNAIL)
                .flatMap { hareImageRepository.getHareImageDataWithoutImageByPictureIdList(it) }
                .map {
                    // A record counts as the logged-in user's when its cdInvitation is null or
                    // empty; records tied to an invitation are dropped only when isOnlyLoginUser
                    // is true.
                    if (isOnlyLoginUser) {
                        it.filter { it.cdInvitation == null || it.cdInvitation!!.isEmpty() }
                    } else it
                }
                .map { infoList -> infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) } }
    }

    /**
     * The id query is limited to this invitation's cdInvitation, and no further filter is applied.
     */
    override fun getAllThumbnailsWithoutImageByInvitation(invitation: Invitation): Single<List<HareImage>> {
        // 画像データを持っているもののみ取得
        return hareImageRepository.fetchHareImagePictureIdByInvitation(PictureType.THUMBNAIL, invitation.cdInvitation)
                .flatMap { hareImageRepository.getHareImageDataWithoutImageByPictureIdList(it) }
                .map { infoList -> infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) } }
    }

    /**
     * Variant without any cdInvitation filter, used by getAllThumbnailsWithoutImage.
     */
    private fun getAllThumbnailsWithoutImageIfLoginUser(): Single<List<HareImage>> {
        // 画像データを持っているもののみ取得
        return hareImageRepository.fetchAllHareImagePictureId(PictureType.THUMBNAIL)
                .flatMap { hareImageRepository.getHareImageDataWithoutImageByPictureIdList(it) }
                .map { infoList -> infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) } }
    }

    override fun getHareImageFromPictureId(hareImageId: String): Single<HareImage> {
        return hareImageRepository.getHareImageDataByPictureId(hareImageId)
                .map { HareImage.getHareImageFromHareImageInfo(it) }
    }

    override fun isExistedHareImageFromKey(hareInfos: List<HareInfo>): Single<Boolean> {
        return hareImageRepository.isExistedHareImageFromKey(hareInfos)
    }

    /**
     * An empty id list completes the observer without a value instead of emitting an empty list.
     * Otherwise the records are loaded with image data, and removeImageData() is applied to each
     * HareImage before delivery.
     */
    override fun getAllThumbnailsWithoutImageOrNullable(subscriber: MaybeObserver<List<HareImage>>) {
        hareImageRepository.fetchAllHareImagePictureIdOnlyLoginUser(PictureType.THUMBNAIL)
                .flatMapMaybe { pictureIdList ->
                    if (pictureIdList.isEmpty()) {
                        Maybe.empty()
                    } else {
                        hareImageRepository.getHareImageDataByPictureIdList(pictureIdList)
                                .map { infoList -> infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo).removeImageData() } }
                                .toMaybe()
                    }
                }
                .subscribe(subscriber)
    }

    override fun getImagesRandom(limit: Int, subscriber: SingleObserver<List<HareImage>>) {
        getImagesRandom(limit).subscribe(subscriber)
    }

    /**
     * The ids are shuffled and the first limit kept, so 10 ids with limit 3 give 3 random ones and
     * limit 20 gives all 10; a negative limit makes take throw IllegalArgumentException.
     * imageDirectionType is passed straight to the repository query.
     */
    override fun getImagesRandom(limit: Int, imageDirectionType: ImageDirectionType?): Single<List<HareImage>> {
        return invitationUseCase.getInvitationMemberList()
                .map(filterAvailableInvitationMemberInfo)
                .flatMap { invitationMemberInfos ->
                    hareImageRepository.fetchAvailableInvitationImagePictureIdByImageDirection(invitationMemberInfos, PictureType.PREVIEW, imageDirectionType)
                            .map { it.shuffled().take(limit) }
                            .flatMap { hareImageRepository.getHareImageDataByPictureIdList(it) }
                            .map { infoList ->
                                infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) }
                            }
                }
    }

    override fun getHareImagesRandomByInvitaion(limit: Int, pictureType: PictureType,
            invitation: String?): Single<List<HareImage>> {
        return hareImageRepository.fetchHareImagePictureIdByInvitation(pictureType, invitation)
                .map { it.shuffled().take(limit) }
                .flatMap {
                    // An empty selection returns an empty list without asking the repository for
                    // records.
                    if (it.isEmpty()) {
                        Single.just(listOf())
                    } else {
                        hareImageRepository.getHareImageDataByPictureIdList(it )
                    }
                }
                .map { infoList ->
                    infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) }
                }
    }

    override fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<HareImageInfo>, subscriber: SingleObserver<List<HareImage>>) {
        getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList).subscribe(subscriber)
    }

    /**
     * The input infos are converted to HareImage only to serve as lookup keys, and the returned
     * infos are converted again.
     */
    override fun getThumbnailHareImageFromInternalByHareImageInfoList(hareImageInfoList: List<HareImageInfo>): Single<List<HareImage>> {
        return hareImageRepository.getThumbnailHareImageDataByHareImageList(hareImageInfoList.map { HareImage.getHareImageFromHareImageInfo(it) })
                .map { infoList -> infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) } }
    }

    /**
     * Unlike the method above, the repository result is returned as it is, without a second
     * mapping.
     */
    override fun getThumbnailHareImageFromInternalByHareImageInfoListWithoutImage(hareImageInfoList: List<HareImageInfo>): Single<List<HareImage>> {
        return hareImageRepository.getThumbnailHareImageDataByHareImageListWithoutImageDataShop(hareImageInfoList.map { HareImage.getHareImageFromHareImageInfo(it) })
    }

    /**
     * hasLoginUser is true when the list is empty or holds only nulls. Only then are the three
     * counts cached in SharedPreferencesRepository; for invitations they are computed and
     * discarded.
     */
    override fun countHareImage(subscriber: CompletableObserver, invitationList: List<Invitation?>) {
        val hasLoginUser = invitationList.isEmpty() || invitationList.all { it == null }
        // Single.merge emits the three values as they arrive. They are dropped below, so the
        // subscriber sees completion only after all three succeed, or an error from the first one
        // that fails.
        Single.merge(
                hareImageRepository.countPreviewHareImage(hasLoginUser)
                        .doOnSuccess {
                            if (hasLoginUser) sharedPreferencesRepository.previewHareImageCount = it
                        },
                hareImageRepository.countPreviewHareImageByCdKokyaku(hasLoginUser)
                        .doOnSuccess {
                            if (hasLoginUser) sharedPreferencesRepository.previewHareImageCountByCdKokyaku = it
                        },
                hareImageRepository.countByTakeCount(hasLoginUser)
                        .doOnSuccess{
                            Log.d(this::class.simpleName, "count: $it")
                            if (hasLoginUser) sharedPreferencesRepository.hareImageCountByTakeCount = it
                        })

                .toObservable()
                .flatMapCompletable { Completable.complete() }
                .subscribe(subscriber)
    }

    override fun deleteAllImages(): Completable {
        return hareImageRepository.deleteAllImages()
    }

    override fun getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoListItem: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>) {
        getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoListItem).subscribe(subscriber)
    }

    /**
     * Fills each item's hareImage in place and returns the same item objects; results come in the
     * order the lookups finish, which can differ from the input order.
     */
    override fun getThumbnailHareImageFromInternalByHareImageInfo(hareImageInfoListItem: List<PrintHareImageListItemModel>): Single<List<PrintHareImageListItemModel>> {
        return Observable.fromIterable(hareImageInfoListItem)
                .flatMapSingle { item ->
                    hareImageRepository.getThumbnailHareImageDataByHareImage(item.hareInfo as HareInfo)
                            .map { hareImageInfo ->
                                item.hareImage = HareImage.getHareImageFromHareImageInfo(hareImageInfo)
                                item
                            }
                }
                .toList()
    }

    /**
     * Uses the same thumbnail lookup as getThumbnailHareImageFromInternalByHareImageInfo, and
     * likewise fills items in place and delivers them in completion order.
     */
    override fun getPreviewHareImageFromInternalByHareImageInfo(hareImageInfoListItem: List<PrintHareImageListItemModel>, subscriber: SingleObserver<List<PrintHareImageListItemModel>>) {
        Observable.fromIterable(hareImageInfoListItem)
                .flatMapSingle { item ->
                    hareImageRepository.getThumbnailHareImageDataByHareImage(item.hareInfo)
                            .map { hareImageInfo ->
                                item.hareImage = HareImage.getHareImageFromHareImageInfo(hareImageInfo)
                                item
                            }
                }
                .toList()
                .subscribe(subscriber)
    }

    /**
     * Returns 0 when countHareImage has never stored a value, while the two getters below return
     * null in that case.
     */
    override fun getPreviewHareImageCount(): Int {
        return sharedPreferencesRepository.previewHareImageCount ?: 0
    }

    override fun getHareImageCountByTakeCount(): Int? {
        return sharedPreferencesRepository.hareImageCountByTakeCount
    }

    override fun getPreviewHareImageCountByCdKokyaku(): Map<String, Int>? {
        return sharedPreferencesRepository.previewHareImageCountByCdKokyaku
    }

    override fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(ymSatuei: String, cdTenpo: String, noSatsuei: String): Single<List<HareImage>> {
        return hareImageRepository.getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(ymSatuei, cdTenpo, noSatsuei).map { infoList ->
            infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) }
        }
    }

    /**
     * Takes the most recent album date, collects the preview ids for that date and direction, and
     * requests the record of one id chosen at random.
     */
    override fun getRandomLatestAlbumImage(directionType: ImageDirectionType): Single<List<HareImage>> {
        return hareImageRepository.getLatestAlbumDate().flatMap { takeDate ->
            hareImageRepository.getAllPreviewImageIdByTakeDate(takeDate, directionType)
                    .map { it.shuffled().take(1) }
                    .flatMap { hareImageRepository.getHareImageDataByPictureIdList(it) }
                    .map { infoList ->
                        infoList.map { hareInfo -> HareImage.getHareImageFromHareImageInfo(hareInfo) }
                    }
        }
    }

    /**
     * Counts the photos to download without downloading them. Each satuei is expanded into one
     * entry per photo, and the size of that list is emitted once; satuei with 3 and 2 photos give
     * 5.
     */
    inner class GetHareDownloadCount : Function<List<Pair<Satuei, Invitation?>>, ObservableSource<Int>> {
        private var hareImageNum = 0

        override fun apply(singleObserverList: List<Pair<Satuei, Invitation?>>): ObservableSource<Int> {
            // An empty list completes at once, so the subscriber receives no count at all.
            if (singleObserverList.isEmpty()) {
                return Observable.empty()
            }
            // The expansion runs on a private pool of three threads, which doFinally shuts down
            // when the stream ends or is disposed.
            val executor = Executors.newFixedThreadPool(3)
            val scheduler = Schedulers.from(executor)
            val downLoadHareImageInfoListFlowable = Flowable.fromIterable(singleObserverList)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .onBackpressureBuffer()
                    .flatMap { satueiInvitation ->
                        val (satuei, invitation) = satueiInvitation
                        // Each entry carries the satuei, its invitation and the photo's index in
                        // photo_list, the same shape ProgressObserver builds.
                        Flowable.fromIterable(satuei.photo_list.mapIndexed { i, photo -> satueiInvitation to (i to photo) })
                                .subscribeOn(scheduler)
                                .observeOn(scheduler)
                    }

            return downLoadHareImageInfoListFlowable
                    .toList()
                    .doOnSuccess {
                        Log.d(this::class.simpleName, "hareImageNum = ${it.size}")
                        // Overwritten on each call; the map below emits it only after toList has
                        // finished.
                        hareImageNum = it.size
                    }
                    .toObservable()
                    .map { hareImageNum }
                    .doFinally { executor.shutdown() }
        }
    }

    /**
     * Downloads and stores every photo of the given satuei and emits a progress percentage after
     * each stored image. The photo list is first expanded and counted; then each photo's thumbnail
     * and preview are fetched in parallel, Base64-encoded, turned into HareImage and inserted with
     * downloadTime. completeNum and hareImageNum belong to the instance, not to a subscription.
     */
    inner class ProgressObserver(private val downloadTime: LastHareDownloadTime) : Function<List<Pair<Satuei, Invitation?>>, ObservableSource<Double>> {
        /**
         * Number of images inserted so far, thumbnails and previews counted separately.
         */
        private var completeNum = 0
        /**
         * Number of photos; each contributes two images, so the expected total is twice this
         * value.
         */
        private var hareImageNum = 0

        override fun apply(singleObserverList: List<Pair<Satuei, Invitation?>>): ObservableSource<Double> {
            if (singleObserverList.isEmpty()) {
                return Observable.empty()
            }
            // Every stage, including the two downloads, runs on this pool of three threads, which
            // doFinally shuts down.
            val executor = Executors.newFixedThreadPool(3)
            val scheduler = Schedulers.from(executor)
            return Flowable.fromIterable(singleObserverList)
                    .subscribeOn(scheduler)
                    .observeOn(scheduler)
                    .onBackpressureBuffer()
                    .flatMap { satueiInvitation ->
                        val (satuei, invitation) = satueiInvitation
                        Flowable.fromIterable(satuei.photo_list.mapIndexed { i, photo -> satueiInvitation to (i to photo) })
                                .subscribeOn(scheduler)
                                .observeOn(scheduler)
                    }
                    .toList()
                    .doOnSuccess {
                        Log.d(this::class.simpleName, "hareImageNum = ${it.size}")
                        // Set before any download starts, because toList waits for the whole
                        // expansion, so the percentage below already has its final denominator.
                        hareImageNum = it.size
                    }
                    .toFlowable()
                    .flatMap { Flowable.fromIterable(it).subscribeOn(scheduler).observeOn(scheduler) }
                    .flatMap { satueiInvitationAndphoto ->
                        val (satuei, invitation) = satueiInvitationAndphoto.first
                        val (i, photo) = satueiInvitationAndphoto.second
                        // Thumbnail and preview downloads build the same metadata and differ only
                        // in URL and pictureType; sort is the photo's index in its satuei's
                        // photo_list.
                        val thumbnailDownloadInfo = hareImageRepository.downloadHareImage(photo.kn_url_thumbnail, scheduler)
                                .observeOn(scheduler)
                                .map { body ->
                                    DownloadImageInfo(
                                            cd_tenpo = satuei.cd_tenpo,
                                            cd_kokyaku = satuei.cd_kokyaku,
                                            pictureType = PictureType.THUMBNAIL,
                                            kjTenmei = satuei.kj_tenpo ?: "",
                                            kjSatueiSyosai = satuei.kj_satuei_syosai,
                                            resolution = photo.resolution,
                                            no_dp = photo.no_dp,
                                            ym_satuei = satuei.ym_satuei,
                                            no_studio = photo.no_studio,
                                            no_koma = photo.no_koma,
                                            no_satuei = satuei.no_satuei,
                                            kb_hoko = photo.kb_hoko,
                                            cd_char = photo.cd_char,
                                            responseBody = body,
                                            sort = i) to invitation
                                }
                                .toObservable()
                                .subscribeOn(scheduler)
                                .observeOn(scheduler)
                        val previewDownloadInfo = hareImageRepository.downloadHareImage(photo.kn_url_preview, scheduler)
                                .observeOn(scheduler)
                                .map { body ->
                                    DownloadImageInfo(
                                            cd_tenpo = satuei.cd_tenpo,
                                            cd_kokyaku = satuei.cd_kokyaku,
                                            pictureType = PictureType.PREVIEW,
                                            kjTenmei = satuei.kj_tenpo ?: "",
                                            kjSatueiSyosai = satuei.kj_satuei_syosai,
                                            resolution = photo.resolution,
                                            no_dp = photo.no_dp,
                                            ym_satuei = satuei.ym_satuei,
                                            no_studio = photo.no_studio,
                                            no_koma = photo.no_koma,
                                            no_satuei = satuei.no_satuei,
                                            kb_hoko = photo.kb_hoko,
                                            cd_char = photo.cd_char,
                                            responseBody = body,
                                            sort = i) to invitation
                                }
                                .toObservable()
                        // Both downloads of one photo run concurrently, and each result travels on
                        // as its own item, so one photo yields two inserts and two progress steps.
                        Observable.merge(
                                thumbnailDownloadInfo,
                                previewDownloadInfo
                        )
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .subscribeOn(scheduler)
                                .observeOn(scheduler)
                    }
                    .map { imageInfoAndInvitation ->
                        val (imageInfo, invitation) = imageInfoAndInvitation
                        // Reads the whole response body into memory; Base64.DEFAULT inserts line
                        // breaks into the encoded text.
                        val encodedImage = Base64.encodeToString(imageInfo.responseBody.bytes(), Base64.DEFAULT)
                        Log.d(this::class.simpleName, "----------- hareImage ----------------")
                        // The id is left null, and pictureType is passed as the string form of its
                        // value.
                        HareImage(
                        null,
                        invitation?.cdInvitation,
                        imageInfo.cd_tenpo,
                        imageInfo.cd_kokyaku,
                        imageInfo.kjTenmei,
                        imageInfo.kjSatueiSyosai,
                        imageInfo.pictureType.value.toString(),
                        imageInfo.resolution,
                        imageInfo.no_dp,
                        imageInfo.ym_satuei,
                        imageInfo.no_studio,
                        imageInfo.no_koma,
                        imageInfo.no_satuei,
                        imageInfo.kb_hoko,
                        imageInfo.cd_char,
                        encodedImage,
                        imageInfo.sort)
                    }
                    .flatMap { hareImage ->
                        hareImageRepository.insertHareImage(hareImage, downloadTime)
                                .observeOn(scheduler)
                                .andThen(Observable.just(hareImage))
                                .toFlowable(BackpressureStrategy.BUFFER)
                    }
                    .toObservable()
                    .map {
                        // Items reach this map one at a time, so the counter rises by one for each
                        // inserted image. With 5 photos the total is 10, the third insert emits 3
                        // / 10 * 100 = 30.0, and the last emits 100.0.
                        completeNum++
                        (completeNum.toDouble() / (hareImageNum * 2).toDouble() * 100.0)
                    }
                    .doFinally { executor.shutdown() }
        }
    }

    companion object {
        /**
         * Separates cdInvitation from the time in invitation entries; entries are split at every
         * colon, and only the first two parts are read.
         */
        private const val LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER = ":"
        /**
         * Retry limit shared by the update check and both download chains.
         */
        private const val RETRY_TIMES = 3L
        /**
         * Delay in seconds before each retry.
         */
        private const val RETRY_WAIT_TIME_SECOND = 3L
    }
}
