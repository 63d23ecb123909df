// Stands for Toro's Container (im.ene.toro.widget, not served): a RecyclerView that starts its items' players
// (ToroPlayer view holders) when scrolling stops, and keeps their positions while they are off screen.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

public class Container extends RecyclerView {
    private final List<ToroPlayer> players = new ArrayList<>();
    private final Map<Object, PlaybackInfo> playbackInfos = new HashMap<>();
    private CacheManager cacheManager;

    public Container(@NonNull Context context) {
        this(context, null);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Container(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Without a cache manager, positions are not kept between a player's release and its next initialize. */
    public final void setCacheManager(@Nullable CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        if (cacheManager == null) playbackInfos.clear();
    }

    @NonNull
    public PlaybackInfo getPlaybackInfo(int order) {
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        PlaybackInfo info = key == null ? null : playbackInfos.get(key);
        return info == null ? new PlaybackInfo() : info;
    }

    public void savePlaybackInfo(int order, @NonNull PlaybackInfo info) {
        Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
        if (key != null) playbackInfos.put(key, info);
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            if (!players.contains(player)) {
                players.add(player);
                player.initialize(this, getPlaybackInfo(player.getPlayerOrder()));
            }
            if (getScrollState() == SCROLL_STATE_IDLE) post(this::dispatchUpdateOnAnimationFinished);
        }
    }

    @Override
    public void onChildDetachedFromWindow(@NonNull View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer) {
            ToroPlayer player = (ToroPlayer) holder;
            if (players.remove(player)) {
                savePlaybackInfo(player.getPlayerOrder(), player.getCurrentPlaybackInfo());
                if (player.isPlaying()) player.pause();
                player.release();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) dispatchUpdateOnAnimationFinished();
    }

    /** The first player that wants to play (by order) plays; every other one pauses. */
    private void dispatchUpdateOnAnimationFinished() {
        ToroPlayer selected = null;
        for (ToroPlayer player : players) {
            if (player.wantsToPlay() && (selected == null || player.getPlayerOrder() < selected.getPlayerOrder())) {
                selected = player;
            }
        }
        for (ToroPlayer player : new ArrayList<>(players)) {
            if (player != selected && player.isPlaying()) player.pause();
        }
        if (selected != null && !selected.isPlaying()) selected.play();
    }
}
