/*
 * Converts images between Base64 text and Bitmap: decoding turns the text into bytes and then into
 * a bitmap, while encoding compresses the bitmap to JPEG at quality 100 and Base64-encodes the
 * bytes.
 */
package jp.co.telderel.pocketalice.family.presentation.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import java.io.ByteArrayOutputStream

class BitmapHelper {
    companion object {
        fun convertToBitmap(encodedImage: String): Bitmap {
            val decodedByte = Base64.decode(encodedImage, 0)
            return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
        }

        fun convertFromBitmap(rawData: Bitmap): String {
            val stream = ByteArrayOutputStream()
            // JPEG keeps no alpha channel, so transparent pixels do not survive a round trip
            // through this method.
            rawData.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.flush()
            val byte = stream.toByteArray()
            stream.close()
            return Base64.encodeToString(byte, 0)
        }
    }
}
