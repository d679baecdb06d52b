/*
 * Groups smile point exchange checks under SmileModel, whose only member is the nested
 * ExchangeState. ExchangeState holds a photo download privilege, a smile point balance and the
 * points an exchange needs, then answers whether a first-time membership privilege is available
 * and whether the balance covers the requirement inclusively, so 300 points against 300 required
 * passes.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.domain.model.privilege.PhotoDownloadPrivilege
import jp.co.telderel.pocketalice.family.domain.model.smile_point.SmilePoint

class SmileModel {
    /**
     * スマイルポイントと写真DLスマイル交換可否
     * @param photoDownloadPrivilege フォトスタジオ写真DL
     * @param smilePoint スマイルポイント
     * @param photoDlSmileExchangeRequiredPoint 写真DLスマイル交換のための必要ポイント数
     */
    data class ExchangeState(
        private val photoDownloadPrivilege: PhotoDownloadPrivilege,
        val smilePoint: SmilePoint,
        private val photoDlSmileExchangeRequiredPoint: Int
    ) {
        /**
         * メンバーシップ初回特典可否
         */
        fun isExistAvailableFirstTimeMemberShipPrivilege(): Boolean =
            photoDownloadPrivilege.firstTimeMemberShipPrivilege.isExistAvailablePrivilege

        /**
         * スマイルポイントによる交換可否
         */
        fun isInterchangeableFromSmilePoint(): Boolean =
            smilePoint.point >= photoDlSmileExchangeRequiredPoint
    }
}
