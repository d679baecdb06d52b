/*
 * Holds one joint signer's name fields and tells which optional parts have content to show.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 連名: a signer after the sender person. index is the signer's number (the sender is 1); age and
 * month are kept as entered.
 */
data class JointSignatures(
    val index: Int,
    val firstName: String,
    val firstNameKana: String,
    val oldName: String?,
    val age: String?,
    val month: String?
) {
    /** Same rules as SenderPerson: a blank old name counts as absent. */
    val isDisplayOldName: Boolean
        get() = oldName?.isNotBlank() ?: false

    /**
     * A null, empty or whitespace-only age hides the age; month follows the same rule.
     */
    val isDisplayAge: Boolean
        get() = !age.isNullOrBlank()

    val isDisplayMonth: Boolean
        get() = !month.isNullOrBlank()
}
