/*
 * Maps one KbUseNyukaiTokuten state onto both judge interfaces: Accept means an available
 * privilege exists, USED means a used one exists, and Unowned makes both false.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 *
 * 入会特典
 */

class FirstTimeMemberShipPrivilege(val kbUseNyukaiTokuten: KbUseNyukaiTokuten) : JudgeableExistAvailablePrivilege, JudgeableExistUsedPrivilege {

    override val isExistAvailablePrivilege: Boolean
        get() = kbUseNyukaiTokuten == KbUseNyukaiTokuten.Accept

    override val existsUsedPrivilege: Boolean
        get() = kbUseNyukaiTokuten == KbUseNyukaiTokuten.USED

}
