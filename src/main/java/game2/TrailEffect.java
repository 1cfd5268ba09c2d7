/*
 * Builds and draws a short-lived jagged trail of linked points running from a head point through a
 * list of nearby points. spawn filters the points, calls rebuild and adds the effect to the pool.
 * update rebuilds the geometry every other tick, can advance the head, and releases the effect
 * after a few rebuilds. draw joins each point to the entry its index names.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import app.main2.Levels;

public final class TrailEffect extends BaseTrail
{
  static
  {
    Static.regClass(91);
    cinitclone();
  }

  public static void cinitclone()
  {
  }

  /**
   * Points at least 100 away in x or 50 in y from the wheel are removed in place from the caller's
   * vector, and null entries are kept. The effect is built in fading mode, which keeps the list
   * order.
   */
  public static void spawn(Vector trails, Rect wheel, int color)
  {
    TrailEffect effect;
    (effect = new TrailEffect()).colors[1] = color;
    int i = 0;

    while (true)
    {
      if (i >= StringHelper.size(trails))
      {
        effect.rebuild(trails, wheel, true);
        ErrorHandler.add(Platform.pool(), effect);
        return;
      }

      Rect point;

      // drop points too far from the origin; the next point moves into this slot
      if ((point = (Rect)ConstantAccessor.get(trails, i)) != null
      && (ConstantAccessor.abs(Platform.getX(point) - Platform.getX(wheel)) >= 100
      || ConstantAccessor.abs(Levels.getY(point) - Levels.getY(wheel)) >= 50))
        ResourceStrings.removeAt(trails, i);
      else
        ++i;
    }
  }

  /**
   * Without fade the points are sorted in place by ascending x, and each path runs from the head
   * to a randomly picked free point. With fade the paths chain head, pts[0], pts[1] in list order.
   * segments[i] collects the points for pts[i], and each new Rect's third value is the index in
   * that same list of the point draw joins it to.
   */
  private void rebuild(Vector pts, Rect head, boolean fade)
  {
    // An empty list leaves segments, head and fading as they were.
    if (StringHelper.size(pts) == 0) return;
    fading = fade;

    if (!fade)
    {
      int n = StringHelper.size(pts);

      for (int i = 0; i < n - 1; i++)
      {
        Rect a = (Rect)ConstantAccessor.get(pts, i);

        for (int j = i + 1; j < n; j++)
        {
          Rect b = (Rect)ConstantAccessor.get(pts, j);

          if (Platform.getX(a) > Platform.getX(b))
          {
            Platform.setAt(pts, a, j);
            Platform.setAt(pts, b, i);
            a = b;
          }
        }
      }
    }

    points = pts;
    this.head = head;

    segments = new Vector[StringHelper.size(pts)];

    for (int i = 0; i < segments.length; i++)
      segments[i] = new Vector();

    head.parent = -1;
    ErrorHandler.add(segments[0], head);

    int focus = -1;

    int k = 0;

    while (true)
    {
      if (k >= StringHelper.size(pts))
      {
        for (int i = 0; i < segments.length; i++)
        {
          int n = StringHelper.size(segments[i]);

          Rect entry = (Rect)ConstantAccessor.get(pts, i);

          entry.parent = (byte)(StringHelper.size(segments[i]) - 1);
          entry.kind = -1;

          Rect b = new Rect(Platform.getX(entry), Levels.getY(entry), StringHelper.index(entry));
          b.kind = -1;

          ErrorHandler.add(segments[i], b);

          // random short side branches hanging off the path points
          for (int j = 1; j < n; j++)
          {
            Rect prev = (Rect)ConstantAccessor.get(segments[i], j);

            for (int f = Platform.random(2); f-- > 0; )
            {

              // Each branch gets a random angle offset from 180 and a random length from 5, and it
              // links back to point j so that draw joins them.
              int panAng = 180+Platform.random(180);
              int len = 5 + Platform.random(10);

              int fx = ErrorHandler.cosOf(Platform.angleIndex(panAng));
              int fy = -(ConstantAccessor.sinOf(Platform.angleIndex(panAng)));

              fx = fx * len >> 10;
              fy = fy * len >> 10;

              Rect a = new Rect(Platform.getX(prev) + fx, Levels.getY(prev) + fy, j);

              a.kind = 0;

              ErrorHandler.add(segments[i], a);

            }
          }
        }
        return;
      }

      int rx = Platform.getX(head);
      int ry = Levels.getY(head);

      // After the first fade path, each path starts at the previous point instead of the head.
      if (fade && focus != -1)
      {
        Rect rp = (Rect)ConstantAccessor.get(pts, focus);
        rx = Platform.getX(rp);
        ry = Levels.getY(rp);
      }

      // select seg: pick a random free point
      if (!fade)
      {
        // count free
        int cnt = 0;

        for (int i = 0; i < StringHelper.size(pts); i++)
          if (StringHelper.lane((Rect)ConstantAccessor.get(pts, i)) == -1) ++cnt;
        if (cnt != 0)
        {
          int pick = Platform.random(cnt);
          int seen = 0;

          focus = -1;

          for (int i = 0; i < StringHelper.size(pts); i++)
          {
            Rect u = (Rect)ConstantAccessor.get(pts, i);
            if (StringHelper.lane(u) != -1) continue;
            if (pick == seen++) { u.kind = 0; focus = i; break; }
          }
        }
        else
          focus = -1;
      }
      else focus += 1;

      int seg = StringHelper.size(segments[focus]);

      Rect end = (Rect)ConstantAccessor.get(pts, focus);

      int endx = Platform.getX(end);
      int endy = Levels.getY(end);

      int dx = endx - rx;
      int dy = endy - ry;

      int ang = ResourceStrings.atan2(dx, -dy);

      int spacing = 10 + Platform.random(15);

      // seg starts at the list's last index, so the first new point joins the current tail. For
      // example, segments[0] holding only the head gives seg 0, while an empty list gives -1,
      // which draw skips.
      seg--;

      // step outward towards the end point with a jittered heading
      for (int i = 0; ; i++, seg++)
      {
        int turn = 0;

        // At i = 0 the offset is zero anyway, so the first point sits on the start. Later points
        // move out by spacing*i along a heading jittered around ang.
        if (i != 0) turn = ang - 5 + Platform.random(10);
        int an = Platform.angleIndex(turn);

        int jx = spacing*i * ErrorHandler.cosOf(an) >> 10;
        int jy = -(ConstantAccessor.sinOf(an) * (spacing*i)) >> 10;
  
        Rect p = new Rect(rx + jx, ry + jy, seg);

        ErrorHandler.add(segments[focus], p);

        double d =
          ResourceStrings.distance(rx, ry, rx + jx, ry + jy);

        double de =
          ResourceStrings.distance(rx, ry, Platform.getX(end), Levels.getY(end));

        // The walk ends once a point is within 20 of the end point's distance from the start.
        de -= 20;

        if (d >= de) break;
      }

      ++k;
    }
  }

  public final void update()
  {
    // A null head means rebuild never ran with points, so the effect adds itself to the current
    // list instead.
    if (head == null)
    {
      ErrorHandler.add(Platform.currentList(), this);
      return;
    }

    try
    {
      // Work happens only on odd ticks, so the geometry is re-randomised every second tick.
      if (Platform.frameTick() % 2 == 1)
      {
        head.parent = -1;
        head.kind = -1;

        for (int i = 0; i < StringHelper.size(points); i++)
        {
          Rect r = (Rect)ConstantAccessor.get(points, i);

          r.kind = -1;
          r.parent = -1;
        }

        // While fading, once more than 30 units of currentTime/10 have passed, the first point
        // becomes the head and leaves the list, which shortens the trail by one point.
        if (fading && ready && StringHelper.size(points) > 1
        && Levels.currentTime()/10 - startTime > 30)
        {
          startTime = Levels.currentTime()/10;

          head = (Rect)ConstantAccessor.get(points, 0);
          ResourceStrings.removeAt(points, 0);
        }

        rebuild(points, head, fading);

        // frame is checked before the increment, so release follows the fifth rebuild, and state
        // goes back to 7 for the next reveal.
        if (frame > 3)
        {
          state = 7;
          ConstantAccessor.release(Platform.pool(), this);
        }

        frame = frame + 1;
      }

    }
    catch (Exception e1)
    {
      ErrorHandler.handleError(e1);
    }
  }

  public final void draw(Graphics3 g)
  {
    hits = 0; // reset per-frame

    phase = phase + 1;

    if (phase >= 12) phase = 0;

    if (segments == null) return;

    for (int s = 0; s < segments.length; s++)
    {
      for (int i = 0; i < StringHelper.size(segments[s]); i++)
      {
        Rect p = (Rect)ConstantAccessor.get(segments[s], i);

        // A negative or out-of-range index, such as the -1 on a path's first point in an empty
        // list, has no partner and is skipped.
        if (StringHelper.index(p) < 0
        || StringHelper.index(p) >= StringHelper.size(segments[s]))
          continue;

        Rect n = (Rect)ConstantAccessor.get(segments[s], StringHelper.index(p));

        if (!StringHelper.inBounds(Platform.getX(p), Levels.getY(p))
        || !StringHelper.inBounds(Platform.getX(n), Levels.getY(n)))
        {
          if (fading && ready)
          {
            if (++hits >= state)
            {
              state = state + 7;
              return;
            }
          }

          continue;
        }

        ErrorHandler.setPaint(g, colors[0]);
        StringHelper.drawLine(g, Platform.getX(p), Levels.getY(p), Platform.getX(n), Levels.getY(n));

        // Points with lane -1 get a second line one pixel left in the spawn colour, plus one pixel
        // right while fading.
        if (StringHelper.lane(p) == -1)
        {
          ErrorHandler.setPaint(g, colors[1]);

          StringHelper.drawLine(g, Platform.getX(p)-1, Levels.getY(p), Platform.getX(n)-1, Levels.getY(n));

          if (fading && ready)
          {
            StringHelper.drawLine(g, Platform.getX(p)+1, Levels.getY(p), Platform.getX(n)+1, Levels.getY(n));
          }
        }

        if (fading && ready)
        {
          // Drawing stops once hits reaches state, and state then grows by 7, so successive frames
          // show 7, 14, 21 and more lines.
          if (++hits >= state)
          {
            state = state + 7;
            return;
          }
        }
      }
    }
  }

  public static void clears()
  {
  }

  private Vector points = new Vector();

  private Vector[] segments;

  private Rect head;

  private long startTime = 0;
  private boolean fading = false;
  private boolean ready = true;

  /**
   * colors[0] is the core line colour, and spawn replaces colors[1].
   */
  private int[] colors = new int[] { 0xFCFCFD, 0xAAB7FC };

  private int frame = 0;
  private int phase = 0;
  private int hits = 0;
  private int state = 7;


}
