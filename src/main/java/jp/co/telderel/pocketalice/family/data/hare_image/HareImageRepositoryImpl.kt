/*
 * Implements HareImageRepository with remote calls and a local Realm store of
 * HareImageInfoForRealm rows. Network methods build a request with a factory, send it through one
 * of the injected clients, pass the response through a failure flat-mapper and return the result
 * on the main thread. Local reads give a query to RealmSingleObservable, drop null rows and
 * convert them with HareImageMapper. Deletes and inserts run inside a RealmCompletableObservable
 * block that receives the Realm. Both share one user-scoping rule: login-user rows have a null
 * cdInvitation, and the query classes apply the same filters through the wrappers near the end.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import android.app.Application
import android.util.Log

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery

import java.util.Date

import javax.inject.Inject

import jp.co.telderel.pocketalice.family.data.client.HareImageClient
import jp.co.telderel.pocketalice.family.data.client.PocketAliceClient
import jp.co.telderel.pocketalice.family.data.client.TeldeRelClient
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowablePocketAliceAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.common.rx_mapper.ThrowableTeldeRelAPIFailureSingleFlatMapper
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.hare_image.entity.RequestCheckHareImageUpdated
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResolutionType
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseCheckHareImageUpdatedResult
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetHareImageParam
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSatueiList
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSatueiListReulst
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSearchTenpoResult
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.data.hare_image.factory.CheckHareImageUpdatedRequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.factory.GetHareImageRequestFactory
import jp.co.telderel.pocketalice.family.data.hare_image.factory.GetSatueiListRequestFactory
import jp.co.telderel.pocketalice.family.data.mapper.hare_image.HareImageMapper
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.realm.RealmCompletableObservable
import jp.co.telderel.pocketalice.family.data.realm.RealmSingleObservable
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType

import okhttp3.ResponseBody

/**
 * Dependencies are injected. teldeRelClient serves the update check, image fetch and shooting-list
 * posts, pocketAliceClient serves the store search, and hareImageClient serves the raw image
 * download.
 */
class HareImageRepositoryImpl @Inject constructor(
    private val teldeRelClient: TeldeRelClient,
    private val pocketAliceClient: PocketAliceClient,
    private val hareImageClient: HareImageClient,
    private val application: Application
) : HareImageRepository {

    /**
     * 画像情報をユーザでフィルタリングするのを補助するメソッド
     *
     * @receiver フィルター条件を加えるクエリ
     * @param isOnlyLoginUser true: ログインユーザのみ、false: フィルタリングしない
     * @return 追加したRealmQuery<HareImageInfoForRealm>
     */
    private fun RealmQuery<HareImageInfoForRealm>.filterHareImageUser(isOnlyLoginUser: Boolean): RealmQuery<HareImageInfoForRealm> {
        // When true, the query keeps only rows with a null cdInvitation. When false, the receiver
        // comes back unchanged, so every user's rows stay in the query; for example,
        // countPreviewHareImage(false) also counts invitation rows.
        return if (isOnlyLoginUser) {
            // and() joins onto the conditions already on the receiver, so this filter can be
            // appended after any earlier condition in a chain.
            this.and().isNull("cdInvitation")
        } else {
            this
        }
    }

    /**
     * 画像情報をユーザでフィルタリングするのを補助するメソッド
     *
     * @receiver フィルター条件を加えるクエリ
     * @param cdInvitation 招待情報
     *
     * @return 追加したRealmQuery<HareImageInfoForRealm>
     */
    private fun RealmQuery<HareImageInfoForRealm>.filterHareImageUser(cdInvitation: String?): RealmQuery<HareImageInfoForRealm> {
        // Null and empty codes both take the isNull branch, so they select login-user rows. Any
        // other code selects only rows with exactly that cdInvitation; for example, code "X1"
        // leaves out every login-user row.
        return if (cdInvitation.isNullOrEmpty()) {
            // ログインユーザはnullのレコード
            this.and().isNull("cdInvitation")
        } else {
            this.and().equalTo("cdInvitation", cdInvitation)
        }
    }

    /**
     * 大判のハレ画像をダウンロードするAPI
     * Realmに保存しないので扱いには注意
     *
     * @param url 大判ハレ画像のDLリンク
     * @return ダウンロードしたレスポンス
     */
    override fun downloadHareImage(url: String, subscribeOnSchedulers: Scheduler): Single<ResponseBody> {
        // The caller chooses the thread the request runs on, and the body is always delivered on
        // the main thread. The ResponseBody is handed over unread, so reading and closing it is
        // left to the subscriber.
        return hareImageClient.getDownloadHareImage(
            url
        ).subscribeOn(subscribeOnSchedulers)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * スタジオアリスから最新のハレ画像があるかどうかを取得するAPI
     *
     * @param token 通信用のトークン
     * @param invitation 招待情報。招待特典の同期じゃない場合はnullを使用する
     * @param lastCheckUpdate 最終到着処理日時
     * @param flNoCache キャッシュをスキップするか否か
     * @return あるかどうかのレスポンス
     */
    override fun checkHareImageUpdated(
        token: String?,
        invitation: Invitation?,
        lastCheckUpdate: String,
        flNoCache: Int?
    ): Single<ResponseCheckHareImageUpdatedResult> {
        // With an invitation, the factory also receives it. Without one, the factory is built from
        // token, lastCheckUpdate and flNoCache only.
        val request: RequestCheckHareImageUpdated = invitation?.let {
            CheckHareImageUpdatedRequestFactory(
                token = token,
                lastCheckUpdate = lastCheckUpdate,
                invitation = it,
                flNoCache = flNoCache
            ).create()
        } ?: CheckHareImageUpdatedRequestFactory(
            token = token,
            lastCheckUpdate = lastCheckUpdate,
            flNoCache = flNoCache
        ).create()
        // The flatMap lets the failure mapper turn each response into a Single, either of the same
        // value or of an error. subscribeOn(newThread) starts the post on a fresh thread, and
        // observeOn hands the result to the main thread.
        return teldeRelClient.postCheckHareImageUpdated(request)
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches one image's parameters from the keys of a shot: customer, picture type, noDp,
     * ymSatuei, studio, koma and shooting number, plus an optional invitation.
     */
    override fun getHareImage(
        token: String,
        cdKokyaku: String,
        pictureType: PictureType,
        noDp: String,
        ymSatuei: String,
        noStudio: String,
        noKoma: String,
        noSatuei: String,
        invitation: Invitation?
    ): Single<ResponseGetHareImageParam> {
        // Writes the requested cdKokyaku to the debug log before the request is built.
        Log.d(this::class.simpleName, String.format("request cdKokyaku = %s", cdKokyaku))
        // The resolution is always ResolutionType.HIGH. Both pictureType and resolution are sent
        // as the string form of their value fields, so callers cannot ask for another resolution
        // through this method.
        return teldeRelClient.postGetHareImage(
            GetHareImageRequestFactory(
                token = token,
                cdKokyaku = cdKokyaku,
                pictureType = pictureType.value.toString(),
                resolutionType = ResolutionType.HIGH.value.toString(),
                noDp = noDp,
                ymSatuei = ymSatuei,
                noStudio = noStudio,
                noKoma = noKoma,
                noSatuei = noSatuei,
                invitation = invitation
            ).create()
        ).flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests the shooting list with only flNoSyohinList, invitation and flNoCache set. Paging,
     * sort and lookup keys are not passed, unlike getSatueiListSorted and getSatuei, which post to
     * the same endpoint.
     */
    override fun getSatueiList(
        token: String?,
        flNoSyohinList: Int?,
        invitation: Invitation?,
        flNoCache: Int?
    ): Single<ResponseGetSatueiListReulst> {
        // Any failure detected by the TeldeRel mapper ends the Single as an error, so subscribers
        // see only accepted results in onSuccess.
        return teldeRelClient.postGetSatueiList(
            GetSatueiListRequestFactory(
                knToken = token,
                flNoSyohinList = flNoSyohinList,
                invitation = invitation,
                flNoCache = flNoCache
            ).create()
        )
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the ids of the rows chosen by ThumbnailHareImageQuery.
     */
    override fun getThumbnailHareImage(): Single<List<String>> {
        // Every non-null row's id is unwrapped with !!, so a row with a null id fails the whole
        // Single with a NullPointerException. The query runs on an io thread.
        return RealmSingleObservable
            .create(getThumbnailHareImageQuery())
            .subscribeOn(Schedulers.io())
            .map { thumbnailHareImageList ->
                thumbnailHareImageList.filterNotNull().map { hareImageInfoForRealm -> hareImageInfoForRealm.id!! }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Requests one page of the shooting list. pageNum and rowNumPerPage select the page, and
     * kbSort and flOrder set the ordering.
     */
    override fun getSatueiListSorted(
        knToken: String,
        pageNum: Int,
        rowNumPerPage: Int,
        kbSort: SortDirection,
        flOrder: FetchType,
        invitation: Invitation?
    ): Single<ResponseGetSatueiListReulst> {
        // No flNoCache is passed here, unlike getSatueiList.
        return teldeRelClient.postGetSatueiList(
            GetSatueiListRequestFactory(
                knToken = knToken,
                pageNum = pageNum,
                rowNumPerPage = rowNumPerPage,
                kbSort = kbSort,
                flOrder = flOrder,
                invitation = invitation
            ).create()
        )
            .flatMap(ThrowableTeldeRelAPIFailureSingleFlatMapper())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up shootings by cdKokyaku, ymSatuei, cdTenpo and noSatuei. The nullable keys are
     * forwarded to the factory as given.
     */
    override fun getSatuei(
        knToken: String,
        cdKokyaku: String?,
        ymSatuei: String?,
        cdTenpo: String?,
        noSatuei: String
    ): Single<ResponseGetSatueiList> {
        // This chain has no ThrowableTeldeRelAPIFailureSingleFlatMapper step, so the response
        // reaches the subscriber exactly as the client returned it.
        return teldeRelClient.postGetSatueiList(
            GetSatueiListRequestFactory(
                knToken = knToken,
                cdKokyaku = cdKokyaku,
                ymSatuei = ymSatuei,
                cdTenpo = cdTenpo,
                noSatuei = noSatuei
            ).create()
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 取得している情報があるなら更新かどうかにより行う処理を変更する。
     *  * 更新の場合
     *  　- 最終取得時刻が実行時刻前の画像を消す
     *  * 追加のみの場合
     *  　- 与えられたcdKokyakuListが持つ分の画像のみ消す
     *
     * @param downloadTime 今回のダウンロードの時刻
     * @param hareImageDownloadInfoList ダウンロードのオプション
     */
    override fun deleteHareImageOnUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>
    ): Completable {
        // Everything runs in one Realm block. The before and after logs print the distinct
        // cdInvitation values present, which shows whose rows remained after the deletes.
        return RealmCompletableObservable.create { realm ->
            Log.d(this::class.java.simpleName, "============ before delete ===========")
            val beforeHareImages = realm
                .where(HareImageInfoForRealm::class.java)
                .findAll()
            Log.d(this::class.java.simpleName, beforeHareImages.map { it.cdInvitation }.distinct().toString())
            Log.d(this::class.java.simpleName, "======================================")
            // Each download info is handled separately, and its own invitation chooses the user
            // scope, so one call can clean login-user rows and several invitations' rows.
            hareImageDownloadInfoList.forEach { hareImageDownloadInfo ->
                val cdKokyakuList = hareImageDownloadInfo.reducedCdKokyakuList.map { it.value }

                // An info that is not an update and has an empty reducedCdKokyakuList is skipped,
                // so nothing is deleted for it.
                if (hareImageDownloadInfo.isUpdate() || cdKokyakuList.isNotEmpty()) {
                    var realmQuery = realm.where(HareImageInfoForRealm::class.java)
                        .run {
                            if (hareImageDownloadInfo.isUpdate()) {
                                // Update mode removes every in-scope row last checked before this
                                // download. Example: with downloadTime 12:00, a row stamped 11:59
                                // is deleted and a row stamped 12:00 is kept.
                                this.lessThan("lastHareCheckHareImageUpdated", downloadTime.date)
                            } else {
                                // Add-only mode ignores check times and removes every in-scope row
                                // whose cdKokyaku is in the list, for example all rows of
                                // customers A and B.
                                this.`in`("cdKokyaku", cdKokyakuList.toTypedArray())
                            }
                        }.run {
                            // Scoping is applied last. A null invitation, or a null or empty
                            // cdInvitation, limits the deletion to login-user rows.
                            filterHareImageUser(hareImageDownloadInfo.invitation?.cdInvitation)
                        }
                    val results = realmQuery.findAll()
                    // An empty result is left alone, so deleteAllFromRealm runs only when
                    // something matched.
                    if (results.isNotEmpty()) {
                        results.deleteAllFromRealm()
                    }
                }
            }
            Log.d(this::class.java.simpleName, "============ after delete ===========")
            val afterHareImages = realm
                .where(HareImageInfoForRealm::class.java)
                .findAll()
            Log.d(this::class.java.simpleName, afterHareImages.map { it.cdInvitation }.distinct().toString())
            Log.d(this::class.java.simpleName, "=====================================")
        }
    }

    /**
     * HareImageMapper turns the domain image and downloadDateTime into a new Realm object, which
     * is copied in on an io thread. Completion is delivered on the main thread.
     */
    override fun insertHareImage(hareImage: HareImage, downloadDateTime: LastHareDownloadTime): Completable {
        return RealmCompletableObservable
            .create {
                // Logs the name of the thread the insert block runs on.
                Log.d(this::class.simpleName, "insertHareImageThread = ${Thread.currentThread().name}")
                it.copyToRealm(
                    HareImageMapper.toNewHareImageInfoForRealm(
                        hareImage,
                        downloadDateTime
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs the store lookup for cdTenpo on the caller's scheduler. A failure flagged by
     * ThrowablePocketAliceAPIFailureSingleFlatMapper ends the Single as an error before the result
     * field is read.
     */
    override fun getSearchTenpo(cdTenpo: String, subscribeOnScheduler: Scheduler): Single<ResponseGetSearchTenpoResult> {
        return pocketAliceClient
            .getSearchTenpo(cdTenpo)
            .subscribeOn(subscribeOnScheduler)
            .flatMap(ThrowablePocketAliceAPIFailureSingleFlatMapper())
            .map { response ->
                // 結果がnullの場合は空を返す
                response.result ?: ResponseGetSearchTenpoResult()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された配列内ハレ画像情報を加工して返す
     */
    override fun getHareImageDataByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>> {
        // Rows are read on io, null entries are dropped, and each row is converted with its image
        // data by HareImageMapper.toHareImageInfo.
        return RealmSingleObservable
            .create(getHareImageDataByPictureIdListQuery(pictureIdList))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList
                    .filterNotNull()
                    .map { hareImageInfo ->
                        HareImageMapper.toHareImageInfo(hareImageInfo)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された配列内ハレ画像情報(画像以外)を加工して返す
     */
    override fun getHareImageDataWithoutImageByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>> {
        // Nulls are removed first. The whole list then goes to the mapper's without-image variant
        // in a single call, and the explicit type argument fixes the element type of the result.
        return RealmSingleObservable
            .create(getHareImageDataWithoutImageByPictureIdListQuery(pictureIdList))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList.filterNotNull()
            }
            .map<List<HareImageInfo>> { result ->
                HareImageMapper.toHareImageInfoListWithoutImageData(
                    result
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡されたidのハレ画像情報を加工して返す
     */
    override fun getHareImageDataByPictureId(pictureId: String): Single<HareImageInfo> {
        // Single-row lookup. The query's result goes straight to the mapper with no null filter.
        return RealmSingleObservable
            .create(getHareImageDataByPictureIdQuery(pictureId))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoForRealm ->
                HareImageMapper.toHareImageInfo(hareImageInfoForRealm)
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ハレ画像キーを元にRealm内にデータがすでに存在するかを返す
     */
    override fun isExistedHareImageFromKey(hareInfos: List<HareInfo>): Single<Boolean> {
        // The Boolean from ExistedHareImageFromKeyCheck passes through unchanged; only the threads
        // change.
        return RealmSingleObservable.create(
            isExistedHareImageFromKeyQuery(
                hareInfos
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された配列内ハレ画像情報を加工して返す
     */
    override fun getHareImageDataByNoSatueiList(noSatueiList: List<String>): Single<List<HareImageInfo>> {
        // Same steps as getHareImageDataByPictureIdList, but rows are selected by shooting number.
        return RealmSingleObservable
            .create(getHareImageDataByNoSatueiListQuery(noSatueiList))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList.filterNotNull().map { hareImageInfo ->
                    HareImageMapper.toHareImageInfo(hareImageInfo)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された配列内ハレ画像情報（encodedRaw以外）を加工して返す
     */
    override fun getHareImageDataByNoSatueiListWithoutImage(noSatueiList: List<String>): Single<List<HareImageInfo>> {
        // Runs one Realm query per shooting number, each subscribed on io. flatMap merges their
        // rows as each query finishes, so the list order need not follow noSatueiList. An empty
        // input list yields an empty list.
        return Observable
            .fromIterable(noSatueiList)
            .flatMap { noSatuei ->
                RealmSingleObservable
                    .create(getHareImageDataByNoSatueiListWithoutImageQuery(noSatuei))
                    .subscribeOn(Schedulers.io())
                    .map { hareImageInfoForRealmList ->
                        hareImageInfoForRealmList.map { hareImageInfoForRealm ->
                            HareImageMapper.toHareImageInfo(hareImageInfoForRealm).also { hareImageInfo ->
                                // 画像データを空にする
                                hareImageInfo.encodedRaw = ""
                            }
                        }
                    }
                    .flatMapObservable { hareImageInfoList ->
                        Observable.fromIterable(hareImageInfoList)
                    }
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された撮影番号のハレ画像情報を加工して返す
     */
    override fun getHareImageDataByNoSatuei(noSatuei: String): Single<List<HareImageInfo>> {
        // A single shooting number can match several rows, so a list is returned. Nulls are
        // dropped before mapping.
        return RealmSingleObservable
            .create(getHareImageDataByNoSatueiQuery(noSatuei))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList.filterNotNull().map { hareImageInfo ->
                    HareImageMapper.toHareImageInfo(hareImageInfo)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 必要なら削除処理を行うメソッド
     */
    override fun deleteHareImageByCdKokyakuListAndLessThanCheckTime(
        targetCdKokyakuList: List<String>,
        lastHareCheckUpdateTime: Date,
        cdInvitation: String?
    ): Completable {
        // The debug log is written at call time, before any subscription.
        Log.d(this::class.java.simpleName, "deleteHareImageByCdKokyakuListAndLessThanCheckTime")
        // An empty target list completes at once and never opens the Realm block.
        return if (targetCdKokyakuList.isEmpty()) {
            Completable.complete()
        } else {
            RealmCompletableObservable
                .create { realm ->
                    Log.d(this::class.java.simpleName, "============ before delete ===========")
                    val beforeHareImages = realm
                        .where(HareImageInfoForRealm::class.java)
                        .findAll()
                    Log.d(
                        this::class.java.simpleName,
                        beforeHareImages.map { it.cdInvitation }.toList().distinct().toString()
                    )
                    Log.d(this::class.java.simpleName, "======================================")
                    // Deletes rows whose cdKokyaku is in the list and whose last check time is
                    // earlier than lastHareCheckUpdateTime, within the cdInvitation scope.
                    // Example: list [A], time 12:00 and a null cdInvitation remove login-user rows
                    // of A stamped before 12:00, and keep A's invitation rows.
                    val result = realm
                        .where(HareImageInfoForRealm::class.java)
                        .`in`(
                            "cdKokyaku",
                            targetCdKokyakuList.toTypedArray()
                        ).and()
                        .lessThan("lastHareCheckHareImageUpdated", lastHareCheckUpdateTime)
                        .run {
                            filterHareImageUser(cdInvitation)
                        }
                        .findAll()
                    // return@create leaves only the lambda. When nothing matches, the delete and
                    // the after-delete log are both skipped.
                    if (result.isEmpty()) {
                        return@create
                    }
                    result.deleteAllFromRealm()
                    Log.d(this::class.java.simpleName, "============ after delete ===========")
                    val afterHareImages = realm
                        .where(HareImageInfoForRealm::class.java)
                        .findAll()
                    Log.d(this::class.java.simpleName, afterHareImages.map { it.cdInvitation }.toList().distinct().toString())
                    Log.d(this::class.java.simpleName, "=====================================")
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The list built by FetchCdKokyakuList is forwarded unchanged on the io-to-main path.
     */
    override fun fetchCdKokyakuList(): Single<List<String>> {
        return RealmSingleObservable
            .create(fetchCdKokyakuListQuery())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchUserCdKokyakuList(cdInvitation: String?): Single<List<String>> {
        // Rows in the cdInvitation scope are mapped without image data. Rows with a null cdKokyaku
        // are dropped and duplicates removed, keeping first-seen order; for example, rows A, null,
        // A, B give [A, B].
        return RealmSingleObservable
            .create { realm ->
                realm.where(HareImageInfoForRealm::class.java)
                    .run {
                        filterHareImageUser(cdInvitation)
                    }
                    .findAll()
                    .map { info ->
                        HareImageMapper.toHareImageInfoWithoutImageData(info)
                    }
                    .mapNotNull { info ->
                        info.cdKokyaku
                    }
                    .distinct()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 必要なら削除処理を行うメソッド
     */
    override fun deleteHareImageOnIncompletableUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>
    ): Completable {
        // The debug log is written at call time. The Realm work waits for subscription, and this
        // Completable sets no schedulers of its own.
        Log.d(javaClass.simpleName, "deleteHareImageOnIncompletableUpdate")
        return RealmCompletableObservable.create { realm ->
            Log.d(this::class.java.simpleName, "============ before delete ===========")
            val beforeHareImages = realm
                .where(HareImageInfoForRealm::class.java)
                .findAll()
            Log.d(
                this::class.java.simpleName,
                beforeHareImages.map { it.cdInvitation }.distinct().toString()
            )
            Log.d(this::class.java.simpleName, "======================================")
            // This method reads additionalCdKokyakuList, while deleteHareImageOnUpdate reads
            // reducedCdKokyakuList. Both use the same guard: an update, or a non-empty list.
            hareImageDownloadInfoList.forEach { hareImageDownloadInfo ->

                val cdKokyakuList = hareImageDownloadInfo.additionalCdKokyakuList.map { it.value }

                if (hareImageDownloadInfo.isUpdate() || cdKokyakuList.isNotEmpty()) {
                    // 今回のダウンロード時刻のものを対象とし、追加のみの場合はcdKokyakuListで当たるものに絞る
                    var realmQuery = realm.where(HareImageInfoForRealm::class.java)
                        .equalTo("lastHareCheckHareImageUpdated", downloadTime.date)
                        .run {
                            // In update mode, every in-scope row stamped with exactly
                            // downloadTime.date is deleted. In add-only mode, only the listed
                            // customers' rows are deleted. Rows stamped at any other time survive;
                            // for example, a row stamped 11:00 stays when the download time is
                            // 12:00.
                            if (hareImageDownloadInfo.isUpdate()) {
                                this
                            } else {
                                and().`in`("cdKokyaku", cdKokyakuList.toTypedArray())
                            }
                        }.run {
                            // The invitation's cdInvitation selects the user scope, and a null
                            // invitation limits the deletion to login-user rows.
                            filterHareImageUser(hareImageDownloadInfo.invitation?.cdInvitation)
                        }
                    val results = realmQuery.findAll()

                    if (results.isNotEmpty()) {
                        results.deleteAllFromRealm()
                    }
                }
            }
            Log.d(this::class.java.simpleName, "============ after delete ===========")
            val afterHareImages = realm
                .where(HareImageInfoForRealm::class.java)
                .findAll()
            Log.d(this::class.java.simpleName, afterHareImages.map { it.cdInvitation }.distinct().toString())
            Log.d(this::class.java.simpleName, "=====================================")
        }
    }

    /**
     * Single thumbnail lookup by picture id, converted with its image data.
     */
    override fun getThumbnailHareImageDataByPictureId(pictureId: String): Single<HareImageInfo> {
        return RealmSingleObservable
            .create(getThumbnailHareImageDataByPictureIdQuery(pictureId))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfo ->
                HareImageMapper.toHareImageInfo(hareImageInfo)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡された配列内ハレ画像情報を加工して返す
     */
    override fun getThumbnailHareImageDataByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>> {
        // Converts each non-null thumbnail row with its image data.
        // getThumbnailHareImageDataByPictureIdListForDownloadModal follows the same steps with a
        // different query class.
        return RealmSingleObservable
            .create(
                getThumbnailHareImageDataByPictureIdListQuery(pictureIdList)
            )
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList
                    .filterNotNull()
                    .map { hareImageInfo ->
                        HareImageMapper.toHareImageInfo(hareImageInfo)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same steps as the method above, except the rows come from
     * ThumbnailHareImageDataForDownloadModalQuery.
     */
    override fun getThumbnailHareImageDataByPictureIdListForDownloadModal(pictureIdList: List<String>): Single<List<HareImageInfo>> {
        return RealmSingleObservable
            .create(
                getThumbnailHareImageDataByPictureIdListForDownloadModalQuery(pictureIdList)
            )
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoList ->
                hareImageInfoList
                    .filterNotNull()
                    .map { hareImageInfo ->
                        HareImageMapper.toHareImageInfo(hareImageInfo)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Finds the preview row that PreviewHareImageDataByThumbnailIdQuery links to the given
     * thumbnail id, and converts it with image data.
     */
    override fun getPreviewHareImageDataByThumbnailId(hareImageId: String): Single<HareImageInfo> {
        return RealmSingleObservable
            .create(getPreviewHareImageDataByThumbnailIdQuery(hareImageId))
            .subscribeOn(Schedulers.io())
            .map { hareImage ->
                HareImageMapper.toHareImageInfo(hareImage)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The parameter is the domain HareImageInfo, written out in full because the imported
     * HareImageInfo is the data entity.
     */
    override fun getPreviewHareImageDataByThumbnailHareImage(
        hareImage: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ): Single<HareImageInfo> {
        return RealmSingleObservable
            .create(getPreviewHareImageDataByThumbnailHareImageQuery(hareImage))
            .subscribeOn(Schedulers.io())
            .map { hareImage ->
                HareImageMapper.toHareImageInfo(hareImage)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPreviewHareImageDataByThumbnailPictureIdList(
        pictureIdList: List<String>
    ): Single<List<HareImageInfo>> {
        // Unlike the other list readers, this one has no filterNotNull step, so every element the
        // query returns goes to the mapper.
        return RealmSingleObservable
            .create(getPreviewHareImageDataByThumbnailPictureIdListQuery(pictureIdList))
            .subscribeOn(Schedulers.io())
            .map { hareImageList ->
                hareImageList.map { hareImageInfo ->
                    HareImageMapper.toHareImageInfo(
                        hareImageInfo
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getThumbnailHareImageDataByHareImageList(
        hareImageList: List<jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo>
    ): Single<List<HareImageInfo>> {
        // Reuses the private row reader and converts each row with its image data. The switch to
        // the main thread happens here, because the reader leaves it out.
        return getThumbnailHareImageRealmDataDataByHareImageList(hareImageList)
            .map { hareImageList ->
                hareImageList.map {
                    HareImageMapper.toHareImageInfo(
                        it
                    )
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 渡したハレ画像IDのハレ画像モデルを返すクエリメソッド。ただし画像データなし
     */
    override fun getThumbnailHareImageDataByHareImageListWithoutImageDataShop(
        targetHareImageList: List<HareImage>
    ): Single<List<HareImage>> {
        // Rows are converted without image data on io. The conversion to HareImage runs in the
        // last map, which follows observeOn, so it runs on the main thread.
        return getThumbnailHareImageRealmDataDataByHareImageList(targetHareImageList)
            .map { hareImageList ->
                hareImageList.map {
                    HareImageMapper.toHareImageInfoWithoutImageData(
                        it
                    )
                }
            }.observeOn(AndroidSchedulers.mainThread()).map {
                it.map {
                    HareImage.getHareImageFromHareImageInfo(it)
                }
            }
    }

    override fun getThumbnailHareImageDataByHareImageListWithoutImageDataWeb(
        hareImageCdInfoList: List<Pair<HareImage, Int?>>
    ): Single<List<Pair<HareImage, Int>>> {
        // Only the HareImage of each input pair is used to build the query. Each non-null result
        // is paired with its own cdSyohin, or 0 when that is null, and the pairing runs on the
        // main thread.
        return RealmSingleObservable
            .create(
                getThumbnailHareImageDataByHareImageListWithoutImageDataWebQuery(
                    hareImageList = hareImageCdInfoList.map { it.first }
                )
            )
            .subscribeOn(Schedulers.io())
            .map { hareImageList ->
                hareImageList.filterNotNull()
            }.observeOn(AndroidSchedulers.mainThread()).map { list ->
                list.map {
                    Pair(
                        it,
                        it.cdSyohin ?: 0
                    )
                }
            }
    }

    /**
     * Shared by the two HareImageInfo-list readers above. It drops null rows on io and leaves the
     * return to the main thread to its callers.
     */
    private fun getThumbnailHareImageRealmDataDataByHareImageList(
        hareImageList: List<jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo>
    ): Single<List<HareImageInfoForRealm>> {
        return RealmSingleObservable
            .create(getThumbnailHareImageRealmDataDataByHareImageListQuery(hareImageList))
            .subscribeOn(Schedulers.io())
            .map { hareImageList ->
                hareImageList.filterNotNull()
            }
    }

    /**
     * No observeOn, so the ids arrive on the io side. Rows with a null id are skipped by
     * mapNotNull rather than failing the Single.
     */
    override fun fetchAllHareImagePictureIdOnlyLoginUser(pictureType: PictureType, isOnlyLoginUser: Boolean): Single<List<String>> {
        return RealmSingleObservable
            .create(fetchAllHareImagePictureIdOnlyLoginUserQuery(pictureType, isOnlyLoginUser))
            .subscribeOn(Schedulers.io())
            .map { hareImageList ->
                hareImageList.mapNotNull { it.id }
            }
    }

    /**
     * Same as the method above without the login-user option, so the query class alone decides
     * whose rows are listed.
     */
    override fun fetchAllHareImagePictureId(pictureType: PictureType): Single<List<String>> {
        return RealmSingleObservable
            .create(fetchAllHareImagePictureIdQuery(pictureType))
            .subscribeOn(Schedulers.io())
            .map { hareImageList ->
                hareImageList.mapNotNull { it.id }
            }
    }

    /**
     * Counts preview rows, optionally login-user rows only. Realm's count() returns a Long, which
     * is narrowed with toInt(). filterHareIgnoreHKoma is not applied here.
     */
    override fun countPreviewHareImage(isOnlyLoginUser: Boolean): Single<Int> {
        Log.d(javaClass.simpleName, "countPreviewHareImage")
        return RealmSingleObservable.create {
            val count = it.where(HareImageInfoForRealm::class.java)
                .equalTo("pictureType", PictureType.PREVIEW.value.toString())
                .run {
                    filterHareImageUser(isOnlyLoginUser)
                }
                .count()
                .toInt()
            Log.d(javaClass.simpleName, "count: $count")

            return@create count
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun countPreviewHareImageByCdKokyaku(isOnlyLoginUser: Boolean): Single<Map<String, Int>> {
        Log.d(javaClass.simpleName, "countPreviewHareImageByCdKokyaku")
        // Groups the preview rows that pass filterHareIgnoreHKoma by cdKokyaku and counts each
        // group. A null cdKokyaku key becomes an empty string through orEmpty. Example: rows A, A,
        // B give {A=2, B=1}.
        return RealmSingleObservable.create {
            val previewCountByCdKokyaku: Map<String, Int> = it
                .where(HareImageInfoForRealm::class.java)
                .equalTo("pictureType", PictureType.PREVIEW.value.toString())
                .filterHareIgnoreHKoma()
                .run {
                    filterHareImageUser(isOnlyLoginUser)
                }
                .findAll()
                .groupBy { info ->
                    info.cdKokyaku
                }
                .mapKeys { entry ->
                    entry.key.orEmpty()
                }
                .mapValues { entry ->
                    entry.value.size
                }
            Log.d(javaClass.simpleName, "previewCountByCdKokyaku: $previewCountByCdKokyaku")

            return@create previewCountByCdKokyaku
        }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun countByTakeCount(isOnlyLoginUser: Boolean): Single<Int> {
        Log.d(javaClass.simpleName, "countByTakeCount")
        return RealmSingleObservable.create {
            // Counts distinct shootings rather than rows. Each preview row becomes a TakeCount
            // key, and the set keeps one key per (cdKokyaku, ymSatuei, noSatuei). Example: three
            // rows, two of which share all three fields, give 2.
            val takeCountCount = it.where(HareImageInfoForRealm::class.java)
                .equalTo("pictureType", PictureType.PREVIEW.value.toString())
                .run {
                    filterHareImageUser(isOnlyLoginUser)
                }
                .findAll()
                .map { hareImageInfoForRealm ->
                    TakeCount(
                        cdKokyaku = hareImageInfoForRealm.cdKokyaku,
                        ymSatuei = hareImageInfoForRealm.ymSatuei,
                        noSatuei = hareImageInfoForRealm.noSatuei
                    )
                }.toSet().count()

            return@create takeCountCount
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * DeleteAllImages is given to RealmCompletableObservable as is. It runs on io and completes on
     * the main thread.
     */
    override fun deleteAllImages(): Completable {
        return RealmCompletableObservable
            .create(deleteAllImagesQuery())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getThumbnailHareImageDataByHareImage(
        hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ): Single<HareImageInfo> {
        // The Realm read is built and given its io scheduler first. The conversion to domain info
        // and the hop to main are added in the return below.
        val hareImageInfoForRealmSingle = RealmSingleObservable
            .create(getThumbnailHareImageDataByHareImageQuery(hareImageInfo))
            .subscribeOn(Schedulers.io())

        return hareImageInfoForRealmSingle.map {
            HareImageMapper.toHareImageInfo(it)
        }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Finds the preview row for the given domain image info and converts it with image data.
     */
    override fun getPreviewHareImageDataByHareImage(
        hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ): Single<HareImageInfo> {
        return RealmSingleObservable
            .create(getPreviewHareImageDataByHareImageQuery(hareImageInfo))
            .subscribeOn(Schedulers.io())
            .map {
                HareImageMapper.toHareImageInfo(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Looks up the preview row that matches a HareInfo key, the same key type
     * isExistedHareImageFromKey checks.
     */
    override fun getPreviewHareImageFromHareImageInfo(hareInfo: HareInfo): Single<HareImageInfo> {
        return RealmSingleObservable
            .create(getPreviewHareImageFromHareImageInfoQuery(hareInfo))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoForRealm ->
                HareImageMapper.toHareImageInfo(hareImageInfoForRealm)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(
        ymSatuei: String,
        cdTenpo: String,
        noSatsuei: String
    ): Single<List<HareImageInfo>> {
        // The mapper receives the query's list directly, with no filterNotNull step, and converts
        // it without image data.
        return RealmSingleObservable
            .create(
                getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageDataQuery(
                    ymSatuei = ymSatuei,
                    cdTenpo = cdTenpo,
                    noSatsuei = noSatsuei
                )
            )
            .subscribeOn(Schedulers.io())
            .map { list ->
                HareImageMapper.toHareImageInfoListWithoutImageData(list)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsuei(
        ymSatuei: String,
        cdTenpo: String,
        noSatsuei: String
    ): Single<List<HareImageInfo>> {
        // Same lookup keys as the without-image variant above, but the rows are converted with
        // their image data.
        return RealmSingleObservable
            .create(
                getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiQuery(
                    ymSatuei = ymSatuei,
                    cdTenpo = cdTenpo,
                    noSatsuei = noSatsuei
                )
            )
            .subscribeOn(Schedulers.io())
            .map { list ->
                HareImageMapper.toHareImageInfoList(list)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(
        specifyingDataList: List<DataSpecifyingHareImage>,
        cdInvitation: String?
    ): Single<List<HareImageInfo>> {
        // Runs one query per DataSpecifyingHareImage, all with the same cdInvitation, and merges
        // the items in completion order, not input order. An empty input gives an empty list. The
        // items are emitted as the query returns them, with no mapper step.
        return Observable.fromIterable(specifyingDataList)
            .flatMap { specifyingData ->
                RealmSingleObservable
                    .create(getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageListQuery(specifyingData, cdInvitation))
                    .subscribeOn(Schedulers.io())
                    .flatMapObservable { list ->
                        Observable.fromIterable(list)
                    }
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No observeOn, so the Boolean is delivered on the thread the Realm work ran on.
     */
    override fun existsHareImage(): Single<Boolean> {
        return RealmSingleObservable
            .create(existsHareImageQuery())
            .subscribeOn(Schedulers.io())
    }

    override fun fetchAvailableInvitationImagePictureIdByImageDirection(
        invitationMemberInfos: List<InvitationMemberInfo>,
        pictureType: PictureType,
        imageDirection: ImageDirectionType?
    ): Single<List<String>> {
        // imageDirection may be null and is passed to the query as given. Ids that are null are
        // skipped, and the list is delivered without a switch to the main thread.
        return RealmSingleObservable
            .create(
                fetchAvailableInvitationImagePictureIdByImageDirectionQuery(
                    pictureType = pictureType,
                    invitationMemberInfos = invitationMemberInfos,
                    imageDirection = imageDirection
                )
            ).subscribeOn(Schedulers.io())
            .map { hareImageInfoForRealmList ->
                hareImageInfoForRealmList.mapNotNull { it.id }
            }
    }

    override fun getLatestAlbumDate(): Single<String> {
        // There is no observeOn, so the result arrives on an io thread.
        return RealmSingleObservable.create(getLatestAlbumDateQuery())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each id is unwrapped with !!, so a row with a null id fails the Single. There is no
     * observeOn.
     */
    override fun getAllPreviewImageIdByTakeDate(ymSatuei: String, direction: ImageDirectionType): Single<List<String>> {
        return RealmSingleObservable
            .create(getAllPreviewImageIdByTakeDateQuery(ymSatuei, direction))
            .subscribeOn(Schedulers.io())
            .map { hareImageInfoForRealmList ->
                hareImageInfoForRealmList.map { it.id!! }
            }
    }

    /**
     * The nullable invitation code is passed with the repository, so the query can apply the same
     * user filters as the rest of this class.
     */
    override fun fetchHareImagePictureIdByInvitation(pictureType: PictureType, invitation: String?): Single<List<String>> {
        return RealmSingleObservable
            .create(
                fetchHareImagePictureIdByInvitationQuery(pictureType, invitation)
            ).subscribeOn(Schedulers.io())
            .map { hareImageInfoForRealmList ->
                hareImageInfoForRealmList.mapNotNull { it.id }
            }
    }

    /**
     * Hコマのスタジオ番号の画像を除外する
     */
    internal fun RealmQuery<HareImageInfoForRealm>.filterHareIgnoreHKoma(): RealmQuery<HareImageInfoForRealm> {
        // Excludes rows whose noStudio is the string "8". and() lets this follow any earlier
        // condition in the chain.
        return this.and().notEqualTo("noStudio", "8")
    }

    // The query classes of this package add the same filters through these.
    @JvmName("filterHareIgnoreHKomaOf")
    internal fun filterHareIgnoreHKoma(query: RealmQuery<HareImageInfoForRealm>) = query.filterHareIgnoreHKoma()

    /**
     * Once the receiver becomes the first JVM parameter, this wrapper has the same parameters as
     * the extension it calls. The distinct JVM name keeps the two declarations from clashing, and
     * the same holds for the other wrappers.
     */
    @JvmName("filterHareImageUserOf")
    internal fun filterHareImageUser(query: RealmQuery<HareImageInfoForRealm>, isOnlyLoginUser: Boolean) =
        query.filterHareImageUser(isOnlyLoginUser)

    /**
     * This wrapper shares its JVM name with the Boolean wrapper. The different second parameter
     * type keeps their signatures apart.
     */
    @JvmName("filterHareImageUserOf")
    internal fun filterHareImageUser(query: RealmQuery<HareImageInfoForRealm>, cdInvitation: String?) =
        query.filterHareImageUser(cdInvitation)

    // The Realm queries, one class each in this package.
    private fun getThumbnailHareImageQuery() = ThumbnailHareImageQuery::invoke

    /**
     * Passing this gives the query class the filter wrappers above. The ::invoke form hands over a
     * function reference rather than the query object.
     */
    private fun getHareImageDataByPictureIdListQuery(pictureIdList: List<String>) =
        HareImageDataByPictureIdListQuery(pictureIdList, this)::invoke

    private fun getHareImageDataWithoutImageByPictureIdListQuery(pictureIdList: List<String>) =
        HareImageDataWithoutImageByPictureIdListQuery(pictureIdList, this)::invoke

    private fun getHareImageDataByPictureIdQuery(pictureId: String) = HareImageDataByPictureIdQuery(pictureId)::invoke

    /**
     * Some helpers from here on return the query object itself rather than an ::invoke reference.
     * Both forms are given to create.
     */
    private fun isExistedHareImageFromKeyQuery(hareInfos: List<HareInfo>) = ExistedHareImageFromKeyCheck(hareInfos)

    private fun getHareImageDataByNoSatueiListQuery(noSatueiList: List<String>) =
        GetHareImageDataByNoSatueiList(noSatueiList, this)

    private fun getHareImageDataByNoSatueiListWithoutImageQuery(noSatuei: String) =
        GetHareImageDataByNoSatueiListWithoutImage(noSatuei, this)

    private fun getHareImageDataByNoSatueiQuery(noSatuei: String) = GetHareImageDataByNoSatuei(noSatuei, this)

    private fun fetchCdKokyakuListQuery() = FetchCdKokyakuList

    private fun getThumbnailHareImageDataByPictureIdQuery(pictureId: String) =
        ThumbnailHareImageDataByPictureIdLookup(pictureId)

    private fun getThumbnailHareImageDataByPictureIdListQuery(pictureIdList: List<String>) =
        ThumbnailHareImageDataByPictureIdListQuery(pictureIdList, this)

    private fun getThumbnailHareImageDataByPictureIdListForDownloadModalQuery(pictureIdList: List<String>) =
        ThumbnailHareImageDataForDownloadModalQuery(pictureIdList, this)

    private fun getPreviewHareImageDataByThumbnailIdQuery(hareImageId: String) =
        PreviewHareImageDataByThumbnailIdQuery(hareImageId)::invoke

    private fun getPreviewHareImageDataByThumbnailHareImageQuery(
        hareImage: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ) = PreviewHareImageDataByThumbnailHareImageQuery(hareImage)::invoke

    private fun getPreviewHareImageDataByThumbnailPictureIdListQuery(pictureIdList: List<String>) =
        PreviewHareImageDataByThumbnailPictureIdListQuery(pictureIdList)::invoke

    private fun getThumbnailHareImageDataByHareImageListWithoutImageDataWebQuery(hareImageList: List<HareImage>) =
        ThumbnailHareImageDataByHareImageListWithoutImageDataWebQuery(hareImageList)::invoke

    private fun getThumbnailHareImageRealmDataDataByHareImageListQuery(
        hareImageList: List<jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo>
    ) = ThumbnailHareImageRealmDataByHareImageListQuery(hareImageList)

    private fun fetchAllHareImagePictureIdOnlyLoginUserQuery(pictureType: PictureType, isOnlyLoginUser: Boolean) =
        FetchAllHareImagePictureIdOnlyLoginUser(pictureType, this, isOnlyLoginUser)

    private fun fetchAllHareImagePictureIdQuery(pictureType: PictureType) = FetchAllHareImagePictureId(pictureType)

    private fun deleteAllImagesQuery() = DeleteAllImages

    private fun getThumbnailHareImageDataByHareImageQuery(
        hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ) = ThumbnailHareImageDataByHareImageQuery(hareImageInfo)::invoke

    private fun getPreviewHareImageDataByHareImageQuery(
        hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo
    ) = PreviewHareImageDataByHareImageQuery(hareImageInfo)::invoke

    private fun getPreviewHareImageFromHareImageInfoQuery(hareInfo: HareInfo) =
        PreviewHareImageFromHareImageInfoQuery(hareInfo)::invoke

    private fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageDataQuery(
        ymSatuei: String,
        cdTenpo: String,
        noSatsuei: String
    ) = ThumbnailHareImageByYmSatsueiCdTenpoNoSatsueiWithoutImageDataQuery(ymSatuei, cdTenpo, noSatsuei, this)

    private fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiQuery(
        ymSatuei: String,
        cdTenpo: String,
        noSatsuei: String
    ) = ThumbnailHareImageByYmSatsueiCdTenpoNoSatsueiQuery(ymSatuei, cdTenpo, noSatsuei, this)

    private fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageListQuery(
        specifyingData: DataSpecifyingHareImage,
        cdInvitation: String?
    ) = ThumbnailHareImageWithoutImageDataBySpecifyingQuery(specifyingData, this, cdInvitation)

    private fun existsHareImageQuery() = ExistsHareImage

    private fun fetchAvailableInvitationImagePictureIdByImageDirectionQuery(
        pictureType: PictureType,
        invitationMemberInfos: List<InvitationMemberInfo>,
        imageDirection: ImageDirectionType?
    ) = FetchAvailableInvitationImagePictureIdByImageDirection(pictureType, invitationMemberInfos, imageDirection)

    private fun getLatestAlbumDateQuery() = LatestAlbumDateQuery::invoke

    private fun getAllPreviewImageIdByTakeDateQuery(ymSatuei: String, direction: ImageDirectionType) =
        GetAllPreviewImageIdByTakeDate(ymSatuei, direction)

    private fun fetchHareImagePictureIdByInvitationQuery(pictureType: PictureType, invitation: String?) =
        FetchHareImagePictureIdByInvitation(pictureType, this, invitation)

    /**
     * Value key for one shooting, used by countByTakeCount's set. Fields are compared instead of
     * identity, so separate rows with the same shooting collapse into one entry.
     */
    inner class TakeCount(
        private val cdKokyaku: String?,
        private val ymSatuei: String?,
        private val noSatuei: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (other !is TakeCount) {
                return false
            }

            // Null equals null here, so two rows that both lack a field still match on it.
            return cdKokyaku == other.cdKokyaku &&
                ymSatuei == other.ymSatuei &&
                noSatuei == other.noSatuei
        }

        override fun hashCode(): Int {
            // Equal keys concatenate to the same string, so equal objects always share a hash, as
            // equals requires. Unequal keys may also share one: ("A","12","B") and ("X","YZ","W")
            // both hash to 4, and the set then tells them apart with equals.
            return (cdKokyaku.orEmpty() + ymSatuei.orEmpty() + noSatuei.orEmpty()).length
        }
    }
}
