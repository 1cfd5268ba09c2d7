/*
 * Builds jittered line paths from a start point to a list of nodes, with short random side
 * branches, and draws them as linked line segments. createTrail filters points near an origin and
 * adds a looping trail to the display layer. layoutPath turns the nodes into one list of linked
 * points per node, and update rebuilds that layout on odd frames, moving the head along the nodes
 * when looping. draw connects each point to the one its index names and, when looping and visible,
 * shows seven more links each frame. Nothing is drawn until layoutPath has built the segments.
 */
package app.ui2;

import game.main.Config;
import game.main2.ConfigAccess;
import game.main2.Constants;
import game.main2.Display2;
import game.main2.GameConfig;
import game.main2.StringTable;

public final class Trail extends Sprite2 {
  /**
   * Target points of the layout; in looping mode update removes the first one each time the head
   * advances.
   */
  private SyncVector nodes;
  /**
   * Point the layout starts from; it stays null until layoutPath runs, and while it is null update
   * hands the trail to the pending list.
   */
  private Strings head;
  /**
   * One list per node: walk points, then a copy of the node, then branch points, each linking to
   * another entry by index.
   */
  private SyncVector[] segments;
  private boolean looping;
  /**
   * Time, in currentTime()/10 units, of the last head advance.
   */
  private long lastUpdate;
  private boolean visible;
  private int[] colors;
  private int count;
  /**
   * Odd-frame rebuilds done so far; once it passes three, each rebuild resets limit and registers
   * the trail again.
   */
  private int counter;
  private int phase;
  /**
   * Number of links draw may count, when looping and visible, before it stops; grows by 7 each
   * time it is reached.
   */
  private int limit;

  static {
    Static.regClass(91);
    cinitclone();
  }

  /**
   * Starts non-looping and visible with a draw limit of 7; colors[1] is the secondary line color,
   * which createTrail replaces.
   */
  public Trail() {
    this.nodes = new SyncVector();
    this.lastUpdate = 0L;
    this.looping = false;
    this.visible = true;
    this.colors = new int[2];
    this.counter = 0;
    this.phase = 0;
    this.count = 0;
    this.limit = 7;

    this.colors[0] = 16579837;
    this.colors[1] = 11188220;
  }

  public static void cinitclone() {
  }

  public static void clears() {
  }

  /**
   * The points list is edited in place and becomes the trail's nodes; if filtering empties it,
   * layoutPath returns at once and head stays null.
   */
  public static void createTrail(SyncVector points, Strings origin, int color) {
    Trail trail = new Trail();
    trail.colors[1] = color;
    // Drops points more than 100 px in x or 50 px in y from the origin. After removing at index the
    // index steps back, so the element that shifts into that slot is checked too.
    for(int index = 0; index < StringTable.size(points); ++index) {
      Strings point = (Strings)GameConfig.get(points, index);
      if(point != null && (GameConfig.abs(Display2.getX(point) - Display2.getX(origin)) >= 100 || GameConfig.abs(ConfigAccess.getY(point) - ConfigAccess.getY(origin)) >= 50)) {
        Config.removeAt(points, index);
        --index;
      }
    }

    trail.layoutPath(points, origin, true);
    Constants.add(Display2.getLayer(), trail);
  }

  /**
   * Rebuilds segments from scratch: each node gets a walk from the start, or from the previous
   * node when looping, then a copy of itself and random side branches. An empty path returns at
   * once and leaves every field unchanged.
   */
  private void layoutPath(SyncVector path, Strings start, boolean looping) {
    int built;
    int target;
    if(StringTable.size(path) == 0) {
      return;
    }

    this.looping = looping;
    if(!looping) {
      // sort the nodes by x
      for(int i = 0; i < StringTable.size(path) - 1; ++i) {
        Strings left = (Strings)GameConfig.get(path, i);
        for(int j = i + 1; j < StringTable.size(path); ++j) {
          Strings right = (Strings)GameConfig.get(path, j);
          // Swapping and then carrying right on as left keeps the smallest x seen so far in slot
          // i, which gives ascending x order.
          if(Display2.getX(left) > Display2.getX(right)) {
            Display2.set(path, left, j);
            Display2.set(path, right, i);
            left = right;
          }
        }
      }
    }

    this.nodes = path;
    this.head = start;
    this.segments = new SyncVector[StringTable.size(path)];
    for(int i = 0; i < this.segments.length; ++i) {
      this.segments[i] = new SyncVector();
    }

    // The start point goes first into segments[0], so the first walk there links back to it; walks
    // in empty segments begin with a link of -1, which draw skips.
    start.state = -1;
    Constants.add(this.segments[0], start);
    built = 0;
    target = -1;
    while(built < StringTable.size(path)) {
      int fromX = Display2.getX(start);
      int fromY = ConfigAccess.getY(start);
      // When looping, each walk after the first starts at the previous node, chaining start, node
      // 0, node 1 and so on in path order.
      if(looping) {
        if(target != -1) {
          Strings previous = (Strings)GameConfig.get(path, target);
          fromX = Display2.getX(previous);
          fromY = ConfigAccess.getY(previous);
        }
      }

      if(!looping) {
        // pick a random node whose state is still unset
        int unassigned = 0;
        for(int i = 0; i < StringTable.size(path); ++i) {
          if(StringTable.getState(((Strings)GameConfig.get(path, i))) == -1) {
            ++unassigned;
          }
        }

        target = -1;
        if(unassigned != 0) {
          int pick = Display2.random(unassigned);
          int seen = 0;
          for(int i = 0; i < StringTable.size(path); ++i) {
            Strings candidate = (Strings)GameConfig.get(path, i);
            if(StringTable.getState(candidate) == -1) {
              if(pick == seen) {
                candidate.index = 0;
                target = i;
                break;
              }

              ++seen;
            }
          }
        }
      }
      else {
        // Looping mode takes nodes in order: target runs 0, 1, and so on up to size - 1 as built
        // counts up.
        ++target;
      }

      // Each walk point links to the point added just before it in the same segment.
      int linkIndex = StringTable.size(this.segments[target]);
      Strings end = (Strings)GameConfig.get(path, target);
      // The y difference is negated here, and the cos term is negated for dy below, so both use
      // the same flipped y.
      int angle = Config.angleOf(Display2.getX(end) - fromX, -(ConfigAccess.getY(end) - fromY));
      int stepLength = Display2.random(15) + 10;
      int step = 0;
      // walk towards the target node with a slightly jittered angle
      while(true) {
        int stepAngle = 0;
        // Step 0 puts a point exactly at the walk's origin; later steps use the angle shifted by
        // -5 plus Display2.random(10).
        if(step != 0) {
          stepAngle = angle - 5 + Display2.random(10);
        }

        int radians = Display2.toRadians(stepAngle);
        // Offsets are stepLength*step times sin or cos, shifted right by 10, that is divided by
        // 1024.
        int dx = stepLength * step * Constants.sin(radians) >> 10;
        int dy = -(GameConfig.cos(radians) * (stepLength * step)) >> 10;
        Strings node = new Strings(fromX + dx, fromY + dy, linkIndex - 1);
        Constants.add(this.segments[target], node);
        // Stops once the walked distance reaches the target distance minus 20. Ignoring jitter, a
        // target 100 away with stepLength 20 gives points at 0, 20, 40, 60 and 80, and 80 >= 80
        // ends the walk.
        if(Config.distance(fromX, fromY, fromX + dx, dy + fromY) >= Config.distance(fromX, fromY, Display2.getX(end), ConfigAccess.getY(end)) - 20) {
          break;
        }

        ++step;
        ++linkIndex;
      }

      ++built;
    }

    int segment;
    for(segment = 0; segment < this.segments.length; ++segment) {
      // length is read before the copy and branches are added, so branches only anchor on walk
      // points 1 to length-1.
      int length = StringTable.size(this.segments[segment]);
      // The path node gets index -1 and state length-1, and a copy with index -1 is appended to
      // the segment.
      Strings node = (Strings)GameConfig.get(path, segment);
      node.index = -1;
      node.state = (byte)(length - 1);
      Strings copy = new Strings(Display2.getX(node), ConfigAccess.getY(node), StringTable.getIndex(node));
      copy.index = -1;
      Constants.add(this.segments[segment], copy);
      int j = 1;
      while(j < length) {
        Strings anchor = (Strings)GameConfig.get(this.segments[segment], j);
        int branches = Display2.random(2);
        int k = 0;
        while(true) {
          if(k < branches) {
            // Branch direction is Display2.random(180) + 180 and length Display2.random(10) + 5,
            // scaled by the same shift of 10 as the walk.
            int branchAngle = Display2.random(180) + 180;
            int branchLength = Display2.random(10) + 5;
            int sin = Constants.sin(Display2.toRadians(branchAngle));
            int cos = -(GameConfig.cos(Display2.toRadians(branchAngle)) * branchLength);
            Strings branch = new Strings((sin * branchLength >> 10) + Display2.getX(anchor), (cos >> 10) + ConfigAccess.getY(anchor), j);
            branch.index = 0;
            Constants.add(this.segments[segment], branch);
            ++k;
            continue;
          }

          break;
        }

        ++j;
      }
    }
  }

  @Override
  public final void update() {
    // layoutPath has built nothing yet, so the trail goes to the pending list instead.
    if(this.head == null) {
      Constants.add(Display2.getPending(), this);
      return;
    }

    try {
      int index = 0;
      if(Display2.getFrameCounter() % 2 == 1) {
        // Each index and state is reset to -1 before rebuilding, because the non-looping pick
        // counts nodes with state -1 and the last layout's second pass overwrote both fields.
        this.head.state = -1;
        this.head.index = -1;
        while(index < StringTable.size(this.nodes)) {
          Strings node = (Strings)GameConfig.get(this.nodes, index);
          node.index = -1;
          node.state = -1;
          ++index;
        }

        // Moves the head at most once per 30 units of currentTime()/10, and only while more than
        // one node remains, so removing node 0 never empties the list. lastUpdate starts at 0, so
        // the first check passes once currentTime()/10 exceeds 30.
        if(this.looping && this.visible && StringTable.size(this.nodes) > 1 && ConfigAccess.currentTime() / 10 - this.lastUpdate > 30L) {
          this.lastUpdate = ConfigAccess.currentTime() / 10;
          this.head = (Strings)GameConfig.get(this.nodes, 0);
          Config.removeAt(this.nodes, 0);
        }

        this.layoutPath(this.nodes, this.head, this.looping);
        // From the fifth rebuild on, limit goes back to 7, restarting the reveal, and the trail is
        // registered again.
        if(this.counter > 3) {
          this.limit = 7;
          GameConfig.register(Display2.getLayer(), this);
        }

        ++this.counter;
      }
    }
    catch(Exception e) {
      Constants.logError(e);
    }
  }

  @Override
  public final void draw(Graphics3 graphics) {
    // count restarts each frame; phase cycles 0 to 11.
    this.count = 0;
    this.phase = this.phase + 1;
    if(this.phase >= 12) {
      this.phase = 0;
    }

    // segments stays null until layoutPath has completed once.
    if(this.segments == null) {
      return;
    }

    int segment;
    for(segment = 0; segment < this.segments.length; ++segment) {
      for(int i = 0; i < StringTable.size(this.segments[segment]); ++i) {
        Strings node = (Strings)GameConfig.get(this.segments[segment], i);
        // Points whose index falls outside the segment, such as copies and first points with -1,
        // draw nothing and are not counted.
        if(StringTable.getIndex(node) < 0 || StringTable.getIndex(node) >= StringTable.size(this.segments[segment])) {
        }
        else {
          Strings linked = (Strings)GameConfig.get(this.segments[segment], StringTable.getIndex(node));
          // If either end fails isInRange the line is skipped, but it still counts toward limit
          // below.
          if(StringTable.isInRange(Display2.getX(node), ConfigAccess.getY(node)) && StringTable.isInRange(Display2.getX(linked), ConfigAccess.getY(linked))) {
            Constants.setColor(graphics, this.colors[0]);
            StringTable.drawLine(graphics, Display2.getX(node), ConfigAccess.getY(node), Display2.getX(linked), ConfigAccess.getY(linked));
            // Points with state -1 get a second line one pixel left in the secondary color, and a
            // third one pixel right when looping and visible.
            if(StringTable.getState(node) == -1) {
              Constants.setColor(graphics, this.colors[1]);
              StringTable.drawLine(graphics, Display2.getX(node) - 1, ConfigAccess.getY(node), Display2.getX(linked) - 1, ConfigAccess.getY(linked));
              if(this.looping && this.visible) {
                StringTable.drawLine(graphics, Display2.getX(node) + 1, ConfigAccess.getY(node), Display2.getX(linked) + 1, ConfigAccess.getY(linked));
              }
            }
          }

          // Draw stops after limit counted links and limit grows by 7, so successive frames show
          // 7, 14, 21 links and so on until update resets it.
          if(this.looping && this.visible) {
            ++this.count;
            if(this.count >= this.limit) {
              this.limit += 7;
              return;
            }
          }
        }
      }
    }
  }
}
