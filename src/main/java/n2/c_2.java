package n2;

import androidx.compose.ui.Alignment;

/** The short name of Alignment's companion: the alignments the code reads. */
public final class c_2 {
    /** Alignment.TopStart */
    public static final Alignment a = Alignment.Companion.getTopStart();

    /** Alignment.Start */
    public static final Alignment.Horizontal p = Alignment.Companion.getStart();

    /** Alignment.CenterVertically */
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();

    private c_2() {
    }
}
