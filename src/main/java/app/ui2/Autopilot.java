/*
 * Runs an automatic player for attack mode. Each step picks a live creature on the current side
 * (198, 199 or 200), preferring one at the current level. When no creature is found it rotates to
 * the next side, records cleared sides in a three-entry flag array, and ends the round once all
 * three are set. With a target in hand it may swap the lead actor for one passing kind-specific
 * filters, moves into range, gathers nearby creatures up to the actor's capacity and fires. The
 * inherited sentTime, shared across steps, gates retargeting after 5000 ms and side changes after
 * 1000 ms; outside attack mode the object only moves.
 */
package app.ui2;

import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main.GameContext;
import game.main2.StringTable;

public final class Autopilot extends GameObject {
    /**
     * Current side, always one of 198, 199 or 200; getSide returns it, and flags are indexed by
     * side minus 198.
     */
    private int stage;
    /**
     * Preferred creature level, read through getLevel; it starts at 0 and is only changed to 4
     * when leaving side 198 while still 0.
     */
    private int ticks;
    /**
     * One entry per side (side 198 at index 0, 199 at 1, 200 at 2), set once that side is seen
     * cleared; all three true ends the round.
     */
    private boolean[] flags;

    /**
     * Shared table filled by cinitclone, nulled by clears and read by toString; it stays null
     * between a clears call and the next cinitclone.
     */
    private static short[] keys;

    public int getSide() {
        return stage;
    }

    public int getLevel() {
        return ticks;
    }

    public boolean[] getFlags() {
        return flags;
    }

    public static short[] getKeys() {
        return keys;
    }

    /**
     * Starts on side 199 with state 0x9D, the same pairing the side rotation sets when it moves
     * onto side 199.
     */
    public Autopilot() {
        super.init();
        state = 0x9D;
        dirty = true;
        direction = -2;
        stage = 199;
        ticks = 0;
        flags = new boolean[3];
    }

    @Override
    public final void step() {
        // A finished object only ticks; none of the targeting below runs.
        if (super.checkFinished()) {
            tick(true);
            return;
        }

        // Handle attack mode separately
        if (GameContext.getMode(this) == GameConfig.getAttackMode()) {
            BattleUnit player = GameContext.getSelectedUnit();

            // Only act when there are no pending entries
            search:
            if (!hasAnyEntries()) {
                // Check if previous target is still alive
                HudStatusRenderer target = GameContext.findTarget(player);

                // The remembered target is dropped when missing, at status 0, dead, or held too
                // long: with sentTime 10000 and the clock at 15001, more than 5000 ms have passed,
                // so even a live target is discarded.
                if (target == null || ConfigAccess.getStatus(target) == 0 || !Config.isAlive(target) || ConfigAccess.currentTime() - sentTime > 5000) {
                    target = null;

                    // Look for a creature on the current side,
                    // preferring one at the current level
                    {
                        SyncVector creatures = Config.getCreatures();

                        // The loop keeps overwriting target with each live on-side creature and
                        // stops early only on one whose level equals getLevel, so without a level
                        // match the last on-side creature in list order wins.
                        for (int i = 0; i < StringTable.sizeOf(creatures); i++) {
                            HudStatusRenderer creature = (HudStatusRenderer) GameConfig.getElement(creatures, i);

                            if (creature != null
                                    && ConfigAccess.getHealth(creature) > 0
                                    && ConfigAccess.getStatus(creature) != 0
                                    && ConfigAccess.getStatus(creature) != 1) {
                                if (Display2.getSide(creature) == getSide()) {
                                    target = creature;
                                    if (ConfigAccess.getLevel(creature) == getLevel()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // No creature on the current side: mark the side cleared
                    // if no creatures are left, then move to the next side
                    if (target == null && ConfigAccess.currentTime() - sentTime > 1000 && !isBlocked()) {
                        // Reached only when no on-side target exists, at least 1000 ms have passed
                        // since sentTime, and the object is not blocked.
                        boolean allDead = true;

                        {
                            SyncVector creatures = Config.getCreatures();

                            // This scan checks creatures of every side, so the current side is
                            // marked cleared only when no live creature remains anywhere.
                            for (int i = 0; i < StringTable.sizeOf(creatures); i++) {
                                HudStatusRenderer creature = (HudStatusRenderer) GameConfig.getElement(creatures, i);

                                if (creature != null
                                        && ConfigAccess.getHealth(creature) > 0
                                        && ConfigAccess.getStatus(creature) != 0
                                        && ConfigAccess.getStatus(creature) != 1) {
                                    allDead = false;
                                    break;
                                }
                            }
                        }

                        if (allDead) {
                            // Side 198 maps to index 0, 199 to 1 and 200 to 2.
                            getFlags()[getSide() - 198] = true;

                            // Check whether all three sides are cleared
                            if (getFlags()[0] && getFlags()[1] && getFlags()[2]) {
                                // With all three sides cleared, the round is cleared and ended,
                                // and the jump out of search skips the side rotation.
                                GameConfig.clearRound();
                                GameConfig.endRound();
                                break search;
                            }
                        }

                        // Move to a new side after side is finished
                        switch (getSide()) {
                        case 198:
                            stage = 199;
                            state = 0x9D;
                            if (getLevel() == 0) {
                                ticks = 4;
                            }
                            break;
                        case 199:
                            stage = 200;
                            state = 0x9E;
                            break;
                        case 200:
                            stage = 198;
                            state = 0x9F;
                            break;
                        }

                        // After rotating, nothing else runs this step; the next step searches the
                        // new side.
                        break search;
                    }
                }

                // Use a type-4 actor on an effect of another team whose target has no energy left
                if (ConfigAccess.gateF2() && StringTable.sizeOf(GameContext.getEffects()) > 0 && ConfigAccess.getCellType(StringTable.getCell(player)) == 6 && ConfigAccess.getEnergy(player) > 0) {
                    // Only the first type-4 actor in the list is considered, because the break
                    // after its block ends the loop whether it acted or not.
                    for (int i = 0; i < StringTable.sizeOf(Constants.getActors(player)); i++) {
                        Actor3 actor = (Actor3) GameConfig.getElement(Constants.getActors(player), i);

                        if (actor != null && ConfigAccess.getDefType(Display2.getDefinition(actor)) == 4) {
                            // The effect scan runs only while that actor is not ready.
                            if (!StringTable.isActorReady(actor)) {
                                for (int j = 0; j < StringTable.sizeOf(GameContext.getEffects()); j++) {
                                    Effect3 effect = (Effect3) GameConfig.getElement(GameContext.getEffects(), j);

                                    // Effects of the player's own team are skipped; only another
                                    // team's effect whose target has no energy qualifies.
                                    if (Constants.getEffectGroup(effect) == GameContext.getTeam(player)) {
                                        continue;
                                    }

                                    if (Display2.getEffectTarget(effect) != null && ConfigAccess.getEnergy(Display2.getEffectTarget(effect)) <= 0) {
                                        BattleUnit barrier = Display2.getEffectTarget(effect);

                                        // The player is out of range when more than 50 away on
                                        // either axis: player x 100 against barrier x 160 differs
                                        // by 60, so an effect is added at the barrier's position.
                                        if (ConfigAccess.absValue(GameContext.getX(player) - GameContext.getX(barrier)) > 50 || ConfigAccess.absValue(Constants.getY(player) - Constants.getY(barrier)) > 50) {
                                            GameContext.addEffect(GameContext.getX(barrier), Constants.getY(barrier));
                                        }

                                        Constants.waitMillis(500);
                                        // Waits 500 ms, then inserts the player into the effect's
                                        // group, marks the actor as just used and sets the
                                        // player's cell to the actor's direction.
                                        StringTable.insertTo(GameContext.getPlayer(), Constants.getEffectGroup(effect));

                                        actor.lastHitTime = ConfigAccess.currentTime();
                                        actor.healthBarVisible = true;

                                        StringTable.setCell(player, Display2.getDirections()[Config.getKind(Display2.getDefinition(actor))], 0);

                                        Constants.waitMillis(1000);
                                        // A final 1000 ms wait, then the jump out of search skips
                                        // the attack for this step.
                                        break search;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                // Attacks only when a lead actor exists and the target is alive on the current
                // side and at the current level, so a fallback target from another level gets no
                // attack.
                if (Constants.getLeadActor() != null && target != null && Config.isAlive(target) && Display2.getSide(target) == getSide() && ConfigAccess.getLevel(target) == getLevel()) {
                    Actor3 actor = Constants.getLeadActor();

                    // Look for another actor whose cooldown is nearly over
                    if (StringTable.isActorReady(actor) && StringTable.canAct()) {
                        for (int i = 0; i < StringTable.sizeOf(Constants.getActors(player)); i++) {
                            Actor3 newActor = (Actor3) GameConfig.getElement(Constants.getActors(player), i);

                            // A candidate qualifies up to 300 ms before its cooldown ends: with a
                            // cooldown of 2000 it passes once 1700 ms have passed since its last
                            // hit.
                            if (newActor != null && (ConfigAccess.currentTime() - StringTable.getLastHitTime(newActor) >= Constants.getCooldown(newActor) - 300)) {
                                // Type-2 candidates pass several kind filters and a tile check
                                // below, and any survivor becomes the actor.
                                if (ConfigAccess.getDefType(Display2.getDefinition(newActor)) == 2) {
                                    // Skip kinds 67 to 72 unless there is no owner and all are allowed
                                    if (Display2.getOwner(player) != null || !Config.allowAll()) {
                                        if (Config.getKind(Display2.getDefinition(newActor)) >= 67 && Config.getKind(Display2.getDefinition(newActor)) <= 72) {
                                            continue;
                                        }
                                    }

                                    // Skip kind 31, unless in hard mode
                                    if (!GameContext.isHardMode() && Config.getKind(Display2.getDefinition(newActor)) == 31) {
                                        continue;
                                    }

                                    // Skip kind 15 unless energy is below the threshold
                                    if (Config.getKind(Display2.getDefinition(newActor)) == 15 && ConfigAccess.getEnergy(player) >= Constants.getMaxEnergy(player) * Config.getThreshold() / 100) {
                                        continue;
                                    }

                                    // Use the actor only if no matching tile still has two or more seconds left
                                    boolean useActor = true;
                                    // Tile timings are compared in whole seconds.
                                    int currentTime = (int) (ConfigAccess.currentTime() / 1000);

                                    for (int j = 0; j < StringTable.sizeOf(ConfigAccess.getTiles(player)); j++) {
                                        Tile tile = (Tile) GameConfig.getElement(ConfigAccess.getTiles(player), j);

                                        // A tile matches when its mapped kind equals the actor's
                                        // kind, or when the actor is kind 58 and the tile kind is
                                        // 7.
                                        if (tile != null && (Config.mapKind(StringTable.getTileKind(tile)) == GameConfig.getActorKind(Display2.getDefinition(newActor)) || (Config.getKind(Display2.getDefinition(newActor)) == 58 && GameConfig.getKind(StringTable.getTileKind(tile)) == 7))) {
                                            int effectiveness = GameConfig.getCurrentValue(tile);
                                            // This local stage shadows the side field, which is
                                            // left unchanged; it holds seconds elapsed since the
                                            // tile's base.
                                            int stage = currentTime - GameContext.getTileBase(tile);

                                            // Seconds left are the current value minus elapsed: a
                                            // value of 10 with 7 elapsed leaves 3, which is at
                                            // least 2, so the candidate is skipped.
                                            if (effectiveness - stage >= 2) {
                                                useActor = false;
                                                break;
                                            }
                                        }
                                    }

                                    if (!useActor) {
                                        continue;
                                    }
                                }
                                // Type-3 actor while the target is at level 0 and above half health
                                else if (ConfigAccess.getDefType(Display2.getDefinition(newActor)) == 3 && ConfigAccess.getLevel(target) == 0 && ConfigAccess.getHealth(target) > Display2.getMaxHealth(target) / 2) {
                                    // Kind 4 is skipped when there is no reserve or energy is at
                                    // or above the threshold cutoff; other type-3 kinds meeting
                                    // this branch's conditions pass.
                                    if (Config.getKind(Display2.getDefinition(newActor)) == 4 && (!GameConfig.hasReserve() || ConfigAccess.getEnergy(player) >= Constants.getMaxEnergy(player) * Config.getThreshold() / 100)) {
                                        continue;
                                    }
                                } else if (Config.getKind(Display2.getDefinition(newActor)) == 7 || Config.getKind(Display2.getDefinition(newActor)) == 16 || Config.getKind(Display2.getDefinition(newActor)) == 25 || Config.getKind(Display2.getDefinition(newActor)) == 34 || Config.getKind(Display2.getDefinition(newActor)) == 43) {
                                    // Skip when the target is at level 0 and below half health
                                    if (ConfigAccess.getLevel(target) == 0 && ConfigAccess.getHealth(target) < Display2.getMaxHealth(target) / 2) {
                                        continue;
                                    }
                                    // Check if creature can be targeted directly
                                    else if (Config.getKind(Display2.getDefinition(newActor)) == 7 || Config.getKind(Display2.getDefinition(newActor)) == 16) {
                                        // Kinds 7 and 16 are dropped when the target is
                                        // targetable; first, all five listed kinds are dropped
                                        // when the target is at level 0 below half health.
                                        if (GameConfig.isTargetable(target)) {
                                            continue;
                                        }
                                    }
                                    // Check if creature is a flying type
                                    else if (Config.getKind(Display2.getDefinition(newActor)) == 25 || Config.getKind(Display2.getDefinition(newActor)) == 34) {
                                        if (!Display2.isFlying(target)) {
                                            continue;
                                        }
                                    }
                                    // Check if creature is a grounded type
                                    else if (Config.getKind(Display2.getDefinition(newActor)) == 43) {
                                        if (!StringTable.isGrounded(target)) {
                                            continue;
                                        }
                                    }
                                } else {
                                    // Any candidate not covered by the branches above is skipped.
                                    continue;
                                }

                                // The first candidate passing its filters replaces the lead actor,
                                // followed by a 500 ms pause.
                                actor = newActor;
                                Constants.waitMillis(500);
                                break;
                            }
                        }
                    }

                    // Move toward the target when it is outside the actor's
                    // horizontal or vertical range
                    if (ConfigAccess.getDefType(Display2.getDefinition(actor)) == 1 || ConfigAccess.getDefType(Display2.getDefinition(actor)) == 3) {
                        // Only type-1 and type-3 actors move, using getDelay as the horizontal
                        // range and getThreshold as the vertical range; beyond either, a path to
                        // the target is applied.
                        if (GameConfig.absOf(GameContext.getX(player) - GameContext.getCreatureX(target)) > Constants.getDelay(actor) || GameConfig.absOf(Constants.getY(player) - GameContext.getCreatureY(target)) > StringTable.getThreshold(actor)) {
                            applyPathTo(target);
                        }
                    }

                    // The action is set from the final actor's kind, whichever of the lead or
                    // replacement it is.
                    Config.setAction(GameContext.getPlayer(), Config.getKind(Display2.getDefinition(actor)));

                    // Type-2 actors reset the player; others collect their targets
                    if (ConfigAccess.getDefType(Display2.getDefinition(actor)) == 2) {
                        Config.resetPlayer(GameContext.getPlayer());
                    } else {
                        // Both selection lists are passed to addToList before the chosen list is
                        // filled.
                        GameConfig.addToList(Config.getChosen());
                        GameConfig.addToList(Display2.getSelectedList());

                        // Select current target for the actor
                        if (target != null) {
                            Constants.addTo(Config.getChosen(), target);

                            // Select other creatures within the area of effect
                            // for the actor
                            for (int i = 0; i < StringTable.sizeOf(Config.getCreatures()) && StringTable.sizeOf(Config.getChosen()) + StringTable.sizeOf(Display2.getSelectedList()) < ConfigAccess.getCapacityOf(actor); i++) {
                                // Filling stops once the two list sizes add up to the actor's
                                // capacity, with the target already counted. Creatures not near
                                // the target but inside a box of 100 on x and 50 on y are added:
                                // for a target at (300, 200), a creature at (380, 240) is added,
                                // one at (410, 200) is not.
                                HudStatusRenderer creature = (HudStatusRenderer) GameConfig.getElement(Config.getCreatures(), i);

                                if (creature != null
                                        && ConfigAccess.getHealth(creature) > 0
                                        && ConfigAccess.getStatus(creature) != 0
                                        && ConfigAccess.getStatus(creature) != 1) {
                                    if (!GameContext.isNear(creature, target)) {
                                        if (GameContext.getCreatureX(target) - 100 <= GameContext.getCreatureX(creature) && GameContext.getCreatureX(creature) <= GameContext.getCreatureX(target) + 100) {
                                            if (GameContext.getCreatureY(target) - 50 <= GameContext.getCreatureY(creature) && GameContext.getCreatureY(creature) <= GameContext.getCreatureY(target) + 50) {
                                                Constants.addTo(Config.getChosen(), creature);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The player's path is set from the chosen and selected lists.
                        GameConfig.setPath(GameContext.getPlayer(), Config.getChosen(), Display2.getSelectedList(), 1);
                    }

                    // Execute the actor
                    if (ConfigAccess.currentTime() - StringTable.getLastHitTime(actor) >= Constants.getCooldown(actor)) {
                        // Fires only once the full cooldown has passed; otherwise just sentTime is
                        // updated below, and the cell is not set while busy.
                        actor.lastHitTime = ConfigAccess.currentTime();
                        actor.healthBarVisible = true;

                        if (!StringTable.isBusy()) {
                            StringTable.setCell(player, Display2.getDirections()[Config.getKind(Display2.getDefinition(actor))], 0);
                        }
                    }

                    // Updated on every attack attempt, fired or not, which restarts the 5000 ms
                    // retarget window and the 1000 ms side-change window.
                    sentTime = ConfigAccess.currentTime();

                    if (Config.getKind(Display2.getDefinition(actor)) == 15) {
                        // Kind 15 adds a further 2000 ms pause after the attack.
                        Constants.waitMillis(2000);
                    }
                }
            }

            // Runs on every attack-mode step, including those that left search early.
            setKeyState(-1);
            return;
        }

        // Outside attack mode the object is moved using the mode, its x position, the target x and
        // its y position.
        moveActorTo(GameContext.getMode(this), ConfigAccess.getPosX(this), Display2.getTargetX(this), ConfigAccess.getPosY(this));
    }

    @Override
    public final String toString() {
        // Text is read from the key table at three offsets, each a constant combined by exclusive
        // or with a seed hash, then built with the current level and formatted.
        short[] keys = getKeys();
        int seed = StringTable.hashOf(Config.getDefaultId());
        return Constants.formatText(ConfigAccess.buildString(new StringBuffer(ConfigAccess.readString(keys, 0x01AA79D ^ StringTable.hashOf(Constants.getSeedA()), 0x01ABDA9 ^ StringTable.hashOf(Display2.getSeedB()), 0x01AA6BE ^ seed)), getLevel()));
    }

    /**
     * Refills the shared key table; the static initializer calls it after registration.
     */
    public static void cinitclone() {
        keys = new short[] {
            279, 318, 305, 312, 383, 358, 295, 383, 275, 297, 307, 383
        };
    }

    /**
     * Releases the key table; toString reads null until cinitclone runs again.
     */
    public static void clears() {
        keys = null;
    }

    static {
        // Registers the class with 0x48 before the key table is filled.
        Static.regClass(0x48);
        cinitclone();
    }
}
