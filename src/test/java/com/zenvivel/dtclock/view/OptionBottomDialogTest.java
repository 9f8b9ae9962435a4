package com.zenvivel.dtclock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionBottomDialogTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** "Set as ringtone" on a ring not yet on disk downloads it and makes it the phone's ringtone. */
    @Test
    public void setsDownloadedRingAsPhoneRingtone() throws Exception {
        // Any bytes will do here: the test checks where the download ends up, not how it sounds.
        final byte[] audio = "ID3 dawn ring".getBytes("UTF-8");
        server = MenuHost.serve("/dawn.mp3", audio);
        Context app = RuntimeEnvironment.getApplication();
        // Android's part: the user grants the app's declared permissions, and the media store.
        String[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Grant every permission the app declares, whatever it needs to write the ringtone
        // setting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(declared);
        // The authority "media" makes MediaStore URIs reach this provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        MainActivity main = MenuHost.launchMain();
        OptionBottomDialog dialog = new OptionBottomDialog(main);
        dialog.setTitle("Dawn");
        dialog.setAcurl("http://127.0.0.1:" + server.getAddress().getPort() + "/dawn.mp3");
        // The constructor shows the dialog itself.
        assertTrue(dialog.isShowing());
        dialog.getContentView().findViewById(R.id.popu_rings_layout).performClick();

        Uri ringtone = null;
        // The download runs off the main thread, so poll up to 250 times at 20 ms or more each,
        // about 5 s in all.
        for (int i = 0; i < 250 && ringtone == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
            Thread.sleep(20);
        }
        assertEquals(media.inserted, ringtone);
        assertEquals("Dawn", media.values.getAsString("title"));
    }

    /** Stands in for Android's media store: no audio row yet, an insert gets row 1. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The last insert is kept for the assertions.
         */
        Uri inserted;
        ContentValues values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // An empty cursor means the ring is not in the store yet, so the code must insert it.
            return new MatrixCursor(new String[]{"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return "audio/mpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            this.values = values;
            // Row 1 is appended to the insert URI, and that URI must become the ringtone.
            inserted = ContentUris.withAppendedId(uri, 1);
            return inserted;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
