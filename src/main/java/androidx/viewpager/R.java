package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968615;
        public static int font = 2130968816;
        public static int fontProviderAuthority = 2130968818;
        public static int fontProviderCerts = 2130968819;
        public static int fontProviderFetchStrategy = 2130968820;
        public static int fontProviderFetchTimeout = 2130968821;
        public static int fontProviderPackage = 2130968822;
        public static int fontProviderQuery = 2130968823;
        public static int fontStyle = 2130968824;
        public static int fontVariationSettings = 2130968825;
        public static int fontWeight = 2130968826;
        public static int ttcIndex = 2130969258;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131099830;
        public static int notification_icon_bg_color = 2131099831;
        public static int ripple_material_light = 2131099845;
        public static int secondary_text_default_material_light = 2131099847;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165291;
        public static int compat_button_inset_vertical_material = 2131165292;
        public static int compat_button_padding_horizontal_material = 2131165293;
        public static int compat_button_padding_vertical_material = 2131165294;
        public static int compat_control_corner_material = 2131165295;
        public static int compat_notification_large_icon_max_height = 2131165296;
        public static int compat_notification_large_icon_max_width = 2131165297;
        public static int notification_action_icon_size = 2131165522;
        public static int notification_action_text_size = 2131165523;
        public static int notification_big_circle_margin = 2131165524;
        public static int notification_content_margin_start = 2131165525;
        public static int notification_large_icon_height = 2131165526;
        public static int notification_large_icon_width = 2131165527;
        public static int notification_main_column_padding_top = 2131165528;
        public static int notification_media_narrow_margin = 2131165529;
        public static int notification_right_icon_size = 2131165530;
        public static int notification_right_side_padding_top = 2131165531;
        public static int notification_small_icon_background_padding = 2131165532;
        public static int notification_small_icon_size_as_large = 2131165533;
        public static int notification_subtext_size = 2131165534;
        public static int notification_top_pad = 2131165535;
        public static int notification_top_pad_large_text = 2131165536;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231256;
        public static int notification_bg = 2131231257;
        public static int notification_bg_low = 2131231258;
        public static int notification_bg_low_normal = 2131231259;
        public static int notification_bg_low_pressed = 2131231260;
        public static int notification_bg_normal = 2131231261;
        public static int notification_bg_normal_pressed = 2131231262;
        public static int notification_icon_background = 2131231263;
        public static int notification_template_icon_bg = 2131231264;
        public static int notification_template_icon_low_bg = 2131231265;
        public static int notification_tile_bg = 2131231266;
        public static int notify_panel_notification_icon_bg = 2131231267;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131296281;
        public static int action_divider = 2131296283;
        public static int action_image = 2131296284;
        public static int action_text = 2131296290;
        public static int actions = 2131296291;
        public static int async = 2131296347;
        public static int blocking = 2131296372;
        public static int chronometer = 2131296493;
        public static int forever = 2131296674;
        public static int icon = 2131296736;
        public static int icon_group = 2131296741;
        public static int info = 2131296790;
        public static int italic = 2131296798;
        public static int line1 = 2131296896;
        public static int line3 = 2131296897;
        public static int normal = 2131296993;
        public static int notification_background = 2131297010;
        public static int notification_main_column = 2131297011;
        public static int notification_main_column_container = 2131297012;
        public static int right_icon = 2131297301;
        public static int right_side = 2131297302;
        public static int tag_transition_group = 2131297537;
        public static int tag_unhandled_key_event_manager = 2131297538;
        public static int tag_unhandled_key_listeners = 2131297539;
        public static int text = 2131297565;
        public static int text2 = 2131297566;
        public static int time = 2131297612;
        public static int title = 2131297613;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361812;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131493007;
        public static int notification_action_tombstone = 2131493008;
        public static int notification_template_custom_big = 2131493015;
        public static int notification_template_icon_group = 2131493016;
        public static int notification_template_part_chronometer = 2131493020;
        public static int notification_template_part_time = 2131493021;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131624800;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131689816;
        public static int TextAppearance_Compat_Notification_Info = 2131689817;
        public static int TextAppearance_Compat_Notification_Line2 = 2131689819;
        public static int TextAppearance_Compat_Notification_Time = 2131689822;
        public static int TextAppearance_Compat_Notification_Title = 2131689824;
        public static int Widget_Compat_NotificationActionContainer = 2131690072;
        public static int Widget_Compat_NotificationActionText = 2131690073;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968615};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamily = new int[]{2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823};
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968816, 2130968824, 2130968825, 2130968826, 2130969258};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }
}
