/*
 * Holds the shootings shown in the album-selection dialog and reorders that list by date, then
 * number, remembering which direction was last applied so callers can read it back through isAsc.
 */
package jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog

import java.io.Serializable
import java.util.Date

import jp.co.telderel.pocketalice.family.domain.model.hare_image.HareImage

class SelectAlbumData {
    fun sortShootingList(isAsc: Boolean) {
        shootingList = if (!isAsc) {
            shootingList.sortedWith(compareByDescending<Shooting> { it.date }.thenByDescending { it.no })
        } else {
            // Ties on date compare no as text, so ascending order puts "10" before "9".
            shootingList.sortedWith(compareBy({ it.date }, { it.no }))
        }
        mIsAsc = isAsc
    }

    var shootingList: List<Shooting> = ArrayList()

    private var mIsAsc = false

    val isAsc: Boolean get() = mIsAsc

    data class Shooting(
            val no: String,
            val title: String,
            val date: Date,
            val storeName: String,
            val storeCode: String,
            val hareImageList: List<HareImage>) : Serializable

}
