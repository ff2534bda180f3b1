/*
 * Exercises SqliteHelper on Robolectric's application context through three areas: product rows
 * looked up by their timestamp, a favourites list, and title or extra-info queries. Each test
 * stores rows and then asserts exactly what the read methods return, including their order and how
 * stored values come back. JUnit builds a new test object for each test method, so each test gets
 * its own helper.
 */
package oblebex.profit.checker.bussiness.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;

import oblebex.profit.checker.bussiness.calculator.Classes.SqliteHelper;
import oblebex.profit.checker.bussiness.calculator.ModelClasses.ModalDummy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqliteHelperTest {
    private final SqliteHelper helper = new SqliteHelper(RuntimeEnvironment.getApplication());

    @Test
    public void productRowsAreFoundByTheirDate() {
        // The two timestamps differ by 60000, which makes Pears the later row.
        helper.storeProductInfoo("Apples", "100", "118", "10", "18", "10", "0", "0", "10", "-220.60", "1790000000000");
        helper.storeProductInfoo("Pears", "100", "150", "10", "0", "0", "5", "5", "0", "490.00", "1790000060000");
        // The row was stored with "-220.60" but is expected back as "-220.6", so the read returns
        // the number rather than the string as given.
        assertEquals(Arrays.asList("Apples", "100", "118", "10", "18", "10", "0", "0", "10", "-220.6", "1790000000000"),
                helper.getExtraTitleUnique("1790000000000"));
        // An unknown timestamp yields an empty list, not null.
        assertTrue(helper.getExtraTitleUnique("1").isEmpty());
        // An empty argument returns both rows, with the later timestamp first.
        List<ModalDummy> newestFirst = helper.getExtraTitle("");
        assertEquals(2, newestFirst.size());
        // "490.00" is expected to read back as "490".
        assertEquals("Pears 490", newestFirst.get(0).getItem_title() + " " + newestFirst.get(0).getProfite_or_loss());
        assertEquals("Apples 1790000000000", newestFirst.get(1).getItem_title() + " " + newestFirst.get(1).getDate_time());
    }

    @Test
    public void favouritesAreAddedFoundAndDeleted() {
        assertTrue(helper.addFavTitle("Apples"));
        helper.addFavTitle("Pears");
        assertTrue(helper.isExistInFav("Apples"));
        // Titles are expected back in the order they were added.
        assertEquals(Arrays.asList("Apples", "Pears"), helper.getFavTitle());
        assertTrue(helper.deleteFavTitle("Apples"));
        assertFalse(helper.isExistInFav("Apples"));
        // A second delete of the same title reports false because no row is left.
        assertFalse(helper.deleteFavTitle("Apples"));
        assertEquals(Collections.singletonList("Pears"), helper.getFavTitle());
    }

    @Test
    public void titleHistoryAndExtraInfoQueriesRun() {
        helper.storeProductTitle("Apples", "-220.60", "1790000000000");
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "TitleTable"));

        // These rows go into extraInfo directly through the database, not through a helper method,
        // with fulldate values "1" and "2".
        for (String[] row : new String[][]{{"Apples", "fruit", "01-Jan", "1"}, {"Pears", "fresh", "02-Jan", "2"}}) {
            ContentValues values = new ContentValues();
            values.put("title", row[0]);
            values.put("tag", row[1]);
            values.put("dat", row[2]);
            values.put("fulldate", row[3]);
            values.put("mood", "good");
            helper.getWritableDatabase().insert("extraInfo", null, values);
        }
        // Titles are expected in reverse insertion order, matching the fulldate values on the next
        // line.
        assertEquals(Arrays.asList("Pears", "Apples"), helper.getTitleList());
        assertEquals(Arrays.asList("2", "1"), helper.getTitleListByDate());
        assertEquals(Arrays.asList("fresh", "fruit"), helper.getTrendList());
        // One call matches the row by its tag and the other by its dat value.
        assertEquals(Collections.singletonList("Apples"), helper.getSpecificTitle("fruit"));
        assertEquals(Collections.singletonList("Pears"), helper.getSpecificTitle("02-Jan"));
        assertTrue(helper.isTitleExists("Pears"));
        assertFalse(helper.isTitleExists("Plums"));
        // The six values come back with null in each place whose column these inserts left unset.
        assertEquals(Arrays.asList("good", "01-Jan", null, null, "fruit", null), helper.getExtraByDate("01-Jan"));
    }
}
