/*
 * Holds string and integer constants shared across the app: API and page addresses, intent extra
 * keys, activity identifiers and marker names. The values are compared as plain strings, so the
 * code that puts an intent extra and the code that reads it must use the same constant.
 * URI_API_ROOT is the reference origin for WebView geolocation checks.
 */
package net.meltero;

public class DefineKey
{
	//*********************
	// PUBLIC定義
	//*********************
	
	///////////////////////////////////////////////////////////////////////////
	// アプリケーション定義.
	///////////////////////////////////////////////////////////////////////////
	
	public static final int WN_CASUAL = 640001;		// カジュアルワイン.
	
	/**
	 * Both search addresses carry a limit parameter: two for news and one for magazine.
	 */
	public static final String URI_JSON_NEWS = "https://grape-portal.example/api/news/search?limit=2";
	public static final String URI_JSON_MAGAZINE = "https://grape-portal.example/api/magazine/search?limit=1";
	
	/**
	 * The page addresses from here on already carry an is_app=1 query, so any further parameter
	 * must be joined with '&' rather than '?'.
	 */
	public static final String URL_SEARCH = "https://grape-portal.example/search/no?is_app=1";
	public static final String URI_SEARCH_NOT_AR = "https://grape-portal.example/search/ar_not_available?is_app=1";
	public static final String URI_SEARCH_TOP = "https://grape-portal.example/search/?is_app=1";
	public static final String URI_SEARCH_FAILED_AR = "https://grape-portal.example/search/ar_difficult?is_app=1";
	public static final String URI_HISTORY = "https://grape-portal.example/history/?is_app=1";
	public static final String URI_HEADER_MENU = "https://grape-portal.example/menu/?is_app=1";
	
	/**
	 * These two have no is_app query; URL_JSON ends with a slash, so a segment appended to it
	 * needs no slash of its own.
	 */
	public static final String URL_CAMPAIGN = "https://grape-portal.example/startup/json";
	public static final String URL_JSON = "https://grape-portal.example/json/";
	public static final String URI_TOP = "https://grape-portal.example/?is_app=1";
	public static final String URI_SHOP = "https://grape-portal.example/shop/search/?is_app=1";
	public static final String URI_MAGAZINE = "https://grape-portal.example/magazine/?is_app=1";
	public static final String URI_RECIPE = "https://grape-portal.example/recipe/list/?is_app=1";
	public static final String URI_DIARY = "https://grape-portal.example/diary/?is_app=1";
	public static final String URI_CONCEPT = "https://grape-portal.example/concept/?is_app=1";
	public static final String URI_REGISTER = "https://grape-portal.example/register/?is_app=1";
	public static final String URI_MYPAGE = "https://grape-portal.example/mypage/?is_app=1";
	public static final String URI_INFO = "https://grape-portal.example/info/?is_app=1";
	public static final String URI_CAMPAIGN = "https://grape-portal.example/campaign/?is_app=1";
	public static final String URI_INFO_VOICE = "https://grape-portal.example/info/voice/?is_app=1";

	/**
	 * Bare words rather than addresses, unlike the constants above.
	 */
	public static final String URI_MORE_CAMPAIGN = "campaign";
	public static final String URI_MORE_WINE = "wine";
	
	/**
	 * Built from WineSample's host with an https scheme and no path; GeoClient allows location
	 * only for origins whose scheme, host and port match it.
	 */
	public static final String URI_API_ROOT = "https://" + WineSample.HON_HOST;	
	
	//ウェブビュー
	public static final String UA_MELTERO_WEBVIEW_PREFIX = "MelteRoApp Android v.";
	
	//intentパラメータキー
	public static final String KEY_IS_CALL_HEADER_MENU = "IS_CALL_HEADER_MENU";
	/**
	 * Intent extra keys mix upper and lower case values, and lookups are case-sensitive, so use
	 * the constant rather than retyping the text.
	 */
	public static final String KEY_IS_APP = "IS_APP";
	public static final String KEY_PAGE = "PAGE";
	public static final String KEY_WINE_URL = "wine_url";
	public static final String KEY_WINE_KIND = "wine_kind";
	public static final String KEY_WINE_CODE = "wine_code";
	public static final String KEY_WINE_NAME = "wine_name";
	public static final String KEY_URI = "URI";
	public static final String KEY_SAVE_TIME = "save_time";
	
	//アクティビティ識別キー
	public static final String KEY_CAMERA = "camera";
	/**
	 * Identifiers for the menu, history and web screens, next to camera just above; each is a
	 * lower-case word.
	 */
	public static final String KEY_MENU = "menu";
	public static final String KEY_HISTORY = "history";
	public static final String KEY_WEB = "web";
	
	
	///////////////////////////////////////////////////////////////////////////
	// ARKit定義.
	///////////////////////////////////////////////////////////////////////////
	//マーカー
	public static final String K_MARKER_01_01 = "k_marker_01_01";
	/**
	 * Thirty marker names in five groups of six, the first declared just above; each value is the
	 * lower-case form of its constant name.
	 */
	public static final String K_MARKER_01_02 = "k_marker_01_02";
	public static final String K_MARKER_01_03 = "k_marker_01_03";
	public static final String K_MARKER_01_04 = "k_marker_01_04";
	public static final String K_MARKER_01_05 = "k_marker_01_05";
	public static final String K_MARKER_01_06 = "k_marker_01_06";
	public static final String K_MARKER_02_01 = "k_marker_02_01";
	public static final String K_MARKER_02_02 = "k_marker_02_02";
	public static final String K_MARKER_02_03 = "k_marker_02_03";
	public static final String K_MARKER_02_04 = "k_marker_02_04";
	public static final String K_MARKER_02_05 = "k_marker_02_05";
	public static final String K_MARKER_02_06 = "k_marker_02_06";
	public static final String K_MARKER_03_01 = "k_marker_03_01";
	public static final String K_MARKER_03_02 = "k_marker_03_02";
	public static final String K_MARKER_03_03 = "k_marker_03_03";
	public static final String K_MARKER_03_04 = "k_marker_03_04";
	public static final String K_MARKER_03_05 = "k_marker_03_05";
	public static final String K_MARKER_03_06 = "k_marker_03_06";
	public static final String K_MARKER_04_01 = "k_marker_04_01";
	public static final String K_MARKER_04_02 = "k_marker_04_02";
	public static final String K_MARKER_04_03 = "k_marker_04_03";
	public static final String K_MARKER_04_04 = "k_marker_04_04";
	public static final String K_MARKER_04_05 = "k_marker_04_05";
	public static final String K_MARKER_04_06 = "k_marker_04_06";
	public static final String K_MARKER_05_01 = "k_marker_05_01";
	public static final String K_MARKER_05_02 = "k_marker_05_02";
	public static final String K_MARKER_05_03 = "k_marker_05_03";
	public static final String K_MARKER_05_04 = "k_marker_05_04";
	public static final String K_MARKER_05_05 = "k_marker_05_05";
	public static final String K_MARKER_05_06 = "k_marker_05_06";

}
