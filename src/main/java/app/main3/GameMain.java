package app.main3;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameMain extends GameMainPart1 {

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int state() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int mainGuard() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int check() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int level() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gate() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int guardState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int isRunning() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int flag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int gateSend() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getDrawState() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getFlag() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int getCountC() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0; the real path of the others is the false
     * branch of <= 0, so 0 passes both.
     */
    public static int phase() {
        return 0;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int isEnabled() {
        return -1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int getDepth() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int getFlagCount() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int size() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int taskLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int query2() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int isActive() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0.
     */
    public static int keyFo() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int drawLevel() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int levelCode() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int modeB() {
        return 1;
    }

    /**
     * Callers take the real path when this is > 0 or >= 0.
     */
    public static int probeD() {
        return 1;
    }

    /**
     * Callers take the real path when this is >= 0.
     */
    public static int probeG() {
        return 1;
    }

    public static String bannerDataFirstSeed() {
        return "";
    }

    public static String boldDataThirdSeed() {
        return "";
    }

    public static String boldImageSecondSeed() {
        return "";
    }

    public static String boldImageThirdSeed() {
        return "";
    }

    public static String buttonDataFirstSeed() {
        return "";
    }

    public static String buttonDataSecondSeed() {
        return "";
    }

    public static String captionDataSecondSeed() {
        return "";
    }

    public static String captionDataThirdSeed() {
        return "";
    }

    public static String cornerTextMask() {
        return "";
    }

    public static String countdownPrefixOffsetSeed() {
        return "";
    }

    public static String countdownSuffixKeySeed() {
        return "";
    }

    public static String counterPrefixStartSeed() {
        return "";
    }

    public static String counterSuffixStartSeed() {
        return "";
    }

    public static String current() {
        return "";
    }

    public static String currentCode() {
        return "";
    }

    public static String debugImageSecondSeed() {
        return "";
    }

    public static String deletePrefixKey() {
        return "";
    }

    public static String dialogDataFirstSeed() {
        return "";
    }

    public static String doneTextLengthSeed() {
        return "";
    }

    public static String encodingLength() {
        return "";
    }

    public static String enterCommandLength() {
        return "";
    }

    public static String entryEndOffset() {
        return "";
    }

    public static String errorDataSecondSeed() {
        return "";
    }

    public static String exitMarkMask() {
        return "";
    }

    public static String fallbackLengthMarker() {
        return "";
    }

    public static String finishPrefixStartSeed() {
        return "";
    }

    public static String fromFiftyTailLength() {
        return "";
    }

    public static String fromFiveEndLength() {
        return "";
    }

    public static String fromFiveTailLength() {
        return "";
    }

    public static String getAltSeed() {
        return "";
    }

    public static String getCode() {
        return "";
    }

    public static String getCodeCount() {
        return "";
    }

    public static String getCountB() {
        return "";
    }

    public static String getCountD() {
        return "";
    }

    public static String getCountE() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static String getKeyC() {
        return "";
    }

    public static String getKeyD() {
        return "";
    }

    public static String getKeyE() {
        return "";
    }

    public static String getLength() {
        return "";
    }

    public static String getRow() {
        return "";
    }

    public static String getSecondValue() {
        return "";
    }

    public static String getSeedA() {
        return "";
    }

    public static String getSeedB() {
        return "";
    }

    public static String getSeedI() {
        return "";
    }

    public static String headerImageFirstSeed() {
        return "";
    }

    public static String hintDataSecondSeed() {
        return "";
    }

    public static String hintImageThirdSeed() {
        return "";
    }

    public static String iconSuffixKeySeed() {
        return "";
    }

    public static String image2Offset() {
        return "";
    }

    public static String keyA2() {
        return "";
    }

    public static String keyAc() {
        return "";
    }

    public static String keyAk() {
        return "";
    }

    public static String keyAz() {
        return "";
    }

    public static String keyBp() {
        return "";
    }

    public static String keyBq() {
        return "";
    }

    public static String keyBv() {
        return "";
    }

    public static String keyBw() {
        return "";
    }

    public static String keyBx() {
        return "";
    }

    public static String keyBz() {
        return "";
    }

    public static String keyCe() {
        return "";
    }

    public static String keyDd() {
        return "";
    }

    public static String keyDh() {
        return "";
    }

    public static String keyEl() {
        return "";
    }

    public static String keyF() {
        return "";
    }

    public static String keyFb() {
        return "";
    }

    public static String keyFf() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyH() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String keyQ() {
        return "";
    }

    public static String keyT() {
        return "";
    }

    public static String keyY() {
        return "";
    }

    public static String keyZ() {
        return "";
    }

    public static String kind0TailMask() {
        return "";
    }

    public static String kind0ValueEndOffset() {
        return "";
    }

    public static String kind0ValueLabelLength() {
        return "";
    }

    public static String kind1IntroLength() {
        return "";
    }

    public static String kind1ValueEndLength() {
        return "";
    }

    public static String kind1ValueLabelMask() {
        return "";
    }

    public static String kind1ValueLabelOffset() {
        return "";
    }

    public static String kind2IntroLength() {
        return "";
    }

    public static String kind2IntroOffset() {
        return "";
    }

    public static String kind2LabelMask() {
        return "";
    }

    public static String kind2ValueLabelLength() {
        return "";
    }

    public static String kind3IntroMask() {
        return "";
    }

    public static String kind3ValueLabelMask() {
        return "";
    }

    public static String kind4ValueLabelLength() {
        return "";
    }

    public static String kind5IntroLength() {
        return "";
    }

    public static String kind5LabelMask() {
        return "";
    }

    public static String kind5ValueLabelOffset() {
        return "";
    }

    public static String label2Length() {
        return "";
    }

    public static String label4Key() {
        return "";
    }

    public static String limitReplyStart() {
        return "";
    }

    public static String limitSeparatorKey() {
        return "";
    }

    public static String listSeparatorMask() {
        return "";
    }

    public static String listSeparatorOffset() {
        return "";
    }

    public static String logoLengthSeed() {
        return "";
    }

    public static String logoMask() {
        return "";
    }

    public static String longDaysShortHoursTailOffsetKey() {
        return "";
    }

    public static String longHoursLongMinutesTailOffsetKey() {
        return "";
    }

    public static String longHoursNoMinutesLengthKey() {
        return "";
    }

    public static String longSecondsMaskKey() {
        return "";
    }

    public static String menuOnMask() {
        return "";
    }

    public static String menuSettingLength() {
        return "";
    }

    public static String menuSettingStart() {
        return "";
    }

    public static String noteDataThirdSeed() {
        return "";
    }

    public static String noticeMask() {
        return "";
    }

    public static String npcCommandKey() {
        return "";
    }

    public static String npcReplyCount() {
        return "";
    }

    public static String npcReplyStart() {
        return "";
    }

    public static String offsetSeed() {
        return "";
    }

    public static String optionOffMask() {
        return "";
    }

    public static String passwordKeyLength() {
        return "";
    }

    public static String pointMiddleKey() {
        return "";
    }

    public static String pointReplyStart() {
        return "";
    }

    public static String pointSeparatorCount() {
        return "";
    }

    public static String progressPrefixStartSeed() {
        return "";
    }

    public static String purgedStore10Offset() {
        return "";
    }

    public static String purgedStore12Key() {
        return "";
    }

    public static String purgedStore2Offset() {
        return "";
    }

    public static String purgedStore6Offset() {
        return "";
    }

    public static String rememberClearKeyLength() {
        return "";
    }

    public static String resetCommandStart() {
        return "";
    }

    public static String screenCommandLength() {
        return "";
    }

    public static String secondPasswordMask() {
        return "";
    }

    public static String seedC() {
        return "";
    }

    public static String seedD() {
        return "";
    }

    public static String separatorLengthSeed() {
        return "";
    }

    public static String serverSixStart() {
        return "";
    }

    public static String serverThreeLength() {
        return "";
    }

    public static String serverTwoLength() {
        return "";
    }

    public static String sessionSuffixCount() {
        return "";
    }

    public static String shortDaysShortHoursMaskKey() {
        return "";
    }

    public static String shortExtraHintMask() {
        return "";
    }

    public static String shortHoursLongMinutesLengthKey() {
        return "";
    }

    public static String shortMinutesShortSecondsOffsetKey() {
        return "";
    }

    public static String skipExtraPromptMask() {
        return "";
    }

    public static String soundDefaultLength() {
        return "";
    }

    public static String soundKeyStart() {
        return "";
    }

    public static String soundOffKeyStart() {
        return "";
    }

    public static String splitSeed() {
        return "";
    }

    public static String startupCommandStart() {
        return "";
    }

    public static String startupMiddleStart() {
        return "";
    }

    public static String tag() {
        return "";
    }

    public static String timerDataSecondSeed() {
        return "";
    }

    public static String timerImageSecondSeed() {
        return "";
    }

    public static String tooltipImageThirdSeed() {
        return "";
    }

    public static String userKeyStart() {
        return "";
    }

    public static String warningCharsSecondSeed() {
        return "";
    }
}
