/*
 * Holds one page's data for image merging. The source bitmap, photo/koma pairs, background code
 * and trimming flag are set at construction, while the hare images, merged bitmap and file name
 * are mutable and start as null.
 */
package jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm

import android.graphics.Bitmap
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePage
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.store.Koma

data class PageForImageMerge(
    val page: ResponseItemPagePage?,
    var imageSource: Bitmap,
    val photoKomaPair: List<Pair<Photo, Koma>>,
    val kbBackground: String,
    val existsTrimming: Boolean,
    var hareImages: List<ImageInfo>? = null,      // 晴れ着画像情報
    var mergedImage: Bitmap? = null,      // 合成画像
    var fileName: String? = null,        // 画像のファイル名
    val cdKoma: Int = 0,            // コマコード
    val isOpenDesign: Boolean = false    // オープンデザインか否か
)
