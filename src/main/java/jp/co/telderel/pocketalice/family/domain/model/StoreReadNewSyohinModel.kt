/*
 * Carries only a nullable status code, kept as text rather than number.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class StoreReadNewSyohinModel (
    var statusCode : String?
)
