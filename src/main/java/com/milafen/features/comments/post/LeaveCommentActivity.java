/*
 * Hosts the form for posting a comment on one article. launch checks connectivity and passes the
 * article id. onCreate builds the DI component, forces the presenter to exist and stores the id in
 * the view model, which saves and restores it with the instance state. The presenter calls
 * submitComment after its own validation. That method checks connectivity again, posts through the
 * view model and observes the result. On failure it shows the result message in a toast; on finish
 * it shows the message and closes the screen.
 */
package com.milafen.features.comments.post;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.milafen.config.SdActivity;

import app.data.PostCommentResult;
import leavecommentmodule.LeaveCommentActivityModule;
import network.ConnectivityChecker;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

public class LeaveCommentActivity
        extends SdActivity<LeaveCommentView, LeaveCommentPresenter, LeaveCommentView.LeaveCommentViewListener>
        implements LeaveCommentView.LeaveCommentViewListener {


    private LeaveCommentComponent component;

    /**
     * Launches LeaveCommentActivity activity.
     *
     * @param context Context in which to launch the activity.
     * @param articleId Article id.
     * @return <code>true</code> if activity was successfully launched, otherwise <code>false</code>.
     */
    public static boolean launch(@NonNull final AppCompatActivity context, long articleId) {

        // When offline, a dialog appears on the caller and false is returned with nothing started.
        try {
            ConnectivityChecker.checkConnection(context);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(context);
            return false;
        }

        Intent intent = new Intent(context, LeaveCommentActivity.class);
        // The same key that onCreate reads and that the view model saves.
        intent.putExtra("article_id", articleId);

        context.startActivity(intent);

        return true;
    }
    @NonNull
    @Override
    public String getScreenName() {
        return "Leave Comment";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The DI component for this activity.
        component = DaggerLeaveCommentComponent.builder()
                .appComponent(getApp().getAppComponent())
                .activityModule(new LeaveCommentActivityModule(this))
                .build();

        // Forces Dagger to instantiate the presenter.
        component.getPresenter();

        Intent intent = getIntent();

        if (intent != null) {
            // Falls back to 0 when the extra is absent. Unlike the comments screen, nothing is
            // loaded at creation.
            long articleId =intent.getLongExtra("article_id", 0);
            component.getViewModel().setArticleId(articleId);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the saved id replaces the one from the intent.
        component.getViewModel().restoreState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the id so a recreated activity posts to the same article.
        component.getViewModel().saveState(outState);
    }


    @Override
    public void refreshView() {

       // Nothing to do here
    }

    @Override
    public void submitComment(String fullName, String comment) {

        // Connectivity is checked again at submit time. When offline, a dialog is shown and
        // nothing is posted.
        try {
            ConnectivityChecker.checkConnection(LeaveCommentActivity.this);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(LeaveCommentActivity.this);
            return;
        }


        LeaveCommentViewModel viewModel = component.getViewModel();


        // Posts to the view model's id with the name and comment exactly as the presenter passed
        // them.
        LiveData<RequestResult<PostCommentResult>> result = viewModel.postComment(viewModel.getArticleId(),fullName,comment);

        if (result != null) {

            // Observes the LiveData returned for this submit, with this activity as owner, so no
            // results arrive after the activity is destroyed.
            result.observe(this, new ActionObserver<RequestResult<PostCommentResult>>(this, getMvpView()) {

                @Override
                protected void handleFailed(@NonNull RequestResult<PostCommentResult> result) {

                    super.handleFailed(result);

                    Toast.makeText(LeaveCommentActivity.this.getActivityContext(), result.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void handleFinished(@NonNull RequestResult<PostCommentResult> result) {

                    super.handleFinished(result);


                    // The message is shown before the screen finishes, and a toast stays visible
                    // after the activity that created it closes.
                    Toast.makeText(LeaveCommentActivity.this.getActivityContext(), result.message, Toast.LENGTH_SHORT).show();

                    onCommentPosted(result.data);
                }
            });
        }
    }


    /**
     * finish() returns to the activity below this one in the back stack.
     */
    private void onCommentPosted(PostCommentResult postCommentResult) {
       finish();

    }
}
