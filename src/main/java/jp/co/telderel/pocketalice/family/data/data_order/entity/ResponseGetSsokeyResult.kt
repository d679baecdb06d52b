/*
 * Result body that holds a single non-null sso_key string.
 */
package jp.co.telderel.pocketalice.family.data.data_order.entity

data class ResponseGetSsokeyResult(val sso_key: String)
