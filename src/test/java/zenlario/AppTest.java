/*
 * Robolectric tests that drive the app's screens by taps, key events and intents, and check both
 * the texts shown and the values stored through the database connection the home screen opens.
 * Every test starts from a freshly set-up home screen, so its seeded values, such as 20 hints, are
 * the baseline for each assertion. The helpers chain the steps: follow takes the intent the last
 * screen started, checks its target and opens it with Host.open, so its window is attached and its
 * posted work can run as simulated time passes; text and byText then read and find views on it.
 */
package zenlario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import zenlario.database_operations.DBConnection;
import zenlario.game_windows.InApPurchase;
import zenlario.game_windows.SettingFragment;
import zenlario.game_windows.StartingActivity;
import zenlario.game_windows.UserProfile;
import zenlario.instructions.*;
import zenlario.main_class.*;
import zenlario.mannu.com.zenlario.R;
import zenlario.result.ShowMsResult;
import zenlario.result.ShowResult;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    StartingActivity home;
    /**
     * Read after setup, so it is the connection the home screen has just opened; a later build of
     * StartingActivity can replace it, which is why one test reads StartingActivity.dbConnection
     * again.
     */
    DBConnection db;

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(StartingActivity.class).setup().get();
        db = StartingActivity.dbConnection;
    }

    static String text(Activity a, int id) {
        // The cast throws if the id names a view that is not a TextView, and the call throws
        // NullPointerException if the screen has no such id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View byText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches by the text a view shows and searches the whole decor tree; get(0) takes the
        // first match and throws IndexOutOfBoundsException when nothing matches.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each read removes the intent from the queue, so repeated calls see successive starts;
        // when nothing was started, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Host.open(expected, next);
    }

    @Test
    public void homeSeedsRecordsAndCountsEachOpening() {
        assertEquals("20 HINTS", text(home, R.id.availablehints_starting));
        // Row 36 counts openings of the home screen: 1 after the setup in startHome, then 2 once a
        // second instance has been built against the same database.
        assertEquals(-100, db.gethigh(1));
        assertEquals(1, db.gethigh(36));
        Robolectric.buildActivity(StartingActivity.class).setup();
        assertEquals(2, StartingActivity.dbConnection.gethigh(36));
    }

    @Test
    public void eachHomeIconOpensItsInstructionsAndTheirStartOpensTheGame() {
        // The three arrays are parallel and must stay aligned by index; for example, index 3 pairs
        // the patterngame icon with PatternGameInstructions and FollowCircleMain.
        int[] icons = {R.id.anagram, R.id.wordsearch, R.id.findpair, R.id.patterngame, R.id.colorgame,
                R.id.supermath, R.id.matchsticks, R.id.followup, R.id.swiftmemory};
        Class<?>[] rules = {AnagramInstructions.class, WordGameInstructions.class, FindPairInstructions.class,
                PatternGameInstructions.class, ColorGameInstructions.class, SuperMathInstructions.class,
                MatchStickInstructions.class, OrganizeNoInstructions.class, SwiftMemoryInstructions.class};
        Class<?>[] games = {AnagramMain.class, WordSearch.class, FindGameMain.class, FollowCircleMain.class,
                RectangleOfSameColorMain.class, UltraMath.class, MatchSticksNew.class, OrganizeNoMain.class,
                GrabNumberMain.class};
        for (int i = 0; i < icons.length; i++) {
            // Every pass taps on the same home screen; follow has already consumed the previous
            // start, so only the new one is checked.
            home.findViewById(icons[i]).performClick();
            Activity screen = follow(home, rules[i].asSubclass(Activity.class));
            byText(screen, "Start").performClick();
            follow(screen, games[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void resultKeepsANewBestAndNotALowerOne() {
        // putExtra returns the same Intent, so the second build reuses it with score replaced: 30
        // becomes the best, then 20 is shown as the score while the best stays 30.
        Intent result = new Intent(home, ShowResult.class).putExtra("index", 7).putExtra("score", 30);
        ShowResult first = Robolectric.buildActivity(ShowResult.class, result).setup().get();
        assertEquals("30", text(first, R.id.color1_res_high));
        ShowResult second = Robolectric.buildActivity(ShowResult.class, result.putExtra("score", 20)).setup().get();
        assertEquals("20", text(second, R.id.color1_res_score));
        assertEquals("30", text(second, R.id.color1_res_high));
        assertEquals(30, db.gethigh(7));

        // With timer false, the value is kept as a level through getlevel: 6 and then 3 leave 6.
        Intent levels = new Intent(home, ShowResult.class).putExtra("index", 8).putExtra("timer", false);
        Robolectric.buildActivity(ShowResult.class, levels.putExtra("score", 6)).setup();
        Robolectric.buildActivity(ShowResult.class, levels.putExtra("score", 3)).setup();
        assertEquals(6, db.getlevel(8));
    }

    @Test
    public void shopRewardVideoAddsFiveHints() {
        InApPurchase shop = Robolectric.buildActivity(InApPurchase.class).setup().get();
        shop.findViewById(R.id.iapbutton1).performClick();
        // The reward is credited by posted work, so 10 ms of looper time is let pass before the
        // hint count is checked: 20 + 5 = 25.
        Host.run(Duration.ofMillis(10));
        assertEquals(25, db.gethigh(12));
        assertEquals("Available HINTS 25", text(shop, R.id.availablehints));
    }

    @Test
    public void shopAnswersNotLoadedWithoutProductsAndCreditsAHandedInPurchase() {
        // Opened with a null intent and without idling, so no products have loaded when the
        // purchase button is tapped; the toast appears and the hints stay at 20.
        InApPurchase shop = Host.open(InApPurchase.class, null);
        shop.findViewById(R.id.iapbutton4).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("IAP Not Loaded"));
        assertEquals(20, db.gethigh(12));

        BillingClient.deliverPurchases(Collections.singletonList(
                new Purchase("brainbuzzerr.item2", "token", Purchase.PurchaseState.PURCHASED)));
        // The purchase is credited as soon as it is delivered, before its dialog is confirmed: 20
        // + 50 = 70; only the label waits for the positive button.
        assertEquals(70, db.gethigh(12));
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_positive).performClick();
        assertEquals("Available HINTS 70", text(shop, R.id.availablehints));

        BillingClient.deliverPurchases(Collections.singletonList(
                new Purchase("brainbuzzerr.removeads", "token2", Purchase.PurchaseState.PURCHASED)));
        ShadowDialog.getLatestDialog().findViewById(R.id.fancy_positive).performClick();
        // The second purchase sets row 13 to 1 and hides the remove-ads tab, and the hint count is
        // left at 70.
        assertEquals(1, db.gethigh(13));
        assertEquals(View.GONE, shop.findViewById(R.id.removeAdsTab).getVisibility());
        assertEquals(70, db.gethigh(12));
    }

    @Test
    public void settingsVibrateSwitchFlipsRowTen() {
        SettingFragment settings = Robolectric.buildActivity(SettingFragment.class).setup().get();
        // Starts OFF; each click flips row 10 between 1 and 0 and updates the label to match.
        assertEquals("OFF", text(settings, R.id.setvibrate));
        settings.findViewById(R.id.setvibrate).performClick();
        assertEquals(1, db.gethigh(10));
        assertEquals("ON", text(settings, R.id.setvibrate));
        settings.findViewById(R.id.setvibrate).performClick();
        assertEquals(0, db.gethigh(10));
    }

    @Test
    public void exitDialogYesClosesTheScreen() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Each back press shows a new dialog, so getLatestDialog picks the one this press opened
        // rather than an earlier one.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeLeavingEveryScreenAndOtherKeysDoNot() {
        Class<?>[] screens = {StartingActivity.class, SettingFragment.class, AnagramInstructions.class,
                ColorGameInstructions.class, FindPairInstructions.class, MatchStickInstructions.class,
                OrganizeNoInstructions.class, PatternGameInstructions.class, SuperMathInstructions.class,
                SwiftMemoryInstructions.class, WordGameInstructions.class, ShowResult.class, ShowMsResult.class,
                AnagramMain.class, FindGameMain.class, FindWords.class, FollowCircleMain.class, GrabNumberMain.class,
                MatchSticksNew.class, OrganizeNoMain.class, RectangleOfSameColorMain.class, UltraMath.class,
                WordSearch.class};
        for (Class<?> screen : screens) {
            // Not setup(), whose idle() would not return on screens whose timers post themselves
            // again.
            Activity a = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().start().resume().get();
            int dialogs = ShadowDialog.getShownDialogs().size();
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            // The volume key must show no dialog at all, so the count of shown dialogs must stay
            // the same.
            assertEquals(screen.getSimpleName(), dialogs, ShadowDialog.getShownDialogs().size());
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            a.onBackPressed();
            // The back key sent as key events and the direct onBackPressed() call must together
            // have shown exactly two more dialogs, and neither may finish the screen.
            assertEquals(screen.getSimpleName(), dialogs + 2, ShadowDialog.getShownDialogs().size());
            assertFalse(screen.getSimpleName(), a.isFinishing());
        }
    }

    @Test
    public void profileShowsTheNameAndTheBests() {
        // Row 2 holds the Anagram best, so the profile must list 40 for it, while Match Sticks,
        // never written, must read "not played".
        db.updateUser("Ada", 5);
        db.updatehighscore(40, 2);
        byText(home, "Profile").performClick();
        UserProfile profile = follow(home, UserProfile.class);
        assertEquals("Ada", text(profile, R.id.profile_name));
        String bests = text(profile, R.id.profile_bests);
        assertTrue(bests, bests.contains("Anagram : 40") && bests.contains("Match Sticks : not played"));
    }

    @Test
    public void noPuzzleWordStartsAnotherSoWordSearchCanFindBoth() {
        String[] words = home.getResources().getStringArray(R.array.wordlist);
        for (String word : words)
            for (String other : words)
                assertFalse(word + " starts " + other, !other.equals(word) && other.startsWith(word));
    }

    @Test
    public void anagramHasAWordOfEachLengthForSixtyLevels() {
        AnagramMain anagram = Robolectric.buildActivity(AnagramMain.class).create().get();
        int[][] targets = ReflectionHelpers.getField(anagram, "levelTargets");
        // Indexes 4 to 6 count words still needed of each length; the array has 7 slots, so a list
        // word of 7 or more letters throws ArrayIndexOutOfBoundsException at the decrement.
        int[] wanted = new int[7];
        for (int level = 0; level < 60; level++)
            for (int i = 0; i < 3; i++) wanted[4 + i] += targets[level][i];
        // Each word pays back one slot of its own length; a result of 0 or less means the list has
        // at least as many words of that length as the levels ask for.
        for (String word : anagram.getResources().getStringArray(R.array.wordlist)) wanted[word.length()]--;
        for (int length = 4; length <= 6; length++) assertTrue(length + " letters", wanted[length] <= 0);
    }
}
