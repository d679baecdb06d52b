/*
 * Declares the data operations that sender editing relies on, with results returned as RxJava
 * types. Calls with no result return Completable, calls with one result return Single, and the
 * sender-info lookup returns Maybe, so it may finish empty. The interface fixes only the
 * parameters and result types; implementations decide how each call is carried out.
 */
package jp.co.telderel.pocketalice.family.data.edit_sender

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

import jp.co.telderel.pocketalice.family.data.data_order.entity.SenderInfo
import jp.co.telderel.pocketalice.family.data.edit_sender.entity.ResponseSearchAddress
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfoResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderImage
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderLocal
import jp.co.telderel.pocketalice.family.domain.model.sender.Size
import jp.co.telderel.pocketalice.family.domain.model.store.CalendarKind
import jp.co.telderel.pocketalice.family.domain.model.store.Sender

import okhttp3.ResponseBody

interface EditSenderRepository {
    /**
     * Completes without a value, so callers learn only whether the call succeeded or failed.
     */
    fun changeSenderInfo(token: String, senderInfo: SenderInfo): Completable


    /*** データオーダー向け合成画像の取得 */
    fun getMakeSenderInfoImage(
        selectedSize: Size, // 選択しているサイズ
        sender: Sender, // 差し出し人情報
        calendarKind: CalendarKind, // カレンダー情報
        itemPagePtn: StoreItemPagePagePtnModel? = null // 商品ページのパターン
    ): Single<ResponseBody>

    /**
     * Takes the same four inputs as getMakeSenderInfoImage, with the same nullable default for
     * itemPagePtn, but emits a SenderLocal instead of a raw ResponseBody.
     */
    fun createSenderImageLocal(
        selectedSize: Size, // 選択しているサイズ
        sender: Sender, // 差し出し人情報
        calendarKind: CalendarKind, // カレンダー情報
        itemPagePtn: StoreItemPagePagePtnModel? = null // 商品ページのパターン
    ): Single<SenderLocal> // 飛び出し用のデータ(ローカル保存)

    /**
     * 差し出し人情報A
     *
     * @param token データーオーダーのトークンを指定
     */
    fun getSenderInfo(token: String): Maybe<ResponseGetSenderInfoResult>

    fun uploadSender(uploadImage: SenderImage): Completable

    fun getPostCardDetail(cdSize: String,
                          kbHyojiTenpo: String,
                          cdKaiin:String
    ): Single<ResponseItemDetail>

    /**
     * The zip code is taken as a String, so any leading zeros are kept.
     */
    fun getSearchAddress(zipCode: String): Single<ResponseSearchAddress>
}
