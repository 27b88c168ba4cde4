/*
 * Shows the comments for one article. launch checks connectivity and passes the article id as an
 * extra. onCreate builds the DI component, forces the presenter to exist, stores the id in the
 * view model and starts the first load. loadComments observes the LiveData returned by the view
 * model: on failure it shows a toast, and on finish it hands the list to the MVP view and then
 * calls refreshView. The view model keeps the id across instance-state save and restore, and
 * openLeaveComment opens the posting screen for the same id.
 */
package com.milafen.features.comments.list;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.milafen.config.SdActivity;
import com.milafen.features.comments.post.LeaveCommentActivity;

import commentsmodule.CommentsActivityModule;
import app.data.CommentList;
import navigation.ActivityNavigator;
import network.ConnectivityChecker;
import ui.observer.ActionObserver;
import app.status.RequestResult;
import app.utils.AppUtils;

public class CommentsActivity extends SdActivity<CommentsView, CommentsPresenter, CommentsView.CommentsViewListener>
        implements CommentsView.CommentsViewListener {

    private CommentsComponent component;

    /**
     * Launches CommentsActivity activity.
     *
     * @param context Context in which to launch the activity.
     * @param articleId Article id.
     * @return <code>true</code> if activity was successfully launched, otherwise <code>false</code>.
     */
    public static boolean launch(@NonNull final AppCompatActivity context, long articleId) {

        // Connectivity is checked before the intent is built, so with no network a dialog appears
        // on the calling activity, nothing is started and false is returned.
        try {
            ConnectivityChecker.checkConnection(context);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(context);
            return false;
        }

        Intent intent = new Intent(context, CommentsActivity.class);
        // This key must match the one read in onCreate and the one the view model saves and
        // restores.
        intent.putExtra("article_id", articleId);

        context.startActivity(intent);

        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The DI component for this activity.
        component = DaggerCommentsComponent.builder()
                .appComponent(getApp().getAppComponent())
                .activityModule(new CommentsActivityModule(this))
                .build();

        // Forces Dagger instantiate the presenter.
        component.getPresenter();

        Intent intent = getIntent();

        if (intent != null) {
            // If the extra is absent, the id falls back to 0.
            long articleId =intent.getLongExtra("article_id", 0);
            component.getViewModel().setArticleId(articleId);
        }

       // The framework calls onRestoreInstanceState only after onCreate returns, so this first
       // load always uses the id from the intent, not a restored one.
       loadComments();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces the id set in onCreate with the saved one; it does not start a new load.
        component.getViewModel().restoreState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // The id goes into the bundle so that a recreated activity can get it back in
        // onRestoreInstanceState.
        component.getViewModel().saveState(outState);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return "Comments";
    }

    @Override
    public void refreshView() {

        // Opens the article and calls super.refreshView() only when canRefresh() is true;
        // otherwise nothing happens.
        if (canRefresh()) {

            ActivityNavigator.openArticle(component.getViewModel().getArticleId(), CommentsActivity.this);
            super.refreshView();
        }
    }

    public void loadComments() {



        // With no network a dialog is shown and no request is made, so the list keeps whatever it
        // showed before.
        try {
            ConnectivityChecker.checkConnection(CommentsActivity.this);
        } catch (NetworkErrorException e) {
            e.printStackTrace();
            AppUtils.showNoInternetDialog(CommentsActivity.this);
            return;
        }




        CommentsViewModel viewModel = component.getViewModel();


        // The id comes from the view model, which holds either the intent value or a restored one.
        LiveData<RequestResult<CommentList>> result = viewModel.fetchComments(viewModel.getArticleId());

        // If the view model returns null, nothing is observed and the screen stays as it is.
        if (result != null) {

            // With this activity as lifecycle owner, results reach the observer only while the
            // activity is active. Both overrides call super first, so the ActionObserver base,
            // which is given the MVP view, handles each result before this code does.
            result.observe(this, new ActionObserver<RequestResult<CommentList>>(this, getMvpView()) {

                @Override
                protected void handleFailed(@NonNull RequestResult<CommentList> result) {

                    super.handleFailed(result);

                    // The message carried by the failed result is shown in addition to the base
                    // failure handling.
                    Toast.makeText(CommentsActivity.this.getActivityContext(), result.message, Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void handleFinished(@NonNull RequestResult<CommentList> result) {

                    super.handleFinished(result);

                    // The data from a finished result replaces the adapter's list through the MVP
                    // view.
                    renderComments(result.data);
                }
            });
        }
    }

    /**
     * Shows the list first and then calls refreshView, which may open the article, depending on
     * canRefresh().
     */
    private void renderComments(CommentList commentList) {
        getMvpView().showComments(commentList);
        refreshView();
    }

    @Override
    public void openLeaveComment() {
        // Called from the presenter's add-comment button. The launch returns false and starts
        // nothing when offline, and that result is ignored here.
        LeaveCommentActivity.launch(this, component.getViewModel().getArticleId());
    }

}
