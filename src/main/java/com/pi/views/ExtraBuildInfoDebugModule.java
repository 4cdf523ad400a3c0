/*
 * Debug drawer module showing a branch name, commit id and, optionally, a server URL. onCreateView
 * inflates the module layout, finds its text views through a ViewHolder and fills them from the
 * constructor values; the other lifecycle callbacks do nothing.
 */
package com.pi.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import io.palaima.debugdrawer.base.DebugModule;

public class ExtraBuildInfoDebugModule implements DebugModule {

    private String branchName;
    private String commitId;
    /**
     * Stays null with the two-argument constructor, which makes onCreateView hide the server row.
     */
    private String serverUrl;

    public ExtraBuildInfoDebugModule(String branchName, String commitId) {
        this.branchName = branchName;
        this.commitId = commitId;
    }

    public ExtraBuildInfoDebugModule(String branchName, String commitId, String serverUrl) {
        this.branchName = branchName;
        this.commitId = commitId;
        this.serverUrl = serverUrl;
    }

    @Override
    public void onOpened() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false the layout root is returned unattached; parent only supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.mod_git_debug, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        viewHolder.tvBranchValue.setText(branchName);
        viewHolder.tvCommitValue.setText(commitId);

        // A null URL sets both server title and value to GONE so they take no space; branch and
        // commit are set even when null.
        if (serverUrl != null) {
            viewHolder.tvServerValue.setText(serverUrl);
        } else {
            viewHolder.tvServerTitle.setVisibility(View.GONE);
            viewHolder.tvServerValue.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Holds the layout's six text views; the title views are looked up, but only the server title
     * is ever changed.
     */
    class ViewHolder {
        AppCompatTextView tvBranchTitle;
        AppCompatTextView tvBranchValue;

        AppCompatTextView tvCommitTitle;
        AppCompatTextView tvCommitValue;

        AppCompatTextView tvServerTitle;
        AppCompatTextView tvServerValue;

        ViewHolder(View view) {
            this.tvBranchTitle = view.findViewById(R.id.mod_tv_branch_title);
            this.tvBranchValue = view.findViewById(R.id.mod_tv_branch_value);

            this.tvCommitTitle = view.findViewById(R.id.mod_tv_commit_title);
            this.tvCommitValue = view.findViewById(R.id.mod_tv_commit_value);

            this.tvServerTitle = view.findViewById(R.id.mod_tv_server_title);
            this.tvServerValue = view.findViewById(R.id.mod_tv_server_value);
        }
    }
}
