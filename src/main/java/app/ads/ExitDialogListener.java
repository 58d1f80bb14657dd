package app.ads;

import android.view.View;

/**
 * A button of ExitDialogView: yes hands on to its exit listener, cancel and close to its no
 * listener, more to its more listener.
 */
class ExitDialogListener implements View.OnClickListener {
	static final int YES = 0;
	static final int NO = 1;
	static final int MORE = 2;

	final ExitDialogView view;
	private final int kind;

	ExitDialogListener(ExitDialogView view, int kind) {
		this.view = view;
		this.kind = kind;
	}

	@Override
	public void onClick(View v) {
		if (kind == YES) {
			view.exitListener.onExitEvent();
		} else if (kind == NO) {
			view.noListener.onCancelEvent();
		} else {
			view.moreListener.onMoreClick();
		}
	}
}
