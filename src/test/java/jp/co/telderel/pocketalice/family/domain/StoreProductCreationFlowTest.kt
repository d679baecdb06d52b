/*
 * Checks which screens StoreProductCreationFlowFactory.create gives for a product's codes, and how
 * the resulting flow is walked. item() fills the factory with a plain printed item, so each test
 * changes only the codes it is about, and screens() turns a flow into its ordered screen list. The
 * flow keeps a current position: activeScreen sets it and nextScreen and beforeScreen read around
 * it. migrateMoreScreenMemorial inserts a step while the current screen stays the same.
 */
package jp.co.telderel.pocketalice.family.domain

import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlow.Screen.*
import jp.co.telderel.pocketalice.family.domain.model.store.productCreateFlow.StoreProductCreationFlowFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which screens a product's item, page and postcard settings give, and how the flow is walked. */
class StoreProductCreationFlowTest {

    // codes as the item detail API sends them: kb_syosai 2 no inset, 3 inset, 4 trimming,
    // 5 my photo; kb_mojiire 1 required, 2 name plate; cd_bunrui 101 print, 104 frame, 112 New Year,
    // 203 wallpaper
    private fun item(
        kbSyosai: Int = 3, kbParts: Int = 0, kbPages: List<Int> = listOf(0), mojiire: Int = 0,
        cdBunrui: String = "101", komaSize: Int? = null, kbCalendar: Int = 0
    ) = StoreProductCreationFlowFactory(
        kbSyosai = kbSyosai, kbParts = kbParts, kbCalendar = kbCalendar, kbPages = kbPages,
        syohinKbMojiire = mojiire, cdBunrui = cdBunrui, isPostCard = false, komaSize = komaSize, kbNenga = 0
    )

    /**
     * Gives one Screen per label, in flow order. START is not among them, though activeScreen
     * accepts it.
     */
    private fun StoreProductCreationFlow.screens(): List<Screen> = labelList().indices.map(::screenByPosition)

    @Test
    fun photoScreensFollowTheItemKind() {
        assertEquals(listOf(PHOTO_SELECT, PURCHASE_CONFIRMATION), item(kbSyosai = 3).create().screens())
        // Without an inset the photos are picked unmerged and then sorted.
        assertEquals(listOf(PHOTO_SELECT_NOT_MERGE_PHOTO, PHOTO_SORT, PURCHASE_CONFIRMATION), item(kbSyosai = 2).create().screens())
        // kbParts 2 leaves no photo step at all.
        assertEquals(listOf(PURCHASE_CONFIRMATION), item(kbSyosai = 3, kbParts = 2).create().screens())
        assertEquals(listOf(PHOTO_MULTI_SELECT, PURCHASE_CONFIRMATION), item(cdBunrui = "203").create().screens())
    }

    @Test
    fun trimmingIsAFlagNotAStep() {
        val flow = item(kbSyosai = 4).create()
        assertEquals(listOf(PHOTO_SELECT, PURCHASE_CONFIRMATION), flow.screens())
        // Kind 4 walks the same screens as kind 3 and only raises this flag.
        assertTrue(flow.isExistTrimming)
    }

    @Test
    fun aOneFrameItemIsChosenManyAtATimeAndCounted() {
        val flow = item(cdBunrui = "104", komaSize = 1).create()
        // A frame of one koma takes many photos at once and then asks how many. With komaSize 2
        // the same frame is an ordinary single pick.
        assertEquals(listOf(PHOTO_MULTI_SELECT, SELECT_NUMBER, PURCHASE_CONFIRMATION), flow.screens())
        assertTrue(flow.isMultiSelectPattern)
        assertEquals(listOf(PHOTO_SELECT, PURCHASE_CONFIRMATION), item(cdBunrui = "104", komaSize = 2).create().screens())
        // skipping the editing steps leaves only the count
        assertEquals(listOf(SELECT_NUMBER, PURCHASE_CONFIRMATION), flow.noEditFlow().screens())
    }

    @Test
    fun coversAndLetteringComeBetweenPhotosAndConfirmation() {
        val album = item(kbSyosai = 2, kbPages = listOf(0, 1, 2), mojiire = 1).create()
        // Pages 1 and 2 add the two cover pickers, and lettering kind 1 adds the required name
        // input, both after sorting.
        assertEquals(
            listOf(PHOTO_SELECT_NOT_MERGE_PHOTO, PHOTO_SORT, PHOTO_SELECT_FRONT_COVER, PHOTO_SELECT_BACK_COVER, CHARACTER_INPUT, PURCHASE_CONFIRMATION),
            album.screens()
        )
        assertTrue(album.isInputNameRequired)

        val myPhoto = item(kbSyosai = 5, mojiire = 2).create()
        assertEquals(listOf(PHOTO_SELECT, CHARACTER_PATTERN_INPUT, PURCHASE_CONFIRMATION), myPhoto.screens())
        assertTrue(myPhoto.existsInputNamePattern)
        // The same lettering kind 2 gives a pattern input for my photo but a name plate for an
        // inset item.
        assertEquals(listOf(PHOTO_SELECT, NAMEPLATE, PURCHASE_CONFIRMATION), item(kbSyosai = 3, mojiire = 2).create().screens())
    }

    @Test
    fun aNewYearPostcardAddsSenderAndMemorialAndPrintsAddresses() {
        // The postcard fields are vars set after construction, and create reads them when it runs.
        val factory = item(cdBunrui = "112", kbCalendar = 1).apply {
            isPostCard = true; postCardKbAtena = 1; postCardSizeKbMojiire = 2; kbNenga = 1; hasMemorialScreen = true
        }
        val flow = factory.create()
        assertEquals(listOf(PHOTO_SELECT, EDIT_FROM, EDIT_MEMORIAL, PURCHASE_CONFIRMATION), flow.screens())
        assertTrue(flow.isExistDestinationPrint)
        assertEquals(listOf(true, true, true, true, true),
            listOf(flow.isPostCard, flow.isNewYearCard, flow.isNewYearCategory, flow.isSenderRequired, flow.isDisplayStartMonth))
        // a postcard without lettering has no sender step
        factory.postCardSizeKbMojiire = 0
        // The factory is reused: create reads the changed lettering field, and the returned flow
        // has no EDIT_FROM.
        assertNull(factory.create().getEditFromScreenContainFlow())
    }

    @Test
    fun theFactorySaysWhichApisAreStillNeeded() {
        val empty = StoreProductCreationFlowFactory()
        // A default factory lacks every detail, so all three lookups are still needed and create
        // fails.
        assertEquals(listOf(true, true, true), listOf(empty.isNeedItemDetailApi(), empty.isNeedPageDetailApi(), empty.isNeedJudgeIsPostCard()))
        val filled = item().apply { itemSizeKbMojiire = 0; itemKbAtena = 0 }
        assertEquals(listOf(false, false, false), listOf(filled.isNeedItemDetailApi(), filled.isNeedPageDetailApi(), filled.isNeedJudgeIsPostCard()))
        // Marking the item a postcard asks only for the postcard details. Creating without them
        // throws IllegalStateException.
        assertTrue(filled.apply { isPostCard = true }.isNeedPostCardDetailAPi())
        assertFalse(runCatching { empty.create() }.isSuccess)
        assertTrue(runCatching { item().apply { isPostCard = true }.create() }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun theFlowIsWalkedFromStartAndCanGainAMemorialStep() {
        val flow = item().create()
        assertEquals(PHOTO_SELECT, flow.activeScreen(START).nextScreen())
        assertNull(flow.activeScreen(PHOTO_SELECT).beforeScreen())
        // With no screen passed, nextScreen reads from the position that activeScreen last set.
        assertEquals(PURCHASE_CONFIRMATION, flow.nextScreen())

        flow.activeScreen(PURCHASE_CONFIRMATION).migrateMoreScreenMemorial()
        assertEquals(listOf(PHOTO_SELECT, EDIT_MEMORIAL, PURCHASE_CONFIRMATION), flow.screens())
        // still on the confirmation, now one step further on
        assertEquals(2, flow.getNowPosition())
        assertEquals(EDIT_MEMORIAL, flow.beforeScreen())
    }
}
