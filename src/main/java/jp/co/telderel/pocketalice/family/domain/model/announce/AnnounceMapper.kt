/*
 * Converts a nullable list of announcement responses into domain AnnounceItem objects, one per
 * response, keeping input order.
 */
package jp.co.telderel.pocketalice.family.domain.model.announce

import jp.co.telderel.pocketalice.family.data.announce.entity.AnnounceResponse

/**
 * レスポンスからドメイン向けのモデルへの変換
 */
class AnnounceMapper {

    companion object {

        /**
         * お知らせの一覧へのドメイン向けのモデルへの変換
         */
        fun map(from: List<AnnounceResponse>?): List<AnnounceItem> {
            val items = mutableListOf<AnnounceItem>()

            // A null input returns the still-empty list, so callers always get a non-null list.
            from ?: return items

            for (response in from) {

                val item = AnnounceItem(
                    response.announce_id,
                    response.announce_title,
                    response.announce_url
                )
                // add
                items.add(item)
            }
            return items
        }
    }
}
