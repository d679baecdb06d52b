/*
 * Holds one immutable flag for whether agreement was given.
 */
package jp.co.telderel.pocketalice.family.domain.model

data class AgreementModel(
    val wasAggree: Boolean
)
