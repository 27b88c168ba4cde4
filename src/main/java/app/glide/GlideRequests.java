package app.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import glide.Glide;
import glide.RequestManager;
import lifecycle.Lifecycle;
import lifecycle.RequestManagerTreeNode;
import options.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every typed request is built as a GlideRequestBuilder, so the casts in that class have a
     * matching subtype to work with.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Bitmap> d() {
        return (GlideRequestBuilder<Bitmap>) super.d();
    }

    /**
     * Plain RequestOptions are merged into a fresh GlideRequestOptions, so the superclass only
     * ever receives the subtype from here.
     */
    @Override
    protected void q(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.q(toSet);
        } else {
            super.q(new GlideRequestOptions().a(toSet));
        }
    }
}
