/*
 * Opens HistoryActivity over a stored history of two readings and checks its list and which screen
 * each tap starts. tap() and next() take the shadow's started intents one at a time, so each tap
 * is checked against the intent it started, and null means it started none.
 */
package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
	private HistoryActivity history;

	@Before
	public void openHistory() {
		// Each line holds number, name, kind code, page URL and read time, tab-separated, and
		// commit() stores it before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("wine_data",
				"301234\tテヌータ・コッリーナ\t300\thttps://appsite.example/winery/301234\t2026/12/18-10:05:00\n"
				+ "123456\tシャトー・ルージュ 2015\t0\thttps://appsite.example/wine/123456\t2026/12/18-10:00:00\n").commit();
		history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
	}

	private Intent next() {
		return shadowOf(history).getNextStartedActivity();
	}

	private Intent tap(int id) {
		Touch.tap(history.findViewById(id));
		return next();
	}

	@Test
	public void readingsShowWithTheirKindAndOpenTheirPages() {
		ListView list = history.getListView();
		// Two readings give a count of 7, so the adapter holds five more rows.
		assertEquals(7, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		assertEquals("テヌータ・コッリーナ", ((TextView) list.getChildAt(0).findViewById(R.id.textView_wineName)).getText().toString());
		// Kind 300 shows as (ワイナリー) and kind 0 as (赤), placed before the read time.
		assertEquals("(ワイナリー)2026/12/18-10:05:00", ((TextView) list.getChildAt(0).findViewById(R.id.textView_readTime)).getText().toString());
		assertEquals("(赤)2026/12/18-10:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.textView_readTime)).getText().toString());

		// Position 5 is not a reading, and a click on it starts nothing.
		shadowOf(list).performItemClick(5);
		assertNull(next());
		shadowOf(list).performItemClick(1);
		Intent page = next();
		assertEquals(WineSample.class.getName(), page.getComponent().getClassName());
		// The stored URL gains ?is_app=1 when its page is opened.
		assertEquals("https://appsite.example/wine/123456?is_app=1", page.getStringExtra("URI"));
	}

	@Test
	public void headerAndFooterButtonsOpenTheirScreens() {
		assertEquals("https://appsite.example/diary/?is_app=1", tap(R.id.imageButton_diaryButton).getStringExtra("URI"));
		assertEquals("https://appsite.example/register/?is_app=1", tap(R.id.imageButton_registerButton).getStringExtra("URI"));
		assertEquals("https://appsite.example/mypage/?is_app=1", tap(R.id.imageButton_mypageButton).getStringExtra("URI"));
		assertTrue(tap(R.id.imageButton_header_menuButton).getBooleanExtra("IS_CALL_HEADER_MENU", false));
		assertEquals(UsageActivity.class.getName(), tap(R.id.imageButton_helpButton).getComponent().getClassName());
		assertEquals(CameraActivity.class.getName(), tap(R.id.imageButton_cameraButton).getComponent().getClassName());
		// On the history screen, its own history buttons open nothing: one starts no activity, and
		// the other is hidden.
		assertNull(tap(R.id.imageButton_qrhistoryButton));
		assertFalse(history.findViewById(R.id.imageButton_historyButton).isShown());
	}
}
