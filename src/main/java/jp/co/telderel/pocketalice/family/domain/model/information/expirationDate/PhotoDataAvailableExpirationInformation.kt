package jp.co.telderel.pocketalice.family.domain.model.information.expirationDate

import java.util.Date

/**
 * 写真データの閲覧期限が近いお知らせ
 */
data class PhotoDataAvailableExpirationInformation(
    val expiration: Date
)
