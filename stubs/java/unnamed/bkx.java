// Stand-in for the YouTube player's activity base, under the short name the app uses.
package unnamed;

public class bkx extends android.app.Activity {
}
