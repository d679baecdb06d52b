/*
 * Builds a family-member record from one family list item of the member-info response, converting
 * the relationship code into an enum and copying the other fields unchanged.
 */
package jp.co.telderel.pocketalice.family.domain.model.loginUserInfo

import jp.co.telderel.pocketalice.family.data.login.entity.ResponseGetKaiinInfo

/**
 * The private constructor means instances come only from from, so every kbZokugara passes through
 * FamilyType.of.
 */
data class Family private constructor(
    val kjKokyakuMei: String?,
    val kbSeibetu: Int?,
    val kbZokugara: FamilyType?,
    val edaNo: Int?,
    val ymTanjo: String?,
    val knKokyakuMei: String?
) {
    enum class FamilyType(val value: Int) {
        PARTNER(1),
        CHILDREN(2),
        OTHER(8),
        RELATIVE(9);

        companion object {
            fun of(value: Int): FamilyType =
                FamilyType.values().firstOrNull { it.value == value } ?: throw IllegalArgumentException()
        }
    }

    companion object {
        fun from(model: ResponseGetKaiinInfo.FamilyListItem): Family =
            Family(
                kjKokyakuMei = model.kj_kokyaku_mei,
                kbSeibetu = model.kb_seibetu,
                kbZokugara = model.kb_zokugara?.let {
                    // Null codes stay null; an unknown code such as 3 throws
                    // IllegalArgumentException.
                    FamilyType.of(it)
                },
                edaNo = model.eda_no,
                ymTanjo = model.ym_tanjo,
                knKokyakuMei = model.kn_kokyaku_mei
            )
    }
}
