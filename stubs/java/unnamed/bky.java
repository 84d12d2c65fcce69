// Stand-in for the YouTube player's initialisation failure result.
package unnamed;

public enum bky {
    INVALID_KEY
}
