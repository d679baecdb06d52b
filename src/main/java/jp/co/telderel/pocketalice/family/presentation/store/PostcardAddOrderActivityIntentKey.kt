/*
 * A single enum constant, IS_NENGA, that serves as a key for the add-order screen.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class PostcardAddOrderActivityIntentKey {
    IS_NENGA
}
