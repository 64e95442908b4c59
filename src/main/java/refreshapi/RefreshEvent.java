package refreshapi;

/**
 * The refresh layout, as handed to a {@link listener.OnRefreshListener}.
 */
public interface RefreshEvent {
}
