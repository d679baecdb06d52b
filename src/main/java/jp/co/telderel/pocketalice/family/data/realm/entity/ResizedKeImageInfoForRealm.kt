/*
 * Keeps an image record in Realm and cuts its bytes into chunks of at most 0xFFFFF0 bytes. Up to
 * three chunks are stored, and the rawByteArray getter joins them again. The init block sets the
 * metadata and does the splitting. The no-argument constructor sends empty values through the same
 * path.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import jp.co.telderel.pocketalice.family.data.ke_image.entity.KeImageInfoInterface

// Realmのエンティティ。
open class ResizedKeImageInfoForRealm constructor(
    id: String,
    rawByteArray: ByteArray,
    fileName: String = "",
    imageDirectionTypeId: Int,
    uploadedFileName: String?
) : RealmObject(), KeImageInfoInterface {

    /**
     * The id is the Realm primary key, so each stored record needs its own id.
     */
    @PrimaryKey
    final override var id: String
    final override var fileName: String
    final override var imageDirectionTypeId: Int

    final override var uploadedFileName: String?
    var byteArray1: ByteArray
    var byteArray2: ByteArray
    var byteArray3: ByteArray

    override val rawByteArray: ByteArray
        get() = byteArray1 + byteArray2 + byteArray3

    /**
     * Realm builds instances through this constructor, which gives an empty id and no bytes.
     */
    constructor() : this("", ByteArray(0), "", 0, null)

    init {
        this.id = id
        this.fileName = fileName
        this.imageDirectionTypeId = imageDirectionTypeId
        this.uploadedFileName = uploadedFileName


        // rawByteArrayを0xFFFFF0バイトずつに分割し、先頭3つまでをbyteArray1〜3に保存する
        val byteArrayMap = mutableMapOf<Int, ByteArray>()
        var i = 1
        // Each pass copies one full 0xFFFFF0-byte slice. For 2 * 0xFFFFF0 + 1 bytes, keys 1 and 2
        // get full slices and key 3 gets 1 byte.
        while (rawByteArray.size > i * 0xFFFFF0) {
            byteArrayMap[i] = rawByteArray.copyOfRange((i - 1) * 0xFFFFF0, i * 0xFFFFF0)
            i++
        }
        byteArrayMap[i] = rawByteArray.copyOfRange((i - 1) * 0xFFFFF0, rawByteArray.size)

        // When there are fewer chunks, the spare fields hold empty arrays, so joining them adds
        // nothing.
        this.byteArray1 = byteArrayMap[1] ?: ByteArray(0)
        this.byteArray2 = byteArrayMap[2] ?: ByteArray(0)
        this.byteArray3 = byteArrayMap[3] ?: ByteArray(0)
    }
}
