/*
 * Wraps one photo list; the reference is fixed, its contents mutable.
 */
package jp.co.telderel.pocketalice.family.domain.model.dataOrder

import java.util.ArrayList

import jp.co.telderel.pocketalice.family.domain.model.photo_history.PhotoModel

data class DataOrderPhotoListModel (
    val photoList: ArrayList<PhotoModel>
)
