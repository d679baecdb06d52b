/*
 * Robolectric tests of how a photo is laid out on a product page. They cover Koma and
 * TrimmingModel reading their two mask sets, StoreItemPagePageModel choosing its source image and
 * pattern koma, TargetImageScaleupStrategy arithmetic, and ImageMergeUseCaseImpl and
 * PhotoSelectUseCaseImpl on small inputs. The builders responseKoma, komaModel, ptn and page fill
 * only the fields a test varies. Collaborators come from fake, configured with
 * method-name-to-lambda pairs whose lambda receives the call's arguments. Tests that read merged
 * pixels run in NATIVE graphics mode so real bitmaps are drawn.
 */
package jp.co.telderel.pocketalice.family.domain

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.util.Date
import jp.co.telderel.pocketalice.family.common.url.Urls
import jp.co.telderel.pocketalice.family.data.ke_image.KeImageRepository
import jp.co.telderel.pocketalice.family.data.memcached.AppMemoryCachedRepository
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.RegisterCartModel
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.Syohin
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.Photo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.TrimingInfo
import jp.co.telderel.pocketalice.family.data.memcached.entity.store.photo.imageInfo.KeInfo
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailSizeResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetail
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemDetailResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPage
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPageResult
import jp.co.telderel.pocketalice.family.data.store.entity.ResponseItemPagePageKoma
import jp.co.telderel.pocketalice.family.domain.model.ImageDirectionType
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailResultModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemDetailSizeModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageKomaModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePageModel
import jp.co.telderel.pocketalice.family.domain.model.StoreItemPagePagePtnModel
import jp.co.telderel.pocketalice.family.domain.model.TrimmingModel
import jp.co.telderel.pocketalice.family.domain.model.image_info.ImageInfo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.FlEsKaiin
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.KbHyojiTenpo
import jp.co.telderel.pocketalice.family.domain.model.loginUserInfo.LoginUserInfo
import jp.co.telderel.pocketalice.family.domain.model.store.Koma
import jp.co.telderel.pocketalice.family.domain.model.store.purchase_confirm.PageForImageMerge
import jp.co.telderel.pocketalice.family.domain.usecase.ImageMergeUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.LoginUseCase
import jp.co.telderel.pocketalice.family.domain.usecase.PhotoSelectUseCaseImpl
import jp.co.telderel.pocketalice.family.domain.usecase.StoreUseCase
import jp.co.telderel.pocketalice.family.stub.backend.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** Where a photo goes on a product page: its frame (koma), the page's source image, the output scale. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageMergeLayoutTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pictures() {
            // the stand-in draws the products' pictures: their pages, cuts and masks
            BackendStandIn.start(0)
        }
    }

    // frame 1 at (10,20) 300×400 turned 90°, its second mask at (5,6) 70×80; kb_mask2 1 means
    // "mask 1 for portrait photos, mask 2 for landscape ones"
    private fun responseKoma(kbMask2: String?, maskFile: String = "m1.png") = ResponseItemPagePageKoma(
        cd_koma = "1", cd_mask_file = maskFile, no_mask_left = "10", no_mask_top = "20", no_mask_width = "300",
        no_mask_height = "400", no_mask_kakudo = "90", cd_mask_file2 = "", no_mask_left2 = "5", no_mask_top2 = "6",
        no_mask_width2 = "70", no_mask_height2 = "80", no_mask_kakudo2 = null, kb_hoko = "1", kb_mask2 = kbMask2,
        no_zorder = "2", qn_max_scale = "3", qn_max_scale2 = "4", kb_use_satuei = "0", cd_size = "1", kb_gazo = "0"
    )

    /**
     * Top, angle and mask file are null and kb_gazo is BOTH. Koma.fromMask1 therefore reads the
     * top as 0, as the first test checks.
     */
    private fun komaModel(kbHoko: String?, kbMask2: String?) = StoreItemPagePageKomaModel(
        cd_koma = "1", cd_mask_file = null, no_mask_left = "10", no_mask_top = null, no_mask_width = "300",
        no_mask_height = "400", no_mask_kakudo = null, cd_mask_file2 = null, no_mask_left2 = null, no_mask_top2 = null,
        no_mask_width2 = null, no_mask_height2 = null, no_mask_kakudo2 = null, kb_hoko = kbHoko, kb_mask2 = kbMask2,
        no_zorder = null, qn_max_scale = null, qn_max_scale2 = null, kb_use_satuei = null, cd_size = null,
        kb_gazo = StoreItemPagePageKomaModel.Companion.KbGazo.BOTH
    )

    /**
     * Every pattern shares the first image "ptn-front.png". Only cd_ptn, the second image and the
     * koma list differ between calls.
     */
    private fun ptn(cdPtn: String, file2: String?, koma: List<StoreItemPagePageKomaModel>) = StoreItemPagePagePtnModel(
        cd_ptn = cdPtn, kj_ptn = null, qn_setteisu_max = null, qn_setteisu_min = null, cd_gazo_file = "ptn-front.png",
        cd_gazo_file2 = file2, cd_gazo_file_digital = null, sasidasi_info_font_color_main = null,
        sasidasi_info_font_color_sub = null, sasidasi_info_font_type = null, sasidasi_info_hoko = null,
        sasidasi_info_position_left = null, sasidasi_info_position_top = null, fl_kichijitu_gazo = null,
        kb_kichijitu_reki = null, kb_kichijitu_padding = null, kb_kichijitu_delimiter = null,
        kb_kichijitu_suffix = null, koma = koma, memorial_position_top = null, memorial_position_left = null,
        memorial_position_width = null, memorial_position_height = null, memorial_font_color = null,
        kichijitu_position_top = null, kichijitu_position_left = null, kichijitu_position_width = null,
        kichijitu_position_height = null, kichijitu_font_color = null
    )

    /**
     * front and back are the seventh and eighth positional arguments; the pattern list and the
     * koma list come last.
     */
    private fun page(front: String?, back: String?, koma: List<StoreItemPagePageKomaModel>?, ptn: List<StoreItemPagePagePtnModel>? = null) =
        StoreItemPagePageModel(null, null, "1", "0", null, null, front, back, null, "0", ptn, koma)

    /**
     * Expected URLs are built with the same helper, in its non-postcard form.
     */
    private fun url(file: String) = Urls.getProductSourceImageUrl(file, isPostCard = false)

    @Test
    fun aFrameTakesItsRectangleAngleAndMaskFromTheChosenMaskSet() {
        // The first set gives rect 10,20,300×400, angle 90 and z-order 2.
        val first = Koma.fromMask1(responseKoma("1"))
        assertEquals(listOf(10, 20, 300, 400, 2), listOf(first.noMaskLeft, first.noMaskTop, first.noMaskWidth, first.noMaskHeight, first.noZorder))
        assertEquals(90f, first.cdMaskKakudo)
        assertEquals(url("m1.png"), first.maskUrl)

        // The second set gives 5,6,70×80. Its null angle and empty file name are checked on the
        // next lines.
        val second = Koma.fromMask2(responseKoma("1"))
        assertEquals(listOf(5, 6, 70, 80), listOf(second.noMaskLeft, second.noMaskTop, second.noMaskWidth, second.noMaskHeight))
        // no angle is upright, no mask file is no mask
        assertEquals(0f, second.cdMaskKakudo)
        assertNull(second.maskUrl)

        // A null top reads as 0; the other three values come through.
        val fromModel = Koma.fromMask1(komaModel("1", null))
        assertEquals(listOf(10, 0, 300, 400), listOf(fromModel.noMaskLeft, fromModel.noMaskTop, fromModel.noMaskWidth, fromModel.noMaskHeight))
    }

    @Test
    fun onlyALandscapePhotoInASplitMaskFrameUsesMaskTwoForTrimming() {
        val split = responseKoma("1")
        // Arguments are left, top, width, height, angle and max scale. A landscape photo with
        // kb_mask2 "1" takes set 2, with qn_max_scale2 4 and its null angle read as 0.
        assertEquals(TrimmingModel(5f, 6f, 70f, 80f, 0f, 4), TrimmingModel.from(split, ImageDirectionType.CROSSWISE))
        // A portrait photo keeps set 1 with qn_max_scale 3.
        assertEquals(TrimmingModel(10f, 20f, 300f, 400f, 90f, 3), TrimmingModel.from(split, ImageDirectionType.LENGTHWISE))
        // With kb_mask2 "0", even a landscape photo uses set 1.
        assertEquals(TrimmingModel(10f, 20f, 300f, 400f, 90f, 3), TrimmingModel.from(responseKoma("0"), ImageDirectionType.CROSSWISE))
        // unknown mask codes count as shared; missing numbers are 0 and the scale limit 1
        assertEquals(Koma.Companion.MaskType.SHARE, Koma.Companion.MaskType.of(7))
        // komaModel has no second-set values and no max scale, so everything is 0 and the scale
        // limit is 1.
        assertEquals(TrimmingModel(0f, 0f, 0f, 0f, 0f, 1), TrimmingModel.from(komaModel("1", "1"), shouldUseMask1 = false))
    }

    @Test
    fun thePageSourceImageFollowsTheFirstFramesDirectionAndMask() {
        // kb_hoko "1" is used here as portrait and "2" as landscape, both with the split mask code
        // "1".
        val portrait = listOf(komaModel(kbHoko = "1", kbMask2 = "1"))
        val landscape = listOf(komaModel(kbHoko = "2", kbMask2 = "1"))
        assertEquals(url("front.png"), page("front.png", "back.png", portrait).sourceImageUrl)
        assertEquals(url("back.png"), page("front.png", "back.png", landscape).sourceImageUrl)
        // a shared mask always uses the first image; a page with one image uses that one
        assertEquals(url("front.png"), page("front.png", "back.png", listOf(komaModel("2", "0"))).sourceImageUrl)
        // With no front image, the back image is used whatever the direction.
        assertEquals(url("back.png"), page(null, "back.png", portrait).sourceImageUrl)
    }

    @Test
    fun patternedPagesTakeFramesAndImageFromTheirPattern() {
        val ptnKoma = listOf(komaModel("1", "0"))
        // The patterns are listed as cd_ptn 2 then 1. The expected URL is the second image of the
        // pattern with cd_ptn "1", not its first image and not the page's own front.
        val patterned = page("front.png", "back.png", portraitKomas(), listOf(ptn("2", "p2.png", ptnKoma), ptn("1", "p1.png", ptnKoma)))
        assertEquals(url("p1.png"), patterned.sourceImageUrl)
        // getKomas looks the pattern up by number, returning its koma list, or null for an unknown
        // number.
        assertEquals(ptnKoma, patterned.getKomas(cdPtn = 2))
        assertNull(patterned.getKomas(cdPtn = 9))
        // a single pattern does not replace the page's own images
        assertEquals(url("front.png"), page("front.png", "back.png", null, listOf(ptn("1", "p1.png", ptnKoma))).sourceImageUrl)
    }

    /**
     * Portrait koma with the split mask code "1".
     */
    private fun portraitKomas() = listOf(komaModel("1", "1"))

    @Test
    fun outputScalingMultipliesEveryEdgeAndTruncates() {
        // Factor 3000/2000 = 1.5.
        val target = ImageMergeUseCaseImpl.TargetImageScaleupStrategy(targetHeight = 3000, originHeight = 2000)
        // 3→4.5→4, 4→6, 101→151.5→151, 200→300: each edge is multiplied, then truncated.
        assertEquals(Rect(4, 6, 151, 300), target.scaleup(Rect(3, 4, 101, 200)))
        assertEquals(15, target.scaleup(10))
    }

    @Test
    fun photosAreLoadedInFrameOrder() {
        // The two bitmaps differ in size, so the comparison shows which one came back.
        val bitmaps = mapOf("a" to Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), "b" to Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Answers each lookup with the bitmap stored under the picture id passed as the first
        // argument.
        val keImages = fake<KeImageRepository>("getKeImageForImageMergeFromPictureId" to { args ->
            val id = args[0] as String
            Single.just(ImageMergeUseCaseImpl.KeImageForImageMerge(id, ImageDirectionType.LENGTHWISE, bitmaps.getValue(id), ImageInfo.ImageType.KE))
        })
        // The third positional argument is the koma number; KeInfo carries the picture id.
        fun photo(koma: Int, id: String) = Photo(1, null, koma, null, null, KeInfo(id, null), null, null, null, null)
        // The seventh of the nine constructor arguments is the KeImageRepository; the rest are
        // fakes without configured methods.
        val useCase = ImageMergeUseCaseImpl(RuntimeEnvironment.getApplication(), fake(), fake(), fake(), fake(), fake(), keImages, fake(), fake())
        // The input is koma 2 ("b") then koma 1 ("a"); the output is a then b.
        assertEquals(listOf(bitmaps["a"], bitmaps["b"]), useCase.getImageBitmaps(listOf(photo(2, "b"), photo(1, "a"))).blockingGet())
    }

    @Test
    fun aPatternLackingAPhotosFrameIsNoMatch() {
        val oneFrame = ptn("1", null, listOf(komaModel("1", "0")))
        val twoFrames = ptn("2", null, listOf(komaModel("1", "0"), komaModel("1", "0").copy(cd_koma = "2")))
        // Each photo is a (koma number, direction) pair. Photo 2 has no koma 2 in oneFrame, so
        // only twoFrames matches.
        val photos = listOf(1 to ImageDirectionType.LENGTHWISE, 2 to ImageDirectionType.LENGTHWISE)
        assertEquals(listOf(twoFrames), PhotoSelectUseCaseImpl(fake(), fake(), fake(), fake()).getMatchingPatternList(photos, listOf(oneFrame, twoFrames)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachFrameCutsOnlyItsOwnPhoto() {
        // Every filled bitmap is 10 px tall and only varies in width.
        fun filled(width: Int, color: Int) = Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // frame 1 has no mask, frame 2 a mask all black (it hides its photo)
        val noMask = Koma(null, 1, 0, 0, 10, 10, 0f, null)
        // Koma 2 starts at x 10; its mask is as wide as the whole 20 px page.
        val blackMask = Koma(null, 2, 10, 0, 10, 10, 0f, null).apply { maskImage = filled(20, Color.BLACK) }
        fun photo(koma: Int) = Photo(1, null, koma, null, null, null, null, null, null, null)
        // The base page is 20×10 and transparent. hareImages red then blue pair with the koma list
        // by position.
        val page = PageForImageMerge(null, filled(20, Color.TRANSPARENT), listOf(photo(1) to noMask, photo(2) to blackMask), "1", false,
            hareImages = listOf(Color.RED, Color.BLUE).map { ImageMergeUseCaseImpl.KeImageForImageMerge("$it", ImageDirectionType.LENGTHWISE, filled(10, it), ImageInfo.ImageType.KE) })
        val useCase = ImageMergeUseCaseImpl(RuntimeEnvironment.getApplication(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake())
        val merged = useCase.mergeProductImagesForDownload(page, ImageMergeUseCaseImpl.DefaultImageScaleupStrategy())
        // (5,5) lies in koma 1 and shows red. (15,5) lies in koma 2, where the black mask leaves
        // the transparent base.
        assertEquals(listOf(Color.RED, Color.TRANSPARENT), listOf(merged.getPixel(5, 5), merged.getPixel(15, 5)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSenderWithoutADirectionIsPrintedAcrossThePostcard() {
        fun filled(width: Int, height: Int, color: Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // a postcard size with 吉日 and no design file, its sender's direction and position not given
        val size = StoreItemDetailSizeModel.from(Gson().fromJson("""{"cd_size": "51", "fl_kichijitu": "1"}""", ResponseItemDetailSizeResult::class.java))
        // One cart item whose size 51 matches the size in the detail model.
        val cart = RegisterCartModel(kn_token = "token", kb_order = null, syohin_list = listOf(Syohin(no_meisai = null, cd_syohin = 3001, cd_size = 51,
            kingaku_info = null, kb_fukamei = 0, cd_nameplate = null, sender_info = null, postcard_add_order_info = null, copy_order_info = null, cd_coupon = null)))
        val store = fake<StoreUseCase>("getRegisterCartModel" to { _ -> cart },
            "getPostCardDetail" to { _ -> Single.just(StoreItemDetailModel(StoreItemDetailResultModel(null, null, arrayListOf(size)))) })
        val login = fake<LoginUseCase>("getLoginUserInfo" to { _ -> LoginUserInfo(FlEsKaiin.E_SMILE, "山田", "花子", "ヤマダ", "ハナコ", Date(), KbHyojiTenpo.NORMAL_ONLY) },
            "getCdKaiin" to { _ -> 100001L })
        val useCase = ImageMergeUseCaseImpl(RuntimeEnvironment.getApplication(), login, store, fake(), fake(), fake(), fake(), fake(), fake())
        // White 400×300 destination, red 10×10 sender image. first takes the bitmap out of the
        // emitted pair.
        val merged = useCase.mergeEditSenderImage(filled(400, 300, Color.WHITE), filled(10, 10, Color.RED), ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()).blockingGet().first
        // the sender's 173×87 box at the top left, across as the sender's picture is laid out
        assertEquals(listOf(Color.RED, Color.WHITE, Color.WHITE), listOf(merged.getPixel(170, 80), merged.getPixel(80, 170), merged.getPixel(200, 100)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCardFrameWithoutAMaskStillGivesTheDigitalCard() {
        // the seed's New Year card, its first frame without a mask file
        val item = JsonParser.parseReader(javaClass.getResourceAsStream("/seed.json")!!.reader()).asJsonObject.getAsJsonArray("items")
            .map { it.asJsonObject }.single { it["cd_syohin"].asString == "3001" }
        // From its first page, koma "1" in both the page's own list and its first pattern's list
        // gets an empty cd_mask_file.
        val page = item.getAsJsonArray("pages")[0].asJsonObject
        (page.getAsJsonArray("koma") + page.getAsJsonArray("ptn")[0].asJsonObject.getAsJsonArray("koma"))
            .map { it.asJsonObject }.filter { it["cd_koma"].asString == "1" }.forEach { it.addProperty("cd_mask_file", "") }
        // Wraps the item under "syohin" and its sizes under "size", the shape
        // ResponseItemDetailResult parses.
        val detail = Gson().fromJson(JsonObject().apply { add("syohin", JsonArray().apply { add(item) }); add("size", item["sizes"]) }, ResponseItemDetailResult::class.java)
        val pages = Gson().fromJson(JsonObject().apply { add("page", item["pages"]) }, ResponseItemPageResult::class.java)
        // its order: one photo in that frame
        val photo = Photo(1, Photo.CdPtn(1), 1, 51, null, KeInfo("p1", null), null, null, null, TrimingInfo(0, 0, 1f, 0, 0, 1f, 0))
        // Same cart as the sender test, now carrying the one photo.
        val cart = RegisterCartModel(kn_token = "token", kb_order = null, syohin_list = listOf(Syohin(no_meisai = null, cd_syohin = 3001, cd_size = 51,
            kingaku_info = null, kb_fukamei = 0, cd_nameplate = null, sender_info = null, postcard_add_order_info = null, copy_order_info = null,
            cd_coupon = null, photo_list = listOf(photo))))
        val memory = fake<AppMemoryCachedRepository>("getRegisterCartModel" to { _ -> cart }, "getStoreItemPageResult" to { _ -> ResponseItemPage(pages) })
        val store = fake<StoreUseCase>("getCacheStoreItemResponseDetailModel" to { _ -> ResponseItemDetail(detail) })
        val login = fake<LoginUseCase>("getLoginUserInfo" to { _ -> LoginUserInfo(FlEsKaiin.E_SMILE, "山田", "花子", "ヤマダ", "ハナコ", Date(), KbHyojiTenpo.NORMAL_ONLY) },
            "getCdKaiin" to { _ -> 100002L })
        // Every picture id gets a red 60×90 portrait bitmap.
        val keImages = fake<KeImageRepository>("getKeImageForImageMergeFromPictureId" to { args ->
            Single.just(ImageMergeUseCaseImpl.KeImageForImageMerge(args[0] as String, ImageDirectionType.LENGTHWISE,
                Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }, ImageInfo.ImageType.KE))
        })
        // login, store, keImages and memory fill the second, third, seventh and eighth constructor
        // slots.
        val useCase = ImageMergeUseCaseImpl(RuntimeEnvironment.getApplication(), login, store, fake(), fake(), fake(), keImages, memory, fake())
        // A Picasso singleton is placed by reflection and cleared in the finally block, so other
        // tests start without it.
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", Picasso.Builder(RuntimeEnvironment.getApplication()).build())
        // Main-thread work then runs on the test thread, letting blockingGet finish without a
        // looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try {
            // toList gathers every emitted page; single() requires exactly one.
            val cards = useCase.mergeProductImagesForDownLoadDigitalNenga(ImageMergeUseCaseImpl.DefaultImageScaleupStrategy()).toList().blockingGet()
            assertNotNull(cards.single().mergedImage)
        } finally {
            // Restores the default main-thread scheduler even when the assertion fails.
            RxAndroidPlugins.reset()
            ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        }
    }
}
