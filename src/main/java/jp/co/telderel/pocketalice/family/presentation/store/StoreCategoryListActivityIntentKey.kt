/*
 * Keys for this screen's Intent extras, used by their enum names.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class StoreCategoryListActivityIntentKey {
    FROM_ACTIVITY,
    ID_NEW_SYOHIN
}
