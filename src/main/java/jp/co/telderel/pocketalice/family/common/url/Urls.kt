package jp.co.telderel.pocketalice.family.common.url

object Urls {
    const val KURONEKO_YAMATO = "http://toi.kuronekoyamato.co.jp/cgi-bin/tneko"
    const val HTTP_SCHEME = "http://"
    const val HTTPS_SCHEME = "https://"
    const val FILE_SCHEME = "file:///"
    const val COPYRIGHT = FILE_SCHEME+"android_asset/html/copyright.html"
    const val FIRST_AGREEMENT = FILE_SCHEME+"android_asset/html/first_agreement.html"
    val TOP_DOWNLOADING = EnvUrls.POCKET_ALICE_WEB + "/static/top--downloading"
    val STORE_NAME_PRINT_HELP_URL = EnvUrls.POCKET_ALICE_WEB + "/static/address"
    val STORE_NAME_PRINT_ADD_ADDRESS = EnvUrls.POCKET_ALICE_WEB + "/address/update"
    val NOTES = EnvUrls.POCKET_ALICE_WEB + "/static/smile_caution"
    val NEW_MEMBER = EnvUrls.POCKET_ALICE_WEB + "/member/"
    val NEW_MEMBER_INPUT = EnvUrls.POCKET_ALICE_WEB + "/member/input"
    val INFO = EnvUrls.POCKET_ALICE_WEB + "/info/"
    /**
     * Holds the same string as INFO.
     */
    val INFOMATION_LIST = EnvUrls.POCKET_ALICE_WEB + "/info/"
    val INFOMATION_DETAIL = EnvUrls.POCKET_ALICE_WEB + "/info/detail"
    val USAGE = EnvUrls.POCKET_ALICE_WEB + "/static/usage"
    val DISCLAIMER = EnvUrls.POCKET_ALICE_WEB + "/static/disclaimer"
    val TRADE_LAW = EnvUrls.POCKET_ALICE_WEB + "/static/tradelaw"
    val AGREEMENT = EnvUrls.POCKET_ALICE_WEB + "/static/familyshare_agreement"
    val FAQ = EnvUrls.POCKET_ALICE_WEB + "/static/familyshare_question/"
    val COUPON = EnvUrls.POCKET_ALICE_WEB + "/coupon/"
    val MAIL_COMP = EnvUrls.POCKET_ALICE_WEB + "/mail/comp"
    val MEMBER_CONF = EnvUrls.POCKET_ALICE_WEB + "/member/conf"
    val QUESTION = EnvUrls.POCKET_ALICE_WEB + "/static/question"
    /**
     * Same page as QUESTION, with a query and a #faq5 fragment added.
     */
    val QUESTION_EMAIL = EnvUrls.POCKET_ALICE_WEB + "/static/question?open=toggle_faq-o-5#faq5"
    val CONTACT = EnvUrls.POCKET_ALICE_WEB+"/contact/"
    val DIGITAL_CONTENT = EnvUrls.POCKET_ALICE_WEB + "/static/degitalcontents"
    val CHAT = EnvUrls.POCKET_ALICE_WEB + "/static/chat"
    val ATENA = EnvUrls.POCKET_ALICE_WEB+"/atena/"
    val PROFILE = EnvUrls.POCKET_ALICE_WEB + "/profile/"
    val TEMP = EnvUrls.POCKET_ALICE_WEB + "/temp/"
    val BONUS = EnvUrls.POCKET_ALICE_WEB+"/bonus/"
    val REMINDER = EnvUrls.POCKET_ALICE_WEB+ "/reminder/"
    /**
     * Ends with orderNo=, so the order number is appended directly to this string.
     */
    val CARDCANCEL = EnvUrls.POCKET_ALICE_WEB + "/contact/input?cardCancel=true&orderNo="
    val SHARE_INPUT = EnvUrls.POCKET_ALICE_WEB + "/share//input"
    /**
     * Ends with noAtesaki=, so the value is appended directly.
     */
    val CHANGE_SENDER_ADDRESS_BASE = EnvUrls.POCKET_ALICE_WEB + "/address/update?noAtesaki="
    val NENGA = EnvUrls.POCKET_ALICE_WEB + "/static/nenga"
    val NENGA_ALERT = EnvUrls.POCKET_ALICE_WEB+"/nenga/alert"
    val NENGA_ALERT_NOT_SHOW_CHECKBOX = EnvUrls.POCKET_ALICE_WEB+"/nenga/alert?next=false"
    val ORIGINAL_LETTER = EnvUrls.POCKET_ALICE_WEB + "/original--letter"
    val ORIGINAL_LETTER_AGREE = EnvUrls.POCKET_ALICE_WEB + "/original--letter?value=agree"
    val ORIGINAL_LETTER_AGREE_NO_NEXT = EnvUrls.POCKET_ALICE_WEB + "/original--letter?value=agree&next=false"
    val ORIGINAL_LETTER_AGREE_NO_NEXT_NENGA = EnvUrls.POCKET_ALICE_WEB + "/static/original--letter--modal_disney"
    val ABOUT_DIGITAL_NENGA = EnvUrls.POCKET_ALICE_WEB + "/static/original--letter_modal"
    val PHOTOPANEL = EnvUrls.POCKET_ALICE_WEB + "/static/photopanel"
    val PICTURE = EnvUrls.POCKET_ALICE_WEB + "/static/picture"
    val PICTURE_SOME = EnvUrls.POCKET_ALICE_WEB + "/static/picture_some"
    val PICTURE_ALBUM = EnvUrls.POCKET_ALICE_WEB + "/static/picture_album"
    val GET_SMILE = EnvUrls.POCKET_ALICE_WEB + "/static/get_smile"
    val SATUEI_DATA = EnvUrls.POCKET_ALICE_WEB + "/static/photo_data"
    val MOUNT = EnvUrls.POCKET_ALICE_WEB + "/static/mount"
    /**
     * Ends with a slash, so a bare file name is appended.
     */
    val ATENA_PICTURE_URL_BASE = EnvUrls.POCKET_ALICE_WEB + "/assets/atena/"
    val ABOUT_POSTCARD_TYPE = EnvUrls.POCKET_ALICE_WEB + "/static/about_postcard_type"
    val INPUT_COUPON = EnvUrls.POCKET_ALICE_WEB + "/coupon/input"
    val ABOUT_POSTCARD = EnvUrls.POCKET_ALICE_WEB + "/static/postcard_family"
    val ABOUT_DIFFERENCE_FA = EnvUrls.POCKET_ALICE_WEB + "/static/difference_family"
    val ABOUT_DIFFERENCE_FA_LOGIN = EnvUrls.POCKET_ALICE_WEB + "/static/difference_family_login"
    val ALBUM = EnvUrls.POCKET_ALICE_WEB + "/static/familyshare_album"
    val STORE_LP = EnvUrls.POCKET_ALICE_WEB + "/static/family_store_lp"
    val INVITATION_CD_INPUT = EnvUrls.POCKET_ALICE_WEB + "/familyshare/input"
    /**
     * Holds the same text as PARAM_CDINVITATION below.
     */
    const val PARAM_CD_INVITATION = "cd_invitation"
    val SHARE = EnvUrls.POCKET_ALICE_WEB + "/share/"
    val STORE_ITEM_IMAGE_PATH = EnvUrls.POCKET_ALICE_WEB + "/assets/item/"
    /**
     * Ends with value=, so the value is appended directly.
     */
    val SENDER_PRINT_NOTES = EnvUrls.POCKET_ALICE_WEB+"/sender/family_print_notes/?value="
    /**
     * A path without a host; a caller has to prepend one.
     */
    const val ALICE_PRODUCT_IMAGES_FOLDER = "/assets/images"
    /** アルバムを共有された時に表示するwebviewのURL **/
    val ALBUM_SHARING = EnvUrls.POCKET_ALICE_WEB+"/familyshare/"
    val ATESAKI_IMAGE_PATH = EnvUrls.POCKET_ALICE_WEB + "/assets/order/triming/"
    val SENDER_EDIT_EXAMPLE = EnvUrls.POCKET_ALICE_WEB + "/sender/edit_example"
    val FAVORITE =  EnvUrls.POCKET_ALICE_WEB + "/static/favorite"
    val INVESTIGATION = EnvUrls.POCKET_ALICE_WEB+"/photographing/investigation"
    /**
     * Unlike FILE_SCHEME, this has no trailing slash, so paths appended to it start with "/".
     */
    const val ANDROID_ASSET = "file:///android_asset"
    const val ALICE_PRODUCT_ITEM_FOLDER = "/assets/item"
    const val PINT = "https://pinto.style/"
    val PRIVACY_POLICY = EnvUrls.POCKET_ALICE_WEB + "/static/familyshare_privacy"
    const val ALICE_WEB_SITE = "http://www.portrait-co.example"
    const val OPERATING_COMPANY = ALICE_WEB_SITE + "/company/company/data.html"
    const val JAPAN_POST = "http://tracking.post.japanpost.jp/services/sp/srv/search/"
    /**
     * Ends with kn_token=, so the token is appended directly.
     */
    val DATA_DOWNLOAD_URL = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Settlement/freedl-done?kn_token="
    const val FURIHO = "https://www.portrait-co.example/seijin/furiho/"
    const val GROWSNAP = "https://growsnap.family/?utm_source=pocketalice&utm_medium=banner"
    /**
     * SMILE_POINT_WARNING_URL carries this literal marker where a token value would go, and
     * nothing in Urls replaces it.
     */
    const val PARAM_KN_TOKEN = ":KN_TOKEN"
    val SMILE_POINT_WARNING_URL =
        EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Point-Use?kn_token=$PARAM_KN_TOKEN&CD_SYOHIN=971498&COURSE=1"

    /**
     * The query key that every kn_token getter below writes before its token.
     */
    private const val PARAM_KNTOKEN = "kn_token"
    const val PARAM_CDINVITATION = "cd_invitation"
    val SMILE_EXCHANGE_CONF = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Completion/completion/"
    /**
     * Private, so it is reachable only through getProductSourceImageUrl.
     */
    private val PRODUCT_ITEM_IMAGE_URL = EnvUrls.POCKET_ALICE_WEB + "/assets/item/page/"
    val PRODUCT_SAMPLE_IMAGE_URL = EnvUrls.POCKET_ALICE_WEB + "/assets/item/"
    val PRODUCT_SIZE_IMAGE_URL = EnvUrls.POCKET_ALICE_WEB + "/assets/item/size/"

    /** マージ後の画像をサーバーに保存する先 **/
    val UPLOAD_MERGED_IMAGE = EnvUrls.POCKET_ALICE_WEB+"/assets/order/triming/"

    /**
     * Example: ("a.jpg", true) gives host + "/assets/item/size/a.jpg", and ("a.jpg", false) gives
     * host + "/assets/item/a.jpg".
     */
    fun getProductSampleImageUrl(fileName: String, isPostCard: Boolean): String {
        return if (isPostCard)
            PRODUCT_SIZE_IMAGE_URL + fileName
        else
            PRODUCT_SAMPLE_IMAGE_URL + fileName
    }

    /**
     * [isPostCard] ポスカ判定
     * [shouldUseKomaUnderPtn] ポスカの際のtrue:コマ下原版フラグ,false:全体原版
     *
     * @return ポスカ ->@param shouldUseKomaUnderPtn付きの場合はコマ下原版,付いてない場合は全体原版
     *         ポスカ以外 ->@param shouldUseKomaUnderPtn付いでもコマ下原版
     **/
    fun getProductSourceImageUrl(fileName: String, isPostCard: Boolean, shouldUseKomaUnderPtn: Boolean = false): String {
        // ポスカかつ全体原版だけ別のURL
        return if (isPostCard && !shouldUseKomaUnderPtn)
            // Example: ("a.jpg", false, false) falls to the else branch and gives host +
            // "/assets/item/page/a.jpg", because the flag only matters for postcards.
            PRODUCT_SIZE_IMAGE_URL + fileName
        else
            PRODUCT_ITEM_IMAGE_URL + fileName
    }

    /**
     * Example: getCartUrl("abc") gives SMILE_ALICE_WEB + "/pocket_sp3/Cart?kn_token=abc"; CART is
     * read only when this function is called.
     */
    fun getCartUrl(token: String): String{
        return "$CART?$PARAM_KNTOKEN=${token}"
    }

    /**
     * Must stay above UPDATE_CART_ITEM. Object properties initialize from top to bottom, and that
     * template reads CART while it is being initialized.
     */
    private val CART = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Cart"
    /**
     * UPDATE_CART_ITEM uses this key as its final bare parameter.
     */
    const val UPDATE_CART_ITEM_PARAM_NO_MEISAI = "no_meisai"
    /**
     * The string ends with the bare key no_meisai, so "=" and the value must be appended.
     */
    val UPDATE_CART_ITEM = "$CART?eventID=UPDATE_CART_ITEM&$UPDATE_CART_ITEM_PARAM_NO_MEISAI"

    val SMILE_EXCHANGE_ERROR = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Point-Use/confirm"

    private val RESERVE = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Count/Yoyaku"
    private val HARE_EXTEND = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Hare-Extend"
    /**
     * Query key used only by getReserveUrl.
     */
    private const val SSO_KEY = "sso_key"
    private val POINT_LIST = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Point-List"
    val ANNIVERSARY = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Smile-Clock"

    /**
     * Both this and getExchangePresentTicketUrl open POINT_LIST and differ only in their type
     * value.
     */
    fun getApplyForLotteryUrl(token: String): String{
        return "$POINT_LIST?$PARAM_KNTOKEN=${token}&type=2"
    }

    fun getExchangePresentTicketUrl(token: String): String {
        return "$POINT_LIST?$PARAM_KNTOKEN=${token}&type=3"
    }

    fun getAnniversaryUrl(token: String): String {
        return "$ANNIVERSARY?$PARAM_KNTOKEN=${token}"
    }

    fun getHareExtendUrl(token: String): String {
        return "$HARE_EXTEND?$PARAM_KNTOKEN=${token}"
    }

    /**
     * TEMP already ends with "/", so getTempUrl("x") gives host + "/temp/x".
     */
    fun getTempUrl(suffixPath :String): String {
        return "$TEMP$suffixPath"
    }

    fun getReserveUrl(ssoKey: String): String {
        return "$RESERVE?$SSO_KEY=${ssoKey}"
    }

    val SPECIAL_VIEWER = EnvUrls.SMILE_ALICE_WEB + "/pocket_sp3/Photo-Viewer"

    fun getSpecialViewerUrl(token: String): String {
        return "$SPECIAL_VIEWER?$PARAM_KNTOKEN=${token}"
    }

    /**
     * A null path is interpolated as the literal text "null".
     */
    fun getNewSyohinImageUrl(path: String?): String {
        return "${EnvUrls.POCKET_ALICE_WEB}/assets/item/$path"
    }

    /**
     * トリミング済みの画像のURLを返す
     */
    fun getOrderFileUrl(suffixPath: String?): String {
        // ATESAKI_IMAGE_PATH ends with "/"; a null suffixPath becomes the text "null".
        return "$ATESAKI_IMAGE_PATH$suffixPath"
    }

    fun getTrimingUrl(fileName: String): String {
        // Builds host + "/triming/" + fileName, a different path from ATESAKI_IMAGE_PATH under
        // /assets/order/triming/.
        return "${EnvUrls.POCKET_ALICE_WEB}/triming/$fileName"
    }

    fun getInputInvitationCodeUrl(cdInvitation: String): String {
        // Gives the same text as SHARE_INPUT + "?cd_invitation=" + cdInvitation, with the key
        // written out literally rather than taken from the constants.
        return "${EnvUrls.POCKET_ALICE_WEB}/share//input?cd_invitation=$cdInvitation"
    }
}
