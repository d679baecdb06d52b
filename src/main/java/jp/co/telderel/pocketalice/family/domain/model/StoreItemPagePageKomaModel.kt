/*
 * Turns a ResponseItemPagePageKoma into a Serializable model. It copies each string field
 * unchanged and converts the string kb_gazo into the KbGazo enum. KbGazo then tells which
 * ImageInfo.ImageType values may be chosen. The isEqual extension compares two models on fewer
 * fields than the data-class equals, which also checks cd_mask_file, cd_mask_file2, cd_size and
 * kb_gazo.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.io.Serializable
import java.util.EnumSet

import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo

/**
 * Every field except kb_gazo stays a raw nullable string with no parsing or validation here, so
 * consumers must parse the no_ and qn_ values themselves.
 */
data class StoreItemPagePageKomaModel(
    val cd_koma: String?,
    val cd_mask_file: String?,
    val no_mask_left: String?,
    val no_mask_top: String?,
    val no_mask_width: String?,
    val no_mask_height: String?,
    val no_mask_kakudo: String?,
    val cd_mask_file2: String?,

    val no_mask_left2: String?,
    val no_mask_top2: String?,
    val no_mask_width2: String?,
    val no_mask_height2: String?,
    val no_mask_kakudo2: String?,

    val kb_hoko: String?,
    val kb_mask2: String?,
    val no_zorder: String?,

    val qn_max_scale: String?,
    val qn_max_scale2: String?,

    val kb_use_satuei: String?,
    val cd_size: String?,

    val kb_gazo: KbGazo
) : Serializable {
    companion object {
        /**
         * Each constant carries the integer code used in the response; the code is private, so
         * of() is the only way to get a constant from a number.
         */
        enum class KbGazo(private val value: Int) {
            BOTH(0), HARE(1), KE(2);

            companion object {
                /**
                 * Searches the three constants in order: of(2) returns KE, while of(3) or of(-1)
                 * throws IllegalArgumentException.
                 */
                fun of(value: Int): KbGazo {
                    return values().firstOrNull { it.value == value }
                        ?: throw IllegalArgumentException("KbGazoにはない値(${value}が渡されました")
                }
            }

            /**
             * Builds a new set on each access, so a caller may modify it without affecting others;
             * BOTH yields the single combined value HARE_OR_KE, not HARE and KE together.
             */
            val selectableTypeSet: EnumSet<ImageInfo.ImageType> get() {
                return when (this) {
                    BOTH -> EnumSet.of(ImageInfo.ImageType.HARE_OR_KE)
                    HARE -> EnumSet.of(ImageInfo.ImageType.HARE)
                    KE -> EnumSet.of(ImageInfo.ImageType.KE)
                }
            }
        }

        fun from(koma: ResponseItemPagePageKoma): StoreItemPagePageKomaModel {
            val kb_gazo = koma.kb_gazo
            // A missing kb_gazo defaults to HARE; "0" gives BOTH, "7" throws
            // IllegalArgumentException from of(), and non-numeric text such as "a" throws
            // NumberFormatException from toInt().
            val gazo = kb_gazo?.let { KbGazo.of(it.toInt()) } ?: KbGazo.HARE
            return StoreItemPagePageKomaModel(
                cd_koma = koma.cd_koma,
                cd_mask_file = koma.cd_mask_file,
                no_mask_left = koma.no_mask_left,
                no_mask_top = koma.no_mask_top,
                no_mask_width = koma.no_mask_width,
                no_mask_height = koma.no_mask_height,
                no_mask_kakudo = koma.no_mask_kakudo,
                cd_mask_file2 = koma.cd_mask_file2,
                no_mask_left2 = koma.no_mask_left2,
                no_mask_top2 = koma.no_mask_top2,
                no_mask_width2 = koma.no_mask_width2,
                no_mask_height2 = koma.no_mask_height2,
                no_mask_kakudo2 = koma.no_mask_kakudo2,
                kb_hoko = koma.kb_hoko,
                kb_mask2 = koma.kb_mask2,
                no_zorder = koma.no_zorder,
                qn_max_scale = koma.qn_max_scale,
                qn_max_scale2 = koma.qn_max_scale2,
                kb_use_satuei = koma.kb_use_satuei,
                cd_size = koma.cd_size,
                kb_gazo = gazo
            )
        }

        /**
         * マスクファイル・サイズ・画像区分以外の項目で比較する
         */
        fun StoreItemPagePageKomaModel.isEqual(rKoma: StoreItemPagePageKomaModel?): Boolean {
            // When rKoma is null every right side becomes null, so the result is true only if all
            // seventeen compared fields of this are null as well; && stops at the first mismatch.
            return this.cd_koma == rKoma?.cd_koma
                    && this.kb_hoko == rKoma?.kb_hoko
                    && this.kb_mask2 == rKoma?.kb_mask2
                    && this.kb_use_satuei == rKoma?.kb_use_satuei
                    && this.no_mask_height == rKoma?.no_mask_height
                    && this.no_mask_height2 == rKoma?.no_mask_height2
                    && this.no_mask_kakudo == rKoma?.no_mask_kakudo
                    && this.no_mask_kakudo2 == rKoma?.no_mask_kakudo2
                    && this.no_mask_left == rKoma?.no_mask_left
                    && this.no_mask_left2 == rKoma?.no_mask_left2
                    && this.no_mask_top == rKoma?.no_mask_top
                    && this.no_mask_top2 == rKoma?.no_mask_top2
                    && this.no_mask_width == rKoma?.no_mask_width
                    && this.no_mask_width2 == rKoma?.no_mask_width2
                    && this.no_zorder == rKoma?.no_zorder
                    && this.qn_max_scale == rKoma?.qn_max_scale
                    && this.qn_max_scale2 == rKoma?.qn_max_scale2
        }
    }
}
