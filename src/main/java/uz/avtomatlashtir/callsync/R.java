package uz.avtomatlashtir.callsync;

public final class R {
    private R() {}
    public static final class anim {
        public static int item_in = 2130771997;
        public static int player_in = 2130772013;
        private anim() {}
    }
    public static final class bool {
        public static int light_bars = 2130968581;
        private bool() {}
    }
    public static final class color {
        public static int brand = 2131034145;
        public static int brand_dark = 2131034146;
        public static int brand_light = 2131034147;
        public static int cream = 2131034162;
        public static int err = 2131034205;
        public static int err_soft = 2131034206;
        public static int in_call = 2131034213;
        public static int in_soft = 2131034214;
        public static int ink = 2131034215;
        public static int ink_soft = 2131034216;
        public static int line = 2131034217;
        public static int line_soft = 2131034218;
        public static int muted = 2131034873;
        public static int muted_light = 2131034874;
        public static int ok = 2131034877;
        public static int ok_soft = 2131034878;
        public static int on_brand = 2131034879;
        public static int out_call = 2131034880;
        public static int out_soft = 2131034881;
        public static int ripple = 2131034890;
        public static int sunken = 2131034897;
        public static int surface = 2131034898;
        public static int tango = 2131034905;
        public static int tango_light = 2131034906;
        public static int tango_soft = 2131034907;
        public static int warn = 2131034910;
        public static int warn_soft = 2131034911;
        private color() {}
    }
    public static final class drawable {
        public static int bg_accent_pill = 2131165306;
        public static int bg_card = 2131165307;
        public static int bg_card_ripple = 2131165308;
        public static int bg_chip = 2131165309;
        public static int bg_chip_on = 2131165310;
        public static int bg_circle_soft = 2131165311;
        public static int bg_glass = 2131165312;
        public static int bg_header = 2131165313;
        public static int bg_hero = 2131165314;
        public static int bg_hero_warn = 2131165315;
        public static int bg_icon_in = 2131165316;
        public static int bg_icon_missed = 2131165317;
        public static int bg_icon_out = 2131165318;
        public static int bg_play = 2131165319;
        public static int bg_row_playing = 2131165320;
        public static int bg_row_ripple = 2131165321;
        public static int bg_sheet_row = 2131165322;
        public static int bg_status = 2131165323;
        public static int em_bug = 2131165337;
        public static int em_calendar = 2131165338;
        public static int em_check = 2131165339;
        public static int em_cross = 2131165340;
        public static int em_folder = 2131165341;
        public static int em_gear = 2131165342;
        public static int em_headphone = 2131165343;
        public static int em_hourglass = 2131165344;
        public static int em_inbox = 2131165345;
        public static int em_key = 2131165346;
        public static int em_lock = 2131165347;
        public static int em_nest = 2131165348;
        public static int em_outbox = 2131165349;
        public static int em_phone = 2131165350;
        public static int em_repeat = 2131165351;
        public static int em_rocket = 2131165352;
        public static int em_satellite = 2131165353;
        public static int em_stopwatch = 2131165354;
        public static int em_telephone = 2131165355;
        public static int em_warn = 2131165356;
        public static int em_zzz = 2131165357;
        public static int ic_call_in = 2131165365;
        public static int ic_call_out = 2131165366;
        public static int ic_close = 2131165369;
        public static int ic_download = 2131165370;
        public static int ic_launcher = 2131165372;
        public static int ic_menu = 2131165376;
        public static int ic_pause = 2131165381;
        public static int ic_play = 2131165382;
        public static int ic_speed = 2131165384;
        public static int ic_sync = 2131165385;
        private drawable() {}
    }
    public static final class font {
        public static int nunito = 2131230720;
        public static int nunito_black = 2131230721;
        public static int nunito_bold = 2131230722;
        public static int nunito_extrabold = 2131230723;
        public static int nunito_regular = 2131230724;
        public static int nunito_semibold = 2131230725;
        private font() {}
    }
    public static final class id {
        public static int boxAdvanced = 2131296354;
        public static int boxAns = 2131296355;
        public static int boxMissed = 2131296356;
        public static int boxTotal = 2131296357;
        public static int btnClosePlayer = 2131296358;
        public static int btnDownload = 2131296359;
        public static int btnFrom = 2131296360;
        public static int btnMenu = 2131296361;
        public static int btnPlayPause = 2131296362;
        public static int btnSave = 2131296363;
        public static int btnSimSave = 2131296364;
        public static int btnSpeed = 2131296365;
        public static int btnTo = 2131296366;
        public static int callList = 2131296369;
        public static int chip1 = 2131296383;
        public static int chip30 = 2131296384;
        public static int chip7 = 2131296385;
        public static int etBaseUrl = 2131296453;
        public static int etLogin = 2131296454;
        public static int etPass = 2131296455;
        public static int hero = 2131296485;
        public static int ivHero = 2131296506;
        public static int kpiAns = 2131296509;
        public static int kpiMissed = 2131296510;
        public static int kpiTotal = 2131296511;
        public static int permList = 2131296631;
        public static int playerBar = 2131296633;
        public static int seek = 2131296670;
        public static int simList = 2131296680;
        public static int spPeriod = 2131296690;
        public static int tvAdvanced = 2131296763;
        public static int tvDur = 2131296764;
        public static int tvHeroSub = 2131296765;
        public static int tvHeroTitle = 2131296766;
        public static int tvLastSent = 2131296767;
        public static int tvNowPlaying = 2131296768;
        public static int tvPermHint = 2131296769;
        public static int tvPos = 2131296770;
        public static int tvQueue = 2131296771;
        public static int tvSimHint = 2131296772;
        public static int tvStatus = 2131296773;
        public static int tvStatusDot = 2131296774;
        public static int tvSub = 2131296775;
        public static int tvTotals = 2131296776;
        public static int tvUpdate = 2131296777;
        public static int tvUser = 2131296778;
        public static int tvVersion = 2131296779;
        public static int tvVersionTop = 2131296780;
        public static int tvWorkSim = 2131296781;
        public static int workSimList = 2131296800;
        private id() {}
    }
    public static final class layout {
        public static int activity_main = 2131492892;
        public static int activity_perms = 2131492893;
        public static int activity_report = 2131492894;
        public static int activity_setup = 2131492895;
        public static int activity_sim_setup = 2131492896;
        private layout() {}
    }
    public static final class string {
        public static int app_name = 2131689500;
        private string() {}
    }
    public static final class style {
        public static int AppDialog = 2131755019;
        public static int AppTheme = 2131755020;
        public static int Chip = 2131755300;
        public static int H1 = 2131755301;
        public static int KpiBox = 2131755302;
        public static int KpiEmoji = 2131755303;
        public static int KpiLbl = 2131755304;
        public static int KpiVal = 2131755305;
        public static int Muted = 2131755326;
        private style() {}
    }
    public static final class xml {
        public static int file_paths = 2131886080;
        public static int network_security_config = 2131886081;
        private xml() {}
    }
}
