/*
 * Serializable model of a purchased-ticket privilege. It is always available, counts as used once
 * qn_tensu is 0, and gets its payment type assigned after construction.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.io.Serializable
import java.util.Date

/**
 *
 * 購入済み券特典
 */
data class MyHistoryPrivilege(val cd_tenpo: Int,
                              override val ym_satuei: Date,
                              val no_satuei: Int,
                              val kb_siji: Int,
                              val no_denpyo: Int,
                              val no_gyo: Int,
                              val qn_tensu: Int,
                              val cd_syohin: Int?,
                              val cd_sku: Long?) : HaveTakePictureDatePrivilege, Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy leave it out.
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var paymentType: PaymentType

    sealed class PaymentType {
        class Money : PaymentType()
        class Free : PaymentType()
        /**
         * Only Smile carries a cost, the smile points it requires.
         */
        class Smile(val requireSmilePoint: Int) : PaymentType()
    }

    /**
     * Always true, unlike DataOrderPrivilege, which depends on its KbRiyo.
     */
    override val isAvailable: Boolean
        get() = true

    /** Used up once no piece (qn_tensu) is left. */
    override val isUsed: Boolean
        get() = qn_tensu == 0

}
