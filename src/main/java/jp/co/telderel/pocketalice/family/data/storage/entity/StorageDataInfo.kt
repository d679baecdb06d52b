/*
 * Declares what a stored data item exposes: a title, a description and a bitmap image.
 */
package jp.co.telderel.pocketalice.family.data.storage.entity

import android.graphics.Bitmap

interface StorageDataInfo {

    val title: String
    val description: String
    val image: Bitmap
}
