/*
 * Shows the wine pages the user has viewed as a list and moves to other screens from the header
 * and footer buttons. onCreate reads the "wine_data" preference, one record per line with
 * tab-separated fields. It parses each record into a map in saved_wine_arraylist, builds display
 * rows padded to at least seven, and hands them to DataListAdapter. onListItemClick uses the same
 * list by position to open a wine's URL in WineSample. onDestroy clears drawables under
 * history_root and nulls the list.
 */
package net.meltero;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

//ワインリンクの閲覧履歴画面
public class HistoryActivity extends ListActivity {

	//保存ワイン情報(URL)
	private ArrayList<HashMap<String,String>> saved_wine_arraylist;

	/**
	 * These button fields are static, so every instance of this screen shares them and each
	 * onCreate overwrites them with its own views; the listeners below read them back through
	 * these fields.
	 */
	private static ImageButton imageButton_diaryButton;  //「テイスティング」ボタン
	private static ImageButton imageButton_mypageButton;  //「自分のページ」ボタン
	private static ImageButton imageButton_registButton;  //「登録」ボタン
	private static ImageButton imageButton_topButton;  //「TOP」ボタン
	private static ImageButton imageButton_conceptButton;  //「コンセプト」ボタン
	private static ImageButton imageButton_historyButton;  //「読取履歴」ボタン
	private static ImageButton imageButton_cameraButton;  //「カメラ」ボタン
	private static ImageButton imageButton_header_menuButton;  //「メニューボタン」
	private static ImageButton imageButton_qrhistoryButton;  //「読取QR履歴」ボタン
	private static ImageButton imageButton_helpButton;  //「読取ヘルプ」ボタン
	private static FrameLayout frameLayout_diaryButton;  //「テイスティング」ボタン
	private static FrameLayout frameLayout_mypageButton;  //「自分のページ」ボタン
	private static FrameLayout frameLayout_registButton;  //「登録」ボタン
	private static FrameLayout frameLayout_topButton;  //「TOP」ボタン
	private static FrameLayout frameLayout_conceptButton;  //「コンセプト」ボタン
	private static FrameLayout frameLayout_historyButton;  //「読取履歴」ボタン
	private static FrameLayout frameLayout_cameraButton;  //「カメラ」ボタン
	private static FrameLayout frameLayout_header_menuButton;  //「メニューボタン」
	private static FrameLayout frameLayout_qrhistoryButton;  //「読取QR履歴」ボタン
	private static FrameLayout frameLayout_helpButton;  //「読取ヘルプ」ボタン
	private FirebaseAnalytics mFirebaseAnalytics; // Firebase Analytics のインスタンス

	//---------- オーバーライド ----------//

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("-HistoryActivity", "onCreate() start");

		// requestWindowFeature must come before any content is added to the window, so the title
		// is removed before addContentView runs.
		super.onCreate(savedInstanceState);

		//タイトルバーを非表示にする
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		//レイアウトの読込み
		LayoutInflater inflater = getLayoutInflater();
		View view_history = inflater.inflate(R.layout.history, null);
		// The inflated layout is added with MATCH_PARENT in both directions so it fills the
		// window; getListView below looks up its list in this content.
		addContentView(view_history, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
		);

		frameLayout_diaryButton = (FrameLayout) findViewById(R.id.frameLayout_diaryButton);
		frameLayout_mypageButton = (FrameLayout) findViewById(R.id.frameLayout_mypageButton);
		frameLayout_registButton = (FrameLayout) findViewById(R.id.frameLayout_registButton);
		frameLayout_header_menuButton = (FrameLayout) findViewById(R.id.frameLayout_header_menuButton);
		frameLayout_qrhistoryButton = (FrameLayout) findViewById(R.id.frameLayout_qrhistoryButton);
		frameLayout_helpButton = (FrameLayout) findViewById(R.id.frameLayout_helpButton);
		frameLayout_cameraButton = (FrameLayout) findViewById(R.id.frameLayout_cameraButton);
		frameLayout_historyButton = (FrameLayout) findViewById(R.id.frameLayout_historyButton);

		imageButton_diaryButton = (ImageButton) findViewById(R.id.imageButton_diaryButton);
		imageButton_mypageButton = (ImageButton) findViewById(R.id.imageButton_mypageButton);
		imageButton_registButton = (ImageButton) findViewById(R.id.imageButton_registerButton);
		imageButton_header_menuButton = (ImageButton) findViewById(R.id.imageButton_header_menuButton);
		imageButton_qrhistoryButton = (ImageButton) findViewById(R.id.imageButton_qrhistoryButton);
		imageButton_helpButton = (ImageButton) findViewById(R.id.imageButton_helpButton);
		imageButton_cameraButton = (ImageButton) findViewById(R.id.imageButton_cameraButton);
		imageButton_historyButton = (ImageButton) findViewById(R.id.imageButton_historyButton);

		//プリファレンスから保存ワイン情報を取得する
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(HistoryActivity.this.getApplicationContext());
		// Each line of the stored string is one record, and the fields within a line are separated
		// by tabs.
		String tempWineStr = pref.getString("wine_data", "");  //プリファレンスから取得する。読み込み失敗時は""
    	int wine_count = tempWineStr.split("\n").length;  //ワインの件数
    	// split on a string with no newline still returns one element, so without this check an
    	// empty preference would count as one record.
    	if (tempWineStr.equals("")) {  //レコードが空の場合
	    	wine_count = 0;
    	}

		//保存ワイン情報をArrayListに保存する
		if (this.saved_wine_arraylist == null) {  //まだ初期化されていなければ
			//ArrayListの準備
			this.saved_wine_arraylist = new ArrayList<HashMap<String,String>>();
    	}
		else {  //すでに初期化されていれば、初期化する
			// The list is emptied here rather than appended to. Each onCreate rebuilds it from the preference.
			this.saved_wine_arraylist.clear();
		}
		// The whole string is split again on every pass; index i stays in range because wine_count
		// came from the same split.
		for (int i=0; i<wine_count; i++) {  //ワインの件数分
			String tmpLines = tempWineStr.split("\n")[i];
			// Each line must carry at least five tab-separated fields; indexing wine_info[4] on a
			// shorter line throws and stops onCreate.
			String wine_info[] = tmpLines.split("\t");  //TSVに分解する
			//保存する情報
			//wine_info[0] -> ワインコード
			//wine_info[1] -> ワイン名称
			//wine_info[2] -> ワイン色（0:赤,1:白,2:ロゼ,3:スパークリング,4:シャンパーニュ, 200:キャンペーン, 300:ワイナリー専用 ）
			//wine_info[3] -> ワインのURI
			//wine_info[4] -> 日時
			if (!tmpLines.equals("    ")) {  //空のレコードはスキップする
				//HashMapにワイン情報を格納する
				HashMap<String,String> wine_map = new HashMap<String,String>();
				// The map keys set here are the ones read back below and in onListItemClick, so
				// renaming one means changing every reader.
				wine_map.put("wine_code", wine_info[0]);  //ワインコード
				wine_map.put("wine_name", wine_info[1]);  //ワイン名称
				wine_map.put("wine_kind", wine_info[2]);  //ワイン色（0:赤,1:白,2:ロゼ,3:スパークリング,4:シャンパーニュ）
				// The stored URI gets "?is_app=1" appended here, so onListItemClick sends it on
				// without adding anything.
				wine_map.put("wine_url", wine_info[3] + "?is_app=1");  //ワインのURI
				wine_map.put("save_time", wine_info[4]);  //保存日時
				this.saved_wine_arraylist.add(wine_map);
			}
		}

		//保存ワイン情報をリストにセットする
		ArrayList<DataListRow> listItems = new ArrayList<DataListRow>();  //List（独自行）

		// Rows are built in stored order, so row i matches saved_wine_arraylist index i, which
		// onListItemClick relies on when it maps a tapped position back to a URL.
		for (int i=0; i<this.saved_wine_arraylist.size(); i++) {  //ワインの件数分
			//1行分の情報
			DataListRow dataListRow = new DataListRow();
			dataListRow.setWineName(this.saved_wine_arraylist.get(i).get("wine_name"));  //ワイン名称
			String tempStrKind = getStrKind(this.saved_wine_arraylist.get(i).get("wine_kind"));  //ワインの種類（赤・白・ロゼ）
			// The second text is the kind label followed by the save time; for kind "1" it starts
			// with "(白)", and for an unknown kind the label is empty and only the time shows.
			dataListRow.setReadTime(tempStrKind + this.saved_wine_arraylist.get(i).get("save_time"));  //保存日時
			dataListRow.setImageResource(R.drawable.ico_arrow);  //矢印
			listItems.add(dataListRow);  //リストへ行を追加
		}
		// With 3 saved wines this adds rows 3 to 6 for a total of 7; with 7 or more it adds
		// nothing. Blank rows get no arrow image.
		for (int i=this.saved_wine_arraylist.size(); i<7; i++) {  //最低7件の表示にする。不足分は空行を追加する
			DataListRow dataListRow = new DataListRow();
			dataListRow.setWineName("");  //ワイン名称（空）
			dataListRow.setReadTime("");  //保存日時（空）
			listItems.add(dataListRow);  //リストへ行を追加
		}

		// The adapter gets the application context, not this activity.
		DataListAdapter adapter = new DataListAdapter(getApplicationContext(), listItems);  //上で作成した独自行ベースのList
		//ListViewに設定する
		ListView listView = getListView();
		// Each button below acts on ACTION_UP. It starts the next screen and calls finish(), so
		// going back does not return to this history list. Returning false lets the button's own
		// touch handling still see the event.
		listView.setAdapter(adapter);


		//テイスティングボタン
		imageButton_diaryButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-MenuActivity", "imageButton_concept_down");
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Log.d("-MenuActivity", "imageButton_concept_up");

					Intent intent = new Intent();
					// The diary page opens in WineSample, which receives its target URL through
					// the KEY_URI extra.
					intent.setClass(getApplicationContext(), WineSample.class);
					intent.putExtra(DefineKey.KEY_URI, "https://appsite.example/diary/?is_app=1");  //テイスティング
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

		//登録ボタン
		imageButton_registButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-MenuActivity", "imageButton_menu_register_down");
					imageButton_registButton.setImageResource(R.drawable.footer_button_04_register);
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Log.d("-MenuActivity", "imageButton_menu_register_up");
					imageButton_registButton.setImageResource(R.drawable.footer_button_04_register);

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), WineSample.class);
					// The register page goes through the same WineSample screen with its own URL.
					intent.putExtra(DefineKey.KEY_URI, "https://appsite.example/register/?is_app=1");  //登録
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

		//メニューボタン
		imageButton_header_menuButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-MenuActivity", "imageButton_support_down");
					imageButton_header_menuButton.setImageResource(R.drawable.header_button_01_menu);
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Log.d("-MenuActivity", "imageButton_support_up");
					imageButton_header_menuButton.setImageResource(R.drawable.header_button_01_menu);

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), WineSample.class);
					// Unlike the other buttons, no URL is passed here; the KEY_IS_CALL_HEADER_MENU
					// flag asks WineSample to open its header menu.
					intent.putExtra(DefineKey.KEY_IS_CALL_HEADER_MENU, true);  //メニュー
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

		//QR履歴ボタン
		imageButton_qrhistoryButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-CameraActivity", "imageButton_historyButton_down");
				}

				return result;
			}
		});

		//ヘルプボタン
		imageButton_helpButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-CameraActivity", "imageButton_helpButton_down");
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Intent intent = new Intent();
					// The help button opens UsageActivity with no extras.
					intent.setClass(getApplicationContext(), UsageActivity.class);
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

		//カメラボタン
		imageButton_cameraButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;
				// The static field is checked rather than the view argument, so a cleared field
				// makes the listener return without acting.
				if (HistoryActivity.imageButton_cameraButton == null) {  //カメラボタンがなければ何もしない
					return result;
				}

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-HistoryActivity", "imageButton_cameraButton_down");
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Log.d("-HistoryActivity", "imageButton_cameraButton_up");

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), CameraActivity.class);
					// KEY_HISTORY is passed under KEY_PAGE so CameraActivity is told it was opened
					// from this history screen.
					intent.putExtra(DefineKey.KEY_PAGE, DefineKey.KEY_HISTORY);  //履歴
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

		//マイページボタン
		imageButton_mypageButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				boolean result = false;
				// The mypage button follows the same guard-then-launch pattern as the camera
				// button.
				if (HistoryActivity.imageButton_mypageButton == null) {  //マイページボタンがなければ何もしない
					return result;
				}

				if( event.getAction() == MotionEvent.ACTION_DOWN ) {
					Log.d("-HistoryActivity", "imageButton_mypageButton_down");
				}
				else if( event.getAction() == MotionEvent.ACTION_UP ) {
					Log.d("-HistoryActivity", "imageButton_mypageButton_up");

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), WineSample.class);
					intent.putExtra(DefineKey.KEY_URI, "https://appsite.example/mypage/?is_app=1");  //マイページ
					startActivity(intent);
					finish();

					result = false;
				}

				return result;
			}
		});

	}


	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

		Log.d("-HistoryActivity", "onListItemClick()-----");

        // Positions at or beyond the saved count are the blank padding rows, so they do nothing.
        // onDestroy sets the list to null, and the null check keeps a click after that from
        // throwing.
        if ((this.saved_wine_arraylist != null) && (position < this.saved_wine_arraylist.size())) {  //保存ワイン情報があれば、そのURL画面へ遷移する
	        String url = this.saved_wine_arraylist.get(position).get("wine_url");
	        Log.d("-HistoryActivity", "url=" + url);
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), WineSample.class);
			intent.putExtra(DefineKey.KEY_URI, url);
			startActivity(intent);
			this.finish();
        }
    }

    /**
     * Maps the stored kind code to a bracketed label: "0" gives "(赤)", "200" gives "(キャンペーン)", and
     * both "300" and "301" give "(ワイナリー)". Any other code gives an empty string. A null kind
     * throws, because equals is called on it.
     */
    protected String getStrKind(String kind) {
    	String ret_str = "";
    	if (kind.equals("0")) { ret_str += "(赤)";   }
    	if (kind.equals("1")) { ret_str += "(白)";   }
    	if (kind.equals("2")) { ret_str += "(ロゼ)"; }
    	if (kind.equals("3")) { ret_str += "(スパークリング)"; }
    	if (kind.equals("4")) { ret_str += "(シャンパーニュ)"; }
    	if (kind.equals("200")) { ret_str += "(キャンペーン)"; }
    	if (kind.equals("300")) { ret_str += "(ワイナリー)"; }
    	if (kind.equals("301")) { ret_str += "(ワイナリー)"; }
    	return ret_str;
    }


    // 再帰的に Drawable を null 初期化する
	public static final void cleanupView(View view) {
		// ImageButton is tested first because it is also an ImageView; either branch clears the
		// image drawable.
		if (view instanceof ImageButton) {
			((ImageButton)view).setImageDrawable(null);
		}
		else if (view instanceof ImageView) {
			((ImageView)view).setImageDrawable(null);
		}
		else if (view instanceof SeekBar) {
			((SeekBar)view).setProgressDrawable(null);
			((SeekBar)view).setThumb(null);
		}
		// The background is cleared on every view, whatever its type, before any children are
		// visited.
		view.setBackgroundDrawable(null);

		// ViewGroup の場合は再帰的に呼ぶ
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				// Children are cleaned depth first, so a nested tree is emptied all the way down.
				cleanupView(vg.getChildAt(i));
			}
		}
	}



	//---------- オーバーライド ----------//
	@Override
	protected void onStart(){
		super.onStart();

		Log.d("-HistoryActivity", "onStart");

		// 画面表示のイベントを記録する
		if( mFirebaseAnalytics != null ) {
			// This runs on every onStart, including when the screen returns after onRestart, so
			// one visit can log more than one event.
			mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_QR_HISTORY_ACTIVITY, null); // Bundle が不要な引数を null にする
		}

	}

    @Override
	protected void onRestart(){
		super.onRestart();

		Log.d("-HistoryActivity", "onRestart");

	}

	@Override
	protected void onDestroy(){
		super.onDestroy();

		//レイアウトのViewを廃棄する
		cleanupView(findViewById(R.id.history_root));  //リソースを開放
		System.gc();  // 変数NULL変更後、早めにgcを動かす
		Runtime.getRuntime().gc();

		// Nulling the list here makes onListItemClick's null check skip any later tap.
		if( this.saved_wine_arraylist != null ) {
			// Only this screen's list is cleared. onListItemClick tolerates the null.
			this.saved_wine_arraylist = null;
		}
		System.gc();  // 変数NULL変更後、早めにgcを動かす
		Runtime.getRuntime().gc();

		// Each value is bytes divided by 1024 and cast to int; a totalMemory of 8388608 bytes logs
		// as 8192 KB.
		Runtime runtime = Runtime.getRuntime();
		Log.v("-HistoryActivity", "ヒストリー画面を閉じたとき：トータルメモリ　　　：" + "totalMemory[KB] = " + (int)(runtime.totalMemory()/1024));
		Log.v("-HistoryActivity", "ヒストリー画面を閉じたとき：空きメモリ　　　　　；" + "freeMemory[KB] = " + (int)(runtime.freeMemory()/1024));
		Log.v("-HistoryActivity", "ヒストリー画面を閉じたとき：使用中メモリ　　　　：" + "usedMemory[KB] = " + (int)((runtime.totalMemory()-runtime.freeMemory())/1024));
		Log.v("-HistoryActivity", "ヒストリー画面を閉じたとき：使用できる最大メモリ：" + "maxMemory[KB] = " + (int)(runtime.maxMemory()/1024));

	}

}
