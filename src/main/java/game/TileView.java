/*
 * Places an image on a 24-pixel grid and paints it; the image comes from a table keyed by the
 * current frame, and static accessors gate each step on shared state.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.ConstantAccessors;

import javax.microedition.lcdui.Image;

/** Draws one image at a fixed position on a 24-pixel grid. */
public final class TileView {
    public int frame;
    private int x;
    private int y;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * x is the cell's horizontal centre and y sits 3 pixels below the cell's lower edge, one row
     * down: column 2, row 1 gives x 60, y 51.
     */
    public TileView(int col, int row) {
        this.x = col * 24 + 12;
        this.y = row * 24 + 24 + 3;
    }

    private Object lookupImage() {
        Object img = GameResources2.lookup(StringConstants.imageTable(), AccessorHub.keyFor(AccessorHub.frameOf(this)));
        return img;
    }

    public final void paint(Painter g) {
        if (StaticAccessors.drawingSuppressed()) return;
        Object img = imageOf(this);
        if (img != null) {
            // anchor 33 = HCENTER | BOTTOM
            drawImage(g, (Image) imageOf(this),xOf(this),yOf(this), 33);
        }
    }

    /**
     * Returns null when stateCode is negative, which makes paint draw nothing; xOf and yOf fall
     * back to 0 under their own conditions.
     */
    public static Object imageOf(Object thiz){
        return (ConstantAccessors.stateCode()>=0?((TileView)thiz).lookupImage():null);
    }

    public static int xOf(Object thiz){
        return (GameResources.stateCount()>0?((TileView)thiz).x:0);
    }

    public static int yOf(Object thiz){
        return (ConstantAccessors.stateCode()>0?((TileView)thiz).y:0);
    }

    public static void drawImage(Object thiz,Image img,int x,int y,int anchor){
        if (ConstantAccessors.stateCode() > 0) ((Painter) thiz).drawImage(img, x, y, anchor);
    }

    public static void clears() {}
}
