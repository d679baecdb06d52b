/*
 * Presenter for a modal where an invitation member is chosen and that member's photo albums are
 * listed. start() fetches the available invitation members. Use-case results go to inner
 * DisposableSingleObserver classes, which hand them to the View or show a failure modal.
 * getThumbnailsWithoutImageByInvitation stores thumbnail records in hareImageList, and
 * getSelectAlbumData then groups them into shootings. Observers registered through disposableList
 * are disposed together by stop().
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import android.util.Log
import android.widget.ImageView
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import javax.inject.Inject
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.PictureType
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage
import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImageDownloadInfo
import jp.co.telderel.pocketalice.family.domain.model.hare_image.Invitation
import jp.co.telderel.pocketalice.family.domain.model.invitation.InvitationMemberInfo
import jp.co.telderel.pocketalice.family.domain.usecase.BasePresenterUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.HareImageUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.InvitationUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoHistoryUseCase

/**
 * 「笑顔交換会」選択モーダル Presenterクラス
 * @property selectAlbumModalView SelectAlbumModalContract.View
 * @property photoHistoryUseCase PhotoHistoryUseCase
 * @property hareImageUseCase HareImageUseCase
 * @property invitationUseCase InvitationUseCase
 * @property basePresenterUseCase BasePresenterUseCase
 * @property disposableList ArrayList<Disposable>
 * @property hareImageList List<HareImage>
 * @property storeAlbumSelectDate SelectAlbumData
 */
class SelectAlbumModalPresenter @Inject constructor(
    val selectAlbumModalView: SelectAlbumModalContract.View,
    val photoHistoryUseCase: PhotoHistoryUseCase,
    val hareImageUseCase: HareImageUseCase,
    private val invitationUseCase: InvitationUseCase,
    override val basePresenterUseCase: BasePresenterUseCase
) : SelectAlbumModalContract.Presenter {

    /**
     * Holds the observers created for member, update-check and thumbnail requests so that stop()
     * can dispose them.
     */
    private val disposableList: ArrayList<Disposable> = ArrayList()
    /**
     * Replaced on each successful getThumbnailsWithoutImageByInvitation call, and read only by
     * getSelectAlbumData.
     */
    private var hareImageList: List<HareImage> = listOf()
    /**
     * The same instance is filled and returned on every getSelectAlbumData call, so callers all
     * hold one shared object.
     */
    private var storeAlbumSelectDate: SelectAlbumData = SelectAlbumData()

    override fun start() {
        getAvailableInvitationMembers()
    }

    override fun stop() {
        // Disposing cancels pending work, so onSuccess or onError no longer reaches the View after
        // the modal stops.
        disposableList.forEach {
            it.dispose()
        }
    }

    override fun getAvailableInvitationMembers() {
        // The observer is subscribed inside also and then stored. The member ArrayList.add is
        // chosen over the vararg extension below.
        disposableList.add(GetAvailableInvitationMemberListSubscriber().also {
            invitationUseCase.getAvailableInvitationMemberList().subscribe(it)
        })
    }

    /**
     * 一覧で出力されるAlbumの情報を整理・整形して、Viewへと渡す
     * @param isAsc Boolean
     * @return SelectAlbumData
     */
    override fun getSelectAlbumData(isAsc: Boolean): SelectAlbumData {

        //データを解析して撮影ごとの笑顔ギャラリーデータを整形する
        val satueiMap: LinkedHashMap<String, MutableList<HareImage>> = LinkedHashMap()
        // Only thumbnails are grouped. Records that share all four key fields end up in one list.
        // A LinkedHashMap keeps the groups in the order their first thumbnail appears; for
        // example, two thumbnails differing only in cdTenpo give two groups.
        hareImageList.filter {
            //サムネイルだけ抽出
            it.pictureType == PictureType.THUMBNAIL
        }.forEach { hareImage ->
            //<撮影番号-年月日-店番-顧客番号, HareImageList>
            val key = hareImage.noSatuei + "-" + hareImage.ymSatuei + "-" + hareImage.cdTenpo + "-" + hareImage.cdKokyaku
            // getOrPut adds the image as soon as the list is created, so every map value has at
            // least one element and the first() calls below cannot fail.
            satueiMap.getOrPut(key) { mutableListOf() }.add(hareImage)
        }

        //SelectAlbumDateに格納
        val shootings = satueiMap.map { satueiEntry ->
            //年月日をDate型に変換
            val sdf = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd")
            // The first image of each group supplies the shooting's fields, since the grouping key
            // makes its number, date and store code equal across the group. Text in ymSatuei that
            // does not match yyyyMMdd makes parse throw a ParseException.
            val shooting = SelectAlbumData.Shooting(
                no = satueiEntry.value.first().noSatuei,
                title = satueiEntry.value.first().kjSatueiSyosai,
                date = sdf.parse(satueiEntry.value.first().ymSatuei),
                storeName = satueiEntry.value.first().kjTenmei,
                storeCode = satueiEntry.value.first().cdTenpo,
                //ひとつの撮影に対する画像リストをデータIDの昇順にソート
                hareImageList = satueiEntry.value.sortedBy { it.id }
            )
            // Within a shooting, images are ordered by id regardless of isAsc. Only the order of
            // the shootings follows isAsc.
            shooting
        }
        //撮影データリストをセットして画像データリストを参照する
        storeAlbumSelectDate.shootingList = shootings
        //撮影データリストを撮影日の昇順・降順にソートする
        storeAlbumSelectDate.sortShootingList(isAsc)
        return storeAlbumSelectDate
    }

    /**
     * Returns null on both paths. With a null id, resource 0 clears the view's image instead of
     * starting a load.
     */
    override fun loadThumbnailImage(id: String?, imageView: ImageView): Disposable? {
        if (id != null) {
            disposableList.add(GetThumbnailImageSubscriber(imageView).also {
                hareImageUseCase.getThumbnailHareImageFromInternalByPictureIdList(id, it)
            })
        } else {
            imageView.setImageResource(0)
        }
        return null
    }

    /**
     * The View gets the same invitations back, plus a flag saying whether a download is needed.
     */
    override fun checkHareImageUpdate(invitations: List<Invitation>) {
        disposableList.add(CheckHareImageUpdatedSubscriber(invitations).also {
            hareImageUseCase.checkHareImageUpdated(it, invitations)
        })
    }

    /**
     * A failed load is dropped, leaving hareImageList and the View unchanged.
     */
    override fun getThumbnailsWithoutImageByInvitation(invitation: Invitation, isAsc: Boolean) {
        hareImageUseCase.getAllThumbnailsWithoutImageByInvitation(invitation).subscribe(
            { hareImageList ->
                this.hareImageList = hareImageList
                selectAlbumModalView.setSelectAlbumData(getSelectAlbumData(isAsc))
            },
            {
                // なにもしない
            }
        )
    }

    /**
     * Sets a bitmap only on the view this observer was created for.
     */
    inner class GetThumbnailImageSubscriber(private val imageView: ImageView) : DisposableSingleObserver<List<HareImage>>() {
        override fun onSuccess(t: List<HareImage>) {
            Log.d(javaClass.simpleName, "onSuccess")
            // Checking imageView.tag at result time means the bitmap is set only if the view's tag
            // still equals the thumbnail's id. If no record matches, the view keeps its current
            // image.
            val image = t.firstOrNull {
                it.pictureType == PictureType.THUMBNAIL && it.id == imageView.tag
            }
            image?.let {
                imageView.setImageBitmap(it.rawData)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(javaClass.simpleName, "onError", e)
            selectAlbumModalView.showFailedApiModal(e)
        }
    }

    inner class CheckHareImageUpdatedSubscriber(private val invitations: List<Invitation>) : DisposableSingleObserver<List<HareImageDownloadInfo>>() {
        override fun onSuccess(t: List<HareImageDownloadInfo>) {
            Log.d(this::class.simpleName, t.toString())
            // An entry counts as changed when isUpdate() is true or it lists additional customer
            // codes.
            val checkHareDownloadInfoList = t.filter { it.isUpdate() || it.additionalCdKokyakuList.isNotEmpty() }
            // The second argument is false when at least one entry changed and true when none did,
            // including when the result list is empty.
            if (checkHareDownloadInfoList.isNotEmpty()) {
                selectAlbumModalView.startHareImageDownload(invitations, false)
            } else {
                selectAlbumModalView.startHareImageDownload(invitations, true)
            }
        }

        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            selectAlbumModalView.showFailedApiModal(e)
        }
    }

    /**
     * 利用可能な招待メンバーデータを取得
     */
    inner class GetAvailableInvitationMemberListSubscriber : DisposableSingleObserver<List<InvitationMemberInfo>>() {
        // 問題なくAPIが叩けたとき
        override fun onSuccess(availableInvitationMembers: List<InvitationMemberInfo>) {
            // 承認月の降順でソート
            val sortedInvitationMembers = availableInvitationMembers.sortedByDescending { it.ymApproval }
            // ソート後新規にリスト生成
            val members = sortedInvitationMembers.map {
                // The first six arguments are positional, and the remaining three are passed by
                // name.
                Invitation(
                    it.cdInvitation,
                    it.kjSei,
                    it.kjMei,
                    it.noTel1,
                    it.noTel2,
                    it.noTel3,
                    invitationKjSei = it.invitationKjSei,
                    invitationKjMei = it.invitationKjMei,
                    ymHareKigen = it.ymHareKigen
                )
            }

            // モーダルの更新
            selectAlbumModalView.updateInvitationMember(members)
        }

        // APIの通信失敗・外的要因で失敗したとき
        override fun onError(e: Throwable) {
            Log.e(this::class.simpleName, e.message, e)
            // 失敗時モーダル表示
            selectAlbumModalView.showFailedApiModal(e)
        }
    }

    // ----------------------------------------------------------------
    // Util
    // ----------------------------------------------------------------
    /**
     * Disposableの追加を可変長引数で
     */
    fun MutableList<Disposable>.add(vararg disposables: Disposable) {
        // Inside the loop, this.add resolves to the single-element MutableList member, so the
        // extension does not call itself.
        disposables.forEach {
            this.add(it)
        }
    }
}
