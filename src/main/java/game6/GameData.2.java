package game6;

import game.main6.GameMidlet;
import game.main6.StringTable;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;

/**
 * 游戏数据类 - 负责地图数据管理
 */
public final class GameData {
    private static int frameCounter;
    public static int levelC;
    public static int gridSize;
    public static Image backBuffer;

    /**
     * 按关卡模式为每个地图格子设置标志位，然后绘制背景缓冲图像并按关卡类型加入事件。
     * 出错时输出提示、记录异常并重启。
     *
     * @param param 关卡模式: 1-4
     */
    public static void applyTileFlags(int param) {
        gridSize = StringTable2.getRows() * Strings.getStep();
        levelC = Controls.getColumns() * Strings.getStep();
        int index = 0;

        try {
            while (index < Controls.getColumns() * StringTable2.getRows()) {
                if (Controls.getIndexTable() != null
                        && Controls.getValueAt(Controls.getIndexTable(), ConstantsHolder.getSlot(index)) != null) {
                    ConstantsHolder.getFlags()[index] |= 2;
                }

                if (param == 4 && (StringTable2.getTileTypes()[index] == '\u0001' || StringTable2.getTileTypes()[index] == '\u0002' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\t' || StringTable2.getTileTypes()[index] == '\n' || StringTable2.getTileTypes()[index] == 'O' || StringTable2.getTileTypes()[index] == 'P' || StringTable2.getTileTypes()[index] == '\r' || StringTable2.getTileTypes()[index] == '\u000e' || StringTable2.getTileTypes()[index] == '+' || StringTable2.getTileTypes()[index] == ',' || StringTable2.getTileTypes()[index] == '-' || StringTable2.getTileTypes()[index] == '2')) {
                    ConstantsHolder.getFlags()[index] |= 2;
                }

                if (param == 4 && (StringTable2.getTileTypes()[index] == '\t' || StringTable2.getTileTypes()[index] == '\u000b')) {
                    ConstantsHolder.getFlags()[index] |= 4;
                }

                if (param == 4 && (StringTable2.getTileTypes()[index] == '\n' || StringTable2.getTileTypes()[index] == '\f')) {
                    ConstantsHolder.getFlags()[index] |= 8;
                }

                if (param == 4 && (StringTable2.getTileTypes()[index] == '\r' || StringTable2.getTileTypes()[index] == '\u000e')) {
                    ConstantsHolder.getFlags()[index] |= 1024;
                }

                if (param == 4 && (StringTable2.getTileTypes()[index] == 'L' || StringTable2.getTileTypes()[index] == 'M' || StringTable2.getTileTypes()[index] == 'N')) {
                    ConstantsHolder.getFlags()[index] |= 64;
                    if (StringTable2.getTileTypes()[index] == 'N') {
                        ConstantsHolder.getFlags()[index] |= 4096;
                    }
                }

                if (param == 1) {
                    if (StringTable2.getTileTypes()[index] == 22) {
                        frameCounter = StringTable2.getTileTypes()[index] - 1;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0001' || StringTable2.getTileTypes()[index] == '\u0002' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\u0007' || StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '6' || StringTable2.getTileTypes()[index] == '[' || StringTable2.getTileTypes()[index] == '\\' || StringTable2.getTileTypes()[index] == ']' || StringTable2.getTileTypes()[index] == '^' || StringTable2.getTileTypes()[index] == 'I' || StringTable2.getTileTypes()[index] == 'J' || StringTable2.getTileTypes()[index] == 'a' || StringTable2.getTileTypes()[index] == 'b' || StringTable2.getTileTypes()[index] == 't' || StringTable2.getTileTypes()[index] == 'u' || StringTable2.getTileTypes()[index] == 'v' || StringTable2.getTileTypes()[index] == 'x' || StringTable2.getTileTypes()[index] == '=') {
                        ConstantsHolder.getFlags()[index] |= 2;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0002' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\u0014' || StringTable2.getTileTypes()[index] == '\u0015' || StringTable2.getTileTypes()[index] == 22 || StringTable2.getTileTypes()[index] == 23 || StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '&' || StringTable2.getTileTypes()[index] == '\'' || StringTable2.getTileTypes()[index] == '=') {
                        ConstantsHolder.getFlags()[index] |= 4096;
                    }

                    if (StringTable2.getTileTypes()[index] == '\b' || StringTable2.getTileTypes()[index] == '\t' || StringTable2.getTileTypes()[index] == '\n' || StringTable2.getTileTypes()[index] == '\f' || StringTable2.getTileTypes()[index] == '\r' || StringTable2.getTileTypes()[index] == '\u000e' || StringTable2.getTileTypes()[index] == '\u001e') {
                        ConstantsHolder.getFlags()[index] |= 16;
                    }

                    if (StringTable2.getTileTypes()[index] == 17) {
                        ConstantsHolder.getFlags()[index] |= 32;
                    }

                    if (StringTable2.getTileTypes()[index] == 18) {
                        ConstantsHolder.getFlags()[index] |= 128;
                    }

                    if (StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '&' || StringTable2.getTileTypes()[index] == '=') {
                        ConstantsHolder.getFlags()[index] |= 4;
                    }

                    if (StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '\'' || StringTable2.getTileTypes()[index] == '=') {
                        ConstantsHolder.getFlags()[index] |= 8;
                    }

                    if (StringTable2.getTileTypes()[index] == 19) {
                        ConstantsHolder.getFlags()[index] |= 64;
                        if ((ConstantsHolder.getFlags()[index - Controls.getColumns()] & 4096) == 4096) {
                            ConstantsHolder.getFlags()[index] |= 4096;
                        }
                    }

                    if (StringTable2.getTileTypes()[index] == '#') {
                        ConstantsHolder.getFlags()[index] |= 2048;
                    }

                    if (StringTable2.getTileTypes()[index] == 7) {
                        ConstantsHolder.getFlags()[index] |= 1024;
                    }

                    if (StringTable2.getTileTypes()[index] == ' ' || StringTable2.getTileTypes()[index] == '!' || StringTable2.getTileTypes()[index] == '"') {
                        ConstantsHolder.getFlags()[index] |= 256;
                    }
                }

                if (param == 2) {
                    if (StringTable2.getTileTypes()[index] == 22 || StringTable2.getTileTypes()[index] == 'g' || StringTable2.getTileTypes()[index] == 'o') {
                        frameCounter = StringTable2.getTileTypes()[index] - 1;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0001' || StringTable2.getTileTypes()[index] == '\u0002' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\u0007' || StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '6' || StringTable2.getTileTypes()[index] == '=' || StringTable2.getTileTypes()[index] == 'I' || StringTable2.getTileTypes()[index] == 'L' || StringTable2.getTileTypes()[index] == 'M' || StringTable2.getTileTypes()[index] == 'N' || StringTable2.getTileTypes()[index] == 'O' || StringTable2.getTileTypes()[index] == 'R' || StringTable2.getTileTypes()[index] == 'S' || StringTable2.getTileTypes()[index] == 'b' || StringTable2.getTileTypes()[index] == 'c' || StringTable2.getTileTypes()[index] == 'd' || StringTable2.getTileTypes()[index] == 'f' || StringTable2.getTileTypes()[index] == 'g' || StringTable2.getTileTypes()[index] == 'l' || StringTable2.getTileTypes()[index] == 'm' || StringTable2.getTileTypes()[index] == 'n' || StringTable2.getTileTypes()[index] == 'p' || StringTable2.getTileTypes()[index] == 'q' || StringTable2.getTileTypes()[index] == 't' || StringTable2.getTileTypes()[index] == 'u' || StringTable2.getTileTypes()[index] == '}' || StringTable2.getTileTypes()[index] == '~' || StringTable2.getTileTypes()[index] == '\u007f' || StringTable2.getTileTypes()[index] == '\u0081' || StringTable2.getTileTypes()[index] == '\u0082') {
                        ConstantsHolder.getFlags()[index] |= 2;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0001' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\u0014' || StringTable2.getTileTypes()[index] == '\u0015' || StringTable2.getTileTypes()[index] == 22 || StringTable2.getTileTypes()[index] == 23 || StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '&' || StringTable2.getTileTypes()[index] == '\'' || StringTable2.getTileTypes()[index] == '7' || StringTable2.getTileTypes()[index] == 'm' || StringTable2.getTileTypes()[index] == 'o' || StringTable2.getTileTypes()[index] == 'p' || StringTable2.getTileTypes()[index] == 'q' || StringTable2.getTileTypes()[index] == 'r' || StringTable2.getTileTypes()[index] == 's' || StringTable2.getTileTypes()[index] == 't' || StringTable2.getTileTypes()[index] == '\u007f' || StringTable2.getTileTypes()[index] == '\u0081' || StringTable2.getTileTypes()[index] == '\u0082') {
                        ConstantsHolder.getFlags()[index] |= 4096;
                    }

                    if (StringTable2.getTileTypes()[index] == '\b' || StringTable2.getTileTypes()[index] == '\t' || StringTable2.getTileTypes()[index] == '\n' || StringTable2.getTileTypes()[index] == '\f' || StringTable2.getTileTypes()[index] == '\r' || StringTable2.getTileTypes()[index] == '\u000e' || StringTable2.getTileTypes()[index] == '\u001e' || StringTable2.getTileTypes()[index] == '\u0087') {
                        ConstantsHolder.getFlags()[index] |= 16;
                    }

                    if (StringTable2.getTileTypes()[index] == 17) {
                        ConstantsHolder.getFlags()[index] |= 32;
                    }

                    if (StringTable2.getTileTypes()[index] == 18) {
                        ConstantsHolder.getFlags()[index] |= 128;
                    }

                    if (StringTable2.getTileTypes()[index] == '=' || StringTable2.getTileTypes()[index] == '%' || StringTable2.getTileTypes()[index] == '&' || StringTable2.getTileTypes()[index] == '\u007f' || StringTable2.getTileTypes()[index] == '\u0082' || StringTable2.getTileTypes()[index] == '\u0083') {
                        ConstantsHolder.getFlags()[index] |= 4;
                    }

                    if (StringTable2.getTileTypes()[index] == '=' || StringTable2.getTileTypes()[index] == '$' || StringTable2.getTileTypes()[index] == '\'' || StringTable2.getTileTypes()[index] == '\u007f' || StringTable2.getTileTypes()[index] == '\u0081' || StringTable2.getTileTypes()[index] == '\u0084') {
                        ConstantsHolder.getFlags()[index] |= 8;
                    }

                    if (StringTable2.getTileTypes()[index] == 19) {
                        ConstantsHolder.getFlags()[index] |= 64;
                        if ((ConstantsHolder.getFlags()[index - Controls.getColumns()] & 4096) == 4096) {
                            ConstantsHolder.getFlags()[index] |= 4096;
                        }
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0086') {
                        ConstantsHolder.getFlags()[index] |= 64;
                        if ((ConstantsHolder.getFlags()[index - Controls.getColumns()] & 4096) == 4096) {
                            ConstantsHolder.getFlags()[index] |= 4096;
                        }
                    }

                    if (StringTable2.getTileTypes()[index] == '#') {
                        ConstantsHolder.getFlags()[index] |= 2048;
                    }

                    if (StringTable2.getTileTypes()[index] == 7) {
                        ConstantsHolder.getFlags()[index] |= 1024;
                    }

                    if (StringTable2.getTileTypes()[index] == ' ' || StringTable2.getTileTypes()[index] == '!' || StringTable2.getTileTypes()[index] == '"') {
                        ConstantsHolder.getFlags()[index] |= 256;
                    }

                    if (StringTable2.getTileTypes()[index] == '=' || StringTable2.getTileTypes()[index] == '\u007f') {
                        ConstantsHolder.getFlags()[index] |= 8192;
                    }
                }

                if (param == 3) {
                    if (StringTable2.getTileTypes()[index] == '\f' || StringTable2.getTileTypes()[index] == '3' || StringTable2.getTileTypes()[index] == 'X' || StringTable2.getTileTypes()[index] == 't' || StringTable2.getTileTypes()[index] == '\u0080') {
                        frameCounter = StringTable2.getTileTypes()[index] - 1;
                    }

                    if (StringTable2.getTileTypes()[index] == 'm' || StringTable2.getTileTypes()[index] == 'n') {
                        frameCounter = StringTable2.getTileTypes()[index];
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0001' || StringTable2.getTileTypes()[index] == '\u0002' || StringTable2.getTileTypes()[index] == '\u0003' || StringTable2.getTileTypes()[index] == '\u0004' || StringTable2.getTileTypes()[index] == '\u0005' || StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == '\u0007' || StringTable2.getTileTypes()[index] == '\u000b' || StringTable2.getTileTypes()[index] == '\u000e' || StringTable2.getTileTypes()[index] == 17 || StringTable2.getTileTypes()[index] == '+' || StringTable2.getTileTypes()[index] == '3' || StringTable2.getTileTypes()[index] == '?' || StringTable2.getTileTypes()[index] == 'A' || StringTable2.getTileTypes()[index] == 'C' || StringTable2.getTileTypes()[index] == 'D' || StringTable2.getTileTypes()[index] == 'G' || StringTable2.getTileTypes()[index] == 'H' || StringTable2.getTileTypes()[index] == 'S' || StringTable2.getTileTypes()[index] == 'T' || StringTable2.getTileTypes()[index] == 'U' || StringTable2.getTileTypes()[index] == 'W' || StringTable2.getTileTypes()[index] == '[' || StringTable2.getTileTypes()[index] == '^' || StringTable2.getTileTypes()[index] == 'a' || StringTable2.getTileTypes()[index] == 'b' || StringTable2.getTileTypes()[index] == 'j' || StringTable2.getTileTypes()[index] == 'k' || StringTable2.getTileTypes()[index] == 'o' || StringTable2.getTileTypes()[index] == 'q' || StringTable2.getTileTypes()[index] == 'u' || StringTable2.getTileTypes()[index] == 'v' || StringTable2.getTileTypes()[index] == 'w' || StringTable2.getTileTypes()[index] == '}' || StringTable2.getTileTypes()[index] == '~' || StringTable2.getTileTypes()[index] == '\u0081' || StringTable2.getTileTypes()[index] == '\u0082' || StringTable2.getTileTypes()[index] == '\u0083' || StringTable2.getTileTypes()[index] == '\u0085' || StringTable2.getTileTypes()[index] == '\u0088' || StringTable2.getTileTypes()[index] == '\u008a' || StringTable2.getTileTypes()[index] == '\u008b' || StringTable2.getTileTypes()[index] == '\u008e') {
                        ConstantsHolder.getFlags()[index] |= 2;
                    }

                    if (StringTable2.getTileTypes()[index] == '|' || StringTable2.getTileTypes()[index] == 't' || StringTable2.getTileTypes()[index] == '{' || StringTable2.getTileTypes()[index] == ',' || StringTable2.getTileTypes()[index] == '\f' || StringTable2.getTileTypes()[index] == 15 || StringTable2.getTileTypes()[index] == 16 || StringTable2.getTileTypes()[index] == '-' || StringTable2.getTileTypes()[index] == '\n' || StringTable2.getTileTypes()[index] == '\t') {
                        ConstantsHolder.getFlags()[index] |= 4096;
                    }

                    if (StringTable2.getTileTypes()[index] == 23) {
                        ConstantsHolder.getFlags()[index] |= 32;
                    }

                    if (StringTable2.getTileTypes()[index] == 24) {
                        ConstantsHolder.getFlags()[index] |= 128;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u0006' || StringTable2.getTileTypes()[index] == 15 || StringTable2.getTileTypes()[index] == '3' || StringTable2.getTileTypes()[index] == '_' || StringTable2.getTileTypes()[index] == 'a' || StringTable2.getTileTypes()[index] == 'j' || StringTable2.getTileTypes()[index] == 'o' || StringTable2.getTileTypes()[index] == '{' || StringTable2.getTileTypes()[index] == '}' || StringTable2.getTileTypes()[index] == '\u008a' || StringTable2.getTileTypes()[index] == '\u008c') {
                        ConstantsHolder.getFlags()[index] |= 4;
                    }

                    if (StringTable2.getTileTypes()[index] == 7 || StringTable2.getTileTypes()[index] == 16 || StringTable2.getTileTypes()[index] == '3' || StringTable2.getTileTypes()[index] == '`' || StringTable2.getTileTypes()[index] == 'b' || StringTable2.getTileTypes()[index] == 'k' || StringTable2.getTileTypes()[index] == 'o' || StringTable2.getTileTypes()[index] == '|' || StringTable2.getTileTypes()[index] == '~' || StringTable2.getTileTypes()[index] == '\u008b' || StringTable2.getTileTypes()[index] == '\u008d') {
                        ConstantsHolder.getFlags()[index] |= 8;
                    }

                    if (StringTable2.getTileTypes()[index] == 25) {
                        ConstantsHolder.getFlags()[index] |= 64;
                        if ((ConstantsHolder.getFlags()[index - Controls.getColumns()] & 4096) == 4096) {
                            ConstantsHolder.getFlags()[index] |= 4096;
                        }
                    }

                    if (StringTable2.getTileTypes()[index] == '"') {
                        ConstantsHolder.getFlags()[index] |= 2048;
                    }

                    if (StringTable2.getTileTypes()[index] == 17) {
                        ConstantsHolder.getFlags()[index] |= 1024;
                    }

                    if (StringTable2.getTileTypes()[index] == '!' || StringTable2.getTileTypes()[index] == 'g' || StringTable2.getTileTypes()[index] == 'h' || StringTable2.getTileTypes()[index] == 'i' || StringTable2.getTileTypes()[index] == 26 || StringTable2.getTileTypes()[index] == '!') {
                        ConstantsHolder.getFlags()[index] |= 256;
                    }

                    if (StringTable2.getTileTypes()[index] == '3' || StringTable2.getTileTypes()[index] == 'o' || StringTable2.getTileTypes()[index] == 'D') {
                        ConstantsHolder.getFlags()[index] |= 8192;
                    }

                    if (StringTable2.getTileTypes()[index] == 'R' || StringTable2.getTileTypes()[index] == 'n' || StringTable2.getTileTypes()[index] == '\u008f') {
                        ConstantsHolder.getFlags()[index] |= 16384;
                    }

                    if (StringTable2.getTileTypes()[index] == 'q') {
                        ConstantsHolder.getFlags()[index] |= 65536;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u008e') {
                        ConstantsHolder.getFlags()[index] |= 32768;
                    }

                    if (StringTable2.getTileTypes()[index] == '(' || StringTable2.getTileTypes()[index] == ')') {
                        ConstantsHolder.getFlags()[index] |= 131072;
                    }

                    if (StringTable2.getTileTypes()[index] == 'n') {
                        ConstantsHolder.getFlags()[index] |= 262144;
                    }

                    if (StringTable2.getTileTypes()[index] == '\u008f') {
                        ConstantsHolder.getFlags()[index] |= 524288;
                    }
                }

                ++index;
            }

            backBuffer = createBuffer(Controls.getColumns() * Strings.getTileSize() * MainAccess.getScale(), StringTable2.getRows() * Strings.getTileSize() * MainAccess.getScale());
            Image targetImage = createTargetImage(Controls.getBufferSize());
            ScaledGraphics graphics = new ScaledGraphics(targetImage);
            ValueLookup.clearArea(graphics, 0);
            StringTable.drawTiles(graphics, 0, 0, Controls.getColumns() * Strings.getTileSize(), StringTable2.getRows() * Strings.getTileSize());

            int column = 0;

            while (true) {
                if (column < Controls.getColumns()) {
                    int row = 0;

                    while (true) {
                        if (row < StringTable2.getRows()) {
                            int tileIndex;
                            if ((tileIndex = StringTable2.getTileTypes()[column + Controls.getColumns() * row] - 1) != -1) {
                                drawScaledRegion(graphics, getBgImage(), 0, tileIndex * Strings.getTileSize(), Strings.getTileSize(), Strings.getTileSize(), 0, column * Strings.getTileSize(), row * Strings.getTileSize(), 0);
                            }

                            ++row;
                            continue;
                        }

                        ++column;
                        break;
                    }
                } else {
                    if (!ValueLookup.isLocked()) {
                        if (MainAccess.getType() == 0 || MainAccess.getType() <= 4 || MainAccess.getType() >= 16 && MainAccess.getType() <= 18 || MainAccess.getType() >= 24 && MainAccess.getType() <= 27 || MainAccess.getType() == 22 || MainAccess.getType() == 33 || MainAccess.getType() == 34 || MainAccess.getType() == 38 || MainAccess.getType() == 57 || MainAccess.getType() == 58 || MainAccess.getType() == 60 || MainAccess.getType() == 68 || MainAccess.getType() >= 70 && MainAccess.getType() <= 75 || MainAccess.getType() == 81) {
                            ValueLookup.addEvent(ValueLookup.getQueueMode(), new SpriteField((byte) 1, 10));
                        }

                        if (MainAccess.getType() >= 39 && MainAccess.getType() <= 44
                                || MainAccess.getType() >= 46 && MainAccess.getType() <= 48
                                || MainAccess.getType() == 56
                                || MainAccess.getType() >= 62 && MainAccess.getType() <= 65) {
                            ValueLookup.addEvent(ValueLookup.getQueueMode(), new SpriteField((byte) 3, MainAccess.randomRange(150, 200)));
                            return;
                        }
                    }

                    return;
                }
            }
        } catch (Exception e) {
            PrintStream stream = ConstantsHolder.getOutput();
            short[] table = loadShortTable();
            int key = decodeInt(Controls.getKey());
            Strings.printTo(stream, decodeString(table, 0xdcdd ^ decodeInt(StringTable2.getSeedValue()), 0x1ab2ed ^ decodeInt(ValueLookup.getSeedValue()), 0x1abef2 ^ key));
            ValueLookup.logError(e);
            GameMidlet midlet = StringTable2.getMidlet();
            FullScreenCanvas.running = false;
            ValueLookup.flush();
            restart(midlet);
        }
    }
}
