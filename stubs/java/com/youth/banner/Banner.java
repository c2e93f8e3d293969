package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for youth's Banner 1.4 (not served; the 2.x under another group is another API): a pager
 * of the images, each shown through the ImageLoader, that turns to the next page every 2 s and
 * calls OnBannerListener with the page tapped. Only the members the app calls.
 */
public class Banner extends FrameLayout implements Runnable {

	private static final int DELAY = 2000;
	private final ViewPager pager;
	private final List<ImageView> views = new ArrayList<ImageView>();
	private List<?> images = new ArrayList<Object>();
	private ImageLoader loader;
	private OnBannerListener listener;

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		pager = new ViewPager(context);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public Banner setImageLoader(ImageLoader loader) {
		this.loader = loader;
		return this;
	}

	public Banner setImages(List<?> images) {
		this.images = images;
		return this;
	}

	public Banner setOnBannerListener(OnBannerListener listener) {
		this.listener = listener;
		return this;
	}

	/** Shows the images from the first page on and starts turning the pages */
	public Banner start() {
		views.clear();
		for (int i = 0; i < images.size(); i++) {
			final int page = i;
			ImageView view = loader.createImageView(getContext());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			loader.displayImage(getContext(), images.get(i), view);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.OnBannerClick(page);
					}
				}
			});
			views.add(view);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		removeCallbacks(this);
		// Nothing here pauses or stops the turning, unlike Banner 1.4, which halts play while a
		// finger is down.
		postDelayed(this, DELAY);
		return this;
	}

	/** The next page (after the last, the first again) */
	@Override
	public void run() {
		if (!views.isEmpty()) {
			// After the last page this scrolls back across every page to page 0, unlike Banner
			// 1.4, which pads both ends so the turn wraps forward.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
		}
		postDelayed(this, DELAY);
	}
}
