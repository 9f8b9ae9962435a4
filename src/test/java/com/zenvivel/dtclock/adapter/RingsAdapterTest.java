package com.zenvivel.dtclock.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.rings.model.SearchRingsResourcesModel;
import cn.droidlover.xdroidmvp.rings.utils.FileUtils;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.worker.RingPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingsAdapterTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Two online rings are listed; tapping the first downloads its audio from the server into the rings folder. */
    @Test
    public void listsTwoRingsAndDownloadsTheTappedOne() throws Exception {
        final byte[] audio = "ID3 morning ring".getBytes("UTF-8");
        server = MenuHost.serve("/morning.mp3", audio);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The rings sit under data.data, matching getData().getData() below. Only morning.mp3 is
        // served, so only the first ring's audio exists.
        String json = "{\"data\":{\"data\":["
                + "{\"id\":\"11\",\"title\":\"Morning\",\"singer\":\"Ann\",\"duration\":\"30\",\"listencount\":\"125000\",\"audiourl\":\"" + base + "/morning.mp3\"},"
                + "{\"id\":\"12\",\"title\":\"Evening\",\"singer\":\"Bob\",\"duration\":\"25\",\"listencount\":\"4000\",\"audiourl\":\"" + base + "/evening.mp3\"}]}}";

        MainActivity main = MenuHost.launchMain();
        RingsAdapter adapter = new RingsAdapter(main, null, 0, RingPlayer.getMediaPlayer(main));
        adapter.setData(new Gson().fromJson(json, SearchRingsResourcesModel.class).getData().getData());
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        // The list has no window, so it is measured and laid out by hand; without this it has no
        // children. 720 × 1280 px holds both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        assertEquals(2, list.getChildCount());
        assertEquals("Morning", text(list.getChildAt(0), R.id.title_rings));
        assertEquals("Ann", text(list.getChildAt(0), R.id.auther));
        // A listencount of 125000 is not shown raw: the shown number starts with "13".
        assertTrue(text(list.getChildAt(0), R.id.number).startsWith("13"));
        assertEquals("Evening", text(list.getChildAt(1), R.id.title_rings));

        list.getChildAt(0).findViewById(R.id.click_layout).performClick();
        // The downloaded file name starts with the ring's title.
        File downloaded = waitForFile(new File(FileUtils.getRootDirPath(main)), "Morning");
        assertNotNull("the tapped ring was not downloaded", downloaded);
        assertArrayEquals(audio, Files.readAllBytes(downloaded.toPath()));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static File waitForFile(File dir, String prefix) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Names ending in ".temp" are skipped as downloads still in progress; exactly one
            // match is needed. 250 × 20 ms = 5 s at most.
            File[] files = dir.listFiles((d, name) -> name.startsWith(prefix) && !name.endsWith(".temp"));
            if (files != null && files.length == 1) {
                return files[0];
            }
            Thread.sleep(20);
        }
        // A null here gives the assertNotNull message above.
        return null;
    }
}
