package com.android.SearchWidget;

public final class R {
    public static final class array {
        public static final int availability=0x7f050006;
        public static final int change_response_labels=0x7f05000d;
        public static final int chn_fes_string_array=0x7f050013;
        public static final int delete_repeating_labels=0x7f05000b;
        public static final int delete_repeating_labels_no_selected=0x7f05000c;
        public static final int di_zhi_string_array=0x7f05000f;
        public static final int lunar_num_string_array=0x7f050011;
        public static final int ordinal_labels=0x7f050008;
        public static final int preferences_alert_type_labels=0x7f050004;
        public static final int preferences_alert_type_values=0x7f050005;
        public static final int preferences_default_reminder_labels=0x7f050002;
        public static final int preferences_default_reminder_values=0x7f050003;
        public static final int reminder_minutes_labels=0x7f050000;
        public static final int reminder_minutes_values=0x7f050001;
        public static final int response_labels1=0x7f050009;
        public static final int response_labels2=0x7f05000a;
        public static final int special_lunar_string_array=0x7f050010;
        public static final int term_string_array=0x7f050012;
        public static final int tian_gan_string_array=0x7f05000e;
        public static final int visibility=0x7f050007;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int line_height=0x7f060000;
    }
    public static final class drawable {
        public static final int ic_google_logo_normal=0x7f020000;
        public static final int ic_google_logo_pressed=0x7f020001;
        public static final int preview=0x7f020002;
        public static final int search=0x7f020003;
        public static final int typeb_searchbg=0x7f020004;
    }
    public static final class id {
        public static final int search=0x7f090000;
        public static final int search_img_bg=0x7f090002;
        public static final int typeb_search_img=0x7f090003;
        public static final int typeb_search_widget=0x7f090001;
    }
    public static final class layout {
        public static final int example_appwidget=0x7f030000;
        public static final int typeb_search_widget=0x7f030001;
    }
    public static final class string {
        public static final int app_name_without_zte = 0x7f070002;
        public static final int app_name = 0x7f070001;
        public static final int widget_search_hint=0x7f070000;
    }
    public static final class style {
        public static final int Theme=0x7f080000;
        public static final int SearchButton=0x7f080001;
    }
    public static final class xml {
        public static final int widget_provider=0x7f040000;
    }
}
