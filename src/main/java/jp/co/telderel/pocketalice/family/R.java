package jp.co.telderel.pocketalice.family;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int activity_start_content_anim = 2130771980;
        public static int no_change = 2130771985;
        public static int slide_down_info = 2130771986;
        public static int slide_up_info = 2130771987;
    }

    public static final class animator {
        private animator() {}

        public static int pile_up_image_viewer_init_display = 2130837514;
        public static int pile_up_image_viewer_invisible = 2130837515;
        public static int pile_up_image_viewer_visible = 2130837516;
        public static int tutorial_fade_out_animator = 2130837517;
        public static int tutorial_hand_animator = 2130837518;
        public static int tutorial_hand_fade_in_animator = 2130837519;
    }

    public static final class array {
        private array() {}

        public static int age_selection_labels = 2130903040;
        public static int example_list = 2130903041;
        public static int jpNumberZeroToNineTeen = 2130903042;
        public static int jpNumberZeroToTwenty = 2130903043;
        public static int months_selection_labels = 2130903044;
        public static int photo_info_spinner_anniversary_list = 2130903045;
        public static int store_album_edit_action_list = 2130903046;
        public static int store_input_text_step_labels = 2130903047;
        public static int store_name_plate_step_labels = 2130903048;
        public static int store_name_print_address_selector = 2130903049;
        public static int store_name_print_labels = 2130903050;
        public static int store_number_select_step_labels = 2130903051;
        public static int store_photo_select_action_list = 2130903052;
        public static int store_step_labels = 2130903053;
        public static int yearsOrMonths = 2130903054;
    }

    public static final class attr {
        private attr() {}

        public static int back_ground = 2130968625;
        public static int button_position = 2130968668;
        public static int button_primary_activation = 2130968669;
        public static int button_primary_html_text = 2130968670;
        public static int button_primary_left_drawable = 2130968671;
        public static int button_primary_left_drawable_from_res = 2130968672;
        public static int button_primary_right_drawable = 2130968673;
        public static int button_primary_right_drawable_from_res = 2130968674;
        public static int button_primary_style = 2130968675;
        public static int button_primary_supplement = 2130968676;
        public static int button_primary_text = 2130968677;
        public static int button_text = 2130968678;
        public static int button_text_remark = 2130968679;
        public static int default_state = 2130968766;
        public static int download_button_left_drawable = 2130968775;
        public static int download_button_text = 2130968776;
        public static int home_list_element_button_activation = 2130968850;
        public static int home_list_element_button_left_drawable = 2130968851;
        public static int home_list_element_button_right_drawable = 2130968852;
        public static int home_list_element_button_supplement = 2130968853;
        public static int home_list_element_button_text = 2130968854;
        public static int home_subtitle_text = 2130968855;
        public static int icon_text_button_activation = 2130968865;
        public static int icon_text_button_left_drawable = 2130968866;
        public static int icon_text_button_text = 2130968867;
        public static int icon_text_button_text_color = 2130968868;
        public static int left_arrow_button_background = 2130968954;
        public static int left_arrow_button_left_arrow_drawable = 2130968955;
        public static int left_arrow_button_text = 2130968956;
        public static int left_icon = 2130968957;
        public static int left_icon_button_left_drawable = 2130968958;
        public static int left_icon_button_text = 2130968959;
        public static int left_text = 2130968960;
        public static int maxRow = 2130968984;
        public static int modal_open_gray_button_text = 2130968987;
        public static int nenga = 2130968993;
        public static int no_icon_gray_button_text = 2130968994;
        public static int note_text = 2130968995;
        public static int off_icon = 2130968997;
        public static int on_icon = 2130968998;
        public static int position = 2130969016;
        public static int right_arrow_button_background = 2130969029;
        public static int right_arrow_button_right_arrow_drawable = 2130969030;
        public static int right_arrow_button_text = 2130969031;
        public static int right_text = 2130969032;
        public static int rowHeight = 2130969034;
        public static int src = 2130969143;
        public static int step_labels = 2130969153;
        public static int subTitle = 2130969157;
        public static int text = 2130969194;
        public static int text_color = 2130969222;
        public static int text_in_icon_text = 2130969223;
        public static int text_value = 2130969224;
        public static int title = 2130969235;
        public static int title_text = 2130969247;
    }

    public static final class color {
        private color() {}

        public static int appTextColor = 2131099674;
        public static int appTextColorHint = 2131099675;
        public static int black_alpha_backgroundColor = 2131099680;
        public static int button_disable_veiw_color = 2131099687;
        public static int colorAccent = 2131099694;
        public static int colorAccentColorText = 2131099695;
        public static int colorBlack = 2131099696;
        public static int colorBlackAlphaText = 2131099697;
        public static int colorBlackText = 2131099698;
        public static int colorButton = 2131099699;
        public static int colorButton2 = 2131099700;
        public static int colorButtonDisabled = 2131099701;
        public static int colorButtonPressed = 2131099702;
        public static int colorError = 2131099703;
        public static int colorErrorBackground = 2131099704;
        public static int colorErrorText = 2131099705;
        public static int colorFormPlaceFolderText = 2131099706;
        public static int colorFormText = 2131099707;
        public static int colorGray = 2131099708;
        public static int colorGrayBackGround = 2131099709;
        public static int colorGrayBackGroundAlpha = 2131099710;
        public static int colorGrayText = 2131099711;
        public static int colorGroupTitleBackground = 2131099712;
        public static int colorItemDetailPriceBackgound = 2131099713;
        public static int colorItemDetailPriceText = 2131099714;
        public static int colorModalHeaderBottomLine = 2131099715;
        public static int colorModalTitleBackground = 2131099716;
        public static int colorNewYear = 2131099717;
        public static int colorNewYearAlpha = 2131099718;
        public static int colorNewYearButton = 2131099719;
        public static int colorNewYearButtonDisabled = 2131099720;
        public static int colorNewYearButtonPressed = 2131099721;
        public static int colorNewYearsCardBackground = 2131099722;
        public static int colorNotPressWebText = 2131099723;
        public static int colorNote = 2131099724;
        public static int colorNoticeNegaRed = 2131099725;
        public static int colorPostCardPurpose = 2131099726;
        public static int colorPressWebText = 2131099727;
        public static int colorPriceText = 2131099728;
        public static int colorPrimary = 2131099729;
        public static int colorPrimaryAlpha = 2131099730;
        public static int colorPrimaryColorText = 2131099731;
        public static int colorPrimaryDark = 2131099732;
        public static int colorSeparator = 2131099733;
        public static int colorTransparent = 2131099734;
        public static int colorTrimmingCancel = 2131099735;
        public static int colorTrimmingFrameLine = 2131099736;
        public static int colorTrimmingHeader = 2131099737;
        public static int colorWhite = 2131099738;
        public static int colorWhiteAlpha = 2131099739;
        public static int colorWhiteAlphaText = 2131099740;
        public static int colorWhiteText = 2131099741;
        public static int colorYellow = 2131099742;
        public static int footer_menu_active_color = 2131099782;
        public static int gray_button_textcolor_box = 2131099785;
        public static int listRowDeSelected = 2131099788;
        public static int listRowSelected = 2131099789;
        public static int modal_header_color = 2131099802;
        public static int no_image_background_color = 2131099829;
        public static int order_history_bottom_divider_color = 2131099833;
        public static int order_history_dotted_divider_color = 2131099834;
        public static int ribbon_view_divider_color = 2131099843;
        public static int stitch_yellow_button_border_color = 2131099850;
        public static int text_selector_weblink = 2131099857;
        public static int tutorial_header_color = 2131099860;
        public static int white_alpha_backgroundColor = 2131099871;
    }

    public static final class dimen {
        private dimen() {}

        public static int albumImageWH = 2131165259;
        public static int animation_progress_bar_height = 2131165260;
        public static int animation_progress_bar_width = 2131165261;
        public static int arrowButtonIconHeight = 2131165262;
        public static int arrowButtonIconWidth = 2131165263;
        public static int arrowButtonTextLeftMargin = 2131165264;
        public static int badge_minSize = 2131165265;
        public static int badgepadding_horizontal = 2131165266;
        public static int blockContentsPadding = 2131165267;
        public static int bottom_divider_item_bottom = 2131165268;
        public static int bottom_divider_item_left = 2131165269;
        public static int bottom_divider_item_right = 2131165270;
        public static int bottom_divider_item_top = 2131165271;
        public static int bottom_divider_stroke_width = 2131165272;
        public static int buttonArrowRightMargin = 2131165273;
        public static int buttonCornerRadius = 2131165274;
        public static int buttonCornerSize = 2131165275;
        public static int buttonCornerSizeForRounded = 2131165276;
        public static int buttonHeight = 2131165277;
        public static int buttonWidth = 2131165278;
        public static int button_icon_margin = 2131165279;
        public static int cart_badge_margin_top_end = 2131165283;
        public static int cart_dummy_view_height = 2131165284;
        public static int categoryImageHeight = 2131165285;
        public static int checkIconMediumSize = 2131165286;
        public static int checkIconSize = 2131165287;
        public static int checkIconSizeNormal = 2131165288;
        public static int circular_progress_bar_size = 2131165289;
        public static int closeButtonSize = 2131165290;
        public static int cornerRadius = 2131165298;
        public static int cornerRadiusBig = 2131165299;
        public static int cornerRadiusLarge = 2131165300;
        public static int cornerRadiusSmall = 2131165301;
        public static int dashGap = 2131165302;
        public static int dashWidth = 2131165303;
        public static int defaultElevation = 2131165304;
        public static int defaultElevationTwice = 2131165305;
        public static int dotted_line_bottom_divider_item_bottom = 2131165365;
        public static int dotted_line_bottom_divider_item_left = 2131165366;
        public static int dotted_line_bottom_divider_item_right = 2131165367;
        public static int dotted_line_bottom_divider_item_top = 2131165368;
        public static int dotted_line_bottom_divider_stroke_dash_gap = 2131165369;
        public static int dotted_line_bottom_divider_stroke_dash_width = 2131165370;
        public static int dotted_line_bottom_divider_stroke_width = 2131165371;
        public static int editIconSize = 2131165372;
        public static int editSenderRadioButtonLeftPadding = 2131165373;
        public static int editTextHeight = 2131165374;
        public static int edit_sender_add_joint_signatures_button_padding = 2131165375;
        public static int edit_sender_date_spinner_width = 2131165376;
        public static int edit_sender_enlarge_button_padding = 2131165377;
        public static int edit_sender_year_spinner_width = 2131165378;
        public static int edit_sender_zip_code_button_padding = 2131165379;
        public static int errorTextPadding = 2131165380;
        public static int expandableListViewParentHeight = 2131165381;
        public static int footer_height = 2131165385;
        public static int formHeight = 2131165386;
        public static int formPaddingStart = 2131165387;
        public static int frameLineSize = 2131165388;
        public static int grayButtonHeight = 2131165389;
        public static int grayButtonIconSize = 2131165390;
        public static int gridDividerSize = 2131165391;
        public static int hamburger_menu_horizontal_among_space = 2131165392;
        public static int hamburger_menu_horizontal_divider_height = 2131165393;
        public static int hamburger_menu_horizontal_end_space = 2131165394;
        public static int hamburger_menu_horizontal_start_space = 2131165395;
        public static int hamburger_menu_logoutButtonHeight = 2131165396;
        public static int hamburger_menu_logoutButtonWidth = 2131165397;
        public static int hamburger_menu_one_raw_height = 2131165398;
        public static int hamburger_menu_two_column_one_raw_height = 2131165399;
        public static int hare_image_download_progress_height = 2131165400;
        public static int hare_image_download_progress_width = 2131165401;
        public static int heightStoreAlbumEditGridView = 2131165402;
        public static int hinban_margin_end = 2131165406;
        public static int homeListButtonArrowHeight = 2131165411;
        public static int homeListButtonArrowWidth = 2131165412;
        public static int homeListButtonIconSize = 2131165413;
        public static int homeListButtonsHorizontalMargin = 2131165414;
        public static int homePileUpImageViewImageViewMinSize = 2131165415;
        public static int homeRegisterActButtonHeight = 2131165416;
        public static int homeStitchButtonWidth = 2131165417;
        public static int homeSubtitleViewAmongIconAndTextMargin = 2131165418;
        public static int homeSubtitleViewMarginBottom = 2131165419;
        public static int homeTrialMessageHeight = 2131165420;
        public static int homeTrialMessageWidth = 2131165421;
        public static int home_pocket_height = 2131165422;
        public static int home_pocket_shadow_height = 2131165423;
        public static int home_pocket_shadow_height_minus = 2131165424;
        public static int home_pocket_shadow_width = 2131165425;
        public static int home_pocket_stitch_buttons_margin_top = 2131165426;
        public static int home_pocket_width = 2131165427;
        public static int home_ribbon_width = 2131165428;
        public static int imageViewStrokeWidth = 2131165429;
        public static int image_download_button_height = 2131165430;
        public static int image_in_popup_height = 2131165431;
        public static int image_thumbnail_tab_layout_padding = 2131165432;
        public static int image_thumbnail_tab_layout_start_end_padding = 2131165433;
        public static int image_thumbnail_tab_layout_tab_image_height = 2131165434;
        public static int image_thumbnail_tab_layout_tab_image_max_width = 2131165435;
        public static int image_thumbnail_tab_layout_tab_image_min_width = 2131165436;
        public static int image_thumbnail_tab_layout_tab_image_width = 2131165437;
        public static int image_thumbnail_tab_layout_width = 2131165438;
        public static int innerTitleHeight = 2131165439;
        public static int inputGroupHeaderHeight = 2131165440;
        public static int largeEditTextHeight = 2131165444;
        public static int lineSpacing = 2131165445;
        public static int listDividerSize = 2131165446;
        public static int listImageMaxSize = 2131165447;
        public static int list_item_spacing = 2131165448;
        public static int list_item_spacing_half = 2131165449;
        public static int loginTopMargin = 2131165450;
        public static int marginLarge = 2131165451;
        public static int marginLargeMinusElevation = 2131165452;
        public static int marginMedium = 2131165453;
        public static int marginMediumMinusElevation = 2131165454;
        public static int marginSMedium = 2131165455;
        public static int marginSSSmall = 2131165456;
        public static int marginSSmall = 2131165457;
        public static int marginSSmallHalf = 2131165458;
        public static int marginSmall = 2131165459;
        public static int marginSmall2S = 2131165460;
        public static int marginSmallMinusElevation = 2131165461;
        public static int marginStoreTopVertical = 2131165462;
        public static int marginXLarge = 2131165463;
        public static int marginXXLarge = 2131165464;
        public static int modalCloseButtonIconSize = 2131165465;
        public static int modalGridViewSpaceSize = 2131165466;
        public static int modalHeaderBottomLine = 2131165467;
        public static int modalHeaderHeight = 2131165468;
        public static int modalHeaderMinusValueForLayerList = 2131165469;
        public static int modalRadioButtonHeight = 2131165470;
        public static int modalTitleHeight = 2131165471;
        public static int modalTitleTextSidePadding = 2131165472;
        public static int noAreaSize = 2131165521;
        public static int orderListIconHeight = 2131165537;
        public static int orderListIconWidth = 2131165538;
        public static int orderListNoImageHeight = 2131165539;
        public static int orderListNoImageWidth = 2131165540;
        public static int orderListNullMargin = 2131165541;
        public static int orderListTitleHeight = 2131165542;
        public static int paddingLarge = 2131165543;
        public static int paddingMedium = 2131165544;
        public static int paddingSSmall = 2131165545;
        public static int paddingSmall = 2131165546;
        public static int paddingXLarge = 2131165547;
        public static int paddingXXLarge = 2131165548;
        public static int pagerButtonHeight = 2131165549;
        public static int pagerButtonWidth = 2131165550;
        public static int panelImageMaxSize = 2131165551;
        public static int photoMarginInGridView = 2131165552;
        public static int postcard_name_margin = 2131165553;
        public static int postcard_name_margin_bottom = 2131165554;
        public static int postcard_name_margin_price = 2131165555;
        public static int privilegeIconSize = 2131165556;
        public static int radioButtonBottomLineSize = 2131165557;
        public static int radioButtonHeight = 2131165558;
        public static int recommendHeight = 2131165559;
        public static int recommendWidth = 2131165560;
        public static int ribbonViewLeftRightImageViewHorizontalMargin = 2131165561;
        public static int ribbonViewLeftRightImageViewTopMargin = 2131165562;
        public static int ribbonViewLowerPartHeight = 2131165563;
        public static int ribbonViewUpperPartMinHeight = 2131165564;
        public static int ribbonViewsSeparatorHorizontalPadding = 2131165565;
        public static int roundBackGroundHeight = 2131165566;
        public static int selectableSquareImageViewSelectedBorder = 2131165567;
        public static int shopPrivilegeIconHorizontalPadding = 2131165568;
        public static int shopPrivilegeIconSize = 2131165569;
        public static int shopPrivilegeIconSizeMargin = 2131165570;
        public static int shopPrivilegeMemoMarginBottom = 2131165571;
        public static int shopPrivilegePresentIconMarginStart = 2131165572;
        public static int sizeStoreQuestionImage = 2131165573;
        public static int smallElevation = 2131165574;
        public static int smilePointTextMargin = 2131165575;
        public static int sns_btn_among_margin = 2131165576;
        public static int sns_btn_size = 2131165577;
        public static int sortableListHeight = 2131165578;
        public static int sortableListIconSize = 2131165579;
        public static int sortableListImageSize = 2131165580;
        public static int spinnerBigPadding = 2131165581;
        public static int spinnerSmallPadding = 2131165582;
        public static int stepViewHeight = 2131165583;
        public static int storeNamePlateButtonHeight = 2131165584;
        public static int storeNamePlateButtonWidth = 2131165585;
        public static int storeNamePlateImageMaxSize = 2131165586;
        public static int storeNamePlateThumbnailInnerMaxSize = 2131165587;
        public static int storeNamePlateThumbnailMaxSize = 2131165588;
        public static int storePostCardGridImageWidth = 2131165589;
        public static int storeSelectNumberSpinnerWidth = 2131165590;
        public static int store_dialog_image_max_size = 2131165591;
        public static int store_item_detail_pager_height = 2131165592;
        public static int store_list_line_space = 2131165593;
        public static int store_name_print_address_listview_height = 2131165594;
        public static int store_name_print_border = 2131165595;
        public static int store_name_print_button_width = 2131165596;
        public static int store_name_print_list_width_1 = 2131165597;
        public static int store_name_print_list_width_2 = 2131165598;
        public static int store_name_print_list_width_4 = 2131165599;
        public static int store_name_print_postcard_height = 2131165600;
        public static int store_name_print_spinner_width = 2131165601;
        public static int store_purchase_confirm_gray_button_width = 2131165602;
        public static int store_purchase_confirm_grid_text_height = 2131165603;
        public static int store_purchase_confirm_nameplate_image_size = 2131165604;
        public static int store_purchase_confirm_sender_image_height = 2131165605;
        public static int store_purchase_confirm_sender_image_width = 2131165606;
        public static int store_purchase_confirm_view_pager_image_size = 2131165607;
        public static int strokeWidth = 2131165608;
        public static int tableLineWidth = 2131165613;
        public static int textClearButtonSize = 2131165614;
        public static int textPadding = 2131165615;
        public static int textSizeItemName = 2131165616;
        public static int textSizeItemNameSmall = 2131165617;
        public static int textSizeLSmall = 2131165618;
        public static int textSizeLarge = 2131165619;
        public static int textSizeMedium = 2131165620;
        public static int textSizePrice = 2131165621;
        public static int textSizePriceSmall = 2131165622;
        public static int textSizePurposeTitle = 2131165623;
        public static int textSizeRoboto20pt = 2131165624;
        public static int textSizeSSmall = 2131165625;
        public static int textSizeSmall = 2131165626;
        public static int textSizeStoreTopText = 2131165627;
        public static int textSizeStoreTopTitle = 2131165628;
        public static int textSizeXLarge = 2131165629;
        public static int textSizeXXLarge = 2131165630;
        public static int textSizeXXXLarge = 2131165631;
        public static int thumbnailSizeInGridView = 2131165632;
        public static int toolBarHeight = 2131165633;
        public static int toolChipBottomButtonHeight = 2131165634;
        public static int toolChipBottomButtonWidth = 2131165635;
        public static int toolChipButtonWidth = 2131165636;
        public static int toolChipHeaderHeight = 2131165637;
        public static int toolChipWidth = 2131165638;
        public static int tooltip_modal_content_margin = 2131165642;
        public static int viewHorizontalMargin = 2131165648;
        public static int viewPagerHeight = 2131165649;
        public static int viewPagerSlideButtonSize = 2131165650;
        public static int viewPagerWidth = 2131165651;
        public static int viewVerticalMargin = 2131165652;
        public static int viewVerticalMarginNarrow = 2131165653;
        public static int viewVerticalMarginSuperWide = 2131165654;
        public static int viewVerticalMarginWide = 2131165655;
        public static int whiteBackButtonWidth = 2131165656;
        public static int whiteButtonHeight = 2131165657;
    }

    public static final class drawable {
        public static int address_list_background = 0x7f08005a;
        public static int album_tub = 0x7f08005b;
        public static int alert_border = 0x7f08005c;
        public static int arrow_down_for_small_spinner = 0x7f08005d;
        public static int arrow_down_for_spinner = 0x7f08005e;
        public static int arrow_gray_left = 0x7f08005f;
        public static int arrow_gray_right = 0x7f080060;
        public static int arrow_nenga_left = 0x7f080061;
        public static int arrow_nenga_right = 0x7f080062;
        public static int arrow_pink_down = 0x7f080063;
        public static int arrow_pink_left = 0x7f080064;
        public static int arrow_pink_right = 0x7f080065;
        public static int arrow_pink_up = 0x7f080066;
        public static int arrow_white_down = 0x7f080067;
        public static int arrow_white_left = 0x7f080068;
        public static int arrow_white_right = 0x7f080069;
        public static int arrow_white_up = 0x7f08006a;
        public static int backgroud_image_pattern = 0x7f08006d;
        public static int badge_shape = 0x7f08006e;
        public static int banner_aged_day_2025 = 0x7f08006f;
        public static int banner_father_day_2025 = 0x7f080070;
        public static int banner_mgsm = 0x7f080071;
        public static int banner_mothers_day_2025 = 0x7f080072;
        public static int banner_store_lp = 0x7f080073;
        public static int bg_bt_dialog_show_hare_image_or_ke_image = 0x7f080074;
        public static int bg_hburger_header = 0x7f080075;
        public static int bg_header_nenga_pattern = 0x7f080076;
        public static int bg_header_pattern = 0x7f080077;
        public static int bg_header_stich_pattern = 0x7f080078;
        public static int bg_pattern = 0x7f080079;
        public static int bg_photo_pattern = 0x7f08007a;
        public static int border_colornote_rounded = 0x7f08007b;
        public static int border_grey = 0x7f08007c;
        public static int border_rect_off = 0x7f08007d;
        public static int border_rect_on = 0x7f08007e;
        public static int border_rounded_grey = 0x7f08007f;
        public static int btn_all_select = 0x7f080080;
        public static int btn_back = 0x7f080081;
        public static int btn_back_nenga = 0x7f080082;
        public static int btn_hamburger_menu = 0x7f080083;
        public static int btn_menu_bg = 0x7f080084;
        public static int btn_next = 0x7f080085;
        public static int btn_next_nenga = 0x7f080086;
        public static int btn_photographing = 0x7f080087;
        public static int btn_plus = 0x7f080088;
        public static int btn_plus_pink = 0x7f080089;
        public static int btn_slider_next = 0x7f08008a;
        public static int btn_slider_prev = 0x7f08008b;
        public static int btn_sns_facebook = 0x7f08008c;
        public static int btn_sns_instagram = 0x7f08008d;
        public static int btn_sns_line = 0x7f08008e;
        public static int btn_sns_twitter = 0x7f08008f;
        public static int button_background = 0x7f080090;
        public static int button_background_box = 0x7f080091;
        public static int button_close = 0x7f080092;
        public static int button_edit = 0x7f080093;
        public static int button_edit_small = 0x7f080094;
        public static int button_gray_rounded = 0x7f080095;
        public static int button_gray_rounded_background = 0x7f080096;
        public static int button_gray_rounded_in_layerlist = 0x7f080097;
        public static int button_gray_rounded_without_icon = 0x7f080098;
        public static int button_left_icon_gray_rounded = 0x7f080099;
        public static int button_primary_icon = 0x7f08009a;
        public static int button_primary_icon_disabled = 0x7f08009b;
        public static int button_rounded_left_off = 0x7f08009c;
        public static int button_rounded_left_on = 0x7f08009d;
        public static int button_rounded_left_on_nenga = 0x7f08009e;
        public static int button_rounded_right_off = 0x7f08009f;
        public static int button_rounded_right_on = 0x7f0800a0;
        public static int button_rounded_right_on_nenga = 0x7f0800a1;
        public static int button_tooltip_dialog_close = 0x7f0800a2;
        public static int button_transparent_rounded = 0x7f0800a3;
        public static int button_white_rounded = 0x7f0800a4;
        public static int button_white_rounded_background = 0x7f0800a5;
        public static int button_white_rounded_in_layerlist = 0x7f0800a6;
        public static int cart = 0x7f0800a7;
        public static int checkbox_nenga_on = 0x7f0800a8;
        public static int checkbox_off = 0x7f0800a9;
        public static int checkbox_on = 0x7f0800aa;
        public static int checkbox_selector = 0x7f0800ab;
        public static int cloth_background_primary_color = 0x7f0800ac;
        public static int cloth_background_yellow = 0x7f0800ad;
        public static int copyright_1 = 0x7f0800c1;
        public static int copyright_10 = 0x7f0800c2;
        public static int copyright_2 = 0x7f0800c3;
        public static int copyright_3 = 0x7f0800c4;
        public static int copyright_4 = 0x7f0800c5;
        public static int copyright_5 = 0x7f0800c6;
        public static int copyright_6 = 0x7f0800c7;
        public static int copyright_7 = 0x7f0800c8;
        public static int copyright_8 = 0x7f0800c9;
        public static int copyright_9 = 0x7f0800ca;
        public static int custom_progress_bar = 0x7f0800cb;
        public static int dialog_background = 0x7f0800d2;
        public static int dialog_title_background = 0x7f0800d3;
        public static int dotted_line = 0x7f0800d4;
        public static int dotted_line_bottom_divider = 0x7f0800d5;
        public static int download_button_icon = 0x7f0800d6;
        public static int download_dialog_close_button = 0x7f0800d7;
        public static int download_ordered = 0x7f0800d8;
        public static int download_purchased_active = 0x7f0800d9;
        public static int download_purchased_inactive = 0x7f0800da;
        public static int drop_down_list_border = 0x7f0800db;
        public static int dropdown_img_indicator_bg = 0x7f0800dc;
        public static int edit = 0x7f0800dd;
        public static int edit_sender_example_example_image = 0x7f0800de;
        public static int edit_sender_example_tile_background = 0x7f0800df;
        public static int float_cart_btn_background = 0x7f0800e0;
        public static int font_sample_dummy = 0x7f0800e1;
        public static int font_sample_gothic = 0x7f0800e2;
        public static int font_sample_kaisyo = 0x7f0800e3;
        public static int font_sample_maru_gothic = 0x7f0800e4;
        public static int font_sample_mintyo = 0x7f0800e5;
        public static int footer_menu_selector = 0x7f0800e6;
        public static int frame = 0x7f0800e7;
        public static int grid_selector = 0x7f0800ea;
        public static int header_nenga_bg = 0x7f0800eb;
        public static int horizontal_transparent_divider = 0x7f0800ec;
        public static int icn_album_01_active = 0x7f0800f0;
        public static int icn_arrow = 0x7f0800f1;
        public static int icn_arrow_gray = 0x7f0800f2;
        public static int icn_arrow_white = 0x7f0800f3;
        public static int icn_calendar = 0x7f0800f4;
        public static int icn_cart_01 = 0x7f0800f5;
        public static int icn_coupon = 0x7f0800f6;
        public static int icn_crap_01 = 0x7f0800f7;
        public static int icn_dl_data = 0x7f0800f8;
        public static int icn_dl_waitimage = 0x7f0800f9;
        public static int icn_help = 0x7f0800fa;
        public static int icn_home_01 = 0x7f0800fb;
        public static int icn_home_01_active = 0x7f0800fc;
        public static int icn_lock_01 = 0x7f0800fd;
        public static int icn_make = 0x7f0800fe;
        public static int icn_myhistory = 0x7f0800ff;
        public static int icn_news_01_active = 0x7f080100;
        public static int icn_photo = 0x7f080101;
        public static int icn_photo_01 = 0x7f080102;
        public static int icn_point = 0x7f080103;
        public static int icn_smile_treasure = 0x7f080104;
        public static int icn_store_01_active = 0x7f080105;
        public static int icon_a = 0x7f080106;
        public static int icon_additional_order = 0x7f080107;
        public static int icon_alert = 0x7f080108;
        public static int icon_buyable_data_off = 0x7f080109;
        public static int icon_buyable_data_on = 0x7f08010a;
        public static int icon_cart = 0x7f08010b;
        public static int icon_cart_white = 0x7f08010c;
        public static int icon_category_matiuke = 0x7f08010d;
        public static int icon_category_tenpo = 0x7f08010e;
        public static int icon_category_web = 0x7f08010f;
        public static int icon_category_yakimasi = 0x7f080110;
        public static int icon_check = 0x7f080111;
        public static int icon_check_nenga = 0x7f080112;
        public static int icon_check_off = 0x7f080113;
        public static int icon_check_on = 0x7f080114;
        public static int icon_close_tooltip = 0x7f080115;
        public static int icon_delete = 0x7f080116;
        public static int icon_dharma = 0x7f080117;
        public static int icon_digital_contents = 0x7f080118;
        public static int icon_digital_nenga = 0x7f080119;
        public static int icon_direction = 0x7f08011a;
        public static int icon_disny = 0x7f08011b;
        public static int icon_done_download_off = 0x7f08011c;
        public static int icon_done_download_on = 0x7f08011d;
        public static int icon_download_gray = 0x7f08011e;
        public static int icon_download_white = 0x7f08011f;
        public static int icon_edit = 0x7f080120;
        public static int icon_exist_privilege_off = 0x7f080121;
        public static int icon_exist_privilege_on = 0x7f080122;
        public static int icon_favorite_big = 0x7f080123;
        public static int icon_favorite_off = 0x7f080124;
        public static int icon_favorite_on = 0x7f080125;
        public static int icon_favsave = 0x7f080126;
        public static int icon_favsave_big = 0x7f080127;
        public static int icon_feature_1 = 0x7f080128;
        public static int icon_feature_2 = 0x7f080129;
        public static int icon_feature_3 = 0x7f08012a;
        public static int icon_finished_download_off = 0x7f08012b;
        public static int icon_form_spread = 0x7f08012c;
        public static int icon_gnavi_album = 0x7f08012d;
        public static int icon_gnavi_album_on = 0x7f08012e;
        public static int icon_gnavi_anniversary = 0x7f08012f;
        public static int icon_gnavi_anniversary_on = 0x7f080130;
        public static int icon_gnavi_home = 0x7f080131;
        public static int icon_gnavi_home_on = 0x7f080132;
        public static int icon_gnavi_information = 0x7f080133;
        public static int icon_gnavi_information_on = 0x7f080134;
        public static int icon_gnavi_store = 0x7f080135;
        public static int icon_gnavi_store_on = 0x7f080136;
        public static int icon_hamburger_menu = 0x7f080137;
        public static int icon_help = 0x7f080138;
        public static int icon_help_nenga = 0x7f080139;
        public static int icon_hm_album = 0x7f08013a;
        public static int icon_hm_album_share = 0x7f08013b;
        public static int icon_hm_home = 0x7f08013c;
        public static int icon_hmenu_anniversary = 0x7f08013d;
        public static int icon_hmenu_cart = 0x7f08013e;
        public static int icon_hmenu_coupon = 0x7f08013f;
        public static int icon_hmenu_order = 0x7f080140;
        public static int icon_hmenu_photographing = 0x7f080141;
        public static int icon_hmenu_point = 0x7f080142;
        public static int icon_janken = 0x7f080143;
        public static int icon_list_off = 0x7f080144;
        public static int icon_list_on = 0x7f080145;
        public static int icon_login = 0x7f080146;
        public static int icon_modal_back = 0x7f080147;
        public static int icon_modal_close = 0x7f080148;
        public static int icon_modal_open_gray = 0x7f080149;
        public static int icon_modal_open_pink = 0x7f08014a;
        public static int icon_modal_open_pink_small = 0x7f08014b;
        public static int icon_modal_open_white = 0x7f08014c;
        public static int icon_modal_open_white_small = 0x7f08014d;
        public static int icon_move = 0x7f08014e;
        public static int icon_move_down = 0x7f08014f;
        public static int icon_move_down_inactive = 0x7f080150;
        public static int icon_move_up = 0x7f080151;
        public static int icon_move_up_inactive = 0x7f080152;
        public static int icon_nenga_open_pink = 0x7f080153;
        public static int icon_new = 0x7f080154;
        public static int icon_new_members = 0x7f080155;
        public static int icon_new_nenga = 0x7f080156;
        public static int icon_news_pocketalice = 0x7f080157;
        public static int icon_news_pocketalice_read = 0x7f080158;
        public static int icon_news_store = 0x7f080159;
        public static int icon_news_store_read = 0x7f08015a;
        public static int icon_news_telderel = 0x7f08015b;
        public static int icon_news_telderel_read = 0x7f08015c;
        public static int icon_order = 0x7f08015d;
        public static int icon_order_image_data = 0x7f08015e;
        public static int icon_order_new_year_card = 0x7f08015f;
        public static int icon_order_product = 0x7f080160;
        public static int icon_panel_off = 0x7f080161;
        public static int icon_panel_on = 0x7f080162;
        public static int icon_plus = 0x7f080163;
        public static int icon_plus_white = 0x7f080164;
        public static int icon_privilege_white = 0x7f080165;
        public static int icon_q = 0x7f080166;
        public static int icon_search = 0x7f080167;
        public static int icon_smaphotoplus = 0x7f080168;
        public static int icon_store = 0x7f080169;
        public static int icon_temporary_save = 0x7f08016a;
        public static int icon_temporary_save_big = 0x7f08016b;
        public static int icon_temporary_save_on = 0x7f08016c;
        public static int icon_trimming_down = 0x7f08016d;
        public static int icon_trimming_left = 0x7f08016e;
        public static int icon_trimming_right = 0x7f08016f;
        public static int icon_trimming_up = 0x7f080170;
        public static int icon_trimming_zoomin = 0x7f080171;
        public static int icon_trimming_zoomout = 0x7f080172;
        public static int image_button_selector = 0x7f080173;
        public static int imageview_preview_hare_image_selector = 0x7f080174;
        public static int img_01_instagram_banner_furiho = 0x7f080175;
        public static int img_discount_november = 0x7f080176;
        public static int img_discount_october = 0x7f080177;
        public static int img_heading_left = 0x7f080178;
        public static int img_heading_right = 0x7f080179;
        public static int img_pocket_shadow = 0x7f08017a;
        public static int img_ribon_left = 0x7f08017b;
        public static int img_ribon_right = 0x7f08017c;
        public static int img_sp = 0x7f08017d;
        public static int input_group_header_background = 0x7f08017e;
        public static int last_input_group_body_background = 0x7f08017f;
        public static int loading0001 = 0x7f080180;
        public static int loading0002 = 0x7f080181;
        public static int loading0003 = 0x7f080182;
        public static int loading0004 = 0x7f080183;
        public static int loading0005 = 0x7f080184;
        public static int loading0006 = 0x7f080185;
        public static int loading0007 = 0x7f080186;
        public static int loading0008 = 0x7f080187;
        public static int loading0009 = 0x7f080188;
        public static int loading0010 = 0x7f080189;
        public static int loading0011 = 0x7f08018a;
        public static int loading0012 = 0x7f08018b;
        public static int loading0013 = 0x7f08018c;
        public static int loading0014 = 0x7f08018d;
        public static int loading0015 = 0x7f08018e;
        public static int loading0016 = 0x7f08018f;
        public static int loading0017 = 0x7f080190;
        public static int loading0018 = 0x7f080191;
        public static int loading0019 = 0x7f080192;
        public static int loading0020 = 0x7f080193;
        public static int loading0021 = 0x7f080194;
        public static int loading0022 = 0x7f080195;
        public static int loading0023 = 0x7f080196;
        public static int loading0024 = 0x7f080197;
        public static int loading0025 = 0x7f080198;
        public static int loading0026 = 0x7f080199;
        public static int loading0027 = 0x7f08019a;
        public static int loading0028 = 0x7f08019b;
        public static int loading0029 = 0x7f08019c;
        public static int loading0030 = 0x7f08019d;
        public static int loading0031 = 0x7f08019e;
        public static int loading0032 = 0x7f08019f;
        public static int loading0033 = 0x7f0801a0;
        public static int loading0034 = 0x7f0801a1;
        public static int loading0035 = 0x7f0801a2;
        public static int loading0036 = 0x7f0801a3;
        public static int loading0037 = 0x7f0801a4;
        public static int loading0038 = 0x7f0801a5;
        public static int loading0039 = 0x7f0801a6;
        public static int loading0040 = 0x7f0801a7;
        public static int loading0041 = 0x7f0801a8;
        public static int loading0042 = 0x7f0801a9;
        public static int loading0043 = 0x7f0801aa;
        public static int loading0044 = 0x7f0801ab;
        public static int loading0045 = 0x7f0801ac;
        public static int loading0046 = 0x7f0801ad;
        public static int loading0047 = 0x7f0801ae;
        public static int loading0048 = 0x7f0801af;
        public static int loading0049 = 0x7f0801b0;
        public static int loading0050 = 0x7f0801b1;
        public static int loading0051 = 0x7f0801b2;
        public static int loading0052 = 0x7f0801b3;
        public static int loading0053 = 0x7f0801b4;
        public static int loading0054 = 0x7f0801b5;
        public static int loading0055 = 0x7f0801b6;
        public static int loading0056 = 0x7f0801b7;
        public static int loading0057 = 0x7f0801b8;
        public static int loading0058 = 0x7f0801b9;
        public static int loading0059 = 0x7f0801ba;
        public static int loading0060 = 0x7f0801bb;
        public static int loading0061 = 0x7f0801bc;
        public static int loading0062 = 0x7f0801bd;
        public static int loading0063 = 0x7f0801be;
        public static int loading0064 = 0x7f0801bf;
        public static int loading0065 = 0x7f0801c0;
        public static int loading0066 = 0x7f0801c1;
        public static int loading0067 = 0x7f0801c2;
        public static int loading0068 = 0x7f0801c3;
        public static int loading0069 = 0x7f0801c4;
        public static int loading0070 = 0x7f0801c5;
        public static int loading0071 = 0x7f0801c6;
        public static int loading0072 = 0x7f0801c7;
        public static int loading0073 = 0x7f0801c8;
        public static int loading0074 = 0x7f0801c9;
        public static int loading0075 = 0x7f0801ca;
        public static int loading0076 = 0x7f0801cb;
        public static int loading0077 = 0x7f0801cc;
        public static int loading0078 = 0x7f0801cd;
        public static int loading0079 = 0x7f0801ce;
        public static int loading0080 = 0x7f0801cf;
        public static int loading0081 = 0x7f0801d0;
        public static int loading0082 = 0x7f0801d1;
        public static int loading0083 = 0x7f0801d2;
        public static int loading0084 = 0x7f0801d3;
        public static int loading0085 = 0x7f0801d4;
        public static int loading0086 = 0x7f0801d5;
        public static int loading0087 = 0x7f0801d6;
        public static int loading0088 = 0x7f0801d7;
        public static int loading0089 = 0x7f0801d8;
        public static int loading0090 = 0x7f0801d9;
        public static int loading0091 = 0x7f0801da;
        public static int loading0092 = 0x7f0801db;
        public static int loading0093 = 0x7f0801dc;
        public static int loading0094 = 0x7f0801dd;
        public static int loading0095 = 0x7f0801de;
        public static int loading0096 = 0x7f0801df;
        public static int loading0097 = 0x7f0801e0;
        public static int loading0098 = 0x7f0801e1;
        public static int loading0099 = 0x7f0801e2;
        public static int loading0100 = 0x7f0801e3;
        public static int loading0101 = 0x7f0801e4;
        public static int loading0102 = 0x7f0801e5;
        public static int loading0103 = 0x7f0801e6;
        public static int loading0104 = 0x7f0801e7;
        public static int loading0105 = 0x7f0801e8;
        public static int loading0106 = 0x7f0801e9;
        public static int loading0107 = 0x7f0801ea;
        public static int loading0108 = 0x7f0801eb;
        public static int loading0109 = 0x7f0801ec;
        public static int loading0110 = 0x7f0801ed;
        public static int loading0111 = 0x7f0801ee;
        public static int loading0112 = 0x7f0801ef;
        public static int loading0113 = 0x7f0801f0;
        public static int loading0114 = 0x7f0801f1;
        public static int loading0115 = 0x7f0801f2;
        public static int loading0116 = 0x7f0801f3;
        public static int loading0117 = 0x7f0801f4;
        public static int loading0118 = 0x7f0801f5;
        public static int loading0119 = 0x7f0801f6;
        public static int loading0120 = 0x7f0801f7;
        public static int loading0121 = 0x7f0801f8;
        public static int loading0122 = 0x7f0801f9;
        public static int loading0123 = 0x7f0801fa;
        public static int loading0124 = 0x7f0801fb;
        public static int loading0125 = 0x7f0801fc;
        public static int loading_parapara = 0x7f0801fd;
        public static int loding = 0x7f0801fe;
        public static int login_button_image = 0x7f0801ff;
        public static int logo = 0x7f080200;
        public static int logo_growsnap = 0x7f080201;
        public static int logo_growsnap_01 = 0x7f080202;
        public static int logo_pinto = 0x7f080203;
        public static int logo_pinto_01 = 0x7f080204;
        public static int logo_pocket_alice_family = 0x7f080205;
        public static int mv_01 = 0x7f080208;
        public static int mv_02 = 0x7f080209;
        public static int mv_03 = 0x7f08020a;
        public static int mv_04 = 0x7f08020b;
        public static int mv_05 = 0x7f08020c;
        public static int mv_bg_nenga = 0x7f08020d;
        public static int mv_nenga = 0x7f08020e;
        public static int name_plate_unnecessary = 0x7f08020f;
        public static int new_year_atena_radio_button_selector = 0x7f080211;
        public static int new_year_button_background = 0x7f080212;
        public static int new_year_card_banner = 0x7f080213;
        public static int new_year_checkbox_selector = 0x7f080214;
        public static int new_year_radio_button = 0x7f080215;
        public static int no_data = 0x7f080216;
        public static int noimage = 0x7f080217;
        public static int number_nenga_1 = 0x7f080224;
        public static int number_nenga_2 = 0x7f080225;
        public static int number_nenga_3 = 0x7f080226;
        public static int number_nenga_4 = 0x7f080227;
        public static int order_history_list_sub_label_under_line_gray = 0x7f080228;
        public static int order_history_radio_background = 0x7f080229;
        public static int order_history_radio_button = 0x7f08022a;
        public static int order_item = 0x7f08022b;
        public static int order_photo = 0x7f08022c;
        public static int order_photo_big = 0x7f08022d;
        public static int photo01 = 0x7f08022e;
        public static int photo02 = 0x7f08022f;
        public static int photo03 = 0x7f080230;
        public static int photo04 = 0x7f080231;
        public static int photo05 = 0x7f080232;
        public static int photo_select_action_rounded_background = 0x7f080233;
        public static int photo_select_progress = 0x7f080234;
        public static int pocket = 0x7f080235;
        public static int pocket_all = 0x7f080236;
        public static int pocket_shadow = 0x7f080237;
        public static int pocket_stitch_box_white = 0x7f080238;
        public static int pocket_stitch_box_yellow = 0x7f080239;
        public static int preview = 0x7f08023a;
        public static int products_list_01 = 0x7f08023b;
        public static int products_list_02 = 0x7f08023c;
        public static int products_list_03 = 0x7f08023d;
        public static int products_list_04 = 0x7f08023e;
        public static int products_list_05 = 0x7f08023f;
        public static int products_list_06 = 0x7f080240;
        public static int products_list_07 = 0x7f080241;
        public static int products_list_08 = 0x7f080242;
        public static int products_list_09 = 0x7f080243;
        public static int products_list_10 = 0x7f080244;
        public static int purchased = 0x7f080245;
        public static int radio_button_background = 0x7f080246;
        public static int radio_button_selector = 0x7f080247;
        public static int radio_nenga_on = 0x7f080248;
        public static int radio_off = 0x7f080249;
        public static int radio_on = 0x7f08024a;
        public static int ribbon_stitch_horizontal_divider = 0x7f08024b;
        public static int round_background = 0x7f08024c;
        public static int rounded_yellow = 0x7f08024d;
        public static int sample_pic = 0x7f08024e;
    }

    public static final class id {
        private id() {}

        public static int tvHareImage = 2131297643;
        public static int tvKeImage = 2131297644;
        public static int tvMessage = 2131297645;
        public static int tvNoteTempSave = 2131297646;
        public static int tvTitle = 2131297647;
        public static int tvUpdateDate = 2131297648;
        public static int tv_account_name = 2131297649;
        public static int tv_category = 2131297650;
        public static int tv_faq = 2131297651;
        public static int tv_item = 2131297652;
        public static int tv_item_ch = 2131297653;
        public static int tv_kb_order_categ = 2131297654;
        public static int tv_kj_syohin = 2131297655;
        public static int tv_mn_kei = 2131297656;
        public static int tv_no_chumon = 2131297657;
        public static int tv_notice_change_orientation_post_card = 2131297658;
        public static int tv_notice_choose_picture = 2131297659;
        public static int tv_order_date = 2131297660;
        public static int tv_order_list_null = 2131297661;
        public static int tv_order_num = 2131297662;
        public static int tv_order_num_label = 2131297663;
        public static int tv_order_status = 2131297664;
        public static int tv_policy = 2131297665;
        public static int tv_price = 2131297666;
        public static int tv_price_label = 2131297667;
        public static int tv_prod_name = 2131297668;
        public static int tv_saving = 2131297669;
        public static int tv_size = 2131297670;
        public static int tv_terms = 2131297671;
        public static int tv_wait_approve_msg = 2131297672;
        public static int tv_ym_chumon = 2131297673;
        public static int twitterAppButton = 2131297674;
        public static int txtDescription = 2131297675;
        public static int txtDescriptionPriceWithTax = 2131297676;
        public static int txtDisplayMemorial = 2131297677;
        public static int txtInfoKichi = 2131297678;
        public static int txtInfoKichi2 = 2131297679;
        public static int txtInfoMemorial = 2131297680;
        public static int txtInfoMemorial2 = 2131297681;
        public static int txtLabelConfirm = 2131297682;
        public static int txtLabelPrice = 2131297683;
        public static int txtNamePlateInputPattern = 2131297684;
        public static int txtTitle = 2131297685;
        public static int unitPrice = 2131297688;
        public static int unitPriceDiscount = 2131297689;
        public static int updateButton = 2131297692;
        public static int useAgeRadio = 2131297693;
        public static int useButton = 2131297694;
        public static int useOfCoupon = 2131297696;
        public static int useOldNameRadio = 2131297697;
        public static int userInfoClear = 2131297698;
        public static int userInfoDisplay = 2131297699;
        public static int v_top = 2131297700;
        public static int value = 2131297701;
        public static int valueTextView = 2131297702;
        public static int versionNotation = 2131297703;
        public static int viewBottom = 2131297704;
        public static int viewHagakiSelectionError = 2131297705;
        public static int viewNengaPadding = 2131297706;
        public static int viewNotes5 = 2131297707;
        public static int viewTest = 2131297708;
        public static int view_divider = 2131297709;
        public static int view_pending = 2131297711;
        public static int view_share_image = 2131297712;
        public static int webTotalPriceValue = 2131297714;
        public static int webView = 2131297715;
        public static int webViewLinkListTest = 2131297716;
        public static int webViewSmileGift = 2131297717;
        public static int webViewSmileLottery = 2131297718;
        public static int websiteBtn = 2131297719;
        public static int webview = 2131297720;
        public static int zipCodeAlertLayout = 2131297725;
        public static int zipCodeGroup = 2131297726;
        public static int zipCodeLabel = 2131297727;
        public static int zipCodePrefixEditText = 2131297728;
        public static int zipCodeSuffixEditText = 2131297729;
        public static int zoomBackgroundView = 2131297730;
        public static int zoomImageView = 2131297731;
        public static int zoomView = 2131297732;
    }

    public static final class layout {
        private layout() {}

        public static int activity_album = 2131492892;
        public static int activity_base = 2131492893;
        public static int activity_edit_memorial = 2131492894;
        public static int activity_edit_sender = 2131492895;
        public static int activity_favorite_list = 2131492896;
        public static int activity_get_photo = 2131492897;
        public static int activity_hare_image = 2131492898;
        public static int activity_home = 2131492899;
        public static int activity_login = 2131492900;
        public static int activity_myhistoryphoto_item_list = 2131492901;
        public static int activity_new_years_card_warning = 2131492902;
        public static int activity_order_history = 2131492903;
        public static int activity_order_history_confirm = 2131492904;
        public static int activity_order_history_detail = 2131492905;
        public static int activity_photo_history = 2131492906;
        public static int activity_photo_info = 2131492907;
        public static int activity_postcard_add_order = 2131492908;
        public static int activity_push_notification = 2131492909;
        public static int activity_splash = 2131492910;
        public static int activity_stab = 2131492911;
        public static int activity_store_album_edit = 2131492912;
        public static int activity_store_album_select = 2131492913;
        public static int activity_store_category_list = 2131492914;
        public static int activity_store_confirm_my_photo_history = 2131492915;
        public static int activity_store_item_detail = 2131492916;
        public static int activity_store_item_list = 2131492917;
        public static int activity_store_order = 2131492918;
        public static int activity_store_photo_multi_select = 2131492919;
        public static int activity_store_photo_select = 2131492920;
        public static int activity_store_photo_select_top = 2131492921;
        public static int activity_store_photo_sort = 2131492922;
        public static int activity_store_post_card_list = 2131492923;
        public static int activity_store_purchase_confirm = 2131492924;
        public static int activity_store_select_number = 2131492925;
        public static int activity_store_top = 2131492926;
        public static int activity_top_row = 2131492927;
        public static int activity_webview = 2131492928;
        public static int alice_drop_down_spinner_layout = 2131492929;
        public static int alice_spinner_layout = 2131492930;
        public static int auto_loading_progressbar = 2131492931;
        public static int auto_loading_progressbar_favorite_list = 2131492932;
        public static int button_disable_view = 2131492933;
        public static int button_layout = 2131492934;
        public static int button_simple_dialog_close = 2131492935;
        public static int close_button_modal = 2131492936;
        public static int contents_row_title = 2131492937;
        public static int dialog_notes = 2131492952;
        public static int dialog_recommend = 2131492953;
        public static int dialog_select_photo = 2131492954;
        public static int end_tab_layout_image_download = 2131492955;
        public static int example_layout = 2131492956;
        public static int first_tab_layout_image_download = 2131492957;
        public static int fragment_after_agreement_eplanation_dialog = 2131492958;
        public static int fragment_agreement_confirm_dialog = 2131492959;
        public static int fragment_announce_dialog = 2131492960;
        public static int fragment_announce_webview_dialog = 2131492961;
        public static int fragment_approval_notification_dialog = 2131492962;
        public static int fragment_atesaki_list = 2131492963;
        public static int fragment_bonus_game_dialog = 2131492964;
        public static int fragment_change_display_condition = 2131492965;
        public static int fragment_confirm_favorite_temp = 2131492966;
        public static int fragment_digital_nenga_image_download = 2131492967;
        public static int fragment_duplicate_selection_wallpaper_caution = 2131492968;
        public static int fragment_duplicate_selection_wallpaper_caution_imageview = 2131492969;
        public static int fragment_exit_store_flow_alert = 2131492970;
        public static int fragment_first = 2131492971;
        public static int fragment_hare_image_download_dialog = 2131492972;
        public static int fragment_image_download = 2131492973;
        public static int fragment_input_pattern_image = 2131492974;
        public static int fragment_maintenance_dialog = 2131492975;
        public static int fragment_member_resgister_merit_dialog = 2131492976;
        public static int fragment_member_resgister_merit_short_dialog = 2131492977;
        public static int fragment_okurisaki_list = 2131492978;
        public static int fragment_opened_coupon_dialog = 2131492979;
        public static int fragment_photo_data_available_expiration_information_dialog = 2131492980;
        public static int fragment_photo_select = 2131492981;
        public static int fragment_point_available_expiration_information_dialog = 2131492982;
        public static int fragment_privilege_dialog_for_data_order = 2131492983;
        public static int fragment_privilege_dialog_for_my_history = 2131492984;
        public static int fragment_recieved_matiuke_image_body = 2131492985;
        public static int fragment_recieved_matiuke_image_modal = 2131492986;
        public static int fragment_rejection_notification_dialog = 2131492987;
        public static int fragment_select_album_modal = 2131492988;
        public static int fragment_select_edit_add_order = 2131492989;
        public static int fragment_sender_image_preview = 2131492990;
        public static int fragment_stop_sharing_notification_dialog = 2131492991;
        public static int fragment_store_name_print_preview = 2131492992;
        public static int fragment_store_purchase_confirm_image_preview = 2131492993;
        public static int fragment_syohin_list = 2131492994;
        public static int fragment_trimming_alert = 2131492995;
        public static int fragment_update_satuei_dialog = 2131492996;
        public static int fragment_webview_modal = 2131492997;
        public static int image_view = 2131492998;
        public static int item_button_pick_up = 2131492999;
        public static int item_favorite = 2131493000;
        public static int item_favorite_list = 2131493001;
        public static int item_temp_save = 2131493002;
        public static int list_view_image_download = 2131493003;
        public static int login_error_list_row = 2131493004;
        public static int okurijo_list_row = 2131493022;
        public static int okurisaki_list_row = 2131493023;
        public static int okurisaki_list_table_row = 2131493024;
        public static int order_confirm_fukamei_item_text_item = 2131493025;
        public static int order_confirm_master_fukamei_item = 2131493026;
        public static int order_detail_syohin_list_row = 2131493027;
        public static int order_history_list_row = 2131493028;
        public static int photo_album_select_action_dialog = 2131493029;
        public static int photo_history_list_row = 2131493030;
        public static int photo_info_grid_item = 2131493031;
        public static int photo_info_syohin_list_row = 2131493032;
        public static int photo_info_syohin_list_section = 2131493033;
        public static int photo_info_syohin_photo = 2131493034;
        public static int photo_select_action_dialog = 2131493035;
        public static int photo_select_hare_ke_dialog = 2131493036;
        public static int popup_accept_change_direction_picture_dialog = 2131493037;
        public static int popup_choose_hare_image_or_ke_image_dialog = 2131493038;
        public static int popup_confirm_delete_selected_images = 2131493039;
        public static int postcard_add_order_list_row = 2131493040;
        public static int rapid_ship_modal = 2131493041;
        public static int rapid_ship_modal_2020 = 2131493042;
        public static int rapid_ship_modal_for_27 = 2131493043;
        public static int rapid_ship_modal_for_over_28 = 2131493044;
        public static int shop_privilege_detail = 2131493048;
        public static int simple_spinner_text_view = 2131493049;
        public static int smile_exchange = 2131493050;
        public static int smile_exchange_gift = 2131493051;
        public static int smile_exchange_history = 2131493052;
        public static int smile_exchange_history_list_contents = 2131493053;
        public static int smile_exchange_history_list_header = 2131493054;
        public static int smile_exchange_how_to_chage = 2131493055;
        public static int smile_exchange_how_to_charge_point = 2131493056;
        public static int smile_exchange_impossible_modal = 2131493057;
        public static int smile_exchange_lottery = 2131493058;
        public static int smile_exchange_order_confirm = 2131493059;
        public static int smile_exchange_order_success = 2131493060;
        public static int smile_exchange_receive = 2131493061;
        public static int smile_exchange_select_modal = 2131493062;
        public static int smile_exchange_select_photo = 2131493063;
        public static int smile_exchange_user_photo_layout = 2131493064;
        public static int smile_point_text_layout = 2131493065;
        public static int special_viewer_web_view = 2131493066;
        public static int spinner_text_view = 2131493067;
        public static int store_album_edit_panel = 2131493068;
        public static int store_album_select_list_row = 2131493069;
        public static int store_category_footer = 2131493070;
        public static int store_category_item_row = 2131493071;
        public static int store_category_pager = 2131493072;
        public static int store_confirm_address_print_price_in_unit_price = 2131493073;
        public static int store_confirm_breakdown_in_unit_price = 2131493074;
        public static int store_confirm_breakdown_table_row = 2131493075;
        public static int store_confirm_card_kind_in_unit_price = 2131493076;
        public static int store_confirm_discount = 2131493077;
        public static int store_confirm_info_list_table_row = 2131493078;
        public static int store_confirm_input_sentence_price_in_unit_price = 2131493079;
        public static int store_confirm_myphoto_nebiki_in_unit_price = 2131493080;
        public static int store_confirm_num_in_unit_price = 2131493081;
        public static int store_confirm_picture_in_unit_price = 2131493082;
        public static int store_confirm_plural_price_row = 2131493083;
        public static int store_confirm_print_price = 2131493084;
        public static int store_confirm_select_quantity = 2131493085;
        public static int store_confirm_select_quantity_in_unit_price = 2131493086;
        public static int store_confirm_singular_price_row = 2131493087;
        public static int store_confirm_sub_total_in_price = 2131493088;
        public static int store_image_dialog = 2131493089;
        public static int store_input_name = 2131493090;
        public static int store_input_pattern = 2131493091;
        public static int store_item_detail_page = 2131493092;
        public static int store_item_list_panel = 2131493093;
        public static int store_item_list_row = 2131493094;
        public static int store_item_panel = 2131493095;
        public static int store_item_panel_row = 2131493096;
        public static int store_name_plate = 2131493097;
        public static int store_name_plate_age = 2131493098;
        public static int store_name_plate_date = 2131493099;
        public static int store_name_plate_dialog = 2131493100;
        public static int store_name_plate_edit_text = 2131493101;
        public static int store_name_plate_edit_text_age = 2131493102;
        public static int store_name_plate_example_dialog = 2131493103;
        public static int store_name_plate_listview_row = 2131493104;
        public static int store_name_plate_title_spinner = 2131493105;
        public static int store_name_plate_warning = 2131493106;
        public static int store_name_print_address = 2131493107;
        public static int store_name_print_address_list_header = 2131493108;
        public static int store_name_print_address_list_row = 2131493109;
        public static int store_name_print_preview = 2131493110;
        public static int store_name_print_select_font = 2131493111;
        public static int store_order_history_list_row = 2131493112;
        public static int store_order_list_row = 2131493113;
        public static int store_photo_album_edit_action_list_row = 2131493114;
        public static int store_photo_album_select_data_item = 2131493115;
        public static int store_photo_album_select_list_item = 2131493116;
        public static int store_photo_album_select_list_row = 2131493117;
        public static int store_photo_album_select_section_header = 2131493118;
        public static int store_photo_multi_select_section_header = 2131493119;
        public static int store_photo_select_4column_list_row = 2131493120;
        public static int store_photo_select_action_list_row = 2131493121;
        public static int store_photo_select_list_panel = 2131493122;
        public static int store_postcard_item_panel = 2131493123;
        public static int store_postcard_list_panel = 2131493124;
        public static int store_postcard_list_row = 2131493125;
        public static int store_postcard_panel_row = 2131493126;
        public static int store_syohin_list_row = 2131493127;
        public static int tab_layout_image_download = 2131493129;
        public static int thumbnail_layout_for_list_view_4column = 2131493130;
        public static int toggle_button_layout = 2131493131;
        public static int trimming_view = 2131493132;
        public static int upgrade_item_tag_view = 2131493133;
        public static int view_album_header = 2131493134;
        public static int view_album_list = 2131493135;
        public static int view_album_list_header = 2131493136;
        public static int view_album_list_row = 2131493137;
        public static int view_button_primary = 2131493138;
        public static int view_dialog_confirm_hare_download = 2131493139;
        public static int view_dialog_favorite = 2131493140;
        public static int view_dialog_save = 2131493141;
        public static int view_download_button = 2131493142;
        public static int view_error_item_list = 2131493143;
        public static int view_expired = 2131493144;
        public static int view_favorite_header = 2131493145;
        public static int view_footer_menu = 2131493146;
        public static int view_gray_button = 2131493147;
        public static int view_grid_row = 2131493148;
        public static int view_group_edit_sender_joint_signatures = 2131493149;
        public static int view_hamburger_menu = 2131493150;
        public static int view_hamburger_menu_anniversary_item = 2131493151;
        public static int view_hamburger_menu_anniversary_no_item = 2131493152;
        public static int view_home_list_button_disable = 2131493153;
        public static int view_home_list_button_disable_only_lock = 2131493154;
        public static int view_home_list_element_button = 2131493155;
        public static int view_home_ribbon = 2131493156;
        public static int view_home_ribbon_anniversary_item = 2131493157;
        public static int view_home_ribbon_no_item = 2131493158;
        public static int view_home_subtiltle = 2131493159;
        public static int view_icon_text_button = 2131493160;
        public static int view_left_arrow_button = 2131493161;
        public static int view_left_icon_button = 2131493162;
        public static int view_left_icon_gray_button = 2131493163;
        public static int view_modal_open_gray_button = 2131493164;
        public static int view_pager_controller = 2131493165;
        public static int view_photo_history_header = 2131493166;
        public static int view_photo_history_list = 2131493167;
        public static int view_photo_history_list_footer = 2131493168;
        public static int view_photo_history_list_header = 2131493169;
        public static int view_pile_up_image = 2131493170;
        public static int view_pile_up_image_viewer = 2131493171;
        public static int view_pocket_stitch_buttons = 2131493172;
        public static int view_purchace_confrim_image_pager_adapter_page = 2131493173;
        public static int view_purchase_confirm_grid_item = 2131493174;
        public static int view_purchase_confirm_nameplate_info_list_row = 2131493175;
        public static int view_rect_radio_group = 2131493176;
        public static int view_right_arrow_button = 2131493177;
        public static int view_right_arrow_primary_button = 2131493178;
        public static int view_select_album_list_row = 2131493179;
        public static int view_shop_privilege_detail_footer = 2131493180;
        public static int view_shop_privilege_detail_grid = 2131493181;
        public static int view_shop_privilege_detail_header = 2131493182;
        public static int view_sortable_list_row = 2131493183;
        public static int view_spinner = 2131493184;
        public static int view_spinner_list = 2131493185;
        public static int view_spinner_row = 2131493186;
        public static int view_store_item_list_header = 2131493187;
        public static int view_store_photo_multi_select_grid_row = 2131493188;
        public static int view_store_photo_multi_select_row = 2131493189;
        public static int view_store_photo_multi_select_row_footer = 2131493190;
        public static int view_store_photo_multi_select_selectable_number_of_counter = 2131493191;
        public static int view_store_photo_select_top_view_pager_adapter_page = 2131493192;
        public static int view_store_photo_sort_list_footer = 2131493193;
        public static int view_store_photo_sort_list_header = 2131493194;
        public static int view_store_postcard_list_header = 2131493195;
        public static int view_store_select_number_list_footer = 2131493196;
        public static int view_store_select_number_list_header = 2131493197;
        public static int view_store_select_number_list_row = 2131493198;
        public static int view_tutorial = 2131493199;
        public static int view_tutorial_pager_1 = 2131493200;
        public static int view_tutorial_pager_2 = 2131493201;
        public static int view_tutorial_pager_3 = 2131493202;
        public static int view_tutorial_pager_4 = 2131493203;
        public static int view_tutorial_pager_5 = 2131493204;
        public static int view_tutorial_swipe_animation = 2131493205;
        public static int view_white_button_with_remark = 2131493206;
        public static int webview_dialog = 2131493207;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
    }

    public static final class string {
        public static int about_the_difference_with_pa_app = 2131623975;
        public static int about_the_difference_with_pa_app_login = 2131623976;
        public static int add_order_edit_button = 2131623977;
        public static int add_order_edit_label = 2131623978;
        public static int add_order_edit_text = 2131623979;
        public static int add_order_no_edit_button = 2131623980;
        public static int add_order_no_edit_label = 2131623981;
        public static int add_order_no_edit_text = 2131623982;
        public static int add_order_title = 2131623983;
        public static int add_to_cart = 2131623984;
        public static int album_button_order = 2131623985;
        public static int album_button_special_viewer = 2131623986;
        public static int album_no_data_body_1 = 2131623987;
        public static int album_no_data_body_2 = 2131623988;
        public static int album_no_data_title = 2131623989;
        public static int album_nothing_satusei_list_analytics_event = 2131623990;
        public static int album_preview_photo_info = 2131623991;
        public static int album_question_click_analytics_event = 2131623992;
        public static int album_screen_name = 2131623993;
        public static int album_special_viewer = 2131623994;
        public static int album_spinner_expired = 2131623995;
        public static int album_spinner_inviter_album = 2131623996;
        public static int album_text_about_album = 2131623997;
        public static int album_text_bigger_size = 2131623998;
        public static int album_title = 2131623999;
        public static int alert_dialog_ok = 2131624000;
        public static int app_name = 2131624001;
        public static int apply_extend_the_term_of_use = 2131624003;
        public static int ascending_order_by_time = 2131624004;
        public static int asterisk = 2131624005;
        public static int atesaki_list_title = 2131624006;
        public static int birthday_anniversary_suffix = 0x7f0e0047;

        public static int btn_hamburger_menu_contentDescription = 0x7f0e0049;

        public static int cancel_edit_sender_no_memorial_note_button_text = 0x7f0e004a;

        public static int cancel_edit_sender_note_button_text = 0x7f0e004b;

        public static int cancel_edit_sender_note_text = 0x7f0e004c;

        public static int cart_button_error_text = 0x7f0e004d;

        public static int cart_button_quantity_error_text = 0x7f0e004e;

        public static int cart_header = 0x7f0e004f;

        public static int change_condition = 0x7f0e0050;

        public static int change_condition_header = 0x7f0e0051;

        public static int change_mail_address_complete_title = 0x7f0e0052;

        public static int change_page_number = 0x7f0e0053;

        public static int change_photo = 0x7f0e0054;

        public static int changed_id_url = 0x7f0e0055;

        public static int checkbox_accept_term = 0x7f0e0058;

        public static int close = 0x7f0e0059;

        public static int com_crashlytics_android_build_id = 0x7f0e005a;

        public static int complete_order = 0x7f0e006d;

        public static int confirm_order_for_my_history_photo = 0x7f0e006e;

        public static int contact_us_header = 0x7f0e006f;

        public static int content_checkbox_favorite = 0x7f0e0070;

        public static int content_dialog_favorite = 0x7f0e0071;

        public static int content_dialog_save = 0x7f0e0072;

        public static int coupon_header = 0x7f0e0073;

        public static int data_download_button_confirm_order = 0x7f0e0074;

        public static int data_download_fee = 0x7f0e0075;

        public static int data_download_fee_free = 0x7f0e0076;

        public static int data_download_header_title = 0x7f0e0077;

        public static int data_download_screen_name = 0x7f0e0078;

        public static int date_dialog_save = 0x7f0e0079;

        public static int default_web_client_id = 0x7f0e007a;

        public static int desc_0101_0108 = 0x7f0e007b;

        public static int desc_0801_0831 = 0x7f0e007c;

        public static int desc_0901_0930 = 0x7f0e007d;

        public static int desc_1001_1031 = 0x7f0e007e;

        public static int desc_1101_1130 = 0x7f0e007f;

        public static int desc_1201_1215 = 0x7f0e0080;

        public static int desc_1216_1228 = 0x7f0e0081;

        public static int desc_1229 = 0x7f0e0082;

        public static int desc_1230_1231 = 0x7f0e0083;

        public static int descending_order_by_time = 0x7f0e0084;

        public static int detail_add_button = 0x7f0e0085;

        public static int detail_atesaki_button = 0x7f0e0086;

        public static int detail_cancel_button = 0x7f0e0087;

        public static int detail_cancel_webview_modal_title = 0x7f0e0088;

        public static int detail_daibiki_label = 0x7f0e0089;

        public static int detail_digital_nenga_dow_expired = 0x7f0e008a;

        public static int detail_download_button = 0x7f0e008b;

        public static int detail_go_to_download_digital_nenga = 0x7f0e008c;

        public static int detail_jusyo_lavel = 0x7f0e008d;

        public static int detail_kokyaku_name_lavel = 0x7f0e008e;

        public static int detail_okurisaki_button = 0x7f0e008f;

        public static int detail_order_history_screen_name = 0x7f0e0090;

        public static int detail_otodokesaki_info_lavel = 0x7f0e0091;

        public static int detail_pay_count_lavel = 0x7f0e0092;

        public static int detail_pay_info_lavel = 0x7f0e0093;

        public static int detail_pay_price_label = 0x7f0e0094;

        public static int detail_payment_conveni = 0x7f0e0095;

        public static int detail_payment_credit = 0x7f0e0096;

        public static int detail_payment_daibiki = 0x7f0e0097;

        public static int detail_payment_label = 0x7f0e0098;

        public static int detail_photo_button = 0x7f0e0099;

        public static int detail_soryo_label = 0x7f0e009a;

        public static int detail_syohin_button = 0x7f0e009b;

        public static int detail_syohin_price_label = 0x7f0e009c;

        public static int detail_tax_label = 0x7f0e009d;

        public static int detail_tesuryo_label = 0x7f0e009e;

        public static int detail_time_download_digital_nenga = 0x7f0e009f;

        public static int detail_title_digital_nenga = 0x7f0e00a0;

        public static int detail_total_count_label = 0x7f0e00a1;

        public static int detail_total_label = 0x7f0e00a2;

        public static int detail_total_price = 0x7f0e00a3;

        public static int detail_uke_tenpo_lavel = 0x7f0e00a4;

        public static int detail_yubin_lavel = 0x7f0e00a5;

        public static int detail_zei_label = 0x7f0e00a6;

        public static int dialog_button_ok = 0x7f0e00a7;

        public static int dialog_message_confirm_favorite = 0x7f0e00a8;

        public static int dialog_message_confirm_favorite_all = 0x7f0e00a9;

        public static int dialog_message_confirm_temp = 0x7f0e00aa;

        public static int dialog_message_confirm_temp_all = 0x7f0e00ab;

        public static int digital_content_download_title = 0x7f0e00ac;

        public static int display_screen_hare_image = 0x7f0e00ad;

        public static int display_screen_ke_image = 0x7f0e00ae;

        public static int duplicate_error_modal_positive_btn = 0x7f0e00af;

        public static int edit_sender_add_joint_signatures_button_text = 0x7f0e00b0;

        public static int edit_sender_address1_label_text = 0x7f0e00b1;

        public static int edit_sender_address2_label_text = 0x7f0e00b2;

        public static int edit_sender_address_contact_title_text = 0x7f0e00b3;

        public static int edit_sender_address_title_text = 0x7f0e00b4;

        public static int edit_sender_age_old_name_title_text = 0x7f0e00b5;

        public static int edit_sender_age_suffix_text = 0x7f0e00b6;

        public static int edit_sender_allow_character_of_address1_text = 0x7f0e00b7;

        public static int edit_sender_allow_character_of_address2_text = 0x7f0e00b8;

        public static int edit_sender_allow_character_of_family_name_text = 0x7f0e00b9;

        public static int edit_sender_allow_character_of_first_name_text = 0x7f0e00ba;

        public static int edit_sender_allow_character_of_fisrt_name_kana_text = 0x7f0e00bb;

        public static int edit_sender_allow_character_of_mail_text = 0x7f0e00bc;

        public static int edit_sender_allow_character_of_old_name_text = 0x7f0e00bd;

        public static int edit_sender_allow_character_of_tel_number_text = 0x7f0e00be;

        public static int edit_sender_allow_character_of_zip_code_text = 0x7f0e00bf;

        public static int edit_sender_anniversary_day_suffix_text = 0x7f0e00c0;

        public static int edit_sender_anniversary_month_suffix_text = 0x7f0e00c1;

        public static int edit_sender_anniversary_title_text = 0x7f0e00c2;

        public static int edit_sender_anniversary_year_suffix_text = 0x7f0e00c3;

        public static int edit_sender_building_name_label_text = 0x7f0e00c4;

        public static int edit_sender_edit_require_confirm_info_text = 0x7f0e00c5;

        public static int edit_sender_example_preview_title_text = 0x7f0e00c6;

        public static int edit_sender_example_preview_zoom_button_text = 0x7f0e00c7;

        public static int edit_sender_example_preview_zoom_click_analytics_event = 0x7f0e00c8;

        public static int edit_sender_family_name_title_text = 0x7f0e00c9;

        public static int edit_sender_first_name_kana_title_text = 0x7f0e00ca;

        public static int edit_sender_first_name_title_text = 0x7f0e00cb;

        public static int edit_sender_hint_address1 = 0x7f0e00cc;

        public static int edit_sender_hint_address2 = 0x7f0e00cd;

        public static int edit_sender_hint_address3 = 0x7f0e00ce;

        public static int edit_sender_input_from_zip_code_button_text = 0x7f0e00cf;

        public static int edit_sender_joint_signatures_remove_button_template = 0x7f0e00d0;

        public static int edit_sender_joint_signatures_representative_title_label_template = 0x7f0e00d1;

        public static int edit_sender_joint_signatures_title_label_template = 0x7f0e00d2;

        public static int edit_sender_kana_notes_text = 0x7f0e00d3;

        public static int edit_sender_kichi_des_text = 0x7f0e00d4;

        public static int edit_sender_kichi_error_text = 0x7f0e00d5;

        public static int edit_sender_mail_title_text = 0x7f0e00d6;

        public static int edit_sender_memo_title_text = 0x7f0e00d7;

        public static int edit_sender_memorial_des_text = 0x7f0e00d8;

        public static int edit_sender_memorial_error_text = 0x7f0e00d9;

        public static int edit_sender_memorial_title_text = 0x7f0e00da;

        public static int edit_sender_month_notes_text = 0x7f0e00db;

        public static int edit_sender_month_suffix_text = 0x7f0e00dc;

        public static int edit_sender_not_print_radio_text = 0x7f0e00dd;

        public static int edit_sender_not_use_email_text = 0x7f0e00de;

        public static int edit_sender_person_title_text = 0x7f0e00df;

        public static int edit_sender_print_notes_confirm_button_text = 0x7f0e00e0;

        public static int edit_sender_print_notes_confirm_click_analytics_event = 0x7f0e00e1;

        public static int edit_sender_screen_name = 0x7f0e00e2;

        public static int edit_sender_step_anniversary_input_screen_title = 0x7f0e00e3;

        public static int edit_sender_step_to_anniversary_input_button_text = 0x7f0e00e4;

        public static int edit_sender_step_to_order_detail_confirm_button_text = 0x7f0e00e5;

        public static int edit_sender_tel_delimiter_text = 0x7f0e00e6;

        public static int edit_sender_tel_number_1_label_text = 0x7f0e00e7;

        public static int edit_sender_tel_number_2_label_text = 0x7f0e00e8;

        public static int edit_sender_tel_number_title_text = 0x7f0e00e9;

        public static int edit_sender_tel_radio_group_fax_text = 0x7f0e00ea;

        public static int edit_sender_tel_radio_group_tel_fax_text = 0x7f0e00eb;

        public static int edit_sender_tel_radio_group_tel_text = 0x7f0e00ec;

        public static int edit_sender_use_age_radio_text = 0x7f0e00ed;

        public static int edit_sender_use_email_notes_text = 0x7f0e00ee;

        public static int edit_sender_use_email_text = 0x7f0e00ef;

        public static int edit_sender_use_old_name_radio_text = 0x7f0e00f0;

        public static int edit_sender_zip_code_delimiter_text = 0x7f0e00f1;

        public static int edit_sender_zip_code_label_text = 0x7f0e00f2;

        public static int end_rapid_ship_for27 = 0x7f0e00f3;

        public static int error_image_expired_B_15_body = 0x7f0e00f4;

        public static int error_image_expired_B_15_title = 0x7f0e00f5;

        public static int exit_store_flow_alert_agree_button = 0x7f0e00f6;

        public static int exit_store_flow_alert_cancel_button = 0x7f0e00f7;

        public static int exit_store_flow_alert_no_button = 0x7f0e00f8;

        public static int exit_store_flow_alert_text = 0x7f0e00f9;

        public static int expired_button_apply = 0x7f0e00fa;

        public static int expired_button_reserve = 0x7f0e00fb;

        public static int expired_text_alert = 0x7f0e00fc;

        public static int expired_text_extension_explanation = 0x7f0e00fd;

        public static int expired_text_extension_title = 0x7f0e00fe;

        public static int expired_text_last_date = 0x7f0e00ff;

        public static int expired_text_notes_contact = 0x7f0e0100;

        public static int expired_text_notes_dot = 0x7f0e0101;

        public static int expired_text_notes_lapse = 0x7f0e0102;

        public static int expired_text_notes_non_refundable = 0x7f0e0103;

        public static int expired_text_notes_reusable = 0x7f0e0104;

        public static int expired_text_notes_service_for_esmile = 0x7f0e0105;

        public static int expired_text_notes_title = 0x7f0e0106;

        public static int expired_text_reuse_body = 0x7f0e0107;

        public static int expired_text_reuse_explanation = 0x7f0e0108;

        public static int expired_text_reuse_explanation_money_number = 0x7f0e0109;

        public static int expired_text_reuse_explanation_number = 0x7f0e010a;

        public static int expired_text_reuse_explanation_or = 0x7f0e010b;

        public static int expired_text_reuse_explanation_smile = 0x7f0e010c;

        public static int expired_text_reuse_explanation_yen = 0x7f0e010d;

        public static int expired_text_reuse_title = 0x7f0e010e;

        public static int expired_text_term_body = 0x7f0e010f;

        public static int expired_text_term_explanation = 0x7f0e0110;

        public static int expired_text_term_title = 0x7f0e0111;

        public static int faq_header = 0x7f0e0114;

        public static int firebase_database_url = 0x7f0e0116;

        public static int float_cart_btn_text = 0x7f0e0117;

        public static int float_temp_save_btn_text = 0x7f0e0118;

        public static int footer_button_album = 0x7f0e0119;

        public static int footer_button_anniversary = 0x7f0e011a;

        public static int footer_button_home = 0x7f0e011b;

        public static int footer_button_news = 0x7f0e011c;

        public static int footer_button_store = 0x7f0e011d;

        public static int gcm_defaultSenderId = 0x7f0e011e;

        public static int get_by_cd = 0x7f0e011f;

        public static int get_by_download = 0x7f0e0120;

        public static int get_photo_button_cart = 0x7f0e0121;

        public static int get_photo_by_cd_fee = 0x7f0e0122;

        public static int get_photo_by_cd_notes = 0x7f0e0123;

        public static int get_photo_by_cd_title = 0x7f0e0124;

        public static int get_photo_by_download_about_getting_data = 0x7f0e0125;

        public static int get_photo_by_download_asterisk = 0x7f0e0126;

        public static int get_photo_by_download_explanation_black = 0x7f0e0127;

        public static int get_photo_by_download_explanation_primary = 0x7f0e0128;

        public static int get_photo_by_download_fee = 0x7f0e0129;

        public static int get_photo_by_download_fee_3000 = 0x7f0e012a;

        public static int get_photo_by_download_notes_expire = 0x7f0e012b;

        public static int get_photo_by_download_notes_recommended_browser = 0x7f0e012c;

        public static int get_photo_by_download_notes_remove_filter = 0x7f0e012d;

        public static int get_photo_by_download_title = 0x7f0e012e;

        public static int google_api_key = 0x7f0e012f;

        public static int google_app_id = 0x7f0e0130;

        public static int google_crash_reporting_api_key = 0x7f0e0131;

        public static int google_storage_bucket = 0x7f0e0132;

        public static int hamburger_menu_account_setting_btn_label = 0x7f0e0133;

        public static int hamburger_menu_album_sharing = 0x7f0e0134;

        public static int hamburger_menu_anniversary_name = 0x7f0e0135;

        public static int hamburger_menu_anniversary_title = 0x7f0e0136;

        public static int hamburger_menu_cart_count_unit = 0x7f0e0137;

        public static int hamburger_menu_cart_title = 0x7f0e0138;

        public static int hamburger_menu_cart_total_price_unit = 0x7f0e0139;

        public static int hamburger_menu_confirm_btn_label = 0x7f0e013a;

        public static int hamburger_menu_copyright_information_btn_label = 0x7f0e013b;

        public static int hamburger_menu_coupon_title = 0x7f0e013c;

        public static int hamburger_menu_coupon_unit = 0x7f0e013d;

        public static int hamburger_menu_faq_btn_label = 0x7f0e013e;

        public static int hamburger_menu_fav_temp_title = 0x7f0e013f;

        public static int hamburger_menu_logout_btn_label = 0x7f0e0140;

        public static int hamburger_menu_notation_based_on_specified_commercial_transaction_btn_label = 0x7f0e0141;

        public static int hamburger_menu_operating_company_btn_label = 0x7f0e0142;

        public static int hamburger_menu_order_count_title = 0x7f0e0143;

        public static int hamburger_menu_order_count_unit = 0x7f0e0144;

        public static int hamburger_menu_point_title = 0x7f0e0145;

        public static int hamburger_menu_point_unit = 0x7f0e0146;

        public static int hamburger_menu_privacy_policy_btn_label = 0x7f0e0147;

        public static int hamburger_menu_reserve_confirm_title = 0x7f0e0148;

        public static int hamburger_menu_setting_btn_label = 0x7f0e0149;

        public static int hamburger_menu_store = 0x7f0e014a;

        public static int hamburger_menu_terms_of_service_btn = 0x7f0e014b;

        public static int hamburger_menu_use_btn_label = 0x7f0e014c;

        public static int hamburger_menu_user_name = 0x7f0e014d;

        public static int hamburger_menu_web_site_btn_label = 0x7f0e014e;

        public static int haraikomi_check = 0x7f0e014f;

        public static int hare_image_download_progress = 0x7f0e0150;

        public static int hare_image_download_progress_start_rate = 0x7f0e0151;

        public static int helpRegisterAct = 0x7f0e0152;

        public static int hiso_check = 0x7f0e0154;

        public static int hiso_situation = 0x7f0e0155;

        public static int home_after_agreement_explanation_dialog_already_approval = 0x7f0e0156;

        public static int home_after_agreement_explanation_dialog_pending_explanation = 0x7f0e0157;

        public static int home_after_agreement_explanation_dialog_transition_home_button = 0x7f0e0158;

        public static int home_agreement_confirm_dialog_button = 0x7f0e0159;

        public static int home_agreement_confirm_dialog_main_message = 0x7f0e015a;

        public static int home_agreement_confirm_dialog_sub_message = 0x7f0e015b;

        public static int home_agreement_confirm_dialog_title = 0x7f0e015c;

        public static int home_anniversary_setting = 0x7f0e015d;

        public static int home_announce_not_show_again = 0x7f0e015e;

        public static int home_app_growsnap_description = 0x7f0e015f;

        public static int home_app_pint_description = 0x7f0e0160;

        public static int home_approval_notification_dialog_button = 0x7f0e0161;

        public static int home_approval_notification_dialog_message = 0x7f0e0162;

        public static int home_approval_notification_dialog_title = 0x7f0e0163;

        public static int home_approval_request_dialog_button = 0x7f0e0164;

        public static int home_button_bonus_game = 0x7f0e0165;

        public static int home_button_bonus_game_supplement = 0x7f0e0166;

        public static int home_button_coupon = 0x7f0e0167;

        public static int home_button_coupon_supplement = 0x7f0e0168;

        public static int home_button_data_order_privilege = 0x7f0e0169;

        public static int home_button_digital_contents = 0x7f0e016a;

        public static int home_button_digital_contents_supplement = 0x7f0e016b;

        public static int home_button_first_time_member_ship_privilege = 0x7f0e016c;

        public static int home_button_look_taken_images = 0x7f0e016d;

        public static int home_button_make = 0x7f0e016e;

        public static int home_button_my_history_privilege = 0x7f0e016f;

        public static int home_button_register_act = 0x7f0e0170;

        public static int home_button_reserved_check = 0x7f0e0171;

        public static int home_button_smile_exchange_supplement = 0x7f0e0172;

        public static int home_button_stand_by_picture_download_privilege = 0x7f0e0173;

        public static int home_data_order_privilege_analytics_event = 0x7f0e0174;

        public static int home_fragment_close = 0x7f0e0175;

        public static int home_from_top_deeplink_analytics_event = 0x7f0e0176;

        public static int home_maintenanceDialog_period = 0x7f0e0177;

        public static int home_maintenance_dialog_title = 0x7f0e0178;

        public static int home_member_register_merit_modal_merit_no1 = 0x7f0e0179;

        public static int home_member_register_merit_modal_merit_no1_message = 0x7f0e017a;

        public static int home_member_register_merit_modal_merit_no2 = 0x7f0e017b;

        public static int home_member_register_merit_modal_merit_no2_message = 0x7f0e017c;

        public static int home_member_register_merit_modal_merit_no3 = 0x7f0e017d;

        public static int home_member_register_merit_modal_merit_no3_message = 0x7f0e017e;

        public static int home_member_register_merit_modal_positive_btn = 0x7f0e017f;

        public static int home_member_register_merit_modal_title = 0x7f0e0180;

        public static int home_member_register_merit_short_modal_message = 0x7f0e0181;

        public static int home_my_history_privilege_analytics_event = 0x7f0e0182;

        public static int home_nengajo_body = 0x7f0e0183;

        public static int home_nengajo_button = 0x7f0e0184;

        public static int home_nengajo_feature1 = 0x7f0e0185;

        public static int home_nengajo_feature2 = 0x7f0e0186;

        public static int home_opend_coupon_modal_message = 0x7f0e0187;

        public static int home_opened_coupon_modal_title = 0x7f0e0188;

        public static int home_other_app_area_subtitle = 0x7f0e0189;

        public static int home_photo_order_expiration_modal_extend_btn = 0x7f0e018a;

        public static int home_photo_order_expiration_modal_message = 0x7f0e018b;

        public static int home_photo_order_expiration_modal_reserve_btn = 0x7f0e018c;

        public static int home_photo_order_expiration_modal_title = 0x7f0e018d;

        public static int home_pileUpImageViewer_trial_message = 0x7f0e018e;

        public static int home_point_available_expiration_modal_message = 0x7f0e018f;

        public static int home_point_available_expiration_modal_positive_button = 0x7f0e0190;

        public static int home_point_available_expiration_modal_title = 0x7f0e0191;

        public static int home_privilegeDialog_for_dataOrder_message = 0x7f0e0192;

        public static int home_privilegeDialog_for_dataOrder_positive_button = 0x7f0e0193;

        public static int home_privilegeDialog_for_dataOrder_supplement = 0x7f0e0194;

        public static int home_privilegeDialog_for_dataOrder_title = 0x7f0e0195;

        public static int home_privilegeDialog_for_myHistory_message = 0x7f0e0196;

        public static int home_privilegeDialog_for_myHistory_positive_button = 0x7f0e0197;

        public static int home_privilegeDialog_for_myHistory_supplement = 0x7f0e0198;

        public static int home_privilegeDialog_for_myHistory_title = 0x7f0e0199;

        public static int home_register_act_analytics_event = 0x7f0e019a;

        public static int home_rejection_notification_dialog_button = 0x7f0e019b;

        public static int home_rejection_notification_dialog_message = 0x7f0e019c;

        public static int home_rejection_notification_dialog_title = 0x7f0e019d;

        public static int home_restricted_trial_message_1 = 0x7f0e019e;

        public static int home_restricted_trial_message_2 = 0x7f0e019f;

        public static int home_ribbon_anniversary_name = 0x7f0e01a0;

        public static int home_ribbon_no_item_message = 0x7f0e01a1;

        public static int home_screen_name = 0x7f0e01a2;

        public static int home_smile_exchange = 0x7f0e01a3;

        public static int home_smile_point_is_aquired_today_message = 0x7f0e01a4;

        public static int home_sns_description = 0x7f0e01a5;

        public static int home_sns_subtitle = 0x7f0e01a6;

        public static int home_stop_sharing_notification_dialog_button = 0x7f0e01a7;

        public static int home_stop_sharing_notification_dialog_message = 0x7f0e01a8;

        public static int home_stop_sharing_notification_dialog_title = 0x7f0e01a9;

        public static int home_subtitle_info = 0x7f0e01aa;

        public static int home_subtitle_privilege = 0x7f0e01ab;

        public static int home_title = 0x7f0e01ac;

        public static int home_trial_member_screen_name = 0x7f0e01ad;

        public static int home_wait_approve_message = 0x7f0e01ae;

        public static int image_download_error_message_text = 0x7f0e01af;

        public static int image_download_image_info_text = 0x7f0e01b0;

        public static int image_download_image_view_description = 0x7f0e01b1;

        public static int image_download_save_complete_text = 0x7f0e01b2;

        public static int image_download_saving_text = 0x7f0e01b3;

        public static int image_download_screen_name = 0x7f0e01b4;

        public static int info_header = 0x7f0e01b5;

        public static int inputHintTextMust = 0x7f0e01b6;

        public static int invitation_code_url_title = 0x7f0e01b7;

        public static int item_name = 0x7f0e01b8;

        public static int kakaku = 0x7f0e01b9;

        public static int label_item_temp_save = 0x7f0e01ba;

        public static int label_link_webview_favorite = 0x7f0e01bb;

        public static int label_note_temp_save = 0x7f0e01bc;

        public static int label_note_temp_save_one_month_1 = 0x7f0e01bd;

        public static int label_note_temp_save_one_month_2 = 0x7f0e01be;

        public static int label_note_temp_save_one_month_3 = 0x7f0e01bf;

        public static int label_remove_all_fav = 0x7f0e01c0;

    }

    public static final class styleable {
        public static int ButtonPrimary_button_primary_activation;
        public static int ButtonPrimary_button_primary_html_text = 1;
        public static int ButtonPrimary_button_primary_left_drawable = 2;
        public static int ButtonPrimary_button_primary_left_drawable_from_res = 3;
        public static int ButtonPrimary_button_primary_right_drawable = 4;
        public static int ButtonPrimary_button_primary_right_drawable_from_res = 5;
        public static int ButtonPrimary_button_primary_style = 6;
        public static int ButtonPrimary_button_primary_supplement = 7;
        public static int ButtonPrimary_button_primary_text = 8;
        public static int ButtonToggle_button_position;
        public static int ButtonToggle_default_state = 1;
        public static int ButtonToggle_nenga = 2;
        public static int ButtonToggle_off_icon = 3;
        public static int ButtonToggle_on_icon = 4;
        public static int ButtonToggle_text_value = 5;
        public static int ContentsTitleView_back_ground;
        public static int ContentsTitleView_left_icon = 1;
        public static int ContentsTitleView_note_text = 2;
        public static int ContentsTitleView_title_text = 3;
        public static int DownloadButton_download_button_left_drawable;
        public static int DownloadButton_download_button_text = 1;
        public static int HomeListElementButton_home_list_element_button_activation;
        public static int HomeListElementButton_home_list_element_button_left_drawable = 1;
        public static int HomeListElementButton_home_list_element_button_right_drawable = 2;
        public static int HomeListElementButton_home_list_element_button_supplement = 3;
        public static int HomeListElementButton_home_list_element_button_text = 4;
        public static int HomeSubTitleView_home_subtitle_text;
        public static int IconTextButton_icon_text_button_activation;
        public static int IconTextButton_icon_text_button_left_drawable = 1;
        public static int IconTextButton_icon_text_button_text = 2;
        public static int IconTextButton_icon_text_button_text_color = 3;
        public static int JustHeightRecyclerView_maxRow;
        public static int JustHeightRecyclerView_rowHeight = 1;
        public static int LeftArrowButton_left_arrow_button_background;
        public static int LeftArrowButton_left_arrow_button_left_arrow_drawable = 1;
        public static int LeftArrowButton_left_arrow_button_text = 2;
        public static int LeftIconButton_left_icon_button_left_drawable;
        public static int LeftIconButton_left_icon_button_text = 1;
        public static int ModalOpenGrayButton_modal_open_gray_button_text;
        public static int NoIconGrayButton_no_icon_gray_button_text;
        public static int RightArrowButton_right_arrow_button_background;
        public static int RightArrowButton_right_arrow_button_right_arrow_drawable = 1;
        public static int RightArrowButton_right_arrow_button_text = 2;
        public static int SmilePointTextGroup_left_text;
        public static int SmilePointTextGroup_right_text = 1;
        public static int SmilePointTextGroup_text_color = 2;
        public static int StepView_position;
        public static int StepView_step_labels = 1;
        public static int StoreTopRowView_src;
        public static int StoreTopRowView_subTitle = 1;
        public static int StoreTopRowView_text = 2;
        public static int StoreTopRowView_title = 3;
        public static int TextInIconView_text_in_icon_text;
        public static int WhiteButtonWithRemark_button_text;
        public static int WhiteButtonWithRemark_button_text_remark = 1;
        public static int[] ButtonPrimary = {
                2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674,
                2130968675, 2130968676, 2130968677
        };
        public static int[] ButtonToggle = {
                2130968668, 2130968766, 2130968993, 2130968997, 2130968998, 2130969224
        };
        public static int[] ContentsTitleView = {
                2130968625, 2130968957, 2130968995, 2130969247
        };
        public static int[] DownloadButton = {
                2130968775, 2130968776
        };
        public static int[] HomeListElementButton = {
                2130968850, 2130968851, 2130968852, 2130968853, 2130968854
        };
        public static int[] HomeSubTitleView = {
                2130968855
        };
        public static int[] IconTextButton = {
                2130968865, 2130968866, 2130968867, 2130968868
        };
        public static int[] JustHeightRecyclerView = {
                2130968984, 2130969034
        };
        public static int[] LeftArrowButton = {
                2130968954, 2130968955, 2130968956
        };
        public static int[] LeftIconButton = {
                2130968958, 2130968959
        };
        public static int[] ModalOpenGrayButton = {
                2130968987
        };
        public static int[] NoIconGrayButton = {
                2130968994
        };
        public static int[] RightArrowButton = {
                2130969029, 2130969030, 2130969031
        };
        public static int[] SmilePointTextGroup = {
                2130968960, 2130969032, 2130969222
        };
        public static int[] StepView = {
                2130969016, 2130969153
        };
        public static int[] StoreTopRowView = {
                2130969143, 2130969157, 2130969194, 2130969235
        };
        public static int[] TextInIconView = {
                2130969223
        };
        public static int[] WhiteButtonWithRemark = {
                2130968678, 2130968679
        };

        private styleable() {
        }
    }

    public static final class style {
        public static int AliceAroundRoundModalContents = 2131689474;
        public static int AliceBlockContents = 2131689475;
        public static int AliceBlockContentsSubTitle = 2131689477;
        public static int AliceBlockContentsTitle = 2131689478;
        public static int AliceBlockContentsTitle_Red = 2131689479;
        public static int AliceBlockContents_BorderRed = 2131689476;
        public static int AliceDateSpinnerTheme = 2131689480;
        public static int AliceModalCloseButton = 2131689481;
        public static int AliceModalContents = 2131689482;
        public static int AliceModalHeader = 2131689483;
        public static int AliceModalHeaderText = 2131689484;
        public static int AlicePrimaryButtonWithIcon = 2131689485;
        public static int AliceRadioButton = 2131689486;
        public static int AliceRoundButton = 2131689487;
        public static int AliceRoundButtonWithRightArrow = 2131689492;
        public static int AliceRoundButtonWithRightArrow_Gray = 2131689493;
        public static int AliceRoundButtonWithRightArrow_Small = 2131689494;
        public static int AliceRoundButton_FillWidth = 2131689488;
        public static int AliceRoundButton_Gray = 2131689489;
        public static int AliceRoundButton_Medium = 2131689490;
        public static int AliceRoundButton_Small = 2131689491;
        public static int AliceRoundedYellow = 2131689495;
        public static int AliceSpinnerTheme = 2131689496;
        public static int AliceText = 2131689497;
        public static int AliceText_Bold = 2131689498;
        public static int AliceText_Bold_SmileHowToSubTitle = 2131689499;
        public static int AliceText_Error = 2131689500;
        public static int AliceText_Large = 2131689501;
        public static int AliceText_Large_Bold = 2131689502;
        public static int AliceText_Link = 2131689503;
        public static int AliceText_Medium = 2131689504;
        public static int AliceText_Medium_Bold = 2131689505;
        public static int AliceText_ModalTitle = 2131689506;
        public static int AliceText_PeriodSpinner = 2131689507;
        public static int AliceText_Prefix = 2131689508;
        public static int AliceText_Small = 2131689509;
        public static int AliceText_SmileValue = 2131689510;
        public static int AliceText_SmileValue_Red = 2131689511;
        public static int AliceText_Subtotal = 2131689512;
        public static int AliceText_Subtotal_Bold = 2131689513;
        public static int AliceText_Suffix = 2131689514;
        public static int AnimationProgressBar = 2131689519;
        public static int AppTheme = 2131689520;
        public static int BadgeStyle = 2131689521;
        public static int BaseToolbar = 2131689710;
        public static int CircularProgressBar = 2131689714;
        public static int CustomSplashTheme = 2131689715;
        public static int FullScreenDialogStyle = 2131689716;
        public static int HomeListButton = 2131689717;
        public static int HomePileUpImageViewerImageView = 2131689718;
        public static int HomeSNSButton = 2131689719;
        public static int ImageThumbnailTabLayout = 2131689720;
        public static int ImageThumbnailTabLayout_Scrollable = 2131689721;
        public static int NoDimDialogFragmentStyle = 2131689722;
        public static int OrderHistoryRadioButton = 2131689723;
        public static int PhotoSelectActionDialogStyle = 2131689724;
        public static int PopupAcceptChangeDirection = 2131689739;
        public static int PopupSelectHareOrKeImage = 2131689740;
        public static int SmileChargeHowToLayout = 2131689758;
        public static int SmileExBaseLayout = 2131689759;
        public static int SmileExContentsLayout = 2131689760;
        public static int SmileExHareImageView = 2131689761;
        public static int SmileExRootLayout = 2131689762;
        public static int SmilePointLayout = 2131689763;
        public static int SmilePointText = 2131689764;
        public static int SmilePointText_Red = 2131689765;
        public static int SpinnerTheme = 2131689766;
        public static int SplashTheme = 2131689767;
        public static int TextAppearance_Custom = 2131689826;
        public static int TextAppearance_Custom_LSmall = 2131689827;
        public static int TextAppearance_Custom_LSmall_Bold = 2131689828;
        public static int TextAppearance_Custom_LSmall_Bold_PrimaryColor = 2131689829;
        public static int TextAppearance_Custom_LSmall_PrimaryColor = 2131689830;
        public static int TextAppearance_Custom_Large = 2131689831;
        public static int TextAppearance_Custom_Large_Bold = 2131689832;
        public static int TextAppearance_Custom_Large_Bold_PrimaryColor = 2131689833;
        public static int TextAppearance_Custom_Large_Bold_WhiteColor = 2131689834;
        public static int TextAppearance_Custom_Large_ThinColor = 2131689835;
        public static int TextAppearance_Custom_Large_WhiteColor = 2131689836;
        public static int TextAppearance_Custom_Medium = 2131689837;
        public static int TextAppearance_Custom_Medium_Bold = 2131689838;
        public static int TextAppearance_Custom_Medium_Bold_AccentColor = 2131689839;
        public static int TextAppearance_Custom_Medium_Bold_ErrorColor = 2131689840;
        public static int TextAppearance_Custom_Medium_Bold_NewYearColor = 2131689841;
        public static int TextAppearance_Custom_Medium_Bold_PrimaryColor = 2131689842;
        public static int TextAppearance_Custom_Medium_Bold_WhiteColor = 2131689843;
        public static int TextAppearance_Custom_Medium_PrimaryColor = 2131689844;
        public static int TextAppearance_Custom_Medium_ThinColor = 2131689845;
        public static int TextAppearance_Custom_Medium_WhiteColor = 2131689846;
        public static int TextAppearance_Custom_Roboto = 2131689847;
        public static int TextAppearance_Custom_Roboto_20pt = 2131689848;
        public static int TextAppearance_Custom_Roboto_20pt_PrimaryColor = 2131689849;
        public static int TextAppearance_Custom_Roboto_Bold = 2131689850;
        public static int TextAppearance_Custom_Roboto_Bold_Large = 2131689851;
        public static int TextAppearance_Custom_Roboto_Bold_Large_WhiteColor = 2131689852;
        public static int TextAppearance_Custom_Roboto_Bold_Medium = 2131689853;
        public static int TextAppearance_Custom_Roboto_Bold_SSmall = 2131689854;
        public static int TextAppearance_Custom_Roboto_Bold_Small = 2131689855;
        public static int TextAppearance_Custom_Roboto_Bold_Small_WhiteColor = 2131689856;
        public static int TextAppearance_Custom_Roboto_Bold_XLarge = 2131689857;
        public static int TextAppearance_Custom_Roboto_Bold_XXLarge = 2131689858;
        public static int TextAppearance_Custom_Roboto_Bold_XXLarge_PrimaryColor = 2131689859;
        public static int TextAppearance_Custom_Roboto_Bold_XXXLarge = 2131689860;
        public static int TextAppearance_Custom_Roboto_Large = 2131689861;
        public static int TextAppearance_Custom_Roboto_Large_ThinColor = 2131689862;
        public static int TextAppearance_Custom_Roboto_Medium = 2131689863;
        public static int TextAppearance_Custom_Roboto_Medium_WhiteColor = 2131689864;
        public static int TextAppearance_Custom_Roboto_SSmall = 2131689865;
        public static int TextAppearance_Custom_Roboto_SSmall_ThinColor = 2131689866;
        public static int TextAppearance_Custom_Roboto_Small = 2131689867;
        public static int TextAppearance_Custom_Roboto_Small_ThinColor = 2131689868;
        public static int TextAppearance_Custom_Roboto_Small_WhiteColor = 2131689869;
        public static int TextAppearance_Custom_Roboto_XLarge = 2131689870;
        public static int TextAppearance_Custom_Roboto_XXLarge = 2131689871;
        public static int TextAppearance_Custom_Roboto_XXLarge_AccentColor = 2131689872;
        public static int TextAppearance_Custom_Roboto_XXXLarge = 2131689873;
        public static int TextAppearance_Custom_SSmall = 2131689874;
        public static int TextAppearance_Custom_SSmall_Bold = 2131689875;
        public static int TextAppearance_Custom_SSmall_ThinColor = 2131689876;
        public static int TextAppearance_Custom_Small = 2131689877;
        public static int TextAppearance_Custom_Small_Bold = 2131689878;
        public static int TextAppearance_Custom_Small_GrayColor = 2131689879;
        public static int TextAppearance_Custom_Small_PrimaryColor = 2131689880;
        public static int TextAppearance_Custom_Small_ThinColor = 2131689881;
        public static int TextAppearance_Custom_Small_WhiteColor = 2131689882;
        public static int TextAppearance_Custom_XLarge = 2131689883;
        public static int TextAppearance_Custom_XLarge_Bold = 2131689884;
        public static int TextAppearance_Custom_XLarge_Bold_ErrorColor = 2131689885;
        public static int TextAppearance_Custom_XLarge_Bold_PrimaryColor = 2131689886;
        public static int TextAppearance_Custom_XLarge_Bold_WhiteColor = 2131689887;
        public static int TextAppearance_Custom_XLarge_ThinColor = 2131689888;
        public static int TextAppearance_Custom_XLarge_WhiteColor = 2131689889;
        public static int TextAppearance_Custom_XXLarge = 2131689890;
        public static int TextAppearance_Custom_XXLarge_Bold = 2131689891;
        public static int TextAppearance_Custom_XXLarge_WhiteColor = 2131689892;
        public static int TextAppearance_Custom_XXXLarge = 2131689893;
        public static int TextAppearance_Custom_XXXLarge_Bold = 2131689894;
        public static int TextAppearance_Custom_XXXLarge_WhiteColor = 2131689895;
        public static int ToolbarTheme = 2131689992;
        public static int Toolbar_TitleText = 2131689991;
        public static int TrimCtrlButton = 2131689993;
        public static int TrimLinearLayoutHorizontal = 2131689994;
        public static int TrimLinearLayoutHorizontal_Weight = 2131689995;
        public static int TrimmingButton = 2131689996;
        public static int WebViewModalAnimation = 2131689997;
        public static int WhiteButton = 2131689998;
        public static int image_confirm_delete = 2131690123;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2131820544;

        private xml() {
        }
    }
}
