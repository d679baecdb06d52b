/*
 * Wraps a nullable list of announcement items as a result.
 */
package jp.co.telderel.pocketalice.family.domain.model.announce

class AnnounceModel (
    val result: List<AnnounceItem>?
)
