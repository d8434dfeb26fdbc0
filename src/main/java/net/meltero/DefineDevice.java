/*
 * Maps the running device's Build.DEVICE string to screen-layout sizes and feature flags. Each
 * static method compares that string against lists of the constants below and returns the value of
 * the first branch that matches. No method keeps state or calls another, so they can be called in
 * any order, and each call reads Build.DEVICE afresh. Several device lists recur: the one that
 * yields 40 in getInsideWakuSize also selects branches in getButtonBottomMargin, getMenuButtonSize
 * and getUsageImageViewSize, so moving a device to another layout tier means editing each of those
 * methods. The array-returning methods build a new array on every call, and only
 * getSupportFocusModeContinuePicture reads Build.MANUFACTURER instead of Build.DEVICE.
 */
package net.meltero;

import android.os.Build;
import android.util.Log;

/**
 * Per-device layout and feature switches, all decided by exact, case-sensitive String.equals
 * against Build.DEVICE. A device string that differs even by a hyphen or by letter case (for
 * example "F03H" against "F-03D") falls through to each method's default. Most base constants
 * are tested together with their _XX partner, so a list that gains one should normally gain both.
 */
public class DefineDevice {
    public final static String A_ = "";
    public final static String A_AQUOS_PHONE_IS11SH = "IS11SH";
    public final static String A_AQUOS_PHONE_IS11SH_XX = "SHI11";
    public final static String A_AQUOS_PHONE_IS12SH = "IS12SH";
    public final static String A_AQUOS_PHONE_IS12SH_XX = "SHI12";
    public final static String A_AQUOS_PHONE_IS13SH = "IS13SH";
    public final static String A_AQUOS_PHONE_IS13SH_XX = "SHI13";
    public final static String A_AQUOS_PHONE_IS14SH = "IS14SH";
    public final static String A_AQUOS_PHONE_IS14SH_XX = "SHI14";
    public final static String A_AQUOS_SERIE = "SHL25";
    public final static String A_AQUOS_SERIES = "SHV32";
    public final static String A_AQUOS_SERIE_MINI = "SHV31";
    public final static String A_ARROWS_ES_IS12F = "IS12F";
    public final static String A_ARROWS_ES_IS12F_XX = "FJI12";
    public final static String A_ARROWS_Z_ISW11F = "ISW11F";
    public final static String A_ARROWS_Z_ISW11F_XX = "FJI11";
    public final static String A_BUSINESS_SMART_PHONE_EIS01PT = "EIS01PT";
    public final static String A_BUSINESS_SMART_PHONE_EIS01PT_XX = "PT01E";
    public final static String A_DIGNO_ISW11K = "ISW11K";
    public final static String A_DIGNO_ISW11K_XX = "KYI11";
    public final static String A_GALAXY_S2_WIMAX_ISW11SC = "ISW11SC";
    public final static String A_GALAXY_S2_WIMAX_ISW11SC_XX = "SCI11";
    public final static String A_GALAXY_S5 = "SCL23";
    public final static String A_GZ_ONE_IS11CA = "IS11CA";
    public final static String A_GZ_ONE_IS11CA_XX = "CAI11";
    public final static String A_HTC_EVO_3D_ISW12HT = "ISW12HT";
    public final static String A_HTC_EVO_3D_ISW12HT_XX = "HTI12";
    public final static String A_HTC_EVO_WIMAX_ISW11HT = "ISW11HT";
    public final static String A_HTC_EVO_WIMAX_ISW11HT_XX = "HTI11";
    public final static String A_INFOBAR_A01_SHX11 = "SHX11";
    /**
     * The value contains a space, and equals compares it character for character, so the space
     * must be present in Build.DEVICE for any test of this constant to match.
     */
    public final static String A_INFOBAR_C01_CDMA_SHX12 = "CDMA SHX12";
    public final static String A_IS03 = "IS03";
    public final static String A_IS05 = "SHI05";
    public final static String A_MEDIAS_BR_IS11N = "IS11N";
    public final static String A_MEDIAS_BR_IS11N_XX = "NEI11";
    public final static String A_MIRACH_IS11PT = "IS11PT";
    public final static String A_MIRACH_IS11PT_XX = "PTI11";
    public final static String A_MOTOROLA_PHOTON_ISW11M = "ISW11M";
    public final static String A_MOTOROLA_PHOTON_ISW11M_XX = "MOI11";
    public final static String A_MOTOROLA_RAZR_IS12M = "IS12M";
    public final static String A_MOTOROLA_RAZR_IS12M_XX = "MOI12";
    public final static String A_OPTIMUS_X_IS11LG = "IS11LG";
    public final static String A_OPTIMUS_X_IS11LG_XX = "LGI11";
    public final static String A_REGZA_PHONE_IS04 = "IS04";
    public final static String A_REGZA_PHONE_IS04_XX = "TSI04";
    /**
     * Only getUsageImageViewSize tests this third IS04 string, where it joins the IS04 pair in the
     * branch that sets the third element to 30; every other method treats it like any unlisted
     * device.
     */
    public final static String A_REGZA_PHONE_IS04_YY = "tg03";
    public final static String A_REGZA_PHONE_IS11T = "IS11T";
    public final static String A_REGZA_PHONE_IS11T_XX = "TSI11";
    public final static String A_SIRIUS_IS06 = "IS06";
    public final static String A_SIRIUS_IS06_XX = "PTI06";
    public final static String A_XPERIA_ACRO_HD_IS12S = "IS12S";
    public final static String A_XPERIA_ACRO_HD_IS12S_XX = "SOI12";
    /**
     * The IS11S pair has its own branch in getInsideWakuSize (25), getButtonBottomMargin (10),
     * getMenuButtonSize and getUsageImageViewSize, each tried only after the larger shared lists
     * have failed to match.
     */
    public final static String A_XPERIA_ACRO_IS11S = "IS11S";
    public final static String A_XPERIA_ACRO_IS11S_XX = "SOI11";
    public final static String A_XPERIA_SOL = "SOL21";
    public final static String A_XPERIA_Z2_TABLET = "SOT21";
    /**
     * D_ has its own branch in getInsideWakuSize, getButtonBottomMargin, getMenuButtonSize and
     * getUsageImageViewSize, and it is in the getAutoFocusOffFlag list; each of those branches is
     * tried only after every earlier list in its method has failed.
     */
    public final static String D_ = "";
    public final static String D_AQUOS_COMPACT = "SH-02H";
    public final static String D_AQUOS_PAD = "SH-08E";
    public final static String D_AQUOS_PHONE_F_SH_13C = "SH-13C";
    public final static String D_AQUOS_PHONE_SH_01D = "SH-01D";
    public final static String D_AQUOS_PHONE_SH_06D = "SH-06D";
    public final static String D_AQUOS_PHONE_SH_12C = "SH-12C";
    public final static String D_AQUOS_PHONE_SLIDER_SH_02D = "SH-02D";
    public final static String D_AQUOS_PHONE_ZETA_SH_04F = "SH-04F";
    public final static String D_AQUOS_ZETA_G = "SH-01G";
    public final static String D_AQUOS_ZETA_H = "SH-01H";
    public final static String D_ARROWS_KISS_F_03D = "F-03D";
    public final static String D_ARROWS_MU_F_07D = "F-07D";
    public final static String D_ARROWS_SV = "F03H";
    public final static String D_ARROWS_TAB = "F05E";
    public final static String D_ARROWS_X_F_02_E = "F02E";
    public final static String D_ARROWS_X_LTE_F_05D = "F-05D";
    /**
     * The F-05D pair is tested together in getButtonBottomMargin, getMenuButtonSize,
     * getSharpButtonSize and getUsageImageViewSize, where it is the first or second branch
     * checked.
     */
    public final static String D_ARROWS_X_LTE_F_05D_XX = "blaze";
    public final static String D_DISNEY_MOBILE_F_08D = "F-08D";
    public final static String D_DISNEY_MOBILE_P_05D = "P-05D";
    public final static String D_DISNEY_MOBILE_SH_02_G = "SH-02G";
    public final static String D_DTAB = "dtab01";
    public final static String D_F_12C = "F-12C";
    public final static String D_GALAXY_ACTIVE_NEO = "SC-01H";
    public final static String D_GALAXY_NEXUS_SC_04D = "SC-04D";
    /**
     * This partner and its base constant are tested side by side in getButtonBottomMargin,
     * getMenuButtonSize and getUsageImageViewSize, and nowhere else in this class.
     */
    public final static String D_GALAXY_NEXUS_SC_04D_XX = "maguro";
    public final static String D_GALAXY_NOTE_SC_05D = "SC-05D";
    public final static String D_GALAXY_S2_LTE_SC_03D = "SC-03D";
    public final static String D_GALAXY_S2_SC_02C = "SC-02C";
    public final static String D_GALAXY_S5 = "SC-04F";
    public final static String D_GALAXY_S_SC_02B = "SC-02B";
    public final static String D_GALAXY_TAB_77_PLUS = "SC-01E";
    public final static String D_LUMIX_PHONE_P_02D = "P-02D";
    public final static String D_LYNX_3D_SH_03C = "SH-03C";
    public final static String D_MEDIAS_ES_N_05D = "N-05D";
    public final static String D_MEDIAS_LTE_N_04D = "N-04D";
    /**
     * D_MEDIAS_N_04C has no partner constant. It picks its own branch in getInsideWakuSize (30),
     * getButtonBottomMargin, getMenuButtonSize and getUsageImageViewSize, and it is the only
     * string that sets getPictureProcessFlag.
     */
    public final static String D_MEDIAS_N_04C = "N-04C";
    public final static String D_MEDIAS_PP_N_01D = "N-01D";
    public final static String D_MEDIAS_TAB_UL = "N-08D";
    public final static String D_MEDIAS_WP_N_06C = "N-06C";
    /**
     * D_NEXUS_5X and D_NEXUS_5X2 are different strings, and both are listed in canRecognizeMarker,
     * so a device reporting either one gets false there.
     */
    public final static String D_NEXUS_5X = "Nexus 5X";
    public final static String D_NEXUS_5X2 = "bullhead";
    public final static String D_OPTIMUS_BRIGHT_L_07C = "L-07C";
    public final static String D_OPTIMUS_CHAT_L_04C = "L-04C";
    public final static String D_OPTIMUS_IT = "l_dcm";
    public final static String D_OPTIMUS_LTE_L_01D = "L-01D";
    public final static String D_PRADA_PHONE_L_02D = "L-02D";
    public final static String D_P_01D = "P-01D";
    public final static String D_P_04D = "P-04D";
    public final static String D_P_07C = "P-07C";
    public final static String D_Q_POT_PHONE_SH_04D = "SH-04D";
    public final static String D_REGZA_PHONE_T_01C = "T-01C";
    public final static String D_REGZA_PHONE_T_01D = "T-01D";
    public final static String D_XPERIA_ACRO_HD_SO_03D = "SO-03D";
    public final static String D_XPERIA_ACRO_SO_02C = "SO-02C";
    public final static String D_XPERIA_ARC_SO_01C = "SO-01C";
    public final static String D_XPERIA_NX_SO_02D = "SO-02D";
    public final static String D_XPERIA_PLAY_SO_01D = "SO-01D";
    public final static String D_XPERIA_RAY_SO_03C = "SO-03C";
    public final static String D_XPERIA_Z2_TABLET = "SO-05F";
    public final static String D_Z01K = "Z-01K";
    /**
     * Every O_ constant is read only by canRecognizeMarker, and each one is listed there, so a
     * device matching any of them gets false from that method and the default path everywhere
     * else.
     */
    public final static String O_ARROWS_TAB_WIFI = "FAR70B";
    public final static String O_ASCEND_MATE7 = "hwmt7";
    public final static String O_ASCEND_MATE7_2 = "HUAWEI MT7-J1";
    public final static String O_GALAXY_S5 = "k3g";
    public final static String O_GALAXY_S5_10 = "kltelgt";
    public final static String O_GALAXY_S5_11 = "kltelra";
    /**
     * This holds the same string as O_GALAXY_S5_10, so both tests in canRecognizeMarker match the
     * same device and together add nothing over either one.
     */
    public final static String O_GALAXY_S5_12 = "kltelgt";
    public final static String O_GALAXY_S5_13 = "klteskt";
    public final static String O_GALAXY_S5_14 = "kltespr";
    public final static String O_GALAXY_S5_15 = "kltetfnvzw";
    public final static String O_GALAXY_S5_16 = "kltetmo";
    public final static String O_GALAXY_S5_17 = "klteusc";
    public final static String O_GALAXY_S5_18 = "kltevzw";
    public final static String O_GALAXY_S5_19 = "kwifi";
    public final static String O_GALAXY_S5_2 = "klte";
    public final static String O_GALAXY_S5_20 = "lentisltektt";
    public final static String O_GALAXY_S5_21 = "lentisltelgt";
    public final static String O_GALAXY_S5_22 = "lentislteskt";
    public final static String O_GALAXY_S5_3 = "klteMetroPCS";
    public final static String O_GALAXY_S5_4 = "klteacg";
    public final static String O_GALAXY_S5_5 = "klteaio";
    public final static String O_GALAXY_S5_6 = "klteatt";
    public final static String O_GALAXY_S5_7 = "kltecan";
    public final static String O_GALAXY_S5_8 = "klteduoszn";
    public final static String O_GALAXY_S5_9 = "kltektt";
    public final static String O_LAVIE_TAB_TE508 = "PC-TE508S1_nec";
    public final static String O_REGZA_TABLET = "tostab11BS";
    public final static String O_REGZA_TABLET_A17 = "tos14riy20";
    public final static String O_REGZA_TABLET_AT503 = "tostab12BL";
    public final static String O_TORQUE_SKT01 = "SKT01";
    public final static String O_XPERIA_TABLET_S = "txs03";
    public final static String O_XPERIA_Z2_TABLET = "SGP512JP";
    public final static String O_XPERIA_Z2_TABLET_1 = "SGP511";
    public final static String O_XPERIA_Z2_TABLET_2 = "SGP512";
    public final static String O_XPERIA_Z2_TABLET_3 = "SGP521";
    public final static String O_XPERIA_Z2_TABLET_4 = "SGP551";
    public final static String O_XPERIA_Z2_TABLET_5 = "SGP561";
    public final static String O_ZENFONE_5 = "A500KL";
    public final static String O_ZENFONE_5_2 = "ASUS_T00P";
    public final static String S_ = "";
    public final static String S_007SH_KT = "007SH KT";
    public final static String S_101DL = "101DL";
    public final static String S_102P = "102P";
    public final static String S_AQUOS_CRYSTAL_2 = "403SH";
    public final static String S_AQUOS_CRYSTAL_X = "SG402SH";
    public final static String S_AQUOS_PHONE_006SH = "006SH";
    public final static String S_AQUOS_PHONE_102SH = "102SH";
    public final static String S_AQUOS_PHONE_103SH = "103SH";
    public final static String S_AQUOS_PHONE_104SH = "104SH";
    public final static String S_AQUOS_PHONE_THE_HYBRID_007SH = "007SH";
    public final static String S_AQUOS_PHONE_THE_HYBRID_101SH = "101SH";
    public final static String S_AQUOS_PHONE_THE_HYBRID_J_007SH_J = "007SH J";
    public final static String S_AQUOS_PHONE_THE_PREMIUM_009SH = "009SH";
    public final static String S_AQUOS_PHONE_XX = "SBM302SH";
    public final static String S_AQUOS_XX = "SG304SH";
    public final static String S_DELL_STREAK_001DL = "001DL";
    public final static String S_GALAPAGOS_003SH = "003SH";
    public final static String S_GALAPAGOS_005SH = "005SH";
    public final static String S_GALAXY_TAB4 = "403SC";
    public final static String S_HONEY_BEE_101K = "101K";
    public final static String S_HTC_DESIRE_2_X06HTII = "X06HTII";
    public final static String S_HTC_DESIRE_HD_001HT = "001HT";
    public final static String S_HTC_DESIRE_X06HT = "X06HT";
    /**
     * The 003Z pair has its own branch in getButtonBottomMargin (0), getMenuButtonSize and
     * getUsageImageViewSize; getInsideWakuSize has no branch for it, so it gets that method's
     * default of 45.
     */
    public final static String S_LIBERO_003Z = "003Z";
    public final static String S_LIBERO_003Z_XX = "blade";
    public final static String S_LUMIX_PHONE_101P = "101P";
    public final static String S_MEDIAS_CH_101N = "101N";
    public final static String S_SIMPLE_SMARTPHONE_008Z = "008Z";
    public final static String S_STAR7_009Z = "009Z";
    public final static String S_SWEETY_003P = "003P";
    public final static String S_VISION_007HW = "007HW";
    public final static String S_YAHOO_PHONE_009SH_Y = "009SH Y";
    /**
     * Y_MEDIAPAD_M1_80 is the only Y_ constant and is read only by canRecognizeMarker.
     */
    public final static String Y_MEDIAPAD_M1_80 = "hws8301l";

    /**
     * オートフォーカスを使わない機種なら true
     * @return boolean
     */
    public static boolean getAutoFocusOffFlag()
    {
        // Each test compares Build.DEVICE with one constant, and || stops at the first match, so
        // the order only changes how many comparisons run, not the result. For example, a device
        // equal to A_AQUOS_PHONE_IS12SH_XX returns true just as one equal to A_AQUOS_PHONE_IS12SH
        // does, because both halves of the pair are listed.
        if(
                Build.DEVICE.equals(D_ ) ||
                        Build.DEVICE.equals(D_GALAXY_S_SC_02B ) ||
                        Build.DEVICE.equals(A_IS03 ) ||
                        Build.DEVICE.equals(D_LYNX_3D_SH_03C ) ||
                        Build.DEVICE.equals(S_GALAPAGOS_003SH ) ||
                        Build.DEVICE.equals(A_REGZA_PHONE_IS04 ) ||
                        Build.DEVICE.equals(A_REGZA_PHONE_IS04_XX ) ||
                        Build.DEVICE.equals(S_GALAPAGOS_005SH ) ||
                        Build.DEVICE.equals(D_OPTIMUS_CHAT_L_04C ) ||
                        Build.DEVICE.equals(A_IS05 ) ||
                        Build.DEVICE.equals(D_AQUOS_PHONE_SH_12C ) ||
                        Build.DEVICE.equals(S_AQUOS_PHONE_006SH ) ||
                        Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_007SH ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS11SH ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS11SH_XX ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS12SH ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS12SH_XX ) ||
                        Build.DEVICE.equals(A_INFOBAR_A01_SHX11 ) ||
                        Build.DEVICE.equals(D_AQUOS_PHONE_F_SH_13C ) ||
                        Build.DEVICE.equals(D_F_12C ) ||
                        Build.DEVICE.equals(S_SWEETY_003P ) ||
                        Build.DEVICE.equals(D_P_07C) ||
                        Build.DEVICE.equals(S_AQUOS_PHONE_THE_PREMIUM_009SH) ||
                        Build.DEVICE.equals(S_007SH_KT ) ||
                        Build.DEVICE.equals(S_YAHOO_PHONE_009SH_Y ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS13SH ) ||
                        Build.DEVICE.equals(A_AQUOS_PHONE_IS13SH_XX ) ||
                        Build.DEVICE.equals( S_AQUOS_PHONE_THE_HYBRID_101SH) ||
                        Build.DEVICE.equals( D_GALAXY_S2_LTE_SC_03D ) ||
                        Build.DEVICE.equals( D_ARROWS_KISS_F_03D ) ||
                        Build.DEVICE.equals( D_AQUOS_PHONE_SH_01D ) ||
                        Build.DEVICE.equals( D_AQUOS_PHONE_SLIDER_SH_02D ) ||
                        Build.DEVICE.equals( S_AQUOS_PHONE_102SH ) ||
                        Build.DEVICE.equals( D_ARROWS_X_LTE_F_05D ) ||
                        Build.DEVICE.equals( A_ARROWS_Z_ISW11F) ||
                        Build.DEVICE.equals( A_ARROWS_Z_ISW11F_XX) ||
                        Build.DEVICE.equals( D_LUMIX_PHONE_P_02D ) ||
                        Build.DEVICE.equals( A_AQUOS_PHONE_IS14SH ) ||
                        Build.DEVICE.equals( A_AQUOS_PHONE_IS14SH_XX ) ||
                        Build.DEVICE.equals( A_ARROWS_ES_IS12F ) ||
                        Build.DEVICE.equals( A_ARROWS_ES_IS12F_XX ) ||
                        Build.DEVICE.equals( S_LUMIX_PHONE_101P ) ||
                        Build.DEVICE.equals( D_ARROWS_MU_F_07D ) ||
                        Build.DEVICE.equals( A_GALAXY_S2_WIMAX_ISW11SC ) ||
                        Build.DEVICE.equals( A_GALAXY_S2_WIMAX_ISW11SC_XX ) ||
                        Build.DEVICE.equals( S_AQUOS_PHONE_103SH ) ||
                        Build.DEVICE.equals( S_HONEY_BEE_101K ) ||
                        Build.DEVICE.equals( A_INFOBAR_C01_CDMA_SHX12 ) ||
                        Build.DEVICE.equals( D_Q_POT_PHONE_SH_04D ) ||
                        Build.DEVICE.equals( D_DISNEY_MOBILE_F_08D ) ||
                        Build.DEVICE.equals( S_AQUOS_PHONE_104SH ) ||
                        Build.DEVICE.equals( D_DISNEY_MOBILE_P_05D ) ||
                        Build.DEVICE.equals( D_AQUOS_PHONE_SH_06D ) ||
                        Build.DEVICE.equals( S_102P ) ||
                        Build.DEVICE.equals( D_P_04D ) ||
                        Build.DEVICE.equals( D_GALAXY_NOTE_SC_05D )

        )
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 機種ごとの内枠サイズ
     * @return int
     */
    public static int getInsideWakuSize(){
        // The 0 here is never returned, because every branch below, including the final else,
        // assigns fx before the return.
        int fx=0;
        // The branches are tried top to bottom and the first match wins, but no device constant
        // appears in more than one of these lists, so reordering them would not change any result.
        // This 40 list holds exactly the same constants as the second branch of getMenuButtonSize
        // and the third branch of getUsageImageViewSize.
        if(Build.DEVICE.equals(A_IS03) ||
                Build.DEVICE.equals(D_GALAXY_S2_SC_02C) ||
                Build.DEVICE.equals(D_MEDIAS_WP_N_06C) ||
                Build.DEVICE.equals(A_GZ_ONE_IS11CA) ||
                Build.DEVICE.equals(A_GZ_ONE_IS11CA_XX) ||
                Build.DEVICE.equals(S_VISION_007HW) ||
                Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT) ||
                Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT_XX) ||
                Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT) ||
                Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT_XX) ||
                Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_101SH) ||
                Build.DEVICE.equals(A_DIGNO_ISW11K) ||
                Build.DEVICE.equals(A_DIGNO_ISW11K_XX) ||
                Build.DEVICE.equals(D_AQUOS_PHONE_SH_01D) ||
                Build.DEVICE.equals(D_OPTIMUS_LTE_L_01D) ||
                Build.DEVICE.equals(A_MEDIAS_BR_IS11N) ||
                Build.DEVICE.equals(A_MEDIAS_BR_IS11N_XX) ||
                Build.DEVICE.equals(S_LUMIX_PHONE_101P) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC_XX) ||
                Build.DEVICE.equals(D_Q_POT_PHONE_SH_04D) ||
                Build.DEVICE.equals(D_MEDIAS_LTE_N_04D) ||
                Build.DEVICE.equals(D_DISNEY_MOBILE_F_08D) ||
                Build.DEVICE.equals(D_XPERIA_ACRO_HD_SO_03D) ||
                Build.DEVICE.equals(S_102P) ||
                Build.DEVICE.equals(D_P_04D)
        )
        {
            // 40 is below the default of 45, so devices in this list get a smaller inner frame
            // than unlisted ones.
            fx=40;
        } else if(Build.DEVICE.equals(S_SIMPLE_SMARTPHONE_008Z) ||
                Build.DEVICE.equals(A_REGZA_PHONE_IS11T) ||
                Build.DEVICE.equals(A_REGZA_PHONE_IS11T_XX) ||
                Build.DEVICE.equals(D_XPERIA_PLAY_SO_01D) ||
                Build.DEVICE.equals(D_ARROWS_KISS_F_03D) ||
                Build.DEVICE.equals(A_ARROWS_ES_IS12F) ||
                Build.DEVICE.equals(A_ARROWS_ES_IS12F_XX) ||
                Build.DEVICE.equals(D_ARROWS_MU_F_07D) ||
                Build.DEVICE.equals(A_OPTIMUS_X_IS11LG) ||
                Build.DEVICE.equals(A_OPTIMUS_X_IS11LG_XX) ||
                Build.DEVICE.equals(S_MEDIAS_CH_101N) ||
                Build.DEVICE.equals(D_PRADA_PHONE_L_02D) ||
                Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M) ||
                Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M_XX))
        {
            // The constants in this list match the fourth branch of getUsageImageViewSize, and
            // they are the third branch of getMenuButtonSize minus its IS04 pair.
            fx=35;
        } else if(Build.DEVICE.equals(D_MEDIAS_N_04C)){
            // N-04C alone gets 30. It is checked after both lists, but it is in neither of them,
            // so its position does not matter.
            fx=30;
        } else if(Build.DEVICE.equals(A_XPERIA_ACRO_IS11S) ||
                Build.DEVICE.equals(A_XPERIA_ACRO_IS11S_XX))
        {
            // For example, a device equal to A_XPERIA_ACRO_IS11S fails the 40 and 35 lists and the
            // N-04C test, then lands here and gets 25.
            fx=25;
        } else if(Build.DEVICE.equals(D_)){
            fx=20;
        } else {
            // Any string not matched above gets 45, including D_ARROWS_X_LTE_F_05D, which is
            // listed in no branch of this method even though it has special cases in the other
            // layout methods.
            fx=45;
        }
        return fx;
    }

    /**
     * 機種ごとのボタン下マージン
     * @return int
     */
    public static int getButtonBottomMargin(){
        // As in getInsideWakuSize, every branch overwrites this initial 0 before it is returned.
        int fx=0;
        // Writes Build.DEVICE at verbose level under the tag "DEVICE" on every call;
        // getMenuButtonSize and getUsageImageViewSize log the same way.
        Log.v("DEVICE",Build.DEVICE);
        // The F-05D pair is checked first and is the only case that gets 30, the largest margin
        // this method returns.
        if((Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D) ||
                Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D_XX)))
        {
            fx=30;
        }
        else if((Build.DEVICE.equals(D_GALAXY_NOTE_SC_05D)))
        {
            // D_GALAXY_NOTE_SC_05D is not in the large list below, so this separate branch is what
            // gives it 0 instead of the 5 that the final else would return.
            fx=0;
        }
        else if(Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D ) || Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D_XX)
                || Build.DEVICE.equals(A_IS03 ) || Build.DEVICE.equals(D_GALAXY_S2_SC_02C) || Build.DEVICE.equals(D_MEDIAS_WP_N_06C) || (Build.DEVICE.equals(A_GZ_ONE_IS11CA)  || Build.DEVICE.equals(A_GZ_ONE_IS11CA_XX))
                || Build.DEVICE.equals(S_VISION_007HW)
                || (Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT )  || Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT_XX))
                || (Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT )  || Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT_XX))
                || Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_101SH) || (Build.DEVICE.equals(A_DIGNO_ISW11K )  || Build.DEVICE.equals(A_DIGNO_ISW11K_XX))
                || Build.DEVICE.equals(D_AQUOS_PHONE_SH_01D ) || Build.DEVICE.equals(D_OPTIMUS_LTE_L_01D ) || Build.DEVICE.equals(A_MEDIAS_BR_IS11N) || Build.DEVICE.equals(A_MEDIAS_BR_IS11N_XX)
                || Build.DEVICE.equals(S_LUMIX_PHONE_101P) || Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC) || Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC_XX)
                || Build.DEVICE.equals(D_Q_POT_PHONE_SH_04D) || Build.DEVICE.equals(D_MEDIAS_LTE_N_04D) || Build.DEVICE.equals(D_DISNEY_MOBILE_F_08D) || Build.DEVICE.equals(D_XPERIA_ACRO_HD_SO_03D)
                || Build.DEVICE.equals(S_102P) || Build.DEVICE.equals(D_P_04D)
                || Build.DEVICE.equals(S_SIMPLE_SMARTPHONE_008Z) || Build.DEVICE.equals(A_REGZA_PHONE_IS11T) || Build.DEVICE.equals(A_REGZA_PHONE_IS11T_XX)
                || Build.DEVICE.equals(A_REGZA_PHONE_IS04) || Build.DEVICE.equals(A_REGZA_PHONE_IS04_XX)
                || Build.DEVICE.equals(D_XPERIA_PLAY_SO_01D) || Build.DEVICE.equals(D_ARROWS_KISS_F_03D) || Build.DEVICE.equals(A_ARROWS_ES_IS12F) || Build.DEVICE.equals(A_ARROWS_ES_IS12F_XX)
                || Build.DEVICE.equals(D_ARROWS_MU_F_07D) || Build.DEVICE.equals(A_OPTIMUS_X_IS11LG) || Build.DEVICE.equals(A_OPTIMUS_X_IS11LG_XX)
                || Build.DEVICE.equals(S_MEDIAS_CH_101N) || Build.DEVICE.equals(D_PRADA_PHONE_L_02D)
                || Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M) || Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M_XX)
           )
        {
            // This branch covers the D_GALAXY_NEXUS_SC_04D pair, every constant in
            // getInsideWakuSize's 40 and 35 lists, and the IS04 pair. All of them get 5, the same
            // value the fallback path gives most other devices.
            fx=5;
        }
        else
        {
            // The nested chain runs only when no outer branch matched. Inside it, only the IS11S
            // pair (10), and the 003Z pair or A_XPERIA_SOL (0), differ from 5. N-04C, D_ and the
            // final else all yield 5. For example, a device equal to A_XPERIA_SOL reaches this
            // chain and returns 0.
            if(Build.DEVICE.equals(D_MEDIAS_N_04C))
            {
                fx=5;
            }
            else if(Build.DEVICE.equals(A_XPERIA_ACRO_IS11S) || Build.DEVICE.equals(A_XPERIA_ACRO_IS11S_XX))
            {
                // The IS11S pair gets 10, twice the margin of the common 5 cases.
                fx=10;
            }
            else if((Build.DEVICE.equals(S_LIBERO_003Z) || Build.DEVICE.equals(S_LIBERO_003Z_XX)) || Build.DEVICE.equals(A_XPERIA_SOL))
            {
                // A_XPERIA_SOL shares this 0 branch with the 003Z pair. It is tested nowhere else
                // in the layout methods, so everywhere else it takes the default.
                fx=0;
            }
            else if(Build.DEVICE.equals(D_))
            {
                fx=5;
            }
            else
            {
                fx=5;
            }

        }

        // The possible results are 30, 0, 5 and 10.
        return fx;
    }

    /**
     * 各menuボタンのサイズ(px)
     * @return int[3]
     */
    public static int[] getMenuButtonSize(){
        // Logs the same "DEVICE" entry as getButtonBottomMargin, so a layout pass that calls both
        // writes it twice.
        Log.v("DEVICE",Build.DEVICE);
        // A new array is created on each call, so a caller may change the returned values without
        // affecting later calls. Every branch below assigns all three elements, so the initial
        // zeros are never returned.
        int[] px = {0,0,0};
        // The two-element pairs for D_GALAXY_NEXUS_SC_04D and D_ARROWS_X_LTE_F_05D, plus
        // D_GALAXY_NOTE_SC_05D, share the largest values, {196, 238, 7}. getUsageImageViewSize
        // splits this same group into two branches.
        if(Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D ) ||
                (Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D_XX) ) ||
                (Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D) ||
                        Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D_XX)) ||
                Build.DEVICE.equals(D_GALAXY_NOTE_SC_05D)
           )
        {
            px[0] = 196;
            px[1] = 238;
            px[2] = 7;
        }
        else if(Build.DEVICE.equals(A_IS03 ) ||
                Build.DEVICE.equals(D_GALAXY_S2_SC_02C) ||
                Build.DEVICE.equals(D_MEDIAS_WP_N_06C) ||
                (Build.DEVICE.equals(A_GZ_ONE_IS11CA) || Build.DEVICE.equals(A_GZ_ONE_IS11CA_XX)) ||
                Build.DEVICE.equals(S_VISION_007HW) ||
                (Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT ) || Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT_XX)) ||
                (Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT ) || Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT_XX)) ||
                Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_101SH) ||
                Build.DEVICE.equals(A_DIGNO_ISW11K) ||
                Build.DEVICE.equals(A_DIGNO_ISW11K_XX) ||
                Build.DEVICE.equals(D_AQUOS_PHONE_SH_01D) ||
                Build.DEVICE.equals(D_OPTIMUS_LTE_L_01D) ||
                Build.DEVICE.equals(A_MEDIAS_BR_IS11N) ||
                Build.DEVICE.equals(A_MEDIAS_BR_IS11N_XX) ||
                Build.DEVICE.equals(S_LUMIX_PHONE_101P) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC_XX) ||
                Build.DEVICE.equals(D_Q_POT_PHONE_SH_04D) ||
                Build.DEVICE.equals(D_MEDIAS_LTE_N_04D) ||
                Build.DEVICE.equals(D_DISNEY_MOBILE_F_08D) ||
                Build.DEVICE.equals(D_XPERIA_ACRO_HD_SO_03D) ||
                Build.DEVICE.equals(S_102P) ||
                Build.DEVICE.equals(D_P_04D)
                )
        {
            // This list holds the same constants as getInsideWakuSize's 40 list, and it yields
            // {126, 155, 3}.
            px[0] = 126;
            px[1] = 155;
            px[2] = 3;
        }
        else if(Build.DEVICE.equals(S_SIMPLE_SMARTPHONE_008Z) ||
                (Build.DEVICE.equals(A_REGZA_PHONE_IS11T) || Build.DEVICE.equals(A_REGZA_PHONE_IS11T_XX)) ||
                (Build.DEVICE.equals(A_REGZA_PHONE_IS04) || Build.DEVICE.equals(A_REGZA_PHONE_IS04_XX)) ||
                Build.DEVICE.equals(D_XPERIA_PLAY_SO_01D) ||
                (Build.DEVICE.equals(D_ARROWS_KISS_F_03D) || Build.DEVICE.equals(D_ARROWS_MU_F_07D)) ||
                (Build.DEVICE.equals(A_ARROWS_ES_IS12F) || Build.DEVICE.equals(A_ARROWS_ES_IS12F_XX)) ||
                (Build.DEVICE.equals(A_OPTIMUS_X_IS11LG) || Build.DEVICE.equals(A_OPTIMUS_X_IS11LG_XX)) ||
                Build.DEVICE.equals(S_MEDIAS_CH_101N) ||
                (Build.DEVICE.equals(D_PRADA_PHONE_L_02D) ) ||
                (Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M) ||
                        Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M_XX))
        )
        {
            // This is getInsideWakuSize's 35 list plus the IS04 pair. It yields the same {126,
            // 155, 3} as the branch above, so moving a device between these two lists does not
            // change this method's result.
            px[0] = 126;
            px[1] = 155;
            px[2] = 3;
        }
        else if(Build.DEVICE.equals(D_MEDIAS_N_04C))
        {
            // N-04C gets {112, 138, 2}, the same triple as the final else for unlisted devices.
            px[0] = 112;
            px[1] = 138;
            px[2] = 2;
        }
        else if(Build.DEVICE.equals(A_XPERIA_ACRO_IS11S) || Build.DEVICE.equals(A_XPERIA_ACRO_IS11S_XX))
        {
            // The IS11S pair also gets {126, 155, 3}, although its frame size and margin differ
            // from those of the two lists above.
            px[0] = 126;
            px[1] = 155;
            px[2] = 3;

        }
        else if(Build.DEVICE.equals(S_LIBERO_003Z) || Build.DEVICE.equals(S_LIBERO_003Z_XX))
        {
            // The 003Z pair matches the final else in its first two elements and differs only in
            // the third, which is 3 instead of 2.
            px[0] = 112;
            px[1] = 138;
            px[2] = 3;
        }
        else
        {
            // After all earlier branches fail, only D_ keeps the {126, 155, 3} triple. Every other
            // string, for example A_XPERIA_SOL, gets {112, 138, 2}.
            if(Build.DEVICE.equals(D_))
            {
                px[0] = 126;
                px[1] = 155;
                px[2] = 3;
            }
            else
            {
                px[0] = 112;
                px[1] = 138;
                px[2] = 2;
            }

        }

        // The possible results are {196, 238, 7}, {126, 155, 3}, {112, 138, 2} and {112, 138, 3}.
        return px;
    }

    /**
     * SharpButton サイズ
     * @return size
     */
    public static int[] getSharpButtonSize() {
        // A fresh two-element array is built per call, and both branches assign both elements.
        int[] px = {0,0};
        // Only the F-05D pair gets 50 as the second element; every other device gets 25. The first
        // element is 140 in both branches, so only the second value depends on the device.
        if(Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D) ||
                Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D_XX)) {
            px[0] = 140;
            px[1] = 50;
        } else
        {
            px[0] = 140;
            px[1] = 25;
        }

        return px;

    }

    /**
     * N-04C のときだけ true
     * @return boolean
     */
    public static boolean getPictureProcessFlag()
    {
        boolean bFlag=false;
        // This single test is the whole rule; no other constant, not even one with a similar name,
        // sets the flag.
        if(Build.DEVICE.equals(D_MEDIAS_N_04C)) {
            bFlag=true;
        }
        return bFlag;
    }

    /**
     * UsageGuide ImageView Size
     * @return int[3]
     */
    public static int[] getUsageImageViewSize() {
        Log.v("DEVICE",Build.DEVICE);
        // The third element starts at 0. Branches that do not assign it (the first, the IS03 list
        // and the 008Z list) return 0 there.
        int[] ar = {0,0,0};
        // D_GALAXY_NEXUS_SC_04D, its partner and D_GALAXY_NOTE_SC_05D get {588, 180, 0}, which is
        // also the final else's result for unlisted devices.
        if(Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D ) ||
                (Build.DEVICE.equals(D_GALAXY_NEXUS_SC_04D_XX) ) ||
                (Build.DEVICE.equals(D_GALAXY_NOTE_SC_05D))
            )
        {
            ar[0] = 588;
            ar[1] = 180;
        } else if(Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D ) || Build.DEVICE.equals(D_ARROWS_X_LTE_F_05D_XX)) {
            // The F-05D pair sits in its own branch here, unlike in getMenuButtonSize where it
            // shares the first branch, because it alone sets the third element to 50.
            ar[0] = 588;
            ar[1] = 180;
            ar[2] = 50;
        } else if(Build.DEVICE.equals(A_IS03 ) || Build.DEVICE.equals(D_GALAXY_S2_SC_02C) ||
                Build.DEVICE.equals(D_MEDIAS_WP_N_06C) || (Build.DEVICE.equals(A_GZ_ONE_IS11CA) || Build.DEVICE.equals(A_GZ_ONE_IS11CA_XX))
                || Build.DEVICE.equals(S_VISION_007HW) || (Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT ) || Build.DEVICE.equals(A_BUSINESS_SMART_PHONE_EIS01PT_XX))
                || (Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT ) || Build.DEVICE.equals(A_HTC_EVO_3D_ISW12HT_XX)) || Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_101SH) || Build.DEVICE.equals(A_DIGNO_ISW11K)
                || Build.DEVICE.equals(A_DIGNO_ISW11K_XX) || Build.DEVICE.equals(D_AQUOS_PHONE_SH_01D) || Build.DEVICE.equals(D_OPTIMUS_LTE_L_01D) || Build.DEVICE.equals(A_MEDIAS_BR_IS11N)
                || Build.DEVICE.equals(A_MEDIAS_BR_IS11N_XX) || Build.DEVICE.equals(S_LUMIX_PHONE_101P) || Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC)
                || Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC_XX) || Build.DEVICE.equals(D_Q_POT_PHONE_SH_04D) || Build.DEVICE.equals(D_MEDIAS_LTE_N_04D)
                || Build.DEVICE.equals(D_DISNEY_MOBILE_F_08D) || Build.DEVICE.equals(D_XPERIA_ACRO_HD_SO_03D) ||
                Build.DEVICE.equals(S_102P) || Build.DEVICE.equals(D_P_04D)
            )
        {
            // This is the getInsideWakuSize 40 list again. It yields {245, 75, 0}, the smaller of
            // the two sizes this method uses.
            ar[0] = 245;
            ar[1] = 75;
        } else if (Build.DEVICE.equals(S_SIMPLE_SMARTPHONE_008Z) || Build.DEVICE.equals(A_REGZA_PHONE_IS11T) || Build.DEVICE.equals(A_REGZA_PHONE_IS11T_XX)
                   || Build.DEVICE.equals(D_XPERIA_PLAY_SO_01D) || Build.DEVICE.equals(D_ARROWS_KISS_F_03D) || Build.DEVICE.equals(A_ARROWS_ES_IS12F)
                   || Build.DEVICE.equals(A_ARROWS_ES_IS12F_XX) || Build.DEVICE.equals(D_ARROWS_MU_F_07D) || Build.DEVICE.equals(A_OPTIMUS_X_IS11LG)
                   || Build.DEVICE.equals(A_OPTIMUS_X_IS11LG_XX) || Build.DEVICE.equals(S_MEDIAS_CH_101N) || Build.DEVICE.equals(D_PRADA_PHONE_L_02D)
                   || Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M) || Build.DEVICE.equals(A_MOTOROLA_RAZR_IS12M_XX)
                )
        {
            // This is the getInsideWakuSize 35 list, without the IS04 pair that getMenuButtonSize
            // adds to it. Its result, {588, 180, 0}, equals the default.
            ar[0] = 588;
            ar[1] = 180;
        } else if (Build.DEVICE.equals(A_REGZA_PHONE_IS04) || Build.DEVICE.equals(A_REGZA_PHONE_IS04_XX) ||
                   Build.DEVICE.equals(A_REGZA_PHONE_IS04_YY)
                )
        {
            // The IS04 pair plus A_REGZA_PHONE_IS04_YY get a third element of 30. For example, a
            // device equal to A_REGZA_PHONE_IS04_YY returns {588, 180, 30} here but falls to the
            // defaults in every other method.
            ar[0] = 588;
            ar[1] = 180;
            ar[2] = 30;
        } else if (Build.DEVICE.equals(D_MEDIAS_N_04C))
        {
            // N-04C gets the smaller {245, 75} size; the explicit 0 matches the value the array
            // already held.
            ar[0] = 245;
            ar[1] = 75;
            ar[2] = 0;
        } else if (Build.DEVICE.equals(A_XPERIA_ACRO_IS11S) || Build.DEVICE.equals(A_XPERIA_ACRO_IS11S_XX))
        {
            // The IS11S pair shares the IS04 result, {588, 180, 30}.
            ar[0] = 588;
            ar[1] = 180;
            ar[2] = 30;
        }
        else if ( ( Build.DEVICE.equals(S_LIBERO_003Z) || Build.DEVICE.equals(S_LIBERO_003Z_XX) ) )
        {
            // The 003Z pair gets {245, 75, 0}, the same as the IS03 list.
            ar[0] = 245;
            ar[1] = 75;
            ar[2] = 0;
        }
        else if (Build.DEVICE.equals(D_))
        {
            // D_ gets the same smaller triple as the IS03 list, the N-04C branch and the 003Z
            // pair.
            ar[0] = 245;
            ar[1] = 75;
            ar[2] = 0;
        }
        else {
            // Every unmatched string gets {588, 180, 0}. Across all branches, only four distinct
            // triples are returned: {588, 180, 0}, {588, 180, 50}, {245, 75, 0} and {588, 180,
            // 30}.
            ar[0] = 588;
            ar[1] = 180;
            ar[2] = 0;
        }
        return ar;
    }


    /**
     * Samsung 製以外なら true
     * @return boolean
     */
    public static boolean getSupportFocusModeContinuePicture()
    {

        // Unlike every other method here, this reads Build.MANUFACTURER, not Build.DEVICE, and it
        // compares with equalsIgnoreCase. A manufacturer string equal to the literal in any letter
        // case returns false, and every other manufacturer returns true, whatever its device
        // string.
        return !Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    /**
     * @return boolean
     */
    public static boolean getSleepDownFlag()
    {
        // bFlag stays false unless one of the tests below matches; no branch ever sets it back.
        boolean bFlag = false;
        // For example, a device equal to A_ARROWS_Z_ISW11F or A_ARROWS_Z_ISW11F_XX returns true.
        // This list overlaps getAutoFocusOffFlag's list (D_F_12C, D_AQUOS_PHONE_SH_01D and
        // S_AQUOS_PHONE_102SH are in both), but neither method reads the other, so each list must
        // be edited on its own.
        if(Build.DEVICE.equals(D_OPTIMUS_BRIGHT_L_07C) ||
                Build.DEVICE.equals(D_F_12C ) ||
                Build.DEVICE.equals(D_REGZA_PHONE_T_01D ) ||
                Build.DEVICE.equals(A_AQUOS_PHONE_IS13SH ) ||
                Build.DEVICE.equals(A_AQUOS_PHONE_IS13SH_XX ) ||
                Build.DEVICE.equals(S_AQUOS_PHONE_THE_HYBRID_101SH ) ||
                Build.DEVICE.equals( D_AQUOS_PHONE_SH_01D) ||
                Build.DEVICE.equals( S_AQUOS_PHONE_102SH) ||
                Build.DEVICE.equals( D_ARROWS_X_LTE_F_05D) ||
                Build.DEVICE.equals(A_ARROWS_Z_ISW11F) ||
                Build.DEVICE.equals( A_ARROWS_Z_ISW11F_XX ) ||
                Build.DEVICE.equals( A_MEDIAS_BR_IS11N ) ||
                Build.DEVICE.equals( A_MEDIAS_BR_IS11N_XX ) ||
                Build.DEVICE.equals( S_LUMIX_PHONE_101P ) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC) ||
                Build.DEVICE.equals(A_GALAXY_S2_WIMAX_ISW11SC_XX) ||
                Build.DEVICE.equals( S_MEDIAS_CH_101N ) ||
                Build.DEVICE.equals( D_PRADA_PHONE_L_02D ) ||
                Build.DEVICE.equals( D_DISNEY_MOBILE_F_08D )||
                Build.DEVICE.equals( D_AQUOS_PHONE_SH_06D )

                )
        {
            bFlag=true;
        }

        return bFlag;
    }

    /**
     * @return boolean
     */
    public static boolean getCanChangePage()
    {
        boolean bFlag = false;
        // This is a chain of && over negated tests, so bFlag becomes true only when the device
        // equals none of the four constants. For example, a device equal to A_REGZA_PHONE_IS11T_XX
        // fails the second test and returns false, while an unlisted string passes all four and
        // returns true.
        if(!Build.DEVICE.equals(A_REGZA_PHONE_IS11T ) &&
           !Build.DEVICE.equals(A_REGZA_PHONE_IS11T_XX) &&
           !Build.DEVICE.equals(D_P_01D) &&
           !Build.DEVICE.equals(D_GALAXY_S_SC_02B)
        )
        {
            bFlag = true;
        }
        else
        {
            bFlag = false;
        }
        return bFlag;
    }


    /**
     * 一覧の機種ではマーカー認識を行わない
     * @return boolean
     */
    public static boolean canRecognizeMarker()
    {
        boolean bFlag = false;
        // The sense here is inverted compared with the other flag methods: a match in this list
        // produces false, and any other string, including an unknown device, produces true. Adding
        // a constant to this list therefore turns the feature off for that device. Unlike most
        // lists in this class, this one holds single constants without _XX partners.
        if(Build.DEVICE.equals(D_ARROWS_SV) ||
           Build.DEVICE.equals(D_NEXUS_5X) ||
           Build.DEVICE.equals(D_NEXUS_5X2) ||
           Build.DEVICE.equals(D_DISNEY_MOBILE_SH_02_G) ||
           Build.DEVICE.equals(D_XPERIA_Z2_TABLET) ||
           Build.DEVICE.equals(D_AQUOS_PHONE_ZETA_SH_04F) ||
           Build.DEVICE.equals(D_GALAXY_S5) ||
           Build.DEVICE.equals(D_AQUOS_PAD) ||
           Build.DEVICE.equals(D_DTAB) ||
           Build.DEVICE.equals(D_ARROWS_X_F_02_E) ||
           Build.DEVICE.equals(D_ARROWS_TAB) ||
           Build.DEVICE.equals(D_GALAXY_TAB_77_PLUS) ||
           Build.DEVICE.equals(D_MEDIAS_TAB_UL) ||
           Build.DEVICE.equals(D_OPTIMUS_IT) ||
           Build.DEVICE.equals(A_XPERIA_Z2_TABLET) ||
           Build.DEVICE.equals(A_AQUOS_SERIE) ||
           Build.DEVICE.equals(A_GALAXY_S5) ||
           Build.DEVICE.equals(S_AQUOS_CRYSTAL_X) ||
           Build.DEVICE.equals(S_GALAXY_TAB4) ||
           Build.DEVICE.equals(S_AQUOS_XX) ||
           Build.DEVICE.equals(S_AQUOS_PHONE_XX) ||
           Build.DEVICE.equals(Y_MEDIAPAD_M1_80) ||
           Build.DEVICE.equals(O_ASCEND_MATE7) ||
           Build.DEVICE.equals(O_ASCEND_MATE7_2) ||
           Build.DEVICE.equals(O_ZENFONE_5) ||
           Build.DEVICE.equals(O_ZENFONE_5_2) ||
           Build.DEVICE.equals(O_REGZA_TABLET_A17) ||
           Build.DEVICE.equals(O_REGZA_TABLET) ||
           Build.DEVICE.equals(O_XPERIA_TABLET_S) ||
           Build.DEVICE.equals(O_ARROWS_TAB_WIFI) ||
           Build.DEVICE.equals(O_LAVIE_TAB_TE508) ||
           Build.DEVICE.equals(O_REGZA_TABLET_AT503) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET_1) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET_2) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET_3) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET_4) ||
           Build.DEVICE.equals(O_XPERIA_Z2_TABLET_5) ||
           Build.DEVICE.equals(O_GALAXY_S5) ||
           Build.DEVICE.equals(O_GALAXY_S5_2) ||
           Build.DEVICE.equals(O_GALAXY_S5_3) ||
           Build.DEVICE.equals(O_GALAXY_S5_4) ||
           Build.DEVICE.equals(O_GALAXY_S5_5) ||
           Build.DEVICE.equals(O_GALAXY_S5_6) ||
           Build.DEVICE.equals(O_GALAXY_S5_7) ||
           Build.DEVICE.equals(O_GALAXY_S5_8) ||
           Build.DEVICE.equals(O_GALAXY_S5_9) ||
           Build.DEVICE.equals(O_GALAXY_S5_10) ||
           Build.DEVICE.equals(O_GALAXY_S5_11) ||
           Build.DEVICE.equals(O_GALAXY_S5_12) ||
           Build.DEVICE.equals(O_GALAXY_S5_13) ||
           Build.DEVICE.equals(O_GALAXY_S5_14) ||
           Build.DEVICE.equals(O_GALAXY_S5_15) ||
           Build.DEVICE.equals(O_GALAXY_S5_16) ||
           Build.DEVICE.equals(O_GALAXY_S5_17) ||
           Build.DEVICE.equals(O_GALAXY_S5_18) ||
           Build.DEVICE.equals(O_GALAXY_S5_19) ||
           Build.DEVICE.equals(O_GALAXY_S5_20) ||
           Build.DEVICE.equals(O_GALAXY_S5_21) ||
           Build.DEVICE.equals(O_GALAXY_S5_22) ||
           Build.DEVICE.equals(D_Z01K) ||
           Build.DEVICE.equals(D_AQUOS_COMPACT) ||
           Build.DEVICE.equals(D_GALAXY_ACTIVE_NEO) ||
           Build.DEVICE.equals(D_AQUOS_ZETA_H) ||
           Build.DEVICE.equals(D_AQUOS_ZETA_G) ||
           Build.DEVICE.equals(A_AQUOS_SERIES) ||
           Build.DEVICE.equals(A_AQUOS_SERIE_MINI) ||
           Build.DEVICE.equals(S_AQUOS_CRYSTAL_2) ||
           Build.DEVICE.equals(O_TORQUE_SKT01)
        )
        {
            // Reached when Build.DEVICE equals any listed constant; for example, D_NEXUS_5X2 leads
            // here.
            bFlag = false;
        }
        else
        {
            // Every device not named in the list gets true, so an unrecognised device string is
            // treated as able to recognize markers.
            bFlag = true;
        }
        return bFlag;
    }
}
