package game4;

/**
 * Carries the members the accessors of StaticValues and GameState use.
 */
public class Path {
    public int sceneIndex;
    public Scene[] scenes;
}
