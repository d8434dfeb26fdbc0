/*
 * Fetches JSON from the server over HTTP GET with basic-auth credentials and turns it into app
 * data. getData and sendData each build a new client with 3-second connect and read timeouts. For
 * a status below 400 they return the body joined line by line, for other statuses an empty string,
 * and on any exception null. sendData also forwards the WebView's cookies and an app User-Agent.
 * sendRequestForWineNumber flattens a wine JSON object into a string map and then reports the
 * lookup through sendData. sendRequestForMagazineAndNewsAPI maps a list response into MagazineNews
 * objects.
 */
package net.meltero;

import android.util.Log;
import android.webkit.CookieManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WineLoader {
  /**
   * Returns null when the fetch fails or is empty; otherwise every top-level key maps to its value
   * as a string, with nested objects or arrays as their JSON text, and a non-object body throws
   * JSONException.
   */
  public HashMap<String, String> sendRequestForWineNumber(String wineNumber) throws UnsupportedEncodingException, IOException, JSONException
  { //リクエスト送信・ワインナンバーでレスポンスをもらう
    HashMap<String, String> wineNumbers = null;

    String wineJson = getData("https://vintage-portal.example/json/"+wineNumber+".json");

    if( null == wineJson || wineJson.equals("") ) return null;
        Log.d("-WineLoader", "wineJson = "+wineJson);
    wineNumbers = new HashMap<String, String>();
    JSONObject jsonobject = new JSONObject(wineJson);
    Iterator<String> it = jsonobject.keys();
    while(it.hasNext())
    {
      String key = it.next();
      String value = jsonobject.getString(key);
      wineNumbers.put(key, value);
    }
    // A missing wine_code or marker_category is sent as the literal undefined; e.g. wine_code "12"
    // with no category gives no=12&category=undefined.
    String wine_code = wineNumbers.get("wine_code");
    String category = wineNumbers.get("marker_category");
    if (wine_code == null) {
      wine_code = "";
    }
    if (category == null) {
      category = "";
    }
    String url = "https://vintage-portal.example/ar_history?no="+(wine_code.isEmpty() ? "undefined" : wine_code)+"&category="+(category.isEmpty() ? "undefined" : category);
    // The reply from sendData is discarded, so a failed report leaves the returned map unchanged.
    sendData(url);
          return wineNumbers;
  }

  /**
   * Returns null for a failed or empty fetch; the root must carry error, error_cd, is_success and
   * list, otherwise a JSONException is thrown.
   */
  public List<MagazineNews> sendRequestForMagazineAndNewsAPI(String urlAPI) throws UnsupportedEncodingException, IOException, JSONException{
    List<MagazineNews> magazinenewslist = null;
    String jsonData = getData(urlAPI);

    if (jsonData == null || jsonData.equals("")) return null;

    Log.d("-WineLoader",jsonData);
    magazinenewslist = new ArrayList<MagazineNews>();
    JSONObject rootobj = new JSONObject(jsonData);
    // These root-level status fields are copied into every item built in the loop.
    String error = rootobj.getString("error");
    String error_cd = rootobj.getString("error_cd");
    int is_success = rootobj.getInt("is_success");
    JSONArray array = rootobj.getJSONArray("list");

    for(int i = 0;i < array.length();i++){
      JSONObject obj = (JSONObject) array.get(i);
      int id = obj.getInt("id");
      // image_path and url are paths appended to the server origin; url additionally gets
      // ?is_app=1 appended.
      String image_path = "https://vintage-portal.example"+obj.getString("image_path");
      String main_title = obj.getString("main_title");
      String name = obj.getString("name");
      String url = "https://vintage-portal.example"+obj.getString("url")+"?is_app=1";
      String author;
      String category;
      // Only one of author and category is filled: an item whose author is JSON null or absent
      // carries its category, any other carries its author with a null category.
      if(obj.isNull("author")){
        author = null;
        category = obj.getString("category");
      }else {
        author = obj.getString("author");
        category = null;
      }
      magazinenewslist.add(new MagazineNews(error,error_cd,is_success,id,image_path,main_title,name,url,author,category));
    }

    return magazinenewslist;
}

  //Json取得
  public String getData(String url) {
    // Credentials are scoped to the server host on port 443, so the client offers them only to
    // that host.
    DefaultHttpClient client = new DefaultHttpClient();
    String name = "BASIC_AUTH_USER";
    String pass = "BASIC_AUTH_PASSWORD";
    HttpResponse response;
    UsernamePasswordCredentials creds = new UsernamePasswordCredentials(name, pass);
    String result = "";
    String hostStr = "https://vintage-portal.example"; // サーバを指定
    hostStr = hostStr.replace("/json/", "");
    // Stripping the scheme leaves the bare host name that AuthScope expects.
    hostStr = hostStr.replace("https://", "");
    AuthScope scope = new AuthScope(hostStr, 443);
    client.getCredentialsProvider().setCredentials(scope, creds);
    HttpParams params = client.getParams();
    HttpConnectionParams.setConnectionTimeout(params, 3000); // 3秒でタイムアウト
    HttpConnectionParams.setSoTimeout(params, 3000); // 3秒でタイムアウト


    try {
      HttpGet request = new HttpGet(url);
      response = client.execute(request);
      // レスポンスのHTTPステータスコードが正常の場合
      if (response.getStatusLine().getStatusCode() < 400) {
        // Any status below 400 counts as success; other statuses leave result as the empty string.
        InputStream input = response.getEntity().getContent();
        // InputStreamReader decodes with the platform default charset.
        InputStreamReader inreader = new InputStreamReader(input);
        BufferedReader reader = new BufferedReader(inreader);
        StringBuilder builder = new StringBuilder();
        // readLine drops line terminators, so the joined body contains no newlines.
        for (String line; (line = reader.readLine()) != null; ) {
          builder.append(line);
        }
        result = builder.toString();

        inreader.close();
        reader.close();
        input.close();
      }
    } catch (Exception e) {
      // Any failure, including timeouts and unreachable hosts, yields null, which callers can tell
      // apart from the empty string of an error status.
      return null;
    }

    return result;
  }
  // Cookie付きでリクエスト送信
  public String sendData(String url) {
    // Client setup matches getData; only the request headers differ.
    DefaultHttpClient client = new DefaultHttpClient();
    String name = "BASIC_AUTH_USER";
    String pass = "BASIC_AUTH_PASSWORD";
    HttpResponse response;
    UsernamePasswordCredentials creds = new UsernamePasswordCredentials(name, pass);
    String result = "";
    String hostStr = "https://vintage-portal.example"; // サーバを指定
    hostStr = hostStr.replace("/json/", "");
    hostStr = hostStr.replace("https://", "");
    AuthScope scope = new AuthScope(hostStr, 443);
    client.getCredentialsProvider().setCredentials(scope, creds);
    HttpParams params = client.getParams();
    HttpConnectionParams.setConnectionTimeout(params, 3000); // 3秒でタイムアウト
    HttpConnectionParams.setSoTimeout(params, 3000); // 3秒でタイムアウト
    // Cookies the app's WebView holds for the server are copied into the request, so the server
    // sees the same cookies as in the WebView.
    String cookie = CookieManager.getInstance().getCookie(
        "https://vintage-portal.example");
    try {
      HttpGet request = new HttpGet(url);
      request.setHeader("Cookie", cookie);
      // The User-Agent is the WebView prefix followed by the build's version name.
      request.setHeader("User-Agent", DefineKey.UA_MELTERO_WEBVIEW_PREFIX + BuildConfig.VERSION_NAME);
      response = client.execute(request);
      Log.d("-WineLoader", response.getStatusLine().getStatusCode()+"");

      // レスポンスのHTTPステータスコードが正常の場合
      Log.d("-WineLoader", url);
      // The body is read just as in getData; the only caller in this file ignores it.
      if (response.getStatusLine().getStatusCode() < 400) {
        InputStream input = response.getEntity().getContent();
        InputStreamReader inreader = new InputStreamReader(input);
        BufferedReader reader = new BufferedReader(inreader);
        StringBuilder builder = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) {
          builder.append(line);
        }
        result = builder.toString();
        Log.d("-WineLoader", "-------------");
        Log.d("-WineLoader", "-------TEMP------");
        Log.d("-WineLoader", result);
        Log.d("-WineLoader", "-------------");
        inreader.close();
        reader.close();
        input.close();
      }
    } catch (Exception e) {
      // Null on any exception, matching getData.
      return null;
    }

    return result;
  }
}
