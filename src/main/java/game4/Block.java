package game4;

/**
 * The element of Group's two arrays and of Board.cellsCD. Other copies call it Tile4, Cell3,
 * FrameDef, FrameData or Glyph; no copy holds its file, so it carries only the members the
 * accessors of StaticValues read.
 */
public class Block {
    public int j;
    public int c;
}
