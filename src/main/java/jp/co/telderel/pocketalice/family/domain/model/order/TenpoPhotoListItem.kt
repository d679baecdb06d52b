package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo

data class TenpoPhotoListItem(
        override val hare_info : HareInfo?
) : PhotoListItem(), Serializable {
    /**
     * Store photos carry only hare_info; the image kind is fixed at 0 and every other field is
     * null.
     */
    override fun getKb_gazo(): Int? = 0
    override fun getCd_char(): Int? = null
    override fun getCd_koma(): Int? = null
    override fun getCd_ptn(): Int? = null
    override fun getTriming_info(): TrimingInfo? = null
    override fun getNo_page(): Int? = null
    override fun getCd_sb_file(): String? = null
    override fun getCd_sb_thum_file(): String? = null
}
