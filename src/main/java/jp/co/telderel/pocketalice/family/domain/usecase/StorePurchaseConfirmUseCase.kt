package jp.co.telderel.pocketalice.family.domain.usecase

import android.graphics.Bitmap
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleObserver
import jp.co.telderel.pocketalice.family.common.Constants
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSyohinModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.KeImage
import jp.co.telderel.pocketalice.family.domain.model.store.AnniversarySentence
import jp.co.telderel.pocketalice.family.domain.model.store.OrderImage
import jp.co.telderel.pocketalice.family.domain.model.sytem_data.HagakiTypeModel
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl.DefaultImageScaleupStrategy
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl.ImageScaleupStrategy

/**
 * An override cannot redeclare the default strategy arguments below. Callers that omit them always
 * get DefaultImageScaleupStrategy.
 */
interface StorePurchaseConfirmUseCase {

    /**
     * 選択済みの葉書タイプを取得
     */
    val selectedHagakiType: HagakiTypeModel?

    /**
     * 選択済み枚数を取得
     */
    val quantity: Int?

    /**
     * 葉書タイプを保存
     */
    fun saveSelectedHagakiType(selectedHagakiType: HagakiTypeModel)

    /**
     * 枚数を保存
     */
    fun saveQuantity(selectedQuantity: Int)

    /**
     * 送り主情報の有無
     * @return true 送り主情報あり
     * @return false 送り主情報なし
     */
    fun existSenderInfo(): Boolean

    /**
     * 送り主画像をフェッチ(ダウンロード)
     * @param subscriber 送り主画像を受け取るSingleObserver
     */
    fun fetchSenderImage(subscriber: SingleObserver<Bitmap>)

    /**
     * 2つの画像を合成
     *
     * @param editSenderImage 送り主の編集画像
     * @param purchaseConfirmScaleupStrategy 合成元の背景画像を拡大戦略
     */
    fun mergeEditSenderImage(subscriber: SingleObserver<Pair<Bitmap, Boolean>>, editSenderImage: Bitmap?, purchaseConfirmScaleupStrategy: ImageScaleupStrategy = DefaultImageScaleupStrategy())

    /**
     * Emits the order image for one page number. Each call gives a separate Single.
     */
    fun getOrderImage(noPage: Int): Single<OrderImage>
    /**
     * [OrderImage]のリスト: the saved order images that hold a photo, in page order.
     */
    fun getOrderImageWithHareInfoKey(): Single<List<OrderImage>>

    /**
     * 必要があればキッチャクに画像をアップロードする
     */
    fun uploadKeImageIfNeeded(): Single<out List<KeImage.UploadResult>>

    /**
     * 送り主枠合成して端末内に保存
     *
     * @param editSenderImage 送り主の編集画像
     * @param purchaseConfirmScaleupStrategy 合成元の背景画像を拡大戦略
     */
    fun mergeOrderImageAndSave(subscriber: SingleObserver<List<Int>>, editSenderImage: Bitmap?, purchaseConfirmScaleupStrategy: ImageScaleupStrategy = DefaultImageScaleupStrategy())

    /**
     * 10％OFF or 20%OFF  .
     *
     * @return 10%OFF or 20%OFF
     */
    fun isNeededChangeDiscountTypeBalloon(): Single<Constants.Discount10PercentOr20Percent>

    /**
     * 10%OFF or 20%OFF　期間内
     *
     * @param selectedQuantity  選択された枚数
     * @return Pair(first,second),
     * first true なら割引期間、それに伴いsecondの[Pair]が存在
     * secondの[Pair]は該当する割引のタイプ、0 => 割引期間, 1 =>　割引内容。
     * 0 => OFF_10, 1 => OFF_20
     * falseの場合はsecondのデータは存在しない。
     */
    fun isOver10OrOver30DiscountPeriod(selectedQuantity: Int): Single<Pair<Boolean, Pair<Int, Int>>>

    /**
     * 送り主画像内に吉日が含まれるか
     */
    fun containsKichijitsuWithinSenderImage(): Single<Boolean>

    /**
     * 記念日の文章を取得
     */
    val kichijituSentence: Maybe<AnniversarySentence>

    /**
     * ポストカードの割引商品を更新
     */
    fun updatePostCardDiscountSyohin(syohin: StoreItemDetailSyohinModel?)

    /**
     * The bitmap loaded from path is delivered only through subscriber, and nothing is returned.
     * The observer must keep its own subscription if it needs to dispose it.
     */
    fun downloadImage(path: String, subscriber: SingleObserver<Bitmap>)
}
