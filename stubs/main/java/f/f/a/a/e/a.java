package f.f.a.a.e;

/**
 * STAND-IN for the query token of the mentions library (an '@' mention being typed), which no
 * registry here serves: it holds the typed text, which b() returns.
 */
public class a {
    private final String tokenString;

    public a(String tokenString) {
        this.tokenString = tokenString;
    }

    /** The text typed for the mention, with its leading '@' if it has one. */
    public String b() {
        return tokenString;
    }
}
