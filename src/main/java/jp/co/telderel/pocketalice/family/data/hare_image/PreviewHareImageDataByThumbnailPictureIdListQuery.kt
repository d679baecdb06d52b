/*
 * Maps each id in pictureIdList to a preview record. The record with that id, unless its noStudio
 * is "8", supplies the five key fields, and a second query finds the preview that shares them. Two
 * queries run for each id.
 */
package jp.co.telderel.pocketalice.family.data.hare_image

import io.realm.Realm
import jp.co.telderel.pocketalice.family.data.realm.entity.HareImageInfoForRealm
import jp.co.telderel.pocketalice.family.domain.model.PictureType

/**
 * サムネイルの写真IDリストからプレビュー画像のデータリストを取得する
 *
 * @param pictureIdList サムネイルの写真IDリスト
 */
internal class PreviewHareImageDataByThumbnailPictureIdListQuery(
    private val pictureIdList: List<String>
) {
    operator fun invoke(realm: Realm): List<HareImageInfoForRealm> {
        // Previews are gathered in the order of the input ids.
        val previewList = mutableListOf<HareImageInfoForRealm>()
        pictureIdList.forEach { id ->
            val thumbnail = realm.where(HareImageInfoForRealm::class.java)
                .equalTo("id", id)
                .and()
                .notEqualTo("noStudio", "8") // noStudioが"8"の画像は除外
                .findFirst()
            // When the first query finds nothing, the ?. calls pass null for every key field of
            // this query.
            val preview = realm.where(HareImageInfoForRealm::class.java)
                .equalTo("pictureType", PictureType.PREVIEW.value.toString())
                .and()
                .equalTo("ymSatuei", thumbnail?.ymSatuei)
                .and()
                .equalTo("cdKokyaku", thumbnail?.cdKokyaku)
                .and()
                .equalTo("noSatuei", thumbnail?.noSatuei)
                .and()
                .equalTo("noStudio", thumbnail?.noStudio)
                .and()
                .equalTo("noKoma", thumbnail?.noKoma)
                .findFirst()
            // Only non-null results are added, so the output can be shorter than the input, and an
            // id with no preview leaves no gap.
            preview?.let { previewList.add(it) }
        }
        return previewList
    }
}
