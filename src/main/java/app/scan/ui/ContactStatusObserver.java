/*
 * Chooses one of three states for the home status card whenever the positive-result count changes.
 * The user row is fixed when the observer is built, so a new row needs a new observer. The card's
 * views are reached through the binding of the HomeFragment it was given.
 */
package app.scan.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.normenix.spreadit.R;
import com.normenix.spreadit.Spreadit;

import app.cache.model.FileChunk;

import java.util.Date;

/**
 * Sets the home status card. Tag 2 means positive results, tag 1 means contacts from the user row,
 * and tag 0 hides the card. HomeFragment.onClick reads these tags.
 */
public class ContactStatusObserver implements Observer {

    public final HomeFragment parentFragment;
    public final FileChunk user;

    public ContactStatusObserver(HomeFragment parentFragment, FileChunk user) {
        this.parentFragment = parentFragment;
        this.user = user;
    }

    @Override
    public void onChanged(Object o) {
        // A null count is handled like zero, so a missing value falls through to the contact
        // check.
        final Integer recentPositives = (Integer) o;
        if (recentPositives != null && recentPositives > 0) {
            parentFragment.binding.userStatusLayout.setTag(2);
            parentFragment.binding.userStatusTxtv.setText(R.string.positive);
            parentFragment.binding.userStatusIv.setImageResource(R.drawable.ic_virus);
            // The last-update line is cleared and hidden, because the positive state shows no
            // date.
            parentFragment.binding.lastUpdateTxtv.setText(null);
            parentFragment.binding.lastUpdateTxtv.setVisibility(View.GONE);
            parentFragment.binding.userStatusLayout.setBackgroundResource(R.drawable.bg_positive);

        } else if (user.contacts > 0) {
            parentFragment.binding.userStatusLayout.setTag(1);
            parentFragment.binding.userStatusIv.setImageResource(R.drawable.ic_contact);
            // Exactly one contact uses the singular string; more use the plural.
            if (user.contacts == 1) {
                parentFragment.binding.userStatusTxtv.setText(String.format(parentFragment.getString(R.string.contacted_one), user.contacts));
            } else {
                parentFragment.binding.userStatusTxtv.setText(String.format(parentFragment.getString(R.string.contacted_many), user.contacts));
            }
            parentFragment.binding.lastUpdateTxtv.setVisibility(View.VISIBLE);
            // lastUpdate is read as epoch milliseconds by Date and formatted with the shared
            // Spreadit.dateTimeFormat.
            parentFragment.binding.lastUpdateTxtv.setText(String.format(parentFragment.getString(R.string.last_update), Spreadit.dateTimeFormat.format(new Date(user.lastUpdate))));
            parentFragment.binding.userStatusLayout.setBackgroundResource(R.drawable.bg_contact);

        } else {
            parentFragment.binding.userStatusLayout.setTag(0);
            parentFragment.binding.userStatusLayout.setVisibility(View.GONE);

            // Returning here keeps the card GONE; the two states above fall through and make it
            // visible.
            return;
        }
        parentFragment.binding.userStatusLayout.setVisibility(View.VISIBLE);
    }
}
