package app.main3;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameStringsKt {

    /*
     * Gate values: callers take the real path when these are < 0 or <= 0.
     */
    public static int check() {
        return -1;
    }

    public static int checkGate() {
        return -1;
    }

    public static int checkLevel() {
        return -1;
    }

    public static int checkMode() {
        return -1;
    }

    public static int flagA() {
        return -1;
    }

    public static int gateOpen() {
        return -1;
    }

    public static int getFlagA() {
        return -1;
    }

    public static int getFlagB() {
        return -1;
    }

    public static int getFlagCount() {
        return -1;
    }

    public static int getFlagValue() {
        return -1;
    }

    public static int getGuard() {
        return -1;
    }

    public static int getLayer() {
        return -1;
    }

    public static int getOffset() {
        return -1;
    }

    public static int getState() {
        return -1;
    }

    public static int getToken() {
        return -1;
    }

    public static int getValueG() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int guardF() {
        return -1;
    }

    public static int guardLevel() {
        return -1;
    }

    public static int guardSign() {
        return -1;
    }

    public static int guardState() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    public static int isLoaded() {
        return -1;
    }

    public static int level() {
        return -1;
    }

    public static int lookup1() {
        return -1;
    }

    public static int mode() {
        return -1;
    }

    public static int modeA() {
        return -1;
    }

    public static int probeB() {
        return -1;
    }

    public static int scaleGate() {
        return -1;
    }

    public static int stringCode() {
        return -1;
    }

    public static int stringsGuard() {
        return -1;
    }

    public static int stringsLevel() {
        return -1;
    }

    /*
     * Gate value: its caller takes the real path when it is > 0.
     */
    public static int getRunFlag() {
        return 1;
    }

    /*
     * Keys and seeds of the hidden text tables: the plainest value.
     */
    public static String bannerImageSecondSeed() {
        return "";
    }

    public static String buttonCharsThirdSeed() {
        return "";
    }

    public static String buttonSuffixOffsetSeed() {
        return "";
    }

    public static String calendarLengthKey() {
        return "";
    }

    public static String calendarOffsetKey() {
        return "";
    }

    public static String charsetFirstSeed() {
        return "";
    }

    public static String compactKeySeed() {
        return "";
    }

    public static String compactOffsetSeed() {
        return "";
    }

    public static String countdownPrefixKeySeed() {
        return "";
    }

    public static String debugCharsSecondSeed() {
        return "";
    }

    public static String debugDataFirstSeed() {
        return "";
    }

    public static String debugDataSecondSeed() {
        return "";
    }

    public static String defaultImageThirdSeed() {
        return "";
    }

    public static String dialogDataThirdSeed() {
        return "";
    }

    public static String errorCharsSecondSeed() {
        return "";
    }

    public static String errorCharsThirdSeed() {
        return "";
    }

    public static String errorDataThirdSeed() {
        return "";
    }

    public static String extraFocusHintLength() {
        return "";
    }

    public static String extraFocusHintStart() {
        return "";
    }

    public static String extraHintLength() {
        return "";
    }

    public static String firstRunKeyMask() {
        return "";
    }

    public static String footerImageThirdSeed() {
        return "";
    }

    public static String framesKey() {
        return "";
    }

    public static String frameSuffixKeySeed() {
        return "";
    }

    public static String getKey() {
        return "";
    }

    public static String getKeyB() {
        return "";
    }

    public static String getKeyC() {
        return "";
    }

    public static String getKeyN() {
        return "";
    }

    public static String getKeyO() {
        return "";
    }

    public static String getKeyP() {
        return "";
    }

    public static String getKeyQ() {
        return "";
    }

    public static String getKeyS() {
        return "";
    }

    public static String getSalt() {
        return "";
    }

    public static String getSeed() {
        return "";
    }

    public static String getSeedB() {
        return "";
    }

    public static String getSeedC() {
        return "";
    }

    public static String getSeedD() {
        return "";
    }

    public static String getSlot() {
        return "";
    }

    public static String getTagC() {
        return "";
    }

    public static String getTotal() {
        return "";
    }

    public static String getValueE() {
        return "";
    }

    public static String getValueF() {
        return "";
    }

    public static String iconPrefixLengthSeed() {
        return "";
    }

    public static String idB() {
        return "";
    }

    public static String infoDataFirstSeed() {
        return "";
    }

    public static String keyA() {
        return "";
    }

    public static String keyAa() {
        return "";
    }

    public static String keyAm() {
        return "";
    }

    public static String keyB() {
        return "";
    }

    public static String keyBf() {
        return "";
    }

    public static String keyBm() {
        return "";
    }

    public static String keyBo() {
        return "";
    }

    public static String keyBs() {
        return "";
    }

    public static String keyCa() {
        return "";
    }

    public static String keyCc() {
        return "";
    }

    public static String keyCd() {
        return "";
    }

    public static String keyCf() {
        return "";
    }

    public static String keyCj() {
        return "";
    }

    public static String keyCk() {
        return "";
    }

    public static String keyCx() {
        return "";
    }

    public static String keyCy() {
        return "";
    }

    public static String keyD() {
        return "";
    }

    public static String keyDa() {
        return "";
    }

    public static String keyDp() {
        return "";
    }

    public static String keyDs() {
        return "";
    }

    public static String keyDt() {
        return "";
    }

    public static String keyDu() {
        return "";
    }

    public static String keyDw() {
        return "";
    }

    public static String keyDz() {
        return "";
    }

    public static String keyEg() {
        return "";
    }

    public static String keyEm() {
        return "";
    }

    public static String keyEp() {
        return "";
    }

    public static String keyEw() {
        return "";
    }

    public static String keyEx() {
        return "";
    }

    public static String keyFa() {
        return "";
    }

    public static String keyFc() {
        return "";
    }

    public static String keyFd() {
        return "";
    }

    public static String keyG() {
        return "";
    }

    public static String keyM() {
        return "";
    }

    public static String keyN() {
        return "";
    }

    public static String keyO() {
        return "";
    }

    public static String keyObject() {
        return "";
    }

    public static String kind0IntroOffset() {
        return "";
    }

    public static String kind1ValueEndMask() {
        return "";
    }

    public static String kind1ValueEndOffset() {
        return "";
    }

    public static String kind2TailMask() {
        return "";
    }

    public static String kind2TailOffset() {
        return "";
    }

    public static String kind2ValueEndLength() {
        return "";
    }

    public static String kind3LabelLength() {
        return "";
    }

    public static String kind3ValueEndMask() {
        return "";
    }

    public static String kind4TailLength() {
        return "";
    }

    public static String kind5IntroOffset() {
        return "";
    }

    public static String kind5ValueEndLength() {
        return "";
    }

    public static String labelDataThirdSeed() {
        return "";
    }

    public static String limitMiddleKey() {
        return "";
    }

    public static String limitSeparatorCount() {
        return "";
    }

    public static String longDaysLongHoursOffsetKey() {
        return "";
    }

    public static String longDaysShortHoursTailMaskKey() {
        return "";
    }

    public static String longHoursShortMinutesLengthKey() {
        return "";
    }

    public static String longSecondsLengthKey() {
        return "";
    }

    public static String lookup10() {
        return "";
    }

    public static String lookup11() {
        return "";
    }

    public static String lookup5() {
        return "";
    }

    public static String lookup6() {
        return "";
    }

    public static String lookup7() {
        return "";
    }

    public static String lookup8() {
        return "";
    }

    public static String lookup9() {
        return "";
    }

    public static String noteImageThirdSeed() {
        return "";
    }

    public static String noticeLength() {
        return "";
    }

    public static String npcReplyKey() {
        return "";
    }

    public static String offsetSeed() {
        return "";
    }

    public static String okLabelKey() {
        return "";
    }

    public static String optionDefaultLength() {
        return "";
    }

    public static String optionKeySeed() {
        return "";
    }

    public static String optionLengthSeed() {
        return "";
    }

    public static String optionNoticeLength() {
        return "";
    }

    public static String optionNoticeStart() {
        return "";
    }

    public static String passwordKeyStart() {
        return "";
    }

    public static String pathLengthSeed() {
        return "";
    }

    public static String pointMiddleStart() {
        return "";
    }

    public static String presetNameLength() {
        return "";
    }

    public static String presetNameMask() {
        return "";
    }

    public static String purgedStore12Offset() {
        return "";
    }

    public static String purgedStore2Key() {
        return "";
    }

    public static String purgedStore3Length() {
        return "";
    }

    public static String purgedStore9Length() {
        return "";
    }

    public static String screenCommandMask() {
        return "";
    }

    public static String seed() {
        return "";
    }

    public static String seedA() {
        return "";
    }

    public static String seedD() {
        return "";
    }

    public static String seedE() {
        return "";
    }

    public static String seedF() {
        return "";
    }

    public static String seedG() {
        return "";
    }

    public static String serverFourLength() {
        return "";
    }

    public static String serverFourMask() {
        return "";
    }

    public static String serverThreeMask() {
        return "";
    }

    public static String shortDaysLongHoursLengthKey() {
        return "";
    }

    public static String shortDaysLongHoursMaskKey() {
        return "";
    }

    public static String shortDaysLongHoursOffsetKey() {
        return "";
    }

    public static String shortDaysNoHoursOffsetKey() {
        return "";
    }

    public static String shortDaysShortHoursLengthKey() {
        return "";
    }

    public static String shortDaysShortHoursTailMaskKey() {
        return "";
    }

    public static String shortHoursLongMinutesOffsetKey() {
        return "";
    }

    public static String shortHoursNoMinutesLengthKey() {
        return "";
    }

    public static String shortHoursShortMinutesTailOffsetKey() {
        return "";
    }

    public static String shortMinutesLongSecondsTailMaskKey() {
        return "";
    }

    public static String shortSecondsTailLengthKey() {
        return "";
    }

    public static String skipExtraPromptLength() {
        return "";
    }

    public static String startupCommandKey() {
        return "";
    }

    public static String startupMiddleKey() {
        return "";
    }

    public static String startupReplyCount() {
        return "";
    }

    public static String startupSeparatorStart() {
        return "";
    }

    public static String startupSuffixCount() {
        return "";
    }

    public static String startupSuffixStart() {
        return "";
    }

    public static String storePrefixKey() {
        return "";
    }

    public static String storePrefixLength() {
        return "";
    }

    public static String subtitleDataFirstSeed() {
        return "";
    }

    public static String subtitleImageThirdSeed() {
        return "";
    }

    public static String timerImageFirstSeed() {
        return "";
    }

    public static String titleDataFirstSeed() {
        return "";
    }

    public static String titleDataThirdSeed() {
        return "";
    }

    public static String tooltipImageFirstSeed() {
        return "";
    }

    public static String vibrationOnLength() {
        return "";
    }

    /*
     * Decoders of the hidden text tables: a hidden string reads as empty text.
     */
    public static String decode(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeA(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeChars(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeFull(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeKeys(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeRange(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeSliceE(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeStr(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeString(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeStrings(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String decodeTail(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    public static String lookup2(short[] data, int start, int length, int key) {
        return mode() < 0 ? "" : null;
    }

    /*
     * Hash helpers: the object's hashCode().
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int asInt(Object obj) {
        return hashOf(obj);
    }

    public static int asIntValue(Object obj) {
        return hashOf(obj);
    }

    public static int codeOf(Object obj) {
        return hashOf(obj);
    }

    public static int computeIndex(Object obj) {
        return hashOf(obj);
    }

    public static int decodeValue(Object obj) {
        return hashOf(obj);
    }

    public static int getCodeOf(Object obj) {
        return hashOf(obj);
    }

    public static int getHash(Object obj) {
        return hashOf(obj);
    }

    public static int getInt(Object obj) {
        return hashOf(obj);
    }

    public static int hashCodeOf(Object obj) {
        return hashOf(obj);
    }

    public static int idOf(Object obj) {
        return hashOf(obj);
    }

    public static int indexOf(Object obj) {
        return hashOf(obj);
    }

    public static int intFromObject(Object obj) {
        return hashOf(obj);
    }

    public static int intOf(Object obj) {
        return hashOf(obj);
    }

    public static int intValueOf(Object obj) {
        return hashOf(obj);
    }

    public static int keyOf(Object obj) {
        return hashOf(obj);
    }

    public static int keyValue(Object obj) {
        return hashOf(obj);
    }

    public static int lookup3(Object obj) {
        return hashOf(obj);
    }

    public static int lookupKey(Object obj) {
        return hashOf(obj);
    }

    public static int readInt(Object obj) {
        return hashOf(obj);
    }

    public static int toInt(Object obj) {
        return hashOf(obj);
    }

    public static int toIntValue(Object obj) {
        return hashOf(obj);
    }

    public static int toKey(Object obj) {
        return hashOf(obj);
    }

    /*
     * Accessors the program's files call under these names.
     */
//ACCESSORS
}
