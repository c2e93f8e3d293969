/*
 * Lets the user choose an avatar from the gallery or the camera, runs it through the system crop
 * activity and shows the result. Request code 0 is the gallery pick, 1 is the camera shot written
 * to temp_head_image.jpg in external storage, and 2 is the crop. Codes 0 and 1 both lead into
 * cropImage, whose reply under code 2 carries the bitmap shown in avatarImage.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welrono.Tools.Utils;
import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

import java.io.File;

public class IconActivity extends Activity implements View.OnClickListener {

	/**
	 * 图片预览Imageview
	 */
	private ImageView avatarImage = null;
	private Button selectButton;
	private Button cameraButton;

	/**
	 * 显示裁剪之后的图片
	 */
	private void showCroppedImage(Intent picdata) {
		// The crop returns the bitmap in the "data" extra because cropImage asks for return-data;
		// a reply without extras changes nothing.
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			avatarImage.setImageBitmap(photo);
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
	

	/**
	 * Crop output size in pixels; with an aspect ratio of 1:1 the avatar comes out 480 by 480.
	 */
	private static int outputWidth = 480;
	private static int outputHeight = 480;
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputWidth);
		intent.putExtra("outputY", outputHeight);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled request of any code only shows the toast and does not reach
		// super.onActivityResult.
		if (resultCode == RESULT_CANCELED) {
			Utils.showToast("取消");
		} else {
			switch (requestCode) {
			// 本地相册
			case 0:
				// For the gallery, the picked content URI comes in the result intent.
				cropImage(data.getData());
				break;
			case 1:
				if (isSdCardMounted()) {
					// The camera result carries no URI, so the photo is read back from the same
					// file the camera intent was given.
					File file = new File(Environment.getExternalStorageDirectory(), "temp_head_image.jpg");
					cropImage(Uri.fromFile(file));
				} else {
					Utils.showToast("没有SDCard!");
				}
				break;
			case 2:
				if (data != null) {
					showCroppedImage(data);
				}
				break;

			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 从相册选取
		case R.id.select:
			Intent albumIntent = new Intent();
			albumIntent.setType("image/*");
			albumIntent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(albumIntent, 0);
			break;
		// 拍照，照片存进 temp_head_image.jpg
		case R.id.camera:
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file is passed to the camera through the package's FileProvider authority, with
			// write permission granted so the camera app can store the photo there.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
					new File(Environment.getExternalStorageDirectory(), "temp_head_image.jpg")));
			cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(cameraIntent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icon);
		TitleBarManager manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.showBackButton();
		manager.setTitle("选择头像");
		avatarImage = (ImageView) findViewById(R.id.avatar_image);
		selectButton = (Button) findViewById(R.id.select);
		cameraButton = (Button) findViewById(R.id.camera);
		selectButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
	}

}
