/*
 * Lists history records in a RecyclerView and reports row actions to the owning screen through its
 * handler. Binding fills three texts per row and attaches listeners that capture the record at
 * that position. Tapping a row sends message 2 carrying a map of the record's texts and languages.
 * The delete icon removes the record by id via the DAO on a fresh thread, then sends message 0.
 * Rows are read from visibleHistory, which updateHistory swaps before refreshing everything.
 */
package adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.HistoryDao;

import com.seltelix.core.sptai.view.activity.info.HistoryActivity;

import res.LayoutIds;
import res.ViewIds;

import app.entity.HistoryRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>{

    private final Context context;
    private final HistoryActivity.ActivityHandler handler;
    private final List<HistoryRecord> history;
    private final HistoryDao database;
    /**
     * Every count and bind reads this list. It begins as the constructor's list, and updateHistory
     * reassigns the reference, so positions refer to the most recent list supplied.
     */
    private List<HistoryRecord> visibleHistory;

    public HistoryAdapter(Context context, HistoryActivity.ActivityHandler handler, List<HistoryRecord> history, HistoryDao db) {
        this.context = context;
        this.handler = handler;
        this.history = history;
        this.database = db;
        this.visibleHistory = history;
    }

    @Override
    public int getItemCount() {return visibleHistory.size();}

    public final HistoryDao getDatabase() {
        return database;
    }
    public final HistoryActivity.ActivityHandler getHandler() {
        return handler;
    }

    /**
     * Listeners are reattached on each bind because holders get recycled. A reused row would
     * otherwise delete or open the record it displayed earlier.
     */
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindTexts(visibleHistory.get(position));
        holder.bindClickListeners(position, visibleHistory.get(position));
    }

    /**
     * The view is inflated against the parent for its layout params but not attached, because
     * RecyclerView attaches item views itself.
     */
    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflatedView = LayoutInflater.from(context).inflate(LayoutIds.info_list_view, parent,false);
        return new HistoryViewHolder(inflatedView);
    }

    /**
     * Replaces the list reference and rebinds all rows, because no per-item difference is
     * computed. RecyclerView wants this notification on the main thread.
     */
    public final void updateHistory(List<HistoryRecord> history) {
        Intrinsics.checkNotNullParameter(history, "history");
        visibleHistory = history;
        notifyDataSetChanged();
    }

    /**
     * Resolves the row's child views once. A missing id gives null, so each field is null-checked
     * before use.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout;
        private final TextView requestText;
        private final TextView responseText;
        private final TextView detailText;
        private final ImageView deleteButton;

        public HistoryViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
            itemLayout = view.findViewById(ViewIds.infoMidLL);
            requestText = view.findViewById(ViewIds.infoUpTv);
            responseText = view.findViewById(ViewIds.infoCenterTv);
            detailText = view.findViewById(ViewIds.infoDownTv);
            deleteButton = view.findViewById(ViewIds.infoRemoveIv);
        }

        private static final void handleDeleteClick(HistoryAdapter adapter, HistoryRecord history, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(history, "$history");
            // The delete runs on a new thread, off the main thread. Message 0 is sent once the
            // delete has run, so the reload no longer finds the row.
            new Thread(() -> { deleteHistoryAsync(adapter, history); adapter.getHandler().sendEmptyMessage(0); }).start();
        }

        /**
         * Runs only on the thread started by handleDeleteClick, which keeps the DAO call off the
         * main thread. Deletion matches on the record's id only.
         */
        private static final void deleteHistoryAsync(HistoryAdapter adapter, HistoryRecord history) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(history, "$history");
            adapter.getDatabase().deleteById(history.getId());
        }

        /**
         * Opens the detail view. The request text, response text and both languages go in one map
         * in Message.obj, keyed reqTxt, resTxt, source and target, and a receiver must use those
         * exact keys.
         */
        private static final void sendDetailMessage(HistoryRecord history, HistoryAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(history, "$history");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Map<String, Object> objMap = new HashMap<>();
            objMap.put("reqTxt", history.getRequestText());
            objMap.put("resTxt", history.getResponseText());
            objMap.put("source", history.getSourceLang());
            objMap.put("target", history.getTargetLang());

            Message msg = adapter.getHandler().obtainMessage(2, objMap);
            Intrinsics.checkNotNullExpressionValue(msg, "handler.obtainMessage(Hi…SCREEN_FULL_VIEW, objMap)");
            adapter.getHandler().sendMessage(msg);        }

        public final void bindTexts(HistoryRecord history) {
            Intrinsics.checkNotNullParameter(history, "history");
            if (this.requestText != null) {
                this.requestText.setText(history.getRequestText());
            }
            if (this.responseText != null) {
                this.responseText.setText(history.getResponseText());
            }
            if (this.detailText != null) {
                this.detailText.setText(history.getDetail());
            }
        }

        public final void bindClickListeners(int i, HistoryRecord history) {
            Intrinsics.checkNotNullParameter(history, "history");
            if (this.deleteButton != null) {
                this.deleteButton.setOnClickListener((view) -> handleDeleteClick(HistoryAdapter.this, history, view));
            }

            if (this.itemLayout != null) {
                this.itemLayout.setOnClickListener((view) -> sendDetailMessage(history, HistoryAdapter.this, view));
            }
        }
    }
}
