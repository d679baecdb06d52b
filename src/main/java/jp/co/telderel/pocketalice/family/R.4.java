package jp.co.telderel.pocketalice.family;

public final class R {

    public static final class string {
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
}
