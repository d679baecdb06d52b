/*
 * Adapts a nullable store product row to the SyohinListItem contract, deriving display flags,
 * prices, a photo label and hare info through getters over its constructor fields. Each getter
 * recomputes on every access and holds no state of its own. Missing amounts fall back to 0 and a
 * missing name to an empty string.
 */
package jp.co.telderel.pocketalice.family.domain.model.order

import java.io.Serializable

import jp.co.telderel.pocketalice.family.data.memcached.entity.store.ToriFile
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.atesaki.Atesaki
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.sender_info.SenderInfo

data class TenpoSyohinListItem(
    override val kb_siji: Int?,
    override val no_denpyo: Int?,
    override val no_gyo: Int?,
    val kj_syohin: String?,
    val cd_syohin: Int?,
    val cd_size: Int?,
    override val fl_add_order: Int?,
    override val fl_copy_order: Int?,
    val kingaku_info: SyohinKingakuInfo?,
    override val photo_list: List<TenpoPhotoListItem>?,
    override val cd_hagaki_syohin: Int?,
    override val flDigitalNenga: Int? = null
) : SyohinListItem(), Serializable {

    override val sizeCode: Int? get() = cd_size
    override val syohinCode: Int? get() = cd_syohin
    override val kingakuInfo: SyohinKingakuInfo? get() = kingaku_info
    override val name: String get() = kj_syohin ?: ""
    /**
     * The photo button needs photo_list to be non-null and to have at least one entry.
     */
    override val canDisplayPhotoButton: Boolean get() = photo_list != null && photo_list.size >= 1
    /**
     * This is true when no photo carries hare_info, and also when photo_list is null or empty,
     * because find then yields null.
     */
    override val harePhotoEmpty: Boolean get() = photo_list?.find { it.hare_info != null } == null
    /**
     * Either flag equal to 1 shows the add button, while canDisplaySelectEditModal needs both. For
     * example, fl_add_order=1 with fl_copy_order=0 shows the button but not the modal.
     */
    override val canDisplayAddButton: Boolean get() = fl_add_order == 1 || fl_copy_order == 1
    override val price: Int get() = kingakuInfo?.mn_kingaku ?: 0
    /**
     * This reads the same mn_kingaku as price, so the two values are always equal here.
     */
    override val priceIncludeTax: Int get() = kingakuInfo?.mn_kingaku ?: 0
    override val totalPrice: Int get() = kingakuInfo?.mn_syohin_shokei ?: 0
    override val quantity: Int get() = kingakuInfo?.qn_su ?: 0
    override val photoButtonLabel: String
        get() {
            val sb = StringBuilder()
            sb.append("写真を確認する")
            sb.append("（")
            // A null list counts as 0, so three photos give "写真を確認する（3枚）".
            sb.append(photo_list?.size ?: 0)
            sb.append("枚）")
            return sb.toString()
        }
    override val atesakiButtonLabel: String get() = ""
    override val canDisplaySelectEditModal: Boolean get() = fl_copy_order == 1 && fl_add_order == 1
    override val syohinHareInfoList: MutableList<HareInfo>
        get() {
            // A new list is built on each access, so changing it leaves photo_list untouched.
            val result = arrayListOf<HareInfo>()
            photo_list?.forEach {
                // Photos whose hare_info is null are skipped.
                it.hare_info?.let { hare_info ->
                    result.add(hare_info)
                }
            }

            return result
        }
    /**
     * From here to the end, the overrides return fixed values: false, null, or 0 for kbFukamei.
     */
    override val canDisplayOkurisakiButton: Boolean get() = false
    override val canDisplayAtesakiButton: Boolean get() = false
    override val canDisplayCancelButton: Boolean get() = false
    override val canDisplayDetailButton: Boolean get() = false
    override val okurisaki_list: List<OkurisakiListItem>? get() = null
    override val atesaki_list: List<Atesaki>? get() = null
    override val sender_info: SenderInfo? get() = null
    override val nameplate_row_list: List<NameplateRowListItem>? get() = null
    override val cdNameplate: Int? get() = null
    override val tori_file_list: List<ToriFile>? get() = null
    override val no_dp: Long? get() = null
    override val kbFukamei: Int? get() = 0
}
