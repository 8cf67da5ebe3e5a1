/*
 * Shows an auto-advancing, endlessly scrolling image banner with a row of indicator dots. While
 * bannerList has entries, the adapter reports Integer.MAX_VALUE pages and maps each position back
 * with position % size, loading each image through Glide into a rounded CardView. A Handler posts
 * a "next" message that moves the pager one page. Each page selection cancels the pending message
 * and schedules another after spaceTime milliseconds, so both automatic and manual page changes
 * restart the timer. onPageScrolled slides a single pointer dot over the fixed dot row, and
 * setBannerList replaces the data and rebuilds the dots and pages.
 */
package com.evdevex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evdevex.library.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * When true, the constructor fills the banner from the simple_drawables array, and pages load
     * resUrl() resource ids instead of imageUrl().
     */
    private boolean isDebug = false;
    private ViewPager viewPager;
    private BannerAdapter adapter;

    /**
     * Dot edge in pixels: 6dp scaled by display density, e.g. 12 px at density 2.
     */
    private final int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    /**
     * Gap between dots, from dot_space, default 10 px.
     */
    private int dotSpace;
    private int dotBottomMargin;

    private Drawable dotNormalDrawable;
    private Drawable dotPointerDrawable;

    /**
     * Holds the normal-dot row with the pointer dot stacked above it; its width is set in
     * setBannerList to span the row.
     */
    private FrameLayout dotLayout;

    private float cornerRadius;
    private LinearLayout dotNormalLayout;
    private ImageView dotPointImageView;

    /**
     * The only message BannerHandler acts on; also used to cancel a pending advance.
     */
    private static final int MESSAGE_WHAT_NEXT = 893;
    private BannerHandler handler;
    /**
     * Delay in ms between automatic advances, from space_time, default 5000.
     */
    private long spaceTime;

    /**
     * Backing list shared by the adapter, the dot indicator and getCurrent; setBannerList refills
     * it in place and never reassigns it.
     */
    private List<BannerEntity> bannerList = new ArrayList<>();

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        dotNormalLayout = new LinearLayout(context);


        List<SimpleBannerEntity> list = new ArrayList<>();


        FrameLayout.LayoutParams viewPagerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams dotNormalLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout.LayoutParams dotLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        adapter = new BannerAdapter();

        handler = new BannerHandler(viewPager);

        // Defaults when attributes are absent: 10 px dot spacing and bottom margin, no corner
        // radius, 5000 ms interval.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager, defStyleAttr, 0);
        dotSpace = typedArray.getDimensionPixelSize(R.styleable.BannerViewPager_dot_space, 10);
        dotBottomMargin = typedArray.getDimensionPixelSize(R.styleable.BannerViewPager_dot_layout_bottom_margin, 10);

        dotNormalDrawable = typedArray.getDrawable(R.styleable.BannerViewPager_dot_normal);
        dotPointerDrawable = typedArray.getDrawable(R.styleable.BannerViewPager_dot_pointer);

        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.BannerViewPager_cardCornerRadius, 0);


        isDebug = typedArray.getBoolean(R.styleable.BannerViewPager_is_debug, false);

        spaceTime = typedArray.getInt(R.styleable.BannerViewPager_space_time, 5000);

        if (isDebug) {
            // With is_debug set, simple_drawables must name an array resource; each entry becomes
            // a SimpleBannerEntity holding its drawable id.
            int drawablesId = typedArray.getResourceId(R.styleable.BannerViewPager_simple_drawables, 0);
            TypedArray simpleArray = context.getResources().obtainTypedArray(drawablesId);
            for (int i = 0; i < simpleArray.length(); i++) {
                int drawable = simpleArray.getResourceId(i, 0);
                SimpleBannerEntity simpleBannerEntity = new SimpleBannerEntity(drawable);
                list.add(simpleBannerEntity);
            }

            simpleArray.recycle();
        }

        typedArray.recycle();

        // Anchors the dot row at bottom centre, raised by dotBottomMargin.
        dotLayoutParams.bottomMargin = dotBottomMargin;
        dotLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dotLayout = new FrameLayout(context);
        // The pager is added first so dotLayout draws on top of it.
        addView(viewPager, viewPagerParams);
        addView(dotLayout, dotLayoutParams);
        dotLayout.addView(dotNormalLayout, dotNormalLayoutParams);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Starts the auto-advance cycle; the first advance comes after spaceTime.
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_NEXT, spaceTime);

        if (isDebug) {
            // The debug list is applied only after the views and adapter are attached, because
            // setBannerList works on dotLayout and the adapter.
            setBannerList(list);
        }

    }

    /**
     * Copies the entries, drops the old pointer and dots, then builds one normal dot per entry,
     * giving every dot after the first a left margin of dotSpace.
     */
    public void setBannerList(List<? extends BannerEntity> list) {
        bannerList.clear();
        bannerList.addAll(list);
        dotLayout.removeView(dotPointImageView);
        dotPointImageView = null;
        dotNormalLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            // The first entry also creates the pointer, added to dotLayout after dotNormalLayout
            // so it draws over the first dot at leftMargin 0. With an empty list no pointer exists
            // and onPageScrolled skips its work.
            if (i == 0) {
                LinearLayout.LayoutParams dotPointerParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                dotPointImageView = new ImageView(getContext());
                dotLayout.addView(dotPointImageView, dotPointerParams);
                dotPointImageView.setImageDrawable(dotPointerDrawable);

                LinearLayout.LayoutParams dotNormalParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                ImageView dotNormalImageView = new ImageView(getContext());
                dotNormalLayout.addView(dotNormalImageView, dotNormalParams);
                dotNormalImageView.setImageDrawable(dotNormalDrawable);
            } else {
                LinearLayout.LayoutParams dotNormalParams = new LinearLayout.LayoutParams(dotSize, dotSize);
                dotNormalParams.leftMargin = dotSpace;
                ImageView dotNormalImageView = new ImageView(getContext());
                dotNormalLayout.addView(dotNormalImageView, dotNormalParams);
                dotNormalImageView.setImageDrawable(dotNormalDrawable);
            }
        }

        ViewGroup.LayoutParams dlp = dotLayout.getLayoutParams();

        // Example: 3 dots of 12 px with 10 px spacing give 3 * 12 + 2 * 10 = 56 px.
        dlp.width = list.size() * dotSize + (list.size() - 1) * dotSpace;
        dotLayout.setLayoutParams(dlp);
        // Together with getItemPosition returning POSITION_NONE, this rebuilds the visible pages.
        adapter.notifyDataSetChanged();

        // Posts an advance at once, so the pager moves one page right after new data;
        // onPageSelected then schedules the next one.
        handler.sendEmptyMessage(MESSAGE_WHAT_NEXT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (dotPointImageView != null) {
            FrameLayout.LayoutParams params = (LayoutParams) dotPointImageView.getLayoutParams();

            // Maps the pager position to a dot index. With 3 banners, dot pitch 10 + 12 = 22,
            // position 4 and offset 0.5: index 1, margin 22 + 11 = 33. From the last dot the
            // pointer moves right past the row before snapping back to 0.
            int dotIndex = position % bannerList.size();
            // Uses the pointer's laid-out width, which equals dotSize after layout and is 0 before
            // it.
            int dotPitch = dotSpace + dotPointImageView.getWidth();
            params.leftMargin = (int) (dotIndex * dotPitch + (dotPitch * positionOffset));
            dotPointImageView.setLayoutParams(params);
        }


    }

    @Override
    public void onPageSelected(int position) {
        // Removing first keeps only one advance pending, so a manual swipe restarts the full
        // interval.
        handler.removeMessages(MESSAGE_WHAT_NEXT);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT_NEXT, spaceTime);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Needs a non-empty list: with size 0 the modulo throws ArithmeticException.
     */
    public BannerEntity getCurrent() {
        // pager positions run past the list size, so map back into the list
        return bannerList.get(viewPager.getCurrentItem() % bannerList.size());
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages when empty, so the pager shows nothing; otherwise the count is
            // effectively endless.
            return bannerList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            CardView cardView = new CardView(getContext());
            cardView.setCardElevation(0);
            cardView.setRadius(cornerRadius);
            ImageView imageView = new ImageView(getContext());
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            FrameLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            cardView.addView(imageView, lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // E.g. with 3 banners, position 7 shows entry 1.
            BannerEntity banner = bannerList.get(position % bannerList.size());

            // The Object casts let one load call take either the int resource id (debug) or the
            // URL string.
            Glide.with(container.getContext())
                    .load(isDebug ? (Object) banner.resUrl() : (Object) banner.imageUrl())
                    .into(imageView);
            container.addView(cardView, params);
            // The listener captures this page's entry, so a click reports the banner that page
            // shows.
            cardView.setOnClickListener(v -> {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onBannerItemClick(banner);
                }
            });
            return cardView;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after setBannerList, so they show the new list.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The CardView returned by instantiateItem is itself the key object, so it is removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }


    /**
     * Holds the pager only weakly; each next message scrolls smoothly to the following page, and
     * does nothing once the pager has been collected.
     */
    private static class BannerHandler extends Handler {
        WeakReference<ViewPager> pagerWeakReference;

        BannerHandler(ViewPager viewPager) {
            pagerWeakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT_NEXT) {
                ViewPager viewPager = pagerWeakReference.get();
                if (viewPager != null) {
                    // E.g. current item 4 goes to 5; the endless count means no wrap to 0 is
                    // needed.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                }
            }
        }
    }

    /**
     * May be null, in which case banner clicks are ignored.
     */
    private OnBannerItemClickListener onBannerItemClickListener;

    public void setOnBannerItemClickListener(OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(BannerEntity entity);
    }

    public interface BannerEntity {
        int resUrl();

        String imageUrl();

        String clickUrl();
    }

    /**
     * Each constructor sets one source and leaves the other at 0 or null; clickUrl always returns
     * null.
     */
    public static class SimpleBannerEntity implements BannerEntity {
        int resUrl;
        String imageUrl;

        public SimpleBannerEntity(int resUrl) {
            this.resUrl = resUrl;
        }

        public SimpleBannerEntity(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public int resUrl() {
            return resUrl;
        }

        @Override
        public String imageUrl() {
            return imageUrl;
        }

        @Override
        public String clickUrl() {
            return null;
        }
    }
}
