package game4;

import javax.microedition.lcdui.Graphics;

/**
 * The screen held by the GameCanvas. The canvas hands it each frame, its paint, key and pointer
 * events; a frame runs onTick and a key press goes to onKey.
 */
public abstract class GameScreen {

    public void update() {
        onTick();
    }

    public void onKeyPressed(int keyCode) {
        onKey(keyCode);
    }

    public abstract void onTick();

    protected abstract void onKey(int keyCode);

    protected abstract void onKeyReleased(int keyCode);

    protected abstract void onPointerPressed(int x, int y);

    protected abstract void onPointerDragged(int x, int y);

    protected abstract void onPointerReleased(int x, int y);

    protected abstract void paint(Graphics graphics);
}
