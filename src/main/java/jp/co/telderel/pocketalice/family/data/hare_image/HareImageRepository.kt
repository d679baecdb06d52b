/*
 * Declares the data operations for Hare images: remote requests for Satuei lists, single Satuei
 * details, tenpo search, image bodies and update checks, plus local lookups, counts, inserts and
 * deletes over stored HareImageInfo records. Reads return RxJava Single and writes return
 * Completable, so callers chain them and choose threads by subscription. Many lookups come in
 * pairs that differ only by a WithoutImage or similar suffix, and two HareImageInfo types meet
 * here: the imported data entity, used in results, and the domain model, written fully qualified.
 * insertHareImage and the two update-time delete methods take a LastHareDownloadTime, whereas
 * deleteHareImageByCdKokyakuListAndLessThanCheckTime takes a plain Date and an optional
 * cdInvitation.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jp.co.telderel.pocketalice.family.data.hare_image.entity.HareImageInfo
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseCheckHareImageUpdatedResult
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetHareImageParam
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSatueiList
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSatueiListReulst
import jp.co.telderel.pocketalice.family.data.hare_image.entity.ResponseGetSearchTenpoResult
import jp.co.telderel.pocketalice.family.data.hare_image.entity.SortDirection
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.DataSpecifyingHareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.hare_image.LastHareDownloadTime
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.model.photo_history.FetchType
import kotlin.Pair
import okhttp3.ResponseBody

/**
 * Any parameter default below is fixed for every implementation, because Kotlin forbids an
 * override from declaring its own default values and always applies these.
 */
interface HareImageRepository {

    /**
     * No defaults here: each caller supplies paging through pageNum and rowNumPerPage, the
     * SortDirection and FetchType, and a nullable Invitation.
     */
    fun getSatueiListSorted(
            knToken: String,
            pageNum: Int,
            rowNumPerPage: Int,
            kbSort: SortDirection,
            flOrder: FetchType,
            invitation: Invitation?
    ): Single<ResponseGetSatueiListReulst>

    /**
     * 招待も含めたハレ写真一覧リクエスト
     *
     * @param flNoSyohinList gn_no_syouhin が変更されているか確認するためのフラグ
     * @param flNoCache キャッシュのクリアを行うかどうかのフラグ
     */
    fun getSatueiList(
            token: String?,
            flNoSyohinList: Int? = null,
            invitation: Invitation? = null,
            flNoCache: Int? = null
    ): Single<ResponseGetSatueiListReulst>

    /**
     * ハレ写真詳細項目取得リクエスト
     */
    fun getSatuei(
            knToken: String,
            cdKokyaku: String?,
            ymSatuei: String?,
            cdTenpo: String?,
            noSatuei: String
    ): Single<ResponseGetSatueiList>

    /**
     * When omitted, subscribeOnScheduler is Schedulers.newThread(), evaluated at each call, whose
     * workers each start a new thread; a caller can pass another Scheduler instead.
     */
    fun getSearchTenpo(cdTenpo: String, subscribeOnScheduler: Scheduler = Schedulers.newThread()): Single<ResponseGetSearchTenpoResult>

    // userごとのcd_kokyakuを取得
    fun fetchCdKokyakuList(): Single<List<String>>

    /**
     * isOnlyLoginUser defaults to true here and in the two counts below, so false must be passed
     * explicitly; the result maps each cd_kokyaku string to an Int.
     */
    fun countPreviewHareImageByCdKokyaku(isOnlyLoginUser: Boolean = true): Single<Map<String, Int>>

    fun countPreviewHareImage(isOnlyLoginUser: Boolean = true): Single<Int>

    fun countByTakeCount(isOnlyLoginUser: Boolean = true): Single<Int>

    /**
     * Same input and output types as the method below; the WithoutImage name is the only
     * distinction visible here.
     */
    fun getHareImageDataByNoSatueiListWithoutImage(noSatueiList: List<String>): Single<List<HareImageInfo>>
    fun getHareImageDataByNoSatueiList(noSatueiList: List<String>): Single<List<HareImageInfo>>
    /**
     * Returns a list, so one noSatuei can match several records, while the picture id lookup below
     * yields exactly one HareImageInfo.
     */
    fun getHareImageDataByNoSatuei(noSatuei: String): Single<List<HareImageInfo>>
    fun getHareImageDataByPictureId(pictureId: String): Single<HareImageInfo>

    // 招待に関するメソッド
    fun fetchUserCdKokyakuList(cdInvitation: String? = null): Single<List<String>>

    /**
     * 指定した招待情報のPictureIDの取得を行う
     * @pictureType Previewかthumbnailかを明示的に設定する
     * @param invitation どの招待IDなのかを設定する
     */
    fun fetchHareImagePictureIdByInvitation(pictureType : PictureType, invitation: String?): Single<List<String>>

    /**
     * ハレ写真が保存済みかどうかを判別する
     */
    fun existsHareImage(): Single<Boolean>

    // ハレ写真取得リクエスト
    fun getHareImage(
            token: String,
            cdKokyaku: String,
            pictureType: PictureType,
            noDp: String,
            ymSatuei: String,
            noStudio: String,
            noKoma: String,
            noSatuei: String,
            invitation: Invitation? = null
    ): Single<ResponseGetHareImageParam>

    /**
     * The parameter is the domain-model HareImageInfo, written fully qualified because the simple
     * name in this file means the imported data entity, which is the result type.
     */
    fun getPreviewHareImageDataByHareImage(hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo): Single<HareImageInfo>

    fun getPreviewHareImageDataByThumbnailHareImage(hareImage: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo): Single<HareImageInfo>

    /**
     * Takes an id string rather than an object; one id yields one record, unlike the list variant
     * below.
     */
    fun getPreviewHareImageDataByThumbnailId(hareImageId: String): Single<HareImageInfo>

    fun getPreviewHareImageDataByThumbnailPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>>

    fun getThumbnailHareImageDataByHareImage(hareImageInfo: jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo): Single<HareImageInfo>

    /**
     * List in, list out; the signature sets no ordering and no one-to-one length rule between
     * input and result.
     */
    fun getThumbnailHareImageDataByHareImageList(hareImageList: List<jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageInfo>): Single<List<HareImageInfo>>

    fun getThumbnailHareImageDataByPictureId(pictureId: String): Single<HareImageInfo>

    fun getThumbnailHareImageDataByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>>

    /**
     * Same types as getThumbnailHareImageDataByPictureIdList above; the ForDownloadModal suffix is
     * the only distinction here.
     */
    fun getThumbnailHareImageDataByPictureIdListForDownloadModal(pictureIdList: List<String>): Single<List<HareImageInfo>>

    /**
     * ymSatuei, cdTenpo and noSatsuei together select the records; the next method takes the same
     * three keys and returns the same type.
     */
    fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsuei(ymSatuei: String, cdTenpo: String, noSatsuei: String): Single<List<HareImageInfo>>

    fun getThumbnailHareImageDataByYmSatsueiAndCdTenpoAndNoSatsueiWithoutImageData(ymSatuei: String, cdTenpo: String, noSatsuei: String): Single<List<HareImageInfo>>

    /**
     * Emits an OkHttp ResponseBody, which holds its connection until fully read or closed, so
     * every subscriber must consume or close it.
     */
    fun downloadHareImage(url: String, subscribeOnSchedulers: Scheduler = Schedulers.newThread()): Single<ResponseBody>

    /**
     * Answers one Boolean for the whole list of memcached HareInfo entries, not one per entry.
     */
    fun isExistedHareImageFromKey(hareInfos: List<HareInfo>): Single<Boolean>

    /**
     * Unlike fetchAllHareImagePictureIdOnlyLoginUser below, this takes no isOnlyLoginUser flag;
     * both yield picture id strings for a PictureType.
     */
    fun fetchAllHareImagePictureId(pictureType: PictureType): Single<List<String>>

    /**
     * imageDirection is nullable, unlike the direction of getAllPreviewImageIdByTakeDate, so
     * passing null is a valid call here.
     */
    fun fetchAvailableInvitationImagePictureIdByImageDirection(
        invitationMemberInfos: List<InvitationMemberInfo>,
        pictureType : PictureType,
        imageDirection: ImageDirectionType?
    ): Single<List<String>>

    fun getThumbnailHareImage(): Single<List<String>>

    fun getAllPreviewImageIdByTakeDate(ymSatuei: String, direction: ImageDirectionType): Single<List<String>>

    fun fetchAllHareImagePictureIdOnlyLoginUser(pictureType: PictureType, isOnlyLoginUser: Boolean = true): Single<List<String>>

    /**
     * lastCheckUpdate is a String while deleteHareImageByCdKokyakuListAndLessThanCheckTime takes a
     * Date, so a caller using one time for both must convert it; flNoCache defaults to null as in
     * getSatueiList.
     */
    fun checkHareImageUpdated(
        token: String?,
        invitation: Invitation?,
        lastCheckUpdate: String,
        flNoCache: Int? = null
    ): Single<ResponseCheckHareImageUpdatedResult>

    // キャッシュクリア
    fun deleteAllImages(): Completable

    /**
     * Same input and output types as getHareImageDataWithoutImageByPictureIdList below; only the
     * name separates them.
     */
    fun getHareImageDataByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>>

    /**
     * Takes a memcached HareInfo rather than a picture id and yields a single preview
     * HareImageInfo entity.
     */
    fun getPreviewHareImageFromHareImageInfo(hareInfo: HareInfo): Single<HareImageInfo>

    fun getHareImageDataWithoutImageByPictureIdList(pictureIdList: List<String>): Single<List<HareImageInfo>>

    /**
     * Keeps the domain HareImage type on both sides, so the result can stand in for the input
     * list.
     */
    fun getThumbnailHareImageDataByHareImageListWithoutImageDataShop(
        targetHareImageList: List<HareImage>
    ): Single<List<HareImage>>

    /**
     * Each input pair may carry a null Int, but every output pair holds a non-null Int, so an
     * implementation must either supply a value for those pairs or leave them out.
     */
    fun getThumbnailHareImageDataByHareImageListWithoutImageDataWeb(
        hareImageCdInfoList: List<Pair<HareImage, Int?>>
    ): Single<List<Pair<HareImage, Int>>>

    /**
     * DBにハレデータを挿入するRepository
     * @param hareImage　取得してきたハレデータ
     * @param downloadDateTime ハレデータの取得日時
     */
    fun insertHareImage(hareImage: HareImage, downloadDateTime: LastHareDownloadTime): Completable

    /**
     * 画像更新の為の指定された撮影日データの削除
     * @param specifyingDataList 削除対象のデータの情報
     * @param cdInvitation 削除対象の招待情報
     */
    fun getThumbnailHareImageWithoutImageDataByDataSpecifyingHareImageList(
        specifyingDataList: List<DataSpecifyingHareImage>,
        cdInvitation: String?
    ): Single<List<HareImageInfo>>

    /**
     * 最撮影日リストを取得するSQL(所持しているハレ画像の一番最近の日付を取得するFunction)
     *
     * @return 招待を除外した保持しているハレ画像の最新の撮影日
     */
    fun getLatestAlbumDate(): Single<String>

    /**
     * Deleteを行う前に、当日ダウンロードしたハレデータがCheckUpdateを実行する前後のどっちに該当しているかを判別する必要がありここにその情報のMappingを行う
     * 内容としてはDeleteメソッドの第2引数がLastCheckUpdateTimeなのに対し、こちらはInsert時のTimeを使用する為、
     * CheckUpdate時の時間との比較をするように変更
     *
     *          ---- DTD
     *          |
     * ---------CU---------
     * ----LH---------------
     *
     * 変更前->CUのLessThenは全部deleteの対象になる
     *
     * ---- DTD
     * |
     * -------CU---------
     * -LH-----------------
     *
     * 変更後 -> CUのLessThenは新規DLの対象になってることもあるので2回目と区別をつけて上げる。
     *
     * LHだった今のhareImage以外を消す
     * @param hareImageDownloadInfoList
     * @param downloadTime
     */
    fun deleteHareImageOnUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>
    ): Completable

    /**
     * このQueryは途中で撮影日を取得する処理に失敗した時に、その撮影日だけ処理から外して実行しているが、その際にfanにある全てのデータに対して中身を削除するQueryなおで
     * LastCheckUpdateTimeではなく、LastHareDownloadTimeを取る場合は1巡目(UpdateTime - DownloadTime)と2巡目(DownloadTime以前) を分ける必要が出てくる。
     *
     * 1巡目は今回取得したデータは実行してはいけない
     * 2巡目は今回DLが成功していようがしてなかろうが実行OK
     * というIf文をSQL内で組むのは大変なので、1巡目2巡目でSQLを分けるように変更
     */
    fun deleteHareImageOnIncompletableUpdate(
        downloadTime: LastHareDownloadTime,
        hareImageDownloadInfoList: List<HareImageDownloadInfo>
    ): Completable

    /**
     * 撮影日の指定したデータの削除（必要な場合は招待IDの指定も行い、ダウンロード全体の途中でIncompletableを判定した際に使用する)(UpdateTimeよりも古いやつを消す)
     * @param cdInvitation 招待ID
     *
     * LHだった今のhareImage以外を消す
     */
    fun deleteHareImageByCdKokyakuListAndLessThanCheckTime(
        targetCdKokyakuList: List<String>,
        lastHareCheckUpdateTime: Date,
        cdInvitation: String?
    ): Completable

}
