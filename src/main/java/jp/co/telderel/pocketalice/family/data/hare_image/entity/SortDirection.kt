/*
 * Maps each sort direction to an integer code: DESC is 1, ASC is 2.
 */
package jp.co.telderel.pocketalice.family.data.hare_image.entity

enum class SortDirection(val value: Int) {
    DESC(1),
    ASC(2)
}
