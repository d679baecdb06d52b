package jp.co.telderel.pocketalice.family.domain.model.information

/**
 * 最新情報の未読件数
 */
data class NewsUnread(
    val count: Int
)
