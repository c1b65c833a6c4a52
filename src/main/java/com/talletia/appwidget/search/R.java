package com.talletia.appwidget.search;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int line_height=0x7f050000;
    }
    public static final class array {
        public static final int numbers = 0x7f060000;
    }
    public static final class drawable {
        public static final int search_bg=0x7f020005;
        public static final int ic_launcher=0x7f020000;
        public static final int ic_search=0x7f020001;
        public static final int ic_speech_normal=0x7f020002;
        public static final int ic_speech_pressed=0x7f020003;
        public static final int preview=0x7f020004;
        public static final int speech=0x7f020006;
        public static final int text_bg=0x7f020007;
        public static final int voic_button_bg=0x7f020008;
    }
    public static final class id {
        public static final int typeb_search_widget=0x7f090000;
        public static final int search_img_bg=0x7f090001;
        public static final int text_search_layout=0x7f090002;
        public static final int hand_lens_img = 0x7f090003;
        public static final int search_string=0x7f090004;
        public static final int voic_search_layout=0x7f090005;
        public static final int typeb_microphone_img=0x7f090006;
        public static final int search=0x7f090007;
    }
    public static final class layout {
        public static final int typeb_search_widget=0x7f030000;
        
        public static final int zte_search_widget=0x7f030001;
    }
    public static final class string {
        public static final int activity_not_found=0x7f070002;
        public static final int app_name=0x7f070001;
        public static final int widget_search_hint=0x7f070000;
        public static final int voiceIntent_can_not_handle=0x7f070003;
        public static final int am=0x7f070005;
        public static final int pm=0x7f070004;
        public static final int no_alarm = 0x7f070006;
    }
    public static final class style {
        public static final int Theme=0x7f080000;
        public static final int SearchButton=0x7f080001;
    }
    public static final class xml {
        public static final int search_widget_provider=0x7f040000;
    }
}
