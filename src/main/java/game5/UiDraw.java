/*
 * Static drawing helpers for the UI: filled and outlined frames, the footer bar, centered text
 * blocks, the three footer items and header panels tiled from one image. Layout sizes, fonts and
 * colors come from Config, ConfigAccessor, StringTable, Math2 and GameStateGuards, and several
 * routines branch on Config.isCompact(), so one call can give different layouts in compact and
 * normal mode. All image output goes through drawRegion and drawImage, which are switched by two
 * separate global modes, so either kind of blit can vanish on its own. Six public static color and
 * row-height fields are set by cinitclone and zeroed by clears.
 */
package game5;

import game.main4.Config;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

import javax.microedition.lcdui.Image;

/**
 * UI 绘制辅助类 — UI 渲染函数集（边框、底栏、面板、图标）
 */
public final class UiDraw 
{
    /**
     * 绘制带背景填充和边框的内框
     * 顺序: 背景填充 -> 外/内/内阴影边框 -> 紧凑模式下四角与顶部装饰
     * @param x 左上角X坐标
     * @param y 左上角Y坐标
     * @param width 面板宽度
     * @param height 面板高度
     * @param g 原生图形上下文
     */
    public static void drawFrame(int x, int y, int width, int height, Painter g) 
    {
        // The fill comes first so the three outlines drawn next stay on top of it; drawFrame
        // equals drawFilledRect followed by drawInsetBox.
        ConfigAccessor.setColor(g, Math2.getFrameColor());
        Config.fillRect(g, x, y, width, height);
        
        // Three nested outlines step inward one pixel at a time: for x=10 and width 100 they start
        // at x 8, 9 and 10 with widths 103, 101 and 99.
        ConfigAccessor.setColor(g, 0);
        GameStateGuards.drawRect(g, x - 2, y - 2, width + 3, height + 3);
        
        ConfigAccessor.setColor(g, 13948116);
        GameStateGuards.drawRect(g, x - 1, y - 1, width + 1, height + 1);
        
        ConfigAccessor.setColor(g, 5720393);
        GameStateGuards.drawRect(g, x, y, width - 1, height - 1);
        
        // Compact mode adds ornaments: image 0 unflipped at the top-left, the same region drawn
        // with transforms 2, 1 and 3 at the other corners 4 px outside the box, and image 1
        // centered above the top edge. Because drawImage and drawRegion are gated by different
        // modes, these pieces may not all appear together.
        if (Config.isCompact()) {
            drawImage(g, Math2.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 2, x + width + 4, y - 3, ConfigAccessor.getTopAnchor());
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 1, x - 4, y + height + 3, ConfigAccessor.getBottomAnchor());
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 3, x + width + 4, y + height + 3, Constants.getIconAnchor());
            drawImage(g, Math2.getIconImages()[1], width / 2 + x, y - 4, Config.getTextAnchor());
        }

    }

    /**
     * 绘制底部操作栏 (仅非紧凑模式)
     * 全屏宽的底部黑色矩形 + 顶部一像素灰线
     * @param g 原生图形上下文
     */
    public static void drawFooterBar(Painter g) 
    {
        // For height 320 and bar height 20, the black fill starts at y=300 and is 21 tall, and the
        // one-pixel line is drawn at y=301, just under the bar's top row.
        if (!Config.isCompact()) {
            ConfigAccessor.setColor(g, 0);
            Config.fillRect(g, 0, GameStateGuards.getHeight() - Config.getBarHeight(), GameStateGuards.getWidth(), Config.getBarHeight() + 1);
            ConfigAccessor.setColor(g, 8947848);
            Config.fillRect(g, 0, GameStateGuards.getHeight() - (Config.getBarHeight() - 1), GameStateGuards.getWidth(), 1);
        }
    }

    /**
     * 绘制多行文字到指定矩形内 (居中对齐)
     * @param g 原生图形上下文
     * @param x 文本框左上角X
     * @param y 文本框左上角Y
     * @param width 文本框宽度
     * @param height 文本框高度
     * @param lines 文本行数组
     * @param icon 图像 (未使用)
     */
    public static void drawTextLines(Painter g, int x, int y, int width, int height, String[] lines, Image icon)
    {
        // The height is used only for this fill; the number of lines is never checked against it.
        // An empty array draws just the box.
        Accessors.fillBox(x, y, width, height, g);
        // The start is y+20 minus one line height, so the first line sits 20 px below y; with y=50
        // and line height 12, lines go at 58, 70, 82 and so on, each centered on x+width/2.
        int textY = y + 20 - Accessors.lineHeight(ConfigAccessor.getFont());

        for (int i = 0; i < lines.length; i++) {
            Constants.drawString(ConfigAccessor.getFont(), g, lines[i], x + width / 2, textY, 2);
            textY += Accessors.lineHeight(ConfigAccessor.getFont());
        }
    }

    /**
     * 绘制底部三个项 (左 / 中 / 右)
     * @param g 原生图形上下文
     * @param b25Id 左侧项
     * @param b26Id 中间项
     * @param b27Id 右侧项
     */
    public static void drawItemIcons(Painter g, Sprite2 b25Id, Sprite2 b26Id, Sprite2 b27Id) 
    {
        // Compact mode uses the icon font and a 3 px text offset, normal mode the main font and 1
        // px; both feed the shared label y of height-rowHeight+4+top.
        BitmapFont font = null;
        if(Config.isCompact())
            font = StringTable.getIconFont();
        else
            font = ConfigAccessor.getFont();
        int top = 0;
        if(Config.isCompact())
            top = 3;
        else
            top = 1;
        // Normal mode: the left label goes at x=5 and the middle one at getRightEdge(). The right
        // item draws its sprite image at (width-5, height-11) when it has one, else its label at
        // width-5. Each null item is skipped.
        if(!Config.isCompact())
        {
            if (b25Id != null) {
                Constants.drawString(font, g, ConfigAccessor.getLabel(b25Id), 5, GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 0);
            }
            
            if (b26Id != null) {
                Constants.drawString(font, g, ConfigAccessor.getLabel(b26Id), StringTable.getRightEdge(), GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 2);
            }
            if(b27Id != null)
            {
                if(Constants.getSpriteImage(b27Id) != null)
                    drawImage(g, Constants.getSpriteImage(b27Id), GameStateGuards.getWidth() - 5, GameStateGuards.getHeight() - 11, 10);
                else
                    Constants.drawString(font, g, ConfigAccessor.getLabel(b27Id), GameStateGuards.getWidth() - 5, GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 1);
            }
        }
        else
        {
            // Compact mode skips an item that is null or whose label measures zero width. An item
            // with positive quantity and positive count draws as its sprite; otherwise an arrow
            // and its label are drawn. The left arrow goes only to the item whose position matches
            // Math2.getSide() (0 left, 1 middle, 2 right); every other item gets the right arrow.
            if((b25Id != null) && (Accessors.getTextWidth(font, ConfigAccessor.getLabel(b25Id)) > 0))
            {
                if((StringTable.getQuantity(b25Id) > 0) && (Accessors.getCount(b25Id) > 0))
                    Constants.drawSprite(b25Id,g);
                else
                {
                    if(Math2.getSide() == 0)
                        drawImage(g, ConfigAccessor.getLeftArrow(), 1, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);
                    else
                        drawImage(g, ConfigAccessor.getRightArrow(), 1, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);
                
                    // The arrow sits at x=1 and the label at x=35, so the label clears the arrow.
                    Constants.drawString(font, g, ConfigAccessor.getLabel(b25Id), 12 + 23, GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 2);
                }
            }
            
            if((b26Id != null) && (Accessors.getTextWidth(font, ConfigAccessor.getLabel(b26Id)) > 0))
            {
                if((StringTable.getQuantity(b26Id) > 0) && (Accessors.getCount(b26Id) > 0))
                {
                    Constants.drawSprite(b26Id,g);
                }
                else
                {
                    // The middle arrow sits 35 px left of the label's x at getRightEdge(), the
                    // same gap as on the left side.
                    if(Math2.getSide() == 1)
                        drawImage(g, ConfigAccessor.getLeftArrow(), StringTable.getRightEdge() - 35, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);
                    else
                        drawImage(g, ConfigAccessor.getRightArrow(), StringTable.getRightEdge() - 35, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);
                
                    Constants.drawString(font, g, ConfigAccessor.getLabel(b26Id), StringTable.getRightEdge(), GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 2);
                }
            }
            
            if((b27Id != null) && (Accessors.getTextWidth(font, ConfigAccessor.getLabel(b27Id)) > 0))
            {
                if((StringTable.getQuantity(b27Id) > 0) && (Accessors.getCount(b27Id) > 0))
                    Constants.drawSprite(b27Id,g);
                else
                {
                    // On a 240-wide screen the right arrow lands at x=169 and its label at x=205.
                    if(Math2.getSide() == 2)
                        drawImage(g, ConfigAccessor.getLeftArrow(), GameStateGuards.getWidth() - 71, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);
                    else
                        drawImage(g, ConfigAccessor.getRightArrow(), GameStateGuards.getWidth() - 71, GameStateGuards.getHeight() - Config.getRowHeight() + 1, 0);

                    Constants.drawString(font, g, ConfigAccessor.getLabel(b27Id), GameStateGuards.getWidth() - 35, GameStateGuards.getHeight() - Config.getRowHeight() + 4 + top, 2);
                }
            }
        }
    }
    

    
    /**
     * 带资源图的面板 (横向平铺主体)
     * 3段式渲染: 左端 + 中间平铺 + 右端, 每块 29x27
     * @param g 原生图形上下文
     * @param variant 选择另一组面板图块
     * @param x 面板左上角X坐标
     * @param y 面板左上角Y坐标
     * @param width 面板宽度 (像素)
     * @param height 面板高度 (像素)
     * @param textX 标题文本X坐标
     * @param textY 标题文本Y坐标
     * @param label 标题文本
     */
    public static void drawPanel(Painter g, boolean variant, int x, int y, int width, int height, int textX, int textY, String label)
    {
        // The header strip is built from 29x27 tiles in getPanelImage(): the variant set uses
        // source y 81, 108 and 135 for left cap, fill and right cap, the other set y 0, 27 and 54.
        // Height does not affect the tiles.
        ConfigAccessor.setColor(g, 0);
        
        if(variant)
        {
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            // A fill tile is also placed just before the right cap, so the strip has no gap even
            // when width-58 is not a multiple of 29.
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);
            
            // The loop lays (width-58)/29 fill tiles from x+29. For width 130: 72/29 = 2 tiles at
            // x+29 and x+58, the extra tile at x+72 overlaps them, and the right cap sits at
            // x+101.
            for(int i = 0; i < (width - 58) / 29; i++)
                drawRegion(g, ConfigAccessor.getPanelImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
        }
        else
        {
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            
            for(int i = 0; i < (width - 58) / 29; i++)
                drawRegion(g, ConfigAccessor.getPanelImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
        }
        
        // The title is drawn after Accessors.clipRect with the panel inset by 3 px left and 1 px
        // top; nothing here restores the earlier clip.
        Accessors.clipRect(g, x + 3, y + 1, width - 4, height - 4);
        Constants.drawString(ConfigAccessor.getFont(), g, label, textX, textY, 0);

    }

    /**
     * Same tiled strip as the nine-argument drawPanel, but it takes no height and makes no clip
     * call, so the title draws under whatever clip g already has.
     */
    public static void drawPanel(Painter g, boolean var, int x, int y, int width, int textX, int textY, String label)
    {
        ConfigAccessor.setColor(g, 0);

        if(var) 
        {
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 81, 29, 27, 0, x, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 135, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 108, 29, 27, 0, x + width - 58, y, 0);

            for(int i = 0; i < (width - 58) / 29; i++)
                drawRegion(g, ConfigAccessor.getPanelImage(), 0, 108, 29, 27, 0, i * 29 + (x + 29), y, 0);
        } 
        else
        {
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 0, 29, 27, 0, x, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 54, 29, 27, 0, x + width - 29, y, 0);
            drawRegion(g, ConfigAccessor.getPanelImage(), 0, 27, 29, 27, 0, x + width - 58, y, 0);
            
            for(int i = 0; i < (width - 58) / 29; i++)
                drawRegion(g, ConfigAccessor.getPanelImage(), 0, 27, 29, 27, 0, i * 29 + (x + 29), y, 0);
        
        }

        Constants.drawString(ConfigAccessor.getFont(), g, label, textX, textY, 0);
    
    }

    /**
     * 绘制三层边框 (无背景填充), 紧凑模式下加四角与顶部装饰
     * @param x 左上X
     * @param y 左上Y
     * @param width 内框宽度
     * @param height 内框高度
     * @param g 原生图形上下文
     */
    public static void drawInsetBox(int x, int y, int width, int height, Painter g)
    {
        // Same three outlines and compact ornaments as drawFrame, but with no fill, so the inside
        // keeps whatever was drawn there before.
        ConfigAccessor.setColor(g, 0);
        GameStateGuards.drawRect(g, x - 2, y - 2, width + 3, height + 3);

        ConfigAccessor.setColor(g, 13948116);
        GameStateGuards.drawRect(g, x - 1, y - 1, width + 1, height + 1);

        ConfigAccessor.setColor(g, 5720393);
        GameStateGuards.drawRect(g, x, y, width - 1, height - 1);

        if (Config.isCompact())
        {
            drawImage(g, Math2.getIconImages()[0], x - 4, y - 3, 20);
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 2, x + width + 4, y - 3, ConfigAccessor.getTopAnchor());
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 1, x - 4, y + height + 3, ConfigAccessor.getBottomAnchor());
            drawRegion(g, Math2.getIconImages()[0], 0, 0, StringTable.getIconWidth(), Config.getIconHeight(), 3, x + width + 4, y + height + 3, Constants.getIconAnchor());
            drawImage(g, Math2.getIconImages()[1], width / 2 + x, y - 4, Config.getTextAnchor());
        }
    }

    /**
     * 用面板颜色填充矩形
     * @param x 左上X
     * @param y 左上Y
     * @param width 宽度
     * @param height 高度
     * @param g 原生图形上下文
     */
    public static void drawFilledRect(int x, int y, int width, int height, Painter g)
    {
        // Uses the same color source as drawFrame's background, so this plus drawInsetBox
        // reproduces drawFrame.
        ConfigAccessor.setColor(g, Math2.getFrameColor());
        Config.fillRect(g, x, y, width, height);
    }

    /**
     * 用边框颜色填充矩形
     * @param x 左上X
     * @param y 左上Y
     * @param width 宽度
     * @param height 高度
     * @param g 原生图形上下文
     */
    public static void drawOutlineRect(int x, int y, int width, int height, Painter g)
    {
        // This is a solid fill of the whole rectangle in getBorderColor(), not a hollow outline.
        ConfigAccessor.setColor(g, GameStateGuards.getBorderColor());
        Config.fillRect(g, x, y, width, height);
    }

    /**
     * 绘制图像区域 (带变换), 仅在区域绘制模式开启时
     * @param g 图形上下文
     * @param sy2 图像
     * @param startX 图像源X
     * @param startY 图像源Y
     * @param width 区域宽度
     * @param height 区域高度
     * @param transform 变换类型
     * @param x 目标X
     * @param y 目标Y
     * @param px 锚点
     */
    public static void drawRegion(Object g, Object sy2, int startX, int startY, int width, int height, int transform, int x, int y, int px)
    {
        // Draws only when getRegionMode() is positive; at zero or below the call does nothing. The
        // casts throw ClassCastException if g is not a Painter or the image is not an Image.
        if (Math2.getRegionMode() > 0)
            ((Painter)g).drawRegion5((Image)sy2, startX, startY, width, height, transform, x, y, px);
    }

    /**
     * 绘制图像 (锚点), 仅在绘制模式未开启时
     * @param g 图形上下文
     * @param sy2 图像
     * @param x 目标X
     * @param y 目标Y
     * @param anchor 锚点
     */
    public static void drawImage(Object g, Object sy2, int x, int y, int anchor)
    {
        // Gated the opposite way to drawRegion: it draws only while getDrawMode() is zero or
        // below, so a positive mode hides every drawImage output (arrows, the top icon, the right
        // footer image) while region blits can go on.
        if (StringTable.getDrawMode() <= 0)
            ((Painter)g).drawImage5((Image)sy2, x, y, anchor);
    }

    public static void clears() 
    {
        // Zeroes all six shared fields; call cinitclone afterwards before anything reads them
        // again.
        colorDark = 0;
        colorMid = 0;
        colorDeep = 0;
        colorHighlight = 0;
        colorWhite = 0;
        rowHeight = 0;
    }
    
    public static void cinitclone() 
    {
        // Resets the defaults; the static block also runs this once when the class loads.
        colorDark = 0x642200;        
        colorMid = 0x923200;
        colorDeep = 0x3C1400;
        colorHighlight = 0xE84F00;
        colorWhite = 0xFFFFFF;
        rowHeight = 24;
    }

    /**
     * Shared colors and a row height, written by cinitclone and clears.
     */
    public static int colorDark;
    public static int colorMid;
    public static int colorDeep;
    public static int colorHighlight;
    public static int colorWhite;
    public static int rowHeight;

    static
    {
        // Registers the class with Static as id 30, then runs cinitclone so the fields hold their
        // defaults once loading finishes.
        Static.regClass(30);
        cinitclone();
    }
    
    public UiDraw()
    {
    }
}
