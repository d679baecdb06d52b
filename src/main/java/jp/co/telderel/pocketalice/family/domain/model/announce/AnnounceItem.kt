/*
 * Serializable announcement entry holding the ID, title and URL strings.
 */
package jp.co.telderel.pocketalice.family.domain.model.announce

import java.io.Serializable

data class AnnounceItem(
    val announceId: String,
    val announceTitle: String,
    val announceUrl: String
) : Serializable
