package jp.co.telderel.pocketalice.family.domain.model.privilege

/**
 *
 * コイン特典
 */
interface Privilege {

    /** 利用していないかどうか */
    val isAvailable: Boolean

    /** この特典を利用しているかどうか */
    val isUsed: Boolean

}
