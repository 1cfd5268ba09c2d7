/*
 * Draws one actor's sprite each frame, then the overlays above it: health bar, rank icon, mark and
 * random sparkle effects. renderOverlay reads actor state mostly through static accessors on
 * helper classes. It works out one shifted drawing Y (burstY) early, and every later draw uses it,
 * so overlays move with the sprite's bob. Bosses are built from several sheet rectangles and other
 * actors draw a single frame, while types 98 and 99 in state 1 draw a shrinking frame timed from
 * spawnTime. Sprite drawing sits in a try block, so a failed draw is logged and the overlays are
 * still drawn.
 */
package game6;

import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public final class Actor2 extends SpriteGroup {
    public static Frame[] bufferIds;
    public int anchorX;
    /**
     * Set by renderOverlay to the height of the type's first frame id when Controls.getLabelOffset
     * reports 0, or to 40 for bosses.
     */
    public int height;
    /**
     * Set by renderOverlay to the width of the type's first frame id when StringTable.getSize
     * reports 0, or to 40 for bosses.
     */
    public int kills;
    /**
     * Written only for types 205 to 208: set to frameCursor(this) + 1, then cleared to 0 when
     * frameCursor(this) is past the last index of the offsets table.
     */
    private byte channelC;
    /**
     * Does nothing unless MainAccess.isVisible is true. Drawing order is body, sprite, shadow,
     * then targeting overlays, then effects, so later items paint over earlier ones.
     */
    public final void renderOverlay(final ScaledGraphics graphics) {
        if (!MainAccess.isVisible(this)) {
            return;
        }
        // worldY only seeds burstY, which all drawing below uses instead.
        final int worldY = StringTable2.getBaseY(this);
        int burstY = worldY;
        int barY;
        int barFillH;
        // These types cycle through a vertical bobbing offset table
        if (StringTable2.getTypeId(this) == 205 || StringTable2.getTypeId(this) == 206 || StringTable2.getTypeId(this) == 207 || StringTable2.getTypeId(this) == 208) {
            // Example: with frameCursor(this) at 1, channelC becomes 2. The byte cast stores only
            // the low eight bits of the sum.
            this.channelC = (byte)(frameCursor(this) + 1);
            if (frameCursor(this) > Strings.getOffsets().length - 1) {
                this.channelC = 0;
            }
        }
        // A negative cursor means no bob offset, and the check also keeps the table from being
        // read at a negative index.
        if (frameCursor(this) >= 0) {
            burstY += Strings.getOffsets()[frameCursor(this)];
        }
        // The type id indexes the frames table directly, so it must lie inside that array.
        final Frame frame = Strings.getFrames()[StringTable2.getTypeId(this)];
        // Non-boss sizes are only filled in when the stored size reads as zero, so a size that is
        // already set is kept; bosses always get a fixed 40 by 40.
        if (!ConnectionFactory.isBoss(this)) {
            if (StringTable.getSize(this) == 0) {
                this.kills = frameWidth(ValueLookup.getFrameIds(frame)[0]);
            }
            if (Controls.getLabelOffset(this) == 0) {
                this.height = frameHeight(ValueLookup.getFrameIds(frame)[0]);
            }
        }
        else {
            this.kills = 40;
            this.height = 40;
        }
        // The body is drawn before the sprite at the bobbed Y, so the sprite paints over it.
        Controls.renderBody(this, graphics, StringTable2.getX(this), burstY, 0);
        try {
            int transform;
            // Facing above zero uses transform 0; zero or negative facing uses transform 2, the
            // value the boss branch pairs with subtracted X offsets.
            if (StringTable.getFacing(this) > 0) {
                transform = 0;
            }
            else {
                transform = 2;
            }
            // Type 219 always uses transform 0 whatever its facing.
            if (StringTable2.getTypeId(this) == 219) {
                transform = 0;
            }
            // The normal sprite path runs for every case except type 98 or 99 in state 1, which
            // takes the timed branch below.
            if ((StringTable2.getTypeId(this) != 98 && StringTable2.getTypeId(this) != 99) || Strings.getState(this) != 1) {
                if (ConnectionFactory.isBoss(this)) {
                    // Bosses are assembled from several rectangles of one sprite sheet
                    if (Controls.getFrameLayers(Controls.getFrame(this)) != null) {
                        // frameIndex selects the box for this animation step. Its offsetsX array
                        // sets the loop count, so its slots and offsetsY arrays must be at least
                        // as long.
                        final FrameLayer box = Controls.getFrameLayers(Controls.getFrame(this))[frameIndex(this)];
                        for (int i = 0; i < MainAccess.getOffsetsX(box).length; ++i) {
                            final Frame frame2 = Controls.getFrame(this);
                            final byte slot = MainAccess.getSlots(box)[i];
                            // Each slot is an index into the rectangle table of the frame, which
                            // picks the part of the sheet to copy.
                            final Rect rect = ValueLookup.getRects(frame2)[slot];
                            if (StringTable.getFacing(this) > 0) {
                                // Facing right adds the X offset and passes anchor 20. The other
                                // side mirrors with transform 2, subtracts the offset and passes
                                // anchor 24. Both draw one pixel above burstY plus the box's Y
                                // offset.
                                drawFrame(graphics, ValueLookup.getFrameIds(Controls.getFrame(this))[0], StringTable.getRectX(rect), ValueLookup.getRectY(rect), Controls.getRectW(rect), ValueLookup.getRectH(rect), 0, StringTable2.getX(this) + MainAccess.getOffsetsX(box)[i], StringTable.getOffsetsY(box)[i] + burstY - 1, 20);
                            }
                            else {
                                drawFrame(graphics, ValueLookup.getFrameIds(Controls.getFrame(this))[0], StringTable.getRectX(rect), ValueLookup.getRectY(rect), Controls.getRectW(rect), ValueLookup.getRectH(rect), 2, StringTable2.getX(this) - MainAccess.getOffsetsX(box)[i], StringTable.getOffsetsY(box)[i] + burstY - 1, 24);
                            }
                        }
                    }
                }
                else {
                    if (StringTable2.getTypeId(this) == 168) {
                        Strings.getState(this);
                    }
                    // Non-boss sprites copy the whole frame picked by frameIndex from origin 0,0,
                    // with the shared color filter.
                    drawFrame(graphics, ValueLookup.getFrameIds(frame)[frameIndex(this)], 0, 0, frameWidth(ValueLookup.getFrameIds(frame)[frameIndex(this)]), frameHeight(ValueLookup.getFrameIds(frame)[frameIndex(this)]), transform, StringTable2.getX(this), burstY, StringTable2.getColorFilter());
                }
            }
            else {
                // Sinking into the ground: the visible height shrinks over time
                final long now = Strings.getClock();
                // Elapsed clock units since spawn pick the visible height: below 400 the full
                // frame, below 800 three fifths, below 1200 one third, after that nothing.
                // Example: a 50-high frame shows 50, then 30, then 16, since 50 / 3 truncates. The
                // source keeps its top at 0, so the lower rows are cut.
                if (now - spawnTime(this) < 400L) {
                    drawFrame(graphics, ValueLookup.getFrameIds(frame)[frameIndex(this)], 0, 0, frameWidth(ValueLookup.getFrameIds(frame)[frameIndex(this)]), frameHeight(ValueLookup.getFrameIds(frame)[frameIndex(this)]), transform, StringTable2.getX(this), burstY, StringTable2.getColorFilter());
                }
                else if (now - spawnTime(this) < 800L) {
                    drawFrame(graphics, ValueLookup.getFrameIds(frame)[frameIndex(this)], 0, 0, frameWidth(ValueLookup.getFrameIds(frame)[frameIndex(this)]), frameHeight(ValueLookup.getFrameIds(frame)[frameIndex(this)]) * 3 / 5, transform, StringTable2.getX(this), burstY, StringTable2.getColorFilter());
                }
                else if (now - spawnTime(this) < 1200L) {
                    drawFrame(graphics, ValueLookup.getFrameIds(frame)[frameIndex(this)], 0, 0, frameWidth(ValueLookup.getFrameIds(frame)[frameIndex(this)]), frameHeight(ValueLookup.getFrameIds(frame)[frameIndex(this)]) / 3, transform, StringTable2.getX(this), burstY, StringTable2.getColorFilter());
                }
                // Each test calls nextRandom again, so the three effects are chosen by separate
                // draws, not by one value split into ranges. If no test passes, no effect is drawn
                // this frame.
                if (StringTable2.nextRandom() % 8 < 2) {
                    Strings.drawEffect(graphics, 457, StringTable2.getX(this), burstY, 0, StringTable2.getColorFilter());
                }
                else if (StringTable2.nextRandom() % 8 < 4) {
                    Strings.drawEffect(graphics, 458, StringTable2.getX(this), burstY, 0, StringTable2.getColorFilter());
                }
                else if (StringTable2.nextRandom() % 8 < 6) {
                    Strings.drawEffect(graphics, 459, StringTable2.getX(this), burstY, 0, StringTable2.getColorFilter());
                }
            }
            // The shadow is drawn inside the try block, so an exception in the sprite draw also
            // skips it.
            StringTable2.renderShadow(this, graphics, StringTable2.getX(this), burstY, 0);
        }
        catch (Exception e) {
            // The exception is logged and swallowed, so the overlays below are still drawn for
            // this actor.
            ValueLookup.logError(e);
        }
        // Health bar and rank icons are shown while this actor can be targeted
        if (StringTable.findEntity(StringTable.getCurrentTarget()) != null && StringTable.canTarget(StringTable.findEntity(StringTable.getCurrentTarget()), this) && Strings.getState(this) != 1) {
            if (ConnectionFactory.isBoss(this)) {
                // maxHp is raised to current HP when current HP is larger, which caps the percent
                // at 100. Example: max 80 and current 100 gives 100 percent. The long multiply
                // keeps HP times 100 from overflowing int.
                int maxHp = StringTable2.getMaxHp(this);
                if (StringTable2.getMaxHp(this) < Strings.getCurrentHp(this)) {
                    maxHp = Strings.getCurrentHp(this);
                }
                final int hpPercent = (int)(Strings.getCurrentHp(this) * 100L / maxHp);
                final int k = StringTable.getSize(this);
                int len = 4;
                int setW;
                // Ranks 1 to 3 and bosses get a bar 6 high and one and a half times the size;
                // other actors get a bar 4 high at plain size. Example: size 20 gives setW 30 and
                // barWidth 32.
                if (Strings.getRank(this) == 1 || Strings.getRank(this) == 2 || Strings.getRank(this) == 3) {
                    len = 6;
                    setW = k + k / 2;
                }
                else {
                    setW = k;
                    if (ConnectionFactory.isBoss(this)) {
                        len = 6;
                        setW = k + k / 2;
                    }
                }
                final int barWidth = setW + 2;
                // Example: barWidth 32 at 50 percent fills 16. At 3 percent the fill is 0, which
                // is raised to 2 so some fill always shows.
                barFillH = barWidth * hpPercent / 100;
                int fillWidth = barFillH;
                if (barFillH < 2) {
                    fillWidth = 2;
                }
                // Types 140 and 160 have their bar and icons placed 20 higher than the others.
                if (StringTable2.getTypeId(this) == 140 || StringTable2.getTypeId(this) == 160) {
                    barY = burstY - 20;
                }
                else {
                    barY = burstY;
                }
                // Types 142 and 143 show effect 988 in place of a drawn bar.
                if (StringTable2.getTypeId(this) == 142 || StringTable2.getTypeId(this) == 143) {
                    Strings.drawEffect(graphics, 988, StringTable2.getX(this), barY - Controls.getLabelOffset(this), 0, 33);
                }
                else {
                    // Three passes share one origin: the full-width background in color 16777215,
                    // the health fill in getHealthColor, then an outline in color 0. The X start
                    // of x minus barWidth / 2 minus 1 centers the bar on the actor, 12 above the
                    // label offset.
                    ValueLookup.setColor(graphics, 16777215);
                    StringTable.fillRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, barWidth, len);
                    ValueLookup.setColor(graphics, ConnectionFactory.getHealthColor(this));
                    StringTable.fillRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, fillWidth, len);
                    ValueLookup.setColor(graphics, 0);
                    MainAccess.drawRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, barWidth, len);
                }
            }
            else {
                // Same layout as the boss branch, except that type ids above 167 measure the bar
                // from half of their size.
                int maxHp = StringTable2.getMaxHp(this);
                if (StringTable2.getMaxHp(this) < Strings.getCurrentHp(this)) {
                    maxHp = Strings.getCurrentHp(this);
                }
                final int hpPercent = (int)(Strings.getCurrentHp(this) * 100L / maxHp);
                int k = StringTable.getSize(this);
                if (StringTable2.getTypeId(this) > 167) {
                    // Example: size 40 on type 170 gives k 20, so a plain rank gets barWidth 22.
                    k = StringTable.getSize(this) / 2;
                }
                int len = 4;
                int setW;
                if (Strings.getRank(this) == 1 || Strings.getRank(this) == 2 || Strings.getRank(this) == 3) {
                    len = 6;
                    setW = k + k / 2;
                }
                else {
                    setW = k;
                    if (ConnectionFactory.isBoss(this)) {
                        len = 6;
                        setW = k + k / 2;
                    }
                }
                final int barWidth = setW + 2;
                barFillH = barWidth * hpPercent / 100;
                int fillWidth = barFillH;
                if (barFillH < 2) {
                    fillWidth = 2;
                }
                if (StringTable2.getTypeId(this) == 140 || StringTable2.getTypeId(this) == 160) {
                    barY = burstY - 20;
                }
                else {
                    barY = burstY;
                }
                if (StringTable2.getTypeId(this) == 142 || StringTable2.getTypeId(this) == 143) {
                    Strings.drawEffect(graphics, 988, StringTable2.getX(this), barY - Controls.getLabelOffset(this), 0, 33);
                }
                else {
                    ValueLookup.setColor(graphics, 16777215);
                    StringTable.fillRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, barWidth, len);
                    ValueLookup.setColor(graphics, ConnectionFactory.getHealthColor(this));
                    StringTable.fillRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, fillWidth, len);
                    ValueLookup.setColor(graphics, 0);
                    MainAccess.drawRect(graphics, StringTable2.getX(this) - barWidth / 2 - 1, barY - Controls.getLabelOffset(this) - 12, barWidth, len);
                }
            }
            // Ranks 1 and 2 take their icon from the first sheet and rank 3 from the second, each
            // 26 above the bar line. The rank itself indexes getRankIcons. A rank above 3 gets no
            // icon but still moves the mark up to 28.
            if (Strings.getRank(this) > 0) {
                if (Strings.getRank(this) == 1) {
                    ConnectionFactory.drawIcon(StringTable.getIconSheet1(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), barY - Controls.getLabelOffset(this) - 26, 2, Controls.getIconColor());
                }
                else if (Strings.getRank(this) == 2) {
                    ConnectionFactory.drawIcon(StringTable.getIconSheet1(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), barY - Controls.getLabelOffset(this) - 26, 2, Controls.getIconColor());
                }
                else if (Strings.getRank(this) == 3) {
                    ConnectionFactory.drawIcon(ValueLookup.getIconSheet2(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), barY - Controls.getLabelOffset(this) - 26, 2, Controls.getIconColor());
                }
                if (Strings.isMarked(this)) {
                    Strings.drawEffect(graphics, 494, StringTable2.getX(this), barY - Controls.getLabelOffset(this) - 28, 0, 33);
                }
            }
            else if (Strings.isMarked(this)) {
                Strings.drawEffect(graphics, 494, StringTable2.getX(this), barY - Controls.getLabelOffset(this) - 15, 0, 33);
            }
        }
        else if (Strings.getRank(this) > 0) {
            if (Strings.getRank(this) == 1) {
                ConnectionFactory.drawIcon(StringTable.getIconSheet1(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 20, 2, Controls.getIconColor());
            }
            else if (Strings.getRank(this) == 2) {
                ConnectionFactory.drawIcon(StringTable.getIconSheet1(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 20, 2, Controls.getIconColor());
            }
            else if (Strings.getRank(this) == 3) {
                ConnectionFactory.drawIcon(ValueLookup.getIconSheet2(), graphics, ConnectionFactory.getRankIcons()[Strings.getRank(this)], StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 20, 2, Controls.getIconColor());
            }
            if (Strings.isMarked(this)) {
                Strings.drawEffect(graphics, 494, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 22, 0, 33);
            }
        }
        else if (Strings.isMarked(this)) {
            Strings.drawEffect(graphics, 494, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 5, 0, 33);
        }
        // Each frame picks 1082 or 1084 by the parity of a new random draw, placed at half the
        // label offset.
        if (StringTable.isAnimated(this)) {
            if (StringTable2.nextRandom() % 2 == 0) {
                Strings.drawEffect(graphics, 1082, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) / 2, 0, 3);
            }
            else {
                Strings.drawEffect(graphics, 1084, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) / 2, 0, 3);
            }
        }
        // The highlight effect is anchored at the bobbed base point with no label offset.
        if (StringTable2.isHighlighted(this)) {
            Strings.drawEffect(graphics, 290, StringTable2.getX(this), burstY, 0, 33);
        }
        if (Controls.isAnimated(this)) {
            // Unlike the sinking effects, one draw is taken and its remainder pairs map to three
            // effects. A negative nextRandom result gives a negative remainder, which matches no
            // branch.
            final int nextInt = StringTable2.nextRandom() % 6;
            if (nextInt == 0 || nextInt == 1) {
                Strings.drawEffect(graphics, 998, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 5, 0, 3);
            }
            else if (nextInt == 2 || nextInt == 3) {
                Strings.drawEffect(graphics, 999, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 5, 0, 3);
            }
            else if (nextInt == 4 || nextInt == 5) {
                Strings.drawEffect(graphics, 1000, StringTable2.getX(this), burstY - Controls.getLabelOffset(this) - 5, 0, 3);
            }
        }
        // Sparkles at a random spot around the sprite's outline
        if (MainAccess.isFlagged(this)) {
            // Sixteen outcomes: four effects 1013 to 1016 at four spots on the outline. The spots
            // are the left side three quarters up, the right side at label height, the left side
            // at the base, and the right side a quarter up. Example: label offset 40 gives Y
            // shifts of -30, -40, 0 and -10.
            final int nextInt = StringTable2.nextRandom() % 16;
            if (nextInt == 0) {
                Strings.drawEffect(graphics, 1013, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) + Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 1) {
                Strings.drawEffect(graphics, 1014, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) + Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 2) {
                Strings.drawEffect(graphics, 1015, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) + Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 3) {
                Strings.drawEffect(graphics, 1016, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) + Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 4) {
                Strings.drawEffect(graphics, 1013, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this), 0, 3);
            }
            else if (nextInt == 5) {
                Strings.drawEffect(graphics, 1014, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this), 0, 3);
            }
            else if (nextInt == 6) {
                Strings.drawEffect(graphics, 1015, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this), 0, 3);
            }
            else if (nextInt == 7) {
                Strings.drawEffect(graphics, 1016, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this), 0, 3);
            }
            else if (nextInt == 8) {
                Strings.drawEffect(graphics, 1013, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY, 0, 3);
            }
            else if (nextInt == 9) {
                Strings.drawEffect(graphics, 1014, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY, 0, 3);
            }
            else if (nextInt == 10) {
                Strings.drawEffect(graphics, 1015, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY, 0, 3);
            }
            else if (nextInt == 11) {
                Strings.drawEffect(graphics, 1016, StringTable2.getX(this) - StringTable.getSize(this) / 2, burstY, 0, 3);
            }
            else if (nextInt == 12) {
                Strings.drawEffect(graphics, 1013, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 13) {
                Strings.drawEffect(graphics, 1014, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 14) {
                Strings.drawEffect(graphics, 1015, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) / 4, 0, 3);
            }
            else if (nextInt == 15) {
                Strings.drawEffect(graphics, 1016, StringTable2.getX(this) + StringTable.getSize(this) / 2, burstY - Controls.getLabelOffset(this) / 4, 0, 3);
            }
        }
    }
}
