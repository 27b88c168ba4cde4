package ads.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.i0_2;
import com.google.android.gms.internal.ads.lc0;

import l1.c_2;
import l1.g_2;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

/**
 * Centres its first child; any other children are neither measured nor laid out.
 */
public final class AdContainerView extends ViewGroup {
   @NotOnlyInitialized
   private i0_2 adView;

   @Override
   protected void onLayout(boolean changed, int l, int t, int r, int b) {
      View child = this.getChildAt(0);
      // 8 is View.GONE; a gone child is not positioned.
      if (child != null && child.getVisibility() != 8) {
         int width = child.getMeasuredWidth();
         int height = child.getMeasuredHeight();
         // Example: a parent 300 wide with a child 200 wide gives childLeft 50.
         int childLeft = (r - l - width) / 2;
         int childTop = (b - t - height) / 2;
         child.layout(childLeft, childTop, childLeft + width, childTop + height);
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = 0;
      int height = 0;
      View child = this.getChildAt(0);
      g_2 adSize = null;
      // Without a visible child, the size comes from the ad size, or stays 0 when there is none.
      if (child != null && child.getVisibility() != 8) {
         this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
         width = child.getMeasuredWidth();
         height = child.getMeasuredHeight();
      } else {
         // A NullPointerException from getAdSize is logged and treated as no size.
         try {
            adSize = this.getAdSize();
         } catch (NullPointerException e) {
            lc0.e("Unable to retrieve ad size.", e);
         }

         if (adSize != null) {
            Context context = this.getContext();
            width = adSize.d(context);
            height = adSize.b(context);
         }
      }

      // The minimums apply first, then resolveSize lets the parent's measure spec cap the result.
      width = Math.max(width, this.getSuggestedMinimumWidth());
      height = Math.max(height, this.getSuggestedMinimumHeight());
      this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
   }
   @NonNull
   public c_2 getAdListener() {
      return this.adView.d();
   }

   @Nullable
   public g_2 getAdSize() {
      return this.adView.e();
   }

   @NonNull
   public String getAdUnitId() {
      return this.adView.m();
   }

   public void setAdListener(@NonNull c_2 adListener) {
      this.adView.t(adListener);
   }

   public void setAdSize(@NonNull g_2 adSize) {
      this.adView.u(adSize);
   }

   public void setAdUnitId(@NonNull String adUnitId) {
      this.adView.w(adUnitId);
   }

   protected AdContainerView() {
      super(null);
   }
}
