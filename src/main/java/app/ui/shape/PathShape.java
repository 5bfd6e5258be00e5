/*
 * Holds a reusable path, an anti-aliased solid black fill paint with stroke width 1, and an
 * optional factory that builds a path for a given width and height.
 */
package app.ui.shape;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class PathShape implements ShapeTag {

    public interface PathFactory {
        Path createPath(int pathWidth, int pathHeight);
    }

    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathFactory pathFactory = null;
    public PathShape() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
    }
}
