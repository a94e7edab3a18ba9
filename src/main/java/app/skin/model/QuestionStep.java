/*
 * Abstract step above the choice steps and the confirmation step; no members.
 */
package app.skin.model;

public abstract class QuestionStep extends SylaRexStep {
}
