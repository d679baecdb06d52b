package jp.co.telderel.pocketalice.family.data.hare_image.entity

/**
 * 注文写真複国
 */
data class SyohinPhoto(
        val no_studio:String,  // スタジオNo.
        val no_koma:String  // 複国止No.
)
