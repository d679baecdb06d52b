package jp.co.telderel.pocketalice.family.domain.model

//デザイン(タイトル)
data class NamePlateTitleModel(
    val cdTitle: Int, //タイトルコード
    val nmTitle: String //タイトル名
)
