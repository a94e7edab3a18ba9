package u2;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** The short name of Compose's RectangleShape. */
public final class g0_2 {
    private g0_2() {}

    /** RectangleShape */
    public static final Shape a = RectangleShapeKt.getRectangleShape();
}
