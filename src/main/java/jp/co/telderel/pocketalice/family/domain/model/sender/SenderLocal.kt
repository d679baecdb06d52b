/*
 * Holds one sender's print settings and contact details, and works out how they are laid out.
 * These include colours, orientation, postcode, three address lines, two phones, email, a mutable
 * list of name entries and date fields. The presence checks and isVertical feed the sizing
 * methods. getAddressDraw merges or splits the address lines by code-point length, and
 * getContactSize picks a band thickness from which contacts exist and how many names remain.
 * getNumberName trims trailing blank name entries from senderName in place. Any call to it,
 * including through getContactSize, therefore changes the list that the longest-length helpers
 * scan later.
 */
package jp.co.telderel.pocketalice.family.domain.model.sender

import jp.co.telderel.pocketalice.family.domain.model.store.Tel
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Align
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.Converter.countByCodePoint
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.SenderGenerator
import jp.co.telderel.pocketalice.family.presentation.edit_sender.sender_local.SenderImageLayer

/**
 * Every constructor value is read-only except the contents of senderName, which getNumberName can
 * shrink. The second phone, the email and the date fields are nullable with no default, so callers
 * must pass them.
 */
class SenderLocal(
    val font_color_main: String = "",
    val font_color_sub: String = "",
    val font_type: String = "",
    val hoko: String = "",
    val zip1 : String = "",
    val zip2 : String = "",
    val address1 : String = "",
    val address2 : String = "",
    val address3 : String = "",
    val tel_type1 : String = "",
    val tel1_1 : String = "",
    val tel1_2 : String = "",
    val tel1_3 : String = "",
    val tel_type2 : String?,
    val tel2_1 : String?,
    val tel2_2 : String?,
    val tel2_3 : String?,
    val mail_use: Boolean = false,
    val mail : String?,
    val senderName: MutableList<SenderNameItem> = mutableListOf(),
    val sentence_type: String,
    val sentence_year: String?,
    val sentence_month: String?,
    val sentence_day: String?,
    val sentence_nengo_text: String?,
) {
    /**
     * These three fields start empty and are assigned from outside after construction; nothing in
     * this class reads them.
     */
    var imageLayerItems: List<SenderImageLayer> = mutableListOf()
    var senderLocalPath: String = ""

    var testFileName: String = ""

    /**
     * A phone counts when its type differs from the NOT_PRINT id, compared as a string, and its
     * number has text. The first phone is judged by tel1_1, and the second by tel2_2, which must
     * also be non-null. Example: tel_type1 equal to the NOT_PRINT id gives false unless the second
     * phone qualifies.
     */
    fun hasTel(): Boolean {
        return if (tel_type1 !=Tel.Companion.Type.NOT_PRINT.id.toString() && tel1_1.isNotEmpty()) {
            true
        } else if (tel_type2 !=Tel.Companion.Type.NOT_PRINT.id.toString() && tel2_2 != null && tel2_2.isNotEmpty()) {
            true
        } else {
            false
        }
    }

    /**
     * Both postcode parts must have text; a half-filled postcode counts as absent.
     */
    fun hasZipCode(): Boolean {
        return zip1.isNotEmpty() && zip2.isNotEmpty()
    }

    /**
     * mail_use gates the address, so a stored address with mail_use false still reports no email.
     */
    fun hasEmail(): Boolean {
        return mail_use && mail != null && mail.isNotEmpty()
    }

    /**
     * An entry is blank only when kana and mei are empty and kyusei, age and age_month are each
     * non-null and empty; a null in any of those three makes it count as filled. last() throws on
     * an empty list, so callers must check isNotEmpty first.
     */
    private fun needRemoveLast(): Boolean {
        val senderNameItem = senderName.last()
        if (senderNameItem.kana.isEmpty() &&
            senderNameItem.mei.isEmpty() &&
            senderNameItem.kyusei?.isEmpty() == true &&
            senderNameItem.age?.isEmpty() == true &&
            senderNameItem.age_month?.isEmpty() == true) {
            return true
        }
        return false

    }

    /**
     * Returns the number of entries left after trimming the list itself. Only the tail is cut, so
     * [filled, blank, filled, blank] becomes three entries and the inner blank stays.
     */
    fun getNumberName(): Int {
        // Drop trailing entries that have no content at all
        while (senderName.isNotEmpty() && needRemoveLast() == true) {
            senderName.removeLast()
        }

        return senderName.size
    }

    /**
     * Scans every entry with maxByOrNull, then measures the winner again; an empty list yields 0.
     */
    fun getNameLongestLength(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.getNameCharSize() }
        return senderNameLongest?.getNameCharSize() ?: 0
    }

    /**
     * Same scan, but kanaOldNameFontSize is handed to each entry's getNameCharSize, so the result
     * depends on it.
     */
    fun getNameLongestLength(kanaOldNameFontSize : Float): Int {
        val senderNameLongest = senderName.maxByOrNull { it.getNameCharSize(kanaOldNameFontSize) }
        return senderNameLongest?.getNameCharSize(kanaOldNameFontSize) ?: 0
    }

    /**
     * Like the other longest helpers, this reads senderName as it stands, without the trimming
     * getNumberName does, and returns 0 when it is empty.
     */
    fun getOldNameLongest(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.oldNameCountByCodePoint() }
        return senderNameLongest?.oldNameCountByCodePoint() ?: 0
    }

    fun getMeiNameLongestLength(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.getMeiCharSize() }
        return senderNameLongest?.getMeiCharSize() ?: 0
    }

    fun getSeiLongestLength(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.getSeiCharSize() }
        return senderNameLongest?.getSeiCharSize() ?: 0
    }

    fun getKanaNameRawLongest(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.getKanaCharSize() }
        return senderNameLongest?.getKanaCharSize() ?: 0
    }

    fun getOldNameRawLongest(): Int {
        val senderNameLongest = senderName.maxByOrNull { it.oldNameRawCountByCodePoint() }
        return senderNameLongest?.oldNameRawCountByCodePoint() ?: 0
    }

    /**
     * Only the exact string "1" selects vertical; empty or any other value means horizontal.
     */
    fun isVertical(): Boolean {
        return hoko == "1"
    }

    /**
     * Each address line is converted to full width and then validated, and only the validated text
     * is measured and drawn. Vertical layout compares lengths with maxLength, while horizontal
     * layout ignores maxLength and uses fixed code-point limits that also pick a font size. When
     * all three lines are blank no branch matches and the list is empty.
     */
    fun getAddressDraw(maxLength: Int, numberToKanji: Boolean = false): List<AddressLine> {
        val list = mutableListOf<AddressLine>()
        val address1Convert = AtenaGenerator.validateJPFullWidth(address1, numberToKanji)
        val address2Convert = AtenaGenerator.validateJPFullWidth(address2, numberToKanji)
        val address3Convert = AtenaGenerator.validateJPFullWidth(address3, numberToKanji)

        val address1Valid =  SenderGenerator.getTextValidationByCodePoints(address1Convert, numberToKanji).second
        val address2Valid = SenderGenerator.getTextValidationByCodePoints(address2Convert, numberToKanji).second
        val address3Valid = SenderGenerator.getTextValidationByCodePoints(address3Convert, numberToKanji).second

        // Each flag is true when that line has text. So address1Empty && address2Empty &&
        // !address3Empty means lines one and two are filled and line three is blank.
        val address1Empty: Boolean = address1Valid.isNotEmpty()
        val address2Empty: Boolean = address2Valid.isNotEmpty()
        val address3Empty: Boolean = address3Valid.isNotEmpty()

        val address1Length = (address1Valid).countByCodePoint()
        val address2Length = (address2Valid).countByCodePoint()
        val address3Length = (address3Valid).countByCodePoint()
        // Pair sums decide whether two filled lines fit on one drawn line.
        val address12Length = address1Length + address2Length
        val address23Length = address2Length + address3Length
        val address13Length = address1Length + address3Length
        val address123Length = address1Length + address2Length + address3Length

        if (isVertical()) {
            // Vertical: two filled lines are joined when their sum fits maxLength; otherwise the
            // first goes left/top and the second right/bottom.
            if (address1Empty && address2Empty && !address3Empty) {
                if (address12Length <= maxLength) {
                    list.add(AddressLine(address1Valid + address2Valid, Align.left, Align.top))
                } else {
                    list.add(AddressLine(address1Valid, Align.left, Align.top))
                    list.add(AddressLine(address2Valid, Align.right, Align.bottom))
                }
            } else if (!address1Empty && address2Empty && address3Empty) {
                if (address23Length <= maxLength) {
                    list.add(AddressLine(address2Valid + address3Valid, Align.left, Align.top))
                } else {
                    list.add(AddressLine(address2Valid, Align.left, Align.top))
                    list.add(AddressLine(address3Valid, Align.right, Align.bottom))
                }
            } else if (address1Empty && !address2Empty && address3Empty) {
                if (address13Length <= maxLength) {
                    list.add(AddressLine(address1Valid + address3Valid, Align.left, Align.top))
                } else {
                    list.add(AddressLine(address1Valid, Align.left, Align.top))
                    list.add(AddressLine(address3Valid, Align.right, Align.bottom))
                }
            } else if (address1Empty && address2Empty && address3Empty) {
                if (address123Length <= maxLength) {
                    list.add(AddressLine(address1Valid + address2Valid + address3Valid, Align.left, Align.top))
                } else {
                    if (address12Length <= maxLength) {
                        list.add(AddressLine(address1Valid + address2Valid, Align.left, Align.top))
                        list.add(AddressLine(address3Valid, Align.right, Align.bottom))
                    } else {
                        list.add(AddressLine(address1Valid, Align.left, Align.top))
                        if (address23Length <= maxLength) {
                            list.add(AddressLine(address2Valid + address3Valid, Align.right, Align.bottom))
                        } else {
                            list.add(AddressLine(address2Valid, Align.left, Align.top))
                            list.add(AddressLine(address3Valid, Align.right, Align.bottom))
                        }
                    }
                }
            } else if (address1Empty && !address2Empty && !address3Empty) {
                list.add(AddressLine(address1Valid, Align.left, Align.top))
            } else if (!address1Empty && address2Empty && !address3Empty) {
                list.add(AddressLine(address2Valid, Align.left, Align.top))
            } else if (!address1Empty && !address2Empty && address3Empty) {
                list.add(AddressLine(address3Valid, Align.left, Align.top))
            }
        } else {
            // Horizontal: a joined pair of up to 22 code points prints at 32f and up to 25 at 28f;
            // longer pairs split over two lines at 28f.
            if (address1Empty && address2Empty && !address3Empty) {
                if (address12Length <= 22) {
                    list.add(AddressLine(address1Valid + address2Valid, Align.left, Align.top, 32f))
                } else if (address12Length <= 25) {
                    list.add(AddressLine(address1Valid + address2Valid, Align.left, Align.top, 28f))
                } else {
                    list.add(AddressLine(address1Valid, Align.left, Align.top, 28f))
                    list.add(AddressLine(address2Valid, Align.right, Align.bottom, 28f))
                }
            } else if (!address1Empty && address2Empty && address3Empty) {
                if (address23Length <= 22) {
                    list.add(AddressLine(address2Valid + address3Valid, Align.left, Align.top, 32f))
                } else if (address23Length <= 25) {
                    list.add(AddressLine(address2Valid + address3Valid, Align.left, Align.top, 28f))
                } else {
                    list.add(AddressLine(address2Valid, Align.left, Align.top, 28f))
                    list.add(AddressLine(address3Valid, Align.right, Align.bottom, 28f))
                }
            } else if (address1Empty && !address2Empty && address3Empty) {
                if (address13Length <= 22) {
                    list.add(AddressLine(address1Valid + address3Valid, Align.left, Align.top, 32f))
                } else if (address13Length <= 25) {
                    list.add(AddressLine(address1Valid + address3Valid, Align.left, Align.top, 28f))
                } else {
                    list.add(AddressLine(address1Valid, Align.left, Align.top, 28f))
                    list.add(AddressLine(address3Valid, Align.right, Align.bottom, 28f))
                }
            } else if (address1Empty && !address2Empty && !address3Empty) {
                list.add(AddressLine(address1Valid, Align.left, Align.top, 32f))
            } else if (!address1Empty && address2Empty && !address3Empty) {
                list.add(AddressLine(address2Valid, Align.left, Align.top, 32f))
            } else if (!address1Empty && !address2Empty && address3Empty) {
                list.add(AddressLine(address3Valid, Align.left, Align.top, 32f))
            } else if (address1Empty && address2Empty && address3Empty) {
                // With all three lines filled, a total of up to 22 or 25 prints on one line at 32f
                // or 28f; beyond that the font shrinks. Example: lengths 10, 10, 10 total 30, and
                // lines one and two total 20, within 29, so two lines print at 24f. With lengths
                // 15, 15, 10 the pair is 30, so the total of 40 falls in the 44 band and prints as
                // one line at 16f.
                if (address123Length <= 22) {
                    list.add(AddressLine(address1Valid + address2Valid + address3Valid, Align.left, Align.top, 32f))
                } else if (address123Length <= 25) {
                    list.add(AddressLine(address1Valid + address2Valid + address3Valid, Align.left, Align.top, 28f))
                } else {
                    if (address12Length <= 29) {
                        list.add(AddressLine(address1Valid + address2Valid, Align.left, Align.top, 24f))
                        list.add(AddressLine(address3Valid, Align.right, Align.bottom, 24f))
                    } else {
                        if (address123Length <= 32) {
                            list.add(AddressLine(address1Valid + address2Valid + address3Valid,
                                Align.left, Align.top, 22f))

                        } else if (address123Length <= 35) {
                            list.add(AddressLine(address1Valid + address2Valid + address3Valid,
                                Align.left, Align.top, 20f))

                        } else if (address123Length <= 39) {
                            list.add(AddressLine(address1Valid + address2Valid + address3Valid,
                                Align.left, Align.top, 18f))

                        } else if (address123Length <= 44) {
                            list.add(AddressLine(address1Valid + address2Valid + address3Valid,
                                Align.left, Align.top, 16f))

                        } else {
                            // Past 44 code points in total, lines one and two share a line and
                            // line three goes right/bottom, both at 16f.
                            list.add(AddressLine(address1Valid + address2Valid,
                                Align.left, Align.top, 16f))
                            list.add(AddressLine(address3Valid, Align.right, Align.bottom, 16f))
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * The address band is a fixed 64 by 700 box whose two dimensions swap with orientation,
     * whatever the address text.
     */
    fun getAddressSize(): DrawBox {
        return if (isVertical()) {
            DrawBox(64f, 700f )
        } else {
            DrawBox(700f, 64f)
        }
    }

    /**
     * Thickness is 0 with no contacts. With fewer than five names it is 52f for phone plus email,
     * or 27f for just one. With five or more names it is 38f or 20f. Example: three names with
     * only a phone gives 27f. getNumberName trims senderName here as a side effect.
     */
    fun getContactSize(): DrawBox {
        if (!hasEmail() && !hasTel()) {
            return if (isVertical()) {
                DrawBox(0f, 700f )
            } else {
                DrawBox(700f, 0f)
            }
        } else if (getNumberName() < 5) {
            val size = if (hasTel() && hasEmail()) {
                52f
            } else {
               27f
            }
            return if (isVertical()) {
                DrawBox(size, 700f )
            } else {
                DrawBox(700f, size)
            }

        } else {
            val size = if (hasTel() && hasEmail()) {
                38f
            } else {
                20f
            }
            return if (isVertical()) {
                DrawBox(size, 700f )
            } else {
                DrawBox(700f, size)
            }
        }
    }
}
