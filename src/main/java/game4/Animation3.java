package game4;

/**
 * The element of AnimatedSprite2.handlers, one per creature type (Frame, Cell4, Zone or
 * DropEntry in the other copies). No copy holds its file and no program file reads its members,
 * so it carries none.
 */
public final class Animation3 {
}
