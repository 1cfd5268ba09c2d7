/*
 * Resets a tracer's counters from either a level entry or a board, and when started from a board
 * also picks a frame count from the opcode MathUtil reports for this tracer. Both reset paths zero
 * countdown and phase and set level to 3. setBuffer leaves count at 1, while begin leaves it at 0
 * and marks the tracer active.
 */
package unnamed;
import main.MathUtil;

public final class BytecodeTracer extends GroupList {

    private int countdown;
    private LevelEntry bounds;
    private int phase;
    private int count;

    public int level;
    private int frameCounter;
    private Board frameSet;
    public boolean active;

    private BytecodeTracer parent;

    /**
     * Stores the level entry and resets the counters, without changing active or frameSet.
     */
    public final void setBuffer(LevelEntry levelEntry) {
        this.bounds = levelEntry;
        this.countdown = 0;
        this.phase = 0;
        this.level = 3;
        this.count = 1;
    }

    public final void begin(Board board) {
        this.active = true;
        this.frameSet = board;
        this.countdown = 0;
        this.phase = 0;
        this.level = 3;
        // The frame count is picked from the opcode this tracer stands on
        if (MathUtil.opcodeOf(this) != 209 && MathUtil.opcodeOf(this) != 210) {
            // For example, opcode 175 gives 7 and 183 gives 4. Opcodes 187 or 174 are passed to
            // resolveFrames with MathUtil.getFrameLimit(). Unlisted opcodes, and 209 or 210, give
            // 0.
            if (MathUtil.opcodeOf(this) == 168 || MathUtil.opcodeOf(this) == 176 || MathUtil.opcodeOf(this) == 177 || MathUtil.opcodeOf(this) == 179) {
                this.frameCounter = 6;
            } else if (MathUtil.opcodeOf(this) != 169 && MathUtil.opcodeOf(this) != 171 && MathUtil.opcodeOf(this) != 172 && MathUtil.opcodeOf(this) != 182) {
                if (MathUtil.opcodeOf(this) == 175) {
                    this.frameCounter = 7;
                } else if (MathUtil.opcodeOf(this) == 181 || MathUtil.opcodeOf(this) == 185 || MathUtil.opcodeOf(this) == 188 || MathUtil.opcodeOf(this) == 194 || MathUtil.opcodeOf(this) == 192) {
                    this.frameCounter = 3;
                } else if (MathUtil.opcodeOf(this) == 183 || MathUtil.opcodeOf(this) == 170 || MathUtil.opcodeOf(this) == 193) {
                    this.frameCounter = 4;
                } else if (MathUtil.opcodeOf(this) != 187 && MathUtil.opcodeOf(this) != 168 && MathUtil.opcodeOf(this) != 175 && MathUtil.opcodeOf(this) != 176 && MathUtil.opcodeOf(this) != 179 && MathUtil.opcodeOf(this) != 174) {
                    this.frameCounter = 0;
                } else {
                    this.frameCounter = resolveFrames(this, MathUtil.getFrameLimit());
                }
            } else {
                this.frameCounter = 2;
            }
        } else {
            this.frameCounter = 0;
        }

        // begin leaves count at 0, unlike setBuffer, which sets it to 1.
        this.count = 0;
    }

    public final void setParent(BytecodeTracer parent) {
        this.parent = parent;
    }

}
