/*
 * Simulates and draws a field of particles that follow the camera. The constructor scatters
 * particles over the visible area, update moves and recycles them each tick, and render draws them
 * from one of two shared frame strips; only modes 1 and 3 are moved and drawn. Particle positions
 * are kept in tenths of a pixel, so every read divides by 10 before comparing with camera or
 * screen sizes. The two images, the frame strips and the encoded name table are static and shared
 * by all instances, loaded at class initialisation and dropped by clears. Most static accessors
 * return their value only when an outside state check passes, and otherwise return null or 0.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;
import game.main6.MainGameCanvas;

import javax.microedition.lcdui.Image;

public final class SpriteField extends Unit {

    /**
     * Shared by every mode 1 field and built only by the first one, from the second image.
     */
    private static FrameStrip smallTileMap;
	/**
	 * Shared by every mode 3 field and built only by the first one, from the first image.
	 */
	private static FrameStrip largeTileMap;
	private static Image firstImage;
	private static Image secondImage;
    private static short[] encodedShorts;

    static {
		Static.regClass(104);

        // The images must be loaded here, because the constructor builds its frame strips from
        // them.
        cinitclone();
    }

    // Loads both sprite images from their encoded names.
    public static void cinitclone() {
        // Each image name is decoded from this table by a key, an offset and a length, each read
        // through readInt and XORed with a fixed constant.
        encodedShorts = new short[] {
                2341, 2431, 2341, 2430, 2431, 2419, 2415, 2430, 2340, 2426, 2404, 2413,
                3049, 2995, 3049, 2981, 2985, 2980, 2983, 3007, 3048, 2998, 2984, 2977
        };

        short[] wordList = getEncodedShorts();
        int len = readInt(StringTable.firstNameKey());
        firstImage = loadImage(decodeText(wordList, 0x1AB263 ^ readInt(ConstantsHolder.firstNameOffset()), 0x1AB6F0 ^ readInt(StringTable.firstNameLength()), 0x1AA114 ^ len));

        wordList = getEncodedShorts();
        len = readInt(Strings.secondNameKey());
        secondImage = loadImage(decodeText(wordList, 0x1ABA44 ^ readInt(ValueLookup.secondNameOffset()), 0x1ABA93 ^ readInt(Strings.secondNameLength()), 0xD727 ^ len));
	}

    /**
     * Selects both the movement rule in update and the strip used in render.
     */
    private byte mode = 0;
	/**
	 * Number of particles update and render walk; in mode 1 it never exceeds the 10 particles
	 * built.
	 */
	private int count = 0;
	private SynchronizedVector items = new SynchronizedVector();
	
	public SpriteField(byte _mode, int _count) {
		this.mode = _mode;
		this.count = _count;

        int n;

		// Mode 1 always builds 10 particles whatever _count is, and count is capped at 10. The other
		// modes build _count particles.
		switch(_mode) {
		case 1: n = 10;

			if(getSmallTileMap() == null) smallTileMap = new FrameStrip(getSecondImage(), 16, 10);
			this.count = Math.min(_count, 10);

			break;
		case 3: n = _count;

			if(getLargeTileMap() == null) largeTileMap = new FrameStrip(getFirstImage(), 5, 5);
			
			break;
		case 2: n = _count;

			break;
		default: n = _count;

			break;
		}
		
		for(int i = 0; i < n; ++i) {
			Particle particle = new Particle(
					(StringTable2.getCameraX() - 20 + StringTable2.random((MainAccess.getWidth() + 40) / 5) * 5) * 10,
					(Strings.getCameraY() - 20 + StringTable2.random(MainAccess.getHeight() / 5) * 5) * 10);

			if(_mode == 0x03) {
				// Mode 3 draws one strip frame per layer, and render skips layer 0.
				particle.layer = StringTable2.random(0x03);
			}
			else {
				particle.layer = StringTable2.random(0x04);
			}
			
			// The cycle is 16 plus a multiple of 4, so the division by a quarter of it in render
			// yields four frames; a random result of 2 gives 24, drawn as frame indices 0 to 3.
			particle.frameCycle = (StringTable2.random(0x03) << 2) + 0x10;
			particle.drift = MainAccess.randomRange(-1, 1);
			// Starting at a random point in the cycle keeps the particles from animating in step.
			particle.frame = StringTable2.random(ConstantsHolder.getFrameCycle(particle));
			
			ValueLookup.addElement(getItems(this), particle);
		}
	}
	
	/**
	 * Moves a particle that left the view back to a fresh spot and layer; its frame, cycle and
	 * drift are kept.
	 */
	private void resetParticle(Particle _particle) {
        _particle.x = (StringTable2.getCameraX() - 20 + StringTable2.random((MainAccess.getWidth() + 40) / 5) * 5) * 10;
        // Unlike the constructor, the vertical start is offset by the top margin instead of a
        // fixed 20 pixels.
        _particle.y = (Strings.getCameraY() - MainAccess.getTopMargin() + StringTable2.random(MainAccess.getHeight() / 5) * 5) * 10;
		
		if(getMode(this) == 0x03) {
            _particle.layer = StringTable2.random(0x03);
		}
		else {
            _particle.layer = StringTable2.random(0x04);
		}
	}

    public static Image getFirstImage() {
        return Strings.stringsState() >= 0 ? firstImage : null;
    }

    /**
     * Returns null unless the lookup state is negative, so a load can yield a null image.
     */
    public static Image loadImage(Object string) {
        return ValueLookup.lookupState() < 0 ? MainGameCanvas.loadImage((String) string) : null;
    }

    public static SynchronizedVector getItems(Object spriteField) {
        return StringDecoder.decoderState() < 0 ? ((SpriteField) spriteField).items : null;
    }

    public static FrameStrip getLargeTileMap() {
        return ConstantsHolder.holderState() > 0 ? largeTileMap : null;
    }

    public static void resetParticleOf(Object spriteField, Object particle) {
        if(ConstantsHolder.holderState() > 0) ((SpriteField) spriteField).resetParticle((Particle) particle);
    }

    public static Image getSecondImage() {
        return ValueLookup.lookupState() < 0 ? secondImage : null;
    }

    public static FrameStrip getSmallTileMap() {
        return ValueLookup.lookupState() < 0 ? smallTileMap : null;
    }

    public static int getCount(Object spriteField) {
        return Controls.state() < 0 ? ((SpriteField) spriteField).count : 0;
    }

    public static byte getMode(Object spriteField) {
        return Controls.state() < 0 ? ((SpriteField) spriteField).mode : 0x00;
    }

    public static String decodeText(Object wordList, int off, int val0, int val1) {
        return StringTable2.tableState() > 0 ? Strings.decode((short[]) wordList, off, val0, val1) : null;
    }

    public static short[] getEncodedShorts() {
        return ConstantsHolder.holderState() >= 0 ? encodedShorts : null;
    }

    /**
     * Gives 0 when the control state is positive, which changes the decoded offsets and lengths.
     */
    public static int readInt(Object that) {
        return Controls.state() <= 0 ? Controls.toInt(that) : 0;
    }

    @Override
    public final void update() {
		switch(getMode(this)) {
		case 0x01:
			
			for(int i = 0; i < getCount(this); ++i) {
				Particle particle = (Particle) MainAccess.elementAt(getItems(this), i);
				
				// Falls one pixel per tick (10 fixed-point units) and drifts sideways by its drift
				// value in whole pixels.
				particle.y = ConstantsHolder.getY(particle) + 10;
				particle.x = MainAccess.getX(particle) + Strings.getDrift(particle) * 10;

				particle.frame = ConstantsHolder.getFrame(particle) + 1;

				if(particle.frame >= ConstantsHolder.getFrameCycle(particle)) particle.frame = 0;

				// Deeper layers fall further before they recycle; layer 0 resets 120 pixels above
				// the bottom and layer 3 at the bottom edge.
				if(ConstantsHolder.getY(particle) / 10 > Strings.getCameraY() + MainAccess.getHeight() - (3 - ConstantsHolder.getLayer(particle)) * 40 ||
                        MainAccess.getX(particle) / 10 < StringTable2.getCameraX() - Controls.getMarginX() ||
						MainAccess.getX(particle) / 10 > StringTable2.getCameraX() + MainAccess.getWidth() + Controls.getMarginX()) {
					resetParticleOf(this, particle);
				}
			}
			
			break;
		case 0x03:
			
			for(int i = 0; i < getCount(this); ++i) {
				Particle particle = (Particle) MainAccess.elementAt(getItems(this), i);
				
				particle.y = ConstantsHolder.getY(particle) + (ConstantsHolder.getLayer(particle) + 1) * 5;
				// Addition binds tighter than the shift, so this adds 2 times (layer + 1); layer 2
				// moves 6 units, 0.6 pixel, per tick.
				particle.x = MainAccess.getX(particle) + (ConstantsHolder.getLayer(particle) + 1 << 1);
				
				if(ConstantsHolder.getY(particle) / 10 > Strings.getCameraY() + MainAccess.getHeight() - (3 - ConstantsHolder.getLayer(particle)) * 30)
					resetParticleOf(this, particle);
				
				// Parallax shift, so particles wrap around horizontally per layer
				int temp = StringTable2.getCameraX() * (2 - ConstantsHolder.getLayer(particle)) * 20 / 120;
				
				if(MainAccess.getX(particle) / 10 + temp < StringTable2.getCameraX() - 10) {
					// Wrapping by the screen width plus 20 pixels moves the particle just past the
					// far edge rather than recycling it.
					particle.x = MainAccess.getX(particle) + (MainAccess.getWidth() + 20) * 10;
				}
				
				if(MainAccess.getX(particle) / 10 + temp > StringTable2.getCameraX() + MainAccess.getWidth() + 10) {
					particle.x = MainAccess.getX(particle) - (MainAccess.getWidth() + 20) * 10;
				}
			}
			
			break;
		}
	}

	@Override
	public final void render(final ScaledGraphics g) {
        // Undoes any translation already on the graphics, so the draws below use screen
        // coordinates.
        Controls.translate(g, -ValueLookup.getTranslateX(g), -ValueLookup.getTranslateY(g));
        // The clip reaches 200 pixels above the screen top so particles entering from above are
        // still drawn.
        ConstantsHolder.setClip(g, 0x00, -200, MainAccess.getWidth(), MainAccess.getHeight() + 200);

		switch(getMode(this)) {
		case 0x01:
			
			for(int i = 0; i < getCount(this); ++i) {
				Particle particle = (Particle) MainAccess.elementAt(getItems(this), i);

                ValueLookup.drawFrame(
                    getSmallTileMap(),
                    ConstantsHolder.getFrame(particle) / (ConstantsHolder.getFrameCycle(particle) / 4),
                    MainAccess.getX(particle) / 10 - StringTable2.getCameraX(),
                    ConstantsHolder.getY(particle) / 10 - Strings.getCameraY(),
                    0,
                    3,
                    g
                );
			}
			
			break;
		case 0x03:
			
			for(int i = 0; i < getCount(this); ++i) {
				Particle particle = (Particle) MainAccess.elementAt(getItems(this), i);
				
				if(ConstantsHolder.getLayer(particle) > 0) {
					// Created on first use so the scroller offset below can always be read.
					if(StringTable.getScroller() == null) Scroller.instance = new Scroller();
					
					int temp = ConstantsHolder.getOffsetX(StringTable.getScroller()) * (2 - ConstantsHolder.getLayer(particle)) * 20 / 120;

                    // The layer doubles as the frame index, so layers 1 and 2 draw different
                    // frames of the strip.
                    ValueLookup.drawFrame(
                        getLargeTileMap(),
                        ConstantsHolder.getLayer(particle),
                        temp - StringTable2.getCameraX() + MainAccess.getX(particle) / 10,
                        ConstantsHolder.getY(particle) / 10 - Strings.getCameraY(),
                        2,
                        0,
                        g
                    );
				}
			}
			
			break;
		}
	}

    /**
     * After this, cinitclone must run again before a new mode 1 or 3 field builds its strips,
     * since the strips are built from these images.
     */
    public static void clears() {

        smallTileMap = null;
        largeTileMap = null;
        firstImage = null;
        secondImage = null;
        encodedShorts = null;
	}

}
