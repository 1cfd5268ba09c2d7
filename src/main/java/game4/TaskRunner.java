package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.RuntimeState;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;

/**
 * Actor that runs the player's automatic turn: picking a creature or sprite to act on, choosing a
 * cooldown to fire, and cycling the slot countdown while in state -2.
 */
public final class TaskRunner extends Actor {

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
     * destScreen starts at -2 and rounds at 0. onTick() treats state -2 as the countdown phase, and
     * rounds counts completed passes of that countdown.
     */
    public TaskRunner(int index) {
        super.reset();
        this.destMap = index;
        this.destScreen = -2;
        this.rounds = 0;
    }

    /**
     * The order of checks matters. Kind 26 and special tiles return on their level test before the
     * locked test is reached. Kind 27 is checked only after both. Any tile that no rule rejects is
     * eligible.
     */
    private static boolean isEligible(Tile tile) {
        if (getActionTypeOf(tile) == 19) return false;
        if (getActionTypeOf(tile) == 16) return false;
        if (getActionTypeOf(tile) == 17) return false;
        // Kind 26 tiles need level 6 or more. Special tiles need level 70 or more.
        if (getActionTypeOf(tile) == 26) return getTileLevel(tile) >= 6;
        if (isSkillFlag(tile)) return getTileLevel(tile) >= 70;
        if (isLockedTile(tile)) return false;
        if (getActionTypeOf(tile) == 27) {
            if (getActionCode(tile) == 38) return false;
            if (StringTable.safeEquals(getTileName(tile), buildString(getStringTable(), 0x1abda9 ^ guardedInt(keyPart()), 0x1abe92 ^ guardedInt(keySeed()), 0xd77d ^ guardedInt(getTableKey())))) return false;
            if (StringTable.safeEquals(getTileName(tile), buildStringB(getStringTable(), 0x1ab6ce ^ guardedInt(keyPart3()), 0x1ac1b5 ^ guardedInt(keyB()), 0x1ab0c8 ^ guardedInt(keyPart2())))) return false;
            // A label match makes the tile eligible only at exactly level 100, so both 99 and 101
            // are rejected.
            if (StringTable.safeEquals(getTileLabel(tile), buildString3(getStringTable(), 0xdc9b ^ guardedInt(keyD()), 0x1ac20e ^ guardedInt(keyE()), 0x1ab0c6 ^ guardedInt(keyC())))) {
                return getTileLevel(tile) == 100;
            }
        }
        return true;
    }

    // Sends an update for every nearby cursor that points at an eligible tile.
    private static void sendNearbyUpdates() {
        Board player = StringTable.getCurrentBoard();
        for (int i = 0; i < GameStringsKt.sizeOf(getOutgoing()); i++) {
            Scroller cursor = (Scroller) GameMain.getAt(getOutgoing(), i);
            if (!isEligibleOf(getActionId(cursor))) continue;
            if (StringTable.computeGeo(StringTable.getTile2B(player), GameState.getY(player), getActionX(cursor), getActionY(cursor)) <= 100) {
                if (!(getSpeedA() > 2 || (isMarkedItem(getActionId(cursor)) && hasFlag(getActionCode(getActionId(cursor)))))) continue;
                sendOne(StringTable.getDq1(), getActionTimeOf(cursor));
                // Waits 50 ms between updates, so n matching cursors block this thread for about n
                // × 50 ms.
                StringDecoder.sleep(50L);
            }
        }
    }

    @Override
    protected final boolean hasNearbyCharge() {
        Board player = StringTable.getCurrentBoard();
        for (int i = 0; i < GameStringsKt.sizeOf(getOutgoing()); i++) {
            Scroller cursor = (Scroller) GameMain.getAt(getOutgoing(), i);
            if (!isEligibleOf(getActionId(cursor))) continue;
            if (StringTable.computeGeo(StringTable.getTile2B(player), GameState.getY(player), getActionX(cursor), getActionY(cursor)) <= 100) {
                if (!(getSpeedA() > 2 || (isMarkedItem(getActionId(cursor)) && hasFlag(getActionCode(getActionId(cursor)))))) continue;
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
        Board player = StringTable.getCurrentBoard();
        if (!isInCombatOf()) {
            AnimatedSprite2 creature = GameStringsKt.getTarget(player);
            Board target = ConfigAccessor.getTarget(player);
            // A new target is searched only when ready and the current one is missing, on a frozen
            // tile, or unreachable.
            if (isCoopMode() && (target == null || isEmpty(getOwner(target)) || !canReachOf(player, target))) {
                target = findTargetOf(this, player);
            }
            // A new creature is also searched when the last step is more than 60 s old, even if
            // the current one is alive.
            if ((target == null && creature == null) || !ConfigAccessor.isAlive(creature) || StaticValues.currentTimeMillis() - lastStepOf(this) > 60000L) {
                StringTable.getTile2B(player);
                GameState.getY(player);
                SyncVector list = ConfigAccessor.getEntities();
                creature = null;
                int i = 0;
                while (true) {
                    if (i >= GameStringsKt.sizeOf(list)) {
                        // no creature with a status other than 1 was found
                        break;
                    }
                    AnimatedSprite2 otherCreature = (AnimatedSprite2) GameMain.getAt(list, i);
                    // A status-1 creature is kept only until a later one qualifies. The pick is the
                    // first live creature with kind other than 223, energy above 0, and status
                    // other than 0 and 1, else the last such creature in status 1, or null.
                    if (otherCreature != null && ConfigAccessor.isAlive(otherCreature) && ValueAccessors.getOwner(otherCreature) != 223
                            && StaticValues.getAmmo(otherCreature) > 0 && StaticValues.getMoveType(otherCreature) != 0) {
                        creature = otherCreature;
                        if (StaticValues.getMoveType(otherCreature) != 1) break;
                    }
                    i++;
                }
                // The 60 s rule resets unconditionally. The 10 s rule resets only when no cursor
                // can be acted on. Both measure from lastAttackTime, which is set after every fired
                // cooldown.
                if (creature == null && StaticValues.currentTimeMillis() - lastStepOf(this) > 60000L) {
                    GameMain.resetKeys();
                    GameMain.resetState();
                    return;
                }
                if (creature == null && StaticValues.currentTimeMillis() - lastStepOf(this) > 10000L && !canActOf(this)) {
                    GameMain.resetKeys();
                    GameMain.resetState();
                    return;
                }
                setRouteOf(this, creature);
            }
            if (GameStringsKt.sizeOf(GameStringsKt.getSlotList()) > 0 && StaticValues.getSkillPosY(GameState.getBoardRole(player)) == 6 && StaticValues.getCount(player) > 0) {
                for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); i++) {
                    Effect2 cooldown = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), i);
                    // Only the first kind-4 cooldown is considered. The break after this block
                    // stops the scan whether or not anything was sent.
                    if (cooldown != null && StaticValues.getBoundsB(ValueAccessors.getBounds(cooldown)) == 4) {
                        if (!GameState.isFinished(cooldown)) {
                            for (int slotIndex = 0; slotIndex < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); slotIndex++) {
                                Upgrade slotItem = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), slotIndex);
                                // Skips slots owned by the player and slots whose target is
                                // missing or still has health above 0.
                                if (StringDecoder.getUpgradeOwner(slotItem) == GameStringsKt.getBoardOf(player)) continue;
                                if (!(ValueAccessors.getUpgradeTarget(slotItem) != null && StaticValues.getCount(ValueAccessors.getUpgradeTarget(slotItem)) <= 0)) continue;
                                Board slotTarget = ValueAccessors.getUpgradeTarget(slotItem);
                                // Moves only when the target is more than 50 away on either axis.
                                // Example: dx 40 and dy 60 still moves.
                                if (GameMain.abs(StringTable.getTile2B(player) - StringTable.getTile2B(slotTarget)) > 50 || GameMain.abs(GameState.getY(player) - GameState.getY(slotTarget)) > 50) {
                                    StringTable.setPosition(StringTable.getTile2B(slotTarget), GameState.getY(slotTarget));
                                }
                                StringDecoder.sleep(500L);
                                GameState.addEntry(StringTable.getDq1(), StringDecoder.getUpgradeOwner(slotItem));
                                // Marks the cooldown as started, then returns after handling the
                                // first matching slot. The 500 ms and 1000 ms pauses make this
                                // step take at least 1.5 s.
                                cooldown.startTime = StaticValues.currentTimeMillis();
                                cooldown.visible = true;
                                GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(cooldown))], 0);
                                StringDecoder.sleep(1000L);
                                return;
                            }
                        }
                        break;
                    }
                }
            }
            if (StringDecoder.getCurrentEffect() != null) {
                // The head cooldown is the default. The scan below replaces it with the first
                // cooldown that qualifies.
                Effect2 cooldown = StringDecoder.getCurrentEffect();
                if (GameState.isFinished(cooldown) && GameState.isAutoMode()) {
                    for (int i = 0; i < GameStringsKt.sizeOf(StringDecoder.getEffects(player)); i++) {
                        Effect2 candidate = (Effect2) GameMain.getAt(StringDecoder.getEffects(player), i);
                        // A cooldown counts as ready 300 ms early. Example: duration 5000 and
                        // started 4750 ms ago qualifies.
                        if (candidate != null && StaticValues.currentTimeMillis() - GameState.getLastUseTime(candidate) >= StringDecoder.getCooldown(candidate) - 300L) {
                            if (StaticValues.getBoundsB(ValueAccessors.getBounds(candidate)) == 2) {
                                // Kind 2 is skipped when any of these holds: the code is in 67..72
                                // unless the player has no target and spawning is allowed; the
                                // code is 31 while not flagged; the code is 15 with health at or
                                // above ratio% of max or the player not ready; or the code is 6
                                // with the player not ready.
                                if (!((ValueAccessors.getEquippedItem(player) == null && ConfigAccessor.requiresEquipment()) || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) < 67 || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) > 72) || (!GameStringsKt.isSpecialAllowed() && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 31) || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 15 && (StaticValues.getCount(player) >= StringDecoder.getMaxCount(player) * ConfigAccessor.getThresholdPercent() / 100 || !isTrapped(player))) || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 6 && !isTrapped(player))) {
                                    continue;
                                }
                                int nowSeconds = (int) (StaticValues.currentTimeMillis() / 1000L);
                                boolean found = false;
                                for (int effectIndex = 0; effectIndex < GameStringsKt.sizeOf(StaticValues.getBoardSlots(player)); effectIndex++) {
                                    Spawn effect = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(player), effectIndex);
                                    // Code 58 also matches any level whose flag code is 7, not
                                    // only levels with the same kind code.
                                    if (effect != null && (ConfigAccessor.getId(GameState.getItemType(effect)) == GameMain.getItemId(ValueAccessors.getBounds(candidate)) || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 58 && GameMain.getCategory(GameState.getItemType(effect)) == 7))) {
                                        int duration = GameMain.getDuration(effect);
                                        int elapsed = nowSeconds - GameStringsKt.getStartSecond(effect);
                                        // Effects with under 2 s left do not count. Example:
                                        // duration 30 and elapsed 29 leaves 1, so the cooldown can
                                        // still be chosen.
                                        if ((duration - elapsed) < 2) continue;
                                        found = true;
                                        break;
                                    }
                                }
                                // the matching effect still has at least two seconds left
                                if (found) continue;
                                cooldown = candidate;
                                StringDecoder.sleep(500L);
                                break;
                            } else if (StaticValues.getBoundsB(ValueAccessors.getBounds(candidate)) == 3 && creature != null && StaticValues.getLane(creature) == 0 && StaticValues.getAmmo(creature) > ValueAccessors.getMaxAmmo(creature) / 2) {
                                if (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 4 && (!GameMain.isConserveMode() || StaticValues.getCount(player) >= StringDecoder.getMaxCount(player) * ConfigAccessor.getThresholdPercent() / 100)) {
                                    continue;
                                }
                                cooldown = candidate;
                                StringDecoder.sleep(500L);
                                break;
                            } else if (!((ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) != 7 && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) != 16 && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) != 25 && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) != 34 && ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) != 43) || creature == null || (StaticValues.getLane(creature) == 0 && StaticValues.getAmmo(creature) < ValueAccessors.getMaxAmmo(creature) / 2) || ((ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 7 || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 16) && GameMain.isStunnable(creature)) || ((ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 25 || ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 34) && !ValueAccessors.isSlowed(creature)) || (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(candidate)) == 43 && !GameState.isFlying(creature)))) {
                                cooldown = candidate;
                                StringDecoder.sleep(500L);
                                break;
                            }
                        }
                    }
                }
                ConfigAccessor.selectSkill(StringTable.getDq1(), ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(cooldown)));
                // Kind 2 only sends a message and picks no targets.
                if (StaticValues.getBoundsB(ValueAccessors.getBounds(cooldown)) == 2) {
                    ConfigAccessor.castSelf(StringTable.getDq1());
                } else if (isCoopMode() && target != null && !isBlockedOf(target) && canReachOf(player, target)) {
                    final int rangeX = StringDecoder.getRangeX(cooldown);
                    final int rangeY = GameState.getRangeY(cooldown);
                    GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                    GameMain.clearList(ValueAccessors.getSecondaryTargets());
                    // The target is added first, so it always counts against the
                    // getMaxTargets(cooldown) limit. Sprites are gathered before creatures, so
                    // sprites fill that limit first.
                    GameState.addElement(ValueAccessors.getSecondaryTargets(), target);
                    for (int entityIndex = 0; entityIndex < GameStringsKt.sizeOf(GameStringsKt.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(cooldown); entityIndex++) {
                        Board entity = (Board) GameMain.getAt(GameStringsKt.getEntities(), entityIndex);
                        if (StaticValues.getCount(entity) <= 0 || StringDecoder.kindOf(entity) == 14 || StringDecoder.kindOf(entity) == 5 || StringDecoder.kindOf(entity) == 15 || GameStringsKt.isSameEntity(entity, target)) {
                            continue;
                        }
                        // Keeps a sprite when either side is 3, both sides are 1, or the two are
                        // linked by owner or group id. An owner or group id below 0 never matches.
                        if (!(ValueAccessors.getOwnerType(entity) == 3 || ValueAccessors.getOwnerType(player) == 3 || (ValueAccessors.getOwnerType(entity) == 1 && ValueAccessors.getOwnerType(player) == 1) || (GameStringsKt.getGroup(player) >= 0 && GameStringsKt.getGroup(player) == GameStringsKt.getBoardOf(entity)) || (StaticValues.getCarryKind(player) >= 0 && StaticValues.getCarryKind(player) == GameStringsKt.getBoardOf(entity)) || GameStringsKt.getGroup(entity) == GameStringsKt.getBoardOf(player))) {
                            continue;
                        }
                        if (isEmpty(getOwner(entity))) continue;
                        // Uses a box of ±rangeX by ±rangeY around the target, edges inclusive.
                        if (StringTable.getTile2B(target) - rangeX <= StringTable.getTile2B(entity) && StringTable.getTile2B(entity) <= StringTable.getTile2B(target) + rangeX && GameState.getY(target) - rangeY <= GameState.getY(entity) && GameState.getY(entity) <= GameState.getY(target) + rangeY) {
                            GameState.addElement(ValueAccessors.getSecondaryTargets(), entity);
                        }
                    }
                    for (int j = 0; j < GameStringsKt.sizeOf(ConfigAccessor.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(cooldown); j++) {
                        AnimatedSprite2 otherCreature = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), j);
                        // Creatures with status 0 or 1, dead creatures, and creatures outside the
                        // box are excluded.
                        if (!(StaticValues.getMoveType(otherCreature) == 0 || StaticValues.getMoveType(otherCreature) == 1 || !ConfigAccessor.isAlive(otherCreature) || StringTable.getTile2B(target) - rangeX > GameStringsKt.getX(otherCreature) || GameStringsKt.getX(otherCreature) > StringTable.getTile2B(target) + rangeX || GameState.getY(target) - rangeY > GameStringsKt.getY(otherCreature) || GameStringsKt.getY(otherCreature) > GameState.getY(target) + rangeY)) {
                            GameState.addElement(ConfigAccessor.getPrimaryTargets(), otherCreature);
                        }
                    }
                    GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 2);
                } else if (creature != null && ConfigAccessor.isAlive(creature) && StaticValues.getMoveType(creature) != 0 && StaticValues.getAmmo(creature) > 0) {
                    // For kinds 1 and 3, the route is renewed when the creature is more than range
                    // + 30 away on either axis. Example: range 80 and dx 120 reroutes.
                    if ((StaticValues.getBoundsB(ValueAccessors.getBounds(cooldown)) == 1 || StaticValues.getBoundsB(ValueAccessors.getBounds(cooldown)) == 3) && (GameMain.abs(StringTable.getTile2B(player) - GameStringsKt.getX(creature)) > StringDecoder.getRangeX(cooldown) + 30 || GameMain.abs(GameState.getY(player) - GameStringsKt.getY(creature)) > GameState.getRangeY(cooldown) + 30)) {
                        setRouteOf(this, creature);
                    }
                    final int rangeX = StringDecoder.getRangeX(cooldown);
                    final int rangeY = GameState.getRangeY(cooldown);
                    GameMain.clearList(ConfigAccessor.getPrimaryTargets());
                    GameMain.clearList(ValueAccessors.getSecondaryTargets());
                    // The creature is added first. Here creatures are gathered before sprites, the
                    // reverse of the target branch.
                    GameState.addElement(ConfigAccessor.getPrimaryTargets(), creature);
                    for (int j = 0; j < GameStringsKt.sizeOf(ConfigAccessor.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(cooldown); j++) {
                        AnimatedSprite2 otherCreature = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), j);
                        // Nearby creatures use a fixed box of ±100 x and ±50 y around the creature,
                        // not the cooldown range.
                        if (StaticValues.getMoveType(otherCreature) == 0 || StaticValues.getMoveType(otherCreature) == 1 || GameStringsKt.isSameEntity(otherCreature, creature) || !ConfigAccessor.isAlive(otherCreature) || GameStringsKt.getX(creature) - 100 > GameStringsKt.getX(otherCreature) || GameStringsKt.getX(otherCreature) > GameStringsKt.getX(creature) + 100 || GameStringsKt.getY(creature) - 50 > GameStringsKt.getY(otherCreature) || GameStringsKt.getY(otherCreature) > GameStringsKt.getY(creature) + 50) {
                            continue;
                        }
                        GameState.addElement(ConfigAccessor.getPrimaryTargets(), otherCreature);
                    }
                    for (int entityIndex = 0; entityIndex < GameStringsKt.sizeOf(GameStringsKt.getEntities()) && GameStringsKt.sizeOf(ConfigAccessor.getPrimaryTargets()) + GameStringsKt.sizeOf(ValueAccessors.getSecondaryTargets()) < StaticValues.getMaxTargets(cooldown); entityIndex++) {
                        Board entity = (Board) GameMain.getAt(GameStringsKt.getEntities(), entityIndex);
                        if (StaticValues.getCount(entity) <= 0 || StringDecoder.kindOf(entity) == 14 || StringDecoder.kindOf(entity) == 5 || StringDecoder.kindOf(entity) == 15) {
                            continue;
                        }
                        if (!(ValueAccessors.getOwnerType(entity) == 3 || ValueAccessors.getOwnerType(player) == 3 || (ValueAccessors.getOwnerType(entity) == 1 && ValueAccessors.getOwnerType(player) == 1) || (GameStringsKt.getGroup(player) >= 0 && GameStringsKt.getGroup(player) == GameStringsKt.getBoardOf(entity)) || (StaticValues.getCarryKind(player) >= 0 && StaticValues.getCarryKind(player) == GameStringsKt.getBoardOf(entity)) || GameStringsKt.getGroup(entity) == GameStringsKt.getBoardOf(player))) {
                            continue;
                        }
                        if (isEmpty(getOwner(entity))) continue;
                        if (GameStringsKt.getX(creature) - rangeX <= StringTable.getTile2B(entity) && StringTable.getTile2B(entity) <= GameStringsKt.getX(creature) + rangeX && GameStringsKt.getY(creature) - rangeY <= GameState.getY(entity) && GameState.getY(entity) <= GameStringsKt.getY(creature) + rangeY) {
                            GameState.addElement(ValueAccessors.getSecondaryTargets(), entity);
                        }
                    }
                    GameMain.applyTargets(StringTable.getDq1(), ConfigAccessor.getPrimaryTargets(), ValueAccessors.getSecondaryTargets(), 1);
                } else {
                    return;
                }
                // The restart uses the full duration. A cooldown picked under the 300 ms early
                // rule may fire without being restarted here.
                if (StaticValues.currentTimeMillis() - GameState.getLastUseTime(cooldown) >= StringDecoder.getCooldown(cooldown)) {
                    cooldown.startTime = StaticValues.currentTimeMillis();
                    cooldown.visible = true;
                    if (!GameState.isMuted()) {
                        GameState.playSound(player, ValueAccessors.getSounds()[ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(cooldown))], 0);
                    }
                }
                // Feeds the 10 s and 60 s timeouts above.
                lastAttackTime = StaticValues.currentTimeMillis();
                if (ConfigAccessor.getSoundIndex(ValueAccessors.getBounds(cooldown)) == 15) {
                    StringDecoder.sleep(2000L);
                }
            }
        }
    }

    @Override
    public final void onTick() {
        // With a target set, actions are polled unless differentItem ends up true.
        if (super.isTargetBlocked()) {
            boolean differentItem = false;
            if (!StaticValues.canAct()) differentItem = true;
            else if (GameMain.getMapId() == getDestMap(this) && GameMain.getCurrentIndex() == getDestScreen(this)) {
                boolean hasCarriedItem = false;
                for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); i++) {
                    Upgrade item = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), i);
                    if (ValueAccessors.getUpgradeTarget(item) != null && StaticValues.getCount(ValueAccessors.getUpgradeTarget(item)) > 0) {
                        hasCarriedItem = true;
                        break;
                    }
                }
                if (!hasCarriedItem) {
                    differentItem = true;
                    // only the first slot with a target is compared
                    for (int i = 0; i < GameStringsKt.sizeOf(GameStringsKt.getSlotList()); i++) {
                        Upgrade item = (Upgrade) GameMain.getAt(GameStringsKt.getSlotList(), i);
                        if (ValueAccessors.getUpgradeTarget(item) == null) continue;
                        if (!isSameKind(getItemCode(item), getOwner(StringTable.getCurrentBoard()))) {
                            differentItem = false;
                        }
                        break;
                    }
                }
            }
            if (!differentItem) pollActionsOf(true);
            return;
        }
        final Board player = StringTable.getCurrentBoard();
        final boolean tileMatches = getTargetRef() == null || isSameKind(getOwner(player), getTargetRef());
        if (getDestScreen(this) == -2) {
            if (getDestMap(this) == GameMain.getMapId()) {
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
                    for (int k = 0; k < GameStringsKt.sizeOf(ConfigAccessor.getEntities()); k++) {
                        AnimatedSprite2 creature = (AnimatedSprite2) GameMain.getAt(ConfigAccessor.getEntities(), k);
                        if (!ConfigAccessor.isAlive(creature) || StaticValues.getAmmo(creature) <= 0 || StaticValues.getMoveType(creature) == 0) continue;
                        ConfigAccessor.sendTo(StringTable.getDq1(), GameState.toText(StaticValues.appendInt(new StringBuffer(buildString2(getStringTable(), 0x1ab66a ^ guardedInt(keyG()), 0x1ab621 ^ guardedInt(keyH()), 0x1abbe6 ^ guardedInt(keyF()))), getDestMap(this))));
                        StringBuffer buffer = new StringBuffer(buildStringB(getStringTable(), 0x1aaad7 ^ guardedInt(keyJ()), 0x1ac54c ^ guardedInt(keyK()), 0xd009 ^ guardedInt(getTableKey())));
                        byte code = GameMain.getCurrentIndex();
                        destScreen = code;
                        ConfigAccessor.sendTo(StringTable.getDq1(), GameState.toText(StaticValues.appendInt(buffer, code)));
                        break;
                    }
                    // rounds grows each time the countdown reaches 15. On the second time a text
                    // is sent and the queue is reset.
                    if (rawSlot(this) == 15) {
                        rounds = roundsOf(this) + 1;
                        if (rounds == 2) {
                            ConfigAccessor.sendTo(StringTable.getDq1(), buildStrD(getStringTable(), 0x1aaeec ^ guardedInt(keyM()), 0x1ab2a7 ^ guardedInt(keyN()), 0xde3a ^ guardedInt(keyL())));
                            GameMain.resetKeys();
                            GameMain.resetState();
                            return;
                        }
                    }
                }
            } else {
                moveStepOf(this, getDestMap(this), -2, -1, -1);
            }
        } else if (getDestMap(this) == GameMain.getMapId() && getDestScreen(this) == GameMain.getCurrentIndex()) {
            advanceOf(this);
            runLoop();
            // The two health checks use different ratios and accessors, so state 17 and state 16
            // can both be set in one tick.
            if (GameState.getHp(player) < GameState.getHpMax(player) * GameStringsKt.getPercent() / 100) {
                GameStringsKt.setBoardState(player, 17);
            }
            if (StaticValues.getCount(player) < StringDecoder.getMaxCount(player) * ConfigAccessor.getThresholdPercent() / 100) {
                int nowSeconds = (int) (StaticValues.currentTimeMillis() / 1000L);
                for (int i = 0; i < GameStringsKt.sizeOf(StaticValues.getBoardSlots(player)); i++) {
                    Spawn effect = (Spawn) GameMain.getAt(StaticValues.getBoardSlots(player), i);
                    // A kind-21 effect with at least 2 s left returns before state 16 is set.
                    if (effect != null && GameMain.getCategory(GameState.getItemType(effect)) == 21) {
                        int duration = GameMain.getDuration(effect);
                        int elapsed = nowSeconds - GameStringsKt.getStartSecond(effect);
                        if ((duration - elapsed) >= 2) return;
                    }
                }
                GameStringsKt.setBoardState(StringTable.getCurrentBoard(), 16);
            }
        } else {
            moveStepOf(this, getDestMap(this), getDestScreen(this), getDestX(this), getDestY(this));
        }
    }

    @Override
    public final String toString() {
        return buildString2(getStringTable(), 0x1ac17a ^ guardedInt(keyP()), 0x1ab640 ^ guardedInt(keyQ()), 0x1abaa4 ^ guardedInt(keyO()));
    }

    /**
     * Each wrapper below runs its call only while its guard holds, and otherwise returns null, 0
     * or false or does nothing. The comparison differs per wrapper (>= 0, > 0, <= 0, < 0) and must
     * be kept as written.
     */
    public static String buildString(Object table, int off, int len, int mask) {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static boolean isEligibleOf(Object self) {
        if (Config.gate() < 0) return false;
        return isEligible((Tile) self);
    }

    public static int roundsOf(Object self) {
        if (Config.gate() > 0) return ((TaskRunner) self).rounds;
        return 0;
    }

    public static boolean canActOf(Object self) {
        if (Config.gate() > 0) return ((TaskRunner) self).hasNearbyCharge();
        return false;
    }

    public static String buildStringB(Object table, int off, int len, int mask) {
        if (Config.gate() > 0) return "";
        return null;
    }

    public static String buildString3(Object table, int off, int len, int mask) {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static boolean canReachOf(Object self, Object other) {
        if (Config.gate() >= 0) return Actor.isValidTarget((Board) self, (Board) other);
        return false;
    }

    public static String buildString2(Object table, int off, int len, int mask) {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static void pollActionsOf(boolean checkTrap) {
        if (RuntimeState.getPhase() <= 0) Actor.runUpdate(checkTrap);
    }

    public static void setRouteOf(Object self, Object creature) {
        if (Config.gate() >= 0) ((Actor) self).approach((AnimatedSprite2) creature);
    }

    public static void queueMoveOf(int x) {
        if (RuntimeState.getPhase() <= 0) Actor.selectPath(x);
    }

    public static int rawSlot(Object self) {
        // Returning 0 here sends the countdown in onTick() straight to 29.
        if (Config.gate() > 0) return ((TaskRunner) self).slot;
        return 0;
    }

    public static boolean isInCombatOf() {
        if (RuntimeState.getPhase() <= 0) return Actor.hasPendingAction();
        return false;
    }

    public static void advanceOf(Object self) {
        if (Config.gate() > 0) ((TaskRunner) self).advance();
    }

    public static boolean isBlockedOf(Object self) {
        if (RuntimeState.getPhase() <= 0) return Actor.isIdleTarget((Board) self);
        return false;
    }

    public static void runLoop() {
        if (Config.gate() >= 0) {
            sendNearbyUpdates();
        }
    }

    public static int guardedInt(Object self) {
        // When the guard fails the key is 0, so the XOR constants at each call site are used
        // unchanged.
        if (Config.gate() > 0) return GameState.hashCodeOf(self);
        return 0;
    }

    public static long lastStepOf(Object self) {
        if (RuntimeState.getPhase() <= 0) return ((Actor) self).lastAttackTime;
        return 0L;
    }

    public static Board findTargetOf(Object self, Object allies) {
        if (Config.gate() >= 0) return ((Actor) self).findClosest((Board) allies);
        return null;
    }

    // Accessors of the Upgrade and Tile fields read above.
    public static String getItemCode(Object upgrade) {
        if (Config.gate() >= 0) return ((Upgrade) upgrade).label;
        return null;
    }

    public static String getTileName(Object tile) {
        if (RuntimeState.getPhase() < 0) return ((Tile) tile).name;
        return null;
    }

    public static String getTileLabel(Object tile) {
        if (Config.gate() >= 0) return ((Tile) tile).text;
        return null;
    }

    public static int getTileLevel(Object tile) {
        if (RuntimeState.getPhase() < 0) return ((Tile) tile).power;
        return 0;
    }

    public static boolean isLockedTile(Object tile) {
        if (Config.gate() >= 0) return ((Tile) tile).solid;
        return false;
    }

    public static String keyPart() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keySeed() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String getTableKey() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyPart3() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyB() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyPart2() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyD() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyE() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyC() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyG() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyH() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyF() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyJ() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyK() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyM() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyN() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyL() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyP() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    public static String keyQ() {
        if (Config.gate() >= 0) return "";
        return null;
    }

    public static String keyO() {
        if (RuntimeState.getPhase() < 0) return "";
        return null;
    }

    /**
     * After this, every build* call receives a null table.
     */
    public static void clears() {
        stringTable = null;
    }

    public static short[] getStringTable() {
        // The table is returned only while RuntimeState.getPhase() is below 0. pollActionsOf uses
        // <= 0 with the same guard, so at exactly 0 polling runs but the table is null.
        if (RuntimeState.getPhase() < 0) return stringTable;
        return null;
    }

    public static void moveStepOf(Object self, int action, int targetType, int multiplier, int round) {
        if (Config.gate() > 0) ((Actor) self).performAction(action, targetType, multiplier, round);
    }

    public static String buildStrD(Object table, int off, int len, int mask) {
        if (RuntimeState.getPhase() <= 0) return "";
        return null;
    }
}
