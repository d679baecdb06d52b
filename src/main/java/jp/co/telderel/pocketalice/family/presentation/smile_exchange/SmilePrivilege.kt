/*
 * Integer codes for three privilege states: usable, used and not held.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange

class SmilePrivilege {
    companion object {
        const val CAN_USE = 0
        const val USED = 1
        const val HAS_NOT = 2
    }
}
