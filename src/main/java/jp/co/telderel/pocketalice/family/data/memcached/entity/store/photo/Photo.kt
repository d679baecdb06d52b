/*
 * Holds one photo entry whose generic imageInfo can be moved into a type-specific field and back.
 * getImageInfoByType casts imageInfo into hareInfo or keInfo according to kb_gazo and leaves
 * imageInfo set. returnImaInfo copies that typed field back into imageInfo and clears it. It
 * relies on kb_gazo being unchanged since the earlier call; otherwise the field it reads may be
 * null and imageInfo ends up null.
 */
package jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.HareInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.ImageInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.domain.model.dataOrder.ImageType

data class Photo(
    var no_page: Int?,
    var cd_ptn: CdPtn?,
    var cd_koma: Int?,
    var cd_size: Int?,
    var kb_gazo: ImageType?,
    var imageInfo: ImageInfo?,
    var cd_char: Int?,
    var cd_file: String?,
    var kingaku_info: KingakuInfo?,
    var triming_info: TrimingInfo?,

    var hareInfo: HareInfo? = null,
    var keInfo: KeInfo? = null
) {

    fun isNotExistTrimmingInfo(): Boolean {
        // A missing trimming info counts as no data; otherwise the TrimingInfo's isNoData flag
        // decides.
        return triming_info?.isNoData ?: true
    }

    /**
     *
     * 写真種類別の写真情報を取得する
     *
     */
    fun getImageInfoByType() {
        if (imageInfo != null) {
            when (kb_gazo) {
                // The cast throws ClassCastException if imageInfo is not a HareInfo.
                ImageType.HARE_IMAGE -> this.hareInfo = imageInfo as HareInfo
                ImageType.CAMERA_ROLL -> this.keInfo = imageInfo as KeInfo
                else -> {}
            }
        }
    }

    /**
     *
     * 写真種類別の写真情報を元に戻す
     *
     */
    fun returnImaInfo() {
        if (kb_gazo != null) {
            when (kb_gazo) {
                ImageType.HARE_IMAGE -> {
                    // If hareInfo is null, imageInfo becomes null, so calling this without a prior
                    // getImageInfoByType drops the image info.
                    this.imageInfo = hareInfo?.copy(); this.hareInfo = null
                }
                ImageType.CAMERA_ROLL -> {
                    this.imageInfo = keInfo?.copy(); this.keInfo = null
                }
                else -> {}
            }
        }
    }

    data class CdPtn(val value: Int?) {
        companion object {
            /**
             * A value of 0 is treated the same as null.
             */
            const val NO_VALUE = 0

            /**
             * A null CdPtn, a null value or 0 all count as no value, so CdPtn(0) and CdPtn(null)
             * both give true.
             */
            fun isNoValue(target: CdPtn?): Boolean {
                return (target == null || target.isNoValue())
            }

            fun isExistValue(target: CdPtn?): Boolean {
                return !isNoValue(target)
            }
        }

        private fun isNoValue(): Boolean {
            return value == null || value == NO_VALUE
        }
    }
}
