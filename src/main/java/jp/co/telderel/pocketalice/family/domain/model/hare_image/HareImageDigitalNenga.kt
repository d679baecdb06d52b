/*
 * Exposes a merged bitmap as StorageDataInfo with a fixed description.
 */
package jp.co.telderel.pocketalice.family.domain.model.hare_image

import android.graphics.Bitmap

import java.util.Date

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.storage.entity.StorageDataInfo

data class HareImageDigitalNenga(val imageMerge: Bitmap) : StorageDataInfo {

    override val title: String
        get() = "digital_nenga_" + DateUtil.toDateString(Date(), "yyyyMMddHHmmss")

    override val description: String
        get() = "digital_nenga"

    override val image: Bitmap
        get() = imageMerge
}
