/*
 * Downloads a file with PRDownloader into the directory given by FileUtils.getRootDirPath and
 * reports the outcome on the event bus. The start, pause, cancel and progress callbacks do
 * nothing. Completion and error each post a DownEvent carrying a success flag and the caller's
 * isPlay value. Completion also records an analytics event, writes a log line and shows a toast.
 * Log text and the event name are XOR-encoded in two arrays, one on the class and one on the
 * listener, each with its own decoder.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.rings.event.DownEvent;
import cn.droidlover.xdroidmvp.rings.utils.FileUtils;

import com.zenvivel.umlibrary.UMPostUtils;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

public class DownLoadManager {
    private static short[] encodedStrings = {12996, 13013,
            12992,
            13020,
            12942,
            12287, 12282, 12286, 12272, 12263};
private String dirPath = Environment.getExternalStorageDirectory().getPath();

        /**
         * Returns as soon as the download is started, and the result arrives later on the
         * listener, which keeps the given context until then. fileName is created under the root
         * directory.
         */
        public static void downLoad(final Context context, String url, final String fileName, final
        boolean isPlay) {
        Log.e(decodeString(5, 10, 12181), decodeString(0, 5, 12980) + FileUtils.getRootDirPath(context));
        PRDownloader.download(url, FileUtils.getRootDirPath(context), fileName).build()
        .
                setOnStartOrResumeListener(
                        new OnStartOrResumeListener() {
@Override public void onStartOrResume() {
        
                        }
                        }).setOnPauseListener(new OnPauseListener() {
@Override public void onPause() {
        
        
                        }
                        }).setOnCancelListener(new OnCancelListener() {
@Override public void onCancel() {
        
        
                        }
                        }).
                        setOnProgressListener(new OnProgressListener() {
@Override public void onProgress(Progress progress) {
        
                        }
                        }).
                        start(new OnDownloadListener() {
                        // encoded strings used only by this listener
                        private final short[] listenerStrings = {11145, 11138, 11162, 11139, 11137, 11138, 11148,
                                11145, 11186, 11166, 11160, 11150, 11150, 11144, 11144, 11145, 10755, 10758, 10754,
                                10764, 10779, 5399, 5398, 5436, 5399, 5391, 5398, 5396, 5399, 5401, 5404, 5435, 5399,
                                5397, 5384, 5396, 5405, 5388, 5405, 22818, -26540, 30009, 17846, -20073, -20074,
                                -20035, -20086, -20086, -20073, -20086, -19996, -19999, -19995, -19989, -19972};

// The success event is posted before the analytics call, the log line and the toast.
@Override public void onDownloadComplete() {
                                DownEvent downEvent = new DownEvent();
                                downEvent.setSucessful(true);
                                downEvent.setPlay(isPlay);
                                BusProvider.getBus().post(downEvent);
                                UMPostUtils.INSTANCE.onEvent(context, decodeListenerString(0, 16, 11245));
                                Log.e(decodeListenerString(16, 21, 10857), decodeListenerString(21, 39, 5496));
                                Toast.makeText(context, decodeListenerString(39, 43, 5929), Toast.LENGTH_SHORT).show();
                        }
        
                        // Failure posts the same event type with success set to false, so
                        // subscribers can tell the two cases apart only by that flag. No toast is
                        // shown here.
                        @Override public void onError(com.downloader.Error error) {
                                Log.e(decodeListenerString(50, 55, -20082),
                                        decodeListenerString(43, 50, -19976) + error.toString());
                                DownEvent downEvent = new DownEvent();
                                downEvent.setSucessful(false);
                                downEvent.setPlay(isPlay);
                                BusProvider.getBus().post(downEvent);
                        }

                        // Same XOR decoding as decodeString, but over listenerStrings: ranges 0 to
                        // 43 are used on completion and 43 to 55 on error.
                        private String decodeListenerString(int start, int end, int key) {
                                char[] dstText = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                        dstText[i] = (char) (listenerStrings[start + i] ^ key);
                                }
                                return new String(dstText);
                        }
                        });
        }
        
        /**
         * XORs the entries of encodedStrings from start up to end - 1 with key and stores them as
         * chars.
         */
        private static String decodeString(int start, int end, int key) {
                char[] dstText = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                        dstText[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(dstText);
        }
        }
