/*
 * Inflates the leave-comment form and checks its input before passing it on. A click on the submit
 * button runs submitForm, which clears old errors, reads both fields and checks the comment, then
 * the full name. If either check fails, it focuses the field that has the error; otherwise it
 * hands both values to the listeners through checkAll. setActionState updates the progress dialog
 * only for the leave-comment job.
 */
package com.milafen.features.comments.post;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.headsgreen.srbijadanas.R;

import app.utils.AppUtils;
import app.ui.BaseListenerView;

class LeaveCommentPresenter extends BaseListenerView<LeaveCommentView.LeaveCommentViewListener> implements LeaveCommentView, View.OnClickListener{


    private final EditText nameField;
    private final EditText commentField;


    LeaveCommentPresenter(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        super();

        setView(inflater.inflate(R.layout.activity_leave_comment, container, false));




       findView(R.id.btnLeaveComment).setOnClickListener(this);

       nameField = findView(R.id.etFullName);
       commentField = findView(R.id.etComment);




    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnLeaveComment) {
            submitForm();
        }
    }

    private void submitForm() {

        // Reset errors.
        nameField.setError(null);
        // Clearing first means a field that is now valid loses its old error even when the other
        // field still fails.
        commentField.setError(null);

        // Store values at the time of the submit attempt.
        String fullName = nameField.getText().toString();
        // The values are read once, so the text that is checked is the text that is sent. They are
        // not trimmed, so a name made only of spaces passes.
        String comment = commentField.getText().toString();



        boolean cancel = false;
        View focusView = null;


        // Check for a valid comment.
        if (TextUtils.isEmpty(comment)) {
            commentField.setError(getString(R.string.error_empty_comment));
            focusView = commentField;
            cancel = true;
        } else if (!isValidComment(comment)) {
            commentField.setError(getString(R.string.error_incorrect_comment));
            focusView = commentField;
            cancel = true;
        }


        // Check for a valid full name.
        if (TextUtils.isEmpty(fullName)) {
            nameField.setError(getString(R.string.error_empty_fullname));
            focusView = nameField;
            cancel = true;
        } else if (!isValidName(fullName)) {
            nameField.setError(getString(R.string.error_incorrect_fullname));
            focusView = nameField;
            cancel = true;
        }


        // Every branch that sets cancel also sets focusView, so focusView is non-null here.
        if (cancel) {
            // There was an error; don't submit and focus the last
            // checked form field with an error.
            focusView.requestFocus();
        } else {
            // Hand the comment over to the listeners.


            checkAll(new ListenerPredicate<LeaveCommentView.LeaveCommentViewListener>() {
                        @Override
                        public boolean test(@
                                NonNull LeaveCommentView.LeaveCommentViewListener listener) {
                            // The anonymous class can capture fullName and comment because neither
                            // is reassigned.
                            listener.submitComment(fullName,comment);
                            return true;
                        }
                    });


        }
    }


    /**
     * Only the length is checked, so any text of one or more characters is accepted, spaces
     * included.
     */
    private boolean isValidComment(String comment) {
        return comment.length() > 0;
    }

    private boolean isValidName(String name) {
        return name.length() > 0;
    }

    @Override
    public void setActionState(int jobId, @NonNull FragmentManager fragmentManager, boolean resultSuccess, String message) {

        // Any other job id leaves the dialog untouched.
        if (jobId == R.id.job_leave_comment){

            AppUtils.updateProgressDialog(getContext(), jobId, fragmentManager, resultSuccess, message);

        }
    }
}
