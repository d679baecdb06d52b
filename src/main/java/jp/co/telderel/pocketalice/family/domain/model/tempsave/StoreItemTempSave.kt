/*
 * Mutable holder of one temp-saved store item with all fields non-null. It is a plain class, so
 * equality is by identity.
 */
package jp.co.telderel.pocketalice.family.domain.model.tempsave

class StoreItemTempSave(
        var id: String,
        var cdSyohin: Int,
        var cdSize: Int,
        var isPostCard: Boolean,
        var categoryItemSelected: String,
        var stepIndex: Int,
        var lastStepActivity: String,
        var createAt: String,
        var updateAt: String,
        var dataInfo: String,
        var pathThumbnail: String
)
