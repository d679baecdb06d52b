/*
 * Runs FavoriteListActivity under Robolectric against the StandIn backend. After a login, an item
 * added as a favourite is listed, and confirming its heart's dialog removes it. open() builds a
 * fresh activity each time, so the second one shows what the backend holds after the removal.
 */
package jp.co.telderel.pocketalice.family.presentation.favorite

import android.view.View
import android.widget.ListView
import android.widget.TextView
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.presentation.favorite.dialog.DialogConfirmFavoriteTemp
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.home.waitUntil
import jp.co.telderel.pocketalice.family.presentation.login.LoginActivity
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The favourites list against the stand-in: a saved item is shown, and its heart removes it. */
@RunWith(RobolectricTestRunner::class)
class FavoriteListActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() = StandIn.start()
    }

    /**
     * Loading has ended once the list has more than two rows or the empty text shows.
     */
    private fun open() = Robolectric.buildActivity(FavoriteListActivity::class.java).setup().get().also { favorites ->
        waitUntil { favorites.findViewById<ListView>(R.id.listView).adapter?.let { it.count > 2 } == true ||
            favorites.findViewById<View>(R.id.itemListEmptyText).visibility == View.VISIBLE }
    }

    @Test
    fun savedItemIsListedAndItsHeartRemovesIt() {
        // logged in on this device: the login screen logs a saved invitation in
        StandIn.saveInvitation(StandIn.APPROVED_CODE)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The favourite is added only once the login screen has reached its web modal.
        waitUntil { login.supportFragmentManager.fragments.any { it is WebViewModalFragment } }
        StandIn.addFavorite("2001")

        val favorites = open()
        val list = favorites.findViewById<ListView>(R.id.listView)
        // Row 1 is the first item.
        val row = list.adapter.getView(1, null, list)
        assertEquals("六切り台紙", row.findViewById<TextView>(R.id.itemName).text.toString())

        row.findViewById<View>(R.id.iv_favorite).performClick()
        waitUntil { favorites.supportFragmentManager.fragments.any { it is DialogConfirmFavoriteTemp } }
        // The heart only asks. The removal happens on the confirmation's positive button.
        favorites.supportFragmentManager.fragments.filterIsInstance<DialogConfirmFavoriteTemp>().single()
            .dialog!!.findViewById<View>(R.id.positiveButton).performClick()

        val emptied = open()
        // A new activity reloads the list, which is now empty.
        assertEquals(View.VISIBLE, emptied.findViewById<View>(R.id.itemListEmptyText).visibility)
    }
}
