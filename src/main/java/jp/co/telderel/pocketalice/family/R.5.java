package jp.co.telderel.pocketalice.family;

public final class R {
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
