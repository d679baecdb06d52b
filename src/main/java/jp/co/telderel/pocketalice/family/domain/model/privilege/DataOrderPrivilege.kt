/*
 * Serializable model of one re-order privilege. Whether it is available comes from the KbRiyo in
 * the nested UnavailableInfo, and whether it is used comes from qn_tensu reaching zero.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.io.Serializable
import java.util.Date

/**
 *
 * 買い直し特典情報
 *
 * Entityと違い、SerializableなModel
 */
data class DataOrderPrivilege(val cd_tenpo: Int,
                              override val ym_satuei: Date,
                              val no_satuei: Int,
                              val qn_tensu: Int,
                              val unavailableInfo: UnavailableInfo) : HaveTakePictureDatePrivilege, Serializable {

    data class UnavailableInfo(val kbRiyo: KbRiyo, /** 利用可能になるまで何日間... */
                               val qnNissuRiyo: Int) : Serializable

    /**
     * Only ACCEPT counts as available. Any other KbRiyo, such as BEFORE_ARRIVAL, makes this false
     * whatever qn_tensu holds.
     */
    override val isAvailable: Boolean
        get() = unavailableInfo.kbRiyo == KbRiyo.ACCEPT

    /** Used up once no piece (qn_tensu) is left. */
    override val isUsed: Boolean
        get() = qn_tensu == 0

}
