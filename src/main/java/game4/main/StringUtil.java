package game4.main;

import game4.GeoMath;
import game4.Graphics3;
import game4.chat;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

/**
 * Static accessors used by the packet senders, the time formatting and the chat commands; each
 * one only does its work while its gate value is in range.
 */
public class StringUtil {
    /**
     * Callers take the real path when this is <= 0.
     */
    public static int guard() {
        return -1;
    }

    /**
     * Callers take the real path when this is < 0 or <= 0.
     */
    public static int guardState() {
        return -1;
    }

    public static StringBuffer append(StringBuffer buffer, String text) {
        return guard() <= 0 ? buffer.append(text) : null;
    }

    public static StringBuffer appendLong(StringBuffer buffer, long value) {
        return guard() <= 0 ? buffer.append(value) : null;
    }

    public static int bufferLength(StringBuffer buffer) {
        return guard() <= 0 ? buffer.length() : 0;
    }

    public static String bufferText(StringBuffer buffer) {
        return guard() <= 0 ? buffer.toString() : null;
    }

    public static String bufferToString(StringBuffer buffer) {
        return guard() <= 0 ? buffer.toString() : null;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String decodeRange(short[] data, int start, int count, int key) {
        return guard() <= 0 ? "" : null;
    }

    /**
     * A hidden string reads as empty text.
     */
    public static String fallbackTarget() {
        return guard() <= 0 ? "" : null;
    }

    public static String finish(StringBuffer buffer) {
        return guard() <= 0 ? buffer.toString() : null;
    }

    /**
     * The byte that closes PacketSender's string list.
     */
    public static int getTerminator() {
        return 0;
    }

    public static int getTranslateX(Graphics3 painter) {
        return guard() <= 0 ? painter.graphics.getTranslateX() : 0;
    }

    public static int getTranslateY(Graphics3 painter) {
        return guard() <= 0 ? painter.graphics.getTranslateY() : 0;
    }

    public static int length(String text) {
        return guard() <= 0 ? text.length() : 0;
    }

    public static void logError(Exception error) {
        if (guard() <= 0) {
            error.printStackTrace();
        }
    }

    public static String longToString(long value) {
        return guard() <= 0 ? String.valueOf(value) : null;
    }

    public static InputStream openStream(Class type, String name) {
        return guard() <= 0 ? type.getResourceAsStream(name) : null;
    }

    public static int parseInt(String text) {
        return guard() <= 0 ? Integer.parseInt(text) : 0;
    }

    /**
     * The second value the limit command of chat sets.
     */
    public static int settingValue() {
        return guard() <= 0 ? chat.socl : 0;
    }

    public static void sleep(long millis) throws InterruptedException {
        if (guard() <= 0) {
            Thread.sleep(millis);
        }
    }

    public static String[] split(String text, String separator) {
        return guard() <= 0 ? GeoMath.split(text, separator, 0) : null;
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = null;
        if (guard() <= 0) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        return calendar;
    }

    public static void writeBoolean(DataOutputStream stream, boolean value) throws IOException {
        if (guard() <= 0) {
            stream.writeBoolean(value);
        }
    }

    // Seeds and keys of the hidden strings.
    public static String flaggedTextStart() {
        return "";
    }

    public static String getBatchKey() {
        return "";
    }

    public static String getKeyA() {
        return "";
    }

    public static String hourMinuteKey() {
        return "";
    }

    public static String limitCommandCount() {
        return "";
    }

    public static String limitCommandStart() {
        return "";
    }

    public static String longDaysShortHoursTailLengthKey() {
        return "";
    }

    public static String longHoursLongMinutesOffsetKey() {
        return "";
    }

    public static String longHoursNoMinutesOffsetKey() {
        return "";
    }

    public static String longHoursShortMinutesTailOffsetKey() {
        return "";
    }

    public static String longMinutesShortSecondsTailLengthKey() {
        return "";
    }

    public static String longMinutesShortSecondsTailOffsetKey() {
        return "";
    }

    public static String npcCommandCount() {
        return "";
    }

    public static String pointCommandKey() {
        return "";
    }

    public static String pointReplyKey() {
        return "";
    }

    public static String pointSeparatorKey() {
        return "";
    }

    public static String sessionCommandKey() {
        return "";
    }

    public static String shortDaysLongHoursTailOffsetKey() {
        return "";
    }

    public static String shortDaysNoHoursMaskKey() {
        return "";
    }

    public static String shortHoursShortMinutesTailMaskKey() {
        return "";
    }

    public static String shortMinutesLongSecondsLengthKey() {
        return "";
    }

    public static String shortMinutesLongSecondsMaskKey() {
        return "";
    }

    public static String shortMinutesLongSecondsOffsetKey() {
        return "";
    }

    public static String shortMinutesShortSecondsTailMaskKey() {
        return "";
    }

    public static String shortSecondsOffsetKey() {
        return "";
    }

    public static String startupCommandCount() {
        return "";
    }

    public static String startupMiddleCount() {
        return "";
    }

    public static String startupReplyKey() {
        return "";
    }

    public static String startupSuffixKey() {
        return "";
    }

    public static String unflaggedTextCount() {
        return "";
    }

    public static String unflaggedTextKey() {
        return "";
    }
}
