/*
 * Names each system-data item the app reads and pairs it with a target group and an item code.
 * Entries sit in two groups, target 1 and target 2, and each entry's two values are fixed at
 * compile time. Code that needs a setting looks up its entry by both values.
 */
package jp.co.telderel.pocketalice.family.domain.model.sytem_data

/**
 * Each entry is keyed by the pair (target, cdSystemKomoku). The code alone repeats across targets:
 * 160, 161, 10 and 11 appear under both 1 and 2. Lookups must therefore match both fields.
 */
enum class SystemDataParams(val target: Int, val cdSystemKomoku: Int) {
    /**
     * Target-1 codes are spread out and unordered: 10, 11, 105, 106 and 160 to 186.
     */
    MAINTENANCE_DATE_TIME(target = 1, cdSystemKomoku = 160),
    MAINTENANCE_TEXT(target = 1, cdSystemKomoku = 161),
    NEW_YEAR_CARD_SHIPPING_START_DAY(target = 1, cdSystemKomoku = 105),
    NEW_YEARS_CARD_CASH_ON_DELIVERY_PERIOD(target = 1, cdSystemKomoku = 106),
    HOKKAIDO_OKINAWA_POSTAL_CODE(target = 1, cdSystemKomoku = 10),
    HOKKAIDO_OKINAWA_MESSAGE(target = 1, cdSystemKomoku = 11),
    /**
     * Declaration order does not follow code order here, because 181 comes before 177 and 178. The
     * ordinal or the values() position therefore cannot stand in for the code.
     */
    MYHISTORYPHOTO_ITEMLIST_CDSKU_ARI(target = 1, cdSystemKomoku = 181),
    MYHISTORYPHOTO_ITEMLIST_CDSYOHIN_ARI(target = 1, cdSystemKomoku = 177),
    MYHISTORYPHOTO_ITEMLIST_AFTER(target = 1, cdSystemKomoku = 178),
    ADDRESS_PRINTING_ACCEPTANCE_PERIOD(target = 1, cdSystemKomoku = 186),
    /**
     * The target-2 group starts here. Its codes have gaps: 1–4, 8–15, 23–25, 33, 39, 41–42 and
     * 160–161.
     */
    ADDRESS_PRINTING_WORDING(target = 2, cdSystemKomoku = 1),
    JAPANESE_CALENDAR_LABEL(target = 2, cdSystemKomoku = 2),
    JAPANESE_CALENDAR_START_TIME(target = 2, cdSystemKomoku = 3),
    PHOTO_DOWNLOAD_SMILE_EXCHANGE_POINT(target = 2, cdSystemKomoku = 4),
    SENDER_IMAGE_FILE_PATH_PREFIX(target = 2, cdSystemKomoku = 8),
    ATENA_INSATSU_PRINT_IMAGE_FILE_PATH(target = 2, cdSystemKomoku = 9),
    ORDER_IMAGE_FILE_PATH_PREFIX(target = 2, cdSystemKomoku = 10),
    MOJIIRE_FUKAMEISAI(target = 2, cdSystemKomoku = 11),
    NENGAJYO_MOJIIRE_FUKAMEISAI(target = 2, cdSystemKomoku = 12),
    EMAIL_MOJIIRE_FUKAMEISAI(target = 2, cdSystemKomoku = 13),
    ATENA_INSATSU_FUKAMEISAI(target = 2, cdSystemKomoku = 14),
    ATENA_INSATSU_PRINT_FUKAMEISAI(target = 2, cdSystemKomoku = 15),
    KE_IMAGE_MAX_BYTE_SIZE(target = 2, cdSystemKomoku = 23),
    KE_IMAGE_MIN_HEIGHT(target = 2, cdSystemKomoku = 24),
    KE_IMAGE_MIN_WIDTH(target = 2, cdSystemKomoku = 25),
    /**
     * This entry and the next share their codes with the first two target-1 entries, so they
     * differ only by target.
     */
    EMERGENCY_NOTICE(target = 2, cdSystemKomoku = 160),
    EMERGENCY_NOTICE_DETAIL(target = 2, cdSystemKomoku = 161),
    SAMPLE_NENGA_CD_SIZE(target = 2, cdSystemKomoku = 33),
    TIME_DOWNLOAD_DIGITAL_NENGA(target = 2, cdSystemKomoku = 39),
    DISCOUNT_10_PERCENT_10_PIECE(target = 2, cdSystemKomoku = 41),
    DISCOUNT_20_PERCENT_30_PIECE(target = 2, cdSystemKomoku = 42)
}
