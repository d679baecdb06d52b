/*
 * Wraps the sender's mail text with two checks: isValid allows only certain characters, and
 * isSecondNotValid flags text not shaped like an address.
 */
package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 差出人のメールアドレス
 */
data class Mail(val value: String) {
    /**
     * Counts UTF-16 chars, as String.length does.
     */
    val length: Int
        get() = value.length

    /** A mail address is printed only when one was entered. */
    val isAvailable: Boolean
        get() = value.isNotBlank()

    /** Only half-width letters, digits and "@", "-", "_", "." are used. */
    fun isValid(): Boolean = value.matches(Regex("[A-Za-z0-9@._-]*"))

    /** Not of the form local@domain.tld: one "@", no empty part, no leading, trailing or double dots. */
    fun isSecondNotValid(): Boolean = !value.matches(Regex("[^@.]+(\\.[^@.]+)*@[^@.]+(\\.[^@.]+)+"))
}
