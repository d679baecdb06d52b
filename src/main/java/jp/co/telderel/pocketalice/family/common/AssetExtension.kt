/*
 * Helpers for bundled product images: building a folder path for a file, decoding an "/assets/..."
 * path into a Bitmap, and testing whether a rotation angle lays an image on its side.
 */
package jp.co.telderel.pocketalice.family.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import jp.co.telderel.pocketalice.family.common.url.Urls

/**
 * The host-less path of a bundled product file: the item folder when isItem, else the images
 * folder. For example ("size/a.png", true) gives "/assets/item/size/a.png".
 */
fun getAssetsFilePath(path: String, isItem: Boolean): String? {
    val folder = if (isItem) Urls.ALICE_PRODUCT_ITEM_FOLDER else Urls.ALICE_PRODUCT_IMAGES_FOLDER
    return "$folder/$path"
}

/**
 * Decodes a file bundled in the app's assets, named by its "/assets/..." path. A missing or
 * unreadable file gives null.
 */
fun getBitmapFromAsset(context: Context, path: String): Bitmap? {
    return try {
        // AssetManager paths are relative to the assets root, so the "/assets/" prefix is cut
        // first; use closes the stream even when decoding fails, and an undecodable file gives
        // null from decodeStream.
        context.assets.open(path.removePrefix("/assets/")).use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        null
    }
}

/**
 * True for a quarter turn, such as 90 or 270 degrees, which swaps width and height.
 */
fun isReverseAngle(angle: Float): Boolean = Math.round(angle / 90f) % 2 != 0
