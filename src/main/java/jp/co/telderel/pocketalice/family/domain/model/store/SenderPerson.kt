/*
 * Holds a sender's name with an optional age, month and old name, and each flag reports whether
 * that value is present to display.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

class SenderPerson(val familyName: String,
                   val firstName: String,
                   val firstNameKana: String,
                   val age: Int? = null,
                   val month: Int? = null,
                   val oldName: String? = null) {

    /**
     * A null oldName and a whitespace-only oldName both give false.
     */
    val isDisplayOldName: Boolean
        get() = oldName?.isNotBlank() ?: false

    val isDisplayAge: Boolean
        get() = age != null

    val isDisplayMonth: Boolean
        get() = month != null
}
