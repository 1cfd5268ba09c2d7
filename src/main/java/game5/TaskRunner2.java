package game5;

import game5.Config;
import game5.StringDecoder;
import game5.GameStateGuards;
import game5.ConfigAccessor;
import game5.StringTable;
import game.main.MathUtil2;
import game.main.ArrayUtil2;

/**
 * Actor that runs the player's automatic turn: picking a creature or sprite to act on, choosing a
 * cooldown to fire, and cycling the slot countdown while in state -2.
 */
public final class TaskRunner2 extends Actor {

    private static short[] stringTable;


    static {
        // Registration runs before the table is filled, so the table is set by the time the class
        // is first used.
        Static.regClass(1);
        cinitclone();
    }

    public static void cinitclone() {
        // Encoded text data read only through the build* methods with an offset, length and mask.
        // The values are not meant to be read directly.
        stringTable = new short[]{
                2868, 5583, 2838, 2882, 2834, 2826, 5579, 2831, 2882, 2833, 5523, 2882, 2825, 2827, 5541, 2828, 571, 7360, 537, 589, 541, 517, 7364, 512, 589,
                574, 7324, 589, 518, 516, 7338, 515, 1565, 1711, 1581, 1574, 1646, 1592, 1723, 1646, 1581, 1722, 1568, 1577, 587, 592, 606, 272, 267, 269, 320,
                3174, 3197, 3197, 3126, 2161, 2154, 2049, 2147, 2126, 2130, 2130
        };
    }

    private int slot;
    private int rounds;

    /**
     * targetIndex starts at -2 and rounds at 0. tick() treats state -2 as the countdown phase, and
     * rounds counts completed passes of that countdown.
     */
    public TaskRunner2(int index) {
        super.reset();
        this.pathIndex = index;
        this.targetIndex = -2;
        this.rounds = 0;
    }

    /**
     * The order of checks matters. Kind 26 and special tiles return on their level test before the
     * locked test is reached. Kind 27 is checked only after both. Any tile that no rule rejects is
     * eligible.
     */
    private static boolean isEligible(Tile t) {
        if (MathUtil2.tileKind(t) == 19) return false;
        if (MathUtil2.tileKind(t) == 16) return false;
        if (MathUtil2.tileKind(t) == 17) return false;
        // Kind 26 tiles need level 6 or more. Special tiles need level 70 or more.
        if (MathUtil2.tileKind(t) == 26) return GameStateGuards.tileLevel(t) >= 6;
        if (ConfigAccessor.isSpecialTile(t)) return GameStateGuards.tileLevel(t) >= 70;
        if (StringTable.isLockedTile(t)) return false;
        if (MathUtil2.tileKind(t) == 27) {
            if (ConfigAccessor.tileCodeOf(t) == 38) return false;
            if (StringTable.matchesText(MathUtil2.tileName(t), buildString(getStringTable(), 0x1abda9 ^ guardedInt(ConfigAccessor.keyPart()), 0x1abe92 ^ guardedInt(MathUtil2.keySeed()), 0xd77d ^ guardedInt(Config.getTableKey())))) return false;
            if (StringTable.matchesText(MathUtil2.tileName(t), buildStringB(getStringTable(), 0x1ab6ce ^ guardedInt(Config.keyPart3()), 0x1ac1b5 ^ guardedInt(Accessors.keyB()), 0x1ab0c8 ^ guardedInt(Config.keyPart2())))) return false;
            // A label match makes the tile eligible only at exactly level 100, so both 99 and 101
            // are rejected.
            if (StringTable.matchesText(Accessors.tileLabel(t), buildString3(getStringTable(), 0xdc9b ^ guardedInt(GameStateGuards.keyD()), 0x1ac20e ^ guardedInt(GameStateGuards.keyE()), 0x1ab0c6 ^ guardedInt(ArrayUtil2.keyC())))) {
                return GameStateGuards.tileLevel(t) == 100;
            }
        }
        return true;
    }

    // Sends an update for every nearby cursor that points at an eligible tile.
    private static void isTargeted() {
        Sprite4 player = Config.getPlayer();
        for (int i = 0; i < StringTable.sizeOf(GameStateGuards.cursors()); i++) {
            Cursor cursor = (Cursor) GameStateGuards.listGet(GameStateGuards.cursors(), i);
            if (!isEligibleOf(Config.cursorTarget(cursor))) continue;
            if (Config.distance(Config.getPosX(player), ConfigAccessor.getPosY(player), Config.cursorX(cursor), GameStateGuards.cursorY(cursor)) <= 100) {
                if (!(StringTable.cursorCount() > 2 || (Accessors.isCursorCapable(Config.cursorTarget(cursor)) && MathUtil2.isSpecialCode(ConfigAccessor.tileCodeOf(Config.cursorTarget(cursor)))))) continue;
                Accessors.sendUpdate(Config.getSender(), Accessors.cursorId(cursor));
                // Waits 50 ms between updates, so n matching cursors block this thread for about n
                // × 50 ms.
                ConfigAccessor.pause(50L);
            }
        }
    }

    @Override
    protected final boolean canAct() {
        Sprite4 player = Config.getPlayer();
        for (int i = 0; i < StringTable.sizeOf(GameStateGuards.cursors()); i++) {
            Cursor cursor = (Cursor) GameStateGuards.listGet(GameStateGuards.cursors(), i);
            if (!isEligibleOf(Config.cursorTarget(cursor))) continue;
            if (Config.distance(Config.getPosX(player), ConfigAccessor.getPosY(player), Config.cursorX(cursor), GameStateGuards.cursorY(cursor)) <= 100) {
                if (!(StringTable.cursorCount() > 2 || (Accessors.isCursorCapable(Config.cursorTarget(cursor)) && MathUtil2.isSpecialCode(ConfigAccessor.tileCodeOf(Config.cursorTarget(cursor)))))) continue;
                return true;
            }
        }
        return false;
    }

    /**
     * One automatic step: refresh the target, pick a creature, handle a kind-4 cooldown on tile
     * type 6, then choose and fire a cooldown. Returns early whenever the queue is reset or
     * nothing can be acted on.
     */
    private void advance() {
        Sprite4 player = Config.getPlayer();
        if (!isInCombatOf()) {
            AnimationPlayer creature1 = Config.findCreature(player);
            Sprite4 target = StringTable.findTarget(player);
            // A new target is searched only when ready and the current one is missing, on a frozen
            // tile, or unreachable.
            if (ConfigAccessor.isReady() && (target == null || ArrayUtil2.isFrozen(StringTable.tileOf(target)) || !canReachOf(player, target))) {
                target = findTargetOf(this, player);
            }
            // A new creature is also searched when the last step is more than 60 s old, even if
            // the current one is alive.
            if ((target == null && creature1 == null) || !Accessors.isAlive(creature1) || ArrayUtil2.nowMillis() - lastStepOf(this) > 60000L) {
                Config.getPosX(player);
                ConfigAccessor.getPosY(player);
                SynchronizedVector list = Accessors.creatures();
                int i = 0;
                while (true) {
                    if (i >= StringTable.sizeOf(list)) {
                        // no creature with a status other than 1 was found
                        creature1 = null;
                        break;
                    }
                    AnimationPlayer creature2 = (AnimationPlayer) GameStateGuards.listGet(list, i);
                    // A status-1 creature is kept only until a later one qualifies. If the loop
                    // reaches the end, the result is null anyway, so the pick is the first live
                    // creature with kind other than 223, energy above 0, and status other than 0
                    // and 1.
                    if (creature2 != null && Accessors.isAlive(creature2) && MathUtil2.getKind(creature2) != 223
                            && ArrayUtil2.getEnergy(creature2) > 0 && ArrayUtil2.getStatus(creature2) != 0) {
                        creature1 = creature2;
                        if (ArrayUtil2.getStatus(creature2) != 1) break;
                    }
                    i++;
                }
                // The 60 s rule resets unconditionally. The 10 s rule resets only when no cursor
                // can be acted on. Both measure from lastStep, which is set after every fired
                // cooldown.
                if (creature1 == null && ArrayUtil2.nowMillis() - lastStepOf(this) > 60000L) {
                    GameStateGuards.clearQueue();
                    GameStateGuards.resetAll();
                    return;
                }
                if (creature1 == null && ArrayUtil2.nowMillis() - lastStepOf(this) > 10000L && !canActOf(this)) {
                    GameStateGuards.clearQueue();
                    GameStateGuards.resetAll();
                    return;
                }
                setRouteOf(this, creature1);
            }
            if (StringTable.sizeOf(Config.itemSlots()) > 0 && ArrayUtil2.getTileType(StringTable.getTileOf(player)) == 6 && ArrayUtil2.getHealth(player) > 0) {
                for (int i = 0; i < StringTable.sizeOf(ConfigAccessor.getCooldowns(player)); i++) {
                    Cooldown cd1 = (Cooldown) GameStateGuards.listGet(ConfigAccessor.getCooldowns(player), i);
                    // Only the first kind-4 cooldown is considered. The break after this block
                    // stops the scan whether or not anything was sent.
                    if (cd1 != null && ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd1)) == 4) {
                        if (!StringTable.isActive(cd1)) {
                            for (int i1 = 0; i1 < StringTable.sizeOf(Config.itemSlots()); i1++) {
                                Item2 item1 = (Item2) GameStateGuards.listGet(Config.itemSlots(), i1);
                                // Skips slots owned by the player and slots whose target is
                                // missing or still has health above 0.
                                if (ConfigAccessor.itemSlotOf(item1) == Config.getId(player)) continue;
                                if (!(MathUtil2.getTarget(item1) != null && ArrayUtil2.getHealth(MathUtil2.getTarget(item1)) <= 0)) continue;
                                Sprite4 target3 = MathUtil2.getTarget(item1);
                                // Moves only when the target is more than 50 away on either axis.
                                // Example: dx 40 and dy 60 still moves.
                                if (ArrayUtil2.abs(Config.getPosX(player) - Config.getPosX(target3)) > 50 || ArrayUtil2.abs(ConfigAccessor.getPosY(player) - ConfigAccessor.getPosY(target3)) > 50) {
                                    Config.requestMove(Config.getPosX(target3), ConfigAccessor.getPosY(target3));
                                }
                                ConfigAccessor.pause(500L);
                                StringTable.sendTo(Config.getSender(), ConfigAccessor.itemSlotOf(item1));
                                // Marks the cooldown as started, then returns after handling the
                                // first matching slot. The 500 ms and 1000 ms pauses make this
                                // step take at least 1.5 s.
                                cd1.startTime = ArrayUtil2.nowMillis();
                                cd1.visible = true;
                                StringTable.setState(player, MathUtil2.directions()[Accessors.getCooldownCode(MathUtil2.getInfo(cd1))], 0);
                                ConfigAccessor.pause(1000L);
                                return;
                            }
                        }
                        break;
                    }
                }
            }
            if (ConfigAccessor.getCooldownHead() != null) {
                // The head cooldown is the default. The scan below replaces it with the first
                // cooldown that qualifies.
                Cooldown cd1 = ConfigAccessor.getCooldownHead();
                if (StringTable.isActive(cd1) && StringTable.isReadyFlag()) {
                    for (int i = 0; i < StringTable.sizeOf(ConfigAccessor.getCooldowns(player)); i++) {
                        Cooldown cd2 = (Cooldown) GameStateGuards.listGet(ConfigAccessor.getCooldowns(player), i);
                        // A cooldown counts as ready 300 ms early. Example: duration 5000 and
                        // started 4750 ms ago qualifies.
                        if (cd2 != null && ArrayUtil2.nowMillis() - StringTable.startOf(cd2) >= ConfigAccessor.durationOf(cd2) - 300L) {
                            if (ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd2)) == 2) {
                                // Kind 2 is skipped when any of these holds: the code is in 67..72
                                // unless the player has no target and spawning is allowed; the
                                // code is 31 while not flagged; the code is 15 with health at or
                                // above ratio% of max or the player not ready; or the code is 6
                                // with the player not ready.
                                if (!((MathUtil2.getTargetOf(player) == null && Accessors.canSpawn()) || Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) < 67 || Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) > 72) || (!Config.isFlagged() && Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 31) || (Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 15 && (ArrayUtil2.getHealth(player) >= ConfigAccessor.getMaxHealth(player) * Accessors.ratio() / 100 || !MathUtil2.isReadyPlayer(player))) || (Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 6 && !MathUtil2.isReadyPlayer(player))) {
                                    continue;
                                }
                                int now1 = (int) (ArrayUtil2.nowMillis() / 1000L);
                                boolean found = false;
                                for (int i2 = 0; i2 < StringTable.sizeOf(ArrayUtil2.levels(player)); i2++) {
                                    Level level1 = (Level) GameStateGuards.listGet(ArrayUtil2.levels(player), i2);
                                    // Code 58 also matches any level whose flag code is 7, not
                                    // only levels with the same kind code.
                                    if (level1 != null && (Accessors.levelKindCode(StringTable.levelKindOf(level1)) == GameStateGuards.cooldownInfoCode(MathUtil2.getInfo(cd2)) || (Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 58 && GameStateGuards.levelFlagCode(StringTable.levelKindOf(level1)) == 7))) {
                                        int dur = GameStateGuards.levelSeconds(level1);
                                        int el = now1 - Config.levelStart(level1);
                                        // Effects with under 2 s left do not count. Example:
                                        // duration 30 and elapsed 29 leaves 1, so the cooldown can
                                        // still be chosen.
                                        if ((dur - el) < 2) continue;
                                        found = true;
                                        break;
                                    }
                                }
                                // the matching effect still has at least two seconds left
                                if (found) continue;
                                cd1 = cd2;
                                ConfigAccessor.pause(500L);
                                break;
                            } else if (ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd2)) == 3 && creature1 != null && ArrayUtil2.getMode(creature1) == 0 && ArrayUtil2.getEnergy(creature1) > MathUtil2.getMaxEnergy(creature1) / 2) {
                                if (Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 4 && (!GameStateGuards.isTurnReady() || ArrayUtil2.getHealth(player) >= ConfigAccessor.getMaxHealth(player) * Accessors.ratio() / 100)) {
                                    continue;
                                }
                                cd1 = cd2;
                                ConfigAccessor.pause(500L);
                                break;
                            } else if (!((Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) != 7 && Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) != 16 && Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) != 25 && Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) != 34 && Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) != 43) || creature1 == null || (ArrayUtil2.getMode(creature1) == 0 && ArrayUtil2.getEnergy(creature1) < MathUtil2.getMaxEnergy(creature1) / 2) || ((Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 7 || Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 16) && GameStateGuards.hasRange(creature1)) || ((Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 25 || Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 34) && !MathUtil2.isGrounded(creature1)) || (Accessors.getCooldownCode(MathUtil2.getInfo(cd2)) == 43 && !StringTable.isFlaggedCreature(creature1)))) {
                                cd1 = cd2;
                                ConfigAccessor.pause(500L);
                                break;
                            }
                        }
                    }
                }
                Accessors.setCooldown(Config.getSender(), Accessors.getCooldownCode(MathUtil2.getInfo(cd1)));
                // Kind 2 only sends a message and picks no targets.
                if (ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd1)) == 2) {
                    Accessors.sendMessage(Config.getSender());
                } else if (ConfigAccessor.isReady() && target != null && !isBlockedOf(target) && canReachOf(player, target)) {
                    final int r1 = ConfigAccessor.getCooldownRange(cd1);
                    final int r2 = StringTable.getCooldownRange(cd1);
                    GameStateGuards.clearList(Accessors.tempListA());
                    GameStateGuards.clearList(MathUtil2.tempListB());
                    // The target is added first, so it always counts against the sizeOfPair(cd1)
                    // limit. Sprites are gathered before creatures, so sprites fill that limit
                    // first.
                    ConfigAccessor.addToList(MathUtil2.tempListB(), target);
                    for (int i2 = 0; i2 < StringTable.sizeOf(StringTable.itemsList()) && StringTable.sizeOf(Accessors.tempListA()) + StringTable.sizeOf(MathUtil2.tempListB()) < ArrayUtil2.sizeOfPair(cd1); i2++) {
                        Sprite4 item2 = (Sprite4) GameStateGuards.listGet(StringTable.itemsList(), i2);
                        if (ArrayUtil2.getHealth(item2) <= 0 || ArrayUtil2.getSpecies(item2) == 14 || ArrayUtil2.getSpecies(item2) == 5 || ArrayUtil2.getSpecies(item2) == 15 || Config.isSame(item2, target)) {
                            continue;
                        }
                        // Keeps a sprite when either side is 3, both sides are 1, or the two are
                        // linked by owner or group id. An owner or group id below 0 never matches.
                        if (!(MathUtil2.getSide(item2) == 3 || MathUtil2.getSide(player) == 3 || (MathUtil2.getSide(item2) == 1 && MathUtil2.getSide(player) == 1) || (StringTable.ownerOf(player) >= 0 && StringTable.ownerOf(player) == Config.getId(item2)) || (ArrayUtil2.groupOf(player) >= 0 && ArrayUtil2.groupOf(player) == Config.getId(item2)) || StringTable.ownerOf(item2) == Config.getId(player))) {
                            continue;
                        }
                        if (ArrayUtil2.isStatic(StringTable.tileOf(item2))) continue;
                        // Uses a box of ±r1 by ±r2 around the target, edges inclusive.
                        if (Config.getPosX(target) - r1 <= Config.getPosX(item2) && Config.getPosX(item2) <= Config.getPosX(target) + r1 && ConfigAccessor.getPosY(target) - r2 <= ConfigAccessor.getPosY(item2) && ConfigAccessor.getPosY(item2) <= ConfigAccessor.getPosY(target) + r2) {
                            ConfigAccessor.addToList(MathUtil2.tempListB(), item2);
                        }
                    }
                    for (int j = 0; j < StringTable.sizeOf(Accessors.creatures()) && StringTable.sizeOf(Accessors.tempListA()) + StringTable.sizeOf(MathUtil2.tempListB()) < ArrayUtil2.sizeOfPair(cd1); j++) {
                        AnimationPlayer creature3 = (AnimationPlayer) GameStateGuards.listGet(Accessors.creatures(), j);
                        // Creatures with status 0 or 1, dead creatures, and creatures outside the
                        // box are excluded.
                        if (!(ArrayUtil2.getStatus(creature3) == 0 || ArrayUtil2.getStatus(creature3) == 1 || !Accessors.isAlive(creature3) || Config.getPosX(target) - r1 > MathUtil2.getX(creature3) || MathUtil2.getX(creature3) > Config.getPosX(target) + r1 || ConfigAccessor.getPosY(target) - r2 > MathUtil2.getY(creature3) || MathUtil2.getY(creature3) > ConfigAccessor.getPosY(target) + r2)) {
                            ConfigAccessor.addToList(Accessors.tempListA(), creature3);
                        }
                    }
                    GameStateGuards.fillList(Config.getSender(), Accessors.tempListA(), MathUtil2.tempListB(), 2);
                } else if (creature1 != null && creature1 != null && Accessors.isAlive(creature1) && ArrayUtil2.getStatus(creature1) != 0 && ArrayUtil2.getEnergy(creature1) > 0) {
                    // For kinds 1 and 3, the route is renewed when the creature is more than range
                    // + 30 away on either axis. Example: range 80 and dx 120 reroutes.
                    if ((ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd1)) == 1 || ArrayUtil2.cooldownKind(MathUtil2.getInfo(cd1)) == 3) && (GameStateGuards.absDiff(Config.getPosX(player) - Config.getPosXOf(creature1)) > ConfigAccessor.getCooldownRange(cd1) + 30 || GameStateGuards.absDiff(ConfigAccessor.getPosY(player) - Config.getPosYOf(creature1)) > StringTable.getCooldownRange(cd1) + 30)) {
                        setRouteOf(this, creature1);
                    }
                    final int r1 = ConfigAccessor.getCooldownRange(cd1);
                    final int r2 = StringTable.getCooldownRange(cd1);
                    GameStateGuards.clearList(Accessors.tempListA());
                    GameStateGuards.clearList(MathUtil2.tempListB());
                    // creature1 is added first. Here creatures are gathered before sprites, the
                    // reverse of the target branch.
                    ConfigAccessor.addToList(Accessors.tempListA(), creature1);
                    for (int j = 0; j < StringTable.sizeOf(Accessors.creatures()) && StringTable.sizeOf(Accessors.tempListA()) + StringTable.sizeOf(MathUtil2.tempListB()) < ArrayUtil2.sizeOfPair(cd1); j++) {
                        AnimationPlayer creature2 = (AnimationPlayer) GameStateGuards.listGet(Accessors.creatures(), j);
                        // Nearby creatures use a fixed box of ±100 x and ±50 y around creature1,
                        // not the cooldown range.
                        if (ArrayUtil2.getStatus(creature2) == 0 || ArrayUtil2.getStatus(creature2) == 1 || Config.isSame(creature2, creature1) || !Accessors.isAlive(creature2) || Config.getPosXOf(creature1) - 100 > Config.getPosXOf(creature2) || Config.getPosXOf(creature2) > Config.getPosXOf(creature1) + 100 || Config.getPosYOf(creature1) - 50 > Config.getPosYOf(creature2) || Config.getPosYOf(creature2) > Config.getPosYOf(creature1) + 50) {
                            continue;
                        }
                        ConfigAccessor.addToList(Accessors.tempListA(), creature2);
                    }
                    for (int i2 = 0; i2 < StringTable.sizeOf(StringTable.itemsList()) && StringTable.sizeOf(Accessors.tempListA()) + StringTable.sizeOf(MathUtil2.tempListB()) < ArrayUtil2.sizeOfPair(cd1); i2++) {
                        Sprite4 item2 = (Sprite4) GameStateGuards.listGet(StringTable.itemsList(), i2);
                        if (ArrayUtil2.getHealth(item2) <= 0 || ArrayUtil2.getSpecies(item2) == 14 || ArrayUtil2.getSpecies(item2) == 5 || ArrayUtil2.getSpecies(item2) == 15) {
                            continue;
                        }
                        if (!(MathUtil2.getSide(item2) == 3 || MathUtil2.getSide(player) == 3 || (MathUtil2.getSide(item2) == 1 && MathUtil2.getSide(player) == 1) || (StringTable.ownerOf(player) >= 0 && StringTable.ownerOf(player) == Config.getId(item2)) || (ArrayUtil2.groupOf(player) >= 0 && ArrayUtil2.groupOf(player) == Config.getId(item2)) || StringTable.ownerOf(item2) == Config.getId(player))) {
                            continue;
                        }
                        if (ArrayUtil2.isStatic(StringTable.tileOf(item2))) continue;
                        if (MathUtil2.getX(creature1) - r1 <= Config.getPosX(item2) && Config.getPosX(item2) <= MathUtil2.getX(creature1) + r1 && MathUtil2.getY(creature1) - r2 <= ConfigAccessor.getPosY(item2) && ConfigAccessor.getPosY(item2) <= MathUtil2.getY(creature1) + r2) {
                            ConfigAccessor.addToList(MathUtil2.tempListB(), item2);
                        }
                    }
                    GameStateGuards.fillList(Config.getSender(), Accessors.tempListA(), MathUtil2.tempListB(), 1);
                } else {
                    return;
                }
                // The restart uses the full duration. A cooldown picked under the 300 ms early
                // rule may fire without being restarted here.
                if (ArrayUtil2.nowMillis() - StringTable.startOf(cd1) >= ConfigAccessor.durationOf(cd1)) {
                    cd1.startTime = ArrayUtil2.nowMillis();
                    cd1.visible = true;
                    if (!StringTable.isReadyFlag2()) {
                        StringTable.setState(player, MathUtil2.directions()[Accessors.getCooldownCode(MathUtil2.getInfo(cd1))], 0);
                    }
                }
                // Feeds the 10 s and 60 s timeouts above.
                lastStep = ArrayUtil2.nowMillis();
                if (Accessors.getCooldownCode(MathUtil2.getInfo(cd1)) == 15) {
                    ConfigAccessor.pause(2000L);
                }
            }
        }
    }

    @Override
    public final void tick() {
        // With a target set, actions are polled unless differentItem ends up true.
        if (isTargetSet()) {
            boolean differentItem = false;
            if (!Accessors.isReady()) differentItem = true;
            else if (GameStateGuards.playerSlot() == Config.getOwner(this) && GameStateGuards.idleState() == ArrayUtil2.getState(this)) {
                boolean hasCarriedItem = false;
                for (int i = 0; i < StringTable.sizeOf(Config.itemSlots()); i++) {
                    Item2 item = (Item2) GameStateGuards.listGet(Config.itemSlots(), i);
                    if (MathUtil2.getTarget(item) != null && ArrayUtil2.getHealth(MathUtil2.getTarget(item)) > 0) {
                        hasCarriedItem = true;
                        break;
                    }
                }
                if (!hasCarriedItem) {
                    differentItem = true;
                    // only the first slot with a target is compared
                    for (int i = 0; i < StringTable.sizeOf(Config.itemSlots()); i++) {
                        Item2 item = (Item2) GameStateGuards.listGet(Config.itemSlots(), i);
                        if (MathUtil2.getTarget(item) == null) continue;
                        if (!Config.matchesItem(Accessors.getItemCode(item), StringTable.tileOf(Config.getPlayer()))) {
                            differentItem = false;
                        }
                        break;
                    }
                }
            }
            if (!differentItem) pollActionsOf(true);
            return;
        }
        final Sprite4 player = Config.getPlayer();
        final boolean tileMatches = ArrayUtil2.getTargetOf2() == null || Config.matchesItem(StringTable.tileOf(player), ArrayUtil2.getTargetOf2());
        if (ArrayUtil2.getState(this) == -2) {
            if (Config.getOwner(this) == GameStateGuards.playerSlot()) {
                if (tileMatches) {
                    // Countdown of the slot value. Example: 20 → 19, 15 → 14, 14 → 29. A fresh
                    // slot of 0 gives (0 − 1) % 30 = −1, which the next line turns into 29. One
                    // pass is 29 down to 14, 16 values.
                    slot = (rawSlot(this) - 1) % 30;
                    if (rawSlot(this) < 15) slot = 29;
                    // Queues the updated slot, not the previous one.
                    queueMoveOf(rawSlot(this));
                    // Sends the two texts once, at the first live creature with energy and a
                    // status other than 0. The creature itself is not part of the messages.
                    for (int k = 0; k < StringTable.sizeOf(Accessors.creatures()); k++) {
                        AnimationPlayer creature = (AnimationPlayer) GameStateGuards.listGet(Accessors.creatures(), k);
                        if (!Accessors.isAlive(creature) || ArrayUtil2.getEnergy(creature) <= 0 || ArrayUtil2.getStatus(creature) == 0) continue;
                        Accessors.sendText(Config.getSender(), ConfigAccessor.makeBuffer(ArrayUtil2.appendCode(new StringBuffer(buildString2(getStringTable(), 0x1ab66a ^ guardedInt(StringTable.keyG()), 0x1ab621 ^ guardedInt(MathUtil2.keyH()), 0x1abbe6 ^ guardedInt(ArrayUtil2.keyF()))), Config.getOwner(this))));
                        StringBuffer buffer = new StringBuffer(buildStringB(getStringTable(), 0x1aaad7 ^ guardedInt(Accessors.keyJ()), 0x1ac54c ^ guardedInt(Config.keyK()), 0xd009 ^ guardedInt(Config.getTableKey())));
                        byte code = GameStateGuards.idleState();
                        targetIndex = code;
                        Accessors.sendText(Config.getSender(), ConfigAccessor.makeBuffer(ArrayUtil2.appendCode(buffer, code)));
                        break;
                    }
                    // rounds grows each time the countdown reaches 15. On the second time a text
                    // is sent and the queue is reset.
                    if (rawSlot(this) == 15) {
                        rounds = roundsOf(this) + 1;
                        if (rounds == 2) {
                            Accessors.sendText(Config.getSender(), buildStrD(getStringTable(), 0x1aaeec ^ guardedInt(ArrayUtil2.keyM()), 0x1ab2a7 ^ guardedInt(ArrayUtil2.keyN()), 0xde3a ^ guardedInt(MathUtil2.keyL())));
                            GameStateGuards.clearQueue();
                            GameStateGuards.resetAll();
                            return;
                        }
                    }
                }
            } else {
                moveStepOf(this, Config.getOwner(this), -2, -1, -1);
            }
        } else if (Config.getOwner(this) == GameStateGuards.playerSlot() && ArrayUtil2.getState(this) == GameStateGuards.idleState()) {
            advanceOf(this);
            runLoop();
            // The two health checks use different ratios and accessors, so state 17 and state 16
            // can both be set in one tick.
            if (ConfigAccessor.getHealthValue(player) < ConfigAccessor.getMaxHealthValue(player) * StringTable.ratio() / 100) {
                StringTable.setPlayerState(player, 17);
            }
            if (ArrayUtil2.getHealth(player) < ConfigAccessor.getMaxHealth(player) * Accessors.ratio() / 100) {
                int now1 = (int) (ArrayUtil2.nowMillis() / 1000L);
                for (int i = 0; i < StringTable.sizeOf(ArrayUtil2.levels(player)); i++) {
                    Level level1 = (Level) GameStateGuards.listGet(ArrayUtil2.levels(player), i);
                    // A kind-21 effect with at least 2 s left returns before state 16 is set.
                    if (MathUtil2.levelKindOf(StringTable.levelKindOf(level1)) == 21) {
                        int dur = GameStateGuards.levelSeconds(level1);
                        int el = now1 - Config.levelStart(level1);
                        if ((dur - el) >= 2) return;
                    }
                }
                StringTable.setPlayerState(Config.getPlayer(), 16);
            }
        } else {
            moveStepOf(this, Config.getOwner(this), ArrayUtil2.getState(this), MathUtil2.getIdx(this), ArrayUtil2.getFlag(this));
        }
    }

    @Override
    public final String toString() {
        return buildString2(getStringTable(), 0x1ac17a ^ guardedInt(GameStateGuards.keyP()), 0x1ab640 ^ guardedInt(ArrayUtil2.keyQ()), 0x1abaa4 ^ guardedInt(Config.keyO()));
    }

    /**
     * Each wrapper below runs its call only while its guard holds, and otherwise returns null, 0
     * or false or does nothing. The comparison differs per wrapper (>= 0, > 0, <= 0, < 0) and must
     * be kept as written.
     */
    public static String buildString(Object self, int off, int len, int mask) {
        if (GameStateGuards.guardA() >= 0) return ArrayUtil2.sliceText((short[]) self, off, len, mask);
        return null;
    }

    public static boolean isEligibleOf(Object self) {
        if (MathUtil2.guardE() < 0) return false;
        return isEligible((Tile) self);
    }

    public static int roundsOf(Object self) {
        if (GameStateGuards.guardA() > 0) return ((TaskRunner2) self).rounds;
        return 0;
    }

    public static boolean canActOf(Object self) {
        if (ArrayUtil2.guardB() > 0) return ((TaskRunner2) self).canAct();
        return false;
    }

    public static String buildStringB(Object self, int off, int len, int mask) {
        if (GameStateGuards.guardA() > 0) return Accessors.sliceTextB((short[]) self, off, len, mask);
        return null;
    }

    public static String buildString3(Object self, int off, int len, int mask) {
        if (MathUtil2.guardE() >= 0) return Config.sliceText3((short[]) self, off, len, mask);
        return null;
    }

    public static boolean canReachOf(Object self, Object other) {
        if (MathUtil2.guardE() >= 0) return Actor.canReach((Sprite4) self, (Sprite4) other);
        return false;
    }

    public static String buildString2(Object self, int off, int len, int mask) {
        if (GameStateGuards.guardA() >= 0) return GameStateGuards.sliceText2((short[]) self, off, len, mask);
        return null;
    }

    public static void pollActionsOf(boolean flag) {
        if (ConfigAccessor.guardC() <= 0) Actor.pollActions(flag);
    }

    public static void setRouteOf(Object self, Object creature) {
        if (Accessors.guardG() >= 0) ((Actor) self).setRoute((AnimationPlayer) creature);
    }

    public static void queueMoveOf(int x) {
        if (StringTable.guardD() <= 0) Actor.queueMove(x);
    }

    public static int rawSlot(Object self) {
        // Returning 0 here sends the countdown in tick() straight to 29.
        if (MathUtil2.guardE() > 0) return ((TaskRunner2) self).slot;
        return 0;
    }

    public static boolean isInCombatOf() {
        if (StringDecoder.guardF() <= 0) return Actor.isInCombat();
        return false;
    }

    public static void advanceOf(Object self) {
        if (ArrayUtil2.guardB() > 0) ((TaskRunner2) self).advance();
    }

    public static boolean isBlockedOf(Object self) {
        if (StringTable.guardD() <= 0) return Actor.isBlocked((Sprite4) self);
        return false;
    }

    public static void runLoop() {
        if (GameStateGuards.guardA() >= 0) {
            isTargeted();
        }
    }

    public static int guardedInt(Object self) {
        // When the guard fails the key is 0, so the XOR constants at each call site are used
        // unchanged.
        if (ArrayUtil2.guardB() > 0) return StringTable.tableIndex(self);
        return 0;
    }

    public static long lastStepOf(Object self) {
        if (StringDecoder.guardF() <= 0) return ((Actor) self).lastStep;
        return 0L;
    }

    public static Sprite4 findTargetOf(Object self, Object allies) {
        if (ArrayUtil2.guardB() >= 0) return ((Actor) self).findNearestTarget((Sprite4) allies);
        return null;
    }

    /**
     * After this, every build* call receives a null table.
     */
    public static void clears() {
        stringTable = null;
    }

    public static short[] getStringTable() {
        // The table is returned only while guardC() is below 0. pollActionsOf uses <= 0 with the
        // same guard, so at exactly 0 polling runs but the table is null.
        if (ConfigAccessor.guardC() < 0) return stringTable;
        return null;
    }

    public static void moveStepOf(Object self, int action, int targetType, int multiplier, int round) {
        if (MathUtil2.guardE() > 0) ((Actor) self).moveStep(action, targetType, multiplier, round);
    }

    public static String buildStrD(Object self, int off, int len, int mask) {
        if (StringDecoder.guardF() <= 0) return StringTable.sliceTextD((short[]) self, off, len, mask);
        return null;
    }
}
