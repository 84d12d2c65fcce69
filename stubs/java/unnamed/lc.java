// Stand-in for the support library's activity base, under the short name the app uses.
package unnamed;

public class lc extends android.app.Activity {
}
