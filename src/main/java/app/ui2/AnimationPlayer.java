/*
 * Plays a sprite animation loaded from a binary resource. load either takes parsed data from a
 * shared cache, or reads the resource and parses it into sprite source rectangles, per-frame cell
 * lists split by plane, a frame-order table, and tile and counter bytes. Each advance call steps
 * position through lookupTable and sets value, the frame to show; mode decides what happens at the
 * end of the table. paintFrames and paintLayers then draw that frame's cells, clipping each source
 * rectangle to the sprite image. Most private state is read through static accessors that return a
 * field only when a level check passes, and otherwise return a zero, false or null default.
 */
package app.ui2;

import game.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

public final class AnimationPlayer {

	public short id;

	/**
	 * Index into sequence of the frame to draw, taken by advance from lookupTable at position.
	 */
	private byte value;

	/**
	 * Index into lookupTable; wraps to 0 once it reaches the table length.
	 */
	private byte position;

	/**
	 * One Layer per frame, in the order parse reads them; parse empties it before refilling.
	 */
	public SyncVector sequence = new SyncVector();

	public int width;

	/**
	 * Frame order: each byte is an index into sequence; parse reads each entry as a short and
	 * keeps its low byte.
	 */
	public byte[] lookupTable;

	/**
	 * Largest absolute frame offset over all parsed cells.
	 */
	public int height;

	/**
	 * Set when playback wraps past the end of lookupTable, or in TIMED mode when it reaches the
	 * last entry after endsAt; nothing in this class resets it.
	 */
	public boolean finished;

	public SpriteRenderer[] cells;

	/**
	 * Set at the end of a parse body that got past the tile arrays, or copied from a cached entry;
	 * checkReady keeps calling load until it is true.
	 */
	private boolean loaded;

	/**
	 * While true, advance holds the current frame until startedAt passes, and both paint methods
	 * draw nothing.
	 */
	private boolean active;

	/**
	 * 0 READY, 1 ONESHOT, 2 TIMED, 3 CYCLIC; the main constructor picks it from duration.
	 */
	private byte mode;

	/**
	 * Returns true only when already loaded; otherwise it triggers load and reports false for this
	 * call, so data loaded during the call is drawn from the next paint onward.
	 */
	private boolean checkReady() {
		boolean z;
		if (isLoadedOf(this)) {
			z = true;
		} else {
			loadOf(this);
			z = false;
		}
		return z;
	}

	/**
	 * Stores id, duration and interval, loads the data, then picks mode: duration -1 gives CYCLIC,
	 * 0 gives ONESHOT, and any other value gives TIMED. For TIMED, endsAt is set duration past the
	 * current time, e.g. duration 3000 at now 10000 gives endsAt 13000.
	 */
	public AnimationPlayer(short s, long duration, int i4) {
		new SyncVector();
		tileData = new byte[4][];
		new SyncVector();
		id = (short) 0;
		mode = (byte) 0;
		counters = new byte[4];
		new SyncVector();
		this.id = (short) s;
		this.duration = duration;
		this.interval = i4;
		loadOf(this);
		if (duration == -1l /** eternal */) {
			this.mode = 3 /** CYCLIC */;
		} else if (duration == 0l /** NO_LOOP */) {
			this.mode = 1 /** ONESHOT */;
		} else {
			this.mode = 2 /** TIMED */;
			this.endsAt = ConfigAccess.now() + duration;
		}
	}

	/**
	 * Does nothing when the sequence is empty; any exception thrown while stepping is swallowed,
	 * leaving the state as far as it got.
	 */
	public final void advance() {
		if (StringTable.sizeOf(Display2.getSequence(this)) > 0) {
			try {
				// While paused no step is taken; the pause ends once startedAt is in the past.
				if (!isActiveOf(this)) {
					switch (getModeOf(this)) {
						// Example: table {4,5,6} with position 2; position becomes 3, wraps to 0,
						// finished is set and value becomes 4.
						case 0 /** READY */:
							position = (byte) (byte) (getPositionOf(this) + 1);
							// The bound is tested with greater-or-equal, so position wraps to 0
							// once it reaches the table length and the read below stays inside
							// the table.
							if (getPositionOf(this) >= StringTable.getLookupTable(this).length) {
								finished = true;
								position = (byte) 0;
							}
							value = (byte) StringTable.getLookupTable(this)[getPositionOf(this)];
							break;
						// Same stepping as READY; both keep looping after finished is set.
						case 1 /** ONESHOT */:
							position = (byte) (byte) (getPositionOf(this) + 1);
							if (getPositionOf(this) >= StringTable.getLookupTable(this).length) {
								position = (byte) 0;
								finished = true;
							}
							value = (byte) StringTable.getLookupTable(this)[getPositionOf(this)];
							break;
						// finished is set only when the last table entry is reached after endsAt
						// has passed. Each wrap also calls setActive(true), which pauses for
						// duration before the next pass when duration is positive.
						case 2 /** TIMED */:
							position = (byte) (byte) (getPositionOf(this) + 1);
							if (getPositionOf(this) == (byte) (StringTable.getLookupTable(this).length
									- 1)) {
								// Comparing the difference with zero, rather than the two times
								// directly, keeps the test correct if the clock values wrap
								// around.
								if (endsAt - ConfigAccess.now() < 0L) {
									finished = true;
								}
							}
							if (getPositionOf(this) >= StringTable.getLookupTable(this).length) {
								position = (byte) 0;
								setActiveOf(this, true);
							}
							value = (byte) StringTable.getLookupTable(this)[getPositionOf(this)];
							break;
						// With duration -1, the setActive call below leaves active false, so the
						// loop runs without pausing and this case never sets finished.
						case 3 /** CYCLIC */:
							position = (byte) (byte) (getPositionOf(this) + 1);
							if (getPositionOf(this) >= StringTable.getLookupTable(this).length) {
								position = (byte) 0;
								setActiveOf(this, true);
							}
							value = (byte) StringTable.getLookupTable(this)[getPositionOf(this)];
							break;
						default:
							break;
					}
				} else {
					// startedAt holds the time the pause ends, set by setActive.
					if (getStartedAtOf(this) - ConfigAccess.now() < 0L) {
						setActiveOf(this, false);
					}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Draws the current frame's cells from the list StringTable.getLayerEntries returns for its
	 * Layer, offset by xoff and yoff. It is skipped while not loaded, while paused, or when value
	 * is past the end of sequence.
	 */
	public final void paintFrames(GfxHelper g, int xoff, int yoff) {
		try {
			if (checkReadyOf(this)) {
				if (!isActiveOf(this)) {
					if (getValueOf(this) < StringTable.sizeOf(Display2.getSequence(this))) {
						SyncVector vector = StringTable
								.getLayerEntries((Layer) GameConfig.getAt(Display2.getSequence(this), getValueOf(this)));
						for (int i = 0; i < StringTable.sizeOf(vector); i++) {
							Cell cell = (Cell) GameConfig.getAt(vector, i);
							// Each cell names a sprite cell, whose source rectangle is cut from
							// the image loaded for this animation's key.
							SpriteRenderer spriteRenderer = Display2.getCells(this)[StringTable.getSpriteIndex(cell)];
							ImageFrame spriteBank = StringTable.loadImage(Display2.getKey(this));
							if (spriteBank != null) {
								if (Constants.getImage(spriteBank) != null) {
									int x = 0;
									int y = 0;
									int destx = Display2.getX(cell);
									int w = Display2.getSrcWidth(spriteRenderer);
									int h = ConfigAccess.getSrcHeight(spriteRenderer);
									int srcx = ConfigAccess.getSrcX(spriteRenderer);
									int srcy = Config.getSrcY(spriteRenderer);
									// A source origin past the image edge is reset to 0, and the
									// width and height are cut so the region ends at the image
									// edge, e.g. image width 64, srcx 50, w 20 gives destw 14.
									x = (int) srcx;
									if (srcx > imageWidth(Constants.getImage(spriteBank))) {
										x = (int) 0;
									}
									y = (int) srcy;
									if (srcy > imageHeight(Constants.getImage(spriteBank))) {
										y = (int) 0;
									}
									int destw = (int) w;
									if (x + w > imageWidth(Constants.getImage(spriteBank))) {
										destw = (int) imageWidth(Constants.getImage(spriteBank)) - x;
									}
									int desth = (int) h;
									if (y + h > imageHeight(Constants.getImage(spriteBank))) {
										desth = (int) imageHeight(Constants.getImage(spriteBank)) - y;
									}
									// Transform is 2 when the cell flag is 1, otherwise 0. The
									// destination is the cell x plus xoff and the cell frame
									// offset plus yoff, with anchor 0.
									drawRegion(g, Constants.getImage(spriteBank), x, y, destw, desth,
											(GameConfig.getFlag(cell) == 1) ? 2 : 0, destx + xoff,
											yoff + Config.getFrame(cell), 0);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			// On failure, prints the stack trace and then a decoded message followed by the
			// animation key to the error stream.
			Constants.printStackTrace(ex);
			PrintStream stream = StringTable.getErrorStream();
			short[] data = getStringData();
			int key = countOf(StringTable.getSeedB());
			ConfigAccess.println(stream,
					Constants.bufferToString(ConfigAccess.append(new StringBuffer(readStringB(data,
							0x1abe77 ^ countOf(Config.getSeedC()),
							0x1ac14b ^ countOf(ConfigAccess.getSeedD()), 0x1abf1a ^ key)),
							Display2.getKey(this))));
		}
	}

	/**
	 * Same drawing as paintFrames, but the cells come from ConnectionFactory.getEntries for the
	 * current Layer, and the error message uses a different decoded string.
	 */
	public final void paintLayers(GfxHelper g, int xofI, int yoff) {
		try {
			if (checkReadyOf(this)) {
				if (!isActiveOf(this)) {
					if (getValueOf(this) < StringTable.sizeOf(Display2.getSequence(this))) {
						SyncVector vector = ConnectionFactory
								.getEntries((Layer) GameConfig.getAt(Display2.getSequence(this), getValueOf(this)));
						for (int i = 0; i < StringTable.sizeOf(vector); i++) {
							Cell cell = (Cell) GameConfig.getAt(vector, i);
							SpriteRenderer spriteRenderer = Display2.getCells(this)[StringTable.getSpriteIndex(cell)];
							ImageFrame spriteBank = StringTable.loadImage(Display2.getKey(this));
							if (spriteBank != null) {
								if (Constants.getImage(spriteBank) != null) {
									int x = 0;
									int y = 0;
									int destx = Display2.getX(cell);
									int w = Display2.getSrcWidth(spriteRenderer);
									int h = ConfigAccess.getSrcHeight(spriteRenderer);
									int srcx = ConfigAccess.getSrcX(spriteRenderer);
									int srcy = Config.getSrcY(spriteRenderer);
									x = (int) srcx;
									if (srcx > imageWidth(Constants.getImage(spriteBank))) {
										x = (int) 0;
									}
									y = (int) srcy;
									if (srcy > imageHeight(Constants.getImage(spriteBank))) {
										y = (int) 0;
									}
									int destw = (int) w;
									if (x + w > imageWidth(Constants.getImage(spriteBank))) {
										destw = (int) imageWidth(Constants.getImage(spriteBank)) - x;
									}
									int desth = (int) h;
									if (y + h > imageHeight(Constants.getImage(spriteBank))) {
										desth = (int) imageHeight(Constants.getImage(spriteBank)) - y;
									}
									drawRegion(g, Constants.getImage(spriteBank), x, y, destw, desth,
											(GameConfig.getFlag(cell) == 1) ? 2 : 0, destx + xofI,
											yoff + Config.getFrame(cell), 0);
								}
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			Constants.printStackTrace(ex);
			PrintStream stream = StringTable.getErrorStream();
			short[] data = getStringData();
			int key = countOf(Display2.getSaltF());
			ConfigAccess.println(stream,
					Constants.bufferToString(ConfigAccess.append(new StringBuffer(readStringA(data,
							0x1ab68c ^ countOf(Constants.getSaltG()),
							0x1aaf3d ^ countOf(Display2.getSeedE()), 0xdaa0 ^ key)),
							Display2.getKey(this))));
		}
	}

	/**
	 * Reads a fixed layout in this order: a byte cell count with five words per cell; a short
	 * frame count, where each frame has a byte entry count and each entry two shorts and three
	 * bytes; a word-counted frame-order table; one skipped byte; three byte-length-prefixed tile
	 * arrays; three counter bytes. A null array is ignored, and any read failure ends parsing
	 * silently, keeping whatever was filled in.
	 */
	public final void parse(byte[] data) {
		if (data != null) {
			DataInputStream stream = null;
			try {
				GameConfig.removeAll(Display2.getSequence(this));
				this.cells = null;
				stream = new DataInputStream(new ByteArrayInputStream(data));
				// cells is rebuilt to this size; width later reads cells[0], so a zero count makes
				// that read throw and parsing stop there.
				byte cellCount = StringTable.readByte(stream);
				this.cells = new SpriteRenderer[cellCount];
				for (int i = 0; i < cellCount; i++) {
					SpriteRenderer[] renderers = Display2.getCells(this);
					// the first word of each cell record is skipped
					Config.readWord(stream);
					renderers[i] = new SpriteRenderer(Config.readWord(stream), Config.readWord(stream),
							Config.readWord(stream), Config.readWord(stream));
				}
				short frameCount = Display2.readShort(stream);
				int maxY = 0;
				for (int i = 0; i < frameCount; i++) {
					byte entryCount = StringTable.readByte(stream);
					SyncVector first = new SyncVector();
					SyncVector second = new SyncVector();
					for (int j = 0; j < entryCount; j++) {
						// The two shorts and the first byte go to the Cell constructor; transform
						// and plane follow as single bytes.
						Cell cell = new Cell(Display2.readShort(stream), Display2.readShort(stream),
								StringTable.readByte(stream));
						cell.transform = StringTable.readByte(stream);
						cell.plane = StringTable.readByte(stream);
						// plane 0 entries go to the first list, all others to the second
						if (ConfigAccess.getPlaneOf(cell) == 0) {
							Constants.addElement(first, cell);
						} else {
							Constants.addElement(second, cell);
						}
						// height tracks the largest absolute frame offset seen, e.g. offsets -12
						// and 8 give 12.
						if (maxY < GameConfig.abs(Config.getFrame(cell))) {
							maxY = GameConfig.abs(Config.getFrame(cell));
						}
					}
					Constants.addElement(Display2.getSequence(this), new Layer(first, second));
				}
				width = Display2.getSrcWidth(Display2.getCells(this)[0]);
				height = (short) maxY;
				// The table length is a word, but each entry is read as a short and narrowed to a
				// byte.
				short frames = (short) Config.readWord(stream);
				lookupTable = new byte[frames];
				for (int i = 0; i < frames; i++) {
					StringTable.getLookupTable(this)[i] = (byte) (byte) Display2.readShort(stream);
				}
				// One byte between the table and the tile arrays is read and discarded; parse
				// leaves tileData[2] unset.
				StringTable.readByte(stream);
				byte size0 = StringTable.readByte(stream);
				ConfigAccess.getTileData(this)[0] = new byte[size0];
				for (int i = 0; i < size0; i++) {
					ConfigAccess.getTileData(this)[0][i] = StringTable.readByte(stream);
				}
				byte size1 = StringTable.readByte(stream);
				ConfigAccess.getTileData(this)[1] = new byte[size1];
				for (int i = 0; i < size1; i++) {
					ConfigAccess.getTileData(this)[1][i] = StringTable.readByte(stream);
				}
				byte size3 = StringTable.readByte(stream);
				ConfigAccess.getTileData(this)[3] = new byte[size3];
				for (int i = 0; i < size3; i++) {
					ConfigAccess.getTileData(this)[3][i] = StringTable.readByte(stream);
				}
				// loaded is set before the counters are read, so data missing only its trailing
				// counter bytes still counts as loaded.
				loaded = true;
				// defaults derived from the tile data, kept if the counters below cannot be read
				try {
					// Each default is its tile array's length minus 7, e.g. a 10-byte array gives
					// 3; counters 2 and 3 both come from tileData[3].
					GameConfig.getCounters(this)[0] = (byte) (byte) (ConfigAccess.getTileData(this)[0].length - 7);
					GameConfig.getCounters(this)[1] = (byte) (byte) (ConfigAccess.getTileData(this)[1].length - 7);
					GameConfig.getCounters(this)[2] = (byte) (byte) (ConfigAccess.getTileData(this)[3].length - 7);
					GameConfig.getCounters(this)[3] = (byte) (byte) (ConfigAccess.getTileData(this)[3].length - 7);
				} catch (Exception ex) {
				}
				GameConfig.getCounters(this)[0] = StringTable.readByte(stream);
				GameConfig.getCounters(this)[1] = StringTable.readByte(stream);
				GameConfig.getCounters(this)[2] = StringTable.readByte(stream);
				// The fourth counter is not stored in the data and mirrors the third.
				GameConfig.getCounters(this)[3] = (byte) GameConfig.getCounters(this)[2];
			} catch (Exception ex) {
			} finally {
				try {
					Config.close(stream);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Builds an empty player with fresh tileData and counters arrays, id 0 and mode READY; unlike
	 * the other constructor it loads nothing.
	 */
	public AnimationPlayer() {
		new SyncVector();
		tileData = new byte[4][];
		new SyncVector();
		id = (short) 0;
		mode = (byte) 0;
		counters = new byte[4];
		new SyncVector();
	}

	/**
	 * A pause is possible only when duration is positive. Then active takes the value, and when it
	 * is true startedAt is set to duration past now; otherwise active is forced false, e.g. CYCLIC
	 * with duration -1 never pauses.
	 */
	private void setActive(boolean value) {
		if (ConfigAccess.getDuration(this) > 0) {
			this.active = value;
			if (isActiveOf(this)) {
				this.startedAt = ConfigAccess.now() + ConfigAccess.getDuration(this);
			}
		} else {
			this.active = false;
		}
	}

	/**
	 * Reuses a cached entry under the key when one exists and is loaded, copying its parsed fields
	 * into this player. Otherwise it reads the resource named by a decoded prefix plus the key and
	 * passes all available bytes to Config.parseData. Failures and a missing stream are reported
	 * through ConnectionFactory.reportMissing; this method adds nothing to the cache.
	 */
	private void load() {
		try {
			AnimationData cached = (AnimationData) StringTable.lookup(Config.getCache(),
					Constants.bufferToString(ConfigAccess.append(new StringBuffer(), Display2.getKey(this))));
			if (cached == null) {
				short[] data = getStringData();
				int key = countOf(StringTable.getLoadKey());
				DataInputStream stream = Constants.openStream(Constants.bufferToString(ConfigAccess.append(
						new StringBuffer(decodeChars(data, 0x1ac8d0 ^ countOf(ConnectionFactory.getLoadSalt()),
								0x1ab605 ^ countOf(StringTable.getLoadSeed()), 0x1abc7b ^ key)),
						Display2.getKey(this))));
				try {
					if (stream != null) {
						// The buffer size comes from available(), narrowed to a short, and a
						// single read call fills it.
						byte[] bytes = new byte[(short) Display2.available(stream)];
						Display2.read(stream, bytes, 0, bytes.length);
						Config.parseData(this, bytes);
					} else {
						ConnectionFactory.reportMissing(Display2.getKey(this));
					}
				} finally {
					try {
						Config.close(stream);
					} catch (Exception ex) {
					}
				}
			} else {
				ConfigAccess.now();
				// A cached entry that is not loaded is ignored, leaving this player unloaded so
				// checkReady retries later.
				if (cached != null && GameConfig.isLoaded(cached)) {
					sequence = Constants.getSequence(cached);
					cells = Constants.getCells(cached);
					width = ConfigAccess.getWidth(cached);
					height = StringTable.getHeight(cached);
					lookupTable = ConfigAccess.getLookupTable(cached);
					counters = ConnectionFactory.getCounters(cached);
					tileData = Constants.getTileData(cached);
					loaded = GameConfig.isLoaded(cached);
				}
			}
		} catch (Exception ex) {
			Constants.printStackTrace(ex);
			ConnectionFactory.reportMissing(Display2.getKey(this));
		}
	}

	/**
	 * Time at which a pause ends, set by setActive and checked by advance.
	 */
	private long startedAt;

	/**
	 * Deadline for TIMED mode; only that mode sets it.
	 */
	private long endsAt;

	/**
	 * Chosen at construction: -1 for CYCLIC, 0 for ONESHOT; when positive, it is also the pause
	 * length set by setActive after each pass.
	 */
	public long duration;

	public int interval;

	/**
	 * Like most static helpers below, this acts only when its level check passes, and otherwise
	 * returns false, 0 or null, or does nothing.
	 */
	public static boolean checkReadyOf(Object obj) {
		if (ConnectionFactory.levelCheck() >= 0) {
			return ((AnimationPlayer) obj).checkReady();
		}
		return false;
	}

	public static boolean isActiveOf(Object obj) {
		if (GameConfig.flagLevel() >= 0) {
			return ((AnimationPlayer) obj).active;
		}
		return false;
	}

	public static int countOf(Object obj) {
		if (ConnectionFactory.levelCheck() > 0) {
			return StringTable.countOf(obj);
		}
		return 0;
	}

	public static boolean isLoadedOf(Object obj) {
		if (ConnectionFactory.levelCheck() > 0) {
			return ((AnimationPlayer) obj).loaded;
		}
		return false;
	}

	public static byte getModeOf(Object obj) {
		if (Constants.levelState() <= 0) {
			return ((AnimationPlayer) obj).mode;
		}
		return (byte) 0;
	}

	/**
	 * Forwards to GfxHelper.drawRegion3 with the argument order unchanged.
	 */
	public static void drawRegion(Object target, Object image, int srcX, int srcY, int w, int h, int transform,
			int destX, int destY, int anchor) {
		if (Constants.levelState() < 0) {
			((GfxHelper) target).drawRegion3((Image) image, srcX, srcY, w, h, transform, destX, destY, anchor);
		}
	}

	public static String readStringA(Object codes, int seed1, int seed2, int seed3) {
		if (ConnectionFactory.levelCheck() > 0) {
			return GameConfig.readString((short[]) codes, seed1, seed2, seed3);
		}
		return null;
	}

	public static String readStringB(Object codes, int seed1, int seed2, int seed3) {
		if (ConfigAccess.levelOk() >= 0) {
			return Config.decodeString((short[]) codes, seed1, seed2, seed3);
		}
		return null;
	}

	public static int imageHeight(Object obj) {
		if (Constants.levelState() < 0) {
			return ((Image) obj).getHeight();
		}
		return 0;
	}

	public static String decodeChars(Object ichars, int p2, int p3, int p4) {
		if (StringTable.levelState2() <= 0) {

			short[] string_codes = (short[]) ichars;
			int seed = p2;
			int seed2 = p3;
			int seed3 = p4;

			return StringDecoder.decode(string_codes, seed, seed2, seed3);
		}
		return null;
	}

	public static byte getPositionOf(Object obj) {
		if (Constants.levelState() <= 0) {
			return ((AnimationPlayer) obj).position;
		}
		return (byte) 0;
	}

	public static void setActiveOf(Object obj, boolean p1) {
		// The boolean is boxed and unboxed on the way, passing the same value to setActive.
		if (StringTable.levelState2() < 0) {
			((AnimationPlayer) obj).setActive(((Boolean) p1).booleanValue());
		}
	}

	public static void loadOf(Object obj) {
		if (ConnectionFactory.levelCheck() >= 0) {
			((AnimationPlayer) obj).load();
		}
	}

	public static long getStartedAtOf(Object obj) {
		if (StringDecoder.levelLimit() <= 0) {
			return ((AnimationPlayer) obj).startedAt;
		}
		return 0L;
	}

	/**
	 * Shared code table for the decoded strings used by load and by the paint error paths; the
	 * static initializer fills it.
	 */
	private static short[] stringData;

	/**
	 * After this call getStringData returns null, so later decoding receives a null table.
	 */
	public static void clears() {
		stringData = null;
	}

	public static short[] getStringData() {
		if (Display2.levelOfData() > 0) {
			return stringData;
		}
		return null;
	}

	public static byte getValueOf(Object obj) {
		if (Display2.levelOfData() > 0) {
			return ((AnimationPlayer) obj).value;
		}
		return (byte) 0;
	}

	static {
		// Registration with Static comes first, then cinitclone fills stringData.
		Static.regClass(37);
		cinitclone();
	}

	/**
	 * Tile byte arrays that parse fills at indexes 0, 1 and 3.
	 */
	public byte[][] tileData;

	public static int imageWidth(Object obj) {
		if (ConfigAccess.levelOk() > 0) {
			return ((Image) obj).getWidth();
		}
		return 0;
	}

	/**
	 * Fills stringData; clears can empty it again.
	 */
	public static void cinitclone() {
		stringData = new short[] { 407, 477, 478, 478, 476, 473, 460, 473, 407, 2521, 2542, 2542, 2492, 2520, 2557,
				2536, 2557, 2511, 2551, 2549, 2544, 2544, 2521, 2554, 2554, 2492, 2492, 2540, 2557, 2549, 2546, 2536,
				2526, 2547, 2536, 2536, 2547, 2545, 2521, 2554, 2554, 2470, 1670, 1713, 1713, 1763, 1671, 1698, 1719,
				1698, 1680, 1704, 1706, 1711, 1711, 1670, 1701, 1701, 1763, 1763, 1715, 1698, 1706, 1709, 1719, 1665,
				1708, 1719, 1719, 1708, 1710, 1670, 1701, 1701, 1785 };
	}

	/**
	 * Four bytes read after the tile arrays, with tile-length-based defaults; index 3 copies index
	 * 2.
	 */
	public byte[] counters;

}
