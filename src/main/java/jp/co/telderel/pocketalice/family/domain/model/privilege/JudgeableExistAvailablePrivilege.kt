/*
 * One-flag contract telling whether an available privilege exists, implemented by
 * FirstTimeMemberShipPrivilege.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 * 利用可能な特典が存在するか判断できる特典
 */
interface JudgeableExistAvailablePrivilege {

    val isExistAvailablePrivilege: Boolean

}
