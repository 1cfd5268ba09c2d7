package app.main3;

/**
 * Part 4 of GameMain's accessors, written apart while several hands work; merged into GameMain
 * when done.
 */
public class GameMainPart4 extends GameMainPart5 {

}
