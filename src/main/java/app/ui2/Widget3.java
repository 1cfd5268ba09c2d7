/*
 * Base for screens with a top, side and bottom bar. onKeyCode maps raw key codes to slots that it
 * sets in two flag arrays. resetState uses slots 5, 12 and 13 to dispose of the matching top, side
 * or bottom bar and to reset shared selection state. paintFrame clears the whole screen before
 * drawing the bars.
 */
package app.ui2;

import game.main2.Config;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;
import game.main2.GameScreen;

public abstract class Widget3 {

    public Widget topBar;
    public Widget sideBar;
    public Widget bottomBar;

    static {
        Static.regClass(109);
        cinitclone();
    }

    public static void cinitclone() {
    }


    /**
     * Each case maps two codes to one slot and sets that slot in both arrays: -38 and -1 to 2, -5
     * and 10 to 5, -39 and -2 to 8, -21 and -6 to 12, -22 and -7 to 13. Any other code does
     * nothing, and no flag is cleared here.
     */
    public void onKeyCode(int code) {
        switch (code) {
        default:
            return;

        case -38: 
        case -1: 
            Display2.pendingFlags()[2] = true;
            ConnectionFactory.flags()[2] = true;
            return;

        case -5: 
        case 10: 
            Display2.pendingFlags()[5] = true;
            ConnectionFactory.flags()[5] = true;
            return;

        case -39: 
        case -2: 
            Display2.pendingFlags()[8] = true;
            ConnectionFactory.flags()[8] = true;
            return;

        case -21: 
        case -6: 
            Display2.pendingFlags()[12] = true;
            ConnectionFactory.flags()[12] = true;
            return;

        case -22: 
        case -7: 
            Display2.pendingFlags()[13] = true;
            ConnectionFactory.flags()[13] = true;
            break;
        }
    }


    public void resetState() {
        // A bar closes when its flag is set or Config reports it hidden. While a bar is null, its
        // flag is left untouched and stays set.
        if (StringTable.topBarOf(this) != null && (ConnectionFactory.flags()[5] || Config.isHidden(StringTable.topBarOf(this)))) {
            ConnectionFactory.flags()[5] = false;
            GameScreen.moved = false;
            BaseScreen.selectionState = -1;
            GameScreen.dirty = false;
            if (StringTable.topBarOf(this) != null) {
                StringTable.disposeWidget(StringTable.topBarOf(this));
            }
            // Writing -1 again after disposeWidget leaves selectionState at -1 whatever the
            // disposal did.
            BaseScreen.selectionState = -1;
        }
        if (Constants.sideBarOf(this) != null && (ConnectionFactory.flags()[12] || Config.isHidden(Constants.sideBarOf(this)))) {
            ConnectionFactory.flags()[12] = false;
            GameScreen.moved = false;
            BaseScreen.selectionState = -1;
            GameScreen.dirty = false;
            if (Constants.sideBarOf(this) != null) {
                StringTable.disposeWidget(Constants.sideBarOf(this));
            }
            BaseScreen.selectionState = -1;
        }
        if (Config.bottomBarOf(this) != null && (ConnectionFactory.flags()[13] || Config.isHidden(Config.bottomBarOf(this)))) {
            ConnectionFactory.flags()[13] = false;
            GameScreen.moved = false;
            GameScreen.dirty = false;
            BaseScreen.selectionState = -1;
            if (Config.bottomBarOf(this) != null) {
                StringTable.disposeWidget(Config.bottomBarOf(this));
            }
            BaseScreen.selectionState = -1;
        }
        // Both caches are cleared on every call, even when no bar was closed.
        ConfigAccess.clearCaches();
        Display2.resetCaches();
    }


    public void paintFrame(Graphics3 g) {
        // g is shifted by the negated values of Constants.widthOf and heightOf. The screen is then
        // filled with colour 0 from 0,0 to the full game size, and the clip is restored before the
        // bars are drawn.
        StringTable.translateGraphics(g, -Constants.widthOf(g), -Constants.heightOf(g));
        ConnectionFactory.fillBackground(g, 0x0, 0x0, GameConfig.getWidth(), GameConfig.getHeight());
        ConnectionFactory.restoreClip(g);
        Constants.drawWidget(g, Constants.sideBarOf(this), StringTable.topBarOf(this), Config.bottomBarOf(this));
    }


    public static void clears() {
    }

}
