/*
 * Message2 is an entry in the shared entity list that draws itself according to the kind of its
 * tile and picks a sprite on each update from the player's state. render handles display state 0
 * itself and hands other states to the superclass. In state 0 it draws either a fixed frame for
 * tile kinds 13, 31 and 27, or a three-part figure built from offset tables and mirrored when the
 * layer is not 1, plus a cycling focus icon and a selection marker. update sets sprite 57 or 62
 * with focus 0 when a kind derived from the player's move count, or the next kind from
 * ConfigAccess, matches the tile kind. Every call to update reaches the superclass update exactly
 * once, and checkAlive resets sprite and focus across the whole list.
 */
package game;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringTable;

public final class Message2 extends Settings2  {


    static {
        // Runs once, when the class is initialised, before any constructor or static method of
        // this class can run.
        Static.regClass(103);
        cinitclone();
    }

    /**
     * Set once in the constructor from GameContext's command array.
     */
    public Command3 frame4;
    /**
     * Static, so it is shared by every instance; clears sets it back to null.
     */
    public static Command3[] frameCache;

    public static void cinitclone() {}

    public Message2(int status, int targetX, int targetY, int offset) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.status = status;
        // offset must be a valid index into GameContext.getCommands(), or construction fails with
        // ArrayIndexOutOfBoundsException.
        frame4 = GameContext.getCommands()[offset];
    }

    // Clears the current sprite and focus of every entry.
    public static void checkAlive() {
        int index;
        for(index = 0; index < StringTable.size(Constants.getEntities()); ++index) {
            // The cast requires every entry in the entity list to be a Message2; any other type
            // throws ClassCastException, and entries before it stay reset.
            Message2 entry = (Message2) GameConfig.getEntry(Constants.getEntities(), index);
            entry.currentSprite = null;
            // Sprite and focus are cleared together; update later sets them together again, as
            // sprite 57 or 62 with focus 0.
            entry.focusIndex = -1;
        }

    }

    @Override
    public final void render(GfxHelper g) {
        Frame2 tile;
        // An inactive entry, or one in mode 15, draws nothing at all, not even through the
        // superclass.
        if (StringTable.isActive(this) && ConfigAccess.getMode(this) != 15) {
            if (Display2.getState(this) == 0) {
                // With a null tile, state 0 draws nothing.
                if (GameConfig.getTile(this) != null) {
                    int spriteId;
                    int drawX;
                    Frame2 cell;
                    if (Constants.getKind(GameConfig.getTile(this)) == 13) {
                        // The marker frame 988 sits one pixel above the entry's height, and only
                        // when the player's selection is owned by this entry.
                        if (GameConfig.getSelected(GameContext.getPlayer()) != null && GameContext.isOwnedBy(GameConfig.getSelected(GameContext.getPlayer()), this)) {
                            ConfigAccess.drawFrame(g, 988, GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - 1, 0, 33);
                        }

                        ConfigAccess.drawFrame(g, 1060, GameContext.getX(this), Constants.getY(this), 0, 33);
                        // The label is centred above the frame: for y 200 and text height 8 it is
                        // placed at 200 - 10 - 2 - 8 = 180.
                        ConfigAccess.drawText(Constants.getFont(), g, ConnectionFactory.getLabel(GameConfig.getDefaultLabelId()), GameContext.getX(this), Constants.getY(this) - 10 - 2 - ConnectionFactory.getTextHeight(Constants.getFontSize()), 2);
                    } else if (Constants.getKind(GameConfig.getTile(this)) == 31) {
                        if (GameConfig.getSelected(GameContext.getPlayer()) != null && GameContext.isOwnedBy(GameConfig.getSelected(GameContext.getPlayer()), this)) {
                            ConfigAccess.drawFrame(g, 988, GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - 1, 0, 33);
                        }

                        ConfigAccess.drawFrame(g, 1291, GameContext.getX(this), Constants.getY(this), 0, 33);
                    } else if (Constants.getKind(GameConfig.getTile(this)) == 27) {
                        if (GameConfig.getSelected(GameContext.getPlayer()) != null && GameContext.isOwnedBy(GameConfig.getSelected(GameContext.getPlayer()), this)) {
                            ConfigAccess.drawFrame(g, 988, GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - 1, 0, 33);
                        }

                        ConfigAccess.drawFrame(g, 1224, GameContext.getX(this), Constants.getY(this), 0, 33);
                    } else {
                        // The tile gives three indices into the shared cell array, one for each
                        // part of the figure, and the parts are drawn in the order cell, tile,
                        // third cell.
                        cell = StringTable.getCells()[GameConfig.getCellIndex(GameConfig.getTile(this))];
                        tile = StringTable.getCells()[GameContext.getTileIndex(GameConfig.getTile(this))];
                        Frame2 thirdCell = StringTable.getCells()[StringTable.getThirdIndex(GameConfig.getTile(this))];
                        // Layer 1 draws the parts to the right of x with flags 0, 0; any other
                        // layer mirrors them to the left with flags 2, 24.
                        if (ConfigAccess.getLayer(this) == 1) {
                            // Each row of getOffsets()[frameIndex][part] holds, in order, an index
                            // into the part's cell ids, an x offset and a y offset.
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]);
                            // For x 100, x offset 4 and width 10, drawX is 100 + 4 + 10 = 114 here
                            // and 100 - 4 - 10 = 86 in the mirrored branch.
                            drawX = GameContext.getX(this) + ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][1] + GameConfig.getWidth(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]), 0, 0);
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]);
                            drawX = GameContext.getX(this) + ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][1] + GameConfig.getWidth(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]), 0, 0);
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]);
                            drawX = GameContext.getX(this) + ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][1] + GameConfig.getWidth(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]), 0, 0);
                        } else {
                            // The y position is the same as in layer 1; only x and the draw flags
                            // change.
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]);
                            drawX = GameContext.getX(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][1] - GameConfig.getWidth(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(cell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][0][0]]), 2, 24);
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]);
                            drawX = GameContext.getX(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][1] - GameConfig.getWidth(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(tile)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][1][0]]), 2, 24);
                            spriteId = StringTable.getSpriteId(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]);
                            drawX = GameContext.getX(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][1] - GameConfig.getWidth(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]);
                            ConfigAccess.drawFrame(g, spriteId, drawX, Constants.getY(this) - ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][2] + ConfigAccess.getHalfWidth(Constants.getCellIds(thirdCell)[ConfigAccess.getOffsets()[StringTable.getFrameIndex(this)][2][0]]), 2, 24);
                        }

                        // The focus icon is drawn only while a focus step is set (index 0 or more)
                        // and a frame set exists, using that frame's icon id and x and y offsets.
                        if (StringTable.getFocusIndex(this) >= 0 && ConfigAccess.getFrameSet(this) != null && Display2.getState(this) == 0) {
                            ConfigAccess.drawFrame(g, Constants.getIconId(ConfigAccess.getFrameArray(ConfigAccess.getFrameSet(this))[StringTable.getFocusIndex(this)]), GameContext.getX(this) + ConnectionFactory.getOffsetX(ConfigAccess.getFrameArray(ConfigAccess.getFrameSet(this))[StringTable.getFocusIndex(this)]), Constants.getY(this) + Display2.getOffsetY(ConfigAccess.getFrameArray(ConfigAccess.getFrameSet(this))[StringTable.getFocusIndex(this)]), 0, 3);
                            // The step moves on only on even ticks. The wrap check reads the index
                            // back through StringTable.getFocusIndex, so if that returns the new
                            // field value, with 4 frames step 3 goes to 4 and then back to 0.
                            if (Display2.getTick() % 2 == 0) {
                                focusIndex = StringTable.getFocusIndex(this) + 1;
                                if (StringTable.getFocusIndex(this) >= ConfigAccess.getFrameArray(ConfigAccess.getFrameSet(this)).length) {
                                    focusIndex = 0;
                                }
                            }
                        }

                        // When selected, the tile icon is raised 7 pixels above the text height
                        // and the marker frame is drawn at height plus 2; otherwise the icon sits
                        // 3 pixels above the text height.
                        if (GameConfig.getSelected(GameContext.getPlayer()) != null && GameContext.isOwnedBy(GameConfig.getSelected(GameContext.getPlayer()), this)) {
                            ConnectionFactory.drawIcon(GameContext.getIconSheet(), g, ConnectionFactory.getSpriteOf(GameConfig.getTile(this)), GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - ConnectionFactory.getTextHeight(Constants.getFontSize()) - 7, 2, StringTable.getPalette());
                            ConfigAccess.drawFrame(g, 988, GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - 2, 0, 33);
                        } else {
                            ConnectionFactory.drawIcon(GameContext.getIconSheet(), g, ConnectionFactory.getSpriteOf(GameConfig.getTile(this)), GameContext.getX(this), Constants.getY(this) - Constants.getHeight(this) - 3 - ConnectionFactory.getTextHeight(Constants.getFontSize()), 2, StringTable.getPalette());
                        }
                    }
                }
            } else {
                super.render(g);
            }
        }
    }

    @Override
    public final void update() {
        byte kind;
        // Sprite choice happens only when there is no frame set; otherwise update goes straight to
        // the superclass.
        if (ConfigAccess.getFrameSet(this) == null) {
            // The move-count path applies only to player kinds 9 and 10 with at least one move.
            if (Constants.getPlayerKind(GameContext.getPlayer()) >= 9 && Constants.getPlayerKind(GameContext.getPlayer()) <= 10 && ConfigAccess.getMoveCount(StringTable.getPlayerIndex(GameContext.getPlayer())) > 0) {
                // The table indexed below is used only for counts 1 to 6, so count 3 expects tile
                // kind 10. A count above 6 throws ArrayIndexOutOfBoundsException.
                int moveCount = ConfigAccess.getMoveCount(StringTable.getPlayerIndex(GameContext.getPlayer()));
                // Tile kind expected for each move count
                if (new byte[]{-1, 9, 9, 10, 10, 11, 11}[moveCount] == Constants.getKind(GameConfig.getTile(this))) {
                    if (Constants.getTargetOf(GameContext.getPlayer()) != null) {
                        // Sprite 62 is chosen only when the target is on the last step of its
                        // path, for example path index 4 on a path of length 5.
                        if (Constants.getTargetOf(GameContext.getPlayer()) != null && Constants.getPathIndex(Constants.getTargetOf(GameContext.getPlayer())) + 1 == ConfigAccess.getPath(Constants.getTargetOf(GameContext.getPlayer())).length) {
                            currentSprite = StringTable.getSprites()[62];
                            focusIndex = 0;
                        }

                        super.update();
                    } else {
                        currentSprite = StringTable.getSprites()[57];
                        focusIndex = 0;
                        super.update();
                    }

                    // Returning here keeps this path from reaching the superclass update a second
                    // time below.
                    return;
                }
            }

            // reset comes first, so nextKind is read from a reset state on each call.
            ConfigAccess.reset();
            kind = ConfigAccess.nextKind();
            // When the kind does not match, the sprite and focus keep whatever value they had,
            // such as null and -1 after checkAlive.
            if (Constants.getTargetOf(GameContext.getPlayer()) == null && kind == Constants.getKind(GameConfig.getTile(this))) {
                currentSprite = StringTable.getSprites()[57];
                focusIndex = 0;
            } else if (Constants.getTargetOf(GameContext.getPlayer()) != null && kind == Constants.getKind(GameConfig.getTile(this))) {
                // Same last-step test as in the move-count path: 62 on the final step, 57
                // otherwise.
                if (Constants.getPathIndex(Constants.getTargetOf(GameContext.getPlayer())) + 1 == ConfigAccess.getPath(Constants.getTargetOf(GameContext.getPlayer())).length) {
                    currentSprite = StringTable.getSprites()[62];
                } else {
                    currentSprite = StringTable.getSprites()[57];
                }

                focusIndex = 0;
            }
        }

        // Reached on every path except the early return above, which calls the superclass update
        // itself.
        super.update();
    }

    public static void clears() {
        // Drops the shared array reference for every instance at once.
        frameCache = null;
    }
}
