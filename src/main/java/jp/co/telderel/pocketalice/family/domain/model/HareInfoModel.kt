/*
 * Photo-session details with every field nullable, made Serializable so it can be passed as one
 * serialized value.
 */
package jp.co.telderel.pocketalice.family.domain.model

import java.io.Serializable

data class HareInfoModel(
    val takePhotoDate: String?,
    val tenpoCd: Int?,
    val takePhotoNumber: Int?,
    val memberCd: Long?,
    val dpNumber: Long?,
    val studioNumber: Int?,
    val komaNumber: Int?
) : Serializable {

    companion object {
        /**
         * A fixed serial version keeps serialized instances compatible.
         */
        const val serialVersionUID = 2394987839472878433L
    }
}
