/*
 * Animates a small sprite at a fixed position: advance() moves the frame on every call for kind 0
 * and every second call for kinds 1 to 5, and draw() cuts that frame's cell out of a vertical
 * image strip chosen by kind. Both methods read the fields through the static guarded accessors,
 * which return 0 when their outside state check fails. All painting goes through drawImageAt. The
 * frame count is never wrapped in this class.
 */
package game;

import app.main.GameResources;
import app.main.GameResources2;
import app.main.StaticAccessors;
import app.main.StringDecoder;
import app.main.StringTable;

import javax.microedition.lcdui.Image;

public final class Animator
{
        private int posX;
        private int posY; 
        /**
         * Counts up without bound; draw multiplies it by the cell height to pick the source row,
         * so frame 3 of kind 1 starts at y 60.
         */
        public int frame = 0;
        private int kind;
        private int ticks = 0;

        /**
         * Registers the class with Static before cinitclone runs; cinitclone is empty here, so
         * only the registration has any effect.
         */
        static
        {
            Static.regClass(142);
            cinitclone();
        }

        public static void cinitclone()
        {
        }

        /**
         * kind picks the pace in advance and the strip, cell size and offset in draw; a kind
         * outside 0 to 5 neither animates nor draws.
         */
        public Animator(int x, int y, int kind)
        {
            posX = x;
            posY = y;
            this.kind = kind;
        }

        // Guarded accessors: each yields the field only while its state check passes, else a default.
        public static int getPosY(Object animator)
        {
            int posY;
            if(GameResources2.resourceState() <= 0)
                posY = ((Animator) animator).posY;
            else
                posY = 0;
            return posY;
        }

        public static int getPosX(Object animator)
        {
            int posX;
            if(StringDecoder.decodeState() < 0)
                posX = ((Animator) animator).posX;
            else
                posX = 0;
            return posX;
        }

        public static int getTicks(Object animator)
        {
            int ticks;
            if(GameResources.loadState() >= 0)
                ticks = ((Animator) animator).ticks;
            else
                ticks = 0;
            return ticks;
        }

        /**
         * Forwards to the painter's drawRegion only while the load state is not negative;
         * otherwise nothing is painted.
         */
        public static void drawImageAt(Object painter, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
        {
            if(GameResources.loadState() >= 0)
                ((Painter) painter).drawRegion((Image) image, srcX, srcY, width, height, transform, x, y, anchor);
        }

        public static int getKind(Object animator)
        {
            int kind;
            if(GameResources2.resourceState() <= 0)
                kind = ((Animator) animator).kind;
            else
                kind = 0;
            return kind;
        }

        /**
         * Kinds 1 to 5 share one rule: add a tick, then step the frame only on even ticks. From
         * ticks 0, the first call makes ticks 1 and keeps the frame, and the second makes ticks 2
         * and adds one to the frame.
         */
        public final void advance()
        {
            if(getKind(this) == 1)
            {
                ticks = getTicks(this) + 1;
                if(getTicks(this) % 2 == 0)
                    frame = AccessorHub.getFrame(this) + 1;
            } else
            if(getKind(this) == 0)
                frame = AccessorHub.getFrame(this) + 1;
            else
           
              if((getKind(this) == 2) || (getKind(this) == 3) || (getKind(this) == 4) || (getKind(this) == 5))
            {
                ticks = getTicks(this) + 1;
                if(getTicks(this) % 2 == 0)
                    frame = AccessorHub.getFrame(this) + 1;
            }
        }

        /**
         * Every branch uses column 0 and a row of frame times cell height, so frames are stacked
         * top to bottom. Kinds 3 and 4 shift by 3, the same as times 8, so frame 3 starts at y 24.
         * Kinds 2 to 5 draw 20 right and 4 down from the stored position.
         */
        public final void draw( Painter g)
        {
            if(getKind(this) == 0)
            {
                drawImageAt(g, AccessorHub.getImageSet(), 0, 3 * AccessorHub.getFrame(this), 3, 3, 0, getPosX(this), getPosY(this), 0);
            } else
            if(getKind(this) == 1)
            {
                drawImageAt(g, StaticAccessors.getSpriteB(), 0, 20 * AccessorHub.getFrame(this), 20, 20, 0, getPosX(this), getPosY(this), 33);
            } else
            if(getKind(this) == 2)
            {
                drawImageAt(g, AccessorHub.getSpriteA(), 0, 15 * AccessorHub.getFrame(this), 14, 15, 0, 20 + getPosX(this), 4 + getPosY(this), 20);
            } else
            if(getKind(this) == 3)
            {
                drawImageAt(g, GameResources.getImageX(), 0, AccessorHub.getFrame(this) << 3, 8, 8, 0, 20 + getPosX(this), 4 + getPosY(this), 20);
            } else
            if(getKind(this) == 4)
            {
                drawImageAt(g, GameResources2.getImage(), 0, AccessorHub.getFrame(this) << 3, 8, 8, 0, 20 + getPosX(this), 4 + getPosY(this), 20);
            } else
            if(getKind(this) == 5)
            {
                drawImageAt(g, StringTable.getSpriteC(), 0, 14 * AccessorHub.getFrame(this), 14, 14, 0, 20 + getPosX(this), 4 + getPosY(this), 20);
            }
        }

        public static void clears()
        {
        }
    }
