// Stand-in for the ad SDK's ad request, built by new tt.a().a(). There is no ad network here.
package unnamed;

public class tt {

    public static class a {
        public tt a() {
            return new tt();
        }
    }
}
