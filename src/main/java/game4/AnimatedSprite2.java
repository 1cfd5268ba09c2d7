package game4;

import app.main3.GameMain;
import app.main3.GameStringsKt;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends EntityList {

    static {
        // Registration runs before the tables are built, so nothing the registration triggers can
        // read frameTable, sequenceTableB, frameTable2 or sharedContext yet; they are still null
        // at that point.
        Static.regClass(97);
        // The tables are ready only after this call returns. Because the method is public, calling
        // it again later replaces sharedContext and all three tables with new objects, and any
        // reference taken from the old ones stops reflecting these fields.
        cinitclone();
    }

    public static SyncVector sharedContext;
    private static Cell2 cache;
    private static long timestamp;
    private static byte[][] frameTable;
    private static byte[][] sequenceTableB;
    private static byte[][] frameTable2;
    public static ModelPart[] handlers;
    public static Board defaultHolder;
    public boolean acted;
    public Board owner;
    public boolean finished;
    /**
     * Read by the AI before it slows a creature again.
     */
    public boolean slowed;
    private int attackType;
    private int drift;
    private int countdown;
    private int frameSize;
    private int frameTicks;
    private int count;
    private SyncVector buffer;
    private Board current;
    private Anchor buffer2;
    private int phase;
    private long startTime;
    private int elapsed;
    private boolean active;
    private long elapsed2;
    private AnimatedSprite2 parent;
    private Board lastTarget;
    private short kind;
    private byte levelA;
    private byte flag;
    private byte direction;
    public int lane;
    public int id;
    public int destX;
    public int destY;
    public int stepSize = 1;
    public int moveType;
    public int maxHitPoints;
    public int power;
    public int armor;
    public int experience;
    public short kind2;
    public boolean canFly;
    public boolean canSwim;
    public boolean canJump;
    public boolean hasGravity;
    public boolean canWalk;
    public int type;
    public int columnCount;
    public int originY;
    public int health;
    public short rank;
    public short heightLimit;
    public boolean passive;

    /**
     * Types 168, 175, 177, 179 and 202 start in move type 8 and ignore the variant; every other
     * type takes the variant as its first move type.
     */
    public AnimatedSprite2(short kind, boolean canFly, boolean canSwim, boolean canJump, boolean hasGravity,
            boolean canWalk, int type, int columnCount, int lane, int heightLimit, int id, short spawnX, short spawnY,
            byte variant, byte rank, boolean passive, boolean active) {
        this.drift = 1;
        this.buffer = new SyncVector();
        this.startTime = 0;
        this.elapsed = 0;
        this.stepSize = 1;
        this.acted = true;
        this.finished = false;
        this.direction = -1;
        this.canFly = canFly;
        this.canSwim = canSwim;
        this.canJump = canJump;
        this.hasGravity = hasGravity;
        this.canWalk = canWalk;
        this.columnCount = columnCount;
        this.kind2 = kind;
        this.type = type;
        this.lane = lane;
        this.heightLimit = (short) heightLimit;
        this.destX = spawnX;
        this.maxHitPoints = spawnX;
        this.destY = spawnY;
        this.power = spawnY;
        if (type == 168 || type == 179 || type == 175 || type == 177 || type == 202) {
            this.moveType = 8;
        } else {
            this.moveType = variant;
        }
        this.id = id;
        this.rank = rank;
        this.passive = passive;
        // Type 202 keeps a cell 100 above itself and stands as the cell's shared creature; a later
        // type-202 creature replaces both.
        if (type == 202) {
            cache = new Cell2(destX, destY - 100);
            Cell2.sharedBuffer = this;
        }
        // A type whose images are not loaded gets an empty set until they are.
        if (handlers[type].images == null) {
            handlers[type].images = new Image[0];
        }
        // The delay is shared by every creature and drawn again by each new one.
        timestamp = GameMain.randomRange(2000, 3500);
        this.active = active;
    }

    /**
     * Scans from the last creature to the first, so the latest added of a repeated id wins.
     */
    public static AnimatedSprite2 findById(int id) {
        for (int i = GameStringsKt.sizeOf(sharedContext) - 1; i >= 0; --i) {
            AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(sharedContext, i);
            if (e != null && e.id == id) {
                return e;
            }
        }
        return null;
    }

    /**
     * Matches the kind, not the id, and only a creature that is not active.
     */
    public static AnimatedSprite2 findActiveById(int id) {
        for (int i = GameStringsKt.sizeOf(sharedContext) - 1; i >= 0; --i) {
            AnimatedSprite2 e = (AnimatedSprite2) GameMain.getAt(sharedContext, i);
            if (e != null && e.kind2 == id && !e.active) {
                return e;
            }
        }
        return null;
    }

    /**
     * The frame table's row of this type (type 168 is row 0), entry i wrapped by the row length;
     * types 198 to 201, 203 and 204 give 0. The row is read before those checks.
     */
    private int getTableValue(int i) {
        int l = frameTable[type - 168].length;
        if (type == 198 || type == 199 || type == 200 || type == 201 || type == 203 || type == 204) {
            return 0;
        }
        return frameTable[type - 168][i % l];
    }

    /**
     * Maps a step counter to a frame for the animated types; the cases fall through, so a type a
     * case does not name goes on to the next, and a type none names gives 0.
     */
    private int getPhase(int i) {
        switch (i % 5) {
            case 0:
                if (type == 178) {
                    return 5;
                } else if (type == 168) {
                    return 1;
                } else if (type == 179) {
                    return 0;
                } else if (type == 175) {
                    return 0;
                } else if (type == 176) {
                    return 2;
                } else if (type == 177) {
                    return 1;
                } else if (type == 174) {
                    return 5;
                }
            case 1:
                if (type == 178) {
                    return 6;
                } else if (type == 168) {
                    return 2;
                } else if (type == 179) {
                    return 2;
                } else if (type == 175) {
                    return 2;
                } else if (type == 176) {
                    return 3;
                } else if (type == 177) {
                    return 2;
                } else if (type == 174) {
                    return 6;
                }
            case 2:
                if (type == 178) {
                    return 7;
                } else if (type == 168) {
                    return 3;
                } else if (type == 179) {
                    return 3;
                } else if (type == 175) {
                    return 3;
                } else if (type == 176) {
                    return 4;
                } else if (type == 177) {
                    return 3;
                } else if (type == 174) {
                    return 7;
                }
            case 3:
                if (type == 178) {
                    return 8;
                } else if (type == 168) {
                    return 4;
                } else if (type == 179) {
                    return 4;
                } else if (type == 175) {
                    return 4;
                } else if (type == 176) {
                    return 5;
                } else if (type == 177) {
                    return 4;
                } else if (type == 174) {
                    return 8;
                }
            case 4:
                if (type == 168) {
                    return 5;
                } else if (type == 179) {
                    return 5;
                } else if (type == 175) {
                    return 5;
                } else if (type == 176) {
                    return 6;
                } else if (type == 177) {
                    return 5;
                } else if (type == 174) {
                    return 9;
                }
        }
        return 0;
    }

    public final void setBuffer(Anchor entry) {
        this.buffer2 = entry;
        this.phase = 1;
        this.moveType = 3;
        this.frameSize = this.countdown = 0;
    }

    /**
     * Sets the board the creature acts on, and the first frame of its action by type.
     */
    public final void setSource(Board state) {
        this.current = state;
        this.frameSize = 0;
        this.countdown = 0;
        this.moveType = 3;
        this.acted = true;
        if (type == 209 || type == 210) {
            this.elapsed = 0;
        } else if (type == 168 || type == 176 || type == 177 || type == 179) {
            this.elapsed = 6;
        } else if (type == 169 || type == 171 || type == 172 || type == 182) {
            this.elapsed = 2;
        } else if (type == 175) {
            this.elapsed = 7;
        } else if (type == 181 || type == 185 || type == 188 || type == 194 || type == 192) {
            this.elapsed = 3;
        } else if (type == 183 || type == 170 || type == 193) {
            this.elapsed = 4;
        } else if (type == 187 || type == 168 || type == 175 || type == 176 || type == 179 || type == 174) {
            this.elapsed = getPhase(ValueAccessors.nextRandom());
        } else {
            this.elapsed = 0;
        }
        this.phase = 0;
    }

    public final void setParent(AnimatedSprite2 parent) {
        this.parent = parent;
    }

    public final void setOperands(short kind, byte levelA, byte flag) {
        this.kind = kind;
        this.levelA = levelA;
        this.flag = flag;
    }

    public final void setSource2(Board state) {
        this.lastTarget = state;
    }

    public final ModelPart getHandler() {
        return handlers[type];
    }

    public static void clears() {
        sharedContext = null;
        cache = null;
        timestamp = 0L;
        frameTable = null;
        sequenceTableB = null;
        frameTable2 = null;
        handlers = null;
        defaultHolder = null;
    }

    // Builds the shared context and the static frame tables.
    public static void cinitclone() {
        // Each call creates a fresh SyncVector here, so anything stored in the previous
        // sharedContext is not carried over.
        sharedContext = new SyncVector();
        byte[] row0 = new byte[]{3, 4, 5, 6};
        // A byte array of length 1 holds the single value 0.
        byte[] row1 = new byte[1];
        byte[] row2 = new byte[]{2, 2, 2, 2, 3, 3, 3, 3};
        byte[] row3 = new byte[2];
        row3[1] = 1;
        byte[] row4 = new byte[2];
        row4[1] = 1;
        byte[] row5 = new byte[]{3, 4, 5};
        byte[] row6 = new byte[1];
        byte[] row7 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] row8 = new byte[1];
        byte[] row9 = new byte[5];
        row9[1] = 1;
        row9[2] = 2;
        row9[3] = 3;
        row9[4] = 4;
        byte[] row10 = new byte[1];
        byte[] row11 = new byte[2];
        row11[1] = 1;
        byte[] row12 = new byte[2];
        row12[1] = 1;
        byte[] row13 = new byte[]{3, 3, 4, 4, 5, 5};
        byte[] row14 = new byte[3];
        row14[1] = 1;
        row14[2] = 2;
        byte[] row15 = new byte[3];
        row15[1] = 1;
        row15[2] = 2;
        byte[] row16 = new byte[3];
        row16[1] = 1;
        row16[2] = 2;
        byte[] row17 = new byte[3];
        row17[1] = 1;
        row17[2] = 2;
        byte[] row18 = new byte[3];
        row18[1] = 1;
        row18[2] = 2;
        byte[] row19 = new byte[3];
        row19[1] = 1;
        row19[2] = 2;
        byte[] row20 = new byte[4];
        row20[1] = 1;
        row20[2] = 2;
        row20[3] = 3;
        byte[] row21 = new byte[3];
        row21[1] = 1;
        row21[2] = 2;
        byte[] row22 = new byte[3];
        row22[1] = 1;
        row22[2] = 2;
        byte[] row23 = new byte[3];
        row23[1] = 1;
        row23[2] = 2;
        byte[] row24 = new byte[3];
        row24[1] = 1;
        row24[2] = 2;
        byte[] row25 = new byte[1];
        byte[] row26 = new byte[1];
        byte[] row27 = new byte[1];
        byte[] row28 = new byte[1];
        byte[] row29 = new byte[3];
        row29[1] = 1;
        row29[2] = 2;
        byte[] row30 = new byte[1];
        byte[] row31 = new byte[1];
        byte[] row32 = new byte[6];
        row32[2] = 1;
        row32[3] = 1;
        row32[4] = 2;
        row32[5] = 2;
        // This is the longest row built here, with ten entries: each value from 0 to 4 appears
        // twice in a row.
        byte[] row33 = new byte[10];
        row33[2] = 1;
        row33[3] = 1;
        row33[4] = 2;
        row33[5] = 2;
        row33[6] = 3;
        row33[7] = 3;
        row33[8] = 4;
        row33[9] = 4;
        // Every eight-entry row in this method is {0, 0, 1, 1, 2, 2, 3, 3}, so each value from 0
        // to 3 appears twice. Each one is still a separate array, so writing into one row changes
        // no other row.
        byte[] row34 = new byte[8];
        row34[2] = 1;
        row34[3] = 1;
        row34[4] = 2;
        row34[5] = 2;
        row34[6] = 3;
        row34[7] = 3;
        byte[] row35 = new byte[8];
        row35[2] = 1;
        row35[3] = 1;
        row35[4] = 2;
        row35[5] = 2;
        row35[6] = 3;
        row35[7] = 3;
        byte[] row36 = new byte[8];
        row36[2] = 1;
        row36[3] = 1;
        row36[4] = 2;
        row36[5] = 2;
        row36[6] = 3;
        row36[7] = 3;
        byte[] row37 = new byte[8];
        row37[2] = 1;
        row37[3] = 1;
        row37[4] = 2;
        row37[5] = 2;
        row37[6] = 3;
        row37[7] = 3;
        byte[] row38 = new byte[8];
        row38[2] = 1;
        row38[3] = 1;
        row38[4] = 2;
        row38[5] = 2;
        row38[6] = 3;
        row38[7] = 3;
        byte[] row39 = new byte[8];
        row39[2] = 1;
        row39[3] = 1;
        row39[4] = 2;
        row39[5] = 2;
        row39[6] = 3;
        row39[7] = 3;
        byte[] row40 = new byte[8];
        row40[2] = 1;
        row40[3] = 1;
        row40[4] = 2;
        row40[5] = 2;
        row40[6] = 3;
        row40[7] = 3;
        byte[] row41 = new byte[8];
        row41[2] = 1;
        row41[3] = 1;
        row41[4] = 2;
        row41[5] = 2;
        row41[6] = 3;
        row41[7] = 3;
        byte[] row42 = new byte[8];
        row42[2] = 1;
        row42[3] = 1;
        row42[4] = 2;
        row42[5] = 2;
        row42[6] = 3;
        row42[7] = 3;
        byte[] row43 = new byte[8];
        row43[2] = 1;
        row43[3] = 1;
        row43[4] = 2;
        row43[5] = 2;
        row43[6] = 3;
        row43[7] = 3;
        byte[] row44 = new byte[8];
        row44[2] = 1;
        row44[3] = 1;
        row44[4] = 2;
        row44[5] = 2;
        row44[6] = 3;
        row44[7] = 3;
        byte[] row45 = new byte[8];
        row45[2] = 1;
        row45[3] = 1;
        row45[4] = 2;
        row45[5] = 2;
        row45[6] = 3;
        row45[7] = 3;
        byte[] row46 = new byte[2];
        row46[1] = 1;
        byte[] row47 = new byte[2];
        row47[1] = 1;
        // The outer index is not the number in the row name. Inline literals sit between the named
        // rows, so row9 lands at index 10 and row47 at index 52. That gives 53 rows, indices 0 to
        // 52. Inserting or removing an entry shifts the index of every row after it.
        frameTable = new byte[][]{row0, row1, row2, row3, row4, row5, row6, row7, row8, {3, 4, 5}, row9,
                {3, 4, 5}, {4, 5, 6}, row10, row11, row12, row13, row14, row15, {5, 6, 7, 8}, row16,
                row17, row18, {3, 4, 5, 6}, row19, row20, row21, row22, row23, row24, row25, row26, row27, row28,
                row29, row30, row31, row32, row33, row34, row35, row36, row37, row38, row39, row40, row41, row42,
                row43, row44, row45, row46, row47};
        // This starts the rows for sequenceTableB. Every named row from here through row98 has the
        // same eight values.
        byte[] row48 = new byte[8];
        row48[2] = 1;
        row48[3] = 1;
        row48[4] = 2;
        row48[5] = 2;
        row48[6] = 3;
        row48[7] = 3;
        byte[] row49 = new byte[8];
        row49[2] = 1;
        row49[3] = 1;
        row49[4] = 2;
        row49[5] = 2;
        row49[6] = 3;
        row49[7] = 3;
        byte[] row50 = new byte[8];
        row50[2] = 1;
        row50[3] = 1;
        row50[4] = 2;
        row50[5] = 2;
        row50[6] = 3;
        row50[7] = 3;
        byte[] row51 = new byte[8];
        row51[2] = 1;
        row51[3] = 1;
        row51[4] = 2;
        row51[5] = 2;
        row51[6] = 3;
        row51[7] = 3;
        byte[] row52 = new byte[8];
        row52[2] = 1;
        row52[3] = 1;
        row52[4] = 2;
        row52[5] = 2;
        row52[6] = 3;
        row52[7] = 3;
        byte[] row53 = new byte[8];
        row53[2] = 1;
        row53[3] = 1;
        row53[4] = 2;
        row53[5] = 2;
        row53[6] = 3;
        row53[7] = 3;
        byte[] row54 = new byte[8];
        row54[2] = 1;
        row54[3] = 1;
        row54[4] = 2;
        row54[5] = 2;
        row54[6] = 3;
        row54[7] = 3;
        byte[] row55 = new byte[8];
        row55[2] = 1;
        row55[3] = 1;
        row55[4] = 2;
        row55[5] = 2;
        row55[6] = 3;
        row55[7] = 3;
        byte[] row56 = new byte[8];
        row56[2] = 1;
        row56[3] = 1;
        row56[4] = 2;
        row56[5] = 2;
        row56[6] = 3;
        row56[7] = 3;
        byte[] row57 = new byte[8];
        row57[2] = 1;
        row57[3] = 1;
        row57[4] = 2;
        row57[5] = 2;
        row57[6] = 3;
        row57[7] = 3;
        byte[] row58 = new byte[8];
        row58[2] = 1;
        row58[3] = 1;
        row58[4] = 2;
        row58[5] = 2;
        row58[6] = 3;
        row58[7] = 3;
        byte[] row59 = new byte[8];
        row59[2] = 1;
        row59[3] = 1;
        row59[4] = 2;
        row59[5] = 2;
        row59[6] = 3;
        row59[7] = 3;
        byte[] row60 = new byte[8];
        row60[2] = 1;
        row60[3] = 1;
        row60[4] = 2;
        row60[5] = 2;
        row60[6] = 3;
        row60[7] = 3;
        byte[] row61 = new byte[8];
        row61[2] = 1;
        row61[3] = 1;
        row61[4] = 2;
        row61[5] = 2;
        row61[6] = 3;
        row61[7] = 3;
        byte[] row62 = new byte[8];
        row62[2] = 1;
        row62[3] = 1;
        row62[4] = 2;
        row62[5] = 2;
        row62[6] = 3;
        row62[7] = 3;
        byte[] row63 = new byte[8];
        row63[2] = 1;
        row63[3] = 1;
        row63[4] = 2;
        row63[5] = 2;
        row63[6] = 3;
        row63[7] = 3;
        byte[] row64 = new byte[8];
        row64[2] = 1;
        row64[3] = 1;
        row64[4] = 2;
        row64[5] = 2;
        row64[6] = 3;
        row64[7] = 3;
        byte[] row65 = new byte[8];
        row65[2] = 1;
        row65[3] = 1;
        row65[4] = 2;
        row65[5] = 2;
        row65[6] = 3;
        row65[7] = 3;
        byte[] row66 = new byte[8];
        row66[2] = 1;
        row66[3] = 1;
        row66[4] = 2;
        row66[5] = 2;
        row66[6] = 3;
        row66[7] = 3;
        byte[] row67 = new byte[8];
        row67[2] = 1;
        row67[3] = 1;
        row67[4] = 2;
        row67[5] = 2;
        row67[6] = 3;
        row67[7] = 3;
        byte[] row68 = new byte[8];
        row68[2] = 1;
        row68[3] = 1;
        row68[4] = 2;
        row68[5] = 2;
        row68[6] = 3;
        row68[7] = 3;
        byte[] row69 = new byte[8];
        row69[2] = 1;
        row69[3] = 1;
        row69[4] = 2;
        row69[5] = 2;
        row69[6] = 3;
        row69[7] = 3;
        byte[] row70 = new byte[8];
        row70[2] = 1;
        row70[3] = 1;
        row70[4] = 2;
        row70[5] = 2;
        row70[6] = 3;
        row70[7] = 3;
        byte[] row71 = new byte[8];
        row71[2] = 1;
        row71[3] = 1;
        row71[4] = 2;
        row71[5] = 2;
        row71[6] = 3;
        row71[7] = 3;
        byte[] row72 = new byte[8];
        row72[2] = 1;
        row72[3] = 1;
        row72[4] = 2;
        row72[5] = 2;
        row72[6] = 3;
        row72[7] = 3;
        byte[] row73 = new byte[8];
        row73[2] = 1;
        row73[3] = 1;
        row73[4] = 2;
        row73[5] = 2;
        row73[6] = 3;
        row73[7] = 3;
        byte[] row74 = new byte[8];
        row74[2] = 1;
        row74[3] = 1;
        row74[4] = 2;
        row74[5] = 2;
        row74[6] = 3;
        row74[7] = 3;
        byte[] row75 = new byte[8];
        row75[2] = 1;
        row75[3] = 1;
        row75[4] = 2;
        row75[5] = 2;
        row75[6] = 3;
        row75[7] = 3;
        byte[] row76 = new byte[8];
        row76[2] = 1;
        row76[3] = 1;
        row76[4] = 2;
        row76[5] = 2;
        row76[6] = 3;
        row76[7] = 3;
        byte[] row77 = new byte[8];
        row77[2] = 1;
        row77[3] = 1;
        row77[4] = 2;
        row77[5] = 2;
        row77[6] = 3;
        row77[7] = 3;
        byte[] row78 = new byte[8];
        row78[2] = 1;
        row78[3] = 1;
        row78[4] = 2;
        row78[5] = 2;
        row78[6] = 3;
        row78[7] = 3;
        byte[] row79 = new byte[8];
        row79[2] = 1;
        row79[3] = 1;
        row79[4] = 2;
        row79[5] = 2;
        row79[6] = 3;
        row79[7] = 3;
        byte[] row80 = new byte[8];
        row80[2] = 1;
        row80[3] = 1;
        row80[4] = 2;
        row80[5] = 2;
        row80[6] = 3;
        row80[7] = 3;
        byte[] row81 = new byte[8];
        row81[2] = 1;
        row81[3] = 1;
        row81[4] = 2;
        row81[5] = 2;
        row81[6] = 3;
        row81[7] = 3;
        byte[] row82 = new byte[8];
        row82[2] = 1;
        row82[3] = 1;
        row82[4] = 2;
        row82[5] = 2;
        row82[6] = 3;
        row82[7] = 3;
        byte[] row83 = new byte[8];
        row83[2] = 1;
        row83[3] = 1;
        row83[4] = 2;
        row83[5] = 2;
        row83[6] = 3;
        row83[7] = 3;
        byte[] row84 = new byte[8];
        row84[2] = 1;
        row84[3] = 1;
        row84[4] = 2;
        row84[5] = 2;
        row84[6] = 3;
        row84[7] = 3;
        byte[] row85 = new byte[8];
        row85[2] = 1;
        row85[3] = 1;
        row85[4] = 2;
        row85[5] = 2;
        row85[6] = 3;
        row85[7] = 3;
        byte[] row86 = new byte[8];
        row86[2] = 1;
        row86[3] = 1;
        row86[4] = 2;
        row86[5] = 2;
        row86[6] = 3;
        row86[7] = 3;
        byte[] row87 = new byte[8];
        row87[2] = 1;
        row87[3] = 1;
        row87[4] = 2;
        row87[5] = 2;
        row87[6] = 3;
        row87[7] = 3;
        byte[] row88 = new byte[8];
        row88[2] = 1;
        row88[3] = 1;
        row88[4] = 2;
        row88[5] = 2;
        row88[6] = 3;
        row88[7] = 3;
        byte[] row89 = new byte[8];
        row89[2] = 1;
        row89[3] = 1;
        row89[4] = 2;
        row89[5] = 2;
        row89[6] = 3;
        row89[7] = 3;
        byte[] row90 = new byte[8];
        row90[2] = 1;
        row90[3] = 1;
        row90[4] = 2;
        row90[5] = 2;
        row90[6] = 3;
        row90[7] = 3;
        byte[] row91 = new byte[8];
        row91[2] = 1;
        row91[3] = 1;
        row91[4] = 2;
        row91[5] = 2;
        row91[6] = 3;
        row91[7] = 3;
        byte[] row92 = new byte[8];
        row92[2] = 1;
        row92[3] = 1;
        row92[4] = 2;
        row92[5] = 2;
        row92[6] = 3;
        row92[7] = 3;
        byte[] row93 = new byte[8];
        row93[2] = 1;
        row93[3] = 1;
        row93[4] = 2;
        row93[5] = 2;
        row93[6] = 3;
        row93[7] = 3;
        byte[] row94 = new byte[8];
        row94[2] = 1;
        row94[3] = 1;
        row94[4] = 2;
        row94[5] = 2;
        row94[6] = 3;
        row94[7] = 3;
        byte[] row95 = new byte[8];
        row95[2] = 1;
        row95[3] = 1;
        row95[4] = 2;
        row95[5] = 2;
        row95[6] = 3;
        row95[7] = 3;
        byte[] row96 = new byte[8];
        row96[2] = 1;
        row96[3] = 1;
        row96[4] = 2;
        row96[5] = 2;
        row96[6] = 3;
        row96[7] = 3;
        byte[] row97 = new byte[8];
        row97[2] = 1;
        row97[3] = 1;
        row97[4] = 2;
        row97[5] = 2;
        row97[6] = 3;
        row97[7] = 3;
        byte[] row98 = new byte[8];
        row98[2] = 1;
        row98[3] = 1;
        row98[4] = 2;
        row98[5] = 2;
        row98[6] = 3;
        row98[7] = 3;
        // This table holds 52 rows, indices 0 to 51: row48 to row98 fill indices 0 to 50, and
        // index 51 is a one-entry row holding 0.
        sequenceTableB = new byte[][]{row48, row49, row50, row51, row52, row53, row54, row55, row56, row57, row58,
                row59, row60, row61, row62, row63, row64, row65, row66, row67, row68, row69, row70, row71, row72,
                row73, row74, row75, row76, row77, row78, row79, row80, row81, row82, row83, row84, row85, row86,
                row87, row88, row89, row90, row91, row92, row93, row94, row95, row96, row97, row98, new byte[1]};
        // This starts the rows for frameTable2. Its non-empty rows count down from 5 to 1.
        byte[] row99 = new byte[]{5, 4, 3, 2, 1};
        // A zero-length row has no index 0, so any read from it throws
        // ArrayIndexOutOfBoundsException. Code that reads frameTable2 has to check the row length
        // first.
        byte[] row100 = new byte[0];
        byte[] row101 = new byte[0];
        byte[] row102 = new byte[0];
        byte[] row103 = new byte[]{5, 4, 3, 2, 1};
        byte[] row104 = new byte[]{5, 4, 3, 2, 1};
        byte[] row105 = new byte[0];
        byte[] row106 = new byte[]{5, 4, 3, 2, 1};
        byte[] row107 = new byte[0];
        byte[] row108 = new byte[0];
        byte[] row109 = new byte[0];
        byte[] row110 = new byte[0];
        byte[] row111 = new byte[0];
        byte[] row112 = new byte[0];
        byte[] row113 = new byte[0];
        byte[] row114 = new byte[0];
        byte[] row115 = new byte[0];
        byte[] row116 = new byte[0];
        byte[] row117 = new byte[0];
        byte[] row118 = new byte[0];
        byte[] row119 = new byte[0];
        byte[] row120 = new byte[0];
        byte[] row121 = new byte[0];
        byte[] row122 = new byte[0];
        byte[] row123 = new byte[0];
        byte[] row124 = new byte[0];
        byte[] row125 = new byte[0];
        byte[] row126 = new byte[0];
        byte[] row127 = new byte[0];
        byte[] row128 = new byte[0];
        byte[] row129 = new byte[0];
        byte[] row130 = new byte[0];
        byte[] row131 = new byte[0];
        // Rows row132 to row141 reuse the same eight-entry pattern of repeated values as
        // sequenceTableB.
        byte[] row132 = new byte[8];
        row132[2] = 1;
        row132[3] = 1;
        row132[4] = 2;
        row132[5] = 2;
        row132[6] = 3;
        row132[7] = 3;
        byte[] row133 = new byte[8];
        row133[2] = 1;
        row133[3] = 1;
        row133[4] = 2;
        row133[5] = 2;
        row133[6] = 3;
        row133[7] = 3;
        byte[] row134 = new byte[8];
        row134[2] = 1;
        row134[3] = 1;
        row134[4] = 2;
        row134[5] = 2;
        row134[6] = 3;
        row134[7] = 3;
        byte[] row135 = new byte[8];
        row135[2] = 1;
        row135[3] = 1;
        row135[4] = 2;
        row135[5] = 2;
        row135[6] = 3;
        row135[7] = 3;
        byte[] row136 = new byte[8];
        row136[2] = 1;
        row136[3] = 1;
        row136[4] = 2;
        row136[5] = 2;
        row136[6] = 3;
        row136[7] = 3;
        byte[] row137 = new byte[8];
        row137[2] = 1;
        row137[3] = 1;
        row137[4] = 2;
        row137[5] = 2;
        row137[6] = 3;
        row137[7] = 3;
        byte[] row138 = new byte[8];
        row138[2] = 1;
        row138[3] = 1;
        row138[4] = 2;
        row138[5] = 2;
        row138[6] = 3;
        row138[7] = 3;
        byte[] row139 = new byte[8];
        row139[2] = 1;
        row139[3] = 1;
        row139[4] = 2;
        row139[5] = 2;
        row139[6] = 3;
        row139[7] = 3;
        byte[] row140 = new byte[8];
        row140[2] = 1;
        row140[3] = 1;
        row140[4] = 2;
        row140[5] = 2;
        row140[6] = 3;
        row140[7] = 3;
        byte[] row141 = new byte[8];
        row141[2] = 1;
        row141[3] = 1;
        row141[4] = 2;
        row141[5] = 2;
        row141[6] = 3;
        row141[7] = 3;
        // The last row of frameTable2 has one entry, 0, the same as the last row of
        // sequenceTableB.
        byte[] row142 = new byte[1];
        // This table also holds 52 rows, the same count as sequenceTableB, so one index in the
        // range 0 to 51 is valid for both tables. The inline empty arrays and the single countdown
        // literal shift positions: row103 lands at index 7, row124 at index 32 and row142 at index
        // 51. Many entries are empty, so a valid index can still point at a row with nothing in
        // it.
        frameTable2 = new byte[][]{row99, row100, new byte[0], row101, row102, new byte[0], new byte[0], row103,
                row104, {5, 4, 3, 2, 1}, row105, row106, row107, row108, new byte[0], row109, row110, row111, row112,
                row113, row114, row115, row116, row117, row118, row119, row120, row121, row122, row123, new byte[0],
                new byte[0], row124, row125, row126, row127, row128, new byte[0], row129, row130, row131, row132,
                row133, row134, row135, row136, row137, row138, row139, row140, row141, row142};
    }

}
