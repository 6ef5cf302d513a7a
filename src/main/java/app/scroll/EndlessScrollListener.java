package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled to its last item, unless a page is loading or
 * the last load failed.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !isLoading() && !isLoadFailed()
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1)
            onLoadMore();
    }

    protected abstract void onLoadMore();

    public abstract boolean isLoading();

    public abstract boolean isLoadFailed();
}
