package com.rennerel.authenticator;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int image_layout_animation = 0x7f01001d;

    public static final int item_animation_fall_down = 0x7f01001e;

    public static final int layout_animation = 0x7f01001f;

    public static final int slide_down_out = 0x7f010023;

    public static final int slide_up_in = 0x7f010024;
  }

  public static final class attr {
    private attr() {}

    public static final int appWidgetInnerRadius = 0x7f040036;

    public static final int appWidgetPadding = 0x7f040037;

    public static final int appWidgetRadius = 0x7f040038;
  }

  public static final class color {
    private color() {}

    public static final int back_button_color = 0x7f06001d;

    public static final int bio_metric = 0x7f060022;

    public static final int bio_text_color = 0x7f060023;

    public static final int black = 0x7f060025;

    public static final int black_fifty_alpha = 0x7f060026;

    public static final int board_background = 0x7f060027;

    public static final int bouquet = 0x7f060028;

    public static final int card_background_color = 0x7f060035;

    public static final int colorPrimary = 0x7f06003b;

    public static final int divider = 0x7f060071;

    public static final int edittext_background = 0x7f060072;

    public static final int el_salva = 0x7f060073;

    public static final int home_car_text_color = 0x7f06007a;

    public static final int home_card_text_color = 0x7f06007b;

    public static final int home_text_color = 0x7f06007c;

    public static final int hv_text_color = 0x7f06007d;

    public static final int important_sub_text_color = 0x7f06007e;

    public static final int important_text_color = 0x7f06007f;

    public static final int light_blue = 0x7f060080;

    public static final int light_blue_200 = 0x7f060081;

    public static final int light_blue_50 = 0x7f060082;

    public static final int light_blue_600 = 0x7f060083;

    public static final int light_blue_900 = 0x7f060084;

    public static final int light_green = 0x7f060085;

    public static final int light_red = 0x7f060086;

    public static final int line_color = 0x7f060087;

    public static final int line_color_ = 0x7f060088;

    public static final int mirage = 0x7f06022f;

    public static final int on_board_background = 0x7f060265;

    public static final int on_board_card_background = 0x7f060266;

    public static final int on_board_card_text_color = 0x7f060267;

    public static final int on_board_sub_o_text_color = 0x7f060268;

    public static final int on_board_sub_text_color = 0x7f060269;

    public static final int on_board_text_color = 0x7f06026a;

    public static final int or_scan_with = 0x7f06026b;

    public static final int orange = 0x7f06026c;

    public static final int outer_space = 0x7f06026d;

    public static final int pickled_bluewood = 0x7f06026e;

    public static final int premium_cross_color = 0x7f06026f;

    public static final int premium_text_background = 0x7f060270;

    public static final int premium_text_border = 0x7f060271;

    public static final int premium_text_color = 0x7f060272;

    public static final int premium_unselected_text_border = 0x7f060273;

    public static final int purple_200 = 0x7f06027c;

    public static final int purple_500 = 0x7f06027d;

    public static final int purple_700 = 0x7f06027e;

    public static final int sambuca = 0x7f060282;

    public static final int scan_button_color = 0x7f060283;

    public static final int search_background_color = 0x7f060284;

    public static final int search_text_color = 0x7f060285;

    public static final int setting_icon_color = 0x7f06028a;

    public static final int sher_blue = 0x7f06028b;

    public static final int sherpa_blue = 0x7f06028c;

    public static final int skip_text = 0x7f06028d;

    public static final int story_card_color = 0x7f06028e;

    public static final int story_card_dialog_color = 0x7f06028f;

    public static final int story_text_color = 0x7f060290;

    public static final int switch_button = 0x7f060291;

    public static final int teal_200 = 0x7f060298;

    public static final int teal_700 = 0x7f060299;

    public static final int thunder = 0x7f06029d;

    public static final int toggle_button_color = 0x7f06029e;

    public static final int transparent = 0x7f0602a1;

    public static final int view_border_color = 0x7f0602a2;

    public static final int view_color = 0x7f0602a3;

    public static final int warning = 0x7f0602a4;

    public static final int white = 0x7f0602a5;

    public static final int widgets_background = 0x7f0602a6;

    public static final int widgets_configure_background = 0x7f0602a7;

    public static final int widgets_search_color = 0x7f0602a8;

    public static final int widgets_text_color = 0x7f0602a9;

    public static final int widgets_timer_color = 0x7f0602aa;
  }

  public static final class dimen {
    private dimen() {}

    public static final int otpSize = 0x7f07023a;

    public static final int widget_margin = 0x7f070250;
  }

  public static final class drawable {
    private drawable() {}

    public static final int a2hosting = 0x7f080025;

    public static final int aax = 0x7f080026;

    public static final int abcc = 0x7f080076;

    public static final int abode = 0x7f080077;

    public static final int abovecom = 0x7f080078;

    public static final int abra = 0x7f080079;

    public static final int accelo = 0x7f08007a;

    public static final int acquiaa = 0x7f08007b;

    public static final int actblue = 0x7f08007c;

    public static final int actionid = 0x7f08007d;

    public static final int actionnetwork = 0x7f08007e;

    public static final int actionstep = 0x7f08007f;

    public static final int active24 = 0x7f080080;

    public static final int activecampaign = 0x7f080081;

    public static final int activestate = 0x7f080082;

    public static final int activision = 0x7f080083;

    public static final int adafruit = 0x7f080084;

    public static final int addigy = 0x7f080085;

    public static final int addikoback = 0x7f080086;

    public static final int adguard = 0x7f080087;

    public static final int admirals = 0x7f080088;

    public static final int adobeid = 0x7f08008b;

    public static final int adtpulse = 0x7f08008c;

    public static final int adyen = 0x7f08008d;

    public static final int agorapulse = 0x7f08008e;

    public static final int airbrake = 0x7f08008f;

    public static final int airship = 0x7f080090;

    public static final int airtable = 0x7f080091;

    public static final int airwallex = 0x7f080092;

    public static final int aiven = 0x7f080093;

    public static final int ajbellyouinvest = 0x7f080094;

    public static final int alchemer = 0x7f080095;

    public static final int algolia = 0x7f080096;

    public static final int allegro = 0x7f080097;

    public static final int allinklcom = 0x7f080098;

    public static final int altcointrader = 0x7f080099;

    public static final int altoira = 0x7f08009a;

    public static final int altrady = 0x7f08009b;

    public static final int amazingmarvin = 0x7f08009c;

    public static final int amazon = 0x7f08009d;

    public static final int amazonpay = 0x7f08009e;

    public static final int amazonwebservices = 0x7f08009f;

    public static final int amplenote = 0x7f0800a0;

    public static final int andrewsandarnold = 0x7f0800a1;

    public static final int anycoindirect = 0x7f0800a2;

    public static final int anydesk = 0x7f0800a3;

    public static final int apnic = 0x7f0800a4;

    public static final int app_button_background = 0x7f0800a5;

    public static final int app_widget_background = 0x7f0800a6;

    public static final int app_widget_inner_view_background = 0x7f0800a7;

    public static final int appfolio = 0x7f0800a8;

    public static final int appleicloud = 0x7f0800a9;

    public static final int appsignal = 0x7f0800aa;

    public static final int appveyor = 0x7f0800ab;

    public static final int archlinux = 0x7f0800ac;

    public static final int arduino = 0x7f0800ad;

    public static final int arubanetworks = 0x7f0800ae;

    public static final int asana = 0x7f0800af;

    public static final int ascendex = 0x7f0800b0;

    public static final int ashesofcreation = 0x7f0800b1;

    public static final int assembla = 0x7f0800b2;

    public static final int asustor = 0x7f0800b3;

    public static final int ataix = 0x7f0800b4;

    public static final int atera = 0x7f0800b5;

    public static final int atlanticnet = 0x7f0800b6;

    public static final int atlassiancloud = 0x7f0800b7;

    public static final int att = 0x7f0800b8;

    public static final int audiense = 0x7f0800b9;

    public static final int auth0 = 0x7f0800ba;

    public static final int autodesk = 0x7f0800bb;

    public static final int automateio = 0x7f0800bc;

    public static final int automater = 0x7f0800bd;

    public static final int auvik = 0x7f0800be;

    public static final int avanza = 0x7f0800bf;

    public static final int avast = 0x7f0800c0;

    public static final int avg = 0x7f0800c3;

    public static final int awardwallet = 0x7f0800c4;

    public static final int b4valuenet = 0x7f0800c5;

    public static final int back4app = 0x7f0800c6;

    public static final int backblaze = 0x7f0800c7;

    public static final int background_transparent = 0x7f0800c8;

    public static final int backlog = 0x7f0800c9;

    public static final int balena = 0x7f0800ca;

    public static final int bamboolhr = 0x7f0800cb;

    public static final int basecamp = 0x7f0800cc;

    public static final int basicattentiontoken = 0x7f0800cd;

    public static final int batch = 0x7f0800ce;

    public static final int beanstalk = 0x7f0800cf;

    public static final int beeplugin = 0x7f0800d0;

    public static final int beeradvocate = 0x7f0800d1;

    public static final int bestbuy = 0x7f0800d2;

    public static final int betfair = 0x7f0800d3;

    public static final int bethesda = 0x7f0800d4;

    public static final int betterment = 0x7f0800d5;

    public static final int beyondtrust = 0x7f0800d6;

    public static final int bglcorporate_olutions = 0x7f0800d7;

    public static final int bibox = 0x7f0800d8;

    public static final int bilaxy = 0x7f0800d9;

    public static final int bill = 0x7f0800da;

    public static final int binance = 0x7f0800db;

    public static final int binarylane = 0x7f0800dc;

    public static final int binero = 0x7f0800dd;

    public static final int bitbank = 0x7f0800de;

    public static final int bitbar = 0x7f0800df;

    public static final int bitblinx = 0x7f0800e0;

    public static final int bitbns = 0x7f0800e1;

    public static final int bitbond = 0x7f0800e2;

    public static final int bitbucket = 0x7f0800e3;

    public static final int bitbuy = 0x7f0800e4;

    public static final int bitcoinde = 0x7f0800e5;

    public static final int bitcointrade = 0x7f0800e6;

    public static final int bitddefender = 0x7f0800e7;

    public static final int bitfinex = 0x7f0800e8;

    public static final int bitflyer = 0x7f0800e9;

    public static final int bitforex = 0x7f0800ea;

    public static final int bitget = 0x7f0800eb;

    public static final int bithumb = 0x7f0800ec;

    public static final int bitkub = 0x7f0800ed;

    public static final int bitlaunch = 0x7f0800ee;

    public static final int bitmartcom = 0x7f0800ef;

    public static final int bitmax = 0x7f0800f0;

    public static final int bitmex = 0x7f0800f1;

    public static final int bitpanda = 0x7f0800f2;

    public static final int bitpay = 0x7f0800f3;

    public static final int bitrise = 0x7f0800f4;

    public static final int bitrix24 = 0x7f0800f5;

    public static final int bitso = 0x7f0800f6;

    public static final int bitstamp = 0x7f0800f7;

    public static final int bittrex = 0x7f0800f8;

    public static final int bitvavo = 0x7f0800f9;

    public static final int bitwarden = 0x7f0800fa;

    public static final int bkex = 0x7f0800fb;

    public static final int blackdesert = 0x7f0800fc;

    public static final int blacknight = 0x7f0800fd;

    public static final int bladesoul = 0x7f0800fe;

    public static final int blockchain = 0x7f0800ff;

    public static final int blockfi = 0x7f080100;

    public static final int blockstreamgreen = 0x7f080101;

    public static final int bluehost = 0x7f080102;

    public static final int bluesnap = 0x7f080103;

    public static final int blur = 0x7f080104;

    public static final int blure_one = 0x7f080105;

    public static final int blure_threee = 0x7f080106;

    public static final int blure_two = 0x7f080107;

    public static final int bnktothefuture = 0x7f080108;

    public static final int boardgent = 0x7f080109;

    public static final int bonusly = 0x7f08010a;

    public static final int boomi = 0x7f08010b;

    public static final int box = 0x7f08010c;

    public static final int boxcryptor = 0x7f08010d;

    public static final int braintree = 0x7f08010e;

    public static final int brex = 0x7f08010f;

    public static final int brightbox = 0x7f080110;

    public static final int btcbox = 0x7f080111;

    public static final int btcmarkets = 0x7f080112;

    public static final int btcpop = 0x7f080113;

    public static final int btse = 0x7f08011c;

    public static final int btxmarkets = 0x7f08011d;

    public static final int bubble = 0x7f08011e;

    public static final int buda = 0x7f08011f;

    public static final int buddy = 0x7f080120;

    public static final int buenbit = 0x7f080121;

    public static final int buffer = 0x7f080122;

    public static final int bugcrowd = 0x7f080123;

    public static final int bugsnag = 0x7f080124;

    public static final int bugzillamozilla = 0x7f080125;

    public static final int buildium = 0x7f080126;

    public static final int buildkite = 0x7f080127;

    public static final int builtwith = 0x7f080128;

    public static final int bullet_primary = 0x7f080129;

    public static final int bullionstar = 0x7f08012a;

    public static final int bullionvault = 0x7f08012b;

    public static final int busha = 0x7f08012c;

    public static final int button_background_border = 0x7f08012d;

    public static final int buycoin = 0x7f08012e;

    public static final int bvnex = 0x7f08012f;

    public static final int bybit = 0x7f080130;

    public static final int callofduty = 0x7f080131;

    public static final int camera_view_corner = 0x7f080132;

    public static final int campaignmonitor = 0x7f080133;

    public static final int capitalone = 0x7f080134;

    public static final int capsule = 0x7f080135;

    public static final int carrd = 0x7f080136;

    public static final int carta = 0x7f080137;

    public static final int cashaa = 0x7f080138;

    public static final int cashapp = 0x7f080139;

    public static final int caspio = 0x7f08013a;

    public static final int cdn77 = 0x7f08013b;

    public static final int cdnsun = 0x7f08013c;

    public static final int celsius = 0x7f08013d;

    public static final int centrify = 0x7f08013e;

    public static final int cexio = 0x7f08013f;

    public static final int changelly = 0x7f080140;

    public static final int chargebee = 0x7f080141;

    public static final int charliehr = 0x7f080142;

    public static final int chartbeat = 0x7f080143;

    public static final int chatwork = 0x7f080144;

    public static final int checkfront = 0x7f080145;

    public static final int chime = 0x7f080146;

    public static final int cin7 = 0x7f080147;

    public static final int circle = 0x7f080148;

    public static final int ciscomeraki = 0x7f080149;

    public static final int clean_img = 0x7f08014a;

    public static final int clearbit = 0x7f08014b;

    public static final int clearscore = 0x7f08014c;

    public static final int clevertap = 0x7f08014d;

    public static final int clickup = 0x7f08014e;

    public static final int cliniko = 0x7f08014f;

    public static final int clio = 0x7f080150;

    public static final int close = 0x7f080151;

    public static final int cloud66 = 0x7f080152;

    public static final int cloudbees = 0x7f080153;

    public static final int cloudbet = 0x7f080154;

    public static final int cloudflare = 0x7f080155;

    public static final int cloudhq = 0x7f080156;

    public static final int cloudns = 0x7f080157;

    public static final int cloudsmith = 0x7f080158;

    public static final int cloudways = 0x7f080159;

    public static final int clover = 0x7f08015a;

    public static final int cloze = 0x7f08015b;

    public static final int cobalt = 0x7f08015c;

    public static final int cocofax = 0x7f08015d;

    public static final int coda = 0x7f08015e;

    public static final int code42 = 0x7f08015f;

    public static final int codebase = 0x7f080160;

    public static final int codeberg = 0x7f080161;

    public static final int coinbase = 0x7f080162;

    public static final int coinbasepro = 0x7f080163;

    public static final int coinberry = 0x7f080164;

    public static final int coincheck = 0x7f080165;

    public static final int coindcx = 0x7f080166;

    public static final int coindeal = 0x7f080167;

    public static final int coinex = 0x7f080168;

    public static final int coinfalcon = 0x7f080169;

    public static final int coinfield = 0x7f08016a;

    public static final int coinflex = 0x7f08016b;

    public static final int coingate = 0x7f08016c;

    public static final int coinhako = 0x7f08016d;

    public static final int coinify = 0x7f08016e;

    public static final int coinigy = 0x7f08016f;

    public static final int coinjar = 0x7f080170;

    public static final int coinlist = 0x7f080171;

    public static final int coinloan = 0x7f080172;

    public static final int coinmatics = 0x7f080173;

    public static final int coinsmart = 0x7f080174;

    public static final int coinsph = 0x7f080175;

    public static final int coinspot = 0x7f080176;

    public static final int cointiger = 0x7f080177;

    public static final int cointracker = 0x7f080178;

    public static final int coinut = 0x7f080179;

    public static final int coinzoom = 0x7f08017a;

    public static final int combell = 0x7f08017b;

    public static final int communityamerica = 0x7f08018f;

    public static final int compose = 0x7f080190;

    public static final int condless = 0x7f080191;

    public static final int conedison = 0x7f080192;

    public static final int confirmo = 0x7f080193;

    public static final int connecticutstatecollege = 0x7f080194;

    public static final int connectwisecontrol = 0x7f080195;

    public static final int constellix = 0x7f080196;

    public static final int contabo = 0x7f080197;

    public static final int contentful = 0x7f080198;

    public static final int cordial = 0x7f080199;

    public static final int countly = 0x7f08019a;

    public static final int cpanel = 0x7f08019b;

    public static final int crashplan = 0x7f08019c;

    public static final int cronometer = 0x7f08019d;

    public static final int crossexchangeio = 0x7f08019e;

    public static final int crowdin = 0x7f08019f;

    public static final int crypto = 0x7f0801a0;

    public static final int crypto_com = 0x7f0801a1;

    public static final int cryptocom = 0x7f0801a2;

    public static final int cryptohopper = 0x7f0801a3;

    public static final int cryptology = 0x7f0801a4;

    public static final int cryptonator = 0x7f0801a5;

    public static final int ctemplar = 0x7f0801a6;

    public static final int cubbit = 0x7f0801a7;

    public static final int curity = 0x7f0801a8;

    public static final int currentrms = 0x7f0801a9;

    public static final int customerio = 0x7f0801aa;

    public static final int cybelesoftware = 0x7f0801ab;

    public static final int cyon = 0x7f0801ac;

    public static final int dark = 0x7f0801ad;

    public static final int dark_account_demo = 0x7f0801ae;

    public static final int darkonboard = 0x7f0801af;

    public static final int dashlane = 0x7f0801b0;

    public static final int databox = 0x7f0801b1;

    public static final int dataroot = 0x7f0801b2;

    public static final int datev = 0x7f0801b3;

    public static final int datto = 0x7f0801b4;

    public static final int dcsworld = 0x7f0801b5;

    public static final int deel = 0x7f0801b6;

    public static final int delivra = 0x7f0801b7;

    public static final int demio = 0x7f0801b8;

    public static final int deployhq = 0x7f0801b9;

    public static final int deputy = 0x7f0801ba;

    public static final int deribit = 0x7f0801bb;

    public static final int detectify = 0x7f0801c1;

    public static final int deutschebahndb = 0x7f0801c2;

    public static final int dextprepare = 0x7f0801c3;

    public static final int digicert = 0x7f0801c4;

    public static final int digidentity = 0x7f0801c5;

    public static final int digifinex = 0x7f0801c6;

    public static final int digitalocean = 0x7f0801c7;

    public static final int digitalsurge = 0x7f0801c8;

    public static final int digitec = 0x7f0801c9;

    public static final int directadmin = 0x7f0801ca;

    public static final int directmail = 0x7f0801cb;

    public static final int directnic = 0x7f0801cc;

    public static final int directus = 0x7f0801cd;

    public static final int discogs = 0x7f0801ce;

    public static final int discord = 0x7f0801cf;

    public static final int dmarcanalyzer = 0x7f0801d0;

    public static final int dmarcian = 0x7f0801d1;

    public static final int dnsfilter = 0x7f0801d2;

    public static final int dnsimple = 0x7f0801d3;

    public static final int dnsmodeeasy = 0x7f0801d4;

    public static final int docker = 0x7f0801d5;

    public static final int docusign = 0x7f0801d6;

    public static final int domeneshop = 0x7f0801d7;

    public static final int dominodatalab = 0x7f0801d8;

    public static final int doppler = 0x7f0801d9;

    public static final int dreamhost = 0x7f0801da;

    public static final int dropbox = 0x7f0801db;

    public static final int drupalcom = 0x7f0801dc;

    public static final int dwolla = 0x7f0801dd;

    public static final int dyn = 0x7f0801de;

    public static final int dynadot = 0x7f0801df;

    public static final int dynu = 0x7f0801e0;

    public static final int eackspace = 0x7f0801e1;

    public static final int earthclassmail = 0x7f0801e2;

    public static final int eastcarolinauniversity = 0x7f0801e3;

    public static final int easy = 0x7f0801e4;

    public static final int easydmarc = 0x7f0801e5;

    public static final int easydns = 0x7f0801e6;

    public static final int easysendy = 0x7f0801e7;

    public static final int ecobee = 0x7f0801e8;

    public static final int edittext_background = 0x7f0801e9;

    public static final int efilecabinet = 0x7f0801ea;

    public static final int egnyte = 0x7f0801eb;

    public static final int elasticcloud = 0x7f0801ec;

    public static final int electronicartsorigin = 0x7f0801ed;

    public static final int elmahio = 0x7f0801ee;

    public static final int emailmeform = 0x7f0801ef;

    public static final int emarcanalyzer = 0x7f0801f0;

    public static final int emmaemailmarketing = 0x7f0801f1;

    public static final int eneba = 0x7f0801f2;

    public static final int engineyard = 0x7f0801f3;

    public static final int enom = 0x7f0801f4;

    public static final int envato = 0x7f0801f5;

    public static final int envoyer = 0x7f0801f6;

    public static final int eoicgames = 0x7f0801f7;

    public static final int eoik = 0x7f0801f8;

    public static final int equinixmetal = 0x7f0801f9;

    public static final int esea = 0x7f0801fa;

    public static final int esri = 0x7f0801fb;

    public static final int etanacistody = 0x7f0801fc;

    public static final int etsy = 0x7f0801fd;

    public static final int eukhost = 0x7f0801fe;

    public static final int eurodns = 0x7f0801ff;

    public static final int eveonline = 0x7f080200;

    public static final int everlaw = 0x7f080201;

    public static final int evernote = 0x7f080202;

    public static final int exactonline = 0x7f080203;

    public static final int example_appwidget_preview = 0x7f080204;

    public static final int exmo = 0x7f080205;

    public static final int exodus = 0x7f080206;

    public static final int expensify = 0x7f080207;

    public static final int expo = 0x7f080208;

    public static final int fabulous = 0x7f080209;

    public static final int facebook = 0x7f08020a;

    public static final int faceit = 0x7f08020b;

    public static final int falcon = 0x7f08020c;

    public static final int fanatical = 0x7f08020d;

    public static final int fanduel = 0x7f08020e;

    public static final int faq_bottom_corner_radius = 0x7f08020f;

    public static final int faq_full_corner_ackground = 0x7f080210;

    public static final int faq_top_corner_background = 0x7f080211;

    public static final int fastcomet = 0x7f080212;

    public static final int fasthosts = 0x7f080213;

    public static final int fastly = 0x7f080214;

    public static final int fastmail = 0x7f080215;

    public static final int fathom = 0x7f080216;

    public static final int fathomanalytics = 0x7f080217;

    public static final int faucetpay = 0x7f080218;

    public static final int fauna = 0x7f080219;

    public static final int favro = 0x7f08021a;

    public static final int faxplus = 0x7f08021b;

    public static final int figma = 0x7f08021c;

    public static final int files_s = 0x7f08021d;

    public static final int filescom = 0x7f08021e;

    public static final int finary = 0x7f08021f;

    public static final int findmyshift = 0x7f080220;

    public static final int firefox = 0x7f080223;

    public static final int firmexvdr = 0x7f080224;

    public static final int fitnesssyncer = 0x7f080225;

    public static final int fivezerozeropx = 0x7f080226;

    public static final int flagship = 0x7f080227;

    public static final int flexerasoftwarevulnerabilityresearch = 0x7f080228;

    public static final int flourish = 0x7f080229;

    public static final int flywheel = 0x7f08022a;

    public static final int fogbugz = 0x7f08022b;

    public static final int followmyhealth = 0x7f08022c;

    public static final int formsite = 0x7f08022d;

    public static final int formspree = 0x7f08022e;

    public static final int formstack = 0x7f08022f;

    public static final int fortrabbit = 0x7f080230;

    public static final int frame = 0x7f080231;

    public static final int freeagent = 0x7f080232;

    public static final int freetaxusa = 0x7f080233;

    public static final int freewallet = 0x7f080234;

    public static final int freshworks = 0x7f080235;

    public static final int frontapp = 0x7f080236;

    public static final int frontify = 0x7f080237;

    public static final int fsecure = 0x7f080238;

    public static final int ftx = 0x7f080239;

    public static final int fundrise = 0x7f08023a;

    public static final int gaijinentertainment = 0x7f08023b;

    public static final int galagames = 0x7f08023c;

    public static final int galaxus = 0x7f08023d;

    public static final int gandi = 0x7f08023e;

    public static final int gatehub = 0x7f08023f;

    public static final int gateio = 0x7f080240;

    public static final int geforcenvidia = 0x7f080241;

    public static final int getresponse = 0x7f080242;

    public static final int getscreenme = 0x7f080243;

    public static final int github = 0x7f080244;

    public static final int gitlabcom = 0x7f080245;

    public static final int glassdoor = 0x7f080246;

    public static final int gmail = 0x7f080247;

    public static final int gmxcom = 0x7f080248;

    public static final int gocardless = 0x7f080249;

    public static final int godaddy = 0x7f08024a;

    public static final int goodlord = 0x7f08024b;

    public static final int google = 0x7f08024c;

    public static final int google_s = 0x7f08024d;

    public static final int googlechat = 0x7f08024e;

    public static final int googlecloudplatform = 0x7f08024f;

    public static final int googledomains = 0x7f080250;

    public static final int googledrive = 0x7f080251;

    public static final int googlefi = 0x7f080252;

    public static final int googlefiber = 0x7f080253;

    public static final int googlefit = 0x7f080254;

    public static final int googlemeet = 0x7f080257;

    public static final int googlepay = 0x7f080258;

    public static final int googleplay = 0x7f080259;

    public static final int gosquared = 0x7f08025a;

    public static final int grammarly = 0x7f08025b;

    public static final int greengeeks = 0x7f08025c;

    public static final int greenhost = 0x7f08025d;

    public static final int groupsio = 0x7f08025e;

    public static final int growingio = 0x7f08025f;

    public static final int guide_corner_background = 0x7f080260;

    public static final int guideline = 0x7f080261;

    public static final int guilded = 0x7f080262;

    public static final int guildwars2 = 0x7f080263;

    public static final int gusto = 0x7f080264;

    public static final int hackerone = 0x7f080265;

    public static final int hackthebox = 0x7f080266;

    public static final int hangouts = 0x7f080267;

    public static final int happyfox = 0x7f080268;

    public static final int harvest = 0x7f080269;

    public static final int hashflare = 0x7f08026a;

    public static final int hashicorpcloudplatform = 0x7f08026b;

    public static final int hashicorpterraformenterprise = 0x7f08026c;

    public static final int hashicorpvagrantcloud = 0x7f08026d;

    public static final int hatch = 0x7f08026e;

    public static final int heap = 0x7f08026f;

    public static final int hedgehog = 0x7f080270;

    public static final int hellosign = 0x7f080271;

    public static final int helpscout = 0x7f080272;

    public static final int heroku = 0x7f080273;

    public static final int hetzner = 0x7f080274;

    public static final int hevodata = 0x7f080275;

    public static final int hexonet = 0x7f080276;

    public static final int hey = 0x7f080277;

    public static final int hidrivestrato = 0x7f080278;

    public static final int hinthealth = 0x7f080279;

    public static final int hitbtc = 0x7f08027a;

    public static final int hiveage = 0x7f08027b;

    public static final int holytransaction = 0x7f08027c;

    public static final int homeassistant = 0x7f08027d;

    public static final int homey = 0x7f08027e;

    public static final int honeybadger = 0x7f08027f;

    public static final int honeybadgercopy = 0x7f080280;

    public static final int hostek = 0x7f080281;

    public static final int hostens = 0x7f080282;

    public static final int hostinger = 0x7f080283;

    public static final int hostingukraine = 0x7f080284;

    public static final int hostmonster = 0x7f080285;

    public static final int hostpoint = 0x7f080286;

    public static final int hostus = 0x7f080287;

    public static final int hotbit = 0x7f080288;

    public static final int hovercom = 0x7f080289;

    public static final int hptjar = 0x7f08028a;

    public static final int huaweicloud = 0x7f08028b;

    public static final int hubspot = 0x7f08028c;

    public static final int hugosway = 0x7f08028d;

    public static final int humblebundle = 0x7f08028e;

    public static final int huobi = 0x7f08028f;

    public static final int hushmail = 0x7f080290;

    public static final int hypixel = 0x7f080291;

    public static final int ibmcloud = 0x7f080292;

    public static final int ic_a_to_z = 0x7f080293;

    public static final int ic_auth_notification_icon = 0x7f080294;

    public static final int ic_back = 0x7f080295;

    public static final int ic_baseline_check_24 = 0x7f080296;

    public static final int ic_baseline_close_24 = 0x7f080297;

    public static final int ic_baseline_keyboard_arrow_down_24 = 0x7f080298;

    public static final int ic_baseline_play_arrow_24 = 0x7f080299;

    public static final int ic_baseline_thumb_down_24 = 0x7f08029a;

    public static final int ic_baseline_thumb_up_24 = 0x7f08029b;

    public static final int ic_baseline_wifi_24 = 0x7f08029c;

    public static final int ic_confused = 0x7f08029e;

    public static final int ic_copy = 0x7f08029f;

    public static final int ic_cross_black = 0x7f0802a0;

    public static final int ic_custom_pswd = 0x7f0802a1;

    public static final int ic_custom_pswd_dark = 0x7f0802a2;

    public static final int ic_delete_app_without_removing_authenticator_app_from_service = 0x7f0802a3;

    public static final int ic_edit = 0x7f0802a4;

    public static final int ic_empty_state = 0x7f0802a5;

    public static final int ic_ensure_safety_of_account_bystoring_backup_codes = 0x7f0802a6;

    public static final int ic_faceid_s = 0x7f0802a7;

    public static final int ic_faq_s = 0x7f0802a8;

    public static final int ic_feedback_s = 0x7f0802a9;

    public static final int ic_filter = 0x7f0802aa;

    public static final int ic_forget_your_password_for_the_app_store_somewhere_you_can_access_easily = 0x7f0802ab;

    public static final int ic_guide_s = 0x7f0802ac;

    public static final int ic_key_s = 0x7f0802ad;

    public static final int ic_lang_s = 0x7f0802af;

    public static final int ic_launcher_background = 0x7f0802b0;

    public static final int ic_launcher_foreground = 0x7f0802b1;

    public static final int ic_manual = 0x7f0802b5;

    public static final int ic_manually = 0x7f0802b6;

    public static final int ic_newest_first = 0x7f0802bb;

    public static final int ic_oldest_first = 0x7f0802bc;

    public static final int ic_photos_s = 0x7f0802bd;

    public static final int ic_placeholder_dark = 0x7f0802be;

    public static final int ic_placeholder_light = 0x7f0802bf;

    public static final int ic_plus = 0x7f0802c0;

    public static final int ic_privacy_s = 0x7f0802c1;

    public static final int ic_pro_s = 0x7f0802c2;

    public static final int ic_pswd = 0x7f0802c3;

    public static final int ic_pswd_dark = 0x7f0802c4;

    public static final int ic_rate_s = 0x7f0802c5;

    public static final int ic_right_tick_blue = 0x7f0802c6;

    public static final int ic_round_add_24 = 0x7f0802c7;

    public static final int ic_round_close_24 = 0x7f0802c8;

    public static final int ic_round_refresh_24 = 0x7f0802c9;

    public static final int ic_scan = 0x7f0802ca;

    public static final int ic_search = 0x7f0802cb;

    public static final int ic_select_premium = 0x7f0802cc;

    public static final int ic_serach = 0x7f0802cd;

    public static final int ic_set_up_2fa_for_services_after_checking_out_the_2fa_guide = 0x7f0802ce;

    public static final int ic_setting = 0x7f0802cf;

    public static final int ic_setting_icon = 0x7f0802d0;

    public static final int ic_share_s = 0x7f0802d1;

    public static final int ic_share_your_2fa_backup_code_with_anyone = 0x7f0802d2;

    public static final int ic_story_thumbnail = 0x7f0802d3;

    public static final int ic_terms_s = 0x7f0802d4;

    public static final int ic_user_dark = 0x7f0802d5;

    public static final int ic_user_light = 0x7f0802d6;

    public static final int ic_warning = 0x7f0802d7;

    public static final int ic_warning_dark = 0x7f0802d8;

    public static final int ic_z_to_a = 0x7f0802d9;

    public static final int ic_zoomin = 0x7f0802da;

    public static final int icdsoft = 0x7f0802db;

    public static final int idme = 0x7f0802dc;

    public static final int idrive = 0x7f0802dd;

    public static final int ifttt = 0x7f0802de;

    public static final int immobilienscout24 = 0x7f0802df;

    public static final int imperva = 0x7f0802e0;

    public static final int improvmx = 0x7f0802e1;

    public static final int independentreserve = 0x7f0802e2;

    public static final int indodax = 0x7f0802e3;

    public static final int inesignal = 0x7f0802e4;

    public static final int infomaniak = 0x7f0802e5;

    public static final int inmotionhosting = 0x7f0802e6;

    public static final int instagram = 0x7f0802e7;

    public static final int integromat = 0x7f0802e8;

    public static final int intercom = 0x7f0802e9;

    public static final int internetbs = 0x7f0802ea;

    public static final int interserver = 0x7f0802eb;

    public static final int intigriti = 0x7f0802ec;

    public static final int intruder = 0x7f0802ed;

    public static final int intuit = 0x7f0802ee;

    public static final int intuitturbotax = 0x7f0802ef;

    public static final int invision = 0x7f0802f0;

    public static final int inwx = 0x7f0802f1;

    public static final int iozoom = 0x7f0802f2;

    public static final int islonline = 0x7f0802f3;

    public static final int itchio = 0x7f0802f4;

    public static final int iterable = 0x7f0802f5;

    public static final int itglue = 0x7f0802f6;

    public static final int itslearning = 0x7f0802f7;

    public static final int ivpn = 0x7f0802f8;

    public static final int jamf = 0x7f0802f9;

    public static final int jamfnow = 0x7f0802fa;

    public static final int jelastic = 0x7f0802fb;

    public static final int jetbrain = 0x7f0802fc;

    public static final int jitbithelpdesk = 0x7f0802fd;

    public static final int joinme = 0x7f0802fe;

    public static final int jokercom = 0x7f0802ff;

    public static final int jottacloud = 0x7f080300;

    public static final int joviafinancial = 0x7f080301;

    public static final int joyent = 0x7f080302;

    public static final int jumpcloud = 0x7f080303;

    public static final int justhost = 0x7f080304;

    public static final int justworks = 0x7f080305;

    public static final int kandji = 0x7f080306;

    public static final int karify = 0x7f080307;

    public static final int karlsruherinstitutfurtechnology = 0x7f080308;

    public static final int kaspersky = 0x7f080309;

    public static final int kayako = 0x7f08030a;

    public static final int keeper = 0x7f08030b;

    public static final int keycdn = 0x7f08030c;

    public static final int kickex = 0x7f08030d;

    public static final int kickstarter = 0x7f08030e;

    public static final int kingdomtrust = 0x7f08030f;

    public static final int kinsta = 0x7f080310;

    public static final int kintone = 0x7f080311;

    public static final int klaviyo = 0x7f080312;

    public static final int knackbuilder = 0x7f080313;

    public static final int knowbe4 = 0x7f080314;

    public static final int knownhost = 0x7f080315;

    public static final int koofr = 0x7f080316;

    public static final int korbit = 0x7f080317;

    public static final int kraken = 0x7f080318;

    public static final int kriptomat = 0x7f080319;

    public static final int krystal = 0x7f08031a;

    public static final int kualo = 0x7f08031b;

    public static final int kucoin = 0x7f08031c;

    public static final int kuna = 0x7f08031d;

    public static final int labgiri = 0x7f08031e;

    public static final int laravelforge = 0x7f08031f;

    public static final int lastpass = 0x7f080320;

    public static final int latoken = 0x7f080321;

    public static final int launch_1 = 0x7f080322;

    public static final int launch_2 = 0x7f080323;

    public static final int launch_3 = 0x7f080324;

    public static final int launchdarkly = 0x7f080325;

    public static final int launchpad = 0x7f080326;

    public static final int lcncom = 0x7f080327;

    public static final int leaseweb = 0x7f080328;

    public static final int letsbit = 0x7f080329;

    public static final int lexoffice = 0x7f08032a;

    public static final int light = 0x7f08032b;

    public static final int light_account_demo = 0x7f08032c;

    public static final int lightonboard = 0x7f08032d;

    public static final int limesurvey = 0x7f08032e;

    public static final int linkedin = 0x7f08032f;

    public static final int linode = 0x7f080330;

    public static final int liquid = 0x7f080331;

    public static final int liquidweb = 0x7f080332;

    public static final int litebit = 0x7f080333;

    public static final int lively = 0x7f080334;

    public static final int loader_bg = 0x7f080335;

    public static final int lobsters = 0x7f080336;

    public static final int lobstr = 0x7f080337;

    public static final int localbitcoins = 0x7f080338;

    public static final int localize = 0x7f080339;

    public static final int localmonero = 0x7f08033a;

    public static final int logincov = 0x7f08033b;

    public static final int logmein = 0x7f08033c;

    public static final int lokalise = 0x7f08033d;

    public static final int looker = 0x7f08033e;

    public static final int luminello = 0x7f08033f;

    public static final int luno = 0x7f080340;

    public static final int lykke = 0x7f080341;

    public static final int m1finance = 0x7f080342;

    public static final int macstadium = 0x7f08034b;

    public static final int mailboxorg = 0x7f08034c;

    public static final int mailchimp = 0x7f08034d;

    public static final int mailcoin = 0x7f08034e;

    public static final int mailcom = 0x7f08034f;

    public static final int mailde = 0x7f080350;

    public static final int maildecopy = 0x7f080351;

    public static final int mailerlite = 0x7f080352;

    public static final int mailfence = 0x7f080353;

    public static final int mailgun = 0x7f080354;

    public static final int make = 0x7f080355;

    public static final int malwarebytesnebula = 0x7f080356;

    public static final int malwarebytesoneview = 0x7f080357;

    public static final int managewp = 0x7f080358;

    public static final int mapbox = 0x7f080359;

    public static final int maropostcommercecloud = 0x7f08035a;

    public static final int mastodon = 0x7f08035b;

    public static final int matchbook = 0x7f08035c;

    public static final int mathworks = 0x7f080367;

    public static final int matomocloud = 0x7f080368;

    public static final int mattermost = 0x7f080369;

    public static final int mcgilluniversity = 0x7f08036a;

    public static final int mega = 0x7f08036b;

    public static final int meistertask = 0x7f08036c;

    public static final int memoresa = 0x7f08036d;

    public static final int memsource = 0x7f08036e;

    public static final int mercadobitcoin = 0x7f08036f;

    public static final int mercury = 0x7f080370;

    public static final int mercurycash = 0x7f080371;

    public static final int metorik = 0x7f080372;

    public static final int microsoftazure = 0x7f080373;

    public static final int microsofttodo = 0x7f080374;

    public static final int migros = 0x7f080375;

    public static final int millersvilleuniversity = 0x7f080376;

    public static final int mimecast = 0x7f080377;

    public static final int minecraft = 0x7f080378;

    public static final int mineplex = 0x7f080379;

    public static final int minergate = 0x7f08037a;

    public static final int miniorange = 0x7f08037b;

    public static final int mint = 0x7f08037c;

    public static final int mintos = 0x7f08037d;

    public static final int misshosting = 0x7f08037e;

    public static final int missive = 0x7f08037f;

    public static final int mist = 0x7f080380;

    public static final int miva = 0x7f080381;

    public static final int mojeid = 0x7f080382;

    public static final int mondaycom = 0x7f080383;

    public static final int monex = 0x7f080384;

    public static final int moneybird = 0x7f080385;

    public static final int mongodb = 0x7f080386;

    public static final int moniker = 0x7f080387;

    public static final int moqups = 0x7f080388;

    public static final int morganstanley = 0x7f080389;

    public static final int msp360managedbackup = 0x7f08038a;

    public static final int mudrex = 0x7f080395;

    public static final int mural = 0x7f080396;

    public static final int mxtoolbox = 0x7f080397;

    public static final int myanimelist = 0x7f080398;

    public static final int mycointainer = 0x7f080399;

    public static final int myfrits = 0x7f08039a;

    public static final int myheritage = 0x7f08039b;

    public static final int myob = 0x7f08039c;

    public static final int mypay = 0x7f08039d;

    public static final int naga = 0x7f08039e;

    public static final int nairaex = 0x7f08039f;

    public static final int nakivo = 0x7f0803a0;

    public static final int nakivocopy = 0x7f0803a1;

    public static final int namecheap = 0x7f0803a2;

    public static final int namecom = 0x7f0803a3;

    public static final int namehero = 0x7f0803a4;

    public static final int namesco = 0x7f0803a5;

    public static final int namesilocom = 0x7f0803a6;

    public static final int ndax = 0x7f0803a8;

    public static final int nearlyfreespeechnet = 0x7f0803a9;

    public static final int neolo = 0x7f0803aa;

    public static final int netcip = 0x7f0803ab;

    public static final int netcorecloudemailapi = 0x7f0803ac;

    public static final int neteller = 0x7f0803ad;

    public static final int netim = 0x7f0803ae;

    public static final int netlify = 0x7f0803af;

    public static final int newegg = 0x7f0803b0;

    public static final int newton = 0x7f0803b1;

    public static final int nexcess = 0x7f0803b2;

    public static final int nexo = 0x7f0803b3;

    public static final int nexon = 0x7f0803b4;

    public static final int nexopos = 0x7f0803b5;

    public static final int nexusmods = 0x7f0803b6;

    public static final int niagahoster = 0x7f0803b7;

    public static final int nicehash = 0x7f0803b8;

    public static final int nicoonico = 0x7f0803b9;

    public static final int nifty = 0x7f0803ba;

    public static final int nimbusnote = 0x7f0803bb;

    public static final int nintendoaccount = 0x7f0803bc;

    public static final int nitrado = 0x7f0803bd;

    public static final int nitradotwo = 0x7f0803be;

    public static final int noez = 0x7f0803bf;

    public static final int noip = 0x7f0803c0;

    public static final int nominet = 0x7f0803c1;

    public static final int nordlayer = 0x7f0803c2;

    public static final int nordpasss = 0x7f0803c3;

    public static final int nordvpn = 0x7f0803c4;

    public static final int northcarolinastateuniversity = 0x7f0803c5;

    public static final int northwesternmutual = 0x7f0803c6;

    public static final int norton = 0x7f0803c7;

    public static final int notejoy = 0x7f0803c8;

    public static final int notesnook = 0x7f0803c9;

    public static final int novadax = 0x7f0803d6;

    public static final int nozbeteam = 0x7f0803d7;

    public static final int npm = 0x7f0803d8;

    public static final int ns1 = 0x7f0803d9;

    public static final int nuget = 0x7f0803da;

    public static final int nukismartlock = 0x7f0803db;

    public static final int nulab = 0x7f0803dc;

    public static final int nuri = 0x7f0803dd;

    public static final int nutmeg = 0x7f0803de;

    public static final int nutstore = 0x7f0803df;

    public static final int nvidia = 0x7f0803e0;

    public static final int oculus = 0x7f0803e1;

    public static final int odoo = 0x7f0803e2;

    public static final int oecid = 0x7f0803e3;

    public static final int office365 = 0x7f0803e4;

    public static final int office_365 = 0x7f0803e5;

    public static final int okcupid = 0x7f0803e6;

    public static final int okta = 0x7f0803e7;

    public static final int okx = 0x7f0803e8;

    public static final int omgserv = 0x7f0803e9;

    public static final int on_board_card_background = 0x7f0803ea;

    public static final int onecom = 0x7f0803eb;

    public static final int onedrive = 0x7f0803ec;

    public static final int onefivefive = 0x7f0803ed;

    public static final int onehub = 0x7f0803ee;

    public static final int onelogin = 0x7f0803ef;

    public static final int oneoneicons = 0x7f0803f0;

    public static final int onepassword = 0x7f0803f1;

    public static final int onesignal = 0x7f0803f2;

    public static final int onet = 0x7f0803f3;

    public static final int onetwothreeformbulider = 0x7f0803f4;

    public static final int onexbit = 0x7f0803f5;

    public static final int onezeroonedomain = 0x7f0803f6;

    public static final int onshape = 0x7f0803f7;

    public static final int opencollective = 0x7f0803f8;

    public static final int opendns = 0x7f0803f9;

    public static final int openprovider = 0x7f0803fa;

    public static final int openscirnceframworkosf = 0x7f0803fb;

    public static final int opensrs = 0x7f0803fc;

    public static final int opsramp = 0x7f0803fd;

    public static final int optimizely = 0x7f0803fe;

    public static final int oraclecloudinfrastructure = 0x7f0803ff;

    public static final int ourcatherder = 0x7f080400;

    public static final int outbrain = 0x7f080401;

    public static final int outlookcom = 0x7f080402;

    public static final int ovh = 0x7f080403;

    public static final int ownbackup = 0x7f080404;

    public static final int ozbargain = 0x7f080405;

    public static final int packagist = 0x7f080406;

    public static final int paddle = 0x7f080407;

    public static final int pairdomains = 0x7f080408;

    public static final int panicstnc = 0x7f080409;

    public static final int paperlessparts = 0x7f08040a;

    public static final int parimatch = 0x7f08040b;

    public static final int paritex = 0x7f08040c;

    public static final int parsec = 0x7f08040d;

    public static final int particle = 0x7f08040e;

    public static final int passbase = 0x7f08040f;

    public static final int passfolio = 0x7f080410;

    public static final int passwaedwn = 0x7f080411;

    public static final int patreon = 0x7f080412;

    public static final int paxful = 0x7f080413;

    public static final int paxos = 0x7f080414;

    public static final int paykassa = 0x7f080415;

    public static final int paypal = 0x7f080416;

    public static final int paysafecard = 0x7f080417;

    public static final int pcloud = 0x7f080418;

    public static final int pennsylvaniadeptofrevenue = 0x7f080419;

    public static final int pepperstone = 0x7f08041a;

    public static final int perfops = 0x7f08041b;

    public static final int perimeter81 = 0x7f08041c;

    public static final int persona = 0x7f08041d;

    public static final int personalcapital = 0x7f08041e;

    public static final int personio = 0x7f08041f;

    public static final int phemex = 0x7f080420;

    public static final int philippsuniversitaatmarburg = 0x7f080421;

    public static final int photoshelter = 0x7f080422;

    public static final int phrase = 0x7f080423;

    public static final int pivotaltracker = 0x7f080424;

    public static final int piwik = 0x7f080425;

    public static final int pixieset = 0x7f080426;

    public static final int plaid = 0x7f080427;

    public static final int planethotstar = 0x7f080428;

    public static final int planio = 0x7f080429;

    public static final int plesk360 = 0x7f08042a;

    public static final int plex = 0x7f08042b;

    public static final int pluralsight = 0x7f08042c;

    public static final int plurk = 0x7f08042d;

    public static final int pobox = 0x7f08042e;

    public static final int pocketsmith = 0x7f08042f;

    public static final int podio = 0x7f080430;

    public static final int pokefarmq = 0x7f080431;

    public static final int polisystems = 0x7f080432;

    public static final int poloniex = 0x7f080433;

    public static final int porkbun = 0x7f080434;

    public static final int posteo = 0x7f080435;

    public static final int postluxembourg = 0x7f080436;

    public static final int postmarkapp = 0x7f080437;

    public static final int powerreviews = 0x7f080438;

    public static final int premium_card_background = 0x7f080439;

    public static final int premium_icon = 0x7f08043a;

    public static final int premium_image = 0x7f08043b;

    public static final int premium_text_selected_background = 0x7f08043c;

    public static final int premium_text_unselected_background = 0x7f08043d;

    public static final int prey = 0x7f08043e;

    public static final int primexbt = 0x7f08043f;

    public static final int principal = 0x7f080440;

    public static final int privacy = 0x7f080441;

    public static final int privateinternetaccess = 0x7f080442;

    public static final int probit = 0x7f080443;

    public static final int procmox = 0x7f080444;

    public static final int profitwell = 0x7f080445;

    public static final int protectedtrust = 0x7f080446;

    public static final int protonmail = 0x7f080447;

    public static final int protonvpn = 0x7f080448;

    public static final int proxmox = 0x7f080449;

    public static final int proxycheck = 0x7f08044a;

    public static final int purdueuniversity = 0x7f08044b;

    public static final int purse = 0x7f08044c;

    public static final int pusher = 0x7f08044d;

    public static final int pushover = 0x7f08044e;

    public static final int putler = 0x7f08044f;

    public static final int pydio = 0x7f080450;

    public static final int pypi = 0x7f080451;

    public static final int pythonanywhere = 0x7f080452;

    public static final int qantas = 0x7f080453;

    public static final int qlik = 0x7f080454;

    public static final int qnap = 0x7f080455;

    public static final int questrade = 0x7f080456;

    public static final int quicjfile = 0x7f080457;

    public static final int quidex = 0x7f080458;

    public static final int radio_button_background = 0x7f080459;

    public static final int ramnode = 0x7f08045a;

    public static final int ramnode2 = 0x7f08045b;

    public static final int rapidapi = 0x7f08045c;

    public static final int ravelin = 0x7f08045d;

    public static final int raygun = 0x7f08045e;

    public static final int razer = 0x7f08045f;

    public static final int razorpay = 0x7f080460;

    public static final int readme = 0x7f080461;

    public static final int realme = 0x7f080462;

    public static final int realvnc = 0x7f080463;

    public static final int rebel = 0x7f080464;

    public static final int rebrandly = 0x7f080465;

    public static final int recruitee = 0x7f080466;

    public static final int reddit = 0x7f080467;

    public static final int redhat = 0x7f080468;

    public static final int redisenterprisecloud = 0x7f080469;

    public static final int redshelf = 0x7f08046a;

    public static final int refersion = 0x7f08046b;

    public static final int register365 = 0x7f08046c;

    public static final int register4less = 0x7f08046d;

    public static final int registrobr = 0x7f08046e;

    public static final int rejoiner = 0x7f08046f;

    public static final int remitano = 0x7f080470;

    public static final int remotedesktopmanager = 0x7f080471;

    public static final int repairshopr = 0x7f080472;

    public static final int replicon = 0x7f080473;

    public static final int reporturi = 0x7f080474;

    public static final int republic = 0x7f080475;

    public static final int republicwireless = 0x7f080476;

    public static final int restreamio = 0x7f080477;

    public static final int rev = 0x7f080478;

    public static final int revenuecat = 0x7f080479;

    public static final int rewind = 0x7f08047a;

    public static final int rightcapital = 0x7f08047b;

    public static final int ring = 0x7f08047c;

    public static final int ripencc = 0x7f08047d;

    public static final int ripio = 0x7f08047e;

    public static final int riverfinancial = 0x7f08047f;

    public static final int rmituniversity = 0x7f080480;

    public static final int robertsspaceindustries = 0x7f080481;

    public static final int robinhood = 0x7f080482;

    public static final int roblox = 0x7f080483;

    public static final int roboform = 0x7f080484;

    public static final int rocketbeanstv = 0x7f080485;

    public static final int rocketchat = 0x7f080486;

    public static final int rockstargamessocialclub = 0x7f080487;

    public static final int rollbar = 0x7f080488;

    public static final int rubygamesorg = 0x7f080489;

    public static final int runbox = 0x7f08048a;

    public static final int runcloud = 0x7f08048b;

    public static final int runescape = 0x7f08048c;

    public static final int runsignup = 0x7f08048d;

    public static final int ryesonuniversity = 0x7f08048e;

    public static final int sailthru = 0x7f08048f;

    public static final int salesforce = 0x7f080490;

    public static final int salesmate = 0x7f080491;

    public static final int saltlending = 0x7f080492;

    public static final int samsunfsmartthings = 0x7f080493;

    public static final int samsung = 0x7f080494;

    public static final int sanebox = 0x7f080495;

    public static final int sapomail = 0x7f080496;

    public static final int satoshitango = 0x7f080497;

    public static final int saxobank = 0x7f080498;

    public static final int scalefusion = 0x7f080499;

    public static final int scalegrid = 0x7f08049a;

    public static final int scaleway = 0x7f08049b;

    public static final int scalr = 0x7f08049c;

    public static final int scryfall = 0x7f08049d;

    public static final int search_edit_text_background = 0x7f08049e;

    public static final int seatgeek = 0x7f08049f;

    public static final int sectionio = 0x7f0804a0;

    public static final int securitytrails = 0x7f0804a1;

    public static final int securitytrails2 = 0x7f0804a2;

    public static final int seedboxes_dot_cc = 0x7f0804a3;

    public static final int seedboxescc = 0x7f0804a4;

    public static final int segment = 0x7f0804a5;

    public static final int selfwealth = 0x7f0804a6;

    public static final int selligent = 0x7f0804a7;

    public static final int semaphore = 0x7f0804a8;

    public static final int semaphorecopy = 0x7f0804a9;

    public static final int sendcloud = 0x7f0804aa;

    public static final int sender = 0x7f0804ab;

    public static final int sendinblue = 0x7f0804ac;

    public static final int sendsafely = 0x7f0804ad;

    public static final int sentry = 0x7f0804ae;

    public static final int serverpilot = 0x7f0804af;

    public static final int serverspace = 0x7f0804b0;

    public static final int shakepay = 0x7f0804b1;

    public static final int shapeshiftio = 0x7f0804b2;

    public static final int shift4shop = 0x7f0804b3;

    public static final int shopify = 0x7f0804b4;

    public static final int shortio = 0x7f0804b5;

    public static final int shrimpy = 0x7f0804b6;

    public static final int shrimpycopy = 0x7f0804b7;

    public static final int signrequest = 0x7f0804b8;

    public static final int simplemdm = 0x7f0804b9;

    public static final int simpletax = 0x7f0804ba;

    public static final int simplybook = 0x7f0804bb;

    public static final int sisenseclouddatateams = 0x7f0804bc;

    public static final int siteground = 0x7f0804bd;

    public static final int skrill = 0x7f0804be;

    public static final int skype = 0x7f0804bf;

    public static final int slack = 0x7f0804c0;

    public static final int sleeknote = 0x7f0804c1;

    public static final int smarkets = 0x7f0804c2;

    public static final int smartlyio = 0x7f0804c3;

    public static final int smartsimple = 0x7f0804c4;

    public static final int smartsurvey = 0x7f0804c5;

    public static final int snapchat = 0x7f0804c6;

    public static final int socialbakers = 0x7f0804c7;

    public static final int socialflow = 0x7f0804c8;

    public static final int socketlabs = 0x7f0804c9;

    public static final int solarwinds = 0x7f0804ca;

    public static final int sonix = 0x7f0804cb;

    public static final int sony_playstation_network = 0x7f0804cc;

    public static final int sonyplaystationnetwork = 0x7f0804cd;

    public static final int sophoscentral = 0x7f0804ce;

    public static final int sophoshome = 0x7f0804cf;

    public static final int sorare = 0x7f0804d0;

    public static final int sourceforge = 0x7f0804d1;

    public static final int sparkpost = 0x7f0804d2;

    public static final int spectrocoin = 0x7f0804d3;

    public static final int splash = 0x7f0804d4;

    public static final int splash_border = 0x7f0804d5;

    public static final int splashtop = 0x7f0804d6;

    public static final int split = 0x7f0804d7;

    public static final int spreedly = 0x7f0804d8;

    public static final int spring = 0x7f0804d9;

    public static final int sproutsocial = 0x7f0804da;

    public static final int square = 0x7f0804db;

    public static final int squareenix = 0x7f0804dc;

    public static final int squarespace = 0x7f0804dd;

    public static final int ssltrust = 0x7f0804de;

    public static final int stackfield = 0x7f0804df;

    public static final int stackpath = 0x7f0804e0;

    public static final int stake = 0x7f0804e1;

    public static final int standerdnotes = 0x7f0804e2;

    public static final int startmail = 0x7f0804e3;

    public static final int starwarstheoldrepublic = 0x7f0804e4;

    public static final int stateemployeesfederalcradit = 0x7f0804e5;

    public static final int statuscake = 0x7f0804e6;

    public static final int steam = 0x7f0804e7;

    public static final int stessa = 0x7f0804e8;

    public static final int stex = 0x7f0804e9;

    public static final int stormgain = 0x7f0804ea;

    public static final int strato = 0x7f0804eb;

    public static final int stripe = 0x7f0804ec;

    public static final int studioninja = 0x7f0804ed;

    public static final int sturdyexchange = 0x7f0804ee;

    public static final int sucurisecurity = 0x7f0804ef;

    public static final int sumologic = 0x7f0804f0;

    public static final int surfshark = 0x7f0804f1;

    public static final int survicate = 0x7f0804f2;

    public static final int swtftx = 0x7f0804f3;

    public static final int sync = 0x7f0804f4;

    public static final int syncromsp = 0x7f0804f5;

    public static final int synergywholsale = 0x7f0804f6;

    public static final int syngency = 0x7f0804f7;

    public static final int synology = 0x7f0804f8;

    public static final int taboola = 0x7f0804f9;

    public static final int tahdah = 0x7f0804fa;

    public static final int talkdesk = 0x7f0804fb;

    public static final int tastyworks = 0x7f0804fc;

    public static final int taxact = 0x7f0804fd;

    public static final int taxbit = 0x7f0804fe;

    public static final int taxdome = 0x7f0804ff;

    public static final int tcadmin = 0x7f080500;

    public static final int tdotroweprice = 0x7f080501;

    public static final int tealium = 0x7f080502;

    public static final int teampasswordmanagertpm = 0x7f080503;

    public static final int teamviewer = 0x7f080504;

    public static final int teamwork = 0x7f080505;

    public static final int tebex = 0x7f080506;

    public static final int technikerkrankenkasse = 0x7f080507;

    public static final int technischeuniversitatberlin = 0x7f080508;

    public static final int teespring = 0x7f080509;

    public static final int telnyx = 0x7f08050a;

    public static final int telzio = 0x7f08050b;

    public static final int terminus = 0x7f08050c;

    public static final int tesla = 0x7f08050d;

    public static final int textlocal = 0x7f080510;

    public static final int theohiostateuniversity = 0x7f080511;

    public static final int therapynotes = 0x7f080512;

    public static final int threatconnect = 0x7f080513;

    public static final int threatx = 0x7f080514;

    public static final int three_four_sp_dot_com = 0x7f080515;

    public static final int threecommas = 0x7f080516;

    public static final int thrivecart = 0x7f080517;

    public static final int thumb_selector = 0x7f080518;

    public static final int tibia = 0x7f080519;

    public static final int tick = 0x7f08051a;

    public static final int tiktok = 0x7f08051b;

    public static final int tilaa = 0x7f08051c;

    public static final int time4vps = 0x7f08051d;

    public static final int timer_background = 0x7f08051e;

    public static final int timetastic = 0x7f08051f;

    public static final int ting = 0x7f080520;

    public static final int tito = 0x7f080521;

    public static final int tmobile = 0x7f080522;

    public static final int tokopedia = 0x7f080523;

    public static final int toodledo = 0x7f080524;

    public static final int toontownrewritten = 0x7f080527;

    public static final int toshl = 0x7f080528;

    public static final int track_selector = 0x7f080529;

    public static final int tradingtwoonetwo = 0x7f08052a;

    public static final int tradingview = 0x7f08052b;

    public static final int transip = 0x7f08052c;

    public static final int travala = 0x7f08052d;

    public static final int trayio = 0x7f08052e;

    public static final int trello = 0x7f08052f;

    public static final int trendmicro = 0x7f080530;

    public static final int tresorit = 0x7f080531;

    public static final int trnsip = 0x7f080532;

    public static final int truenas = 0x7f080533;

    public static final int tumblr = 0x7f080534;

    public static final int tutanota = 0x7f080535;

    public static final int tweakers = 0x7f080536;

    public static final int twilio = 0x7f080537;

    public static final int twingate = 0x7f080538;

    public static final int twitch = 0x7f080539;

    public static final int twitter = 0x7f08053a;

    public static final int twocheckout = 0x7f08053b;

    public static final int twoonei = 0x7f08053c;

    public static final int twothreeadme = 0x7f08053d;

    public static final int txbit = 0x7f08053e;

    public static final int tylertechnologies = 0x7f08053f;

    public static final int typetalk = 0x7f080540;

    public static final int typothreeproject = 0x7f080541;

    public static final int uber = 0x7f080542;

    public static final int ubereats = 0x7f080543;

    public static final int ubiquitiincunifi = 0x7f080544;

    public static final int ubisoftuplay = 0x7f080545;

    public static final int udcom = 0x7f080546;

    public static final int uk2 = 0x7f080547;

    public static final int ukfast = 0x7f080548;

    public static final int unbounce = 0x7f080549;

    public static final int unfuddlestack = 0x7f08054a;

    public static final int unionbankandtrust = 0x7f08054b;

    public static final int uniregistry = 0x7f08054c;

    public static final int uniteddomainsde = 0x7f08054d;

    public static final int unity = 0x7f08054e;

    public static final int university_of_delaware = 0x7f08054f;

    public static final int universityofcaliforniasanfrancisco = 0x7f080550;

    public static final int universityofgroningen = 0x7f080551;

    public static final int universityoftasmania = 0x7f080552;

    public static final int unleashedinventory = 0x7f080553;

    public static final int unstoppabledomains = 0x7f080554;

    public static final int uottawa = 0x7f080555;

    public static final int upbit = 0x7f080556;

    public static final int upcloud = 0x7f080557;

    public static final int updraftplus = 0x7f080558;

    public static final int uphold = 0x7f080559;

    public static final int uptimerobot = 0x7f08055a;

    public static final int upwork = 0x7f08055b;

    public static final int usabilla = 0x7f08055c;

    public static final int usaepay = 0x7f08055d;

    public static final int usinternalrevenueservice = 0x7f08055e;

    public static final int valr = 0x7f08055f;

    public static final int vancity = 0x7f080560;

    public static final int vaultoro = 0x7f080561;

    public static final int veerotech = 0x7f080562;

    public static final int vend = 0x7f080563;

    public static final int ventralp = 0x7f080564;

    public static final int veracode = 0x7f080565;

    public static final int vero = 0x7f080566;

    public static final int versio = 0x7f080567;

    public static final int viabtc = 0x7f080568;

    public static final int vindax = 0x7f080569;

    public static final int virginia529 = 0x7f08056a;

    public static final int visualstudiocodespaces = 0x7f08056b;

    public static final int vivint = 0x7f08056c;

    public static final int vk = 0x7f08056d;

    public static final int vmware = 0x7f08056e;

    public static final int volpms = 0x7f08056f;

    public static final int voyager = 0x7f080570;

    public static final int vpnunlimited = 0x7f080571;

    public static final int vpsserver = 0x7f080572;

    public static final int vrchat = 0x7f080573;

    public static final int vultr = 0x7f080574;

    public static final int wargaming = 0x7f080575;

    public static final int wasabi = 0x7f080576;

    public static final int wavesexchange = 0x7f080577;

    public static final int wazirx = 0x7f080578;

    public static final int wealthfront = 0x7f080579;

    public static final int wealthify = 0x7f08057a;

    public static final int wealthsimple = 0x7f08057b;

    public static final int webcentral = 0x7f08057c;

    public static final int webde = 0x7f08057d;

    public static final int webflow = 0x7f08057e;

    public static final int webhostingcanada = 0x7f08057f;

    public static final int webroot = 0x7f080580;

    public static final int webull = 0x7f080581;

    public static final int weclapp = 0x7f080582;

    public static final int wedos = 0x7f080583;

    public static final int wepay = 0x7f080584;

    public static final int wevpn = 0x7f080585;

    public static final int whalefin = 0x7f080586;

    public static final int wheniwork = 0x7f080587;

    public static final int whitebit = 0x7f080588;

    public static final int whmcs = 0x7f080589;

    public static final int whois = 0x7f08058a;

    public static final int widget_preview = 0x7f08058b;

    public static final int widgets_background = 0x7f08058c;

    public static final int wiggle = 0x7f08058d;

    public static final int wikipedia = 0x7f08058e;

    public static final int windows = 0x7f08058f;

    public static final int windscribe = 0x7f080590;

    public static final int wirex = 0x7f080591;

    public static final int wolfbet = 0x7f080592;

    public static final int woocommerce = 0x7f080593;

    public static final int woodforestnationalbank = 0x7f080594;

    public static final int wordfencecentral = 0x7f080595;

    public static final int wordpress = 0x7f080596;

    public static final int workato = 0x7f080597;

    public static final int workflowy = 0x7f080598;

    public static final int workplace = 0x7f080599;

    public static final int world4you = 0x7f08059a;

    public static final int wpengine = 0x7f08059b;

    public static final int wphackedhelp = 0x7f08059c;

    public static final int wrike = 0x7f08059d;

    public static final int wunderbittrading = 0x7f08059e;

    public static final int wyre = 0x7f08059f;

    public static final int wyze = 0x7f0805a0;

    public static final int xboxlive = 0x7f0805a1;

    public static final int xenforo = 0x7f0805a2;

    public static final int xero = 0x7f0805a3;

    public static final int xing = 0x7f0805a4;

    public static final int xink = 0x7f0805a5;

    public static final int xolphin = 0x7f0805a6;

    public static final int xplenty = 0x7f0805a7;

    public static final int xrex = 0x7f0805a8;

    public static final int yahoojapan = 0x7f0805a9;

    public static final int yahoomail = 0x7f0805aa;

    public static final int yclas = 0x7f0805ab;

    public static final int yellowcard = 0x7f0805ac;

    public static final int yetiforcecrm = 0x7f0805ad;

    public static final int youhodler = 0x7f0805ae;

    public static final int youneedabudgetynab = 0x7f0805af;

    public static final int youtube = 0x7f0805b0;

    public static final int yoyogames = 0x7f0805b1;

    public static final int zapier = 0x7f0805b2;

    public static final int zb = 0x7f0805b3;

    public static final int zbg = 0x7f0805b4;

    public static final int zbg_two = 0x7f0805b5;

    public static final int zendesk = 0x7f0805b6;

    public static final int zerodhakite = 0x7f0805b7;

    public static final int zerosevennames = 0x7f0805b8;

    public static final int zextras = 0x7f0805b9;

    public static final int zignaly = 0x7f0805ba;

    public static final int zimbra = 0x7f0805bb;

    public static final int zivver = 0x7f0805bc;

    public static final int zoho = 0x7f0805bd;

    public static final int zonda = 0x7f0805be;

    public static final int zoolz = 0x7f0805bf;

    public static final int zoom = 0x7f0805c0;
  }

  public static final class font {
    private font() {}

    public static final int poppins_bold = 0x7f090000;

    public static final int poppins_heavy = 0x7f090001;

    public static final int poppins_medium = 0x7f090002;

    public static final int poppins_regular = 0x7f090003;

    public static final int poppins_semibold = 0x7f090004;

    public static final int sf_pro_display_medium = 0x7f090005;

    public static final int sf_pro_display_semibold = 0x7f090006;
  }

  public static final class id {
    private id() {}

    public static final int Allow = 0x7f0a0001;

    public static final int Welcome_to = 0x7f0a000f;

    public static final int account = 0x7f0a0032;

    public static final int account_name = 0x7f0a0033;

    public static final int account_name_text = 0x7f0a0034;

    public static final int account_not = 0x7f0a0035;

    public static final int adView = 0x7f0a004c;

    public static final int add_app_auth = 0x7f0a004e;

    public static final int add_at_least_one_account = 0x7f0a004f;

    public static final int add_f_a_s_c = 0x7f0a0050;

    public static final int add_f_a_s_s = 0x7f0a0051;

    public static final int add_from_another_source_card = 0x7f0a0052;

    public static final int add_from_another_source_text = 0x7f0a0053;

    public static final int add_token = 0x7f0a0054;

    public static final int advance_text = 0x7f0a0057;

    public static final int allow = 0x7f0a005c;

    public static final int amazon = 0x7f0a005e;

    public static final int answer = 0x7f0a0061;

    public static final int app_i = 0x7f0a0064;

    public static final int app_icon = 0x7f0a0065;

    public static final int app_icon_image = 0x7f0a0066;

    public static final int app_icon_image_splash = 0x7f0a0067;

    public static final int app_icon_login = 0x7f0a0068;

    public static final int app_launcher = 0x7f0a0069;

    public static final int app_main_screen = 0x7f0a006a;

    public static final int app_name_text = 0x7f0a006b;

    public static final int arabic = 0x7f0a006c;

    public static final int arrow_click = 0x7f0a006e;

    public static final int authenticator_app = 0x7f0a0071;

    public static final int back = 0x7f0a0076;

    public static final int background_image = 0x7f0a0077;

    public static final int below_toolbar = 0x7f0a007c;

    public static final int binance = 0x7f0a007e;

    public static final int bio_image = 0x7f0a007f;

    public static final int bio_login = 0x7f0a0080;

    public static final int biometric_login_text = 0x7f0a0081;

    public static final int bre_image = 0x7f0a0088;

    public static final int bullet_view = 0x7f0a008e;

    public static final int cancel = 0x7f0a0092;

    public static final int card = 0x7f0a0094;

    public static final int card_app_language = 0x7f0a0095;

    public static final int card_auto_lock = 0x7f0a0096;

    public static final int card_back = 0x7f0a0097;

    public static final int card_bio_image = 0x7f0a0098;

    public static final int card_change_password = 0x7f0a0099;

    public static final int card_do = 0x7f0a009a;

    public static final int card_faq = 0x7f0a009b;

    public static final int card_feedback = 0x7f0a009c;

    public static final int card_filter = 0x7f0a009d;

    public static final int card_five = 0x7f0a009e;

    public static final int card_four = 0x7f0a009f;

    public static final int card_guide = 0x7f0a00a0;

    public static final int card_guide_image = 0x7f0a00a1;

    public static final int card_help_full = 0x7f0a00a2;

    public static final int card_image = 0x7f0a00a3;

    public static final int card_image_view = 0x7f0a00a4;

    public static final int card_one = 0x7f0a00a5;

    public static final int card_one_view = 0x7f0a00a6;

    public static final int card_premium = 0x7f0a00a7;

    public static final int card_privacy_policy = 0x7f0a00a8;

    public static final int card_rate_us = 0x7f0a00a9;

    public static final int card_setting = 0x7f0a00aa;

    public static final int card_share_with_friends = 0x7f0a00ab;

    public static final int card_six = 0x7f0a00ac;

    public static final int card_story = 0x7f0a00ad;

    public static final int card_terms_of_use = 0x7f0a00ae;

    public static final int card_three = 0x7f0a00af;

    public static final int card_two = 0x7f0a00b0;

    public static final int card_video_image = 0x7f0a00b1;

    public static final int card_video_link = 0x7f0a00b2;

    public static final int card_view = 0x7f0a00b3;

    public static final int chinese = 0x7f0a00bf;

    public static final int chinese_tred = 0x7f0a00c0;

    public static final int choose_another_password = 0x7f0a00c6;

    public static final int clear_text = 0x7f0a00c9;

    public static final int close = 0x7f0a00cd;

    public static final int close_p = 0x7f0a00ce;

    public static final int coinbase = 0x7f0a00d0;

    public static final int conform_password_text = 0x7f0a00d5;

    public static final int constraint = 0x7f0a00d6;

    public static final int constraint_answer = 0x7f0a00d7;

    public static final int constraint_card = 0x7f0a00d8;

    public static final int constraint_guide = 0x7f0a00d9;

    public static final int constraint_im = 0x7f0a00da;

    public static final int constraint_network = 0x7f0a00db;

    public static final int constraint_question = 0x7f0a00dc;

    public static final int constraint_search_text = 0x7f0a00dd;

    public static final int continue_b = 0x7f0a00e2;

    public static final int continue_o = 0x7f0a00e3;

    public static final int continue_w = 0x7f0a00e4;

    public static final int coordinator = 0x7f0a00e6;

    public static final int copy_code = 0x7f0a00e7;

    public static final int correct_image = 0x7f0a00e8;

    public static final int counter_based = 0x7f0a00ea;

    public static final int counter_text = 0x7f0a00eb;

    public static final int create_password = 0x7f0a00ed;

    public static final int create_password_image = 0x7f0a00ee;

    public static final int create_password_text = 0x7f0a00ef;

    public static final int crypto_com = 0x7f0a00f0;

    public static final int data_not_found = 0x7f0a00f6;

    public static final int description_text = 0x7f0a00fe;

    public static final int discord = 0x7f0a010b;

    public static final int do_text = 0x7f0a010d;

    public static final int do_text_two = 0x7f0a010e;

    public static final int done = 0x7f0a010f;

    public static final int dont_show_again = 0x7f0a0110;

    public static final int dont_text = 0x7f0a0111;

    public static final int dont_text_two = 0x7f0a0112;

    public static final int edit_image = 0x7f0a0122;

    public static final int edit_service = 0x7f0a0124;

    public static final int eight_digit = 0x7f0a0127;

    public static final int english = 0x7f0a012b;

    public static final int enter_account = 0x7f0a012e;

    public static final int enter_account_name = 0x7f0a012f;

    public static final int enter_code_manually = 0x7f0a0130;

    public static final int enter_conform_password = 0x7f0a0131;

    public static final int enter_counter = 0x7f0a0132;

    public static final int enter_issuer = 0x7f0a0133;

    public static final int enter_issuer_name = 0x7f0a0134;

    public static final int enter_new_password = 0x7f0a0135;

    public static final int enter_old_password = 0x7f0a0136;

    public static final int enter_password = 0x7f0a0137;

    public static final int enter_security_key = 0x7f0a0138;

    public static final int error_message = 0x7f0a0139;

    public static final int expire_time = 0x7f0a013d;

    public static final int fa_t_text = 0x7f0a013e;

    public static final int facebook = 0x7f0a013f;

    public static final int faq = 0x7f0a0141;

    public static final int faq_s_icon = 0x7f0a0142;

    public static final int feedback_s_icon = 0x7f0a0143;

    public static final int file_con = 0x7f0a0144;

    public static final int file_con_s = 0x7f0a0145;

    public static final int file_icon = 0x7f0a0146;

    public static final int file_icon_s = 0x7f0a0147;

    public static final int file_text = 0x7f0a0148;

    public static final int file_text_s = 0x7f0a0149;

    public static final int filter_card = 0x7f0a0151;

    public static final int filter_image = 0x7f0a0152;

    public static final int finger_icon = 0x7f0a0153;

    public static final int finger_s_icon = 0x7f0a0154;

    public static final int five = 0x7f0a015e;

    public static final int five_text = 0x7f0a015f;

    public static final int four = 0x7f0a0164;

    public static final int four_text = 0x7f0a0165;

    public static final int french = 0x7f0a0167;

    public static final int from_google = 0x7f0a0168;

    public static final int german = 0x7f0a016b;

    public static final int get_started_text = 0x7f0a016c;

    public static final int google = 0x7f0a0171;

    public static final int google_con = 0x7f0a0172;

    public static final int google_con_s = 0x7f0a0173;

    public static final int google_icon = 0x7f0a0174;

    public static final int google_icon_s = 0x7f0a0175;

    public static final int google_text = 0x7f0a0176;

    public static final int google_text_s = 0x7f0a0177;

    public static final int guid_caption_one = 0x7f0a017d;

    public static final int guid_caption_two = 0x7f0a017e;

    public static final int guid_headline = 0x7f0a017f;

    public static final int guid_sub_headline = 0x7f0a0180;

    public static final int guid_title = 0x7f0a0181;

    public static final int guide_bullet_text = 0x7f0a0182;

    public static final int guide_center = 0x7f0a0183;

    public static final int guide_image = 0x7f0a0184;

    public static final int guide_image_transparent = 0x7f0a0185;

    public static final int guide_image_view = 0x7f0a0186;

    public static final int guide_me = 0x7f0a0187;

    public static final int guide_s_icon = 0x7f0a0188;

    public static final int guide_services = 0x7f0a0189;

    public static final int guide_services_old = 0x7f0a018a;

    public static final int guide_sub_title = 0x7f0a018b;

    public static final int guide_textbullet_text = 0x7f0a018c;

    public static final int guide_textbullet_type = 0x7f0a018d;

    public static final int guide_title = 0x7f0a018e;

    public static final int guideline = 0x7f0a018f;

    public static final int guideline_center = 0x7f0a0190;

    public static final int guideline_center_c = 0x7f0a0191;

    public static final int guideline_end = 0x7f0a0192;

    public static final int guideline_h_b = 0x7f0a0193;

    public static final int guideline_h_bottom = 0x7f0a0194;

    public static final int guideline_h_center = 0x7f0a0195;

    public static final int guideline_h_t = 0x7f0a0196;

    public static final int guideline_h_top = 0x7f0a0197;

    public static final int guideline_seven = 0x7f0a0198;

    public static final int guideline_start = 0x7f0a0199;

    public static final int header = 0x7f0a019a;

    public static final int how_to_connect_to = 0x7f0a01a1;

    public static final int if_y_text = 0x7f0a01a6;

    public static final int image = 0x7f0a01a9;

    public static final int image_all = 0x7f0a01aa;

    public static final int image_do = 0x7f0a01ab;

    public static final int image_dont = 0x7f0a01ac;

    public static final int image_plus = 0x7f0a01ad;

    public static final int image_preview = 0x7f0a01ae;

    public static final int image_setting = 0x7f0a01af;

    public static final int image_story = 0x7f0a01b0;

    public static final int image_text = 0x7f0a01b1;

    public static final int image_view = 0x7f0a01b2;

    public static final int important_file = 0x7f0a01b4;

    public static final int important_text = 0x7f0a01b5;

    public static final int in_image_one = 0x7f0a01b6;

    public static final int in_image_three = 0x7f0a01b7;

    public static final int in_image_two = 0x7f0a01b8;

    public static final int indonesian = 0x7f0a01ba;

    public static final int instagram = 0x7f0a01bc;

    public static final int insure_image_text = 0x7f0a01bd;

    public static final int issuer = 0x7f0a01c0;

    public static final int issuer_name = 0x7f0a01c1;

    public static final int issuer_text = 0x7f0a01c2;

    public static final int italian = 0x7f0a01c3;

    public static final int japanese = 0x7f0a01ca;

    public static final int korean = 0x7f0a01cd;

    public static final int language_s_icon = 0x7f0a01cf;

    public static final int layout_first = 0x7f0a01d1;

    public static final int life_time = 0x7f0a01d5;

    public static final int lifetime_text_amount = 0x7f0a01d6;

    public static final int linear_image = 0x7f0a01db;

    public static final int linear_my_acc = 0x7f0a01dc;

    public static final int linear_on = 0x7f0a01dd;

    public static final int linerlable = 0x7f0a01de;

    public static final int link_text = 0x7f0a01df;

    public static final int link_url = 0x7f0a01e0;

    public static final int list = 0x7f0a01e1;

    public static final int list_item = 0x7f0a01e3;

    public static final int login_app_image = 0x7f0a01e4;

    public static final int m_y_amount = 0x7f0a01e5;

    public static final int malay = 0x7f0a01e6;

    public static final int manually_con = 0x7f0a01e7;

    public static final int manually_con_s = 0x7f0a01e8;

    public static final int manually_icon = 0x7f0a01e9;

    public static final int manually_icon_s = 0x7f0a01ea;

    public static final int manually_text = 0x7f0a01eb;

    public static final int manually_text_s = 0x7f0a01ec;

    public static final int monthly_text = 0x7f0a020d;

    public static final int my = 0x7f0a0227;

    public static final int need_hel = 0x7f0a022f;

    public static final int network = 0x7f0a0230;

    public static final int network_text = 0x7f0a0231;

    public static final int new_password_text = 0x7f0a0235;

    public static final int newest_check = 0x7f0a0236;

    public static final int newest_first_text = 0x7f0a0237;

    public static final int newest_image = 0x7f0a0238;

    public static final int newest_image_c = 0x7f0a0239;

    public static final int okay_text = 0x7f0a0243;

    public static final int oldest_check = 0x7f0a0244;

    public static final int oldest_first_text = 0x7f0a0245;

    public static final int oldest_image = 0x7f0a0246;

    public static final int oldest_image_c = 0x7f0a0247;

    public static final int on_board_screen = 0x7f0a024a;

    public static final int on_board_text = 0x7f0a024b;

    public static final int one = 0x7f0a024c;

    public static final int one_text = 0x7f0a024d;

    public static final int one_time_password = 0x7f0a024e;

    public static final int open_advance_option = 0x7f0a024f;

    public static final int open_the_app = 0x7f0a0250;

    public static final int or_t = 0x7f0a0251;

    public static final int or_text = 0x7f0a0252;

    public static final int otp = 0x7f0a0253;

    public static final int p_p_s_icon = 0x7f0a0257;

    public static final int password_not_match = 0x7f0a025e;

    public static final int password_s_icon = 0x7f0a025f;

    public static final int password_text = 0x7f0a0260;

    public static final int password_text_setting = 0x7f0a0261;

    public static final int paypal = 0x7f0a0265;

    public static final int perfect_text = 0x7f0a0268;

    public static final int photos_con = 0x7f0a026a;

    public static final int photos_con_s = 0x7f0a026b;

    public static final int photos_icon = 0x7f0a026c;

    public static final int photos_icon_s = 0x7f0a026d;

    public static final int photos_text = 0x7f0a026e;

    public static final int photos_text_s = 0x7f0a026f;

    public static final int plan_continue = 0x7f0a0271;

    public static final int portuguese = 0x7f0a0272;

    public static final int premium_icon = 0x7f0a0275;

    public static final int premium_image = 0x7f0a0276;

    public static final int premium_s_icon = 0x7f0a0277;

    public static final int press_weight_to_select_account = 0x7f0a0278;

    public static final int previewview = 0x7f0a0279;

    public static final int privacy_policy = 0x7f0a027a;

    public static final int progress = 0x7f0a027b;

    public static final int progress_1 = 0x7f0a027c;

    public static final int progress_2 = 0x7f0a027d;

    public static final int progress_3 = 0x7f0a027e;

    public static final int progress_4 = 0x7f0a027f;

    public static final int progress_5 = 0x7f0a0280;

    public static final int progress_bar = 0x7f0a0281;

    public static final int progress_text = 0x7f0a0284;

    public static final int question = 0x7f0a0285;

    public static final int r_a_s_icon = 0x7f0a0286;

    public static final int radio_group = 0x7f0a0288;

    public static final int rate_us = 0x7f0a0289;

    public static final int re_enter_new_password = 0x7f0a028b;

    public static final int re_enter_new_password_text = 0x7f0a028c;

    public static final int recycler_view = 0x7f0a028e;

    public static final int recycler_view_guide = 0x7f0a028f;

    public static final int refresh = 0x7f0a0290;

    public static final int refresh_view = 0x7f0a0291;

    public static final int remaining_time = 0x7f0a0292;

    public static final int remind_me_later = 0x7f0a0293;

    public static final int report = 0x7f0a0294;

    public static final int reset = 0x7f0a0295;

    public static final int restore = 0x7f0a0296;

    public static final int retry = 0x7f0a0297;

    public static final int retry_bio = 0x7f0a0298;

    public static final int robin_hood = 0x7f0a029e;

    public static final int russian = 0x7f0a02a1;

    public static final int rv_custom_view = 0x7f0a02a2;

    public static final int rv_image_icon = 0x7f0a02a3;

    public static final int s_w_f_s_icon = 0x7f0a02a4;

    public static final int scan = 0x7f0a02a9;

    public static final int scan_code = 0x7f0a02aa;

    public static final int scan_image = 0x7f0a02ab;

    public static final int scan_qr_code = 0x7f0a02ac;

    public static final int scan_text = 0x7f0a02ad;

    public static final int search = 0x7f0a02b4;

    public static final int search_text = 0x7f0a02be;

    public static final int sec_aut = 0x7f0a02c0;

    public static final int select_image = 0x7f0a02c2;

    public static final int service_a_to_z_check = 0x7f0a02c5;

    public static final int service_a_to_z_image = 0x7f0a02c6;

    public static final int service_a_to_z_image_c = 0x7f0a02c7;

    public static final int service_a_to_z_text = 0x7f0a02c8;

    public static final int service_image = 0x7f0a02c9;

    public static final int service_text = 0x7f0a02ca;

    public static final int service_z_to_a_check = 0x7f0a02cb;

    public static final int service_z_to_a_image = 0x7f0a02cc;

    public static final int service_z_to_a_image_c = 0x7f0a02cd;

    public static final int service_z_to_a_text = 0x7f0a02ce;

    public static final int set_up_text = 0x7f0a02cf;

    public static final int setting_image = 0x7f0a02d0;

    public static final int setting_text = 0x7f0a02d1;

    public static final int seven_digit = 0x7f0a02d2;

    public static final int sha_one = 0x7f0a02d3;

    public static final int sha_three = 0x7f0a02d4;

    public static final int sha_two = 0x7f0a02d5;

    public static final int six_digit = 0x7f0a02dd;

    public static final int skip = 0x7f0a02de;

    public static final int skipped = 0x7f0a02e0;

    public static final int snapchat = 0x7f0a02e6;

    public static final int sony_playstation_network = 0x7f0a02e7;

    public static final int spacer_view = 0x7f0a02ea;

    public static final int spanish = 0x7f0a02eb;

    public static final int switch_button = 0x7f0a0302;

    public static final int t_account = 0x7f0a0303;

    public static final int t_my = 0x7f0a0304;

    public static final int t_o_u_s_icon = 0x7f0a0305;

    public static final int tap_to_refresh = 0x7f0a0314;

    public static final int terms_and_condition = 0x7f0a0315;

    public static final int terms_privacy = 0x7f0a0316;

    public static final int text = 0x7f0a031b;

    public static final int text_1 = 0x7f0a0322;

    public static final int text_account = 0x7f0a0323;

    public static final int text_change_password = 0x7f0a0324;

    public static final int text_f_g = 0x7f0a0325;

    public static final int text_faq = 0x7f0a0326;

    public static final int text_guide = 0x7f0a0327;

    public static final int text_im_one = 0x7f0a0328;

    public static final int text_im_three = 0x7f0a0329;

    public static final int text_im_two = 0x7f0a032a;

    public static final int text_image = 0x7f0a032b;

    public static final int text_info = 0x7f0a032c;

    public static final int text_info_one = 0x7f0a032d;

    public static final int text_list = 0x7f0a0331;

    public static final int text_log = 0x7f0a0332;

    public static final int text_password = 0x7f0a0333;

    public static final int text_security_for_account = 0x7f0a0334;

    public static final int text_story = 0x7f0a0335;

    public static final int text_sub = 0x7f0a0336;

    public static final int text_title = 0x7f0a0337;

    public static final int thai = 0x7f0a033e;

    public static final int thank_text = 0x7f0a033f;

    public static final int three = 0x7f0a0340;

    public static final int three_text = 0x7f0a0341;

    public static final int thumb_down = 0x7f0a0342;

    public static final int thumb_up = 0x7f0a0343;

    public static final int time_based = 0x7f0a0345;

    public static final int title = 0x7f0a0346;

    public static final int toast_image = 0x7f0a0349;

    public static final int toast_text = 0x7f0a034a;

    public static final int toggle_button_group_one = 0x7f0a034c;

    public static final int toggle_button_group_three = 0x7f0a034d;

    public static final int toggle_button_group_two = 0x7f0a034e;

    public static final int toolbar = 0x7f0a034f;

    public static final int toolbar_of_c_a_i = 0x7f0a0350;

    public static final int top_we = 0x7f0a0353;

    public static final int tt = 0x7f0a035d;

    public static final int turkish = 0x7f0a035e;

    public static final int tweeter = 0x7f0a035f;

    public static final int two = 0x7f0a0360;

    public static final int two_text = 0x7f0a0361;

    public static final int ukrain = 0x7f0a0362;

    public static final int unlimited_text = 0x7f0a0366;

    public static final int unlock = 0x7f0a0367;

    public static final int update_password = 0x7f0a0369;

    public static final int user_image = 0x7f0a036b;

    public static final int video_image = 0x7f0a036d;

    public static final int video_text = 0x7f0a036e;

    public static final int vietnamese = 0x7f0a036f;

    public static final int view = 0x7f0a0370;

    public static final int view_1 = 0x7f0a0371;

    public static final int view_2 = 0x7f0a0372;

    public static final int view_3 = 0x7f0a0373;

    public static final int view_4 = 0x7f0a0374;

    public static final int view_back = 0x7f0a0375;

    public static final int view_close = 0x7f0a0376;

    public static final int view_line = 0x7f0a0377;

    public static final int view_story = 0x7f0a0379;

    public static final int war_image = 0x7f0a0380;

    public static final int we_un = 0x7f0a0381;

    public static final int webView = 0x7f0a0382;

    public static final int widgetListView = 0x7f0a0385;

    public static final int windows = 0x7f0a0386;

    public static final int wrong_password = 0x7f0a038c;

    public static final int y_m_amount = 0x7f0a038f;

    public static final int yearly = 0x7f0a0390;

    public static final int yearly_text = 0x7f0a0391;

    public static final int yearly_text_amount = 0x7f0a0392;

    public static final int zoom = 0x7f0a0394;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_auth_stories = 0x7f0d001c;

    public static final int activity_auth_widgets_configure = 0x7f0d001d;

    public static final int activity_biometric_login = 0x7f0d001e;

    public static final int activity_change_password = 0x7f0d001f;

    public static final int activity_create_password = 0x7f0d0020;

    public static final int activity_edit_token = 0x7f0d0021;

    public static final int activity_enter_code_manually = 0x7f0d0022;

    public static final int activity_faqactivity = 0x7f0d0023;

    public static final int activity_guide = 0x7f0d0024;

    public static final int activity_guide_information = 0x7f0d0025;

    public static final int activity_image_preview = 0x7f0d0026;

    public static final int activity_login = 0x7f0d0027;

    public static final int activity_main = 0x7f0d0028;

    public static final int activity_on_boarding_one = 0x7f0d0029;

    public static final int activity_on_boarding_two = 0x7f0d002a;

    public static final int activity_premium_notification = 0x7f0d002b;

    public static final int activity_premium_screen = 0x7f0d002c;

    public static final int activity_privacy_and_terms = 0x7f0d002d;

    public static final int activity_scan_qr_code = 0x7f0d002e;

    public static final int activity_setting = 0x7f0d002f;

    public static final int activity_splash = 0x7f0d0030;

    public static final int auth_widgets = 0x7f0d0031;

    public static final int biometric_dialog = 0x7f0d0032;

    public static final int bottom_sheet_dialog = 0x7f0d0033;

    public static final int edit_icon_layout = 0x7f0d0046;

    public static final int faq_layout = 0x7f0d0047;

    public static final int guide_bullet_layout = 0x7f0d0049;

    public static final int guide_caption_one_layout = 0x7f0d004a;

    public static final int guide_caption_two_layout = 0x7f0d004b;

    public static final int guide_divider_layout = 0x7f0d004c;

    public static final int guide_empty_view = 0x7f0d004d;

    public static final int guide_headline_layout = 0x7f0d004e;

    public static final int guide_image_layout = 0x7f0d004f;

    public static final int guide_image_transparent_layout = 0x7f0d0050;

    public static final int guide_layout = 0x7f0d0051;

    public static final int guide_link_layout = 0x7f0d0052;

    public static final int guide_spacer_layout = 0x7f0d0053;

    public static final int guide_sub_headline_layout = 0x7f0d0054;

    public static final int guide_text_bullet_layout = 0x7f0d0055;

    public static final int guide_title_layout = 0x7f0d0056;

    public static final int guide_vedio_link_layout = 0x7f0d0057;

    public static final int image_icon_recycler_view = 0x7f0d0058;

    public static final int image_import_validation_layout = 0x7f0d0059;

    public static final int image_preview_layout = 0x7f0d005a;

    public static final int in_valid_token_dialog = 0x7f0d005b;

    public static final int language_change_dialog = 0x7f0d005c;

    public static final int need_help_dialog = 0x7f0d008d;

    public static final int rate_us_dialog = 0x7f0d0094;

    public static final int recycler_view_layout = 0x7f0d0095;

    public static final int scan_google_auth_layout = 0x7f0d0096;

    public static final int story_dialog = 0x7f0d009a;

    public static final int toast_layout = 0x7f0d00ac;

    public static final int warning_dialog = 0x7f0d00ad;

    public static final int widget_configure_recycler_view = 0x7f0d00ae;

    public static final int widgets_list_view = 0x7f0d00af;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_background = 0x7f0f0001;

    public static final int ic_launcher_foreground = 0x7f0f0002;

    public static final int ic_launcher_round = 0x7f0f0003;
  }

  public static final class string {
    private string() {}

    public static final int _1_is_unaltered = 0x7f120000;

    public static final int _1_open_the_app = 0x7f120001;

    public static final int _2_add_at_least_1_account = 0x7f120002;

    public static final int _2_doesn_t_have_distortion = 0x7f120003;

    public static final int _3_press_widget_to_select_account = 0x7f120004;

    public static final int _6_digit = 0x7f120005;

    public static final int _7_digit = 0x7f120006;

    public static final int _8_digit = 0x7f120007;

    public static final int access_two_factor_authentication = 0x7f120023;

    public static final int account = 0x7f120024;

    public static final int account_already_exists = 0x7f120025;

    public static final int account_name = 0x7f120026;

    public static final int add = 0x7f120027;

    public static final int add_from_other_sources = 0x7f120028;

    public static final int add_token = 0x7f120029;

    public static final int add_widget = 0x7f12002a;

    public static final int advanced_option = 0x7f12002b;

    public static final int allow = 0x7f12002c;

    public static final int already_rated = 0x7f12002d;

    public static final int app = 0x7f12002f;

    public static final int app_language = 0x7f120030;

    public static final int app_name = 0x7f120031;

    public static final int app_widget_description = 0x7f120032;

    public static final int application_is_restarting = 0x7f120034;

    public static final int appwidget_text = 0x7f120035;

    public static final int are_you_sure = 0x7f120036;

    public static final int authenticate_more_than_one_app = 0x7f120037;

    public static final int authenticate_unlimited_app = 0x7f120038;

    public static final int authenticator = 0x7f120039;

    public static final int authenticator_app = 0x7f12003a;

    public static final int auto_lock = 0x7f12003b;

    public static final int back = 0x7f12003c;

    public static final int biometric_features_are_currently_unavailable = 0x7f12003d;

    public static final int biometric_is_not_supported = 0x7f12003e;

    public static final int biometric_login = 0x7f12003f;

    public static final int biometric_security_update_required = 0x7f120040;

    public static final int boimetric_status_unknown = 0x7f120041;

    public static final int cancel = 0x7f120044;

    public static final int change_language = 0x7f120045;

    public static final int change_password = 0x7f120046;

    public static final int choose_a_password_that_will_be_used_to_encrypt_and_securely_save_the_accounts_the_password_is_not_stored_anywhere_except_in_your_head = 0x7f12004b;

    public static final int choose_another_password = 0x7f12004c;

    public static final int close = 0x7f12004e;

    public static final int com_crashlytics_android_build_id = 0x7f12004f;

    public static final int confirm_password = 0x7f120063;

    public static final int confused_how_to_add_accounts = 0x7f120064;

    public static final int connect_multiple_apps = 0x7f120065;

    public static final int continue_ = 0x7f120066;

    public static final int continue_scanning = 0x7f120067;

    public static final int copied = 0x7f120068;

    public static final int counter = 0x7f120069;

    public static final int counter_based = 0x7f12006a;

    public static final int create_password = 0x7f12006b;

    public static final int data_not_found = 0x7f12006c;

    public static final int default_web_client_id = 0x7f12006e;

    public static final int delete = 0x7f12006f;

    public static final int delete_insure_text = 0x7f120070;

    public static final int delete_token = 0x7f120071;

    public static final int describe_details_issue = 0x7f120072;

    public static final int do_not_miss_reading_this = 0x7f120073;

    public static final int do_nt = 0x7f120074;

    public static final int do_s = 0x7f120075;

    public static final int does_not_contain_any_distortion = 0x7f120076;

    public static final int don_t_show_again = 0x7f120077;

    public static final int done = 0x7f120078;

    public static final int english_us = 0x7f120079;

    public static final int ensure_that_the_image_is = 0x7f12007a;

    public static final int ensure_that_the_image_to_be_imported = 0x7f12007b;

    public static final int enter_code_manually = 0x7f12007c;

    public static final int enter_old_password = 0x7f12007d;

    public static final int f_n_message = 0x7f120080;

    public static final int f_n_title = 0x7f120081;

    public static final int face_id_will_be_required_on_login_your_master_password_will_only_be_require_if_face_id_authentication_fails = 0x7f120084;

    public static final int faq = 0x7f120085;

    public static final int faq_answer_eight_one = 0x7f120086;

    public static final int faq_answer_eight_two = 0x7f120087;

    public static final int faq_answer_five_one = 0x7f120088;

    public static final int faq_answer_five_two = 0x7f120089;

    public static final int faq_answer_four = 0x7f12008a;

    public static final int faq_answer_nine = 0x7f12008b;

    public static final int faq_answer_one = 0x7f12008c;

    public static final int faq_answer_seven = 0x7f12008d;

    public static final int faq_answer_six = 0x7f12008e;

    public static final int faq_answer_ten = 0x7f12008f;

    public static final int faq_answer_three_one = 0x7f120090;

    public static final int faq_answer_three_two = 0x7f120091;

    public static final int faq_answer_two = 0x7f120092;

    public static final int faq_question_eight = 0x7f120093;

    public static final int faq_question_five = 0x7f120094;

    public static final int faq_question_four = 0x7f120095;

    public static final int faq_question_nine = 0x7f120096;

    public static final int faq_question_one = 0x7f120097;

    public static final int faq_question_seven = 0x7f120098;

    public static final int faq_question_six = 0x7f120099;

    public static final int faq_question_ten = 0x7f12009a;

    public static final int faq_question_three = 0x7f12009b;

    public static final int faq_question_two = 0x7f12009c;

    public static final int feedback = 0x7f12009e;

    public static final int files = 0x7f12009f;

    public static final int from_google = 0x7f1200a7;

    public static final int gcm_defaultSenderId = 0x7f1200a8;

    public static final int get_started = 0x7f1200ac;

    public static final int google = 0x7f1200ad;

    public static final int google_api_key = 0x7f1200ae;

    public static final int google_app_id = 0x7f1200af;

    public static final int google_crash_reporting_api_key = 0x7f1200b0;

    public static final int google_storage_bucket = 0x7f1200b1;

    public static final int guide = 0x7f1200b2;

    public static final int guide_me = 0x7f1200b3;

    public static final int has_not_been_tampered_with = 0x7f1200b4;

    public static final int helpfull = 0x7f1200b5;

    public static final int hi_there = 0x7f1200b6;

    public static final int how_to_connect_to = 0x7f1200b8;

    public static final int how_would_you_like_to_proceed = 0x7f1200b9;

    public static final int if_the_fingerprint_sensor_isn_t_working_disable_it_in_your_device_s_settings = 0x7f1200bb;

    public static final int if_you_re_having_trouble_then = 0x7f1200bc;

    public static final int important = 0x7f1200bd;

    public static final int in_progress = 0x7f1200be;

    public static final int invalid_current_password = 0x7f1200bf;

    public static final int invalid_token = 0x7f1200c0;

    public static final int is_not_blurry = 0x7f1200c1;

    public static final int issuer = 0x7f1200c2;

    public static final int it_looks_like_your_qr_is_invalid = 0x7f1200c3;

    public static final int language = 0x7f1200c6;

    public static final int lifetime = 0x7f1200c7;

    public static final int looks_like_you_are_finding_the_authenticator_app_useful_please_consider_leaving_us_a_5_star_rating_amp_review_to_encourage_us_to_keep_working_on_the_product_and_provide_it_for_free = 0x7f1200c8;

    public static final int make_sure_you_remember_this_password_as_we_don_t_have_access_to_the_user_s_data_or_passwords_and_won_t_be_able_to_restore_your_access_also_you_might_need_it_when_restoring_from_backup_or_when_the_touch_id_fails = 0x7f1200d8;

    public static final int make_sure_you_remember_this_password_you_might_need_it_when_restoring_from_backup_or_when_face_touch_id_fails_all_your_data_are_end_to_end_encrypted_this_means_that_we_don_t_have_access_to_the_user_s_data_or_password_and_won_t_be_able_to_restore_your_access = 0x7f1200d9;

    public static final int manually = 0x7f1200da;

    public static final int multi_device_support = 0x7f120113;

    public static final int my = 0x7f120114;

    public static final int my_account = 0x7f120115;

    public static final int need_help = 0x7f120116;

    public static final int new_password = 0x7f120117;

    public static final int newest_first = 0x7f120118;

    public static final int nice_to_see_you_back = 0x7f120119;

    public static final int nice_to_see_you_back_please_enter_your_password = 0x7f12011a;

    public static final int no = 0x7f12011b;

    public static final int no_ads_and_no_limits = 0x7f12011c;

    public static final int no_biometric_features_available_on_this_device = 0x7f12011d;

    public static final int no_internet_connection = 0x7f12011e;

    public static final int not_match_with_current = 0x7f12011f;

    public static final int ok = 0x7f120127;

    public static final int okay = 0x7f120128;

    public static final int old_password = 0x7f120129;

    public static final int oldest_first = 0x7f12012a;

    public static final int one_small_request = 0x7f12012b;

    public static final int or = 0x7f12012c;

    public static final int or_scan_with = 0x7f12012d;

    public static final int otp_expired = 0x7f12012e;

    public static final int password = 0x7f12012f;

    public static final int password_does_not_match_please_try_again = 0x7f120130;

    public static final int photos = 0x7f120136;

    public static final int please_do_not_remove_this_portion = 0x7f120137;

    public static final int please_enabel_biometric_from_setting = 0x7f120138;

    public static final int please_enter_all_information = 0x7f120139;

    public static final int please_enter_issuer_account_name = 0x7f12013a;

    public static final int please_enter_more_than_8_character = 0x7f12013b;

    public static final int please_enter_new_password = 0x7f12013c;

    public static final int please_enter_password = 0x7f12013d;

    public static final int please_enter_secrete_key = 0x7f12013e;

    public static final int please_leave_a_5_star_and_review_on_our_app_it_helps_our_app_to_grow_and_motivates_us_to_provide_it_free_to_our_user = 0x7f12013f;

    public static final int privacy_policy = 0x7f120140;

    public static final int product_purchace = 0x7f120141;

    public static final int project_id = 0x7f120142;

    public static final int rate_us = 0x7f120143;

    public static final int read_2fa_guides_to_add_services = 0x7f120144;

    public static final int read_app_guides = 0x7f120145;

    public static final int read_faq = 0x7f120146;

    public static final int read_now = 0x7f120147;

    public static final int read_the_2fa_guides_and_add_services = 0x7f120148;

    public static final int remind_me_later = 0x7f120149;

    public static final int report_problem = 0x7f12014a;

    public static final int reset = 0x7f12014b;

    public static final int restore = 0x7f12014c;

    public static final int retry = 0x7f12014d;

    public static final int safe_amp_secure_two_factor = 0x7f120155;

    public static final int scan_qr_code = 0x7f120156;

    public static final int search_here = 0x7f120157;

    public static final int secure_authentication = 0x7f120159;

    public static final int secure_over_200_apps_using_the_authenticator_app = 0x7f12015a;

    public static final int security_for_your_account = 0x7f12015b;

    public static final int security_key = 0x7f12015c;

    public static final int select_a_strong_password_that_only_you_know_and_keep_it_in_a_safe_place = 0x7f12015d;

    public static final int select_icon = 0x7f12015e;

    public static final int service = 0x7f12015f;

    public static final int service_a_to_z = 0x7f120160;

    public static final int service_z_to_a = 0x7f120161;

    public static final int set_up_your_first_account = 0x7f120162;

    public static final int settings = 0x7f120163;

    public static final int sha_1 = 0x7f120164;

    public static final int sha_256 = 0x7f120165;

    public static final int sha_512 = 0x7f120166;

    public static final int share_app_with_friends = 0x7f120167;

    public static final int share_with_friends = 0x7f120168;

    public static final int skip = 0x7f120169;

    public static final int story_text_five_ = 0x7f12016b;

    public static final int story_text_four_ = 0x7f12016c;

    public static final int story_text_one_ = 0x7f12016d;

    public static final int story_text_three_ = 0x7f12016e;

    public static final int story_text_two_ = 0x7f12016f;

    public static final int str_Month = 0x7f120170;

    public static final int str_purchase_failed = 0x7f120171;

    public static final int str_purchase_failed_message = 0x7f120172;

    public static final int str_restore_successfully = 0x7f120173;

    public static final int str_retry = 0x7f120174;

    public static final int str_year = 0x7f120175;

    public static final int success = 0x7f120176;

    public static final int sync_across_device = 0x7f120177;

    public static final int t_n_message = 0x7f120178;

    public static final int t_n_title = 0x7f120179;

    public static final int tap_icon_and_add_extra_layer_of = 0x7f12017a;

    public static final int tap_to_regenerate_otp = 0x7f12017b;

    public static final int terms_amp_condition = 0x7f12017c;

    public static final int terms_of_use = 0x7f12017d;

    public static final int thank_you_for_using_our_app_we_work_hard_in_trying_to_improve_the_app_s_performance_kindly_consider_leaving_us_a_5_star_rating_your_support_motivates_us_to_keep_getting_better_and_providing_new_features = 0x7f12017e;

    public static final int the_password_you_entered_is_wrong_please_try_again = 0x7f12017f;

    public static final int the_perfect_one = 0x7f120180;

    public static final int the_token = 0x7f120181;

    public static final int time_based = 0x7f120182;

    public static final int try_again = 0x7f120183;

    public static final int unlimited_access_to_all_features = 0x7f120184;

    public static final int unlock = 0x7f120185;

    public static final int update_password = 0x7f120186;

    public static final int upgrade_to_premium = 0x7f120187;

    public static final int use_finger_print_to_login = 0x7f120188;

    public static final int use_the_qr_code_or_setup_key_in_2fa_by_scan_or_other_serivce = 0x7f120189;

    public static final int user_example_com = 0x7f12018a;

    public static final int view_story = 0x7f12018b;

    public static final int warning = 0x7f12018c;

    public static final int we_are_unable_to_recognise_your_biometric_login = 0x7f12018d;

    public static final int we_need_your_support = 0x7f12018e;

    public static final int we_recommend_you_use_biometrics_for_quick_and_safe_login_we_understand_it_is_difficult_to_remember_the_password_you_have_set_if_you_don_t_allow_biometric_login_you_need_to_remember_the_password_that_you_ve_entered_as_it_can_not_be_restored = 0x7f12018f;

    public static final int we_understand_it_is_difficult_to_remember_the_password_you_have_set_you_can_now_enable_biometric_login_to_safegaurd_your_information_and_details_this_allows_you_to_quickly_login_and_access_the_app = 0x7f120190;

    public static final int website_name = 0x7f120191;

    public static final int welcome_to = 0x7f120192;

    public static final int while_using_authenticator_app = 0x7f120193;

    public static final int will_be_permanently_deleted_from_this_device = 0x7f120194;

    public static final int with_secure_end_to_end_encryption = 0x7f120195;

    public static final int yearly = 0x7f120196;

    public static final int yes = 0x7f120197;

    public static final int you_are_important_to_us = 0x7f120198;

    public static final int you_don_t_find_qr_code = 0x7f120199;

    public static final int you_went_to_exit_app = 0x7f12019a;

    public static final int your_app_language_has_been_changed_successfully_please_restart_the_app_to_see_the_changes = 0x7f12019b;

    public static final int youtube_video = 0x7f12019c;
  }

  public static final class style {
    private style() {}

    public static final int CustomBottomSheetDialogTheme = 0x7f130110;

    public static final int CustomBottomSheetStyle = 0x7f130111;

    public static final int SpalshTheme = 0x7f130177;

    public static final int Theme_Authenticator = 0x7f130211;

    public static final int Theme_Authenticator_AppWidgetContainer = 0x7f130212;

    public static final int Theme_Authenticator_AppWidgetContainerParent = 0x7f130213;

    public static final int Widget_Authenticator_AppWidget_Container = 0x7f130312;

    public static final int Widget_Authenticator_AppWidget_InnerView = 0x7f130313;

    public static final int animation = 0x7f130427;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] AppWidgetAttrs = {
      0x7f040036, 0x7f040037, 0x7f040038
    };

    public static final int AppWidgetAttrs_appWidgetInnerRadius = 0;

    public static final int AppWidgetAttrs_appWidgetPadding = 1;

    public static final int AppWidgetAttrs_appWidgetRadius = 2;
  }

  public static final class xml {
    private xml() {}

    public static final int auth_widgets_info = 0x7f150000;

    public static final int backup_rules = 0x7f150001;

    public static final int data_extraction_rules = 0x7f150002;
  }
}
