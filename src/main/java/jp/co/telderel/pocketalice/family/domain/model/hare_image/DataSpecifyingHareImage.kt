/*
 * Holds three strings that identify one image, built from a SatueiModel through the companion
 * factory.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.domain.model.photo_history.SatueiModel

data class DataSpecifyingHareImage(
        val ymSatuei: String,
        val cdTenpo: String,
        val noSatuei: String
) {
    companion object {
        fun getInstanceFromSatueiModel(satueiModel: SatueiModel): DataSpecifyingHareImage {
            // The shooting date becomes year, month and day digits with no separators, using the
            // Japan-specific formatter that DateUtil supplies.
            val ymSatuei = DateUtil.getSimpleDateFormatInJapan("yyyyMMdd").format(satueiModel.ymSatuei)
            val cdTenpo = satueiModel.cdTenpo.toString()
            val noSatuei = satueiModel.noSatuei.toString()
            return DataSpecifyingHareImage(
                    ymSatuei = ymSatuei,
                    cdTenpo = cdTenpo,
                    noSatuei = noSatuei)
        }
    }
}
