package app.main3;

/**
 * Static accessors and helpers; each one only does its work while its guard value is in range.
 */
public class GameStringsKt {
}
