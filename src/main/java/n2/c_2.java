package n2;

import androidx.compose.ui.Alignment;

/** The short name of Alignment's companion: the alignments the code reads. */
public final class c_2 {
    /** Alignment.TopStart */
    public static final Alignment a = Alignment.Companion.getTopStart();

    /** Alignment.Start */
    public static final Alignment.Horizontal p = Alignment.Companion.getStart();

    /**
     * Alignment.CenterHorizontally (a guess from the letters: n is CenterVertically and p Start,
     * and the companion declares CenterVertically, Bottom, Start, CenterHorizontally in that order)
     */
    public static final Alignment.Horizontal q = Alignment.Companion.getCenterHorizontally();

    /** Alignment.CenterVertically */
    public static final Alignment.Vertical n = Alignment.Companion.getCenterVertically();

    private c_2() {
    }
}
