/*
 * Fills FriendActivity's mTitle from the mine_item_friend string resource. The View constructor
 * only forwards the view's context, and unbind has nothing to clear because no views are held.
 */
package com.brivomex.imaster.exhibit.mine.friend.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.brivomex.imaster.baoli.R;

public class FriendActivity_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, Context context) {
    target.mTitle = context.getResources().getString(R.string.mine_item_friend);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
