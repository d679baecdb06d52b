package jp.co.telderel.pocketalice.family.domain.model.store

/**
 * 住所。
 *
 * @property prefectureCity 都道府県+市区町村
 * @property street 番地
 * @property buildingName 建物名等
 */
class Address(val prefectureCity: String, street: String?, buildingName: String? = null) {
    /**
     * Null street or building name becomes an empty string, never null.
     */
    val street = street ?: ""
    val buildingName = buildingName ?: ""
}
