/*
 * Declares an empty public class with no fields or methods.
 */
package vn.melvetro.game.utils.effects;

public class ActorEffects {
}
