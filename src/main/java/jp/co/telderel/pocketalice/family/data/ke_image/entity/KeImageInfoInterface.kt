/*
 * Read-only image entry properties, of which only uploadedFileName may be null.
 */
package jp.co.telderel.pocketalice.family.data.ke_image.entity

interface KeImageInfoInterface {

    val  id: String
    val  fileName: String
    val  uploadedFileName: String?
    val  rawByteArray: ByteArray
    val  imageDirectionTypeId: Int
}
