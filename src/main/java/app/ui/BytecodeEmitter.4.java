package app.ui;
import game.main.Flags;

public final class BytecodeEmitter extends Entity2 {

    private GameState current;
    private ItemEntry buffer2;
    private BytecodeEmitter parent;

    /**
     * The setters shown here only ever store 0 (game state) or 1 (buffer).
     */
    private int phase;
    private int countdown;
    private int elapsed;
    private int frameSize;

    public int status;
    public boolean acted;

    /**
     * Initializes this emitter to read from an item buffer.
     *
     * @param entry The item buffer to read data from
     */
    public final void setBuffer(ItemEntry entry) {

        this.buffer2 = entry;
        // Phase 1 marks buffer mode. The current game state is left as it was and is not cleared
        // here.
        this.phase = 1;

        // Both setters start from status 3.
        this.status = 3;
        // The chained assignment zeroes countdown first, then frameSize, the same reset setSource
        // performs.
        this.frameSize = this.countdown = 0;
    }

    /**
     * Initializes this emitter for a game state. The startup delay is chosen
     * from the kind reported by {@link Flags#getKind(BytecodeEmitter)}.
     *
     * @param state The {@link GameState} to animate
     */
    public final void setSource(GameState state) {

        // The buffer2 field is not cleared, so a buffer set earlier stays referenced.
        this.current = state;

        this.frameSize = 0;
        this.countdown = 0;
        this.status = 3;
        // Only setSource sets acted. setBuffer leaves it unchanged.
        this.acted = true;

        // Later branches repeat kinds already matched above; only the kinds not
        // handled earlier reach the computed delay.
        if (Flags.getKind(this) == 209 || Flags.getKind(this) == 210)
            this.elapsed = 0;


        else if (Flags.getKind(this) == 168 || Flags.getKind(this) == 176 || Flags.getKind(this) == 177 || Flags.getKind(this) == 179)
            this.elapsed = 6;

        else if (Flags.getKind(this) == 169 || Flags.getKind(this) == 171 || Flags.getKind(this) == 172 || Flags.getKind(this) == 182)
            this.elapsed = 2;

        else if (Flags.getKind(this) == 175)
            this.elapsed = 7;

        else if (Flags.getKind(this) == 181 || Flags.getKind(this) == 185 || Flags.getKind(this) == 188 || Flags.getKind(this) == 194 || Flags.getKind(this) == 192)
            this.elapsed = 3;

        else if (Flags.getKind(this) == 183 || Flags.getKind(this) == 170 || Flags.getKind(this) == 193)
            this.elapsed = 4;

        else if (Flags.getKind(this) == 187 || Flags.getKind(this) == 168 || Flags.getKind(this) == 175 || Flags.getKind(this) == 176 || Flags.getKind(this) == 179 || Flags.getKind(this) == 174)
            this.elapsed = computeDelay(this, Flags.getDefault());

        else
            this.elapsed = 0;

        // Phase 0 marks a game-state source, as opposed to 1 from setBuffer. It is set only after
        // elapsed has been chosen.
        this.phase = 0;
    }

    /**
     * Sets the parent emitter.
     *
     * @param parentEmitter The parent emitter
     */
    public final void setParent(BytecodeEmitter parentEmitter) {
        this.parent = parentEmitter;
    }
}
