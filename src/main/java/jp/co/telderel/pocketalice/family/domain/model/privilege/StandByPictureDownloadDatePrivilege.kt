/*
 * Photo-date privilege whose state comes only from its KbUse value: available when it is Accept,
 * used when it is USED.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.util.Date

class StandByPictureDownloadDatePrivilege(override val ym_satuei: Date, val kbUse: KbUse): HaveTakePictureDatePrivilege {
    override val isAvailable: Boolean = kbUse == KbUse.Accept

    override val isUsed: Boolean
        get() = kbUse == KbUse.USED
}
