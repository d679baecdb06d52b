/*
 * Wraps a Long read only via getValue; as a plain class, it compares by identity.
 */
package jp.co.telderel.pocketalice.family.domain.model

class CdKaiin(private val initValue: Long) {
    fun getValue() = initValue
}
