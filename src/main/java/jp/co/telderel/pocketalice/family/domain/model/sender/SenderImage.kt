/*
 * Wraps a Bitmap for upload: the factories decode bytes or a file, set the path prefix and build a
 * token-based name, and the getters expose PNG bytes and the server path.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream
import java.util.UUID

class SenderImage() {
    private lateinit var name: String
    private var rawData: Bitmap? = null
    private lateinit var serverPathPrefix: String

    private constructor(rawData: Bitmap) : this() {
        this.rawData = rawData
    }

    /**
     * name and serverPathPrefix are set only by the factories, so on an instance from the public
     * constructor this getter and serverFilePath throw.
     */
    val fileName get() = name

    val rawDatas: ByteArray
        get() {
            val stream = ByteArrayOutputStream()
            // Re-encodes the bitmap as PNG on every read; a null rawData gives an empty array.
            rawData?.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }

    val serverFilePath get() = serverPathPrefix + name

    val getBitmap: Bitmap? get() = rawData

    private fun generateName(token: String) {
        var uuid = UUID.randomUUID().toString()
        // substring(0..12) keeps 13 characters of the hyphen-free UUID.
        uuid = uuid.replace("_", "").replace("-", "").substring(0..12)
        name = "sender_gazo_${token}_${uuid}.png"
    }

    companion object {
        fun from(datas: ByteArray, serverPathPrefix: String, token: String): SenderImage {
            val bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.size)
            return SenderImage(bitmap).apply {
                this.serverPathPrefix = serverPathPrefix
                generateName(token)
            }
        }

        fun fromLocal(filePath: String, serverPathPrefix: String, token: String): SenderImage {
            val bitmap = BitmapFactory.decodeFile(filePath)
            return SenderImage(bitmap).apply {
                this.serverPathPrefix = serverPathPrefix
                generateName(token)
            }
        }
    }
}
