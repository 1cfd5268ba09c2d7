package game4;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Static accessors; each one only does its work while its guard value is in range.
 */
public class ConfigAccessor {

    /**
     * Every guard of this class compares one of these values with 0. Each returns the one constant
     * that passes all the comparisons its callers make, so the guarded path always runs.
     */
    public static int level() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static int check() {
        return 1;
    }

    public static int checkActive() {
        return 1;
    }

    public static int checkFlag() {
        return 1;
    }

    public static int config2() {
        return 1;
    }

    public static int configGuard() {
        return 1;
    }

    public static int flagCode() {
        return 1;
    }

    public static int frameGate() {
        return 1;
    }

    public static int gateBuild() {
        return 1;
    }

    public static int getCheck() {
        return 1;
    }

    public static int getCheckValue() {
        return 1;
    }

    public static int getCountA() {
        return 1;
    }

    public static int getFlag() {
        return 1;
    }

    /**
     * Callers test it with >= 0 and > 0; one caller also hashes it as a key, and then hashes the
     * same constant.
     */
    public static int getMode() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int getStatus() {
        return 1;
    }

    public static int getWidthFlag() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardE() {
        return 1;
    }

    public static int guardLevel() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int isAvailable() {
        return 1;
    }

    public static int isOpen() {
        return 1;
    }

    public static int keyFn() {
        return 1;
    }

    public static int modeE() {
        return 1;
    }

    public static int probeA() {
        return 1;
    }

    public static int probeC() {
        return 1;
    }

    public static int probeD() {
        return 1;
    }

    public static int readFlag() {
        return 1;
    }

    /**
     * Keys and seeds: each value only feeds a hash that offsets, lengths or XOR keys of hidden
     * strings are made from. Each reads as the empty string.
     */
    public static String altKeyObject() {
        return level() > 0 ? "" : null;
    }

    public static String altServerStart() {
        return state() >= 0 ? "" : null;
    }

    public static String bannerDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String boldDataFirstSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String buttonCharsFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String captionImageFirstSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String deletePrefixOffset() {
        return level() > 0 ? "" : null;
    }

    public static String dialogDataSecondSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String dialogImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String dialogImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String exitMarkStart() {
        return level() > 0 ? "" : null;
    }

    public static String extraCaptionLength() {
        return state() >= 0 ? "" : null;
    }

    public static String extraCaptionStart() {
        return level() > 0 ? "" : null;
    }

    public static String extraHintStart() {
        return state() >= 0 ? "" : null;
    }

    public static String fallbackKeyMarker() {
        return level() > 0 ? "" : null;
    }

    public static String firstNameLength() {
        return state() >= 0 ? "" : null;
    }

    public static String firstNameMask() {
        return level() > 0 ? "" : null;
    }

    public static String firstPasswordMask() {
        return state() >= 0 ? "" : null;
    }

    public static String flaggedTextCount() {
        return level() > 0 ? "" : null;
    }

    public static String flaggedTextKey() {
        return state() >= 0 ? "" : null;
    }

    public static String footerDataSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String getCodeA() {
        return state() >= 0 ? "" : null;
    }

    public static String getCodeB() {
        return level() > 0 ? "" : null;
    }

    public static String getCodeC() {
        return state() >= 0 ? "" : null;
    }

    public static String getCodeD() {
        return level() > 0 ? "" : null;
    }

    public static String getConfigValue() {
        return state() >= 0 ? "" : null;
    }

    public static String getKey1() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyB() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyC() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyE() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyF() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyK() {
        return state() >= 0 ? "" : null;
    }

    public static String getKeyOffset() {
        return level() > 0 ? "" : null;
    }

    public static String getKeyStatesCount() {
        return state() >= 0 ? "" : null;
    }

    public static String getLabel() {
        return level() > 0 ? "" : null;
    }

    public static String getLabelId() {
        return state() >= 0 ? "" : null;
    }

    public static String getLabelKey() {
        return level() > 0 ? "" : null;
    }

    public static String getNameA() {
        return state() >= 0 ? "" : null;
    }

    public static String getNameB() {
        return level() > 0 ? "" : null;
    }

    public static String getNameC() {
        return state() >= 0 ? "" : null;
    }

    public static String getNameD() {
        return level() > 0 ? "" : null;
    }

    public static String getNameE() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeed() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedB() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeedC() {
        return level() > 0 ? "" : null;
    }

    public static String getSeedD() {
        return state() >= 0 ? "" : null;
    }

    public static String getSeedF() {
        return level() > 0 ? "" : null;
    }

    public static String infoDataSecondSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String keyAh() {
        return level() > 0 ? "" : null;
    }

    public static String keyAo() {
        return state() >= 0 ? "" : null;
    }

    public static String keyAp() {
        return level() > 0 ? "" : null;
    }

    public static String keyB() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBa() {
        return level() > 0 ? "" : null;
    }

    public static String keyBc() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBd() {
        return level() > 0 ? "" : null;
    }

    public static String keyBh() {
        return state() >= 0 ? "" : null;
    }

    public static String keyBk() {
        return level() > 0 ? "" : null;
    }

    public static String keyBt() {
        return state() >= 0 ? "" : null;
    }

    public static String keyC() {
        return level() > 0 ? "" : null;
    }

    public static String keyCg() {
        return state() >= 0 ? "" : null;
    }

    public static String keyD() {
        return level() > 0 ? "" : null;
    }

    public static String keyDe() {
        return state() >= 0 ? "" : null;
    }

    public static String keyDf() {
        return level() > 0 ? "" : null;
    }

    public static String keyDi() {
        return state() >= 0 ? "" : null;
    }

    public static String keyDq() {
        return level() > 0 ? "" : null;
    }

    public static String keyEe() {
        return state() >= 0 ? "" : null;
    }

    public static String keyEr() {
        return level() > 0 ? "" : null;
    }

    public static String keyEt() {
        return state() >= 0 ? "" : null;
    }

    public static String keyEy() {
        return level() > 0 ? "" : null;
    }

    public static String keyF() {
        return state() >= 0 ? "" : null;
    }

    public static String keyFe() {
        return level() > 0 ? "" : null;
    }

    public static String keyFg() {
        return state() >= 0 ? "" : null;
    }

    public static String keyH() {
        return level() > 0 ? "" : null;
    }

    public static String keyM() {
        return state() >= 0 ? "" : null;
    }

    public static String keyO() {
        return level() > 0 ? "" : null;
    }

    public static String keyObject() {
        return state() >= 0 ? "" : null;
    }

    public static String keyOne() {
        return level() > 0 ? "" : null;
    }

    public static String keyP() {
        return state() >= 0 ? "" : null;
    }

    public static String keyR() {
        return level() > 0 ? "" : null;
    }

    public static String keyS() {
        return state() >= 0 ? "" : null;
    }

    public static String keySeed() {
        return level() > 0 ? "" : null;
    }

    public static String keyT() {
        return state() >= 0 ? "" : null;
    }

    public static String kind0IntroMask() {
        return level() > 0 ? "" : null;
    }

    public static String kind2IntroMask() {
        return state() >= 0 ? "" : null;
    }

    public static String kind2LabelLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind2ValueEndMask() {
        return state() >= 0 ? "" : null;
    }

    public static String kind3IntroLength() {
        return level() > 0 ? "" : null;
    }

    public static String kind3ValueLabelOffset() {
        return state() >= 0 ? "" : null;
    }

    public static String kind4TailOffset() {
        return level() > 0 ? "" : null;
    }

    public static String kind4ValueLabelOffset() {
        return state() >= 0 ? "" : null;
    }

    public static String kind5IntroMask() {
        return level() > 0 ? "" : null;
    }

    public static String label3Key() {
        return state() >= 0 ? "" : null;
    }

    public static String limitMiddleCount() {
        return level() > 0 ? "" : null;
    }

    public static String nextKey() {
        return state() >= 0 ? "" : null;
    }

    public static String noteImageSecondSeed() {
        return level() > 0 ? "" : null;
    }

    public static String optionKeyMask() {
        return state() >= 0 ? "" : null;
    }

    public static String pairSeparatorOffset() {
        return level() > 0 ? "" : null;
    }

    public static String platformLinkLength() {
        return state() >= 0 ? "" : null;
    }

    public static String pointSeparatorStart() {
        return level() > 0 ? "" : null;
    }

    public static String presetNameStart() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore13Key() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore13Length() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore6Key() {
        return level() > 0 ? "" : null;
    }

    public static String purgedStore7Length() {
        return state() >= 0 ? "" : null;
    }

    public static String purgedStore8Length() {
        return level() > 0 ? "" : null;
    }

    public static String readPrefixKey() {
        return state() >= 0 ? "" : null;
    }

    public static String scoreDataThirdSeed() {
        return level() > 0 ? "" : null;
    }

    public static String scoreImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String screenCommandStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverFiveLength() {
        return state() >= 0 ? "" : null;
    }

    public static String serverFourStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverSixMask() {
        return state() >= 0 ? "" : null;
    }

    public static String serverThreeStart() {
        return level() > 0 ? "" : null;
    }

    public static String serverTwoMask() {
        return state() >= 0 ? "" : null;
    }

    public static String soundKeyLength() {
        return level() > 0 ? "" : null;
    }

    public static String soundKeyMask() {
        return state() >= 0 ? "" : null;
    }

    public static String soundLogMask() {
        return level() > 0 ? "" : null;
    }

    public static String soundReadMask() {
        return state() >= 0 ? "" : null;
    }

    public static String startupReplyStart() {
        return level() > 0 ? "" : null;
    }

    public static String timerImageThirdSeed() {
        return state() >= 0 ? "" : null;
    }

    public static String tooltipDataFirstSeed() {
        return level() > 0 ? "" : null;
    }

    public static String unflaggedTextStart() {
        return state() >= 0 ? "" : null;
    }

    public static String vibrationKeyLength() {
        return level() > 0 ? "" : null;
    }

    public static String vibrationOffLength() {
        return state() >= 0 ? "" : null;
    }

    public static String vibrationOffMask() {
        return level() > 0 ? "" : null;
    }

    public static String xorKeyMarker() {
        return state() >= 0 ? "" : null;
    }
}
