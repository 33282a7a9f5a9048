package net.zalvitor.startapplication;

public final class R {
    private R() {}
    public static final class anim {
        public static final int fade_in=0x7f01000c;
        public static final int fade_out=0x7f01000d;
        private anim() {}
    }
    public static final class color {
        public static final int black=0x7f04001e;
        public static final int purple_200=0x7f04004b;
        public static final int purple_500=0x7f04004c;
        public static final int purple_700=0x7f04004d;
        public static final int teal_200=0x7f04005a;
        public static final int teal_700=0x7f04005b;
        public static final int white=0x7f04005e;
        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f05004b;
        public static final int activity_vertical_margin=0x7f05004c;
        private dimen() {}
    }
    public static final class drawable {
        public static final int arrow=0x7f060055;
        public static final int at_05_1=0x7f060056;
        public static final int at_05_2=0x7f060057;
        public static final int at_05_3=0x7f060058;
        public static final int at_05_4=0x7f060059;
        public static final int at_05_5=0x7f06005a;
        public static final int at_07_1=0x7f06005b;
        public static final int at_07_2=0x7f06005c;
        public static final int at_07_3=0x7f06005d;
        public static final int at_07_4=0x7f06005e;
        public static final int at_07_5=0x7f06005f;
        public static final int backarrow=0x7f060060;
        public static final int background=0x7f060061;
        public static final int blick=0x7f060062;
        public static final int centaur=0x7f060063;
        public static final int centaur_logo=0x7f060064;
        public static final int centaur_splash=0x7f060065;
        public static final int centaur_splash_copy=0x7f060066;
        public static final int centaur_splash_logo=0x7f060067;
        public static final int centaurus_1=0x7f060068;
        public static final int de_07_1=0x7f060069;
        public static final int de_07_2=0x7f06006a;
        public static final int de_07_3=0x7f06006b;
        public static final int de_07_4=0x7f06006c;
        public static final int de_07_5=0x7f06006d;
        public static final int de_08_1=0x7f06006e;
        public static final int de_08_2=0x7f06006f;
        public static final int de_08_3=0x7f060070;
        public static final int de_08_4=0x7f060071;
        public static final int de_08_5=0x7f060072;
        public static final int de_09_1=0x7f060073;
        public static final int de_09_2=0x7f060074;
        public static final int de_09_3=0x7f060075;
        public static final int de_09_4=0x7f060076;
        public static final int de_09_5=0x7f060077;
        public static final int dhbw=0x7f060078;
        public static final int flag_small=0x7f060079;
        public static final int game_level_icon_1=0x7f06007a;
        public static final int game_level_icon_2=0x7f06007b;
        public static final int game_level_icon_3=0x7f06007c;
        public static final int game_level_icon_4=0x7f06007d;
        public static final int gold_btn=0x7f06007e;
        public static final int gunet=0x7f06007f;
        public static final int ic_launcher_background=0x7f060080;
        public static final int ic_launcher_foreground=0x7f060081;
        public static final int iceland=0x7f060082;
        public static final int icon_arrow=0x7f060083;
        public static final int info=0x7f060084;
        public static final int information=0x7f060085;
        public static final int is_07_1=0x7f060086;
        public static final int is_07_2=0x7f060087;
        public static final int is_07_4=0x7f060088;
        public static final int is_07_5=0x7f060089;
        public static final int is_09_1=0x7f06008a;
        public static final int is_09_2=0x7f06008b;
        public static final int is_09_3=0x7f06008c;
        public static final int is_09_4=0x7f06008d;
        public static final int is_09_5=0x7f06008e;
        public static final int logo=0x7f06008f;
        public static final int tm_01_1=0x7f06009c;
        public static final int tm_01_2=0x7f06009d;
        public static final int tm_01_3=0x7f06009e;
        public static final int tm_01_4=0x7f06009f;
        public static final int tm_01_5=0x7f0600a0;
        public static final int tm_02_1=0x7f0600a1;
        public static final int tm_02_2=0x7f0600a2;
        public static final int tm_02_3=0x7f0600a3;
        public static final int tm_02_4=0x7f0600a4;
        public static final int tm_02_5=0x7f0600a5;
        public static final int violet_btn=0x7f0600a8;
        public static final int white_btn=0x7f0600a9;
        public static final int wisefour=0x7f0600aa;
        private drawable() {}
    }
    public static final class id {
        public static final int MenuImprint=0x7f070004;
        public static final int MenuSetup=0x7f070005;
        public static final int actionBack=0x7f07000d;
        public static final int actionHistory=0x7f07000e;
        public static final int actionInfo=0x7f07000f;
        public static final int actionName=0x7f070010;
        public static final int animateText=0x7f070029;
        public static final int animateWeb=0x7f07002c;
        public static final int awardBack=0x7f070032;
        public static final int awardCategory=0x7f070033;
        public static final int awardCategoryHeader=0x7f070034;
        public static final int awardDate=0x7f070035;
        public static final int awardDateHeader=0x7f070036;
        public static final int awardExercise=0x7f070037;
        public static final int awardHeader=0x7f070038;
        public static final int buttonWeb=0x7f070041;
        public static final int buttonWebText=0x7f070042;
        public static final int centaurDisclaimer=0x7f070044;
        public static final int clearAll=0x7f07004c;
        public static final int clearAllText=0x7f07004d;
        public static final int clearExercises=0x7f07004e;
        public static final int clearExercisesText=0x7f07004f;
        public static final int historyExercise=0x7f07007b;
        public static final int historyExerciseName=0x7f07007c;
        public static final int historyListView=0x7f07007d;
        public static final int imageCentaur=0x7f070087;
        public static final int imageChecked=0x7f070088;
        public static final int imprintHeading=0x7f070089;
        public static final int imprintWebview=0x7f07008a;
        public static final int infoBlick=0x7f07008c;
        public static final int infoBlicktext=0x7f07008d;
        public static final int infoCenter=0x7f07008e;
        public static final int infoDHBW=0x7f07008f;
        public static final int infoDHBWtext=0x7f070090;
        public static final int infoGUNET=0x7f070091;
        public static final int infoGUnettext=0x7f070092;
        public static final int infoHeading=0x7f070093;
        public static final int infoIceland=0x7f070094;
        public static final int infoIcelanttext=0x7f070095;
        public static final int infoLayout=0x7f070096;
        public static final int infoLogo=0x7f070097;
        public static final int infoLogoText=0x7f070098;
        public static final int infoPartner=0x7f070099;
        public static final int infoScroll=0x7f07009a;
        public static final int infoWise=0x7f07009b;
        public static final int infoWisetext=0x7f07009c;
        public static final int languageCentaur=0x7f0700a2;
        public static final int languageCentaurText=0x7f0700a3;
        public static final int languageFour=0x7f0700a4;
        public static final int languageHeader=0x7f0700a5;
        public static final int languageOne=0x7f0700a6;
        public static final int languageThree=0x7f0700a7;
        public static final int languageTwo=0x7f0700a8;
        public static final int linearScroll=0x7f0700ae;
        public static final int menuAward=0x7f0700b1;
        public static final int menuExercise=0x7f0700b2;
        public static final int menuExit=0x7f0700b3;
        public static final int menuLong=0x7f0700b4;
        public static final int menuNormal=0x7f0700b5;
        public static final int menuPrivacy=0x7f0700b6;
        public static final int menuShort=0x7f0700b7;
        public static final int nicknameHeading=0x7f0700bd;
        public static final int nicknameLabel=0x7f0700be;
        public static final int nicknameLabelText=0x7f0700bf;
        public static final int panelAward=0x7f0700c6;
        public static final int privacyHeading=0x7f0700cf;
        public static final int privacyWebview=0x7f0700d0;
        public static final int relativeRoot=0x7f0700d6;
        public static final int scroll=0x7f0700dd;
        public static final int setupHeading=0x7f0700ec;
        public static final int shutDown=0x7f0700f1;
        public static final int splashButton=0x7f0700f4;
        public static final int splashScreen=0x7f0700f5;
        public static final int systemHeading=0x7f070107;
        public static final int systemUtilies=0x7f070108;
        public static final int txtIron=0x7f07011b;
        public static final int webFooter=0x7f070120;
        public static final int webView=0x7f070121;
        private id() {}
    }
    public static final class layout {
        public static final int activity_award=0x7f09001c;
        public static final int activity_centaur=0x7f09001d;
        public static final int activity_history=0x7f09001e;
        public static final int activity_imprint=0x7f09001f;
        public static final int activity_info=0x7f090020;
        public static final int activity_listview=0x7f090021;
        public static final int activity_main=0x7f090022;
        public static final int activity_menu=0x7f090023;
        public static final int activity_privacy=0x7f090024;
        public static final int activity_setup=0x7f090025;
        public static final int activity_web=0x7f090026;
        public static final int dialog_award=0x7f090027;
        public static final int layout_actionbar=0x7f090028;
        private layout() {}
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f0a0000;
        private mipmap() {}
    }
    public static final class string {
        public static final int awardBack=0x7f0b0027;
        public static final int awardBronze0=0x7f0b0028;
        public static final int awardBronze1=0x7f0b0029;
        public static final int awardCategoryHaeder=0x7f0b002a;
        public static final int awardDateHeader=0x7f0b002b;
        public static final int awardGold0=0x7f0b002c;
        public static final int awardGold1=0x7f0b002d;
        public static final int awardHeader=0x7f0b002e;
        public static final int awardIron0=0x7f0b002f;
        public static final int awardIron1=0x7f0b0030;
        public static final int awardIron2=0x7f0b0031;
        public static final int awardSilver0=0x7f0b0032;
        public static final int awardSilver1=0x7f0b0033;
        public static final int buttonWeb=0x7f0b0034;
        public static final int catLong=0x7f0b0035;
        public static final int catNormal=0x7f0b0036;
        public static final int catShort=0x7f0b0037;
        public static final int centaurDisclaimer=0x7f0b0038;
        public static final int centaurName=0x7f0b0039;
        public static final int clearAll=0x7f0b003a;
        public static final int clearAllText=0x7f0b003b;
        public static final int clearExercises=0x7f0b003c;
        public static final int clearExercisesText=0x7f0b003d;
        public static final int dhbwText=0x7f0b003e;
        public static final int historyExerciseText=0x7f0b003f;
        public static final int historyFinishedText=0x7f0b0040;
        public static final int imprintHeader=0x7f0b0041;
        public static final int imprintHeaderText=0x7f0b0042;
        public static final int infiWisefour=0x7f0b0043;
        public static final int info=0x7f0b0044;
        public static final int infoBlick=0x7f0b0045;
        public static final int infoCenter=0x7f0b0046;
        public static final int infoGUnet=0x7f0b0047;
        public static final int infoIceland=0x7f0b0048;
        public static final int infoLogo=0x7f0b0049;
        public static final int infoPartners=0x7f0b004a;
        public static final int languageCentaur=0x7f0b004b;
        public static final int languageSystemText=0x7f0b004c;
        public static final int menuAwards=0x7f0b004d;
        public static final int menuExercises=0x7f0b004e;
        public static final int menuExit=0x7f0b004f;
        public static final int menuImprint=0x7f0b0050;
        public static final int menuLong=0x7f0b0051;
        public static final int menuNormal=0x7f0b0052;
        public static final int menuPrivacy=0x7f0b0053;
        public static final int menuSettings=0x7f0b0054;
        public static final int menuShort=0x7f0b0055;
        public static final int msgMessage=0x7f0b0056;
        public static final int msgMessage1=0x7f0b0057;
        public static final int nicknameHeading=0x7f0b0058;
        public static final int nicknameLabel=0x7f0b0059;
        public static final int panelAward=0x7f0b005a;
        public static final int privacyHeaderText=0x7f0b005b;
        public static final int settings=0x7f0b005d;
        public static final int setupHeading=0x7f0b005e;
        public static final int shutDown=0x7f0b005f;
        public static final int splashErasmusText=0x7f0b0060;
        public static final int systemHeading=0x7f0b0062;
        public static final int systemUtilities=0x7f0b0063;
        public static final int textWeb=0x7f0b0064;
        private string() {}
    }
    public static final class style {
        public static final int Theme_StartApplication=0x7f0c010c;
        private style() {}
    }
    public static final class xml {
        public static final int backup_rules=0x7f0e0000;
        public static final int data_extraction_rules=0x7f0e0001;
        private xml() {}
    }
}
