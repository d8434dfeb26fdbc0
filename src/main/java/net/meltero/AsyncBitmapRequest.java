/*
 * Downloads an image with an HTTP GET on a background thread, then puts the decoded bitmap into
 * the view given to the constructor, on the main thread. A bad URL, an I/O failure or undecodable
 * data yields a null bitmap.
 */
package net.meltero;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AsyncBitmapRequest extends AsyncTask<Uri.Builder, Void, Bitmap> {
    private ImageView _image;

    public AsyncBitmapRequest(ImageView image) {
        this._image = image;
    }

    @Override
    protected Bitmap doInBackground(Uri.Builder... params) {

        Bitmap bm = null;
        HttpURLConnection urlConnection = null;
        InputStream in = null;
        try {

            // Only the first builder is read; its string form becomes the URL that is fetched.
            URL url = new URL(params[0].toString());
            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            urlConnection.connect();
            in = urlConnection.getInputStream();
            // decodeStream returns null for data it cannot decode, which leads to the same result
            // as a failed download.
            bm = BitmapFactory.decodeStream(in);

        } catch (MalformedURLException ex) {
            // bad URL: no bitmap
        } catch (IOException ex) {
            // network failure: no bitmap
        } finally {

            if (urlConnection != null) { urlConnection.disconnect(); } 

            // Errors from closing are ignored, so a bitmap already decoded is still returned.
            if (in != null) { try { in.close(); } catch (IOException ex) {} }
        }

        return bm;
    }

    @Override
    protected void onPostExecute(Bitmap image) {
        // Runs on the main thread once the download finishes; a failed download leaves the view as it is.
        if (image != null) { _image.setImageBitmap(image); }
    }
}
