/*
 * Shows favorite records in a RecyclerView and hands row actions back to the owning screen through
 * its handler. Each bind fills three texts from the record at that position and attaches two click
 * listeners that capture that record. A row tap packs the record's texts and languages into a map
 * and sends it as message 2. The delete icon removes the record by id through the DAO on a new
 * thread, then sends message 0. Rows come from visibleFavorites, which updateFavorites replaces
 * before a full refresh.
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

import app.database.FavoriteDao;

import com.seltelix.core.sptai.view.activity.info.FavoriteActivity;

import res.LayoutIds;
import res.ViewIds;

import app.entity.FavoriteRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>{

    private final Context context;
    private final FavoriteActivity.ActivityHandler handler;
    private final List<FavoriteRecord> favorites;
    private final FavoriteDao database;
    /**
     * Rows are counted and bound from this list. It starts as the constructor's list, and
     * updateFavorites replaces the reference, so positions always index into the latest list
     * passed in.
     */
    private List<FavoriteRecord> visibleFavorites;

    public FavoriteAdapter(Context context, FavoriteActivity.ActivityHandler handler, List<FavoriteRecord> favorite, FavoriteDao db) {
        this.context = context;
        this.handler = handler;
        this.favorites = favorite;
        this.database = db;
        this.visibleFavorites = favorite;
    }

    @Override
    public int getItemCount() {return visibleFavorites.size();}

    public final FavoriteDao getDatabase() {
        return database;
    }
    public final FavoriteActivity.ActivityHandler getHandler() {
        return handler;
    }

    /**
     * Texts and listeners are set again on every bind because holders are recycled. Without
     * rebinding the listeners, a reused row would delete or open the record it showed before.
     */
    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindTexts(visibleFavorites.get(position));
        holder.bindClickListeners(position, visibleFavorites.get(position));
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view itself. The parent is still
     * passed so the row's layout params resolve against it.
     */
    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflatedView = LayoutInflater.from(context).inflate(LayoutIds.info_bl_list_view, parent,false);
        return new FavoriteViewHolder(inflatedView);
    }

    /**
     * Swaps in the new list by reference and refreshes every row, since no per-item change is
     * worked out. RecyclerView expects this notification on the main thread.
     */
    public final void updateFavorites(List<FavoriteRecord> favorite) {
        Intrinsics.checkNotNullParameter(favorite, "favorite");
        visibleFavorites = favorite;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated view. Each lookup yields null if the layout
     * lacks that id, which is why every use below checks for null.
     */
    public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout itemLayout;
        private final TextView requestText;
        private final TextView responseText;
        private final TextView detailText;
        private final ImageView deleteButton;

        public FavoriteViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNull(view);
            itemLayout = view.findViewById(ViewIds.midLL);
            requestText = view.findViewById(ViewIds.infoBlUpTv);
            responseText = view.findViewById(ViewIds.infoBlCenterTv);
            detailText = view.findViewById(ViewIds.infoBlDownTv);
            deleteButton = view.findViewById(ViewIds.removeIv);
        }

        private static final void handleDeleteClick(FavoriteAdapter adapter, FavoriteRecord favorite, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(favorite, "$favorite");
            // The delete runs on a new thread, off the main thread. Message 0 is sent once the
            // delete has run, so the reload no longer finds the row.
            new Thread(() -> { deleteFavoriteAsync(adapter, favorite); adapter.getHandler().sendEmptyMessage(0); }).start();
        }

        /**
         * Called only from the worker thread started by handleDeleteClick, so the DAO call stays
         * off the main thread. The record is matched by its id alone.
         */
        private static final void deleteFavoriteAsync(FavoriteAdapter adapter, FavoriteRecord favorite) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(favorite, "$favorite");
            adapter.getDatabase().deleteById(favorite.getId());
        }

        /**
         * Opens the detail view. The four values travel as one map in Message.obj under the keys
         * reqTxt, resTxt, source and target, so a receiver needs these exact strings.
         */
        private static final void sendDetailMessage(FavoriteRecord favorite, FavoriteAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(favorite, "$favorite");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Map<String, Object> objMap = new HashMap<>();
            objMap.put("reqTxt", favorite.getRequestText());
            objMap.put("resTxt", favorite.getResponseText());
            objMap.put("source", favorite.getSourceLang());
            objMap.put("target", favorite.getTargetLang());

            Message msg = adapter.getHandler().obtainMessage(2, objMap);
            Intrinsics.checkNotNullExpressionValue(msg, "handler.obtainMessage(Fa…SCREEN_FULL_VIEW, objMap)");
            adapter.getHandler().sendMessage(msg);
        }

        public final void bindTexts(FavoriteRecord favoriteVo) {
            Intrinsics.checkNotNullParameter(favoriteVo, "favoriteVo");
            if (this.requestText != null) {
                this.requestText.setText(favoriteVo.getRequestText());
            }
            if (this.responseText != null) {
                this.responseText.setText(favoriteVo.getResponseText());
            }
            if (this.detailText != null) {
                this.detailText.setText(favoriteVo.getDetail());
            }
        }

        public final void bindClickListeners(int i, FavoriteRecord favorite) {
            Intrinsics.checkNotNullParameter(favorite, "favorite");
            if (this.deleteButton != null) {
                this.deleteButton.setOnClickListener((view) -> handleDeleteClick(FavoriteAdapter.this, favorite, view));
            }

            if (this.itemLayout != null) {
                this.itemLayout.setOnClickListener((view) -> sendDetailMessage(favorite, FavoriteAdapter.this, view));
            }
        }
    }
}
