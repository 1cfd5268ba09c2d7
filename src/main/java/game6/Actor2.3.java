/*
 * Actor2 keeps per-object animation and targeting state. update2 runs a two-phase routine selected
 * by offsetX. Phase 0 picks a target point, faces it, steps hitCount through the current
 * direction's frame list, fires an event near the end of that list, and may drift toward the
 * target. Phase 1 closes on the point given by StringTable.targetX/targetY and returns to phase 0
 * within 5 units. The static accessors take an Object, cast it to Actor2 and return a field only
 * when a probe call in another class passes its test, otherwise 0, null or false.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game6.main.Seq;

import javax.microedition.lcdui.Image;

// ================================================================
// Actor2 — game object whose update steps an animation sequence toward a target
//   → 목표를 향해 애니메이션 시퀀스를 진행하는 게임 객체
// ================================================================
public final class Actor2 extends SpriteGroup {

    public int x;
    public int y;
    public int moveX;
    public int moveY;
    /**
     * Starts at 1; update2 sets it to 0 when x is at or right of the target X and to 1 otherwise.
     */
    public int dir = 1;
    /**
     * Both completion paths in update2 set this to 2.
     */
    public int state;
    public int kills;

    private static byte[][] bufferA;
    private static byte[][] bufferB;
    private byte animIndex;
    /**
     * A value of -1 makes update2 emit event 59 in its place; the MainAccess path runs only when
     * it is non-negative.
     */
    private short code;
    private LabeledPoint block;
    private byte channelC;
    private int frameIndex;
    private int frame;
    /**
     * Selects the phase in update2: 0 for stepping frames, 1 for closing on the target; both
     * finishes reset it to 0.
     */
    private int offsetX;
    private int offsetY;
    private static ScreenPosition screenPos;
    /**
     * Copied from animIndex on each phase-0 tick and used to pick the frame list whose length
     * bounds hitCount.
     */
    private int direction;
    private int drift;
    private int counter;
    /**
     * Position within the current frame list, reset to 0 when the list is finished or the target
     * is reached.
     */
    private int hitCount;
    private boolean dirty;
    private long startTime;
    /**
     * When set, its position overrides the parent's as the phase-0 target.
     */
    private Mover lastTarget;
    private long duration;
    private Mover background;
    private Actor2 parent;
    private byte byteOperandB;
    private SynchronizedVector cursor;
    private static long sharedTime;

    /**
     * Each call does one tick: either one frame step in phase 0 or one approach step in phase 1,
     * with state and offsetX carrying progress between calls.
     */
    private void update2() {
        if (offsetXOf(this) == 0) {
            int targetX;
            int targetY;
            // With no parent or last target the target is the origin (0, 0).
            if (parentOf(this) != null) {
                targetX = StringTable2.xOf(parentOf(this));
                targetY = StringTable2.yOf(parentOf(this));
            } else {
                targetX = 0;
                targetY = 0;
            }
            // Checked after the parent, so a last target wins when both exist.
            if (lastTargetOf(this) != null) {
                targetX = StringTable.moverX(lastTargetOf(this));
                targetY = ValueLookup.moverY(lastTargetOf(this));
            }
            direction = animIndexOf(this);
            // For example, x = 40 and targetX = 30 gives dir 0; x = 20 gives dir 1.
            dir = StringTable2.xOf(this) >= targetX ? 0 : 1;
            if (ConstantsHolder.isReady(this)) {
                hitCount = hitCountOf(this) + 1;
                // With a list of 6 frames, hitCount reaching 6 resets it to 0, sets state 2 and
                // drops both targets, so the frame read below uses index 0.
                if (hitCountOf(this) >= ValueLookup.framesOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)])[directionOf(this)].length) {
                    hitCount = 0;
                    state = 2;
                    parent = null;
                    lastTarget = null;
                    offsetX = 0;
                    offsetY = 0;
                }
                // Event trigger at second-to-last frame of animation sequence:
                //   → 애니메이션 시퀀스의 끝에서 두 번째 프레임에서 이벤트 트리거:
                // byteOperandB==0: emit event code (59 when unset) through ConstantsHolder
                //   → byteOperandB==0: ConstantsHolder를 통해 이벤트 코드 발생 (미설정 시 59)
                // byteOperandB==1: apply event code through MainAccess when code >= 0
                //   → byteOperandB==1: code >= 0 일 때 MainAccess를 통해 이벤트 코드 적용
                if (hitCountOf(this) == ValueLookup.framesOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)])[directionOf(this)].length - 2) {
                    // Fires once per pass, at hitCount = length - 2: with 6 frames at index 4; a
                    // 1-frame list gives -1 and never fires.
                    if (byteOperandBOf(this) == 0) {
                        // The final argument is 1 when flagOf is non-zero and -1 otherwise.
                        ConstantsHolder.emitEvent(
                            codeOf(this) == -1 ? (short) 59 : codeOf(this), targetX, targetY, 1,
                            (byte) (StringTable.flagOf(this) != 0 ? 1 : -1));
                    } else if (byteOperandBOf(this) == 1 && codeOf(this) >= 0) {
                        MainAccess.applyEvent(codeOf(this), targetX, targetY, (byte) 1, (short) -1,
                                StringTable.flagOf(this) == 0 ? -1 : 1);
                    }
                }
                // Indexed by animIndex and the updated hitCount, after any reset above.
                frame = ValueLookup.framesOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)])[animIndexOf(this)][hitCountOf(this)];
            }
            // Sequence flag set: move a third of the way toward the target X
            //   → 시퀀스 플래그 설정 시: 목표 X를 향해 1/3만큼 이동
            if (StringTable.frameFlagsOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)]) != 0 && !StringTable.isPaused(this)
                    && StringTable2.isAligned(this) && Controls.isGrounded(this)) {
                // Integer division truncates toward zero: x = 10, targetX = 25 gives 15; x = 25,
                // targetX = 10 gives 20; a gap of 2 gives no move.
                moveX = StringTable2.xOf(this) + (targetX - StringTable2.xOf(this)) / 3;
            }
            // Switch to mode 1 once x is farther than the sequence span from targetX
            //   → x가 targetX에서 시퀀스 범위보다 멀어지면 모드 1로 전환
            if (StringTable2.xOf(this) > StringTable.targetX(this) + Seq.spanOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)])) {
                offsetX = 1;
            }
            if (StringTable2.xOf(this) < StringTable.targetX(this) - Seq.spanOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)])) {
                offsetX = 1;
            }

        } else if (offsetXOf(this) == 1) {
            // Sequence flag set: move a quarter of the way toward targetX/targetY
            //   → 시퀀스 플래그 설정 시: targetX/targetY를 향해 1/4만큼 이동
            if (StringTable.frameFlagsOf(Seq.getSeqArray()[StringTable2.seqIdOf(this)]) != 0 && !StringTable.isPaused(this)
                    && !StringTable2.isAligned(this) && !Controls.isGrounded(this)) {
                // A quarter of the gap per tick on each axis: x = 0 toward 40 moves to 10, then
                // 17, then 23.
                moveX = StringTable2.xOf(this) + (StringTable.targetX(this) - StringTable2.xOf(this)) / 4;
                moveY = StringTable2.yOf(this) + (StringTable.targetY(this) - StringTable2.yOf(this)) / 4;
            }
            // Finishes only when both gaps are at most 4, e.g. dx = 4, dy = -3 finishes and dx = 5
            // does not.
            if (MainAccess.absValue(StringTable.targetX(this) - StringTable2.xOf(this)) < 5
                    && MainAccess.absValue(StringTable.targetY(this) - StringTable2.yOf(this)) < 5) {
                state = 2;
                hitCount = 0;
                offsetX = 0;
                offsetY = 0;
            }
        }
    }

    /**
     * obj must be an Image; a negative probe result yields 0.
     */
    public static int heightOfImage(Object obj) {
        return Seq.probeB() >= 0 ? ScaledGraphics.scaledHeight((Image)obj) : 0;
    }

    public static int frameIndexOf(Object obj) {
        return MainAccess.probeC() >= 0 ? ((Actor2)obj).frameIndex : 0;
    }

    public static long startTimeOf(Object obj) {
        return ConstantsHolder.probeD() >= 0 ? ((Actor2)obj).startTime : 0L;
    }

    public static int widthOfImage(Object obj) {
        // Unlike most accessors here, this one returns the width only when the probe is negative.
        return Controls.probeE() < 0 ? ScaledGraphics.scaledWidth((Image)obj) : 0;
    }

    // Field accessors, guarded by probe calls
    // → 필드 접근자, 프로브 호출로 보호됨
    public static int driftOf(Object obj) {
        return Seq.probeB() >= 0 ? ((Actor2)obj).drift : 0;
    }

    public static SynchronizedVector cursorOf(Object obj) {
        // The test is strict, so a probe result of 0 yields null.
        return MainAccess.probeC() > 0 ? ((Actor2)obj).cursor : null;
    }

    public static long sharedTimeOf() {
        return Controls.probeE() < 0 ? sharedTime : 0L;
    }

    public static int directionOf(Object obj) {
        return Seq.probeB() >= 0 ? ((Actor2)obj).direction : 0;
    }

    public static byte byteOperandBOf(Object obj) {
        return StringTable2.probeA() > 0 ? ((Actor2)obj).byteOperandB : 0;
    }

    /**
     * Draws through ScaledGraphics.drawRegion7 only when the probe is non-negative; otherwise
     * nothing is drawn.
     */
    public static void drawImageRegion(Object gc, Object img, int x1, int y1, int w, int h,
            int transform, int destX, int destY, int anchor) {
        if (Seq.probeB() >= 0) {
            ((ScaledGraphics)gc).drawRegion7((Image)img, x1, y1, w, h, transform, destX, destY, anchor);
        }
    }

    public static int counterOf(Object obj) {
        return Seq.probeB() >= 0 ? ((Actor2)obj).counter : 0;
    }

    public static Actor2 parentOf(Object obj) {
        return Seq.probeB() >= 0 ? ((Actor2)obj).parent : null;
    }

    public static int offsetXOf(Object obj) {
        return ConstantsHolder.probeD() >= 0 ? ((Actor2)obj).offsetX : 0;
    }

    public static int frameOf(Object obj) {
        return StringTable2.probeA() >= 0 ? ((Actor2)obj).frame : 0;
    }

    public static byte channelCOf(Object obj) {
        return MainAccess.probeC() >= 0 ? ((Actor2)obj).channelC : 0;
    }

    public static LabeledPoint blockOf(Object obj) {
        return Controls.probeE() <= 0 ? ((Actor2)obj).block : null;
    }

    public static ScreenPosition screenPositionOf() {
        return StringDecoder.probeF() < 0 ? screenPos : null;
    }

    public static int offsetYOf(Object obj) {
        return ValueLookup.probeG() < 0 ? ((Actor2)obj).offsetY : 0;
    }

    public static byte animIndexOf(Object obj) {
        return StringDecoder.probeF() < 0 ? ((Actor2)obj).animIndex : 0;
    }

    public static int frameValueOf(Object obj, int n) {
        // Delegates to getFrameValue(n) only for a positive probe result, else 0.
        return ConstantsHolder.probeD() > 0 ? ((Actor2)obj).getFrameValue(n) : 0;
    }

    public static short codeOf(Object obj) {
        return ValueLookup.probeG() <= 0 ? ((Actor2)obj).code : 0;
    }

    public static int animIndexFor(Object obj, int n) {
        // Delegates to getAnimIndex(n) when the probe is non-negative.
        return Seq.probeB() >= 0 ? ((Actor2)obj).getAnimIndex(n) : 0;
    }

    public static byte[][] bufferBOf() {
        return StringDecoder.probeF() < 0 ? bufferB : null;
    }

    public static int hitCountOf(Object obj) {
        return Controls.probeE() <= 0 ? ((Actor2)obj).hitCount : 0;
    }

    public static byte[][] bufferAOf() {
        return ConstantsHolder.probeD() >= 0 ? bufferA : null;
    }

    public static Mover backgroundOf(Object obj) {
        return StringDecoder.probeF() <= 0 ? ((Actor2)obj).background : null;
    }

    public static Mover lastTargetOf(Object obj) {
        return StringTable2.probeA() >= 0 ? ((Actor2)obj).lastTarget : null;
    }

    public static long durationOf(Object obj) {
        return StringTable2.probeA() > 0 ? ((Actor2)obj).duration : 0L;
    }

    public static boolean dirtyOf(Object obj) {
        // A positive probe result yields false regardless of the field.
        return ValueLookup.probeG() <= 0 ? ((Actor2)obj).dirty : false;
    }
}
