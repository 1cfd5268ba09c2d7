package game4;

/**
 * The tile set a SpriteLayout draws from; it carries the members the program's files name.
 */
public class TileSource {
    // Read only by the accessors of StringTable.
    public int[] valuesA;
}
