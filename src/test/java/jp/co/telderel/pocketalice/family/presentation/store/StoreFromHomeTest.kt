/*
 * Walks three store flows under Robolectric against a backend that StoreStandIn.start seeds once
 * for the class. The seed callback gives the first member one earlier wallpaper order, and the
 * Home test depends on that order. Each test moves from screen to screen with follow, which
 * returns the next activity of the given class. It also uses waitFor, which keeps polling its
 * block until the block gives a non-null value, so assertions run only after the screen's data has
 * loaded. A flow ends either on text read from a screen or on the cart that the GetCartInfo rpc
 * reports for the member's token.
 */
package jp.co.telderel.pocketalice.family.presentation.store

import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.smile_exchange.dialog.RecievedMatiukeImageModalFragment
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.StorePhotoMultiSelectActivity
import jp.co.telderel.pocketalice.family.presentation.store.photo_multi_select.view.DuplicateSelectionWallpaperCautionModal
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A family member's store, from the login screen and Home: a New Year card's delivery text, a print and wallpapers into the cart. */
@RunWith(RobolectricTestRunner::class)
class StoreFromHomeTest {

    /**
     * Runs once before any test, so every test in the class shares this seed and the backend's
     * cart state.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start { seed ->
            // The inviter has two of the first shooting's three photos as wallpapers already (an order the family sees):
            // any two photos of it chosen hold one of them
            val photo = { koma: Int -> """{"hare_info":{"cd_tenpo":101,"ym_satuei":"20240405","no_satuei":1,"cd_kokyaku":5550001,"no_dp":7001,"no_studio":1,"no_koma":$koma}}""" }
            // Appends to the first member's orders array. The single product's photo_list names
            // koma 1 and 2 of one shooting through the photo lambda. Those two photos are what
            // later bring up the wallpaper notice and the duplicate caution.
            seed.getAsJsonArray("members")[0].asJsonObject.getAsJsonArray("orders").add(JsonParser.parseString("""{"kb_tenpo_chumon":0,
                "kb_hyoji_naiyo":4,"web_order_info":{"no_chumon":"80001","ym_chumon":"20240410120000","kb_order_condition":1,
                "syohin_list":[{"cd_syohin":971498,"photo_list":[${photo(1)},${photo(2)}]}]}}"""))
        }
    }

    /**
     * Opens the postcard category's list and its first matching detail, then checks how the detail
     * words the expected shipping date.
     */
    @Test
    fun theNewYearCardsDetailTellsWhenItShips() {
        // follow moves from the activity that StoreStandIn.category returns to the postcard list
        // activity that it starts.
        val postcards = follow(StoreStandIn.category("ポストカード"), StorePostCardListActivity::class.java)
        // StoreStandIn.item takes the list view and gives the item's detail activity.
        val detail = StoreStandIn.item(postcards.findViewById(R.id.listView))
        // shippingDesc is filled after the detail loads. takeIf turns an empty string into null,
        // which keeps waitFor polling.
        val text = waitFor("the delivery text") { detail.findViewById<TextView>(R.id.shippingDesc).text.toString().takeIf { it.isNotEmpty() } }
        // the seed's next shipment, in 3 days, as a date
        val shipDate = LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(3).format(DateTimeFormatter.ofPattern("M月d日"))
        // The date has to be followed by 頃, so the text gives the day as an approximate one.
        assertTrue(text, text.contains("${shipDate}頃"))
        // No run of eight digits may appear, so a raw compact date never reaches the member.
        assertFalse(text, text.contains(Regex("\\d{8}")))
    }

    /**
     * Takes one photo for a mount from the detail to the cart, then checks the menu's cart total
     * after the cart page closes.
     */
    @Test
    fun aPrintGoesIntoTheCartWhoseTotalHasTheTax() {
        val items = follow(StoreStandIn.category("台紙"), StoreItemListActivity::class.java)
        val detail = StoreStandIn.item(items.findViewById(R.id.listView))
        // The select button is clicked only on the detail that StoreStandIn.ready returns.
        StoreStandIn.ready(detail).findViewById<View>(R.id.item_detail_select_button).performClick()
        val multi = follow(detail, StorePhotoMultiSelectActivity::class.java)
        // The shootings list is used only once its adapter holds at least one shooting. A missing
        // adapter counts as zero.
        val shootings = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Laid out, the sort tabs above leave the shootings their room
        multi.window.decorView.requestLayout()
        // The height check fails until a layout pass has run, and the pass requested above is what
        // lets it succeed.
        waitFor("the shootings laid out") { shootings.takeIf { it.height > 0 } }
        assertTrue(multi.findViewById<TextView>(R.id.asc).text.isNotEmpty())
        // getView with a null convertView builds a fresh row for the first shooting. Clicking
        // image1 chooses that row's first photo.
        shootings.adapter.getView(0, null, shootings).findViewById<View>(R.id.image1).performClick()
        multi.findViewById<View>(R.id.nextButton).performClick()
        val number = follow(multi, StoreSelectNumberActivity::class.java)
        waitFor("the photo to count") { number.findViewById<ListView>(R.id.listView).takeIf { it.adapter != null } }
        number.findViewById<View>(R.id.confirmButton).performClick()
        val confirm = follow(number, StorePurchaseConfirmActivity::class.java)
        // Waiting for the item's name means the confirm has loaded before the cart button is
        // pressed.
        waitFor("the item") { confirm.findViewById<TextView>(R.id.purchaseConfirmSyohinName).text.takeIf { it.isNotEmpty() } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        // The cart's page (the web store's, not served here) opens; closed, the menu's cart total is updated:
        // 3,000 yen and its tax (0.1, floor)
        val cart = waitFor("the cart's page") { confirm.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        cart.mDialog.findViewById<View>(R.id.closeButton).performClick()
        // The expected total works out as 3000 + floor(3000 × 0.1) = 3300. It is compared as the
        // bare digit string, not in price format.
        waitFor("the cart's total") { confirm.findViewById<TextView>(R.id.cartTotalPrice).text.takeIf { it == "3300" } }
    }

    /**
     * Goes from Home's pickup row into the wallpaper items, chooses two photos despite the
     * duplicate caution, and checks that the cart total equals the confirm's total.
     */
    @Test
    fun homesPickupInTheNewYearSeasonOpensTheWallpapersAndTwoPhotosGoIntoTheCartAtTheConfirmsTotal() {
        val home = StandIn.homeWithPhotos()
        waitFor("the New Year season") { home.findViewById<View>(R.id.nengajoFeatureArea).takeIf { it.isShown } }
        // Measuring the RecyclerView and laying it out at 1000 × 2000 makes it bind its rows.
        // Without this, findViewHolderForAdapterPosition would return null.
        val pickup = home.findViewById<RecyclerView>(R.id.recyclerViewButtonPickup).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Not blocked: no overlay over the row, which takes the tap
        val row = pickup.findViewHolderForAdapterPosition(0)!!.itemView
        // A visible pickupListDisableView would sit over the row, so GONE is what lets the tap
        // through.
        assertEquals(View.GONE, row.findViewById<View>(R.id.pickupListDisableView).visibility)
        row.findViewById<View>(R.id.itemElementButton).apply { assertTrue(isEnabled) }.performClick()
        val list = follow(home, StoreItemListActivity::class.java)
        // The list's header title has to become 待受画像 before any item is looked up.
        waitFor("category 203's name") { list.headerTitle.text.takeIf { it == "待受画像" } }
        // The item is picked by the name 保存する写真の枠 from the list that StoreStandIn.item reads.
        val detail = StoreStandIn.ready(StoreStandIn.item(list.findViewById(R.id.listView), "保存する写真の枠"))
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        // The family has a wallpaper already: its notice, closed, goes on to the photos
        waitFor("the wallpapers' notice") { detail.supportFragmentManager.fragments.filterIsInstance<RecievedMatiukeImageModalFragment>().firstOrNull()?.dialog }
            .findViewById<View>(R.id.closeButton).performClick()
        val multi = follow(detail, StorePhotoMultiSelectActivity::class.java)
        val shootings = waitFor("the shootings") { multi.findViewById<ListView>(R.id.storePhotoMultiListview).takeIf { (it.adapter?.count ?: 0) > 0 } }
        val shooting = shootings.adapter.getView(0, null, shootings)
        // Chooses the first two photos of the first shooting, which match the two photos in the
        // seeded order.
        listOf(R.id.image1, R.id.image2).forEach { shooting.findViewById<View>(it).performClick() }
        multi.findViewById<View>(R.id.nextButton).performClick()
        // One of them a wallpaper already: the duplicate caution, confirmed
        val caution = waitFor("the duplicate caution") { multi.supportFragmentManager.fragments.filterIsInstance<DuplicateSelectionWallpaperCautionModal>().firstOrNull()?.dialog }
        // The box is checked before confirmPurchase is pressed, because that button is the way on
        // to the purchase confirm.
        caution.findViewById<CheckBox>(R.id.checkBoxConfirm).isChecked = true
        caution.findViewById<View>(R.id.confirmPurchase).performClick()
        val confirm = follow(multi, StorePurchaseConfirmActivity::class.java)
        // Two wallpapers at 300 yen and the seed's 10% tax
        val total = waitFor("the total") { confirm.findViewById<TextView>(R.id.purchaseConfirmTotalPrice).text.toString().takeIf { it == getPriceFormatString("660") } }
        confirm.findViewById<View>(R.id.btnCart).performClick()
        // The cart query uses the token kept in the app's shared preferences for the logged-in
        // member.
        val token = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.knToken
        // Polls the cart until it holds two pieces.
        val cart = waitFor("the cart") { MemberSession.rpc("GetCartInfo", """{"kn_token":"$token"}""").takeIf { it["qn_cart"].asInt == 2 } }
        // mn_kei goes through the same price formatting, so the cart total and the confirm total
        // are compared in one form.
        assertEquals(total, getPriceFormatString(cart["mn_kei"].asString))
    }
}
