package unnamed;
import javax.microedition.lcdui.Image;
import main.StringDecoder;
import main.Lists;
import main.GameData;
import main.ObfuscatedHelpers;
import main.MathUtil;
import main.GameUtil;

public final class FrameComputer {
	private static Image backgroundImage;
	private static Image hudImage;
	private static Image imgRoad;
	private static Image fontImage;
	private static Image borderImage;
	private static Image barImage;
	private static int frameCount2;
	public static int cursorX, cursorY;
	public static int mapPixelHeight;
	public static byte fillIndex;

	public static final void paintMap(final ScaledGraphics g) {
		if (Lists.getScreenWidth() > 176) {
			GuardedAccessors.resetState(g);
			ObfuscatedHelpers.drawBackground(g, MathUtil.getOffsetX() + 1, MathUtil.getOffsetY() + 2);
			GameData.setColor(g, 0x000000);
			StringDecoder.fillRoundRect(g, -2, -2, MathUtil.getWidth() + 2, MathUtil.getHeight());
			GuardedAccessors.fillRect(g, -2, -2, MathUtil.getWidth() + 4, MathUtil.getHeight() + 4);
			for (int i = 0; i < 2; i++) {
				GameData.setColor(g, getIntTable()[i]);
				Lists.strokeRect(g, -2 + i, -2 + i, 2 + MathUtil.getWidth() - (i << 1), MathUtil.getHeight() - (i << 1));
			}
			GuardedAccessors.fillRect(g, 0, 0, MathUtil.getWidth() - 2, MathUtil.getHeight() - 3);
			if (getImageWidth(ObfuscatedHelpers.getSelected()) > MathUtil.getWidth() || getImageHeight(ObfuscatedHelpers.getSelected()) > MathUtil.getHeight()) ObfuscatedHelpers.drawBackground(g, -getCameraX(), -getCameraY());
			drawImage(g, ObfuscatedHelpers.getSelected(), 0, 0, 0);
			for (int i = 0; i < ObfuscatedHelpers.getCount(GameUtil.getEntities()); i++) {
				final BytecodeTracer enemy = (BytecodeTracer) Lists.get(GameUtil.getEntities(), i);
				int pixelRawX = MathUtil.getXOf(enemy) / 12;
				int pixelRawY = MathUtil.getYOf(enemy) / 12;
				int screenX = pixelRawX;
				if (pixelRawX < getMinCol()) screenX = getMinCol();
				int screenY = pixelRawY;
				if (pixelRawY < getMinRow()) screenY = getMinRow();
				int clampedX = screenX;
				if (screenX > getMinCol() + MathUtil.getWidth()) clampedX = getMinCol() + MathUtil.getWidth();
				int clampedY = screenY;
				if (screenY > getMinRow() + MathUtil.getHeight()) clampedY = getMinRow() + MathUtil.getHeight();
				if (MathUtil.nextRandom() % 10 < 8) {
					GameData.setColor(g, 0xFFFFFF);
					StringDecoder.fillRoundRect(g, clampedX - 2, clampedY - 2, 5, 5);
					int color;
					if (GameUtil.getKind(enemy) == 1) color = 255;
					else if (GameUtil.getKind(enemy) == 2) color = 16711935;
					else color = 65535;
					GameData.setColor(g, color);
					StringDecoder.fillRoundRect(g, clampedX - 1, clampedY - 1, 3, 3);
				}
			}
			final int eX = StringDecoder.getEntityX(StringDecoder.getCursorTarget()) / 12;
			final int eY = GameData.getPixelY(StringDecoder.getCursorTarget()) / 12;
			GameData.setColor(g, 0xFFFFFF);
			StringDecoder.fillRoundRect(g, eX - 2, eY - 2, 5, 5);
			GameData.setColor(g, 0xFF0000);
			StringDecoder.fillRoundRect(g, eX - 1, eY - 1, 3, 3);
			if (MathUtil.hasTargets()) for (int i = 0; i < ObfuscatedHelpers.getCount(StringDecoder.getTargets()); i++) {
				final int eX2 = GameUtil.getPixelX((Integer) Lists.get(StringDecoder.getTargets(), i)) / 12;
				final int eY2 = GameUtil.getPixelX((Integer) Lists.get(GameData.getTargetList(), i)) / 12;
				if (MathUtil.getSelectedIndex() == i) {
					GameData.setColor(g, 0xFFFFFF);
					StringDecoder.fillRoundRect(g, eX2 - 2, eY2 - 2, 5, 5);
				}
				GameData.setColor(g, 0xFFFFFF);
				StringDecoder.fillRoundRect(g, eX2 - 1, eY2 - 1, 3, 3);
			}
			for (int k = 0; k < ObfuscatedHelpers.getCount(StringDecoder.getUnitList()); k++) {
				final Unit unit = (Unit) Lists.get(StringDecoder.getUnitList(), k);
				if (MathUtil.getUnitTarget(unit) == null || MathUtil.getUnitTarget(unit) == StringDecoder.getCursorTarget()) continue;
				int eX3 = StringDecoder.getEntityX(MathUtil.getUnitTarget(unit)) / 12;
				int eY3 = GameData.getPixelY(MathUtil.getUnitTarget(unit)) / 12;
				if (eX3 < getMinCol()) eX3 = getMinCol();
				if (eY3 < getMinRow()) eY3 = getMinRow();
				if (eX3 > getMinCol() + MathUtil.getWidth()) eX3 = getMinCol() + MathUtil.getWidth();
				if (eY3 > getMinRow() + MathUtil.getHeight()) eY3 = getMinRow() + MathUtil.getHeight();
				if (MathUtil.nextRandom() % 10 < 8) {
					GameData.setColor(g, 0xFFFFFF);
					StringDecoder.fillRoundRect(g, eX3 - 2, eY3 - 2, 5, 5);
					GameData.setColor(g, 0xFF00);
					StringDecoder.fillRoundRect(g, eX3 - 1, eY3 - 1, 3, 3);
				}
			}
			GuardedAccessors.resetState(g);
			if (StringDecoder.isEnabled()) drawImage(g, ObfuscatedHelpers.getIcon(), MathUtil.getOffsetX() - 1, MathUtil.getOffsetY(), 0);
		}
	}

	public static final int snapToTile(final int pos) {
		return pos / GameUtil.getTileSize() * GameUtil.getTileSize();
	}

	public static void reset() {
		FrameComputer.backgroundImage = null;
		GameData.clearCache();
	}

	public static final void clearTileFlag(final int pX, final int pY) {
		final int[] tiles = GuardedAccessors.getFlags();
		final int yIndex = pY / GameUtil.getTileSize();
		final int index = ObfuscatedHelpers.getColumns() * yIndex + pX / GameUtil.getTileSize();
		tiles[index] &= 0xFFFFFDFF;
	}

	public static final void paintTiles(final ScaledGraphics g) {
		if (GameData.isLoaded()) return;
		for (int row = GuardedAccessors.getFirstRow(); row < GuardedAccessors.getRowEnd(); ++row) {
			for (int col = StringDecoder.getFirstCol(); col < Lists.getColCount(); ++col) {
				Image tex;
				if (ObfuscatedHelpers.getMode() == 4) tex = getBarImage();
				else tex = getFontImage();
				if ((getIntAt(row, col) & 0x800) == 0x800) drawImage(g, getBorderImage(), row, col, 0);
				if ((getIntAt(row, col) & 0x40) == 0x40) drawRegion(g, tex, 0, (MathUtil.nextRandom() % 8 >> 2) * 24, 24, 24, 0, row * GameUtil.getTileSize(), col * GameUtil.getTileSize(), 0);
				if ((getIntAt(row, col) & 0x100) == 0x100) {
					final Image t = getBackgroundImage();
					final char tid = MathUtil.getTileData()[ObfuscatedHelpers.getColumns() * col + row];
					drawRegion(g, t, 0, GameUtil.getTileSize() * (tid - '\u0001'), 24, 24, 0, row * GameUtil.getTileSize(), col * GameUtil.getTileSize(), 0);
				}
			}
		}
		if (ObfuscatedHelpers.getMode() == 4) return;
		if (!StringDecoder.isEnabled() || !GameUtil.hasSelection()) return;
		if (Lists.getColCount() < MathUtil.getMaxRow() - 2) return;
		// The bottom tile line is extended downwards by four tiles
		for (int row = GuardedAccessors.getFirstRow(); row < GuardedAccessors.getRowEnd(); ++row) {
			final int column = MathUtil.getMaxRow() - 2;
			int tid = MathUtil.getTileData()[ObfuscatedHelpers.getColumns() * column + row];
			if ((getIntAt(row, column) & 0x20) == 0x20) for (int offset = 1; offset <= 4; ++offset)
				drawRegion(g, getHudImage(), 0, MathUtil.nextRandom() % 4 * 24, 24, 24, 0, row * GameUtil.getTileSize(), GameUtil.getTileSize() * (column + offset), 0);
			else {
				if (Lists.getLimit() == 64) FrameComputer.frameCount2 = 115;
				if ((getIntAt(row, column) & 0x2) == 0x2 || (getIntAt(row, column) & 0x40) == 0x40) tid = getFrameCount2();
				else --tid;
				if (tid < 0) continue;
				for (int offset = 1; offset <= 4; ++offset)
					drawRegion(g, getBackgroundImage(), 0, tid * GameUtil.getTileSize(), 24, 24, 0, row * GameUtil.getTileSize(), GameUtil.getTileSize() * (column + offset), 0);
			}
		}
	}

	public static int findFreeSpot(final int sourceX, int sourceY) {
		int snapped = GameData.keyFor(sourceY);
		if (!GuardedAccessors.hasFlag(sourceX, snapped, 2)) for (int step = 0; step < 7; ++step) {
			final int candidate = snapped - 48 + step * 24;
			if (candidate > 0 && candidate < Lists.getSize() && GuardedAccessors.hasFlag(sourceX, candidate, 2)) {
				sourceY = candidate;
				return sourceY;
			}
		}
		sourceY = snapped;
		return sourceY;
	}

	// Decodes each sprite sheet from the packed sprite data the first time it is needed
	static final void loadImages() {
		if (getBorderImage() == null) {
			final short[] key = getSpriteData();
			final int borderS = keyOf(ObfuscatedHelpers.getBorderKey());
			final int borderA = keyOf(MathUtil.getBorderSeed());
			final int borderB = keyOf(ObfuscatedHelpers.getBorderSeed2());
			FrameComputer.borderImage = createImage(decodeA(key, 0x1AB259 ^ borderA, 0x1AA76B ^ borderB, 0x1AC008 ^ borderS));
		}
		if (getHudImage() == null) {
			final short[] key2 = getSpriteData();
			final int hudS = keyOf(ObfuscatedHelpers.getHudKey());
			final int hudA = keyOf(GameData.getHudSeed());
			final int hudB = keyOf(GuardedAccessors.getHudSeed2());
			FrameComputer.hudImage = createImage(decodeB(key2, 0x1AAF62 ^ hudA, 0xDC02 ^ hudB, 0x1AC8EF ^ hudS));
		}
		if (getImgRoad() == null) {
			final short[] key3 = getSpriteData();
			final int roadS = keyOf(GuardedAccessors.getRoadKey());
			final int roadA = keyOf(ObfuscatedHelpers.getRoadSeed());
			final int roadB = keyOf(Lists.getRoadSeed2());
			FrameComputer.imgRoad = createImage(decodeC(key3, 0x1AC18C ^ roadA, 0x1ABE69 ^ roadB, 0x1AAE80 ^ roadS));
		}
		if (getFontImage() == null) {
			final short[] key4 = getSpriteData();
			final int fontS = keyOf(StringDecoder.getFontKey());
			final int fontA = keyOf(GameData.getFontSeed());
			final int fontB = keyOf(MathUtil.getFontSeed2());
			FrameComputer.fontImage = createImage(decodeD(key4, 0x1ABA7A ^ fontA, 0x1AC1E9 ^ fontB, 0x1AB5DD ^ fontS));
		}
		if (getBarImage() == null) {
			final short[] key5 = getSpriteData();
			final int barS = keyOf(GuardedAccessors.getBarKey2());
			final int barA = keyOf(MathUtil.getBarSeed());
			final int barB = keyOf(StringDecoder.getBarSeed2());
			FrameComputer.barImage = createImage(decodeE(key5, 0x1AAB5E ^ barA, 0x1AC981 ^ barB, 0x1ACF99 ^ barS));
		}
		GameData.clearCache();
	}
}
