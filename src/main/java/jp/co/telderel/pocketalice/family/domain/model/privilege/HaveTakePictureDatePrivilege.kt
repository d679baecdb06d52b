/*
 * Extends Privilege with the shooting date that implementing privileges carry.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.util.Date

/**
 * 写真の撮影日を持つ特典
 *
 */
interface HaveTakePictureDatePrivilege : Privilege {

    val ym_satuei: Date

}
