/*
 * Wraps one StoreItemPageResultModel that may be null and may be reassigned later.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreItemPageModel(var result: StoreItemPageResultModel?)
