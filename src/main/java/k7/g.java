package k7;

/**
 * Listener called when a refresh layout asks for a refresh.
 */
public interface g {
    void v0(h7.f refreshLayout);
}
