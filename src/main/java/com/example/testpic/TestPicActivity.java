/*
 * Lists the device's photo albums in a grid and, on confirm, compresses the selected pictures one
 * at a time. Tapping an album opens ImageGridActivity with that album's image list. The confirm
 * button starts changepic on has_list.get(0), which works on a background thread and then posts
 * message 1 to the main-thread Handler h. h starts the next round while has_list has entries; once
 * it is empty it calls ablumselect.return_selectpic and dismisses the progress dialog. has_list
 * and selectnum are static, so they are shared with other classes through the class itself.
 */
package com.example.testpic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrobex.moduleDemo.ablumselect;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestPicActivity extends Activity {

	/**
	 * Set to the running activity in onCreate.
	 */
	public static TestPicActivity instance_test;
	/**
	 * Queue of picture paths to compress; each round reads index 0, and a failed path is removed.
	 */
	public static ArrayList<String> has_list = new ArrayList<String>();
	public static ArrayList<String> yapic_list = new ArrayList<String>();
	public static Bitmap bimap;
	public static int selectnum;
	GridView gridView;
	ImageBucketAdapter adapter;
	AlbumHelper helper;
	public static final String EXTRA_IMAGE_LIST = "imagelist";
	public ProgressDialog progressdialog;

	List<ImageBucket> dataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(UZResourcesIDFinder.getResLayoutID("activity_image_bucket"));
		instance_test = this;
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Reset on every creation; onResume shows this count in the "相册(n)" label.
		selectnum = 0;
		// initData must run first, because initView hands dataList to the adapter.
		initData();
		initView();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		dataList = helper.getImagesBucketList(false);
		// Decoded once into a static field, so the bitmap outlives this activity instance.
		bimap = BitmapFactory.decodeResource(getResources(),
				UZResourcesIDFinder.getResDrawableID("icon_addpic_unfocused"));
	}

	/**
	 * 初始化view视图
	 */
	private void initView() {
		findViewById(UZResourcesIDFinder.getResIdID("canclehasselect")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectnum = 0;
				ablumselect.return_selectpic();
				finish();
			}
		});
		findViewById(UZResourcesIDFinder.getResIdID("makesureselect")).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no count or an empty queue, the selection is returned at once and no dialog
				// is shown.
				if (selectnum!=0 && has_list.size()>0) {
					// The dialog is indeterminate and is only dismissed by h after the queue
					// empties.
					progressdialog = ProgressDialog.show(TestPicActivity.this, "请稍等",
		                    "图片处理中.", true);
					changepic(has_list.get(0));
				}else {
					ablumselect.return_selectpic();
				}
			}
		});
				
		gridView = (GridView) findViewById(UZResourcesIDFinder.getResIdID("gridview"));
		adapter = new ImageBucketAdapter(TestPicActivity.this, dataList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent(TestPicActivity.this,
						ImageGridActivity.class);
				// The cast throws ClassCastException at runtime if imageList is not Serializable.
				intent.putExtra(EXTRA_IMAGE_LIST,
						(Serializable) dataList.get(position).imageList);
				startActivity(intent);
			}
		});

	}


	@Override
	protected void onResume() {
		// Runs again on return from ImageGridActivity, so a count changed there is shown.
		super.onResume();
		((TextView) findViewById(UZResourcesIDFinder.getResIdID("ishasselect")))
		.setText("相册("+selectnum+")");
	}

	// 压缩图片
	public void changepic(final String name) {
		new
		  
		Thread(){ 
			  
			@Override public void run() { 
		  
					Bitmap change_bitmap;
					try { 
						change_bitmap = Bimp.revitionImageSize(name);
						// The saved name is the file name with its last extension cut off, e.g.
						// "/x/y/a.b.jpg" gives "a.b". The path needs a '.' after its last '/'.
						FileUtils.saveBitmap(change_bitmap,""+ name.substring(name.lastIndexOf("/")+1, name.lastIndexOf(".")));
						
				
					// On IOException the picture is skipped and the next round still runs, so the
					// dialog closes and the selection returns.
					Message m = new Message();
					m.what = 1;
					// The UI is touched only on the main thread, so the result goes through h
					// rather than being handled here.
					h.sendMessage(m); 
				} catch (IOException e) {
						e.printStackTrace(); 
						// Dropping the failing path lets the next round move on to the following
						// entry.
						has_list.remove(name);
						h.sendEmptyMessage(1);
				} 
					super.run(); 
			} 
	  
		}.start();
    		
	}
	
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there.
	 */
	Handler h = new Handler() {
        public void handleMessage(android.os.Message msg) {
        	if (msg.what ==1 ) {
				
        		if (has_list.size() > 0) {
        			// Each round starts a new thread only after the previous one has posted, so
        			// only one compression runs at a time.
        			changepic(has_list.get(0));
				}else {
					ablumselect.return_selectpic();
					progressdialog.dismiss();
				}
			}
        };
    };
}
