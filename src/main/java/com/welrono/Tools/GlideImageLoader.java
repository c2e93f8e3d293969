/*
 * Adapts the banner library's image loader to Glide. Loads run on the application context, and
 * path is cast to String.
 */
package com.welrono.Tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片用 Glide 加载
 */
public class GlideImageLoader extends ImageLoader {

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
	}
}
