package com.dorrobex.pkg.sdk;

public final class R {
	public static final class anim {
		/**  Activity动画：Activity底部入栈 */
		public static final int anim_bottom_in=0x7f040000;
		/**  Activity动画： Activity底部出栈 */
		public static final int anim_bottom_out=0x7f040001;
		/**  Activity动画： Activity头部入栈 */
		public static final int anim_top_in=0x7f040002;
		/**  Activity动画：Activity头部出栈 */
		public static final int anim_top_out=0x7f040003;
	}
	public static final class attr {
	 }
	public static final class color {

		/** app 的主要色调 Actionbar 调用颜色 */
		public static final int mis_actionbar_color=0x7f050000;
	}
	public static final class drawable {

		public static final int mis_action_btn=0x7f020000;
		public static final int mis_asv=0x7f020001;
		public static final int mis_asy=0x7f020002;
		/** Actionbar回退按钮图标 */
		public static final int mis_btn_back=0x7f020003;
		/** 默认 选择后的对勾图标 */
		public static final int mis_btn_selected=0x7f020004;
		/** 默认 没有选择的对勾样子 */
		public static final int mis_btn_unselected=0x7f020005;
		/** 封面：默认状态的对勾按钮背景 */
		public static final int mis_default_check=0x7f020006;
		/** 封面：默认选择后的对勾按钮背景 */
		public static final int mis_default_check_s=0x7f020007;
		/** 封面：状态为错误时 统一显示的图标 */
		public static final int mis_default_error=0x7f020008;
		/** 主要文本的颜色 */
		public static final int mis_default_text_color=0x7f020009;
		/** 子文件夹显示文本颜色 */
		public static final int mis_folder_text_color=0x7f02000a;
		/** Actionbar回退按钮图标 */
		public static final int mis_ic_menu_back=0x7f02000b;
		public static final int mis_selector_indicator=0x7f02000c;
		public static final int mis_text_indicator=0x7f02000d;
		public static final int uz_icon=0x7f02000e;
		public static final int uz_splash_bg=0x7f02000f;
		/** 水平（横向）滚动条 */
		public static final int uz_thumb_hor=0x7f020010;
		/** 垂直（纵向）滚动条 */
		public static final int uz_thumb_ver=0x7f020011;
	}
	public static final class dimen {

		/** 多选器默认的照片封面大小 */
		public static final int mis_image_size=0x7f060000;
		/** 多选器默认的照片之间的空隙大小 */
		public static final int mis_space_size=0x7f060001;
		/** 多选器默认的文件夹封面大小	 */
		public static final int mis_folder_cover_size=0x7f060002;
	}

	public static final class id {
		/** 水平（纵向）滚动控件View */
		public static final int view_pager=0x7f090000;
		/** 文件导航界面水平（纵向）滚动控件 内部的每一页 */
		public static final int sim_iv=0x7f090001;
		public static final int bottom_linear=0x7f090002;
		/** 多选选择照片 时 选中头部的确认 */
		public static final int check_box=0x7f090004;
		/** 遍布 大图预览 部分的所有布局 */
		public static final int head_rel=0x7f090005;
		/** 导航记录列表 */
		public static final int pic_simple_list_view=0x7f090003;
		/** 回退按钮 */
		public static final int btn_back=0x7f090006;
		public static final int current_tv=0x7f090007;
		/** 多度确认btn */
		public static final int commit=0x7f090008;
		/** Gridview of the MISImageListFragment */
		public static final int image_grid=0x7f090009;
		/** Gridview of the MISImageGridFragment */
		public static final int grid=0x7f09000a;
		/** the footer Layout of the MISImageListFragment */
		public static final int footer=0x7f09000b;
		/** folder selection buttons */
		public static final int category_btn=0x7f09000c;
		/** folder cover image	 */
		public static final int cover=0x7f09000d;
		/** the red dot	 */
		public static final int indicator=0x7f09000e;
		/** folder name */
		public static final int name=0x7f09000f;
		/** folder path	 */
		public static final int path=0x7f090010;
		/** folder image amount */
		public static final int size=0x7f090011;
		/** final result of the BitmapUtils which will present the origine image*/
		public static final int image=0x7f090012;
		/** implement as the selection button above the image*/
		public static final int checkmark=0x7f090014;
		/** lucencly mask which cover the image when loading	 */
		public static final int mask=0x7f090013;
	}
	public static final class layout {
		/** 页面中心的多个 Activity、FragmentActivity 入口。*/
		public static final int activity_big_iv=0x7f030000;
		/** 导航记录的adapter*/
		public static final int adapter_hor=0x7f030001;
		/** 大图预览的底部显示*/
		public static final int big_pic_bottom=0x7f030002;
		/** 大图预览头部显示*/
		public static final int big_pic_head=0x7f030003;
		/*默认控件：该显示一个没有actionbar的Activity布局文件*/
		public static final int mis_activity_default=0x7f030004;
		/*默认控件：自定义ActionBar*/
		public static final int mis_cmp_customer_actionbar=0x7f030005;
		/*默认控件：ImageLoder 多文件夹获取*/
		public static final int mis_fragment_multi_image=0x7f030006;
		public static final int mis_list_item_camera=0x7f030007;
		/* gridview item of the gridview	*/
		public static final int mis_list_item_folder=0x7f030008;
		/* gridview item of the gridview	*/
		public static final int mis_list_item_image=0x7f030009;
	}
	public static final class string {

		public static final int app_name=0x7f070000;
		public static final int back=0x7f070001;
		public static final int confirm=0x7f070002;
		public static final int cancel=0x7f070003;
		public static final int prompt=0x7f070004;
		public static final int complete=0x7f070005;
		public static final int exit=0x7f070006;
		public static final int browser_exitdialog_app_text=0x7f070007;
		public static final int browser_exitdialog_msg=0x7f070008;
		public static final int browser_dialog_error=0x7f070009;
		public static final int browser_init_error=0x7f07000a;
		public static final int mis_folder_all=0x7f07000b;
		public static final int mis_preview=0x7f07000c;
		public static final int mis_msg_no_camera=0x7f07000d;
		public static final int mis_msg_amount_limit=0x7f07000e;
		public static final int mis_action_done=0x7f07000f;
		public static final int mis_photo_unit=0x7f070010;
		public static final int mis_tip_take_photo=0x7f070011;
		public static final int mis_error_image_not_exist=0x7f070012;
		public static final int mis_error_no_permission=0x7f070013;
		/** 请求权限 dialog 的 title*/
		public static final int mis_permission_dialog_title=0x7f070014;
		/** ok*/
		public static final int mis_permission_dialog_ok=0x7f070015;
		/** cancel*/
		public static final int mis_permission_dialog_cancel=0x7f070016;
		public static final int mis_permission_rationale=0x7f070017;
		/* 为什么需要 写入 权限	 */
		public static final int mis_permission_rationale_write_storage=0x7f070018;
		/** 完成 */
		public static final int mis_action_button_string=0x7f070019;
	}
	public static final class style {
		/** You can modify the theme used by your app in your AndroidManifest.xml  */
		public static final int AppTheme=0x7f080000;
		public static final int ActionSheet=0x7f080001;
		/*无 actionbar 的activity */
		public static final int MIS_NO_ACTIONBAR=0x7f080002;
	}
}
