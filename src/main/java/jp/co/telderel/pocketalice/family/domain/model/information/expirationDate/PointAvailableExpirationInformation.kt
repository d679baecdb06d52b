package jp.co.telderel.pocketalice.family.domain.model.information.expirationDate

import java.util.Date

/**
 * スマイルポイントの有効期限が近いお知らせ: the points that lapse at expiration.
 */
data class PointAvailableExpirationInformation(
    val expiration: Date,
    val nearnessAvailableExpirationPoint: Int
)
