/*
 * Shows the permission list of an app waiting to be downloaded, on a full-screen page found
 * through a long key carried in the launching intent. launch writes the key into an extra.
 * onCreate reads it back, fetches the matching AdDownloadInfo from AdDownloadCache, and either
 * builds the views or passes the activity to AppInstallUtils.handleBack when nothing is cached.
 * The record's downloadId is shared by the back button, system back and download handlers, and
 * each sends a compliance event with it. The download button also resumes the download, then
 * closes this page and the activity held by ComplianceManager.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadlib.addownload.model.AdDownloadInfo;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;

import java.util.List;

public class AppDetailInfoActivity extends Activity {
    /**
     * Masked chars for this page's strings: decode reads the slices [0,11), [11,22) and [22,47),
     * each with its own key.
     */
    private static short[] encoded = {1387, 1402, 1402, 1365, 1379, 1380, 1388, 1381, 1365, 1379, 1390, 9474, 9491, 9491,
            9532, 9482, 9485, 9477, 9484, 9532, 9482, 9479, -10657, -10685, -10644, -10670, -10685, -10685, -10644,
            -10665, -10666, -10681, -10670, -10662, -10657, -10644, -10672, -10657, -10662, -10672, -10664, -10644,
            -10672, -10657, -10660, -10688, -10666};

    private ImageView backButton;

    private TextView emptyView;

    private RecyclerView permissionList;
    private LinearLayout downloadButton;

    /**
     * Name and description pairs taken from the cached record; only loadData sets this, and the
     * adapter reads it on every bind.
     */
    private List<Pair<String, String>> permissions;
    /**
     * Download id from the cached record, sent with each compliance event this page emits.
     */
    private long downloadId;
    /**
     * Cache key read from the intent extra.
     */
    private long intentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the lookup, so on the success path initViews finds its views.
        setContentView(R.layout.ttdownloader_activity_app_detail_info);
        // initViews reads permissions, so it runs only after loadData has found a record; a cache
        // miss hands the page to handleBack instead.
        if (loadData()) {
            initViews();
        } else {
            AppInstallUtils.handleBack(this);
        }
    }

    public static void launch(Activity context, long id) {
        final Intent intent = new Intent(context, AppDetailInfoActivity.class);
        // The id is stored under the extra key decoded from slice [0,11).
        intent.putExtra(decode(0, 11, 1290), id);
        context.startActivity(intent);
    }

    private boolean loadData() {
        // A missing extra yields 0, which is looked up like any other key; if the cache has no
        // entry for it, loadData returns false.
        intentId = getIntent().getLongExtra(decode(11, 22, 9571), 0);
        AdDownloadInfo info = AdDownloadCache.getInstance().get(intentId);
        if (info == null) return false;
        downloadId = info.downloadId;
        permissions = info.permissions;
        return true;
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_detail_back);
        emptyView = findViewById(R.id.tv_empty);
        permissionList = findViewById(R.id.permission_list);
        downloadButton = findViewById(R.id.ll_download);
        // An empty list hides the RecyclerView and shows the empty-state text. Otherwise a
        // vertical LinearLayoutManager and the adapter fill the list.
        if (permissions.isEmpty()) {
            permissionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            permissionList.setLayoutManager(layoutManager);
            PermissionAdapter adapter = new PermissionAdapter();
            permissionList.setAdapter(adapter);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-30712, -30700, -30661, -30715, -30700, -30700, -30661, -30720, -30719,
                    -30704, -30715, -30707, -30712, -30661, -30713, -30712, -30707, -30713, -30705, -30661, -30713,
                    -30712, -30709, -30697, -30719};

            @Override
            public void onClick(View view) {
                // Sends the back event before finish, so the event still carries downloadId.
                ComplianceLogger.setReferAndSend(decode(0, 25, -30620), downloadId);
                finish();
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-30671, -30675, -30718, -30660, -30675, -30675, -30718, -30663, -30664,
                    -30679, -30660, -30668, -30671, -30718, -30658, -30671, -30668, -30658, -30666, -30718, -30663,
                    -30670, -30678, -30669, -30671, -30670, -30660, -30663};

            @Override
            public void onClick(View view) {
                // Order matters: the event is sent, the download resumes, this page is closed, and
                // then the activity that AppInfoDialog stored in ComplianceManager before
                // launching this page is closed too.
                ComplianceLogger.setReferAndSend(decode(0, 28, -30627), downloadId);
                ComplianceManager.getInstance().resumeDownload(downloadId);
                AppInstallUtils.handleBack(AppDetailInfoActivity.this);
                AppInstallUtils.handleBack(ComplianceManager.getInstance().takeActivity());
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back sends the event built from slice [22,47), then the default handling finishes
        // the activity.
        ComplianceLogger.setReferAndSend(decode(22, 47, -10701), downloadId);
        super.onBackPressed();
    }

    // Rebuilds a string from the masked chars in encoded[start, end).
    private static String decode(int start, int end, int key) {
        // Each entry is XORed with key and cast to char, so the result has end - start chars; a
        // range outside encoded throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * One row per permission pair: the name over its description. Rows are built in code, so the
     * adapter needs no item layout.
     */
    private class PermissionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a vertical LinearLayout with a bold name TextView over a plain
            // description TextView.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 12dp turned into pixels: at density 2.0 this is 24px of side padding and 12px
            // (padding / 2) at top and bottom.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            TextView name = new TextView(parent.getContext());
            name.setTypeface(Typeface.DEFAULT_BOLD);
            TextView description = new TextView(parent.getContext());
            row.addView(name);
            row.addView(description);
            // MATCH_PARENT width lets each row span the full list; its height follows the two
            // texts.
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Child 0 is the name and child 1 the description, matching the addView order in
            // onCreateViewHolder.
            Pair<String, String> permission = permissions.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(permission.first);
            ((TextView) row.getChildAt(1)).setText(permission.second);
        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return permissions == null ? 0 : permissions.size();
        }
    }
}
