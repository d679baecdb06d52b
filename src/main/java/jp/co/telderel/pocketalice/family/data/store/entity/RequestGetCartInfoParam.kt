/*
 * A one-field payload that holds a nullable kn_token for RequestGetCartInfo.
 */
package jp.co.telderel.pocketalice.family.data.store.entity

data class RequestGetCartInfoParam(val kn_token: String?)
