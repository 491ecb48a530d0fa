package com.app.meta.sdk.ui.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.databinding.MetaSdkSwipeRecyclerViewItemBinding;

import java.util.List;

/**
 * RecyclerView whose items slide sideways to show menus. The adapter set is wrapped: each item
 * is put in a {@link SwipeMenuLayout} whose menus the {@link SwipeMenuCreator} fills.
 */
public class SwipeRecyclerView extends RecyclerView {

    public interface SwipeMenuCreator {
        void onCreateMenu(SwipeMenuView leftMenu, SwipeMenuView rightMenu, int position);
    }

    public interface OnItemMenuClickListener {
        /**
         * @param direction    -1: left menu, 1: right menu
         * @param menuPosition index of the item in its menu
         */
        void onItemClick(SwipeMenuLayout menuLayout, int adapterPosition, int direction, int menuPosition);
    }

    public SwipeMenuCreator menuCreator;
    public OnItemMenuClickListener menuClickListener;
    public Adapter originAdapter;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public Adapter getOriginAdapter() {
        return originAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        originAdapter = adapter;
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    /** Closes the menu of every item shown */
    public void closeMenus() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) child).smoothCloseMenu();
            }
        }
    }

    static class WrapperHolder extends ViewHolder {
        final MetaSdkSwipeRecyclerViewItemBinding binding;
        final ViewHolder inner;

        WrapperHolder(MetaSdkSwipeRecyclerViewItemBinding binding, ViewHolder inner) {
            super(binding.getRoot());
            this.binding = binding;
            this.inner = inner;
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    class WrapperAdapter extends Adapter<WrapperHolder> {

        final Adapter adapter;

        WrapperAdapter(Adapter adapter) {
            this.adapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public WrapperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MetaSdkSwipeRecyclerViewItemBinding binding =
                    MetaSdkSwipeRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewHolder inner = adapter.onCreateViewHolder(binding.swipeContent, viewType);
            binding.swipeContent.addView(inner.itemView);
            binding.rootView.setViews(binding.swipeLeft, binding.swipeContent, binding.swipeRight);
            return new WrapperHolder(binding, inner);
        }

        @Override
        public void onBindViewHolder(WrapperHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(final WrapperHolder holder, int position, List<Object> payloads) {
            adapter.onBindViewHolder(holder.inner, position, payloads);
            final SwipeMenuLayout menuLayout = holder.binding.rootView;
            menuLayout.closeMenu();
            holder.binding.swipeLeft.removeAllViews();
            holder.binding.swipeRight.removeAllViews();
            if (menuCreator != null) {
                menuCreator.onCreateMenu(holder.binding.swipeLeft, holder.binding.swipeRight, position);
            }
            SwipeMenuView.OnMenuClickListener clickListener = new SwipeMenuView.OnMenuClickListener() {
                @Override
                public void onMenuClick(SwipeMenuView menuView, View itemView, int menuPosition) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (menuClickListener != null && adapterPosition != NO_POSITION) {
                        menuClickListener.onItemClick(menuLayout, adapterPosition,
                                menuView == holder.binding.swipeLeft ? -1 : 1, menuPosition);
                    }
                }
            };
            holder.binding.swipeLeft.setOnMenuClickListener(clickListener);
            holder.binding.swipeRight.setOnMenuClickListener(clickListener);
            menuLayout.setSwipeEnabled(holder.binding.swipeLeft.hasMenuItem() || holder.binding.swipeRight.hasMenuItem());
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public void onViewRecycled(WrapperHolder holder) {
            adapter.onViewRecycled(holder.inner);
        }
    }
}
