package com.garletra.sa.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Row views for ActivityMemberAdapter. RemoveClickListener carries it through to the removal
 * reply.
 */
class MemberHolder
  {
    Button passButton;
    Button refuseButton;
    ImageView avatarView;
    TextView nameView;
    RelativeLayout layout;
    final ActivityMemberAdapter adapter;

    MemberHolder(ActivityMemberAdapter adapter)
    {
      this.adapter = adapter;
    }
}
