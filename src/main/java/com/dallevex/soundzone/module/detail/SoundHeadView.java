/*
 * Header block of the detail screen, inflated from view_sound_head, showing the cover, title,
 * uploader name and avatar, and a formatted play count. Every constructor ends in the
 * three-argument one, which inflates the layout and looks up the child views once. setData then
 * fills those views from a SoundPackInfo without further lookups.
 */
package com.dallevex.soundzone.module.detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.common.ui.glide.GlideHelper;
import com.dallevex.soundzone.R;
import com.dallevex.soundzone.bean.SoundPackInfo;
import com.dallevex.soundzone.util.TextFormatUtil;

public class SoundHeadView extends LinearLayout {
	
	private ImageView coverImage;
	private TextView playCountView;
	private TextView titleView;
	private ImageView avatarImage;
	private TextView userNameView;

	public SoundHeadView(Context context) {
		this(context, null);
	}

	public SoundHeadView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SoundHeadView(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initView(context);
	}

	private void initView(Context context)
	{
		// inflate attaches the layout under this LinearLayout, so the findViewById calls below
		// search inside it.
		inflate(context, R.layout.view_sound_head, this);
		coverImage = findViewById(R.id.soundpack_img);
		playCountView = findViewById(R.id.soundpack_count_tv);
		titleView = findViewById(R.id.soundpack_name_tv);
		avatarImage = findViewById(R.id.soundpack_uploader_img);
		userNameView = findViewById(R.id.soundpack_user_tv);
	}
	
	/**
	 * soundPackInfo must not be null. Each field goes straight to its view, and both images load
	 * as circles with their own placeholder drawable.
	 */
	public void setData(SoundPackInfo soundPackInfo)
	{
		GlideHelper.with(coverImage).loadCircle(soundPackInfo.getCoverUrl(), R.drawable.ico_home_def_user);
		titleView.setText(soundPackInfo.getTitle());
		userNameView.setText(soundPackInfo.getUserName());
		playCountView.setText(TextFormatUtil.formatCount(soundPackInfo.getPlayCount()));
		GlideHelper.with(avatarImage).loadCircle(soundPackInfo.getUserCover(), R.drawable.ic_avatar_default);
	}
}
