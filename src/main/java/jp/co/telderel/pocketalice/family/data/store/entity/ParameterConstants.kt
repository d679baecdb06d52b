/*
 * Holds compile-time defaults for the atesaki list page and count.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

class ParameterConstants {
    companion object {
        const val GET_ATESAKI_LIST_DEFAULT_PAGE = 1
        const val GET_ATESAKI_LIST_DEFAULT_COUNT = 990
    }
}
