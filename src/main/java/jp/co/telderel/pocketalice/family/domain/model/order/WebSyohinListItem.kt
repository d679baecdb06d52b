/*
 * Adapts one web order item's raw, snake_case fields to the shared SyohinListItem contract, so
 * screens can read sizes, prices, photo and addressee counts the same way for every item. Nullable
 * amounts and counts become 0, and a missing product name becomes an empty string. Button
 * visibility comes from list sizes or from flags equal to 1. The copy-order, instruction and slip
 * fields always read as null. The item is Serializable, so it can be passed between components.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo

data class WebSyohinListItem(
    /** サイズコード */
    val cd_size: Int?,
    /** 商品名 */
    val kj_syohin: String?,
    /** DPNO */
    override val no_dp: Long?,
    /** サイズ名 */
    val kj_size: String?,
    val kb_fukamei: Int?,
    override val sender_info: SenderInfo?,
    /** ネームプレートコード */
    val cd_nameplate: Int?,
    /** 写真情報リスト */
    override val photo_list: List<WebPhotoListItem>?,
    /** 宛先リスト */
    override val atesaki_list: List<Atesaki>?,
    override val fl_add_order: Int?,
    /** 商品コード */
    val cd_syohin: Int?,
    override val tori_file_list: List<ToriFile>?,
    /** ネームプレートの名前行リスト */
    override val nameplate_row_list: List<NameplateRowListItem>?,
    override val okurisaki_list: List<OkurisakiListItem>?,
    val kingaku_info: SyohinKingakuInfo?,
    val no_print: Int?,
    val fl_nenga_cancel: Int?,
    override val cd_hagaki_syohin: Int?,
    override val flDigitalNenga: Int?,
) : SyohinListItem(), Serializable {
    override val sizeCode: Int?
        get() = cd_size

    override val syohinCode: Int?
        get() = cd_syohin

    override val kingakuInfo: SyohinKingakuInfo?
        get() = kingaku_info

    /**
     * The tax-excluded subtotal from kingaku_info, unlike price, which is the tax-excluded unit
     * amount; both read 0 when kingaku_info is null.
     */
    override val totalPrice: Int
        get() = kingaku_info?.mn_syohin_shokei_zeinuki ?: 0

    override val price: Int
        get() = kingaku_info?.mn_kingaku_zeinuki ?: 0

    override val priceIncludeTax: Int
        get() = kingaku_info?.mn_kingaku ?: 0

    override val name: String
        get() = kj_syohin ?: ""

    override val quantity: Int
        get() = kingaku_info?.qn_su ?: 0

    override val canDisplayDetailButton: Boolean
        get() = true

    /**
     * A null photo_list counts as zero, so the label still renders; three photos show 3 in the
     * count.
     */
    override val photoButtonLabel: String
        get() = "写真を確認する（${photo_list?.size ?: 0}枚）"

    override val canDisplayPhotoButton: Boolean
        get() = (photo_list?.size ?: 0) >= 1

    /**
     * True when photo_list is null, is empty, or has no photo with hare_info.
     */
    override val harePhotoEmpty: Boolean
        get() = photo_list?.none { it.hare_info != null } ?: true

    override val atesakiButtonLabel: String
        get() = "宛先を確認する（${atesaki_list?.size ?: 0}枚）"

    override val canDisplayAtesakiButton: Boolean
        get() = (atesaki_list?.size ?: 0) >= 1

    override val canDisplayOkurisakiButton: Boolean
        get() = (okurisaki_list?.size ?: 0) >= 1

    /**
     * Only the exact value 1 shows the button; null or any other value hides it.
     */
    override val canDisplayAddButton: Boolean
        get() = fl_add_order == 1

    /**
     * Keeps each non-null hare_info in photo order; a null photo_list gives a new empty list.
     */
    override val syohinHareInfoList: List<HareInfo>
        get() = photo_list?.mapNotNull { it.hare_info } ?: ArrayList()

    override val canDisplaySelectEditModal: Boolean
        get() = true

    override val canDisplayCancelButton: Boolean
        get() = fl_nenga_cancel == 1

    override val kbFukamei: Int?
        get() = kb_fukamei

    override val cdNameplate: Int?
        get() = cd_nameplate

    // Web orders carry no copy-order, instruction or slip information
    override val fl_copy_order: Int?
        get() = null

    override val kb_siji: Int?
        get() = null

    override val no_denpyo: Int?
        get() = null

    override val no_gyo: Int?
        get() = null

}
