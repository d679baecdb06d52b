/*
 * Holds the app's shared constants and the enums that map the raw numeric or string codes used in
 * data to named cases. Most enums with a lookup have an `of` that scans `values()` for a matching
 * raw value and throws IllegalArgumentException when none matches. Two lookups never throw:
 * `PocketAliceSyohinBunruiCd.fromString` falls back to `None`, and `PocketAliceStatusCd.of` falls
 * back to a success or error bucket. Nothing here holds mutable state, so members can be read in
 * any order from any thread.
 */
package jp.co.telderel.pocketalice.family.common

class Constants {
    /**
     * Error codes in the JSON-RPC 2.0 reserved range, matching the "2.0" protocol string below.
     * -32602 and -32603 are that standard's invalid-params and internal-error codes; -32000 lies
     * in its server-defined band. There is no lookup function, so callers compare `rawValue`
     * directly.
     */
    enum class TeldeRelAPIError(val rawValue: Int) {
        InputError(-32602),
        DataCheckError(-32000),
        OtherError(-32603)
    }

    companion object {
        /**
         * `DIR_ASSETS` and the two API values are plain `val`s rather than `const val`. They are
         * read through a getter at run time and cannot be used where a compile-time constant is
         * required, such as an annotation argument.
         */
        val DIR_ASSETS = "/assets/"
        val STUDIO_ALICE_API_DATA_ID = 1
        val STUDIO_ALICE_API_JSON_RPC = "2.0"
        const val USER_AGENT = "pocketAliceRequest_Android_Family"

        const val DAY_TEMP_SAVE_UPDATE = 30
        const val EMPTY_INVITEES_MSG_TO_LOGIN = "表示できるアルバムがありません。招待コード入力画面に戻ります"
        const val EMPTY_INVITEES_MSG_TO_TOP = "表示できるアルバムがありません。\nトップ画面に戻ります。"
        const val KEY_CD = "KEY_CD"
        const val KEY_DATE_SAVE_TEMP_SAVE = "KEY_DATE_SAVE_TEMP_SAVE"
        const val KEY_FAVORITE = "KEY_FAVORITE"
        const val WALLPAPER_PICTURE_OVERLAY_CD_SYOHIN = 971498

        // ポストカードの所望科目CD
        const val postcardHighEndSyohin_4060 = 990104
        const val postcardHighEndSyohin_70300 = 990105
        const val postcardNormalSyohin_4060 = 990102
        const val postcardNormalSyohin_70300 = 990103
        const val NO_STUDIO_HKOMA = "8"
        const val KB_FAVORITE_UPDATE = 1
        const val KB_FAVORITE_DELETE = 2
        const val KB_FAVORITE_DELETE_ALL = 3

        const val NONE_CDOE_OF_CD_FUKAMEI = 0

        const val LAST_HARE_IMAGE_DOWNLOAD_TIME_DELIMITER = ":"

        const val REVERSE_ANGLE = 90.0f
        /**
         * Closed float ranges, so `in` counts both ends. For example, 45.0f and 90.0f both lie in
         * the first range, while 314.5f lies outside the second.
         */
        val REVERSE_ANGLE_RANGE_1 = 45.0f..90.0f
        val REVERSE_ANGLE_RANGE_2 = 225.0f..314.0f

        const val TIME_INTERVAL = "TIME_INTERVAL"
        const val TIME_MILLISECOND = "TIME_MILLISECOND"

        const val NO_PAGE_VALUE_OF_REGISTER_CART_PARAM_FOR_FRAME_ITEM_TORI_FILE = 1
        const val QN_SU_VALUE_OF_REGISTER_CART_PARAM_FOR_NENGA_COUPON = 1
        const val MIN_SIZE_OF_THE_PATTERN_REQUIRED_TO_USE_THE_PRODUCT_IMAGE_OF_THE_PATTERN = 2

        /**
         * Builds a new list on every call, so a caller that casts and mutates the result cannot
         * affect later calls. The order is always 70207, 70208, 70209.
         */
        fun highEndPostCardSyohins() : List<Int> {
            val highEndPostCardSyohins = mutableListOf<Int>()
            highEndPostCardSyohins.add(70207)
            highEndPostCardSyohins.add(70208)
            highEndPostCardSyohins.add(70209)
            return highEndPostCardSyohins
        }
    }

    /**
     * Raw values are strings and matched by exact text, so "105" finds `Album` but "0105" or "
     * 105" does not. Several codes share a prefix without sharing a category, for example "112"
     * and "1121".
     */
    enum class PocketAliceSyohinBunruiCd(val rawValue: String) {
        Wallpaper("203"),        // 壁紙柄
        Print("101"),            // プリント
        PremiereMount("102"),    // プレミエマウント
        OriginalMount("103"),    // オリジナルマウント
        FrameItem("104"),        // フレーム商品
        Album("105"),            // アルバム
        MyPhotoCollection("106"),    // マイフォトコレクション
        DesignPhoto("107"),        // デザインフォト
        CategoryNewYear("112"),    // カテゴリー(正月用)
        PhotoGoods("113"),        // フォトグッズ
        WithHair("114"),        // ヘア付き (StoreItemDetailActivity names it; its code is given nowhere else)
        NamePlate("115"),        // ネームプレート
        DesignPhotoPlus("116"),    // デザインフォトプラス
        KeyHolder("122"),        // キーホルダー
        Calendar("123"),        // カレンダー
        FueDigiAlbum("124"),        // フエデジアルバム
        PictureBookCollection("125"),    // 絵本コレクション
        GoodsSale("126"),        // グッズセール
        GiftSale("127"),        // ギフトセール
        GiftSaleCatalog("128"),        // ギフトセールカタログ
        GiftSaleGourmet("129"),        // ギフトセールグルメ
        GiftSalePlate("130"),        // ギフトセールプレート
        GiftSaleBed("131"),        // ギフトセールベッド
        GiftSaleTowel("132"),        // ギフトセールタオル
        GiftSaleBath("133"),        // ギフトセールバス
        Frame("604"),        // フレーム

        DesignPhotoPlusPrivilege("616"),        // デザインフォトプラス優待

        // テスト
        Test1("701"),        // テスト1
        Test2("702"),        // テスト2
        Test3("703"),        // テスト3
        Test4("704"),        // テスト4
        Test5("705"),        // テスト5
        Test6("706"),        // テスト6
        Test7("707"),        // テスト7
        Test8("708"),        // テスト8
        Test9("709"),        // テスト9
        Test10("710"),        // テスト10
        Test11("712"),        // テスト11
        Test12("713"),        // テスト12
        Test13("715"),        // テスト13
        Test14("716"),        // テスト14
        Test15("717"),        // テスト15
        Test16("718"),        // テスト16
        Test17("719"),        // テスト17
        Test18("721"),        // テスト18
        Test19("722"),         // テスト19
        Test20("723"),         // テスト20
        Test21("725"),         // テスト21
        Test22("726"),         // テスト22
        Test23("741"),         // テスト23
        Test24("742"),        //  テスト24
        Test25("799"),        // テスト25

        // ポストカード
        PostCardBaby("1081"),    // ベイビー
        PostCardOmiya("1082"),    // お宮参り
        PostCardOkuihajime("1083"),    // お食い初め
        PostCardSekku("1084"),    // 初節句
        PostCardHalfBirthday("1086"),    // ハーフバースデー
        PostCardHoliday("1087"),    // 春夏秋冬
        PostCardBirthday("1091"),     // バースデー
        PostCardSitigosan("1093"),    // 七五三
        PostCardSyotyuuMimaiDisney("1101"),    // 暑中見舞いDisney
        PostCardSyotyuuMimaiBasic("1102"),
        PostCardSyotyuuMimaiWeb("1103"),
        PostCardMovingGosyussan("1171"),
        PostCardMovingSeityou("1172"),
        PostCardSeijin("1181"),
        PostCardNyuuen("1191"),

        // 普通のポストカード
        NormalPostCardNenga1Window("1511"),
        NormalPostCardNenga2Window("1512"),
        NormalPostCardNenga3Window("1513"),
        NormalPostCardGosyussan1Window("1521"),
        NormalPostCardGosyussan2Window("1522"),
        NormalPostCardGosyusann3Window("1523"),
        NormalPostCardMove1Window("1531"),
        NormalPostCardMove2Window("1532"),
        NormalPostCardMove3Window("1533"),
        NormalPostCardSimple1Window("1541"),
        NormalPostCardSimple2Window("1542"),
        NormalPostCardSimple3Window("1543"),
        NormalPostCardSyotyuu1Window("1561"),
        NormalPostCardSyotyuu2Window("1562"),
        NormalPostCardSyotyuu3Window("1563"),

        // テスト用ポストはがき
        TestPostCard("6991"),        // テストポストはがき
        TestPostCard2("6992"),    // テストポストはがき2

        /**
         * `None` is also the fallback of `fromString`, so a result of `None` cannot tell a literal
         * "0" apart from an unknown code.
         */
        None("0");

        companion object {
            // 一致するものがなければ None
            fun fromString(cdBunrui: String): PocketAliceSyohinBunruiCd {
                // Linear scan over all cases on each call. Example: `fromString("1082")` returns
                // `PostCardOmiya`, and `fromString("9999")` returns `None` instead of throwing.
                return values().find { it.rawValue == cdBunrui } ?: None
            }
        }
    }

    enum class PriceDisplayMode{
        ListNormalItem,
        ListRepresentativeItem,
        Detail
    }

    enum class KbParts(val rawValue: Int) {
        Normal(0),
        MiddleMountOnly(1), // 中マウントのみ
        NoPhoto(2); // 写真貼付なし

        companion object {
            /**
             * The pattern shared by most `of` functions below: return the first case whose
             * `rawValue` equals the argument, otherwise throw IllegalArgumentException. Example:
             * `of(1)` gives `MiddleMountOnly`, and `of(3)` throws.
             */
            fun of(value: Int): KbParts {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class KbPage(val rawValue: Int) {
        StandardPage(0),
        FrontCover(1),
        BackCover(2),
        InsertPage(3);

        companion object {
            fun of(value: Int): KbPage {
                // Accepts only 0 to 3. A page type code outside that range throws rather than
                // mapping to `StandardPage`.
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class KbCalendar(val rawValue: Int) {    // アルバムのカレンダーに関する区分
        No(0),
        CalendarPattern1(1),
        CalendarPattern2(2),
        CalendarPattern3(3),
        CalendarPattern4(4);

        companion object {
            /**
             * `No` (0) is a real case, not a fallback, so only values 0 to 4 succeed.
             */
            fun of(value: Int): KbCalendar {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    // カテゴリー用区分
    enum class SyohinKbMojiire(val rawValue: Int) {
        None(0),
        LetteringIsRequired(1), // 必須レタリング
        LetteringToNamePlate(2), // ネームプレートレタリング
        LetteringOptionally(3); // 選択レタリング

        companion object {
            fun of(value: Int): SyohinKbMojiire {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    // 商品規格マスタ用区分
    enum class SizeKbMojiire(val rawValue: Int) {
        None(0),
        LetteringOptionally(1), // 選択レタリング
        LetteringIsRequired(2); // 必須レタリング

        companion object {
            /**
             * Same number, different meaning. Example: `SizeKbMojiire.of(1)` is
             * `LetteringOptionally`, while `SyohinKbMojiire.of(1)` is `LetteringIsRequired`.
             */
            fun of(value: Int): SizeKbMojiire {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class FlAtenaKihonPayed(val rawValue: Int) {
        NOT_PAYED(0),
        PAYED(1)
    }

    enum class SasidasiInfoFontType(val rawValue: Int) {
        NORMAL_TEXT(1),
        OUT_LINE_TEXT(2)
    }

    enum class FavoriteStatus(val rawValue: Int) {
        FAVORITE(1),
        UN_FAVORITE(0)
    }

    // ハイフンとして扱う文字コード
    enum class CharacterDash(val valueDecimal: Int) {
        DASH_STANDARD(0xFF0D), // －
        DASH_1(0x002D), // -
        DASH_2(0x2010), // ‐
        DASH_3(0x2012), // ‒
        DASH_4(0x2013), // –
        DASH_5(0x2014), // —
        DASH_6(0x2015), // ―
        DASH_7(0x2212), // −
        DASH_8(0x2500), // ─
        DASH_9(0x2501), // ━
        DASH_10(0x2796), // ➖
        DASH_11(0xFF0D), // －
        DASH_12(0xFF70); // ｰ

        companion object {
            fun toList(): MutableList<CharacterDash> {
                // Copies `values()` into a new mutable list on each call. Changes to the returned
                // list do not alter the enum.
                return CharacterDash.values().toMutableList()
            }

            fun isExistedCharacterDash(decimalValue: Int): Boolean{
                // Rebuilds the list and scans it on every call. The answer only depends on whether
                // some entry matches, not on how many do.
                return toList().find { it.valueDecimal == decimalValue } != null
            }
        }
    }

    // 長音符号の文字コード
    enum class CharacterDashFF70(val valueDecimal: Int) {
        DASH_30FC(0x30FC), // ー
        DASH_FF70(0xFF70); // ｰ

        companion object {
            fun toList(): MutableList<CharacterDashFF70> {
                return CharacterDashFF70.values().toMutableList()
            }

            fun isExistedCharacterDash(decimalValue: Int): Boolean{
                return toList().find { it.valueDecimal == decimalValue } != null
            }
        }
    }

    enum class KbTamen(val rawValue: Int) {
        Other(0), // 多面以外
        Tamen(1); // 多面

        companion object {
            fun of(value: Int): KbTamen {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    enum class KbUseSatuei(val rawValue: Int) {
        BOTH(0),
        THE_DAY(1),
        PAST(2);

        companion object {
            fun of(value: Int): KbUseSatuei {
                // Valid inputs are 0, 1 and 2. Any other shooting-type code throws.
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    // 商品詳細ボタンを表示しない所望科目CD
    enum class NotDisplayDetailButtonCdSyohin(val rawValue: Int) {
        /**
         * The values run from 990001 to 990011 with no gaps.
         */
        DATA_CREATE_CD(990001),
        DATA_CREATE_DOWNLOAD(990002),
        ADD_UPLOAD_CAPACITY(990003),
        DOWNLOAD_ORDER_DATA_TENPO(990004),
        DOWNLOAD_ORDER_DATA_POCKET_ALICE(990005),
        SPECIAL_VIEWER_SMILE(990006),
        SPECIAL_VIEWER(990007),
        EXTENDED_DATA_USAGE_PERIOD_SMILE(990008),
        EXTENDED_DATA_USAGE_PERIOD(990009),
        DATA_REUSE_SMILE(990010),
        DATA_REUSE(990011);

        companion object {
            /**
             * Throws for any code outside these eleven, so it cannot act as a yes/no test on its
             * own. `values().any { it.rawValue == cd }` answers that without throwing.
             */
            fun of(value: Int): NotDisplayDetailButtonCdSyohin {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class KomaKbHoko(val rawValue: Byte) {
        BOTH(0),        // 縦・横両方可
        PORTRAIT(1),    // 縦
        LANDSCAPE(2);   // 横

        companion object {
            /**
             * The parameter is a Byte, so an Int code needs `toByte()` first. Example:
             * `of(2.toByte())` gives `LANDSCAPE`.
             */
            fun of(value: Byte): KomaKbHoko {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class KbSyosai(val rawValue: Int) {
        Unused(0),                  // 未使用
        PrintItem(1),               // プリント商品
        NoInset(2),                 // インサートなし台紙
        Inset(3),                   // インサート付き台紙
        TrimmingItem(4),            // トリミング商品
        MyPhoto(5),                 // マイフォト
        ReservedTrimmingItem(6),    // 予約トリミング商品
        NoInsetMediumWindow(7),     // インサートなし台紙（中窓）
        DeskCalendar(8),            // デスクカレンダー
        DesignSeal(9);              // デザインシール

        companion object {
            fun of(value: Int): KbSyosai {
                // Accepts 0 to 9. `Unused` (0) is an ordinary match, not a default for unknown
                // codes.
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }


    /**
     * No lookup function exists here. Matching is done on `rawValue`, and `ProductNoTax.MyPhoto`
     * reads its value from `MyPhoto` below.
     */
    enum class FukaMeisaiCode(val rawValue: Int) {
        MyPhoto(999997), // マイフォト
        Disney(999998), // ディズニー
        MOJIIRE(71001), // 文字入れ
        MAIL_MOJIIRE(71002), // メール文字入れ
        NEW_YEAR_CARD_MOJIIRE(71004), // 年賀状文字入れ
        ADDRESS_PRINTING_BASIC_CHARGE(71007), // 宛名印刷基本料金
        ADDRESS_PRINTING_PRINT_FEE(71008) // 宛名印刷印刷料金
    }


    // 非課税対象商品の所望科目CD
    enum class ProductNoTax(val rawValue: Int) {
        /**
         * Derived from `FukaMeisaiCode.MyPhoto`, so both always carry 999997.
         */
        MyPhoto(FukaMeisaiCode.MyPhoto.rawValue), // マイフォト
        PostCardHighEndSyohin_4060(990104), // ハイエンドポストカード 4060
        PostCardHighEndSyohin_70300(990105), // ハイエンドポストカード 70300
        PostCardNormalSyohin_4060(990102), // ポストカード 4060
        PostCardNormalSyohin_70300(990103); // ポストカード 70300
    }

    enum class KbNenga(val rawValue: Int) {
        NORMAL(0), // 通常
        NENGAJYO(1); // 年賀状

        companion object {
            fun of(value: Int): KbNenga {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    enum class KbMask2(val rawValue: Int) {
        COMMON(0),
        FIT(1);

        companion object {
            fun of(value: Int): KbMask2 {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    enum class KbAtena(val rawValue: Int) {
        No(0),
        Yes(1);

        companion object {
            fun of(value: Int): KbAtena {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    enum class KbLicence(val rawValue: Int) {
        PER_KOMA(0), // コマ単位
        PER_SYOHIN(1); // 商品単位

        companion object {
            fun of(value: Int): KbLicence {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }
    /**
     * Unlike its neighbours, this enum has no `of`, so converting a raw code needs an explicit
     * `values()` search.
     */
    enum class KbRecommend(val rawValue: Int) {
        NEW(0), // 新着
        RECOMMEND(1), // おすすめ
        SP_RECOMMEND(2), // スペシャルおすすめ
        FAMILY_RECOMMEND(3) // ファミリーおすすめ
    }

    enum class KbPhotoDownloadOrder(val rawValue: Int) {
        SMILE_EXCHANGE(1), // スマイル引換
        FIRST_TIME_MEMBER_SHIP_PRIVILEGE(2), // 初回会員優待
        STORE_PRIVILEGE(3); // 店内優待

        companion object {
            fun of(value: Int): KbPhotoDownloadOrder {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }
    }

    enum class KbMyphotoNebiki(val rawValue: Int) {
        NO(0),
        YES(1);

        companion object {
            fun of(value: Int): KbMyphotoNebiki {
                return values().find { it.rawValue == value } ?: throw IllegalArgumentException("存在しない値が指定されました")
            }
        }

    }

    // レスポンスステータスコード
    enum class PocketAliceStatusCd(val rawValue: String) {
        SUCCESS("200"), // 成功
        PARAMETER_ERROR("400"), // 無効なパラメータ
        AUTHENTICATION_FAILURE("401"), // 認証失敗
        NO_ACCESS_AUTHORITY("403"), // アクセス権限無し
        NOT_FOUND("404"), // データが存在しない
        UNAUTHORIZED_METHOD("405"), // 不正なHTTPメソッド
        SYSTEM_ERROR("500"), // システムエラー
        UNDEFINED_SUCCESS("2xx"),
        UNDEFINED_ERROR("undefined");

        /**
         * True for `SUCCESS` ("200") and `UNDEFINED_SUCCESS` ("2xx"), since both raw values start
         * with "2". It is false for every other case, including `UNDEFINED_ERROR`, whose raw value
         * is "undefined".
         */
        val isSuccess: Boolean get() {
            return rawValue.startsWith(SUCCESS_CODE_PREFIX)
        }

        companion object {
            const val SUCCESS_CODE_PREFIX = "2"
            fun of(value: String?): PocketAliceStatusCd {
                // An exact match wins first. For example, "404" gives `NOT_FOUND`, and the literal
                // text "2xx" gives `UNDEFINED_SUCCESS` directly.
                val matched = values().find { it.rawValue == value }
                matched?.let {
                    return it
                }

                // For a null input, `value?.startsWith` yields null, which lands in `else` and
                // gives `UNDEFINED_ERROR`. Example: "201" has no exact match but starts with "2",
                // so it gives `UNDEFINED_SUCCESS`; "302" gives `UNDEFINED_ERROR`.
                return when (value?.startsWith(SUCCESS_CODE_PREFIX)) {
                    true -> UNDEFINED_SUCCESS
                    else -> UNDEFINED_ERROR
                }
            }
        }
    }

    enum class EsSymtemIniKey(val rawValue: String) {
        WEB_SYOHIN_NEW("WEB_SYOHIN_NEW"),
        YAKIMASHI_EXTEND_BEFORE_DAYS("YAKIMASHI_EXTEND_BEFORE_DAYS"),
        YAKIMASHI_HARE_ENABLE_YEARS("YAKIMASHI_HARE_ENABLE_YEARS"),
        TAX_RATE("TAX_RATE"),
        TAX_RATE_VER2("TAX_RATE_VER2"),
        /**
         * The case name `TAX_RTE_VER3` differs from its raw value "TAX_RATE_VER3". Code building a
         * key from `name` instead of `rawValue` gets different text for this case only.
         */
        TAX_RTE_VER3("TAX_RATE_VER3");
    }

    /**
     * Has no raw code, so a case is identified only by its constant. There is no lookup from
     * external data.
     */
    enum class Discount10PercentOr20Percent {
        DISCOUNT_10_PERCENT_AND_20_PERCENT,
        DISCOUNT_20_PERCENT,
        NONE
    }
}
