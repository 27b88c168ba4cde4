package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.r80;
import com.google.android.gms.internal.ads.x50;

import ads.d_2;
import l1.f_2;

public final class RewardedAdLoader implements Runnable {
	public final Context context;
	public final String adUnitId;
	public final  f_2 request;
	public final  d_2 callback;

	@Override
	public final void run() {
		Context context = this.context;
		String adUnitId = this.adUnitId;
		f_2 request = this.request;
		d_2 callback = this.callback;
		// Only IllegalStateException is caught; it is handed on with the label "RewardedAd.load"
		// and run returns normally. Other exceptions reach whatever runs this Runnable.
		try {
			new r80(context, adUnitId).d(request.a(), callback);
		} catch (IllegalStateException e) {
			x50.c(context).a(e, "RewardedAd.load");
		}
	}

	public RewardedAdLoader( Context context,  String adUnitId,  f_2 request,  d_2 callback) {
		this.context = context;
		this.adUnitId = adUnitId;
		this.request = request;
		this.callback = callback;
	}
}
