package app.main3;

/**
 * Part 5 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart5 extends GameMainPart6 {

}
