package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.order_history.entity.ResponseKeInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo

/**
 * 商品注文用写真リストデータクラス
 */
data class WebPhotoListItem(
    override val no_page: Int?,
    override val cd_ptn: Int?,
    override val cd_koma: Int?,
    override val kb_gazo: Int?,
    override val hare_info: HareInfo?,
    val ke_info: ResponseKeInfo?,
    override val cd_char: Int?,
    override val cd_sb_file: String?,
    override val cd_sb_thum_file: String?,
    override val triming_info: TrimingInfo?,
): PhotoListItem(), Serializable {
}
