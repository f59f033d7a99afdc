package app.ui2;

import android.view.View;

import viewcompat.ViewHelper;
import viewcompat.ViewTagStore;

import java.util.WeakHashMap;

public final class ApplyInsetsOnAttach implements View.OnAttachStateChangeListener{

	@Override
	public final void onViewAttachedToWindow(View view) {
		view.removeOnAttachStateChangeListener(this);
		WeakHashMap map = ViewTagStore.map;
		ViewHelper.requestApplyInsets(view);
	}

  @Override
  public final void onViewDetachedFromWindow(View view) {

  }
}
