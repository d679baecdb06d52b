/*
 * Holds one string field, which may be null even inside a non-null wrapper.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class ResponseSearchSystemDataResult(val kj_system_komoku_data: String?)
