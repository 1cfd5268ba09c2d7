package game4;

/**
 * The helper chat creates at start-up.
 */
public class valueY {
}
