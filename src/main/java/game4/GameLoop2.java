/*
 * Walks indices 15 through 29 and, for each index other than the current one, sends a packet
 * through the shared sender, first moving the target onto a configured tile when the player is
 * more than 22 units from it on either axis. After each index it scans the entity list and ends
 * the whole run as soon as one entity is active, has positive health and a nonzero slot.
 */
package game4;

import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;

public final class GameLoop2 implements Runnable {
    @Override
    public final void run() {
        // The upper bound is exclusive, so at most 15 sends happen; for example, with a current
        // index of 20 there are 14 sends.
        for (int i = 15; i < 30; ++i) {
            if (GameMain.getCurrentIndex() != i) {
                // Fetched again for every index; a null tile skips the move, the send and the
                // pause for that index.
                Tile2 tile = StaticValues.configI(13);
                if (tile != null) {
                    // Either axis on its own over 22 triggers the move; a distance of exactly 22
                    // does not.
                    if (StaticValues.abs(StringTable.getTile2B(tile) - StringTable.getTile2B(StringTable.getPlayerTile())) > 22 || StaticValues.abs(GameState.tileY(tile) - GameState.tileY(StringTable.getPlayerTile())) > 22) {
                        StringTable.setTargetXY(StringTable.getTile2B(tile), GameState.tileY(tile));
                    }

                    StaticValues.sendPacket(StringTable.getDq1(), i, -1);
                    GameMain.onLoopTick();

                    try {
                        // keeps the catch below legal, since pause declares no checked exception
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Waits 100 ms between sends; an interrupt is swallowed and the loop
                        // carries on.
                        GameState.pause(100L);
                    } catch (InterruptedException ignored) {
                    }
                }
            }

            // Runs even when index i was skipped, so a qualifying entity stops the run before the
            // next index is tried.
            for (int index = 0; index < GameStringsKt.sizeOf(ConfigAccessor.getEntities()); ++index) {
                AnimatedSprite2 entity = (AnimatedSprite2) GameMain.getItemAt(ConfigAccessor.getEntities(), index);
                if (ConfigAccessor.isActive(entity) && StaticValues.getHealth(entity) > 0 && StaticValues.getSlotOf(entity) != 0) {
                    return;
                }
            }
        }

    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

    static {
        Static.regClass(73);
        cinitclone();
    }

    GameLoop2(Game game) {
    }
}
