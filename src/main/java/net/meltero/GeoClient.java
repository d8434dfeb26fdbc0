/*
 * Answers WebView geolocation prompts at once, without a dialog of its own: location is allowed
 * only for origins that match the app's API root, and the answer is not retained.
 */
package net.meltero;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

//*****************************************
//
//WebView用位置情報許可クライアント
//
//*****************************************
final class GeoClient extends WebChromeClient
{
    //*****************************************
    //
    //許可確認
    //
    //*****************************************
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback)
    {
        super.onGeolocationPermissionsShowPrompt(origin,callback);
        callback.invoke(origin,isAppOrigin(origin),false);
    }

    private static boolean isAppOrigin(String origin)
    {
        if (origin == null) { return false; }
        Uri requested = Uri.parse(origin);
        Uri root = Uri.parse(DefineKey.URI_API_ROOT);
        // getPort gives -1 when no port is written, so ports must be written alike; a missing
        // scheme or host becomes the text "null" before the comparison.
        return root.getScheme().equalsIgnoreCase(String.valueOf(requested.getScheme()))
                && root.getHost().equalsIgnoreCase(String.valueOf(requested.getHost()))
                && root.getPort() == requested.getPort();
    }
}
