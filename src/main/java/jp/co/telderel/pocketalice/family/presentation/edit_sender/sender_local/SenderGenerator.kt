/*
 * Builds a sender image for a SenderLocal. generatePDF loads the code-point list for CircleGothic
 * and stores colour, cropping and orientation in this object's fields. On subscription it lays the
 * model's email, phone, address, zip code and names out as SenderImageLayer boxes from a JSON
 * template. It then draws them on a one-page PdfDocument, renders that back to a bitmap with
 * PdfBox at 72 DPI, crops it if asked and saves a PNG whose path goes into senderLocalPath. The
 * layout and draw helpers read these shared fields, so each generatePDF call resets them for the
 * next run.
 */
package jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.util.Log
import com.google.gson.Gson
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import io.reactivex.Single
import jp.co.telderel.pocketalice.family.PocketAliceApp
import jp.co.telderel.pocketalice.family.domain.model.sender.AtenaGenerator
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderLocal
import jp.co.telderel.pocketalice.family.domain.model.sender.SenderNameItem
import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.presentation.store_print.enumration.Font
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

internal const val TelLabel = "TEL"
internal const val FaxLabel = "FAX"
internal const val JP_SPACE_FULL_SIZE = "　"
internal const val JP_DOT_SPACE = "・"
internal const val INVALID_FONT_CHARACTER = "？" // フォントファイルに存在しない文字のとき利用する

/**
 * Page size in PDF points. generatePDF swaps the same two numbers by orientation, and the 72 DPI
 * render turns each point into one pixel.
 */
internal const val atenaPrintWidth = 353f
internal const val atenaPrintHeight = 704f

object SenderGenerator {
    /**
     * Six hex digits without '#'. Every draw helper prefixes '#' and passes the value to
     * Color.parseColor. generatePDF uses "000000" when the model's value is not six characters
     * long.
     */
    var fontColorMain = "000000"
    /**
     * Set when font_type is "1"; saveToFile then crops a 53-pixel strip from the rendered bitmap.
     */
    var needTrimmingBitmap = false
    /**
     * Set when hoko is "1". It selects the template file, page size, layout routine, 2x scale and
     * the side that saveToFile crops.
     */
    var isVertical = false

    /**
     * Codepoint của Font.Circle
     */
    var codePoints: MutableList<String> = mutableListOf()

    /**
     * Tách chuỗi thanh mảng các ký tự
     *
     * Trả về mảng các ký tự sẽ hiển thị trên màn hình
     */
    fun getTextValidationByCodePoints(s: String, numberToKanji: Boolean = false): Pair<List<String>, String> {
        // Compares the decimal form of each code point with the lines loaded by
        // getListFontCodePoints, so that list must be filled first. A listed code point goes
        // through toFullWidthJP; an unlisted one becomes "？". The first value holds one entry per
        // code point and the second is their concatenation. Example: "A😀" with 'A' listed and the
        // emoji not gives ["Ａ", "？"] and "Ａ？".
        val length = s.length
        val validationItems = mutableListOf<String>()
        val sb = StringBuilder()
        val str = StringBuilder()
        var i = 0

        while (i < length) {
            // Advancing by charCount keeps a surrogate pair together as one code point.
            val index = s.codePointAt(i)
            i += Character.charCount(index)

            str.setLength(0)
            val item = if (codePoints.contains(index.toString())) {
                val text1 = str.appendCodePoint(index).toString()
                with(Converter) { text1.toFullWidthJP(convertKanjiNum = numberToKanji) }
            } else {
                "？"
            }
            validationItems.add(item)
            sb.append(item)
        }

        return validationItems to sb.toString()
    }

    /**
     * Steps 1 to 6 run as soon as generatePDF is called, so a missing code-point asset throws
     * IOException here rather than through the Single. The layout and drawing inside flatMap run
     * only on subscription. The Single emits the same SenderLocal it was given, now with
     * imageLayerItems set and, if rendering worked, senderLocalPath.
     */
    fun generatePDF(ctx: Context, senderInfo: SenderLocal): Single<SenderLocal> {
        // 1. Lấy font mặc định
        val fontName: Int = Font.CircleGothic.rawValue
        val fontTypeFace = with(Font) { Font.CircleGothic.getFontTypeFace(ctx) }

        // 2. Lấy các codepoint của Font
        getListFontCodePoints(ctx, Font.of(fontName))

        // 3. Lấy màu chữ
        this.fontColorMain = if (senderInfo.font_color_main.length != 6)
            "000000"
        else
            senderInfo.font_color_main

        // 4. Lấy trạng thái có cần cắt bitmap không
        this.needTrimmingBitmap = senderInfo.font_type == "1"

        // 5. Kiểm tra xem file sẽ ở chiều dọc hay ngang
        this.isVertical = senderInfo.hoko == "1"

        // 6. Lấy template
        val templateFile = if (isVertical)
            "sender_template/sender_template_vertical.json"
        else
            "sender_template/sender_template_horizontal.json"
        // Read through the application context rather than ctx; the whole asset becomes one string
        // that the layout routine parses.
        val jsonFromFile = PocketAliceApp.sContext?.assets?.open(templateFile)?.bufferedReader()?.use { it.readText() } ?: ""

        // Font sizes are multiplied by this when drawn (a vertical address at 12 is drawn at 24).
        // The same factor goes to the layer's scale getters for position and size.
        val scale = if (isVertical) 2f else 1f

        var indexPrepare = 0
        var indexPDF = 0

        // This lambda runs at subscription time, on whatever scheduler the subscriber uses.
        return Single.just(senderInfo)
            // Chuẩn bị dữ liệu cho việc in
            .flatMap { it ->
                indexPrepare++
                if (isVertical) {
                    // Each layout routine assigns a new list to it.imageLayerItems, and the loop
                    // below draws from that list.
                    prepareTextDataVertical(it, jsonFromFile)
                } else {
                    prepareTextDataHorizontal(it, jsonFromFile)
                }

                // Khởi tạo một PDF document
                val pageWidth = if (isVertical) 353f else 704f
                val pageHeight = if (isVertical) 704f else 353f
                // A single page, 353 x 704 points for vertical or 704 x 353 for horizontal.
                val pdfDocument = PdfDocument()

                val pageInfo = PdfDocument.PageInfo.Builder(pageWidth.toInt(), pageHeight.toInt(), 1).create()
                val page = pdfDocument.startPage(pageInfo)

                // Vẽ các thành phần của image layer item
                for (imageLayerItem in it.imageLayerItems) {
                    // Box handed to the draw helpers, built through the layer's scale getters with
                    // the same factor as the font size.
                    val rectScale = CGRect(
                        x = imageLayerItem.getLeftScale(scale),
                        y = imageLayerItem.getTopScale(scale),
                        width = imageLayerItem.getWidthScale(scale),
                        height = imageLayerItem.getHeightScale(scale)
                    )

                    // A null size stays null; the draw helpers then size the text with
                    // fontSizeWithBox.
                    val fontSize = imageLayerItem.fontSize?.times(scale)
                    // Layers whose id contains "box-test" are never drawn. The horizontal layout
                    // adds them as coloured outlines with a bg value, and nothing here reads bg.
                    if (!imageLayerItem.id.contains("box-test")) {
                        // In vertical mode the "email" layer is drawn as one rotated line. Other
                        // layers are stacked one char per row unless requireHorizontal asks for a
                        // normal line. Horizontal mode always uses drawHText, and a null align
                        // becomes top.
                        if (isVertical && !imageLayerItem.requireHorizontal)
                            if (imageLayerItem.id == "email")
                                drawTextRotate90(page.canvas, imageLayerItem.text, rectScale, fontTypeFace, fontSize, imageLayerItem.align ?: Align.top)
                            else
                                drawVerticalText(page.canvas, imageLayerItem.text, rectScale, fontTypeFace, fontSize, imageLayerItem.align ?: Align.top)
                        else
                            drawHText(page.canvas, imageLayerItem.text, rectScale, fontTypeFace, fontSize, imageLayerItem.align ?: Align.top)
                    }
                }

                // The page has to be finished before writeTo; PdfDocument refuses to write while a
                // page is open.
                pdfDocument.finishPage(page)

                indexPDF++

                try {
                    // Chuyển pdf document thành bitmap
                    val file = File(ctx.externalCacheDir, "SENDER_RAW.pdf")
                    // The file name is fixed, so each call overwrites the same cache file; it is
                    // deleted again after rendering.
                    pdfDocument.writeTo(FileOutputStream(file))
                    // Renders the file to a bitmap and saves it as a PNG, filling senderLocalPath.
                    // Failures inside are printed and swallowed there.
                    pdfToBitmap(ctx, file, it)

                    // Remove the temporary PDF
                    file.delete()
                } catch (e: IOException) {
                    // An IOException is only printed. The Single still emits the model, with
                    // senderLocalPath as it was before.
                    e.printStackTrace()
                } finally {
                    // Closing in finally releases the document whether or not writing succeeded.
                    pdfDocument.close()
                }

                return@flatMap Single.just(it)
            }
    }

    /**
     * Mục đích:
     * - Tạo ra mảng các SenderImageLayer chứa thông tin để sử dụng trong việc in hình
     * - Ghi vào senderModel.imageLayerItems
     */
    private fun prepareTextDataVertical(senderModel: SenderLocal, jsonFromFile: String) {
        // Parse the json template -> template layers
        val templateList = parseTemplate(jsonFromFile)

        // Layers are collected in drawing order and assigned to imageLayerItems at the end. Only
        // the "email" and "box-test" ids change how generatePDF draws a layer.
        var snDraw: SenderImageLayer
        val snArray = ArrayList<SenderImageLayer>()

        // Email
        val emailTemplate = templateList.firstOrNull { it.id == "email" }
        // Needs the template entry, mail_use and a non-empty address. generatePDF draws this id as
        // one rotated line.
        if (emailTemplate != null && senderModel.mail_use && !senderModel.mail.isNullOrEmpty()) {
            snDraw = SenderImageLayer(
                id = "email",
                top = emailTemplate.top,
                left = emailTemplate.left,
                width = emailTemplate.width,
                height = emailTemplate.height,
                fontSize = SenderFontSize.getTelEmailFontSize(),
                text = "E-mail:${senderModel.mail}",
                align = Align.bottom
            )
            snArray.add(snDraw)
        }

        // TEL
        val telTemplate = templateList.firstOrNull { it.id == "tel" }
        // Builds one token per vertical cell. First come the labels "TEL", "・" and "FAX", with a
        // full-width space before a second number. Then comes each char of the number after
        // getTextValidationByCodePoints, which turns digits into kanji numerals and ASCII into
        // full-width. For 03, 1234 and 5678 the tokens after "TEL" are 〇 三 （ 一 二 三 四 ） 五 六 七 八,
        // with "？" for any glyph missing from codePoints.
        if (telTemplate != null) {
            var addLineTel = 0f
            val textTelArray: MutableList<String> = mutableListOf()
            // The first number needs only its first part to print; the second needs all three
            // parts.
            if (senderModel.tel_type1 != Tel.Companion.Type.NOT_PRINT.id.toString() && senderModel.tel1_1.isNotEmpty()) {
                if (senderModel.tel_type1 == Tel.Companion.Type.TEL_FAX.id.toString())
                    textTelArray.addAll(listOf("TEL", "・", "FAX"))
                else
                    textTelArray.add("TEL")
                val text = "${senderModel.tel1_1}(${senderModel.tel1_2})${senderModel.tel1_3}"
                val (_, temp) = getTextValidationByCodePoints(text, true)
                for (i in temp.indices)
                    textTelArray.add(temp[i].toString())
                // Counts printed numbers. Each number's two parentheses take half a cell each,
                // which saves one full cell, and the start position below subtracts that cell.
                addLineTel++
            }
            if (senderModel.tel_type2 != Tel.Companion.Type.NOT_PRINT.id.toString() &&
                !senderModel.tel2_1.isNullOrEmpty() &&
                !senderModel.tel2_2.isNullOrEmpty() &&
                !senderModel.tel2_3.isNullOrEmpty()
            ) {
                textTelArray.add("　")
                if (senderModel.tel_type2 == Tel.Companion.Type.TEL_FAX.id.toString())
                    textTelArray.addAll(listOf("TEL", "・", "FAX"))
                else
                    textTelArray.add("TEL")
                addLineTel++
                val text = "${senderModel.tel2_1}(${senderModel.tel2_2})${senderModel.tel2_3}"
                val (_, temp) = getTextValidationByCodePoints(text, true)
                for (i in temp.indices)
                    textTelArray.add(temp[i].toString())
            }

            val telEmailFontSize = SenderFontSize.getTelEmailFontSize()
            // Starts the column so that it ends at the template bottom. With one number, the 13
            // tokens above and size 10, the advances total 11 full cells plus two half cells =
            // 120. That equals (13 - 1) * 10, so step starts at top + height - 120.
            var step = telTemplate.top + (telTemplate.height - ((textTelArray.size - addLineTel) * telEmailFontSize))
            textTelArray.forEach {
                var width = telTemplate.width
                var left = telTemplate.left
                var requireHorizontal = false

                // The three-letter labels are drawn horizontally in a box 1.25 times the column
                // width, moved left by an eighth of the font size.
                if (it == "TEL" || it == "FAX") {
                    width = telTemplate.width * 1.25f
                    left = telTemplate.left - (0.125f * telEmailFontSize)
                    requireHorizontal = true
                }

                // Chuyển từ char buộc phải hiển thị đứng sang hiển thị ngang
                val itConvert = when (it) {
                    "（" -> "("
                    "）" -> ")"
                    else -> it
                }
                // The drawn text swaps full-width parentheses for ASCII ones. The advance below
                // still tests the full-width token, so parentheses keep their half-cell step.
                snArray.add(
                    SenderImageLayer(
                        id = "c-$it",
                        top = step,
                        left = left,
                        width = width,
                        height = telEmailFontSize,
                        fontSize = telEmailFontSize,
                        text = itConvert,
                        align = Align.center,
                        requireHorizontal = requireHorizontal
                    )
                )

                step += if (it == "（" || it == "）") telEmailFontSize / 2 else telEmailFontSize
            }
        }

        // Address
        val numberName = senderModel.getNumberName()
        // 12 points below six names, 10 points from six names up.
        val addressFontSize = SenderFontSize.getAddressFontSize(numberName)
        // Up to six names pass 22 to getAddressDraw, more names pass 28.
        val addressDraw = senderModel.getAddressDraw(if (numberName <= 6) 22 else 28, true)
        val addressTemplate = templateList.firstOrNull { it.id == "address" }
        var addressPosLeft = 0f
        var spaceAddress = 0f
        if (addressTemplate != null) {
            // Address columns start below the zip column: four address cells plus 4, measured from
            // the zipcode template top. With size 12 and a zipcode top of 30 that gives 82.
            // Without a zipcode template they start at 0.
            val topZipCode = templateList.firstOrNull { it.id == "zipcode" }?.let {
                (addressFontSize * 4) + it.top + 4
            } ?: 0f
            val space = if (numberName < 6) 2f else 1f
            // Width of the address block: n columns of addressFontSize with a gap of space between
            // them, e.g. three lines at 12 with gaps of 2 give 40. Counts other than 2 or 3 give
            // 0f here; a single line is handled separately below.
            val spaceAddressWidth = when (addressDraw.size) {
                3 -> 2 * space + (3 * addressFontSize)
                2 -> 1 * space + (2 * addressFontSize)
                1 -> 0f
                else -> 0f
            }
            spaceAddress = if (addressDraw.size == 1) 0f else space
            // The block is right-aligned to the address template. A single line reserves two font
            // widths and is drawn half a width in, so at size 12 it sits centred in a 24-point
            // slot.
            addressPosLeft = addressTemplate.right - (if (addressDraw.size == 1) 2 * addressFontSize else spaceAddressWidth)
            // Reversing puts the last line in the leftmost column, so the first address line ends
            // up rightmost, where vertical text starts.
            for ((index, el) in addressDraw.reversed().withIndex()) {
                val addressLeft = if (addressDraw.size == 1) {
                    addressPosLeft + (addressFontSize / 2)
                } else {
                    addressPosLeft + (index * addressFontSize) + (index * space)
                }
                snArray.add(
                    SenderImageLayer(
                        id = "address-line-$index",
                        top = topZipCode,
                        left = addressLeft,
                        width = addressFontSize,
                        height = addressTemplate.height - topZipCode,
                        fontSize = addressFontSize,
                        text = el.text,
                        align = el.alignV
                    )
                )
            }
        }

        // Zip code
        val zipcodeTemplate = templateList.firstOrNull { it.id == "zipcode" }
        if (zipcodeTemplate != null) {
            val top = zipcodeTemplate.top
            val textZipArray: MutableList<String> = mutableListOf()
            textZipArray.add("〒")
            textZipArray.add(senderModel.zip1)
            textZipArray.add(with(Converter) { "-".toFullWidthJP() })
            textZipArray.add(senderModel.zip2)

            // The zip column is two address cells wide plus the address gap and sits flush with
            // the zipcode template's right edge.
            val widthZipCode = addressFontSize * 2 + spaceAddress
            val left = zipcodeTemplate.right - widthZipCode

            // The four tokens (〒, zip1, dash, zip2) stack one addressFontSize apart. The digit
            // groups at index 1 and 3 are drawn horizontally, so each group stays on one row.
            for ((index, el) in textZipArray.withIndex()) {
                val requireHorizontal = index == 1 || index == 3

                snDraw = SenderImageLayer(
                    id = "ZC-$index",
                    top = top + (addressFontSize * index),
                    left = left,
                    width = widthZipCode,
                    height = addressFontSize,
                    fontSize = addressFontSize,
                    text = el,
                    align = Align.center,
                    requireHorizontal = requireHorizontal
                )

                snArray.add(snDraw)
            }
        }

        // Sender Name
        val nameTemplate = templateList.firstOrNull { it.id == "name" }
        if (nameTemplate != null) {
            // Phần tên bị giới hạn bên phải bởi vị trí bắt đầu của Address
            val snWidth = addressPosLeft - nameTemplate.left
            val nameSize = SenderFontSize.getNameSize(numberName)
            val oldFontSize = SenderFontSize.getOldNameSize(numberName)
            val maxCountName = senderModel.getNameLongestLength()
            val spaceTwoName: Float

            // Every mei column is sized to the longest name, so all columns share one length;
            // snOldSize gives old names one more cell.
            val snNameSize = maxCountName * nameSize
            var snOldSize = (maxCountName + 1) * nameSize
            val snNameArray = mutableListOf<List<SenderNameItem>>()

            // Reverses the model's own senderName list in place, so the column and sei logic below
            // work on the flipped order. The list is put back in its original order once the
            // names are laid out.
            senderModel.senderName.reverse()

            var startLeft: Float
            var topPos: Float

            // Splits the reversed list into columns, so senderName[0] here is the model's last
            // name. For example, A, B, C become [C] and [B, A]. The column loop reverses each
            // column back, so A is drawn on top.
            when (numberName) {
                1, 2 -> {
                    snOldSize = senderModel.getOldNameLongest() * oldFontSize
                    val snOldNameRemain = if (senderModel.getOldNameLongest() > 0) oldFontSize / 2 else 0f
                    // Bottom-aligns name plus old name in the template, then moves down half an
                    // old-name cell when any old name exists. With size 20, longest name 3 and an
                    // old name of 2 at size 10, topPos = top + height - (60 + 20) + 5.
                    topPos = nameTemplate.top + (nameTemplate.height - (snOldSize + snNameSize)) + snOldNameRemain

                    snNameArray.add(listOf(senderModel.senderName[0]))
                    val westPos: Float
                    if (numberName == 1) {
                        // Centres one name column in snWidth, together with a kana column of
                        // oldFontSize + 2 when kana exists. For example, snWidth 100 with kana
                        // gives (100 - 32) / 2 = 34.
                        westPos =
                            (snWidth - ((if (senderModel.senderName[0].kana.isNotEmpty()) oldFontSize + 2 else 0f) + nameSize)) / 2
                    } else {
                        snNameArray.add(listOf(senderModel.senderName[1]))
                        var countKana = 0f
                        snNameArray.forEach {
                            if (it.any { n -> n.kana.isNotEmpty() }) countKana++
                        }
                        // Two columns: subtracts both name widths, one kana strip per column that
                        // has kana and a 5-point gap, then halves the rest.
                        westPos = (snWidth - snNameArray.size * nameSize - (2 + oldFontSize) * countKana - 5) / 2
                    }

                    startLeft = nameTemplate.left + westPos
                    spaceTwoName = 2f
                }
                3, 4 -> {
                    // Three names split 1 + 2 and four split 2 + 2, still in reversed order.
                    if (senderModel.senderName.size < 4) {
                        snNameArray.add(senderModel.senderName.subList(0, 1))
                        snNameArray.add(senderModel.senderName.subList(1, 3))
                    } else {
                        snNameArray.add(senderModel.senderName.subList(0, 2))
                        snNameArray.add(senderModel.senderName.subList(2, 4))
                    }
                    // Room for two stacked names plus the dot cell between them, bottom-aligned.
                    topPos = nameTemplate.top + (nameTemplate.height - snNameSize * 2 - nameSize)
                    val countRange = oldFontSize + 1f
                    val hasOldNameFirst = snNameArray[0].any { it.hasOldName() }
                    var countKana = 0f
                    var countOldName = 0f
                    snNameArray.forEach {
                        if (it.any { n -> n.kana.isNotEmpty() }) countKana++
                        if (it.any { n -> n.hasOldName() }) countOldName++
                    }
                    // Centres the columns, kana strips, old-name strips and a 5f gap. If the first
                    // column has an old name, that strip sits to its left, so the start moves
                    // right by one strip.
                    startLeft = nameTemplate.left +
                        (snWidth - (snNameArray.size * nameSize + countKana * countRange + countOldName * countRange + 5f)) / 2 +
                        (if (hasOldNameFirst) countRange else 0f)
                    spaceTwoName = 1f
                }
                else -> {
                    // Five names keep a one-point gap between a column and its kana or old-name
                    // strip; more names use none.
                    spaceTwoName = if (numberName == 5) 1f else 0f
                    // Room for three stacked names and two dot cells. Six names override this with
                    // the two-name height because they split 2 + 2 + 2.
                    topPos = nameTemplate.top + (nameTemplate.height - 3 * snNameSize - nameSize * 2)
                    when (numberName) {
                        5 -> {
                            snNameArray.add(senderModel.senderName.subList(0, 3))
                            snNameArray.add(senderModel.senderName.subList(3, 5))
                        }
                        6 -> {
                            topPos = nameTemplate.top + (nameTemplate.height - snNameSize * 2 - nameSize)
                            snNameArray.add(senderModel.senderName.subList(0, 2))
                            snNameArray.add(senderModel.senderName.subList(2, 4))
                            snNameArray.add(senderModel.senderName.subList(4, 6))
                        }
                        7 -> {
                            snNameArray.add(senderModel.senderName.subList(0, 3))
                            snNameArray.add(senderModel.senderName.subList(3, 5))
                            snNameArray.add(senderModel.senderName.subList(5, 7))
                        }
                        else -> {
                            // Any count other than 5, 6 or 7 is split 3 + 3 + 2 and uses the first
                            // eight entries.
                            snNameArray.add(senderModel.senderName.subList(0, 3))
                            snNameArray.add(senderModel.senderName.subList(3, 6))
                            snNameArray.add(senderModel.senderName.subList(6, 8))
                        }
                    }
                    val countRange = oldFontSize + spaceTwoName
                    var countKana = 0f
                    var countOldName = 0f
                    snNameArray.forEach {
                        if (it.any { n -> n.kana.isNotEmpty() }) countKana++
                        if (it.any { n -> n.hasOldName() }) countOldName++
                    }
                    val hasOldNameFirst = snNameArray[0].any { it.hasOldName() }
                    // Same centring as for three or four names, with a 5-point gap between each
                    // pair of columns.
                    startLeft = nameTemplate.left +
                        (snWidth - (snNameArray.size * nameSize + countKana * countRange + countOldName * countRange + (snNameArray.size - 1) * 5f)) / 2 +
                        (if (hasOldNameFirst) countRange else 0f)
                }
            }

            var left = 0f

            // Lays columns out left to right. After the first, each column starts a name width
            // plus 5 past the previous one. It moves one strip further if the previous column had
            // kana, which sits to a column's right. It moves one more if this column has an old
            // name, which sits to its left when there are more than two names.
            snNameArray.forEachIndexed { ind, niNa ->
                val widthCount = spaceTwoName + oldFontSize
                val checkHasOldName = numberName > 2 && niNa.any { it.hasOldName() }

                if (ind != 0) {
                    // Kiểm tra cột trước đó có KANA không
                    val checkExitKana = snNameArray[ind - 1].any { it.kana.isNotEmpty() }

                    // Kiểm tra xem cột trước đó có phần old name không
                    val checkOldName = numberName > 2 && snNameArray[ind - 1].any { it.hasOldName() }
                    left = left + nameSize + 5f
                    if (checkExitKana) left += widthCount
                    if (checkHasOldName) left += widthCount
                } else {
                    left = startLeft
                    startLeft = left
                }

                // Kana sits right of the name column. The old name goes left of it for three or
                // more names, or centred under the name for one or two.
                val leftKana = left + spaceTwoName + nameSize
                val startLeftOldName = if (numberName > 2) left - widthCount else left + (nameSize - oldFontSize) / 2

                // Duyệt mảng theo chiều ngược
                for ((index, sn) in niNa.reversed().withIndex()) {
                    // The sei is drawn once, above the top name of the rightmost column, which
                    // after both reversals is the model's first name.
                    val checkTop = ind == snNameArray.lastIndex && index == 0
                    if (checkTop) {
                        // The sei starts one name length plus a cell above topPos. A sei under 5
                        // chars is centred in that name length: with snNameSize 60, nameSize 20
                        // and 2 chars it moves 10 down and ends 10 before the span ends.
                        var startY = topPos - snNameSize - nameSize
                        if (sn.getFormattedSei().length < 5) {
                            startY = startY + snNameSize / 2 - sn.getFormattedSei().length * nameSize / 2
                        }
                        for ((i, ch) in sn.getFormattedSei().withIndex()) {
                            snArray.add(
                                SenderImageLayer(
                                    id = "sei-$i",
                                    top = startY + (i * nameSize),
                                    left = left,
                                    width = nameSize,
                                    height = nameSize,
                                    fontSize = nameSize,
                                    text = ch.toString(),
                                    align = Align.center,
                                )
                            )
                        }
                    }

                    // Each later name in a column starts one name length and one cell lower; that
                    // cell holds the dot added below.
                    val TOP_POS = if (index == 0) topPos else topPos + (index * snNameSize) + (index * nameSize)
                    val centerTop = snNameSize / 2 + TOP_POS

                    // Setup cho kana
                    val kanaFitSize = if (sn.isKanaFitText()) {
                        (snNameSize - sn.kana.length * oldFontSize) / (sn.kana.length + 1)
                    } else {
                        0f
                    }
                    // When isKanaFitText holds, kana spreads over the name length with equal gaps.
                    // A length of 60 with 3 kana at size 10 gives gaps of (60 - 30) / 4 = 7.5, so
                    // the chars start at 7.5, 25 and 42.5. Otherwise kana is centred on the name.
                    // A negative gap also leaves out the spacers.
                    var topKanaName = if (sn.isKanaFitText()) TOP_POS else {
                        centerTop - sn.kana.length * oldFontSize / 2
                    }

                    for ((i, ch) in sn.kana.withIndex()) {
                        if (kanaFitSize > 0f) {
                            // Spacer layers have empty text, which every draw helper skips; only
                            // the advance of topKanaName matters.
                            val space = SenderImageLayer(
                                id = "kana-$i-sp",
                                top = topKanaName,
                                left = leftKana,
                                width = oldFontSize,
                                height = oldFontSize,
                                fontSize = oldFontSize,
                                text = "",
                                align = Align.center,
                            )
                            snArray.add(space)
                            topKanaName += kanaFitSize
                        }

                        snArray.add(
                            SenderImageLayer(
                                id = "kana-$i",
                                top = topKanaName,
                                left = leftKana,
                                width = oldFontSize,
                                height = oldFontSize,
                                fontSize = oldFontSize,
                                text = ch.toString(),
                                align = Align.center,
                            )
                        )
                        topKanaName += oldFontSize
                        if (i == sn.kana.lastIndex) {
                            snArray.add(
                                SenderImageLayer(
                                    id = "kana_SP",
                                    top = topKanaName,
                                    left = leftKana,
                                    width = kanaFitSize,
                                    height = oldFontSize,
                                    fontSize = oldFontSize,
                                    text = "",
                                    align = Align.center,
                                )
                            )
                        }
                    }

                    // Tên ngắn hơn tên dài nhất thì căn giữa theo chiều dọc
                    val countDiff = maxCountName - sn.getMeiCharSize()
                    // A shorter mei is centred within the shared length: longest 4, this one 2,
                    // size 14 moves it down 14.
                    val tempTOP_POS = if (countDiff > 0) countDiff * nameSize / 2 + TOP_POS else TOP_POS
                    for ((i, ch) in sn.getFormattedMei().withIndex()) {
                        snArray.add(
                            SenderImageLayer(
                                id = "name-$i",
                                top = tempTOP_POS + (i * nameSize),
                                left = left,
                                width = nameSize,
                                height = nameSize,
                                fontSize = nameSize,
                                text = ch.toString(),
                                align = Align.center,
                            )
                        )
                    }

                    // With one or two names the old name goes under the mei, centred in snOldSize.
                    // With more names it is centred beside the column on the mei's midpoint.
                    val oldNamePos = if (numberName <= 2) {
                        TOP_POS + snNameSize + (snOldSize - sn.oldNameCountByCodePoint() * oldFontSize) / 2
                    } else {
                        centerTop - sn.oldNameCountByCodePoint() * oldFontSize / 2
                    }
                    val formattedOldName = AtenaGenerator.validateJPFullWidth(sn.getOldNameOrAgeName(), true)
                    // Glyphs missing from the font become "？" before each char is laid out
                    // separately.
                    val (_, oldName) = getTextValidationByCodePoints(formattedOldName, true)
                    for ((i, ch) in oldName.withIndex()) {
                        snArray.add(
                            SenderImageLayer(
                                id = "old-name-$i",
                                top = oldNamePos + (i * oldFontSize),
                                left = startLeftOldName,
                                width = oldFontSize,
                                height = oldFontSize,
                                fontSize = oldFontSize,
                                text = with(Converter) { ch.toString().toFullWidthJP(convertKanjiNum = true) },
                                align = Align.center,
                            )
                        )
                    }

                    // A dot fills the cell above every name after the first in a column.
                    if (index > 0 && index < niNa.size) {
                        snArray.add(
                            SenderImageLayer(
                                id = "dot",
                                top = TOP_POS - nameSize,
                                left = left,
                                width = nameSize,
                                height = nameSize,
                                fontSize = nameSize,
                                text = "・",
                                align = Align.center,
                            )
                        )
                    }
                }
            }
            // Restores the model's original order once every column has been laid out.
            senderModel.senderName.reverse()
        }

        senderModel.imageLayerItems = snArray
    }

    private fun prepareTextDataHorizontal(senderModel: SenderLocal, jsonFromFile: String) {
        // Parse the json template -> template layers
        val templateList = parseTemplate(jsonFromFile)

        val snImageArray: ArrayList<SenderImageLayer> = arrayListOf()
        val numberName = senderModel.getNumberName()
        val addressDrawList = senderModel.getAddressDraw(0, false)
        val zipCodeText = "〒" + senderModel.zip1 + "-" + senderModel.zip2
        // Size of the first address draw item, or 32 when there are none; the zip line uses the
        // same size.
        val addressFontSize = if (addressDrawList.isEmpty()) 32f else addressDrawList.first().fontSize

        // 1. Tính chiều cao của phần address (Căn giữa)
        val addZipCodeSize: Float = if (senderModel.hasZipCode()) addressFontSize else 0f
        // Chính xác là chiều cao của ZipCode + Address
        val addressHeight = if (senderModel.hasZipCode()) {
            // Zip line, address lines and 20 of padding when the font is 22 or less, or when there
            // is one line of 28 or more; otherwise a fixed 84. For example, a zip line plus two
            // lines at 20 gives 20 + 40 + 20 = 80.
            if (addressFontSize <= 22f || (addressDrawList.size == 1 && addressFontSize >= 28f)) {
                addZipCodeSize + (addressDrawList.size * addressFontSize) + 20
            } else {
                84f // 42 * 2
            }
        } else {
            addZipCodeSize + (addressDrawList.size * addressFontSize) + 20
        }

        // 2. Name position
        val nameSize = when (numberName) {
            // Fixed height of the name block: 126 for one name, 164 for two to five, 178 for more.
            1 -> 126f
            in 2..5 -> 164f
            else -> 178f
        }

        // 3. TEL FAX EMAIL position
        val telEmailFontSize = SenderFontSize.getTelEmailFontSizeH(numberName)
        // One telEmailFontSize row each for phone and email.
        val telEmailSize = when {
            senderModel.hasTel() && senderModel.hasEmail() -> {
                // Save height 2 cell(row) for tel & email
                2 * telEmailFontSize
            }
            else -> {
                if (senderModel.hasTel() || senderModel.hasEmail()) {
                    // Check has tel or email
                    telEmailFontSize
                } else {
                    // No tel & email
                    0f
                }
            }
        }

        // 4. Total height, base on total Horizontal Size
        val totalHeight = addressHeight + nameSize + telEmailSize
        val rootTemplate = templateList.firstOrNull { it.id == "root-frame" }
        // Centres all three blocks below a 53-point top band inside the root frame: frame height
        // 353 and total 292 give 53 + (353 - 53 - 292) / 2 = 57. Without a root-frame entry
        // content starts at 53. The band matches the 53 pixels that saveToFile can crop.
        val firstTop = rootTemplate?.let { 53f + (it.height - 53f - totalHeight) / 2f } ?: 53f

        // Debug outline. generatePDF skips every id containing "box-test", so it never reaches the
        // page.
        val addressBoxTemplate = SenderImageLayer(
            id = "box-test",
            top = firstTop,
            left = 2f,
            width = 699f,
            height = addressHeight,
            fontSize = if (addressFontSize > 16f) (addressFontSize / 3) else addressFontSize,
            text = "$firstTop - $addressFontSize - $addressFontSize - $addressHeight",
            align = Align.right,
            bg = "#fec9cb"
        )
        snImageArray.add(addressBoxTemplate)

        val nameTop = firstTop + addressHeight

        // Thêm khối address và zip code
        if (senderModel.hasZipCode()) {
            // Centres the zip line and address lines inside addressHeight: 80 high with two lines
            // at 20 gives (80 - 60) / 2 = 10 below firstTop.
            val diff = (addressHeight - ((addressDrawList.size * addressFontSize) + addressFontSize)) / 2
            val zipCodeTop = firstTop + diff

            // Add zipcode
            templateList.firstOrNull { it.id == "zipcode" }?.let {
                val zipCode = SenderImageLayer(
                    id = "ZC",
                    top = zipCodeTop,
                    left = it.left,
                    width = it.width,
                    height = addressFontSize,
                    fontSize = addressFontSize,
                    text = zipCodeText,
                    align = Align.left,
                )
                snImageArray.add(zipCode)
            }
            // Add address
            val tempTop = zipCodeTop + addressFontSize
            templateList.firstOrNull { it.id == "address" }?.let {
                addressDrawList.forEachIndexed { index, addressItem ->
                    val addressTop = tempTop + (index * addressFontSize)
                    val address = SenderImageLayer(
                        id = "address-line-$index",
                        top = addressTop,
                        left = it.left,
                        width = it.width,
                        height = addressFontSize,
                        fontSize = addressFontSize,
                        text = addressItem.text,
                        align = addressItem.alignH,
                    )
                    snImageArray.add(address)
                }
            }
        } else {
            // Same centring without the zip line.
            val diff = (addressHeight - (addressDrawList.size * addressFontSize)) / 2
            val addressTop = firstTop + diff

            // Add address
            templateList.firstOrNull { it.id == "address" }?.let {
                addressDrawList.forEachIndexed { index, addressItem ->
                    val addressTopIndex = addressTop + (index * addressFontSize)
                    val address = SenderImageLayer(
                        id = "address-line-$index",
                        top = addressTopIndex,
                        left = it.left,
                        width = it.width,
                        height = addressFontSize,
                        fontSize = addressFontSize,
                        text = addressItem.text,
                        align = addressItem.alignH,
                    )
                    snImageArray.add(address)
                }
            }
        }

        // 5. Sender Name
        templateList.firstOrNull { it.id == "name" }?.let {
            val nameArray = arrayListOf<ArrayList<SenderNameItem>>()
            // Rows follow the model's order, not reversed: one name per row for one or two names,
            // then 2+1 or 2+2, 2+3, 2+2+2, 2+2+3, and 2+3+3 for any other count.
            when (numberName) {
                1, 2 -> {
                    nameArray.add(arrayListOf(senderModel.senderName[0]))
                    if (numberName > 1) nameArray.add(arrayListOf(senderModel.senderName[1]))
                }
                in 3..4 -> {
                    if (senderModel.senderName.size < 4) {
                        nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                        nameArray.add(arrayListOf(senderModel.senderName[2]))
                    } else {
                        nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                        nameArray.add(arrayListOf(senderModel.senderName[2], senderModel.senderName[3]))
                    }
                }
                5 -> {
                    nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                    nameArray.add(
                        arrayListOf(
                            senderModel.senderName[2],
                            senderModel.senderName[3],
                            senderModel.senderName[4]
                        )
                    )
                }
                6 -> {
                    nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                    nameArray.add(arrayListOf(senderModel.senderName[2], senderModel.senderName[3]))
                    nameArray.add(arrayListOf(senderModel.senderName[4], senderModel.senderName[5]))
                }
                7 -> {
                    nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                    nameArray.add(arrayListOf(senderModel.senderName[2], senderModel.senderName[3]))
                    nameArray.add(
                        arrayListOf(
                            senderModel.senderName[4],
                            senderModel.senderName[5],
                            senderModel.senderName[6]
                        )
                    )
                }
                else -> {
                    nameArray.add(arrayListOf(senderModel.senderName[0], senderModel.senderName[1]))
                    nameArray.add(
                        arrayListOf(
                            senderModel.senderName[2],
                            senderModel.senderName[3],
                            senderModel.senderName[4]
                        )
                    )
                    nameArray.add(
                        arrayListOf(
                            senderModel.senderName[5],
                            senderModel.senderName[6],
                            senderModel.senderName[7]
                        )
                    )
                }
            }

            var seiMax = senderModel.getSeiLongestLength()
            var meiMax = senderModel.getMeiNameLongestLength()
            var kanaMax = senderModel.getKanaNameRawLongest()
            var oldMax = senderModel.getOldNameRawLongest()
            // Short names allow the larger font size
            val is5Char =
                seiMax <= 3 && meiMax <= 3 && kanaMax <= 8 && oldMax <= 4
            // is5Char uses model-wide longest lengths and only matters for five names, where it
            // picks 40 and 15 instead of 30 and 12.
            val nameSizeH = SenderFontSize.getNameSizeH(numberName, is5Char)
            val oldNameSizeH = SenderFontSize.getOldNameSizeH(numberName, is5Char)
            // a. Name X:
            val nameWidth = arrayListOf<Float>()
            val maxLineName = nameArray.maxOf { it.size }
            // nameWidth[i] is the width of the i-th position across all rows. It takes the widest
            // of the mei and kana counts there (plus old name and age-month for three or more
            // names) times nameSizeH. For example, mei 3 and kana 4 give 4 * 40 = 160. The four
            // max variables are reused for these per-position values.
            for (i in 0 until maxLineName) {
                val arrayCol = nameArray.filter { i < it.size }.map { it[i] }
                seiMax = arrayCol.maxOf { it.getMeiCharSize() }
                kanaMax = arrayCol.maxOf { it.getKanaCharSizeHorizontal(oldNameSizeH) }
                oldMax = arrayCol.maxOf { it.getOldNameCharSizeHorizontal(oldNameSizeH) }
                meiMax = arrayCol.maxOf { it.getAgeMonthCharSizeHorizontal(oldNameSizeH) }
                val max = arrayListOf<Int>().apply {
                    add(seiMax)
                    add(kanaMax)
                    if (numberName > 2) {
                        add(oldMax)
                        add(meiMax)
                    }
                }.maxOrNull()
                nameWidth.add((max ?: 0) * nameSizeH)
            }

            val nameX: Float
            // Old name width
            var oldWidth = 0f
            // Right-aligns inside the name template. One or two names reserve the first width, the
            // old name beside it and a half-size gap; more names reserve all widths plus one
            // nameSizeH gap between positions.
            when (numberName) {
                in 1..2 -> {
                    oldWidth = senderModel.getOldNameLongest() * oldNameSizeH
                    nameX = (if (oldWidth > 0f) oldNameSizeH / 2 else 0f) +
                        (it.left + (it.width - (nameWidth.first() + oldWidth)))
                }
                else -> {
                    nameX = it.left + (it.width - (nameWidth.sum() + ((nameWidth.size - 1) * nameSizeH)))
                }
            }

            // b. Name Y
            // Khoảng cách giữa các phân tử theo chiều dọc
            var countKana = 0f
            var countOldName = 0f
            nameArray.forEach {
                val checkKana = it.any { n -> n.kana.isNotEmpty() }
                val checkOld = it.any { n -> n.hasOldName() }
                if (checkKana) countKana++
                if (checkOld) countOldName++
            }
            // Height left in the name block after the rows, their kana strips above and, for three
            // or more names, their old-name strips below.
            val heightRemain = if (numberName <= 2) {
                nameSize - ((nameArray.size * nameSizeH) + (countKana * oldNameSizeH))
            } else {
                nameSize - ((nameArray.size * nameSizeH) + (countKana * oldNameSizeH) + (countOldName * oldNameSizeH))
            }
            val nameLineTopSpace = getNameLineSpace(numberName, heightRemain)

            // Name Box
            val nameBoxTemplate = SenderImageLayer(
                id = "box-test",
                top = nameTop,
                left = it.left,
                width = it.width,
                height = nameSize,
                fontSize = nameSizeH / 3,
                text = "$nameSize, $nameSizeH, $oldNameSizeH - spaceNameLine = $nameLineTopSpace, ",
                align = Align.left,
                bg = "#CAD4FE"
            )
            snImageArray.add(nameBoxTemplate)

            // The space left after the row gaps is split evenly above and below. For example, two
            // rows with kana at 40 and 20 leave 164 - (80 + 40) = 44, a gap of 10 and leftSpace
            // 34. Row one therefore starts 17 down, plus 20 for its kana strip.
            val leftSpace: Float = heightRemain - ((nameArray.size - 1) * nameLineTopSpace)

            // Starting Y of the first name line
            var nameLineTop = nameTop + (leftSpace / 2f)
            if (nameArray.firstOrNull()?.firstOrNull { it.kana.isNotEmpty() } != null) {
                nameLineTop += oldNameSizeH
            }

            // Y right after the previous line plus its spacing
            var prevLineEnd = 0f
            // Each later row starts at the previous row's top plus its gap and text height. It
            // adds the previous row's old-name strip and this row's kana strip. Continuing the
            // example: row one at nameTop + 37, row two at 37 + 10 + 40 + 20 = nameTop + 107, with
            // its kana at 87.
            nameArray.forEachIndexed { minIndex, names ->
                // Check the kana name size in the current Column
                val checkKana = names.any { it.kana.isNotEmpty() }
                // Check the old name size in the current Column
                val checkOldName = numberName > 2 && names.any { it.hasOldName() }

                var lineTop = nameLineTop
                if (minIndex != 0) {
                    // Check the old name in the previous Column
                    val checkPrevOldName = numberName > 2 && nameArray[minIndex - 1].any { it.hasOldName() }
                    lineTop = prevLineEnd + nameSizeH
                    if (checkPrevOldName) lineTop += oldNameSizeH
                    if (checkKana) lineTop += oldNameSizeH
                }

                val kanaTop = lineTop - oldNameSizeH

                // Check old name or not
                val oldNameBoxX = if (numberName > 2) {
                    lineTop + nameSizeH
                } else {
                    lineTop + ((nameSizeH - oldNameSizeH) / 2)
                }

                names.forEachIndexed { index, sn ->
                    if (minIndex == 0 && index == 0) {
                        // It is a SEI
                        val seiBox = sn.getSeiCount() * nameSizeH
                        // Only the first name of the first row gets a sei, sei count times
                        // nameSizeH wide and ending one nameSizeH left of nameX.
                        val seiX = nameX - seiBox - nameSizeH
                        val seiName = SenderImageLayer(
                            id = "sei",
                            top = lineTop,
                            left = seiX,
                            width = seiBox,
                            height = nameSizeH,
                            fontSize = nameSizeH,
                            text = sn.getFormattedSei(),
                            align = Align.center,
                        )
                        snImageArray.add(seiName)
                        val seiBoxTemplate = SenderImageLayer(
                            id = "box-test",
                            top = lineTop,
                            left = seiX,
                            width = seiBox,
                            height = nameSizeH,
                            fontSize = nameSizeH,
                            text = "",
                            align = Align.center,
                            bg = "#55ff0000"
                        )
                        snImageArray.add(seiBoxTemplate)
                    }

                    val tempArr = arrayListOf(0f)
                    repeat(index) {
                        tempArr.add(nameWidth[it])
                    }
                    // Each position starts after all earlier widths plus one nameSizeH gap per
                    // position; the gap before it holds the dot.
                    val nameXx = if (index == 0) {
                        nameX
                    } else {
                        nameX + tempArr.sum() + (index * nameSizeH)
                    }

                    val meiBox = nameWidth[index]
                    // With three or more names the old name spans this position's width plus a
                    // gap. With one or two, oldWidth keeps the width from the longest old name.
                    if (numberName > 2) {
                        oldWidth = meiBox + nameSizeH
                    }

                    if (sn.kana.isNotEmpty()) {
                        val kanaBox = SenderImageLayer(
                            id = "box-test",
                            top = kanaTop,
                            left = nameXx,
                            width = meiBox,
                            height = oldNameSizeH,
                            fontSize = 2f,
                            text = "",
                            align = Align.left,
                            bg = "#55ff0000"
                        )
                        snImageArray.add(kanaBox)
                        val kana = SenderImageLayer(
                            id = "kana",
                            top = kanaTop,
                            left = nameXx,
                            width = meiBox,
                            height = oldNameSizeH,
                            fontSize = oldNameSizeH,
                            text = sn.kana,
                            align = Align.center,
                        )
                        snImageArray.add(kana)
                    }

                    val snMei = SenderImageLayer(
                        id = "name",
                        top = lineTop,
                        left = nameXx,
                        width = meiBox,
                        height = nameSizeH,
                        fontSize = nameSizeH,
                        text = sn.getFormattedMei(),
                        align = Align.center,
                    )
                    snImageArray.add(snMei)
                    val boxTemplate = SenderImageLayer(
                        id = "box-test",
                        top = lineTop,
                        left = nameXx,
                        width = meiBox,
                        height = nameSizeH,
                        fontSize = 2f,
                        text = "",
                        align = Align.left,
                        bg = "#55ffcc00"
                    )
                    snImageArray.add(boxTemplate)

                    // oldNameBoxY serves as the left edge: right of the first position for one or
                    // two names, half a cell before this position otherwise.
                    val oldNameBoxY = if (numberName <= 2) {
                        meiBox + nameX
                    } else {
                        nameXx - (nameSizeH / 2)
                    }

                    if (sn.hasOldName()) {
                        val formattedOldName = AtenaGenerator.validateJPFullWidth(sn.getOldNameOrAgeName(), false)
                        // No kanji numerals here, unlike the vertical layout; missing glyphs still
                        // become "？".
                        val (_, oldName) = getTextValidationByCodePoints(formattedOldName, false)
                        val oldNameSQL = SenderImageLayer(
                            id = "old name",
                            top = oldNameBoxX,
                            left = oldNameBoxY,
                            width = oldWidth,
                            height = oldNameSizeH,
                            fontSize = oldNameSizeH,
                            text = oldName,
                            align = Align.center,
                        )
                        snImageArray.add(oldNameSQL)
                        val oldNameBoxTemplate = SenderImageLayer(
                            id = "box-test",
                            top = oldNameBoxX,
                            left = oldNameBoxY,
                            width = oldWidth,
                            height = oldNameSizeH,
                            fontSize = 2f,
                            text = "",
                            align = Align.left,
                            bg = "#55ff0000"
                        )
                        snImageArray.add(oldNameBoxTemplate)
                    }

                    // Debug marker for the gap between rows, skipped at draw time like every
                    // box-test layer.
                    if (minIndex != nameArray.lastIndex) {
                        val lineXSpaceTemp = if (checkOldName) oldNameBoxX + oldNameSizeH else oldNameBoxX
                        val lineTemplate = SenderImageLayer(
                            id = "box-test",
                            top = lineXSpaceTemp,
                            left = 0f,
                            width = 700f,
                            height = nameLineTopSpace,
                            fontSize = 2f,
                            text = "",
                            align = Align.left,
                            bg = "#ff0000"
                        )
                        snImageArray.add(lineTemplate)
                    }

                    if (index > 0 && index < names.size) {
                        val b = names[index - 1]
                        // A dot goes into the gap before this position only when both this name
                        // and the previous one are non-empty.
                        if (!b.isNameEmpty() && !sn.isNameEmpty()) {
                            val dot = SenderImageLayer(
                                id = "dot",
                                top = lineTop,
                                left = nameXx - nameSizeH,
                                width = nameSizeH,
                                height = nameSizeH,
                                fontSize = nameSizeH,
                                text = "・",
                                align = Align.center,
                            )
                            snImageArray.add(dot)
                        }
                    }
                }

                // Recorded so the next row can start after this row's gap.
                prevLineEnd = lineTop + nameLineTopSpace
            }
        }

        // 6. Email Tel Fax
        val telTop = firstTop + addressHeight + nameSize
        var telEmailContentHeight = 0f
        if (senderModel.hasTel()) {
            templateList.firstOrNull { it.id == "tel" }?.let {
                val fullTel = StringBuilder()
                // Phone text is one line, e.g. "TEL 03(1234)5678", with a full-width space before
                // a second number; unlike the vertical layout it is not checked against
                // codePoints.
                if (senderModel.tel_type1 != Tel.Companion.Type.NOT_PRINT.id.toString() && senderModel.tel1_1.isNotEmpty()) {
                    if (senderModel.tel_type1 == Tel.Companion.Type.TEL_FAX.id.toString())
                        fullTel.append("TEL・FAX")
                    else
                        fullTel.append("TEL")
                    fullTel.append(" ")
                    fullTel.append(senderModel.tel1_1)
                    fullTel.append("(${senderModel.tel1_2})")
                    fullTel.append(senderModel.tel1_3)
                }
                if (senderModel.tel_type2 != Tel.Companion.Type.NOT_PRINT.id.toString() &&
                    !senderModel.tel2_1.isNullOrEmpty() && !senderModel.tel2_2.isNullOrEmpty() && !senderModel.tel2_3.isNullOrEmpty()
                ) {
                    fullTel.append("　")
                    if (senderModel.tel_type2 == Tel.Companion.Type.TEL_FAX.id.toString())
                        fullTel.append("TEL・FAX")
                    else
                        fullTel.append("TEL")
                    fullTel.append(" ")
                    fullTel.append(senderModel.tel2_1)
                    fullTel.append("(${senderModel.tel2_2})")
                    fullTel.append(senderModel.tel2_3)
                }

                val tel = SenderImageLayer(
                    id = "tel",
                    top = telTop,
                    left = it.left,
                    width = it.width,
                    height = telEmailFontSize,
                    fontSize = telEmailFontSize,
                    text = fullTel.toString(),
                    align = Align.right,
                )
                snImageArray.add(tel)
            }
            // Advances even without a tel template, so the email row stays below where the phone
            // would be.
            telEmailContentHeight += telEmailFontSize
        }

        if (senderModel.hasEmail()) {
            templateList.firstOrNull { it.id == "email" }?.let {
                // hasEmail is checked first, then mail_use and a non-empty address before the row
                // is added.
                if (senderModel.mail_use && !senderModel.mail.isNullOrEmpty()) {
                    val emailTempText = "E-mail:${senderModel.mail}"
                    val emailTemplate = SenderImageLayer(
                        id = "email",
                        top = telTop + telEmailContentHeight,
                        left = it.left,
                        width = it.width,
                        height = telEmailFontSize,
                        fontSize = telEmailFontSize,
                        text = emailTempText,
                        align = Align.right,
                    )
                    snImageArray.add(emailTemplate)
                }
            }
            telEmailContentHeight += telEmailFontSize
        }

        // Email BOX
        val spaceLineTelMail = 0f
        // Debug outline of the contact area, never drawn.
        val emailBoxTemplate = SenderImageLayer(
            id = "box-test",
            top = telTop + spaceLineTelMail,
            left = 2f,
            width = 699f,
            height = telEmailContentHeight,
            fontSize = telEmailFontSize / 3,
            text = " $telEmailContentHeight - bottom = ${352 - firstTop} - $telEmailFontSize",
            align = Align.left,
            bg = "#88C8FED7"
        )
        snImageArray.add(emailBoxTemplate)

        senderModel.imageLayerItems = snImageArray
    }

    /**
     * The layout routines read only id and the box values (top, left, width, height, right) of
     * these template entries.
     */
    private fun parseTemplate(template: String): Array<SenderImageLayer> {
        return Gson().fromJson(template, Array<SenderImageLayer>::class.java)
    }

    /**
     * Viết chữ thành 1 hàng
     */
    private fun drawTextRotate90(canvas: Canvas, text: String, box: CGRect, fontName: Typeface?, fontSize: Float?, align: Align = Align.center) {
        if (text.isEmpty()) return

        val paint = Paint()
        paint.color = Color.parseColor("#$fontColorMain")
        // A given size is used as is; only a null size falls back to fontSizeWithBox.
        val newFontSize = fontSize ?: fontSizeWithBox(text, box, fontSize)
        paint.textSize = newFontSize
        paint.typeface = fontName
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true

        val textWidth = paint.measureText(text)
        // The start is pushed along by the box height minus the measured width. The canvas is
        // rotated 90 degrees about (box.x / 2, box.y / 2), and the baseline is drawn at -box.y in
        // that rotated frame.
        val xBounds = box.x + (box.height - textWidth)
        val yBounds = box.y

        // save and restore keep the rotation from reaching later layers drawn on the same canvas.
        canvas.save()
        canvas.rotate(90f, box.x / 2f, box.y / 2)
        canvas.drawText(text, 0, text.length, xBounds, -yBounds, paint)
        canvas.restore()
    }

    /**
     * Viết chữ từ trên xuống dưới
     */
    private fun drawVerticalText(canvas: Canvas, text: String?, box: CGRect, fontName: Typeface?, fontSize: Float?, align: Align = Align.center) {
        if (text.isNullOrEmpty()) return

        val paint = Paint()
        paint.color = Color.parseColor("#$fontColorMain")
        val newFontSize = fontSize ?: fontSizeWithBox(text, box, fontSize)
        paint.textSize = newFontSize
        paint.typeface = fontName
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true

        // The glyph column is centred in the box, treating each glyph as a textSize square.
        val xY = round(box.x + ((box.width - paint.textSize) / 2))
        val topY = round(top(align, text, box, paint.textSize))
        // Baseline of the first char: one text size below the box top, raised by the descent, then
        // moved by the align offset from top().
        val startY = round(box.y + paint.textSize - paint.fontMetrics.descent + topY)
        val offsetY = round(offset(align, text, box, paint.textSize))

        var index = 0
        var fixX: Float
        var fixY: Float
        val length = text.length
        while (index < length) {
            // For justify, offset() adds a gap before each char. Box height 100, size 10 and 3
            // chars give gaps of 17.5, so baselines sit 17.5, 45 and 72.5 below startY.
            val mY = round(index * paint.textSize + startY + (index + 1) * offsetY)
            val descent = round(paint.fontMetrics.descent)
            val descentSub = round(paint.textSize - paint.fontMetrics.descent)
            fixX = xY
            fixY = mY
            // A char with a CharSetting is drawn with the canvas rotated by its angle around the
            // char's position and then nudged; other chars are drawn upright. Chars are indexed by
            // UTF-16 unit.
            val charSetting = CharSetting.getSetting(text[index].toString())

            if (charSetting != null) {
                canvas.save()
                canvas.rotate(charSetting.angle, xY, mY)
                when (text[index].toString()) {
                    "，",
                    "．",
                    -> {
                        // Full-width comma and period move right and up by three quarters of the
                        // text size minus descent.
                        fixX += descentSub * 0.75f
                        fixY -= descentSub * 0.75f
                    }
                    "。",
                    "、",
                    "\uFF65 ",
                    -> {
                        fixX += descentSub * 0.7f
                        fixY -= descentSub * 0.7f
                    }
                    else -> {
                        when (charSetting.angle) {
                            -90f -> {
                                // Each rotation angle gets its own shift built from the descent
                                // and the text size minus descent. At 0 degrees the shift is 13
                                // percent of the text size right and up.
                                fixX -= descent
                                fixY += descentSub
                            }
                            90f -> {
                                fixY -= descent
                                fixX -= descentSub
                            }
                            0f -> {
                                fixX += paint.textSize * 0.13f
                                fixY -= paint.textSize * 0.13f
                            }
                        }
                    }
                }

                canvas.drawText(text, index, index + 1, fixX, fixY, paint)
                canvas.restore()
            } else {
                canvas.drawText(text, index, index + 1, xY, mY, paint)
            }
            index++
        }
    }

    /**
     * Viết chữ từ trái qua phải
     */
    private fun drawHText(canvas: Canvas, text: String?, box: CGRect, fontName: Typeface?, fontSize: Float?, align: Align = Align.center) {
        if (text.isNullOrEmpty()) return

        val paint = Paint()
        paint.color = Color.parseColor("#$fontColorMain")
        val newFontSize = fontSize ?: fontSizeWithBox(text, box, fontSize)
        paint.textSize = newFontSize
        paint.typeface = fontName
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true

        val textWidth = paint.measureText(text)
        // Top, bottom and justify fall back to the left edge. Under right or center, a line wider
        // than the box starts left of it.
        val firstX = when (align) {
            Align.justify, Align.left,
            -> box.x
            Align.right,
            -> box.x + (box.width - textWidth)
            Align.center,
            -> box.x + ((box.width - textWidth) / 2)
            else -> box.x
        }

        // The baseline sits one text size below the box top, raised by the descent, so the glyphs
        // fill the top of the box.
        val firstY = round(box.y + paint.textSize - paint.fontMetrics.descent)
        canvas.drawText(text, 0, text.length, firstX, firstY, paint)
    }

    /**
     * assets.open throws IOException for a missing file. generatePDF calls this outside the
     * Single, so the exception reaches its caller directly.
     */
    @Throws(IOException::class)
    private fun getListFontCodePoints(ctx: Context, font: Font) {
        // Cleared first, so an earlier font's list never mixes in.
        codePoints.clear()
        val stream = when (font) {
            Font.Kaisyo -> {
                ctx.assets.open("codepoint/HGSeikaishotai.txt")
            }
            Font.CircleGothic -> {
                ctx.assets.open("codepoint/HGHeiseiMarugothictaiW4.txt")
            }
            Font.Minchou -> {
                ctx.assets.open("codepoint/ipam.txt")
            }
            Font.Gothic -> {
                ctx.assets.open("codepoint/ipag.txt")
            }
        }

        // Each line is stored as-is and compared with decimal code point strings in
        // getTextValidationByCodePoints; forEachLine closes the reader when done.
        stream.bufferedReader().forEachLine { code ->
            codePoints.add(code)
        }
    }

    private fun pdfToBitmap(ctx: Context, pdfFile: File, senderModel: SenderLocal) {
        // Any exception from loading, rendering or saving is printed and dropped, leaving
        // senderLocalPath unchanged.
        try {
            Log.e("Build type", "BuildConfig.BUILD_TYPE: release")
            renderToBitmapSDK19(ctx, pdfFile, senderModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveToFile(ctx: Context, bm: Bitmap, c: SenderLocal) {
        try {
            // A non-empty testFileName picks the output name; otherwise every call overwrites
            // sender_image.png in the external cache.
            val file: File = if (c.testFileName.isNotEmpty()) {
                File(ctx.externalCacheDir, c.testFileName)
            } else {
                File(ctx.externalCacheDir, "sender_image.png")
            }

            // Kiểm tra xem có cần cắt bm thành một shape nhỏ hơn
            val fBg = if (needTrimmingBitmap) {
                // Crops a 53-pixel strip: the right side of a vertical image, the top of a
                // horizontal one. A 704 x 353 horizontal render becomes 704 x 300.
                if (isVertical) {
                    Bitmap.createBitmap(bm, 0, 0, bm.width - 53, bm.height)
                } else {
                    Bitmap.createBitmap(bm, 0, 53, bm.width, bm.height - 53)
                }
            } else
                bm

            FileOutputStream(file).use { out ->
                fBg.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // Set only after the PNG has been written.
            c.senderLocalPath = file.absolutePath
            // Both bitmaps are recycled; without a crop they are the same object.
            fBg.recycle()
            bm.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun renderToBitmapSDK19(ctx: Context, pdfFile: File, senderModel: SenderLocal): ArrayList<Bitmap> {
        val bitmaps = arrayListOf<Bitmap>()

        val document = PDDocument.load(pdfFile)
        val renderer = PDFRenderer(document)
        repeat(document.pages.count) {
            Log.e("time", "time 1")
            // At 72 DPI each PDF point becomes one pixel, so the 53-pixel crop lines up with the
            // 53-point band in the horizontal layout.
            val bitmap = renderer.renderImageWithDPI(it, 72f)
            Log.e("time", "time 2")
            saveToFile(ctx, bitmap, senderModel)
        }

        return bitmaps
    }

    /**
     * Viết tròn số về 3 chữ số thập phân
     */
    private fun round(value: Float): Float {
        // Three decimal places: 12.34567 becomes 12.346.
        return (value * 1000).roundToInt() / 1000f
    }

    /**
     * Tính toán cỡ chữ tối ưu với khả năng hiển thị đủ trên rectangle
     */
    private fun fontSizeWithBox(text: String, box: CGRect, fontSize: Float? = null): Float {
        // Largest whole size that stacks every char within the box height and fits the width: a
        // box 20 wide and 100 high with 8 chars gives min(12.5, 20) = 12. A non-null fontSize caps
        // it further.
        val maxFont = (min(box.height / text.length, box.width)).toInt().toFloat()
        return fontSize?.let { min(maxFont, fontSize) } ?: maxFont
    }

    /**
     * RectOBJ Y Việt trị vị bắt đầu vẽ chuỗi dọc
     */
    private fun top(align: Align, text: String, box: CGRect, fontSize: Float): Float {
        // Only center and bottom move the column down. Text longer than the box gives a negative
        // value, so it starts above the box.
        return when (align) {
            Align.justify,
            Align.left,
            Align.top,
            Align.right,
            -> 0f
            Align.center,
            -> (box.height - fontSize * text.length) / 2
            Align.bottom,
            -> (box.height - fontSize * text.length)
        }
    }

    /**
     * RectOBJ x Việt trị vị bắt đầu vẽ chuỗi ngang
     */
    private fun horizontalGet(align: Align, text: String, box: CGRect, fontSize: Float): Float {
        return when (align) {
            Align.left,
            Align.top,
            Align.bottom,
            Align.justify,
            -> 0f
            Align.right,
            -> (box.width - fontSize * text.length)
            Align.center,
            -> (box.width - fontSize * text.length) / 2
        }
    }

    /**
     * Thuộc tính viết chữ cách khoảng
     */
    private fun offset(align: Align, text: String, box: CGRect, fontSize: Float): Float {
        // For justify, this gap goes before each char; the last char is followed by the leftover
        // height. Other aligns get no gap.
        return when (align) {
            Align.justify,
            -> (box.height - fontSize * text.length) / (text.length + 1)
            else -> 0f
        }
    }

    /**
     * Maps leftover height to a row gap by band. For five or fewer names, 20 to 30 gives 5 (except
     * exactly five names), 30 to 50 gives 10, 50 to 70 gives 20, 70 to 100 gives 25, and 100 up
     * gives 30. For more names, 20 to 40 gives 5, 40 to 60 gives 10, 60 to 80 gives 15, and 80 up
     * gives 20. Anything else gives 0.
     */
    private fun getNameLineSpace(nameCount: Int, spaces: Float): Float {
        var nameLineTopSpace = 0f

        val space = 10f
        if (nameCount <= 5) {
            if ((spaces >= 20f && spaces < 30f) && nameCount != 5) {
                nameLineTopSpace = 5f
            } else if (spaces >= 30f && spaces < 50f) {
                nameLineTopSpace = space
            } else if (spaces >= 50f && spaces < 70f) {
                nameLineTopSpace = 20f
            } else if (spaces >= 70f && spaces < 100f) {
                nameLineTopSpace = 25f
            } else if (spaces >= 100f) {
                nameLineTopSpace = 30f
            }
        } else {
            if (spaces >= 20f && spaces < 40f) {
                nameLineTopSpace = 5f
            } else if (spaces >= 40f && spaces < 60f) {
                nameLineTopSpace = space
            } else if (spaces >= 60f && spaces < 80f) {
                nameLineTopSpace = 15f
            } else if (spaces >= 80f) {
                nameLineTopSpace = 20f
            }
        }

        return nameLineTopSpace
    }

    /**
     * Point sizes by name count; the functions ending in H serve the horizontal layout, the others
     * the vertical one.
     */
    object SenderFontSize {
        fun getTelEmailFontSize() = 10f

        fun getTelEmailFontSizeH(nameNumber: Int): Float {
            return if (nameNumber <= 5) 24f else 18f
        }

        fun getAddressFontSize(nameNumber: Int): Float {
            return if (nameNumber < 6) 12f else 10f
        }

        fun getNameSize(nameNumber: Int): Float {
            return when {
                nameNumber == 1 -> 20f
                nameNumber == 2 -> 18f
                nameNumber < 6 -> 14f
                else -> 12f
            }
        }

        fun getNameSizeH(nameNumber: Int, is5Large: Boolean): Float {
            // 40 for up to four names, or for five when is5Large; 30 otherwise.
            return if (nameNumber <= 4 || (nameNumber == 5 && is5Large)) 40f else 30f
        }

        fun getOldNameSize(nameNumber: Int): Float {
            return when {
                nameNumber == 1 -> 10f
                nameNumber == 2 -> 9f
                nameNumber < 6 -> 7f
                else -> 6f
            }
        }

        fun getOldNameSizeH(nameNumber: Int, is5Large: Boolean): Float {
            // 20 for up to four names, 15 for five with is5Large, 12 otherwise.
            return when {
                nameNumber <= 4 -> 20f
                nameNumber == 5 && is5Large -> 15f
                else -> 12f
            }
        }
    }
}
