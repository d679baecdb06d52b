package jp.co.telderel.pocketalice.family.domain.model.store

import java.io.Serializable

/**
 * 宛名情報。
 *
 * @property sei 姓
 * @property mei 名
 * @property title 敬称
 */
data class AtenaName(val sei: String?, val mei: String?, val title: String?) : Serializable {
    companion object {
        /**
         * Keep unchanged so previously serialized AtenaName data still deserializes.
         */
        const val serialVersionUID: Long = 994343234774632787L
    }
}
