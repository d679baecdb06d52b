/*
 * Declares six string fields that identify one image, plus default methods that compare two infos
 * field by field and search a list using that comparison.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import java.io.Serializable

interface HareImageInfo: Serializable {
    /** 撮影日 */
    val takeDate: String
    /** 写真番号 */
    val photoNumber: String
    /** 付加情報 */
    val shopCustomerCode: String
    /** デジタルプリントNo */
    val noDP: String
    /** 店番号 */
    val studioNumber: String
    /** コマ番号 */
    val frameNumber: String

    /**
     * このクラスのインスタンスから撮影日・写真番号・付加情報・デジタルプリントNo・店番号・コマ番号が一致する
     * [HareImageInfo]を[hareImageInfoList]より取得する。
     *
     * @param hareImageInfoList 検索対象のハレ画像情報リスト
     * @return 同一フレームのハレ画像情報が見つかった場合はその情報、見つからなかった場合はnullを返す
     */
    fun getSameHareImageInfo(hareImageInfoList: List<HareImageInfo>): HareImageInfo? {
        // A linear scan that returns the first match in list order, or null when the list is empty
        // or nothing matches.
        for (hareImageInfo in hareImageInfoList) {
            if (this.isSameHareImageInfo(hareImageInfo)) {
                return hareImageInfo
            }
        }

        return null
    }

    /**
     * このクラスのインスタンスと[hareImageInfo]の撮影日・写真番号・付加情報・デジタルプリントNo・店番号・コマ番号が一致するかをチェックする。
     *
     * @return 一致する場合はtrue、それ以外はfalse
     */
    fun isSameHareImageInfo(hareImageInfo: HareImageInfo): Boolean {
        // Strings are compared by value, and the implementing class's equals is not used, so
        // different implementations with equal fields count as the same.
        return (takeDate == hareImageInfo.takeDate)
                && (photoNumber == hareImageInfo.photoNumber)
                && (shopCustomerCode == hareImageInfo.shopCustomerCode)
                && (noDP == hareImageInfo.noDP)
                && (studioNumber == hareImageInfo.studioNumber)
                && (frameNumber == hareImageInfo.frameNumber)
    }
}
