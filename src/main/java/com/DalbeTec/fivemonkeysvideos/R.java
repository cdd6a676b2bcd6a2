package com.DalbeTec.fivemonkeysvideos;

public final class R {
    private R() {
    }

    public static final class color {
        public static int colorAccent = 2131034159;
        public static int colorPrimary = 2131034160;
        public static int colorPrimaryDark = 2131034161;
        public static int ic_launcher_background = 2131034183;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int button_children_shape_blue = 2131165274;
        public static int button_children_shape_green = 2131165275;
        public static int button_children_shape_orange = 2131165276;
        public static int button_children_shape_red = 2131165277;
        public static int button_children_shape_yellow = 2131165278;
        public static int fell = 2131165298;
        public static int game_text = 2131165299;
        public static int icon_book = 2131165308;
        public static int icon_certificate = 2131165309;
        public static int icon_game = 2131165310;
        public static int icon_microphone = 2131165311;
        public static int icon_music_video = 2131165312;
        public static int icon_pause = 2131165313;
        public static int icon_play = 2131165314;
        public static int icon_refresh = 2131165315;
        public static int icon_video_1 = 2131165316;
        public static int icon_video_2 = 2131165317;
        public static int icon_video_3 = 2131165318;
        public static int jumping = 2131165319;
        public static int mi_boton_mono = 2131165320;
        public static int wallpaper = 2131165339;
        public static int wallpaper_game1 = 2131165340;
        public static int wallpaper_game2 = 2131165341;
        public static int wallpaper_game3 = 2131165342;

        private drawable() {
        }
    }

    public static final class font {
        public static int fredoka_bold = 2131230720;
        public static int fredoka_medium = 2131230721;
        public static int fredoka_semibold = 2131230722;

        private font() {
        }
    }

    public static final class id {
        public static int ButtonMonkey1 = 2131296257;
        public static int ButtonMonkey2 = 2131296258;
        public static int ButtonMonkey3 = 2131296259;
        public static int ButtonMonkey4 = 2131296260;
        public static int ButtonMonkey5 = 2131296261;
        public static int adContainerView = 2131296328;
        public static int btnGame = 2131296364;
        public static int btnKaraoke = 2131296365;
        public static int btnLyrics = 2131296366;
        public static int btnMore = 2131296367;
        public static int btnPausePlay = 2131296368;
        public static int btnPrivacy = 2131296369;
        public static int btnRateUs = 2131296370;
        public static int btnReset = 2131296371;
        public static int btnVideo1 = 2131296372;
        public static int btnVideo2 = 2131296373;
        public static int btnVideo3 = 2131296374;
        public static int btnVideos = 2131296375;
        public static int layoutGameActivity = 2131296463;
        public static int recyclerKaraoke = 2131296510;
        public static int txtLine = 2131296590;
        public static int txtTitle = 2131296591;
        public static int videoView = 2131296598;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_game = 2131492892;
        public static int activity_karaoke = 2131492893;
        public static int activity_lyrics = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_video = 2131492896;
        public static int activity_video_chooser = 2131492897;
        public static int item_karaoke_lyric_line = 2131492904;
        public static int item_lyric_line = 2131492905;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int fell1 = 2131623936;
        public static int fell2 = 2131623937;
        public static int fell3 = 2131623938;
        public static int fell4 = 2131623939;
        public static int fell5 = 2131623940;
        public static int jumping1 = 2131623941;
        public static int jumping2 = 2131623942;
        public static int jumping3 = 2131623943;
        public static int jumping4 = 2131623944;
        public static int jumping5 = 2131623945;
        public static int lyrics = 2131623946;
        public static int song = 2131623947;
        public static int video1 = 2131623948;
        public static int video2 = 2131623949;
        public static int video3 = 2131623950;

        private raw() {
        }
    }

    public final static class string {
        public static int ads_app_id = 2131689499;
        public static int app_name = 2131689501;

        public static int banner_ad_unit_id = 2131689502;

        public static int interstitial_ad_unit_id = 2131689532;

        public static int playStoreAccountURL = 2131689547;
        public static int playStoreAppURL = 2131689548;
        public static int policyURL = 2131689549;
        public static int text_back = 2131689559;
        public static int text_game = 2131689560;
        public static int text_karaoke = 2131689561;
        public static int text_lyrics_song = 2131689562;
        public static int text_more_apps = 2131689563;
        public static int text_pause = 2131689564;
        public static int text_play = 2131689565;
        public static int text_privacy = 2131689566;
        public static int text_rate_us = 2131689567;
        public static int text_restart = 2131689568;
        public static int text_video_1 = 2131689569;
        public static int text_video_2 = 2131689570;
        public static int text_video_3 = 2131689571;
        public static int text_watch_videos = 2131689572;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyCustomApp = 2131755275;
        public static int button_children = 2131755360;
        public static int button_children_green = 2131755361;
        public static int button_children_orange = 2131755362;
        public static int button_children_red = 2131755363;
        public static int button_children_small = 2131755364;
        public static int button_children_yellow = 2131755365;

        private style() {
        }
    }
}
