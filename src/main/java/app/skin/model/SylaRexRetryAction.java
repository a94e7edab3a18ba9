/*
 * Abstract action subtype that adds no members to SylaRexAction.
 */
package app.skin.model;

public abstract class SylaRexRetryAction extends SylaRexAction {
}
