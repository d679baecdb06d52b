/*
 * Wraps a single hare_info as a PhotoListItem, and every other photo field returns a constant.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo

data class TenpoPhotoListItem(
        override val hare_info : HareInfo?
) : PhotoListItem(), Serializable {
    /**
     * kb_gazo is fixed at 0, while all remaining overrides return null, so callers get no
     * trimming, page or file data.
     */
    override val kb_gazo: Int? get() = 0
    override val cd_char: Int? get() = null
    override val cd_koma: Int? get() = null
    override val cd_ptn: Int? get() = null
    override val triming_info: TrimingInfo? get() = null
    override val no_page: Int? get() = null
    override val cd_sb_file: String? get() = null
    override val cd_sb_thum_file: String? get() = null
}
