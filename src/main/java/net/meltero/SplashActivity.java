/*
 * Shows a splash image, fetches a startup JSON with a campaign id and url, and after half a second
 * picks the next screen. onCreate reduces the fetched payload to the id and url fields. When the
 * fetch or parse fails, or either value is empty, it sets both fields to the literal string
 * "null". The delayed splashHandler then reads these fields together with stored preferences. It
 * records the app version and keeps seen campaign ids as a JSON set under "ID". It starts
 * WineSample for a VIEW intent, for an unseen campaign url, or for a repeat launch of the same
 * version, otherwise TutorialActivity, and then finishes.
 */
package net.meltero;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity{
  Boolean		howto_use_no_show_flag;
  /**
   * Both fields start empty and end as either the payload values or the sentinel string "null";
   * splashHandler compares against that sentinel, not Java null.
   */
  private String url = "";
  private String id = "";
  /**
   * Assigned in onCreate before the handler is posted, so splashHandler always finds it set.
   */
  public static SharedPreferences sPrefs;
  private FirebaseAnalytics mFirebaseAnalytics;
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    // タイトル非表示
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // スプラッシュ表示用レイアウトセット
    setContentView(R.layout.splash);
        Handler handler = new Handler();
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    sPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        WineLoader loader = new WineLoader();
        // getData gives null on any request failure and an empty string for a status of 400 or
        // above; an empty string makes the JSONObject constructor throw, which lands in the catch
        // below.
        String jsonData = loader.getData(
            "https://vintage-portal.example/startup/json");
        Log.wtf("jsonData", "jsonData:" + jsonData);
        try {
          if (jsonData != null) {
            JSONObject jsonObject = new JSONObject(jsonData);
            // getString throws for a missing key, and returns the text "null" for a JSON null
            // value, which the check below treats like a blank.
            id = jsonObject.getString("id");
            url = jsonObject.getString("url");
            // A missing or blank value in either field voids both, so a campaign needs an id and a
            // url together.
            if (id.equals("null") ||
                url.equals("null") ||
                id.length() == 0 ||
                url.length() == 0) {
              id = "null";
              url = "null";
            }
            Log.d("id", id);
            Log.d("url", url);
          } else {
            id = "null";
            url = "null";
          }
        } catch (JSONException e) {
          Log.d("jsonエラー","json例外処理");
          e.printStackTrace();
          id= "null";
          url = "null";
        }
    // 一度もhowto画面表示していなければ
    howto_use_no_show_flag = sPrefs.getBoolean("howto_show", false);
    // スプラッシュにイメージを張り付け
    ImageView imageView = (ImageView)findViewById(R.id.imageView_splash);
    imageView.setImageBitmap( ImageViewOptimize.decodeSampledBitmapFromResource(getResources(), R.drawable.loading320x480) );
    // 0.5秒後に次画面へ遷移
    handler.postDelayed(
        new splashHandler(),
        500
    );
  }
    @Override
    public void onStart() {
        super.onStart();
        if (mFirebaseAnalytics != null) {
            mFirebaseAnalytics.logEvent(DefineLog.DEFINITION_APP_START, null);
        }
    }
  /**
   * Runs once after the splash delay; it reads the stored version and first-start flag before
   * overwriting them, so the decision below compares against the previous launch.
   */
  class splashHandler implements Runnable{
    public void run(){
      // 2回目以降の起動か判断
      // バージョンコードを取得
      SharedPreferences.Editor editor = sPrefs.edit();
      // The defaults 1, "1.0" and true describe a device with no stored launch yet.
      int versionCode = sPrefs.getInt("VersionCode", 1);
      String versionName = sPrefs.getString("VersionName", "1.0");
      Boolean isFirst = sPrefs.getBoolean("isFirstStart", true);
      PackageInfo packageInfo = null;
      try {
        packageInfo = getPackageManager().getPackageInfo(getPackageName(),
            PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      // The installed version is saved before branching, but versionCode and isFirst already hold
      // the old values.
      editor.putInt("VersionCode", packageInfo.versionCode);
      editor.putString("VersionName", packageInfo.versionName);
      editor.commit();
      Intent intent = new Intent();
      Gson gson = new Gson();
      String json = sPrefs.getString("ID", null);
      // Gson decodes the stored JSON array into a set of id strings; with nothing stored the set
      // stays empty.
      HashSet<String> idList = new HashSet();
      if (json != null) {
        idList = gson.fromJson(json, HashSet.class);
      }
      // An id counts as new when it was not stored before; the sentinel "null" is never added, so
      // it always counts as new, and the url check below is what rules it out.
      Boolean isShowCampaign = !idList.contains(id);
      Log.d("isShowCampaign", String.valueOf(isShowCampaign));
      if (!id.equals("null")) {
        idList.add(id);
      }
      SharedPreferences.Editor editor2 = sPrefs.edit();
      editor2.putString("ID", gson.toJson(idList));
      editor2.commit();
      // An incoming VIEW intent wins over campaign and version checks; its url query parameter is
      // passed to WineSample.
      if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
        Uri uri = getIntent().getData();
        intent = new Intent(getApplicationContext(), WineSample.class);
        //指定したURLを取得する
        intent.putExtra(DefineKey.KEY_URI, uri.getQueryParameter("url"));
      }else if(isShowCampaign && !url.equals("null")) {
        intent = new Intent(getApplication(), WineSample.class);
        //指定したURLを取得する
        intent.putExtra(DefineKey.KEY_URI, url);
      }else {
        Log.d("DEBUG!", versionCode + ":" + packageInfo.versionCode + "/" + isFirst);
        // Example: stored VersionCode 5, installed versionCode 5 and isFirstStart already false go
        // straight to WineSample; an update to 6, or the very first run, shows the tutorial.
        if (versionCode == packageInfo.versionCode && isFirst == false) {
          intent = new Intent(getApplication(), WineSample.class);
        } else {
          intent = new Intent(getApplication(), TutorialActivity.class);
          // プリファレンスを編集するために必須
          SharedPreferences.Editor editor3 = sPrefs.edit();
          // バージョンが変わったのでhowtoフラグをリセット。
          editor3.remove("howto_show");
          editor3.putBoolean("howto_show", true);
          editor3.commit();
        }
      }
      // Cleared on every path, so only the first launch ever reads isFirstStart as true.
      SharedPreferences.Editor editor4 = sPrefs.edit();
      editor4.putBoolean("isFirstStart", false);
      editor4.commit();

          startActivity(intent);
          // Finishing removes the splash from the back stack, so Back does not return to it.
          finish();
        }
      }
}
