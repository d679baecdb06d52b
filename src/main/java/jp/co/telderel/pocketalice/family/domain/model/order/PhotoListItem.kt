/*
 * Defines an abstract photo entry: subclasses supply the page, codes, file names, trimming and
 * Hare info, while mutable store-side values start as null for callers to assign.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo

/**
 * 写真リスト情報
 */
abstract class PhotoListItem {
    abstract val no_page: Int?
    abstract val cd_ptn: Int?
    abstract val cd_koma: Int?
    abstract val kb_gazo: Int?
    abstract val cd_sb_file: String?
    abstract val cd_sb_thum_file: String?

    abstract val cd_char: Int?
    abstract val triming_info: TrimingInfo?
    abstract val hare_info: HareInfo?

    var tenpoCdPtn: Int? = null

    var tenpoCdKoma: Int? = null

    /**
     * 店舗ページ
     */
    var tenpoNoPage: Int? = null

    /**
     * Stays null until assigned; nothing here derives it from the abstract members.
     */
    var tamenCdSize: Int? = null

    /**
     * 店舗ページモデルリスト
     */
    var tenpoCdPtnList: List<StoreItemPagePagePtnModel>? = null
}
