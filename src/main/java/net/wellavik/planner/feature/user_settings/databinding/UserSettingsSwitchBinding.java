/*
 * Wraps a settings row whose root is a LinearLayout holding a switch and a text label, and gives
 * typed access to both. inflate builds the row from UserSettingsLayoutIds.item and hands it to
 * bind. bind looks up each child by id and either returns a binding with every field set or
 * throws, naming the first view it could not find.
 */
package net.wellavik.planner.feature.user_settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravatec.android.lib.design_system.views.gpswitch.GPSwitch;

import net.wellavik.planner.feature.user_settings.UserSettingsLayoutIds;
import net.wellavik.planner.feature.user_settings.UserSettingsViewIds;

public final class UserSettingsSwitchBinding implements ViewBinding {
	public final LinearLayout root;

	public final GPSwitch settingsSwitch;

	public final TextView label;

	public UserSettingsSwitchBinding(
			final LinearLayout root,
			final GPSwitch settingsSwitch,
			final TextView label) {
		this.root = root;
		this.settingsSwitch = settingsSwitch;
		this.label = label;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Looks up the switch first, then the label. id always holds the last id looked up, so if the
	 * switch is found but the label is not, the message names the label's resource. A root that is
	 * not a LinearLayout makes the cast throw ClassCastException.
	 */
	public static UserSettingsSwitchBinding bind(final View rootView) {
		int id = UserSettingsViewIds.settingsSwitch;
		GPSwitch settingsSwitch = ViewBindings.findChildViewById(rootView, id);
		if (settingsSwitch != null) {
			id = UserSettingsViewIds.label;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label != null) {
				return new UserSettingsSwitchBinding((LinearLayout) rootView, settingsSwitch, label);
			}
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static UserSettingsSwitchBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToRoot) {
		// Inflating with attachToRoot false returns the new row itself rather than parent, and
		// bind needs that row. parent must be non-null when attachToRoot is true, because addView
		// is called on it.
		View root = inflater.inflate(UserSettingsLayoutIds.item, parent, false);
		if (attachToRoot) {
			parent.addView(root);
		}

		return bind(root);
	}
}
