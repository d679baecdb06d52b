package jp.co.telderel.pocketalice.family.domain.model.store

import android.graphics.Bitmap

/**
 * One merged page of the product being ordered, as saved for upload. hareInfo is the image id of
 * the page's first photo, empty for a page without photos.
 */
data class OrderImage(
    val noPage: Int,
    val image: Bitmap,
    val existsKoma: Boolean,
    val existsKomaOfPtn: Boolean,
    val isOpenDesign: Boolean,
    val hareInfo: String
) {
    /** The uploaded file name: token and page number, for example "abc_1.jpg". */
    fun getFileName(token: String): String = "${token}_$noPage.jpg"
}
