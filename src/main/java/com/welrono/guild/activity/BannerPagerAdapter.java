/*
 * Shows one banner image per page. Each page is a new ImageView stretched with FIT_XY and loaded
 * through Utils.loadImage; it is added to the container when created and removed when destroyed.
 * The page count follows the size of the passed-in list, which is kept as given.
 */
package com.welrono.guild.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrono.Tools.Utils;
import com.welrono.model.Banner;

import java.util.List;

/**
 * 启动页的轮播：每张图一页
 */
public class BannerPagerAdapter extends PagerAdapter {

	private final List<Banner> banners;

	public BannerPagerAdapter(List<Banner> banners) {
		this.banners = banners;
	}

	@Override
	public int getCount() {
		return banners.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough
		// here.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(container.getContext());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		Utils.loadImage(image, banners.get(position).imageUrl);
		// The pager shows only views that were added to it, so the image must be added before it
		// is returned.
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
