/*
 * Holds the single non-null kn_token that RequestGetSenderInfo sends as its params.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestGetSenderInfoParam(val kn_token: String)
