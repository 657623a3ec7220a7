package com.dorrobex.phoneinfoplus;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 0x7f020007;
        public static final int fontProviderAuthority = 0x7f020008;
        public static final int fontProviderCerts = 0x7f020009;
        public static final int fontProviderFetchStrategy = 0x7f02000a;
        public static final int fontProviderFetchTimeout = 0x7f02000b;
        public static final int fontProviderPackage = 0x7f02000c;
        public static final int fontProviderQuery = 0x7f02000d;
        public static final int fontStyle = 0x7f02000e;
        public static final int fontWeight = 0x7f02000f;
    }
    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }
    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f0400da;
        public static final int notification_icon_bg_color = 0x7f0400db;
        public static final int notification_material_background_media_default_color = 0x7f0400dc;
        public static final int primary_text_default_material_dark = 0x7f0400f2;
        public static final int ripple_material_light = 0x7f040110;
        public static final int secondary_text_default_material_dark = 0x7f040118;
        public static final int secondary_text_default_material_light = 0x7f040119;
    }
    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f050005;
        public static final int compat_button_inset_vertical_material = 0x7f050006;
        public static final int compat_button_padding_horizontal_material = 0x7f050007;
        public static final int compat_button_padding_vertical_material = 0x7f050008;
        public static final int compat_control_corner_material = 0x7f050009;
        public static final int notification_action_icon_size = 0x7f050026;
        public static final int notification_action_text_size = 0x7f050027;
        public static final int notification_big_circle_margin = 0x7f050028;
        public static final int notification_content_margin_start = 0x7f050029;
        public static final int notification_large_icon_height = 0x7f05002a;
        public static final int notification_large_icon_width = 0x7f05002b;
        public static final int notification_main_column_padding_top = 0x7f05002c;
        public static final int notification_media_narrow_margin = 0x7f05002d;
        public static final int notification_right_icon_size = 0x7f05002e;
        public static final int notification_right_side_padding_top = 0x7f05002f;
        public static final int notification_small_icon_background_padding = 0x7f050030;
        public static final int notification_small_icon_size_as_large = 0x7f050031;
        public static final int notification_subtext_size = 0x7f050032;
        public static final int notification_top_pad = 0x7f050033;
        public static final int notification_top_pad_large_text = 0x7f050034;
    }
    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f06011c;
        public static final int notification_bg = 0x7f06011d;
        public static final int notification_bg_low = 0x7f06011e;
        public static final int notification_bg_low_normal = 0x7f06011f;
        public static final int notification_bg_low_pressed = 0x7f060120;
        public static final int notification_bg_normal = 0x7f060121;
        public static final int notification_bg_normal_pressed = 0x7f060122;
        public static final int notification_icon_background = 0x7f060123;
        public static final int notification_template_icon_bg = 0x7f060124;
        public static final int notification_template_icon_low_bg = 0x7f060125;
        public static final int notification_tile_bg = 0x7f060126;
        public static final int notify_panel_notification_icon_bg = 0x7f060127;
    }
    public static final class id {
        private id() {}

        public static final int action0 = 0x7f070000;
        public static final int action_container = 0x7f070001;
        public static final int action_divider = 0x7f070002;
        public static final int action_image = 0x7f070003;
        public static final int action_text = 0x7f070005;
        public static final int actions = 0x7f070007;
        public static final int async = 0x7f07000d;
        public static final int blocking = 0x7f07001b;
        public static final int cancel_action = 0x7f070035;
        public static final int checkbox = 0x7f070040;
        public static final int chronometer = 0x7f070045;
        public static final int end_padder = 0x7f07006d;
        public static final int forever = 0x7f07007e;
        public static final int icon = 0x7f070088;
        public static final int icon_group = 0x7f07008a;
        public static final int image = 0x7f07008c;
        public static final int info = 0x7f070094;
        public static final int italic = 0x7f07009d;
        public static final int line1 = 0x7f0700c1;
        public static final int line3 = 0x7f0700c2;
        public static final int media_actions = 0x7f0700d8;
        public static final int none = 0x7f0700ff;
        public static final int normal = 0x7f070100;
        public static final int notification_background = 0x7f070101;
        public static final int notification_main_column = 0x7f070102;
        public static final int notification_main_column_container = 0x7f070103;
        public static final int right_icon = 0x7f07014f;
        public static final int right_side = 0x7f070153;
        public static final int status_bar_latest_event_content = 0x7f07016b;
        public static final int text = 0x7f070172;
        public static final int text2 = 0x7f070173;
        public static final int time = 0x7f070175;
        public static final int title = 0x7f070177;
    }
    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080002;
    }
    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f09007e;
        public static final int notification_action_tombstone = 0x7f09007f;
        public static final int notification_media_action = 0x7f090080;
        public static final int notification_media_cancel_action = 0x7f090081;
        public static final int notification_template_big_media = 0x7f090082;
        public static final int notification_template_big_media_custom = 0x7f090083;
        public static final int notification_template_big_media_narrow = 0x7f090084;
        public static final int notification_template_big_media_narrow_custom = 0x7f090085;
        public static final int notification_template_custom_big = 0x7f090086;
        public static final int notification_template_icon_group = 0x7f090087;
        public static final int notification_template_lines_media = 0x7f090088;
        public static final int notification_template_media = 0x7f090089;
        public static final int notification_template_media_custom = 0x7f09008a;
        public static final int notification_template_part_chronometer = 0x7f09008b;
        public static final int notification_template_part_time = 0x7f09008c;
    }
    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f0c0228;
    }
    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f0d003d;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d003e;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d003f;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d0040;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d0041;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d0042;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d0043;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d0044;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d0045;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d0046;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0047;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0048;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { 0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f02000c, 0x7f02000d };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x7f020007, 0x7f02000e, 0x7f02000f };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
    }
}
