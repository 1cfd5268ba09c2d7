package game4;

/**
 * A moving particle of an EnemyWave, and a touch point of game4.main.GameCanvas. Other copies call
 * it Particle, Critter, Monster or Point; no copy holds its file.
 */
public class Entity {
    public int x;
    public int y;
    public int type;
    public int phase;
    public int direction;
    public int frame;

    public Entity(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
