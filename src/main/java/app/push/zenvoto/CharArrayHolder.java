/*
 * A mutable holder for one char array, which stays null until it is set.
 */
package app.push.zenvoto;

public final class CharArrayHolder {
    public char[] chars;
}
