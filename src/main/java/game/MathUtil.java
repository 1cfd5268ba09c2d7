/*
 * Provides static game math and text helpers. These are 1024-scaled sine, cosine and tangent
 * lookups built from one 0-90 degree sine table, an angle search over the tangent table, Newton
 * integer roots, rectangle tests, random draws, limited splitting and countdown formatting. The
 * static initializer registers the class and calls cinitclone, which fills the sine table, the
 * encoded text and the Random. initTables must run after that and before cos or atan2Degrees,
 * because only initTables builds the cosine and tangent tables. Every shared field is read through
 * a getter that returns it only when an external state check passes and null otherwise, and clears
 * nulls them all.
 */
package game;

import app.main.StringConstants;
import app.main.StringDecoder;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

// Static helpers: fixed-point trigonometry tables, integer roots, rect hit tests,
// string splitting and remaining-time formatting.

public final class MathUtil {
    // Degree-to-fixed-point trig tables (one quadrant sampled 0..90 and read mirrored).
    private static short[] sineTable;
    /**
     * Cosine for 0-90 degrees at scale 1024; it stays null until initTables copies it from the
     * sine table in reverse order.
     */
    private static short[] cosineTable;
    /**
     * Tangent for 0-90 degrees at scale 1024, holding Integer.MAX_VALUE at 90; atan2Degrees scans
     * it in ascending order.
     */
    private static int[] tangentTable;

    /**
     * Shared generator created by cinitclone and read only through getRandom, so random draws fail
     * after clears until cinitclone runs again.
     */
    private static Random random;

    // Encoded text, decoded in slices by the decodeSlice helpers.
    private static short[] encodedChars;

    // Time left until epochMillisOffset + deltaMillis, formatted from its largest units.
    // Returns the fallback string once that moment has passed.
    public static String formatDuration(long epochMillisOffset, int deltaMillis) {
        // Used as the starting value of result in the nested branches below. Each of those is then
        // replaced, because every inner test repeats what its enclosing else already implies.
        String empty = GameResources.resourceRoot();
        // The sum is the target moment in epoch milliseconds. Dividing by 1000 truncates toward
        // zero, so 999 ms left gives 0 seconds and takes the expired branch.
        long totalSeconds = (deltaMillis + epochMillisOffset - ConstantAccessors.currentTimeMillis()) / 1000L;
        String result;
        if (totalSeconds <= 0L) {
            result = GameResources.resourceRoot();
        } else {
            long days = 0L;
            long hours = 0L;
            // minutes and seconds start from the whole total, and only the branch matching the
            // largest unit refines them. For 125 seconds the first two tests fail, minutes stays 2
            // and the third branch sets seconds to 5.
            long minutes = totalSeconds / 60L;
            long seconds = totalSeconds;

            // For 90061 seconds, days is 1 and hours is 3661 / 3600 = 1; minutes keeps its
            // whole-total value but is never shown alongside days.
            if (totalSeconds >= 86400L) {
                // Days, then the remaining hours
                days = totalSeconds / 86400L;
                hours = totalSeconds % 86400L / 3600L;
            } else if (totalSeconds >= 3600L) {
                // Hours, then the remaining minutes
                hours = totalSeconds / 3600L;
                // For 3725 seconds, hours is 1 and minutes is 125 / 60 = 2.
                minutes = totalSeconds % 3600L / 60L;
            } else if (totalSeconds >= 60L) {
                // Minutes, then the remaining seconds
                seconds = totalSeconds % 60L;
            }

            // The format is chosen by the largest nonzero unit, then split by whether each shown
            // number has one or two digits. Each of those shapes appends its own decoded slice
            // after each number.
            if (days > 0L) {
                if (days >= 10L) {
                    // hours is the remainder after whole days, so 864000 seconds gives days 10 and
                    // hours 0 and takes this days-only branch.
                    if (hours < 1L) {
                        // Days only
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        new StringBuffer(StaticAccessors.longToString(days)),
                                        decodeSliceGr(getEncodedChars(), (0xdcfd ^ decodeKey(StringConstants.key2())), (0x1ab71c ^ decodeKey(StringTable.key3())), (0x1abc8d ^ decodeKey(ConstantAccessors.key1())))
                                )
                        );
                    } else if (hours < 10L) {
                        // Days and a single-digit hour
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        StaticAccessors.appendLong(
                                                StaticAccessors.appendString(
                                                        new StringBuffer(StaticAccessors.longToString(days)),
                                                        decodeSliceCa(getEncodedChars(), (0x1aaebe ^ decodeKey(StringTable.key5())), (0x1ac8cb ^ decodeKey(StringConstants.key6())), (0x1abb66 ^ decodeKey(StringTable.key4())))
                                                ),
                                                hours
                                        ),
                                        decodeSliceAh(getEncodedChars(), (0x1ac94b ^ decodeKey(GameResources.key8())), (0x1ab266 ^ decodeKey(StaticAccessors.key9())), (0x1aa4b6 ^ decodeKey(GameResources2.key7())))
                                )
                        );
                    } else {
                        // Days and two-digit hours
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        StaticAccessors.appendLong(
                                                StaticAccessors.appendString(
                                                        new StringBuffer(StaticAccessors.longToString(days)),
                                                        decodeSliceSe(getEncodedChars(), (0x1aaae7 ^ decodeKey(GameResources2.key11())), (0x1ac624 ^ decodeKey(StringTable.key12())), (0x1ab6c7 ^ decodeKey(StringConstants.key10())))
                                                ),
                                                hours
                                        ),
                                        decodeSliceGr(getEncodedChars(), (0x1ac98c ^ decodeKey(AccessorHub.key14())), (0x1aba46 ^ decodeKey(AccessorHub.key15())), (0x1acb96 ^ decodeKey(StringConstants.key13())))
                                )
                        );
                    }
                } else {
                    result = empty;
                    if (days < 10L) {
                        // Reached only for 1 to 9 days; 90061 seconds, with 1 day and 1 hour,
                        // takes the single-digit-hour branch below.
                        if (hours < 1L) {
                            // Days only
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            new StringBuffer(StaticAccessors.longToString(days)),
                                            decodeSliceSd(getEncodedChars(), (0x1aab26 ^ decodeKey(GameResources2.key17())), (0x1aab9e ^ decodeKey(StringTable.key18())), (0x1ab97c ^ decodeKey(StaticAccessors.key16())))
                                    )
                            );
                        } else if (hours < 10L) {
                            // Days and a single-digit hour
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(days)),
                                                            decodeSliceAh(getEncodedChars(), (0x1ac98e ^ decodeKey(AccessorHub.key14())), (0xdcde ^ decodeKey(GameResources2.key21())), (0x1ab1f3 ^ decodeKey(GameResources.key19())))
                                                    ),
                                                    hours
                                            ),
                                            decodeSliceSc(getEncodedChars(), (0x1ac58a ^ decodeKey(AccessorHub.key23())), (0x1aab43 ^ decodeKey(StringConstants.key24())), (0x1ab592 ^ decodeKey(GameResources2.key22())))
                                    )
                            );
                        } else {
                            // Days and two-digit hours
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(days)),
                                                            decodeSliceGr(getEncodedChars(), (0x1aa7a9 ^ decodeKey(GameResources2.key26())), (0xdc01 ^ decodeKey(GameResources2.key27())), (0x1ac016 ^ decodeKey(GameResources2.key25())))
                                                    ),
                                                    hours
                                            ),
                                            decodeSliceSa(getEncodedChars(), (0x1ac9ce ^ decodeKey(StaticAccessors.key29())), (0x1abac2 ^ decodeKey(ConstantAccessors.key30())), (0xd236 ^ decodeKey(ConstantAccessors.key28())))
                                    )
                            );
                        }
                    }
                }
            } else if (hours > 0L) {
                if (hours >= 10L) {
                    // minutes is the remainder after whole hours, so 36600 seconds gives hours 10
                    // and minutes 10 and takes the two-digit-minutes branch.
                    if (minutes < 1L) {
                        // Hours only
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        new StringBuffer(StaticAccessors.longToString(hours)),
                                        decodeSliceSd(getEncodedChars(), (0x1aaf57 ^ decodeKey(StaticAccessors.key32())), (0x1aa709 ^ decodeKey(GameResources.key33())), (0x1acede ^ decodeKey(ConstantAccessors.key31())))
                                )
                        );
                    } else if (minutes < 10L) {
                        // Hours and single-digit minutes
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        StaticAccessors.appendLong(
                                                StaticAccessors.appendString(
                                                        new StringBuffer(StaticAccessors.longToString(hours)),
                                                        decodeSliceSc(getEncodedChars(), (0xdcd4 ^ decodeKey(StaticAccessors.key35())), (0x1ac16f ^ decodeKey(GameResources2.key36())), (0x1abc65 ^ decodeKey(StringConstants.key34())))
                                                ),
                                                minutes
                                        ),
                                        decodeSliceSa(getEncodedChars(), (0x1ac908 ^ decodeKey(StaticAccessors.key38())), (0x1ac8e6 ^ decodeKey(StringConstants.key39())), (0x1ac8cf ^ decodeKey(StringTable.key37())))
                                )
                        );
                    } else {
                        // Hours and two-digit minutes
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        StaticAccessors.appendLong(
                                                StaticAccessors.appendString(
                                                        new StringBuffer(StaticAccessors.longToString(hours)),
                                                        decodeSliceSa(getEncodedChars(), (0x1ab6d0 ^ decodeKey(StaticAccessors.key41())), (0x1ab60a ^ decodeKey(StringConstants.key42())), (0x1ac6de ^ decodeKey(ConstantAccessors.key40())))
                                                ),
                                                minutes
                                        ),
                                        decodeSliceGr(getEncodedChars(), (0x1ab6b6 ^ decodeKey(GameResources.key44())), (0x1aba81 ^ decodeKey(ConstantAccessors.key45())), (0x1ab99c ^ decodeKey(StringConstants.key43())))
                                )
                        );
                    }
                } else {
                    result = empty;
                    if (hours < 10L) {
                        if (minutes < 1L) {
                            // Hours only
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            new StringBuffer(StaticAccessors.longToString(hours)),
                                            decodeSliceSc(getEncodedChars(), (0x1ab277 ^ decodeKey(StringConstants.key47())), (0x1aab25 ^ decodeKey(GameResources2.key48())), (0x1ac578 ^ decodeKey(AccessorHub.key46())))
                                    )
                            );
                        } else if (minutes < 10L) {
                            // Hours and single-digit minutes
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(hours)),
                                                            decodeSliceAh(getEncodedChars(), (0x1ac1f1 ^ decodeKey(StringConstants.key50())), (0x1aa77d ^ decodeKey(ConstantAccessors.key51())), (0xd947 ^ decodeKey(StaticAccessors.key35())))
                                                    ),
                                                    minutes
                                            ),
                                            decodeSliceSe(getEncodedChars(), (0x1aab0b ^ decodeKey(GameResources2.key53())), (0x1aaf40 ^ decodeKey(StringConstants.key54())), (0x1ab4e5 ^ decodeKey(StaticAccessors.key52())))
                                    )
                            );
                        } else {
                            // Hours and two-digit minutes
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(hours)),
                                                            decodeSliceCa(getEncodedChars(), (0x1ab6d7 ^ decodeKey(GameResources2.key56())), (0x1ac548 ^ decodeKey(GameResources.key57())), (0x1aa1b4 ^ decodeKey(AccessorHub.key55())))
                                                    ),
                                                    minutes
                                            ),
                                            decodeSliceAh(getEncodedChars(), (0x1ab2d3 ^ decodeKey(StringTable.key59())), (0x1ac5e2 ^ decodeKey(AccessorHub.key60())), (0x1abf2f ^ decodeKey(ConstantAccessors.key45())))
                                    )
                            );
                        }
                    }
                }
            } else if (minutes > 0L) {
                if (minutes >= 10L) {
                    // seconds is the remainder after whole minutes, so 725 seconds gives minutes
                    // 12 and seconds 5 and takes the else branch.
                    if (seconds >= 10L) {
                        // Two-digit minutes and two-digit seconds
                        result = StaticAccessors.bufferToString(
                                StaticAccessors.appendString(
                                        StaticAccessors.appendLong(
                                                StaticAccessors.appendString(
                                                        new StringBuffer(StaticAccessors.longToString(minutes)),
                                                        decodeSliceGr(getEncodedChars(), (0x1aa758 ^ decodeKey(AccessorHub.key62())), (0x1ac529 ^ decodeKey(AccessorHub.key63())), (0x1ac79c ^ decodeKey(StringConstants.key61())))
                                                ),
                                                seconds
                                        ),
                                        decodeSliceSe(getEncodedChars(), (0x1ac913 ^ decodeKey(StringTable.key65())), (0x1ac5e1 ^ decodeKey(StringConstants.key66())), (0x1ac334 ^ decodeKey(AccessorHub.key64())))
                                )
                        );
                    } else {
                        result = empty;
                        if (seconds < 10L) {
                            // Two-digit minutes and single-digit seconds
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(minutes)),
                                                            decodeSliceSa(getEncodedChars(), (0x1aab41 ^ decodeKey(AccessorHub.key68())), (0x1aaeaa ^ decodeKey(AccessorHub.key69())), (0x1abc4f ^ decodeKey(StringTable.key67())))
                                                    ),
                                                    seconds
                                            ),
                                            decodeSliceSc(getEncodedChars(), (0x1ac279 ^ decodeKey(StaticAccessors.key71())), (0x1aab9f ^ decodeKey(StaticAccessors.key72())), (0x1acf7b ^ decodeKey(AccessorHub.key14())))
                                    )
                            );
                        }
                    }
                } else {
                    result = empty;
                    if (minutes < 10L) {
                        // For 75 seconds, minutes is 1 and seconds is 15, which selects this
                        // branch; 65 seconds falls through to the single-digit pair.
                        if (seconds >= 10L) {
                            // Single-digit minutes and two-digit seconds
                            result = StaticAccessors.bufferToString(
                                    StaticAccessors.appendString(
                                            StaticAccessors.appendLong(
                                                    StaticAccessors.appendString(
                                                            new StringBuffer(StaticAccessors.longToString(minutes)),
                                                            decodeSliceCa(getEncodedChars(), (0x1ab9fb ^ decodeKey(StaticAccessors.key74())), (0x1ac945 ^ decodeKey(StaticAccessors.key75())), (0x1aaaaa ^ decodeKey(StaticAccessors.key73())))
                                                    ),
                                                    seconds
                                            ),
                                            decodeSliceSa(getEncodedChars(), (0x1aba76 ^ decodeKey(ConstantAccessors.key77())), (0x1aaafe ^ decodeKey(ConstantAccessors.key78())), (0x1aae7e ^ decodeKey(GameResources2.key76())))
                                    )
                            );
                        } else {
                            result = empty;
                            if (seconds < 10L) {
                                // Single-digit minutes and single-digit seconds
                                result = StaticAccessors.bufferToString(
                                        StaticAccessors.appendString(
                                                StaticAccessors.appendLong(
                                                        StaticAccessors.appendString(
                                                                new StringBuffer(StaticAccessors.longToString(minutes)),
                                                                decodeSliceGr(getEncodedChars(), (0x1ac177 ^ decodeKey(GameResources.key80())), (0x1abea7 ^ decodeKey(ConstantAccessors.key81())), (0x1abbf0 ^ decodeKey(ConstantAccessors.key79())))
                                                        ),
                                                        seconds
                                                ),
                                                decodeSliceCa(getEncodedChars(), (0x1aa838 ^ decodeKey(AccessorHub.key83())), (0x1ac247 ^ decodeKey(StringConstants.key84())), (0x1ac199 ^ decodeKey(StaticAccessors.key82())))
                                        )
                                );
                            }
                        }
                    }
                }
            } else if (seconds < 10L) {
                // Single-digit seconds only, with a decoded prefix
                result = StaticAccessors.bufferToString(
                        StaticAccessors.appendString(
                                StaticAccessors.appendLong(
                                        new StringBuffer(decodeSliceSa(getEncodedChars(), (0x1aa7a0 ^ decodeKey(StaticAccessors.key86())), (0x1ac9e7 ^ decodeKey(AccessorHub.key87())), (0xd5bf ^ decodeKey(StringConstants.key85())))),
                                        seconds
                                ),
                                decodeSliceGr(getEncodedChars(), (0x1ab6e7 ^ decodeKey(StringTable.key89())), (0x1aa79f ^ decodeKey(GameResources2.key90())), (0x1aad0d ^ decodeKey(StringTable.key88())))
                        )
                );
            } else {
                // Two-digit seconds only
                result = StaticAccessors.bufferToString(
                        StaticAccessors.appendString(
                                new StringBuffer(StaticAccessors.longToString(seconds)),
                                decodeSliceSa(getEncodedChars(), (0x1ababb ^ decodeKey(ConstantAccessors.key79())), (0xdc40 ^ decodeKey(GameResources2.key93())), (0x1ac409 ^ decodeKey(GameResources.key91())))
                        )
                );
            }
        }
        // Returns the fallback from resourceRoot for an elapsed target, otherwise the text
        // assembled from numbers and decoded slices.
        return result;
    }

    /**
     * Distance between two points, found by the same Newton loop as sqrt applied to the squared
     * sum. The squared sum is computed in int arithmetic. Points (0,0) and (3,4) give 25, which
     * the loop reduces to 5.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int distSq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        int result;
        if (distSq > 0) {
            // Integer square root by Newton's method
            int estimate = (distSq + 1) / 2;
            while (true) {
                int next = estimate / 2 + distSq / (estimate * 2);
                // Math.max keeps any positive input at least 1: for distSq 1, next is 0 + 1/2 = 0,
                // and the result becomes 1.
                result = Math.max(next, 1);
                // The loop stops once consecutive estimates differ by at most one and keeps the
                // later one, so 8 goes from 4 to 3 and returns 3.
                if (ConstantAccessors.abs(estimate - next) <= 1) {
                    break;
                }
                estimate = next;
            }
        } else {
            // Coincident points, and any non-positive squared sum, give 0 without entering the
            // loop.
            result = 0;
        }
        return result;
    }

    // Opens a resource as a DataInputStream; null when the stream helper finds none.
    public static DataInputStream openResource(String path) {
        // The stream is opened under a base that StringTable.resolveBase derives from
        // resourceRoot. It is wrapped but not closed here, so the caller owns it.
        InputStream is = StaticAccessors.openStream(StringTable.resolveBase(GameResources.resourceRoot()), path);
        DataInputStream dataStream = null;
        if (is != null) {
            dataStream = new DataInputStream(is);
        }
        return dataStream;
    }

    public static int abs(int x) {
        // Returns x for positive values and -x otherwise; in two's complement, Integer.MIN_VALUE
        // negates to itself and stays negative.
        return x > 0 ? x : -x;
    }

    /**
     * Newton integer root, like distance but applied to x directly; zero and negative inputs
     * return 0.
     */
    public static int sqrt(int x) {
        int result;
        if (x > 0) {
            // Integer square root by Newton's method
            int estimate = (x + 1) / 2;
            while (true) {
                // Trace for 100: estimates go 50, 26, 14, 10, and the next value 5 + 100/20 = 10
                // matches, returning 10.
                int next = estimate / 2 + x / (estimate * 2);
                result = Math.max(next, 1);
                if (ConstantAccessors.abs(estimate - next) <= 1) {
                    break;
                }
                estimate = next;
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Fixed-point sine at scale 1024, mirrored from the 0-90 table per quadrant after wrapAngle.
     * 30 gives 512, 150 reads index 30 for 512, 210 gives -512 and 330 reads index 30 negated.
     */
    public static final int sin(int degrees) {
        int a = StringTable.wrapAngle(degrees);
        int result;
        if (a >= 0 && a < 90) {
            result = getSineTable()[a];
        } else if (a >= 90 && a < 180) {
            result = getSineTable()[180 - a];
        } else if (a >= 180 && a < 270) {
            result = -getSineTable()[a - 180];
        } else {
            // This branch covers what is left after the three tests; 270 reads index 90, giving
            // -1024.
            result = -getSineTable()[360 - a];
        }
        return result;
    }

    /**
     * Fixed-point cosine that reads the table built by initTables. 60 gives 512, 120 gives -512,
     * 240 reads index 60 negated for -512, and 300 gives 512.
     */
    public static final int cos(int degrees) {
        int a = StringTable.wrapAngle(degrees);
        int result;
        if (a >= 0 && a < 90) {
            result = getCosineTable()[a];
        } else if (a >= 90 && a < 180) {
            result = -getCosineTable()[180 - a];
        } else if (a >= 180 && a < 270) {
            result = -getCosineTable()[a - 180];
        } else {
            result = getCosineTable()[360 - a];
        }
        return result;
    }

    // Builds the cosine and tangent tables from the sine table.
    public static void initTables() {
        // New arrays are allocated on each call, so calling it again rebuilds both tables from
        // whatever sine table getSineTable returns.
        cosineTable = new short[91];
        tangentTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            // cos(i) equals sin(90 - i): index 0 reads sine 90, which is 1024, and index 90 reads
            // sine 0, which is 0.
            getCosineTable()[i] = getSineTable()[90 - i];
            // The sine table's only zero is at index 0, so only index 90 gets a zero cosine.
            // Integer.MAX_VALUE is at least any int ratio, so the atan2Degrees scan always finds
            // an index.
            if (getCosineTable()[i] == 0) {
                getTangentTable()[i] = Integer.MAX_VALUE;
            } else {
                // The 10-bit shift keeps tangents at scale 1024: index 45 gives 724*1024/724 =
                // 1024, and index 1 gives 18*1024/1024 = 18.
                getTangentTable()[i] = (getSineTable()[i] << 10) / getCosineTable()[i];
            }
        }
    }

    /**
     * Angle in whole degrees from 0 to 359 of the vector (x, y), with x passed first. It is found
     * by scanning the tangent table, so initTables must have run first.
     */
    public static final int atan2Degrees(int x, int y) {
        // When x is 0, a positive y gives 90, and any other y gives 270, including the origin.
        int result = 90;
        if (x != 0) {
            // Absolute slope |y/x| at the table's 1024 scale, so the sign of each axis is handled
            // separately below.
            int ratio = ConstantAccessors.abs((y << 10) / x);
            int angle = 0;

            // Takes the first index whose tangent reaches the ratio, so the angle rounds up. Ratio
            // 1024 stops at 45, since index 44 holds 698*1024/737 = 969.
            for (int i = 0; i <= 90; i++) {
                if (getTangentTable()[i] >= ratio) {
                    angle = i;
                    break;
                }
            }

            // Second quadrant: x -10, y 10 gives 45 from the scan and 135 here; x -10, y 0 gives
            // 180.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            // Third quadrant: x -10, y -10 gives 45 plus 180, which is 225, and the check below
            // keeps it.
            if (y < 0 && x < 0) {
                angle += 180;
            }
            result = angle;
            if (y < 0) {
                // Fourth quadrant mirrors the angle: x 10, y -10 gives 315. An angle of 0, as for
                // x 10000 and y -1, gives 360, and the modulo turns it into 0.
                result = x < 0 ? angle : (360 - angle) % 360;
            }
        } else if (y <= 0) {
            result = 270;
        }
        return result;
    }

    // Brings an angle into [0, 360) with at most one 360 step each way.
    public static final int normalizeDegrees(int degrees) {
        // -30 gives 330 and 400 gives 40, but 725 only drops to 365, so inputs must lie within one
        // turn of the range.
        int a = degrees;
        if (a >= 360) {
            a -= 360;
        }
        if (a < 0) {
            a += 360;
        }
        return a;
    }

    public static int randomInt(int maxExclusive) {
        // Draws through getRandom, so it relies on cinitclone having created the generator and on
        // clears not having run since.
        return AccessorHub.randomNextInt(getRandom(), maxExclusive);
    }

    public static int randomInRange(int lo, int hi) {
        // The span passed is hi - lo, and the draw is shifted by lo: lo 5 and hi 8 pass 3 and add
        // 5.
        return AccessorHub.randomNextInt(getRandom(), hi - lo) + lo;
    }

    // Resets any 2D drawing translation, then re-clips the graphics to the full
    // view rect.
    public static void resetTransform(Graphics3 g) {
        // Translating by the negated current origin puts it back at 0,0. Because this runs before
        // setClip, the clip is applied with the origin restored and covers the whole view.
        GameResources2.translate(g, -StaticAccessors.getGraphicsX(g), -StaticAccessors.getGraphicsY(g));
        AccessorHub.setClip(g, 0, 0, GameResources.getViewWidth(), GameResources.getViewHeight());
    }

    /**
     * Splits at the first separator. The text after it goes to AccessorHub.splitInto with limit
     * maxParts + 1, and the text before it is stored in the last slot, index maxParts.
     */
    public static String[] splitLimited(String str, String sep, int maxParts) {
        int idx = StringTable.indexOfString(str, sep);
        String[] parts;
        int end;
        if (idx >= 0) {
            // Adding the separator length skips the separator itself, so ";" at index 3 of
            // "abc;de" passes "de".
            parts = AccessorHub.splitInto(GameResources.substringFrom(str, idx + StaticAccessors.stringLength(sep)), sep, maxParts + 1);
            end = idx;
        } else {
            // Without a separator every slot stays null except the last: "abc" split on "," with
            // maxParts 2 gives {null, null, "abc"}.
            parts = new String[maxParts + 1];
            end = StaticAccessors.stringLength(str);
        }
        // The head runs up to the first separator, or the whole string when none was found.
        parts[maxParts] = AccessorHub.substring(str, 0, end);
        return parts;
    }

    // Lower bounds inclusive, upper bounds exclusive on both axes.
    public static boolean insideRect(int x, int y, int left, int top, int w, int h) {
        // With left 10 and w 5, x values 10 through 14 are inside and 15 is outside.
        return x >= left && x < left + w && y >= top && y < top + h;
    }

    public static short[] getSineTable() {
        short[] result;
        // Returns the table only when stateA is non-negative, otherwise null. sin and initTables
        // index the result directly, so a null here throws NullPointerException there.
        if (GameResources.stateA() >= 0) {
            result = sineTable;
        } else {
            result = null;
        }
        return result;
    }

    public static short[] getCosineTable() {
        short[] result;
        // The same pattern as the sine getter, but gated on stateE being at most zero; cos and
        // initTables index the result directly.
        if (StaticAccessors.stateE() <= 0) {
            result = cosineTable;
        } else {
            result = null;
        }
        return result;
    }

    public static int[] getTangentTable() {
        int[] result;
        // Gated on stateE at most zero, like the cosine getter; atan2Degrees and initTables index
        // the result directly.
        if (StaticAccessors.stateE() <= 0) {
            result = tangentTable;
        } else {
            result = null;
        }
        return result;
    }

    public static Random getRandom() {
        Random result;
        // Requires stateE to be strictly negative, unlike the two table getters, which also accept
        // zero.
        if (StaticAccessors.stateE() < 0) {
            result = random;
        } else {
            result = null;
        }
        return result;
    }

    public static short[] getEncodedChars() {
        short[] result;
        // Every decodeSlice call in this class gets its source array from here, gated on stateD at
        // most zero.
        if (GameResources2.stateD() <= 0) {
            result = encodedChars;
        } else {
            result = null;
        }
        return result;
    }

    public static Calendar getCalendar() {
        // Builds a Calendar from one decoded slice, passed through GameResources.toCalendarData
        // and then StaticAccessors.toCalendar; the slice is decoded again on every call.
        return StaticAccessors.toCalendar(GameResources.toCalendarData(decodeSliceGr(getEncodedChars(), (0xdc9c ^ decodeKey(GameResources2.key95())), (0x1ac14c ^ decodeKey(GameResources2.key96())), (0x1ab0a4 ^ decodeKey(StringConstants.key94())))));
    }

    /**
     * Returns GameResources2.decodeInt of the holder only when stateD is negative, otherwise 0.
     * Every offset, length and key passed to the decodeSlice helpers is a literal XORed with such
     * a result.
     */
    public static int decodeKey(Object keyHolder) {
        int result = 0;
        if (GameResources2.stateD() < 0) {
            result = GameResources2.decodeInt(keyHolder);
        }
        return result;
    }

    /**
     * Each decodeSlice variant casts sourceData to short[], so any other type throws
     * ClassCastException. It passes offset, length and key to its own decodeChars helper and
     * returns null when its guard fails; this one needs stateG above zero.
     */
    public static String decodeSliceSa(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (StringTable.stateG() > 0) {
            decoded = StaticAccessors.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Same guard as decodeSliceSa, stateG above zero, but it decodes through AccessorHub.
     */
    public static String decodeSliceAh(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (StringTable.stateG() > 0) {
            decoded = AccessorHub.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Decodes through GameResources2 only when stateE is negative.
     */
    public static String decodeSliceSd(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (StaticAccessors.stateE() < 0) {
            decoded = GameResources2.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Decodes through StringDecoder only when stateF is zero or more.
     */
    public static String decodeSliceSe(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (AccessorHub.stateF() >= 0) {
            decoded = StringDecoder.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Decodes through StringConstants only when stateH is zero or less.
     */
    public static String decodeSliceSc(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (StringDecoder.stateH() <= 0) {
            decoded = StringConstants.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Decodes through ConstantAccessors under the same condition decodeKey uses, stateD below
     * zero.
     */
    public static String decodeSliceCa(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (GameResources2.stateD() < 0) {
            decoded = ConstantAccessors.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    /**
     * Decodes through GameResources when stateG is zero or more, which also admits zero, unlike
     * decodeSliceSa and decodeSliceAh.
     */
    public static String decodeSliceGr(Object sourceData, int sourceOffset, int srcLen, int decodeKey) {
        String decoded = null;
        if (StringTable.stateG() >= 0) {
            decoded = GameResources.decodeChars((short[]) sourceData, sourceOffset, srcLen, decodeKey);
        }
        return decoded;
    }

    // Drops all cached trig tables and encoded string data.
    public static void clears() {
        // Afterwards every getter returns null, so sin, cos, atan2Degrees, the random draws and
        // formatDuration need cinitclone and then initTables before they are used again.
        sineTable = null;
        cosineTable = null;
        tangentTable = null;
        random = null;
        encodedChars = null;
    }

    static {
        // Registration runs first, then cinitclone fills the shared fields when the class loads;
        // the cosine and tangent tables are not built here.
        Static.regClass(0x0a);
        cinitclone();
    }

    /**
     * Public, so the shared data can be refilled after clears. It replaces encodedChars, sineTable
     * and random, but cosineTable and tangentTable are left for initTables.
     */
    public static void cinitclone() {
        // Source array for every decodeSlice call; the positions read from it come from the XORed
        // literals in formatDuration and getCalendar.
        encodedChars = new short[]{2754, 420, 496, 2592, 3268, 2680, 3033, 2163, 2087, 978, 1332, 2488, 2935, 526, 598, 2698,
                1170, 1083, 1205, 1526, 1454, 907, 1542, 1474, 731, 643, 1695, 1730, 1665, 422, 1258, 258, 351, 2026,
                2383, 2593, 632, 958, 948, 941, 978, 974};
        // Fixed-point sine (scale 1024) for degrees 0-90.
        sineTable = new short[]{
                0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248,
                265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
                512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698,
                711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859,
                868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968,
                974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020,
                1022, 1023, 1023, 1024, 1024
        };
        // Each call creates a new Random with the default seed, replacing any earlier generator.
        random = new Random();
    }
}
