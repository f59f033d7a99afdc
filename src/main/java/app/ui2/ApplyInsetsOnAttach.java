/*
 * Requests insets once, when the view first attaches. The listener removes itself, so later
 * attaches do nothing.
 */
package app.ui2;

import android.view.View;

import viewcompat.ViewHelper;

public final class ApplyInsetsOnAttach implements View.OnAttachStateChangeListener{

	@Override
	public final void onViewAttachedToWindow(View view) {
		view.removeOnAttachStateChangeListener(this);
		ViewHelper.requestApplyInsets(view);
	}

  @Override
  public final void onViewDetachedFromWindow(View view) {

  }
}
