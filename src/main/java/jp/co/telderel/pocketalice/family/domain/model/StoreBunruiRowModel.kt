/*
 * Models one store bunrui row as either a BunruiModel keyed by cdBunrui or a CategoryModel keyed
 * by cdCategory. Both share a display name and image path, and each offers one fixed preset that
 * StoreBunruiListModel places at the list's ends.
 */
package jp.co.telderel.pocketalice.family.domain.model

import jp.co.telderel.pocketalice.family.common.Constants

sealed class StoreBunruiRowModel {
    /**
     * Sealed, so a when over rows can cover both subtypes without an else branch.
     */
    abstract val kjBunrui: String?
    abstract val path: String?

    data class BunruiModel constructor(var cdBunrui: Int?,
                             override var kjBunrui: String?,
                             override var path: String?) : StoreBunruiRowModel(){

        companion object {
            /**
             * Fixed postcard entry with cdBunrui 3.
             */
            val POSTCARD = BunruiModel(
                    cdBunrui = 3,
                    kjBunrui = "ポストカード",
                    path = "/assets/images/renewal/store06/postcard.png")
        }
    }

    data class CategoryModel constructor(var cdCategory: Int?,
                                    override var kjBunrui: String?,
                                    override var path: String?) : StoreBunruiRowModel() {

        companion object {
            /**
             * The wallpaper constant's raw value is converted with toInt when this companion is
             * first accessed.
             */
            val DEGITAL_CONTENTS = CategoryModel(
                cdCategory = Constants.PocketAliceSyohinBunruiCd.Wallpaper.rawValue.toInt(),
                kjBunrui = "待受画像",
                path = "/assets/images/renewal/store06/digitalcontents_family.png")
        }
    }
}
