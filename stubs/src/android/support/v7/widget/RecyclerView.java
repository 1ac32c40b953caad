// Stand-in for the Android support library's android.support.v7.widget.RecyclerView: an android.widget.ListView
// whose rows come from the Adapter through a BaseAdapter bridge.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context) {
        super(context);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.mRecyclerView = this;
    }

    public void setAdapter(final Adapter<?> adapter) {
        super.setAdapter(adapter.mBridge);
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        // Each call replaces the previous listener, unlike RecyclerView, which notifies every
        // added one.
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reports dx and dy as 0, unlike RecyclerView, which passes the distance scrolled.
                listener.onScrolled(RecyclerView.this, 0, 0);
            }
        });
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private final BaseAdapter mBridge = new BaseAdapter() {
            @Override
            public int getCount() {
                return getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                int viewType = Adapter.this.getItemViewType(position);
                VH holder = convertView == null ? null : (VH) convertView.getTag();
                if (holder == null || holder.mItemViewType != viewType) {
                    holder = onCreateViewHolder(parent, viewType);
                    holder.mItemViewType = viewType;
                    holder.itemView.setTag(holder);
                }
                onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void notifyDataSetChanged() {
            mBridge.notifyDataSetChanged();
        }
    }
}
