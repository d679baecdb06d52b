/*
 * Wraps a privilege list and reports emptiness, its first element, and whether any element is
 * available or used.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

class PrivilegeCollection<out T : Privilege>(val list: List<T>) : JudgeableExistAvailablePrivilege, JudgeableExistUsedPrivilege {
    val isEmpty: Boolean get() = list.isEmpty()

    val isNotEmpty: Boolean get() = list.isNotEmpty()

    /**
     * Throws when the list is empty, so check isNotEmpty first.
     */
    val first: T get() = list.first()


    override val isExistAvailablePrivilege: Boolean
        get() = list.any {
            it.isAvailable
        }

    override val existsUsedPrivilege: Boolean
        get() = list.any {
            it.isUsed
        }
}
