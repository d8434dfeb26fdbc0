/*
 * Holds logging constants: an analytics switch, short tags that start with '-' for each screen or
 * component, and Japanese labels for app states, screens, marker reading and buttons.
 */
package net.meltero;

public class DefineLog {
	
	/**
	 * A static final boolean is a compile-time constant, so code guarded by it is settled at
	 * compile time, and changing it means rebuilding every class that reads it.
	 */
	public static final boolean GOOGLE_ANALYTICS = true;	// AnalyticsON/OFF
	

	///////////////////////////////////////////////////////////////////////////
	// ログバージョン.
	///////////////////////////////////////////////////////////////////////////
	public static final String SPLASH_ACTIVITY = "-SplashActivity"; 	// スプラッシュ
	/**
	 * Each tag starts with '-', so appending it to other text leaves a separator.
	 */
	public static final String CAMERA_ACTIVITY = "-CameraActivity"; 	// カメラ(AR無し)
	public static final String CAMERA_VIEW = "-CameraView"; 			// カメラ（AR有り）
	public static final String HISTORY_ACTIVITY = "-HistoryActivity"; 	// 履歴ブラウザ.
	public static final String TUTORIAL_ACTIVITY = "-TutorialActivity"; // 初めてのリンク
	public static final String USAGE_ACTIVITY = "-UsageActivity"; 		// 使い方
	public static final String WINE_SAMPLE = "-WineSample";
	public static final String WINE_LOADER = "-WineLoader";
	public static final String MENU_ACTIVITY = "-MenuActivity";
	
	///////////////////////////////////////////////////////////////////////////
	// ボタン定義.
	///////////////////////////////////////////////////////////////////////////
	
	//アプリ状態
	public static final String DEFINITION_APP_START = "アプリ起動";
	public static final String DEFINITION_APP_RESTART = "アプリ復帰";
	
	//アクティビティ名
	public static final String DEFINITION_CAMERA_ACTIVITY = "カメラ"; 	// カメラ
	public static final String DEFINITION_HISTORY_ACTIVITY = "閲覧履歴"; 	// 履歴ブラウザ.
	public static final String DEFINITION_TUTORIAL_ACTIVITY = "初回起動ようこそ"; // 初めてのリンク
	public static final String DEFINITION_USAGE_ACTIVITY = "使い方"; 		// 使い方
	public static final String DEFINITION_MENU_ACTIVITY = "メニュー"; 		// メニュー
	
	
	//ARロジック
	public static final String DEFINITION_READ_MARKER = "ARマーカー読取"; 		//arkitでマーカーを読み取った
	public static final String DEFINITION_READ_MARKER_TO_DETAIL = "ARマーカーからの詳細表示";
	/**
	 * Unlike the other labels, these two values are English keys, not display text.
	 */
	public static final String DEFINITION_DETAIL_TITLE_READ_MARKER_TO_DETAIL = "detail_title";
	public static final String DEFINITION_NAME_LABEL_READ_MARKER_TO_DETAIL = "name_label";
	
	//共通
	public static final String DEFINITION_CONCEPT_BUTTON = "コンセプト";
	public static final String DEFINITION_DIARY_BUTTON = "ワイン日記";
	/**
	 * Same text as DEFINITION_MENU_ACTIVITY, so the string alone does not tell the menu button
	 * from the menu screen.
	 */
	public static final String DEFINITION_MENU_BUTTON = "メニュー";
	public static final String DEFINITION_MYPAGE_BUTTON = "マイページ";
	
	//カメラ画面
	public static final String DEFINITION_WL_NUMBER_SEARCH = "WL番号検索";
	public static final String DEFINITION_QR_HISTORY_ACTIVITY = "読取履歴";
	
	//メニュー画面
	public static final String DEFINITION_MENU_MAGAZINE_LINK = "マガジンリンク";
	public static final String DEFINITION_MENU_NEWS_LINK = "ニュースリンク";
	public static final String DEFINITION_REGIST_BUTTON = "会員登録";
	public static final String DEFINITION_MENU_EVENT_BUTTON = "イベント・キャンペーン";
	public static final String DEFINITION_MENU_WINE_BUTTON = "ワインを探す";
	public static final String DEFINITION_MENU_SHOP_BUTTON = "お店を探す";
	public static final String DEFINITION_MENU_MAGAZINE_LIST_BUTTON = "マガジン一覧";
	public static final String DEFINITION_MENU_NEWS_LIST_BUTTON = "ニュース一覧";
	public static final String DEFINITION_MENU_VOICE_BUTTON = "口コミ";
	public static final String DEFINITION_SUPPORT_BUTTON = "サポート";
	

}
