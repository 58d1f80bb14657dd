package app.ads;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnNoListener;

final class SplashCancelListener implements OnNoListener
{
	final SplashDialog dialog;

	SplashCancelListener(SplashDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onCancelEvent()
	{
		this.dialog.noListener.onCancelEvent();
		this.dialog.dismiss();
	}
}
