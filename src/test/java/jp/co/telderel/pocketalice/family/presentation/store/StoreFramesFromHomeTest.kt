package jp.co.telderel.pocketalice.family.presentation.store

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import java.util.Calendar
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.R
import jp.co.telderel.pocketalice.family.common.date.DateUtil
import jp.co.telderel.pocketalice.family.common.getPriceFormatString
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseGetSenderInfoResult
import jp.co.telderel.pocketalice.family.data.store.entity.SenderInfoRenmei
import jp.co.telderel.pocketalice.family.domain.model.store.Sender
import jp.co.telderel.pocketalice.family.presentation.edit_memorial.EditMemorialActivity
import jp.co.telderel.pocketalice.family.presentation.edit_sender.EditSenderActivity
import jp.co.telderel.pocketalice.family.presentation.home.StandIn
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.follow
import jp.co.telderel.pocketalice.family.presentation.photo_history.MemberSession.waitFor
import jp.co.telderel.pocketalice.family.presentation.store.StoreFrames.buttons
import jp.co.telderel.pocketalice.family.presentation.store.StoreFrames.fillAFrame
import jp.co.telderel.pocketalice.family.presentation.store.StoreFrames.mergedPage
import jp.co.telderel.pocketalice.family.presentation.store.StoreFrames.select
import jp.co.telderel.pocketalice.family.presentation.store.StoreFrames.views
import jp.co.telderel.pocketalice.family.presentation.store.modal.StorePhotoSelectFragment
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputNameActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreInputPatternActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.StoreNamePlateActivity
import jp.co.telderel.pocketalice.family.presentation.store_edit.fragment.InputPatternImageFragment
import jp.co.telderel.pocketalice.family.presentation.store_edit.view.NamePlateView
import jp.co.telderel.pocketalice.family.presentation.store_print.AtenaPageFragment
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintAddressActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintPreviewActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.StoreNamePrintSelectFontActivity
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import jp.co.telderel.pocketalice.family.presentation.trimming.TrimmingActivity
import jp.co.telderel.pocketalice.family.presentation.view.NomalAlertDialogFragment.NormalAlertDialogFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragment
import jp.co.telderel.pocketalice.family.presentation.view.webView.WebViewModalFragmentIntentKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The steps that choose the seed's items from Home and fill their frames (inside the stand-in's small page pictures). */
object StoreFrames {
    /** Home → the store → [category]'s item named [name] (else its first): its detail, selected. */
    fun select(category: String, name: String? = null): StoreItemDetailActivity {
        val list = follow(StoreStandIn.category(category), if (category == "ポストカード") StorePostCardListActivity::class.java else StoreItemListActivity::class.java)
        val detail = StoreStandIn.ready(StoreStandIn.item(list.findViewById(R.id.listView), name))
        // a postcard's select button shows the New Year alert once the acceptance period's reply is in, as a user waits for it
        if (category == "ポストカード") waitFor("the New Year period") { detail.storeItemDetailPresenter.isNengaTimeOpen().takeIf { it } }
        detail.findViewById<View>(R.id.item_detail_select_button).performClick()
        return detail
    }

    /** The photo select top's page laid out until it shows [plus] "+" buttons and [edit] edit buttons; its "+" buttons. */
    fun buttons(top: StorePhotoSelectTopActivity, plus: Int, edit: Int): List<ImageView> = waitFor("$plus + and $edit edit buttons") { shown(top, plus, edit) }

    private fun shown(top: StorePhotoSelectTopActivity, plus: Int, edit: Int): List<ImageView>? {
        top.window.decorView.requestLayout()
        val frame = top.findViewById<ViewPager>(R.id.imageViewPager).findViewById<FrameLayout>(R.id.frameImageLayout)
        val editIcon = BitmapFactory.decodeResource(top.resources, R.drawable.button_edit_small)
        return (1 until (frame?.childCount ?: 0)).map { frame.getChildAt(it) }.filterIsInstance<ImageView>()
            .partition { !(it.drawable as BitmapDrawable).bitmap.sameAs(editIcon) }
            .takeIf { (p, e) -> p.size == plus && e.size == edit }?.first
    }

    /** With [filled] of the page's [frames] filled, taps the first "+", uses the modal's first photo (trimmed where the flow trims, after [trim]); the page redrawn with it. */
    fun fillAFrame(top: StorePhotoSelectTopActivity, frames: Int, filled: Int, trim: TrimmingActivity.() -> Unit = {}) {
        buttons(top, frames - filled, filled).first().performClick()
        val modal = waitFor("the photos") { top.supportFragmentManager.fragments.filterIsInstance<StorePhotoSelectFragment>().firstOrNull { it.dialog?.isShowing == true } }
        waitFor("a photo") {
            val list = modal.listView
            (0 until (list.adapter?.count ?: 0)).map { list.adapter.getView(it, null, list) }
                .flatMap { row -> listOf(R.id.image1, R.id.image2, R.id.image3, R.id.image4).mapNotNull { row.findViewById<View?>(it) } }.firstOrNull { it.hasOnClickListeners() }
        }.performClick()
        modal.dialog!!.findViewById<View>(R.id.useButton).performClick()
        // The page may be redrawn before the trimming starts: the frame counts as filled once its edit button shows
        waitFor("the page redrawn") {
            shadowOf(top).nextStartedActivity?.let { intent ->
                val trimming = Robolectric.buildActivity(TrimmingActivity::class.java, intent).setup().get()
                waitFor("the photo to trim") { trimming.findViewById<ImageView>(R.id.imageViewMaskImage).drawable }
                trimming.trim()
                trimming.findViewById<View>(R.id.buttonOk).performClick()
                shadowOf(top).receiveResult(intent, shadowOf(trimming).resultCode, shadowOf(trimming).resultIntent)
            }
            shown(top, frames - filled - 1, filled + 1)
        }
    }

    /** The screen's views of [type]. */
    fun <T : View> Activity.views(type: Class<T>): List<T> = window.decorView.all().filterIsInstance(type)

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The purchase confirm's merged page (the page's picture at the confirm's scale, x3). */
    fun mergedPage(confirm: StorePurchaseConfirmActivity) {
        val pager = waitFor("the merged page") { confirm.findViewById<ViewPager>(R.id.purchaseConfirmPager).takeIf { (it.adapter?.count ?: 0) > 0 } }
        val image = waitFor("the merged image") { pager.getChildAt(0)?.findViewById<ImageView>(R.id.image)?.drawable as? BitmapDrawable }
        assertEquals(480 to 360, image.bitmap.width to image.bitmap.height)
    }
}

/**
 * Orders whose frames are filled on the photo select top, from the login screen and Home to the purchase confirm's
 * merged page: a name pattern item, an inset mount and its name plate, a postcard of two photos through each step of its flow and its name print;
 * each step's refusals, and what it saved to the cart the app holds.
 */
@RunWith(RobolectricTestRunner::class)
class StoreFramesFromHomeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StoreStandIn.start()
    }

    @Test
    fun aNamePatternItemsZoomedPhotoAndItsChosenPatternsNamesReachThePurchaseConfirm() {
        val top = follow(select("台紙", "名入れ台紙"), StorePhotoSelectTopActivity::class.java)
        fillAFrame(top, 1, 0) { findViewById<View>(R.id.buttonZoomIn).performClick() }
        waitFor("next") { top.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.performClick()
        // Plates 11 (one name row) and 12 (two): the second chosen, its enlarged sample shown
        val pattern = follow(top, StoreInputPatternActivity::class.java)
        val root = pattern.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        val rows = { (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<NamePlateView>() }
        val spinner = waitFor("the name row") { pattern.findViewById<Spinner>(R.id.spinnerNumberOfPerson).takeIf { it.adapter != null && rows().size == 1 } }
        assertEquals(listOf("1", "2"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        spinner.setSelection(1)
        waitFor("two name rows") { rows().takeIf { it.size == 2 } }
        pattern.findViewById<View>(R.id.buttonScaleUp).performClick()
        val sample = waitFor("the sample") { pattern.supportFragmentManager.fragments.filterIsInstance<InputPatternImageFragment>().firstOrNull() }
        assertTrue(sample.requireArguments().getString("URI")!!.endsWith("np12.png"))
        sample.dialog!!.findViewById<View>(R.id.closeButton).performClick()
        rows().zip(listOf("たろう", "はなこ")).forEach { (row, name) -> row.findViewById<EditText>(R.id.editText).setText(name) }
        pattern.findViewById<View>(R.id.buttonConfirmAndValidation).performClick()
        val confirm = follow(pattern, StorePurchaseConfirmActivity::class.java)
        mergedPage(confirm)
        val saved = confirm.storePurchaseConfirmPresenter.getRegisterCartModel()!!.syohin_list[0]
        assertEquals(1.05f, saved.photo_list[0].triming_info?.no_tori_scale)
        assertEquals(12 to listOf("たろう", "はなこ"), saved.cd_nameplate?.value to saved.nameplate_row_list.map { it.kn_moji })
    }

    @Test
    fun anInsetMountsFramesTappedAndFilledAndItsNamePlateReachThePurchaseConfirmAndItsPagesTheOrderImageFolder() {
        val top = follow(select("台紙", "はめ込み台紙2面"), StorePhotoSelectTopActivity::class.java)
        fillAFrame(top, 2, 0)
        fillAFrame(top, 2, 1)
        waitFor("next") { top.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.performClick()
        // The name plate's row: empty, then a half-width name it does not take, both refused with a message
        val plate = follow(top, StoreNamePlateActivity::class.java)
        val row = waitFor("the name row") { plate.findViewById<LinearLayout>(R.id.namePlateViewsRoot).let { root -> (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<NamePlateView>().singleOrNull() } }
        val confirmButton = plate.findViewById<View>(R.id.buttonConfirmAndValidation)
        for (name in listOf("", "Taro")) {
            row.findViewById<EditText>(R.id.editText).setText(name)
            confirmButton.performClick()
            assertEquals(View.VISIBLE, row.findViewById<TextView>(R.id.textViewWarning).visibility)
        }
        assertNull(shadowOf(plate).nextStartedActivity)
        row.findViewById<EditText>(R.id.editText).setText("たろう")
        confirmButton.performClick()
        val confirm = follow(plate, StorePurchaseConfirmActivity::class.java)
        mergedPage(confirm)
        assertEquals(listOf("たろう"), confirm.storePurchaseConfirmPresenter.getRegisterCartModel()!!.syohin_list[0].nameplate_row_list.map { it.kn_moji })
        // Into the cart: the uploaded pages are registered under the order image folder that the backend's system data gives (2-10), not the name print's (2-9)
        confirm.findViewById<View>(R.id.btnCart).performClick()
        val token = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.knToken
        val files = waitFor("the cart") {
            (90001..90030).flatMap { MemberSession.rpc("GetCartMeisai", """{"kn_token":"$token","no_meisai":"$it"}""").getAsJsonArray("syohin_list").map { r -> r.asJsonObject } }
                .flatMap { it.getAsJsonArray("tori_file_list")?.map { f -> f.asJsonObject["cd_tori_file"].asString } ?: emptyList() }.takeIf { it.isNotEmpty() }
        }
        assertTrue(files.toString(), files.all { it.startsWith("o/") })
    }

    @Test
    fun aSavedSenderOfOneNameIsReadBack() {
        val saved = ResponseGetSenderInfoResult("150-0001", "東京都渋谷区", "1-2-3", "", "090-1111-2222", "1", null, null,
            "hanako@example.com", "山田", "", listOf(SenderInfoRenmei("花子", "ハナコ", null, null, null)))
        assertEquals("山田花子", Sender.convertFrom(saved, null, null).person.let { it.familyName + it.firstName })
    }

    @Test
    fun aNewYearCardOfTwoPhotosGoesThroughItsStepsAndItsNamePrintToTheCartWithItsCountCardKindDiscountAndFees() {
        // The New Year card's alert closed, both pages' frames filled: its name input
        val name = newYearCardsNameInput()
        val rows = name.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<NamePlateView>().first().findViewById<EditText>(R.id.editText).setText("山田花子")
        name.findViewById<View>(R.id.buttonConfirmAndValidation).performClick()
        // The sender: the required fields (zip code, address, family name) left empty refused, then a malformed e-mail
        val sender = follow(name, EditSenderActivity::class.java)
        waitFor("the sender") { sender.findViewById<ViewGroup>(R.id.jointSignaturesGroup).takeIf { it.childCount > 0 } }
        // The name saved (the memorial's step puts its own row in its place)
        assertEquals(listOf("山田花子"), sender.editSenderPresenter.getRegisterCartModel()!!.syohin_list[0].nameplate_row_list.map { it.kn_moji })
        val toMemorial = sender.findViewById<View>(R.id.stepToOrderDetailConfirmButton)
        toMemorial.performClick()
        assertTrue(sender.views(TextView::class.java).count { it.id == R.id.errorMessageText && it.text.isNotEmpty() } >= 2)
        mapOf(R.id.zipCodePrefixEditText to "150", R.id.zipCodeSuffixEditText to "0001", R.id.address1EditText to "東京都渋谷区", R.id.address2EditText to "１－２－３",
            R.id.jointSignatures1FamilyNameEditText to "山田", R.id.jointSignaturesFirstNameEditText to "花子", R.id.emailEditText to "hanako@")
            .forEach { (id, text) -> sender.findViewById<EditText>(id).setText(text) }
        sender.findViewById<RadioGroup>(R.id.emailUseRadioGroup).check(R.id.emailUseRadio)
        toMemorial.performClick()
        assertNull(shadowOf(sender).nextStartedActivity)
        sender.findViewById<EditText>(R.id.emailEditText).setText("hanako@example.com")
        toMemorial.performClick()
        // Back from the memorial, the sender saved shows again; not printed after all (a printed sender's picture is drawn
        // through PdfDocument, which Robolectric leaves unmade: the purchase confirm would stop on it)
        val first = follow(sender, EditMemorialActivity::class.java).apply { onBackPressed() }
        val again = follow(first, EditSenderActivity::class.java)
        waitFor("the sender saved") { listOf(R.id.address1EditText, R.id.emailEditText).map { again.findViewById<EditText>(it).text.toString() }.takeIf { it == listOf("東京都渋谷区", "hanako@example.com") } }
        waitFor("not to print") { again.findViewById<View>(R.id.cancelEditSenderButton).takeIf { it.isShown } }.performClick()
        // The memorial: a date to print refused until it is whole
        val memorial = follow(again, EditMemorialActivity::class.java)
        waitFor("the memorial") { memorial.findViewById<View>(R.id.memorialGroup).takeIf { it.visibility == View.VISIBLE && memorial.findViewById<Spinner>(R.id.anniversaryYearSelect).adapter != null } }
        memorial.findViewById<View>(R.id.optionNoPrintMemorial).performClick()
        memorial.findViewById<View>(R.id.optionPrintKichi).performClick()
        val toConfirm = memorial.findViewById<View>(R.id.stepToOrderDetailConfirmButton)
        toConfirm.performClick()
        assertEquals(View.VISIBLE, memorial.findViewById<View>(R.id.areaErrorKichi).visibility)
        assertNull(shadowOf(memorial).nextStartedActivity)
        // The seed's eras oldest first, today's chosen: under 平成, 2018 (after 2019) is its 30th year; under 令和 (5 years ahead first), 2030 its 12th
        val years = waitFor("the years laid out") { memorial.findViewById<Spinner>(R.id.anniversaryYearSelect).takeIf { it.selectedView != null } }
        val eras = memorial.findViewById<Spinner>(R.id.japaneseCalendarTypeSelect)
        assertEquals(listOf("平成", "令和", "令和"), (0 until eras.count).map { eras.getItemAtPosition(it) } + eras.selectedItem)
        eras.setSelection(0)
        assertEquals("30", waitFor("平成's years") { years.getItemAtPosition(2).takeIf { years.getItemAtPosition(1) == "31" } })
        eras.setSelection(1)
        val at2030 = 1 + DateUtil.calendarInstance.get(Calendar.YEAR) + 5 - 2030
        waitFor("令和's years") { years.getItemAtPosition(at2030).takeIf { it == "12" } }
        listOf(R.id.anniversaryYearSelect to at2030, R.id.anniversaryMonthSelect to 1, R.id.anniversaryDaySelect to 1).forEach { (id, at) -> memorial.findViewById<Spinner>(id).setSelection(at) }
        toConfirm.performClick()
        val confirm = follow(memorial, StorePurchaseConfirmActivity::class.java)
        mergedPage(confirm)
        assertEquals("令和12年1月1日", confirm.findViewById<TextView>(R.id.purchaseConfirmKichiInfo).text.toString())

        // Name print: using no font does nothing, the font tapped last is checked alone; the family's address, its addressed picture made at the backend
        confirm.findViewById<View>(R.id.purchaseConfirmNamePrintButton).performClick()
        val font = follow(confirm, StoreNamePrintSelectFontActivity::class.java)
        font.findViewById<View>(R.id.useButton).performClick()
        assertNull(shadowOf(font).nextStartedActivity)
        font.findViewById<View>(R.id.font3).performClick()
        font.findViewById<View>(R.id.font2).performClick()
        assertEquals(true to false, font.findViewById<RadioButton>(R.id.circleGothicFont).isChecked to font.findViewById<RadioButton>(R.id.minchouFont).isChecked)
        font.findViewById<View>(R.id.useButton).performClick()
        val addresses = follow(font, StoreNamePrintAddressActivity::class.java)
        val list = waitFor("the addresses") { listOf(R.id.listView, R.id.dynamicHeightListView).map { addresses.findViewById<ListView>(it) }.firstOrNull { it.isShown && it.adapter?.count == 1 } }
        assertEquals("鈴木 一郎 様", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.textViewFullName).text.toString())
        addresses.findViewById<View>(R.id.buttonSelectAll).performClick()
        addresses.findViewById<View>(R.id.buttonPreview).performClick()
        val preview = follow(addresses, StoreNamePrintPreviewActivity::class.java)
        waitFor("the addressed pictures") { preview.findViewById<CheckBox>(R.id.checkBox).takeIf { it.isEnabled } }.isChecked = true
        assertEquals("1/1", preview.findViewById<TextView>(R.id.progressRateText).text.toString().replace(" ", ""))
        waitFor("the addressed picture") {
            preview.supportFragmentManager.fragments.filterIsInstance<AtenaPageFragment>().firstOrNull()?.view?.findViewById<ImageView>(R.id.atenaPreview)?.drawable as? BitmapDrawable
        }
        preview.findViewById<View>(R.id.buttonComplete).performClick()
        val back = follow(preview, StorePurchaseConfirmActivity::class.java)
        mergedPage(back)
        // What the steps saved to the cart the app holds
        val cart = back.storePurchaseConfirmPresenter.getRegisterCartModel()!!
        assertTrue(cart.syohin_list[0].sender_info!!.ym_kichijitu!!.isNotEmpty())
        assertEquals(Font.CircleGothic, cart.selectedAtenaFont)

        // Its counts (10 to 100) and card kinds; the cart refuses no count chosen
        val counts = waitFor("the counts") { back.findViewById<Spinner>(R.id.selectQuantitySpinner).adapter }
        assertEquals((10..100).map { it.toString() }, (1 until counts.count).map { counts.getItem(it) })
        val kinds = waitFor("the card kinds") { back.findViewById<Spinner>(R.id.cardKindSpinner).adapter?.takeIf { it.count == 2 } }
        assertEquals(listOf("年賀はがき", "年賀はがき インクジェット紙"), (0 until kinds.count).map { kinds.getItem(it) })
        back.findViewById<View>(R.id.btnCart).performClick()
        assertEquals(View.VISIBLE, back.findViewById<View>(R.id.selectQuantityError).visibility)
        // 12 cards on ink-jet paper: (1,500 + 90) x 12 and the name print's fees (500 + 30), with tax
        back.findViewById<Spinner>(R.id.selectQuantitySpinner).setSelection(3)
        back.findViewById<Spinner>(R.id.cardKindSpinner).setSelection(1)
        back.window.decorView.requestLayout()
        waitFor("the total") { back.findViewById<TextView>(R.id.purchaseConfirmTotalPrice).text.toString().takeIf { it == getPriceFormatString("21571") } }
        waitFor("the name print's fees") { back.findViewById<View>(R.id.addressPrintPriceRow).takeIf { it.visibility == View.VISIBLE } }
        // 70 cards: of the two discounts (40 to 60 cards, 70 to 300), the one whose counts hold 70, -40 a card with tax, x 70
        back.findViewById<Spinner>(R.id.selectQuantitySpinner).setSelection(61)
        waitFor("the discount") { listOf(R.id.postcardDiscountName, R.id.postcardDiscountPrice).map { back.findViewById<TextView>(it).text.toString() }
            .takeIf { back.findViewById<View>(R.id.postcardDiscountRow).isShown && it == listOf("ポストカードまとめ割引(70〜300枚)", getPriceFormatString("-3080")) } }
        // and the total: ((1,500 + 90 - 40) x 70 + 530) with tax
        waitFor("the total") { back.findViewById<TextView>(R.id.purchaseConfirmTotalPrice).text.toString().takeIf { it == getPriceFormatString("119933") } }
        back.findViewById<View>(R.id.btnCart).performClick()
        // The cart: the card, its card kind and its discount 70 each, the name print's base and print fees (the New Year lettering fee,
        // which the cart requires of a sender, goes in as a row only with the sender printed)
        val token = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.knToken
        val ordered = waitFor("the cart") {
            (90001..90030).flatMap { MemberSession.rpc("GetCartMeisai", """{"kn_token":"$token","no_meisai":"$it"}""").getAsJsonArray("syohin_list").map { r -> r.asJsonObject } }.takeIf { it.isNotEmpty() }
        }.associate { it["cd_syohin"].asInt to it.getAsJsonObject("kingaku_info") }
        assertEquals(mapOf(3001 to 70, 9102 to 70, 9014 to 1, 9015 to 1, 990103 to 70), ordered.mapValues { it.value["qn_su"].asInt })
        // at the total the confirm showed
        assertEquals(back.findViewById<TextView>(R.id.purchaseConfirmTotalPrice).text.toString(),
            getPriceFormatString(MemberSession.rpc("GetCartInfo", """{"kn_token":"$token"}""")["mn_kei"].asString))
    }

    /** Home → the store → the New Year card: its alert shown and closed, the frames of both its pages filled; its name input, its name row shown. */
    private fun newYearCardsNameInput(): StoreInputNameActivity {
        val detail = select("ポストカード")
        val alert = waitFor("the New Year card's alert") { detail.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull()?.takeIf { it.dialog != null } }
        assertTrue(alert.requireArguments().getString(WebViewModalFragmentIntentKey.URL.name)!!.endsWith("nenga/alert"))
        alert.dialog!!.findViewById<View>(R.id.closeButton).performClick()
        val top = follow(detail, StorePhotoSelectTopActivity::class.java)
        // The page laid out shows a "+" on each frame; one filled, its edit button and the other's "+"
        fillAFrame(top, 2, 0)
        fillAFrame(top, 2, 1)
        waitFor("next") { top.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.performClick()
        val cover = follow(top, StorePhotoSelectTopActivity::class.java)
        waitFor("next") { cover.findViewById<View>(R.id.nextButton).takeIf { it.isEnabled } }.performClick()
        val name = follow(cover, StoreInputNameActivity::class.java)
        val rows = name.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        waitFor("the name row") { (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<NamePlateView>().firstOrNull() }
        return name
    }

    @Test
    fun theNewYearCardsNameInputShowsItsHelpButtonWhichOpensTheLetteringHelp() {
        val name = newYearCardsNameInput()
        val help = name.findViewById<View>(R.id.popupWebView)
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick()
        val page = waitFor("the help") { name.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull() }
        assertTrue(page.requireArguments().getString(WebViewModalFragmentIntentKey.URL.name)!!.endsWith("/mojiire"))
    }

    @Test
    fun anAddressNoLongerSharedWhenItsPictureIsRemadeShowsTheFailureModal() {
        // The name, neither sender nor memorial printed; the purchase confirm's name print with the family's address
        val name = newYearCardsNameInput()
        val rows = name.findViewById<LinearLayout>(R.id.namePlateViewsRoot)
        (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<NamePlateView>().first().findViewById<EditText>(R.id.editText).setText("山田花子")
        name.findViewById<View>(R.id.buttonConfirmAndValidation).performClick()
        val sender = follow(name, EditSenderActivity::class.java)
        waitFor("not to print") { sender.findViewById<View>(R.id.cancelEditSenderButton).takeIf { it.isShown } }.performClick()
        val memorial = follow(sender, EditMemorialActivity::class.java)
        waitFor("the memorial") { memorial.findViewById<View>(R.id.memorialGroup).takeIf { it.visibility == View.VISIBLE && memorial.findViewById<Spinner>(R.id.anniversaryYearSelect).adapter != null } }
        memorial.findViewById<View>(R.id.optionNoPrintMemorial).performClick()
        memorial.findViewById<View>(R.id.optionNoPrintKichi).performClick()
        memorial.findViewById<View>(R.id.stepToOrderDetailConfirmButton).performClick()
        val confirm = follow(memorial, StorePurchaseConfirmActivity::class.java)
        waitFor("the name print") { confirm.findViewById<View>(R.id.purchaseConfirmNamePrintButton).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val font = follow(confirm, StoreNamePrintSelectFontActivity::class.java)
        font.findViewById<View>(R.id.font2).performClick()
        font.findViewById<View>(R.id.useButton).performClick()
        val addresses = follow(font, StoreNamePrintAddressActivity::class.java)
        waitFor("the addresses") { listOf(R.id.listView, R.id.dynamicHeightListView).map { addresses.findViewById<ListView>(it) }.firstOrNull { it.isShown && it.adapter?.count == 1 } }
        addresses.findViewById<View>(R.id.buttonSelectAll).performClick()
        addresses.findViewById<View>(R.id.buttonPreview).performClick()
        val preview = follow(addresses, StoreNamePrintPreviewActivity::class.java)
        waitFor("the addressed pictures") { preview.findViewById<CheckBox>(R.id.checkBox).takeIf { it.isEnabled } }

        // The address is the inviter's: this device enters with another family's invitation, whose inviter has none
        val uuid = (RuntimeEnvironment.getApplication() as PocketAliceApp).sPrefRep.savedUUID
        MemberSession.rpc("GuestLogin", """{"cd_uuid":"$uuid","invitation_list":[{"cd_invitation":"${StandIn.OTHER_INVITER_CODE}","kj_sei":"ヤマダ",
            "kj_mei":"シロウ","no_tel1":"070","no_tel2":"0003","no_tel3":"5678"}]}""")
        // Its name changed on the web page and the page closed, the address book reloaded lacks it
        preview.findViewById<View>(R.id.buttonChangeName).performClick()
        val page = waitFor("the address page") { preview.supportFragmentManager.fragments.filterIsInstance<WebViewModalFragment>().firstOrNull()?.dialog }
        page.findViewById<View>(R.id.closeButton).performClick()
        waitFor("the failure modal") { preview.supportFragmentManager.fragments.filterIsInstance<NormalAlertDialogFragment>().firstOrNull() }
    }
}
