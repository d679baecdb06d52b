/*
 * Holds the state of a multi-photo picker: the shootings with their images, the chosen image IDs
 * and images, and the cap that decides whether the user may go on.
 */
package jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select

import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

/**
 * 選択写真情報
 */
class PhotoMultiSelectData {

    data class Shooting(
            val no: String,
            val title: String,
            val date: Date,
            val storeName: String,
            val hareImageList: List<HareImage>
    )

    var shootingList: MutableList<Shooting> = arrayListOf()
    var selectedHareImageIdSet: HashSet<String> = hashSetOf()
    var hareImageSelected: HashSet<HareImage> = hashSetOf()
    var selectablePhotoNum: Int = 0

    /**
     * Counts only the ID set, not hareImageSelected.
     */
    val selectedPhotoNum: Int
        get() = selectedHareImageIdSet.size

    /**
     * True only when between 1 and selectablePhotoNum images are chosen. For example, a cap of 40
     * with 41 chosen gives false, and the default cap of 0 blocks going on until it is set.
     */
    val canNext: Boolean
        get() = selectedPhotoNum != 0 && selectablePhotoNum >= selectedPhotoNum

    companion object {
        const val SELECTABLE_PHOTO_NUM_FOR_FRAME = 40
    }
}
