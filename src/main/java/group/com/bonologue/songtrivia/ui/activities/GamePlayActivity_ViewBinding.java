/*
 * Binds the game screen's views to GamePlayActivity fields. The constructor looks up 21 required
 * views in source by id, checks each against its declared type and assigns it. Unbind sets the
 * same 21 fields back to null. No click listeners are attached, so unbind has no listeners to
 * remove and keeps no view references of its own.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hanks.htextview.HTextView;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.ProgressView;

public class GamePlayActivity_ViewBinding<T extends GamePlayActivity> implements Unbinder {
    protected T target;

    public GamePlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the message names the field. A layout change that drops or retypes one of
        // these views therefore fails at bind time rather than later.
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // Timer and score use HTextView, so the activity's fields must be declared with that type
        // or a supertype for the assignment to compile.
        target.txtTimer = Utils.findRequiredViewAsType(source, R.id.txtTimer, "field 'txtTimer'", HTextView.class);
        target.txtTimerHint = Utils.findRequiredViewAsType(source, R.id.txtTimerHint, "field 'txtTimerHint'", TextView.class);
        target.txtPoint = Utils.findRequiredViewAsType(source, R.id.txtPoint, "field 'txtPoint'", HTextView.class);
        target.txtBest = Utils.findRequiredViewAsType(source, R.id.txtBest, "field 'txtBest'", TextView.class);
        target.txtRank = Utils.findRequiredViewAsType(source, R.id.txtRank, "field 'txtRank'", TextView.class);
        target.txtLifes = Utils.findRequiredViewAsType(source, R.id.txtLifes, "field 'txtLifes'", TextView.class);
        target.txtCheering = Utils.findRequiredViewAsType(source, R.id.txtCheering, "field 'txtCheering'", TextView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressView.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'progressLoading'", ProgressBar.class);
        target.layoutAnswers = Utils.findRequiredViewAsType(source, R.id.layoutAnswers, "field 'layoutAnswers'", LinearLayout.class);
        // Question and timer containers are typed as ViewGroup, so any layout container in the XML
        // passes the check.
        target.layoutQuestion = Utils.findRequiredViewAsType(source, R.id.layoutQuestion, "field 'layoutQuestion'", ViewGroup.class);
        target.layoutTimer = Utils.findRequiredViewAsType(source, R.id.layoutTimer, "field 'layoutTimer'", ViewGroup.class);
        // The four answer options are bound as TextView, which a Button in the layout also
        // satisfies because Button extends TextView.
        target.btnOption1 = Utils.findRequiredViewAsType(source, R.id.btnOption1, "field 'btnOption1'", TextView.class);
        target.btnOption2 = Utils.findRequiredViewAsType(source, R.id.btnOption2, "field 'btnOption2'", TextView.class);
        target.btnOption3 = Utils.findRequiredViewAsType(source, R.id.btnOption3, "field 'btnOption3'", TextView.class);
        target.btnOption4 = Utils.findRequiredViewAsType(source, R.id.btnOption4, "field 'btnOption4'", TextView.class);
        target.imgHeartAnimator = Utils.findRequiredViewAsType(source, R.id.imgHeartAnimator, "field 'imgHeartAnimator'", ImageView.class);
        target.layoutLifes = Utils.findRequiredViewAsType(source, R.id.layoutLifes, "field 'layoutLifes'", FrameLayout.class);
        target.imgHeart = Utils.findRequiredViewAsType(source, R.id.imgHeart, "field 'imgHeart'", ImageView.class);
    }

    public void unbind() {
        T target = this.target;
        // Runs once per binding: after the fields are cleared, target is null, so a repeat call
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.imgBackground = null;
        target.txtTitle = null;
        target.txtTimer = null;
        target.txtTimerHint = null;
        target.txtPoint = null;
        target.txtBest = null;
        target.txtRank = null;
        target.txtLifes = null;
        target.txtCheering = null;
        target.progress = null;
        target.progressLoading = null;
        target.layoutAnswers = null;
        target.layoutQuestion = null;
        target.layoutTimer = null;
        target.btnOption1 = null;
        target.btnOption2 = null;
        target.btnOption3 = null;
        target.btnOption4 = null;
        target.imgHeartAnimator = null;
        target.layoutLifes = null;
        target.imgHeart = null;
        this.target = null;
    }
}
