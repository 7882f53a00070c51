package com.apkfuns.xprogressdialog;

public final class R
{

	public  static final class attr
	{
		public static final int heartColor = 2130772280;
	}

	public  static final class drawable
	{
		public static final int bg_dialog = 2130837594;
		public static final int spot = 2130837677;
	}

	public  static final class dimen
	{
		public static final int padding_dialog_bg = 2131296409;
		public static final int spot_progress_margin = 2131296416;
		public static final int spot_progress_spot_size = 2131296417;
		public static final int spot_progress_width = 2131296418;
	}

	public  static final class id
	{
		public static final int message = 2131624887;
		public static final int progress = 2131624886;
	}

	public  static final class layout
	{
		public static final int view_xprogressdialog_circle_progress = 2130968759;
		public static final int view_xprogressdialog_heart_progress = 2130968760;
		public static final int view_xprogressdialog_spot = 2130968761;
	}

	public  static final class style
	{
		public static final int dialog_msg_text = 2131362200;
	}

	public  static final class styleable
	{
		public static final int HeartProgressView[] = {
			2130772280
		};
		public static final int HeartProgressView_heartColor = 0;
	}
}
