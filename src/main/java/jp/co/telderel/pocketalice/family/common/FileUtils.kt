/*
 * Stores thumbnails as PNG files under the app's private files directory, in a "thumbnail"
 * subfolder, and deletes them by path. The folder must already exist before saving, because
 * createNewFile throws IOException when the parent directory is missing. In that case the method
 * returns "".
 */
package jp.co.telderel.pocketalice.family.common

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    private const val FOLDER_THUMBNAIL = "thumbnail"

    fun saveThumbnailToFile(context: Context?, nameThumbnail: String, bitmap: Bitmap): String {
        // A null context, or any null step in the chain, leads to the elvis branch, so the method
        // returns "".
        val realPath = context?.applicationContext?.filesDir?.absolutePath
        realPath?.let {
            val folderThumbnail = realPath + File.separator + FOLDER_THUMBNAIL
            val fullPath = "$folderThumbnail/$nameThumbnail"
            val file = File(folderThumbnail, nameThumbnail)
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                    return ""
                }
            }
            // FileOutputStream truncates an existing file, so a repeated name overwrites the old
            // thumbnail. The use block closes the stream even if compress throws.
            FileOutputStream(fullPath).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            return fullPath
        } ?: return ""
    }

    fun createFolderThumbnailPath(context: Context?) {
        val realPath = context?.applicationContext?.filesDir?.absolutePath
        val folderThumbnail = realPath + File.separator + FOLDER_THUMBNAIL
        val file = File(folderThumbnail)
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    fun deleteThumbnailPath(path: String) {
        val file = File(path)
        // File.delete returns false rather than throwing when the path does not exist, so deleting
        // twice is harmless.
        file?.delete()
    }


}
