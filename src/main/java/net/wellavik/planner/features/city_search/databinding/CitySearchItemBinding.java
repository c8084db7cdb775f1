/*
 * Gives typed access to one city search result row: a LinearLayout root holding a title, a divider
 * and a subtitle. inflate builds the row from CitySearchLayouts.itemLayout without attaching it,
 * adds it to parent only when asked, and then passes it to bind. bind resolves the three children
 * or throws.
 */
package net.wellavik.planner.features.city_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.wellavik.planner.features.city_search.CitySearchLayouts;
import net.wellavik.planner.features.city_search.CitySearchViewIds;

public final class CitySearchItemBinding implements ViewBinding {
	public final LinearLayout root;

	public final TextView titleText;

	public final View divider;

	public final TextView subtitleText;

	public CitySearchItemBinding(
			final LinearLayout root,
			final TextView titleText,
			final View divider,
			final TextView subtitleText) {
		this.root = root;
		this.titleText = titleText;
		this.divider = divider;
		this.subtitleText = subtitleText;
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}

	/**
	 * Resolves title, then divider, then subtitle. The id variable tracks the current lookup, so a
	 * row missing only the divider throws with the divider's resource name. A root that is not a
	 * LinearLayout makes the cast throw ClassCastException.
	 */
	public static CitySearchItemBinding bind(final View rootView) {
		int id = CitySearchViewIds.titleText;
		TextView titleText = ViewBindings.findChildViewById(rootView, id);
		if (titleText != null) {
			id = CitySearchViewIds.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider != null) {
				id = CitySearchViewIds.subtitleText;
				TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
				if (subtitleText != null) {
					return new CitySearchItemBinding((LinearLayout) rootView, titleText, divider, subtitleText);
				}
			}
		}

		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	public static CitySearchItemBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup parent,
			final boolean attachToRoot) {
		View root = inflater.inflate(CitySearchLayouts.itemLayout, parent, false);
		if (attachToRoot) {
			parent.addView(root);
		}
		return bind(root);
	}
}
