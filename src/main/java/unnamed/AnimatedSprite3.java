/*
 * Draws and updates one kind of on-screen sprite whose look depends on the type of its model.
 * paint draws one fixed image for each of three model types. Other models get three part frames
 * chosen by pose, with an optional looping effect frame and a name label on top. tick chooses that
 * effect frame from the game state, the task step, the open dialog and the target type.
 * hasCollision resets the effect on every sprite in the shared list so tick can choose again,
 * making currentFrame and frameIndex4 the state these methods share.
 */
package unnamed;

import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class AnimatedSprite3 extends Board {

    /**
     * Static table of text tables; clears() resets it to null.
     */
    public static TextTable[] sheets;

    /**
     * Text table this sprite was built with, picked from StringDecoder's tables by the
     * constructor's index; an index outside that array throws.
     */
    public TextTable sheet;

    static {
        // Registration runs once, when the class is first loaded, before cinitclone.
        Static.regClass(103);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Stores the position and limit in inherited fields and binds the sheet for the given index.
     */
    public AnimatedSprite3(int limit, int currentX, int currentY, int sheetIndex) {
        this.currentX = currentX;
        this.currentY = currentY;
        this.limit = limit;
        this.sheet = StringDecoder.getTextTables()[sheetIndex];
    }

    // clears the effect frame of every sprite in the list
    public static void hasCollision() {
        // Every element is cast to AnimatedSprite3, so the list must hold only these sprites or
        // the cast throws. Setting frameIndex4 to -1 makes paint skip the effect, and the null
        // currentFrame lets the next tick pick a new one.
        for(int i = 0; i < ObfuscatedHelpers.sizeOf(GameData.getSprites()); ++i) {
            AnimatedSprite3 sprite = (AnimatedSprite3)Lists.elementAt(GameData.getSprites(), i);
            sprite.currentFrame = null;
            sprite.frameIndex4 = -1;
        }

    }

    @Override
    public final void paint(ScaledGraphics g) {
        // Nothing is drawn for a hidden sprite or one in state 15. A nonzero draw mode hands
        // painting to the base class, and a null model draws nothing.
        if (ObfuscatedHelpers.isVisible(this) && GameUtil.getState(this) != 15) {
            if (MathUtil.getDrawMode(this) != 0) {
                super.paint(g);
            } else if (Lists.getModel(this) != null) {
                // Each of the three fixed model types draws one image at the sprite's position.
                // When the sprite is the game's current selection, image 988 is drawn first, one
                // pixel above its height.
                if (GameData.getType(Lists.getModel(this)) == 13) {
                    if (Lists.getSelection(StringDecoder.getGame()) != null && StringDecoder.isSelected(Lists.getSelection(StringDecoder.getGame()), this)) {
                        GameUtil.drawImage(g, 988, StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - 1, 0, 33);
                    }

                    GameUtil.drawImage(g, 1060, StringDecoder.getX(this), GameData.getY(this), 0, 33);
                    // The caption is drawn 12 pixels plus one font height above the sprite's y;
                    // for example y 200 and font height 14 put it at 174.
                    GameUtil.drawString(GameData.getTextRenderer(), g, GuardedAccessors.getText(Lists.getCaption()), StringDecoder.getX(this), GameData.getY(this) - 10 - 2 - GuardedAccessors.getFontHeight(GameData.getDefaultFont()), 2);
                } else if (GameData.getType(Lists.getModel(this)) == 31) {
                    if (Lists.getSelection(StringDecoder.getGame()) != null && StringDecoder.isSelected(Lists.getSelection(StringDecoder.getGame()), this)) {
                        GameUtil.drawImage(g, 988, StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - 1, 0, 33);
                    }

                    GameUtil.drawImage(g, 1291, StringDecoder.getX(this), GameData.getY(this), 0, 33);
                } else if (GameData.getType(Lists.getModel(this)) == 27) {
                    if (Lists.getSelection(StringDecoder.getGame()) != null && StringDecoder.isSelected(Lists.getSelection(StringDecoder.getGame()), this)) {
                        GameUtil.drawImage(g, 988, StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - 1, 0, 33);
                    }

                    GameUtil.drawImage(g, 1224, StringDecoder.getX(this), GameData.getY(this), 0, 33);
                } else {
                    // Each of the three part tables is picked by its own index from the model. The
                    // pose selects a row of part offsets whose entries give, for each part, the
                    // frame index, an x offset and a height to lift by.
                    SlotTable first = ObfuscatedHelpers.getSlotTables()[Lists.getFirstPartIndex(Lists.getModel(this))];
                    SlotTable second = ObfuscatedHelpers.getSlotTables()[StringDecoder.getSecondPartIndex(Lists.getModel(this))];
                    SlotTable third = ObfuscatedHelpers.getSlotTables()[ObfuscatedHelpers.getThirdPartIndex(Lists.getModel(this))];
                    // three layered parts, drawn mirrored unless the direction is 1
                    if (GameUtil.getDirection(this) == 1) {
                        // Facing direction 1, each part goes at x plus its pose offset plus the
                        // frame's own x offset: x 100, pose offset 5 and frame offset 3 give 108.
                        // The y is y minus the lift plus the frame's y offset, so y 200, lift 20
                        // and frame offset -4 give 176.
                        short imageId = ObfuscatedHelpers.getImageId(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]);
                        int x = StringDecoder.getX(this);
                        int offsetX = GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][1];
                        GameUtil.drawImage(g, imageId, Lists.getOffsetX(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]) + (x + offsetX), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][2] + GameUtil.getOffsetY(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]), 0, 0);
                        GameUtil.drawImage(g, ObfuscatedHelpers.getImageId(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), StringDecoder.getX(this) + GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][1] + Lists.getOffsetX(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][2] + GameUtil.getOffsetY(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), 0, 0);
                        GameUtil.drawImage(g, ObfuscatedHelpers.getImageId(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), StringDecoder.getX(this) + GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][1] + Lists.getOffsetX(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][2] + GameUtil.getOffsetY(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), 0, 0);
                    } else {
                        // The other direction subtracts both x offsets instead, so the same
                        // numbers give 92, placing the part on the opposite side of the sprite's
                        // x. The y is computed as before, and the draw flags change to 2 and 24.
                        GameUtil.drawImage(g, ObfuscatedHelpers.getImageId(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]), StringDecoder.getX(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][1] - Lists.getOffsetX(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][2] + GameUtil.getOffsetY(GameData.getFrames(first)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][0][0]]), 2, 24);
                        GameUtil.drawImage(g, ObfuscatedHelpers.getImageId(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), StringDecoder.getX(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][1] - Lists.getOffsetX(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][2] + GameUtil.getOffsetY(GameData.getFrames(second)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][1][0]]), 2, 24);
                        GameUtil.drawImage(g, ObfuscatedHelpers.getImageId(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), StringDecoder.getX(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][1] - Lists.getOffsetX(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), GameData.getY(this) - GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][2] + GameUtil.getOffsetY(GameData.getFrames(third)[GameUtil.getPartOffsets()[ObfuscatedHelpers.getPose(this)][2][0]]), 2, 24);
                    }

                    // The effect frame is drawn only while frameIndex4 is non-negative and a frame
                    // is set. It is placed at the sprite's position plus the current part's dx and
                    // dy.
                    if (ObfuscatedHelpers.getFrameIndex4(this) >= 0 && GameUtil.getCurrentFrame(this) != null && MathUtil.getDrawMode(this) == 0) {
                        GameUtil.drawImage(g, GameData.getFrameImage(GameUtil.getFrameParts(GameUtil.getCurrentFrame(this))[ObfuscatedHelpers.getFrameIndex4(this)]), StringDecoder.getX(this) + GuardedAccessors.getDx(GameUtil.getFrameParts(GameUtil.getCurrentFrame(this))[ObfuscatedHelpers.getFrameIndex4(this)]), GameData.getY(this) + MathUtil.getDy(GameUtil.getFrameParts(GameUtil.getCurrentFrame(this))[ObfuscatedHelpers.getFrameIndex4(this)]), 0, 3);
                        // advance the effect every second tick and wrap around
                        if (MathUtil.getTick() % 2 == 0) {
                            // With three parts, index 2 steps to 3, which reaches the length and
                            // wraps to 0.
                            this.frameIndex4 = ObfuscatedHelpers.getFrameIndex4(this) + 1;
                            if (ObfuscatedHelpers.getFrameIndex4(this) >= GameUtil.getFrameParts(GameUtil.getCurrentFrame(this)).length) {
                                this.frameIndex4 = 0;
                            }
                        }
                    }

                    // The name is drawn centred above the sprite. When selected, it sits 7 pixels
                    // plus a font height above the top, with image 988 two pixels above the top;
                    // otherwise it sits 3 pixels above with no marker.
                    if (Lists.getSelection(StringDecoder.getGame()) != null && StringDecoder.isSelected(Lists.getSelection(StringDecoder.getGame()), this)) {
                        GuardedAccessors.drawColoredString(StringDecoder.getNameFont(), g, GuardedAccessors.getName(Lists.getModel(this)), StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - GuardedAccessors.getFontHeight(GameData.getDefaultFont()) - 7, 2, ObfuscatedHelpers.getNameColor());
                        GameUtil.drawImage(g, 988, StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - 2, 0, 33);
                    } else {
                        GuardedAccessors.drawColoredString(StringDecoder.getNameFont(), g, GuardedAccessors.getName(Lists.getModel(this)), StringDecoder.getX(this), GameData.getY(this) - GameData.getHeight(this) - 3 - GuardedAccessors.getFontHeight(GameData.getDefaultFont()), 2, ObfuscatedHelpers.getNameColor());
                    }
                }
            }
        }
    }

    @Override
    public final void tick() {
        // A new effect is chosen only while none is set, so an effect, once picked, stays until
        // hasCollision clears it.
        if (GameUtil.getCurrentFrame(this) == null) {
            // The step path applies only in game states 9 and 10 with a positive task step, so
            // index 0 of the table below is never read. The step must stay between 1 and 6 to
            // index the table.
            if (GameData.getGameState(StringDecoder.getGame()) >= 9 && GameData.getGameState(StringDecoder.getGame()) <= 10 && GameUtil.getStep(ObfuscatedHelpers.getTask(StringDecoder.getGame())) > 0) {
                int step = GameUtil.getStep(ObfuscatedHelpers.getTask(StringDecoder.getGame()));
                // model type expected at each step
                if ((new byte[]{-1, 9, 9, 10, 10, 11, 11})[step] == GameData.getType(Lists.getModel(this))) {
                    // With a dialog open, effect 62 is set only on its last page, when page index
                    // plus one equals the page count (for example index 2 of 3 pages). Earlier
                    // pages leave the sprite with no effect, and either way this path returns
                    // after the base tick.
                    if (GameData.getDialog(StringDecoder.getGame()) != null) {
                        if (GameData.getDialog(StringDecoder.getGame()) != null && GameData.getPageIndex(GameData.getDialog(StringDecoder.getGame())) + 1 == GameUtil.getPages(GameData.getDialog(StringDecoder.getGame())).length) {
                            this.currentFrame = ObfuscatedHelpers.getEffects()[62];
                            this.frameIndex4 = 0;
                        }
                        super.tick();
                        return;
                    }

                    // With no dialog, a model type that matches the step always gets effect 57.
                    this.currentFrame = ObfuscatedHelpers.getEffects()[57];
                    this.frameIndex4 = 0;
                    super.tick();
                    return;
                }
            }

            // Runs before the target type is read, keeping the prepare-then-read order.
            GameUtil.prepareTargetType();
            byte targetType = GameUtil.getTargetType();
            // When the model type equals the target type and no dialog is open, the effect is 57.
            // An open dialog gives 62 on its last page and 57 before it, while a mismatched type
            // leaves currentFrame null.
            if (GameData.getDialog(StringDecoder.getGame()) != null || targetType != GameData.getType(Lists.getModel(this))) {
                if (GameData.getDialog(StringDecoder.getGame()) != null && targetType == GameData.getType(Lists.getModel(this))) {
                    if (GameData.getPageIndex(GameData.getDialog(StringDecoder.getGame())) + 1 == GameUtil.getPages(GameData.getDialog(StringDecoder.getGame())).length) {
                        this.currentFrame = ObfuscatedHelpers.getEffects()[62];
                    } else {
                        this.currentFrame = ObfuscatedHelpers.getEffects()[57];
                    }
                    this.frameIndex4 = 0;
                }
            } else {
                this.currentFrame = ObfuscatedHelpers.getEffects()[57];
                this.frameIndex4 = 0;
            }
        }

        // Every path through tick ends with exactly one call to the base tick.
        super.tick();
    }

    /**
     * Drops the static sheets reference by setting it to null.
     */
    public static void clears() {
        sheets = null;
    }

}
