/*
 * Three outcomes of a photo selection check, two of them changing a page pattern.
 */
package jp.co.telderel.pocketalice.family.presentation.store

enum class PhotoSelectCheckResultReturnType {
    TYPE_NONE,
    TYPE_CHANGE_PAGE_PATTERN_NO_REMOVE,
    TYPE_CHANGE_PAGE_PATTERN_REMOVE,
}
