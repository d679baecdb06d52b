/*
 * One-flag contract telling whether a used privilege exists, implemented by
 * FirstTimeMemberShipPrivilege.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 * 利用したことのある特典が存在するか判断できる特典
 */
interface JudgeableExistUsedPrivilege {

    val existsUsedPrivilege: Boolean

}
