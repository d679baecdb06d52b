/*
 * Defines two key constants, CD_SYOHIN and CD_SIZE, as enum values.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StoreSelectNumberActivityIntentKey {
    CD_SYOHIN,
    CD_SIZE,
}
