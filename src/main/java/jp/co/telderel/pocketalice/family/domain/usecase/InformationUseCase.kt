package jp.co.telderel.pocketalice.family.domain.usecase

/**
 * 最新情報(お知らせ)
 */
interface InformationUseCase {
    /** Fetches the unread news count and hands it to the memory cache's subscribers. */
    fun updateNewsUnReadList()
}
