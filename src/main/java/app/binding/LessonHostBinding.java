/*
 * Binds the views of its layout to typed fields: inflate creates the tree without attaching it and
 * passes the root to bind, which finds four required views beneath it and returns the binding, or
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrerel.R;

/**
 * Binding for fragment_record_community_base.xml.
 */
public final class LessonHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button quitButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout toolbar;

    private LessonHostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button quitButton,
            @NonNull FrameLayout frameLayout,
            @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.quitButton = quitButton;
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists. parent must be non-null when attachToParent is true.
     * The inflater is called with false so that it returns the layout root rather than the parent.
     */
    @NonNull
    public static LessonHostBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_record_community_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup throws at once instead of breaking out of a labeled block, with the same message
     * prefix as the other bindings. Field names differ from ids: quitButton comes from btnQuit and
     * frameLayout from layoutFrame. Renaming an id in the layout therefore means editing the
     * lookup here, while the field keeps its name.
     */
    @NonNull
    public static LessonHostBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.btnQuit;
        Button quitButton = ViewBindings.findChildViewById(rootView, id);
        if (quitButton == null) throw new NullPointerException(
                "Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));

        id = R.id.layoutFrame;
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) throw new NullPointerException(
                "Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) throw new NullPointerException(
                "Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));

        id = R.id.toolbar;
        ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) throw new NullPointerException(
                "Missing required view with ID: " +
                        rootView.getResources().getResourceName(id));

        // The root cast comes last, so a root that is not a ConstraintLayout surfaces as
        // ClassCastException only after all four views are found.
        return new LessonHostBinding(
                (ConstraintLayout) rootView, quitButton, frameLayout, progressBar, toolbar);
    }
}
