/*
 * Holds one shop privilege record for a taken photo, with a copy constructor and a string key
 * built from shop code, photo number and date string; it is Serializable, so it can be passed as a
 * whole object.
 */
package jp.co.telderel.pocketalice.family.domain.model.privilege

import java.io.Serializable
import java.util.Date

data class ShopPrivilegeModel(
    val takePhotoNumberForDisplay: Int,
    val hareInfoList: List<PrivilegeHareImageInfo>,
    val takePhotoDate: Date,
    val takePhotoDateString: String,
    val shopCode: Int,
    val usedPrivilege: Int):Serializable
{
    // Shallow copy: the new model shares the same list and Date instances as the source.
    constructor(model: ShopPrivilegeModel) : this(
        model.takePhotoNumberForDisplay,
        model.hareInfoList,
        model.takePhotoDate,
        model.takePhotoDateString,
        model.shopCode,
        model.usedPrivilege)

    // Only three fields form the key, joined by hyphens: shop 12, photo 3 and date string D give
    // "12-3-D". The list, Date and usedPrivilege are ignored.
    val uniqueCode: String
        get() = "$shopCode-$takePhotoNumberForDisplay-$takePhotoDateString"

    companion object{
        const val serialVersionUID = 9087879372187544312L
    }
}
