package jp.co.telderel.pocketalice.family.domain

import android.graphics.Bitmap

// このクラスはUI(Bitmap)に依存している
data class ThumbnailModel(
    val thumbnailName: String?,
    val bitmap: Bitmap?,
    val index: Int = 0
)
