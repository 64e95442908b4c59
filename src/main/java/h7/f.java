package h7;

/**
 * A refresh layout, as handed to its {@link k7.g} listener.
 */
public interface f {
}
