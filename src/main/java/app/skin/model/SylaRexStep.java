/*
 * Root of the step hierarchy; every step type shown derives from it.
 */
package app.skin.model;

public abstract class SylaRexStep {
}
