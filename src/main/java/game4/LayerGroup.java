package game4;

/**
 * The two tile lists of one group of a MapLayer: the tiles of layer 0 and those of every other
 * layer.
 */
public class LayerGroup {
    public SyncVector first;
    public SyncVector second;

    public LayerGroup(SyncVector first, SyncVector second) {
        this.first = first;
        this.second = second;
    }
}
