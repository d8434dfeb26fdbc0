package net.meltero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.meltero.portal.PortalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WineLoaderTest {
	private PortalServer portal;

	@Before
	public void startPortal() throws Exception {
		portal = PortalServer.start();
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	@Test
	public void aNumberGivesItsRecordAndReportsTheReading() throws Exception {
		HashMap<String, String> wine = new WineLoader().sendRequestForWineNumber("123456");
		assertEquals("シャトー・ルージュ 2015", wine.get("wine_name"));
		assertEquals("0", wine.get("wine_kind"));
		boolean reported = false;
		for (String request : portal.requests()) {
			reported |= request.startsWith("GET /ar_history?no=123456&category=wine ")
					&& request.contains("User-Agent: MelteRoApp Android v.4.1.14");
		}
		assertTrue(portal.requests().toString(), reported);
	}

	@Test
	public void anUnknownNumberGivesNull() throws Exception {
		assertNull(new WineLoader().sendRequestForWineNumber("699999"));
	}

	@Test
	public void newsAndMagazineListsKeepToTheirLimit() throws Exception {
		List<MagazineNews> news = new WineLoader().sendRequestForMagazineAndNewsAPI(DefineKey.URI_JSON_NEWS);
		assertEquals(2, news.size());
		assertEquals("新着ワイン入荷", news.get(0).main_title);
		assertEquals("お知らせ", news.get(0).category);
		assertEquals("https://vintage-portal.example/news/31?is_app=1", news.get(0).url);
		List<MagazineNews> magazine = new WineLoader().sendRequestForMagazineAndNewsAPI(DefineKey.URI_JSON_MAGAZINE);
		assertEquals(1, magazine.size());
		assertEquals("山田 葡萄", magazine.get(0).author);
		assertNull(magazine.get(0).category);
	}
}
