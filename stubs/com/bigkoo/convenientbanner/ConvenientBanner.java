// Stand-in for ConvenientBanner 2.x com.bigkoo.convenientbanner.ConvenientBanner: a horizontal RecyclerView
// pager (one page per item, snapping) whose pages come from a CBViewHolderCreator, with dot indicators, optional
// looping and page-change callbacks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends RelativeLayout {

    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final PagerSnapHelper snapHelper = new PagerSnapHelper();
    public final LinearLayout pointView;
    public final List<Object> datas = new ArrayList<>();
    public CBViewHolderCreator holderCreator;
    public OnPageChangeListener pageChangeListener;
    public boolean canLoop = true;
    public int currentIndex;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new PageAdapter());
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSettled();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onScrollStateChanged(rv, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (pageChangeListener != null) {
                    pageChangeListener.onScrolled(rv, dx, dy);
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointView = new LinearLayout(context);
        pointView.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(10);
        pointView.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(pointView, lp);
    }

    /**
     * The pages, each made by holderCreator over a view of its layout and filled by updateUI.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<?> datas) {
        this.holderCreator = holderCreator;
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        pointView.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(7), dp(7));
            lp.leftMargin = lp.rightMargin = dp(4);
            pointView.addView(new View(getContext()), lp);
        }
        reset();
        return this;
    }

    /**
     * Shows or hides the page dots.
     */
    public ConvenientBanner setPointViewVisible(boolean visible) {
        pointView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Whether paging past the last page wraps to the first (and back).
     */
    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        reset();
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        return this;
    }

    public boolean isLooping() {
        return canLoop && datas.size() > 1;
    }

    public void reset() {
        currentIndex = 0;
        recyclerView.getAdapter().notifyDataSetChanged();
        layoutManager.scrollToPosition(isLooping() ? datas.size() : 0);
        selectPoint(0);
    }

    /**
     * After a scroll stops: keeps a looping pager inside its middle copy and reports a new page.
     */
    public void onPageSettled() {
        View snap = snapHelper.findSnapView(layoutManager);
        if (snap == null || datas.isEmpty()) {
            return;
        }
        int position = layoutManager.getPosition(snap);
        int index = position % datas.size();
        if (isLooping() && (position < datas.size() || position >= 2 * datas.size())) {
            layoutManager.scrollToPosition(datas.size() + index);
        }
        if (index != currentIndex) {
            currentIndex = index;
            selectPoint(index);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(index);
            }
        }
    }

    public void selectPoint(int index) {
        for (int i = 0; i < pointView.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == index ? Color.WHITE : 0x88FFFFFF);
            pointView.getChildAt(i).setBackground(d);
        }
    }

    public int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(holderCreator.getLayoutId(), parent, false);
            // Every page fills the banner.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            return holderCreator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(datas.get(position % datas.size()));
        }

        @Override
        public int getItemCount() {
            return isLooping() ? datas.size() * 3 : datas.size();
        }
    }
}
