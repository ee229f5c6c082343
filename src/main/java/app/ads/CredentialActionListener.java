/*
 * Holds the details view and its toggle button, so that one click flips the section between
 * VISIBLE and GONE and keeps the label in step.
 */
package app.ads;

import android.view.View;
import android.widget.TextView;

/**
 * Click listener of an alert row's expand button. Kind 3 shows or hides the row's details
 * section and flips the button's text.
 */
public final class CredentialActionListener implements View.OnClickListener {
    public final View details;
    public final View button;
    public final int kind;

    public CredentialActionListener(View details, View button, int kind) {
        this.details = details;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                // Anything not VISIBLE, INVISIBLE included, counts as hidden, so the click shows
                // it; hiding uses GONE, which also frees the row's space.
                boolean show = details.getVisibility() != View.VISIBLE;
                details.setVisibility(show ? View.VISIBLE : View.GONE);
                ((TextView) button).setText(show ? "Hide Details \u25B2" : "Show Details \u25BC");
                return;
            default:
                return;
        }
    }
}
