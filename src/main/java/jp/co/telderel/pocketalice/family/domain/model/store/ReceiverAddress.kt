/*
 * Serializable receiver entry in which only checkState is mutable, and it starts false.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

import java.io.Serializable

data class ReceiverAddress(
        val fullNameForSrotKey: String,
        val fullName:String,
        val address: String,
        val entriesNumber: Int,
        val sei:String,
        val mei:String,
        val atesakiPictureModel: MakeAtesakiPictureModel,
        var checkState: Boolean = false
) : Serializable {
    companion object {
        /**
         * A const in the companion compiles to a static field on ReceiverAddress, which is where
         * Java serialization looks for this number.
         */
        const val serialVersionUID = 998387762778376321L
    }
}
