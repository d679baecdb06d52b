/*
 * Builds a PresentInfo from a MyHistoryPrivilege by passing its fields to the constructor in
 * positional order, turning ym_satuei into an Int on the way. The function sits in a companion
 * object, so callers use it without creating a mapper.
 */
package jp.co.telderel.pocketalice.family.data.mapper.privilege

import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.data.data_order.entity.PresentInfo
import jp.co.telderel.pocketalice.family.domain.model.privilege.MyHistoryPrivilege

class MyHistoryPrivilegeMapper {

    companion object {

        fun convertTo(myHistoryPrivilege: MyHistoryPrivilege): PresentInfo {
            // Integer.parseInt throws NumberFormatException, and nothing is built, if the string
            // from DateUtil.convertYYYYMMDD holds anything but an optional sign and digits, or
            // falls outside Int range.
            return PresentInfo(myHistoryPrivilege.cd_tenpo,
                    Integer.parseInt(DateUtil.convertYYYYMMDD(myHistoryPrivilege.ym_satuei)),
                    myHistoryPrivilege.no_satuei,
                    myHistoryPrivilege.kb_siji,
                    myHistoryPrivilege.no_denpyo,
                    myHistoryPrivilege.no_gyo,
                    myHistoryPrivilege.cd_syohin,
                    myHistoryPrivilege.cd_sku)
        }
    }
}
