/*
 * Saves an image record in Realm, with its bytes split into up to three chunks of at most 0xFFFFF0
 * bytes that rawByteArray joins back together on read. The main constructor copies the metadata
 * and splits the bytes in init. Each read of rawByteArray builds a new combined array.
 */
package jp.co.telderel.pocketalice.family.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import jp.co.telderel.pocketalice.family.data.ke_image.entity.KeImageInfoInterface

// Realmのエンティティ。
open class KeImageInfoForRealm constructor(
    id: String,
    rawByteArray: ByteArray,
    fileName: String = "",
    imageDirectionTypeId: Int,
    uploadedFileName: String?
) : RealmObject(), KeImageInfoInterface {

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
     * Realm needs a no-argument constructor, so this one passes empty values through the same
     * init.
     */
    constructor() : this("", byteArrayOf(), "", 0, null)

    init {
        this.id = id
        this.fileName = fileName
        this.imageDirectionTypeId = imageDirectionTypeId
        this.uploadedFileName = uploadedFileName


        // rawByteArrayを0xFFFFF0バイトずつに分割し、先頭3つまでをbyteArray1〜3に保存する
        val byteArrayMap = mutableMapOf<Int, ByteArray>()
        var i = 1
        // For a size of 0xFFFFF0 + 10, the loop runs once and puts bytes 0 until 0xFFFFF0 under
        // key 1. The copy after the loop then puts the last 10 bytes under key 2.
        while (rawByteArray.size > i * 0xFFFFF0) {
            byteArrayMap[i] = rawByteArray.copyOfRange((i - 1) * 0xFFFFF0, i * 0xFFFFF0)
            i++
        }
        // An empty input skips the loop and puts an empty array under key 1. An input of exactly
        // 0xFFFFF0 bytes stays whole in byteArray1.
        byteArrayMap[i] = rawByteArray.copyOfRange((i - 1) * 0xFFFFF0, rawByteArray.size)

        // A missing key becomes an empty array, so each chunk field gets a non-null value.
        this.byteArray1 = byteArrayMap[1] ?: byteArrayOf()
        this.byteArray2 = byteArrayMap[2] ?: byteArrayOf()
        this.byteArray3 = byteArrayMap[3] ?: byteArrayOf()
    }
}
