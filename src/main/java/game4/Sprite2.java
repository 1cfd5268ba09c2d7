/*
 * A labelled touch target that draws either its own image or a default icon plus a string, tests
 * touch input against its rectangle, and dispatches its kind and data to a handler. checkCollision
 * sets the private collided flag while the pointer is pressed inside, and draw picks the alternate
 * icon from that flag, so the highlight follows the latest checkCollision call. update sends to
 * the sprite's own target when one is set and to the main canvas otherwise.
 */
package game4;

import game4.main.GameCanvas;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringTable;
import app.main3.ValueAccessors;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
    public String label;
    public int kind;
    public Handler target;
    /**
     * 图片
     */
    public Image image;
    /**
     * 图片x坐标
     */
    public int posX = 0;
    /**
     * 图片y坐标
     */
    public int posY = 0;
    public int frameWidth = GameState.defaultWidth();
    public int frameHeight = StringTable.defaultHeight();
    public String[] lines;
    public Object data;
    //碰撞变量
    private boolean collided = false;

    static {
        Static.regClass(38);
        cinitclone();
    }

    public static void cinitclone() {}

    public Sprite2(String label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    public Sprite2(String label, int posX, int posY) {
        this.label = label;
        this.kind = 0;
        this.posX = posX;
        this.posY = posY;
    }

    public Sprite2(String label, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.data = data;
    }

    public Sprite2(String label, Handler target, int kind, Object data) {
        this.label = label;
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    public Sprite2(String label, Handler target, int kind, Object data, int posX, int posY) {
        this.label = label;
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.posX = posX;
        this.posY = posY;
        this.frameWidth = GameState.defaultWidth();
        this.frameHeight = StringTable.defaultHeight();
    }

    /**
     * 派发--
     */
    public final void update() {
        // A kind of 0 or below dispatches nothing, so sprites made with the constructor taking a
        // position, which sets kind 0, never dispatch.
        if (StringTable.kindOf(this) > 0) {
            if (GameStringsKt.targetOf(this) != null) {
                ConfigAccessor.dispatch(GameStringsKt.targetOf(this), StringTable.kindOf(this), StaticValues.getSprite2Data(this));
            } else {
                ValueAccessors.dispatch(StaticValues.getMainCanvas(), StringTable.kindOf(this), StaticValues.getSprite2Data(this));
            }
        }
    }

    /**
     * 绘制--
     *
     * @param painter 画布
     */
    public final void draw(Graphics3 painter) {
        if (StaticValues.getSprite2Image(this) != null) {
            // The sprite's own image goes to posX plus half its scaled width with anchor 3. For
            // example, a 40-wide image at posX 10 is given x 30.
            drawImage(painter, StaticValues.getSprite2Image(this), GameStringsKt.posX(this) + scaledWidth(StaticValues.getSprite2Image(this)) / 2, ConfigAccessor.posY(this) + scaledHeight(StaticValues.getSprite2Image(this)) / 2, 3);
        } else {
            // Sprites whose kind equals GameMain.defaultMode() draw no icon, only the string. The
            // others show altIconImage while collided is set and iconImage otherwise.
            if (GameState.kindOf(this) != GameMain.defaultMode()) {
                if (!isCollided(this)) {
                    drawImage(painter, GameState.iconImage(), GameStringsKt.posX(this), ConfigAccessor.posY(this), 0);
                } else {
                    drawImage(painter, GameState.altIconImage(), GameStringsKt.posX(this), ConfigAccessor.posY(this), 0);
                }
            }
            // The string is placed 36 pixels right of and 6 pixels below the sprite's position.
            StaticValues.drawString(GameStringsKt.frameSource(), painter, GameState.kindOf(this), GameStringsKt.posX(this) + 36, ConfigAccessor.posY(this) + 6, 2);
        }
    }

    /**
     * 检测碰撞
     *
     * @return true 在区域内按下并松开；false 否则
     */
    public final boolean checkCollision() {
        // collided is reset on every call, so it stays true only while the latest check found the
        // pointer pressed inside.
        collided = false;
        // The hit area is padded by 3 pixels on each side: a sprite at (20,20) that is 80 by 30 is
        // tested as (17,17), 86 by 36.
        if (GameMain.isRectHit(GameStringsKt.posX(this) - 3, ConfigAccessor.posY(this) - 3, GameStringsKt.frameWidthOf(this) + 6, StaticValues.frameHeightOf(this) + 6)) {
            if (ConfigAccessor.isPressed()) {
                collided = true;
            }
            // Returning true needs a touch and a release inside the area; a press alone only sets
            // collided and returns false.
            if (StaticValues.isTouched() && ConfigAccessor.isReleased()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 触发后清除按下状态
     */
    public final void dismiss() {
        // Acts only for positive x and y, so a sprite at 0 on either axis is never advanced. After
        // advancing, it clears the shared GameCanvas.pointerPressed and its own collided flag.
        if (GameStringsKt.posX(this) > 0 && ConfigAccessor.posY(this) > 0 && StaticValues.checkSpriteCollision(this)) {
            GameStringsKt.advance(this);
            GameCanvas.pointerPressed = false;
            collided = false;
        }
    }

    public static void drawImage(Object g, Object image, int x, int y, int anchor) {
        if (GameMain.drawLevel() > 0) {
            ((Graphics3) g).drawImage((Image) image, x, y, anchor);
        }
    }

    public static int scaledWidth(Object image) {
        int width;
        if (GameState.stateCode() < 0) {
            width = Graphics3.getScaledWidth((Image) image);
        } else {
            width = 0;
        }
        return width;
    }

    public static int scaledHeight(Object image) {
        int height;
        if (GameStringsKt.scaleGate() < 0) {
            height = Graphics3.getScaledHeight((Image) image);
        } else {
            height = 0;
        }
        return height;
    }

    /**
     * Reads collided only when GameState.stateCode() is negative and otherwise reports false, so
     * draw then shows the normal icon.
     */
    public static boolean isCollided(Object obj) {
        boolean value;
        if (GameState.stateCode() < 0) {
            value = ((Sprite2) obj).collided;
        } else {
            value = false;
        }
        return value;
    }

    public static void clears() {}
}
