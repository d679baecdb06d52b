/*
 * Pairs a photo download order with its photo info and derives the points that order requires.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.common.Constants

data class DownloadInputModel(
    val photoDLType: Constants.KbPhotoDownloadOrder,
    val hareInfoModel: HareInfoModel
) {
    /**
     * Lives outside the constructor, so equals, hashCode and toString ignore it; it is 100 for
     * SMILE_EXCHANGE, else 0.
     */
    var smilePoint: Int = 0

    init {
        if (photoDLType == Constants.KbPhotoDownloadOrder.SMILE_EXCHANGE) {
            smilePoint = SMILE_EXCHANGE_REQUIRE_POINT
        }
    }

    companion object {
        const val SMILE_EXCHANGE_REQUIRE_POINT = 100
    }
}
